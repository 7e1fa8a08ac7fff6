// Stand-in for the app's backend: the endpoint logic and state (users, shelves, purchases, coins...) behind
// BackendServer. The state starts as a copy of stubs/catalogue.json; keys starting with "_" are private per-row state.
package com.quanenor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Backend {

    private static final String[] USER_EDITABLE = {"username", "email", "birthday", "sex", "province", "city", "area",
            "address", "abst", "lang", "img"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    final Map<String, byte[]> avatars = new HashMap<>();
    private final JsonObject cat;
    private int seq = 1000;
    private JsonObject me;

    /** A refused call: status 0 with this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    Backend(JsonObject catalogue) {
        this.cat = catalogue;
    }

    /** Test-only (see BackendServer.setting). */
    void setting(String key, String value) {
        cat.getAsJsonObject("settings").addProperty(key, value);
    }

    JsonArray updateVersion() {
        return cat.getAsJsonArray("update_version");
    }

    /** The envelope for one API call, or null for an unknown path. */
    JsonObject call(String path, Map<String, String> form, String base) {
        JsonObject req;
        try {
            req = JsonParser.parseString(form.get("data")).getAsJsonObject();
        } catch (Exception e) {
            req = new JsonObject();
        }
        me = null;
        String token = form.get("token");
        for (JsonElement u : arr(cat, "users")) {
            if (token != null && !token.isEmpty() && token.equals(s(u.getAsJsonObject(), "token"))) {
                me = u.getAsJsonObject();
            }
        }
        JsonObject env = new JsonObject();
        try {
            JsonElement data = route(path, req, base);
            if (data == null) {
                return null;
            }
            env.addProperty("status", 1);
            env.addProperty("result", "ok");
            env.add("data", data);
        } catch (Fail f) {
            env.addProperty("status", 0);
            env.addProperty("result", f.getMessage());
        }
        return env;
    }

    private JsonElement route(String path, JsonObject req, String base) {
        JsonObject data = new JsonObject();
        JsonObject u;
        JsonObject b;
        Item it;
        switch (path) {
            case "/book/batch_delete_favs":
                u = user();
                for (String id : s(req, "ids").split(",")) {
                    if (remove(arr(u, "_shelf"), id.trim())) {
                        bump(book(id.trim()), "favs", -1);
                    }
                }
                return ok();
            case "/book/book_code_convert": {
                u = user();
                JsonObject code = find(arr(cat, "codes"), "code", s(req, "code").trim());
                if (code == null) {
                    throw new Fail("兑换码无效");
                }
                if (has(arr(u, "_codes"), s(code, "code"))) {
                    throw new Fail("该兑换码已使用");
                }
                arr(u, "_codes").add(s(code, "code"));
                ledger(u, n(code, "coin", 0), "2", "兑换码 " + s(code, "code"), "");
                return ok();
            }
            case "/book/book_comment_add": {
                u = user();
                b = book(s(req, "book_id"));
                if (s(req, "info").trim().isEmpty()) {
                    throw new Fail("评论内容不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", next());
                c.addProperty("book_id", s(b, "id"));
                c.addProperty("uid", s(u, "id"));
                c.addProperty("uname", s(u, "username"));
                c.addProperty("uimg", s(u, "img"));
                c.addProperty("info", s(req, "info").trim());
                c.addProperty("digg", "0");
                c.addProperty("add_time", now());
                c.addProperty("add_time_text", now().substring(0, 16));
                c.addProperty("is_hots", "0");
                c.addProperty("status", "1");
                arr(cat, "comments").add(c);
                return ok();
            }
            case "/book/book_comment_digg": {
                u = user();
                JsonObject c = find(arr(cat, "comments"), "id", s(req, "id"));
                if (c == null) {
                    throw new Fail("评论不存在");
                }
                if (has(arr(c, "_digg"), s(u, "id"))) {
                    throw new Fail("已经赞过了");
                }
                arr(c, "_digg").add(s(u, "id"));
                bump(c, "digg", 1);
                data.addProperty("data", s(c, "digg"));
                return data;
            }
            case "/book/book_comment_list":
                return page(data, comments(s(req, "book_id")), req, 10);
            case "/book/book_user_add":
                u = user();
                b = book(s(req, "book_id"));
                obj(u, "_auto").addProperty(s(b, "id"), "1".equals(s(req, "is_pay")) ? "1" : "0");
                return ok();
            case "/book/cate_list":
                data.add("ad_list1", ads("1"));
                data.add("nan_list", cates("1"));
                data.add("nv_list", cates("0"));
                return data;
            case "/book/clear_read_list":
                user().add("_history", new JsonArray());
                return ok();
            case "/book/detail": {
                b = book(s(req, "id"));
                bump(b, "hits", 1);
                data.add("info", bookOut(b));
                JsonArray items = new JsonArray();
                for (int i = 0; i < chapters(b).size(); i++) {
                    items.add(itemOut(b, i, false));
                }
                data.add("book_item", items);
                JsonArray like = new JsonArray();
                for (JsonObject o : books()) {
                    if (o != b && s(o, "sex").equals(s(b, "sex")) && like.size() < 4) {
                        like.add(bookOut(o));
                    }
                }
                data.add("like_list", like);
                List<JsonElement> comments = comments(s(b, "id"));
                JsonArray latest = new JsonArray();
                for (int i = 0; i < comments.size() && i < 10; i++) {
                    latest.add(comments.get(i));
                }
                data.add("comment_list", latest);
                data.addProperty("comment_count", String.valueOf(comments.size()));
                data.addProperty("user_score", me == null ? "0" : s(me, "score"));
                return data;
            }
            case "/book/favs":
                u = user();
                b = book(s(req, "book_id"));
                if (!has(arr(u, "_shelf"), s(b, "id"))) {
                    arr(u, "_shelf").add(s(b, "id"));
                    bump(b, "favs", 1);
                }
                return ok();
            case "/book/favs_lists": {
                JsonArray list = new JsonArray();
                if (me != null) {
                    JsonArray shelf = arr(me, "_shelf");
                    for (int i = shelf.size() - 1; i >= 0; i--) {
                        list.add(bookOut(book(shelf.get(i).getAsString())));
                    }
                    JsonArray history = arr(me, "_history");
                    if (history.size() > 0) {
                        data.add("lastRead", bookOut(book(s(last(history), "book_id"))));
                    }
                }
                data.add("list", list);
                return data;
            }
            case "/book/item_info": {
                it = item(s(req, "id"));
                JsonObject info = itemOut(it.book, it.index, true);
                String bookId = s(it.book, "id");
                String auto = me != null && "1".equals(s(obj(me, "_auto"), bookId)) ? "1" : "0";
                boolean locked = paid(it.book, it.index) && (me == null || !has(arr(me, "_bought"), it.id));
                if (locked && "1".equals(auto) && n(me, "score", 0) >= price(it.book)) {
                    buy(me, it);
                    locked = false;
                }
                info.addProperty("is_free", locked ? "1" : "0");
                info.addProperty("is_pay", me != null && has(arr(me, "_bought"), it.id) ? "1" : "0");
                info.addProperty("is_auto_pay", auto);
                info.addProperty("user_coin", me == null ? "0" : s(me, "score"));
                info.addProperty("is_favs", me != null && has(arr(me, "_shelf"), bookId) ? "1" : "0");
                if (me != null) {
                    JsonArray history = arr(me, "_history");
                    remove(history, bookId);
                    JsonObject h = new JsonObject();
                    h.addProperty("book_id", bookId);
                    h.addProperty("item_id", it.id);
                    h.addProperty("last_time", now());
                    history.add(h);
                    if (!locked && !has(arr(me, "_read"), it.id)) {
                        arr(me, "_read").add(it.id);
                        me.addProperty("chapters", String.valueOf(arr(me, "_read").size()));
                    }
                }
                data.add("info", info);
                data.addProperty("comment_count", String.valueOf(comments(bookId).size()));
                return data;
            }
            case "/book/item_list": {
                b = book(s(req, "id"));
                List<JsonElement> items = new ArrayList<>();
                for (int i = 0; i < chapters(b).size(); i++) {
                    items.add(itemOut(b, i, false));
                }
                if ("desc".equals(s(obj(req, "pageParams"), "order"))) {
                    Collections.reverse(items);
                }
                page(data, items, req, items.size());
                data.addProperty("count", String.valueOf(items.size()));
                data.addProperty("item_coin", String.valueOf(price(b)));
                data.addProperty("item_start", s(b, "item_start"));
                data.addProperty("last_chapter", String.valueOf(items.size()));
                data.addProperty("user_score", me == null ? "0" : s(me, "score"));
                return data;
            }
            case "/book/lists": {
                List<JsonObject> found = new ArrayList<>();
                String keyword = s(req, "keyword").trim().toLowerCase();
                for (JsonObject o : books()) {
                    String text = (s(o, "title") + " " + s(o, "author") + " " + s(o, "tags")).toLowerCase();
                    double words = words(o) / 10000.0;
                    String w = s(req, "words");
                    if ((s(req, "cate_id").isEmpty() || s(req, "cate_id").equals(s(o, "cate_id")))
                            && text.contains(keyword)
                            && (s(req, "is_end").isEmpty() || s(req, "is_end").equals(s(o, "is_end")))
                            && (s(req, "is_free").isEmpty() || s(req, "is_free").equals(hasPaid(o) ? "1" : "0"))
                            && (w.isEmpty() || w.equals("30-") && words < 30 || w.equals("30-50") && words >= 30 && words < 50
                                || w.equals("50-100") && words >= 50 && words < 100 || w.equals("100+") && words >= 100)) {
                        found.add(o);
                    }
                }
                page(data, out(sorted(found, s(req, "order"))), req, 10);
                data.addProperty("count", String.valueOf(found.size()));
                return data;
            }
            case "/book/more_list": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : books()) {
                    if (s(req, "sex").isEmpty() || s(req, "sex").equals(s(o, "sex"))) {
                        found.add(o);
                    }
                }
                return page(data, out(sorted(found, s(req, "type"))), req, 10);
            }
            case "/book/pay_item":
                u = user();
                it = item(s(req, "id"));
                if (paid(it.book, it.index) && !has(arr(u, "_bought"), it.id)) {
                    if (n(u, "score", 0) < price(it.book)) {
                        throw new Fail("书币不足，请先充值");
                    }
                    buy(u, it);
                }
                return ok();
            case "/book/rank_list":
                return page(data, out(sorted(books(), s(req, "type"))), req, 10);
            case "/book/read_list": {
                List<JsonElement> list = new ArrayList<>();
                if (me != null) {
                    for (JsonElement h : arr(me, "_history")) {
                        list.add(0, bookOut(book(s(h.getAsJsonObject(), "book_id"))));
                    }
                }
                return page(data, list, req, 10);
            }
            case "/coin/handleInAppPayNotify": {
                JsonObject order = find(arr(cat, "orders"), "id", s(req, "iap_result"));
                if (order == null) {
                    throw new Fail("订单不存在");
                }
                if ("1".equals(s(order, "status"))) {
                    throw new Fail("订单已处理");
                }
                JsonObject purchase;
                try {
                    purchase = JsonParser.parseString(s(req, "iap_data")).getAsJsonObject();
                } catch (Exception e) {
                    throw new Fail("购买数据无效");
                }
                JsonObject coinItem = find(arr(cat, "coin_items"), "id", s(order, "item_id"));
                if (!s(purchase, "productId").equals(s(coinItem, "keyid")) || !s(purchase, "developerPayload").equals(s(order, "id"))
                        || n(purchase, "purchaseState", -1) != 0) {
                    throw new Fail("购买数据与订单不符");
                }
                order.addProperty("status", "1");
                order.addProperty("pays_time", now());
                u = find(arr(cat, "users"), "id", s(order, "uid"));
                ledger(u, n(coinItem, "coin", 0) + n(coinItem, "gift", 0), "1", "充值 " + s(coinItem, "title"), s(order, "book_id"));
                JsonObject msg = new JsonObject();
                msg.addProperty("id", next());
                msg.addProperty("title", "充值成功");
                msg.addProperty("info", "您购买的" + s(coinItem, "title") + "已到账，当前余额 " + s(u, "score") + " 书币。");
                msg.addProperty("add_time", now());
                msg.addProperty("add_time_text", now().substring(0, 10));
                msg.addProperty("is_read", "0");
                msg.addProperty("from_uid", "0");
                msg.addProperty("from_uname", "系统");
                msg.addProperty("to_uid", s(u, "id"));
                msg.addProperty("to_uname", s(u, "username"));
                msg.addProperty("status", "1");
                arr(cat, "messages").add(msg);
                u.addProperty("msg_sys", "1");
                return ok();
            }
            case "/coin/pay": {
                u = user();
                JsonObject coinItem = find(arr(cat, "coin_items"), "id", s(req, "id"));
                if (coinItem == null) {
                    throw new Fail("充值项不存在");
                }
                JsonObject order = new JsonObject();
                order.addProperty("id", "GP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next());
                order.addProperty("uid", s(u, "id"));
                order.addProperty("item_id", s(coinItem, "id"));
                order.addProperty("pays", s(req, "pays").isEmpty() ? "google" : s(req, "pays"));
                order.addProperty("book_id", s(req, "book_id"));
                order.addProperty("status", "0");
                order.addProperty("add_time", now());
                arr(cat, "orders").add(order);
                data.addProperty("pays", s(order, "pays"));
                data.addProperty("iap_result", s(order, "id"));
                return data;
            }
            case "/feedback/add": {
                boolean empty = true;
                for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                    empty &= s(req, e.getKey()).trim().isEmpty();
                }
                if (empty) {
                    throw new Fail("请填写反馈内容");
                }
                JsonObject f = new JsonObject();
                f.addProperty("id", next());
                f.addProperty("uid", me == null ? "" : s(me, "id"));
                f.add("data", req);
                f.addProperty("add_time", now());
                arr(cat, "feedback").add(f);
                return ok();
            }
            case "/index/getNew": {
                String sex = s(req, "sex");
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject o : books()) {
                    if (sex.isEmpty() || sex.equals(s(o, "sex"))) {
                        own.add(o);
                    }
                }
                data.add("ad_list1", ads("1"));
                data.add("ad_list2", ads("2"));
                data.add("nan_list", cates("1"));
                data.add("nv_list", cates("0"));
                for (String section : new String[]{"hots_list", "news_list", "best_list", "changxiao_list"}) {
                    JsonObject sec = new JsonObject();
                    sec.addProperty("text", s(obj(cat, "index_titles"), section));
                    JsonArray list = new JsonArray();
                    for (JsonElement o : out(sorted(own, section.replace("_list", "")))) {
                        if (list.size() < 6) {
                            list.add(o);
                        }
                    }
                    sec.add("list", list);
                    data.add(section, sec);
                }
                return data;
            }
            case "/message/lists": {
                u = user();
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement m : arr(cat, "messages")) {
                    String to = s(m.getAsJsonObject(), "to_uid");
                    if (to.equals("0") || to.equals(s(u, "id"))) {
                        list.add(m.deepCopy());
                        if (to.equals(s(u, "id"))) {
                            m.getAsJsonObject().addProperty("is_read", "1");
                        }
                    }
                }
                list.sort(Comparator.comparing((JsonElement m) -> s(m.getAsJsonObject(), "add_time")).reversed());
                page(data, list, req, 10);
                u.addProperty("msg_sys", "0");
                return data;
            }
            case "/public/settings":
                return cat.get("settings");
            case "/user/avatar": {
                u = user();
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(s(req, "file"));
                } catch (IllegalArgumentException e) {
                    img = new byte[0];
                }
                if (img.length == 0) {
                    throw new Fail("图片无效");
                }
                avatars.put(s(u, "id"), img);
                u.addProperty("img", base + "/avatar/" + s(u, "id") + ".jpg?v=" + next());
                return pub(u);
            }
            case "/user/coin_item":
                data.add("coin_item_list", arr(cat, "coin_items"));
                data.add("pays_list", arr(cat, "pays_list"));
                data.addProperty("point", me == null ? "0" : s(me, "score"));
                return data;
            case "/user/get":
                return pub(user());
            case "/user/login":
                u = account(s(req, "tele"));
                if (u == null || s(req, "password").isEmpty() || !s(req, "password").equals(s(u, "password"))) {
                    throw new Fail("账号或密码错误");
                }
                u.addProperty("last_time", now());
                return pub(u);
            case "/user/recharge_list": {
                u = user();
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement c : arr(u, "_coins")) {
                    list.add(0, c);
                }
                page(data, list, req, 10);
                data.addProperty("user_score", s(u, "score"));
                return data;
            }
            case "/user/register": {
                String password = s(req, "password");
                String name = s(req, "username").isEmpty() ? s(req, "tele") + s(req, "email") : s(req, "username");
                if (name.isEmpty() || password.isEmpty()) {
                    throw new Fail("请填写账号和密码");
                }
                for (String account : new String[]{name, s(req, "tele"), s(req, "email")}) {
                    if (!account.isEmpty() && account(account) != null) {
                        throw new Fail("该账号已注册");
                    }
                }
                u = newUser(name, s(req, "sex"));
                u.addProperty("tele", s(req, "tele"));
                u.addProperty("email", s(req, "email"));
                u.addProperty("password", password);
                return pub(u);
            }
            case "/user/resetPassword":
                if (s(req, "newpassword").isEmpty()) {
                    throw new Fail("请输入新密码");
                }
                if ("2".equals(s(req, "type"))) {
                    u = user();
                    if (!s(req, "oldpassword").equals(s(u, "password"))) {
                        throw new Fail("原密码错误");
                    }
                } else {
                    u = account(s(req, "tele"));
                    if (u == null) {
                        throw new Fail("账号不存在");
                    }
                }
                u.addProperty("password", s(req, "newpassword"));
                return new JsonPrimitive("success");
            case "/user/update": {
                u = user();
                JsonObject changes = obj(req, "user");
                String name = s(changes, "username");
                if (changes.has("username") && !name.equals(s(u, "username"))) {
                    if (name.isEmpty() || account(name) != null) {
                        throw new Fail("该用户名已被使用");
                    }
                }
                for (String key : USER_EDITABLE) {
                    if (changes.has(key) && changes.get(key).isJsonPrimitive()) {
                        u.addProperty(key, s(changes, key));
                    }
                }
                return pub(u);
            }
            case "/user_bind/callbacknew": {
                String type = s(req, "type").isEmpty() ? "fb" : s(req, "type");
                if (s(req, "keyid").isEmpty()) {
                    throw new Fail("授权失败");
                }
                u = find(arr(cat, "users"), "_bind_" + type, s(req, "keyid"));
                if (u == null) {
                    String name = s(req, "username").isEmpty() ? type + "_" + s(req, "keyid") : s(req, "username");
                    u = newUser(account(name) == null ? name : name + "_" + s(req, "keyid"), "1");
                    u.addProperty("_bind_" + type, s(req, "keyid"));
                    u.addProperty("is_facebook_bind", "fb".equals(type) ? "1" : "0");
                    try {
                        u.addProperty("img", URLDecoder.decode(s(req, "avatar"), "UTF-8"));
                    } catch (Exception e) {
                        u.addProperty("img", s(req, "avatar"));
                    }
                }
                u.addProperty("last_time", now());
                return pub(u);
            }
            case "/user_salary/lists": {
                u = user();
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement t : arr(cat, "salary")) {
                    JsonObject task = t.getAsJsonObject().deepCopy();
                    task.addProperty("is_collect", has(arr(u, "_salary"), s(task, "id")) ? "2"
                            : n(u, "chapters", 0) >= n(task, "chapters", 0) ? "1" : "0");
                    list.add(task);
                }
                return page(data, list, req, 10);
            }
            case "/user_salary_logs/add": {
                u = user();
                JsonObject task = find(arr(cat, "salary"), "id", s(req, "salary_id"));
                if (task == null) {
                    throw new Fail("任务不存在");
                }
                if (has(arr(u, "_salary"), s(task, "id"))) {
                    throw new Fail("该奖励已领取");
                }
                if (n(u, "chapters", 0) < n(task, "chapters", 0)) {
                    throw new Fail("任务尚未完成");
                }
                arr(u, "_salary").add(s(task, "id"));
                ledger(u, n(task, "score", 0), "2", "任务奖励 " + s(task, "title"), "");
                return ok();
            }
            case "/user_sign/add":
                u = user();
                if (has(arr(u, "_signs"), now().substring(0, 10))) {
                    throw new Fail("今天已经签到过了");
                }
                arr(u, "_signs").add(now().substring(0, 10));
                u.addProperty("signs", String.valueOf(arr(u, "_signs").size()));
                ledger(u, n(cat, "sign_score", 0), "2", "签到奖励", "");
                return ok();
            case "/user_sign/lists": {
                u = user();
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                if (!has(arr(u, "_signs"), day.format(c.getTime()))) {
                    c.add(Calendar.DATE, -1);
                }
                int streak = 0;
                for (; has(arr(u, "_signs"), day.format(c.getTime())); c.add(Calendar.DATE, -1)) {
                    streak++;
                }
                data.addProperty("user_signs", String.valueOf(streak));
                c = Calendar.getInstance();
                int today = c.get(Calendar.DATE);
                JsonArray list = new JsonArray();
                for (int d = 1; d <= c.getActualMaximum(Calendar.DATE); d++) {
                    c.set(Calendar.DATE, d);
                    JsonObject e = new JsonObject();
                    e.addProperty("day", day.format(c.getTime()));
                    e.addProperty("week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
                    e.addProperty("is_sign", has(arr(u, "_signs"), day.format(c.getTime())) ? "1" : "0");
                    e.addProperty("is_today", d == today ? "1" : "0");
                    e.addProperty("score", s(cat, "sign_score"));
                    list.add(e);
                }
                data.add("list", list);
                return data;
            }
            default:
                return null;
        }
    }

    // ---- users and coins

    private JsonObject user() {
        if (me == null) {
            throw new Fail("请先登录");
        }
        return me;
    }

    /** The user whose username, phone or e-mail is this account. */
    private JsonObject account(String account) {
        for (JsonElement e : arr(cat, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (!account.isEmpty() && (account.equals(s(u, "username")) || account.equals(s(u, "tele")) || account.equals(s(u, "email")))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject newUser(String name, String sex) {
        JsonObject u = new JsonObject();
        for (String key : new String[]{"tele", "email", "password", "img", "birthday", "province", "city", "area", "address", "abst"}) {
            u.addProperty(key, "");
        }
        u.addProperty("id", next());
        u.addProperty("username", name);
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("sex", "0".equals(sex) ? "0" : "1");
        u.addProperty("score", "0");
        u.addProperty("lang", "zh-cn");
        u.addProperty("msg_sys", "0");
        u.addProperty("signs", "0");
        u.addProperty("chapters", "0");
        u.addProperty("status", "1");
        u.addProperty("is_facebook_bind", "0");
        u.addProperty("reg_time", now());
        u.addProperty("last_time", now());
        arr(cat, "users").add(u);
        return u;
    }

    /** Adds delta coins to the user's balance and writes the ledger row (type 1 recharge, 2 reward, 3 spend). */
    private void ledger(JsonObject u, int delta, String type, String title, String bookId) {
        u.addProperty("score", String.valueOf(n(u, "score", 0) + delta));
        JsonObject row = new JsonObject();
        row.addProperty("id", next());
        row.addProperty("uid", s(u, "id"));
        row.addProperty("uname", s(u, "username"));
        row.addProperty("type", type);
        row.addProperty("money", String.valueOf(Math.abs(delta)));
        row.addProperty("coin", String.valueOf(Math.abs(delta)));
        row.addProperty("title", title);
        row.addProperty("book_id", bookId);
        row.addProperty("add_time", now());
        row.addProperty("status", "1");
        arr(u, "_coins").add(row);
    }

    private void buy(JsonObject u, Item it) {
        arr(u, "_bought").add(it.id);
        ledger(u, -price(it.book), "3", "订阅《" + s(it.book, "title") + "》" + s(it.chapter, "title"), s(it.book, "id"));
    }

    // ---- books and chapters

    private static class Item {
        JsonObject book;
        JsonObject chapter;
        int index;
        String id;
    }

    private List<JsonObject> books() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(cat, "books")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject book(String id) {
        JsonObject b = find(arr(cat, "books"), "id", id);
        if (b == null) {
            throw new Fail("书籍不存在");
        }
        return b;
    }

    private Item item(String id) {
        for (JsonObject b : books()) {
            JsonArray chapters = chapters(b);
            for (int i = 0; i < chapters.size(); i++) {
                if (s(chapters.get(i).getAsJsonObject(), "id").equals(id)) {
                    Item it = new Item();
                    it.book = b;
                    it.chapter = chapters.get(i).getAsJsonObject();
                    it.index = i;
                    it.id = id;
                    return it;
                }
            }
        }
        throw new Fail("章节不存在");
    }

    private static JsonArray chapters(JsonObject b) {
        return b.getAsJsonArray("chapters");
    }

    /** Chapter number index+1 must be paid for when it is at or past the book's item_start. */
    private static boolean paid(JsonObject b, int index) {
        return index + 1 >= n(b, "item_start", Integer.MAX_VALUE);
    }

    private static boolean hasPaid(JsonObject b) {
        return paid(b, chapters(b).size() - 1);
    }

    private static int price(JsonObject b) {
        return n(b, "item_coin", 0);
    }

    private static int words(JsonObject b) {
        int words = 0;
        for (JsonElement c : chapters(b)) {
            words += s(c.getAsJsonObject(), "info").length();
        }
        return words;
    }

    /** A BookTable as this user sees it. */
    private JsonObject bookOut(JsonObject b) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getKey().equals("chapters")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        JsonArray chapters = chapters(b);
        JsonObject first = chapters.get(0).getAsJsonObject();
        JsonObject last = chapters.get(chapters.size() - 1).getAsJsonObject();
        o.addProperty("words", String.valueOf(words(b)));
        o.addProperty("book_chapter", String.valueOf(chapters.size()));
        o.addProperty("book_first_id", s(first, "id"));
        o.addProperty("book_last_id", s(last, "id"));
        o.addProperty("book_last_title", s(last, "title"));
        o.addProperty("last_item_id", s(last, "id"));
        o.addProperty("last_title", s(last, "title"));
        o.addProperty("is_free", hasPaid(b) ? "1" : "0");
        o.addProperty("type", "1");
        o.addProperty("is_favs", me != null && has(arr(me, "_shelf"), s(b, "id")) ? "1" : "0");
        JsonObject h = me == null ? null : find(arr(me, "_history"), "book_id", s(b, "id"));
        o.addProperty("view_book_item_id", h == null ? s(first, "id") : s(h, "item_id"));
        o.addProperty("per", h == null ? "0%" : (item(s(h, "item_id")).index + 1) * 100 / chapters.size() + "%");
        if (h != null) {
            o.addProperty("last_time", s(h, "last_time"));
        }
        return o;
    }

    /** A Book_itemTable, with the chapter text when text is set. */
    private static JsonObject itemOut(JsonObject b, int i, boolean text) {
        JsonArray chapters = chapters(b);
        JsonObject c = chapters.get(i).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("book_id", s(b, "id"));
        o.addProperty("title", s(c, "title"));
        o.addProperty("chapter", String.valueOf(i + 1));
        o.addProperty("max_chapter", String.valueOf(chapters.size()));
        o.addProperty("min_id", s(chapters.get(0).getAsJsonObject(), "id"));
        o.addProperty("max_id", s(chapters.get(chapters.size() - 1).getAsJsonObject(), "id"));
        o.addProperty("up_id", i > 0 ? s(chapters.get(i - 1).getAsJsonObject(), "id") : "");
        o.addProperty("next_id", i + 1 < chapters.size() ? s(chapters.get(i + 1).getAsJsonObject(), "id") : "");
        o.addProperty("is_first", i == 0 ? "1" : "0");
        o.addProperty("is_last", i + 1 == chapters.size() ? "1" : "0");
        // the book's price per chapter (as /book/item_list gives it): the reader checks it before auto-buying the next one
        o.addProperty("item_coin", String.valueOf(price(b)));
        o.addProperty("words", String.valueOf(s(c, "info").length()));
        if (text) {
            o.addProperty("info", s(c, "info"));
        }
        return o;
    }

    /** Books ordered for a ranking or list order: hots, favs, end, hits, news, best, changxiao, update_time, add_time. */
    private static List<JsonObject> sorted(List<JsonObject> books, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : books) {
            if (!(type.equals("end") && !"1".equals(s(b, "is_end")) || type.equals("best") && !"1".equals(s(b, "is_best")))) {
                list.add(b);
            }
        }
        Comparator<JsonObject> order;
        switch (type) {
            case "hots":
                order = Comparator.comparingInt(b -> n(b, "hits", 0) + 10 * n(b, "favs", 0));
                break;
            case "favs":
            case "changxiao":
                order = Comparator.comparingInt(b -> n(b, "favs", 0));
                break;
            case "news":
            case "add_time":
                order = Comparator.comparing(b -> s(b, "add_time"));
                break;
            case "update_time":
                order = Comparator.comparing(b -> s(b, "update_time"));
                break;
            case "":
                return list;
            default:
                order = Comparator.comparingInt(b -> n(b, "hits", 0));
        }
        list.sort(order.reversed());
        return list;
    }

    private List<JsonElement> out(List<JsonObject> books) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject b : books) {
            list.add(bookOut(b));
        }
        return list;
    }

    /** The book's comments, newest first. */
    private List<JsonElement> comments(String bookId) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement c : arr(cat, "comments")) {
            if (s(c.getAsJsonObject(), "book_id").equals(bookId)) {
                list.add(0, pub(c.getAsJsonObject()));
            }
        }
        return list;
    }

    private JsonArray ads(String board) {
        JsonArray list = new JsonArray();
        for (JsonElement a : arr(cat, "ads")) {
            if (s(a.getAsJsonObject(), "board_id").equals(board)) {
                list.add(a);
            }
        }
        return list;
    }

    private JsonArray cates(String sex) {
        JsonArray list = new JsonArray();
        for (JsonElement c : arr(cat, "categories")) {
            if (s(c.getAsJsonObject(), "sex").equals(sex)) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- JSON helpers

    /** Puts one page of all (pageParams page/perPage, default perPage given) and its pageInfo into data. */
    private static JsonObject page(JsonObject data, List<JsonElement> all, JsonObject req, int defaultPerPage) {
        JsonObject params = obj(req, "pageParams");
        int perPage = Math.max(1, n(params, "perPage", Math.max(1, defaultPerPage)));
        int totalPage = Math.max(1, (all.size() + perPage - 1) / perPage);
        int page = Math.max(1, n(params, "page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < all.size() && i < page * perPage; i++) {
            list.add(all.get(i));
        }
        JsonObject info = new JsonObject();
        info.addProperty("page", String.valueOf(page));
        info.addProperty("perPage", String.valueOf(perPage));
        info.addProperty("totalPage", String.valueOf(totalPage));
        data.add("list", list);
        data.add("pageInfo", info);
        return data;
    }

    private static JsonElement ok() {
        return new JsonPrimitive("success");
    }

    /** The row without its private "_" keys. */
    private static JsonObject pub(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue());
            }
        }
        return copy;
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(s(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void bump(JsonObject o, String key, int delta) {
        o.addProperty(key, String.valueOf(n(o, key, 0) + delta));
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonArray)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject obj(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonObject)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (e.isJsonObject() && s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private static boolean has(JsonArray values, String value) {
        return values.contains(new JsonPrimitive(value));
    }

    /** Removes the value, or the row whose book_id is the value; true when something was removed. */
    private static boolean remove(JsonArray values, String value) {
        for (int i = 0; i < values.size(); i++) {
            JsonElement e = values.get(i);
            if (e.isJsonPrimitive() ? e.getAsString().equals(value) : s(e.getAsJsonObject(), "book_id").equals(value)) {
                values.remove(i);
                return true;
            }
        }
        return false;
    }
}
