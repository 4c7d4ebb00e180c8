// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * "Mine" order lists and their actions: space orders (list, detail, cancel, renewal), workstation
 * orders, service orders (list, detail, cancel, quote, invoice choice), activity entries (list,
 * cancel), and the door QR code (app/index/getCard, then api/erwm). The orders live in
 * {@link OrderBook}, seeded from the "mineOrders" section of seed/orders.json. Other areas add an
 * order for these screens with {@code store.part(OrderEndpoints.OrderBook.class).add(kind, row)}
 * and open its app/User/payOrder bill with {@code openBill(kind, row, amount)}.
 */
public final class OrderEndpoints {

    private OrderEndpoints() {
    }

    public static final String SPACE = "space", STATION = "station", SERVICE = "service", ACTIVITY = "activity";

    static void register(Router r, Store s) {
        r.add("app/User/spaceOrderList", req -> list(req, SPACE, "id", "status", "start_time", "end_time", "type", "address"));
        r.add("app/Steward/spaceOrderDetail", OrderEndpoints::spaceDetail);
        r.add("app/User/spaceOrderCancel", OrderEndpoints::spaceCancel);
        r.add("app/User/spaceContract", OrderEndpoints::spaceRenew);
        r.add("app/User/stationOrderList", req -> list(req, STATION, "id", "project_name", "type", "number", "address",
                "sure_time", "order_time", "duration", "status"));
        r.add("app/User/stationOrderDetail", req -> {
            synchronized (req.store()) {
                return own(req, STATION).deepCopy();
            }
        });
        r.add("app/User/incrementOrderList", OrderEndpoints::serviceList);
        r.add("app/Steward/incrementOrderDetail", OrderEndpoints::serviceDetail);
        r.add("app/User/incrementCancel", OrderEndpoints::serviceCancel);
        r.add("app/User/priceSure", OrderEndpoints::priceSure);
        r.add("app/User/incrementOrderSure", OrderEndpoints::serviceInvoice);
        r.add("app/User/activeOrderList", req -> list(req, ACTIVITY, "id", "active_id", "money", "status", "active_start_time",
                "active_end_time", "name", "phone", "img", "address", "count", "number", "create_time", "detail", "content"));
        r.add("app/User/activeOrderCancel", OrderEndpoints::activityCancel);
        r.add("app/index/getCard", OrderEndpoints::card);
        r.add("api/erwm", OrderEndpoints::doorToken);
    }

    /**
     * The orders of every kind (rows as the entities read them, plus "user_id"), and door tokens.
     * Read and changed under the store's lock only.
     */
    public static final class OrderBook {
        static final String[] TIME_FIELDS = {"start_time", "end_time", "last_time", "pay_time", "create_time",
                "order_time", "sure_time", "active_start_time", "active_end_time"};
        final Map<String, List<JsonObject>> orders = new LinkedHashMap<>();
        final Map<String, String> doorTokens = new HashMap<>();   // user id -> token
        final long renewCapSeconds;
        final long unpaidSeconds;
        private final Store store;

        public OrderBook(Store store) {
            this.store = store;
            JsonObject seed = store.seedSection("mineOrders").getAsJsonObject();
            renewCapSeconds = 60L * (seed.has("renewCapMinutes") ? seed.get("renewCapMinutes").getAsLong() : 240);
            unpaidSeconds = 60L * (seed.has("unpaidMinutes") ? seed.get("unpaidMinutes").getAsLong() : 10);
            long now = store.now() / 1000;
            for (String kind : new String[]{SPACE, STATION, SERVICE, ACTIVITY}) {
                List<JsonObject> rows = new ArrayList<>();
                if (seed.has(kind)) {
                    for (JsonElement e : seed.getAsJsonArray(kind)) {
                        JsonObject row = HomeEndpoints.expanded(store, e).getAsJsonObject();
                        for (String f : TIME_FIELDS) {
                            if (row.has(f) && row.get(f).getAsLong() != 0) row.addProperty(f, now + row.get(f).getAsLong());
                        }
                        rows.add(row);
                    }
                }
                orders.put(kind, rows);
                for (JsonObject row : rows) {
                    if (!ACTIVITY.equals(kind) && row.get("status").getAsInt() == (SERVICE.equals(kind) ? 3 : 1)) {
                        BigDecimal off = row.has("coupon_money") ? row.get("coupon_money").getAsBigDecimal() : BigDecimal.ZERO;
                        openBill(kind, row, row.get("money").getAsBigDecimal().subtract(off).max(BigDecimal.ZERO));
                    }
                }
            }
        }

