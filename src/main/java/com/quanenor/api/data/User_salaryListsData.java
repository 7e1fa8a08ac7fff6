/*
 * Converts the paged welfare-task list between JSON and Java: User_salaryTable items, each filled
 * by its own fromJson, plus a PageInfoData. fromJson appends the items and then builds pageInfo.
 * toJson writes list even when it is empty and adds pageInfo when it is set.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.User_salaryTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//福利任务列表
public class User_salaryListsData {

    public ArrayList<User_salaryTable> list;

    public PageInfoData pageInfo;

    public User_salaryListsData(JSONObject data) {
        list = new ArrayList<User_salaryTable>();
        fromJson(data);
    }

    /**
     * A null object returns early, leaving an empty list and a null pageInfo. A second call
     * appends to the items already held.
     */
    public User_salaryListsData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        try {
            JSONArray array = object.optJSONArray("list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    User_salaryTable tmpItem = new User_salaryTable();
                    // A non-object element throws and stops the loop. Tasks already added stay,
                    // and pageInfo is still built after the catch.
                    tmpItem.fromJson(item);
                    list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.pageInfo = new PageInfoData(object.optJSONObject("pageInfo"));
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
            if(pageInfo!=null) {
                object.put("pageInfo", pageInfo.toJson());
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
