/*
 * Runs the "mine" order screens end to end under Robolectric against the BackendServer store. Each
 * test opens a screen by its Intent and clicks through it, taking each next screen from the
 * intents the app started. It then checks the store's order JSON and the tenant's Wallet balance.
 * setUp resets the store and logs the seeded tenant in before every test, so no test sees
 * another's order or wallet changes. openOrders, rowWith and confirmDialog wrap steps most tests
 * repeat. AppTestSupport.settle follows each click that sends a request, because replies come on
 * io threads and their results are posted to the main looper.
 */
package com.garbenor.office.user.ui.mine.order;

import static com.garbenor.office.user.AppTestSupport.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbenor.myoffice.ui.buy.PayOrderActivity;
import com.garbenor.myoffice.ui.buy.PaySuccessActivity;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.mine.activities.MineActivitiesActivity;
import com.garbenor.office.user.ui.mine.activities.MineActivitiesDetailsActivity;
import com.garbenor.office.user.ui.mine.appoint.service.ServiceOrderDetailsActivity;
import com.garbenor.office.user.ui.mine.appoint.service.ServiceOrderInvoiceActivity;
import com.garbenor.office.user.ui.mine.appoint.space.RenewSpaceOrderActivity;
import com.garbenor.office.user.ui.mine.appoint.space.SpaceOrderDetailsActivity;
import com.garbenor.office.user.ui.mine.order.station.StationOrderDetailsActivity;
import com.garbenor.office.user.ui.open.MineQrCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.OrderEndpoints;
import stub.backend.UserAccount;
import stub.backend.Wallet;

