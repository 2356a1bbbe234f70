// Stands in for the app's backend (the real server can't be had): accounts, system settings, uploads, gems and
// purchases, tasks and sign-in, invite codes, the message center, reports and translation.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;

import static stub.server.Req.m;

final class Users {
    private Users() { }

    static Map<String, Object> info(Store st, Store.User u) {
        JsonObject ad = st.seed.getAsJsonObject("rewards");
        return m("id", u.id, "name", u.name, "head_img", u.head_img, "email", u.email, "age", u.age, "gender", u.gender,
                "nsfw_status", u.nsfw, "point", u.point, "card_num", u.cards.size(), "status", u.vip ? 2 : 1,
                "gender_filter", u.gender_filter, "fcm_tag", List.of("all", "user_" + u.id),
                "ad_normal_num", st.count(u, "ad_normal"), "ad_normal_max_num", ad.getAsJsonArray("normal").get(1).getAsInt(),
                "ad_buy_page_num", st.count(u, "ad_buy_page"), "ad_buy_page_max_num", ad.getAsJsonArray("ad_in_buy_page").get(1).getAsInt(),
                "ad_chat_page_interval", 5);
    }

    static void register(Map<String, Req.Handler> r) {
        r.put("u/login", Users::login);
        r.put("u/info", q -> info(q.st, q.user()));
        r.put("u/update", q -> {
            Store.User u = q.user();
            if (q.has("nick_name")) u.name = q.s("nick_name").trim();
            if (q.has("avatar_url")) u.head_img = q.s("avatar_url");
            if (q.has("age")) u.age = q.i("age");
            if (q.has("nsfw")) u.nsfw = q.i("nsfw");
            if (q.has("gender")) u.gender = q.i("gender");
            if (q.has("fcm_token")) u.fcm = q.s("fcm_token");
            return info(q.st, u);
        });
        r.put("u/name", q -> {
            Store.User u = q.user();
            var parts = q.st.seed.getAsJsonArray("name_parts");
            var a = parts.get(0).getAsJsonArray();
            var b = parts.get(1).getAsJsonArray();
            int turn = q.st.count(u, "names");
            q.st.bump(u, "names");
            List<String> names = new ArrayList<>();
            for (int n = 0; n < 5; n++) {
                int h = Req.hash(u.id + ":" + turn + ":" + n);
                String s = a.get(h % a.size()).getAsString() + b.get((h / 7) % b.size()).getAsString();
                if (!names.contains(s)) names.add(s);
            }
            return m("list", names);
        });
        r.put("u/del", q -> {
            Store.User u = q.user();
            q.st.users.remove(u.id);
            q.st.tokens.values().removeIf(id -> id == u.id);
            q.st.msgs.removeIf(x -> x.user == u.id);
            return info(q.st, u);
        });
        r.put("u/reset_pd", q -> {
            Store.User u = q.user();
            if (!u.password.isEmpty() && !u.password.equals(q.s("old_pd"))) throw new Fail(-61005, "The old password is wrong");
            if (q.s("new_pd_1").length() < 6) throw new Fail(0, "The new password needs at least 6 characters");
            if (q.i("check_same", 1) == 1 && !q.s("new_pd_1").equals(q.s("new_pd_2"))) throw new Fail(0, "The new passwords differ");
            u.password = q.s("new_pd_1");
            return null;
        });
        r.put("u/bind_email", q -> {
            Store.User u = q.user();
            String email = q.s("email").trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(0, "Please enter a valid email");
            Store.User other = byEmail(q.st, email);
            if (other != null && other != u) throw new Fail(0, "This email is already in use");
            if (q.has("password")) {
                if (q.s("password").length() < 6) throw new Fail(0, "The password needs at least 6 characters");
                u.password = q.s("password");
            }
            u.email = email;
            return info(q.st, u);
        });
        r.put("u/user_sub/set", q -> { q.user().gender_filter = q.i("gender_filter", 3); return null; });
        r.put("system/conf", q -> {
            Store.User u = q.user();
            JsonObject s = q.st.settings;
            return m("result", s.get("safe_mode").getAsBoolean(), "auto_translate", s.get("auto_translate").getAsInt(),
                    "contact_us_url", s.get("contact_us_url").getAsString(), "app_notice", s.get("app_notice").getAsString(),
                    "download_chat_cost", q.st.price("download_chat"), "moment_cost", q.st.price("moment"));
        });
        r.put("system/tab_info", q -> {
            Store.User u = q.user();
            int unread = (int) q.st.noticesOf(u).stream().filter(n -> !u.read.contains(n.id)).count();
            return m("message", unread, "collect", u.collects.size(), "chat", Bots.chatted(q.st, u).size(), "task", Bots.tasksRunning(q.st, u));
        });
        r.put("common/ad_config", q -> q.st.seed.get("ad_ids"));
        r.put("system/upload", q -> {
            if (q.files.isEmpty()) throw new Fail(0, "No file in the upload");
            Object[] f = q.files.containsKey("image") ? q.files.get("image") : q.files.values().iterator().next();
            String fn = ((String) f[0]).toLowerCase();
            String ext = fn.matches(".*\\.(png|jpe?g|gif|webp)$") ? fn.substring(fn.lastIndexOf('.')) : ".png";
            String key = "up/" + q.st.id() + ext;
            q.st.files.put(key, (byte[]) f[1]);
            return m("url", q.st.url(key), "size", ((byte[]) f[1]).length);
        });
        r.put("sys/translate_text", q -> {
            q.user();
            String lang = q.s("lang").toLowerCase(), text = q.s("content");
            JsonObject g = q.st.seed.getAsJsonObject("glossary").getAsJsonObject(lang.length() > 2 ? lang.substring(0, 2) : lang);
            if (g == null) return m("text", text);
            StringBuilder out = new StringBuilder();
            for (String w : text.split("(?<=\\W)|(?=\\W)")) {
                JsonElement t = g.get(w.toLowerCase());
                out.append(t == null ? w : Character.isUpperCase(w.charAt(0)) ? cap(t.getAsString()) : t.getAsString());
            }
            return m("text", out.toString());
        });
        r.put("u/report_v2", q -> {
            Store.User u = q.user();
            int type = q.i("type", 1);
            if (type == 1) q.st.bot(q.i("bot_id"));
            if (q.s("reason_content").isBlank() && q.s("detail").isBlank()) throw new Fail(0, "Please describe the problem");
            JsonObject rep = q.p.deepCopy();
            rep.addProperty("user_id", u.id);
            rep.addProperty("id", q.st.id());
            q.st.reports.add(rep);
            q.st.notify(u.id, "Report received", "Thanks, we received your report #" + rep.get("id").getAsInt() + ".");
            return m("id", rep.get("id").getAsInt());
        });
        gems(r);
        tasks(r);
        messages(r);
    }

