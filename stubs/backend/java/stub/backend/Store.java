// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * All state of the backend stand-in, in memory, seeded from seed.json (see {@link Seed}).
 * Methods are synchronized on the store; endpoint code that changes several things at once can
 * hold the lock itself ({@code synchronized (store) {...}}).
 * <p>
 * Endpoint groups added later keep their state either as fields here or in a class of their own
 * reached through {@link #part(Class)} (created on first use, dropped by {@link #reset()}).
 */
public class Store {

    /** A login code issued by sendCode. */
    public static final class Code {
        public final String phone;
        public final int type;
        public final String code;
        public final long issuedAt;
        boolean used;

        Code(String phone, int type, String code, long issuedAt) {
            this.phone = phone;
            this.type = type;
            this.code = code;
            this.issuedAt = issuedAt;
        }

        public boolean isUsed() {
            return used;
        }
    }

    /** Codes are good for this long. */
    public static final long CODE_TTL_MILLIS = 10 * 60 * 1000L;

    /** The sendCode types of SendVerifyCodeTask. */
    public static final int CODE_LOGIN_OR_REGISTER = 3;
    public static final int CODE_MODIFY_PASSWORD = 4;
    public static final int CODE_BIND_PHONE = 5;
    public static final int CODE_MODIFY_PHONE_ORIGINAL = 6;
    public static final int CODE_MODIFY_PHONE_NEW = 7;

    private final Random random = new SecureRandom();
    private final Gson gson = new Gson();

    private JsonObject seed = new JsonObject();
    private String baseUrl = "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/";
    private Clock clock = new Clock() {
        @Override
        public long now() {
            return System.currentTimeMillis();
        }
    };

    private final Map<String, UserAccount> users = new LinkedHashMap<String, UserAccount>();
    private final Map<String, Code> codes = new HashMap<String, Code>();
    private final Map<String, Code> lastCodeByPhone = new HashMap<String, Code>();
    private final List<Code> codeLog = new ArrayList<Code>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<Integer, String> agreements = new HashMap<Integer, String>();
    private final Map<String, Integer> counters = new HashMap<String, Integer>();
    private final Map<Class<?>, Object> parts = new HashMap<Class<?>, Object>();
    private String servicePhone = "";
    private int nextUserId = 10001;

    /** Time source, replaceable by tests (e.g. to let a code expire). */
    public interface Clock {
        long now();
    }

    public Store() {
        this(Seed.load());
    }

    public Store(JsonObject seed) {
        applySeed(seed);
    }

    // ------------------------------------------------------------------ seed and lifecycle

    /** Drops all state and loads the seed again (the same seed the store started with). */
    public synchronized void reset() {
        applySeed(seed);
    }

    /** Drops all state and loads the given seed. */
    public synchronized void reset(JsonObject newSeed) {
        applySeed(newSeed);
    }

    private synchronized void applySeed(JsonObject s) {
        seed = s == null ? new JsonObject() : s;
        users.clear();
        codes.clear();
        lastCodeByPhone.clear();
        codeLog.clear();
        sessions.clear();
        agreements.clear();
        counters.clear();
        parts.clear();
        nextUserId = 10001;
        servicePhone = seed.has("servicePhone") ? seed.get("servicePhone").getAsString() : "";
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                UserAccount u = gson.fromJson(e, UserAccount.class);
                if (u.id == null || u.id.isEmpty()) u.id = String.valueOf(nextUserId);
                putUser(u);
            }
        }
        if (seed.has("agreements")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("agreements").entrySet()) {
                JsonElement v = e.getValue();
                // A JSON object (the recommend poster, type 13) is kept as its JSON text: the app
                // reads the data as a String and parses it itself.
                agreements.put(Integer.valueOf(e.getKey()), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    /** The seed as loaded (read-only use: catalogues for endpoint groups). */
    public synchronized JsonObject seed() {
        return seed;
    }

    /** A top-level section of the seed, or an empty object. */
    public synchronized JsonElement seedSection(String name) {
        JsonElement e = seed.get(name);
        return e == null ? new JsonObject() : e;
    }

    /**
     * The state object of an endpoint group, made on first use with its constructor taking a
     * Store, or its no-argument one. Dropped by reset().
     */
    public synchronized <T> T part(Class<T> type) {
        Object p = parts.get(type);
        if (p == null) {
            try {
                try {
                    p = type.getConstructor(Store.class).newInstance(this);
                } catch (NoSuchMethodException e) {
                    p = type.getConstructor().newInstance();
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot create store part " + type.getName(), e);
            }
            parts.put(type, p);
        }
        return type.cast(p);
    }

    /** A new id of the given kind: 1, 2, 3 ... per kind. */
    public synchronized int nextId(String kind) {
        Integer n = counters.get(kind);
        n = n == null ? 1 : n + 1;
        counters.put(kind, n);
        return n;
    }

    public synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The server's own address, ending in "/" (e.g. "http://127.0.0.1:18080/"). */
    public synchronized String baseUrl() {
        return baseUrl;
    }

    /** Replaces "${base}" in seed texts with the server's own address. */
    public synchronized String expand(String text) {
        return text == null ? null : text.replace("${base}", baseUrl);
    }

    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    public synchronized long now() {
        return clock.now();
    }

    public synchronized String servicePhone() {
        return servicePhone;
    }

    // ------------------------------------------------------------------ users

    private void putUser(UserAccount u) {
        users.put(u.id, u);
        try {
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
        } catch (NumberFormatException ignored) {
            // non-numeric ids are fine, they just do not move the counter
        }
    }

    /** Adds a user with a new id (e.g. from a test). Phone must be unused. */
    public synchronized UserAccount addUser(String phone, String password, String nickname) {
        if (findUserByPhone(phone) != null) {
            throw new IllegalArgumentException("phone already registered: " + phone);
        }
        UserAccount u = new UserAccount();
        u.id = String.valueOf(nextUserId);
        u.mobile = phone;
        u.password = password;
        u.nickname = nickname == null ? "" : nickname;
        u.createdAt = now();
        putUser(u);
        return u;
    }

    public synchronized UserAccount userById(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized UserAccount findUserByPhone(String phone) {
        if (phone == null) return null;
        for (UserAccount u : users.values()) {
            if (phone.equals(u.mobile)) return u;
        }
        return null;
    }

    public synchronized UserAccount findUserByOpenId(String openId) {
        if (openId == null) return null;
        for (UserAccount u : users.values()) {
            if (openId.equals(u.wxOpenId)) return u;
        }
        return null;
    }

    public synchronized List<UserAccount> users() {
        return new ArrayList<UserAccount>(users.values());
    }

    /** The JSON of the app's User entity for this user. */
    public synchronized JsonObject userJson(UserAccount u) {
        JsonObject o = u.toJson(servicePhone);
        // A tenant without a VIP level of its own has its company's (seed "companyProfiles").
        if (UserAccount.isEmpty(u.vip) && !UserAccount.isEmpty(u.companyId) && seedSection("companyProfiles").isJsonArray()) {
            try {
                JsonObject company = CompanyEndpoints.profile(this, u.companyId);
                if (company.has("vip")) {
                    o.add("vip", company.get("vip"));
                    o.add("vip_icon", company.get("vip_icon"));
                }
            } catch (ApiException noProfile) {
                // a company without a profile has no VIP level
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ sessions

    /** Opens a session for the user and returns its token. */
    public synchronized String openSession(UserAccount u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    /** The ids of users with an open session (each login opens one). */
    public synchronized List<String> sessionUserIds() {
        return new ArrayList<String>(sessions.values());
    }

    /**
     * Who is calling: the session's user when a known token is given, otherwise the user with
     * the given id. Null when neither names a known user.
     */
    public synchronized UserAccount resolveUser(String token, String userId) {
        if (token != null) {
            String id = sessions.get(token);
            if (id != null) return users.get(id);
        }
        return userId == null ? null : users.get(userId);
    }

    // ------------------------------------------------------------------ login codes

    /** Issues a new 6-digit code for the phone and type, replacing any earlier one. */
    public synchronized String issueCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        Code c = new Code(phone, type, code, now());
        codes.put(phone + "|" + type, c);
        lastCodeByPhone.put(phone, c);
        codeLog.add(c);
        return code;
    }

    /** The last code issued to the phone (any type), or null. */
    public synchronized String lastCode(String phone) {
        Code c = lastCodeByPhone.get(phone);
        return c == null ? null : c.code;
    }

    /** The last code issued to the phone for the type, or null. */
    public synchronized String lastCode(String phone, int type) {
        Code c = codes.get(phone + "|" + type);
        return c == null ? null : c.code;
    }

    /** How many codes were sent to the phone since the last reset. */
    public synchronized int codesSent(String phone) {
        int n = 0;
        for (Code c : codeLog) {
            if (c.phone.equals(phone)) n++;
        }
        return n;
    }

    /**
     * Checks a code against the one issued for the phone and type; a good code is used up.
     * Errors: "请先获取验证码", "验证码已过期，请重新获取", "验证码错误".
     */
    public synchronized void useCode(String phone, int type, String code) throws ApiException {
        Code c = codes.get(phone + "|" + type);
        if (c == null || c.used) throw new ApiException("请先获取验证码");
        if (now() - c.issuedAt > CODE_TTL_MILLIS) throw new ApiException("验证码已过期，请重新获取");
        if (code == null || !c.code.equals(code.trim())) throw new ApiException("验证码错误");
        c.used = true;
    }

    // ------------------------------------------------------------------ agreements

    /** The agreement text of a type (HTML, or JSON text for the poster), or null. */
    public synchronized String agreement(int type) {
        return expand(agreements.get(type));
    }

    public synchronized void putAgreement(int type, String content) {
        agreements.put(type, content);
    }
}
