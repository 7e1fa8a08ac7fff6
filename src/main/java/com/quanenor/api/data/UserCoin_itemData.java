/*
 * Holds a recharge payload: a list of Coin_itemTable items, a list of Pays_listData options and a
 * point string. The constructor passes the JSONObject to fromJson, which builds each list element
 * by element with the element type's fromJson. toJson reverses this, writing both arrays even when
 * empty and writing point only when non-null.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Coin_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值套餐实体类
 * 
 */
public class UserCoin_itemData {

	public ArrayList<Coin_itemTable> coin_item_list = new ArrayList<Coin_itemTable>();

	public ArrayList<Pays_listData> pays_list = new ArrayList<Pays_listData>();

	public String point;

	public UserCoin_itemData(JSONObject jsonObj) {
		fromJson(jsonObj);
	}

	/**
	 * The two arrays are parsed in separate try blocks. A non-object element in coin_item_list
	 * drops the rest of that array, but pays_list and point are still read. Lists are appended to,
	 * not replaced.
	 */
	public UserCoin_itemData fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		try {
			JSONArray jsonArray = jsonObj.optJSONArray("coin_item_list");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Coin_itemTable coin_itemTable = new Coin_itemTable();
					coin_itemTable.fromJson(jsonObject1);
					this.coin_item_list.add(coin_itemTable);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray = jsonObj.optJSONArray("pays_list");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Pays_listData pays_listData = new Pays_listData();
					pays_listData.fromJson(jsonObject1);
					this.pays_list.add(pays_listData);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A missing point becomes an empty string rather than null.
		if (jsonObj.optString("point") != null)
			this.point = jsonObj.optString("point");

		return this;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {

			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < this.coin_item_list.size(); i++) {
				Coin_itemTable t = coin_item_list.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("coin_item_list", jsonArray);

			jsonArray = new JSONArray();
			for (int i = 0; i < this.pays_list.size(); i++) {
				Pays_listData t = pays_list.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("pays_list", jsonArray);

			if (point != null)
				json.put("point", point);

		} catch (JSONException e) {
			e.printStackTrace();

		}

		return json;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
