/*
 * Stands for a speed-test server on the internet (the hosts the app's speed test measures
 * against), which this machine lacks. A small HTTP server on the loopback address, over the JDK's
 * com.sun.net.httpserver:
 *   GET  /config          the client as seen here: <client ip lat lon isp/>
 *   GET  /servers         the server list, this server being its one host: <server url lat lon name/>
 *   GET  /latency         a short answer to time a round trip
 *   GET  /download?size=N N random bytes
 *   POST /upload          reads the body and answers size=<bytes read>
 * Start it alone with: java stubs/speedtestserver/SpeedTestServer.java [port [lat lon]]
 */
package speedtestserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SpeedTestServer {

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final double latitude;
    private final double longitude;

    /** Port 0 takes a free port. The location is where this server, and a loopback client, stand. */
    public SpeedTestServer(int port, double latitude, double longitude) throws IOException {
        this.latitude = latitude;
        this.longitude = longitude;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", this::config);
        server.createContext("/servers", this::servers);
        server.createContext("/latency", exchange -> reply(exchange, "pong"));
        server.createContext("/download", this::download);
        server.createContext("/upload", this::upload);
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The base URL clients reach this server at, ending in "/". */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    private void config(HttpExchange exchange) throws IOException {
        InetAddress client = exchange.getRemoteAddress().getAddress();
        // A loopback client is on this machine, so it stands where this server stands. The
        // provider is the name the client's address resolves to.
        reply(exchange, "<client ip=\"" + client.getHostAddress() + "\" lat=\"" + latitude + "\" lon=\"" + longitude
                + "\" isp=\"" + client.getCanonicalHostName() + "\"/>\n");
    }

    private void servers(HttpExchange exchange) throws IOException {
        // The URL is the one the client used to get here, from its Host header.
        String host = exchange.getRequestHeaders().getFirst("Host");
        reply(exchange, "<server url=\"http://" + host + "/\" lat=\"" + latitude + "\" lon=\"" + longitude
                + "\" name=\"" + InetAddress.getLocalHost().getHostName() + "\"/>\n");
    }

    private void download(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long size = Long.parseLong(query.substring(query.indexOf("size=") + 5));
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[16 * 1024];
        Random random = new Random();
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                random.nextBytes(chunk);
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        long size = 0;
        byte[] buffer = new byte[16 * 1024];
        try (InputStream in = exchange.getRequestBody()) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                size += read;
            }
        }
        reply(exchange, "size=" + size);
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        double latitude = args.length > 2 ? Double.parseDouble(args[1]) : 0.0;
        double longitude = args.length > 2 ? Double.parseDouble(args[2]) : 0.0;
        SpeedTestServer server = new SpeedTestServer(port, latitude, longitude);
        server.start();
        System.out.println("Speed-test server at " + server.url());
    }
}
