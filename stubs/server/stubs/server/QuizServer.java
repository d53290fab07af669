// Stand-in for the quiz game's own server: a small in-memory HTTP server (JDK com.sun.net.httpserver)
// that answers the app's form posts with JSON. It loads categories, subcategories, questions, the
// daily quiz, contests and the system configuration from a seed file (stubs/server/seed.json, or the
// path in the system property "quiz.seed"), and keeps users, tokens, coins, transactions, scores,
// statistics, last plays, reports, spin counts and contest scores in memory. Every answer is computed
// from the seed and from what was sent; leaderboards are computed from the scores sent to it.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONObject;

public final class QuizServer {
    private static final List<String> ACTIONS = List.of("get_system_configurations", "user_login",
            "get_user_by_id", "set_user_coin", "get_transactions", "set_daily_quiz_played", "get_categories",
            "unlock_category", "get_subcategories", "get_last_play", "set_last_play", "set_users_statistics",
            "set_monthly_leaderboard", "get_questions_by_category", "get_questions_by_subcategory",
            "get_questions_by_type", "get_daily_quiz", "get_questions_by_contest", "report_question",
            "update_spin_count", "get_datewise_leaderboard", "get_monthly_leaderboard",
            "get_global_leaderboard", "get_contest_leaderboard", "get_contests", "contest_update_score",
            "get_battle_questions");
    private static final List<String> CONFIG_KEYS = List.of("unity_game_id", "unity_rewards_id",
            "fb_rewards_id", "admob_rewards_id", "app_open_id", "ads_type", "reward_coins", "max_spin_count",
            "more_spin_coins", "quick_answer", "battle_winner_coins", "e_mode", "lang_mode");
    private static final List<String> QUESTION_KEYS = List.of("id", "question", "image", "optiona", "optionb",
            "optionc", "optiond", "optione", "answer", "note", "category");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A failed request: answered as {error: true, message, login}. */
    private static final class Failure extends RuntimeException {
        final boolean login;
        Failure(String message, boolean login) { super(message); this.login = login; }
        Failure(String message) { this(message, false); }
    }

    private static final class User {
        String id, name, email, password, profile = "";
        int coins, answered, correct, spins;
        LocalDate spinDay, dailyPlayedDay;
        final List<JSONObject> transactions = new ArrayList<>();
        final Set<String> purchased = new HashSet<>();
        final Map<String, Play> plays = new HashMap<>(); // "category/subcategory" -> last play
    }

    private record Play(String category, String subcategory, int total, int limit, String status, long seq) {}

    /** A contest from the seed, its day offsets turned into dates when the server started. */
    private record Contest(JSONObject seed, String id, LocalDate start, LocalDate end) {}

    /** A score sent by a user; contest is null for the general (daily/monthly/global) boards. */
    private record Score(String user, int score, LocalDate date, String contest) {}

    private final HttpServer http;
    private final JSONObject config;
    private final List<JSONObject> categories, subcategories, questions;
    private final List<String> dailyQuiz = new ArrayList<>();
    private final List<Contest> contests = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>(), byEmail = new HashMap<>(), byToken = new HashMap<>();
    private final List<Score> scores = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long playSequence;

    private QuizServer(int port, JSONObject seed) throws IOException {
        config = seed.optJSONObject("config") == null ? new JSONObject() : seed.optJSONObject("config");
        categories = objects(seed.optJSONArray("categories"));
        subcategories = objects(seed.optJSONArray("subcategories"));
        questions = objects(seed.optJSONArray("questions"));
        JSONArray daily = seed.optJSONArray("daily_quiz");
        for (int i = 0; daily != null && i < daily.length(); i++) dailyQuiz.add(daily.optString(i));
        LocalDate today = LocalDate.now();
        for (JSONObject c : objects(seed.optJSONArray("contests")))
            contests.add(new Contest(c, c.optString("id"), today.plusDays(c.optInt("start")), today.plusDays(c.optInt("end"))));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0 = a free one) with the seed from -Dquiz.seed or stubs/server/seed.json. */
    public static QuizServer start(int port) throws IOException {
        return start(port, System.getProperty("quiz.seed", "stubs/server/seed.json"));
    }

