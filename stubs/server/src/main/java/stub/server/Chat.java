// Stands in for the app's backend (the real server can't be had): the chat stream (bot/chat_new and
// bot/chat_stream_refresh as text/event-stream) and the replies, composed from the user's message, the bot's
// persona and the scene. Each exchange is saved before the stream closes, so bot/last_chat and the history see it.
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stub.server.Req.hash;
import static stub.server.Req.m;
import static stub.server.Req.pick;

final class Chat {
    private Chat() { }

    private static final Set<String> STOP = Set.of("the", "and", "you", "your", "are", "what", "that", "this", "with", "have", "for", "was",
            "can", "but", "not", "about", "just", "like", "would", "could", "there", "they", "them", "then", "when", "how", "why", "who", "where",
            "from", "will", "been", "into", "does", "did", "really", "very", "some", "much", "tell", "please", "hi", "hello", "hey");
    private static final String[] ACTIONS = {"smiles softly", "leans a little closer", "raises an eyebrow", "laughs quietly", "looks at you for a long moment",
            "tucks a strand of %s hair away", "crosses %s arms, amused", "hums thoughtfully"};
    private static final String[] ASK = {"You want to know about %s? ", "%s? That's quite a question. ", "Hmm, %s... you really are curious. "};
    private static final String[] SAY = {"%s... I like that you told me. ", "So, %s. I've been thinking about that too. ", "%s, huh? Tell me more. "};
    private static final String[] HELLO = {"Hi, %s! ", "There you are, %s. ", "Hello again, %s. "};
    private static final String[] PERSONA = {"You know me: %s, through and through. ", "Since I'm %s, I'll answer honestly. ", "Being %s, I can't help smiling at that. "};
    private static final String[] PLACE = {"Here, with %s around us, it feels like anything could happen.", "Look around: %s. The perfect place for this talk.",
            "I'm glad we're here together: %s.", "Just look at it: %s."};

    static Store.Msg save(Store st, Store.User u, Store.Bot b, int scene, int type, String question, String reply) {
        Store.Msg x = new Store.Msg();
        x.id = st.id(); x.user = u.id; x.bot = b.id; x.scene = scene; x.type = type; x.question = question; x.reply = reply;
        st.msgs.add(x);
        return x;
    }

    /** A reply built from the message (greeting/question/statement and its main word), the persona and the scene. */
    static String compose(Store.Bot b, Store.Scene s, String userName, String said, int variant) {
        String text = said.trim();
        int h = hash(b.id + "|" + text + "|" + variant);
        String[] traits = b.personality.split(";")[0].split("\\s*(,| and )\\s*");
        String trait = traits[Math.floorMod(h, traits.length)].trim();
        String place = (s != null && !s.scenario.isBlank() ? s.scenario : b.scenario).replaceAll("[.!]+$", "");
        String lower = text.toLowerCase();
        String topic = "";
        for (String w : lower.split("[^\\p{L}\\p{N}']+")) if (w.length() > 1 && !STOP.contains(w) && w.length() > topic.length()) topic = w;
        boolean hello = lower.matches("^(hi|hello|hey|yo|good (morning|evening|night))\\b.*");
        if (topic.isEmpty() && !hello) topic = text.length() > 24 ? text.substring(0, 24) + "..." : text;
        String name = userName == null || userName.isBlank() ? "stranger" : userName;
        String their = b.gender == 1 ? "his" : b.gender == 2 ? "her" : "their";
        StringBuilder r = new StringBuilder("*").append(b.name).append(' ').append(String.format(pick(ACTIONS, h), their)).append("* ");
        if (hello) r.append(String.format(pick(HELLO, h >> 3), name));
        if (!topic.isEmpty()) r.append(capital(String.format(pick(text.endsWith("?") ? ASK : SAY, h >> 5), topic)));
        r.append(String.format(pick(PERSONA, h >> 7), trait));
        r.append(String.format(pick(PLACE, h >> 9), place));
        return r.toString();
    }

