// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonObject;

/**
 * A user held by the {@link Store}. {@link #toJson()} gives the shape of the app's
 * com.garbenor.office.user.entity.User (what the login and profile endpoints return).
 * Fields are public so endpoint groups and tests can read and change them (under the store's
 * lock when the server is running: {@code synchronized (store) { ... }}).
 */
public class UserAccount {
    public String id;
    public String mobile;
    /** Plain text, as the app sends it (LoginTask passes it unchanged); null = none set. */
    public String password;
    public String nickname = "";
    public String name = "";
    public String photo = "";
    /** 1 male, 2 female (the app shows 1 as 男, anything else as 女). */
    public int sex = 1;
    public String signName = "";
    public String company = "";
    public String companyId = "";
    public String address = "";
    public String vip = "";
    public String vipIcon = "";
    /** 1 = the company's leader. */
    public int isLeader = 0;
    /** 1 = visitor (not a tenant), 2 = tenant. */
    public int type = 1;
    public String roomNumber = "";
    public String projectId = "";
    public String projectName = "";
    public String city = "";
    public double latitude;
    public double longitude;
    public String stewardId = "";
    public String stewardName = "";
    public String stewardPhoto = "";
    public int stewardStar = 0;
    public String stewardPhone = "";
    /** WeChat binding: the open id and the WeChat nickname (null = not bound). */
    public String wxOpenId;
    public String wxNickname;
    public long createdAt = System.currentTimeMillis();

    /** The JSON of the app's User entity. */
    public JsonObject toJson(String servicePhone) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("photo", nz(photo));
        o.addProperty("name", nz(name));
        // MineInfoActivity shows "bind" as the WeChat account, "未绑定" when empty.
        o.addProperty("bind", wxOpenId == null ? "" : (isEmpty(wxNickname) ? "已绑定" : wxNickname));
        o.addProperty("nickname", nz(nickname));
        o.addProperty("sex", sex);
        o.addProperty("mobile", nz(mobile));
        o.addProperty("steward_id", nz(stewardId));
        o.addProperty("steward_name", nz(stewardName));
        o.addProperty("steward_photo", nz(stewardPhoto));
        o.addProperty("steward_star", stewardStar);
        o.addProperty("steward_phone", nz(stewardPhone));
        o.addProperty("sign_name", nz(signName));
        o.addProperty("company", nz(company));
        o.addProperty("address", nz(address));
        o.addProperty("vip", nz(vip));
        o.addProperty("vip_icon", nz(vipIcon));
        o.addProperty("is_leader", isLeader);
        o.addProperty("type", type);
        o.addProperty("company_id", nz(companyId));
        o.addProperty("service_phone", nz(servicePhone));
        o.addProperty("room_number", nz(roomNumber));
        o.addProperty("project_name", nz(projectName));
        o.addProperty("project_id", nz(projectId));
        o.addProperty("city", nz(city));
        o.addProperty("latitude", latitude);
        o.addProperty("longitude", longitude);
        return o;
    }

    public boolean isVisitor() {
        return type == 1;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
