/* Stand-in server (see StandInServer): a project's clients (reports, visits, reservations, subscriptions, contracts),
 * the clients' details, labels and needs, and the deal forms: the HouseService and WorkService calls of listing/'s
 * client screens, which the work tab's and stores' lists open too. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

public class ClientRoutes extends Routes {
    @Override
    public Object answer(Call c, Db db) {
        switch (c.path) {
            case "middle/project/getRecommendList":
                return ok(list(c, db, KINDS[0]));
            case "middle/project/getVisitList":
                return ok(list(c, db, KINDS[1]));
            case "middle/project/getRowList":
                return ok(list(c, db, KINDS[2]));
            case "middle/project/getDealList":
                return ok(list(c, db, KINDS[3]));
            case "middle/work/broker/waitConfirmDetail":
            case "middle/work/broker/valueDetail": {
                JsonObject client = client(db, c.get("client_id"));
                return client == null ? fail("客户不存在") : ok(view(db, client));
            }
            case "middle/work/butter/dael/info": {
                JsonObject client = client(db, c.get("client_id"));
                if (client == null) return fail("客户不存在");
                JsonObject d = new JsonObject();
                d.add("sub", array(of(db, "client_subs", client)));
                d.add("contract", array(of(db, "client_contracts", client)));
                return ok(d);
            }
            case "middle/work/butter/dael/detail":
                return dealDetail(c, db);
            case "middle/project/client/addVisitImg": {
                JsonObject client = client(db, c.get("client_id"));
                if (client == null) return fail("客户不存在");
                if (empty(c.get("visit_img_url")) && empty(c.get("verify_img_url"))) return fail("请上传图片");
                if (!empty(c.get("visit_img_url"))) client.addProperty("visit_img_url", c.get("visit_img_url"));
                if (!empty(c.get("verify_img_url"))) client.addProperty("verify_img_url", c.get("verify_img_url"));
                return ok(null);
            }
            case "middle/project/client/enclosure/add":
                return addEnclosures(c, db);
            case "middle/project/client/row/add": {
                JsonObject client = client(db, c.get("client_id"));
                if (client == null) return fail("客户不存在");
                if (!is(client, "disabled_state", "0")) return fail("该客户已失效");
                if (empty(c.get("row_time")) || empty(c.get("sincerity"))) return fail("请填写预约日期和金额");
                JsonObject row = new JsonObject();
                for (String k : new String[]{"name", "tel", "row_time", "sincerity", "advicer_name", "comment"}) row.addProperty(k, c.get(k));
                row.addProperty("disabled_state", 0);
                client.add("row", row);
                changed(db, client, "预约");
                return ok(null);
            }
            case "middle/project/client/row/cancel": {
                JsonObject client = client(db, c.get("client_id"));
                if (client == null || !client.has("row")) return fail("没有可退的预约");
                client.getAsJsonObject("row").addProperty("disabled_state", 1);
                client.getAsJsonObject("row").addProperty("disabled_reason", c.get("disabled_reason"));
                changed(db, client, "退预约");
                return ok(null);
            }
            case "middle/project/client/sub/add":
                return addSub(c, db);
            case "middle/project/client/contract/add":
                return addContract(c, db, c.get("contract_code"), c.get("contract_time"), c.get("house_info"),
                        label(db, "16", c.get("property")), c.get("down_pay"), label(db, "13", c.get("pay_way")),
                        c.get("contract_total_price"), c.get("loan"));
            case "middle/work/deal": // ToSubActivity sends labels, not config ids
                return addContract(c, db, c.get("contract_num"), c.get("time"), c.get("house_info"), c.get("property"),
                        c.get("already_pay_money"), c.get("pay_way"), c.get("total_money"), c.get("loan_money"));
            case "middle/project/client/sub/cancel":
                return cancel(db, "client_subs", "sub_id", c.get("sub_id"), 5, "退认购", c.get("disabled_reason"));
            case "middle/project/client/contract/cancel":
                return cancel(db, "client_contracts", "contract_id", c.get("contract_id"), 6, "退签约", c.get("disabled_reason"));
            case "middle/work/deal/outward/get": {
                JsonObject client = client(db, c.get("client_id"));
                if (client == null) return fail("客户不存在");
                for (JsonObject f : db.table("client_group_fees")) {
                    if (is(f, "rule_id", str(project(db, client), "rule_id")) && is(f, "property", c.get("property_type"))) return ok(str(f, "money"));
                }
                return ok("0");
            }
            case "middle/project/client/deal/houseType/list": {
                JsonObject client = client(db, c.get("client_id"));
                if (client == null) return fail("客户不存在");
                JsonArray out = new JsonArray();
                for (JsonObject t : db.table("client_house_types")) {
                    if (is(t, "project_id", str(client, "project_id")) && is(t, "property", c.get("property_type"))) {
                        JsonObject o = new JsonObject();
                        o.add("broker_way_housetype_name", t.get("broker_way_housetype_name"));
                        out.add(o);
                    }
                }
                return ok(out);
            }
            case "middle/project/client/deal/outward/detail": {
                JsonObject o = db.find("client_outwards", "outward_id", c.get("outward_id"));
                return o == null ? fail("团购费记录不存在") : ok(o);
            }
            case "middle/project/client/deal/outward/add": {
                JsonObject o = db.find("client_outwards", "outward_id", c.get("outward_id"));
                if (o == null) return fail("团购费记录不存在");
                if (empty(c.get("num"))) return fail("本次应收金额不能为空");
                BigDecimal num = new BigDecimal(c.get("num"));
                BigDecimal left = o.get("money").getAsBigDecimal().subtract(o.get("debt").getAsBigDecimal())
                        .subtract(o.get("receive_num").getAsBigDecimal());
                if (num.signum() <= 0 || num.compareTo(left) > 0) return fail("本次应收金额不能大于待收团购费");
                o.addProperty("receive_num", o.get("receive_num").getAsBigDecimal().add(num));
                JsonObject log = new JsonObject();
                log.add("outward_id", o.get("outward_id"));
                log.addProperty("num", c.get("num"));
                log.add("name", c.agent.get("name"));
                log.addProperty("create_time", now());
                db.table("client_outward_logs").add(log);
                return ok(null);
            }
            case "middle/project/client/deal/outward/log/list": {
                JsonArray out = new JsonArray();
                for (JsonObject l : db.table("client_outward_logs")) if (is(l, "outward_id", c.get("outward_id"))) out.add(l);
                return ok(out);
            }
            case "middle/project/extra/requirement/getExtraAnswer": {
                JsonObject client = client(db, c.get("client_id"));
                if (client == null) return fail("客户不存在");
                return ok(client.has("extra_answers") ? client.get("extra_answers") : new JsonArray());
            }
            case "middle/project/client/follow/getLabelList": {
                JsonObject client = client(db, c.get("client_id"));
                if (client == null) return fail("客户不存在");
                JsonArray out = new JsonArray();
                for (JsonObject t : db.table("label_types")) {
                    JsonObject l = t.deepCopy();
                    JsonObject mine = label(db, client, str(t, "label_id"));
                    if (mine != null) for (String k : new String[]{"id", "state", "note_content"}) l.add(k, mine.get(k));
                    out.add(l);
                }
                return ok(out);
            }
            case "middle/project/client/follow/addLable":
                return addLabels(c, db);
            case "middle/work/deal/ruleList": {
                JsonArray out = new JsonArray();
                for (JsonObject r : db.table("client_rules")) {
                    if ((empty(c.get("company_id")) || is(r, "company_id", c.get("company_id"))) && is(r, "project_id", c.get("project_id"))) out.add(r);
                }
                return ok(out);
            }
            default:
                return null;
        }
    }

    /** A page of the rule's clients of a kind (Routes.KINDS), filtered by its date field, the dates and the search words, latest first. */
    private JsonObject list(Call c, Db db, String[] kind) {
        List<JsonObject> rows = clients(db, kind(kind, c.get("start_time"), c.get("end_time")).and(v -> is(v, "rule_id", c.get("rule_id"))
                && matches(c.get("search"), str(v, "name") + str(v, "tel") + str(v, "agent_name"))));
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, kind[1])).reversed());
        return paged(rows, c);
    }

    private Object dealDetail(Call c, Db db) {
        JsonObject client = client(db, c.get("client_id"));
        if (client == null) return fail("客户不存在");
        String house = c.get("house_info");
        // asked without a house, it answers one: its standing contract's, else its standing sub's, else its last record's
        if (empty(house)) {
            JsonObject r = standing(db, client);
            if (r == null) r = pick(db, "client_contracts", client, null, null, null);
            if (r.size() == 0) r = pick(db, "client_subs", client, null, null, null);
            house = str(r, "house_info");
        }
        JsonObject d = new JsonObject();
        d.add("value", view(db, client));
        // DealDetailActivity reads every block without a null check: an absent one is an empty object
        d.add("row", client.has("row") ? client.get("row") : new JsonObject());
        // sub: the house's latest subscription, either kind (the forms convert it); sub_min: an earlier 小定 of the house
        JsonObject sub = pick(db, "client_subs", client, house, null, null);
        d.add("sub", sub);
        d.add("sub_min", pick(db, "client_subs", client, house, "小定", sub));
        d.add("contract", pick(db, "client_contracts", client, house, null, null));
        JsonObject outward = null;
        for (JsonObject o : db.table("client_outwards")) {
            if (is(o, "client_id", str(client, "client_id")) && (empty(house) || is(o, "house_info", house))) outward = o;
        }
        d.add("outward", outward);
        JsonArray enclosure = new JsonArray();
        // the house's attachments, and those filed for the client without a house
        for (JsonObject e : db.table("client_enclosures")) {
            if (is(e, "client_id", str(client, "client_id")) && (empty(str(e, "house_info")) || is(e, "house_info", house))) enclosure.add(e);
        }
        d.add("enclosure", enclosure);
        d.add("labels", view(db, client).get("labels"));
        return ok(d);
    }

    /** The client's last sub (of the given type, other than but) or contract for the house, or of any house; an empty object if none. */
    private JsonObject pick(Db db, String table, JsonObject client, String house, String subType, JsonObject but) {
        JsonObject found = new JsonObject();
        for (JsonObject r : of(db, table, client)) {
            if ((empty(house) || is(r, "house_info", house)) && (subType == null || is(r, "sub_type", subType)) && r != but) found = r;
        }
        return found;
    }

    private Object addSub(Call c, Db db) {
        JsonObject client = client(db, c.get("client_id"));
        if (client == null) return fail("客户不存在");
        if (empty(c.get("sub_code")) || empty(c.get("house_info")) || empty(c.get("property"))) return fail("请填写定单编号、房号和物业类型");
        JsonObject sub = empty(c.get("sub_id")) ? null : db.find("client_subs", "sub_id", c.get("sub_id"));
        if (sub == null) {
            sub = new JsonObject();
            sub.addProperty("sub_id", db.nextId("client_subs", "sub_id"));
            sub.add("client_id", client.get("client_id"));
            sub.addProperty("disabled_state", 0);
            db.table("client_subs").add(sub);
        }
        for (String k : new String[]{"name", "tel", "sub_code", "sub_time", "house_info", "build_area", "indoor_size", "down_pay",
                "sub_total_price", "comment", "house_type"}) sub.addProperty(k, c.get(k));
        sub.addProperty("property", label(db, "16", c.get("property")));
        sub.addProperty("pay_way", label(db, "13", c.get("pay_way")));
        sub.addProperty("sub_type", "2".equals(c.get("sub_type")) ? "小定" : "大定");
        outward(c, db, client);
        changed(db, client, "2".equals(c.get("sub_type")) ? "小定" : "认购");
        return ok(null);
    }

    private Object addContract(Call c, Db db, String code, String time, String house, String property, String downPay,
                               String payWay, String total, String loan) {
        JsonObject client = client(db, c.get("client_id"));
        if (client == null) return fail("客户不存在");
        if (empty(code) || empty(house) || empty(property)) return fail("请填写合同编号、房号和物业类型");
        JsonObject con = new JsonObject();
        con.addProperty("contract_id", String.valueOf(db.nextId("client_contracts", "contract_id")));
        con.add("client_id", client.get("client_id"));
        con.addProperty("disabled_state", 0);
        con.addProperty("name", empty(c.get("name")) ? str(client, "name") : c.get("name"));
        con.addProperty("tel", empty(c.get("tel")) ? str(client, "tel") : c.get("tel"));
        con.addProperty("contract_code", code);
        con.addProperty("contract_time", time);
        con.addProperty("house_info", house);
        con.addProperty("property", property);
        con.addProperty("build_area", c.get("build_area"));
        con.addProperty("indoor_size", c.get(c.get("indoor_size") != null ? "indoor_size" : "inner_area"));
        con.addProperty("down_pay", downPay);
        con.addProperty("pay_way", payWay);
        con.addProperty("contract_total_price", total);
        con.addProperty("loan", loan);
        con.addProperty("comment", c.get("comment"));
        if (c.get("rule_id") != null) con.addProperty("rule_id", c.get("rule_id"));
        db.table("client_contracts").add(con);
        outward(c, db, client);
        changed(db, client, "签约");
        return ok(null);
    }

    /** A group fee given with a sub or contract opens the client's group-fee record for the house. */
    private void outward(Call c, Db db, JsonObject client) {
        if (empty(c.get("outward_money")) || "0".equals(c.get("outward_money"))) return;
        JsonObject o = new JsonObject();
        o.addProperty("outward_id", db.nextId("client_outwards", "outward_id"));
        o.add("client_id", client.get("client_id"));
        o.addProperty("house_info", c.get("house_info"));
        o.addProperty("money", new BigDecimal(c.get("outward_money")));
        o.addProperty("debt", empty(c.get("outward_debt")) ? BigDecimal.ZERO : new BigDecimal(c.get("outward_debt")));
        o.addProperty("receive_num", 0);
        o.addProperty("comment", c.get("outward_comment"));
        db.table("client_outwards").add(o);
    }

    private Object cancel(Db db, String table, String idField, String id, int dealState, String step, String reason) {
        JsonObject r = db.find(table, idField, id);
        if (r == null) return fail("记录不存在");
        if (!is(r, "disabled_state", "0")) return fail("该记录已退");
        r.addProperty("disabled_state", 1);
        r.addProperty("disabled_reason", reason);
        JsonObject client = client(db, str(r, "client_id"));
        // the client reads as cancelled once none of its houses stands
        if (standing(db, client) == null) client.addProperty("deal_disabled_state", dealState);
        changed(db, client, step);
        return ok(null);
    }

    /** The client's standing record: a house stands by its contract, else by its sub; its last contract, else its last sub, or null. */
    private JsonObject standing(Db db, JsonObject client) {
        JsonObject found = current(db, "client_contracts", client);
        if (found != null) return found;
        for (JsonObject sub : of(db, "client_subs", client)) {
            if (is(sub, "disabled_state", "0") && pick(db, "client_contracts", client, str(sub, "house_info"), null, null).size() == 0) found = sub;
        }
        return found;
    }

    /** The client's stage follows its records that stand: contract 6, sub 5, reservation 4, else visited 3. */
    private void changed(Db db, JsonObject client, String step) {
        int state = client.get("current_state").getAsInt();
        if (current(db, "client_contracts", client) != null) state = 6;
        else if (current(db, "client_subs", client) != null) state = 5;
        else if (client.has("row") && is(client.getAsJsonObject("row"), "disabled_state", "0")) state = 4;
        else if (state > 3) state = 3;
        client.addProperty("current_state", state);
        client.addProperty("state_change_time", now());
        client.getAsJsonArray("process").add(step(step, now()));
    }

    private Object addEnclosures(Call c, Db db) {
        // the client's own id, or (RetreatActivity, types 2 and 3) the id of its sub or contract
        JsonObject client = client(db, c.get("client_id"));
        for (String t : new String[]{"client_subs:sub_id", "client_contracts:contract_id"}) {
            JsonObject r = client != null ? null : db.find(t.split(":")[0], t.split(":")[1], c.get("client_id"));
            if (r != null) client = client(db, str(r, "client_id"));
        }
        if (client == null) return fail("客户不存在");
        if (empty(c.get("enclosure_list"))) return fail("请选择附件");
        for (JsonElement e : JsonParser.parseString(c.get("enclosure_list")).getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("url")) return fail("附件地址不能为空");
            f.addProperty("enclosure_id", db.nextId("client_enclosures", "enclosure_id"));
            f.add("client_id", client.get("client_id"));
            f.addProperty("house_info", c.get("house_info"));
            f.add("operator", c.agent.get("name"));
            db.table("client_enclosures").add(f);
        }
        return ok(null);
    }

    private Object addLabels(Call c, Db db) {
        JsonObject client = client(db, c.get("client_id"));
        if (client == null) return fail("客户不存在");
        JsonArray content;
        try {
            content = JsonParser.parseString(String.valueOf(c.get("content"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("标签格式错误");
        }
        if (content.size() == 0) return fail("请至少选择一个标签");
        for (JsonElement e : content) {
            JsonObject in = e.getAsJsonObject();
            JsonObject type = db.find("label_types", "label_id", str(in, "label_id"));
            if (type == null) return fail("标签不存在");
            if (!is(type, "is_must", "0") && is(in, "state", "1") && empty(str(in, "note_content"))) {
                return fail(str(type, "label_name") + "标签情况说明为必填");
            }
        }
        for (JsonElement e : content) {
            JsonObject in = e.getAsJsonObject();
            JsonObject l = label(db, client, str(in, "label_id"));
            if (l == null) {
                l = new JsonObject();
                l.addProperty("id", String.valueOf(db.nextId("labels")));
                l.add("client_id", client.get("client_id"));
                l.addProperty("label_id", Integer.parseInt(str(in, "label_id")));
                db.table("labels").add(l);
            }
            l.addProperty("state", str(in, "state"));
            l.add("note_content", in.get("note_content"));
            l.add("agent_name", c.agent.get("name"));
            l.addProperty("create_time", now());
        }
        return ok(null);
    }

    /** The client's label of the type, or null. */
    private static JsonObject label(Db db, JsonObject client, String labelId) {
        for (JsonObject l : of(db, "labels", client)) if (is(l, "label_id", labelId)) return l;
        return null;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The text of a config entry (account.json's "config") by its id, as the details show it. */
    private static String label(Db db, String group, String id) {
        for (JsonElement e : db.values.get("config").getAsJsonObject().getAsJsonObject(group).getAsJsonArray("param")) {
            if (is(e.getAsJsonObject(), "id", id)) return str(e.getAsJsonObject(), "param");
        }
        return id;
    }

}
