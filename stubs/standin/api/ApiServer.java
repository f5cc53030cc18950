/*
 * Stand-in for the app's HTTP API, which can't be had here. A JDK HTTP server on 127.0.0.1, port 80
 * and (self-signed, stubs/server.p12) port 443; stubs/hosts points every host the app names at it.
 * Rows live in memory. Answers are {"status":1|0,"info":"...","data":...}; the token sent with a
 * call names the user. PUTs to any other path keep an uploaded object (the OSS stand-in's bucket),
 * and GETs serve it back. Start it in-process with start(), or on its own with main().
 */
package standin.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMStandInServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    /** One endpoint: the form fields of a call in, the answer out. */
    public interface Handler {
        Reply handle(Call call);
    }

    public static final class Reply {
        public final int status;
        public final String info;
        public final Object data;

        private Reply(int status, String info, Object data) {
            this.status = status;
            this.info = info;
            this.data = data;
        }

        public static Reply ok(String info, Object data) {
            return new Reply(1, info, data);
        }

        public static Reply fail(String info) {
            return new Reply(0, info, null);
        }
    }

    /** Thrown by a handler to answer status 0 with its message. */
    public static final class Refusal extends RuntimeException {
        public Refusal(String info) {
            super(info);
        }
    }

    public static final class Call {
        public final Map<String, String> params;

        Call(Map<String, String> params) {
            this.params = params;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String require(String name, String info) {
            String value = get(name).trim();
            if (value.isEmpty()) throw new Refusal(info);
            return value;
        }

        public int getInt(String name, int defaultValue) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The user that the call's token names. */
        public User user() {
            User user = byToken(get("token"));
            if (user == null) throw new Refusal("请先登录");
            return user;
        }
    }

    public static final class User {
        public String user_id;
        public String user_name;
        public String mobile;
        public String country_code;
        public String nickname;
        public String user_logo = "";
        public String gender = "0";
        public String user_address = "";
        public String user_signature = "";
        public String user_emchat_name;
        public String user_emchat_password;
        public transient String token;
        public transient String password;
        public transient String payPassword;
        public transient BigDecimal balance = BigDecimal.ZERO;
    }

    public static final List<User> users = new ArrayList<>();
    public static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, Handler> routes = new HashMap<>();
    private static final Random random = new Random();
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API stand-in listening on 127.0.0.1:80 and :443");
    }

    public static synchronized void start() throws Exception {
        if (started) return;
        UserApi.register(routes);
        GroupApi.register(routes);
        WalletApi.register(routes);
        RobotApi.register(routes);
        CircleApi.register(routes);
        FriendApi.register(routes);
        GiftApi.register(routes);
        // Bound where the hosts file points the API's names: 127.0.0.1 by stubs/hosts.
        InetAddress loopback = InetAddress.getByName("api.example");
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", ApiServer::exchange);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        started = true;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "imchat").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        // "host//Api/x" makes getPath() read "Api" as an authority: collapse the slashes instead.
        String path = exchange.getRequestURI().toString().replaceAll("/+", "/").replaceAll("\\?.*", "");
        byte[] body = read(exchange.getRequestBody());
        String method = exchange.getRequestMethod();
        byte[] answer;
        int code = 200;
        Handler handler = routes.get(path.replace("/index.php", "").trim());
        if ("POST".equals(method) && handler != null) {
            Reply reply;
            synchronized (ApiServer.class) {
                try {
                    reply = handler.handle(new Call(form(new String(body, StandardCharsets.UTF_8))));
                } catch (Refusal refusal) {
                    reply = Reply.fail(refusal.getMessage());
                }
            }
            JSONObject json = new JSONObject(true);
            json.put("status", reply.status);
            json.put("info", reply.info);
            json.put("data", reply.data);
            answer = JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if ("PUT".equals(method)) {
            objects.put(path, body);
            answer = new byte[0];
        } else if ("GET".equals(method) && objects.containsKey(path)) {
            answer = objects.get(path);
        } else {
            code = 404;
            answer = ("no route " + method + " " + path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    public static synchronized User byToken(String token) {
        for (User user : users) if (user.token != null && user.token.equals(token)) return user;
        return null;
    }

    public static synchronized User byId(String userId) {
        for (User user : users) if (user.user_id.equals(userId)) return user;
        return null;
    }

    public static synchronized User byEmchatName(String name) {
        for (User user : users) if (user.user_emchat_name.equals(name)) return user;
        return null;
    }

    /** Page p (from 1; lower reads as 1) of the rows, 10 a page. */
    static <T> List<T> page(List<T> rows, int p) {
        int from = Math.min(rows.size(), Math.max(0, (p - 1) * 10));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
    }

    /** Sends (prints) a new code for the mobile and keeps it for the check. */
    static String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The code last sent to the mobile, as the phone that received it would read it. */
    public static synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Refuses unless the code is the one sent to the mobile; a code serves once. */
    static void checkSmsCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) throw new Refusal("验证码错误");
        smsCodes.remove(mobile);
    }

    static User createUser(String mobile, String countryCode, String password) {
        User user = new User();
        user.user_id = String.valueOf(users.size() + 1);
        user.user_name = "im" + (100000 + users.size() + 1);
        user.mobile = mobile;
        user.country_code = countryCode;
        user.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.user_emchat_name = user.user_name;
        user.user_emchat_password = UUID.randomUUID().toString().substring(0, 8);
        EMStandInServer.createAccount(user.user_emchat_name, user.user_emchat_password);
        user.password = password;
        user.token = UUID.randomUUID().toString();
        users.add(user);
        return user;
    }
}
