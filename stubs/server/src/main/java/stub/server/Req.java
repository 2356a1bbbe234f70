// Stands in for the app's backend (the real server can't be had): one decoded request and the shared helpers.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.*;

final class Req {
    interface Handler { Object handle(Req r) throws Fail; }

    final Store st;
    final String path;
    final JsonObject p, head;
    /** Multipart file parts by part name: {filename, bytes}. */
    final Map<String, Object[]> files;

    Req(Store st, String path, JsonObject p, JsonObject head, Map<String, Object[]> files) {
        this.st = st; this.path = path; this.p = p; this.head = head; this.files = files;
    }

    /** The envelope's (or HTTP header's) access-token; a multipart form may carry it as a field. */
    String token() {
        JsonElement t = head.has("access-token") ? head.get("access-token") : p.has("access-token") ? p.get("access-token") : p.get("token");
        return t == null || t.isJsonNull() ? "" : t.getAsString();
    }

    /** The user of the access-token, or -2 when it is missing or unknown. */
    Store.User user() throws Fail {
        Store.User u = st.byToken(token());
        if (u == null) throw new Fail(-2, "Your session has expired, please log in again");
        return Users.unblocked(st, u);
    }

    /** For endpoints the app also calls before login. */
    Store.User userOrNull() { return st.byToken(token()); }

    boolean has(String k) { JsonElement e = p.get(k); return e != null && !e.isJsonNull(); }
    int i(String k) { return i(k, 0); }
    int i(String k, int d) {
        JsonElement e = p.get(k);
        if (e == null || !e.isJsonPrimitive()) return d;
        var v = e.getAsJsonPrimitive();
        if (v.isBoolean()) return v.getAsBoolean() ? 1 : 0;
        try { return (int) Double.parseDouble(v.getAsString().trim()); } catch (NumberFormatException x) { return d; }
    }
    String s(String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    boolean b(String k) { return i(k, 0) != 0 || s(k).equalsIgnoreCase("true"); }
    JsonArray a(String k) {
        JsonElement e = p.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        try { if (e != null && e.isJsonPrimitive()) return JsonParser.parseString(e.getAsString()).getAsJsonArray(); } catch (Exception ignored) { }
        return new JsonArray();
    }
    int page() { return Math.max(1, i("page", 1)); }
    int size(int d) { return Math.max(1, Math.min(100, i("size", d))); }

    <T> List<T> slice(List<T> l, int d) {
        int size = size(d), from = (page() - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** An ordered JSON object; null values are left out (the client's adapters reject null for most fields). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int n = 0; n < kv.length; n += 2) if (kv[n + 1] != null) o.put((String) kv[n], kv[n + 1]);
        return o;
    }

    static int hash(String s) { return s.hashCode() & 0x7fffffff; }
    static String pick(String[] a, int h) { return a[Math.floorMod(h, a.length)]; }
}
