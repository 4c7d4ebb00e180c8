// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Balances and payment: app/Index/getMoney reads the {@link Wallet}; app/User/payOrder pays a
 * {@link Bills} bill from the balance, the company balance or at the counter. WeChat and Alipay
 * cannot be reached from here: their answer is the unpaid prepay data, the bill stays unpaid.
 * increment/getAccount and increment/confirmPay give the bank account (seed "payAccount") for a
 * transfer and record the user's "transferred" claim.
 */
final class PayEndpoints {

    private PayEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/Index/getMoney", PayEndpoints::balances);
        r.add("app/User/payOrder", PayEndpoints::payOrder);
        r.add("app/increment/getAccount", PayEndpoints::account);
        r.add("app/increment/confirmPay", PayEndpoints::confirmTransfer);
    }

    /** ExtendInfo: the caller's balance and, for a company leader, the company's. */
    static Object balances(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Wallet w = req.store().part(Wallet.class);
        JsonObject data = new JsonObject();
        data.add("personal_balance", new JsonPrimitive(w.balance(u.id)));
        data.add("company_balance", new JsonPrimitive(u.isLeader == 1 ? w.companyBalance(u.companyId) : BigDecimal.ZERO));
        data.addProperty("type", req.intParam("type", 1));
        return data;
    }

    static Bills.Bill ownBill(Request req, UserAccount u) throws ApiException {
        String orderId = req.firstParam("order_id", "goods_order_id", "orderId");
        Bills.Bill b = orderId == null ? null : req.store().part(Bills.class).find(req.intParam("type", 1), orderId);
        if (b == null || !b.userId.equals(u.id)) throw new ApiException("订单不存在");
        return b;
    }

    /** pay_type: 1 WeChat, 2 Alipay, 3 balance, 4 company balance, 5 counter. */
    static Object payOrder(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Store s = req.store();
        synchronized (s) {
            int type = req.intParam("type", 1);
            String id = req.firstParam("order_id", "goods_order_id", "orderId");
            if (type == 1) s.part(StoreEndpoints.State.class).order(s, id);
            // Each group opens the bills of its seeded orders when its part is made; lapsed space and
            // station orders are cancelled first; each recharge call opens a new bill.
            if (type == 3) s.part(ServiceEndpoints.State.class);
            if (type >= 2 && type <= 4 && id != null) s.part(OrderEndpoints.OrderBook.class).beforePay(type, id);
            if ((type == 6 || type == 7) && id != null) WalletEndpoints.rechargeBill(s, u, type, id, req.intParam("pay_type", 0));
            Bills.Bill b = ownBill(req, u);
            if (Bills.PAID.equals(b.status)) throw new ApiException("订单已支付");
            if (Bills.CANCELLED.equals(b.status)) throw new ApiException("订单已取消");
            int payType = req.intParam("pay_type", 0);
            JsonObject data = new JsonObject();
            data.addProperty("orderCode", b.orderId);
            data.add("payMoney", new JsonPrimitive(b.amount));
            switch (payType) {
                case 3:
                case 4:
                    if (payType == 4 && u.isLeader != 1) throw new ApiException("仅企业负责人可使用企业余额");
                    s.part(Wallet.class).charge(u, payType == 4, b.amount);
                    s.part(Bills.class).paid(b, payType);
                    data.addProperty("flag", "1");
                    return Reply.of(data, "支付成功");
                case 5:
                    b.status = Bills.COUNTER;
                    b.payType = 5;
                    data.addProperty("flag", "0");
                    return Reply.of(data, "请线下联系管家进行柜面支付");
                case 1: {
                    // The prepay order WeChat would take; nothing is paid until WeChat says so.
                    String nonce = UUID.randomUUID().toString().replace("-", "");
                    data.addProperty("appid", "wx-stand-in");
                    data.addProperty("partnerid", "stand-in");
                    data.addProperty("prepayid", "wx" + b.type + "_" + b.orderId + "_" + nonce.substring(0, 8));
                    data.addProperty("package", "Sign=WXPay");
                    data.addProperty("nonceStr", nonce);
                    data.addProperty("timeStamp", String.valueOf(s.now() / 1000));
                    data.addProperty("sign", nonce.toUpperCase());
                    data.addProperty("flag", "0");
                    return Reply.of(data, "待支付");
                }
                case 2:
                    data.addProperty("param", "app_id=stand-in&biz_content=" + b.type + "_" + b.orderId + "&total_amount=" + b.amount.toPlainString());
                    data.addProperty("flag", "0");
                    return Reply.of(data, "待支付");
                default:
                    throw new ApiException("请选择支付方式");
            }
        }
    }

    /** QrCodeInfo: the account to transfer to, and what the order costs. */
    static Object account(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        JsonObject acc = req.store().seedSection("payAccount").getAsJsonObject();
        BigDecimal money = BigDecimal.ZERO;
        String orderId = req.param("orderId", "");
        if (!orderId.isEmpty()) {
            Bills.Bill b = req.store().part(Bills.class).find(3, orderId);
            if (b == null || !b.userId.equals(u.id)) throw new ApiException("订单不存在");
            money = b.amount;
        }
        JsonObject data = new JsonObject();
        data.add("account", acc.get("account"));
        data.add("accountName", acc.get("accountName"));
        data.add("bankDeposit", acc.get("bankDeposit"));
        data.add("id", acc.get("supplierId"));
        data.add("money", new JsonPrimitive(money));
        data.add("name", acc.get("name"));
        data.addProperty("qrCode", req.store().expand(acc.get("qrCode").getAsString()));
        data.addProperty("payEndTime", 0);
        data.add("payMethod", acc.get("payMethod"));
        return data;
    }

    /** The user says the transfer is made: the bill waits for the office to confirm it. */
    static Object confirmTransfer(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        String orderId = req.require("orderId", "订单不存在");
        synchronized (req.store()) {
            Bills.Bill b = req.store().part(Bills.class).find(3, orderId);
            if (b == null || !b.userId.equals(u.id)) throw new ApiException("订单不存在");
            if (Bills.PAID.equals(b.status)) throw new ApiException("订单已支付");
            b.status = Bills.TRANSFER;
            JsonObject data = new JsonObject();
            data.addProperty("orderId", orderId);
            return Reply.of(data, "已提交，等待确认");
        }
    }
}
