// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The company of the caller (seed "companyProfiles", fee stages "companyCosts"), its members,
 * its contract files (GET files/NAME.pdf: a small two-page PDF made here), applications to move in,
 * recommendations of partners, and the caller's butler (interviews and messages).
 */
public final class CompanyEndpoints {

    private CompanyEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/User/myCompany", CompanyEndpoints::myCompany);
        r.add("app/User/memberList", req -> HomeEndpoints.page(req.store(), members(req.store(), WalletEndpoints.ownCompany(req)), req.page(), req.pageSize()));
        r.add("app/user/getCosts", CompanyEndpoints::costs);
        r.add("app/user/invoiceStage", CompanyEndpoints::invoiceStage);
        r.add("app/User/application", CompanyEndpoints::application);
        r.add("app/Index/recommend", CompanyEndpoints::recommend);
        r.add("app/Index/MyFriend", CompanyEndpoints::friends);
        r.add("app/User/reserveSteward", CompanyEndpoints::reserveSteward);
        r.add("app/User/leaveWord", CompanyEndpoints::leaveWord);
        r.addPrefix("files", Envelope.BOTH, CompanyEndpoints::file);
    }

    /** What changes: the fee stages' invoice states, applications, recommendations, the butler's diary. */
    public static final class State {
        public final List<JsonObject> costs = new ArrayList<>();
        public final List<JsonObject> applications = new ArrayList<>();
        public final List<JsonObject> recommendations = new ArrayList<>();
        public final List<JsonObject> interviews = new ArrayList<>();
        public final List<JsonObject> messages = new ArrayList<>();

        public State(Store s) {
            for (JsonObject c : HomeEndpoints.section(s, "companyCosts")) costs.add(c.deepCopy());
        }
    }

    static State state(Store s) {
        return s.part(State.class);
    }

    static JsonObject profile(Store s, String companyId) throws ApiException {
        for (JsonObject c : HomeEndpoints.section(s, "companyProfiles")) {
            if (c.get("id").getAsString().equals(companyId)) return HomeEndpoints.expanded(s, c).getAsJsonObject();
        }
        throw new ApiException("企业不存在");
    }

    /** The app's users of the company, then its other staff. */
    static List<JsonObject> members(Store s, String companyId) throws ApiException {
        List<JsonObject> rows = new ArrayList<>();
        for (UserAccount u : s.users()) {
            if (companyId.equals(u.companyId)) {
                JsonObject m = new JsonObject();
                m.addProperty("memberName", u.name.isEmpty() ? u.nickname : u.name);
                m.addProperty("mobile", u.mobile);
                m.addProperty("photo", u.photo);
                rows.add(m);
            }
        }
        JsonObject p = profile(s, companyId);
        if (p.has("staff")) {
            p.getAsJsonArray("staff").forEach(e -> rows.add(e.getAsJsonObject()));
        }
        return rows;
    }

    static List<JsonObject> costsOf(State st, String companyId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.costs) {
            if (c.get("company_id").getAsString().equals(companyId)) rows.add(c);
        }
        return rows;
    }

    /** MineCompany: the profile with its members, money, points, coupons and current fee stage. */
    static Object myCompany(Request req) throws ApiException {
        Store s = req.store();
        String companyId = WalletEndpoints.ownCompany(req);
        JsonObject p = profile(s, companyId);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "company_code", "company", "address", "lease_term", "steward_name", "steward_photo",
                "steward_star", "contract", "vip", "vip_icon", "industry", "room_number", "product_type", "validity_payment"}) {
            o.add(k, p.get(k));
        }
        long days = (WalletEndpoints.nowSeconds(s) - p.get("check_in").getAsLong()) / 86400;
        o.addProperty("nailed_time", String.valueOf(Math.max(0, days)));
        o.addProperty("member_count", members(s, companyId).size());
        o.addProperty("company_balance", s.part(Wallet.class).companyBalance(companyId));
        WalletEndpoints.State wallet = WalletEndpoints.state(s);
        synchronized (wallet) {
            o.addProperty("score", wallet.companyPoints(companyId));
            o.addProperty("coupon_count", wallet.usableCount(null, companyId, WalletEndpoints.nowSeconds(s)));
        }
        State st = state(s);
        synchronized (st) {
            // The current stage: the first one not paid yet, else the last one.
            JsonObject current = null;
            for (JsonObject c : costsOf(st, companyId)) {
                current = c;
                if (c.get("paymentStatus").getAsInt() == 1) break;
            }
            if (current != null) o.add("cost", current.deepCopy());
        }
        return o;
    }

    /** ComCosts: the fee stages of the caller's company. */
    static Object costs(Request req) throws ApiException {
        String companyId = WalletEndpoints.ownCompany(req);
        State st = state(req.store());
        synchronized (st) {
            return HomeEndpoints.page(req.store(), costsOf(st, companyId), req.page(), req.pageSize());
        }
    }

    /** Applies for the invoice of a paid fee stage ("id"): invoiceStatus 1 → 3 (开票中). */
    static Object invoiceStage(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        String id = req.require("id", "缺少账单ID");
        State st = state(req.store());
        synchronized (st) {
            for (JsonObject c : st.costs) {
                if (!c.get("id").getAsString().equals(id)) continue;
                if (!c.get("company_id").getAsString().equals(u.companyId)) throw new ApiException("您不是该企业成员");
                if (c.get("paymentStatus").getAsInt() == 1) throw new ApiException("该期费用尚未缴纳，暂不能申请开票");
                if (c.get("invoiceStatus").getAsInt() != 1) throw new ApiException("该期账单已申请开票");
                c.addProperty("invoiceStatus", 3);
                return Reply.of(c.deepCopy(), "申请成功");
            }
        }
        throw new ApiException("账单不存在");
    }

    static String requirePhone(Request req, String key, String missing) throws ApiException {
        String phone = req.require(key, missing);
        if (!phone.matches("^1[3-9]\\d{9}$")) throw new ApiException("请输入正确的手机号");
        return phone;
    }

    /** SettledCommitTask: type 1 company / 2 person, city, project of that city, contact. Data: {"id"}. */
    static Object application(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Store s = req.store();
        int type = req.intParam("type", 0);
        if (type != 1 && type != 2) throw new ApiException("请选择入驻类型");
        String city = req.require("city", "请选择城市");
        String projectId = req.require("project_id", "请选择项目");
        boolean inCity = HomeEndpoints.inCity(s, city).stream().anyMatch(p -> p.get("id").getAsString().equals(projectId));
        if (!inCity) throw new ApiException("该城市没有此项目");
        if (type == 1) req.require("company", "请输入公司名称");
        req.require("username", type == 1 ? "请输入联系人" : "请输入姓名");
        String phone = requirePhone(req, "phone", "请输入电话");
        State st = state(s);
        synchronized (st) {
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(s.nextId("application")));
            a.addProperty("user_id", u.id);
            for (String k : new String[]{"city", "project_id", "company", "username", "compartment", "station", "money", "remark"}) {
                if (req.param(k) != null) a.addProperty(k, req.param(k));
            }
            a.addProperty("type", type);
            a.addProperty("phone", phone);
            a.addProperty("create_time", WalletEndpoints.nowSeconds(s));
            st.applications.add(a);
            // A partner recommended with this phone has now applied to move in.
            for (JsonObject f : st.recommendations) {
                if (f.get("tel").getAsString().equals(phone)) f.addProperty("type", 1);
            }
            JsonObject data = new JsonObject();
            data.add("id", a.get("id"));
            return Reply.of(data, "提交成功，请等待工作人员联系");
        }
    }

    /**
     * RecommendTask: cate 1 (for the company: cid is the caller's company) or 2 (for oneself: cid
     * is the caller's id), the recommender's name, and the partner (names, company, tel). Data:
     * {"id": the recommendation code}.
     */
    static Object recommend(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Store s = req.store();
        if (u.isVisitor()) throw new ApiException("入驻用户才能使用该功能");
        int cate = req.intParam("cate", 2);
        String cid = req.require("cid", "请输入推荐人ID");
        if (!cid.equals(cate == 1 ? u.companyId : u.id)) throw new ApiException(cate == 1 ? "推荐人公司ID不正确" : "推荐人ID不正确");
        String name = req.require("name", "请输入推荐人姓名");
        String names = req.require("names", "请输入被推荐人姓名");
        String company = req.require("company", "请输入被推荐公司名称");
        String tel = requirePhone(req, "tel", "请输入被推荐人电话");
        State st = state(s);
        synchronized (st) {
            for (JsonObject f : st.recommendations) {
                if (f.get("tel").getAsString().equals(tel)) throw new ApiException("该联系人已被推荐");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", String.format("TJ%06d", s.nextId("recommend")));
            f.addProperty("user_id", u.id);
            f.addProperty("cate", cate);
            f.addProperty("name", name);
            f.addProperty("company", company);
            f.addProperty("names", names);
            f.addProperty("tel", tel);
            f.addProperty("type", 0);
            f.addProperty("create_time", WalletEndpoints.nowSeconds(s));
            st.recommendations.add(f);
            JsonObject data = new JsonObject();
            data.add("id", f.get("id"));
            return Reply.of(data, "推荐成功");
        }
    }

    /** The caller's recommendations, newest first. */
    static Object friends(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        State st = state(req.store());
        List<JsonObject> rows = new ArrayList<>();
        synchronized (st) {
            for (JsonObject f : st.recommendations) {
                if (f.get("user_id").getAsString().equals(u.id)) rows.add(0, f.deepCopy());
            }
        }
        return HomeEndpoints.page(req.store(), rows, req.page(), req.pageSize());
    }

    static void ownSteward(UserAccount u, String stewardId) throws ApiException {
        if (u.stewardId == null || u.stewardId.isEmpty()) throw new ApiException("您还没有专属管家");
        if (!u.stewardId.equals(stewardId)) throw new ApiException("该管家不是您的专属管家");
    }

    /** An interview with the caller's butler at "order_time" (Unix seconds, in the future, one per time). */
    static Object reserveSteward(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Store s = req.store();
        String stewardId = req.require("steward_id", "缺少管家ID");
        ownSteward(u, stewardId);
        long time = Long.parseLong(req.require("order_time", "请选择面谈时间"));
        if (time <= WalletEndpoints.nowSeconds(s)) throw new ApiException("请选择以后的时间");
        State st = state(s);
        synchronized (st) {
            for (JsonObject i : st.interviews) {
                if (i.get("steward_id").getAsString().equals(stewardId) && i.get("order_time").getAsLong() == time) {
                    throw new ApiException("该时间管家已有预约，请另选时间");
                }
            }
            JsonObject i = new JsonObject();
            i.addProperty("id", String.valueOf(s.nextId("interview")));
            i.addProperty("user_id", u.id);
            i.addProperty("steward_id", stewardId);
            i.addProperty("order_time", time);
            st.interviews.add(i);
            return Reply.of(i.deepCopy(), "预约成功");
        }
    }

    /** A message of at most 50 characters to the caller's butler. */
    static Object leaveWord(Request req) throws ApiException {
        UserAccount u = req.requireUser();
        Store s = req.store();
        String stewardId = req.require("steward_id", "缺少管家ID");
        ownSteward(u, stewardId);
        String content = req.require("content", "请输入留言内容");
        if (content.length() > 50) throw new ApiException("留言不能超过50字");
        State st = state(s);
        synchronized (st) {
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(s.nextId("leaveWord")));
            m.addProperty("user_id", u.id);
            m.addProperty("steward_id", stewardId);
            m.addProperty("content", content);
            m.addProperty("create_time", WalletEndpoints.nowSeconds(s));
            st.messages.add(m);
            return Reply.of(m.deepCopy(), "留言成功");
        }
    }

    /** GET files/NAME.pdf, for the files a company's "contract" names: a two-page PDF titled NAME. */
    static Object file(Request req) throws ApiException {
        String name = req.path().substring("files/".length());
        boolean known = false;
        for (JsonObject c : HomeEndpoints.section(req.store(), "companyProfiles")) {
            for (String url : c.get("contract").getAsString().split(",")) known |= url.endsWith("/" + name);
        }
        if (!known || !name.endsWith(".pdf")) return Raw.text(404, "text/plain;charset=utf-8", "not found");
        return new Raw(200, "application/pdf", pdf(name.substring(0, name.length() - 4)));
    }

    /** A minimal valid PDF: two A4 pages, each showing the title and its page number. */
    static byte[] pdf(String title) {
        String t = title.replaceAll("[()\\\\]", "");
        String page1 = "BT /F1 24 Tf 72 760 Td (" + t + " - 1/2) Tj ET";
        String page2 = "BT /F1 24 Tf 72 760 Td (" + t + " - 2/2) Tj ET";
        String page = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 7 0 R >> >> /Contents ";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
                page + "5 0 R >>",
                page + "6 0 R >>",
                "<< /Length " + page1.length() + " >>\nstream\n" + page1 + "\nendstream",
                "<< /Length " + page2.length() + " >>\nstream\n" + page2 + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
