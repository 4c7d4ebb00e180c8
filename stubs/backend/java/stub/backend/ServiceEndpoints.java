// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Added services (增值服务): the categories and services of the seed's "serviceCategories" and
 * "services", the caller's cart, service orders (cart orders, butler interviews; the seed's
 * "serviceOrders" are earlier ones: paid, quoted, in use, one waiting for its quote), service
 * appointments (into the 服务预约 order book of {@link OrderEndpoints}), the review of
 * a scheme (pay terms "serviceAgreement", change, turn down, exchange what is left) and the
 * service-fee invoice (tax points "serviceTaxPoints", company billing data "serviceBillInfo" by
 * company id).
 * The netUtls screens (u.ui.added_server) and the Retrofit ones (m.ui.service) share
 * incrementCategory, incrementList and orderList; incrementList tells them apart by the netUtls
 * paging key "pageNum".
 */
public final class ServiceEndpoints {

    private ServiceEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/Index/incrementCategory", ServiceEndpoints::categories);
        r.add("app/Index/incrementList", ServiceEndpoints::services);
        r.add("app/increment/searchList", ServiceEndpoints::search);
        r.add("app/index/incrementDetail", ServiceEndpoints::detail);
        r.add("app/increment/cardList", req -> cartJson(req.store(), req.requireUser().id));
        r.add("app/increment/addCard", ServiceEndpoints::addCard);
        r.add("app/increment/cardSet", ServiceEndpoints::cardSet);
        r.add("app/increment/createOrder", ServiceEndpoints::createOrder);
        r.add("app/increment/programmeDetail", ServiceEndpoints::programmeDetail);
        r.add("app/increment/content", ServiceEndpoints::agreement);
        r.add("app/increment/userReject", ServiceEndpoints::reject);
        r.add("app/increment/getExchangeUser", ServiceEndpoints::exchangeLines);
        r.add("app/increment/exchange", ServiceEndpoints::exchange);
        r.add("app/Steward/myCustomer", ServiceEndpoints::customers);
        r.add("app/increment/orderHousekeeper", ServiceEndpoints::orderHousekeeper);
        r.add("app/Index/createIncrementOrder", ServiceEndpoints::appointment);
        r.add("app/increment/orderList", ServiceEndpoints::orderList);
        r.add("app/increment/reminders", ServiceEndpoints::urge);
        r.add("app/increment/cancelOrder", ServiceEndpoints::cancel);
        r.add("app/increment/invoiceList", ServiceEndpoints::invoiceList);
        r.add("app/increment/billInfomation", ServiceEndpoints::billInfo);
        r.add("app/increment/point", ServiceEndpoints::taxPoints);
        r.add("app/increment/orderSure", ServiceEndpoints::openInvoice);
    }

    // ------------------------------------------------------------------ state

    /** One line of an order: a service, how many, at the catalogue price of the day; what is left to exchange. */
    public static final class Good {
        public final int incrementId;
        public final double number;
        public final double price;
        public double surplus;

        Good(int incrementId, double number, double price) {
            this.incrementId = incrementId;
            this.number = number;
            this.price = price;
        }
    }

    /** A service order. Status codes are the app's (SchemeDetailDataX.statueStr): 1 待报价, 2 待审核, 3 待支付, 5 已完成, 7 使用中, 9 已取消. */
    public static final class Order {
        public int id;
        public String uid;
        public int categoryId;
        public String cateName;
        public String cateType;
        /** 1 from the cart, 2 butler interview, 3 service appointment. */
        public int orderType;
        public int status;
        public int payType;
        public long createTime;
        public long payTime;
        /** When the payment window closes (Unix seconds). */
        public long payEndTime;
        public long cancelTime;
        /** The caller urged the butler to quote. */
        public boolean urged;
        public long orderTime;
        public long serverStartTime;
        public boolean invoiced;
        public final List<Good> goods = new ArrayList<>();
        /** Exchanges asked for (RecordBean): status 1 兑换中, number, name, createTime, orderTime. */
        public final List<JsonObject> records = new ArrayList<>();

        public BigDecimal money() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Good g : goods) sum = sum.add(BigDecimal.valueOf(g.price).multiply(BigDecimal.valueOf(g.number)));
            return sum.setScale(2, RoundingMode.HALF_UP);
        }
    }

    /** The service area's mutable state: carts, orders, invoices. */
    public static final class State {
        /** Cart rows: {id, uid, incrementId, number}. */
        public final List<JsonObject> cart = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        /** Invoice applications as sent (order ids, money, type, title ...). */
        public final List<JsonObject> invoices = new ArrayList<>();
        int nextCardId = 1;
        int nextOrderId = 1;

        public State(Store s) {
            JsonElement seeded = s.seedSection("serviceOrders");
            if (!seeded.isJsonArray()) return;
            for (JsonElement e : seeded.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonObject cat = category(s, o.get("category_id").getAsInt());
                Order order = new Order();
                order.id = o.get("id").getAsInt();
                order.uid = o.get("uid").getAsString();
                order.categoryId = cat.get("id").getAsInt();
                order.cateName = cat.get("cate_name").getAsString();
                order.cateType = cat.get("type").getAsString();
                order.orderType = o.get("orderType").getAsInt();
                order.status = o.get("status").getAsInt();
                order.payType = o.get("pay_type").getAsInt();
                order.createTime = o.get("create_time").getAsLong();
                order.payTime = o.get("pay_time").getAsLong();
                order.serverStartTime = o.get("serverStartTime").getAsLong();
                if (o.has("pay_seconds")) order.payEndTime = s.now() / 1000 + o.get("pay_seconds").getAsLong();
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    JsonObject service = service(s, g.getAsJsonObject().get("increment_id").getAsInt());
                    Good good = new Good(service.get("id").getAsInt(), g.getAsJsonObject().get("number").getAsDouble(),
                            service.get("money").getAsDouble());
                    if (g.getAsJsonObject().has("surplus")) good.surplus = g.getAsJsonObject().get("surplus").getAsDouble();
                    order.goods.add(good);
                }
                orders.add(order);
                nextOrderId = Math.max(nextOrderId, order.id + 1);
                if (order.status == 3) openBill(s, order);
            }
        }

        /**
         * Opens the bill (pay "type" 3) of a scheme to pay: paid, it is in use (使用中, its lines
         * left to exchange) when its category counts them (useType 2, 4), else done (已完成).
         * The callback runs under the store's lock, so it does not take this state's (whose
         * holders take the store's).
         */
        static void openBill(Store s, Order o) {
            s.part(Bills.class).open(3, String.valueOf(o.id), o.uid, o.money(), b -> {
                int useType = category(s, o.categoryId).get("useType").getAsInt();
                o.status = useType == 2 || useType == 4 ? 7 : 5;
                for (Good g : o.goods) g.surplus = o.status == 7 ? g.number : 0;
                o.payType = b.payType;
                o.payTime = s.now() / 1000;
            });
        }

        /** A scheme no longer to pay (sent back or changed): its bill cannot be paid. */
        static void closeBill(Store s, Order o) {
            Bills.Bill b = s.part(Bills.class).find(3, String.valueOf(o.id));
            if (b != null && Bills.UNPAID.equals(b.status)) b.status = Bills.CANCELLED;
        }

        public synchronized List<Order> ordersOf(String uid) {
            List<Order> rows = new ArrayList<>();
            for (Order o : orders) {
                if (o.uid.equals(uid)) rows.add(o);
            }
            return rows;
        }

        synchronized Order order(String uid, String id) throws ApiException {
            for (Order o : orders) {
                if (o.uid.equals(uid) && String.valueOf(o.id).equals(id)) return o;
            }
            throw new ApiException("订单不存在");
        }

        synchronized Order newOrder(Store s, String uid, int orderType, int status) {
            Order o = new Order();
            o.id = nextOrderId++;
            o.uid = uid;
            o.orderType = orderType;
            o.status = status;
            o.createTime = s.now() / 1000;
            orders.add(o);
            return o;
        }
    }

    static State state(Request req) {
        return req.store().part(State.class);
    }

    // ------------------------------------------------------------------ catalogue

    static JsonObject category(Store s, int id) {
        for (JsonObject c : HomeEndpoints.section(s, "serviceCategories")) {
            if (c.get("id").getAsInt() == id) return c;
        }
        return null;
    }

    static JsonObject service(Store s, int id) {
        for (JsonObject c : HomeEndpoints.section(s, "services")) {
            if (c.get("id").getAsInt() == id) return c;
        }
        return null;
    }

    static JsonObject requireService(Request req, String key) throws ApiException {
        JsonObject service = null;
        String id = req.require(key, "请选择服务");
        try {
            service = service(req.store(), Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // an id that is no number names no service
        }
        if (service == null) throw new ApiException("服务不存在或已下架");
        return service;
    }

    /** Page number: "page" (Retrofit) or "pageNum" (netUtls). */
    static int pageOf(Request req) throws ApiException {
        return Math.max(1, req.has("pageNum") ? req.intParam("pageNum", 1) : req.page());
    }

    /** Categories (AddServerBeanData / AddServiceType), "search" filters by name. */
    static Object categories(Request req) throws ApiException {
        String search = req.param("search", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : HomeEndpoints.section(req.store(), "serviceCategories")) {
            if (!c.get("cate_name").getAsString().contains(search)) continue;
            JsonObject row = c.deepCopy();
            row.remove("emptyContent");
            rows.add(row);
        }
        return HomeEndpoints.page(req.store(), rows, pageOf(req), req.pageSize());
    }

    /**
     * The services of "category_id". netUtls (ProductMainActivity): {emptyContent, data: [ProductMainBeanData]};
     * Retrofit (AddServiceSource): [AddService].
     */
    static Object services(Request req) throws ApiException {
        JsonObject cat = null;
        try {
            cat = category(req.store(), Integer.parseInt(req.require("category_id", "请选择服务分类")));
        } catch (NumberFormatException ignored) {
            // falls through to the error below
        }
        if (cat == null) throw new ApiException("服务分类不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : HomeEndpoints.section(req.store(), "services")) {
            if (s.get("category_id").getAsInt() != cat.get("id").getAsInt()) continue;
            JsonObject row = new JsonObject();
            row.add("id", s.get("id"));
            row.add("name", s.get("name"));
            row.add("cover", s.get("cover"));
            row.add("status", s.get("status"));
            if (req.has("pageNum")) {
                row.add("type", cat.get("type"));
            } else {
                row.add("desc", s.get("desc"));
            }
            rows.add(row);
        }
        JsonArray page = HomeEndpoints.page(req.store(), rows, pageOf(req), req.pageSize());
        if (!req.has("pageNum")) return page;
        JsonObject data = new JsonObject();
        data.addProperty("emptyContent", req.store().expand(cat.get("emptyContent").getAsString()));
        data.add("data", page);
        return data;
    }

    /** Services whose name contains "search" (SearchServerBeanData). */
    static Object search(Request req) throws ApiException {
        String search = req.require("search", "请输入搜索内容");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : HomeEndpoints.section(req.store(), "services")) {
            if (!s.get("name").getAsString().contains(search)) continue;
            JsonObject row = new JsonObject();
            row.add("id", s.get("id"));
            row.add("name", s.get("name"));
            row.add("cover", s.get("cover"));
            row.add("type", category(req.store(), s.get("category_id").getAsInt()).get("type"));
            rows.add(row);
        }
        return HomeEndpoints.page(req.store(), rows, pageOf(req), req.pageSize());
    }

    /** One service (BuyDetailBeanData). */
    static Object detail(Request req) throws ApiException {
        JsonObject s = requireService(req, "id");
        JsonObject cat = category(req.store(), s.get("category_id").getAsInt());
        JsonObject row = (JsonObject) HomeEndpoints.expanded(req.store(), s);
        row.add("cate_name", cat.get("cate_name"));
        row.addProperty("type", cat.get("type").getAsInt());
        row.remove("category_id");
        return row;
    }

    // ------------------------------------------------------------------ cart

    static JsonArray cartJson(Store s, String uid) {
        JsonArray rows = new JsonArray();
        State st = s.part(State.class);
        synchronized (st) {
            for (JsonObject c : st.cart) {
                if (!c.get("uid").getAsString().equals(uid)) continue;
                JsonObject service = service(s, c.get("incrementId").getAsInt());
                double number = c.get("number").getAsDouble();
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("incrementId", c.get("incrementId"));
                row.add("iid", c.get("incrementId"));
                row.addProperty("uid", Integer.parseInt(uid));
                row.add("name", service.get("name"));
                row.add("money", service.get("money"));
                row.addProperty("number", number);
                row.addProperty("allMoney", service.get("money").getAsDouble() * number);
                row.add("buyType", service.get("buyType"));
                row.add("addNum", service.get("addNum"));
                row.add("startQuantityNum", service.get("startQuantityNum"));
                row.addProperty("time", "0");
                rows.add(row);
            }
        }
        return rows;
    }

    /** incrementId, number: a service to the cart (added to its row if already there). */
    static Object addCard(Request req) throws ApiException {
        String uid = req.requireUser().id;
        JsonObject service = requireService(req, "incrementId");
        if (service.get("buyType").getAsInt() != 2) throw new ApiException("该服务需预约管家面谈");
        double number = req.doubleParam("number", 0);
        State st = state(req);
        synchronized (st) {
            JsonObject row = null;
            for (JsonObject c : st.cart) {
                if (c.get("uid").getAsString().equals(uid) && c.get("incrementId").getAsInt() == service.get("id").getAsInt()) row = c;
            }
            int start = service.get("startQuantityNum").getAsInt();
            if (number <= 0) throw new ApiException("请选择购买数量");
            if (row == null && number < start) throw new ApiException("该服务" + start + "件起订");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", st.nextCardId++);
                row.addProperty("uid", uid);
                row.add("incrementId", service.get("id"));
                row.addProperty("number", 0.0);
                st.cart.add(row);
            }
            row.addProperty("number", row.get("number").getAsDouble() + number);
        }
        return Reply.of(cartJson(req.store(), uid), "已加入购物车");
    }

    /** type 1 clears the cart; for cardId: 2 adds "number", 3 takes it away, 4 removes the row. */
    static Object cardSet(Request req) throws ApiException {
        String uid = req.requireUser().id;
        int type = req.intParam("type", 0);
        State st = state(req);
        synchronized (st) {
            if (type == 1) {
                st.cart.removeIf(c -> c.get("uid").getAsString().equals(uid));
                return Reply.of(new JsonArray(), "购物车已清空");
            }
            if (type < 2 || type > 4) throw new ApiException("参数错误：type");
            String cardId = req.require("cardId", "请选择购物车商品");
            JsonObject row = null;
            for (JsonObject c : st.cart) {
                if (c.get("uid").getAsString().equals(uid) && c.get("id").getAsString().equals(cardId)) row = c;
            }
            if (row == null) throw new ApiException("购物车中没有该商品");
            double number = req.doubleParam("number", 0);
            double now = row.get("number").getAsDouble();
            int start = service(req.store(), row.get("incrementId").getAsInt()).get("startQuantityNum").getAsInt();
            if (type == 4 || (type == 3 && now - number < start)) {
                st.cart.remove(row);
            } else {
                if (number <= 0) throw new ApiException("请选择数量");
                row.addProperty("number", type == 2 ? now + number : now - number);
            }
        }
        return cartJson(req.store(), uid);
    }

    // ------------------------------------------------------------------ orders

    /**
     * type 1: an order of the cart lines in goodsString ("incrementId,number,times,cardId;..."), at
     * catalogue prices; those lines leave the cart. All lines must be of one category. Data
     * {orderId, orderType}.
     */
    static Object createOrder(Request req) throws ApiException {
        String uid = req.requireUser().id;
        if (req.intParam("type", 1) == 2) return change(req, uid);
        if (req.intParam("type", 1) != 1) throw new ApiException("参数错误：type");
        String goods = req.require("goodsString", "请加购产品");
        Store s = req.store();
        State st = state(req);
        synchronized (st) {
            List<Good> lines = new ArrayList<>();
            List<String> cardIds = new ArrayList<>();
            JsonObject cat = null;
            for (String line : goods.split(";")) {
                String[] f = line.split(",");
                JsonObject service = null;
                double number = 0;
                try {
                    service = service(s, Integer.parseInt(f[0].trim()));
                    number = Double.parseDouble(f[1].trim());
                } catch (RuntimeException ignored) {
                    // a malformed line is refused below
                }
                if (service == null || number <= 0) throw new ApiException("商品信息有误");
                JsonObject c = category(s, service.get("category_id").getAsInt());
                if (cat != null && cat.get("id").getAsInt() != c.get("id").getAsInt()) throw new ApiException("不同类目的服务请分开下单");
                cat = c;
                lines.add(new Good(service.get("id").getAsInt(), number, service.get("money").getAsDouble()));
                if (f.length > 3) cardIds.add(f[3].trim());
            }
            Order o = st.newOrder(s, uid, 1, 3);
            o.categoryId = cat.get("id").getAsInt();
            o.cateName = cat.get("cate_name").getAsString();
            o.cateType = cat.get("type").getAsString();
            o.payEndTime = o.createTime + 24 * 3600;
            o.goods.addAll(lines);
            st.cart.removeIf(c -> c.get("uid").getAsString().equals(uid) && cardIds.contains(c.get("id").getAsString()));
            State.openBill(s, o);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", String.valueOf(o.id));
            data.addProperty("orderType", o.orderType);
            return Reply.of(data, "方案已生成");
        }
    }

    /** An order to be quoted after a talk or visit at "order_time" (seconds), not before the current hour. */
    static Order booking(Request req, String uid, int orderType, String timeKey) throws ApiException {
        long time = bookingTime(req, timeKey);
        Order o = state(req).newOrder(req.store(), uid, orderType, 1);
        o.orderTime = time;
        return o;
    }

    static long bookingTime(Request req, String timeKey) throws ApiException {
        long time = (long) req.doubleParam(timeKey, 0);
        if (time <= 0) throw new ApiException("请选择预约时间");
        if (time < req.store().now() / 1000 - 3600) throw new ApiException("预约时间不能早于当前时间");
        return time;
    }

    /** type (the category's type or id), cate_name, order_time: a talk with the butler. */
    static Object orderHousekeeper(Request req) throws ApiException {
        String uid = req.requireUser().id;
        String name = req.require("cate_name", "请选择服务");
        String type = req.param("type", "");
        State st = state(req);
        synchronized (st) {
            Order o = booking(req, uid, 2, "order_time");
            o.cateName = name;
            o.cateType = type;
            for (JsonObject c : HomeEndpoints.section(req.store(), "serviceCategories")) {
                if (c.get("cate_name").getAsString().equals(name)) {
                    o.categoryId = c.get("id").getAsInt();
                    o.cateType = c.get("type").getAsString();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderId", o.id);
            return Reply.of(data, "预约成功，管家将与您联系");
        }
    }

    /**
     * increment_id, order_time (seconds): a service appointment (AppointmentServiceTask). It goes into
     * the order book of 服务预约 (app/User/incrementOrderList), waiting for the talk (status 1, not
     * quoted yet). Data {orderId}.
     */
    static Object appointment(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        JsonObject service = requireService(req, "increment_id");
        long time = bookingTime(req, "order_time");
        Store s = req.store();
        JsonObject quote = new JsonObject();
        quote.addProperty("type", 0);
        quote.addProperty("contract", 1);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", u.id);
        row.add("increment_name", service.get("name"));
        row.addProperty("increment_cover", s.expand(service.get("cover").getAsString()));
        row.addProperty("status", 1);
        row.addProperty("money", 0);
        row.addProperty("coupon_money", 0);
        row.addProperty("pay_money", 0);
        row.addProperty("has_contract", 1);
        row.addProperty("steward_order_type", 1);
        row.addProperty("create_time", s.now() / 1000);
        row.addProperty("order_time", time);
        row.addProperty("sure_time", 0);
        row.addProperty("pay_time", 0);
        row.addProperty("user_name", u.name);
        row.addProperty("mobile", u.mobile);
        row.addProperty("address", u.address);
        row.addProperty("remark", "");
        row.addProperty("from_steward_name", u.stewardName);
        row.add("quote", quote);
        synchronized (s) {
            String id = s.part(OrderEndpoints.OrderBook.class).add(OrderEndpoints.SERVICE, row, "FW");
            JsonObject data = new JsonObject();
            data.addProperty("orderId", Integer.parseInt(id)); // the app reads it with asString
            return Reply.of(data, "预约成功");
        }
    }

    static JsonArray goodsJson(Store s, Order o) {
        JsonArray goods = new JsonArray();
        int i = 1;
        for (Good g : o.goods) {
            JsonObject row = new JsonObject();
            row.addProperty("id", o.id * 100 + i++);
            row.addProperty("increment_id", g.incrementId);
            row.add("increment_name", service(s, g.incrementId).get("name"));
            row.addProperty("lengthNum", 0);
            row.addProperty("price", g.price);
            row.addProperty("number", g.number);
            row.addProperty("money", g.price * g.number);
            row.addProperty("allMoney", g.price * g.number);
            row.addProperty("surplusLengthNum", 0);
            row.addProperty("surplusNumber", g.surplus);
            goods.add(row);
        }
        return goods;
    }

    /** The fields OrderListBeanData and SchemeDetailDataX share. */
    static JsonObject orderJson(Store s, Order o) {
        UserAccount u = s.userById(o.uid);
        JsonObject row = new JsonObject();
        row.addProperty("id", o.id);
        row.addProperty("cate_name", o.cateName);
        row.addProperty("cateId", o.cateType);
        row.addProperty("company", u.company.isEmpty() ? u.name : u.company);
        row.addProperty("companyId", number(u.companyId));
        row.addProperty("housekeeper_id", number(u.stewardId));
        row.addProperty("user_name", u.stewardName);
        row.addProperty("mobile", u.stewardPhone);
        row.addProperty("memberName", u.name);
        row.addProperty("phone", u.mobile);
        row.addProperty("create_time", o.createTime);
        row.addProperty("order_time", o.orderTime);
        // The app counts payEndTime down as the seconds left to pay.
        row.addProperty("payEndTime", Math.max(0, o.payEndTime - s.now() / 1000));
        row.addProperty("cancelTime", o.cancelTime);
        row.addProperty("pay_time", o.payTime);
        row.addProperty("pay_type", o.payType);
        row.addProperty("serverStartTime", o.serverStartTime);
        row.addProperty("serverEndTime", 0);
        row.addProperty("status", o.status);
        row.addProperty("useType", o.categoryId == 0 ? 1 : category(s, o.categoryId).get("useType").getAsInt());
        row.addProperty("surplusLength", 0);
        double surplus = 0;
        for (Good g : o.goods) surplus += g.surplus;
        row.addProperty("surplusNum", surplus);
        row.addProperty("workerIds", "");
        return row;
    }

    static int number(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** orderId: the scheme (SchemeDetailBeanData). */
    static Object programmeDetail(Request req) throws ApiException {
        String uid = req.requireUser().id;
        State st = state(req);
        synchronized (st) {
            Order o = st.order(uid, req.require("orderId", "订单不存在"));
            JsonObject x = orderJson(req.store(), o);
            x.addProperty("orderNum", String.format("ZZ%08d", o.id));
            x.addProperty("orderType", o.orderType);
            x.addProperty("money", o.money());
            x.addProperty("remark", "");
            x.addProperty("submitTime", "");
            JsonObject data = new JsonObject();
            data.add("data", x);
            data.add("sonList", goodsJson(req.store(), o));
            JsonArray records = new JsonArray();
            for (JsonObject r : o.records) records.add(r.deepCopy());
            data.add("record", records);
            JsonArray dunhuan = new JsonArray();
            for (Good g : o.goods) {
                if (o.status != 7 && o.status != 8) break;
                JsonObject d = new JsonObject();
                d.addProperty("increment_id", g.incrementId);
                d.add("increment_name", service(req.store(), g.incrementId).get("name"));
                d.addProperty("allowance", (int) g.surplus);
                d.addProperty("surplusNumber", (int) g.surplus);
                d.addProperty("surplusLengthNum", 0);
                d.addProperty("freeNum", 0);
                d.addProperty("freeLengthNum", 0);
                dunhuan.add(d);
            }
            data.add("dunhuan", dunhuan);
            return data;
        }
    }

    /**
     * type 2, orderId, goodsString ("incrementId,number,lengthNum,lineId;..."): the caller asks for
     * a change of a quoted (待支付) scheme; its lines become these, at catalogue prices, and the
     * butler reviews it (待审核). Data {orderId, orderType}.
     */
    static Object change(Request req, String uid) throws ApiException {
        State st = state(req);
        synchronized (st) {
            Order o = st.order(uid, req.require("orderId", "订单不存在"));
            if (o.status != 3) throw new ApiException("当前订单不能变更");
            List<Good> lines = new ArrayList<>();
            for (String line : req.require("goodsString", "请添加商品分项").split(";")) {
                String[] f = line.split(",");
                JsonObject service = null;
                double number = 0;
                try {
                    service = service(req.store(), Integer.parseInt(f[0].trim()));
                    number = Double.parseDouble(f[1].trim());
                } catch (RuntimeException ignored) {
                    // a malformed line is refused below
                }
                if (service == null || number <= 0 || service.get("category_id").getAsInt() != o.categoryId) {
                    throw new ApiException("商品信息有误");
                }
                lines.add(new Good(service.get("id").getAsInt(), number, service.get("money").getAsDouble()));
            }
            o.goods.clear();
            o.goods.addAll(lines);
            o.status = 2;
            State.closeBill(req.store(), o);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", String.valueOf(o.id));
            data.addProperty("orderType", String.valueOf(o.orderType));
            return Reply.of(data, "方案已提交");
        }
    }

    /** orderId: the caller turns a quoted (待支付) scheme down; it goes back to the butler (待报价). */
    static Object reject(Request req) throws ApiException {
        String uid = req.requireUser().id;
        State st = state(req);
        synchronized (st) {
            Order o = st.order(uid, req.require("orderId", "订单不存在"));
            if (o.status != 3) throw new ApiException("当前订单不能变更");
            o.status = 1;
            State.closeBill(req.store(), o);
            return Reply.of(new JsonObject(), "已提交变更");
        }
    }

    /** cateId (a category's type): the service agreement (IncrementInfoData), named after the category. */
    static Object agreement(Request req) throws ApiException {
        String type = req.param("cateId", "");
        String name = "";
        for (JsonObject c : HomeEndpoints.section(req.store(), "serviceCategories")) {
            if (c.get("type").getAsString().equals(type)) name = c.get("cate_name").getAsString();
        }
        JsonObject seed = req.store().seedSection("serviceAgreement").getAsJsonObject();
        JsonObject content = new JsonObject();
        content.addProperty("title", "《" + name + seed.get("title").getAsString() + "》");
        content.addProperty("content", req.store().expand(seed.get("content").getAsString()));
        JsonObject data = new JsonObject();
        data.add("content", content);
        return data;
    }

    static Order inUse(Request req, String uid) throws ApiException {
        Order o = state(req).order(uid, req.require("orderId", "订单不存在"));
        if (o.status != 7) throw new ApiException("订单不在使用中，不能兑换");
        return o;
    }

    /** orderId: the lines of an order in use with what is left to exchange (ExchangeBeanData). */
    static Object exchangeLines(Request req) throws ApiException {
        String uid = req.requireUser().id;
        State st = state(req);
        synchronized (st) {
            Order o = inUse(req, uid);
            JsonArray rows = new JsonArray();
            for (JsonElement e : goodsJson(req.store(), o)) {
                if (e.getAsJsonObject().get("surplusNumber").getAsDouble() > 0) rows.add(e);
            }
            return rows;
        }
    }

    /** orderId, orderTime (seconds), goodsString ("lineId,number;..."): an exchange of what is left, delivered then. */
    static Object exchange(Request req) throws ApiException {
        String uid = req.requireUser().id;
        long time = (long) req.doubleParam("orderTime", 0);
        if (time < req.store().now() / 1000 - 3600) throw new ApiException("预约时间不能早于当前时间");
        State st = state(req);
        synchronized (st) {
            Order o = inUse(req, uid);
            List<Good> picked = new ArrayList<>();
            List<Integer> numbers = new ArrayList<>();
            for (String line : req.require("goodsString", "请选择兑换数量").split(";")) {
                String[] f = line.split(",");
                int index = -1;
                int number = 0;
                try {
                    index = Integer.parseInt(f[0].trim()) - o.id * 100 - 1;
                    number = Integer.parseInt(f[1].trim());
                } catch (RuntimeException ignored) {
                    // refused below
                }
                if (index < 0 || index >= o.goods.size() || number <= 0) throw new ApiException("商品信息有误");
                if (o.goods.get(index).surplus < number) throw new ApiException("剩余兑换数量不足");
                picked.add(o.goods.get(index));
                numbers.add(number);
            }
            for (int i = 0; i < picked.size(); i++) {
                Good g = picked.get(i);
                g.surplus -= numbers.get(i);
                JsonObject record = new JsonObject();
                record.addProperty("status", 1);
                record.addProperty("number", numbers.get(i));
                record.add("name", service(req.store(), g.incrementId).get("name"));
                record.addProperty("createTime", req.store().now() / 1000);
                record.addProperty("orderTime", time);
                o.records.add(record);
            }
            return Reply.of(new JsonObject(), "兑换成功");
        }
    }

    /** The companies served by the caller's butler (ConpanyBeanData), the caller's own first. */
    static Object customers(Request req) throws ApiException {
        UserAccount me = req.requireUser();
        List<String> seen = new ArrayList<>();
        JsonArray rows = new JsonArray();
        List<UserAccount> users = req.store().users();
        users.add(0, me);
        for (UserAccount u : users) {
            if (u.companyId.isEmpty() || seen.contains(u.companyId) || !u.stewardId.equals(me.stewardId)) continue;
            seen.add(u.companyId);
            JsonObject row = new JsonObject();
            row.addProperty("id", number(u.companyId));
            row.addProperty("company", u.company);
            rows.add(row);
        }
        return rows;
    }

    /** The caller's service orders, newest first (OrderListBeanData). */
    static Object orderList(Request req) throws ApiException {
        String uid = req.requireUser().id;
        State st = state(req);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (st) {
            List<Order> mine = st.ordersOf(uid);
            for (int i = mine.size() - 1; i >= 0; i--) {
                Order o = mine.get(i);
                JsonObject row = orderJson(req.store(), o);
                row.addProperty("money", o.money().toPlainString());
                row.addProperty("type", o.orderType);
                row.addProperty("worker_id", 0);
                row.addProperty("isUrge", o.urged ? 0 : 1);
                row.add("goods", goodsJson(req.store(), o));
                rows.add(row);
            }
        }
        return HomeEndpoints.page(req.store(), rows, pageOf(req), req.pageSize());
    }

    /** orderId: the caller urges the butler to quote an order waiting for its quote (待报价), once. */
    static Object urge(Request req) throws ApiException {
        String uid = req.requireUser().id;
        State st = state(req);
        synchronized (st) {
            Order o = st.order(uid, req.require("orderId", "订单不存在"));
            if (o.status != 1) throw new ApiException("当前订单不能催促报价");
            if (o.urged) throw new ApiException("已催单，请耐心等待");
            o.urged = true;
            return Reply.of(new JsonObject(), "已催单");
        }
    }

    /** orderId: the caller cancels an order not yet paid (待推送, 待报价, 待支付); its bill cannot be paid. */
    static Object cancel(Request req) throws ApiException {
        String uid = req.requireUser().id;
        State st = state(req);
        synchronized (st) {
            Order o = st.order(uid, req.require("orderId", "订单不存在"));
            if (o.status == 9) throw new ApiException("订单已取消");
            if (o.status != 0 && o.status != 1 && o.status != 3) throw new ApiException("当前订单不能取消");
            o.status = 9;
            o.cancelTime = req.store().now() / 1000;
            State.closeBill(req.store(), o);
            return Reply.of(new JsonObject(), "取消成功");
        }
    }

    // ------------------------------------------------------------------ service-fee invoice

    /** The caller's paid (已完成) orders not yet invoiced (OpenInvoiceServer); cateId is the category id. */
    static Object invoiceList(Request req) throws ApiException {
        String uid = req.requireUser().id;
        State st = state(req);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (st) {
            for (Order o : st.ordersOf(uid)) {
                if (o.status != 5 || o.invoiced) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", o.id);
                row.addProperty("create_time", o.createTime);
                row.addProperty("money", o.money());
                row.addProperty("orderNum", String.format("ZZ%08d", o.id));
                row.addProperty("cateId", String.valueOf(o.categoryId));
                row.addProperty("isSelect", false);
                JsonArray son = new JsonArray();
                for (Good g : o.goods) {
                    JsonObject line = new JsonObject();
                    line.add("increment_name", service(req.store(), g.incrementId).get("name"));
                    line.addProperty("number", (int) g.number);
                    line.addProperty("freeNum", 0);
                    line.addProperty("lengthNum", 0);
                    line.addProperty("freeLengthNum", 0);
                    son.add(line);
                }
                row.add("son", son);
                rows.add(row);
            }
        }
        return HomeEndpoints.page(req.store(), rows, req.page(), req.pageSize());
    }

    /** The caller's company billing data (CompanyInfoData); empty fields when there is none. */
    static Object billInfo(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        JsonElement all = req.store().seedSection("serviceBillInfo");
        JsonObject info = all.isJsonObject() && all.getAsJsonObject().has(u.companyId)
                ? all.getAsJsonObject().getAsJsonObject(u.companyId).deepCopy() : new JsonObject();
        for (String key : new String[]{"company", "codes", "address", "invoiceTel", "bankDeposit", "bankAccount"}) {
            if (!info.has(key)) info.addProperty(key, key.equals("company") ? u.company : "");
        }
        if (!info.has("invoiceType")) info.addProperty("invoiceType", 2);
        return info;
    }

    /** The invoice categories and tax points of a category ("cateId"), else the general ones. */
    static Object taxPoints(Request req) throws ApiException {
        int cateId = number(req.param("cateId", "0"));
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> general = new ArrayList<>();
        for (JsonObject p : HomeEndpoints.section(req.store(), "serviceTaxPoints")) {
            if (p.get("incateId").getAsInt() == cateId) rows.add(p);
            if (p.get("incateId").getAsInt() == 0) general.add(p);
        }
        return rows.isEmpty() ? general : rows;
    }

    /**
     * The invoice of paid orders of one category ("order_id" comma separated): the money must be
     * theirs; type 2 regular (rise 1 company: name and tax number; 2 person: name), 1 special (all
     * bank and register data). The orders leave the invoice list.
     */
    static Object openInvoice(Request req) throws ApiException {
        String uid = req.requireUser().id;
        String ids = req.require("order_id", "请选择要开票订单");
        State st = state(req);
        synchronized (st) {
            List<Order> orders = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (String id : ids.split(",")) {
                Order o = st.order(uid, id.trim());
                if (o.status != 5) throw new ApiException("订单未完成，暂不能开票");
                if (o.invoiced) throw new ApiException("订单已开票");
                if (!orders.isEmpty() && orders.get(0).categoryId != o.categoryId) throw new ApiException("不能选择不同种类的类目");
                orders.add(o);
                sum = sum.add(o.money());
            }
            BigDecimal money;
            try {
                money = new BigDecimal(req.require("money", "开票金额有误"));
            } catch (NumberFormatException e) {
                throw new ApiException("开票金额有误");
            }
            if (money.compareTo(sum) != 0) throw new ApiException("开票金额与订单金额不符");
            int type = req.intParam("type", 0);
            if (type != 1 && type != 2) throw new ApiException("请选择发票类型");
            String category = req.require("invoice_category", "请选择开票类目");
            int rise = req.intParam("rise", 1);
            req.require("invoice_name", rise == 2 && type == 2 ? "请输入开票人姓名" : "请输入单位名称");
            if (type == 1 || rise == 1) req.require("duty", "请输入税号");
            if (type == 1) {
                req.require("address", "请输入注册地址");
                req.require("mobile", "请输入注册电话");
                req.require("opening_bank", "请输入开户银行");
                req.require("bank", "请输入银行账号");
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", st.invoices.size() + 1);
            invoice.addProperty("uid", uid);
            invoice.addProperty("order_id", ids);
            invoice.addProperty("money", money);
            invoice.addProperty("type", type);
            invoice.addProperty("rise", rise);
            invoice.addProperty("invoice_category", category);
            for (String key : new String[]{"point", "invoice_name", "duty", "address", "mobile", "opening_bank", "bank"}) {
                invoice.addProperty(key, req.param(key, ""));
            }
            st.invoices.add(invoice);
            for (Order o : orders) o.invoiced = true;
            JsonObject data = new JsonObject();
            data.add("invoiceId", invoice.get("id"));
            return Reply.of(data, "提交成功");
        }
    }
}