    public static QuizServer start(int port, String seedPath) throws IOException {
        String text = Files.readString(Path.of(seedPath));
        JSONObject seed;
        try {
            seed = new JSONObject(text);
        } catch (Exception e) {
            throw new IOException("Bad seed " + seedPath + ": " + e.getMessage(), e);
        }
        return new QuizServer(port, seed);
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/api"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        QuizServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Quiz server at " + server.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        JSONObject out;
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            out = answer(p, ex.getRequestHeaders().getFirst("Authorization"));
        } catch (Failure f) {
            out = fail(f.getMessage(), f.login);
        } catch (RuntimeException e) {
            out = fail("Server error: " + e, false);
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private synchronized JSONObject answer(Map<String, String> p, String authorization) {
        String action = ACTIONS.stream().filter(a -> "1".equals(p.get(a))).findFirst().orElse(null);
        if (action == null) throw new Failure("Unknown action");
        if (action.equals("get_system_configurations")) return systemConfig();
        if (action.equals("user_login")) return login(p);
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
        User me = byToken.get(token);
        if (me == null) throw new Failure("Unauthorized access: please log in again", true);
        LocalDate today = LocalDate.now();
        return switch (action) {
            case "get_user_by_id" -> ok("User details", userDetails(user(p.getOrDefault("id", me.id))));
            case "set_user_coin" -> setCoins(me, p);
            case "get_transactions" -> transactions(me);
            case "set_daily_quiz_played" -> {
                me.dailyPlayedDay = today;
                yield ok("Daily quiz marked as played", obj("date", today.toString()));
            }
            case "get_categories" -> categoryList(me);
            case "unlock_category" -> {
                String id = category(p.get("category")).optString("id");
                me.purchased.add(id);
                yield ok("Category unlocked", obj("category", id, "is_purchased", "1"));
            }
            case "get_subcategories" -> subcategoryList(me, p.getOrDefault("category", ""));
            case "get_last_play" -> lastPlays(me);
            case "set_last_play" -> setLastPlay(me, p);
            case "set_users_statistics" -> {
                me.answered += num(p, "questions_answered", 0);
                me.correct += num(p, "correct_answers", 0);
                yield ok("Statistics updated", obj("questions_answered", s(me.answered), "correct_answers", s(me.correct)));
            }
            case "set_monthly_leaderboard" -> {
                scores.add(new Score(me.id, num(p, "score", 0), today, null));
                YearMonth month = YearMonth.from(today);
                int total = totals(sc -> sc.contest() == null && YearMonth.from(sc.date()).equals(month)).getOrDefault(me.id, 0);
                yield ok("Score saved", obj("score", s(total)));
            }
            case "get_questions_by_category" -> questionsFrom(required(p, "category"), "0", num(p, "limit", 0));
            case "get_questions_by_subcategory" -> questionsFrom(null, required(p, "subcategory"), num(p, "limit", 0));
            case "get_questions_by_type" -> questionsByType(p.getOrDefault("type", "1"), num(p, "limit", 10));
            case "get_daily_quiz" -> {
                if (today.equals(me.dailyPlayedDay)) throw new Failure("Daily quiz played");
                List<JSONObject> list = new ArrayList<>();
                for (String id : dailyQuiz)
                    questions.stream().filter(q -> q.optString("id").equals(id)).findFirst().ifPresent(list::add);
                if (list.isEmpty()) throw new Failure("No daily quiz today");
                yield ok("Daily quiz", questionArray(list));
            }
            case "get_questions_by_contest" ->
                    ok("Contest questions", questionArray(objects(contest(p.get("contest_id")).seed().optJSONArray("questions"))));
            case "report_question" -> {
                String id = required(p, "question_id");
                reports.add(obj("question_id", id, "user_id", me.id, "message", p.getOrDefault("message", ""),
                        "date", LocalDateTime.now().format(STAMP)));
                yield ok("Report submitted", obj("question_id", id));
            }
            case "update_spin_count" -> {
                me.spins = spinsToday(me) + 1;
                me.spinDay = today;
                yield ok("Spin count updated", obj("spin_count", s(me.spins)));
            }
            case "get_datewise_leaderboard" -> {
                LocalDate from = date(p, "from", today), to = date(p, "to", today);
                yield board(sc -> sc.contest() == null && !sc.date().isBefore(from) && !sc.date().isAfter(to), p, me);
            }
            case "get_monthly_leaderboard" -> {
                YearMonth month = YearMonth.from(date(p, "date", today));
                yield board(sc -> sc.contest() == null && YearMonth.from(sc.date()).equals(month), p, me);
            }
            case "get_global_leaderboard" -> board(sc -> sc.contest() == null, p, me);
            case "get_contest_leaderboard" -> {
                String id = contest(p.get("contest_id")).id();
                yield board(sc -> id.equals(sc.contest()), p, me);
            }
            case "get_contests" -> contestList(today);
            case "contest_update_score" -> {
                String id = contest(p.get("contest_id")).id();
                scores.add(new Score(me.id, num(p, "score", 0), today, id));
                int total = totals(sc -> id.equals(sc.contest())).getOrDefault(me.id, 0);
                yield ok("Contest score saved", obj("contest_id", id, "score", s(total)));
            }
            case "get_battle_questions" -> {
                List<JSONObject> pool = new ArrayList<>(questions.stream().filter(q -> type(q).equals("1")).toList());
                Collections.shuffle(pool, new Random(p.getOrDefault("match_id", "").hashCode()));
                int limit = Math.max(0, num(p, "limit", 10));
                yield ok("Battle questions", questionArray(pool.subList(0, Math.min(pool.size(), limit))));
            }
            default -> throw new Failure("Unknown action");
        };
    }

    // ---- Actions ----

    private JSONObject systemConfig() {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : CONFIG_KEYS) data.put(key, config.optString(key, ""));
        return ok("System configurations", new JSONObject(data));
    }

