/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 (a free port) that
 * answers the app's API calls with the BaseResponse envelope (code, msg, data), working from the records in
 * stubs/server/seed/. Each seed file AREA.json has its Routes class server.AreaRoutes that answers that area's calls.
 * Every path but OPEN needs a token that login handed out. Files (uploads, the app's apk) are served under files/;
 * the seed's pictures (files/img/...) are all one placeholder picture, seed/placeholder.png.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    /** Paths answered without a login token. */
    static final List<String> OPEN = Arrays.asList("config", "getMiddleVersion", "getMiddleVersionInfo",
            "middleApp/download", "middle/user/login", "middle/user/captcha", "middle/resetPassword");

    public final Db db;
    /** Every call received, in order, for whoever wants to see what reached the server. */
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    /** How many calls have had their reply. */
    public final AtomicInteger replied = new AtomicInteger();
    private final List<Routes> routes = new ArrayList<>();
    private final HttpServer http;
    private final byte[] placeholder;

    private StandInServer(File seeds) throws Exception {
        db = new Db();
        File[] files = seeds.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            String area = f.getName().replace(".json", "");
            db.load(f);
            routes.add((Routes) Class.forName("server." + Character.toUpperCase(area.charAt(0)) + area.substring(1)
                    + "Routes").getDeclaredConstructor().newInstance());
        }
        placeholder = java.nio.file.Files.readAllBytes(new File(seeds, "placeholder.png").toPath());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the seed records in stubs/server/seed. */
    public static StandInServer start() throws Exception {
        return new StandInServer(new File("stubs/server/seed"));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last call made to a path, or null. */
    public Call last(String path) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.equals(path)) return calls.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            Call call = parse(ex);
            call.base = url();
            calls.add(call);
            if (call.path.startsWith("files/")) {
                byte[] file = db.files.get(call.path);
                if (file == null && call.path.startsWith("files/img/")) file = placeholder;
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                replied.incrementAndGet();
                return;
            }
            call.agent = call.token == null ? null : db.tokens.get(call.token);
            if (call.agent == null && !OPEN.contains(call.path)) {
                reply = Routes.reply(401, "登录已失效，请重新登录", null);
            } else {
                // areas may share a path, each knowing its own records: the first that succeeds answers,
                // else the first refusal
                reply = null;
                for (Routes r : routes) {
                    Object answer = r.answer(call, db);
                    if (answer != null && (reply == null || Routes.failed(reply))) reply = answer;
                    if (reply != null && !Routes.failed(reply)) break;
                }
                if (reply == null) reply = Routes.reply(404, "no such call: " + call.path, null);
            }
        } catch (Exception e) {
            reply = Routes.reply(500, String.valueOf(e), null);
        }
        send(ex, 200, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        replied.incrementAndGet();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Call parse(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        c.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        c.token = ex.getRequestHeaders().getFirst("token");
        c.query = ex.getRequestURI().getRawQuery();
        putParams(c.params, c.query);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            putParams(c.params, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(c, body, "--" + type.substring(type.indexOf("boundary=") + 9));
        }
        return c;
    }

    private static void putParams(Map<String, String> params, String query) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Multipart parts: a part with a filename is a file, the others are fields. */
    private static void parseMultipart(Call c, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                c.fileName = new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                c.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                c.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
