// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Finds and reads the seed (catalogue) file, stubs/backend/seed.json, and the area files in
 * stubs/backend/seed/. Looked for, in order: the
 * path in the system property {@code stub.backend.seed}; stubs/backend/seed.json in the working
 * directory or one of its parents; the class path resource /stub/backend/seed.json. When none is
 * found a minimal built-in seed is used (one test user, short agreements).
 */
public final class Seed {

    public static final String PROPERTY = "stub.backend.seed";

    /** Used only when no seed file can be found. */
    static final String FALLBACK = "{"
            + "\"servicePhone\":\"400-800-1234\","
            + "\"users\":[{\"id\":\"10001\",\"mobile\":\"13800138000\",\"password\":\"123456\","
            + "\"nickname\":\"测试用户\",\"name\":\"张三\",\"type\":2}],"
            + "\"agreements\":{"
            + "\"5\":\"<h3>隐私政策</h3><p>我们只在提供服务所需的范围内使用您的信息。</p>\","
            + "\"6\":\"<h3>共享空间使用规则</h3><p>请按预约时间使用会议室。</p>\","
            + "\"7\":\"<h3>工位预约协议</h3><p>工位按预约时长计费。</p>\","
            + "\"10\":\"<h3>活动报名须知</h3><p>报名成功后请准时参加。</p>\","
            + "\"11\":\"<h3>用户协议</h3><p>使用本应用即表示您同意本协议。</p>\","
            + "\"12\":\"<h3>新手指引</h3><p>登录后即可预约空间、报名活动。</p>\","
            + "\"13\":{\"appImg\":\"${base}static/poster_app.png\",\"h5Img\":\"${base}static/poster_h5.png\"}"
            + "}}";

    private Seed() {
    }

    /** The seed found as described above. */
    public static JsonObject load() {
        try {
            String prop = System.getProperty(PROPERTY);
            if (prop != null && !prop.trim().isEmpty()) {
                return fromFile(new File(prop.trim()));
            }
            File dir = new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
            for (int i = 0; i < 6 && dir != null; i++, dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/backend/seed.json");
                if (f.isFile()) return fromFile(f);
                f = new File(dir, "main/stubs/backend/seed.json");
                if (f.isFile()) return fromFile(f);
            }
            InputStream in = Seed.class.getResourceAsStream("/stub/backend/seed.json");
            if (in != null) {
                try {
                    return parse(new String(readAll(in), StandardCharsets.UTF_8));
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the backend seed: " + e.getMessage(), e);
        }
        return parse(FALLBACK);
    }

    /**
     * The seed file, with the top-level sections of each *.json in the folder "seed" beside it
     * merged in (one file per area of the app, in name order).
     */
    public static JsonObject fromFile(File f) throws IOException {
        JsonObject seed = parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        File[] parts = new File(f.getParentFile(), "seed").listFiles((dir, name) -> name.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                for (java.util.Map.Entry<String, JsonElement> e : parse(new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8)).entrySet()) {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
        return seed;
    }

    public static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
