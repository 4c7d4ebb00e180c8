// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared meeting spaces: the day list with each space's booked ranges, one space on a day, and
 * booking. Space orders live in the order book of {@link OrderEndpoints} (kind "space"): booking
 * adds one there, with its bill (pay "type" 2), and the booked ranges are read from there. The
 * catalogue is the seed's "spaces" section (seed/space.json): opening hours "start"/"end" as
 * HH:mm, an hourly "price", the tea-break shop "store_id" ("0" = none), and "lat"/"lng" for
 * sorting by distance. Days and times of day are read in the JVM's default time zone, as the app
 * reads them. The tea goods and coupons of an order are priced by asking the stand-in's own goods
 * and coupon endpoints (app/Buy/goodsList, app/Buy/couponLists), so they cost what the app showed.
 */
final class SpaceEndpoints {

    /** ShareSpaceOrder status: 1 to pay, 2 to assign, 3 to use, ..., 7 cancelled (frees the slot). */
    static final int STATUS_TO_PAY = 1;
    static final int STATUS_CANCELLED = 7;

    private SpaceEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/Index/sharedSpaceList", SpaceEndpoints::spaceList);
        r.add("app/index/sharedSpace", SpaceEndpoints::spaceOnDay);
        r.add("app/Index/createSpaceOrder", req -> createOrder(r, req));
    }

    /**
     * The ranges [start, end) (seconds) of the space's orders in the order book that overlap
     * [from, to): every order but cancelled ones and unpaid ones past their payment time; a
     * renewed order ends at its "last_time".
     */
    static List<long[]> booked(Store s, String spaceId, long from, long to) {
        OrderEndpoints.OrderBook book = s.part(OrderEndpoints.OrderBook.class);
        long now = s.now() / 1000;
        List<long[]> ranges = new ArrayList<>();
        synchronized (s) {
            for (JsonObject o : book.orders.get(OrderEndpoints.SPACE)) {
                int status = o.get("status").getAsInt();
                boolean lapsed = status == STATUS_TO_PAY && o.get("create_time").getAsLong() + book.unpaidSeconds < now;
                long start = o.get("start_time").getAsLong();
                long end = OrderEndpoints.OrderBook.end(o);
                if (spaceId.equals(OrderEndpoints.str(o, "space_id")) && status != STATUS_CANCELLED && !lapsed
                        && start < to && end > from) {
                    ranges.add(new long[]{start, end});
                }
            }
        }
        ranges.sort((x, y) -> Long.compare(x[0], y[0]));
        return ranges;
    }

    // ------------------------------------------------------------------ catalogue

    static JsonObject space(Store s, String id) {
        for (JsonObject sp : HomeEndpoints.section(s, "spaces")) {
            if (sp.get("id").getAsString().equals(id)) return sp;
        }
        return null;
    }

    /** Midnight of the "yyyy-MM-dd" day, in Unix seconds. */
    static long dayStart(String day) throws ApiException {
        if (day == null) throw new ApiException("请选择日期");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setLenient(false);
        try {
            return f.parse(day).getTime() / 1000;
        } catch (ParseException e) {
            throw new ApiException("日期格式错误");
        }
    }

    /** Seconds from midnight of an "HH:mm" time. */
    static long timeOfDay(JsonObject space, String key) {
        String[] hm = space.get(key).getAsString().split(":");
        return Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L;
    }

    /** The space as the app's ShareSpace, with "timeList" = its booked ranges on that day. */
    static JsonObject onDay(Store s, JsonObject space, long dayStart) {
        JsonObject o = HomeEndpoints.expanded(s, space).getAsJsonObject();
        JsonArray times = new JsonArray();
        for (long[] range : booked(s, space.get("id").getAsString(), dayStart, dayStart + 86400)) {
            JsonObject t = new JsonObject();
            t.addProperty("start_time", range[0]);
            t.addProperty("end_time", range[1]);
            times.add(t);
        }
        o.add("timeList", times);
        return o;
    }

    // ------------------------------------------------------------------ endpoints

    /** Every space on the day "time_day", nearest to "lat"/"lng" first when a place is given. */
    static Object spaceList(Request req) throws ApiException {
        long day = dayStart(req.param("time_day"));
        double lat = req.doubleParam("lat", 0);
        double lng = req.doubleParam("lng", 0);
        List<JsonObject> spaces = HomeEndpoints.section(req.store(), "spaces");
        if (lat != 0 || lng != 0) {
            spaces.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        }
        JsonArray out = new JsonArray();
        int size = req.pageSize();
        for (int i = (req.page() - 1) * size; i < spaces.size() && i < req.page() * size; i++) {
            out.add(onDay(req.store(), spaces.get(i), day));
        }
        return out;
    }

    static double distance(JsonObject space, double lat, double lng) {
        double dLat = space.get("lat").getAsDouble() - lat;
        double dLng = (space.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    /** One space ("id") on the day "time_day". */
    static Object spaceOnDay(Request req) throws ApiException {
        JsonObject space = space(req.store(), req.require("id", "请选择空间"));
        if (space == null) throw new ApiException("空间不存在");
        return onDay(req.store(), space, dayStart(req.param("time_day")));
    }

    /**
     * Books a space: "shared_space_id", "start_time"/"end_time" (seconds), "user_name", "phone",
     * optional "remark", "store_id", "goodsString" ("buy_type,goods_id,specification_id,num;...")
     * and "coupon" (ids, comma separated). The order goes into the order book (status 1, to pay)
     * with "money" = hourly price × hours + tea goods and "coupon_money" = the coupons; answers
     * {"order_id", "money"} (what is left to pay, never below 0).
     */
    static Object createOrder(Router r, Request req) throws ApiException {
        UserAccount user = req.requireUser();
        Store s = req.store();
        JsonObject space = space(s, req.require("shared_space_id", "请选择空间"));
        if (space == null) throw new ApiException("空间不存在");
        long start = longParam(req, "start_time", "请选择会议开始时间");
        long end = longParam(req, "end_time", "请选择会议结束时间");
        String name = req.require("user_name", "请输入预约人姓名");
        String phone = req.require("phone", "请输入预约人电话");
        if (!phone.matches("1[3-9]\\d{9}")) throw new ApiException("请输入正确的预约人电话");
        if (end - start < 3600) throw new ApiException("预约时长不能少于1小时");
        if (start < s.now() / 1000) throw new ApiException("预约时间已过，请重新选择");
        long dayStart = dayStart(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(start * 1000));
        if (start < dayStart + timeOfDay(space, "start") || end > dayStart + timeOfDay(space, "end")) {
            throw new ApiException("不在空间开放时间内");
        }

        String storeId = req.param("store_id");
        JsonArray goods = teaGoods(r, req, storeId, req.param("goodsString"));
        BigDecimal goodsMoney = BigDecimal.ZERO;
        for (JsonElement g : goods) {
            JsonObject item = g.getAsJsonObject();
            goodsMoney = goodsMoney.add(item.get("price").getAsBigDecimal().multiply(item.get("number").getAsBigDecimal()));
        }
        BigDecimal coupons = coupons(r, req, req.param("coupon"));
        BigDecimal hours = BigDecimal.valueOf(end - start).divide(BigDecimal.valueOf(3600), 2, RoundingMode.HALF_UP);
        BigDecimal price = space.get("price").getAsBigDecimal();
        BigDecimal money = price.multiply(hours).add(goodsMoney);

        JsonObject row = new JsonObject();
        row.addProperty("user_id", user.id);
        row.addProperty("space_id", space.get("id").getAsString());
        row.addProperty("type", space.get("type").getAsInt());
        row.addProperty("sname", space.get("sname").getAsString());
        row.addProperty("address", space.get("address").getAsString());
        row.add("img", HomeEndpoints.expanded(s, space.get("image")));
        row.addProperty("start_time", start);
        row.addProperty("end_time", end);
        row.addProperty("last_time", 0);
        row.addProperty("price", price);
        row.addProperty("money", money);
        row.addProperty("goods_order_money", goodsMoney);
        row.addProperty("coupon_money", coupons);
        row.addProperty("coupon", req.param("coupon", ""));
        row.addProperty("pay_money", 0);
        row.addProperty("pay_type", 0);
        row.addProperty("pay_time", 0);
        row.addProperty("create_time", s.now() / 1000);
        row.addProperty("status", STATUS_TO_PAY);
        row.addProperty("user_name", name);
        row.addProperty("phone", phone);
        row.addProperty("remark", req.param("remark", ""));
        row.addProperty("store_id", storeId == null ? "" : storeId);
        row.add("goodsList", goods);
        String id;
        synchronized (s) {
            if (!booked(s, space.get("id").getAsString(), start, end).isEmpty()) {
                throw new ApiException("该时段已被预约，请重新选择");
            }
            id = s.part(OrderEndpoints.OrderBook.class).add(OrderEndpoints.SPACE, row, "KJ");
            s.part(OrderEndpoints.OrderBook.class).openBill(OrderEndpoints.SPACE, row, money.subtract(coupons).max(BigDecimal.ZERO));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("order_id", id);
        data.put("money", money.subtract(coupons).max(BigDecimal.ZERO));
        return Reply.of(data, "预约成功");
    }

    static long longParam(Request req, String name, String missing) throws ApiException {
        String v = req.require(name, missing);
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new ApiException("参数错误：" + name);
        }
    }

    /**
     * The tea goods as the order's "goodsList" (the app's ProductInfo), each priced as the shop's
     * menu (app/Buy/goodsList) shows it: the member price when above 0, else the price; a spec
     * item by its spec in the goods' "specificationList".
     */
    static JsonArray teaGoods(Router r, Request req, String storeId, String goodsString) throws ApiException {
        JsonArray goods = new JsonArray();
        if (goodsString == null) return goods;
        if (storeId == null || "0".equals(storeId)) throw new ApiException("暂无商家");
        Map<String, String> p = new HashMap<>();
        p.put("store_id", storeId);
        p.put("type", "2");
        JsonObject menu = call(r, req, "app/Buy/goodsList", p).getAsJsonObject();
        for (String item : goodsString.split(";")) {
            String[] f = item.split(",");
            if (f.length != 4 || !f[3].trim().matches("\\d+") || Integer.parseInt(f[3].trim()) <= 0) {
                throw new ApiException("商品参数错误");
            }
            int num = Integer.parseInt(f[3].trim());
            JsonObject product = product(menu, f[1].trim());
            if (product == null) throw new ApiException("商品不存在");
            JsonObject priced = product;
            String specId = f[2].trim();
            if (!"0".equals(specId)) {
                priced = null;
                for (JsonElement spec : product.getAsJsonArray("specificationList")) {
                    if (spec.getAsJsonObject().get("id").getAsString().equals(specId)) priced = spec.getAsJsonObject();
                }
                if (priced == null) throw new ApiException("商品规格不存在");
            }
            if (priced.has("count") && priced.get("count").getAsInt() < num) throw new ApiException("库存不足");
            BigDecimal member = priced.has("member_price") ? priced.get("member_price").getAsBigDecimal() : BigDecimal.ZERO;
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", f[1].trim());
            row.add("goods_name", product.get("name"));
            row.add("goods_img", product.get("img"));
            row.addProperty("specification_id", specId);
            row.addProperty("specification_name", "0".equals(specId) ? "" : priced.get("name").getAsString());
            row.addProperty("price", member.signum() > 0 ? member : priced.get("price").getAsBigDecimal());
            row.addProperty("number", num);
            goods.add(row);
        }
        return goods;
    }

    static JsonObject product(JsonObject menu, String goodsId) {
        if (!menu.has("list")) return null;
        for (JsonElement type : menu.getAsJsonArray("list")) {
            JsonObject t = type.getAsJsonObject();
            if (!t.has("goodsList")) continue;
            for (JsonElement g : t.getAsJsonArray("goodsList")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(goodsId)) return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The coupons' total; each id must be one of the caller's usable space coupons (type 1). */
    static BigDecimal coupons(Router r, Request req, String ids) throws ApiException {
        BigDecimal total = BigDecimal.ZERO;
        if (ids == null) return total;
        Map<String, String> p = new HashMap<>();
        p.put("type", "1");
        JsonObject lists = call(r, req, "app/Buy/couponLists", p).getAsJsonObject();
        Map<String, BigDecimal> usable = new HashMap<>();
        for (String list : new String[]{"personalList", "companyList"}) {
            if (!lists.has(list)) continue;
            for (JsonElement c : lists.getAsJsonArray(list)) {
                usable.put(c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject().get("money").getAsBigDecimal());
            }
        }
        for (String id : ids.split(",")) {
            BigDecimal m = usable.get(id.trim());
            if (m == null) throw new ApiException("优惠券不可用");
            total = total.add(m);
        }
        return total;
    }

    /** Answers one of the stand-in's own endpoints for the caller (same user headers). */
    static JsonElement call(Router r, Request outer, String path, Map<String, String> params) throws ApiException {
        Router.Route route = r.find(Router.normalize(path));
        if (route == null) throw new ApiException("服务暂不可用");
        Map<String, List<String>> headers = new HashMap<>();
        for (Map.Entry<String, String> h : outer.headers().entrySet()) {
            headers.put(h.getKey(), Collections.singletonList(h.getValue()));
        }
        Map<String, String> all = new HashMap<>(params);
        for (String k : Request.USER_ID_KEYS) {
            if (outer.param(k) != null) all.put(k, outer.param(k));
        }
        if (outer.token() != null) all.put("token", outer.token());
        Object out = route.handler.handle(new Request("POST", path, Router.normalize(path), headers, all,
                new HashMap<>(), null, null, outer.store()));
        if (out instanceof Reply) out = ((Reply) out).data;
        return r.tree(out);
    }
}
