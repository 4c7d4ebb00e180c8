// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Workstation offers and their bookings: the offers come from the seed's "stations" section
 * (seed/station.json); what is left of each offer is kept in {@link Stations}, the orders go to
 * the "mine" orders (OrderEndpoints.OrderBook, kind STATION, with a bill of pay "type" 4). An
 * order costs rent x count x months plus one month's rent per workstation as deposit, as
 * ReserveStationActivity shows it.
 */
final class StationEndpoints {

    private StationEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/Index/stationList", StationEndpoints::list);
        r.add("app/Index/createStationOrder", StationEndpoints::createOrder);
    }

    /** The offers with the workstations left, a page at a time. */
    static Object list(Request req) throws ApiException {
        Stations st = req.store().part(Stations.class);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (req.store()) {
            for (JsonObject o : st.offers.values()) rows.add(o);
        }
        return HomeEndpoints.page(req.store(), rows, req.page(), req.pageSize());
    }

    /** Books workstations of an offer; answers {"order_id", "money"}. */
    static Object createOrder(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Store store = req.store();
        Stations st = store.part(Stations.class);
        JsonObject offer = st.offers.get(req.require("station_id", "请选择工位"));
        if (offer == null) throw new ApiException("工位不存在");
        long orderTime = (long) req.doubleParam("order_time", 0);
        if (orderTime <= 0) throw new ApiException("请选择生效时间");
        int duration = req.intParam("duration", 0);
        if (duration < 1 || duration > 60) throw new ApiException("请选择合约时长");
        int number = req.intParam("number", 0);
        int type = offer.get("type").getAsInt();
        int min = type == 5 ? 2 : type == 6 ? 6 : 1;
        int max = type == 5 ? 5 : 15;
        if (number < min || number > max) throw new ApiException("请选择工位数");
        String name = req.require("name", "请输入真实姓名");
        String idCard = req.require("id_card", "请输入身份证号");
        String phone = req.require("phone", "请输入手机号码");
        synchronized (store) {
            int left = offer.get("workstation").getAsInt();
            if (number > left) throw new ApiException("剩余工位数量不足");
            offer.addProperty("workstation", left - number);
            BigDecimal rent = offer.get("rent").getAsBigDecimal();
            BigDecimal deposit = rent.multiply(BigDecimal.valueOf(number));
            BigDecimal money = deposit.add(deposit.multiply(BigDecimal.valueOf(duration)));
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            o.addProperty("station_id", offer.get("id").getAsString());
            o.addProperty("project_name", offer.get("pname").getAsString());
            o.addProperty("type", type);
            o.addProperty("rent", rent);
            o.add("start", offer.get("start"));
            o.add("end", offer.get("end"));
            o.add("address", offer.get("address"));
            o.addProperty("order_time", orderTime);
            o.addProperty("duration", duration);
            o.addProperty("number", number);
            o.addProperty("name", name);
            o.addProperty("id_card", idCard);
            o.addProperty("phone", phone);
            o.addProperty("email", req.param("email", ""));
            o.addProperty("remark", req.param("remark", ""));
            o.addProperty("deposit", deposit);
            o.addProperty("money", money);
            o.addProperty("status", 1);
            o.addProperty("sure_time", 0);
            o.addProperty("pay_type", 0);
            o.addProperty("pay_time", 0);
            o.addProperty("create_time", store.now() / 1000);
            String id = store.part(OrderEndpoints.OrderBook.class).add(OrderEndpoints.STATION, o, "GW");
            store.part(OrderEndpoints.OrderBook.class).openBill(OrderEndpoints.STATION, o, money);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", id);
            data.addProperty("money", money);
            return data;
        }
    }

    /** The offers: a copy of the seed, with the workstations left. */
    static final class Stations {
        final Map<String, JsonObject> offers = new LinkedHashMap<>();

        public Stations(Store store) {
            JsonElement seed = store.seedSection("stations");
            if (seed.isJsonArray()) {
                for (JsonElement e : seed.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    offers.put(o.get("id").getAsString(), o);
                }
            }
        }
    }
}
