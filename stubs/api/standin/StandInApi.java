/*
 * Stand-in for the app's PHP API (a game's server with sign-in and payments, not to be had here).
 * It keeps everything in memory, answers from what the requests say and from stubs/api/seed.json
 * (games, declared results, message texts and limits, UPI payee, the QR image it serves, apk
 * version, commission rate), and settles no bets: winnings come from the seed or a test's call.
 * Payments are unpaid unless a test's own call marks an order paid. Listens on 127.0.0.1 only;
 * main() starts it by hand.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StandInApi {
    private final HttpServer server;
    private final JsonObject seed;
    private final List<Map<String, String>> players = new ArrayList<>();
    private final Map<String, Integer> winnings = new LinkedHashMap<>();
    private final List<Map<String, String>> history = new ArrayList<>();
    private final List<Map<String, String>> bets = new ArrayList<>();
    private final List<Map<String, String>> results = new ArrayList<>();
    private final Map<String, Boolean> orders = new LinkedHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private String apkVersion;

    public StandInApi(int port) throws IOException {
        seed = new Gson().fromJson(Files.readString(Paths.get("stubs/api/seed.json")), JsonObject.class);
        apkVersion = seed.get("apk_version").getAsString();
        for (JsonElement result : seed.getAsJsonArray("results")) {
            results.add(strings(result.getAsJsonObject()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInApi api = new StandInApi(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API at " + api.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The endpoint files asked for so far, in order. */
    public List<String> calls() {
        return new ArrayList<>(calls);
    }

    public synchronized void setApkVersion(String version) {
        apkVersion = version;
    }

    public synchronized void setShareText(String text) {
        seed.getAsJsonObject("message").addProperty("share_earn", text);
    }

    public synchronized void setWinnings(String playerId, int amount) {
        winnings.put(playerId, amount);
    }

    public synchronized void markPaid(String orderId) {
        orders.put(orderId, true);
    }

    public synchronized Map<String, String> player(String mobile) {
        for (Map<String, String> p : players) {
            if (p.get("p_mobile").equals(mobile)) return p;
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        calls.add(path);
        Map<String, String> form = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        if (path.equals("qr.png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/api/qr.png")));
            return;
        }
        Object reply;
        synchronized (this) {
            reply = answer(path, form);
        }
        send(exchange, reply == null ? 404 : 200, "application/json; charset=utf-8",
                (reply == null ? "{}" : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> f) {
        switch (path) {
            case "register.php": return register(f);
            case "login.php": {
                Map<String, String> p = player(f.get("mobile"));
                if (p == null || !p.get("p_password").equals(f.get("password"))) return of("res", "failure");
                return of("res", "success", "data", List.of(p));
            }
            case "profile_view.php": {
                Map<String, String> p = byId(f.get("user_id"));
                return p == null ? of("result", "fail", "data", List.of()) : of("result", "success", "data", List.of(p));
            }
            case "profile_edit.php": {
                Map<String, String> p = byId(f.get("user_id"));
                if (p == null) return of("result", "fail", "msg", "Player not found");
                p.put("p_f_name", f.get("fname"));
                p.put("p_l_name", f.get("lname"));
                return of("result", "success", "msg", "Profile updated");
            }
            case "change_pwd.php": {
                Map<String, String> p = byId(f.get("user_id"));
                if (p == null) return of("res", "failure");
                p.put("p_password", f.get("pwd"));
                return of("res", "success");
            }
            case "wallet_check.php": {
                Map<String, String> p = byId(f.get("p_id"));
                return p == null ? of("res", "failure") : of("res", "success", "wallet", p.get("wallet"));
            }
            case "wallet_check_withdrawal.php":
                return byId(f.get("p_id")) == null ? of("res", "failure")
                        : of("res", "success", "wallet", String.valueOf(winnings.getOrDefault(f.get("p_id"), 0)));
            case "add_money.php":
            case "kolaapi/drict_addmoney_lala.php": return addMoney(f);
            case "withdrawal.php": return withdraw(f);
            case "wallet_history.php": return of("data", rows(f.get("user_id"), false));
            case "add_withdrawal_history.php": return of("data", rows(f.get("user_id"), true));
            case "game.php": return of("result", "success", "data", games());
            case "setting.php": {
                Map<String, String> g = game(f.get("game_id"));
                return g == null ? of("result", "fail") : of("result", "success", "data", g.get("setting"));
            }
            case "play_game.php": return play(f.get("data"));
            case "play_game_history.php": return playHistory(f);
            case "latest_result.php": {
                List<Map<String, String>> sorted = sortedResults();
                if (sorted.isEmpty()) return of("status", "fail");
                Map<String, String> r = sorted.get(sorted.size() - 1);
                return of("status", "success", "game", r.get("game"), "result", r.get("result"), "result_time", r.get("result_time"));
            }
            case "home_result.php": {
                Map<String, Map<String, String>> newest = new LinkedHashMap<>();
                for (Map<String, String> r : sortedResults()) newest.put(r.get("game"), r);
                List<Map<String, String>> data = new ArrayList<>();
                for (Map<String, String> r : newest.values()) data.add(of("game", r.get("game"), "result", r.get("result")));
                return of("response", "success", "data", data);
            }
            case "r_history.php": return resultHistory(f.get("year"), f.get("month"));
            case "commssion.php": return commission(f.get("user_id"));
            case "message.php":
                return of("result", "success", "message", List.of(strings(seed.getAsJsonObject("message"))),
                        "news", List.of(strings(seed.getAsJsonObject("news"))));
            case "upi.php": return of("result", "success", "data", List.of(strings(seed.getAsJsonObject("upi"))));
            case "qr_code.php": return of("response", "success", "url", url() + seed.get("qr_url").getAsString());
            case "video.php": return of("result", "success", "video", seed.getAsJsonArray("videos"));
            case "apk_version.php": return of("success", "success", "new_version", apkVersion);
            case "current_time.php":
                return of("date", LocalDate.now().toString(), "time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            case "imp_gateway.php":
            case "h12_gateway.php": return openOrder(f.get("amount"));
            case "h12_status.php":
                return orders.getOrDefault(f.get("order_id"), false) ? of("status", "COMPLETED", "message", "Payment received")
                        : of("status", "PENDING", "message", "Payment not received");
            default: return null;
        }
    }

    private Object register(Map<String, String> f) {
        if (!f.containsKey("f_name")) {
            return of("res", codeTaken(f.get("ref_id")) ? "success" : "failure");
        }
        if (player(f.get("mobile")) != null) return of("res", "Mobile number already registered");
        String id = String.valueOf(players.size() + 1);
        Map<String, String> p = of("player_id", id, "wallet", "0", "p_f_name", f.get("f_name"), "p_l_name", f.get("l_name"),
                "p_mobile", f.get("mobile"), "code", String.valueOf(1000 + players.size() + 1), "parent_id", f.get("ref_idi"),
                "p_password", f.get("pass"));
        players.add(p);
        return of("res", "success", "data", List.of(p));
    }

    private Object addMoney(Map<String, String> f) {
        Map<String, String> p = byId(f.get("p_id"));
        int amount = number(f.get("amount"));
        if (p == null || amount <= 0) return of("result", "fail", "msg", "Money not added");
        p.put("wallet", String.valueOf(number(p.get("wallet")) + amount));
        row(p.get("player_id"), f.get("date"), "Recharge", amount);
        return of("result", "success", "msg", "Money added");
    }

    private Object withdraw(Map<String, String> f) {
        String id = f.get("p_id");
        int amount = number(f.get("amount"));
        int won = winnings.getOrDefault(id, 0);
        if (byId(id) == null || amount <= 0 || amount > won) return of("result", "fail", "msg", "Insufficient winning amount");
        winnings.put(id, won - amount);
        row(id, f.get("date"), "Withdrawal", amount);
        return of("result", "success", "msg", "Withdrawal request sent");
    }

    private Object play(String data) {
        JsonArray array = new Gson().fromJson(data, JsonArray.class);
        if (array.size() == 0) return of("result", "fail", "msg", "No bets");
        int total = 0;
        for (JsonElement bet : array) total += number(bet.getAsJsonObject().get("amount").getAsString());
        Map<String, String> p = byId(array.get(0).getAsJsonObject().get("user_id").getAsString());
        if (p == null || number(p.get("wallet")) < total) return of("result", "fail", "msg", "Insufficient balance");
        p.put("wallet", String.valueOf(number(p.get("wallet")) - total));
        for (JsonElement bet : array) bets.add(strings(bet.getAsJsonObject()));
        row(p.get("player_id"), array.get(0).getAsJsonObject().get("datee").getAsString(), "Play Game", total);
        return of("result", "success", "msg", "Game played");
    }

    private Object playHistory(Map<String, String> f) {
        List<Map<String, String>> data = new ArrayList<>();
        String gameId = f.getOrDefault("g_id", "");
        for (Map<String, String> b : bets) {
            if (!b.get("user_id").equals(f.get("user_id")) || !b.get("datee").equals(f.get("datee"))) continue;
            if (!gameId.isEmpty() && !b.get("game_id").equals(gameId)) continue;
            boolean andar = "Yes".equals(b.get("ah")), bahar = "Yes".equals(b.get("bh"));
            data.add(of("game", game(b.get("game_id")).get("g_name"), "ah", andar ? b.get("number") : "",
                    "bh", bahar ? b.get("number") : "", "no", andar || bahar ? "" : b.get("number"),
                    "amt", b.get("amount"), "win_amt", b.get("win_amount")));
        }
        return of("result", data.isEmpty() ? "fail" : "success", "data", data);
    }

    private Object resultHistory(String year, String month) {
        TreeMap<String, List<Map<String, String>>> byDate = new TreeMap<>();
        for (Map<String, String> r : sortedResults()) {
            if (r.get("date").startsWith(year + "-" + month + "-")) {
                byDate.computeIfAbsent(r.get("date"), d -> new ArrayList<>())
                        .add(of("game", r.get("game"), "result", r.get("result"), "date", r.get("date")));
            }
        }
        return of("status", byDate.isEmpty() ? "0" : "1", "response", new ArrayList<>(byDate.values()));
    }

    private Object commission(String userId) {
        Map<String, String> asker = byId(userId);
        TreeMap<String, Integer> played = new TreeMap<>();
        for (Map<String, String> b : bets) {
            Map<String, String> player = byId(b.get("user_id"));
            if (asker != null && asker.get("code").equals(player.get("parent_id"))) {
                played.merge(b.get("datee"), number(b.get("amount")), Integer::sum);
            }
        }
        int rate = seed.get("commission_rate").getAsInt();
        List<Map<String, String>> data = new ArrayList<>();
        for (Map.Entry<String, Integer> e : played.descendingMap().entrySet()) {
            data.add(of("date", e.getKey(), "ref_play_game_amnt", String.valueOf(e.getValue()),
                    "commission_amnt", String.valueOf(e.getValue() * rate / 100)));
        }
        return of("result", data.isEmpty() ? "fail" : "success", "data", data);
    }

    private Object openOrder(String amountText) {
        int amount = number(amountText);
        if (amount <= 0) return of("status", false, "message", "Invalid amount");
        String orderId = "ORD" + (orders.size() + 1);
        orders.put(orderId, false);
        return of("status", true, "result", of("payment_url", url() + "pay.php?order_id=" + orderId, "orderId", orderId));
    }

    private List<Map<String, String>> rows(String userId, boolean moneyOnly) {
        List<Map<String, String>> data = new ArrayList<>();
        for (Map<String, String> r : history) {
            if (!r.get("user_id").equals(userId)) continue;
            if (moneyOnly && !r.get("description").equals("Recharge") && !r.get("description").equals("Withdrawal")) continue;
            data.add(0, of("date", r.get("date"), "description", r.get("description"), "amount", r.get("amount")));
        }
        return data;
    }

    private void row(String userId, String date, String description, int amount) {
        history.add(of("user_id", userId, "date", date == null ? LocalDate.now().toString() : date,
                "description", description, "amount", String.valueOf(amount)));
    }

    private List<Map<String, String>> games() {
        List<Map<String, String>> games = new ArrayList<>();
        for (JsonElement g : seed.getAsJsonArray("games")) games.add(strings(g.getAsJsonObject()));
        return games;
    }

    private Map<String, String> game(String id) {
        for (Map<String, String> g : games()) {
            if (g.get("g_id").equals(id)) return g;
        }
        return null;
    }

    private List<Map<String, String>> sortedResults() {
        List<Map<String, String>> sorted = new ArrayList<>(results);
        sorted.sort((a, b) -> (a.get("date") + a.get("result_time")).compareTo(b.get("date") + b.get("result_time")));
        return sorted;
    }

    private boolean codeTaken(String code) {
        for (Map<String, String> p : players) {
            if (p.get("code").equals(code)) return true;
        }
        return false;
    }

    private Map<String, String> byId(String id) {
        for (Map<String, String> p : players) {
            if (p.get("player_id").equals(id)) return p;
        }
        return null;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> strings(JsonObject object) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
        return map;
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> of(Object... pairs) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], (V) pairs[i + 1]);
        return map;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
