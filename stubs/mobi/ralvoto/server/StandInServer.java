/*
 * Stand-in for the maker's web servers, which can't be had here: a small HTTP server on 127.0.0.1
 * that the app reaches as its HTTP proxy (the JVM's http.proxyHost / http.proxyPort), so that it
 * answers the app's own http:// URLs, from the files of the data folder it is given:
 *   guide/PACKAGE.json  the first-launch guide of an app       (.../guide.php?packName=PACKAGE)
 *   info/PRODUCT.json   a product's newest version, APK URL... (.../info.php?product=PRODUCT)
 *   uploads/KIND.txt    the uploads it received, one a line    (POST .../upload.php?kind=KIND)
 *   wallpapers/CATEGORY/IMAGE  the wallpapers, served by WallpaperServer
 *   HOST/PATH           any other page or file, e.g. mobile.example/files/app.apk, HOST/index.html
 * Start: java -cp CLASSES mobi.ralvoto.server.StandInServer DATA_DIR [PORT]
 * More endpoints: a class implementing HttpHandler in this package, hooked in with add() below.
 */
package mobi.ralvoto.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    public final File data;
    final HttpServer http;
    /** The port the app reaches; each connection goes on to http (see relay). */
    final ServerSocket front;
    final ExecutorService threads = Executors.newCachedThreadPool();

    public StandInServer(File data, int port) throws IOException {
        this.data = data;
        front = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(threads);
        add("/", ex -> sendFile(ex, file(host(ex) + ex.getRequestURI().getPath().replaceAll("/$", "/index.html"))));
        add("/index.php/tools/guide.php", ex -> sendFile(ex, file("guide/" + query(ex).get("packName") + ".json")));
        add("/index.php/tools/info.php", ex -> sendFile(ex, file("info/" + query(ex).get("product") + ".json")));
        add("/index.php/tools/upload.php", this::upload);
        add(WallpaperServer.PATH, new WallpaperServer(file("wallpapers")));
    }

    /** Answers requests whose path starts with path. */
    public void add(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    public StandInServer start() {
        http.start();
        threads.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket app = front.accept();
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
                    threads.execute(() -> relay(app, server, true));
                    threads.execute(() -> relay(server, app, false));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return this;
    }

    /**
     * Copies one way until either side closes. A request line with an empty path
     * ("GET http://host HTTP/1.1"), for which HttpServer finds no context, goes on with "/".
     */
    static void relay(Socket from, Socket to, boolean request) {
        try (Socket a = from; Socket b = to) {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            if (request) {
                ByteArrayOutputStream line = new ByteArrayOutputStream();
                for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
                    line.write(c);
                }
                out.write((line.toString(StandardCharsets.ISO_8859_1).replaceFirst("^(\\S+ \\w+://[^/\\s]+) ", "$1/ ") + "\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
            }
            in.transferTo(out);
        } catch (IOException e) {
            // the other side closed
        }
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        http.stop(0);
    }

    public int port() {
        return front.getLocalPort();
    }

    /** Points this JVM's HTTP traffic at this server. */
    public StandInServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    /** A file of the data folder; a path that climbs out of it ("..") names none (the folder itself). */
    public File file(String path) {
        return new File(data, path.contains("..") ? "" : path);
    }

    /** Keeps the posted record and answers the result code: 1 device, 3 apps kept; 2 or 4 not. */
    void upload(HttpExchange ex) throws IOException {
        String kind = query(ex).get("kind");
        boolean apps = "apps".equals(kind);
        File file = file("uploads/" + kind + ".txt");
        file.getParentFile().mkdirs();
        byte[] body = ex.getRequestBody().readAllBytes();
        String code = apps ? "3" : "1";
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(body);
            out.write('\n');
        } catch (IOException e) {
            code = apps ? "4" : "2";
        }
        send(ex, 200, code.getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    /** The host the request was sent to (proxy requests name it in their URI). */
    public static String host(HttpExchange ex) {
        String host = ex.getRequestURI().getHost();
        if (host == null) {
            host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        }
        return host;
    }

    public static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void sendFile(HttpExchange ex, File file) throws IOException {
        if (!file.isFile()) {
            notFound(ex);
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(ex, 200, Files.readAllBytes(file.toPath()), type == null || type.contains("php") ? "text/html" : type);
    }

    public static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    public static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8088).start();
        System.out.println("Stand-in server on 127.0.0.1:" + server.port() + ", data " + server.data);
    }
}