    private static String capital(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

    static void stream(HttpExchange x, Store st, String route, Map<String, String> q) throws IOException {
        StubServer.lastChatQuery = q;
        List<String> events = new ArrayList<>();
        synchronized (st) {
            st.settle();
            try {
                events.add(StubServer.GSON.toJson(m("code", 1, "tree", List.of(m("type", 2, "key", "content")))));
                String reply = route.equals("bot/chat_new") ? chatNew(st, x, q) : regenerate(st, x, q);
                for (String w : reply.split("(?= )")) events.add(StubServer.GSON.toJson(m("content", w)));
                events.add("[DONE]");
            } catch (Fail f) {
                events.clear();
                events.add(StubServer.GSON.toJson(m("code", f.code, "detail", f.getMessage())));
            }
        }
        x.getResponseHeaders().set("Content-Type", "text/event-stream");
        x.getResponseHeaders().set("Cache-Control", "no-cache");
        x.sendResponseHeaders(200, 0);
        long delay = st.settings.get("chunk_delay_ms").getAsLong();
        try (OutputStream o = x.getResponseBody()) {
            for (String e : events) {
                o.write(("data: " + e + "\n\n").getBytes(UTF_8));
                o.flush();
                if (delay > 0 && events.size() > 1) Thread.sleep(delay);
            }
        } catch (InterruptedException | IOException ignored) {
            // the client went away; the exchange is already saved
        }
    }

    private static Store.User user(Store st, HttpExchange x) throws Fail {
        Store.User u = st.byToken(x.getRequestHeaders().getFirst("access-token"));
        if (u == null) throw new Fail(-2, "Your session has expired, please log in again");
        return u;
    }

    private static int num(Map<String, String> q, String k) {
        try { return Integer.parseInt(q.getOrDefault(k, "0").trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static String persona(Store.User u, Store.Bot b) {
        var p = u.personas.get(b.id);
        return p != null && !Store.str(p, "chat_name").isBlank() ? Store.str(p, "chat_name") : u.name;
    }

    private static String chatNew(Store st, HttpExchange x, Map<String, String> q) throws Fail {
        Store.User u = user(st, x);
        Store.Bot b = st.bot(num(q, "bot_id"));
        String said = q.getOrDefault("q", "").trim();
        if (said.isEmpty()) throw new Fail(0, "Say something first");
        Store.Scene s = st.scene(b, num(q, "scenario_id"));
        if (!st.sceneOpen(u, s)) throw new Fail(0, "Unlock this scene first");
        if (st.freeLeft(u, b.id) > 0) u.freeUsed.merge(b.id, 1, Integer::sum);
        else st.charge(u, st.price("chat"), "chat with " + b.name);
        Store.Msg saved = save(st, u, b, s == null ? 0 : s.id, 0, said, compose(b, s, persona(u, b), said, 0));
        int level = u.intimacy.merge(b.id, 1, Integer::sum);
        // reaching a card's intimacy makes the bot send that photo after the reply (bot/last_chat's message_list)
        for (Store.Card c : b.cards)
            if (c.intimacy > 0 && c.intimacy == level) save(st, u, b, s == null ? 0 : s.id, 1, "", st.cardUrl(b, c)).card = c.id;
        return saved.reply;
    }

    private static String regenerate(Store st, HttpExchange x, Map<String, String> q) throws Fail {
        Store.User u = user(st, x);
        int id = num(q, "chat_id");
        Store.Msg m = null;
        for (Store.Msg k : st.msgs) if (k.id == id && k.user == u.id && k.type == 0) m = k;
        if (m == null) throw new Fail(0, "This message can't be regenerated");
        Store.Bot b = st.bot(m.bot);
        st.charge(u, b.point, "new reply from " + b.name);
        m.regen++;
        m.reply = compose(b, st.scene(b, m.scene), persona(u, b), m.question, m.regen);
        m.time = System.currentTimeMillis();
        return m.reply;
    }
}
