// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The user's own data: app/User/getPersonalData (UserInfoTask), app/User/savePersonalData
 * (ModifyInfoTask and the keys listed at m.http.Api.modifyUserInfo) and app/User/checkPhone
 * (VerifyVerifyCodeTask).
 */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(Router r, Store s) {
        r.add("app/User/getPersonalData", UserEndpoints::personalData);
        r.add("app/User/savePersonalData", UserEndpoints::savePersonalData);
        r.add("app/User/checkPhone", UserEndpoints::checkPhone);
    }

    /** targetId given → that user; otherwise the caller. Data: the User entity. */
    static Object personalData(Request req) throws ApiException {
        Store s = req.store();
        String targetId = req.param("targetId");
        synchronized (s) {
            UserAccount u;
            if (targetId != null) {
                u = s.userById(targetId);
                if (u == null) throw new ApiException("用户不存在");
            } else {
                u = req.requireUser();
            }
            return s.userJson(u);
        }
    }

    /**
     * Changes what is given: nickname|username, photo|headname, personality|sign_name, name, sex,
     * city; password (with oldPassword, retypePassword); modifyPhone with code (a type-7 code);
     * is_wechat=2 unbinds WeChat. "type" and "user_type" (ModifyInfoTask) only say why. Data: the
     * updated User entity.
     */
    static Object savePersonalData(Request req) throws ApiException {
        Store s = req.store();
        synchronized (s) {
            UserAccount u = req.requireUser();
            String nickname = req.firstParam("nickname", "username");
            String photo = req.firstParam("photo", "headname");
            String sign = req.firstParam("personality", "sign_name");
            String name = req.param("name");
            String city = req.param("city");
            int sex = req.intParam("sex", 0);
            if (nickname != null && nickname.length() > 20) throw new ApiException("昵称不能超过20个字");
            if (sex != 0 && sex != 1 && sex != 2) throw new ApiException("性别参数错误");

            String password = req.param("password");
            if (password != null) {
                if (u.password != null && !u.password.isEmpty()) {
                    String old = req.require("oldPassword", "请输入原密码");
                    if (!u.password.equals(old)) throw new ApiException("原密码错误");
                }
                String retype = req.param("retypePassword");
                if (retype != null && !retype.equals(password)) throw new ApiException("两次输入的密码不一致");
                if (password.length() < 6) throw new ApiException("密码长度不能少于6位");
            }

            String newPhone = req.param("modifyPhone");
            if (newPhone != null && !newPhone.equals(u.mobile)) {
                if (!newPhone.matches("^1[3-9]\\d{9}$")) throw new ApiException("请输入正确的手机号");
                UserAccount owner = s.findUserByPhone(newPhone);
                if (owner != null) throw new ApiException("该手机号已被注册");
                s.useCode(newPhone, Store.CODE_MODIFY_PHONE_NEW, req.require("code", "请输入验证码"));
                u.mobile = newPhone;
            }

            if (nickname != null) u.nickname = nickname;
            if (photo != null) u.photo = photo;
            if (sign != null) u.signName = sign;
            if (name != null) u.name = name;
            if (city != null) u.city = city;
            if (sex != 0) u.sex = sex;
            if (password != null) u.password = password;
            if (req.intParam("is_wechat", 0) == 2) {
                u.wxOpenId = null;
                u.wxNickname = null;
            }
            return Reply.of(s.userJson(u), "修改成功");
        }
    }

    /**
     * VerifyVerifyCodeTask: phone, code, type. Checks (and uses up) the code. Type 6
     * (ModifyPhoneStep1Activity) checks the caller's own phone; type 7 (ModifyPhoneStep2Activity,
     * which then tells the user the phone was changed) moves the caller to the new phone, within
     * the code lifetime after the old phone was checked.
     */
    static Object checkPhone(Request req) throws ApiException {
        Store s = req.store();
        String phone = LoginEndpoints.requirePhone(req, "phone");
        String code = req.require("code", "请输入验证码");
        int type = req.intParam("type", Store.CODE_MODIFY_PHONE_ORIGINAL);
        synchronized (s) {
            UserAccount caller = req.currentUser();
            Map<String, Long> verified = s.part(AccountEndpoints.State.class).oldPhoneVerified;
            if (type == Store.CODE_MODIFY_PHONE_ORIGINAL && caller != null && !phone.equals(caller.mobile)) {
                throw new ApiException("请输入您账号绑定的手机号");
            }
            if (type == Store.CODE_MODIFY_PHONE_NEW) {
                if (caller == null) throw ApiException.needLogin();
                Long at = verified.get(caller.id);
                if (at == null || s.now() - at > Store.CODE_TTL_MILLIS) throw new ApiException("请先验证旧手机号");
                if (s.findUserByPhone(phone) != null) throw new ApiException("该手机号已被注册");
            }
            s.useCode(phone, type, code);
            if (type == Store.CODE_MODIFY_PHONE_ORIGINAL && caller != null) verified.put(caller.id, s.now());
            if (type == Store.CODE_MODIFY_PHONE_NEW) {
                caller.mobile = phone;
                verified.remove(caller.id);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        return Reply.of(data, type == Store.CODE_MODIFY_PHONE_NEW ? "手机号修改成功" : "验证成功");
    }
}
