// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns an exchange into a {@link Request}: query string, urlencoded form (Retrofit
 * {@code @FormUrlEncoded @FieldMap}, netUtls HttpManager.post), a JSON body ({@code @Body}, the
 * top-level fields become parameters) and multipart/form-data ({@code @Multipart @Part}; text
 * parts become parameters, parts with a file name become files).
 */
final class RequestParser {

    private RequestParser() {
    }

    static Request parse(HttpExchange ex, Store store) throws IOException {
        String rawPath = pathOf(ex.getRequestURI());
        Map<String, String> params = new LinkedHashMap<String, String>();
        Map<String, Request.UploadedFile> files = new LinkedHashMap<String, Request.UploadedFile>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);

        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        JsonElement json = null;
        if (body.length > 0) {
            if (ct.startsWith("multipart/")) {
                String boundary = boundaryOf(contentType);
                if (boundary != null) parseMultipart(body, boundary, params, files);
            } else if (ct.contains("json")) {
                json = parseJson(new String(body, StandardCharsets.UTF_8), params);
            } else if (ct.startsWith("application/x-www-form-urlencoded") || ct.isEmpty()) {
                String text = new String(body, StandardCharsets.UTF_8);
                String trimmed = text.trim();
                if (ct.isEmpty() && (trimmed.startsWith("{") || trimmed.startsWith("["))) {
                    json = parseJson(text, params);
                } else {
                    parseUrlEncoded(text, params);
                }
            }
        }
        return new Request(ex.getRequestMethod(), rawPath, Router.normalize(rawPath),
                ex.getRequestHeaders(), params, files, json, body, store);
    }

    /**
     * The path as sent. A request target such as "//app/x" would be read by java.net.URI as an
     * authority "app" and a path "/x", so the target text is used unless it is absolute-form.
     */
    static String pathOf(URI uri) {
        if (uri.isAbsolute()) return uri.getPath();
        String s = uri.toString();
        int cut = s.indexOf('?');
        if (cut >= 0) s = s.substring(0, cut);
        cut = s.indexOf('#');
        if (cut >= 0) s = s.substring(0, cut);
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static JsonElement parseJson(String text, Map<String, String> into) {
        JsonElement json;
        try {
            json = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
        if (json != null && json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (v == null || v.isJsonNull()) continue;
                into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return json;
    }

    private static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, Request.UploadedFile> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // "--" after the delimiter ends the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd <= end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                byte[] data = new byte[Math.max(0, end - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = null;
                String fileName = null;
                String partType = null;
                for (String h : headers.split("\r\n")) {
                    String lower = h.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(h, "name");
                        fileName = attribute(h, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        partType = h.substring("content-type:".length()).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, new Request.UploadedFile(name, fileName, partType, data));
                    } else {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String attribute(String header, String attr) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(attr)) {
                String v = p.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
