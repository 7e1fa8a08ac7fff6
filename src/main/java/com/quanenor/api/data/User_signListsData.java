/*
 * Converts the sign-in list between JSON and Java: Sign_listData entries, each filled by its own
 * fromJson, and the consecutive-day count kept as a string. fromJson reads the list first and then
 * user_signs. toJson always writes list and writes user_signs when it is non-null.
 */
package com.quanenor.api.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//签到列表
public class User_signListsData {

    public ArrayList<Sign_listData> list;

    //连续签到天数
    public String user_signs;

    public User_signListsData(JSONObject data) {
        list = new ArrayList<Sign_listData>();
        fromJson(data);
    }

    /**
     * A null object returns early, leaving an empty list and a null user_signs. Each call appends
     * entries rather than replacing them.
     */
    public User_signListsData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        try {
            JSONArray array = object.optJSONArray("list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    Sign_listData tmpItem = new Sign_listData();
                    // A non-object element throws and skips the rest. user_signs is still read
                    // after the catch.
                    tmpItem.fromJson(item);
                    list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(object.optString("user_signs") != null){
            // A missing key gives "" from optString, so user_signs becomes an empty string rather
            // than null.
            this.user_signs = object.optString("user_signs");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                array.put(list.get(i).toJson());
            }
            object.put("list", array);
            if(user_signs!=null) {
                object.put("user_signs", user_signs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
