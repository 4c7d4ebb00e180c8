/*
 * Robolectric tests cover an activity's details screen, the list of who enrolled, the enrolment
 * form and paying for the entry, all against the stub backend. The backend store's clock is pinned
 * to NOW in setUp and set back to the system clock after each test. Screens are opened from
 * intents built by openDetails and payIntent, or from the intent a click started. The checks read
 * texts, toasts, dialogs, the next started intent and the wallet balance kept in the store. The
 * seeded activities 101, 105 and 106 supply the counts, prices and statuses the assertions expect.
 */
package com.garbenor.office.user.ui.home.activities;

import static com.garbenor.office.user.AppTestSupport.byText;
import static com.garbenor.office.user.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garbenor.myoffice.ui.WebViewActivity;
import com.garbenor.myoffice.ui.buy.PaySuccessActivity;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.UserAccount;
import stub.backend.Wallet;

/** Activity jobs: see an activity and who enrolled, enrol people, pay for the entry. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

    /** 2026-12-20 00:00 UTC: before every seeded activity starts. */
    private static final long NOW = 1797724800000L;

    /**
     * Returned by AppTestSupport.backend(); tests reach its store for the clock, users and wallet.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        // With the clock fixed, each activity's status depends only on NOW, which keeps 105 open
        // for entry.
        server.store().setClock(() -> NOW);
        AppTestSupport.logIn("13800138000");
    }

    @After
    public void realClock() {
        // Undoes the fixed clock, including the later one set in fullOrOverActivitiesTakeNoEntry,
        // so other tests run on the system clock.
        server.store().setClock(System::currentTimeMillis);
    }

    /** Price, time, place, details, enrolled people and the button of the activity's status. */
    @Test
    public void viewAnActivity() throws Exception {
        ActivitiesDetailsActivity details = openDetails("105");
        List<String> texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.contains("周五电影之夜"));
        // The price is shown with two decimals per person; the enrol test doubles it to 80.00 for
        // two people.
        assertTrue(texts.toString(), texts.contains("40.00/人"));
        assertTrue(texts.toString(), texts.contains("深圳星河大厦6层活动室"));
        // Matched by its prefix only; the rest of the line is formatted from the activity's times.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("活动时间：")));
        assertTrue(texts.toString(), texts.contains("已报名1人"));
        TextView join = details.findViewById(R.id.btn_join);
        // With one person enrolled and an open status, the button carries the join label and is
        // enabled.
        assertEquals("我要参加", join.getText().toString());
        assertTrue(join.isEnabled());
    }

    /** The list of who has enrolled, from the details screen. */
    @Test
    public void seeWhoHasEnrolled() throws Exception {
        ActivitiesDetailsActivity details = openDetails("101");
        ((View) details.findViewById(R.id.tv_enroll_count).getParent()).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(EnrollUserListActivity.class.getName(), next.getComponent().getClassName());
        List<String> texts = AppTestSupport.texts(AppTestSupport.open(EnrollUserListActivity.class, next));
        assertTrue(texts.toString(), texts.contains("小李"));
        assertTrue(texts.toString(), texts.contains("x2"));
        assertTrue(texts.toString(), texts.contains("阿杰"));
    }

    /** Number of people, name and phone, the notice; on to payment with the total. */
    @Test
    public void enrol() throws Exception {
        openDetails("105").findViewById(R.id.btn_join).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ActivitiesEnrollActivity.class.getName(), next.getComponent().getClassName());
        ActivitiesEnrollActivity enroll = AppTestSupport.open(ActivitiesEnrollActivity.class, next);

        TextView protocol = enroll.findViewById(R.id.tv_protocol);
        // The notice link is a ClickableSpan inside the protocol text, so it is triggered by
        // calling onClick on the first span instead of performClick on the TextView.
        ClickableSpan[] spans = ((Spanned) protocol.getText()).getSpans(0, protocol.getText().length(), ClickableSpan.class);
        spans[0].onClick(protocol);
        AppTestSupport.settle();
        Intent notice = AppTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("报名须知", notice.getStringExtra("title"));
        assertTrue(notice.getStringExtra("urlOrContent").contains("活动报名须知"));

        // The count starts at 1; one press gives 2 people and 2 × 40.00 = 80.00.
        byText(enroll, "+").performClick();
        assertEquals("2", text(enroll, R.id.tv_number));
        assertEquals("80.00", text(enroll, R.id.tv_money));
        ((EditText) enroll.findViewById(R.id.et_name)).setText("张三");
        ((EditText) enroll.findViewById(R.id.et_phone)).setText("13800138000");
        ((CheckBox) enroll.findViewById(R.id.cb_protocol)).setChecked(true);
        // Name, phone and the checked notice box are all filled in first, so every check in
        // enrolFormIsChecked passes and the pay screen opens.
        byText(enroll, "提交报名").performClick();

        Intent pay = AppTestSupport.nextStarted();
        assertEquals(ActivitiesPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("105", pay.getStringExtra("activitiesId"));
        assertEquals(2, pay.getIntExtra("number", 0));
        // compareTo is used because BigDecimal.equals also compares scale, so 80 and 80.00 would
        // differ.
        assertEquals(0, new BigDecimal("80").compareTo((BigDecimal) pay.getSerializableExtra("payMoney")));
    }

    /** Paid from the balance; the success screen shows and the places are taken. */
    @Test
    public void payForTheEntry() throws Exception {
        UserAccount me = server.store().findUserByPhone("13800138000");
        // The balance returned after crediting 100 is the one the pay screen must show and from
        // which 80 is later taken.
        BigDecimal before = server.store().part(Wallet.class).credit(me, false, new BigDecimal("100"));
        ActivitiesPayActivity pay = AppTestSupport.open(ActivitiesPayActivity.class, payIntent("105", 2, "80"));
        // setScale(2) turns 100 into 100.00 to match the two-decimal display. It would throw if
        // the balance had more than two decimals.
        assertEquals(before.setScale(2).toPlainString(), text(pay, R.id.tv_balance));
        pay.findViewById(R.id.btn_pay).performClick();
        AppTestSupport.settle();
        // Pressing pay opens a confirmation dialog; the payment is made only after its confirm
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppTestSupport.settle();

        Intent success = AppTestSupport.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen receives payOrderType 8, and so does the free entry below.
        assertEquals(8, success.getIntExtra("payOrderType", 0));
        assertEquals(0, before.subtract(new BigDecimal("80")).compareTo(server.store().part(Wallet.class).balance(me.id)));
        // Seeded with one person, activity 105 shows three after these two places are taken.
        assertEquals("已报名3人", text(openDetails("105"), R.id.tv_enroll_count));
    }

    /** A free entry is booked at once, without a payment step. */
    @Test
    public void freeEntryIsBookedAtOnce() throws Exception {
        // Opening the pay screen with 0 money starts the success screen without any click.
        AppTestSupport.open(ActivitiesPayActivity.class, payIntent("101", 1, "0"));
        Intent success = AppTestSupport.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(8, success.getIntExtra("payOrderType", 0));
        ActivitiesDetailsActivity details = openDetails("101");
        assertEquals("已报名4人", text(details, R.id.tv_enroll_count));
        // Once enrolled, the button offers a further enrolment rather than the first-time label.
        assertEquals("继续报名", text(details, R.id.btn_join));
    }

    /** Visitors may not enrol: the details screen refuses with the code's message. */
    @Test
    public void visitorsAreRefused() throws Exception {
        // The second account is a visitor; the join button only toasts and starts nothing.
        AppTestSupport.logIn("13900139000");
        openDetails("105").findViewById(R.id.btn_join).performClick();
        assertEquals("入驻用户才能购买该服务", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
    }

    /** The enrol form's checks, in order; nothing opens until they pass. */
    @Test
    public void enrolFormIsChecked() throws Exception {
        openDetails("105").findViewById(R.id.btn_join).performClick();
        ActivitiesEnrollActivity enroll = AppTestSupport.open(ActivitiesEnrollActivity.class, AppTestSupport.nextStarted());
        // Five presses from 1 reach past the maximum, and the latest toast is the limit message.
        for (int i = 0; i < 5; i++) byText(enroll, "+").performClick();
        assertEquals("已超过最大报名人数", ShadowToast.getTextOfLatestToast());
        // Each submit toasts the first check that fails: name, then phone (a 7-digit number is
        // refused), then the notice box.
        byText(enroll, "提交报名").performClick();
        assertEquals("请输入报名人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) enroll.findViewById(R.id.et_name)).setText("张三");
        ((EditText) enroll.findViewById(R.id.et_phone)).setText("1380013");
        byText(enroll, "提交报名").performClick();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) enroll.findViewById(R.id.et_phone)).setText("13800138000");
        byText(enroll, "提交报名").performClick();
        assertEquals("须同意报名须知", ShadowToast.getTextOfLatestToast());
        // No submit above started a screen.
        assertNull(AppTestSupport.nextStarted());
    }

    /** A status that allows no entry disables the button; the server refuses a full activity. */
    @Test
    public void fullOrOverActivitiesTakeNoEntry() throws Exception {
        ActivitiesDetailsActivity full = openDetails("106");
        // Activity 106 is full: the button shows that status and is disabled.
        assertEquals("报名人数已满", text(full, R.id.btn_join));
        assertFalse(full.findViewById(R.id.btn_join).isEnabled());

        UserAccount me = server.store().findUserByPhone("13800138000");
        BigDecimal before = server.store().part(Wallet.class).credit(me, false, new BigDecimal("100"));
        // The pay screen is opened directly, getting past the disabled button, so the server's own
        // check is reached.
        ActivitiesPayActivity pay = AppTestSupport.open(ActivitiesPayActivity.class, payIntent("106", 1, "45"));
        pay.findViewById(R.id.btn_pay).performClick();
        AppTestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppTestSupport.settle();
        assertEquals("报名人数已满", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
        // The balance still equals the one after crediting, so the refused payment took nothing.
        assertEquals(0, before.compareTo(server.store().part(Wallet.class).balance(me.id)));

        // With this clock value, activity 105 reports enrolment ended and its button is disabled.
        server.store().setClock(() -> 1799900000000L);
        ActivitiesDetailsActivity over = openDetails("105");
        assertEquals("活动报名已结束", text(over, R.id.btn_join));
        assertFalse(over.findViewById(R.id.btn_join).isEnabled());
    }

    // ------------------------------------------------------------------ helpers

    private static ActivitiesDetailsActivity openDetails(String id) throws Exception {
        // activitiesId travels as a String extra, which is how the other tests also read it back.
        return AppTestSupport.open(ActivitiesDetailsActivity.class, new Intent().putExtra("activitiesId", id));
    }

    /**
     * Builds the extras the pay screen reads: the amount as a BigDecimal, the activity id, a fixed
     * name and phone, and the number of people.
     */
    private static Intent payIntent(String id, int number, String money) {
        return new Intent().putExtra("payMoney", new BigDecimal(money)).putExtra("activitiesId", id)
                .putExtra("nickName", "张三").putExtra("phone", "13800138000").putExtra("number", number);
    }
}
