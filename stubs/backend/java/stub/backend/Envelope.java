// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The two answer envelopes the app reads.
 * <ul>
 * <li>RESULT: Retrofit calls (u.http.Api, m.http.Api) are read as
 * com.valrinor.framework.abs.entity.ResultEntity: {"error":0,"message":"...","data":...};
 * success is error == 0, 6666 means "log in first".</li>
 * <li>BASE: the netUtls calls (paths of u.utils.netUtls.Api, posted by HttpManager, read by
 * MyObserver into BaseBean and then into beans such as CardListBean):
 * {"code":0,"msg":"...","data":...}; success is code == 0, 600 sends the user to log in.</li>
 * <li>BOTH: all five fields, for paths that both sides call (and for unknown paths).</li>
 * </ul>
 */
public enum Envelope {
    RESULT, BASE, BOTH;

    /** The paths of u.utils.netUtls.Api, normalised (see {@link Router#normalize}). */
    static final Set<String> NETUTLS_PATHS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "app/index/incrementlist",
            "app/index/incrementcategory",
            "app/increment/content",
            "app/index/incrementdetail",
            "app/increment/searchlist",
            "app/steward/userlist",
            "app/increment/createorder",
            "app/increment/cancelorder",
            "app/increment/programme",
            "app/increment/programmedetail",
            "app/increment/orderlist",
            "app/increment/orderhousekeeper",
            "app/increment/reminders",
            "app/increment/ordersure",
            "app/increment/point",
            "app/increment/billinfomation",
            "app/increment/cardlist",
            "app/increment/addcard",
            "app/increment/cardset",
            "app/increment/carddetail",
            "app/increment/getred",
            "app/increment/exchange",
            "app/increment/getexchangeuser",
            "app/steward/mycustomer",
            "app/increment/userreject")));

    /** netUtls paths that a Retrofit interface (m.http.Api) calls as well. */
    static final Set<String> SHARED_PATHS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "app/index/incrementlist",
            "app/index/incrementcategory",
            "app/increment/orderlist")));

    /** The envelope a path gets when its route does not name one. */
    public static Envelope forPath(String normalizedPath) {
        if (SHARED_PATHS.contains(normalizedPath)) return BOTH;
        if (NETUTLS_PATHS.contains(normalizedPath)) return BASE;
        return RESULT;
    }

    public static final String OK_MESSAGE = "请求成功";

    public JsonObject success(JsonElement data, String message) {
        return build(0, 0, message == null ? OK_MESSAGE : message, data);
    }

    public JsonObject failure(ApiException e, JsonElement data) {
        int code = e.getCode();
        if (e.isNeedLogin()) {
            return build(ApiException.NEED_LOGIN, ApiException.RELOGIN, e.getMessage(), data);
        }
        return build(code, code, e.getMessage(), data);
    }

    public JsonObject failure(int code, String message) {
        return build(code, code, message, null);
    }

    private JsonObject build(int resultCode, int baseCode, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        if (this != BASE) {
            o.addProperty("error", resultCode);
            o.addProperty("message", message);
        }
        if (this != RESULT) {
            o.addProperty("code", baseCode);
            o.addProperty("msg", message);
        }
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }
}
