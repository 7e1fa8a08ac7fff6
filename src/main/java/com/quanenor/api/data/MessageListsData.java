/*
 * Converts a paged message list between JSON and Java: MessageTable items, each filled by its own
 * fromJson, plus a PageInfoData. fromJson appends the items before building pageInfo, and toJson
 * writes list (possibly empty) and then pageInfo when it is set.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.MessageTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//消息列表
public class MessageListsData {

    public ArrayList<MessageTable> list;

    public PageInfoData pageInfo;

    public MessageListsData(JSONObject data) {
        list = new ArrayList<MessageTable>();
        fromJson(data);
    }

    /**
     * A null object returns early, so the instance keeps an empty list and a null pageInfo.
     * Repeated calls append to the existing list.
     */
    public MessageListsData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        try {
            JSONArray array = object.optJSONArray("list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    MessageTable tmpItem = new MessageTable();
                    // A non-object element throws, which skips the rest of the array. The messages
                    // read so far stay, and pageInfo is built after the catch.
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
