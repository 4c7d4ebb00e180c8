/*
 * Walks the added-service screens against BackendServer with the user of phone 13800138000 logged
 * in. Each test checks both what the screens show and what the server's ServiceEndpoints.State
 * recorded. Tests open a screen with AppTestSupport.open and act through click, which clears the
 * click guard, performs the click and settles. The next started Intent is then followed into the
 * next screen. The main flows cover browsing and search, cart to order, butler booking, scheme
 * review and exchange, the order list and invoicing. The rule tests check the toasts shown and
 * that a refused input starts no request or screen. The tall screen qualifier keeps whole lists
 * laid out, so rows can be reached by child index.
 */
package com.garbenor.office.user.ui.added_server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.ui.buy.PayOrderServerActivity;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.mine.invoice.OpenSuccessActivity;
import com.garbenor.office.user.ui.mine.invoice.server.EditInvoiceInfoServerActivity;
import com.garbenor.office.user.ui.mine.invoice.server.OpenInvoiceServerActivity;
import com.garbenor.office.user.ui.mine.order.MineOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.ServiceEndpoints;

/** Added-service jobs of the netUtls screens: categories, search, cart and scheme, butler talk, orders, invoice. */
/* A tall screen, so that whole lists are laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ServiceJobsTest {

    /**
     * Kept so tests can read ServiceEndpoints.State from its store and count entries in the
     * router's request log.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        // Every test starts logged in; cartNeedsLogin resets again to run logged out.
        AppTestSupport.logIn("13800138000");
    }

    /** The category grid leads to a category's products; the search row finds services by name. */
    @Test
    public void browseCategoriesAndSearch() throws Exception {
        AddServerActivity grid = AppTestSupport.open(AddServerActivity.class, new Intent());
        List<String> texts = AppTestSupport.texts(grid);
        assertTrue(texts.toString(), texts.containsAll(List.of("桶装水", "办公用品", "企业服务")));
        // Child 1 is the second category tile; its Intent must carry that category's name and the
        // id 2.
        grid.getRecycler_view().getChildAt(1).performClick();
        Intent products = AppTestSupport.nextStarted();
        assertEquals(ProductMainActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("办公用品", products.getStringExtra("name"));
        assertEquals("2", products.getStringExtra("id"));

        grid.findViewById(R.id.rl_search).performClick();
        Intent searchIntent = AppTestSupport.nextStarted();
        assertEquals(SearchServerActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchServerActivity search = AppTestSupport.open(SearchServerActivity.class, searchIntent);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("桶装水");
        // Fires the search action as the keyboard would; the results must hold the matching
        // services and leave out the office-paper item.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle();
        texts = AppTestSupport.texts(search);
        assertTrue(texts.toString(), texts.containsAll(List.of("农夫山泉桶装水18.9L", "怡宝桶装水18.9L")));
        assertFalse(texts.toString(), texts.contains("A4打印纸（5包）"));
        // The second result opens its details screen with id 102.
        search.getRecycler_view().getChildAt(1).performClick();
        Intent detail = AppTestSupport.nextStarted();
        assertEquals(AddBuyMainActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("id"));
    }

    /** A category's products, a cart kept and changed, then the order; the scheme screen opens. */
    @Test
    public void cartAndOrder() throws Exception {
        ProductMainActivity products = AppTestSupport.open(ProductMainActivity.class, new Intent()
                .putExtra("name", "桶装水").putExtra("id", "1").putExtra("oneOrderType", "1").putExtra("userType", 2));
        List<String> texts = AppTestSupport.texts(products);
        assertTrue(texts.toString(), texts.containsAll(List.of("定制方案", "农夫山泉桶装水18.9L", "怡宝桶装水18.9L")));
        // The second product row opens AddBuyMainActivity, whose add-to-cart button then starts
        // AddBuyActivity for product 101.
        products.getRecycler_view().getChildAt(1).performClick();
        AddBuyMainActivity detail = AppTestSupport.open(AddBuyMainActivity.class, AppTestSupport.nextStarted());
        click(detail.findViewById(R.id.tv_add_buy));
        Intent buyIntent = AppTestSupport.nextStarted();
        assertEquals("101", buyIntent.getStringExtra("id"));
        AddBuyActivity buy = AppTestSupport.open(AddBuyActivity.class, buyIntent);
        // After this first toBuy click the cart's first row shows a count of 2; one iv_add raises
        // it to 3 and the total to 75.00, which is 25.00 a unit.
        click(buy.findViewById(R.id.toBuy));
        RecyclerView cart = buy.findViewById(R.id.rv_shop_car);
        assertEquals("2", ((TextView) cart.getChildAt(0).findViewById(R.id.et_count)).getText().toString());
        click(cart.getChildAt(0).findViewById(R.id.iv_add));
        assertEquals("75.00", ((TextView) buy.findViewById(R.id.tv_money)).getText().toString());
        // The second toBuy places the order and opens the scheme screen with the new order's id.
        click(buy.findViewById(R.id.toBuy));
        Intent scheme = AppTestSupport.nextStarted();
        assertEquals(EditSchemeSureActivity.class.getName(), scheme.getComponent().getClassName());

        // The newest order is the last in the list: it must hold 3 units, cost 75.00 and leave the
        // cart empty.
        ServiceEndpoints.State state = server.store().part(ServiceEndpoints.State.class);
        ServiceEndpoints.Order order = state.orders.get(state.orders.size() - 1);
        assertEquals(String.valueOf(order.id), scheme.getStringExtra("id"));
        assertEquals(3.0, order.goods.get(0).number, 0);
        assertEquals("75.00", order.money().toPlainString());
        assertTrue(state.cart.isEmpty());
    }

    /** A service's details, then a talk with the butler on the picked date; the success page shows. */
    @Test
    public void bookButlerInterview() throws Exception {
        AddBuyMainActivity detail = AppTestSupport.open(AddBuyMainActivity.class, new Intent()
                .putExtra("name", "企业服务").putExtra("id", "301").putExtra("oneOrderType", "8"));
        List<String> texts = AppTestSupport.texts(detail);
        assertTrue(texts.toString(), texts.contains("工商注册代办"));
        assertTrue(texts.toString(), texts.contains("800.00/次"));
        // This service offers no add-to-cart button; booking goes through tv_init and the dialog
        // it opens.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_add_buy).getVisibility());

        click(detail.findViewById(R.id.tv_init));
        // Confirming in the latest dialog books the talk and starts the success screen.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认预约"));
        Intent success = AppTestSupport.nextStarted();
        assertEquals(ServerSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(AppTestSupport.texts(AppTestSupport.open(ServerSuccessActivity.class, success)).contains("提交成功"));

        ServiceEndpoints.State state = server.store().part(ServiceEndpoints.State.class);
        ServiceEndpoints.Order order = state.orders.get(state.orders.size() - 1);
        assertEquals("企业服务", order.cateName);
        assertEquals(1, order.status);
        // The booked time is stored in epoch seconds, within the last hour and on a whole minute:
        // for example, 1000020 passes the modulo check and 1000030 fails it.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(order.orderTime <= now && order.orderTime > now - 3600);
        assertEquals(0, order.orderTime % 60);
    }

    /** A quoted scheme paid, turned down or changed; a scheme in use exchanged. */
    @Test
    public void reviewSchemes() throws Exception {
        // The asserts below read status and money changes through this list after the screens have
        // acted.
        List<ServiceEndpoints.Order> orders = server.store().part(ServiceEndpoints.State.class).orders;
        // Scheme 6 is quoted at 240.00; paying opens PayOrderServerActivity with payOrderType 3
        // and the agreement title inside the increment extra.
        EditSchemeSureActivity scheme = openScheme("6");
        assertTrue(AppTestSupport.texts(scheme).containsAll(List.of("办公用品服务确认单", "240.00", "立即支付")));
        click(scheme.findViewById(R.id.tv_sure));
        Intent pay = AppTestSupport.nextStarted();
        assertEquals(PayOrderServerActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("payOrderType", 0));
        assertTrue(pay.getStringExtra("increment").contains("《办公用品服务协议》"));

        // Turning scheme 6 down shows a confirmation dialog and sets the order at index 5 to
        // status 1; scheme ids count from 1 and list indexes from 0.
        click(openScheme("6").findViewById(R.id.tv_change));
        assertNotNull(withText(AppTestSupport.showingDialog().getWindow().getDecorView(), "已提交变更"));
        assertEquals(1, orders.get(5).status);

        // Changing scheme 4 opens the editor. Picking the first company and setting the second
        // row's count to 2 must finish the editor and give the order status 2 and money 1600.00.
        click(openScheme("4").findViewById(R.id.tv_change));
        EditSchemeActivity edit = AppTestSupport.open(EditSchemeActivity.class, AppTestSupport.nextStarted());
        click(edit.findViewById(R.id.ll_select_company));
        click(((RecyclerView) AppTestSupport.showingDialog().findViewById(R.id.recycler_view_company)).getChildAt(0));
        assertEquals("星河科技有限公司", ((TextView) edit.findViewById(R.id.tv_company)).getText().toString());
        EditText number = ((RecyclerView) edit.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.et_num);
        // The field is focused before its text is set, as it would be while a user types.
        number.requestFocus();
        number.setText("2");
        click(edit.findViewById(R.id.tv_sure));
        assertTrue(edit.isFinishing());
        assertEquals(2, orders.get(3).status);
        assertEquals("1600.00", orders.get(3).money().toPlainString());

        // Scheme 5 is in use. Confirming and then submitting opens the exchange picker. One iv_add
        // on the first product exchanges one unit, leaving a surplus of 5 and one record with
        // number 1.
        scheme = openScheme("5");
        click(scheme.findViewById(R.id.tv_sure));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交"));
        Dialog pick = ShadowDialog.getLatestDialog();
        click(((RecyclerView) pick.findViewById(R.id.recy_exchange_product_num)).getChildAt(0).findViewById(R.id.iv_add));
        click(pick.findViewById(R.id.tv_sure_exchange));
        assertEquals(ServerSuccessActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertEquals(5.0, orders.get(4).goods.get(0).surplus, 0);
        assertEquals(1, orders.get(4).records.get(0).get("number").getAsInt());
    }

    /** The added-service tab of my orders: urge a quote, cancel that order, pay a quoted scheme in time. */
    @Test
    public void serviceOrderList() throws Exception {
        // Index 2 opens the added-service tab of my orders.
        MineOrderActivity orders = AppTestSupport.open(MineOrderActivity.class, new Intent().putExtra("index", 2));
        List<String> texts = AppTestSupport.texts(orders);
        assertTrue(texts.toString(), texts.contains("桶装水服务确认单"));
        assertTrue(texts.toString(), texts.contains("办公用品服务确认单"));
        assertTrue(texts.toString(), texts.contains("已完成"));
        assertTrue(texts.toString(), texts.contains("240.00"));

        ServerOrderListFragment tab = AppTestSupport.fragment(orders, ServerOrderListFragment.class);
        RecyclerView list = AppTestSupport.find(tab.getView(), RecyclerView.class);
        // The order at index 6 is the one still waiting for a quote; the asserts expect it as the
        // list's first row.
        ServiceEndpoints.Order waiting = server.store().part(ServiceEndpoints.State.class).orders.get(6);
        TextView urge = list.getChildAt(0).findViewById(R.id.tv_detail_btn);
        assertEquals("催促报价", urge.getText().toString());
        click(urge);
        assertEquals("已催单", ShadowToast.getTextOfLatestToast());
        assertTrue(waiting.urged);
        // Refreshing reloads the list from the server, so the button text shows the urged state
        // was stored and not just shown.
        tab.refresh();
        AppTestSupport.settle();
        assertEquals("已催单", ((TextView) list.getChildAt(0).findViewById(R.id.tv_detail_btn)).getText().toString());

        // Cancelling asks in a dialog; after confirming, the order gets status 9 and a cancel
        // time, and the row shows the cancelled status.
        click(list.getChildAt(0).findViewById(R.id.tv_dels));
        click(AppTestSupport.showingDialog().findViewById(R.id.tv_sure_base));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(9, waiting.status);
        assertTrue(waiting.cancelTime > 0);
        assertEquals("已取消", ((TextView) list.getChildAt(0).findViewById(R.id.tv_statue)).getText().toString());

        click(withText(list.getChildAt(1), "立即支付"));
        Intent pay = AppTestSupport.nextStarted();
        // The pay deadline is passed in seconds: at most a full day, 86400, and above 86000 to
        // allow for time spent in the test.
        long secondsLeft = pay.getLongExtra("maxTime", 0);
        assertTrue(String.valueOf(secondsLeft), secondsLeft > 86000 && secondsLeft <= 86400);
        PayOrderServerActivity payScreen = AppTestSupport.open(PayOrderServerActivity.class, pay);
        assertTrue(((TextView) payScreen.findViewById(R.id.tv_desc_2)).getText().toString().endsWith("分后订单将自动取消"));
        assertTrue(payScreen.findViewById(R.id.btn_pay).isEnabled());
    }

    /** Two orders of one category invoiced together, with the company's billing data. */
    @Test
    public void invoiceServiceFees() throws Exception {
        // Type 6 lists service orders; a tips dialog shows first and is dismissed before rows are
        // ticked.
        OpenInvoiceServerActivity list = AppTestSupport.open(OpenInvoiceServerActivity.class, new Intent().putExtra("type", 6));
        dismissTips();
        selectOrder(list, "ZZ00000001");
        selectOrder(list, "ZZ00000003");
        // Orders 1 and 3 share a category: count 2 and 338.00 combined, later stored as order_id
        // "1,3".
        assertEquals("2", ((TextView) list.findViewById(R.id.order_count)).getText().toString());
        assertEquals("338.00", ((TextView) list.findViewById(R.id.order_money)).getText().toString());
        click(withText(list.getWindow().getDecorView(), "下一步"));
        Intent edit = AppTestSupport.nextStarted();
        assertEquals(EditInvoiceInfoServerActivity.class.getName(), edit.getComponent().getClassName());

        EditInvoiceInfoServerActivity info = AppTestSupport.open(EditInvoiceInfoServerActivity.class, edit);
        List<String> texts = AppTestSupport.texts(info);
        assertTrue(texts.toString(), texts.contains("星河科技有限公司"));
        assertTrue(texts.toString(), texts.contains("*饮用水*桶装水，税点13%"));
        click(withText(info.getWindow().getDecorView(), "提交"));
        Intent done = AppTestSupport.nextStarted();
        assertEquals(OpenSuccessActivity.class.getName(), done.getComponent().getClassName());

        ServiceEndpoints.State state = server.store().part(ServiceEndpoints.State.class);
        assertEquals(1, state.invoices.size());
        JsonObject invoice = state.invoices.get(0);
        assertEquals("1,3", invoice.get("order_id").getAsString());
        // compareTo ignores scale, so 338 matches 338.00 however the amount was stored.
        assertEquals(0, new BigDecimal("338").compareTo(invoice.get("money").getAsBigDecimal()));
        assertEquals("*饮用水*桶装水", invoice.get("invoice_category").getAsString());
        assertEquals("91440300MA5F000001", invoice.get("duty").getAsString());
        assertEquals(2, invoice.get("type").getAsInt());
    }

    // ------------------------------------------------------------------ rules and errors

    /** The cart buttons check the cart first; an empty search sends nothing. */
    @Test
    public void emptyCartAndEmptySearch() throws Exception {
        AddBuyActivity buy = AppTestSupport.open(AddBuyActivity.class, new Intent()
                .putExtra("name", "桶装水").putExtra("id", "101").putExtra("oneOrderType", "1"));
        // Clearing an empty cart only toasts; opening the cart and buying with nothing in it
        // toasts again and starts no screen.
        click(buy.findViewById(R.id.tv_clear));
        assertEquals("购物车为空", ShadowToast.getTextOfLatestToast());
        click(buy.findViewById(R.id.iv_shop_car));
        click(buy.findViewById(R.id.toBuy));
        assertEquals("请加购产品", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());

        SearchServerActivity search = AppTestSupport.open(SearchServerActivity.class, new Intent());
        // An empty search box must send no request, so the router's log keeps its length.
        int before = server.router().requestLog().size();
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle();
        assertEquals(before, server.router().requestLog().size());
    }

    /** Orders of another category cannot join the selection; none selected cannot go on. */
    @Test
    public void invoiceSelectionRules() throws Exception {
        OpenInvoiceServerActivity list = AppTestSupport.open(OpenInvoiceServerActivity.class, new Intent().putExtra("type", 6));
        dismissTips();
        // With nothing ticked, next is refused. ZZ00000002 is of another category, so ticking it
        // is refused and the count stays 1.
        click(withText(list.getWindow().getDecorView(), "下一步"));
        assertEquals("请选择要开票订单", ShadowToast.getTextOfLatestToast());
        selectOrder(list, "ZZ00000001");
        selectOrder(list, "ZZ00000002");
        assertEquals("不能选择不同种类的类目", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) list.findViewById(R.id.order_count)).getText().toString());
    }

    /** The invoice form's checks, then the stand-in refusing orders invoiced meanwhile. */
    @Test
    public void invoiceFormChecksAndServerRefusal() throws Exception {
        EditInvoiceInfoServerActivity info = AppTestSupport.open(EditInvoiceInfoServerActivity.class, new Intent()
                .putExtra("orderId", "1").putExtra("payMoney", new BigDecimal("250.00"))
                .putExtra("invoiceType", 6).putExtra("cateId", "1"));
        // Looked up once; the same submit view is clicked after each change to the form.
        View submit = withText(info.getWindow().getDecorView(), "提交");
        ((CheckBox) info.findViewById(R.id.cb_enterprise)).setChecked(false);
        ((EditText) info.findViewById(R.id.et_enterprise_name)).setText("");
        // With the enterprise box unticked and the name blank, submit is refused with a toast
        // before any request.
        click(submit);
        assertEquals("请输入开票人姓名", ShadowToast.getTextOfLatestToast());
        ((CheckBox) info.findViewById(R.id.cb_special_invoice)).setChecked(true);
        ((EditText) info.findViewById(R.id.et_enterprise_name)).setText("星河科技有限公司");
        ((EditText) info.findViewById(R.id.et_register_address)).setText("");
        // A special invoice also needs the registered address, so blanking it is refused in turn.
        click(submit);
        assertEquals("请输入注册地址", ShadowToast.getTextOfLatestToast());

        // Marking the order at index 0 invoiced in the store makes the server refuse the otherwise
        // valid form: a toast, no next screen and no invoice stored.
        server.store().part(ServiceEndpoints.State.class).orders.get(0).invoiced = true;
        ((EditText) info.findViewById(R.id.et_register_address)).setText("深圳市南山区科技园路1号");
        click(submit);
        assertEquals("订单已开票", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.nextStarted());
        assertTrue(server.store().part(ServiceEndpoints.State.class).invoices.isEmpty());
    }

    /** Without a login the cart answers "log in first" and the login screen opens. */
    @Test
    public void cartNeedsLogin() throws Exception {
        // Resets again after setUp's login, so this test runs logged out; the cart screen starts
        // the login screen but stays open itself.
        server = AppTestSupport.backend();
        AddBuyActivity buy = AppTestSupport.open(AddBuyActivity.class, new Intent()
                .putExtra("name", "桶装水").putExtra("id", "101").putExtra("oneOrderType", "1"));
        Intent login = AppTestSupport.nextStarted();
        assertNotNull(login);
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static EditSchemeSureActivity openScheme(String id) throws InterruptedException {
        return AppTestSupport.open(EditSchemeSureActivity.class, new Intent().putExtra("id", id));
    }

    /** Clicks and lets the answers come in; the click guard lets one view through once a second only. */
    private static void click(View view) throws InterruptedException {
        // Resetting the guard's hash first lets repeated clicks on one view, as in the scheme and
        // cart tests, all go through.
        cn.sinata.utils.ViewClickDelay.INSTANCE.setHash(0);
        view.performClick();
        AppTestSupport.settle();
    }

    private static void dismissTips() throws InterruptedException {
        // Closes the latest dialog only while it still shows; a null or closed one is left alone.
        Dialog tips = ShadowDialog.getLatestDialog();
        if (tips != null && tips.isShowing()) tips.dismiss();
        AppTestSupport.settle();
    }

    /** Ticks the invoice row with this order number. */
    private static void selectOrder(Activity list, String orderNum) throws InterruptedException {
        // Climbs from the order number's text to the row that is a direct child of the
        // RecyclerView, then ticks that row's select box.
        View row = withText(list.getWindow().getDecorView(), orderNum);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row.findViewById(R.id.tv_select_s));
    }

    /**
     * Depth first, the first match wins. Unlike AppTestSupport.byText it returns null instead of
     * failing, and contentEquals compares the CharSequence without building a String.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
