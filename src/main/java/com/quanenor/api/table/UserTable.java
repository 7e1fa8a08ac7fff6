/*
 * Holds one user record as plain string fields and converts it to and from an org.json JSONObject
 * whose keys match the field names. fromJson copies each key of a parsed object into the matching
 * field and returns the same instance. It is reached either through the JSONObject constructor or
 * on an existing instance. toJson walks the fields the other way and writes only the ones that are
 * non-null, and toString serialises that result. The fields are public and mutable, so a toJson
 * call made after direct edits reflects the current values.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTable {

    /**
     * Every field holds text: numeric or flag values from the JSON are kept in their string form
     * and nothing here parses or validates them. A field stays null until fromJson sets it or a
     * caller assigns it.
     */
    public String id;
    public String openid;
    public String username;
    public String address;
    public String sex;
    public String img;
    public String imei;
    public String signs;
    public String tele;
    public String weixin;
    public String email;
    public String province;
    public String city;
    public String area;
    public String province_id;
    public String city_id;
    public String area_id;
    public String birthday;
    public String password;
    public String score;
    public String reg_time;
    public String reg_type;
    public String reg_os;
    public String reg_ip;
    public String last_time;
    public String last_ip;
    public String last_os;
    public String invite_uid;
    public String invite_u1;
    public String invite_u2;
    public String invite_u3;
    public String score_hand;
    public String score_invite;
    public String status;
    public String abst;
    public String msg_sys;
    public String is_qq_bind;
    public String is_facebook_bind;
    public String is_weibo_bind;
    public String is_weixin_bind;
    public String is_pays;
    public String adv_id;
    public String adv_name;
    public String is_auth;
    public String token;
    public String lang;
    public String level_id;
    public String chapters;

    /**
     * Leaves every field null, so toJson on a fresh instance yields an empty object, {}.
     */
    public UserTable() {
    }

    public UserTable(JSONObject item) {
        // The instance returned by fromJson is discarded; when item is null the call returns early
        // and every field stays null instead of the constructor failing.
        fromJson(item);
    }

    /**
     * Overwrites fields of this instance in place and returns this, so new UserTable().fromJson(o)
     * can be chained; earlier values are replaced rather than merged.
     */
    public UserTable fromJson(JSONObject obj) {
        // A null input leaves this instance untouched and returns null instead of this, so a
        // caller chaining on the result has to check for null.
        if (obj == null) {
            return null;
        }
        // optString gives an empty string for a key absent from obj, so a missing key sets the
        // field to "" instead of keeping its earlier value or leaving it null.
        if (obj.optString("abst") != null) {
            this.abst = obj.optString("abst");
        }
        if (obj.optString("address") != null) {
            this.address = obj.optString("address");
        }
        if (obj.optString("adv_id") != null) {
            this.adv_id = obj.optString("adv_id");
        }
        if (obj.optString("adv_name") != null) {
            this.adv_name = obj.optString("adv_name");
        }
        if (obj.optString("area") != null) {
            this.area = obj.optString("area");
        }
        if (obj.optString("area_id") != null) {
            this.area_id = obj.optString("area_id");
        }
        if (obj.optString("birthday") != null) {
            this.birthday = obj.optString("birthday");
        }
        if (obj.optString("chapters") != null) {
            this.chapters = obj.optString("chapters");
        }
        if (obj.optString("city") != null) {
            this.city = obj.optString("city");
        }
        if (obj.optString("city_id") != null) {
            this.city_id = obj.optString("city_id");
        }
        if (obj.optString("email") != null) {
            this.email = obj.optString("email");
        }
        // Numbers are read as text: an id of 42 in the JSON becomes the string "42".
        if (obj.optString("id") != null) {
            this.id = obj.optString("id");
        }
        if (obj.optString("imei") != null) {
            this.imei = obj.optString("imei");
        }
        if (obj.optString("img") != null) {
            this.img = obj.optString("img");
        }
        if (obj.optString("invite_u1") != null) {
            this.invite_u1 = obj.optString("invite_u1");
        }
        if (obj.optString("invite_u2") != null) {
            this.invite_u2 = obj.optString("invite_u2");
        }
        if (obj.optString("invite_u3") != null) {
            this.invite_u3 = obj.optString("invite_u3");
        }
        if (obj.optString("invite_uid") != null) {
            this.invite_uid = obj.optString("invite_uid");
        }
        if (obj.optString("is_auth") != null) {
            this.is_auth = obj.optString("is_auth");
        }
        if (obj.optString("is_facebook_bind") != null) {
            this.is_facebook_bind = obj.optString("is_facebook_bind");
        }
        if (obj.optString("is_pays") != null) {
            this.is_pays = obj.optString("is_pays");
        }
        if (obj.optString("is_qq_bind") != null) {
            this.is_qq_bind = obj.optString("is_qq_bind");
        }
        if (obj.optString("is_weibo_bind") != null) {
            this.is_weibo_bind = obj.optString("is_weibo_bind");
        }
        if (obj.optString("is_weixin_bind") != null) {
            this.is_weixin_bind = obj.optString("is_weixin_bind");
        }
        if (obj.optString("lang") != null) {
            this.lang = obj.optString("lang");
        }
        if (obj.optString("last_ip") != null) {
            this.last_ip = obj.optString("last_ip");
        }
        if (obj.optString("last_os") != null) {
            this.last_os = obj.optString("last_os");
        }
        if (obj.optString("last_time") != null) {
            this.last_time = obj.optString("last_time");
        }
        if (obj.optString("level_id") != null) {
            this.level_id = obj.optString("level_id");
        }
        if (obj.optString("msg_sys") != null) {
            this.msg_sys = obj.optString("msg_sys");
        }
        if (obj.optString("openid") != null) {
            this.openid = obj.optString("openid");
        }
        if (obj.optString("password") != null) {
            this.password = obj.optString("password");
        }
        if (obj.optString("province") != null) {
            this.province = obj.optString("province");
        }
        if (obj.optString("province_id") != null) {
            this.province_id = obj.optString("province_id");
        }
        if (obj.optString("reg_ip") != null) {
            this.reg_ip = obj.optString("reg_ip");
        }
        if (obj.optString("reg_os") != null) {
            this.reg_os = obj.optString("reg_os");
        }
        if (obj.optString("reg_time") != null) {
            this.reg_time = obj.optString("reg_time");
        }
        if (obj.optString("reg_type") != null) {
            this.reg_type = obj.optString("reg_type");
        }
        // score, score_hand and score_invite are copied as independent strings; nothing here sums
        // them or checks them against each other.
        if (obj.optString("score") != null) {
            this.score = obj.optString("score");
        }
        if (obj.optString("score_hand") != null) {
            this.score_hand = obj.optString("score_hand");
        }
        if (obj.optString("score_invite") != null) {
            this.score_invite = obj.optString("score_invite");
        }
        if (obj.optString("sex") != null) {
            this.sex = obj.optString("sex");
        }
        if (obj.optString("signs") != null) {
            this.signs = obj.optString("signs");
        }
        if (obj.optString("status") != null) {
            this.status = obj.optString("status");
        }
        if (obj.optString("tele") != null) {
            this.tele = obj.optString("tele");
        }
        // Read like any other key: token and password are stored and later written back by toJson
        // in the same way as display fields.
        if (obj.optString("token") != null) {
            this.token = obj.optString("token");
        }
        if (obj.optString("username") != null) {
            this.username = obj.optString("username");
        }
        if (obj.optString("weixin") != null) {
            this.weixin = obj.optString("weixin");
        }
        // Reached only for a non-null obj; a later toJson then emits every key, because each field
        // read above holds at least an empty string.
        return this;
    }

    /**
     * Builds a new JSONObject on every call from the current field values. A null field is left
     * out entirely rather than written as JSON null, so after a round trip through fromJson it
     * comes back as "".
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();

        // put declares JSONException, so all the puts share one try. If one threw, the fields
        // after it would be skipped and the partly filled object would still be returned.
        try {
            // Each value is stored as a JSON string, so a score held as "120" is written as "120"
            // in quotes, not as the number 120.
            if (abst != null) {
                obj.put("abst", abst);
            }
            if (address != null) {
                obj.put("address", address);
            }
            if (adv_id != null) {
                obj.put("adv_id", adv_id);
            }
            if (adv_name != null) {
                obj.put("adv_name", adv_name);
            }
            if (area != null) {
                obj.put("area", area);
            }
            if (area_id != null) {
                obj.put("area_id", area_id);
            }
            if (birthday != null) {
                obj.put("birthday", birthday);
            }
            if (chapters != null) {
                obj.put("chapters", chapters);
            }
            if (city != null) {
                obj.put("city", city);
            }
            if (city_id != null) {
                obj.put("city_id", city_id);
            }
            if (email != null) {
                obj.put("email", email);
            }
            if (id != null) {
                obj.put("id", id);
            }
            if (imei != null) {
                obj.put("imei", imei);
            }
            if (img != null) {
                obj.put("img", img);
            }
            if (invite_u1 != null) {
                obj.put("invite_u1", invite_u1);
            }
            if (invite_u2 != null) {
                obj.put("invite_u2", invite_u2);
            }
            if (invite_u3 != null) {
                obj.put("invite_u3", invite_u3);
            }
            if (invite_uid != null) {
                obj.put("invite_uid", invite_uid);
            }
            if (is_auth != null) {
                obj.put("is_auth", is_auth);
            }
            if (is_facebook_bind != null) {
                obj.put("is_facebook_bind", is_facebook_bind);
            }
            if (is_pays != null) {
                obj.put("is_pays", is_pays);
            }
            if (is_qq_bind != null) {
                obj.put("is_qq_bind", is_qq_bind);
            }
            if (is_weibo_bind != null) {
                obj.put("is_weibo_bind", is_weibo_bind);
            }
            if (is_weixin_bind != null) {
                obj.put("is_weixin_bind", is_weixin_bind);
            }
            if (lang != null) {
                obj.put("lang", lang);
            }
            if (last_ip != null) {
                obj.put("last_ip", last_ip);
            }
            if (last_os != null) {
                obj.put("last_os", last_os);
            }
            if (last_time != null) {
                obj.put("last_time", last_time);
            }
            if (level_id != null) {
                obj.put("level_id", level_id);
            }
            if (msg_sys != null) {
                obj.put("msg_sys", msg_sys);
            }
            if (openid != null) {
                obj.put("openid", openid);
            }
            if (password != null) {
                obj.put("password", password);
            }
            if (province != null) {
                obj.put("province", province);
            }
            if (province_id != null) {
                obj.put("province_id", province_id);
            }
            if (reg_ip != null) {
                obj.put("reg_ip", reg_ip);
            }
            if (reg_os != null) {
                obj.put("reg_os", reg_os);
            }
            if (reg_time != null) {
                obj.put("reg_time", reg_time);
            }
            if (reg_type != null) {
                obj.put("reg_type", reg_type);
            }
            if (score != null) {
                obj.put("score", score);
            }
            if (score_hand != null) {
                obj.put("score_hand", score_hand);
            }
            if (score_invite != null) {
                obj.put("score_invite", score_invite);
            }
            if (sex != null) {
                obj.put("sex", sex);
            }
            if (signs != null) {
                obj.put("signs", signs);
            }
            if (status != null) {
                obj.put("status", status);
            }
            if (tele != null) {
                obj.put("tele", tele);
            }
            if (token != null) {
                obj.put("token", token);
            }
            if (username != null) {
                obj.put("username", username);
            }
            if (weixin != null) {
                obj.put("weixin", weixin);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    @Override
    public String toString() {
        // Serialises a fresh toJson result in compact form, so a user with only id "7" set prints
        // as {"id":"7"}.
        return toJson().toString();
    }
}
