package cn.sinata.xldutils.net.utils;

/**
 * A request that reached the server but was answered with an error code; the message is the
 * server's text.
 */
public class ResultException extends RuntimeException {
    private final int code;

    public ResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
