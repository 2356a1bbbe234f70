// Stands in for the app's backend (the real server can't be had): bots made by users (with their review status),
// AI-image and moment tasks (queued, then done with images drawn from the request) and chat-history exports.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static stub.server.Req.hash;
import static stub.server.Req.m;

/**
 * Maps request paths to handlers through register, which also wires in the image, moment and
 * export groups; each handler reads its input from Req, finds the calling user, changes the shared
 * Store and answers with maps built by m. Creating or updating a bot runs apply, which rebuilds
 * scenes, tag ids and card prices from the request and seed data, then sets status 1 with a review
 * time review_delay_ms ahead. Image, moment and export requests charge the user first, then store
 * a Work holding a copy of the request parameters and a ready time work_delay_ms after its
 * creation time. Readers show results only once done() holds. Result URLs are named from a hash of
 * the request text, so the same input yields the same names.
 */
final class Works {
    private Works() { }

    // ---- bots made by users ----

    static Map<String, Object> remote(Store st, Store.Bot b) {
        List<Object> scenes = new ArrayList<>();
        for (Store.Scene s : b.scenes) scenes.add(m("scenario_id", s.id, "scenario", s.scenario, "first_message", s.first_message, "sort", s.sort));
        return m("id", b.id, "bot_id", b.id, "name", b.name, "bot_name", b.name, "avatar", st.avatar(b), "avatar_detail", st.avatar(b),
                "cover_image", Bots.url(Bots.cover(st, b)), "card_num", b.cards.size(), "collect_num", b.collect_num, "c_time", Store.time(b.created),
                "u_time", Store.time(b.updated), "category", b.category, "chat_example", b.chat_example, "description", b.description,
                "first_message", b.first_message, "gender", b.gender, "personality", b.personality, "privacy", b.privacy, "scenario_list", scenes,
                "reject_msg", b.reject_msg, "scenario", b.scenario, "status", b.status, "search_tag", b.search_tag, "type", b.type, "user_id", b.creator);
    }

    private static void apply(Store st, Store.Bot b, Req q) throws Fail {
        if (q.s("name").isBlank()) throw new Fail(0, "Please give your character a name");
        b.name = q.s("name").trim();
        b.avatar = q.s("avatar");
        b.gender = q.i("gender");
        b.type = q.i("nsfw");
        b.privacy = q.i("privacy", 1);
        b.chat_example = q.s("chat_example");
        b.scenario = q.s("scenario");
        b.personality = q.has("introduction") ? q.s("introduction") : q.s("personality");
        b.description = q.s("description");
        b.search_tag = q.s("search_tag");
        b.first_message = q.s("first_message");
        b.category = b.class_id = q.i("category");
        b.tags = new ArrayList<>();
        for (String t : b.search_tag.split(","))
            for (JsonElement e : st.seed.getAsJsonArray("tags"))
                if (Store.str(e, "name").equalsIgnoreCase(t.trim())) b.tags.add(e.getAsJsonObject().get("id").getAsInt());
        List<Store.Scene> scenes = new ArrayList<>();
        for (JsonElement e : q.a("scenario_list")) {
            JsonObject o = e.getAsJsonObject();
            Store.Scene s = new Store.Scene();
            int id = o.has("scenario_id") ? o.get("scenario_id").getAsInt() : 0;
            s.id = id > 0 && b.scenes.stream().anyMatch(x -> x.id == id) ? id : st.id();
            s.scenario = Store.str(o, "scenario");
            s.first_message = Store.str(o, "first_message");
            s.sort = o.has("sort") ? o.get("sort").getAsInt() : scenes.size() + 1;
            scenes.add(s);
        }
        if (scenes.isEmpty()) {
            Store.Scene s = new Store.Scene();
            s.id = st.id(); s.scenario = b.scenario; s.first_message = b.first_message; s.sort = 1;
            scenes.add(s);
        }
        b.scenes = scenes;
        JsonArray prices = st.seed.getAsJsonArray("card_prices");
        List<Store.Card> cards = new ArrayList<>();
        JsonArray given = q.a("card_list");
        if (given.size() > st.set("max_card_num")) throw new Fail(0, "At most " + st.set("max_card_num") + " photos");
        for (JsonElement e : given) {
            JsonObject o = e.getAsJsonObject();
            Store.Card c = new Store.Card();
            c.id = o.has("id") && !o.get("id").isJsonNull() && o.get("id").getAsInt() > 0 ? o.get("id").getAsInt() : st.id();
            c.url = Store.str(o, "url");
            c.width = o.has("width") ? o.get("width").getAsInt() : 0;
            c.height = o.has("height") ? o.get("height").getAsInt() : 0;
            JsonObject pr = prices.get(Math.min(cards.size(), prices.size() - 1)).getAsJsonObject();
            c.intimacy = pr.get("intimacy").getAsInt();
            c.point = pr.get("point").getAsInt();
            cards.add(c);
        }
        b.cards = cards;
        b.status = 1;
        b.reject_msg = "";
        b.updated = System.currentTimeMillis();
        b.reviewAt = b.updated + st.set("review_delay_ms");
    }

