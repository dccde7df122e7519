// Stand-in for the game's platform server (a game's server, not rebuilt here): a small HTTP server
// on a free port of this machine that answers every path ApiClient calls, from what it is sent.
// Users are kept by account, phone and token; orders get ids made here and stay unpaid until a
// test's own call to markPaid; the init answer is stubs/server/init.json. It keeps every request
// it received, so a run can show them.
package platformserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each HTTP request goes through handle, which parses the body as a JSON map (an empty body
 * becomes an empty map), records it and picks the answer while holding the instance lock, then
 * replies with status 200 and the answer as JSON. Answers carry code 0 on success and code 1 with
 * a message on refusal, and any unknown path outside log/ is refused. A single counter, next,
 * numbers both users and orders, so ids such as U1, PO2 and CO3 share one sequence.
 */
public class PlatformServer {
    /** A request as received: its path and its JSON body. */
    public static class Request {
        public final String path;
        public final Map<String, Object> body;

        Request(String path, Map<String, Object> body) {
            this.path = path;
            this.body = body;
        }

        public String get(String key) {
            Object value = body.get(key);
            return value == null ? null : String.valueOf(value);
        }
    }

    private static class User {
        String uid, name, mobile, password, token;
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    public final List<Request> received = new ArrayList<>();
    /** The init answer; a test may change it before the channel starts. */
    public final JsonObject init;
    /** The popup answer; a test may change it. */
    public final JsonObject popup = new JsonObject();
    /** is_idcard of the users made from now on. */
    public int isIdCard = 1;
    /** 1: pay pages are answered as a QR code. */
    public int qrPay = 0;
    private final List<User> users = new ArrayList<>();
    private final Set<String> paid = new HashSet<>();
    private int next = 1;

    public PlatformServer() throws IOException {
        init = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/init.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        popup.addProperty("is_open", true);
        popup.addProperty("is_close_game", false);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** host:port, for ServerConfig.host. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The test's own call: the order is paid. */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    /** The bodies received on the path, oldest first. */
    public synchronized List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : received) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        @SuppressWarnings("unchecked")
        Map<String, Object> body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(),
                StandardCharsets.UTF_8), Map.class);
        Object answer;
        synchronized (this) {
            Request request = new Request(path, body == null ? new HashMap<String, Object>() : body);
            received.add(request);
            answer = answer(request);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(Request request) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 0);
        switch (request.path) {
            case "sdk/init":
                return init;
            case "popup/show":
                return popup;
            case "user/login-by-token": {
                String token = request.get("token");
                if (token == null || !token.startsWith("rich-")) {
                    return refuse("手机号认证失败");
                }
                String mobile = token.substring("rich-".length());
                User user = find(null, mobile, null);
                if (user == null) {
                    user = newUser(mobile, "");
                    user.mobile = mobile;
                }
                return login(user, false);
            }
            case "user/account-login": {
                String account = request.get("account");
                if (account == null || account.isEmpty()) {
                    return refuse("请输入账号");
                }
                User user = find(account, null, null);
                if (user == null) {
                    String password = request.get("password");
                    // An unknown account is registered on the spot and logged in with registered
                    // set, so its password comes back; with no password given it becomes "pw" plus
                    // the counter, e.g. "pw3" with uid "U3" when next is 3, since the argument is
                    // built before newUser advances next.
                    user = newUser(account, password == null || password.isEmpty() ? "pw" + next : password);
                    return login(user, true);
                }
                if (!user.password.equals(request.get("password"))) {
                    return refuse("密码错误");
                }
                return login(user, false);
            }
            case "user/login": {
                User user = find(null, null, request.get("access_token"));
                return user == null ? refuse("登录已失效，请重新登录") : login(user, false);
            }
            case "pay/init":
                answer.put("order_id", "PO" + next++);
                answer.put("display", qrPay);
                answer.put("url", "http://" + host() + "/pay/page?order=" + answer.get("order_id"));
                answer.put("payChannel", "wxpay");
                return answer;
            case "pay/create-order":
                answer.put("order_id", "CO" + next++);
                answer.put("productId", request.get("goods_id"));
                return answer;
            case "pay/report":
            case "pay/query":
                answer.put("order_id", request.get("order_id"));
                answer.put("pay_status", paid.contains(request.get("order_id")) ? 1 : 0);
                return answer;
            case "ad/order":
                answer.put("order_id", "AD" + next++);
                answer.put("channel", "topon");
                return answer;
            case "event/report":
            case "ad/create-order":
            case "ad/notify":
            case "envelope/claim":
                return answer;
            default:
                return request.path.startsWith("log/") ? answer : refuse("unknown path " + request.path);
        }
    }

    private User find(String name, String mobile, String token) {
        for (User user : users) {
            if (user.name.equals(name) || (mobile != null && mobile.equals(user.mobile))
                    || user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    private User newUser(String name, String password) {
        User user = new User();
        user.uid = "U" + next++;
        user.name = name;
        user.password = password;
        user.token = "AT-" + user.uid + "-" + java.util.UUID.randomUUID().toString().substring(0, 8);
        users.add(user);
        return user;
    }

    /** The login answer; a new account's password goes back so the player can keep it. */
    private Map<String, Object> login(User user, boolean registered) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 0);
        answer.put("uid", user.uid);
        answer.put("name", user.name);
        answer.put("mobile", user.mobile == null ? "" : user.mobile);
        answer.put("access_token", user.token);
        answer.put("oauth_token", "OT-" + user.uid);
        answer.put("is_idcard", isIdCard);
        if (registered) {
            answer.put("password", user.password);
        }
        return answer;
    }

    private static Map<String, Object> refuse(String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 1);
        answer.put("message", message);
        return answer;
    }
}
