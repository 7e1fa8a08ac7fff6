/*
 * Holds four lists of Cate_text_arrayData filter options, keyed end_array, free_array, order_array
 * and words_array. The constructor runs fromJson, which turns each JSON array into a list in
 * source order. toJson writes all four lists back as arrays under the same keys, so an entry
 * parsed here comes out in the same position.
 */
package com.quanenor.api.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Where_arrayData {
	/**
	 * Starts empty and only grows. fromJson appends, so reusing an instance for a second payload
	 * keeps the first payload's entries in front.
	 */
	public ArrayList<Cate_text_arrayData> end_array = new ArrayList<Cate_text_arrayData>();

	public ArrayList<Cate_text_arrayData> free_array = new ArrayList<Cate_text_arrayData>();

	public ArrayList<Cate_text_arrayData> order_array = new ArrayList<Cate_text_arrayData>();

	public ArrayList<Cate_text_arrayData> words_array = new ArrayList<Cate_text_arrayData>();

	public Where_arrayData(JSONObject jsonObj) {
		fromJson(jsonObj);
	}

	/**
	 * Returns null for a null argument, leaving all four lists empty. Absent keys are skipped by
	 * the null check on optJSONArray, and each array has its own try block. For example, if
	 * element 2 of free_array is not an object, elements 0 and 1 are kept, the rest of free_array
	 * is skipped, and order_array and words_array are still read.
	 */
	public Where_arrayData fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		try {
			JSONArray jsonArray = jsonObj.optJSONArray("end_array");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Cate_text_arrayData cate_text_arrayData = new Cate_text_arrayData();
					cate_text_arrayData.fromJson(jsonObject1);
					this.end_array.add(cate_text_arrayData);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray = jsonObj.optJSONArray("free_array");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Cate_text_arrayData cate_text_arrayData = new Cate_text_arrayData();
					cate_text_arrayData.fromJson(jsonObject1);
					this.free_array.add(cate_text_arrayData);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray = jsonObj.optJSONArray("order_array");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Cate_text_arrayData cate_text_arrayData = new Cate_text_arrayData();
					cate_text_arrayData.fromJson(jsonObject1);
					this.order_array.add(cate_text_arrayData);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray jsonArray = jsonObj.optJSONArray("words_array");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);

					Cate_text_arrayData cate_text_arrayData = new Cate_text_arrayData();
					cate_text_arrayData.fromJson(jsonObject1);
					this.words_array.add(cate_text_arrayData);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}

	/**
	 * All four keys are always present in the result, with an empty list giving []. One exception
	 * aborts the remaining keys, and the partial object is returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {

			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < this.end_array.size(); i++) {
				Cate_text_arrayData t = end_array.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("end_array", jsonArray);

			jsonArray = new JSONArray();
			for (int i = 0; i < this.free_array.size(); i++) {
				Cate_text_arrayData t = free_array.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("free_array", jsonArray);

			jsonArray = new JSONArray();
			for (int i = 0; i < this.order_array.size(); i++) {
				Cate_text_arrayData t = order_array.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("order_array", jsonArray);

			jsonArray = new JSONArray();
			for (int i = 0; i < this.words_array.size(); i++) {
				Cate_text_arrayData t = words_array.get(i);
				jsonArray.put(t.toJson());
			}
			json.put("words_array", jsonArray);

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
