package cn.sinata.base;

/**
 * EventBus message shared by the screens: {@link #getCode()} says what happened (for example
 * 10000 closes every MyBaseActivity, 11021-11024 are posted by the scheme and cart adapters), and
 * {@link #getData()} optionally carries a payload.
 * <p>
 * The class itself is not generic, because subscribers declare the parameter as a plain
 * {@code BaseEvent}. Kotlin code that writes {@code BaseEvent<String>(code)} reaches the generic
 * factory function of the same name in BaseEvents.kt.
 */
public class BaseEvent {
    private final int code;
    private final Object data;

    public BaseEvent(int code) {
        this(code, null);
    }

    public BaseEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * The payload, or null when the event was posted with a code only.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    @Override
    public String toString() {
        return "BaseEvent{code=" + code + ", data=" + data + '}';
    }
}
