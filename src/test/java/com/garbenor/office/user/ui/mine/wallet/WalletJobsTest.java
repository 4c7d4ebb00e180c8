/*
 * Robolectric tests that drive the coupon, wallet, points-exchange and VIP screens against a local
 * backend server, checking both what the screens show and what they hand on. Each test starts from
 * setUp, which fetches the server and logs in a user. It then opens activities through
 * AppTestSupport, taps views found by text or type, and reads back result intents, started
 * intents, toasts or the server's own state. The private post helper talks to the server directly,
 * outside the app, to set up or verify data. The static helpers find tabs, fragments, lists and
 * labelled views in a view tree.
 */
package com.garbenor.office.user.ui.mine.wallet;

import static com.garbenor.office.user.AppTestSupport.find;
import static com.garbenor.office.user.AppTestSupport.text;
import static com.garbenor.office.user.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.entity.coupon.Coupon;
import com.garbenor.myoffice.ui.buy.PayOrderActivity;
import com.garbenor.myoffice.ui.counpon.BulterCouponActivity;
import com.garbenor.myoffice.ui.counpon.CouponActivity;
import com.garbenor.myoffice.ui.wallet.BalanceRecordActivity;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.MainActivity;
import com.garbenor.office.user.ui.mine.wallet.counpon.MineCouponActivity;
import com.garbenor.office.user.utils.MainTab;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.Wallet;

