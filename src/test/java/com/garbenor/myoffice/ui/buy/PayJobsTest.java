/*
 * End-to-end payment checks for the order screens, run under Robolectric against an in-process
 * backend. Each test builds or opens an order through backend calls, opens a pay screen with the
 * extras the app's own order screens pass, taps through the choices and dialogs, then checks three
 * things: the next started activity, toasts, and the backend's wallet and bill state. The static
 * helpers goodsOrder, payIntent and payAndConfirm package the steps every test repeats. JsonCheck
 * reads an order back through the detail endpoint. Balances start from the values the first test
 * asserts: 100 personal, 500 company.
 */
package com.garbenor.myoffice.ui.buy;

import static com.garbenor.myoffice.ui.buy.StoreJobsTest.post;
import static com.garbenor.myoffice.ui.buy.StoreJobsTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.garbenor.myoffice.R;
import com.garbenor.office.user.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;
import stub.backend.Bills;
import stub.backend.ServiceEndpoints;
import stub.backend.Wallet;

/** Paying: from the balance, the company balance, at the counter, WeChat/Alipay, a service order, a bank transfer. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Replaced in each setUp, so every test starts from a fresh wallet and bill store.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The backend must exist before logging in, because the login call goes through it.
        server = AppTestSupport.backend();
        AppTestSupport.logIn("13800138000");
    }

    /** The balances show, paying from the balance takes the money and the success page opens. */
    @Test
    public void payFromBalance() throws Exception {
        // The order is made through the backend first, so the pay screen sees a real unpaid order
        // with this id.
        String orderId = goodsOrder("1,1201,0,1");
        PayOrderActivity pay = AppTestSupport.open(PayOrderActivity.class, payIntent(orderId, "12", 1));
        List<String> texts = AppTestSupport.texts(pay);
        // The three texts are the amount due, the personal balance and the company balance; the
        // personal balance box is checked by default.
        assertTrue(texts.toString(), texts.containsAll(List.of("12.00", "100.00", "500.00")));
        assertTrue(((CompoundButton) pay.findViewById(R.id.cb_balance)).isChecked());

        payAndConfirm(pay);
        Intent success = AppTestSupport.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The personal balance of 100 minus the 12 paid leaves 88. compareTo is used so that 88
        // and 88.00 count as equal.
        assertEquals(0, new BigDecimal("88").compareTo(wallet().balance("10001")));
        JsonCheck order = new JsonCheck(orderId);
        // After paying, the order status moves from 1 to 2, and pay type 3 marks payment from the
        // personal balance.
        assertEquals(2, order.status);
        assertEquals(3, order.payType);
    }

    /** The company balance pays for a leader; a station order can be left to the counter. */
    @Test
    public void payFromCompanyOrAtCounter() throws Exception {
        String orderId = goodsOrder("1,1101,0,2");
        PayOrderActivity pay = AppTestSupport.open(PayOrderActivity.class, payIntent(orderId, "30", 1));
        pay.findViewById(R.id.cb_balance_enterprise).performClick();
        payAndConfirm(pay);
        assertEquals(PaySuccessActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // The company balance of 500 minus 30 leaves 470, while the personal 100 is untouched; pay
        // type 4 marks company payment.
        assertEquals(0, new BigDecimal("470").compareTo(wallet().companyBalance("1")));
        assertEquals(0, new BigDecimal("100").compareTo(wallet().balance("10001")));
        assertEquals(4, new JsonCheck(orderId).payType);

        // Opens a type 4 bill for order 41 directly in the store, so the counter path has an order
        // to act on.
        Bills.Bill station = server.store().part(Bills.class).open(4, "41", "10001", new BigDecimal("300"), null);
        PayOrderActivity counter = AppTestSupport.open(PayOrderActivity.class, payIntent("41", "300", 4));
        counter.findViewById(R.id.cb_cabinet).performClick();
        counter.findViewById(R.id.btn_pay).performClick();
        // settle lets the click's request finish, so the counter notice and its dialog exist
        // before they are checked.
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(counter).contains("请线下联系管家进行柜面支付"));
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppTestSupport.settle();
        assertEquals(PaySuccessActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertEquals(Bills.COUNTER, station.status);
        // Choosing the counter moves no money: the company balance is still the 470 left from the
        // first half.
        assertEquals(0, new BigDecimal("470").compareTo(wallet().companyBalance("1")));
    }

    /** WeChat and Alipay cannot be reached here: the app says so and the order stays unpaid. */
    @Test
    public void weChatLeavesOrderUnpaid() throws Exception {
        String orderId = goodsOrder("1,1201,0,1");
        PayOrderActivity pay = AppTestSupport.open(PayOrderActivity.class, payIntent(orderId, "12", 1));
        pay.findViewById(R.id.cb_wexin).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        AppTestSupport.settle();
        // showedToast looks at every toast shown, so it finds the install notice even though the
        // failure toast came after it.
        assertTrue(ShadowToast.showedToast("您还没有安装微信，请先安装微信"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
        assertEquals(1, new JsonCheck(orderId).status);
        assertEquals(Bills.UNPAID, server.store().part(Bills.class).find(1, orderId).status);

        // Clearing the toasts lets the loop below tell a new toast from the WeChat one.
        ShadowToast.reset();
        pay.findViewById(R.id.cb_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // Settles up to five times, stopping as soon as any toast has appeared, because the Alipay
        // attempt may need more than one pass to fail.
        for (int i = 0; i < 5 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppTestSupport.settle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
        assertEquals(1, new JsonCheck(orderId).status);
    }

    /** A service order is paid with the contract ticked; unticked, the app asks for it. */
    @Test
    public void payServiceOrderWithContract() throws Exception {
        Bills.Bill bill = server.store().part(Bills.class).open(3, "88", "10001", new BigDecimal("200"), null);
        String contract = "{\"code\":0,\"msg\":\"\",\"data\":{\"content\":{\"title\":\"增值服务合同\",\"content\":\"<p>合同条款</p>\"}}}";
        PayOrderServerActivity pay = AppTestSupport.open(PayOrderServerActivity.class, new Intent()
                .putExtra("orderId", "88").putExtra("payOrderType", 3).putExtra("payMoney", new BigDecimal("200"))
                .putExtra("maxTime", 3600L).putExtra("isCompanyPay", true).putExtra("selectCouponType", 0)
                .putExtra("type", "1").putExtra("isNumber", false).putExtra("increment", contract));
        assertTrue(AppTestSupport.texts(pay).contains("增值服务合同"));
        // The 3600-second limit minus the 120 seconds idled leaves 3480 seconds, which is 58
        // minutes, so the label reads 0 hours 58 minutes.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals("0时58分后订单将自动取消", AppTestSupport.text(pay, R.id.tv_desc_2));
        // The agreement box starts ticked, so this first tap unticks it and paying is refused.
        pay.findViewById(R.id.iv_agree_screment).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        assertEquals(Bills.UNPAID, bill.status);

        // A second tap ticks it again before paying from the company balance.
        pay.findViewById(R.id.iv_agree_screment).performClick();
        pay.findViewById(R.id.cb_balance_enterprise).performClick();
        payAndConfirm(pay);
        Intent success = AppTestSupport.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(Bills.PAID, bill.status);
        // 500 minus the 200 of this bill leaves 300 in the company balance.
        assertEquals(0, new BigDecimal("300").compareTo(wallet().companyBalance("1")));
    }

    /** The bank transfer screen shows the account and its QR; "transferred" waits for confirmation. */
    @Test
    public void bankTransferShowsAccount() throws Exception {
        Bills.Bill bill = server.store().part(Bills.class).open(3, "89", "10001", new BigDecimal("150"), null);
        QrCodeOrderActivity qr = AppTestSupport.open(QrCodeOrderActivity.class, new Intent()
                .putExtra("type", "1").putExtra("orderId", "89").putExtra("coupon", "").putExtra("payMethod", "1")
                .putExtra("maxTime", 3600L));
        List<String> texts = AppTestSupport.texts(qr);
        // Checks that the account holder, the account number, the bank branch and the amount of
        // 150.00 are all on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("星河物业管理有限公司", "6222 0200 1234 5678 901", "工商银行深圳科技园支行", "150.00")));
        qr.findViewById(R.id.tv_over).performClick();
        AppTestSupport.settle();
        Intent waiting = AppTestSupport.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), waiting.getComponent().getClassName());
        // The success screen opens in waiting mode: the bill is marked as transferred, not paid.
        assertEquals("waitSure", waiting.getStringExtra("waitSure"));
        assertEquals(Bills.TRANSFER, bill.status);
    }

    /** Rules: the balance spent meanwhile gets the stand-in's "余额不足"; a paid order cannot be paid again. */
    @Test
    public void payRules() throws Exception {
        String orderId = goodsOrder("1,1101,0,2");
        PayOrderActivity pay = AppTestSupport.open(PayOrderActivity.class, payIntent(orderId, "30", 1));
        // As the other tests show, the personal balance starts at 100; taking 80 while the screen
        // is open leaves 20, less than the 30 due.
        wallet().charge(server.store().findUserByPhone("13800138000"), false, new BigDecimal("80"));
        payAndConfirm(pay);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
        assertEquals(1, new JsonCheck(orderId).status);

        // Pays the same order directly with pay_type 4, so the next attempt from the app hits an
        // order that is already paid.
        post("app/User/payOrder", "order_id", orderId, "type", "1", "pay_type", "4", "user_type", "1");
        pay.findViewById(R.id.cb_balance_enterprise).performClick();
        payAndConfirm(pay);
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        // The company balance is 500 minus the one payment of 30; the refused second attempt takes
        // nothing.
        assertEquals(0, new BigDecimal("470").compareTo(wallet().companyBalance("1")));
    }

    /**
     * A space booking (type 2), a quoted service order with its invoice choice (3), a
     * service scheme (3, on its own pay screen) and a workstation order (4) are paid from the
     * balance: each is paid in the stand-in and the balance goes down by its amount. A recharge
     * (6) reaches WeChat's prepay instead of "订单不存在".
     */
    @Test
    public void everyKindOfOrderIsPaidFromTheBalance() throws Exception {
        // The extra 5000 covers all four orders below, 60 + 113 + 800 + 3200, on top of the
        // starting balance.
        wallet().credit(server.store().findUserByPhone("13800138000"), false, new BigDecimal("5000"));
        java.util.Calendar at = java.util.Calendar.getInstance();
        // Books for tomorrow at 10 o'clock, so the start time lies in the future; the time is sent
        // in seconds.
        at.add(java.util.Calendar.DAY_OF_MONTH, 1);
        at.set(java.util.Calendar.HOUR_OF_DAY, 10);
        long start = at.getTimeInMillis() / 1000;
        String space = post("app/Index/createSpaceOrder", "shared_space_id", "11", "start_time", String.valueOf(start),
                "end_time", String.valueOf(start + 3600), "user_name", "张三", "phone", "13800138000").get("order_id").getAsString();
        String station = post("app/Index/createStationOrder", "station_id", "1", "order_time", String.valueOf(start), "duration", "1",
                "number", "2", "name", "张三", "id_card", "440301199001011234", "phone", "13800138000").get("order_id").getAsString();
        // Confirms the quote and invoice choice for service order 4001, so it can be paid at 113.
        post("app/User/incrementOrderSure", "order_id", "4001", "type", "2", "invoice_name", "星河科技", "duty", "91440300MA5D0000XX",
                "point", "13", "money", "113.00");
        // The scheme row leaves the id key empty, because its status is read from the service
        // store, not from a detail call.
        String[][] kinds = {   // type, order id, amount, detail path, its order id key, status once paid
                {"2", space, "60", "app/Steward/spaceOrderDetail", "order_id", "2"},
                {"3", "4001", "113", "app/Steward/incrementOrderDetail", "order_id", "4"},
                {"3", "4", "800", "app/increment/programmeDetail", "", "5"},
                {"4", station, "3200", "app/User/stationOrderDetail", "order_id", "2"}};
        for (String[] k : kinds) {
            BigDecimal before = wallet().balance("10001");
            Intent intent = payIntent(k[1], k[2], Integer.parseInt(k[0]));
            boolean scheme = k[3].endsWith("programmeDetail");
            // The scheme is paid on the service pay screen with type 8 and a minimal contract; the
            // other rows use the normal pay screen.
            payAndConfirm(scheme ? AppTestSupport.open(PayOrderServerActivity.class, intent.putExtra("type", "8").putExtra("increment",
                    "{\"data\":{\"content\":{\"title\":\"增值服务合同\",\"content\":\"\"}}}"))
                    : AppTestSupport.open(PayOrderActivity.class, intent));
            assertEquals(k[3], PaySuccessActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
            // The balance must fall by exactly this row's amount, so each order is charged once
            // and none is charged twice.
            assertEquals(k[3], 0, before.subtract(new BigDecimal(k[2])).compareTo(wallet().balance("10001")));
            int status = !scheme ? post(k[3], k[4], k[1]).get("status").getAsInt() : server.store().part(ServiceEndpoints.State.class)
                    .ordersOf("10001").stream().filter(o -> o.id == 4).findFirst().get().status;
            assertEquals(k[3], Integer.parseInt(k[5]), status);
        }

        // With no method chosen, the recharge goes to WeChat, so the install notice appears and
        // bill 2 of type 6 stays unpaid.
        PayOrderActivity recharge = AppTestSupport.open(PayOrderActivity.class, payIntent("2", "500", 6));
        recharge.findViewById(R.id.btn_pay).performClick();
        AppTestSupport.settle();
        assertTrue(ShadowToast.showedToast("您还没有安装微信，请先安装微信"));
        assertEquals(Bills.UNPAID, server.store().part(Bills.class).find(6, "2").status);
    }

    // ------------------------------------------------------------------ helpers

    private Wallet wallet() {
        return server.store().part(Wallet.class);
    }

    /** A goods order of shop 11 made through the stand-in, as CreateOrderActivity makes it. */
    static String goodsOrder(String goods) throws Exception {
        // Uses shop 11 with a user-type 1 order, so the amounts the tests assert depend on this
        // store's prices.
        return post("app/Buy/createOrder", "store_id", "11", "type", "2", "order_type", "1", "user_type", "1",
                "address", "星河大厦1层", "goodsString", goods).get("order_id").getAsString();
    }

    /** The Intent CreateOrderActivity (payOrderType 1) and the other order screens open the pay screen with. */
    static Intent payIntent(String orderId, String money, int payOrderType) {
        // maxTime here is an absolute time in milliseconds, ten minutes ahead, unlike the
        // 3600-second duration the service and transfer screens are given.
        return new Intent().putExtra("orderId", orderId).putExtra("payOrderType", payOrderType)
                .putExtra("payMoney", new BigDecimal(money)).putExtra("maxTime", System.currentTimeMillis() + 600_000L)
                .putExtra("isCompanyPay", true).putExtra("selectCouponType", 0);
    }

    /** Taps pay and confirms the balance dialog. */
    static void payAndConfirm(android.app.Activity pay) throws Exception {
        // The first settle lets the pay request run and the confirm dialog appear. The second lets
        // the confirmed payment finish and its next screen start.
        pay.findViewById(R.id.btn_pay).performClick();
        AppTestSupport.settle();
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppTestSupport.settle();
    }

    /** The order as the stand-in shows it. */
    static final class JsonCheck {
        final int status;
        final int payType;

        JsonCheck(String orderId) throws Exception {
            // Each instance makes its own detail call, so it reads the order as it is at the
            // moment of construction.
            com.google.gson.JsonObject o = post("app/User/goodsOrderDetail", "order_id", orderId);
            status = o.get("status").getAsInt();
            payType = o.get("pay_type").getAsInt();
        }
    }
}
