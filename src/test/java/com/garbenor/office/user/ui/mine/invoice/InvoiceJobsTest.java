/*
 * Drives the invoice screens through Robolectric against the BackendServer, checking both what
 * each screen shows and the invoice records the backend stores. The main path goes from the
 * invoice type screen to the order picker and then to the invoice form, passing each started
 * Intent on by hand. Other tests open the form directly with editIntent's extras, skipping the
 * earlier screens, to check its field rules and the backend's refusal of an order invoiced twice.
 * The store already holds one invoice when a test starts, so counts are read against that one.
 */
package com.garbenor.office.user.ui.mine.invoice;

import static com.garbenor.office.user.AppTestSupport.byText;
import static com.garbenor.office.user.AppTestSupport.find;
import static com.garbenor.office.user.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.InvoiceEndpoints;

/** Invoice jobs: ask for an invoice over paid orders; the history and one invoice. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    /**
     * Backend for the current test; its store is read through InvoiceEndpoints.invoices.
     */
    private BackendServer server;

    /**
     * JUnit runs this before every test, so each test has the backend and this phone number logged
     * in before any screen opens.
     */
    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        AppTestSupport.logIn("13800138000");
    }

    /** The kinds open to invoicing, both paid space orders picked, a plain company invoice asked for. */
    @Test
    public void invoiceAskedForPaidSpaceOrders() throws Exception {
        InvoiceTypeActivity types = AppTestSupport.open(InvoiceTypeActivity.class, new Intent());
        // For this user only space orders can be invoiced, so the space entry is visible and the
        // cafe entry is gone.
        assertEquals(View.VISIBLE, types.findViewById(R.id.tv_space).getVisibility());
        assertEquals(View.GONE, types.findViewById(R.id.tv_cafe).getVisibility());
        types.findViewById(R.id.tv_space).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(OpenInvoiceActivity.class.getName(), next.getComponent().getClassName());

        OpenInvoiceActivity orders = AppTestSupport.open(OpenInvoiceActivity.class, next);
        RecyclerView list = find(orders.getWindow().getDecorView(), RecyclerView.class);
        // Both paid space orders are laid out; clicking tv_select on each adds it, so the count
        // reads 2 and the total of both reads 210.00.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(R.id.tv_select).performClick();
        assertEquals("2", text(orders, R.id.order_count));
        assertEquals("210.00", text(orders, R.id.order_money));
        byText(orders.getWindow().getDecorView(), "下一步").performClick();
        Intent edit = AppTestSupport.nextStarted();
        assertEquals(EditInvoiceInfoActivity.class.getName(), edit.getComponent().getClassName());

        EditInvoiceInfoActivity form = AppTestSupport.open(EditInvoiceInfoActivity.class, edit);
        // The form arrives filled with the service item text and the amount carried from the
        // picker; neither is typed.
        assertEquals("会议服务费，税点6%", text(form, R.id.rb_invoice_1));
        assertEquals("210.00", text(form, R.id.et_pay_money));
        ((EditText) form.findViewById(R.id.et_enterprise_name)).setText("星河科技有限公司");
        ((EditText) form.findViewById(R.id.et_tax_number)).setText("91440300MA5XXXXX1");
        byText(form.getWindow().getDecorView(), "提交").performClick();
        AppTestSupport.settle();
        // Reaching the success screen shows the backend accepted the request.
        assertEquals(OpenSuccessActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        List<JsonObject> invoices = InvoiceEndpoints.invoices(server.store());
        // The last entry is read because the store already holds one invoice before this test, as
        // the count of 1 in companyTitleNeedsNameAndTaxNumber shows.
        JsonObject asked = invoices.get(invoices.size() - 1);
        // kind 3, type 2 and rise 1 are the codes stored for this request, and duty holds the
        // typed tax number.
        assertEquals(3, asked.get("kind").getAsInt());
        assertEquals(2, asked.get("type").getAsInt());
        assertEquals(1, asked.get("rise").getAsInt());
        assertEquals("91440300MA5XXXXX1", asked.get("duty").getAsString());
        // compareTo is used so that 210 and a stored 210.00 still match despite different scales.
        assertEquals(0, new BigDecimal("210").compareTo(asked.get("money").getAsBigDecimal()));
        // Both selected orders are sent as an array of ids.
        assertEquals(2, asked.getAsJsonArray("order_ids").size());
    }

    /** The workstation invoice history, then the one invoice it holds. */
    @Test
    public void invoiceHistoryAndOneInvoice() throws Exception {
        // The type extra 1 selects the workstation history.
        OpenInvoiceHistoryActivity history = AppTestSupport.open(OpenInvoiceHistoryActivity.class, new Intent().putExtra("type", 1));
        List<String> texts = AppTestSupport.texts(history);
        assertTrue(texts.toString(), texts.contains("普票-企业"));
        assertTrue(texts.toString(), texts.contains("已开票"));
        assertTrue(texts.toString(), texts.contains("4800.00"));
        // Clicking the first history row starts the details screen with an Intent, which is then
        // opened.
        find(history.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(InvoiceDetailsActivity.class.getName(), next.getComponent().getClassName());

        InvoiceDetailsActivity details = AppTestSupport.open(InvoiceDetailsActivity.class, next);
        texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.contains("星河科技有限公司"));
        assertTrue(texts.toString(), texts.contains("91440300MA5XXXXX1"));
        assertTrue(texts.toString(), texts.contains("办公服务费，税点6%"));
        assertTrue(texts.toString(), texts.contains("已开票"));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** A company title needs its name, then its tax number; nothing is sent before. */
    @Test
    public void companyTitleNeedsNameAndTaxNumber() throws Exception {
        // The form is opened directly with order 2001 and amount 90, skipping the picker.
        EditInvoiceInfoActivity form = AppTestSupport.open(EditInvoiceInfoActivity.class, editIntent("2001", "90"));
        View submit = byText(form.getWindow().getDecorView(), "提交");
        submit.performClick();
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_enterprise_name)).setText("星河科技有限公司");
        submit.performClick();
        // The name is checked first and the tax number second; each click stops at the first
        // missing field.
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());
        AppTestSupport.settle();
        assertNull(AppTestSupport.nextStarted());
        // Only the invoice the store started with is there, so neither click sent a request.
        assertEquals(1, InvoiceEndpoints.invoices(server.store()).size());
    }

    /** Orders invoiced already are refused by the stand-in, and the screen shows its message. */
    @Test
    public void anOrderIsInvoicedOnce() throws Exception {
        for (int round = 0; round < 2; round++) {
            EditInvoiceInfoActivity form = AppTestSupport.open(EditInvoiceInfoActivity.class, editIntent("2001", "90"));
            // Clicking cb_enterprise moves off the company title, so a name alone is enough and
            // the first round is accepted.
            form.findViewById(R.id.cb_enterprise).performClick();
            ((EditText) form.findViewById(R.id.et_enterprise_name)).setText("张三");
            byText(form.getWindow().getDecorView(), "提交").performClick();
            AppTestSupport.settle();
        }
        // The second round for the same order is refused with the backend's message.
        assertEquals("订单不可开票或已开票", ShadowToast.getTextOfLatestToast());
        // 2 is the invoice the store started with plus the one accepted in the first round.
        assertEquals(2, InvoiceEndpoints.invoices(server.store()).size());
    }

    // ------------------------------------------------------------------ helpers

    private static Intent editIntent(String orderIds, String money) {
        // Order ids go as one string, the amount as a Serializable BigDecimal, and the invoice
        // type as 3.
        return new Intent().putExtra("orderId", orderIds).putExtra("payMoney", new BigDecimal(money)).putExtra("invoiceType", 3);
    }
}
