/* Stand-in server (see StandInServer): the second-hand calls of WorkService (surveys, clients, contracts). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SecondhandRoutes extends Routes {
    private static final String[] PROPERTY = {"", "住宅", "商铺", "写字楼"};

    @Override
    public Object answer(Call c, Db db) {
        switch (c.path) {
            case "middle/house/survey/list": {
                List<JsonObject> rows = new ArrayList<>(db.table("sh_surveys"));
                rows.sort(Comparator.comparing((JsonObject r) -> r.get("create_time").getAsString()).reversed());
                JsonArray data = new JsonArray();
                for (JsonElement e : page(rows, c)) data.add(surveyRow(e.getAsJsonObject()));
                return ok(paged(rows.size(), data, c));
            }
            case "middle/house/survey/detail": {
                JsonObject s = survey(db, c);
                if (s == null) return fail("房源不存在");
                JsonObject out = new JsonObject();
                for (String key : new String[]{"house", "detail", "more", "take", "contact", "follow"}) out.add(key, s.get(key));
                return ok(out);
            }
            case "middle/house/survey/take/his/list": {
                JsonArray out = new JsonArray();
                for (JsonObject r : db.table("sh_take_his")) {
                    if (is(r, "house_id", c.get("house_id"))) out.add(r);
                }
                return ok(out);
            }
            case "middle/house/take/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : db.table("sh_takes")) {
                    if (is(r, "type", c.get("type")) && matches(c.get("search"), str(r, "name"), str(r, "tel"), str(r, "take_code"))) {
                        rows.add(r);
                    }
                }
                rows.sort(Comparator.comparing((JsonObject r) -> r.get("create_time").getAsString()).reversed());
                JsonArray data = new JsonArray();
                for (JsonElement e : page(rows, c)) data.add(takeRow(e.getAsJsonObject()));
                return ok(paged(rows.size(), data, c));
            }
            case "middle/house/take/detail": {
                JsonObject t = db.find("sh_takes", "take_id", c.get("take_id"));
                if (t == null) return fail("客源不存在");
                JsonObject base = new JsonObject();
                for (String key : new String[]{"take_id", "take_code", "is_from_home", "source", "get_way", "accept_time",
                        "last_follow_time", "client_level", "take_num", "property_type"}) base.add(key, t.get(key));
                base.add("client_name", t.get("name"));
                base.add("client_sex", t.get("sex"));
                base.add("client_tel", t.get("tel"));
                JsonObject out = new JsonObject();
                out.add("base_info", base);
                out.add("need_info", t.get("need_info"));
                out.add("take_house", t.get("take_house"));
                out.add("contact", contacts(db, t.get("take_id").getAsString()));
                out.add("follow", t.get("follow"));
                return ok(out);
            }
            case "middle/take/maintain/contact/changeSort": {
                JsonObject contact = db.find("sh_take_contacts", "contact_id", c.get("contact_id"));
                JsonObject top = db.find("sh_take_contacts", "contact_id", c.get("top_contact_id"));
                if (contact == null || top == null || !contact.get("take_id").equals(top.get("take_id"))) {
                    return fail("联系人不存在");
                }
                JsonElement sort = contact.get("sort");
                contact.add("sort", top.get("sort"));
                top.add("sort", sort);
                return ok(null);
            }
            case "middle/house/deal/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject d : db.table("sh_deals")) {
                    JsonObject row = dealRow(d);
                    if (is(d, "type", c.get("type")) && matches(c.get("search"), str(row, "deal_code"), str(row, "project_name"),
                            str(row, "owner_name"), str(row, "client_name"))) {
                        rows.add(row);
                    }
                }
                rows.sort(Comparator.comparing((JsonObject r) -> r.get("deal_id").getAsInt()).reversed());
                return ok(paged(rows, c));
            }
            case "middle/house/deal/detail": {
                JsonObject d = db.find("sh_deals", "deal_id", c.get("deal_id"));
                if (d == null) return fail("合同不存在");
                JsonObject out = new JsonObject();
                for (String key : new String[]{"deal_info", "house_info", "agent_info", "buy_info", "sale_info", "img"}) out.add(key, d.get(key));
                return ok(out);
            }
            default:
                return null;
        }
    }

    private static JsonObject survey(Db db, Call c) {
        for (JsonObject s : db.table("sh_surveys")) {
            if (is(s, "house_id", c.get("house_id")) && is(s, "type", c.get("type"))) return s;
        }
        return null;
    }

    /** A survey as the list shows it (SecondHouseEty.Data). */
    private static JsonObject surveyRow(JsonObject s) {
        JsonObject house = s.getAsJsonObject("house");
        JsonArray imgs = s.getAsJsonObject("detail").getAsJsonArray("img_list");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"house_id", "type", "store_name", "state", "create_time"}) row.add(key, s.get(key));
        for (String key : new String[]{"project_name", "level", "price", "agent_name"}) row.add(key, house.get(key));
        row.add("build_area", house.has("build_area") ? house.get("build_area") : s.getAsJsonObject("more").get("build_area"));
        row.add("img_url", imgs.size() > 0 ? imgs.get(0).getAsJsonObject().get("img_url") : null);
        return row;
    }

    /** A client as the list shows it (LookDetail.DataBean). */
    private static JsonObject takeRow(JsonObject t) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"take_id", "take_code", "is_from_home", "name", "sex", "tel", "fitNum", "client_level",
                "house_take_num", "take_num", "butter_name", "create_time"}) row.add(key, t.get(key));
        row.addProperty("property_type", PROPERTY[t.get("property_type").getAsInt()]);
        row.add("total_price", t.getAsJsonObject("need_info").get("total_price"));
        row.add("area", t.getAsJsonObject("need_info").get("area"));
        return row;
    }

    /** A contract as the list shows it (SHContractListBean.DataBean). */
    private static JsonObject dealRow(JsonObject d) {
        JsonObject deal = d.getAsJsonObject("deal_info");
        JsonObject house = d.getAsJsonObject("house_info");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"deal_id", "state", "contract_time"}) row.add(key, d.get(key));
        row.add("img_url", house.get("img_url"));
        row.add("project_name", house.get("project_name"));
        row.add("house_name", house.get("house_name"));
        row.add("deal_code", deal.get("deal_code"));
        row.add("deal_money", deal.get("deal_money"));
        row.add("check_time", deal.get("check_time"));
        row.add("agent_name", deal.get("sub_agent"));
        row.add("owner_name", d.getAsJsonArray("sale_info").get(0).getAsJsonObject().get("name"));
        row.add("client_name", d.getAsJsonArray("buy_info").get(0).getAsJsonObject().get("name"));
        return row;
    }

    /** The client's contacts, the main holder (lowest sort) first. */
    private static JsonArray contacts(Db db, String takeId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : db.table("sh_take_contacts")) if (is(r, "take_id", takeId)) rows.add(r);
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(r);
        return out;
    }
}
