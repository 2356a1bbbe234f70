// Stands in for the app's backend (the real server can't be had): the in-memory state, seeded from seed.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;

final class Store {
    static class User {
        int id, point, age = 18, gender, nsfw, gender_filter = 3, inviter, signStreak;
        String name = "", email = "", password = "", device = "", token, head_img = "", fcm = "", invite_code, used_code = "", lastSign = "";
        boolean vip, paid, blocked;
        long created = System.currentTimeMillis();
        Set<Integer> collects = new LinkedHashSet<>(), cards = new HashSet<>(), scenes = new HashSet<>(), hidden = new HashSet<>(),
                read = new HashSet<>(), deleted = new HashSet<>();
        Map<Integer, Integer> intimacy = new HashMap<>(), freeUsed = new HashMap<>();
        Map<Integer, String> backgrounds = new HashMap<>();
        Map<Integer, JsonObject> personas = new HashMap<>();
        Map<String, Integer> counters = new HashMap<>();
        List<Txn> txns = new ArrayList<>();
        List<Moment> moments = new ArrayList<>();
    }

    static class Bot {
        int id, gender, type, class_id, creator, point = 2, collect_num, status = 2, privacy = 1, category;
        String name = "", personality = "", scenario = "", first_message = "", description = "", chat_example = "", search_tag = "",
                avatar, reject_msg = "";
        List<Integer> tags = new ArrayList<>();
        List<Scene> scenes = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        long created = System.currentTimeMillis(), updated = created, reviewAt;
    }

    static class Scene { int id, point, sort; String scenario = "", first_message; }
    static class Card { int id, intimacy, point, width, height; String url; }
    static class Msg { int id, user, bot, scene, type, card, regen; String question = "", reply = ""; long time = System.currentTimeMillis(); }
    static class Txn { int id, type, amount, surplus; String reason; long time = System.currentTimeMillis(); }
    static class Notice { int id, user; String title, content; long time = System.currentTimeMillis(); }
    static class Moment { int id, bot, type, task; String url, detail, style; JsonArray chat; long time = System.currentTimeMillis(); }

    /** A queued job: kind "image" (AI images), "moment" or "export"; done once {@code ready} has passed. */
    static class Work {
        int id, user, role, num, type;
        String kind, text = "";
        JsonObject params = new JsonObject();
        List<String> urls = new ArrayList<>();
        long created = System.currentTimeMillis(), ready;
        boolean settled, deleted;
        boolean done() { return System.currentTimeMillis() >= ready; }
    }

    final JsonObject seed;
    final JsonObject settings;
    String base = "";
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Bot> bots = new LinkedHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<Integer, Work> works = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Set<String> orders = new HashSet<>();
    final Map<Integer, Integer> actJoins = new HashMap<>();
    private int nextId = 10_000;

    Store(JsonObject seed) {
        this.seed = seed;
        settings = seed.getAsJsonObject("settings");
        Gson g = new Gson();
        List<User> us = g.fromJson(seed.get("users"), new TypeToken<List<User>>() {}.getType());
        for (User u : us) { users.put(u.id, u); if (u.token != null) tokens.put(u.token, u.id); }
        List<Bot> bs = g.fromJson(seed.get("bots"), new TypeToken<List<Bot>>() {}.getType());
        for (Bot b : bs) bots.put(b.id, b);
        for (JsonElement n : seed.getAsJsonArray("notices")) {
            Notice x = new Notice();
            x.id = id(); x.title = str(n, "title"); x.content = str(n, "content");
            notices.add(x);
        }
    }

