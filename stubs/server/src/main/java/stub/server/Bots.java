// Stands in for the app's backend (the real server can't be had): bots (home lists, search, creators, detail,
// cards, scenes, favourites) and the chat history endpoints around the stream.
package stub.server;

import com.google.gson.JsonElement;

import java.util.*;
import java.util.function.Predicate;

import static stub.server.Req.m;

final class Bots {
    private Bots() { }

    static Map<String, Object> url(String u) { return m("url", u); }

    static String tagName(Store st, int id) {
        for (JsonElement e : st.seed.getAsJsonArray("tags")) if (e.getAsJsonObject().get("id").getAsInt() == id) return Store.str(e, "name");
        return "";
    }

    static List<Object> tags(Store st, Store.Bot b) {
        List<Object> l = new ArrayList<>();
        for (int t : b.tags) l.add(m("id", t, "tag_id", t, "tag_name", tagName(st, t)));
        return l;
    }

    static Map<String, Object> creator(Store st, Store.Bot b) {
        Store.User c = st.users.get(b.creator);
        return m("id", b.creator, "name", b.creator == 0 ? "Official" : c == null ? "Creator" : c.name.isEmpty() ? "User " + c.id : c.name);
    }

    static String cover(Store st, Store.Bot b) { return b.cards.isEmpty() ? st.avatar(b) : st.cardUrl(b, b.cards.get(0)); }
    static int intimacy(Store.User u, Store.Bot b) { return u == null ? 0 : u.intimacy.getOrDefault(b.id, 0); }

    static String background(Store st, Store.User u, Store.Bot b) {
        return u != null && u.backgrounds.containsKey(b.id) ? u.backgrounds.get(b.id) : cover(st, b);
    }

    /** Chatbot: the home, search and creator list item. */
    static Map<String, Object> chatbot(Store st, Store.Bot b, Store.User u) {
        return m("id", b.id, "name", b.name, "avatar", url(st.avatar(b)), "avatar_detail", st.avatar(b), "background_img", background(st, u, b),
                "cover_image", url(cover(st, b)), "card_num", b.cards.size(), "collect_num", b.collect_num, "first_message", b.first_message,
                "gender", b.gender, "intimacy_value", intimacy(u, b), "is_collect", u != null && u.collects.contains(b.id), "is_vip", 0,
                "personality", b.personality, "point", b.point, "role_id", b.id, "scenario", b.scenario, "show_id", String.valueOf(b.id),
                "tag_list", tags(st, b), "type", b.type, "user_id", b.creator, "user_info", creator(st, b));
    }

    static int lockedPrice(Store.User u, Store.Bot b) {
        int sum = 0;
        for (Store.Card c : b.cards) if (!u.cards.contains(c.id)) sum += c.point;
        return sum;
    }

    static int unlockAllPrice(Store st, Store.User u, Store.Bot b) {
        return (int) Math.round(lockedPrice(u, b) * st.settings.get("discount").getAsDouble());
    }

    /** BotInfo / BotDetail (bot/detail, bot/cards). */
    static Map<String, Object> detail(Store st, Store.Bot b, Store.User u) {
        var persona = u.personas.get(b.id);
        int unlocked = (int) b.cards.stream().filter(c -> u.cards.contains(c.id)).count();
        return m("id", b.id, "name", b.name, "avatar", url(st.avatar(b)), "background_img", background(st, u, b), "card_num", b.cards.size(),
                "all_card_num", b.cards.size(), "unlock_card_num", unlocked, "unlock_all_need_point", unlockAllPrice(st, u, b),
                "intimacy_value", intimacy(u, b), "collect_num", b.collect_num, "can_get_image", !b.cards.isEmpty(),
                "is_collect", u.collects.contains(b.id) ? 1 : 0, "personality", b.personality, "point", b.point, "scenario", b.scenario,
                "gender", b.gender, "user_info", creator(st, b), "tag_list", tags(st, b),
                "chat_name", persona == null ? u.name : Store.str(persona, "chat_name"),
                "chat_gender", persona == null ? (u.gender == 0 ? 1 : u.gender) : persona.get("chat_gender").getAsInt(),
                "chat_dec", persona == null ? "" : Store.str(persona, "chat_dec"), "chat_model", m("0", "passion", "1", "tale", "2", "dialogue"));
    }

