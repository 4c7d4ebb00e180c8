// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store (商城): shop menus, goods, specs and details from the seed's "storeMenus" section,
 * the order address, and the goods orders: created from the catalogue's prices less the coupons
 * (the coupons of {@link WalletEndpoints}), listed, shown and cancelled. Orders are paid through
 * {@link Bills} (type 1).
 */
final class StoreEndpoints {

    /** Unpaid orders are cancelled after this long (the app's 10 minute countdown). */
    static final long PAY_WINDOW_SECONDS = 10 * 60;

    private StoreEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/Buy/goodsList", StoreEndpoints::menu);
        r.add("app/goods/specs", StoreEndpoints::specs);
        r.add("app/goods/getSpecsid", StoreEndpoints::specDetails);
        r.add("app/goods/goodsDetail", StoreEndpoints::goodsDetail);
        r.add("app/Buy/getAddress", StoreEndpoints::address);
        r.add("app/Buy/createOrder", StoreEndpoints::createOrder);
        r.add("app/User/goodsOrderList", StoreEndpoints::orderList);
        r.add("app/User/goodsOrderDetail", StoreEndpoints::orderDetail);
        r.add("app/User/goodsOrderCancel", StoreEndpoints::cancelOrder);
    }

    /** Mutable store state: stock left and the goods orders. */
    public static final class State {
        final Map<String, Integer> stock = new HashMap<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();

        public State(Store s) {
            for (JsonObject menu : HomeEndpoints.section(s, "storeMenus")) {
                for (JsonObject g : goodsOf(menu)) {
                    stock.put("0/" + g.get("id").getAsString(), g.get("count").getAsInt());
                    if (g.has("specs")) {
                        for (JsonElement sp : g.getAsJsonArray("specs")) {
                            stock.put(sp.getAsJsonObject().get("id").getAsString(), sp.getAsJsonObject().get("count").getAsInt());
                        }
                    }
                }
            }
        }

        int stock(String goodsId, String specId) {
            Integer n = stock.get("0".equals(specId) ? "0/" + goodsId : specId);
            return n == null ? 0 : n;
        }

        void take(String goodsId, String specId, int n) {
            stock.put("0".equals(specId) ? "0/" + goodsId : specId, stock(goodsId, specId) - n);
        }

        /** The order with its status brought up to date (an unpaid one past its window is cancelled). */
        JsonObject order(Store s, String id) {
            JsonObject o = orders.get(id);
            if (o != null && o.get("status").getAsInt() == 1 && secondsLeft(s, o) <= 0) cancel(s, o);
            return o;
        }

        /** Cancels the order: its stock and its coupons come back. */
        void cancel(Store s, JsonObject o) {
            o.addProperty("status", 6);
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject line = e.getAsJsonObject();
                take(line.get("goods_id").getAsString(), line.get("specification_id").getAsString(), -line.get("number").getAsInt());
            }
            WalletEndpoints.State coupons = WalletEndpoints.state(s);
            synchronized (coupons) {
                for (WalletEndpoints.Coupon c : coupons.coupons) {
                    if (o.getAsJsonArray("coupons").contains(new JsonPrimitive(c.id))) c.used = false;
                }
            }
            Bills.Bill bill = s.part(Bills.class).find(1, o.get("id").getAsString());
            if (bill != null) bill.status = Bills.CANCELLED;
        }
    }

    static long secondsLeft(Store s, JsonObject order) {
        return order.get("create_time").getAsLong() + PAY_WINDOW_SECONDS - s.now() / 1000;
    }

    static List<JsonObject> goodsOf(JsonObject menu) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement c : menu.getAsJsonArray("categories")) {
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("goods")) rows.add(g.getAsJsonObject());
        }
        return rows;
    }

    static JsonObject menuOf(Store s, String shopId) throws ApiException {
        for (JsonObject m : HomeEndpoints.section(s, "storeMenus")) {
            if (m.get("shop_id").getAsString().equals(shopId)) return m;
        }
        throw new ApiException("店铺不存在");
    }

    static JsonObject shopOf(Store s, String shopId) throws ApiException {
        for (JsonObject shop : HomeEndpoints.section(s, "shops")) {
            if (shop.get("id").getAsString().equals(shopId)) return shop;
        }
        throw new ApiException("店铺不存在");
    }

    /** The goods and the menu it belongs to: {goods, menu}. */
    static JsonObject[] goods(Store s, String goodsId) throws ApiException {
        for (JsonObject m : HomeEndpoints.section(s, "storeMenus")) {
            for (JsonObject g : goodsOf(m)) {
                if (g.get("id").getAsString().equals(goodsId)) return new JsonObject[]{g, m};
            }
        }
        throw new ApiException("商品不存在");
    }

    static JsonObject spec(JsonObject goods, String specId) throws ApiException {
        if (goods.has("specs")) {
            for (JsonElement e : goods.getAsJsonArray("specs")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(specId)) return e.getAsJsonObject();
            }
        }
        throw new ApiException("商品规格不存在");
    }

    /** The price the buyer pays: the member price when there is one, else the price. */
    static BigDecimal unitPrice(JsonObject priced) {
        BigDecimal member = priced.get("member_price").getAsBigDecimal();
        return member.signum() > 0 ? member : priced.get("price").getAsBigDecimal();
    }

    /** The app's Product: a goods row with its stock left and its specs. */
    static JsonObject product(Store s, State st, JsonObject g) {
        JsonObject p = new JsonObject();
        String id = g.get("id").getAsString();
        for (String k : new String[]{"id", "name", "price", "member_price", "img", "content", "type"}) p.add(k, g.get(k));
        JsonArray specs = new JsonArray();
        int count = st.stock(id, "0");
        if (g.has("specs")) {
            count = 0;
            for (JsonElement e : g.getAsJsonArray("specs")) {
                JsonObject sp = specJson(st, id, e.getAsJsonObject());
                count += sp.get("count").getAsInt();
                specs.add(sp);
            }
        }
        p.addProperty("count", count);
        p.add("specificationList", specs);
        return (JsonObject) HomeEndpoints.expanded(s, p);
    }

    static JsonObject specJson(State st, String goodsId, JsonObject sp) {
        JsonObject o = new JsonObject();
        o.add("id", sp.get("id"));
        o.addProperty("goods_id", goodsId);
        o.add("name", sp.get("name"));
        o.add("price", sp.get("price"));
        o.add("member_price", sp.get("member_price"));
        o.addProperty("count", st.stock(goodsId, sp.get("id").getAsString()));
        return o;
    }

    /** StoreProductModel: the shop's name, cover, delivery flag and its categories of goods. */
    static Object menu(Request req) throws ApiException {
        Store s = req.store();
        String shopId = req.require("store_id", "请选择店铺");
        JsonObject shop = shopOf(s, shopId);
        JsonObject menu = menuOf(s, shopId);
        JsonObject data = new JsonObject();
        data.add("name", shop.get("name"));
        data.addProperty("picture", s.expand(menu.get("picture").getAsString()));
        data.add("is_send", menu.get("is_send"));
        JsonArray list = new JsonArray();
        synchronized (s) {
            State st = s.part(State.class);
            for (JsonElement ce : menu.getAsJsonArray("categories")) {
                JsonObject c = ce.getAsJsonObject();
                JsonObject type = new JsonObject();
                type.add("id", c.get("id"));
                type.add("name", c.get("name"));
                JsonArray goods = new JsonArray();
                for (JsonElement g : c.getAsJsonArray("goods")) goods.add(product(s, st, g.getAsJsonObject()));
                type.add("goodsList", goods);
                list.add(type);
            }
        }
        data.add("list", list);
        return data;
    }

    /** The spec dimensions of a goods (SkuModel: id, mname [{name, size}]). */
    static Object specs(Request req) throws ApiException {
        JsonObject g = goods(req.store(), req.require("goods_id", "请选择商品"))[0];
        if (!g.has("mname")) throw new ApiException("该商品没有规格");
        JsonObject data = new JsonObject();
        data.add("id", g.get("id"));
        data.add("mname", g.get("mname"));
        return data;
    }

    /** The spec whose name is the chosen sizes joined by commas (SkuDetails). */
    static Object specDetails(Request req) throws ApiException {
        JsonObject g = goods(req.store(), req.require("goods_id", "请选择商品"))[0];
        String name = req.param("name", "");
        if (g.has("specs")) {
            for (JsonElement e : g.getAsJsonArray("specs")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                    synchronized (req.store()) {
                        return specJson(req.store().part(State.class), g.get("id").getAsString(), e.getAsJsonObject());
                    }
                }
            }
        }
        throw new ApiException("请选择规格");
    }

    static Object goodsDetail(Request req) throws ApiException {
        JsonObject g = goods(req.store(), req.require("goods_id", "请选择商品"))[0];
        synchronized (req.store()) {
            JsonObject p = product(req.store(), req.store().part(State.class), g);
            p.remove("specificationList");
            p.add("describes", g.get("describes"));
            return p;
        }
    }

    /** The shop's address (pickup) and the caller's own (delivery). */
    static Object address(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        JsonObject shop = shopOf(req.store(), req.require("store_id", "请选择店铺"));
        JsonObject data = new JsonObject();
        data.add("store_address", shop.get("address"));
        data.addProperty("worker_address", UserAccount.nz(u.address));
        data.addProperty("worker_name", UserAccount.isEmpty(u.name) ? UserAccount.nz(u.nickname) : u.name);
        data.addProperty("worker_phone", UserAccount.nz(u.mobile));
        return data;
    }

    /**
     * goodsString: "type,goods_id,specification_id,number" joined by ";". The total is computed
     * from the catalogue's prices; the coupons (ids joined by ",") are taken off, down to 0.
     */
    static Object createOrder(Request req) throws ApiException {
        Store s = req.store();
        UserAccount u = req.requireUser();
        String shopId = req.require("store_id", "请选择店铺");
        JsonObject shop = shopOf(s, shopId);
        int type = req.intParam("type", 2);
        int orderType = req.intParam("order_type", shop.get("type").getAsInt());
        String address = req.require("address", "请填写地址");
        String goodsString = req.require("goodsString", "商品信息有误");
        if (type == 1 && (UserAccount.isEmpty(req.param("nickname")) || UserAccount.isEmpty(req.param("phone")))) {
            throw new ApiException("请填写收货人信息");
        }
        synchronized (s) {
            State st = s.part(State.class);
            JsonArray lines = new JsonArray();
            Map<String, Integer> wanted = new HashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (String part : goodsString.split(";")) {
                String[] f = part.split(",");
                if (f.length != 4) throw new ApiException("商品信息有误");
                JsonObject[] gm = goods(s, f[1]);
                if (!gm[1].get("shop_id").getAsString().equals(shopId)) throw new ApiException("商品信息有误");
                JsonObject g = gm[0];
                String specId = f[2];
                int n;
                try {
                    n = Integer.parseInt(f[3]);
                } catch (NumberFormatException e) {
                    throw new ApiException("商品信息有误");
                }
                if (n <= 0) throw new ApiException("商品信息有误");
                JsonObject priced = "0".equals(specId) ? g : spec(g, specId);
                String key = f[1] + "/" + specId;
                wanted.put(key, (wanted.containsKey(key) ? wanted.get(key) : 0) + n);
                if (wanted.get(key) > st.stock(f[1], specId)) throw new ApiException(g.get("name").getAsString() + "库存不足");
                BigDecimal price = unitPrice(priced);
                total = total.add(price.multiply(BigDecimal.valueOf(n)));
                JsonObject line = new JsonObject();
                line.add("goods_id", g.get("id"));
                line.add("goods_name", g.get("name"));
                line.addProperty("goods_img", s.expand(g.get("img").getAsString()));
                line.addProperty("specification_id", specId);
                line.addProperty("specification_name", "0".equals(specId) ? "" : priced.get("name").getAsString());
                line.add("price", new JsonPrimitive(price));
                line.addProperty("number", n);
                lines.add(line);
            }
            BigDecimal couponMoney = BigDecimal.ZERO;
            JsonArray used = new JsonArray();
            int couponType = 0;
            List<WalletEndpoints.Coupon> taken = new ArrayList<>();
            WalletEndpoints.State coupons = WalletEndpoints.state(s);
            synchronized (coupons) {
                List<WalletEndpoints.Coupon> own = coupons.of(u.id, UserAccount.isEmpty(u.companyId) ? null : u.companyId);
                String couponIds = req.param("coupon", "");
                for (String id : couponIds.isEmpty() ? new String[0] : couponIds.split(",")) {
                    WalletEndpoints.Coupon c = null;
                    for (WalletEndpoints.Coupon k : own) {
                        if (k.id.equals(id.trim())) c = k;
                    }
                    // The order screen asks for type 3 (My Pen shops) or 4 (the other shops).
                    if (c == null || taken.contains(c) || !c.usable(s.now() / 1000) || !c.suits(orderType == 2 ? 3 : 4)) {
                        throw new ApiException("优惠券不可用");
                    }
                    taken.add(c);
                    couponMoney = couponMoney.add(c.money);
                    couponType = c.userId != null ? 2 : 1;
                    used.add(c.id);
                }
                for (WalletEndpoints.Coupon c : taken) c.used = true;
            }
            BigDecimal pay = total.subtract(couponMoney).max(BigDecimal.ZERO);
            for (Map.Entry<String, Integer> e : wanted.entrySet()) {
                String[] k = e.getKey().split("/");
                st.take(k[0], k[1], e.getValue());
            }
            String id = String.valueOf(s.nextId("goodsOrder"));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("user_id", u.id);
            o.addProperty("order", String.format("SP%08d", Integer.parseInt(id)));
            o.addProperty("type", type);
            o.addProperty("order_type", orderType);
            o.addProperty("status", 1);
            o.addProperty("pay_type", 0);
            o.add("money", new JsonPrimitive(pay));
            o.add("coupon_money", new JsonPrimitive(couponMoney));
            o.addProperty("coupon_type", couponType);
            o.addProperty("create_time", s.now() / 1000);
            o.add("store_name", shop.get("name"));
            o.add("store_phone", menuOf(s, shopId).get("phone"));
            o.addProperty("address", address);
            o.addProperty("nickname", req.param("nickname", ""));
            o.addProperty("phone", req.param("phone", ""));
            o.add("goodsList", lines);
            o.add("coupons", used);
            st.orders.put(id, o);
            s.part(Bills.class).open(1, id, u.id, pay, bill -> {
                o.addProperty("status", 2);
                o.addProperty("pay_type", bill.payType);
            });
            JsonObject data = new JsonObject();
            data.addProperty("order_id", id);
            data.add("money", new JsonPrimitive(pay));
            return data;
        }
    }

    static JsonObject ownOrder(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        String id = req.firstParam("order_id", "goods_order_id");
        JsonObject o = id == null ? null : req.store().part(State.class).order(req.store(), id);
        if (o == null || !o.get("user_id").getAsString().equals(u.id)) throw new ApiException("订单不存在");
        return o;
    }

    /** The caller's goods orders, newest first (StoreOrder). */
    static Object orderList(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Store s = req.store();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (s) {
            State st = s.part(State.class);
            for (String id : st.orders.keySet()) {
                JsonObject o = st.order(s, id);
                if (!o.get("user_id").getAsString().equals(u.id)) continue;
                JsonObject row = new JsonObject();
                row.add("id", o.get("id"));
                row.addProperty("type", 8);
                row.add("coupon_type", o.get("coupon_type"));
                row.add("status", o.get("status"));
                row.add("pay_money", o.get("money"));
                row.add("goodsList", o.get("goodsList"));
                row.add("create_time", o.get("create_time"));
                rows.add(0, row);
            }
        }
        return HomeEndpoints.page(s, rows, req.page(), req.pageSize());
    }

    static Object orderDetail(Request req) throws ApiException {
        synchronized (req.store()) {
            JsonObject o = ownOrder(req).deepCopy();
            o.addProperty("second", o.get("status").getAsInt() == 1 ? Math.max(0, secondsLeft(req.store(), o)) : 0);
            o.remove("user_id");
            o.remove("coupons");
            return o;
        }
    }

    /** Only an unpaid order can be cancelled; its stock and coupons come back. */
    static Object cancelOrder(Request req) throws ApiException {
        synchronized (req.store()) {
            JsonObject o = ownOrder(req);
            if (o.get("status").getAsInt() == 6) throw new ApiException("订单已取消");
            if (o.get("status").getAsInt() != 1) throw new ApiException("订单已支付，无法取消");
            req.store().part(State.class).cancel(req.store(), o);
            return Reply.of(new JsonObject(), "订单已取消");
        }
    }
}
