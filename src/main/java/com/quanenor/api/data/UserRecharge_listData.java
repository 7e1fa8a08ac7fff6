/*
 * Converts the coin-record response between JSON and Java: a list of CoinTable entries, a
 * PageInfoData and the user's coin balance as a string. fromJson reads them in that order, and
 * toJson writes list every time and the other two only when they are non-null.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.CoinTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//书币记录
public class UserRecharge_listData {

    public ArrayList<CoinTable> list;

    public PageInfoData pageInfo;

    //用户书币
    public String user_score;

    public UserRecharge_listData(JSONObject data) {
        list = new ArrayList<CoinTable>();
        fromJson(data);
    }

    public UserRecharge_listData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        // A non-object element throws and ends the loop. Entries read before it stay, and pageInfo
        // and user_score are still read below the catch.
        try {
            JSONArray array = object.optJSONArray("list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    CoinTable tmpItem = new CoinTable();
                    tmpItem.fromJson(item);
                    list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built even when pageInfo is missing, in which case null is passed on, so pageInfo is
        // never null after a non-null object.
        this.pageInfo = new PageInfoData(object.optJSONObject("pageInfo"));
        if(object.optString("user_score") != null){
            // optString returns "" for a missing key, so user_score becomes an empty string and is
            // written back as "".
            this.user_score = object.optString("user_score");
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
            if(pageInfo!=null) {
                object.put("pageInfo", pageInfo.toJson());
            }
            if(user_score!=null) {
                object.put("user_score", user_score);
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