    private static Store.Bot mine(Req q, int id) throws Fail {
        Store.User u = q.user();
        Store.Bot b = q.st.bots.get(id);
        if (b == null || b.creator != u.id || u.id == 0) throw new Fail(0, "Character not found");
        return b;
    }

    private static final String[] TRAITS = {"warm", "witty", "stubborn", "curious", "loyal", "playful", "calm", "bold", "shy", "dreamy", "sarcastic", "gentle"};
    private static final String[] PLACES = {"at a night market", "on a late train", "in a small café", "at the edge of a lake", "in a crowded library"};

    static Map<String, Object> smartBot(String name, int gender, String description, int turn) {
        int h = hash(name + "|" + description + "|" + turn);
        List<String> traits = new ArrayList<>(List.of(TRAITS));
        Collections.shuffle(traits, new Random(h));
        String a = traits.get(0), b = traits.get(1), c = traits.get(2);
        String words = description.isBlank() ? "" : description.trim().replaceAll("[.!]+$", "");
        String them = gender == 1 ? "him" : gender == 2 ? "her" : "them";
        String personality = a + ", " + b + " and " + c + (words.isEmpty() ? "" : "; " + words.toLowerCase());
        String place = PLACES[(h / 7) % PLACES.length];
        String scenario = "You meet " + name + " " + place + (words.isEmpty() ? "." : ", and you soon learn: " + words + ".");
        String first = "*" + name + " looks up* Oh! Hi there. I didn't expect company " + place + ".";
        return m("name", name, "gender", gender, "personality", personality, "scenario", scenario, "first_msg", first,
                "example_chat", "{{user}}: Who are you?\n" + name + ": Someone " + a + " enough to talk to you. Ask me anything.",
                "description", words.isEmpty() ? name + " is " + personality + "; people find " + them + " hard to forget." : words);
    }

