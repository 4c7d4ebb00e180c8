// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/**
 * Sign-in: login codes (app/Login/sendCode), code login, password login, WeChat login/bind and
 * the agreement texts (app/Login/getAgreement). Every login opens a session; the answer is the
 * app's User entity plus "token".
 */
final class LoginEndpoints {

    /** wxForLogin: the WeChat account has no phone bound yet (data: openid, nickname, photo). */
    static final int WX_NOT_BOUND = 1001;

    /** WXLoginTask.LOGIN / BIND. */
    static final int WX_LOGIN = 1;
    static final int WX_BIND = 2;

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private LoginEndpoints() {
    }

    static void register(Router r, final Store s) {
        r.add("app/Login/sendCode", LoginEndpoints::sendCode);
        r.add("app/Login/codeForLogin", LoginEndpoints::codeLogin);
        r.add("app/Login/passwordForLogin", LoginEndpoints::passwordLogin);
        r.add("app/Login/wxForLogin", LoginEndpoints::wxLogin);
        r.add("app/Login/getAgreement", LoginEndpoints::agreement);
    }

    static String requirePhone(Request req, String key) throws ApiException {
        String phone = req.param(key);
        if (phone == null) throw new ApiException("请输入手机号");
        if (!MOBILE.matcher(phone).matches()) throw new ApiException("请输入正确的手机号");
        return phone;
    }

    /** SendVerifyCodeTask: phone, type. Data: {"phone","type"} (the code itself is not sent back). */
    static Object sendCode(Request req) throws ApiException {
        Store s = req.store();
        String phone = requirePhone(req, "phone");
        int type = req.intParam("type", Store.CODE_LOGIN_OR_REGISTER);
        synchronized (s) {
            UserAccount owner = s.findUserByPhone(phone);
            if ((type == Store.CODE_MODIFY_PASSWORD || type == Store.CODE_MODIFY_PHONE_ORIGINAL) && owner == null) {
                throw new ApiException("该手机号未注册");
            }
            if (type == Store.CODE_MODIFY_PHONE_NEW && owner != null) {
                throw new ApiException("该手机号已被注册");
            }
            s.issueCode(phone, type);
        }
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("type", type);
        return Reply.of(data, "验证码已发送");
    }

    /** VerifyCodeLoginTask: phone, code (type 3). An unknown phone is registered on the spot. */
    static Object codeLogin(Request req) throws ApiException {
        Store s = req.store();
        String phone = requirePhone(req, "phone");
        String code = req.require("code", "请输入验证码");
        synchronized (s) {
            s.useCode(phone, Store.CODE_LOGIN_OR_REGISTER, code);
            UserAccount u = s.findUserByPhone(phone);
            if (u == null) u = s.addUser(phone, null, "");
            return Reply.of(loginAnswer(s, u), "登录成功");
        }
    }

    /** LoginTask: phone, password (plain). */
    static Object passwordLogin(Request req) throws ApiException {
        Store s = req.store();
        String phone = requirePhone(req, "phone");
        String password = req.require("password", "请输入登录密码");
        synchronized (s) {
            UserAccount u = s.findUserByPhone(phone);
            if (u == null) throw new ApiException("该手机号未注册");
            if (u.password == null || u.password.isEmpty()) {
                throw new ApiException("该账号未设置密码，请使用验证码登录");
            }
            if (!u.password.equals(password)) throw new ApiException("密码错误");
            return Reply.of(loginAnswer(s, u), "登录成功");
        }
    }

    /**
     * WXLoginTask: openid, type (1 login, 2 bind), nickname?, photo?, phone?, code?. Sign-in with
     * WeChat itself cannot be had here, so an open id only logs in when a phone was bound to it
     * before; otherwise the answer is WX_NOT_BOUND. With phone + code (a type-5 code from
     * sendCode) the open id is bound to that phone's user, who is created when new.
     */
    static Object wxLogin(Request req) throws ApiException {
        Store s = req.store();
        String openid = req.require("openid", "微信授权失败，请重试");
        String nickname = req.param("nickname");
        String photo = req.param("photo");
        int type = req.intParam("type", WX_LOGIN);
        boolean binding = type == WX_BIND || req.has("phone") || req.has("code");
        synchronized (s) {
            if (!binding) {
                UserAccount u = s.findUserByOpenId(openid);
                if (u == null) {
                    JsonObject data = new JsonObject();
                    data.addProperty("openid", openid);
                    data.addProperty("nickname", nickname == null ? "" : nickname);
                    data.addProperty("photo", photo == null ? "" : photo);
                    throw new ApiException(WX_NOT_BOUND, "该微信尚未绑定手机号，请先绑定手机号", data);
                }
                return Reply.of(loginAnswer(s, u), "登录成功");
            }
            String phone = requirePhone(req, "phone");
            String code = req.require("code", "请输入验证码");
            s.useCode(phone, Store.CODE_BIND_PHONE, code);
            UserAccount other = s.findUserByOpenId(openid);
            if (other != null && !phone.equals(other.mobile)) {
                throw new ApiException("该微信已绑定其他手机号");
            }
            UserAccount u = s.findUserByPhone(phone);
            if (u == null) u = s.addUser(phone, null, "");
            u.wxOpenId = openid;
            u.wxNickname = nickname;
            if (UserAccount.isEmpty(u.nickname) && nickname != null) u.nickname = nickname;
            if (UserAccount.isEmpty(u.photo) && photo != null) u.photo = photo;
            return Reply.of(loginAnswer(s, u), "绑定成功");
        }
    }

    /** HtmlProtocolTask: type (also "agreement_id"). Data: the text (HTML; JSON text for 13). */
    static Object agreement(Request req) throws ApiException {
        String t = req.firstParam("type", "agreement_id", "id");
        if (t == null) throw new ApiException("缺少协议类型");
        int type;
        try {
            type = (int) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            throw new ApiException("协议类型错误");
        }
        String text = req.store().agreement(type);
        if (text == null) throw new ApiException("协议不存在");
        return text;
    }

    /** The User entity of a freshly logged-in user, with the new session's token. */
    static JsonObject loginAnswer(Store s, UserAccount u) {
        JsonObject o = s.userJson(u);
        o.addProperty("token", s.openSession(u));
        return o;
    }
}
