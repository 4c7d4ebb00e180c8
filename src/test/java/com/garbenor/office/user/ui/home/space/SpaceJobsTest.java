package com.garbenor.office.user.ui.home.space;

import static com.garbenor.office.user.AppTestSupport.backend;
import static com.garbenor.office.user.AppTestSupport.logIn;
import static com.garbenor.office.user.AppTestSupport.nextStarted;
import static com.garbenor.office.user.AppTestSupport.open;
import static com.garbenor.office.user.AppTestSupport.settle;
import static com.garbenor.office.user.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.dto.product.ShopCarProduct;
import com.garbenor.myoffice.dto.product.StoreProductDTO;
import com.garbenor.myoffice.entity.coupon.Coupon;
import com.garbenor.myoffice.ui.buy.PayOrderActivity;
import com.garbenor.office.user.R;
import com.garbenor.office.user.entity.home.ShareSpace;
import com.garbenor.office.user.ui.home.space.tea.TeaBreakActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Shared meeting spaces: browse by day, details, pick a time, tea break, confirm the order. */
@RunWith(RobolectricTestRunner.class)
public class SpaceJobsTest {

    /**
     * TENANT is the phone the tenant logs in with. TENANT_ID is the uid sent for that tenant's
     * server calls. VISITOR_ID is the uid of the other user whose bookings occupy time.
     * MEETING_ROOM is the space id that most tests book.
     */
    static final String TENANT = "13800138000";
    static final String TENANT_ID = "10001";
    static final String VISITOR_ID = "10002";
    static final String MEETING_ROOM = "11";

    // ------------------------------------------------------------------ jobs

