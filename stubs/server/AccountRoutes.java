/* Stand-in server (see StandInServer): the calls of CommonServce, LoginService and UserService. */
package server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

public class AccountRoutes extends Routes {
    private final Random random = new Random();

    @Override
    public Object answer(Call c, Db db) throws Exception {
        JsonObject me = c.agent;
        switch (c.path) {
            case "config":
                return ok(db.values.get("config"));
            case "getMiddleVersion":
                return ok(db.values.get("version").getAsJsonObject().get("version"));
            case "getMiddleVersionInfo":
                return ok(db.values.get("version"));
            case "middleApp/download":
                db.files.putIfAbsent("files/housekeeper.apk", "stand-in apk".getBytes(StandardCharsets.UTF_8));
                return ok(c.base + "files/housekeeper.apk");
            case "middle/file/upload": {
                if (c.file == null || c.file.length == 0) return fail("请选择文件");
                // the file's name, which some forms send URL-encoded, is the last part of its path
                String path = "files/upload/" + UUID.randomUUID() + "/" + URLDecoder.decode(c.fileName, "UTF-8");
                db.files.put(path, c.file);
                return ok(path);
            }
            case "middle/user/login": {
                JsonObject account = db.find("accounts", "account", c.get("account"));
                if (account == null || !is(account, "password", c.get("password"))) return fail("账号或密码错误");
                String token = UUID.randomUUID().toString();
                db.tokens.put(token, account);
                JsonObject data = account.deepCopy();
                data.remove("password");
                data.addProperty("token", token);
                return ok(data);
            }
            case "middle/user/captcha": {
                if (db.find("accounts", "tel", c.get("tel")) == null) return fail("该手机号未注册");
                if (empty(c.get("capture"))) return fail("请完成人机验证");
                JsonObject sms = new JsonObject();
                sms.addProperty("tel", c.get("tel"));
                sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
                db.table("sms").add(sms);
                return reply(200, "验证码已发送", null);
            }
            case "middle/resetPassword": {
                JsonObject account = db.find("accounts", "tel", c.get("tel"));
                JsonObject sms = null;
                for (JsonObject s : db.table("sms")) if (is(s, "tel", c.get("tel"))) sms = s;
                if (account == null || sms == null || !is(sms, "code", c.get("captcha"))) return fail("验证码错误");
                if (empty(c.get("password")) || !c.get("password").equals(c.get("password_verify"))) {
                    return fail("两次输入的密码不一致");
                }
                account.addProperty("password", c.get("password"));
                db.table("sms").remove(sms);
                return reply(1, "修改成功", null);
            }
            case "middle/user/personal/changePassword":
                if (!is(me, "password", c.get("old_password"))) return fail("原密码错误");
                if (empty(c.get("password")) || !c.get("password").equals(c.get("password_verify"))) {
                    return fail("两次输入的密码不一致");
                }
                me.addProperty("password", c.get("password"));
                return ok(null);
            case "middle/user/personal/logOut":
                db.tokens.remove(c.token);
                return ok(null);
            case "middle/user/personal/changeAgentInfo":
                for (String key : new String[]{"head_img", "account", "name", "sex", "birth", "province", "city", "district"}) {
                    if (c.get(key) != null) me.addProperty(key, c.get(key));
                }
                return ok(null);
            case "middle/user/personal/pushTips/get": {
                JsonObject push = new JsonObject();
                for (String key : new String[]{"check_push", "confirm", "login_type"}) push.add(key, me.get(key));
                return ok(push);
            }
            case "middle/user/personal/pushTips/update":
                for (String key : new String[]{"check_push", "confirm", "login_type"}) {
                    if (c.get(key) != null) me.addProperty(key, Integer.parseInt(c.get(key)));
                }
                return ok(null);
            case "middle/user/personal/sendAdvice": {
                if (empty(c.get("content"))) return fail("请输入反馈内容");
                JsonObject advice = new JsonObject();
                advice.add("agent_id", me.get("agent_id"));
                advice.addProperty("content", c.get("content"));
                db.table("advice").add(advice);
                return ok(null);
            }
            default:
                return null;
        }
    }
}
