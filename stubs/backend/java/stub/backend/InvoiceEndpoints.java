// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Invoices for paid orders: which kinds may be invoiced (app/User/invoiceCategory), the orders of
 * a kind still to invoice (app/User/invoiceList), the category and tax point (app/User/point), the
 * request (app/User/orderSure), the history and one invoice. Kinds are the app's codes: 1
 * workstation, 2 stationery, 3 space, 4 activity, 5 café; the orders come from
 * {@link OrderEndpoints.OrderBook}. Catalogue and seeded history: "invoicing" in seed/orders.json.
 */
public final class InvoiceEndpoints {

    private InvoiceEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/User/invoiceCategory", req -> req.store().seedSection("invoicing").getAsJsonObject().get("categories"));
        r.add("app/User/invoiceList", InvoiceEndpoints::invoiceable);
        r.add("app/User/point", req -> quote(req.store(), kind(req)));
        r.add("app/User/orderSure", InvoiceEndpoints::request);
        r.add("app/User/invoiceHistory", InvoiceEndpoints::history);
        r.add("app/User/invoiceDetail", InvoiceEndpoints::detail);
    }

    /** Invoices asked for (seeded history first); each holds its kind, order ids and owner. */
    static final class Invoices {
        final List<JsonObject> all = new ArrayList<>();

        public Invoices(Store store) {
            long now = store.now() / 1000;
            JsonElement h = store.seedSection("invoicing").getAsJsonObject().get("history");
            if (h != null) {
                for (JsonElement e : h.getAsJsonArray()) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("create_time", now + row.get("create_time").getAsLong());
                    all.add(row);
                }
            }
        }

        boolean invoiced(int kind, String orderId) {
            for (JsonObject i : all) {
                if (i.get("kind").getAsInt() == kind && i.getAsJsonArray("order_ids").contains(new JsonPrimitive(orderId))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The invoices asked for so far, oldest first (copies). */
    public static List<JsonObject> invoices(Store s) {
        synchronized (s) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject i : s.part(Invoices.class).all) copy.add(i.deepCopy());
            return copy;
        }
    }

    static int kind(Request req) throws ApiException {
        int kind = req.intParam("type", 0);
        if (kind < 1 || kind > 5) throw new ApiException("开票类型错误");
        return kind;
    }

    static JsonObject quote(Store s, int kind) throws ApiException {
        JsonElement q = s.seedSection("invoicing").getAsJsonObject().getAsJsonObject("quotes").get(String.valueOf(kind));
        if (q == null) throw new ApiException("该类订单暂不支持开票");
        return q.getAsJsonObject();
    }

    /** The kind's orders of the caller that are paid and not invoiced yet: id, amount paid, order time. */
    static List<JsonObject> open(Request req, int kind) throws ApiException {
        UserAccount u = req.requireUser();
        Store s = req.store();
        Invoices invoices = s.part(Invoices.class);
        List<JsonObject> rows = new ArrayList<>();
        String source = kind == 1 ? OrderEndpoints.STATION : kind == 3 ? OrderEndpoints.SPACE : kind == 4 ? OrderEndpoints.ACTIVITY : null;
        if (source == null) return rows;   // stationery and café orders are not kept by this stand-in
        for (JsonObject o : s.part(OrderEndpoints.OrderBook.class).of(source, u.id)) {
            int st = o.get("status").getAsInt();
            boolean paid = kind == 1 ? st == 2 : kind == 3 ? st >= 2 && st <= 6 : st == 2 || st == 4 || st == 5;
            BigDecimal money = o.get(kind == 3 ? "pay_money" : "money").getAsBigDecimal();
            if (o.has("renew_money")) money = money.add(o.get("renew_money").getAsBigDecimal());
            String id = OrderEndpoints.str(o, "id");
            if (paid && money.signum() > 0 && !invoices.invoiced(kind, id)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("money", money);
                row.add("create_time", o.get("create_time"));
                rows.add(row);
            }
        }
        return rows;
    }

    static Object invoiceable(Request req) throws ApiException {
        synchronized (req.store()) {
            return HomeEndpoints.page(req.store(), open(req, kind(req)), req.page(), req.pageSize());
        }
    }

    /**
     * Asks for one invoice over the orders "order_id" (comma separated) of "order_type" (the
     * server codes 3 workstation, 2 stationery, 1 space, 6 activity, 5 café). The amount must be
     * their sum; type 1 special / 2 plain, with the title checks of the app's form.
     */
    static Object request(Request req) throws ApiException {
        synchronized (req.store()) {
            UserAccount u = req.requireUser();
            int kind;
            switch (req.intParam("order_type", 0)) {
                case 3: kind = 1; break;
                case 2: kind = 2; break;
                case 1: kind = 3; break;
                case 6: kind = 4; break;
                case 5: kind = 5; break;
                default: throw new ApiException("开票类型错误");
            }
            String ids = req.require("order_id", "请选择要开票订单");
            String type = req.require("type", "请选择发票类型");
            OrderEndpoints.checkTitle(req, type, "invoice_name", "duty", "address", "mobile", "opening_bank", "bank");
            JsonObject quote = quote(req.store(), kind);
            List<JsonObject> open = open(req, kind);
            JsonArray orderIds = new JsonArray();
            BigDecimal sum = BigDecimal.ZERO;
            for (String id : ids.split(",")) {
                JsonObject found = null;
                for (JsonObject o : open) {
                    if (o.get("id").getAsString().equals(id.trim())) found = o;
                }
                if (found == null || orderIds.contains(found.get("id"))) throw new ApiException("订单不可开票或已开票");
                orderIds.add(found.get("id"));
                sum = sum.add(found.get("money").getAsBigDecimal());
            }
            if (new BigDecimal(req.require("money", "开票金额有误")).compareTo(sum) != 0) throw new ApiException("开票金额有误");
            JsonObject inv = new JsonObject();
            inv.addProperty("id", String.valueOf(9100 + req.store().nextId("invoice")));
            inv.addProperty("user_id", u.id);
            inv.addProperty("kind", kind);
            inv.add("order_ids", orderIds);
            inv.addProperty("type", Integer.parseInt(type));
            inv.addProperty("rise", "1".equals(type) ? 1 : req.intParam("rise", 1));
            for (String k : new String[]{"invoice_name", "duty", "address", "mobile", "opening_bank", "bank"}) {
                inv.addProperty(k, req.param(k, ""));
            }
            inv.add("invoice_category", quote.get("category"));
            inv.add("point", quote.get("point"));
            inv.addProperty("money", sum);
            inv.addProperty("create_time", req.store().now() / 1000);
            inv.addProperty("status", 1);
            req.store().part(Invoices.class).all.add(inv);
            JsonObject data = new JsonObject();
            data.addProperty("invoice_id", inv.get("id").getAsString());
            return Reply.of(data, "提交成功");
        }
    }

    static Object history(Request req) throws ApiException {
        synchronized (req.store()) {
            UserAccount u = req.requireUser();
            int kind = kind(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : req.store().part(Invoices.class).all) {
                if (u.id.equals(i.get("user_id").getAsString()) && i.get("kind").getAsInt() == kind) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"id", "type", "rise", "money", "create_time", "status"}) row.add(f, i.get(f));
                    rows.add(0, row);
                }
            }
            return HomeEndpoints.page(req.store(), rows, req.page(), req.pageSize());
        }
    }

    static Object detail(Request req) throws ApiException {
        synchronized (req.store()) {
            UserAccount u = req.requireUser();
            String id = req.require("invoice_id", "发票不存在");
            for (JsonObject i : req.store().part(Invoices.class).all) {
                if (id.equals(i.get("id").getAsString()) && u.id.equals(i.get("user_id").getAsString())) {
                    JsonObject d = i.deepCopy();
                    d.remove("user_id");
                    d.remove("order_ids");
                    return d;
                }
            }
            throw new ApiException("发票不存在");
        }
    }
}
