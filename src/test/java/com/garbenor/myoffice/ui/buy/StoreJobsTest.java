/*
 * Robolectric tests that drive the store screens against the BackendServer started by
 * AppTestSupport.backend(), then check the shown texts, toasts, started intents and the orders the
 * backend stores. Each test logs in by phone number, opens an activity with an Intent, and clicks
 * views found by exact text through textView and row. Calls that load data are followed by
 * AppTestSupport.settle() before any assertion. Results of pickers are fed back by hand with
 * receiveResult, because the next screen is only recorded as a started Intent and never runs. The
 * StoreProductDTO cart singleton is shared by every test, and post reads or changes backend orders
 * directly over HTTP.
 */
package com.garbenor.myoffice.ui.buy;

import static com.garbenor.office.user.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.dto.product.ShopCarProduct;
import com.garbenor.myoffice.dto.product.StoreProductDTO;
import com.garbenor.myoffice.entity.Project;
import com.garbenor.myoffice.entity.coupon.Coupon;
import com.garbenor.myoffice.ui.search.SearchActivity;
import com.garbenor.myoffice.ui.storeOrder.StoreOrderDetailsActivity;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.ui.MainActivity;
import com.garbenor.office.user.ui.city.CitySwitchActivity;
import com.garbenor.office.user.ui.home.project.ProjectListActivity;
import com.garbenor.office.user.ui.mine.order.MineOrderActivity;
import com.garbenor.office.user.utils.MainTab;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stub.backend.BackendServer;

