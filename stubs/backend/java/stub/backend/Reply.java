// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

/** A success answer with its own message (the envelope's message/msg). */
public final class Reply {
    final Object data;
    final String message;

    private Reply(Object data, String message) {
        this.data = data;
        this.message = message;
    }

    public static Reply of(Object data, String message) {
        return new Reply(data, message);
    }
}