        /**
         * Opens (or reopens, with a new amount) the app/User/payOrder bill of an order to pay:
         * "type" 2 space, 3 service, 4 station, as the order screens send it. Paying it marks the
         * row paid (space 2 to assign, station 2 done, service 4 done) with pay_type, pay_time
         * and pay_money.
         */
        public void openBill(String kind, JsonObject row, BigDecimal amount) {
            int type = SPACE.equals(kind) ? 2 : SERVICE.equals(kind) ? 3 : 4;
            store.part(Bills.class).open(type, str(row, "id"), str(row, "user_id"), amount, b -> {
                row.addProperty("status", SERVICE.equals(kind) ? 4 : 2);
                row.addProperty("pay_type", b.payType);
                row.addProperty("pay_time", store.now() / 1000);
                row.addProperty("pay_money", b.amount);
            });
        }

        /** The order is no longer to pay (cancelled or lapsed): its bill cannot be paid. */
        void closeBill(String kind, JsonObject row) {
            Bills.Bill b = store.part(Bills.class).find(SPACE.equals(kind) ? 2 : SERVICE.equals(kind) ? 3 : 4, str(row, "id"));
            if (b != null && !Bills.PAID.equals(b.status)) b.status = Bills.CANCELLED;
        }

        /** Brings the order (type 2, 3 or 4, as app/User/payOrder names it) up to date before it is paid. */
        void beforePay(int type, String id) {
            String kind = type == 2 ? SPACE : type == 3 ? SERVICE : STATION;
            for (JsonObject o : orders.get(kind)) {
                if (str(o, "id").equals(id)) expire(kind, o);
            }
        }

        /** Adds an order of a kind (a row shaped like the seed's, times in Unix seconds); answers its id. */
        public String add(String kind, JsonObject row) {
            synchronized (store) {
                if (!row.has("id")) row.addProperty("id", String.valueOf(9000 + store.nextId("mineOrder." + kind)));
                orders.get(kind).add(row);
                return row.get("id").getAsString();
            }
        }

        /**
         * Adds an order as {@link #add(String, JsonObject)} does and gives it its "order" number: the
         * prefix, the day (yyyyMMdd) and its id, so numbers are unique as the ids are.
         */
        public String add(String kind, JsonObject row, String prefix) {
            synchronized (store) {
                String id = add(kind, row);
                row.addProperty("order", prefix + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(store.now())) + id);
                return id;
            }
        }

