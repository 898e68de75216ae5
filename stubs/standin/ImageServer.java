package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the wallpaper image server, https://wallpapers.example, which can't be had here.
 * For any path ending in N.jpg it serves a JPEG made from N (a gradient whose colours follow N);
 * any other path gets 404. It listens on 127.0.0.1:443; the JVM that uses it maps
 * wallpapers.example there with -Djdk.net.hosts.file=stubs/standin/hosts and trusts its
 * certificate with -Djavax.net.ssl.trustStore (see the README).
 */
public class ImageServer {
    private static final Pattern IMAGE = Pattern.compile("/(\\d+)\\.jpg$");

    /** Starts serving with the key in the PKCS12 keystore; stop it with stop(0). */
    public static HttpsServer start(String keystore, String password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password.toCharArray());
        }
        // The JDK's own TLS, whatever provider the test host has put first.
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            Matcher name = IMAGE.matcher(exchange.getRequestURI().getPath());
            byte[] body = name.find() ? image(Integer.parseInt(name.group(1))) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** A 360x640 JPEG whose gradient runs between two hues picked by n. */
    public static byte[] image(int n) throws java.io.IOException {
        BufferedImage picture = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        float hue = (n * 0.137f) % 1f;
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.8f, 0.9f), 0, 640, Color.getHSBColor(hue + 0.5f, 0.8f, 0.4f)));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /** Runs the server in a JVM of its own, as a real server would be, once it is listening. */
    public static Process launch(String keystore) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), ImageServer.class.getName(), keystore).redirectErrorStream(true).start();
        new java.io.BufferedReader(new java.io.InputStreamReader(server.getInputStream())).readLine();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args[0], args.length > 1 ? args[1] : "standin");
        System.out.println("Serving https://wallpapers.example on 127.0.0.1:443");
    }
}
