// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * An activity's details and entries. The activities are the seed's "activities" section (shared
 * with HomeEndpoints.activeList); each may carry "detail" (HTML), "number" (most people per entry),
 * "limit" (places), "entry_start_time" (seconds; entries open then) and "enrolled" (earlier entries:
 * nickname, photo, number). New entries are "mine" activity orders (OrderEndpoints.OrderBook, kind
 * ACTIVITY: status 1 unpaid, 2 paid, 3 cancelled); paid ones take places. Balance payments go
 * through {@link Wallet} (whose balances PayEndpoints serves at app/Index/getMoney).
 */
final class ActivityEndpoints {

    private ActivityEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/Index/activeDetail", ActivityEndpoints::detail);
        r.add("app/Index/activeEntry", ActivityEndpoints::entry);
    }

    /** ActivitiesDetails: the catalogue entry with the entry notice, places taken and the caller's status. */
    static Object detail(Request req) throws ApiException {
        Store store = req.store();
        JsonObject a = activity(store, req.require("active_id", "活动不存在"));
        JsonObject o = HomeEndpoints.expanded(store, a).getAsJsonObject();
        o.remove("enrolled");
        o.remove("limit");
        if (!o.has("detail")) o.addProperty("detail", "");
        if (!o.has("number")) o.addProperty("number", 5);
        String notice = store.agreement(10);
        o.addProperty("content", notice == null ? "" : notice);
        JsonArray photos = new JsonArray();
        for (JsonObject e : enrolled(store, a)) photos.add(e);
        o.add("photoList", HomeEndpoints.expanded(store, photos));
        o.addProperty("totalNumber", taken(store, a));
        o.addProperty("status", status(store, a, req.currentUser()));
        return o;
    }

    /**
     * Enters people for an activity, or pays an unpaid entry ("order_id"). Pay "type" here: 1
     * Alipay, 2 WeChat, 3 own balance, 4 company balance. A free or balance-paid entry is booked at
     * once; Alipay/WeChat leave it unpaid (those services cannot be had). Answers a BuyOrder.
     */
    static Object entry(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        if (u.isVisitor()) throw new ApiException("入驻用户才能购买该服务");
        Store store = req.store();
        int payType = req.intParam("type", 3);
        synchronized (store) {
            JsonObject e;
            String orderId = req.param("order_id");
            if (orderId != null) {
                e = OrderEndpoints.order(store, OrderEndpoints.ACTIVITY, orderId);
                if (e == null || !u.id.equals(e.get("user_id").getAsString())) throw new ApiException("订单不存在");
                if (e.get("status").getAsInt() != 1) throw new ApiException("订单已支付");
            } else {
                JsonObject a = activity(store, req.require("active_id", "活动不存在"));
                String nickname = req.require("nickname", "请输入报名人姓名");
                String phone = req.require("phone", "请输入报名人电话");
                int number = req.intParam("number", 1);
                int most = a.has("number") ? a.get("number").getAsInt() : 5;
                if (number < 1 || number > most) throw new ApiException("已超过最大报名人数");
                int st = status(store, a, u);
                if (st == 1) throw new ApiException("报名未开始");
                if (st == 4) throw new ApiException("活动报名已结束");
                if (st == 5 || taken(store, a) + number > limit(a)) throw new ApiException("报名人数已满");
                BigDecimal money = a.get("type").getAsInt() == 1 ? BigDecimal.ZERO
                        : a.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(number));
                String sent = req.param("money");
                if (sent != null && new BigDecimal(sent).compareTo(money) != 0) throw new ApiException("订单金额有误");
                e = HomeEndpoints.expanded(store, a).getAsJsonObject();
                e.remove("id");
                e.remove("enrolled");
                e.remove("limit");
                e.addProperty("user_id", u.id);
                e.addProperty("active_id", a.get("id").getAsString());
                e.addProperty("nickname", nickname);
                e.addProperty("phone", phone);
                e.addProperty("number", number);
                e.addProperty("count", number);
                e.addProperty("money", money);
                e.addProperty("status", 1);
                e.addProperty("pay_type", 0);
                e.addProperty("create_time", store.now() / 1000);
                String notice = store.agreement(10);
                e.addProperty("content", notice == null ? "" : notice);
                store.part(OrderEndpoints.OrderBook.class).add(OrderEndpoints.ACTIVITY, e);
            }
            BigDecimal money = e.get("money").getAsBigDecimal();
            boolean booked = money.signum() == 0 || payType == 3 || payType == 4;
            if (booked) {
                if (money.signum() > 0) {
                    store.part(Wallet.class).charge(u, payType == 4, money);
                    Bills bills = store.part(Bills.class);
                    bills.paid(bills.open(5, e.get("id").getAsString(), u.id, money, null), payType);
                }
                e.addProperty("status", 2);
                e.addProperty("pay_type", money.signum() == 0 ? 0 : payType);
                e.addProperty("pay_time", store.now() / 1000);
            }
            JsonObject order = new JsonObject();
            order.add("orderCode", e.get("id"));
            order.add("payMoney", e.get("money"));
            order.addProperty("flag", booked ? "1" : "0");
            order.addProperty("msg", booked ? "报名成功" : "待支付");
            return Reply.of(order, booked ? "报名成功" : "请完成支付");
        }
    }

    static JsonObject activity(Store store, String id) throws ApiException {
        for (JsonObject a : HomeEndpoints.section(store, "activities")) {
            if (a.get("id").getAsString().equals(id)) return a;
        }
        throw new ApiException("活动不存在");
    }

    static int limit(JsonObject a) {
        return a.has("limit") ? a.get("limit").getAsInt() : 30;
    }

    /** Seeded entries and paid new ones, each as ActivitiesDetails.UserPhone: nickname, photo, number. */
    static List<JsonObject> enrolled(Store store, JsonObject a) {
        List<JsonObject> rows = new ArrayList<>();
        if (a.has("enrolled")) {
            for (JsonElement e : a.getAsJsonArray("enrolled")) rows.add(e.getAsJsonObject());
        }
        synchronized (store) {
            for (JsonObject e : store.part(OrderEndpoints.OrderBook.class).orders.get(OrderEndpoints.ACTIVITY)) {
                if (e.get("active_id").getAsString().equals(a.get("id").getAsString()) && e.get("status").getAsInt() == 2) {
                    UserAccount u = store.userById(e.get("user_id").getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("nickname", u == null ? OrderEndpoints.str(e, "nickname") : u.nickname);
                    row.addProperty("photo", u == null ? "" : u.photo);
                    row.add("number", e.get("number"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    static int taken(Store store, JsonObject a) {
        int n = 0;
        for (JsonObject e : enrolled(store, a)) n += e.get("number").getAsInt();
        return n;
    }

    /** 1 entries not open yet, 2 open, 3 the caller has entered, 4 over (the activity began), 5 full. */
    static int status(Store store, JsonObject a, UserAccount u) {
        long now = store.now() / 1000;
        if (now >= a.get("active_start_time").getAsLong()) return 4;
        if (a.has("entry_start_time") && now < a.get("entry_start_time").getAsLong()) return 1;
        if (taken(store, a) >= limit(a)) return 5;
        if (u != null) {
            synchronized (store) {
                for (JsonObject e : store.part(OrderEndpoints.OrderBook.class).orders.get(OrderEndpoints.ACTIVITY)) {
                    if (e.get("active_id").getAsString().equals(a.get("id").getAsString())
                            && e.get("user_id").getAsString().equals(u.id) && e.get("status").getAsInt() == 2) return 3;
                }
            }
        }
        return 2;
    }
}
