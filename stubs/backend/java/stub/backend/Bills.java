// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * What app/User/payOrder can pay (a Store part): one bill per order, keyed by the pay screen's
 * "type" (1 goods, 2 space, 3 service, 4 station, 5 activity, 6/7 recharge) and the order id. The group that makes an
 * order opens its bill, with a callback that marks its own order paid. The paid bills, in the
 * order they were paid, are the transaction records (app/User/payLog).
 */
public class Bills {

    public static final String UNPAID = "unpaid";
    public static final String PAID = "paid";
    /** Left to be paid at the counter (柜面支付). */
    public static final String COUNTER = "counter";
    /** A bank transfer the user says is done, waiting for the office to confirm. */
    public static final String TRANSFER = "transfer";
    public static final String CANCELLED = "cancelled";

    /** One payable order. */
    public static final class Bill {
        public final int type;
        public final String orderId;
        public final String userId;
        public BigDecimal amount;
        public String status = UNPAID;
        /** The pay_type it was paid with (0 none, 1 WeChat, 2 Alipay, 3 balance, 4 company, 5 counter). */
        public int payType;
        /** When it was paid (Unix seconds). */
        public long paidAt;
        final Consumer<Bill> onPaid;

        Bill(int type, String orderId, String userId, BigDecimal amount, Consumer<Bill> onPaid) {
            this.type = type;
            this.orderId = orderId;
            this.userId = userId;
            this.amount = amount;
            this.onPaid = onPaid;
        }
    }

    private final Map<String, Bill> bills = new LinkedHashMap<>();
    private final List<Bill> paid = new ArrayList<>();
    private final Store store;

    public Bills(Store store) {
        this.store = store;
    }

    /** Opens the bill of an order; onPaid (may be null) runs once when it is paid. */
    public synchronized Bill open(int type, String orderId, String userId, BigDecimal amount, Consumer<Bill> onPaid) {
        Bill b = new Bill(type, orderId, userId, amount, onPaid);
        bills.put(type + "/" + orderId, b);
        return b;
    }

    public synchronized Bill find(int type, String orderId) {
        return bills.get(type + "/" + orderId);
    }

    /** Marks the bill paid with the pay_type and tells its owner. */
    synchronized void paid(Bill b, int payType) {
        b.status = PAID;
        b.payType = payType;
        b.paidAt = store.now() / 1000;
        paid.add(b);
        if (b.onPaid != null) b.onPaid.accept(b);
    }

    /** The user's paid bills, in the order they were paid. */
    synchronized List<Bill> paidBy(String userId) {
        List<Bill> rows = new ArrayList<>();
        for (Bill b : paid) {
            if (b.userId.equals(userId)) rows.add(b);
        }
        return rows;
    }
}
