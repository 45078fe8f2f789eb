package com.mirazo.panel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stands in for a network camera, which can't be had here: an HTTP server on a loopback port that
 * asks for HTTP Basic credentials (401 otherwise) and serves on "/stream" an endless
 * multipart/x-mixed-replace stream of JPEG frames it makes (a plain colour that changes per frame,
 * with the frame number), and on any other path a plain HTML page for the web-view mode.
 *
 * Run: java com.mirazo.panel.MjpegServer PORT USER PASSWORD
 */
public class MjpegServer {

    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;
    private static final long FRAME_MILLIS = 100;

    private final String user;
    private final String password;
    private final List<Socket> clients = new ArrayList<Socket>();
    private ServerSocket server;

    public MjpegServer(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        MjpegServer camera = new MjpegServer(args[1], args[2]);
        camera.start(Integer.parseInt(args[0]));
        System.out.println("Camera on http://127.0.0.1:" + camera.getPort() + "/stream");
        Thread.currentThread().join();
    }

    /** Listens on 127.0.0.1 (port 0 picks a free one). */
    public synchronized void start(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        daemon(this::acceptLoop, "camera-accept");
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                synchronized (clients) {
                    clients.add(s);
                }
                daemon(() -> serve(s), "camera-client");
            } catch (IOException ex) {
                return;
            }
        }
    }

    /** One request per connection: the request line and headers, then the answer, then close. */
    private void serve(Socket s) {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
            boolean authorized = false;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Authorization")) {
                    authorized = line.substring(colon + 1).trim().equals(expected);
                }
            }
            OutputStream out = socket.getOutputStream();
            if (!authorized) {
                answer(out, "401 Unauthorized", "WWW-Authenticate: Basic realm=\"Camera\"\r\n", "text/html",
                        "<html><body>Unauthorized</body></html>");
            } else if (request.length > 1 && request[1].startsWith("/stream")) {
                stream(out);
            } else {
                answer(out, "200 OK", "", "text/html",
                        "<html><head><title>Camera</title></head><body><img src=\"/stream\"></body></html>");
            }
        } catch (IOException | InterruptedException ex) {
            // the client went away or the server stopped
        } finally {
            synchronized (clients) {
                clients.remove(s);
            }
        }
    }

    private static void answer(OutputStream out, String status, String headers, String type, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\n" + headers + "Content-Type: " + type + "\r\nContent-Length: " + data.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.flush();
    }

    private static void stream(OutputStream out) throws IOException, InterruptedException {
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=frame\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        for (int n = 0; ; n++) {
            byte[] jpeg = frame(n);
            out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(jpeg);
            out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Thread.sleep(FRAME_MILLIS);
        }
    }

    /** Frame n: a plain colour that changes with n, and the number. */
    public static byte[] frame(int n) throws IOException {
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((n % 12) / 12f, 0.6f, 0.9f)));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(Color.BLACK);
        g.drawString("Frame " + n, 12, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
