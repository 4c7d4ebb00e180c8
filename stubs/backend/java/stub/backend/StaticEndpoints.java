// Part of the backend stand-in: a small in-memory replacement for the app's HTTP API.
package stub.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Placeholder pictures for the image links the stand-in hands out (e.g. the recommend poster,
 * agreement 13): GET static/NAME.png gives a plain PNG whose colour follows from NAME, 375x600
 * for names containing "poster", else 300x300.
 */
final class StaticEndpoints {

    private StaticEndpoints() {
    }

    static void register(Router r, Store s) {
        r.addPrefix("static", Envelope.BOTH, StaticEndpoints::picture);
    }

    static Object picture(Request req) throws ApiException {
        String name = req.path().substring("static/".length());
        if (!name.endsWith(".png") && !name.endsWith(".jpg")) {
            return Raw.text(404, "text/plain;charset=utf-8", "not found");
        }
        boolean poster = name.contains("poster");
        int w = poster ? 375 : 300;
        int h = poster ? 600 : 300;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int hash = name.hashCode();
        Color c = new Color(96 + ((hash >> 16) & 0x7f), 96 + ((hash >> 8) & 0x7f), 96 + (hash & 0x7f));
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new ApiException(500, "图片生成失败");
        }
        return new Raw(200, "image/png", out.toByteArray());
    }
}