        /** The user's orders of a kind, newest first; unpaid ones past their time are cancelled first. */
        List<JsonObject> of(String kind, String userId) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders.get(kind)) {
                expire(kind, o);
                if (userId.equals(str(o, "user_id"))) rows.add(o);
            }
            rows.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
            return rows;
        }

        private void expire(String kind, JsonObject o) {
            if (SERVICE.equals(kind) || o.get("status").getAsInt() != 1) return;
            if (o.get("create_time").getAsLong() + unpaidSeconds < store.now() / 1000) {
                o.addProperty("status", SPACE.equals(kind) ? 7 : 3);
                if (!ACTIVITY.equals(kind)) closeBill(kind, o);
            }
        }

        /** Seconds a space order may still be renewed by: up to the next booking of its space, at most the cap. */
        long renewable(JsonObject order) {
            long end = end(order);
            long limit = end + renewCapSeconds;
            for (JsonObject o : orders.get(SPACE)) {
                int st = o.get("status").getAsInt();
                if (o != order && str(o, "space_id").equals(str(order, "space_id")) && st != 5 && st != 7) {
                    long start = o.get("start_time").getAsLong();
                    if (start >= end && start < limit) limit = start;
                }
            }
            return Math.max(0, limit - end);
        }

        static long end(JsonObject space) {
            long last = space.get("last_time").getAsLong();
            return last != 0 ? last : space.get("end_time").getAsLong();
        }
    }

    /** The live row of an order of a kind (null when there is none), for tests and other groups. */
    public static JsonObject order(Store s, String kind, String id) {
        synchronized (s) {
            for (JsonObject o : s.part(OrderBook.class).orders.get(kind)) {
                if (id.equals(str(o, "id"))) return o;
            }
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static Object list(Request req, String kind, String... fields) throws ApiException {
        UserAccount u = req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (req.store()) {
            for (JsonObject o : req.store().part(OrderBook.class).of(kind, u.id)) {
                JsonObject row = new JsonObject();
                for (String f : fields) {
                    if (o.has(f)) row.add(f, o.get(f).deepCopy());
                }
                rows.add(row);
            }
        }
        return HomeEndpoints.page(req.store(), rows, req.page(), req.pageSize());
    }

    /** The caller's order of the kind named by "order_id" (the live row; call under the store's lock). */
    static JsonObject own(Request req, String kind) throws ApiException {
        UserAccount u = req.requireUser();
        String id = req.require("order_id", "订单不存在");
        for (JsonObject o : req.store().part(OrderBook.class).of(kind, u.id)) {
            if (id.equals(str(o, "id"))) return o;
        }
        throw new ApiException("订单不存在");
    }

    /** The order, with "time": the seconds it may still be renewed by while in use. */
    static Object spaceDetail(Request req) throws ApiException {
        OrderBook book = req.store().part(OrderBook.class);
        synchronized (req.store()) {
            JsonObject o = own(req, SPACE);
            JsonObject d = o.deepCopy();
            int st = o.get("status").getAsInt();
            d.addProperty("time", st == 4 || st == 6 ? book.renewable(o) : 0);
            return d;
        }
    }

    /** Unpaid → cancelled; paid and at least 30 minutes ahead → cancelled and refunded. */
    static Object spaceCancel(Request req) throws ApiException {
        synchronized (req.store()) {
            JsonObject o = own(req, SPACE);
            int st = o.get("status").getAsInt();
            if (st == 2 || st == 3) {
                if (o.get("start_time").getAsLong() - req.store().now() / 1000 < 30 * 60) {
                    throw new ApiException("预约开始前30分钟内不可取消");
                }
                refund(req, o, o.get("pay_money").getAsBigDecimal());
            } else if (st != 1) {
                throw new ApiException("当前订单不可取消");
            }
            req.store().part(OrderBook.class).closeBill(SPACE, o);
            o.addProperty("status", 7);
            JsonObject data = new JsonObject();
            data.addProperty("status", 7);
            return data;
        }
    }

    static void refund(Request req, JsonObject o, BigDecimal amount) {
        int payType = o.has("pay_type") ? o.get("pay_type").getAsInt() : 0;
        if ((payType == 3 || payType == 4) && amount.signum() > 0) {
            req.store().part(Wallet.class).credit(req.currentUser(), payType == 4, amount);
        }
    }

    /**
     * Renews an order in use by "time_minute" (30-minute steps, within the free time after it) at
     * its hourly price. Balance payments (pay_type 3, 4) are charged and extend the order at once;
     * WeChat and Alipay get a BuyOrder to pay with and change nothing until paid.
     */
    static Object spaceRenew(Request req) throws ApiException {
        OrderBook book = req.store().part(OrderBook.class);
        synchronized (req.store()) {
            JsonObject o = own(req, SPACE);
            int st = o.get("status").getAsInt();
            if (st != 4 && st != 6) throw new ApiException("当前订单不可续订");
            int minutes = req.intParam("time_minute", 0);
            if (minutes <= 0 || minutes % 30 != 0) throw new ApiException("续订时长须为30分钟的整数倍");
            if (minutes * 60L > book.renewable(o)) throw new ApiException("续订时长超出可预约时间");
            int payType = req.intParam("pay_type", 0);
            if (payType < 1 || payType > 4) throw new ApiException("请选择支付方式");
            BigDecimal amount = o.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(minutes))
                    .divide(BigDecimal.valueOf(60), 2, RoundingMode.HALF_UP);
            JsonObject buy = new JsonObject();
            buy.addProperty("orderCode", str(o, "order") + "-R" + req.store().nextId("renew"));
            buy.addProperty("payMoney", amount);
            if (payType == 3 || payType == 4) {
                req.store().part(Wallet.class).charge(req.requireUser(), payType == 4, amount);
                Bills bills = req.store().part(Bills.class);
                bills.paid(bills.open(2, buy.get("orderCode").getAsString(), str(o, "user_id"), amount, null), payType);
                o.addProperty("last_time", OrderBook.end(o) + minutes * 60L);
                o.addProperty("status", 6);
                o.addProperty("renew_money", (o.has("renew_money") ? o.get("renew_money").getAsBigDecimal() : BigDecimal.ZERO).add(amount));
                buy.addProperty("flag", "paid");
            }
            return Reply.of(buy, "续订成功");
        }
    }

    static Object serviceList(Request req) throws ApiException {
        Object rows = list(req, SERVICE, "id", "status", "money", "pay_money", "increment_name", "increment_cover");
        for (JsonElement e : (JsonArray) rows) {
            JsonObject row = e.getAsJsonObject();
            row.add("name", row.remove("increment_name"));
            row.add("cover", row.remove("increment_cover"));
        }
        return rows;
    }

    /** The order with its invoice choice (made by incrementOrderSure) flattened in; no choice → type 0. */
    static Object serviceDetail(Request req) throws ApiException {
        synchronized (req.store()) {
            JsonObject d = own(req, SERVICE).deepCopy();
            d.remove("quote");
            JsonObject invoice = d.has("invoice") ? d.remove("invoice").getAsJsonObject() : new JsonObject();
            d.addProperty("type", 0);
            for (Map.Entry<String, JsonElement> e : invoice.entrySet()) d.add(e.getKey(), e.getValue());
            return d;
        }
    }

    static Object serviceCancel(Request req) throws ApiException {
        synchronized (req.store()) {
            JsonObject o = own(req, SERVICE);
            int st = o.get("status").getAsInt();
            if (st == 4) throw new ApiException("订单已完成，无法取消");
            if (st == 5) throw new ApiException("订单已取消");
            req.store().part(OrderBook.class).closeBill(SERVICE, o);
            o.addProperty("status", 5);
            JsonObject data = new JsonObject();
            data.addProperty("status", 5);
            return data;
        }
    }

    /** Confirms the butler's quote of an order awaiting payment: the pay deadline starts now. */
    static Object priceSure(Request req) throws ApiException {
        synchronized (req.store()) {
            JsonObject o = own(req, SERVICE);
            if (o.get("status").getAsInt() != 3) throw new ApiException("订单当前不可确认报价");
            o.addProperty("sure_time", req.store().now() / 1000);
            return o.getAsJsonObject("quote").deepCopy();
        }
    }

    /**
     * Records the invoice and contract choice of a quoted order and checks the amount to pay: the
     * quote at the invoice's tax point (the "multiple" point re-taxes it, rounded up to the cent),
     * less coupons (then at most that amount).
     */
    static Object serviceInvoice(Request req) throws ApiException {
        synchronized (req.store()) {
            JsonObject o = own(req, SERVICE);
            if (o.get("status").getAsInt() != 3) throw new ApiException("订单当前不可支付");
            JsonObject quote = o.getAsJsonObject("quote");
            BigDecimal due = o.get("money").getAsBigDecimal();
            JsonObject invoice = new JsonObject();
            String type = req.param("type");
            if (type != null) {
                if (quote.get("type").getAsInt() != 1) throw new ApiException("该订单不支持开具发票");
                checkTitle(req, type, "invoice_name", "duty", "address", "mobile", "opening_bank", "bank");
                BigDecimal point = new BigDecimal(req.require("point", "请选择开票类目"));
                BigDecimal tax = quote.get("tax_point").getAsBigDecimal();
                BigDecimal multi = quote.get("multiple_tax_point").getAsBigDecimal();
                if (point.compareTo(multi) == 0 && point.compareTo(tax) != 0) {
                    due = due.divide(rate(tax), 10, RoundingMode.HALF_EVEN).multiply(rate(multi)).setScale(2, RoundingMode.CEILING);
                } else if (point.compareTo(tax) != 0) {
                    throw new ApiException("开票类目错误");
                }
                invoice.addProperty("type", Integer.parseInt(type));
                invoice.addProperty("rise", req.intParam("rise", 1));
                invoice.addProperty("point", point.stripTrailingZeros().toPlainString());
                invoice.addProperty("invoice_category", req.param("invoice_category", ""));
                for (String k : new String[]{"invoice_name", "duty", "opening_bank", "bank"}) invoice.addProperty(k, req.param(k, ""));
                invoice.addProperty("invoice_address", req.param("address", ""));
                invoice.addProperty("invoice_mobile", req.param("mobile", ""));
            }
            BigDecimal money = new BigDecimal(req.require("money", "支付金额有误"));
            boolean coupon = req.param("coupon") != null;
            if (coupon ? money.compareTo(due) > 0 : money.compareTo(due) != 0) throw new ApiException("支付金额有误");
            o.add("invoice", invoice);
            o.addProperty("has_contract", req.intParam("has_contract", 1));
            o.addProperty("due_money", money);
            req.store().part(OrderBook.class).openBill(SERVICE, o, money);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", str(o, "id"));
            data.addProperty("money", money);
            return data;
        }
    }

    static BigDecimal rate(BigDecimal point) {
        return BigDecimal.ONE.add(point.divide(BigDecimal.valueOf(100), 10, RoundingMode.HALF_EVEN));
    }

    /**
     * The invoice title checks of the app's forms: a special invoice (type 1) needs every field, a
     * plain one a name, and a company title (rise 1) its tax number too.
     */
    static void checkTitle(Request req, String type, String name, String duty, String address, String mobile,
                           String bank, String account) throws ApiException {
        boolean special = "1".equals(type);
        if (!special && !"2".equals(type)) throw new ApiException("请选择发票类型");
        boolean company = special || req.intParam("rise", 1) == 1;
        req.require(name, company ? "请输入单位名称" : "请输入开票人姓名");
        if (company) req.require(duty, "请输入税号");
        if (special) {
            req.require(address, "请输入注册地址");
            req.require(mobile, "请输入注册电话");
            req.require(bank, "请输入开户银行");
            req.require(account, "请输入银行账号");
        }
    }

    /** Unpaid → cancelled; paid → cancelled and refunded when more than 24 hours ahead. */
    static Object activityCancel(Request req) throws ApiException {
        synchronized (req.store()) {
            JsonObject o = own(req, ACTIVITY);
            int st = o.get("status").getAsInt();
            if (st == 3) throw new ApiException("订单已取消");
            if (st != 1 && st != 2) throw new ApiException("活动已开始，无法取消");
            if (st == 2) {
                if (o.get("active_start_time").getAsLong() - req.store().now() / 1000 < 24 * 3600) {
                    throw new ApiException("活动开始前24小时内不可取消");
                }
                refund(req, o, o.get("money").getAsBigDecimal());
            }
            o.addProperty("status", 3);
            JsonObject data = new JsonObject();
            data.addProperty("status", 3);
            return data;
        }
    }

    /** The caller's door card number: the type digit ("type": 1 user, 2 butler), then the id padded to 9 digits. */
    static Object card(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        String type = "2".equals(req.param("type")) ? "2" : "1";
        StringBuilder kh = new StringBuilder(type);
        for (int i = u.id.length(); i < 9; i++) kh.append('0');
        JsonObject data = new JsonObject();
        data.addProperty("card", kh.append(u.id).toString());
        return data;
    }

    /** A fresh door token for the card "kh" of the caller (it replaces the caller's previous one). */
    static Object doorToken(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        String kh = req.require("kh", "卡号无效");
        if (kh.length() < 2 || !kh.substring(1).replaceFirst("^0+", "").equals(u.id)) throw new ApiException("卡号无效");
        synchronized (req.store()) {
            String token = "door:" + kh + ":" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            req.store().part(OrderBook.class).doorTokens.put(u.id, token);
            return token;
        }
    }
}