/** "Mine" order jobs: the order tabs, space, workstation and service orders, activity entries, the door QR code. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Set fresh in setUp for each test; tests read and change order JSON and wallets through its
     * store().
     */
    private BackendServer server;
    private UserAccount tenant;

    @Before
    public void setUp() throws Exception {
        // backend() resets the store and logs out, so logIn below starts from the seed and not
        // from an earlier test's user.
        server = AppTestSupport.backend();
        AppTestSupport.logIn("13800138000");
        // Looked up in the same store after logIn, so the Wallet balances read by tests belong to
        // the user the screens act for.
        tenant = server.store().findUserByPhone("13800138000");
    }

    /** "我的订单" opens on the tab its "index" names and lists that kind. */
    @Test
    public void myOrdersOpenOnTheNamedTab() throws Exception {
        // The index extra names the tab; here the pager must open on the workstation page.
        MineOrderActivity orders = openOrders(MineOrderActivity.INDEX_STATION);
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // The pager's current page number must equal the index passed in the Intent.
        assertEquals(MineOrderActivity.INDEX_STATION, pager.getCurrentItem());
        List<String> texts = AppTestSupport.texts(orders);
        assertTrue(texts.toString(), texts.contains("我的订单"));
        assertTrue(texts.toString(), texts.contains("星河大厦 | C2"));
        assertTrue(texts.toString(), texts.contains("星河大厦 | C1"));
    }

    /** A booking in use, renewed by half an hour from its details and paid from the balance. */
    @Test
    public void spaceOrderRenewed() throws Exception {
        // Credits 100 so the renewal can be paid from the balance; before is read after the
        // credit, so the last check sees only the 30 paid.
        server.store().part(Wallet.class).credit(tenant, false, new BigDecimal("100"));
        BigDecimal before = server.store().part(Wallet.class).balance(tenant.id);
        // end_time of order 2001, in seconds, as the later check end + 30 * 60 shows.
        long end = OrderEndpoints.order(server.store(), OrderEndpoints.SPACE, "2001").get("end_time").getAsLong();

        MineOrderActivity orders = openOrders(MineOrderActivity.INDEX_SPACE);
        // The space tab's row showing 使用中 is the booking in use; clicking it must start
        // SpaceOrderDetailsActivity.
        rowWith(orders, "使用中").performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(SpaceOrderDetailsActivity.class.getName(), next.getComponent().getClassName());

        SpaceOrderDetailsActivity details = AppTestSupport.open(SpaceOrderDetailsActivity.class, next);
        List<String> texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.contains("星河会议室A"));
        assertTrue(texts.toString(), texts.contains("60.00/小时"));
        details.findViewById(R.id.tv_bottom_right).performClick();
        AppTestSupport.settle();
        // The settle lets the renewal check answer before the dialog's text is read; its confirm
        // starts RenewSpaceOrderActivity with 30 minutes.
        assertTrue(AppTestSupport.texts(details).contains("您目前最多可续订90分钟"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent renew = AppTestSupport.nextStarted();
        assertEquals(RenewSpaceOrderActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals(30, renew.getIntExtra("renewTime", 0));
        // Half an hour at 60.00 per hour gives a payMoney of 30; compareTo ignores scale, so 30.00
        // passes too.
        assertEquals(0, new BigDecimal("30").compareTo((BigDecimal) renew.getSerializableExtra("payMoney")));

        RenewSpaceOrderActivity pay = AppTestSupport.open(RenewSpaceOrderActivity.class, renew);
        pay.findViewById(R.id.btn_pay).performClick();
        // Confirms the payment dialog and settles, so the pay request answers before
        // PaySuccessActivity is looked for.
        confirmDialog();
        Intent done = AppTestSupport.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("续订成功", done.getStringExtra("subTitle"));

        JsonObject order = OrderEndpoints.order(server.store(), OrderEndpoints.SPACE, "2001");
        // Status 6, and last_time is 1800 seconds past the old end; the balance has dropped by
        // exactly 30.
        assertEquals(6, order.get("status").getAsInt());
        assertEquals(end + 30 * 60, order.get("last_time").getAsLong());
        assertEquals(0, before.subtract(new BigDecimal("30")).compareTo(server.store().part(Wallet.class).balance(tenant.id)));
    }

    /** A workstation order awaiting payment: its details, then the payment screen for it. */
    @Test
    public void stationOrderDetailsAndPayment() throws Exception {
        MineOrderActivity orders = openOrders(MineOrderActivity.INDEX_STATION);
        // The row showing this title is the workstation order awaiting payment.
        rowWith(orders, "星河大厦 | C2").performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(StationOrderDetailsActivity.class.getName(), next.getComponent().getClassName());

        StationOrderDetailsActivity details = AppTestSupport.open(StationOrderDetailsActivity.class, next);
        List<String> texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.contains("待支付"));
        assertTrue(texts.toString(), texts.contains("1500.00"));
        assertTrue(texts.toString(), texts.contains("3个月"));
        assertTrue(texts.toString(), texts.contains("440301199001011234"));
        // byText over an activity fails with the screen's texts listed when no view has the label.
        byText(details, "立即支付").performClick();
        Intent pay = AppTestSupport.nextStarted();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // payOrderType 4 is expected for a workstation order, with orderId 3001 and a payMoney of
        // 9000.
        assertEquals(4, pay.getIntExtra("payOrderType", 0));
        assertEquals("3001", pay.getStringExtra("orderId"));
        assertEquals(0, new BigDecimal("9000").compareTo((BigDecimal) pay.getSerializableExtra("payMoney")));
    }

    /** A quoted service order: confirm the quote, ask for a plain company invoice at the other rate, pay. */
    @Test
    public void serviceOrderQuotedInvoicedAndPaid() throws Exception {
        // Set on the quote JSON in the store before any screen loads, so the invoice form shows a
        // 13% rate.
        OrderEndpoints.order(server.store(), OrderEndpoints.SERVICE, "4001").getAsJsonObject("quote").addProperty("multiple_tax_point", 13);
        MineOrderActivity orders = openOrders(MineOrderActivity.INDEX_SERVICE);
        // The service tab shows 价格待面谈 for the quoted order before it is opened.
        assertTrue(AppTestSupport.texts(orders).contains("价格待面谈"));
        rowWith(orders, "公司注册代办").performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ServiceOrderDetailsActivity.class.getName(), next.getComponent().getClassName());

        ServiceOrderDetailsActivity details = AppTestSupport.open(ServiceOrderDetailsActivity.class, next);
        assertTrue(AppTestSupport.texts(details).contains("待支付"));
        // tv_bottom_right confirms the quote; after confirmDialog the invoice form must be
        // started.
        details.findViewById(R.id.tv_bottom_right).performClick();
        confirmDialog();
        Intent invoice = AppTestSupport.nextStarted();
        assertEquals(ServiceOrderInvoiceActivity.class.getName(), invoice.getComponent().getClassName());

        ServiceOrderInvoiceActivity form = AppTestSupport.open(ServiceOrderInvoiceActivity.class, invoice);
        assertTrue(AppTestSupport.texts(form).contains("咨询服务费，税点13%"));
        ((RadioButton) form.findViewById(R.id.rb_invoice_2)).setChecked(true);
        // With rb_invoice_2 checked, the amount field must read 113.00 at the 13 point rate set
        // above.
        assertEquals("113.00", ((TextView) form.findViewById(R.id.et_pay_money)).getText().toString());
        ((EditText) form.findViewById(R.id.et_enterprise_name)).setText("星河科技有限公司");
        ((EditText) form.findViewById(R.id.et_tax_number)).setText("91440300MA5XXXXX1");
        // The settle that follows lets the invoice request answer before PayOrderActivity is
        // looked for.
        byText(form, "确认并支付").performClick();
        AppTestSupport.settle();
        Intent pay = AppTestSupport.nextStarted();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // payOrderType 3 is expected for a service order, paying 113.
        assertEquals(3, pay.getIntExtra("payOrderType", 0));
        assertEquals(0, new BigDecimal("113").compareTo((BigDecimal) pay.getSerializableExtra("payMoney")));

        JsonObject order = OrderEndpoints.order(server.store(), OrderEndpoints.SERVICE, "4001");
        // The store keeps invoice type 2, the company name typed above, and a due_money of 113.
        assertEquals(2, order.getAsJsonObject("invoice").get("type").getAsInt());
        assertEquals("星河科技有限公司", order.getAsJsonObject("invoice").get("invoice_name").getAsString());
        assertEquals(0, new BigDecimal("113").compareTo(order.get("due_money").getAsBigDecimal()));
    }

    /** My activity entries; a paid one not yet started is cancelled and refunded. */
    @Test
    public void activityEntryCancelled() throws Exception {
        BigDecimal before = server.store().part(Wallet.class).balance(tenant.id);
        // An empty Intent: the activity list needs no extras.
        MineActivitiesActivity list = AppTestSupport.open(MineActivitiesActivity.class, new Intent());
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("产品经理交流会"));
        assertTrue(texts.toString(), texts.contains("待付款"));
        // Clicking the 午间瑜伽 row must start MineActivitiesDetailsActivity for that entry.
        rowWith(list, "午间瑜伽").performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MineActivitiesDetailsActivity.class.getName(), next.getComponent().getClassName());

        MineActivitiesDetailsActivity details = AppTestSupport.open(MineActivitiesDetailsActivity.class, next);
        assertTrue(AppTestSupport.texts(details).contains("未开始"));
        byText(details, "取消预约").performClick();
        confirmDialog();
        // After the confirmed cancel the screen shows 已取消, entry 5001 has status 3, and 25 is
        // refunded to the wallet.
        assertTrue(AppTestSupport.texts(details).contains("已取消"));
        assertEquals(3, OrderEndpoints.order(server.store(), OrderEndpoints.ACTIVITY, "5001").get("status").getAsInt());
        assertEquals(0, before.add(new BigDecimal("25")).compareTo(server.store().part(Wallet.class).balance(tenant.id)));
    }

    /** The door QR code: the card number, then a door token from the stand-in drawn as a code. */
    @Test
    public void doorQrCodeShown() throws Exception {
        MineQrCodeActivity qr = AppTestSupport.open(MineQrCodeActivity.class, new Intent());
        AppTestSupport.settle();
        ImageView code = qr.findViewById(R.id.tv_qr_code);
        assertNotNull(code.getDrawable());
        String requests = server.router().requestLog().toString();
        assertTrue(requests, requests.contains("api/erwm") && requests.contains("1000010001"));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** An unpaid booking offers payment of its amount (less coupons) for its own order. */
    @Test
    public void unpaidBookingGoesToPayment() throws Exception {
        // Opened straight by its orderId extra, without the list.
        SpaceOrderDetailsActivity details = AppTestSupport.open(SpaceOrderDetailsActivity.class, new Intent().putExtra("orderId", "2002"));
        assertTrue(AppTestSupport.texts(details).contains("待付款"));
        details.findViewById(R.id.tv_bottom_right).performClick();
        Intent pay = AppTestSupport.nextStarted();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // payOrderType 2 is expected for a space booking; payMoney 400 is the booking's amount
        // after coupons.
        assertEquals(2, pay.getIntExtra("payOrderType", 0));
        assertEquals(0, new BigDecimal("400").compareTo((BigDecimal) pay.getSerializableExtra("payMoney")));
    }

    /** A paid booking cancelled from its details: refunded, and the list row shows it cancelled. */
    @Test
    public void paidBookingCancelledIsRefundedAndListed() throws Exception {
        BigDecimal before = server.store().part(Wallet.class).balance(tenant.id);
        MineOrderActivity orders = openOrders(MineOrderActivity.INDEX_SPACE);
        // The row showing 待分配 is a paid booking; nextStarted goes straight into open, so no class
        // check is made on it.
        rowWith(orders, "待分配").performClick();
        SpaceOrderDetailsActivity details = AppTestSupport.open(SpaceOrderDetailsActivity.class, AppTestSupport.nextStarted());
        byText(details, "取消预约").performClick();
        confirmDialog();
        // The details screen itself shows 订单已取消 once the cancel request has answered.
        assertTrue(AppTestSupport.texts(details).contains("订单已取消"));
        // The list activity is still alive; the settle lets it reload, so its row shows 已取消, and
        // 120 is refunded.
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(orders).contains("已取消"));
        assertEquals(0, before.add(new BigDecimal("120")).compareTo(server.store().part(Wallet.class).balance(tenant.id)));
    }

    /** Less than half an hour free after a booking: no renewal is offered. */
    @Test
    public void noRenewalWithoutHalfAnHourFree() throws Exception {
        JsonObject inUse = OrderEndpoints.order(server.store(), OrderEndpoints.SPACE, "2001");
        JsonObject next = OrderEndpoints.order(server.store(), OrderEndpoints.SPACE, "2004");
        synchronized (server.store()) {
            // Booking 2004 now starts 20 minutes (1200 s) after 2001 ends, less than the half hour
            // a renewal needs; the edit holds the store's monitor.
            next.addProperty("start_time", inUse.get("end_time").getAsLong() + 20 * 60);
        }
        SpaceOrderDetailsActivity details = AppTestSupport.open(SpaceOrderDetailsActivity.class, new Intent().putExtra("orderId", "2001"));
        details.findViewById(R.id.tv_bottom_right).performClick();
        // Only the toast answers the click: no renewal screen is started.
        assertEquals("没有空闲时间可预约", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
    }

    /** A cancelled service order: the list, told by "SERVICE_ORDER_CANCEL", loads again and shows it. */
    @Test
    public void serviceOrderCancelledRefreshesTheList() throws Exception {
        MineOrderActivity orders = openOrders(MineOrderActivity.INDEX_SERVICE);
        rowWith(orders, "公司注册代办").performClick();
        ServiceOrderDetailsActivity details = AppTestSupport.open(ServiceOrderDetailsActivity.class, AppTestSupport.nextStarted());
        // tv_bottom_left is the cancel button on a service order's details.
        details.findViewById(R.id.tv_bottom_left).performClick();
        confirmDialog();
        assertTrue(AppTestSupport.texts(details).contains("已取消"));
        // The list was not reopened, so 已取消 there shows it reloaded on its own; the store sets
        // status 5.
        assertTrue(AppTestSupport.texts(orders).contains("已取消"));
        assertEquals(5, OrderEndpoints.order(server.store(), OrderEndpoints.SERVICE, "4001").get("status").getAsInt());
    }

    /** A paid entry within a day of the activity: the stand-in refuses and the screen says why. */
    @Test
    public void lateActivityCancelIsRefused() throws Exception {
        JsonObject entry = OrderEndpoints.order(server.store(), OrderEndpoints.ACTIVITY, "5001");
        synchronized (server.store()) {
            // now() is in milliseconds and the order times in seconds: now() / 1000 + 3600 starts
            // the activity one hour ahead, inside 24 hours.
            entry.addProperty("active_start_time", server.store().now() / 1000 + 3600);
        }
        MineActivitiesDetailsActivity details = AppTestSupport.open(MineActivitiesDetailsActivity.class,
                new Intent().putExtra("orderId", "5001"));
        byText(details, "取消预约").performClick();
        confirmDialog();
        assertEquals("活动开始前24小时内不可取消", ShadowToast.getTextOfLatestToast());
        // Status stays 2, where an allowed cancel sets 3.
        assertEquals(2, entry.get("status").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    private static MineOrderActivity openOrders(int index) throws Exception {
        // open() already settles once; the second settle gives the tab's list time to load its
        // rows.
        MineOrderActivity orders = AppTestSupport.open(MineOrderActivity.class, new Intent().putExtra("index", index));
        AppTestSupport.settle();
        return orders;
    }

    /** The list row (a RecyclerView child) of the screen, or of its current tab, that shows this text. */
    private static View rowWith(Activity activity, String text) {
        // Lists come from visible fragments first, then from the whole window; the first row
        // showing the text wins.
        List<RecyclerView> lists = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // getUserVisibleHint keeps the pager's other tabs out, so a row with the same text
                // on another tab is not picked.
                if (f.getView() != null && f.getUserVisibleHint()) collectLists(f.getView(), lists);
            }
        }
        // Screens without fragments are covered here; fragment lists found twice only repeat a
        // search.
        collectLists(activity.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Returns the RecyclerView's child, not the matching TextView, so performClick
                // lands on the whole row.
                if (byText(list.getChildAt(i), text) != null) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text + " in " + AppTestSupport.texts(activity));
    }

    private static void collectLists(View view, List<RecyclerView> into) {
        // isShown also needs every ancestor visible, so lists inside hidden containers are
        // skipped.
        if (view instanceof RecyclerView && view.isShown()) into.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLists(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private static void confirmDialog() throws Exception {
        // The first settle lets the dialog appear; the click is on confirm_btn of the latest
        // dialog, and the second settle lets the request it sends answer.
        AppTestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppTestSupport.settle();
    }
}
