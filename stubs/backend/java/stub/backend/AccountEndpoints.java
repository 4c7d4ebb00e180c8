// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The account screens beyond login: app/User/modifyPassword (ModifyPasswordTask, a type-4 code),
 * app/User/feedBack (FeedbackTask; type 1 feedback, 2 repair feedback with pictures) and the
 * picture store that the Aliyun OSS SDK uploads to (OSSUpLoadPictureAsyncTask). With the app's
 * endpoint (BuildConfig.OSS_ENDPOINT, an IP address, or a host name that is not Aliyun's) the SDK
 * sends PUT /OBJECTKEY (e.g. //image/0f3c….jpg), the bucket being implied by the address, and
 * hands out http://HOST/OBJECTKEY as the picture's link; path-style /BUCKET/OBJECTKEY is accepted
 * too. GET gives the bytes back.
 * Buckets, the bucket of the custom domain, the key roots and the feedback types come from the
 * seed's "oss" and "feedbackTypes" sections.
 */
public final class AccountEndpoints {

    /** Letters and digits only, at least 8, one of each (the rule ModifyPasswordActivity shows). */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,}$");

    /** What the account endpoints hold: feedback received and the uploaded objects. */
    public static final class State {
        public final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
        /** "bucket/objectKey" → bytes as uploaded (e.g. "myoffice2019/image/0f3c….jpg"). */
        public final Map<String, byte[]> objects = new LinkedHashMap<String, byte[]>();
        /** "bucket/objectKey" → content type as uploaded. */
        public final Map<String, String> objectTypes = new LinkedHashMap<String, String>();
        /** user id → when the old phone passed checkPhone type 6 (change of phone, step 1). */
        public final Map<String, Long> oldPhoneVerified = new HashMap<String, Long>();
    }

    private AccountEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/User/modifyPassword", AccountEndpoints::modifyPassword);
        r.add("app/User/feedBack", AccountEndpoints::feedback);
        JsonObject oss = (JsonObject) s.seedSection("oss");
        for (String member : new String[]{"buckets", "keyRoots"}) {
            if (!oss.has(member)) continue;
            for (JsonElement root : oss.getAsJsonArray(member)) {
                r.addPrefix(root.getAsString(), Envelope.BOTH, AccountEndpoints::object);
            }
        }
    }

    /** ModifyPasswordTask: phone, code (type 4), password. The caller, when known, must own the phone. */
    static Object modifyPassword(Request req) throws ApiException {
        Store s = req.store();
        String phone = LoginEndpoints.requirePhone(req, "phone");
        String code = req.require("code", "请输入验证码");
        String password = req.require("password", "请输入密码");
        synchronized (s) {
            UserAccount u = s.findUserByPhone(phone);
            if (u == null) throw new ApiException("该手机号未注册");
            UserAccount caller = req.currentUser();
            if (caller != null && caller != u) throw new ApiException("请输入您账号绑定的手机号");
            if (!PASSWORD.matcher(password).matches()) throw new ApiException("请输入至少8位英文字母+数字");
            s.useCode(phone, Store.CODE_MODIFY_PASSWORD, code);
            u.password = password;
            JsonObject data = new JsonObject();
            data.addProperty("phone", phone);
            return Reply.of(data, "密码修改成功");
        }
    }

    /** FeedbackTask: content, type (1 feedback, 2 repair feedback), img (comma-separated links). */
    static Object feedback(Request req) throws ApiException {
        Store s = req.store();
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) throw new ApiException("请输入反馈内容");
        if (content.length() > 500) throw new ApiException("反馈内容不能超过500字");
        int type = req.intParam("type", 1);
        JsonElement typeName = ((JsonObject) s.seedSection("feedbackTypes")).get(String.valueOf(type));
        if (typeName == null) throw new ApiException("反馈类型错误");
        synchronized (s) {
            UserAccount u = req.requireUser();
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId("feedback"));
            f.addProperty("uid", u.id);
            f.addProperty("type", type);
            f.addProperty("type_name", typeName.getAsString());
            f.addProperty("content", content.trim());
            f.addProperty("img", req.param("img", ""));
            f.addProperty("create_time", s.now() / 1000);
            s.part(State.class).feedbacks.add(f);
            return Reply.of(f, "反馈提交成功");
        }
    }

    /** PUT stores the body under bucket/key, GET (and HEAD) gives it back, DELETE drops it. */
    static Object object(Request req) throws ApiException {
        Store s = req.store();
        JsonObject oss = (JsonObject) s.seedSection("oss");
        String key = req.rawPath();
        while (key.startsWith("/")) key = key.substring(1);
        int cut = key.indexOf('/');
        if (cut < 0 || cut == key.length() - 1) return Raw.text(400, "text/plain;charset=utf-8", "no object key");
        boolean pathStyle = false;
        for (JsonElement bucket : oss.getAsJsonArray("buckets")) {
            pathStyle |= bucket.getAsString().equals(key.substring(0, cut));
        }
        if (!pathStyle) key = oss.get("domainBucket").getAsString() + "/" + key;
        String method = req.method().toUpperCase(Locale.ROOT);
        synchronized (s) {
            State state = s.part(State.class);
            if ("PUT".equals(method) || "POST".equals(method)) {
                long max = oss.has("maxObjectBytes") ? oss.get("maxObjectBytes").getAsLong() : Long.MAX_VALUE;
                if (req.body().length > max) return Raw.text(413, "text/plain;charset=utf-8", "object too large");
                state.objects.put(key, req.body());
                String type = req.header("Content-Type");
                state.objectTypes.put(key, type == null ? "application/octet-stream" : type);
                return new Raw(200, "text/plain;charset=utf-8", null);
            }
            if ("DELETE".equals(method)) {
                state.objects.remove(key);
                state.objectTypes.remove(key);
                return new Raw(204, "text/plain;charset=utf-8", null);
            }
            byte[] bytes = state.objects.get(key);
            if (bytes == null) return Raw.text(404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>");
            return new Raw(200, state.objectTypes.get(key), bytes);
        }
    }
}
