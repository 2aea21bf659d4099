/*
 * Stand-in for the app's servers, which can't be had here: the API (hello.txt, v2/device/,
 * v2/server/, v2/connection/, v2/invite/, app/ip/get), the more-apps list, the remote config and
 * the geo-IP service, serving the data files beside it, and the VPN servers' port, which echoes
 * what the tunnel sends. Run: java stubs/server/stub/StubServer.java [port] [port file]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public final Path data;
    public final HttpServer http;
    public final ServerSocket tunnel;
    /** What the app posted, in order: connection records and referrers. */
    public final List<String> connections = new CopyOnWriteArrayList<>();
    public final List<String> invites = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    public StubServer(Path data, int port) throws IOException {
        this.data = data;
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("0.0.0.0"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        Thread echo = new Thread(this::acceptTunnels, "stub-tunnel");
        echo.setDaemon(true);
        echo.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean post = "POST".equals(exchange.getRequestMethod());
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        switch (path) {
            case "/hello.txt":
                reply(exchange, 200, "hello");
                break;
            case "/v2/device/":
                reply(exchange, 200, "{\"auth_id\":" + nextId.incrementAndGet() + ",\"auth_token\":" + (System.nanoTime() & Long.MAX_VALUE) + "}");
                break;
            case "/v2/server/":
                reply(exchange, 200, read("servers.json").replace("${TUNNEL_PORT}", String.valueOf(tunnel.getLocalPort())));
                break;
            case "/v2/connection/":
                record(exchange, post, body, connections);
                break;
            case "/v2/invite/":
                record(exchange, post, body, invites);
                break;
            case "/moreapps/list":
                reply(exchange, 200, moreApps(query(exchange, "publisher")));
                break;
            case "/remote_config.json":
                reply(exchange, 200, read("remote_config.json"));
                break;
            case "/geoip": {
                String record = geoRecord(address);
                reply(exchange, record == null ? 404 : 200, record == null ? "{\"message\":\"unknown address\"}" : record);
                break;
            }
            case "/app/ip/get": {
                String record = geoRecord(address);
                reply(exchange, 200, record == null ? "{\"status\":404,\"msg\":\"unknown address\"}" : "{\"status\":200,\"data\":" + record + "}");
                break;
            }
            default:
                if (path.startsWith("/icons/") && Files.isRegularFile(data.resolve(path.substring(1)))) {
                    send(exchange, 200, Files.readAllBytes(data.resolve(path.substring(1))), "image/png");
                } else {
                    reply(exchange, 404, "{\"message\":\"not found\"}");
                }
        }
    }

    /** A POST is kept and confirmed; a GET lists what was kept. */
    private void record(HttpExchange exchange, boolean post, String body, List<String> kept) throws IOException {
        if (post) {
            kept.add(body);
            reply(exchange, 200, "{\"status\":\"ok\"}");
        } else {
            reply(exchange, 200, "[" + String.join(",", kept) + "]");
        }
    }

    /** The apps of moreapps.jsonl, one JSON object a line, whose publisher is the one asked for. */
    private String moreApps(String publisher) throws IOException {
        List<String> apps = new ArrayList<>();
        Pattern field = Pattern.compile("\"publisher\"\\s*:\\s*\"([^\"]*)\"");
        for (String line : read("moreapps.jsonl").split("\n")) {
            Matcher m = field.matcher(line);
            if (m.find() && m.group(1).equals(publisher)) {
                apps.add(line.trim().replace("${BASE}", baseUrl()));
            }
        }
        return "{\"apps\":[" + String.join(",", apps) + "]}";
    }

    /** The record of geoip.tsv for the address, with the address put in; null for an unknown one. */
    private String geoRecord(String address) throws IOException {
        if (address.equals("0:0:0:0:0:0:0:1") || address.startsWith("127.")) {
            address = "127.0.0.1";
        }
        for (String line : read("geoip.tsv").split("\n")) {
            String[] cells = line.split("\t", 2);
            if (cells.length == 2 && cells[0].equals(address)) {
                return "{\"ip\":\"" + address + "\"," + cells[1].trim().substring(1);
            }
        }
        return null;
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket socket = tunnel.accept();
                if (!socket.getInetAddress().isLoopbackAddress()) {
                    socket.close();
                    continue;
                }
                Thread echo = new Thread(() -> echo(socket), "stub-tunnel-echo");
                echo.setDaemon(true);
                echo.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void echo(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        Path here = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
        StubServer server = new StubServer(here, args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + server.baseUrl() + ", VPN servers' port " + server.tunnel.getLocalPort());
        if (args.length > 1) {
            Files.write(Paths.get(args[1]), String.valueOf(server.http.getAddress().getPort()).getBytes(StandardCharsets.UTF_8));
        }
    }
}