    private JSONObject login(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim(), password = p.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) throw new Failure("Email and password are required");
        String key = email.toLowerCase(Locale.ROOT);
        User u = byEmail.get(key);
        if (u == null) {
            u = new User();
            u.id = s(users.size() + 1);
            u.email = email;
            u.password = password;
            u.name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            users.put(u.id, u);
            byEmail.put(key, u);
            addTransaction(u, num(config.optString("welcome_coins", "0"), "welcome_coins"), "Welcome Bonus", "welcome", "0");
        } else if (!u.password.equals(password)) {
            throw new Failure("Wrong password");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        byToken.put(token.toString(), u);
        return ok("Successfully logged in", obj("user_id", u.id, "name", u.name, "email", u.email,
                "profile", u.profile, "token", token.toString(), "coins", s(u.coins)));
    }

    private JSONObject userDetails(User u) {
        Map<String, Integer> totals = totals(sc -> sc.contest() == null);
        int rank = ranking(totals).indexOf(u.id) + 1; // 0 when the user has no score
        return obj("user_id", u.id, "name", u.name, "email", u.email, "profile", u.profile, "coins", s(u.coins),
                "score", s(totals.getOrDefault(u.id, 0)), "rank", s(rank), "spin_count", s(spinsToday(u)));
    }

    private JSONObject setCoins(User me, Map<String, String> p) {
        String coins = required(p, "coins");
        addTransaction(me, num(coins.startsWith("+") ? coins.substring(1) : coins, "coins"),
                p.getOrDefault("title", ""), p.getOrDefault("type", ""), p.getOrDefault("status", "0"));
        return ok("Coins updated", obj("coins", s(me.coins)));
    }

    private void addTransaction(User u, int coins, String title, String type, String status) {
        u.coins += coins;
        u.transactions.add(obj("coins", s(coins), "title", title, "type", type, "status", status,
                "date", LocalDateTime.now().format(STAMP)));
    }

    private JSONObject transactions(User me) {
        List<JSONObject> newestFirst = new ArrayList<>(me.transactions);
        Collections.reverse(newestFirst);
        int earned = 0, spent = 0;
        for (JSONObject t : newestFirst) {
            int amount = Math.abs(t.optInt("coins"));
            if (t.optString("status").equals("1")) spent += amount; else earned += amount;
        }
        return ok("Transactions", new JSONArray(newestFirst),
                "total_earned", s(earned), "total_spent", s(spent), "coins", s(me.coins));
    }

    private JSONObject categoryList(User me) {
        JSONArray data = new JSONArray();
        for (JSONObject c : categories) {
            String id = c.optString("id");
            data.put(obj("id", id, "name", c.optString("name"), "image", "",
                    "no_of_que", s(questions.stream().filter(q -> id.equals(q.optString("category"))).count()),
                    "no_of_subcategory", s(subcategories.stream().filter(sc -> id.equals(sc.optString("category"))).count()),
                    "played", played(me, id, "0"), "category_type", c.optString("category_type", "0"),
                    "is_purchased", me.purchased.contains(id) ? "1" : "0"));
        }
        return ok("Categories", data);
    }

