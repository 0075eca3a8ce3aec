/*
 * Part of the stand-in server (see StubServer): the media that the answers link to, at /media/{name}.{wav|png|mp4}.
 * Sounds and pictures are made here, each from its name: a half-second tone (WAV) and a small solid picture (PNG),
 * whose pitch and colour tell the items apart. Every video is the one-second 32x32 H.264 clip data/video.mp4.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media implements HttpHandler {
    private static final int RATE = 8000;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        int dot = name.lastIndexOf('.');
        String key = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot + 1);
        int hash = key.hashCode() & 0x7fffffff;
        switch (ext) {
            case "wav": StubServer.send(exchange, 200, "audio/wav", tone(300 + hash % 600)); break;
            case "png": StubServer.send(exchange, 200, "image/png", picture(0x404040 | hash % 0xc0c0c0)); break;
            case "mp4":
                try (InputStream in = StubServer.class.getResourceAsStream("/server/data/video.mp4")) {
                    StubServer.send(exchange, 200, "video/mp4", in.readAllBytes());
                }
                break;
            default: StubServer.json(exchange, 404, "{\"msg\":\"no such media: " + name + "\"}");
        }
    }

    /** Half a second of a square wave at the given pitch: 8 kHz, 8-bit mono PCM. */
    static byte[] tone(int hertz) throws IOException {
        int samples = RATE / 2;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + samples));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(RATE));
        out.writeInt(Integer.reverseBytes(RATE));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 8));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(samples));
        for (int i = 0; i < samples; i++) {
            out.writeByte((i * 2L * hertz / RATE) % 2 == 0 ? 160 : 96);
        }
        return bytes.toByteArray();
    }

    /** A 16x16 picture in one colour (0xRRGGBB). */
    static byte[] picture(int rgb) throws IOException {
        int size = 16;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
