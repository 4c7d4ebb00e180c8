// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home, work, buy and mine tabs' catalogue answers: banners, recent activities, open cities,
 * projects, shops, office functions, the app version and the unread counts. The catalogue comes
 * from the seed's "banners", "activities", "projects", "shops", "appVersion", "functionCategories"
 * and "functions" sections (the last two in seed/home.json).
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/Index/activeList", HomeEndpoints::activeList);
        r.add("app/Index/getBanner", HomeEndpoints::banners);
        r.add("app/Index/getCity", HomeEndpoints::cities);
        r.add("app/Index/projectList", HomeEndpoints::projects);
        r.add("app/User/getProject", HomeEndpoints::cityProjects);
        r.add("app/goods/defaultCity", HomeEndpoints::defaultProject);
        r.add("app/Buy/buyList", HomeEndpoints::shops);
        r.add("app/User/getAppVersion", req -> expanded(req.store(), req.store().seedSection("appVersion")));
        r.add("app/Index/getRedDot", HomeEndpoints::redDot);
        r.add("app/Index/getNumber", HomeEndpoints::unreadNumbers);
        r.add("app/User/getOrderNumber", HomeEndpoints::orderNumber);
        r.add("app/Index/functionalCategory", req -> page(req.store(), section(req.store(), "functionCategories"), req.page(), req.pageSize()));
        r.add("app/Index/functionalList", HomeEndpoints::functions);
    }

    static List<JsonObject> section(Store s, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.seedSection(name).getAsJsonArray()) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** Carousel pictures of one place ("class": 1 home, 2 store) and category ("cate": 1 carousel). */
    static Object banners(Request req) throws ApiException {
        int place = req.intParam("class", 1);
        int cate = req.intParam("cate", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : section(req.store(), "banners")) {
            if (b.get("class").getAsInt() == place && b.get("cate").getAsInt() == cate) rows.add(b);
        }
        return page(req.store(), rows, 1, rows.size());
    }

    /** The cities that have a project. */
    static Object cities(Request req) {
        JsonArray names = new JsonArray();
        for (JsonObject p : section(req.store(), "projects")) {
            if (!names.contains(p.get("city"))) names.add(p.get("city"));
        }
        JsonObject data = new JsonObject();
        data.add("city", names);
        return data;
    }

    /** Projects, of one city when "city" is given, a page at a time. */
    static Object projects(Request req) throws ApiException {
        return page(req.store(), inCity(req.store(), req.param("city")), req.page(), req.pageSize());
    }

    /** All projects of one city (MineSettled's project picker). */
    static Object cityProjects(Request req) throws ApiException {
        List<JsonObject> rows = inCity(req.store(), req.param("city"));
        return page(req.store(), rows, 1, rows.size());
    }

    static List<JsonObject> inCity(Store s, String city) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : section(s, "projects")) {
            if (city == null || city.isEmpty() || city.equals(p.get("city").getAsString())) rows.add(p);
        }
        return rows;
    }

    /** The caller's own project, else the first project of the caller's city, else the first one. */
    static Object defaultProject(Request req) throws ApiException {
        UserAccount u = req.currentUser();
        List<JsonObject> all = section(req.store(), "projects");
        if (all.isEmpty()) throw new ApiException("暂无项目");
        for (JsonObject p : all) {
            if (u != null && p.get("id").getAsString().equals(u.projectId)) return expanded(req.store(), p);
        }
        for (JsonObject p : all) {
            if (u != null && p.get("city").getAsString().equals(u.city)) return expanded(req.store(), p);
        }
        return expanded(req.store(), all.get(0));
    }

    /** Shops of a project (or of the projects of a city), whose name contains "name". */
    static Object shops(Request req) throws ApiException {
        String projectId = req.param("project_id");
        String name = req.param("name", "");
        List<JsonObject> projects = inCity(req.store(), projectId == null ? req.param("city") : null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : section(req.store(), "shops")) {
            String shopProject = shop.get("project_id").getAsString();
            boolean inPlace = projectId != null ? projectId.equals(shopProject) : projects.stream().anyMatch(p -> p.get("id").getAsString().equals(shopProject));
            if (inPlace && shop.get("name").getAsString().contains(name)) rows.add(shop);
        }
        return page(req.store(), rows, req.page(), req.pageSize());
    }

    /** The office functions of one category ("category_id"), a page at a time. */
    static Object functions(Request req) throws ApiException {
        String category = req.require("category_id", "请选择功能分类");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : section(req.store(), "functions")) {
            if (category.equals(f.get("category_id").getAsString())) rows.add(f);
        }
        return page(req.store(), rows, req.page(), req.pageSize());
    }

    /** "has_read": how many of the caller's messages and notices are unread (0 for nobody). */
    static Object redDot(Request req) {
        JsonObject data = new JsonObject();
        UserAccount u = req.currentUser();
        data.addProperty("has_read", u == null ? 0 : MessageEndpoints.unread(req.store(), u.id, "message")
                + MessageEndpoints.unread(req.store(), u.id, "notice"));
        return data;
    }

    /** The UnreadEntity counts of the caller. */
    static Object unreadNumbers(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        JsonObject data = new JsonObject();
        data.addProperty("messageNumber", MessageEndpoints.unread(req.store(), u.id, "message"));
        data.addProperty("noticeNumber", MessageEndpoints.unread(req.store(), u.id, "notice"));
        for (String key : new String[]{"couponNumber", "incrementOrderNumber", "activeOrderNumber",
                "cuishouNumber", "penOrderNumber", "cafeOrderNumber", "spaceOrderNumber"}) {
            data.addProperty(key, req.store().part(Inbox.class).count(u.id, key));
        }
        return data;
    }

    /** "number": the caller's orders with news. */
    static Object orderNumber(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Inbox inbox = req.store().part(Inbox.class);
        JsonObject data = new JsonObject();
        data.addProperty("number", inbox.count(u.id, "spaceOrderNumber") + inbox.count(u.id, "incrementOrderNumber")
                + inbox.count(u.id, "activeOrderNumber") + inbox.count(u.id, "cafeOrderNumber") + inbox.count(u.id, "penOrderNumber"));
        return data;
    }

    /** Per user: the counters of things with news (orders, coupons), raised by the other groups. */
    static final class Inbox {
        final java.util.Map<String, Integer> counters = new java.util.HashMap<>();

        public Inbox() {
        }

        synchronized int count(String userId, String key) {
            Integer n = counters.get(userId + "/" + key);
            return n == null ? 0 : n;
        }

        synchronized void add(String userId, String key, int delta) {
            counters.put(userId + "/" + key, Math.max(0, count(userId, key) + delta));
        }
    }

    static Object activeList(Request req) throws ApiException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.store().seedSection("activities").getAsJsonArray()) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingLong((JsonObject a) -> a.get("active_start_time").getAsLong()).reversed());
        return page(req.store(), rows, req.page(), req.pageSize());
    }

    static JsonElement expanded(Store store, JsonElement row) {
        return new JsonParser().parse(store.expand(row.toString()));
    }

    /** Rows (page-1)*size .. page*size-1 of the list, "${base}" expanded; past the end an empty page. */
    static JsonArray page(Store store, List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            out.add(expanded(store, rows.get(i)));
        }
        return out;
    }
}
