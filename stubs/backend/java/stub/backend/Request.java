// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A parsed request: its path, method, headers, and every parameter (query string, urlencoded
 * form, the top level of a JSON object body, multipart text parts) in one map. Files sent as
 * multipart parts are in {@link #files()}.
 */
public class Request {

    /** A multipart part that carried a file name. */
    public static final class UploadedFile {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public UploadedFile(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Parameter names (and header names) the app may use to say who is calling. */
    static final String[] USER_ID_KEYS = {"uid", "user_id", "userId", "userid"};
    static final String[] TOKEN_KEYS = {"token", "access_token"};

    private final String method;
    private final String path;
    private final String rawPath;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final Map<String, UploadedFile> files;
    private final JsonElement json;
    private final byte[] body;
    private final Store store;

    public Request(String method, String rawPath, String path, Map<String, List<String>> headers,
                   Map<String, String> params, Map<String, UploadedFile> files, JsonElement json,
                   byte[] body, Store store) {
        this.method = method;
        this.rawPath = rawPath;
        this.path = path;
        TreeMap<String, String> h = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    h.put(e.getKey(), e.getValue().get(0));
                }
            }
        }
        this.headers = Collections.unmodifiableMap(h);
        this.params = Collections.unmodifiableMap(new LinkedHashMap<String, String>(params));
        this.files = Collections.unmodifiableMap(new LinkedHashMap<String, UploadedFile>(files));
        this.json = json;
        this.body = body == null ? new byte[0] : body;
        this.store = store;
    }

    public String method() {
        return method;
    }

    /** The normalised path: lower case, no leading or trailing slash (e.g. "app/login/sendcode"). */
    public String path() {
        return path;
    }

    /** The path as sent, before normalising. */
    public String rawPath() {
        return rawPath;
    }

    /** Headers, first value each, names case-insensitive. */
    public Map<String, String> headers() {
        return headers;
    }

    public String header(String name) {
        return headers.get(name);
    }

    /** All parameters; later sources (body) override earlier ones (query string). */
    public Map<String, String> params() {
        return params;
    }

    public Map<String, UploadedFile> files() {
        return files;
    }

    /** The JSON body, or null when the body was not JSON. */
    public JsonElement json() {
        return json;
    }

    public byte[] body() {
        return body;
    }

    public Store store() {
        return store;
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.trim().isEmpty();
    }

    /** The parameter, trimmed, or null when absent or blank. */
    public String param(String name) {
        String v = params.get(name);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() ? null : v;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null ? fallback : v;
    }

    /** The first of several names that is present (the app is not consistent in its keys). */
    public String firstParam(String... names) {
        for (String n : names) {
            String v = param(n);
            if (v != null) return v;
        }
        return null;
    }

    /** A required parameter; missing → a domain error with the given Chinese message. */
    public String require(String name, String messageIfMissing) throws ApiException {
        String v = param(name);
        if (v == null) throw new ApiException(messageIfMissing);
        return v;
    }

    public int intParam(String name, int fallback) throws ApiException {
        String v = param(name);
        if (v == null) return fallback;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiException("参数错误：" + name);
        }
    }

    public double doubleParam(String name, double fallback) throws ApiException {
        String v = param(name);
        if (v == null) return fallback;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiException("参数错误：" + name);
        }
    }

    /** Page number ("page", 1-based, default 1). */
    public int page() throws ApiException {
        return Math.max(1, intParam("page", 1));
    }

    /** Page size ("pageSize" / "page_size" / "limit", default 10). */
    public int pageSize() throws ApiException {
        String v = firstParam("pageSize", "page_size", "pagesize", "limit", "size");
        if (v == null) return 10;
        try {
            int n = (int) Double.parseDouble(v);
            return n <= 0 ? 10 : n;
        } catch (NumberFormatException e) {
            throw new ApiException("参数错误：pageSize");
        }
    }

    /**
     * The session token the request carries (parameter or header "token", or
     * "Authorization: Bearer ..."), or null.
     */
    public String token() {
        String t = firstParam(TOKEN_KEYS);
        if (t == null) {
            for (String k : TOKEN_KEYS) {
                String h = header(k);
                if (h != null && !h.trim().isEmpty()) return h.trim();
            }
            String auth = header("Authorization");
            if (auth != null && auth.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
                t = auth.substring(7).trim();
            }
        }
        return t == null || t.isEmpty() ? null : t;
    }

    /**
     * The user id the request names ("uid", "user_id", "userId" as parameter or header), or null.
     * "0" counts as none (AppConfig stores "0" when nobody is logged in).
     */
    public String userIdParam() {
        String id = firstParam(USER_ID_KEYS);
        if (id == null) {
            for (String k : USER_ID_KEYS) {
                String h = header(k);
                if (h != null && !h.trim().isEmpty()) {
                    id = h.trim();
                    break;
                }
            }
        }
        if (id == null || id.isEmpty() || "0".equals(id) || "null".equals(id)) return null;
        return id;
    }

    /** The calling user, or null: by session token first, then by user id. */
    public UserAccount currentUser() {
        return store.resolveUser(token(), userIdParam());
    }

    /** The calling user; none → the "log in first" error (6666 / 600 by envelope). */
    public UserAccount requireUser() throws ApiException {
        UserAccount u = currentUser();
        if (u == null) throw ApiException.needLogin();
        return u;
    }

    @Override
    public String toString() {
        return method + " " + rawPath + " " + params;
    }
}
