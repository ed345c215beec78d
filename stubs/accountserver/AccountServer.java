// Stand-in for the account server (dev.api.example), on loopback only: it serves
// /client/user/register.do and /client/user/login.do from the JSON body that ApiClient sends and
// answers ResultBean JSON. Accounts live in memory. Start: java accountserver.AccountServer PORT
package accountserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/client/user/register.do", exchange -> answer(exchange, true));
        server.createContext("/client/user/login.do", exchange -> answer(exchange, false));
        server.start();
    }

    /** The base URL for ApiClient's api.base setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean register) throws IOException {
        JsonObject body = gson.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String username = body != null && body.has("username") ? body.get("username").getAsString() : "";
        String password = body != null && body.has("password") ? body.get("password").getAsString() : "";
        JsonObject result;
        if (username.isEmpty() || password.isEmpty()) {
            result = result(false, "请输入账号和密码");
        } else if (register) {
            result = accounts.putIfAbsent(username, password) == null
                    ? result(true, "注册成功") : result(false, "该账号已被注册");
        } else {
            result = password.equals(accounts.get(username))
                    ? result(true, "登录成功") : result(false, "账号或密码错误");
        }
        byte[] bytes = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static JsonObject result(boolean success, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("issucc", success);
        result.addProperty("code", success ? "0" : "1");
        result.addProperty("msg", msg);
        return result;
    }

    public static void main(String[] args) throws IOException {
        AccountServer server = new AccountServer(Integer.parseInt(args[0]));
        System.out.println("account server at " + server.baseUrl());
    }
}
