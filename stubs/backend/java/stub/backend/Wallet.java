// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The money of users and companies (a Store part: {@code store.part(Wallet.class)}). Starts from
 * the seed's "wallets" section: {"users": {"userId": amount}, "companies": {"companyId": amount}};
 * whoever is not listed starts at 0. Any endpoint group that pays or refunds goes through here.
 */
public class Wallet {

    private final Map<String, BigDecimal> users = new HashMap<>();
    private final Map<String, BigDecimal> companies = new HashMap<>();

    public Wallet(Store store) {
        JsonElement w = store.seedSection("wallets");
        if (w.isJsonObject()) {
            load(w.getAsJsonObject(), "users", users);
            load(w.getAsJsonObject(), "companies", companies);
        }
    }

    private static void load(JsonObject w, String name, Map<String, BigDecimal> into) {
        if (!w.has(name)) return;
        for (Map.Entry<String, JsonElement> e : w.getAsJsonObject(name).entrySet()) {
            into.put(e.getKey(), e.getValue().getAsBigDecimal());
        }
    }

    /** The user's own balance. */
    public synchronized BigDecimal balance(String userId) {
        BigDecimal b = users.get(userId);
        return b == null ? BigDecimal.ZERO : b;
    }

    /** The company's balance (0 for no company). */
    public synchronized BigDecimal companyBalance(String companyId) {
        if (companyId == null || companyId.isEmpty()) return BigDecimal.ZERO;
        BigDecimal b = companies.get(companyId);
        return b == null ? BigDecimal.ZERO : b;
    }

    /**
     * Takes the amount from the user's balance, or from the balance of the user's company when
     * fromCompany is set; answers the balance left. "余额不足" when it does not cover the amount;
     * "您暂未加入企业" when the company is asked for and the user has none.
     */
    public synchronized BigDecimal charge(UserAccount user, boolean fromCompany, BigDecimal amount) throws ApiException {
        if (amount.signum() < 0) throw new ApiException("金额错误");
        if (fromCompany && (user.companyId == null || user.companyId.isEmpty())) {
            throw new ApiException("您暂未加入企业");
        }
        BigDecimal have = fromCompany ? companyBalance(user.companyId) : balance(user.id);
        if (have.compareTo(amount) < 0) {
            throw new ApiException(fromCompany ? "企业余额不足" : "余额不足");
        }
        BigDecimal left = have.subtract(amount);
        if (fromCompany) companies.put(user.companyId, left); else users.put(user.id, left);
        return left;
    }

    /** Puts money back (a refund) or in (a top-up); answers the new balance. */
    public synchronized BigDecimal credit(UserAccount user, boolean toCompany, BigDecimal amount) {
        String key = toCompany ? user.companyId : user.id;
        Map<String, BigDecimal> m = toCompany ? companies : users;
        BigDecimal now = (toCompany ? companyBalance(key) : balance(key)).add(amount);
        m.put(key, now);
        return now;
    }
}
