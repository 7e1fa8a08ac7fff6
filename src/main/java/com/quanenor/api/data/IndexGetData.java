/*
 * Holds the home-page payload decoded from one JSONObject: two lists of Ad_appTable, two lists of
 * Book_cateTable and four Index_bookData sections. The constructor hands the object to fromJson.
 * fromJson fills each list through the element type's own fromJson and wraps each section. toJson
 * walks the same fields back into a JSONObject under the same keys, and toString prints that
 * result.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Ad_appTable;
import com.quanenor.api.table.Book_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据实体类
 * 
 */
public class IndexGetData {
	/**
	 * Filled by fromJson in array order. The lists are never cleared, so a second fromJson call
	 * appends after the entries already there.
	 */
	public ArrayList<Ad_appTable> ad_list1 = new ArrayList<Ad_appTable>();

	public ArrayList<Ad_appTable> ad_list2 = new ArrayList<Ad_appTable>();

	public ArrayList<Book_cateTable> nan_list = new ArrayList<Book_cateTable>();

	public ArrayList<Book_cateTable> nv_list = new ArrayList<Book_cateTable>();

	public Index_bookData best_list;

	public Index_bookData changxiao_list;

	public Index_bookData hots_list;

	public Index_bookData news_list;

	public IndexGetData(JSONObject jsonObj) {
		fromJson(jsonObj);
	}

	/**
	 * Returns null only for a null argument, which the constructor ignores, leaving every list
	 * empty and every section null. Each array is read in its own try block, so a non-object
	 * element stops only that array: elements before it stay added, the rest are skipped, and
	 * later keys are still read.
	 */
	public IndexGetData fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;
		try {
			JSONArray jsonArray = jsonObj.optJSONArray("ad_list1");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Ad_appTable ad_appTable = new Ad_appTable();
					ad_appTable.fromJson(jsonObject1);
					this.ad_list1.add(ad_appTable);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray = jsonObj.optJSONArray("ad_list2");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Ad_appTable ad_appTable = new Ad_appTable();
					ad_appTable.fromJson(jsonObject1);
					this.ad_list2.add(ad_appTable);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray = jsonObj.optJSONArray("nan_list");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Book_cateTable book_cateTable = new Book_cateTable();
					book_cateTable.fromJson(jsonObject1);
					this.nan_list.add(book_cateTable);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray = jsonObj.optJSONArray("nv_list");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Book_cateTable book_cateTable = new Book_cateTable();
					book_cateTable.fromJson(jsonObject1);
					this.nv_list.add(book_cateTable);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A section object is built even when the key is absent, in which case optJSONObject
		// passes null to the Index_bookData constructor.
		this.best_list = new Index_bookData(jsonObj.optJSONObject("best_list"));

		this.changxiao_list = new Index_bookData(
				jsonObj.optJSONObject("changxiao_list"));

		this.hots_list = new Index_bookData(jsonObj.optJSONObject("hots_list"));

		this.news_list = new Index_bookData(jsonObj.optJSONObject("news_list"));

		return this;
	}

	/**
	 * Always writes all four arrays, with an empty list giving [], but writes a section key only
	 * when its field is non-null.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {

			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < this.ad_list1.size(); i++) {
				Ad_appTable t = ad_list1.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("ad_list1", jsonArray);

			jsonArray = new JSONArray();
			for (int i = 0; i < this.ad_list2.size(); i++) {
				Ad_appTable t = ad_list2.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("ad_list2", jsonArray);

			jsonArray = new JSONArray();
			for (int i = 0; i < this.nan_list.size(); i++) {
				Book_cateTable t = nan_list.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("nan_list", jsonArray);

			jsonArray = new JSONArray();
			for (int i = 0; i < this.nv_list.size(); i++) {
				Book_cateTable t = nv_list.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("nv_list", jsonArray);

			// After fromJson these fields are never null, so the checks matter only when a caller
			// clears a section by hand.
			if (best_list != null)
				json.put("best_list", best_list.toJson());

			if (changxiao_list != null)
				json.put("changxiao_list", changxiao_list.toJson());

			if (hots_list != null)
				json.put("hots_list", hots_list.toJson());

			if (news_list != null)
				json.put("news_list", news_list.toJson());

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
