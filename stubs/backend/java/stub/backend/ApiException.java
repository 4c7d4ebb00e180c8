// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

/**
 * A domain error: answered with HTTP 200 and an envelope whose code is not 0, carrying a Chinese
 * message that the app shows as it is.
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Plain failure code for domain errors (anything but 0 is a failure for the app). */
    public static final int FAILURE = 1;
    /** Code the Retrofit side treats as "log in first" (RxResultSubscriber.NEED_LOGIN). */
    public static final int NEED_LOGIN = 6666;
    /** Code the netUtls side treats as "log in again" (MyObserver.onNext, code 600). */
    public static final int RELOGIN = 600;

    private final int code;
    private final boolean needLogin;
    private final Object data;

    public ApiException(String message) {
        this(FAILURE, message, null);
    }

    public ApiException(int code, String message) {
        this(code, message, null);
    }

    public ApiException(int code, String message, Object data) {
        this(code, message, data, false);
    }

    private ApiException(int code, String message, Object data, boolean needLogin) {
        super(message);
        this.code = code;
        this.data = data;
        this.needLogin = needLogin;
    }

    /** No user, or an unknown one: 6666 for Retrofit routes, 600 for netUtls routes. */
    public static ApiException needLogin() {
        return new ApiException(NEED_LOGIN, "请先登录", null, true);
    }

    public int getCode() {
        return code;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    /** Optional data part sent along with the error (may be null). */
    public Object getData() {
        return data;
    }
}
