// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Endpoints of the stand-in itself (not of the app's API), for people and scripts driving it
 * from outside the JVM: stub/lastCode (phone, type?) plays the SMS inbox; stub/reset reloads the
 * seed; stub/routes lists the registered paths. In-process tests use the Store directly.
 */
final class DevEndpoints {

    private DevEndpoints() {
    }

    static void register(final Router r, Store s) {
        r.add("stub/lastCode", Envelope.BOTH, req -> {
            String phone = req.require("phone", "请输入手机号");
            String type = req.param("type");
            String code = type == null ? req.store().lastCode(phone)
                    : req.store().lastCode(phone, req.intParam("type", 0));
            if (code == null) throw new ApiException("没有发给该手机号的验证码");
            JsonObject o = new JsonObject();
            o.addProperty("phone", phone);
            o.addProperty("code", code);
            return o;
        });
        r.add("stub/reset", Envelope.BOTH, req -> {
            req.store().reset();
            return new JsonObject();
        });
        r.add("stub/routes", Envelope.BOTH, req -> {
            JsonArray a = new JsonArray();
            for (String p : r.paths()) a.add(p);
            return a;
        });
    }
}
