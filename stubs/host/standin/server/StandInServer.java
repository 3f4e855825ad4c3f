// Stand-in for the app's HTTP server family (TalsaRoService, its weather service and k6File downloads), reached through this JVM's http.proxyHost/http.proxyPort.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every endpoint the app calls, by path and whatever the Host header, so that the hosts the
 * code names (http://api.example/, http://api.wearservice.example/) all reach it once this JVM's
 * standard http.proxyHost and http.proxyPort point here: OkHttp's and HttpURLConnection's default
 * proxy selector read them on every connection. Replies are the envelope the app's BaseEntity and
 * V2BaseHttpResponse read: {"code": 0 on success, "err" and "msg": why not, "result": the payload}.
 * <p>
 * {@link #start()} listens on a free port of 127.0.0.1 and sets the proxy properties, {@link #stop()}
 * closes it and clears them; {@code main} runs it on its own for a person trying the app.
 */
public final class StandInServer {

    static final Logger LOG = Logger.getLogger("standin.server");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The data files and the k6File folder, in the project folder beside this class. */
    private static final String DATA = "stubs/host/standin/server/data";

    private static HttpServer server;
    private static ExecutorService executor;
    private static final Map<String, Route> ROUTES = new HashMap<>();

    /** Kept as sent, for a person or a job to look at. */
    static final List<Map<String, String>> FEEDBACK = new CopyOnWriteArrayList<>();
    static final List<String> LOGS = new CopyOnWriteArrayList<>();

    private StandInServer() {
    }

    /** One endpoint: reads the request and answers it. */
    interface Route {
        void answer(Request request) throws IOException;
    }

    /**
     * Listens on a free port of 127.0.0.1 and points this JVM's plain HTTP at it; returns the port.
     */
    public static synchronized int start() throws IOException {
        int port = listen(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Closes the server and clears the proxy properties; every account and record is gone. */
    public static synchronized void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * Runs the stand-in on its own: {@code java standin.server.StandInServer [port]}. The app's JVM
     * then needs -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=&lt;port&gt;.
     */
    public static void main(String[] args) throws IOException {
        int port = listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        LOG.info("TalsaRoService stand-in on 127.0.0.1:" + port
                + "; start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
    }

    private static int listen(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("the stand-in is already running");
        }
        Path data = dataFolder();
        Accounts accounts = new Accounts();
        Records sport = new Records("sportDay", accounts);
        Records sleep = new Records("sleepDay", accounts);
        accounts.onUnregister = userId -> {
            sport.drop(userId);
            sleep.drop(userId);
        };
        Catalog catalog = new Catalog(data);
        FEEDBACK.clear();
        LOGS.clear();
        ROUTES.clear();
        String user = "TalsaRoService/user/";
        ROUTES.put(user + "registEmail.do", accounts::register);
        ROUTES.put(user + "login.do", accounts::login);
        ROUTES.put(user + "loginThird.do", accounts::thirdPartyLogin);
        ROUTES.put(user + "loginQQ.do", accounts::thirdPartyLogin);
        ROUTES.put(user + "loginWX.do", accounts::thirdPartyLogin);
        ROUTES.put(user + "setUserInfo.do", accounts::setUserInfo);
        ROUTES.put(user + "unregister.do", accounts::unregister);
        ROUTES.put(user + "findPwdEmail.do", accounts::findPassword);
        ROUTES.put(user + "verifyCode.do", accounts::verifyCode);
        ROUTES.put(user + "resetPwd.do", accounts::resetPassword);
        ROUTES.put("TalsaRoService/record/uploadSportData.do", sport::upload);
        ROUTES.put("TalsaRoService/record/getSportData.do", sport::download);
        ROUTES.put("TalsaRoService/record/uploadSleepData.do", sleep::upload);
        ROUTES.put("TalsaRoService/record/getSleepData.do", sleep::download);
        ROUTES.put("TalsaRoService/app/faceConfig.do", catalog::faceConfig);
        ROUTES.put("TalsaRoService/app/faces.do", catalog::faces);
        ROUTES.put("TalsaRoService/app/faceDetail.do", catalog::faceDetail);
        ROUTES.put("TalsaRoService/app/appConfig.do", catalog::appConfig);
        ROUTES.put("TalsaRoService/app/getAppInfo.do", catalog::appInfo);
        ROUTES.put("TalsaRoService/error/feedback.do", StandInServer::feedback);
        ROUTES.put("TalsaRoService/log/log", StandInServer::log);
        ROUTES.put("weather/info.do", catalog::weather);
        Route files = request -> {
            if (!accounts.headImage(request)) {
                catalog.file(request);
            }
        };

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", exchange -> {
            try {
                // "TalsaRoService//user/resetPwd.do" (HTTPConstant's RESETPWD) is the same path.
                String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
                Request request = new Request(exchange, path);
                Route route = path.startsWith("k6File/") ? files : ROUTES.get(path);
                if (route == null) {
                    request.send(404, "text/plain", ("no such endpoint: /" + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    route.answer(request);
                }
            } catch (Exception e) {
                LOG.log(Level.WARNING, "request failed: " + exchange.getRequestURI(), e);
                byte[] why = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, why.length);
                exchange.getResponseBody().write(why);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    /** error/feedback.do: the app's {"email", "msg"} body, kept. */
    private static void feedback(Request request) throws IOException {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("email", request.param("email"));
        entry.put("msg", request.param("msg"));
        FEEDBACK.add(entry);
        LOG.info("feedback from " + entry.get("email") + ": " + entry.get("msg"));
        request.reply(null);
    }

    /** log/log: the app's log text (sent as a JSON string), kept. */
    private static void log(Request request) throws IOException {
        String text = request.body;
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonPrimitive()) {
                text = element.getAsString();
            }
        } catch (RuntimeException notJson) {
            // kept as sent
        }
        LOGS.add(text);
        LOG.info("app log: " + text);
        request.reply(null);
    }

    /** The data folder: under the working folder (the project's, for Maven), else above this class's location. */
    private static Path dataFolder() {
        Path relative = Paths.get(DATA);
        if (Files.isDirectory(relative)) {
            return relative.toAbsolutePath();
        }
        try {
            Path at = Paths.get(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; at != null; at = at.getParent()) {
                if (Files.isDirectory(at.resolve(relative))) {
                    return at.resolve(relative);
                }
            }
        } catch (Exception notAFile) {
            // fall through
        }
        throw new IllegalStateException("data folder not found: " + DATA);
    }

    /**
     * One request: its path, its parameters from the query and from a form, multipart or JSON-object
     * body (the app sends all four), its uploaded files and its raw body.
     */
    static final class Request {

        private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

        final HttpExchange exchange;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        final String body;

        Request(HttpExchange exchange, String path) throws IOException {
            this.exchange = exchange;
            this.path = path;
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            body = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            } else if (type.startsWith("multipart/form-data")) {
                String boundary = exchange.getRequestHeaders().getFirst("Content-Type").replaceFirst("(?i).*boundary=", "");
                parseMultipart(raw, boundary.replace("\"", ""));
            } else if (body.trim().startsWith("{")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                });
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** Parts with a filename go to files, the others to params. */
        private void parseMultipart(byte[] raw, String boundary) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            int at = text.indexOf(delimiter);
            while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
                int headStart = text.indexOf("\r\n", at) + 2;
                int headEnd = text.indexOf("\r\n\r\n", headStart);
                int next = text.indexOf("\r\n" + delimiter, headEnd);
                if (headEnd < 0 || next < 0) {
                    return;
                }
                String head = text.substring(headStart, headEnd);
                byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next);
                Matcher name = NAME.matcher(head);
                Matcher filename = FILENAME.matcher(head);
                if (name.find()) {
                    if (filename.find()) {
                        files.put(name.group(1), new Upload(filename.group(1), content));
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                at = next + 2;
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The host the app asked for, for the URLs of files in replies. */
        String host() {
            String host = header("Host");
            return host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }

        /** The URL of a file of the k6File folder, on the host the app asked. */
        String fileUrl(String relative) {
            return "http://" + host() + "/k6File/" + relative;
        }

        /** Success: code 0 and the result. */
        void reply(Object result) throws IOException {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", 0);
            envelope.put("result", result);
            sendJson(envelope);
        }

        /** Refusal: the code the app's ResponseCode names, and why (V2BaseHttpResponse reads err, SMSVerify msg). */
        void refuse(int code, String why) throws IOException {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", code);
            envelope.put("err", why);
            envelope.put("msg", why);
            sendJson(envelope);
        }

        private void sendJson(Map<String, Object> envelope) throws IOException {
            send(200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }

        void send(int status, String type, byte[] bytes) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }

    /** A file part of a multipart request. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }
}
