// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The message centre (MessageActivity / MessageFragment): app/User/messageList (the caller's
 * system messages, SystemMessageSource's "type") and app/Index/noticeList (the notices of a
 * "cate", NoticeSource). Rows come from the seed's "messages" and "notices" sections. A row is
 * sent with is_read 0 while it is unread (1 once read) and becomes read once a list has sent it
 * (the app has no separate "mark read" call: MessageFragment recounts "un_read" after each list).
 * The unread counts feed HomeEndpoints' getNumber / getRedDot.
 */
final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/User/messageList", MessageEndpoints::messages);
        r.add("app/Index/noticeList", MessageEndpoints::notices);
    }

    /** Per user: the ids of the messages and notices already listed to that user. */
    static final class ReadState {
        final Set<String> read = new HashSet<>();

        public ReadState() {
        }

        synchronized boolean isRead(String userId, String kind, String id) {
            return read.contains(userId + "/" + kind + "/" + id);
        }

        synchronized void markRead(String userId, String kind, String id) {
            read.add(userId + "/" + kind + "/" + id);
        }
    }

    static Object messages(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        int type = req.intParam("type", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : HomeEndpoints.section(req.store(), "messages")) {
            if (u.id.equals(m.get("user_id").getAsString()) && m.get("type").getAsInt() == type) rows.add(m);
        }
        return listAndMark(req, u, "message", rows);
    }

    static Object notices(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        return listAndMark(req, u, "notice", notices(req.store(), req.intParam("cate", 1)));
    }

    static List<JsonObject> notices(Store s, int cate) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : HomeEndpoints.section(s, "notices")) {
            if (n.get("cate").getAsInt() == cate) rows.add(n);
        }
        return rows;
    }

    /** Newest first, a page of them with is_read 0 for the unread ones, which are then read. */
    static List<JsonElement> listAndMark(Request req, UserAccount u, String kind, List<JsonObject> rows) throws ApiException {
        rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("create_time").getAsLong()).reversed());
        ReadState state = req.store().part(ReadState.class);
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : HomeEndpoints.page(req.store(), rows, req.page(), req.pageSize())) {
            JsonObject row = e.getAsJsonObject();
            String id = row.get("id").getAsString();
            row.addProperty("is_read", state.isRead(u.id, kind, id) ? 1 : 0);
            state.markRead(u.id, kind, id);
            out.add(row);
        }
        return out;
    }

    /** How many of the user's messages (kind "message") or cate-1 notices (kind "notice") are unread. */
    static int unread(Store s, String userId, String kind) {
        ReadState state = s.part(ReadState.class);
        int n = 0;
        if (kind.equals("message")) {
            for (JsonObject m : HomeEndpoints.section(s, "messages")) {
                if (userId.equals(m.get("user_id").getAsString()) && !state.isRead(userId, kind, m.get("id").getAsString())) n++;
            }
        } else {
            for (JsonObject m : notices(s, 1)) {
                if (!state.isRead(userId, kind, m.get("id").getAsString())) n++;
            }
        }
        return n;
    }
}