    @Test
    public void browseSpacesByDayShowsEachSpaceWithItsBookedHalfHours() throws Exception {
        // backend() is called before book so the seeded booking goes to the server the screen
        // later reads from.
        backend();
        // Tomorrow 10:00-11:00 is taken by the visitor; on the half-hour bar that is 10:00-10:30
        // and 10:30-11:00, the two slots counted below.
        book(VISITOR_ID, MEETING_ROOM, day(1), "10:00", "11:00");

        ShareSpaceActivity screen = open(ShareSpaceActivity.class, new Intent());
        // Picks tomorrow's month tab and day tab as a user would; it fails the test if that day's
        // list is missing or empty.
        RecyclerView list = dayList(screen, day(1));

        List<String> rows = new ArrayList<>();
        collect(list, rows);
        // containsAll ignores order and any other rows, so only these values need to be shown
        // somewhere; the row texts are the failure message.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("星河会议室A", "60.00/小时", "12人", "36.00㎡",
                "星河路演厅", "200.00/小时")));
        // The first row is taken to be the meeting room.
        assertEquals("the booked hour is two half-hours of the meeting room", 2, selectedHalves(list.getChildAt(0)));
    }

    @Test
    public void spaceDetailsThenBookingAsksVisitorToLogInFirst() throws Exception {
        backend();
        ShareSpaceActivity screen = open(ShareSpaceActivity.class, new Intent());
        // Today's list; tapping its first row starts the details screen.
        dayList(screen, day(0)).getChildAt(0).performClick();
        Intent toDetails = nextStarted();
        assertEquals(ShareSpaceDetailsActivity.class.getName(), toDetails.getComponent().getClassName());

        ShareSpaceDetailsActivity details = open(ShareSpaceDetailsActivity.class, toDetails);
        assertTrue(texts(details).containsAll(Arrays.asList("星河会议室A", "60.00/小时", "12人", "36.00㎡", "投影仪、白板、视频会议")));

        // Nobody is logged in yet, so the booking button starts the login action instead of the
        // booking screen.
        click(details, "立即预约");
        assertEquals("office.intent.action.user.LoginActivity", nextStarted().getAction());

        logIn(TENANT);
        // After logIn the same button starts the booking screen with the space as the "shareSpace"
        // parcel.
        click(details, "立即预约");
        Intent toBooking = nextStarted();
        assertEquals(SpaceAppointmentActivity.class.getName(), toBooking.getComponent().getClassName());
        assertEquals(MEETING_ROOM, toBooking.<ShareSpace>getParcelableExtra("shareSpace").getId());
    }

    @Test
    public void pickDateAndFreeTimeThenGoOnToConfirm() throws Exception {
        backend();
        logIn(TENANT);
        // This booking leaves 09:00 as a start whose only one-hour end is 10:00, which the picker
        // steps below rely on.
        book(VISITOR_ID, MEETING_ROOM, day(1), "10:00", "11:00");
        // The intent is built as the details screen would send it, so no details screen is needed
        // here.
        SpaceAppointmentActivity screen = open(SpaceAppointmentActivity.class, bookingIntent(MEETING_ROOM));

        click(screen, "预约日期");
        confirmPicker();                      // the first bookable day: tomorrow
        click(screen, "开始时间");
        confirmPicker();                      // 09:00, before the booked hour
        click(screen, "结束时间");
        confirmPicker();                      // 10:00, the only end an hour later
        // Both picked times are shown as the day plus the time.
        assertTrue(texts(screen).containsAll(Arrays.asList(day(1) + " 09:00", day(1) + " 10:00")));

        ((EditText) screen.findViewById(R.id.tv_target_person_name)).setText("李四");
        ((EditText) screen.findViewById(R.id.tv_target_person_phone)).setText("13912345678");
        ((EditText) screen.findViewById(R.id.tv_remake)).setText("需要白板");
        // The times travel as epoch millis, so they are checked against millis built from the same
        // day and time strings.
        click(screen, "下一步");

        Intent next = nextStarted();
        assertEquals(ShareSpaceCreateOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(millis(day(1), "09:00"), next.getLongExtra("startAppointTime", 0));
        assertEquals(millis(day(1), "10:00"), next.getLongExtra("endAppointTime", 0));
        assertEquals("李四", next.getStringExtra("userName"));
        assertEquals("需要白板", next.getStringExtra("remake"));
    }

    @Test
    public void teaBreakFromTheSpacesShopGoesIntoTheCart() throws Exception {
        backend();
        logIn(TENANT);
        SpaceAppointmentActivity booking = open(SpaceAppointmentActivity.class, bookingIntent(MEETING_ROOM));
        // 茶歇 starts the tea shop screen with storeId "11".
        click(booking, "茶歇");
        Intent toTea = nextStarted();
        assertEquals(TeaBreakActivity.class.getName(), toTea.getComponent().getClassName());
        assertEquals("11", toTea.getStringExtra("storeId"));

        TeaBreakActivity tea = open(TeaBreakActivity.class, toTea);
        assertTrue(texts(tea).toString(), texts(tea).containsAll(Arrays.asList("美式咖啡", "拿铁", "牛角包")));
        // 美式咖啡 goes straight into the cart; 拿铁 opens a spec dialog that must be confirmed before
        // it is added.
        row(tea, "美式咖啡").findViewById(R.id.iv_add).performClick();
        settle();
        row(tea, "拿铁").findViewById(R.id.iv_add).performClick();
        settle();                             // the spec sheet opens on 中杯,热
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_cart).performClick();
        settle();
        // Two items: 15 for 美式咖啡 and 20 for 拿铁 at its default spec, which makes 35. compareTo is
        // used so that "35" and "35.00" both match.
        assertEquals("2", ((TextView) tea.findViewById(R.id.tv_car_count)).getText().toString());
        assertEquals("15 + 20", 0, new BigDecimal("35").compareTo(
                new BigDecimal(((TextView) tea.findViewById(R.id.tv_money)).getText().toString())));

        // 选好了 finishes the tea screen with a result carrying storeId. The result is then handed to
        // the booking screen by hand.
        click(tea, "选好了");
        Intent result = shadowOf(tea).getResultIntent();
        assertEquals("11", result.getStringExtra("storeId"));
        shadowOf(booking).receiveResult(toTea, Activity.RESULT_OK, result);
        // The booking screen marks the tea break as 已添加.
        assertEquals("已添加", ((TextView) booking.findViewById(R.id.tv_tea_break)).getText().toString());

        // 不需要茶歇: the space's shop opens again, and the order goes on without a tea shop.
        click(booking, "预约日期");
        // A date and time are picked again so the later 下一步 gets past the form's time checks.
        confirmPicker();
        click(booking, "开始时间");
        confirmPicker();
        click(booking, "结束时间");
        confirmPicker();
        click(booking, "茶歇");
        Intent again = nextStarted();
        TeaBreakActivity noTea = open(TeaBreakActivity.class, again);
        // A blank RoboMenuItem reaches the options handler, and the tea screen's result then
        // clears the tea label.
        noTea.onOptionsItemSelected(new RoboMenuItem());
        shadowOf(booking).receiveResult(again, Activity.RESULT_OK, shadowOf(noTea).getResultIntent());
        assertEquals("", ((TextView) booking.findViewById(R.id.tv_tea_break)).getText().toString());
        click(booking, "茶歇");
        // Opting out does not stop the shop from opening again with the same storeId.
        assertEquals("11", nextStarted().getStringExtra("storeId"));
        ((EditText) booking.findViewById(R.id.tv_target_person_name)).setText("李四");
        ((EditText) booking.findViewById(R.id.tv_target_person_phone)).setText("13912345678");
        click(booking, "下一步");
        Intent next = nextStarted();
        assertEquals(ShareSpaceCreateOrderActivity.class.getName(), next.getComponent().getClassName());
        // With no tea chosen, the confirm screen gets no storeId.
        assertNull(next.getStringExtra("storeId"));
    }

    @Test
    public void confirmOrderWithTeaAndCouponAfterReadingRulesOpensPayment() throws Exception {
        backend();
        logIn(TENANT);
        // Store 11's cart is cleared first, so only the one 15-yuan coffee adds to the price.
        StoreProductDTO.Companion.getInstance().clear("11");
        StoreProductDTO.Companion.getInstance().addProduct("11", 3,
                new ShopCarProduct("1101", "美式咖啡", "", "0", "", new BigDecimal("15")));
        // Tomorrow 09:00-11:00 is two hours at 60 an hour, plus 15 from the cart, which gives
        // 135.00.
        ShareSpaceCreateOrderActivity screen = open(ShareSpaceCreateOrderActivity.class, orderIntent(MEETING_ROOM, "09:00", "11:00", "11"));
        assertEquals("可选", ((TextView) screen.findViewById(R.id.tv_coupon)).getHint().toString());
        assertEquals("135.00", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());

        click(screen, "优惠券");
        Intent toCoupons = nextStarted();
        // The coupon list is asked for with couponType 1. The picked coupon comes back through a
        // result fed in by hand.
        assertEquals(1, toCoupons.getIntExtra("couponType", 0));
        ArrayList<Coupon> picked = new ArrayList<>();
        picked.add(spaceCoupon());            // the tenant's 20 yuan space coupon
        shadowOf(screen).receiveResult(toCoupons, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("couponList", picked).putExtra("selectCouponType", 1));
        // 135.00 minus the 20-yuan coupon gives 115.00.
        assertEquals("115.00", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());

        click(screen, "提交订单");
        Intent toRules = nextStarted();
        assertEquals(SpaceProtocolActivity.class.getName(), toRules.getComponent().getClassName());
        SpaceProtocolActivity rules = open(SpaceProtocolActivity.class, toRules);
        // The agree button starts disabled, with a 5-second countdown in its label.
        TextView agree = find(rules, "同意 5s");
        assertFalse(agree.isEnabled());
        // After 3 simulated seconds it reads 2s. After 4 more, 7 seconds in all, the countdown has
        // ended and the bare label is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("同意 2s", agree.getText().toString());
        assertFalse(agree.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        // Agreeing returns RESULT_OK. That result is fed back to the order screen, which then
        // submits the order.
        assertEquals(Activity.RESULT_OK, shadowOf(rules).getResultCode());

        shadowOf(screen).receiveResult(toRules, Activity.RESULT_OK, null);
        settle();
        Intent toPay = nextStarted();
        assertEquals(PayOrderActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(2, toPay.getIntExtra("payOrderType", 0));
        // The created order is read back from the server by the id handed to the payment screen.
        JsonObject order = spaceOrder(toPay.getStringExtra("orderId"));
        // money holds the full 135, and the 20-yuan discount is kept apart in coupon_money.
        assertEquals("60 × 2 h + 15", 0, new BigDecimal("135").compareTo(order.get("money").getAsBigDecimal()));
        assertEquals(0, new BigDecimal("20").compareTo(order.get("coupon_money").getAsBigDecimal()));
        assertEquals("美式咖啡", order.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("goods_name").getAsString());
        // The server keeps times in seconds, so the millis are divided by 1000.
        assertEquals(millis(day(1), "09:00") / 1000, order.get("start_time").getAsLong());
        // spaceOrder asserts error 0, so order 2001 already exists. A different "order" value
        // shows that a new number was issued.
        assertNotEquals(spaceOrder("2001").get("order"), order.get("order"));
    }

    // ------------------------------------------------------------------ rules and errors

    @Test
    public void bookingRulesGiveTheCodesMessages() throws Exception {
        backend();
        logIn(TENANT);
        // The visitor holds tomorrow 09:30-18:00, which leaves only 09:00-09:30 free.
        book(VISITOR_ID, MEETING_ROOM, day(1), "09:30", "18:00");
        SpaceAppointmentActivity screen = open(SpaceAppointmentActivity.class, bookingIntent(MEETING_ROOM));

        // With nothing picked, 下一步 asks for a start time first, and the end picker refuses to open
        // until a start is chosen.
        click(screen, "下一步");
        assertEquals("请选择会议开始时间", ShadowToast.getTextOfLatestToast());
        click(screen, "结束时间");
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        click(screen, "预约日期");
        confirmPicker();
        click(screen, "开始时间");             // only 09:00-09:30 is left: shorter than an hour
        assertEquals("无可预约时间", ShadowToast.getTextOfLatestToast());

        // Space 12 still has free time, so the form checks can be reached in order: name, then
        // phone, then phone format, where "12345" is rejected.
        SpaceAppointmentActivity other = open(SpaceAppointmentActivity.class, bookingIntent("12"));
        click(other, "预约日期");
        confirmPicker();
        click(other, "开始时间");
        confirmPicker();
        click(other, "结束时间");
        confirmPicker();
        click(other, "下一步");
        assertEquals("请输入预约人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) other.findViewById(R.id.tv_target_person_name)).setText("李四");
        click(other, "下一步");
        assertEquals("请输入预约人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) other.findViewById(R.id.tv_target_person_phone)).setText("12345");
        click(other, "下一步");
        assertEquals("请输入正确的预约人电话", ShadowToast.getTextOfLatestToast());
        // None of these failures starts the confirm screen. nextStartedOf searches the started
        // intents for it and finds none.
        assertNull(nextStartedOf(ShareSpaceCreateOrderActivity.class));

        // Space 13 has no shop, so 茶歇 only shows a toast.
        SpaceAppointmentActivity noShop = open(SpaceAppointmentActivity.class, bookingIntent("13"));
        click(noShop, "茶歇");
        assertEquals("暂无商家", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderForATimeBookedMeanwhileShowsTheServersMessage() throws Exception {
        backend();
        logIn(TENANT);
        // The confirm screen opens for 14:00-15:30 before the visitor books 15:00-16:00, so the
        // clash only appears when the order is submitted.
        ShareSpaceCreateOrderActivity screen = open(ShareSpaceCreateOrderActivity.class, orderIntent(MEETING_ROOM, "14:00", "15:30", null));
        book(VISITOR_ID, MEETING_ROOM, day(1), "15:00", "16:00");

        click(screen, "提交订单");
        // The rules screen is skipped by returning RESULT_OK for the intent that started it.
        shadowOf(screen).receiveResult(nextStartedOf(SpaceProtocolActivity.class), Activity.RESULT_OK, null);
        settle();
        assertEquals("该时段已被预约，请重新选择", ShadowToast.getTextOfLatestToast());
        // The server's refusal stops the flow before payment.
        assertNull(nextStartedOf(PayOrderActivity.class));
    }

    // ------------------------------------------------------------------ helpers

    /** "yyyy-MM-dd" of today plus the given days. */
    static String day(int plus) {
        // Calendar.add rolls the month and year over, so day(1) on a month's last day gives the
        // next month's first day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    static long millis(String day, String time) throws Exception {
        // Parsed in the JVM's default time zone; the locale only fixes the pattern's symbols.
        // Tests compare values built by this same method, so the zone cancels out.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(day + " " + time).getTime();
    }

    /** Another user books the space through the stand-in. */
    static void book(String uid, String spaceId, String day, String from, String to) throws Exception {
        // Posted with another user's uid so the slot belongs to someone else; times go as epoch
        // seconds.
        JsonObject answer = post("app/Index/createSpaceOrder", uid, "shared_space_id", spaceId,
                "start_time", String.valueOf(millis(day, from) / 1000), "end_time", String.valueOf(millis(day, to) / 1000),
                "user_name", "王五", "phone", "13900139000");
        // Any nonzero error fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), 0, answer.get("error").getAsInt());
    }

    static JsonObject spaceOrder(String id) throws Exception {
        // Read with the tenant's uid. It returns the "data" object only after checking that error
        // is 0.
        JsonObject answer = post("app/Steward/spaceOrderDetail", TENANT_ID, "order_id", id);
        assertEquals(answer.toString(), 0, answer.get("error").getAsInt());
        return answer.getAsJsonObject("data");
    }

    static Coupon spaceCoupon() throws Exception {
        // Returns the first personal coupon of type 1 worth exactly 20. compareTo lets "20.00"
        // match; if none is found, the test fails.
        JsonArray mine = post("app/Buy/couponLists", TENANT_ID, "type", "1").getAsJsonObject("data").getAsJsonArray("personalList");
        for (JsonElement e : mine) {
            if (e.getAsJsonObject().get("money").getAsBigDecimal().compareTo(new BigDecimal("20")) == 0) {
                return new Gson().fromJson(e, Coupon.class);
            }
        }
        throw new AssertionError("no 20 yuan space coupon: " + mine);
    }

    static JsonObject post(String path, String uid, String... form) throws Exception {
        // A form-encoded POST to the local server, with the user id in a "uid" request header; the
        // reply is parsed as one JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("uid", uid);
        StringBuilder body = new StringBuilder();
        // form alternates name and value. Names go as they are, values are URL-encoded, and pairs
        // are joined with "&", so id, 11, type, 1 gives id=11&type=1.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on an error status, so a failed request
        // ends the test with an IOException instead of a JSON answer.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The booking screen's intent as the details screen sends it: the space as listed today. */
    static Intent bookingIntent(String spaceId) throws Exception {
        // Fetches the space as listed today. Its start/end time list is then filled through
        // SpaceTimeHelper from today's opening hours and time list, so the booking pickers have
        // slots.
        JsonObject data = post("app/index/sharedSpace", TENANT_ID, "id", spaceId, "time_day", day(0)).getAsJsonObject("data");
        ShareSpace space = new Gson().fromJson(data, ShareSpace.class);
        space.setStartAndEndTimeList(SpaceTimeHelper.INSTANCE.getStartAndEndTimeList(millis(day(0), space.getStart()),
                millis(day(0), space.getEnd()), new ArrayList<>(space.getTimeList())));
        // The "type" extra carries today's date.
        return new Intent().putExtra("shareSpace", space).putExtra("type", day(0));
    }

    /** The confirm screen's intent as the booking screen sends it, for tomorrow. */
    static Intent orderIntent(String spaceId, String from, String to, String storeId) throws Exception {
        // Reuses bookingIntent's space and sets tomorrow's times. A null storeId still puts the
        // extra, which reads back as null.
        return new Intent().putExtra("shareSpace", bookingIntent(spaceId).<ShareSpace>getParcelableExtra("shareSpace"))
                .putExtra("startAppointTime", millis(day(1), from)).putExtra("endAppointTime", millis(day(1), to))
                .putExtra("userName", "张三").putExtra("userPhone", TENANT).putExtra("storeId", storeId).putExtra("remake", "");
    }

    /** The day list of that day: selects its month tab and day tab as the user would. */
    static RecyclerView dayList(FragmentActivity screen, String day) throws Exception {
        // Month tabs show yyyy/MM, so the first seven characters of yyyy-MM-dd are taken and "-"
        // becomes "/".
        String month = day.substring(0, 7).replace('-', '/');
        TabLayout months = screen.findViewById(R.id.tabs);
        for (int i = 0; i < months.getTabCount(); i++) {
            View custom = months.getTabAt(i).getCustomView();
            if (custom != null && month.equals(((TextView) custom.findViewById(R.id.current_month)).getText().toString())) {
                months.getTabAt(i).select();
            }
        }
        // settle lets the selected month's page create its fragment before its day tabs are
        // searched.
        settle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpaceMonthFragment && f.getView() != null) {
                TabLayout days = f.getView().findViewById(R.id.tabs);
                for (int i = 0; i < days.getTabCount(); i++) {
                    // Day tabs carry their yyyy-MM-dd date as the tag.
                    if (day.equals(days.getTabAt(i).getTag())) days.getTabAt(i).select();
                }
            }
        }
        settle();
        for (Fragment monthPage : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : monthPage.getChildFragmentManager().getFragments()) {
                // Day lists are child fragments of the month pages and are matched by their "type"
                // argument. Any fragment without a view yet is skipped.
                if (f instanceof SpaceDayListFragment && day.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                    assertTrue("no spaces listed for " + day, list.getChildCount() > 0);
                    return list;
                }
            }
        }
        throw new AssertionError("no day list for " + day);
    }

    /** Booked half-hours drawn in a row's occupancy bar. */
    static int selectedHalves(View row) {
        // Each half-hour of the bar is a left_degree or right_degree view, and a booked half is
        // drawn selected.
        int n = 0;
        for (View v : all(row)) {
            if ((v.getId() == R.id.left_degree || v.getId() == R.id.right_degree) && v.isSelected()) n++;
        }
        return n;
    }

    /**
     * Depth-first, parent before children, starting with the root itself.
     */
    static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static void collect(View v, List<String> texts) {
        for (View each : all(v)) {
            // Only visible TextViews count, so text in hidden views cannot satisfy an assertion.
            if (each instanceof TextView && each.getVisibility() == View.VISIBLE) texts.add(((TextView) each).getText().toString());
        }
    }

    /** The view showing the text, the screen's title aside (提交订单 is both a title and a button). */
    static TextView find(Activity screen, String text) {
        // The first match in tree order wins. Views with the id title are passed over.
        for (View v : all(screen.getWindow().getDecorView())) {
            if (v instanceof TextView && v.getId() != R.id.title && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(screen));
    }

    /** Taps the text, or the row holding it, as the user would. */
    static void click(Activity screen, String text) throws Exception {
        View v = find(screen, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The list row that shows the text. */
    static View row(Activity screen, String text) {
        View v = find(screen, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Confirms the picker sheet on its first entry. */
    static void confirmPicker() throws Exception {
        // Acts on the most recently shown dialog. Confirming without scrolling keeps the picker's
        // first entry.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        sheet.findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    static Intent nextStartedOf(Class<?> type) {
        // Uses up started intents until one targets the class, so skipped ones are gone for later
        // nextStarted calls; it returns null once they run out.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }
}
