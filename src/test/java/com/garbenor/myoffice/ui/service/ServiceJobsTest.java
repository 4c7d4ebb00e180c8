/*
 * Robolectric tests of the added-service screens: a category list, its services, a service's
 * details, a time picker, and then booking an appointment. Each screen is opened with the Intent
 * its predecessor recorded, so extras such as category_id and the parcelable addService travel
 * along the same path as in the app. The booked order is checked by reading server.store() through
 * OrderEndpoints rather than over HTTP. The tests then follow "返回首页" to the main screen and the
 * order list. setUp starts the backend and logs in before every test, and the helpers find the
 * first RecyclerView depth-first.
 */
package com.garbenor.myoffice.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.entity.service.AddService;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.ui.MainActivity;
import com.garbenor.office.user.ui.mine.appoint.service.ServiceOrderDetailsActivity;
import com.garbenor.office.user.ui.mine.appoint.service.ServiceOrderListFragment;
import com.garbenor.office.user.ui.mine.order.MineOrderActivity;
import com.garbenor.office.user.utils.MainTab;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;
import stub.backend.OrderEndpoints;

/** Added services of the Retrofit screens: categories, services, details, an appointment. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        AppTestSupport.logIn("13800138000");
    }

    /** Category, service, details, a time slot; the appointment is booked and its success page opens. */
    @Test
    public void bookServiceAppointment() throws Exception {
        AddServiceTypeActivity types = AppTestSupport.open(AddServiceTypeActivity.class, new Intent());
        List<String> texts = AppTestSupport.texts(types);
        assertTrue(texts.toString(), texts.containsAll(List.of("桶装水", "办公用品", "企业服务")));
        // The third row of the category list is clicked. Its Intent must carry category_id "3".
        recycler(types).getChildAt(2).performClick();
        Intent servicesIntent = AppTestSupport.nextStarted();
        assertEquals(AddServiceActivity.class.getName(), servicesIntent.getComponent().getClassName());
        assertEquals("3", servicesIntent.getStringExtra("category_id"));

        AddServiceActivity services = AppTestSupport.open(AddServiceActivity.class, servicesIntent);
        texts = AppTestSupport.texts(services);
        assertTrue(texts.toString(), texts.containsAll(List.of("工商注册代办", "财务代理记账")));
        recycler(services).getChildAt(0).performClick();
        Intent detailsIntent = AppTestSupport.nextStarted();
        // The details screen receives the picked service as a parcelable, whose id "301" belongs
        // to the first row.
        AddService picked = detailsIntent.getParcelableExtra("addService");
        assertEquals("301", picked.getId());

        AddServiceDetailsActivity details = AppTestSupport.open(AddServiceDetailsActivity.class, detailsIntent);
        texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.contains("工商注册代办"));
        assertTrue(texts.toString(), texts.contains("公司注册、变更一站办理，管家上门面谈。"));
        // The time is taken in seconds before booking, to bound the slot the picker offers.
        long before = System.currentTimeMillis() / 1000;
        confirmSlot(details);
        Intent success = AppTestSupport.nextStarted();
        assertEquals(AppointmentSuccessActivity.class.getName(), success.getComponent().getClassName());

        JsonObject order = OrderEndpoints.order(server.store(), OrderEndpoints.SERVICE, success.getStringExtra("orderId"));
        assertEquals("工商注册代办", order.get("increment_name").getAsString());
        assertEquals(1, order.get("status").getAsInt());
        long orderTime = order.get("order_time").getAsLong();
        // order_time is in seconds and must sit on a 900-second (15-minute) grid, at most 60 s
        // before the test began. For example, if before is 1000, then 900 is rejected and 1800 is
        // accepted.
        assertTrue(orderTime >= before - 60 && orderTime % 900 == 0);
        AppointmentSuccessActivity done = AppTestSupport.open(AppointmentSuccessActivity.class, success);
        assertTrue(AppTestSupport.texts(done).contains("预约成功"));

        // 返回首页 brings the main screen back on its home tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().setCurrentTabByTag(MainTab.WORK.getReminderId());
        AppTestSupport.settle();
        AppTestSupport.drainStarted();
        AppTestSupport.clickable(done.getWindow().getDecorView(), "返回首页").performClick();
        // That Intent is delivered as a new Intent to the running main screen. After settling, the
        // HOME tab's fragment (tag "main_tab_" plus its id) must be visible.
        main.newIntent(AppTestSupport.nextStarted());
        AppTestSupport.settle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("main_tab_" + MainTab.HOME.getReminderId()).isVisible());

        // The appointment is listed under 我的订单 → 服务预约 and opens in its details.
        MineOrderActivity orders = AppTestSupport.open(MineOrderActivity.class, new Intent().putExtra("index", MineOrderActivity.INDEX_SERVICE));
        // The list is looked up inside the service-order fragment's view, because the activity may
        // hold other lists.
        RecyclerView list = find(AppTestSupport.fragment(orders, ServiceOrderListFragment.class).getView());
        assertTrue(AppTestSupport.texts(list).contains("工商注册代办"));
        list.getChildAt(0).performClick();
        Intent detailsOf = AppTestSupport.nextStarted();
        assertEquals(ServiceOrderDetailsActivity.class.getName(), detailsOf.getComponent().getClassName());
        List<String> shown = AppTestSupport.texts(AppTestSupport.open(ServiceOrderDetailsActivity.class, detailsOf));
        assertTrue(shown.toString(), shown.containsAll(List.of("待面谈", "工商注册代办")));
    }

    /** A service withdrawn meanwhile: the stand-in refuses and the details page says so and stays. */
    @Test
    public void withdrawnServiceIsRefused() throws Exception {
        AddService gone = new AddService();
        gone.setId("999");
        gone.setName("已下架服务");
        // The backend has no service with id "999", so the booking fails. The screen shows the
        // refusal toast and starts nothing.
        AddServiceDetailsActivity details = AppTestSupport.open(AddServiceDetailsActivity.class, new Intent().putExtra("addService", gone));
        confirmSlot(details);
        assertEquals("服务不存在或已下架", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
    }

    /** "立即预约", then the time picker's confirm with its first slot. */
    private static void confirmSlot(AddServiceDetailsActivity details) throws Exception {
        // The time picker is a fragment tagged "appointment". Settling is needed before the
        // lookup, or the fragment may not be attached yet.
        details.findViewById(R.id.tv_appointment).performClick();
        AppTestSupport.settle();
        details.getSupportFragmentManager().findFragmentByTag("appointment").getView().findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.settle();
    }

    static RecyclerView recycler(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    static RecyclerView find(View root) {
        // The search is depth-first and returns the first RecyclerView found, or null if the tree
        // has none.
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) root).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