    static Store load() {
        try (var in = Store.class.getResourceAsStream("/seed.json")) {
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    int id() { return ++nextId; }
    int set(String k) { return settings.get(k).getAsInt(); }
    int price(String k) { return seed.getAsJsonObject("prices").get(k).getAsInt(); }
    static String str(JsonElement o, String k) { JsonElement e = o.getAsJsonObject().get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static String today() { return LocalDate.now().toString(); }
    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    String url(String path) { return base + "files/" + path; }
    String avatar(Bot b) { return b.avatar != null && !b.avatar.isEmpty() ? b.avatar : url("avatar/" + b.id + ".png"); }
    String cardUrl(Bot b, Card c) { return c.url != null && !c.url.isEmpty() ? c.url : url("card/" + b.id + "-" + c.id + ".png"); }

    User newUser() {
        User u = new User();
        u.id = id();
        u.invite_code = String.format("%08X", (u.id * 2654435761L) & 0xFFFFFFFFL);
        users.put(u.id, u);
        credit(u, set("new_user_point"), "welcome");
        return u;
    }

    String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        u.token = t;
        return t;
    }

    User byToken(String t) { Integer id = t == null ? null : tokens.get(t); return id == null ? null : users.get(id); }

    /** Takes {@code price} gems, or fails with -1 when the balance is short. */
    void charge(User u, int price, String reason) throws Fail {
        if (price <= 0) return;
        if (u.point < price) throw new Fail(-1, "Not enough gems");
        u.point -= price;
        txn(u, 2, price, reason);
    }

    int credit(User u, int amount, String reason) {
        if (amount <= 0) return 0;
        u.point += amount;
        txn(u, 1, amount, reason);
        return amount;
    }

    private void txn(User u, int type, int amount, String reason) {
        Txn t = new Txn();
        t.id = id(); t.type = type; t.amount = amount; t.surplus = u.point; t.reason = reason;
        u.txns.add(t);
    }

    int count(User u, String key) { return u.counters.getOrDefault(today() + "|" + key, 0); }
    void bump(User u, String key) { u.counters.merge(today() + "|" + key, 1, Integer::sum); }

    void notify(int user, String title, String content) {
        Notice n = new Notice();
        n.id = id(); n.user = user; n.title = title; n.content = content;
        notices.add(n);
    }

    List<Notice> noticesOf(User u) {
        List<Notice> l = new ArrayList<>();
        for (Notice n : notices) if ((n.user == 0 || n.user == u.id) && !u.deleted.contains(n.id) && n.time >= u.created - 86_400_000L * 30) l.add(0, n);
        return l;
    }

    Bot bot(int id) throws Fail {
        Bot b = bots.get(id);
        if (b == null) throw new Fail(0, "Character not found");
        return b;
    }

    /** Public bots: official ones and approved public bots made by users. */
    boolean listed(Bot b, User u) {
        if (b.status != 2 || b.privacy != 1) return false;
        return b.type != 1 || u == null || u.nsfw == 1;
    }

    Scene scene(Bot b, int id) {
        for (Scene s : b.scenes) if (s.id == id) return s;
        return b.scenes.isEmpty() ? null : b.scenes.get(0);
    }

    boolean sceneOpen(User u, Scene s) { return s == null || s.point == 0 || u.scenes.contains(s.id); }

    /** The scene a scenario_id names; 0 or an unknown id means the bot's first scene. */
    int sceneId(Bot b, int given) { Scene s = scene(b, given); return s == null ? 0 : s.id; }

    /** Messages of one conversation, oldest first; scene -1 takes every scene. */
    List<Msg> conversation(User u, Bot b, int scene) {
        int sid = scene < 0 ? -1 : sceneId(b, scene);
        List<Msg> l = new ArrayList<>();
        for (Msg m : msgs) if (m.user == u.id && m.bot == b.id && (sid < 0 || m.scene == sid)) l.add(m);
        return l;
    }

    int freeLeft(User u, int bot) { return u.vip ? 0 : Math.max(0, set("free_chats") - u.freeUsed.getOrDefault(bot, 0)); }

    /** Moves due jobs and reviews forward: moments go into the album, created bots are approved or rejected. */
    void settle() {
        for (Work w : works.values()) {
            if (w.settled || !w.done()) continue;
            w.settled = true;
            User u = users.get(w.user);
            if (u == null) continue;
            if (w.kind.equals("moment")) {
                for (String url : w.urls) {
                    Moment m = new Moment();
                    m.id = id(); m.bot = w.role; m.type = 1; m.task = w.id; m.url = url; m.detail = w.text;
                    m.style = w.params.has("style") ? w.params.get("style").getAsString() : "0";
                    m.chat = w.params.has("chat_content") && w.params.get("chat_content").isJsonArray() ? w.params.getAsJsonArray("chat_content") : new JsonArray();
                    u.moments.add(m);
                }
            } else if (w.kind.equals("image")) {
                notify(u.id, "Images ready", "Your " + w.num + " AI image(s) are ready in the task center.");
            }
        }
        for (Bot b : bots.values()) {
            if (b.status != 1 || System.currentTimeMillis() < b.reviewAt) continue;
            List<String> missing = new ArrayList<>();
            if (b.name.isBlank()) missing.add("a name");
            if (b.avatar == null || !b.avatar.startsWith("http")) missing.add("an avatar");
            if (b.first_message.isBlank() && b.scenes.stream().allMatch(s -> s.first_message == null || s.first_message.isBlank())) missing.add("a first message");
            b.status = missing.isEmpty() ? 2 : 3;
            b.reject_msg = missing.isEmpty() ? "" : "Please add " + String.join(", ", missing) + ".";
            notify(b.creator, "Character review", "\"" + b.name + "\" was " + (missing.isEmpty() ? "approved." : "rejected: " + b.reject_msg));
        }
    }
}
