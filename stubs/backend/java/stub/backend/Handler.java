// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

/**
 * One endpoint. Gets the parsed request and returns the answer's data part; the router wraps it
 * in the envelope of the route. Return a {@link Reply} to set the success message too, or a
 * {@link Raw} to answer without an envelope. Throw {@link ApiException} for a domain error.
 */
public interface Handler {
    Object handle(Request request) throws ApiException;
}