/** Coupons and wallet: choose coupons for an order, my coupons, the wallet, records, points, VIP. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Set by setUp before each test; walletAndRecharge reads a stored balance through it and post
     * builds its URLs from its base URL.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        // post sends uid 10001 and walletAndRecharge reads the balance of user 10001, and the
        // screens' figures are compared with those values, so they are expected to belong to this
        // login.
        AppTestSupport.logIn("13800138000");
    }

    /** The space coupons of me and my company; the ticked ones go back to the order screen. */
    @Test
    public void chooseCouponsForAnOrder() throws Exception {
        // Both tab fragments are later looked up by their type argument: 1 for the list read
        // first, 2 for the list read after the tab switch.
        CouponActivity choose = AppTestSupport.open(CouponActivity.class,
                new Intent().putExtra("couponType", 1).putExtra("isCompanyPerson", true));
        View personal = fragmentView(choose, "type", "1");
        List<String> texts = texts(personal);
        assertTrue(texts.toString(), texts.contains("20.00") && texts.contains("10.00"));
        assertFalse(texts.toString(), texts.contains("50.00"));
        selectTab(choose, 1);
        assertTrue(texts(fragmentView(choose, "type", "2")).contains("100.00"));
        // Back to the first tab before tapping, so the click below lands on the list held in
        // personal.
        selectTab(choose, 0);

        // Ticks the first row of that list; couponList must then hold exactly this one coupon, id
        // 9001.
        rows(personal).getChildAt(0).performClick();
        byText(personal, "确认使用").performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        // The default 0 can never equal 2, so this also proves the extra is set at all.
        assertEquals(2, result.getIntExtra("selectCouponType", 0));
        ArrayList<Coupon> chosen = result.getParcelableArrayListExtra("couponList");
        assertEquals(1, chosen.size());
        assertEquals("9001", chosen.get(0).getId());

        // The butler's list: the coupon chosen before comes ticked, and is handed back again.
        BulterCouponActivity butler = AppTestSupport.open(BulterCouponActivity.class,
                new Intent().putExtra("couponType", 1).putParcelableArrayListExtra("selectCoupons", new ArrayList<>(chosen)));
        byText(butler.getWindow().getDecorView(), "确认使用").performClick();
        ArrayList<Coupon> again = shadowOf(butler).getResultIntent().getParcelableArrayListExtra("couponList");
        assertEquals(1, again.size());
        assertEquals("9001", again.get(0).getId());
    }

    /** My coupons, usable and not, and my company's. */
    @Test
    public void myCouponsUsableAndNot() throws Exception {
        MineCouponActivity mine = AppTestSupport.open(MineCouponActivity.class, new Intent());
        List<String> usable = texts(fragmentView(mine, "type", "1"));
        selectTab(mine, 1);
        List<String> notUsable = texts(fragmentView(mine, "type", "2"));
        assertTrue(usable.toString(), usable.contains("仅限增值服务可用") && usable.contains("50.00") && usable.contains("通用"));
        assertFalse(usable.toString(), usable.contains("仅限My pen可用"));
        assertTrue(notUsable.toString(), notUsable.contains("仅限My pen可用") && notUsable.contains("15.00"));

        MineCouponActivity company = AppTestSupport.open(MineCouponActivity.class, new Intent().putExtra("isCompanyWallet", true));
        usable = texts(fragmentView(company, "type", "1"));
        assertTrue(usable.toString(), usable.contains("100.00") && usable.contains("200.00"));
        selectTab(company, 1);
        assertTrue(texts(fragmentView(company, "type", "2")).contains("30.00"));
    }

    /** Balance, points and coupons; a recharge offer opens the payment (6 personal, 7 company). */
    @Test
    public void walletAndRecharge() throws Exception {
        // Read from the server before the screen opens. setScale(2) with no rounding mode pads, so
        // 300 becomes 300.00, and throws ArithmeticException if the stored balance has more than
        // two decimals.
        BigDecimal balance = server.store().part(Wallet.class).balance("10001");
        MineWalletActivity wallet = AppTestSupport.open(MineWalletActivity.class, new Intent());
        assertEquals(balance.setScale(2).toPlainString(), text(wallet, R.id.tv_balance));
        assertEquals("120.00", text(wallet, R.id.tv_score));
        assertEquals("3", text(wallet, R.id.tv_coupon));

        RecyclerView offers = wallet.findViewById(R.id.tag_layout);
        // Six offers sit in the adapter, but getChildAt reaches only rows already laid out; the
        // taps below use children 1 and 0.
        assertEquals(6, offers.getAdapter().getItemCount());
        // Tapping an offer selects it before 立即充值 is pressed. In both cases here the started
        // orderId is the tapped position plus one: 1 gives "2" and 0 gives "1".
        offers.getChildAt(1).findViewById(R.id.item_layout).performClick();
        byText(wallet.getWindow().getDecorView(), "立即充值").performClick();
        Intent pay = AppTestSupport.nextStarted();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(6, pay.getIntExtra("payOrderType", 0));
        assertEquals("2", pay.getStringExtra("orderId"));
        // compareTo rather than equals, since BigDecimal.equals also compares scale and would
        // treat 500 and 500.00 as different.
        assertEquals(0, new BigDecimal("500").compareTo((BigDecimal) pay.getSerializableExtra("payMoney")));

        // The score shown, 800.00, is the 800 passed in this intent, printed with two decimals.
        MineWalletActivity companyWallet = AppTestSupport.open(MineWalletActivity.class, new Intent()
                .putExtra("isCompanyWallet", true).putExtra("score", new BigDecimal("800"))
                .putExtra("balance", new BigDecimal("500")).putExtra("couponCount", 2));
        assertEquals("800.00", text(companyWallet, R.id.tv_score));
        offers = companyWallet.findViewById(R.id.tag_layout);
        offers.getChildAt(0).findViewById(R.id.item_layout).performClick();
        byText(companyWallet.getWindow().getDecorView(), "立即充值").performClick();
        pay = AppTestSupport.nextStarted();
        assertEquals(7, pay.getIntExtra("payOrderType", 0));
        assertEquals("1", pay.getStringExtra("orderId"));
    }

    /** The transaction records, newest first, spent with "-" and credited with "+"; a payment adds one. */
    @Test
    public void transactionRecords() throws Exception {
        // Pays order 4001 straight through the server before the wallet opens, so the record list
        // read later already holds that payment.
        post("app/User/payOrder", "order_id=4001&type=3&pay_type=4");
        MineWalletActivity wallet = AppTestSupport.open(MineWalletActivity.class, new Intent());
        byText(wallet.getWindow().getDecorView(), "账户明细").performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(BalanceRecordActivity.class.getName(), next.getComponent().getClassName());
        BalanceRecordActivity records = AppTestSupport.open(BalanceRecordActivity.class, next);
        List<String> texts = AppTestSupport.texts(records);
        // indexOf gives -1 for a missing text, so the >= 0 checks below keep the order comparisons
        // meaningful; newer records come earlier in the flattened text list.
        int bought = texts.indexOf("购买商品");
        int recharged = texts.indexOf("个人充值");
        assertTrue(texts.toString(), bought >= 0 && recharged > bought);
        assertTrue(texts.toString(), texts.contains("-36.5") && texts.contains("-80") && texts.contains("+500"));
        int paid = texts.indexOf("购买增值服务");
        assertTrue(texts.toString(), paid >= 0 && paid < bought);
        // The two texts two and three places after the 购买增值服务 label belong to that newest record,
        // the one the payment above added: its amount and how it was paid.
        assertEquals(List.of("-106", "企业余额支付"), texts.subList(paid + 2, paid + 4));
    }

    /** Company points for a coupon; the points go down and the company holds the coupon. */
    @Test
    public void exchangePointsForACoupon() throws Exception {
        ScoreExchangeActivity exchange = AppTestSupport.open(ScoreExchangeActivity.class, new Intent());
        assertTrue(AppTestSupport.texts(exchange).contains("200积分"));
        rows(exchange.getWindow().getDecorView()).getChildAt(0).performClick();
        // Lets the tap's work finish so a dialog is there for confirm to press.
        AppTestSupport.settle();
        confirm();
        assertTrue(AppTestSupport.texts(exchange).toString(), AppTestSupport.texts(exchange).contains("兑换成功"));
        // Checked on the server rather than on the screen, so a screen that only showed 兑换成功
        // without a real exchange would fail here.
        JsonObject company = post("app/User/myCompany", "company_id=1");
        assertEquals(600, company.get("score").getAsInt());
        assertEquals(3, company.get("coupon_count").getAsInt());
    }

    /** The Mine tab's VIP row shows the company's level and opens the VIP levels. */
    @Test
    public void vipLevels() throws Exception {
        MainActivity main = AppTestSupport.open(MainActivity.class, new Intent());
        main.setCurrentTabByTag(MainTab.MINE.getReminderId());
        AppTestSupport.settle();
        // Clears the intents started so far, so nextStarted below returns the one the VIP row's
        // tap starts and not one started while the main screen came up.
        AppTestSupport.drainStarted();
        AppTestSupport.clickable(main.getWindow().getDecorView(), "金卡会员").performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(VipInfoActivity.class.getName(), next.getComponent().getClassName());
        VipInfoActivity vip = AppTestSupport.open(VipInfoActivity.class, next);
        List<String> texts = AppTestSupport.texts(vip);
        assertTrue(texts.toString(), texts.contains("普通会员：入驻即享，预约共享空间9.5折"));
        assertTrue(texts.toString(), texts.contains("银卡会员：累计消费满1万元，预约共享空间9折，每月赠送2张通用抵用券"));
        // The adapter holds three levels, though only two of their descriptions are checked as
        // text.
        assertEquals(3, vip.adapter.getData().size());
    }

    /** Rules: too few points get the server's message and change nothing; no offer, no recharge. */
    @Test
    public void tooFewPointsAndNoOfferPicked() throws Exception {
        ScoreExchangeActivity exchange = AppTestSupport.open(ScoreExchangeActivity.class, new Intent());
        // The fifth row, index 4, is the offer the server refuses for lack of points.
        rows(exchange.getWindow().getDecorView()).getChildAt(4).performClick();
        AppTestSupport.settle();
        confirm();
        assertEquals("积分不足，无法兑换", ShadowToast.getTextOfLatestToast());
        // The score unchanged at 800 shows that the refusal left the server's data alone.
        assertEquals(800, post("app/User/myCompany", "company_id=1").get("score").getAsInt());

        MineWalletActivity wallet = AppTestSupport.open(MineWalletActivity.class, new Intent());
        // A freshly opened wallet has no offer tapped, so this press must stop at the toast and
        // start nothing.
        byText(wallet.getWindow().getDecorView(), "立即充值").performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
    }

    // ------------------------------------------------------------------ helpers

    private static void confirm() throws Exception {
        // getLatestDialog gives null when no dialog has been shown, and this line then throws,
        // failing the test.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppTestSupport.settle();
    }

    /**
     * Posts a form body to the server as uid 10001 and returns the response's data member.
     * setDoOutput(true) makes HttpURLConnection send a POST. getInputStream throws on an error
     * status, and the result is null if the response has no data member.
     */
    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("uid", "10001");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Taps the tab at this position and lets its list load. */
    static void selectTab(Activity activity, int position) throws Exception {
        // getTabAt gives null past the last tab, so a bad position fails here with a
        // NullPointerException.
        find(activity.getWindow().getDecorView(), TabLayout.class).getTabAt(position).select();
        AppTestSupport.settle();
    }

    /** The view of the tab fragment whose argument has this value. */
    static View fragmentView(FragmentActivity activity, String key, String value) {
        // Walks the fragments the manager holds now and returns the view of the first match.
        // Fragments without arguments, or whose value under key is not a String, are skipped
        // because getString then gives null. getView is null for a fragment whose view is not
        // created yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && value.equals(f.getArguments().getString(key))) return f.getView();
        }
        throw new AssertionError("no fragment with " + key + "=" + value);
    }

    /**
     * Returns whichever RecyclerView find yields for root; the tests use it on screens whose rows
     * they tap by position.
     */
    static RecyclerView rows(View root) {
        return find(root, RecyclerView.class);
    }

    /**
     * Depth-first search, each parent before its children in child order, for the first TextView,
     * buttons included, whose text equals the string exactly. Only the candidate's own visibility
     * is checked, not its parents'. It returns null when nothing matches, so a caller's
     * performClick then throws a NullPointerException.
     */
    static View byText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
