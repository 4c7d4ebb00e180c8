// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import java.nio.charset.StandardCharsets;

/** An answer sent as it is, without an envelope (images, plain text, foreign JSON). */
public final class Raw {
    final int status;
    final String contentType;
    final byte[] body;

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    public static Raw text(int status, String contentType, String body) {
        return new Raw(status, contentType, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
    }
}