    private JSONObject subcategoryList(User me, String category) {
        JSONArray data = new JSONArray();
        for (JSONObject sc : subcategories) {
            String id = sc.optString("id");
            if (!sc.optString("category").equals(category)) continue;
            data.put(obj("id", id, "name", sc.optString("name"), "image", "",
                    "no_of_que", s(questions.stream().filter(q -> id.equals(q.optString("subcategory"))).count()),
                    "played", played(me, category, id)));
        }
        if (data.length() == 0) throw new Failure("No subcategories");
        return ok("Subcategories", data);
    }

    private static String played(User me, String category, String subcategory) {
        Play play = me.plays.get(category + "/" + subcategory);
        return play == null ? "0" : s(play.limit());
    }

    private JSONObject setLastPlay(User me, Map<String, String> p) {
        String category = category(p.get("category_id")).optString("id");
        String sub = p.getOrDefault("subcategory", "").isEmpty() ? "0" : p.get("subcategory");
        if (!sub.equals("0")) subcategory(sub);
        Play play = new Play(category, sub, num(p, "total_question", 0), num(p, "limit", 0),
                p.getOrDefault("status", "0"), ++playSequence);
        me.plays.put(category + "/" + sub, play);
        return ok("Last play saved", lastPlayJson(play));
    }

    private JSONObject lastPlays(User me) {
        List<Play> open = new ArrayList<>(me.plays.values().stream()
                .filter(pl -> pl.status().equals("0") && pl.limit() < pl.total()).toList());
        open.sort(Comparator.comparingLong(Play::seq).reversed());
        JSONArray data = new JSONArray();
        for (Play pl : open) data.put(lastPlayJson(pl));
        return ok(open.isEmpty() ? "No unfinished quizzes" : "Unfinished quizzes", data);
    }

    private JSONObject lastPlayJson(Play play) {
        boolean noSub = play.subcategory().equals("0");
        return obj("cate_id", play.category(), "subcategory_id", play.subcategory(), "last_limit", s(play.limit()),
                "cate_name", category(play.category()).optString("name"),
                "subcategory_name", noSub ? "" : subcategory(play.subcategory()).optString("name"),
                "total_question", s(play.total()), "subcategory_image", "", "category_image", "");
    }

    /** A category's own questions (subcategory "0") or a subcategory's, from index `from` on, in seed order. */
    private JSONObject questionsFrom(String category, String subcategory, int from) {
        List<JSONObject> list = questions.stream()
                .filter(q -> category == null || category.equals(q.optString("category")))
                .filter(q -> subcategory.equals(q.optString("subcategory", "0"))).toList();
        if (from >= list.size()) throw new Failure("Not enough questions");
        return ok("Questions", questionArray(list.subList(Math.max(0, from), list.size())));
    }

    private JSONObject questionsByType(String type, int limit) {
        List<JSONObject> pool = new ArrayList<>(questions.stream().filter(q -> type(q).equals(type)).toList());
        if (pool.isEmpty() || limit <= 0) throw new Failure("Not enough questions");
        Collections.shuffle(pool, random);
        return ok("Questions", questionArray(pool.subList(0, Math.min(limit, pool.size()))));
    }

    private JSONObject contestList(LocalDate today) {
        JSONArray live = new JSONArray(), upcoming = new JSONArray(), past = new JSONArray();
        for (Contest c : contests) {
            long participants = scores.stream().filter(sc -> c.id().equals(sc.contest())).map(Score::user).distinct().count();
            JSONArray points = c.seed().optJSONArray("points");
            JSONObject json = obj("id", c.id(), "name", c.seed().optString("name"), "image", "",
                    "description", c.seed().optString("description"), "entry", c.seed().optString("entry", "0"),
                    "participants", s(participants), "start_date", c.start().toString(), "end_date", c.end().toString(),
                    "points", points == null ? "[]" : points.toString());
            (today.isBefore(c.start()) ? upcoming : today.isAfter(c.end()) ? past : live).put(json);
        }
        return ok("Contests", obj("live", live, "upcoming", upcoming, "past", past));
    }

    // ---- Leaderboards ----

