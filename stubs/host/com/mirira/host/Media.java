package com.mirira.host;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The pictures and sounds the API stand-in's data names, served at GET /media/... (there is no real
 * art or recording): the seeds and the endpoints write such URLs as "{media}/path", which ApiServer
 * turns into http://127.0.0.1:PORT/media/path as it answers.
 * - a picture (.png, .jpg, ...) is made for its path: one solid shape (disc, square or triangle) on
 *   a pale ground of the same hue, shape, hue and shade taken from the number in its name (or else the whole
 *   path), so pictures side by side tell apart;
 * - a sound (.wav, .mp3, ...) is a plain tone, 16-bit mono PCM WAV (what ExoPlayer plays to its end under
 *   Robolectric, whatever the name's extension): its name's parts between "-" are one tone each, as long as
 *   its letters (a digit's clip is a quarter second), with a pause between; srt() gives the matching
 *   subtitles (one cue a part);
 * - upload/OBJECT is an object the app put in the object storage (OssApi).
 */
class Media {

    /** How seeds and endpoints write a media URL; ApiServer replaces it with the stand-in's /media/. */
    static final String PLACEHOLDER = "{media}/";

    private static final int RATE = 16000;
    private static final int LEAD_MS = 50;
    private static final int GAP_MS = 200;

    private final Store store;

    Media(Store store) {
        this.store = store;
    }

    /** A word's sound: kind "us", "uk" (pronunciations), "whole" or "split" (phonics, parts by "-"). */
    static String wordAudio(String kind, String text) {
        return PLACEHOLDER + "audio/" + kind + "/" + text.replace(' ', '_') + ".wav";
    }

    /** The subtitles of a split sound: one cue a part of "ap-ple", timed as the tones of wav(). */
    static String srt(String split) {
        StringBuilder srt = new StringBuilder();
        int at = LEAD_MS;
        String[] parts = split.split("-");
        for (int i = 0; i < parts.length; i++) {
            int end = at + toneMs(parts[i]);
            srt.append(i + 1).append("\r\n").append(time(at)).append(" --> ").append(time(end)).append("\r\n")
                    .append(parts[i]).append("\r\n\r\n");
            at = end + GAP_MS;
        }
        return srt.toString();
    }

    private static String time(int ms) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    private static int toneMs(String part) {
        return 150 + 50 * part.length();
    }

    /** GET /media/path: the picture, sound or uploaded object, or 404. */
    void serve(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        byte[] bytes = null;
        String type = null;
        if (path.startsWith("upload/")) {
            synchronized (store) {
                JsonObject object = store.find("oss_objects", "object", path.substring("upload/".length()));
                if (object != null) {
                    bytes = Base64.getDecoder().decode(object.get("content").getAsString());
                    type = "application/octet-stream";
                }
            }
        } else if (ext.matches("png|jpe?g|gif|webp")) {
            bytes = picture(path, name);
            type = "image/png";
        } else if (ext.matches("wav|mp3|m4a|aac")) {
            bytes = wav(name.substring(0, name.lastIndexOf('.')), path.hashCode());
            type = "audio/wav";
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] picture(String path, String name) throws IOException {
        String digits = name.replaceAll("\\D", "");
        long key = digits.isEmpty() || digits.length() > 9 ? path.hashCode() & 0xffff : Long.parseLong(digits) + path.length();
        float hue = (float) ((key * 0.618033988749895) % 1.0);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(hue, 0.15f, 0.97f));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.getHSBColor(hue, 0.8f, key % 2 == 0 ? 0.85f : 0.6f));
        switch ((int) (key % 3)) {
            case 0:
                g.fillOval(30, 30, 180, 180);
                break;
            case 1:
                g.fillRect(45, 45, 150, 150);
                break;
            default:
                g.fillPolygon(new int[]{120, 215, 25}, new int[]{30, 205, 205}, 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The tones of the name's parts (see srt), after a short lead and with pauses between. */
    private static byte[] wav(String name, int seed) {
        String[] parts = name.split("-");
        int ms = LEAD_MS;
        for (String part : parts) {
            ms += toneMs(part) + GAP_MS;
        }
        ms -= GAP_MS;
        int frames = RATE / 1000 * ms;
        ByteBuffer b = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + frames * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(frames * 2);
        double pitch = 330 + Math.floorMod(seed, 8) * 40;
        int at = LEAD_MS;
        int part = 0;
        for (int i = 0; i < frames; i++) {
            int t = i / (RATE / 1000);
            if (part < parts.length && t >= at + toneMs(parts[part])) {
                at += toneMs(parts[part]) + GAP_MS;
                part++;
            }
            boolean sounding = part < parts.length && t >= at;
            b.putShort(sounding ? (short) (6000 * Math.sin(2 * Math.PI * pitch * i / RATE)) : 0);
        }
        return b.array();
    }
}