    static void register(Map<String, Req.Handler> r) {
        r.put("user/create_bot", q -> {
            Store.User u = q.user();
            Store.Bot b = new Store.Bot();
            b.id = q.st.id();
            b.creator = u.id;
            apply(q.st, b, q);
            q.st.bots.put(b.id, b);
            return remote(q.st, b);
        });
        r.put("user/update_bot", q -> {
            Store.Bot b = mine(q, q.i("id"));
            apply(q.st, b, q);
            return remote(q.st, b);
        });
        r.put("user/my_bot", q -> {
            Store.User u = q.user();
            List<Store.Bot> l = new ArrayList<>();
            for (Store.Bot b : q.st.bots.values())
                if (b.creator == u.id && (q.i("status", 0) <= 0 || q.i("status") == b.status) && (q.i("privacy") <= 0 || q.i("privacy") == b.privacy)) l.add(0, b);
            List<Object> out = new ArrayList<>();
            for (Store.Bot b : q.slice(l, 20)) out.add(remote(q.st, b));
            return m("role_list", out);
        });
        r.put("user/my_bot_info", q -> {
            Store.Bot b = mine(q, q.i("id"));
            List<Object> l = new ArrayList<>();
            for (Store.Card c : b.cards)
                l.add(m("id", c.id, "img_url", q.st.cardUrl(b, c), "img_detail", c.width + "x" + c.height, "intimacy_value", c.intimacy, "point", c.point,
                        "role_id", b.id, "status", b.status, "c_time", Store.time(b.created), "u_time", Store.time(b.updated)));
            return m("card_list", l);
        });
        r.put("u/del_user_role", q -> {
            int n = 0;
            for (String id : q.s("draft_id_list").split(",")) {
                if (!id.trim().matches("\\d+")) continue;
                Store.Bot b = mine(q, Integer.parseInt(id.trim()));
                q.st.bots.remove(b.id);
                n++;
            }
            if (n == 0) throw new Fail(0, "Nothing to delete");
            return m("num", n);
        });
        r.put("common/bot_card_config", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : q.st.seed.getAsJsonArray("card_prices"))
                l.add(m("intimacy", e.getAsJsonObject().get("intimacy").getAsInt(), "point", e.getAsJsonObject().get("point").getAsInt()));
            return m("max_card_num", q.st.set("max_card_num"), "list", l);
        });
        r.put("task/ai_role_info_cost", q -> m("cost", q.st.price("ai_role_info")));
        r.put("task/role_info_by_ai", q -> {
            Store.User u = q.user();
            String name = q.s("name").trim();
            if (name.isEmpty()) throw new Fail(0, "Please enter a name first");
            q.st.charge(u, q.st.price("ai_role_info"), "AI character details");
            q.st.bump(u, "ai_role");
            return m("role_detail", smartBot(name, q.i("gender"), q.s("description"), q.st.count(u, "ai_role")));
        });
        images(r);
        moments(r);
        exports(r);
    }

    // ---- AI images ----

    private static List<Object> values(JsonObject k) {
        List<Object> l = new ArrayList<>();
        for (JsonElement v : k.getAsJsonArray("values")) l.add(m("name_en", v.getAsString(), "prompt", v.getAsString()));
        return l;
    }

    private static Map<String, Object> keywords(Store st, Store.User u, int turn) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("keywords")) {
            JsonObject k = e.getAsJsonObject();
            List<Object> vs = values(k);
            if (turn > 0) vs = List.of(vs.get(hash(u.id + "|" + turn + "|" + k.get("code").getAsString()) % vs.size()));
            items.add(m("id", k.get("id").getAsInt(), "code", Store.str(k, "code"), "name_en", Store.str(k, "name_en"), "is_mul", 0,
                    "is_require", k.get("is_require").getAsInt(), "max_selected", 1, "value", vs, "nsfw_on", vs, "nsfw_off", vs));
        }
        return m("nsfw_on", items, "nsfw_off", items, "param_list", items);
    }

    private static List<Object> models(Store st, String kind) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonObject("models").getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            List<Object> styles = new ArrayList<>();
            for (JsonElement s : o.getAsJsonArray("styles"))
                styles.add(m("name", s.getAsString(), "value", s.getAsString(), "weight", "1", "image", st.url("style/" + o.get("value").getAsString() + "-" + s.getAsString() + ".png")));
            l.add(m("name", Store.str(o, "name"), "value", Store.str(o, "value"), "weight", Store.str(o, "weight"),
                    "image", st.url("model/" + o.get("value").getAsString() + ".png"), "style_list", styles));
        }
        return l;
    }

    private static Store.Work work(Req q, Store.User u, String kind) {
        Store.Work w = new Store.Work();
        w.id = q.st.id();
        w.user = u.id;
        w.kind = kind;
        w.params = q.p.deepCopy();
        w.ready = w.created + q.st.set("work_delay_ms");
        q.st.works.put(w.id, w);
        return w;
    }

    private static Store.Work owned(Req q, String kind) throws Fail {
        Store.User u = q.user();
        Store.Work w = q.st.works.get(q.i("task_id"));
        if (w == null || w.user != u.id || !w.kind.equals(kind) || w.deleted) throw new Fail(0, "Task not found");
        return w;
    }

    private static final List<String> WORKFLOWS = List.of("text_to_image", "image_to_image", "pure_text_to_image", "pure_image_to_image");

    private static Map<String, Object> genTask(Store.Work w) {
        JsonObject p = w.params;
        Map<String, Object> style = new LinkedHashMap<>();
        JsonElement s = p.get("style");
        if (s != null && s.isJsonObject()) s.getAsJsonObject().entrySet().forEach(e -> style.put(e.getKey(), e.getValue().getAsString()));
        Map<String, Object> option = new LinkedHashMap<>();
        for (String k : p.keySet())
            if (k.startsWith("type_") && p.get(k).isJsonArray()) {
                List<String> vs = new ArrayList<>();
                p.getAsJsonArray(k).forEach(v -> vs.add(v.getAsString()));
                option.put(k, vs);
            }
        int status = w.done() ? 1 : 0;
        // The list's type is the kind of task in the numbering the app's task list reads (0 and 2 typed
        // text); the model tab the task was sent with stays in w.type.
        int kind = Math.max(0, WORKFLOWS.indexOf(Store.str(p, "workflow_type")));
        return m("id", w.id, "status", status, "img", status == 1 ? w.urls.get(0) : "", "type", kind, "num", w.num, "style", 0,
                "detail", m("model", Store.str(p, "model"), "style", style, "gender", p.has("gender") ? p.get("gender").getAsInt() : 2,
                        "age", Store.str(p, "age"), "height", Store.str(p, "height"), "workflow_type", Store.str(p, "workflow_type"),
                        "is_nsfw", Store.str(p, "is_nsfw").isEmpty() ? "0" : Store.str(p, "is_nsfw"), "text_input", Store.str(p, "text_input"), "param", option));
    }

    private static void images(Map<String, Req.Handler> r) {
        r.put("task/get_image_task_param", q -> m("cost", q.st.price("image"),
                "model_list", m("real", models(q.st, "real"), "cartoon", models(q.st, "cartoon")), "param_list", keywords(q.st, null, 0)));
        r.put("task/get_random_param", q -> {
            Store.User u = q.user();
            q.st.bump(u, "random_param");
            return keywords(q.st, u, q.st.count(u, "random_param"));
        });
        r.put("task/post_image_task", q -> {
            Store.User u = q.user();
            if (q.s("model").isBlank()) throw new Fail(0, "Please choose a model");
            StringBuilder prompt = new StringBuilder(q.s("text_input").trim());
            for (String k : q.p.keySet()) if (k.startsWith("type_")) for (JsonElement v : q.a(k)) prompt.append(", ").append(v.getAsString());
            if (prompt.toString().replace(",", "").isBlank()) throw new Fail(0, "Please describe the image or pick some keywords");
            int num = Math.max(1, Math.min(4, q.i("num", 1)));
            q.st.charge(u, q.st.price("image") * num, "AI images");
            Store.Work w = work(q, u, "image");
            if (q.p.has("style") && q.p.get("style").isJsonPrimitive()) {
                try { w.params.add("style", com.google.gson.JsonParser.parseString(q.s("style"))); } catch (Exception ignored) { }
            }
            for (String k : q.p.keySet()) if (k.startsWith("type_")) w.params.add(k, q.a(k));
            if (!q.files.isEmpty()) {
                String key = "up/" + q.st.id() + ".png";
                q.st.files.put(key, (byte[]) q.files.values().iterator().next()[1]);
                w.params.addProperty("face_url", q.st.url(key));
            }
            w.num = num;
            w.type = q.i("type");
            w.text = prompt + " | " + q.s("model") + " | " + w.params.get("style");
            for (int n = 0; n < num; n++) w.urls.add(q.st.url("gen/" + Integer.toHexString(hash(w.text)) + "-" + n + ".png"));
            return m("task_id", w.id, "surplus", u.point);
        });
        r.put("task/get_list", q -> {
            Store.User u = q.user();
            List<Object> l = new ArrayList<>();
            List<Store.Work> ws = new ArrayList<>(q.st.works.values());
            Collections.reverse(ws);
            for (Store.Work w : ws)
                if (w.user == u.id && w.kind.equals("image") && !w.deleted && (!q.has("status") || q.i("status") == (w.done() ? 1 : 0))) l.add(genTask(w));
            return q.slice(l, 20);
        });
        r.put("task/get_detail", q -> {
            Store.Work w = owned(q, "image");
            return m("task_id", w.id, "status", w.done() ? 1 : 0, "num", w.num, "aws_result", w.done() ? w.urls : List.of());
        });
        r.put("task/delete", q -> { owned(q, "image").deleted = true; return null; });
    }

    // ---- moments ----

    private static Map<String, Object> momentCard(Store st, Store.Moment x, int num) {
        Store.Bot b = st.bots.get(x.bot);
        List<Object> chat = new ArrayList<>();
        if (x.chat != null) for (JsonElement e : x.chat) {
            JsonObject o = e.getAsJsonObject();
            chat.add(m("content", Store.str(o, "content"), "id", o.has("id") ? o.get("id").getAsInt() : 0, "qa_type", o.has("qa_type") ? o.get("qa_type").getAsInt() : 1));
        }
        return m("card_id", x.id, "img_url", x.url, "role_id", x.bot, "type", x.type, "role_name", b == null ? "" : b.name, "num", num, "chat_rec", chat, "style", x.style);
    }

    /** The user's album for a bot: moments (type 1) or unlocked cards (type 0) as MomentCard entries, newest first. */
    private static List<Store.Moment> album(Store st, Store.User u, int bot, int type) {
        List<Store.Moment> l = new ArrayList<>();
        for (Store.Bot b : st.bots.values())
            if (bot <= 0 || b.id == bot)
                for (Store.Card c : b.cards)
                    if ((type < 0 || type == 0) && u.cards.contains(c.id)) {
                        Store.Moment x = new Store.Moment();
                        x.id = c.id; x.bot = b.id; x.type = 0; x.url = st.cardUrl(b, c); x.style = "0";
                        l.add(x);
                    }
        for (Store.Moment x : u.moments) if ((bot <= 0 || x.bot == bot) && (type < 0 || type == 1)) l.add(x);
        l.sort(Comparator.comparingInt((Store.Moment x) -> -x.id));
        return l;
    }

    private static void moments(Map<String, Req.Handler> r) {
        r.put("task/moment_image/post", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("role_id"));
            JsonArray chat = q.a("chat_content");
            if (chat.isEmpty()) throw new Fail(0, "Chat with " + b.name + " a little first");
            q.st.charge(u, q.st.price("moment"), "moment with " + b.name);
            Store.Work w = work(q, u, "moment");
            w.params.add("chat_content", chat);
            w.role = b.id;
            w.num = Math.max(1, Math.min(4, q.i("num", 2)));
            StringBuilder text = new StringBuilder();
            for (JsonElement e : chat) text.append(Store.str(e, "content")).append(' ');
            String said = text.toString().trim();
            w.text = b.name + " remembers: \"" + (said.length() > 80 ? said.substring(0, 80) + "..." : said) + "\"";
            for (int n = 0; n < w.num; n++) w.urls.add(q.st.url("gen/moment-" + Integer.toHexString(hash(b.id + said + q.s("style"))) + "-" + n + ".png"));
            return m("surplus", u.point, "task_id", w.id);
        });
        r.put("task/moment_image/get", q -> {
            Store.Work w = owned(q, "moment");
            Store.User u = q.user();
            List<Object> l = new ArrayList<>();
            if (w.done())
                for (Store.Moment x : u.moments)
                    if (x.task == w.id) l.add(m("img_id", x.id, "task_id", w.id, "type", 1, "url", x.url, "whole_url", x.url, "img_detail", x.detail));
            return l;
        });
        r.put("task/moment_image/p/count", q -> {
            Store.User u = q.user();
            List<Integer> ids = new ArrayList<>();
            for (Store.Work w : q.st.works.values()) if (w.user == u.id && w.kind.equals("moment") && w.role == q.i("role_id") && !w.done()) ids.add(w.id);
            return m("num", ids.size(), "task_id", ids);
        });
        r.put("u/role_card/my/detail", q -> {
            Store.User u = q.user();
            List<Store.Moment> l = album(q.st, u, q.i("role_id"), q.i("type", 1));
            List<Object> out = new ArrayList<>();
            for (Store.Moment x : q.slice(l, 10)) out.add(momentCard(q.st, x, l.size()));
            return out;
        });
        r.put("u/role_card/my/list", q -> {
            Store.User u = q.user();
            Map<Integer, List<Store.Moment>> byBot = new LinkedHashMap<>();
            for (Store.Moment x : album(q.st, u, 0, -1)) byBot.computeIfAbsent(x.bot, k -> new ArrayList<>()).add(x);
            List<Object> out = new ArrayList<>();
            for (List<Store.Moment> l : q.slice(new ArrayList<>(byBot.values()), 20)) out.add(momentCard(q.st, l.get(0), l.size()));
            return out;
        });
        r.put("u/moment_card/my/del", q -> {
            Store.User u = q.user();
            if (!u.moments.removeIf(x -> x.id == q.i("card_id"))) throw new Fail(0, "Moment not found");
            return null;
        });
    }

    // ---- chat-history exports ----

    private static Map<String, Object> export(Store st, Store.Work w) {
        Store.Bot b = st.bots.get(w.role);
        int status = w.done() ? 1 : 0;
        return m("id", w.id, "task_id", w.id, "status", status, "result_url", status == 1 ? st.url("export/" + w.id + ".txt") : "",
                "role_id", String.valueOf(w.role), "type", String.valueOf(w.type), "user_id", w.user, "c_time", Store.time(w.created),
                "u_time", Store.time(Math.max(w.created, Math.min(w.ready, System.currentTimeMillis()))), "avatar", b == null ? "" : st.avatar(b),
                "role_name", b == null ? "" : b.name);
    }

    private static void exports(Map<String, Req.Handler> r) {
        r.put("u/download_task/post", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("role_id"));
            List<Store.Msg> conv = q.st.conversation(u, b, -1);
            if (conv.isEmpty()) throw new Fail(0, "There is no chat with " + b.name + " to export");
            int type = q.i("type", 1);
            if (type != 1) conv = conv.subList(Math.max(0, conv.size() - 20), conv.size());
            q.st.charge(u, q.st.price("download_chat"), "chat export with " + b.name);
            Store.Work w = work(q, u, "export");
            w.role = b.id;
            w.type = type;
            String me = u.name.isEmpty() ? "Me" : u.name;
            StringBuilder t = new StringBuilder("Chat with ").append(b.name).append(" (").append(Store.time(w.created)).append(")\n\n");
            for (Store.Msg x : conv) {
                if (x.type == 1) t.append('[').append(Store.time(x.time)).append("] ").append(b.name).append(": [photo] ").append(x.reply).append('\n');
                else t.append('[').append(Store.time(x.time)).append("] ").append(me).append(": ").append(x.question).append('\n')
                        .append('[').append(Store.time(x.time)).append("] ").append(b.name).append(": ").append(x.reply).append('\n');
            }
            w.text = t.toString();
            return m("task_id", w.id);
        });
        r.put("u/download_task/find", q -> export(q.st, owned(q, "export")));
        r.put("u/download_task/list", q -> {
            Store.User u = q.user();
            List<Object> l = new ArrayList<>();
            for (Store.Work w : q.st.works.values()) if (w.user == u.id && w.kind.equals("export")) l.add(0, export(q.st, w));
            return q.slice(l, 20);
        });
    }
}
