// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

/**
 * The one place where endpoint groups are registered. To add a group: write a class with
 * {@code static void register(Router r, Store s)} that calls {@code r.add("app/Xxx/yyy", req -> ...)}
 * for each path, and add a line here.
 */
final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(Router r, Store s) {
        LoginEndpoints.register(r, s);
        UserEndpoints.register(r, s);
        HomeEndpoints.register(r, s);
        MessageEndpoints.register(r, s);
        StaticEndpoints.register(r, s);
        DevEndpoints.register(r, s);
        StoreEndpoints.register(r, s);
        PayEndpoints.register(r, s);
        ServiceEndpoints.register(r, s);
        StationEndpoints.register(r, s);
        ActivityEndpoints.register(r, s);
        SpaceEndpoints.register(r, s);
        OrderEndpoints.register(r, s);
        InvoiceEndpoints.register(r, s);
        AccountEndpoints.register(r, s);
        WalletEndpoints.register(r, s);
        CompanyEndpoints.register(r, s);
    }
}