    private Map<String, Integer> totals(Predicate<Score> in) {
        Map<String, Integer> totals = new HashMap<>();
        for (Score sc : scores) if (in.test(sc)) totals.merge(sc.user(), sc.score(), Integer::sum);
        return totals;
    }

    /** User ids by total score, highest first; ties by user id. */
    private static List<String> ranking(Map<String, Integer> totals) {
        List<String> order = new ArrayList<>(totals.keySet());
        order.sort((a, b) -> totals.get(a).equals(totals.get(b)) ? Long.compare(Long.parseLong(a), Long.parseLong(b))
                : Integer.compare(totals.get(b), totals.get(a)));
        return order;
    }

    private JSONObject board(Predicate<Score> in, Map<String, String> p, User me) {
        Map<String, Integer> totals = totals(in);
        List<String> order = ranking(totals);
        int offset = Math.max(0, num(p, "offset", 0)), limit = Math.max(0, num(p, "limit", order.size()));
        int mine = order.indexOf(me.id);
        JSONArray data = new JSONArray().put(obj("my_rank", mine < 0 ? new JSONObject() : row(order, totals, mine)));
        for (int i = offset; i < order.size() && i - offset < limit; i++) data.put(row(order, totals, i));
        return ok("Leaderboard", data, "total", s(order.size()));
    }

    private JSONObject row(List<String> order, Map<String, Integer> totals, int index) {
        User u = users.get(order.get(index));
        return obj("rank", s(index + 1), "name", u.name, "score", s(totals.get(u.id)), "user_id", u.id, "profile", u.profile);
    }

    // ---- Lookups and helpers ----

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw new Failure("User not found");
        return u;
    }

    private JSONObject category(String id) { return find(categories, id, "Category not found"); }

    private JSONObject subcategory(String id) { return find(subcategories, id, "Subcategory not found"); }

    private Contest contest(String id) {
        return contests.stream().filter(c -> c.id().equals(id)).findFirst().orElseThrow(() -> new Failure("Contest not found"));
    }

    private static JSONObject find(List<JSONObject> list, String id, String missing) {
        return list.stream().filter(o -> o.optString("id").equals(id)).findFirst().orElseThrow(() -> new Failure(missing));
    }

    private int spinsToday(User u) { return LocalDate.now().equals(u.spinDay) ? u.spins : 0; }

    private static String type(JSONObject q) { return q.optString("question_type", "1"); }

    private static JSONArray questionArray(List<JSONObject> list) {
        JSONArray array = new JSONArray();
        for (JSONObject q : list) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : QUESTION_KEYS) out.put(key, q.optString(key, ""));
            out.put("question_type", type(q));
            out.put("subcategory", q.optString("subcategory", "0"));
            array.put(new JSONObject(out));
        }
        return array;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) if (array.optJSONObject(i) != null) list.add(array.optJSONObject(i));
        return list;
    }

    private static String required(Map<String, String> p, String key) {
        String value = p.getOrDefault(key, "").trim();
        if (value.isEmpty()) throw new Failure("Missing " + key);
        return value;
    }

    private static int num(Map<String, String> p, String key, int fallback) {
        String value = p.getOrDefault(key, "").trim();
        return value.isEmpty() ? fallback : num(value, key);
    }

    private static int num(String value, String key) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure("Invalid " + key + ": " + value);
        }
    }

    private static LocalDate date(Map<String, String> p, String key, LocalDate fallback) {
        String value = p.getOrDefault(key, "").trim();
        try {
            return value.isEmpty() ? fallback : LocalDate.parse(value);
        } catch (RuntimeException e) {
            throw new Failure("Invalid " + key + ": " + value);
        }
    }

    private static String s(long n) { return String.valueOf(n); }

    /** A JSON object from key, value pairs, in that order. */
    private static JSONObject obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return new JSONObject(map);
    }

    /** Success: {error: false, message, data} plus any extra top-level key, value pairs. */
    private static JSONObject ok(String message, Object data, Object... extra) {
        Object[] all = Arrays.copyOf(new Object[] {"error", false, "message", message, "data", data}, 6 + extra.length);
        System.arraycopy(extra, 0, all, 6, extra.length);
        return obj(all);
    }

    private static JSONObject fail(String message, boolean login) {
        return obj("error", true, "message", message, "login", login ? "true" : "false");
    }
}
