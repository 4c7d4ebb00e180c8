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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;
import stub.backend.ServiceEndpoints;

/** Added services of the Retrofit screens: categories, services, details, an appointment. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        AppTestSupport.logIn("13800138000");
    }

    /** Job 4: category, service, details, a time slot; the appointment is booked and its success page opens. */
    @Test
    public void bookServiceAppointment() throws Exception {
        AddServiceTypeActivity types = AppTestSupport.open(AddServiceTypeActivity.class, new Intent());
        List<String> texts = AppTestSupport.texts(types);
        assertTrue(texts.toString(), texts.containsAll(List.of("桶装水", "办公用品", "企业服务")));
        recycler(types).getChildAt(2).performClick();
        Intent servicesIntent = AppTestSupport.nextStarted();
        assertEquals(AddServiceActivity.class.getName(), servicesIntent.getComponent().getClassName());
        assertEquals("3", servicesIntent.getStringExtra("category_id"));

        AddServiceActivity services = AppTestSupport.open(AddServiceActivity.class, servicesIntent);
        texts = AppTestSupport.texts(services);
        assertTrue(texts.toString(), texts.containsAll(List.of("工商注册代办", "财务代理记账")));
        recycler(services).getChildAt(0).performClick();
        Intent detailsIntent = AppTestSupport.nextStarted();
        AddService picked = detailsIntent.getParcelableExtra("addService");
        assertEquals("301", picked.getId());

        AddServiceDetailsActivity details = AppTestSupport.open(AddServiceDetailsActivity.class, detailsIntent);
        texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.contains("工商注册代办"));
        assertTrue(texts.toString(), texts.contains("公司注册、变更一站办理，管家上门面谈。"));
        long before = System.currentTimeMillis() / 1000;
        confirmSlot(details);
        Intent success = AppTestSupport.nextStarted();
        assertEquals(AppointmentSuccessActivity.class.getName(), success.getComponent().getClassName());

        ServiceEndpoints.State state = server.store().part(ServiceEndpoints.State.class);
        ServiceEndpoints.Order order = state.orders.get(state.orders.size() - 1);
        assertEquals(String.valueOf(order.id), success.getStringExtra("orderId"));
        assertEquals(301, order.goods.get(0).incrementId);
        assertEquals(1, order.status);
        assertTrue(order.orderTime >= before - 60 && order.orderTime % 900 == 0);
        assertTrue(AppTestSupport.texts(AppTestSupport.open(AppointmentSuccessActivity.class, success)).contains("预约成功"));
    }

    /** A service withdrawn meanwhile: the stand-in refuses and the details page says so and stays. */
    @Test
    public void withdrawnServiceIsRefused() throws Exception {
        AddService gone = new AddService();
        gone.setId("999");
        gone.setName("已下架服务");
        AddServiceDetailsActivity details = AppTestSupport.open(AddServiceDetailsActivity.class, new Intent().putExtra("addService", gone));
        confirmSlot(details);
        assertEquals("服务不存在或已下架", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
    }

    /** "立即预约", then the time picker's confirm with its first slot. */
    private static void confirmSlot(AddServiceDetailsActivity details) throws Exception {
        details.findViewById(R.id.tv_appointment).performClick();
        AppTestSupport.settle();
        details.getSupportFragmentManager().findFragmentByTag("appointment").getView().findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.settle();
    }

    static RecyclerView recycler(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    static RecyclerView find(View root) {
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
