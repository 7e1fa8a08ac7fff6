/*
 * Collects sorting and paging request values that callers assign directly, then renders the
 * non-null ones as a JSONObject; there is no parsing side.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页参数实体类
 * PageParamsData
 */
public class PageParamsData {

    public String order;
//	- 排序值

    public String order_by;
//	- 排序字段名

    public String page;
//	- 页号

    public String perPage;
//	- 每页条数

    public PageParamsData() {
        super();
    }

    /**
     * An unset field is omitted rather than sent as null. A put failure is printed, and the partly
     * built object is still returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            if (order != null)
                json.put("order", order);

            if (order_by != null)
                json.put("order_by", order_by);

            if (page != null)
                json.put("page", page);

            if (perPage != null)
                json.put("perPage", perPage);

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
