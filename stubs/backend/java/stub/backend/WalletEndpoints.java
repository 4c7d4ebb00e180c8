// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupons, the wallet, points and VIP levels: the coupons of users and companies (seed
 * "walletCoupons", a coupon's "days" counted from the reset), the recharge offers
 * ("rechargeOffers"), the coupons bought with company points ("pointCoupons"), the points
 * ("userPoints"; a company's in "companyProfiles"), the transaction records ("payLog") and the
 * VIP levels ("vipLevels"). Balances are the {@link Wallet}'s.
 * <p>
 * Coupon types (the app's adapters): 1 shared space, 2 added services, 3 My pen, 4 partner
 * shops, 5 any. A coupon suits an order of type t when its type is t or 5.
 */
final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/Buy/couponLists", WalletEndpoints::couponsForOrder);
        r.add("app/Steward/stewardCouponList", WalletEndpoints::stewardCoupons);
        r.add("app/Buy/couponList", WalletEndpoints::myCoupons);
        r.add("app/User/couponList", WalletEndpoints::companyCoupons);
        r.add("app/User/myWallet", WalletEndpoints::myWallet);
        r.add("app/User/rechargeList", req -> HomeEndpoints.section(req.store(), "rechargeOffers"));
        r.add("app/User/payLog", WalletEndpoints::payLog);
        r.add("app/User/showCouponList", WalletEndpoints::pointCoupons);
        r.add("app/User/exchangeCoupon", WalletEndpoints::exchange);
        r.add("app/User/vipDetail", req -> HomeEndpoints.page(req.store(), HomeEndpoints.section(req.store(), "vipLevels"), req.page(), req.pageSize()));
    }

    /** A coupon held by a user or by a company. */
    static final class Coupon {
        String id;
        String userId;
        String companyId;
        int type;
        BigDecimal money;
        long endTime;
        boolean used;

        boolean usable(long nowSeconds) {
            return !used && endTime > nowSeconds;
        }

        boolean suits(int orderType) {
            return orderType == 0 || type == orderType || type == 5;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("money", money);
            o.addProperty("type", type);
            o.addProperty("end_time", endTime);
            return o;
        }
    }

    /** The coupons and points of everybody, made from the seed on first use after a reset. */
    public static final class State {
        final List<Coupon> coupons = new ArrayList<>();
        final Map<String, Integer> userPoints = new HashMap<>();
        final Map<String, Integer> companyPoints = new HashMap<>();
        final List<JsonObject> payLog = new ArrayList<>();

        public State(Store s) {
            long now = s.now() / 1000;
            for (JsonObject c : HomeEndpoints.section(s, "walletCoupons")) {
                Coupon k = new Coupon();
                k.id = c.get("id").getAsString();
                k.userId = c.has("user_id") ? c.get("user_id").getAsString() : null;
                k.companyId = c.has("company_id") ? c.get("company_id").getAsString() : null;
                k.type = c.get("type").getAsInt();
                k.money = c.get("money").getAsBigDecimal();
                k.endTime = now + c.get("days").getAsLong() * 86400;
                k.used = c.has("used") && c.get("used").getAsBoolean();
                coupons.add(k);
            }
            JsonElement points = s.seedSection("userPoints");
            for (Map.Entry<String, JsonElement> e : points.getAsJsonObject().entrySet()) {
                userPoints.put(e.getKey(), e.getValue().getAsInt());
            }
            for (JsonObject c : HomeEndpoints.section(s, "companyProfiles")) {
                companyPoints.put(c.get("id").getAsString(), c.has("score") ? c.get("score").getAsInt() : 0);
            }
            payLog.addAll(HomeEndpoints.section(s, "payLog"));
        }

        synchronized List<Coupon> of(String userId, String companyId) {
            List<Coupon> out = new ArrayList<>();
            for (Coupon c : coupons) {
                if (userId != null && userId.equals(c.userId) || companyId != null && companyId.equals(c.companyId)) out.add(c);
            }
            return out;
        }

        /** How many coupons the user (or the company) can still use. */
        synchronized int usableCount(String userId, String companyId, long nowSeconds) {
            int n = 0;
            for (Coupon c : of(userId, companyId)) {
                if (c.usable(nowSeconds)) n++;
            }
            return n;
        }

        synchronized int companyPoints(String companyId) {
            Integer p = companyPoints.get(companyId);
            return p == null ? 0 : p;
        }
    }

    static State state(Store s) {
        return s.part(State.class);
    }

    static long nowSeconds(Store s) {
        return s.now() / 1000;
    }

    /** {"available": [...], "disabled": [...]} of the coupons given, for an order type (0 = all). */
    static JsonObject split(Store s, List<Coupon> coupons, int orderType) {
        JsonArray available = new JsonArray();
        JsonArray disabled = new JsonArray();
        long now = nowSeconds(s);
        for (Coupon c : coupons) {
            if (!c.suits(orderType)) continue;
            (c.usable(now) ? available : disabled).add(c.toJson());
        }
        JsonObject o = new JsonObject();
        o.add("available", available);
        o.add("disabled", disabled);
        return o;
    }

    /** CouponSource: the caller's and the caller's company's usable coupons that suit the order "type". */
    static Object couponsForOrder(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Store s = req.store();
        int type = req.intParam("type", 0);
        State st = state(s);
        synchronized (st) {
            JsonObject o = new JsonObject();
            o.add("personalList", split(s, st.of(u.id, null), type).get("available"));
            boolean inCompany = u.companyId != null && !u.companyId.isEmpty();
            o.add("companyList", inCompany ? split(s, st.of(null, u.companyId), type).get("available") : new JsonArray());
            return o;
        }
    }

    /** BulterCouponSource: the caller's coupons that suit the order "type", usable or not. */
    static Object stewardCoupons(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        State st = state(req.store());
        synchronized (st) {
            return split(req.store(), st.of(u.id, null), req.intParam("type", 0));
        }
    }

    /** MineCouponSource: all the caller's own coupons, usable and not. */
    static Object myCoupons(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        State st = state(req.store());
        synchronized (st) {
            return split(req.store(), st.of(u.id, null), req.intParam("type", 0));
        }
    }

    /** MineCompanyCouponSource: the coupons of the caller's company ("company_id"). */
    static Object companyCoupons(Request req) throws ApiException {
        String companyId = ownCompany(req);
        State st = state(req.store());
        synchronized (st) {
            return split(req.store(), st.of(null, companyId), 0);
        }
    }

    /** The "company_id" asked for, which must be the caller's. */
    static String ownCompany(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        String companyId = req.require("company_id", "缺少企业ID");
        if (!companyId.equals(u.companyId)) throw new ApiException("您不是该企业成员");
        return companyId;
    }

    /** WalletInfo: the caller's balance, points and usable coupons. */
    static Object myWallet(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Store s = req.store();
        State st = state(s);
        JsonObject o = new JsonObject();
        o.addProperty("personal_balance", s.part(Wallet.class).balance(u.id));
        synchronized (st) {
            Integer points = st.userPoints.get(u.id);
            o.addProperty("score", points == null ? 0 : points);
            o.addProperty("coupon_count", st.usableCount(u.id, null, nowSeconds(s)));
        }
        return o;
    }

    /**
     * The caller's transaction records of the "user_type" asked for (default 1), newest first: the
     * seeded ones and every bill paid since (the tenant's own, user_type 1).
     */
    static Object payLog(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        int userType = req.intParam("user_type", 1);
        State st = state(req.store());
        List<JsonObject> rows = new ArrayList<>();
        synchronized (st) {
            for (JsonObject o : st.payLog) {
                if (u.id.equals(o.get("user_id").getAsString()) && o.get("user_type").getAsInt() == userType) rows.add(o);
            }
        }
        List<Bills.Bill> paid = userType == 1 ? req.store().part(Bills.class).paidBy(u.id) : new ArrayList<>();
        for (int i = paid.size() - 1; i >= 0; i--) {
            Bills.Bill b = paid.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", b.userId);
            o.addProperty("user_type", 1);
            o.addProperty("create_time", b.paidAt);
            o.addProperty("type", b.type);
            o.addProperty("pay_type", b.payType);
            o.addProperty("money", b.amount);
            rows.add(o);
        }
        rows.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        return HomeEndpoints.page(req.store(), rows, req.page(), req.pageSize());
    }

    /** The coupons the caller's company can buy with its points. */
    static Object pointCoupons(Request req) throws ApiException {
        ownCompany(req);
        return HomeEndpoints.page(req.store(), HomeEndpoints.section(req.store(), "pointCoupons"), req.page(), req.pageSize());
    }

    /** Buys "coupon_id" with the points of the company: the points go down, the company gets the coupon. */
    static Object exchange(Request req) throws ApiException {
        String companyId = ownCompany(req);
        String couponId = req.require("coupon_id", "请选择要兑换的抵用券");
        Store s = req.store();
        JsonObject offer = null;
        for (JsonObject o : HomeEndpoints.section(s, "pointCoupons")) {
            if (o.get("id").getAsString().equals(couponId)) offer = o;
        }
        if (offer == null) throw new ApiException("抵用券不存在");
        State st = state(s);
        synchronized (st) {
            int need = offer.get("exchange_points").getAsInt();
            int have = st.companyPoints(companyId);
            if (have < need) throw new ApiException("积分不足，无法兑换");
            st.companyPoints.put(companyId, have - need);
            Coupon c = new Coupon();
            c.id = String.valueOf(9500 + s.nextId("pointCoupon"));
            c.companyId = companyId;
            c.type = offer.get("range").getAsInt();
            c.money = offer.get("money").getAsBigDecimal();
            c.endTime = nowSeconds(s) + offer.get("days").getAsLong() * 86400;
            st.coupons.add(c);
            JsonObject data = new JsonObject();
            data.addProperty("coupon_id", c.id);
            data.addProperty("score", have - need);
            return Reply.of(data, "兑换成功");
        }
    }

    /** The recharge offer with this id, or null (for the group that pays recharges, payOrderType 6/7). */
    static JsonObject rechargeOffer(Store s, String id) {
        for (JsonObject o : HomeEndpoints.section(s, "rechargeOffers")) {
            if (o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    /**
     * A recharge is paid through app/User/payOrder with the offer's id as order id and "type" 6
     * (own wallet) or 7 (company wallet): each such call opens a new bill of the caller for the
     * offer's money. Paid, the wallet gets the money and the offer's coupon_money. A wallet is
     * not recharged from itself (pay_type 3 for 6, 4 for 7).
     */
    static void rechargeBill(Store s, UserAccount u, int type, String offerId, int payType) throws ApiException {
        JsonObject offer = rechargeOffer(s, offerId);
        if (offer == null) throw new ApiException("订单不存在");
        if (payType == (type == 7 ? 4 : 3)) throw new ApiException("请选择其他支付方式");
        BigDecimal money = offer.get("money").getAsBigDecimal();
        BigDecimal bonus = offer.has("coupon_money") ? offer.get("coupon_money").getAsBigDecimal() : BigDecimal.ZERO;
        s.part(Bills.class).open(type, offerId, u.id, money, b -> s.part(Wallet.class).credit(u, type == 7, money.add(bonus)));
    }
}