    static Map<String, Object> card(Store st, Store.Bot b, Store.Card c, Store.User u) {
        return m("id", c.id, "card_url", st.cardUrl(b, c), "intimacy_value", c.intimacy, "is_unlock", c.point == 0 || u.cards.contains(c.id), "point", c.point);
    }

    /** NetworkMessage: one exchange (type 0) or a photo card the bot sent (type 1); the bot's first scene is scene 0, as the client keeps it until one is picked. */
    static Map<String, Object> message(Store st, Store.Msg x, Store.User u) {
        Store.Bot b = st.bots.get(x.bot);
        Store.Card c = null;
        if (x.type == 1 && b != null) for (Store.Card k : b.cards) if (k.id == x.card) c = k;
        return m("id", x.id, "type", x.type, "question", x.question, "reply", x.reply, "card_id", x.card, "scenario_id", b != null && x.scene == st.sceneId(b, 0) ? 0 : x.scene,
                "unlock", c == null || c.point == 0 || u.cards.contains(c.id), "point", c == null ? 0 : c.point,
                "intimacy_value", c == null ? intimacy(u, b) : c.intimacy, "surplus", u.point, "c_time", Store.time(x.time));
    }

    static List<Store.Bot> chatted(Store st, Store.User u) {
        Map<Integer, Long> last = new HashMap<>();
        for (Store.Msg x : st.msgs) if (x.user == u.id) last.merge(x.bot, x.time, Math::max);
        List<Store.Bot> l = new ArrayList<>();
        for (int id : last.keySet()) if (st.bots.containsKey(id)) l.add(st.bots.get(id));
        l.sort(Comparator.comparingLong((Store.Bot b) -> -last.get(b.id)).thenComparingInt(b -> -b.id));
        return l;
    }

    static int tasksRunning(Store st, Store.User u) {
        return (int) st.works.values().stream().filter(w -> w.user == u.id && !w.deleted && !w.done()).count();
    }

    static int seen(Store.User u, Store.Bot b) { return u.counters.getOrDefault("seen:" + b.id, 0); }
    static void see(Store st, Store.User u, Store.Bot b) {
        for (Store.Msg x : st.conversation(u, b, -1)) u.counters.merge("seen:" + b.id, x.id, Math::max);
    }

    /** ChattingMsg: a row of the chats tab or of the favourites. */
    static Map<String, Object> chatting(Store st, Store.Bot b, Store.User u) {
        List<Store.Msg> conv = st.conversation(u, b, -1);
        Store.Msg last = conv.isEmpty() ? null : conv.get(conv.size() - 1);
        int unread = (int) conv.stream().filter(x -> x.id > seen(u, b)).count();
        long t = last == null ? b.updated : last.time;
        Map<String, Object> o = chatbot(st, b, u);
        o.put("show_id", b.id);
        o.put("cover_image", url(cover(st, b)));
        o.putAll(m("bot_id", b.id, "last_reply", last == null ? b.first_message : last.type == 1 ? "[Photo]" : last.reply, "unread_num", unread,
                "u_time", Store.time(t), "c_time", Store.time(b.created), "last_reply_time", Store.time(t), "last_reply_time_int", t / 1000,
                "last_chat_id", last == null ? 0 : last.id, "chat_num", conv.size(), "description", b.description, "status", b.status,
                "category", b.category, "chat_example", b.chat_example, "search_tag", b.search_tag));
        return o;
    }

    private static List<Object> list(Store st, Store.User u, Predicate<Store.Bot> keep, Comparator<Store.Bot> order, Req q, int size) {
        List<Store.Bot> l = new ArrayList<>();
        for (Store.Bot b : st.bots.values()) if (st.listed(b, u) && keep.test(b)) l.add(b);
        l.sort(order);
        List<Object> out = new ArrayList<>();
        for (Store.Bot b : q.slice(l, size)) out.add(chatbot(st, b, u));
        return out;
    }

