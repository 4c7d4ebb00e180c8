/*
 * Robolectric tests of the workstation flow: the offer list, one offer's details, and the
 * reservation form through the contract screen to the payment screen, with the refusals along the
 * way. Screens are opened one at a time through AppTestSupport. The intent a tap starts is read
 * with nextStarted and fed into the next screen, and the result a screen would send back is
 * delivered by hand with receiveResult. The helpers work the form's pickers and fields in a fixed
 * order. book places orders on the server directly, changing what is left before the app commits.
 */
package com.garbenor.office.user.ui.work.station;

import static com.garbenor.office.user.AppTestSupport.byText;
import static com.garbenor.office.user.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.ui.buy.PayOrderActivity;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.R;
import com.garbenor.office.user.entity.Station;
import com.google.gson.JsonObject;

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
import java.time.Duration;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.OrderEndpoints;

/** Workstation jobs: browse the offers, see one, reserve workstations up to the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {

    /**
     * Set by setUp for each test; reserveWorkstations looks the created order up in its store, and
     * book posts to its base URL.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        AppTestSupport.logIn("13800138000");
    }

    /** The offer list, then the details of the picked offer. */
    @Test
    public void browseOffersAndSeeOne() throws Exception {
        StationListActivity list = AppTestSupport.open(StationListActivity.class, new Intent());
        List<String> texts = AppTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("星河大厦 | C1"));
        assertTrue(texts.toString(), texts.contains("星河大厦 | C2"));
        assertTrue(texts.toString(), texts.contains("700.00"));

        RecyclerView recycler = find(list.getWindow().getDecorView(), RecyclerView.class);
        // The second row, index 1, is the C2 offer the details screen then shows; getChildAt
        // reaches only rows already laid out.
        recycler.getChildAt(1).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(StationDetailsActivity.class.getName(), next.getComponent().getClassName());

        StationDetailsActivity details = AppTestSupport.open(StationDetailsActivity.class, next);
        texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.contains("星河大厦 | C2"));
        assertTrue(texts.toString(), texts.contains("深圳市南山区科技园路1号星河大厦10层"));
        assertTrue(texts.toString(), texts.contains("0755-86001234"));
        // Matched as one text with an embedded newline, so both lines must sit in a single view.
        assertTrue(texts.toString(), texts.contains("工作日09:00-18:00\n(法定节假日服务时间请咨询工作人员)"));
    }

    /** Date, term and count, the contract, the order; the payment screen opens for it. */
    @Test
    public void reserveWorkstations() throws Exception {
        // Offer 1 has enough workstations left, unlike offer 2 in tooFewWorkstationsLeft, so
        // btn_appointment starts the reservation screen.
        StationDetailsActivity details = AppTestSupport.open(StationDetailsActivity.class, stationIntent("1"));
        details.findViewById(R.id.btn_appointment).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ReserveStationActivity.class.getName(), next.getComponent().getClassName());

        ReserveStationActivity reserve = AppTestSupport.open(ReserveStationActivity.class, next);
        // Each pick takes the first choice, and the texts below follow from them: 800 × 2
        // workstations × 1 month = 1600, shown again as the 1600 marked 押金, and 1600 + 1600 gives
        // the 3200.00 total.
        pick(reserve, R.id.tv_start_time);
        pick(reserve, R.id.tv_duration_time);
        pick(reserve, R.id.tv_station_count);
        List<String> texts = AppTestSupport.texts(reserve);
        assertTrue(texts.toString(), texts.contains("800/工位/月 x 2工位 x 1个月"));
        assertTrue(texts.toString(), texts.contains("1600(押金)"));
        assertTrue(texts.toString(), texts.contains("3200.00"));

        fillContact(reserve, "11010519491231002X");
        clickCommit(reserve);
        // The commit first asks for confirmation in a dialog; the contract screen starts only
        // after it is confirmed.
        confirmDialog();
        Intent protocol = AppTestSupport.nextStarted();
        assertEquals(StationProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        assertTrue(protocol.getStringExtra("urlOrContent").contains("工位预约协议"));

        StationProtocolActivity contract = AppTestSupport.open(StationProtocolActivity.class, protocol);
        // Advances the main looper's clock by seven seconds so that tasks posted on it with a
        // delay have run before tv_bottom_right is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        contract.findViewById(R.id.tv_bottom_right).performClick();
        assertTrue(contract.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(contract).getResultCode());

        // Robolectric does not carry the contract's RESULT_OK back to the reservation screen, so
        // it is delivered by hand with the request intent. This is what leads reserve to create
        // the order and start the payment screen.
        shadowOf(reserve).receiveResult(protocol, Activity.RESULT_OK, null);
        AppTestSupport.settle();
        Intent pay = AppTestSupport.nextStarted();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(4, pay.getIntExtra("payOrderType", 0));
        assertEquals(0, new BigDecimal("3200").compareTo((BigDecimal) pay.getSerializableExtra("payMoney")));
        assertTrue(reserve.isFinishing());

        // Reads the order from the server's store by the orderId handed to the payment screen, so
        // money, number and id card are checked as saved, not just as shown.
        JsonObject order = OrderEndpoints.order(server.store(), OrderEndpoints.STATION, pay.getStringExtra("orderId"));
        assertEquals(3200, order.get("money").getAsInt());
        assertEquals(2, order.get("number").getAsInt());
        assertEquals("11010519491231002X", order.get("id_card").getAsString());
    }

    /** An offer with too few workstations left for its type does not open the reservation. */
    @Test
    public void tooFewWorkstationsLeft() throws Exception {
        StationDetailsActivity details = AppTestSupport.open(StationDetailsActivity.class, stationIntent("2"));
        details.findViewById(R.id.btn_appointment).performClick();
        AppTestSupport.settle();
        // Checked among the details screen's own texts, while the refusal at commit time in
        // serverRefusesWhenTheWorkstationsAreGone is checked as a toast.
        assertTrue(AppTestSupport.texts(details).contains("剩余工位数量不足"));
        assertNull(AppTestSupport.nextStarted());
    }

    /** The form's checks, in the order the commit button makes them; nothing is sent. */
    @Test
    public void formIsCheckedBeforeTheContract() throws Exception {
        // Opened straight from the offer intent, without the details screen; each commit shows the
        // message of the first check still failing, so the picks and fields are added one step at
        // a time.
        ReserveStationActivity reserve = AppTestSupport.open(ReserveStationActivity.class, stationIntent("3"));
        clickCommit(reserve);
        assertEquals("请选择生效时间", ShadowToast.getTextOfLatestToast());
        pick(reserve, R.id.tv_start_time);
        clickCommit(reserve);
        assertEquals("请选择合约时长", ShadowToast.getTextOfLatestToast());
        pick(reserve, R.id.tv_duration_time);
        clickCommit(reserve);
        assertEquals("请选择工位数", ShadowToast.getTextOfLatestToast());
        pick(reserve, R.id.tv_station_count);
        clickCommit(reserve);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        // This id card differs from the one accepted in the other tests only in its last
        // character, and it is refused.
        fillContact(reserve, "110105194912310021");
        clickCommit(reserve);
        assertEquals("请输入合法的身份证号", ShadowToast.getTextOfLatestToast());
        // Nothing started, so none of the checks let the commit reach the dialog and contract.
        assertNull(AppTestSupport.nextStarted());
    }

    /** Workstations taken by someone else meanwhile: the server refuses and the screen says so. */
    @Test
    public void serverRefusesWhenTheWorkstationsAreGone() throws Exception {
        ReserveStationActivity reserve = AppTestSupport.open(ReserveStationActivity.class, stationIntent("3"));
        // Two bookings, 15 and then 5 workstations, made on the server after the form opened. The
        // commit then passes the form checks, dialog and contract, and the refusal comes from the
        // order call.
        book("3", 15);
        book("3", 5);
        pick(reserve, R.id.tv_start_time);
        pick(reserve, R.id.tv_duration_time);
        pick(reserve, R.id.tv_station_count);
        fillContact(reserve, "11010519491231002X");
        clickCommit(reserve);
        confirmDialog();
        Intent protocol = AppTestSupport.nextStarted();
        shadowOf(reserve).receiveResult(protocol, Activity.RESULT_OK, null);
        AppTestSupport.settle();
        assertEquals("剩余工位数量不足", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
    }

    // ------------------------------------------------------------------ helpers

    /** The offer as the list hands it on: read from the list the stand-in serves. */
    private Intent stationIntent(String id) throws Exception {
        // Opens a list screen and takes the Station from its adapter, so the extra holds the offer
        // as the list parsed it; fails with AssertionError when no offer has this id.
        StationListActivity list = AppTestSupport.open(StationListActivity.class, new Intent());
        for (Object o : (List<?>) list.adapter.getData()) {
            Station s = (Station) o;
            if (id.equals(s.getId())) return new Intent().putExtra("station", s);
        }
        throw new AssertionError("no station " + id);
    }

    /** Opens the picker of the row holding this text view and confirms its first choice. */
    private static void pick(Activity activity, int rowTextId) throws Exception {
        ((View) activity.findViewById(rowTextId).getParent()).performClick();
        AppTestSupport.settle();
        // The row, the text view's parent, took the click; the newest dialog is the picker it
        // opened, and tv_confirm on it accepts the choice.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.settle();
    }

    /**
     * Sets the four contact fields; the id card is the only value a test chooses, the others are
     * fixed.
     */
    private static void fillContact(Activity activity, String idCard) {
        ((EditText) activity.findViewById(R.id.tv_person_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.tv_idcard)).setText(idCard);
        ((EditText) activity.findViewById(R.id.tv_person_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.tv_mailbox)).setText("zhang@example.com");
    }

    private static void clickCommit(ReserveStationActivity activity) throws Exception {
        // Finds the commit button by its label 提交预约 rather than by id, using the byText imported
        // from AppTestSupport.
        byText(activity.getWindow().getDecorView(), "提交预约").performClick();
        AppTestSupport.settle();
    }

    private static void confirmDialog() throws Exception {
        // Used after a commit for the dialog that stands before the contract screen;
        // getLatestDialog gives null if none was shown, and this line then throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppTestSupport.settle();
    }

    /** Another booking of the seeded tenant, made straight against the stand-in. */
    private void book(String stationId, int number) throws Exception {
        // Posts a station order as uid 10001 straight to createStationOrder, outside the app. The
        // other form values are fixed, and only the presence of order_id in the reply is asserted.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "app/Index/createStationOrder").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("uid", "10001");
        c.getOutputStream().write(("station_id=" + stationId + "&order_time=1900000000&duration=1&number=" + number
                + "&name=li&id_card=x&phone=13800138000").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("order_id"));
        }
    }
}