/** The store: shops, search, a shop's menu and cart, a product, placing an order, my store orders. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /**
     * Set anew by setUp before every test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        // The cart singleton outlives a single test, so both store ids used below are emptied
        // first. Without this, the counts asserted later ("3", "4", getSkuCount 2) would include
        // goods left over from an earlier test.
        for (String store : List.of("11", "12")) StoreProductDTO.Companion.getInstance().clear(store);
    }

    /** A visitor without a project gets the default one; the label leads to city and project pickers. */
    @Test
    public void browseShopsOfProject() throws Exception {
        // Going by the assertions, this account is shown the default label "深圳-星河大厦" and only that
        // project's shops.
        AppTestSupport.logIn("13900139000");
        MainActivity main = AppTestSupport.open(MainActivity.class,
                new Intent().putExtra("tabPosition", MainTab.SHOPPING.getReminderId()));
        List<String> texts = AppTestSupport.texts(main);
        assertTrue(texts.toString(), texts.contains("深圳-星河大厦"));
        assertTrue(texts.toString(), texts.containsAll(List.of("星河咖啡", "晨光文具")));
        assertFalse(texts.toString(), texts.contains("海岸咖啡"));

        // Clicking the label starts the city picker only. The project picker Intent appears only
        // after the city result is delivered, so the two receiveResult calls must come in this
        // order.
        textView(main, "深圳-星河大厦").performClick();
        Intent cityPicker = AppTestSupport.nextStarted();
        assertEquals(CitySwitchActivity.class.getName(), cityPicker.getComponent().getClassName());
        shadowOf(main).receiveResult(cityPicker, Activity.RESULT_OK, new Intent().putExtra("city", "深圳"));
        Intent projectPicker = AppTestSupport.nextStarted();
        assertEquals(ProjectListActivity.class.getName(), projectPicker.getComponent().getClassName());
        assertEquals("深圳", projectPicker.getStringExtra("city"));
        shadowOf(main).receiveResult(projectPicker, Activity.RESULT_OK, new Intent().putExtra("project", new Project("2", "海岸中心")));
        // The project result makes the shop list reload for project "2". Settling first is what
        // lets "海岸咖啡" appear and "星河咖啡" disappear.
        AppTestSupport.settle();
        texts = AppTestSupport.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("深圳-海岸中心", "海岸咖啡")));
        assertFalse(texts.toString(), texts.contains("星河咖啡"));

        // Another city whose project picker is cancelled leaves the city as it was.
        textView(main, "深圳-海岸中心").performClick();
        cityPicker = AppTestSupport.nextStarted();
        shadowOf(main).receiveResult(cityPicker, Activity.RESULT_OK, new Intent().putExtra("city", "广州"));
        // The project picker for "广州" is cancelled. The search box then starts its screen with
        // city "深圳", which shows that the picked city was not kept without a project.
        shadowOf(main).receiveResult(AppTestSupport.nextStarted(), Activity.RESULT_CANCELED, null);
        main.findViewById(R.id.et_search).performClick();
        assertEquals("深圳", AppTestSupport.nextStarted().getStringExtra("city"));
    }

    /** A search lists the matching shops, is kept as a record, and the records can be cleared. */
    @Test
    public void searchShopsKeepsRecords() throws Exception {
        AppTestSupport.logIn("13800138000");
        SearchActivity search = AppTestSupport.open(SearchActivity.class, new Intent().putExtra("city", "深圳"));
        ((TextView) search.findViewById(R.id.et_search)).setText("咖啡");
        search.findViewById(R.id.tv_search).performClick();
        AppTestSupport.settle();
        List<String> texts = AppTestSupport.texts(search);
        assertTrue(texts.toString(), texts.containsAll(List.of("星河咖啡", "海岸咖啡")));
        assertFalse(texts.toString(), texts.contains("晨光文具"));

        // Going back from the results shows the history view, where the search term now appears as
        // a record. iv_del_record then removes it.
        search.onBackPressed();
        AppTestSupport.settle();
        assertNotNull(textView(search, "咖啡"));
        search.findViewById(R.id.iv_del_record).performClick();
        AppTestSupport.settle();
        assertNull(textView(search, "咖啡"));

        ((TextView) search.findViewById(R.id.et_search)).setText(" ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
    }

    /** The menu, single-spec goods up to their stock ("库存不足"), a spec chosen in the dialog. */
    @Test
    public void shopMenuAndCart() throws Exception {
        AppTestSupport.logIn("13800138000");
        StoreProductActivity shop = openShop("11", 1);
        List<String> texts = AppTestSupport.texts(shop);
        assertTrue(texts.toString(), texts.containsAll(List.of("咖啡", "轻食", "美式咖啡", "拿铁")));

        // Three adds fill the cart to this item's stock. The fourth add is refused with "库存不足",
        // and the count stays "3".
        for (int i = 0; i < 3; i++) {
            row(shop, "美式咖啡").findViewById(R.id.iv_add).performClick();
        }
        assertEquals("3", ((TextView) shop.findViewById(R.id.tv_car_count)).getText().toString());
        row(shop, "美式咖啡").findViewById(R.id.iv_add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // This item has specs, so adding opens a spec dialog instead of changing the cart
        // directly. Its add button then brings the count from 3 to 4.
        row(shop, "拿铁").findViewById(R.id.iv_add).performClick();
        AppTestSupport.settle();
        Dialog specs = ShadowDialog.getLatestDialog();
        List<String> specTexts = texts(specs.getWindow().getDecorView());
        assertTrue(specTexts.toString(), specTexts.contains("库存：5"));
        specs.findViewById(R.id.btn_add_cart).performClick();
        AppTestSupport.settle();
        assertEquals("4", ((TextView) shop.findViewById(R.id.tv_car_count)).getText().toString());
        // Money is compared with compareTo, so "65" matches "65.00" or any other scale the label
        // uses.
        assertEquals(0, new BigDecimal("65").compareTo(new BigDecimal(((TextView) shop.findViewById(R.id.tv_money)).getText().toString())));
    }

    /** A product's details from the menu, added to the cart there. */
    @Test
    public void productDetailsAddToCart() throws Exception {
        AppTestSupport.logIn("13800138000");
        StoreProductActivity shop = openShop("11", 1);
        // Picking the 轻食 category brings the 牛角包 row into the list, so row() can find it.
        textView(shop, "轻食").performClick();
        AppTestSupport.settle();
        row(shop, "牛角包").performClick();
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());

        // The recorded Intent is opened for real so that the details screen gets the extras chosen
        // by the menu.
        ProductDetailsActivity details = AppTestSupport.open(ProductDetailsActivity.class, intent);
        List<String> texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.containsAll(List.of("牛角包", "法式黄油牛角包")));
        details.findViewById(R.id.iv_add).performClick();
        details.findViewById(R.id.iv_add).performClick();
        assertEquals("2", ((TextView) details.findViewById(R.id.et_count)).getText().toString());
        // Adding on the details screen writes into the same shared cart under store "11". Two taps
        // give a count of 2, and a price of 24 means 12 each.
        assertEquals(2, StoreProductDTO.Companion.getInstance().getSkuCount("11", "1201", "0"));
        assertEquals(0, new BigDecimal("24").compareTo(new BigDecimal(((TextView) details.findViewById(R.id.tv_money)).getText().toString())));

        // Clearing this shop's cart keeps another shop's, and the count row follows.
        StoreProductDTO.Companion.getInstance().addProduct("12", 5, new ShopCarProduct("1301", "中性笔", "", "0", "", BigDecimal.ONE));
        // An item for store "12" was put straight into the singleton just before. The clear button
        // must empty only store "11" and hide the count field.
        details.findViewById(R.id.tv_clear).performClick();
        assertEquals(View.GONE, details.findViewById(R.id.et_count).getVisibility());
        assertEquals(0, StoreProductDTO.Companion.getInstance().getSkuCount("11", "1201", "0"));
        assertEquals(1, StoreProductDTO.Companion.getInstance().getSkuCount("12", "1301", "0"));
    }

    /** From the cart to an order with a delivery address and a coupon; the pay screen opens. */
    @Test
    public void placeOrderWithAddressAndCoupon() throws Exception {
        AppTestSupport.logIn("13800138000");
        StoreProductActivity shop = openShop("11", 1);
        // Two of this item go to the cart before checkout. The order stored later has money 20
        // with the 10 coupon picked below.
        row(shop, "美式咖啡").findViewById(R.id.iv_add).performClick();
        row(shop, "美式咖啡").findViewById(R.id.iv_add).performClick();
        textView(shop, "去结算").performClick();
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(CreateOrderActivity.class.getName(), intent.getComponent().getClassName());

        CreateOrderActivity form = AppTestSupport.open(CreateOrderActivity.class, intent);
        // The form starts with the address of the logged-in user's project. Tapping it opens the
        // address editor.
        assertEquals("科技园路1号星河大厦8层", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        form.findViewById(R.id.tv_address).performClick();
        Intent addressIntent = AppTestSupport.nextStarted();
        DeliveryAddressActivity address = AppTestSupport.open(DeliveryAddressActivity.class, addressIntent);
        ((TextView) address.findViewById(R.id.tv_address)).setText("星河大厦12层1205");
        textView(address, "保存").performClick();
        assertTrue(address.isFinishing());
        // Robolectric does not pass results between activities, so the editor's result Intent is
        // handed to the form by hand.
        shadowOf(form).receiveResult(addressIntent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals("星河大厦12层1205", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());

        Coupon coupon = new Coupon();
        coupon.setId("9002");
        coupon.setMoney(new BigDecimal("10"));
        form.findViewById(R.id.coupon_layout).performClick();
        Intent couponPicker = AppTestSupport.nextStarted();
        ArrayList<Coupon> picked = new ArrayList<>(List.of(coupon));
        // The coupon picker's result is built here: one coupon worth 10 under key "couponList",
        // with selectCouponType 1.
        shadowOf(form).receiveResult(couponPicker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("couponList", picked).putExtra("selectCouponType", 1));
        form.findViewById(R.id.commit).performClick();
        AppTestSupport.settle();

        Intent pay = AppTestSupport.nextStarted();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("payOrderType", 0));
        // The order is read back from the backend with the id carried by the pay Intent. This
        // checks what was really sent: money, the edited address and status 1.
        JsonObject order = post("app/User/goodsOrderDetail", "order_id", pay.getStringExtra("orderId"));
        assertEquals(0, new BigDecimal("20").compareTo(order.get("money").getAsBigDecimal()));
        assertEquals("星河大厦12层1205", order.get("address").getAsString());
        assertEquals(1, order.get("status").getAsInt());
        // Placing the order empties store "11"'s cart.
        assertEquals(0, StoreProductDTO.Companion.getInstance().getSkuTotal("11"));
    }

    /** My store orders, an order's details, cancelling it. */
    @Test
    public void myStoreOrdersAndCancel() throws Exception {
        AppTestSupport.logIn("13800138000");
        // The order is created through the backend API, not the UI, as user 10001. It is a pickup
        // order (order_type 2) for store "12" with coupon 9002, so the list and details screens
        // have something to show.
        String orderId = post("app/Buy/createOrder", "store_id", "12", "type", "2", "order_type", "2", "user_type", "1",
                "address", "星河大厦2层", "goodsString", "1,2101,0,2", "coupon", "9002").get("order_id").getAsString();
        MineOrderActivity orders = AppTestSupport.open(MineOrderActivity.class, new Intent());
        List<String> texts = AppTestSupport.texts(orders);
        // Going by this assertion, the new order is listed as unpaid (待付款) with an amount of
        // 40.00.
        assertTrue(texts.toString(), texts.containsAll(List.of("待付款", "40.00")));

        StoreOrderDetailsActivity details = AppTestSupport.open(StoreOrderDetailsActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("position", 0));
        texts = AppTestSupport.texts(details);
        assertTrue(texts.toString(), texts.containsAll(List.of("晨光文具", "到店自取", "中性笔（10支）")));
        // 去支付 with a personal coupon: the personal balance is offered, the company's is not.
        details.findViewById(R.id.tv_pay).performClick();
        Intent pay = AppTestSupport.nextStarted();
        // Going by the assertions, the pay Intent carries selectCouponType 2 for this order. With
        // it, the pay screen shows balance_layout and hides balance_enterprise_layout.
        assertEquals(2, pay.getIntExtra("selectCouponType", 0));
        PayOrderActivity payScreen = AppTestSupport.open(PayOrderActivity.class, pay);
        assertEquals(View.VISIBLE, payScreen.findViewById(R.id.balance_layout).getVisibility());
        assertEquals(View.GONE, payScreen.findViewById(R.id.balance_enterprise_layout).getVisibility());
        // Cancelling first shows a confirm dialog. Its "确定" button is found in the latest dialog's
        // own view tree, not in the activity's.
        details.findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.settle();
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(details).toString(), AppTestSupport.texts(details).contains("订单已取消"));
        // After confirming, the backend holds status 6 for the order, and the screen shows
        // "订单已取消".
        assertEquals(6, post("app/User/goodsOrderDetail", "order_id", orderId).get("status").getAsInt());
    }

    /** Rules: an empty cart cannot be bought; a visitor cannot buy from a My Pen shop; a paid order cannot be cancelled. */
    @Test
    public void storeRules() throws Exception {
        AppTestSupport.logIn("13900139000");
        // Store "12" is opened with storeType 2. With an empty cart, checkout only gives "请添加商品".
        StoreProductActivity pen = openShop("12", 2);
        textView(pen, "去结算").performClick();
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        row(pen, "中性笔（10支）").findViewById(R.id.iv_add).performClick();
        textView(pen, "去结算").performClick();
        assertEquals("入驻用户才能购买该服务", ShadowToast.getTextOfLatestToast());
        // After the refusal toast, nothing was started, so nextStarted() returns null.
        assertNull(AppTestSupport.nextStarted());

        // The test switches to the other account to show the last rule, on an order that is
        // already paid.
        AppTestSupport.logIn("13800138000");
        String orderId = post("app/Buy/createOrder", "store_id", "11", "type", "2", "order_type", "1", "user_type", "1",
                "address", "星河大厦1层", "goodsString", "1,1201,0,1").get("order_id").getAsString();
        // The order is paid through the API with pay_type 3. The details screen then shows "配货中",
        // and cancelling is refused with a toast.
        post("app/User/payOrder", "order_id", orderId, "type", "1", "pay_type", "3", "user_type", "1");
        StoreOrderDetailsActivity details = AppTestSupport.open(StoreOrderDetailsActivity.class, new Intent().putExtra("orderId", orderId));
        assertTrue(AppTestSupport.texts(details).toString(), AppTestSupport.texts(details).contains("配货中"));
        details.findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.settle();
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppTestSupport.settle();
        assertEquals("订单已支付，无法取消", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    static StoreProductActivity openShop(String storeId, int type) throws Exception {
        return AppTestSupport.open(StoreProductActivity.class, new Intent().putExtra("storeId", storeId).putExtra("storeType", type));
    }

    /** The list row (a RecyclerView child) that shows this text. */
    static View row(Activity activity, String text) {
        // textView gives null when no visible view shows the text. The loop then stops at once,
        // and the assertion below reports the missing text.
        View v = textView(activity, text);
        // The loop climbs from the matching TextView up to the view whose parent is the
        // RecyclerView, which is the whole list item. Click listeners such as iv_add are looked up
        // under it.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        assertNotNull("no row with " + text, v);
        return v;
    }

    static TextView textView(Activity activity, String text) {
        // The search starts at the decor view, so it covers the whole window.
        return textView(activity.getWindow().getDecorView(), text);
    }

    /** The first visible TextView (not a field) under root showing exactly this text, or null. */
    static TextView textView(View root, String text) {
        // Hidden subtrees (GONE or INVISIBLE) and EditText fields are skipped, so text the test
        // typed into a field never counts as a match.
        if (root.getVisibility() != View.VISIBLE || root instanceof android.widget.EditText) return null;
        // Only exact matches count, after trimming. For example, "拿铁" does not match "拿铁咖啡".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Calls the stand-in as the user 10001 would; the data part of a successful answer. */
    static JsonObject post(String path, String... kv) throws Exception {
        // This talks to the local backend port directly, outside the app's own network code.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The uid header makes the backend act as user 10001.
        c.setRequestProperty("uid", "10001");
        StringBuilder body = new StringBuilder();
        // kv holds alternating keys and values. Only the values are URL-encoded. An odd count
        // makes kv[i + 1] throw.
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole response body at once.
            JsonObject answer = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            // An answer with a non-zero "error" fails the test, and the whole answer is the
            // failure message. Only "data" is returned to the caller.
            assertEquals(answer.toString(), 0, answer.get("error").getAsInt());
            return answer.get("data").getAsJsonObject();
        }
    }
}