    private static String cap(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

    /** A blocked account is refused with -3 and the support address to turn to. */
    static Store.User unblocked(Store st, Store.User u) throws Fail {
        if (u.blocked) throw new Fail(-3, "This account is blocked", m("url", st.settings.get("contact_us_url").getAsString()));
        return u;
    }

    static Store.User byEmail(Store st, String email) {
        for (Store.User u : st.users.values()) if (!email.isEmpty() && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private static Object login(Req q) throws Fail {
        Store st = q.st;
        String email = q.s("email").trim().toLowerCase(), device = q.s("third_did");
        if (device.isEmpty()) device = q.head.has("d-id") ? q.head.get("d-id").getAsString() : "";
        Store.User u;
        boolean created = false;
        if (!email.isEmpty()) {
            u = byEmail(st, email);
            if (u == null) {
                if (q.s("password").length() < 6) throw new Fail(0, "The password needs at least 6 characters");
                u = st.newUser();
                u.email = email;
                u.password = q.s("password");
                created = true;
            } else if (!u.password.equals(q.s("password"))) throw new Fail(0, "Wrong email or password");
        } else {
            if (device.isEmpty()) throw new Fail(0, "No device id");
            u = null;
            for (Store.User x : st.users.values()) if (x.device.equals(device) && x.email.isEmpty()) u = x;
            if (u == null) { u = st.newUser(); created = true; }
        }
        unblocked(st, u);
        if (u.device.isEmpty()) u.device = device;
        if (q.has("lang")) u.counters.put("lang:" + q.s("lang"), 1);
        String t = st.login(u);
        return m("token", t, "access_token", t, "access-token", t, "is_new", created, "user_info", info(st, u));
    }

    // ---- gems, purchases, VIP ----

    private static Map<String, Object> product(JsonObject p) {
        return m("id", p.get("id").getAsInt(), "apple_id", p.get("apple_id").getAsString(), "price", p.get("price").getAsDouble(),
                "old_price", p.get("old_price").getAsDouble(), "point", p.get("point").getAsInt(), "attr_info", p.get("attr_info").getAsString(), "status", 1);
    }

    private static JsonObject productBySku(Store st, String sku) {
        for (JsonElement e : st.seed.getAsJsonArray("products")) if (e.getAsJsonObject().get("apple_id").getAsString().equals(sku)) return e.getAsJsonObject();
        JsonObject f = st.seed.getAsJsonObject("first_pay");
        return f.get("apple_id").getAsString().equals(sku) ? f : null;
    }

    private static void gems(Map<String, Req.Handler> r) {
        r.put("common/pro_list", q -> {
            Store.User u = q.user();
            List<Object> l = new ArrayList<>();
            for (JsonElement e : q.st.seed.getAsJsonArray("products")) l.add(product(e.getAsJsonObject()));
            return m("first_pay", u.paid ? null : product(q.st.seed.getAsJsonObject("first_pay")), "list", l);
        });
        r.put("common/verify_order", q -> {
            Store.User u = q.user();
            String sku = q.s("sku_id"), token = q.s("purchases_token");
            if (token.isBlank()) throw new Fail(0, "Missing purchase token");
            if (!q.st.orders.add(token)) throw new Fail(0, "This order was already processed");
            JsonObject vip = q.st.seed.getAsJsonObject("vip");
            if (sku.equals(vip.get("vip_product_id").getAsString())) {
                u.vip = true;
                q.st.credit(u, vip.get("point").getAsInt(), "vip");
            } else {
                JsonObject p = productBySku(q.st, sku);
                if (p == null) { q.st.orders.remove(token); throw new Fail(0, "Unknown product " + sku); }
                if (p == q.st.seed.getAsJsonObject("first_pay") && u.paid) { q.st.orders.remove(token); throw new Fail(0, "The first-purchase offer was already used"); }
                q.st.credit(u, p.get("point").getAsInt(), "purchase " + sku);
            }
            u.paid = true;
            q.st.notify(u.id, "Purchase complete", "Your order " + sku + " was added. Balance: " + u.point + " gems.");
            return m("user_info", info(q.st, u));
        });
        r.put("u/get_point", q -> {
            Store.User u = q.user();
            String type = q.s("ad_type");
            var rule = q.st.seed.getAsJsonObject("rewards").getAsJsonArray(type);
            if (rule == null) throw new Fail(0, "Unknown reward " + type);
            String key = type.equals("normal") ? "ad_normal" : type.equals("ad_in_chat_page") ? "ad_chat_page" : type.equals("ad_in_buy_page") ? "ad_buy_page" : type;
            int done = type.equals("evaluation") ? (u.counters.containsKey("evaluation") ? 1 : 0) : q.st.count(u, key);
            if (done >= rule.get(1).getAsInt()) throw new Fail(0, "No more rewards of this kind today");
            if (type.equals("evaluation")) u.counters.put("evaluation", Math.max(1, q.i("param", 5)));
            q.st.bump(u, key);
            int got = q.st.credit(u, rule.get(0).getAsInt(), type);
            return m("point", got, "surplus", u.point);
        });
        r.put("u/user_point_record", q -> {
            Store.User u = q.user();
            int year = q.i("year"), month = q.i("month"), type = q.i("type", 0);
            List<Object> l = new ArrayList<>();
            List<Store.Txn> all = new ArrayList<>(u.txns);
            Collections.reverse(all);
            for (Store.Txn t : all) {
                LocalDate d = java.time.Instant.ofEpochMilli(t.time).atZone(ZoneId.systemDefault()).toLocalDate();
                if ((year > 0 && d.getYear() != year) || (month > 0 && d.getMonthValue() != month) || (type > 0 && kind(t.reason) != type)) continue;
                l.add(m("id", t.id, "num", (t.type == 1 ? "+" : "-") + t.amount, "type", kind(t.reason), "surplus", t.surplus, "c_time", Store.time(t.time), "title", t.reason));
            }
            return q.slice(l, 20);
        });
        r.put("common/vip_page_info", q -> {
            JsonObject vip = q.st.seed.getAsJsonObject("vip");
            List<Object> l = new ArrayList<>();
            for (JsonElement e : vip.getAsJsonArray("benefits")) l.add(m("content", e.getAsString().replace("{point}", vip.get("point").getAsString())));
            return l;
        });
        r.put("common/vip_product_id", q -> {
            JsonObject vip = q.st.seed.getAsJsonObject("vip");
            return m("price", vip.get("price").getAsDouble(), "vip_product_id", vip.get("vip_product_id").getAsString());
        });
        r.put("u/report_buy_vip", q -> { q.st.bump(q.user(), "vip_page"); return null; });
        r.put("u/get_act_list", q -> {
            Store.User u = q.userOrNull();
            List<Object> acts = new ArrayList<>();
            for (JsonElement e : q.st.seed.getAsJsonArray("acts")) {
                JsonObject a = e.getAsJsonObject();
                int id = a.get("id").getAsInt();
                List<Object> ps = new ArrayList<>();
                for (JsonElement pid : a.getAsJsonArray("products"))
                    for (JsonElement pe : q.st.seed.getAsJsonArray("products")) {
                        JsonObject p = pe.getAsJsonObject();
                        if (p.get("id").getAsInt() != pid.getAsInt()) continue;
                        int extra = p.get("point").getAsInt() * a.get("gift_num").getAsInt() / 100;
                        ps.add(m("id", p.get("id").getAsInt(), "name", p.get("point").getAsInt() + " gems", "type", 1, "price", p.get("price").getAsDouble(),
                                "old_price", p.get("old_price").getAsDouble(), "point", p.get("point").getAsInt(), "extra_point", extra,
                                "attr_info", p.get("attr_info").getAsString(), "apple_id", p.get("apple_id").getAsString(), "chat_num", String.valueOf(p.get("point").getAsInt() / q.st.price("chat"))));
                    }
                acts.add(m("id", id, "act_title", Store.str(a, "act_title"), "act_subtitle", Store.str(a, "act_subtitle"), "act_des", Store.str(a, "act_des"),
                        "gift_num", a.get("gift_num").getAsInt(), "participate_num", q.st.actJoins.getOrDefault(id, 0),
                        "pic_url", q.st.url("act/" + id + "-pic.json"), "icon_url", q.st.url("act/" + id + "-icon.json"), "product_list", ps));
            }
            long first = u == null ? System.currentTimeMillis() : u.created;
            return m("first_time", Store.time(first), "first_timestamp", (int) (first / 1000), "act_list", u != null && u.paid && !u.vip ? List.of() : acts);
        });
        r.put("u/deal_act_item", q -> {
            q.user();
            int id = q.i("act_id");
            boolean known = false;
            for (JsonElement e : q.st.seed.getAsJsonArray("acts")) known |= e.getAsJsonObject().get("id").getAsInt() == id;
            if (!known) throw new Fail(0, "Unknown activity");
            q.st.actJoins.merge(id, 1, Integer::sum);
            return m("act_id", id, "product_list", q.s("product_list"));
        });
    }

    /** The record's kind as the app lists them (1 check-in, 2 recharge, 3 chat, ... 25 all cards), from what it was for. */
    private static int kind(String reason) {
        String[][] kinds = {{"check-in", "1"}, {"purchase", "2"}, {"chat with", "3"}, {"new reply", "3"}, {"vip", "5"}, {"card of", "6"},
                {"normal", "9"}, {"ad_in_buy_page", "10"}, {"ad_in_chat_page", "11"}, {"share", "12"}, {"welcome", "13"}, {"AI images", "16"},
                {"moment", "16"}, {"evaluation", "18"}, {"friend joined", "19"}, {"invite code", "20"}, {"AI character", "21"},
                {"chat export", "22"}, {"scene of", "23"}, {"all cards", "25"}};
        for (String[] k : kinds) if (reason.startsWith(k[0])) return Integer.parseInt(k[1]);
        return 13;
    }

    // ---- task list, daily sign-in, invite codes ----

    private static int reward(JsonObject rewards, String k) { return rewards.getAsJsonArray(k).get(0).getAsInt(); }

    private static void tasks(Map<String, Req.Handler> r) {
        r.put("u/v2/task_list", q -> {
            Store.User u = q.user();
            Store st = q.st;
            JsonObject rw = st.seed.getAsJsonObject("rewards");
            List<Object> l = new ArrayList<>();
            int n = 0;
            for (JsonElement e : st.seed.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                String key = t.get("key").getAsString();
                int limit = t.get("limit").getAsInt();
                int current = switch (key) {
                    case "sign_in" -> u.lastSign.equals(Store.today()) ? 1 : 0;
                    case "evaluation" -> u.counters.containsKey("evaluation") ? 1 : 0;
                    case "invite" -> (int) st.users.values().stream().filter(x -> x.inviter == u.id).count();
                    case "enter_code" -> u.used_code.isEmpty() ? 0 : 1;
                    default -> st.count(u, key);
                };
                int gain = switch (key) {
                    case "sign_in" -> signReward(st, u, u.lastSign.equals(Store.today()) ? u.signStreak - 1 : nextStreak(u) - 1);
                    case "invite", "enter_code" -> st.set("invite_reward");
                    case "ad_normal" -> reward(rw, "normal");
                    case "ad_chat_page" -> reward(rw, "ad_in_chat_page");
                    case "ad_buy_page" -> reward(rw, "ad_in_buy_page");
                    default -> reward(rw, key);
                };
                String icon = st.url("task/" + key + ".png");
                l.add(m("id", ++n, "key", key, "action", key, "title", Store.str(t, "title"), "tip", Store.str(t, "tip"), "subtitle", "+" + gain,
                        "icon_url", icon, "icon", icon, "iconUrl", icon, "current", current, "limit", limit,
                        "state", limit > 0 && current >= limit ? 1 : 0, "reward", gain));
            }
            return l;
        });
        r.put("u/sign_list", q -> {
            Store.User u = q.user();
            boolean signed = u.lastSign.equals(Store.today());
            int days = signed ? u.signStreak : nextStreak(u) - 1;
            List<Object> plain = new ArrayList<>(), vip = new ArrayList<>();
            var rewards = q.st.seed.getAsJsonArray("sign_rewards");
            for (int d = 0; d < rewards.size(); d++) {
                plain.add(m("days", d + 1, "reward", rewards.get(d).getAsInt(), "is_sign", d < days));
                vip.add(m("days", d + 1, "reward", rewards.get(d).getAsInt() * 2, "is_sign", d < days));
            }
            return m("sign_days", days, "is_sign", signed, "task_list", plain, "vip_task_list", vip);
        });
        r.put("u/sign", q -> {
            Store.User u = q.user();
            if (u.lastSign.equals(Store.today())) throw new Fail(0, "You have already checked in today");
            u.signStreak = nextStreak(u);
            u.lastSign = Store.today();
            int got = signReward(q.st, u, u.signStreak - 1) * (q.i("ad_status") == 1 ? 2 : 1) * (u.vip ? 2 : 1);
            q.st.credit(u, got, "check-in day " + u.signStreak);
            return m("point", got, "surplus", u.point);
        });
        r.put("u/get_code_info", q -> {
            // The app asks at every start, before any login: no account yet, so no share data (a plain
            // refusal, which leaves the app's share data unset until a logged-in user asks again).
            Store.User u = q.userOrNull();
            if (u == null) throw new Fail(0, "No account yet");
            Users.unblocked(q.st, u);
            return m("invite_code", u.invite_code, "invite_uid", u.inviter, "invite_user_code", u.used_code, "status", u.used_code.isEmpty() ? 0 : 1,
                    "share_content", "Come chat with me in the app! Use my invite code " + u.invite_code + " and we both get " + q.st.set("invite_reward") + " gems.");
        });
        r.put("u/write_code", q -> {
            Store.User u = q.user();
            String code = q.s("code").trim().toUpperCase();
            if (code.length() != 8) throw new Fail(0, "An invite code has 8 characters");
            if (!u.used_code.isEmpty()) throw new Fail(0, "You have already used an invite code");
            Store.User owner = null;
            for (Store.User x : q.st.users.values()) if (code.equalsIgnoreCase(x.invite_code)) owner = x;
            if (owner == null) throw new Fail(0, "This invite code does not exist");
            if (owner == u) throw new Fail(0, "You cannot use your own invite code");
            u.used_code = code;
            u.inviter = owner.id;
            int got = q.st.credit(u, q.st.set("invite_reward"), "invite code");
            q.st.credit(owner, q.st.set("invite_reward"), "friend joined");
            q.st.notify(owner.id, "A friend joined", (u.name.isEmpty() ? "A friend" : u.name) + " used your invite code.");
            return m("point", got, "surplus", u.point);
        });
    }

    /** The streak after signing today: it continues from yesterday and restarts after a full week or a gap. */
    private static int nextStreak(Store.User u) {
        boolean yesterday = u.lastSign.equals(LocalDate.now().minusDays(1).toString());
        return yesterday && u.signStreak < 7 ? u.signStreak + 1 : 1;
    }

    private static int signReward(Store st, Store.User u, int day) {
        var r = st.seed.getAsJsonArray("sign_rewards");
        return r.get(Math.max(0, Math.min(r.size() - 1, day))).getAsInt();
    }

    // ---- message center ----

    private static void messages(Map<String, Req.Handler> r) {
        r.put("u/message_list_v2", q -> {
            Store.User u = q.user();
            List<Object> l = new ArrayList<>();
            for (Store.Notice n : q.st.noticesOf(u)) l.add(notice(u, n));
            return m("list", q.slice(l, 20), "total", l.size());
        });
        r.put("u/message_detail", q -> {
            Store.User u = q.user();
            for (Store.Notice n : q.st.noticesOf(u)) if (n.id == q.i("id")) { u.read.add(n.id); return notice(u, n); }
            throw new Fail(0, "Message not found");
        });
        r.put("u/message_unread_num", q -> {
            Store.User u = q.user();
            return m("unread_num", (int) q.st.noticesOf(u).stream().filter(n -> !u.read.contains(n.id)).count());
        });
        r.put("u/read_all_message", q -> {
            Store.User u = q.user();
            q.st.noticesOf(u).forEach(n -> u.read.add(n.id));
            for (Store.Bot b : Bots.chatted(q.st, u)) Bots.see(q.st, u, b);
            return null;
        });
        r.put("u/del_message", q -> {
            Store.User u = q.user();
            if (q.st.noticesOf(u).stream().noneMatch(n -> n.id == q.i("id"))) throw new Fail(0, "Message not found");
            u.deleted.add(q.i("id"));
            return null;
        });
    }

    private static Map<String, Object> notice(Store.User u, Store.Notice n) {
        int read = u.read.contains(n.id) ? 1 : 0;
        return m("id", n.id, "title", n.title, "second_title", n.content, "content", n.content, "read", read, "is_read", read, "time", Store.time(n.time), "c_time", Store.time(n.time));
    }
}
