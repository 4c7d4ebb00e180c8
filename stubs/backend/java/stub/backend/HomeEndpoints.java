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
 * The home page's lists: app/Index/activeList (ActivitiesSource), the recent activities of the
 * catalogue's "activities" section, newest start first, a page at a time.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/Index/activeList", HomeEndpoints::activeList);
    }

    static Object activeList(Request req) throws ApiException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.store().seedSection("activities").getAsJsonArray()) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingLong((JsonObject a) -> a.get("active_start_time").getAsLong()).reversed());
        return page(req.store(), rows, req.page(), req.pageSize());
    }

    /** Rows (page-1)*size .. page*size-1 of the list, "${base}" expanded; past the end an empty page. */
    static JsonArray page(Store store, List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            out.add(new JsonParser().parse(store.expand(rows.get(i).toString())));
        }
        return out;
    }
}