    private static boolean genderOk(Store.User u, Store.Bot b) {
        return u.gender_filter == 3 || u.gender_filter == b.gender || (u.gender_filter == 0 && b.gender != 1 && b.gender != 2);
    }

    private static final Comparator<Store.Bot> POPULAR = Comparator.comparingInt((Store.Bot b) -> -b.collect_num).thenComparingInt(b -> b.id);

    static void register(Map<String, Req.Handler> r) {
        r.put("bot/role_class", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : q.st.seed.getAsJsonArray("classes")) l.add(m("id", e.getAsJsonObject().get("id").getAsInt(), "role_name", Store.str(e, "name")));
            return l;
        });
        r.put("bot/get_class_bot_list_v3", q -> {
            Store.User u = q.user();
            int rid = q.i("r_id", 0);
            Comparator<Store.Bot> order = q.i("condition") == 1 ? Comparator.comparingLong((Store.Bot b) -> -b.created).thenComparingInt(b -> -b.id) : POPULAR;
            return m("list", list(q.st, u, b -> (rid == 0 || b.class_id == rid) && genderOk(u, b), order, q, 20));
        });
        r.put("bot/list", q -> {
            Store.User u = q.user();
            Set<Store.Bot> talked = new HashSet<>(chatted(q.st, u));
            return m("list", list(q.st, u, b -> !u.collects.contains(b.id) && !talked.contains(b) && genderOk(u, b),
                    Comparator.comparingInt(b -> Req.hash(u.id + "/" + b.id)), q, 10));
        });
        r.put("bot/search", q -> {
            Store.User u = q.user();
            String k = q.s("keyword").trim().toLowerCase();
            if (k.isEmpty()) return m("list", List.of());
            if (q.page() == 1) q.st.searches.merge(k, 1, Integer::sum);
            return m("list", list(q.st, u, b -> (b.name + " " + b.personality + " " + b.search_tag + " " + b.tags.stream().map(t -> tagName(q.st, t)).toList())
                    .toLowerCase().contains(k), POPULAR, q, 20));
        });
        r.put("bot/hot_search", q -> {
            Map<String, Integer> counts = new HashMap<>();
            for (JsonElement e : q.st.seed.getAsJsonArray("hot_search")) counts.put(e.getAsString(), 0);
            q.st.searches.forEach((k, v) -> counts.merge(k, v, Integer::sum));
            List<String> l = new ArrayList<>(counts.keySet());
            l.sort(Comparator.comparingInt((String k) -> -counts.get(k)).thenComparing(k -> k));
            return m("list", l.subList(0, Math.min(8, l.size())));
        });
        r.put("bot/get_tag_role_list", q -> {
            Store.User u = q.user();
            int tag = q.i("tag_list");
            return m("list", list(q.st, u, b -> b.tags.contains(tag), POPULAR, q, 20));
        });
        r.put("user/author_page", q -> {
            Store.User u = q.user();
            int id = q.i("user_id");
            Store.User c = q.st.users.get(id);
            if (id != 0 && c == null) throw new Fail(0, "Creator not found");
            List<Object> l = list(q.st, u, b -> b.creator == id, Comparator.comparingLong((Store.Bot b) -> -b.created), q, 10);
            int count = (int) q.st.bots.values().stream().filter(b -> b.creator == id && q.st.listed(b, u)).count();
            return m("role_list", l, "user_info", m("head_img", c == null ? "" : c.head_img, "name", c == null ? "Official" : c.name, "bot_count", count));
        });
        r.put("bot/detail", q -> detail(q.st, q.st.bot(q.i("bot_id")), q.user()));
        r.put("bot/cards", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            List<Object> cards = new ArrayList<>();
            for (Store.Card c : q.slice(b.cards, 10)) cards.add(card(q.st, b, c, u));
            return m("bot_info", detail(q.st, b, u), "card_list", cards);
        });
        r.put("bot/enter", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            see(q.st, u, b);
            int free = q.st.freeLeft(u, b.id);
            return m("Free_num", free, "free_num", free, "intimacy_value", intimacy(u, b), "chat_num", q.st.conversation(u, b, -1).size(), "is_vip", u.vip ? 1 : 0);
        });
        r.put("bot/all_card_price", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            int price = unlockAllPrice(q.st, u, b);
            return m("price", price, "unlock_all_price", price, "unlock_all_old_price", lockedPrice(u, b), "discount", q.st.settings.get("discount").getAsDouble(),
                    "all_card_num", b.cards.size(), "unlock_card_num", (int) b.cards.stream().filter(c -> u.cards.contains(c.id)).count());
        });
        r.put("bot/buy_all_card", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            if (lockedPrice(u, b) == 0) throw new Fail(0, "All cards are already unlocked");
            q.st.charge(u, unlockAllPrice(q.st, u, b), "all cards of " + b.name);
            for (Store.Card c : b.cards) u.cards.add(c.id);
            return m("surplus", u.point);
        });
        r.put("bot/buy_card", q -> {
            Store.User u = q.user();
            int id = q.i("card_id");
            for (Store.Bot b : q.st.bots.values())
                for (Store.Card c : b.cards)
                    if (c.id == id) {
                        if (u.cards.contains(id) || c.point == 0) throw new Fail(0, "This card is already unlocked");
                        q.st.charge(u, c.point, "card of " + b.name);
                        u.cards.add(id);
                        return m("surplus", u.point);
                    }
            throw new Fail(0, "Card not found");
        });
        r.put("bot/update_card", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            int id = q.i("card_id");
            String found = null;
            if (q.i("type") == 1) {
                for (Store.Moment x : u.moments) if (x.id == id && x.bot == b.id) found = x.url;
            } else {
                for (Store.Card c : b.cards)
                    if (c.id == id) {
                        if (c.point > 0 && !u.cards.contains(id)) throw new Fail(0, "Unlock this card first");
                        found = q.st.cardUrl(b, c);
                    }
            }
            if (found == null) throw new Fail(0, "Card not found");
            u.backgrounds.put(b.id, found);
            return m("background_img", found);
        });
        r.put("u/collect", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            boolean on = !u.collects.remove(b.id);
            if (on) u.collects.add(b.id);
            b.collect_num = Math.max(0, b.collect_num + (on ? 1 : -1));
            return m("is_collect", on ? 1 : 0, "collect_num", b.collect_num);
        });
        r.put("u/my_collect_list", q -> {
            Store.User u = q.user();
            List<Integer> ids = new ArrayList<>(u.collects);
            Collections.reverse(ids);
            List<Object> l = new ArrayList<>();
            for (int id : q.slice(ids, 20)) if (q.st.bots.containsKey(id)) l.add(chatting(q.st, q.st.bots.get(id), u));
            return l;
        });
        chat(r);
    }

    private static void chat(Map<String, Req.Handler> r) {
        r.put("bot/last_chat", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            List<Store.Msg> conv = q.st.conversation(u, b, q.i("scenario_id"));
            int at = conv.size() - 1;
            while (at >= 0 && conv.get(at).type != 0) at--;
            List<Object> after = new ArrayList<>();
            for (int n = at + 1; n < conv.size(); n++) after.add(message(q.st, conv.get(n), u));
            see(q.st, u, b);
            return m("info", at < 0 ? null : message(q.st, conv.get(at), u), "message_list", after, "can_get_image", !b.cards.isEmpty(),
                    "free_num", q.st.freeLeft(u, b.id), "intimacy_value", intimacy(u, b), "surplus", u.point);
        });
        r.put("u/my_chat_history_list", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            int lastId = q.i("last_id", 0), size = q.size(10);
            List<Store.Msg> conv = q.st.conversation(u, b, q.i("scenario_id"));
            Collections.reverse(conv);
            List<Object> l = new ArrayList<>();
            for (Store.Msg x : conv) if ((lastId <= 0 || x.id < lastId) && l.size() < size) l.add(message(q.st, x, u));
            see(q.st, u, b);
            return l;
        });
        r.put("u/bot_new_message_num", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            List<Store.Msg> conv = q.st.conversation(u, b, q.i("scenario_id"));
            int chat = q.i("chat_id");
            if (conv.stream().noneMatch(x -> x.id == chat)) return m("num", 0);
            return m("num", (int) conv.stream().filter(x -> x.id > chat).count());
        });
        r.put("u/chatting_list", q -> {
            Store.User u = q.user();
            List<Object> l = new ArrayList<>();
            for (Store.Bot b : q.slice(chatted(q.st, u), 20)) l.add(chatting(q.st, b, u));
            return l;
        });
        r.put("bot/get_chat_image", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            if (b.cards.isEmpty()) throw new Fail(0, b.name + " has no photos yet");
            int sid = q.st.sceneId(b, q.i("scenario_id"));
            Set<Integer> sent = new HashSet<>();
            for (Store.Msg x : q.st.conversation(u, b, sid)) if (x.type == 1) sent.add(x.card);
            Store.Card pick = null;
            for (Store.Card c : b.cards) if (pick == null && !sent.contains(c.id) && c.intimacy <= intimacy(u, b)) pick = c;
            for (Store.Card c : b.cards) if (pick == null && !sent.contains(c.id)) pick = c;
            if (pick == null) pick = b.cards.get(q.st.conversation(u, b, sid).size() % b.cards.size());
            Store.Msg x = Chat.save(q.st, u, b, sid, 1, "", q.st.cardUrl(b, pick));
            x.card = pick.id;
            return message(q.st, x, u);
        });
        r.put("bot/get_scenario_list", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            List<Object> l = new ArrayList<>();
            int n = 0;
            for (Store.Scene s : b.scenes)
                l.add(m("id", s.id, "role_id", String.valueOf(b.id), "scenario", s.scenario, "first_message", s.first_message,
                        "is_unlock", q.st.sceneOpen(u, s), "point", s.point, "sort", s.sort == 0 ? ++n : s.sort, "type", s.point > 0 ? 1 : 0));
            return m("scenario_list", l);
        });
        r.put("u/unlock_role_scenario", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            Store.Scene s = null;
            for (Store.Scene x : b.scenes) if (x.id == q.i("scenario_id")) s = x;
            if (s == null) throw new Fail(0, "Scene not found");
            if (!q.st.sceneOpen(u, s)) {
                q.st.charge(u, s.point, "scene of " + b.name);
                u.scenes.add(s.id);
            }
            return m("surplus", u.point, "scenario_id", s.id);
        });
        r.put("bot/del_all_chat", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            List<Store.Msg> conv = q.st.conversation(u, b, q.i("scenario_id"));
            q.st.msgs.removeAll(conv);
            return m("num", conv.size());
        });
        r.put("bot/del_one_chat", q -> {
            Store.Msg x = own(q);
            q.st.msgs.remove(x);
            return m("id", x.id);
        });
        r.put("u/edit_one_chat", q -> {
            Store.Msg x = own(q);
            String text = q.has("reply") ? q.s("reply") : q.has("content") ? q.s("content") : q.s("answer");
            if (text.isBlank()) throw new Fail(0, "The message is empty");
            x.reply = text;
            return m("id", x.id, "reply", x.reply);
        });
        r.put("u/set_chat_info", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            var o = new com.google.gson.JsonObject();
            o.addProperty("chat_name", q.s("chat_name").trim());
            o.addProperty("chat_dec", q.s("chat_dec").trim());
            o.addProperty("chat_gender", q.i("chat_gender", 1));
            u.personas.put(b.id, o);
            return detail(q.st, b, u);
        });
        r.put("bot/del_one", q -> {
            Store.User u = q.user();
            Store.Bot b = q.st.bot(q.i("bot_id"));
            List<Store.Msg> conv = q.st.conversation(u, b, -1);
            q.st.msgs.removeAll(conv);
            return m("num", conv.size());
        });
    }

    private static Store.Msg own(Req q) throws Fail {
        Store.User u = q.user();
        for (Store.Msg x : q.st.msgs) if (x.id == q.i("id") && x.user == u.id && (!q.has("bot_id") || x.bot == q.i("bot_id"))) return x;
        throw new Fail(0, "Message not found");
    }
}
