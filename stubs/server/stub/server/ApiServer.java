// Stand-in for the app's server: the API at NetworkConstant.BASE_URL ({"code","msg","data"} answers), its SMS
// gateway (codes are logged as "mobile -> code" and read by tests) and the object storage the OSS SDK uploads to
// (PUT/GET of objects by key, answering the upload callback; see storage()). Listens on 127.0.0.1 only, through
// OkHttp's MockWebServer, which takes any request target as sent (the OSS SDK's "//object" among them).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ApiServer {

    /** Where the data file lies when it is not on the class path (relative to the project root). */
    public static final String DATA_FILE = "stubs/server/stub/server/data.json";

    /** One stored object of the storage stand-in (bucket: the Host it was uploaded to). */
    static class Stored {
        String bucket, key, mimeType, etag, format = "";
        byte[] bytes;
        int width, height;
    }

    /** An API answer: code 0 with data, or another code with a message. */
    static class Result {
        final int code;
        final String msg;
        final Object data;

        Result(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static Result ok(Object data) {
        return new Result(0, "success", data == null ? "" : data);
    }

    static Result fail(int code, String msg) {
        return new Result(code, msg, "");
    }

    final Gson gson = new Gson();
    final JsonObject data;
    final Accounts accounts;
    final Content content;
    final Random random = new Random();
    private final Map<String, Stored> objects = new LinkedHashMap<>();
    private final Map<String, Long> stsTokens = new ConcurrentHashMap<>();
    private MockWebServer http;
    private String base;

    /** Loads the data file from the class path (stub/server/data.json) or else from {@link #DATA_FILE}. */
    public ApiServer() {
        this(null);
    }

    /** Loads the data file from the given path (null: as the no-argument constructor). */
    public ApiServer(String dataFile) {
        data = new JsonParser().parse(readData(dataFile)).getAsJsonObject();
        accounts = new Accounts(this);
        content = new Content(this);
    }

    private static String readData(String dataFile) {
        try {
            if (dataFile == null) {
                InputStream in = ApiServer.class.getResourceAsStream("data.json");
                if (in != null) {
                    return new String(readAll(in), StandardCharsets.UTF_8);
                }
                dataFile = DATA_FILE;
            }
            return new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("server data file not readable: " + dataFile, e);
        }
    }

    /** Starts listening on 127.0.0.1 at the port (0 = any free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        http = new MockWebServer();
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), port);
        base = "http://127.0.0.1:" + http.getPort() + "/";
        System.out.println("[server] listening at " + base);
        return http.getPort();
    }

    public synchronized void stop() throws IOException {
        if (http != null) {
            http.shutdown();
            http = null;
        }
    }

    public int getPort() {
        return http.getPort();
    }

    /** http://127.0.0.1:PORT/ : the value for BASE_URL, BASE_WEBVIEW_URL and the uploaders' endpoints. */
    public String getBaseUrl() {
        return base;
    }

    /** The last SMS code drawn for the mobile and not yet used, or null. */
    public synchronized String getSmsCode(String mobile) {
        return accounts.smsCodes.get(mobile);
    }

    /** The crash reports received so far (the form fields of each app/v1/error_report), oldest first. */
    public synchronized List<Map<String, String>> getErrorReports() {
        return new ArrayList<>(accounts.errorReports);
    }

    /** Sets a member's master status (COMMON, MASTER, OFFICIAL), which only the operators can give. */
    public synchronized void setMaster(int memberId, String master) {
        accounts.members.get(memberId).master = master;
    }

    /** Publishes the app version app/v1/version answers (versionCode, force 1/0, APK url, notes), as the operators do. */
    public synchronized void publishVersion(int version, int force, String url, String desc) {
        JsonObject v = data.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("force", force);
        v.addProperty("url", url);
        v.addProperty("desc", desc);
    }

    /** Sets a text entry of the config app/v1/config answers (e.g. share_app_image), as the operators do. */
    public synchronized void setConfig(String key, String value) {
        data.getAsJsonObject("config").addProperty(key, value);
    }

    void log(String line) {
        System.out.println("[server] " + line);
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- http

    private MockResponse handle(RecordedRequest ex) {
        try {
            // The request target as sent (origin form): its path, then its query after the first "?".
            String[] target = ex.getPath().split("\\?", 2);
            String path = URLDecoder.decode(target[0].replace("+", "%2B"), "UTF-8");
            String method = ex.getMethod();
            if (path.equals("/timestamp") || path.startsWith("/app/") || path.startsWith("/aliyunoss/")) {
                Map<String, String> params = new HashMap<>();
                parseForm(target.length > 1 ? target[1] : null, params);
                if (method.equals("POST") || method.equals("PUT")) {
                    parseForm(ex.getBody().readUtf8(), params);
                }
                Result r;
                synchronized (this) {
                    r = api(method, path.substring(1), params);
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", r.code);
                body.put("msg", r.msg);
                body.put("data", r.data);
                return send(ex, new MockResponse(), 200, "application/json;charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            return storage(ex, method, path);
        } catch (Exception e) {
            e.printStackTrace();
            return send(ex, new MockResponse(), 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Result api(String method, String path, Map<String, String> p) {
        if (path.equals("timestamp")) {
            return ok(now());
        }
        if (path.equals("aliyunoss/v1/sts") && method.equals("GET")) {
            Map<String, Object> sts = new LinkedHashMap<>();
            String token = UUID.randomUUID().toString();
            long expiration = now() + 3600;
            stsTokens.put(token, expiration);
            sts.put("accessKeyId", "STS." + Long.toHexString(random.nextLong()));
            sts.put("accessKeySecret", Long.toHexString(random.nextLong()));
            sts.put("securityToken", token);
            sts.put("expiration", expiration);
            return ok(sts);
        }
        if (path.equals("aliyunoss/v1/callback") && method.equals("POST")) {
            Stored s;
            synchronized (objects) {
                s = objects.get(str(p, "object"));
            }
            if (s == null) {
                return fail(10002, "文件不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("object", s.key);
            d.put("url", urlOf(s));
            return ok(d);
        }
        Result r = accounts.api(method, path, p);
        return r != null ? r : content.api(method, path, p);
    }

    /** An int parameter; absent, empty or not a number gives 0. */
    static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A text parameter; absent gives "". */
    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    /** The page the app asks for (page from 1, page_size; 10 when absent). */
    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = num(p, "page_size") > 0 ? num(p, "page_size") : 10;
        int from = (Math.max(num(p, "page"), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A list answer: "" when empty, as the app's screens test for. */
    static Result list(List<?> items) {
        return ok(items.isEmpty() ? "" : items);
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static MockResponse send(RecordedRequest ex, MockResponse response, int status, String type, byte[] body) {
        response.setResponseCode(status);
        if (type != null) {
            response.setHeader("Content-Type", type);
        }
        boolean none = body == null || body.length == 0 || ex.getMethod().equals("HEAD");
        return none ? response : response.setBody(new Buffer().write(body));
    }

    // ---------------------------------------------------------------- object storage

    /** The URL a stored object is served at (GET on this server). */
    String urlOf(Stored s) {
        StringBuilder url = new StringBuilder(base);
        try {
            for (String segment : s.key.split("/", -1)) {
                url.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20")).append('/');
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return url.substring(0, url.length() - 1);
    }

    /** The stored object with this key, or null. */
    Stored findObject(String key) {
        synchronized (objects) {
            return objects.get(key);
        }
    }

    /** An object key the app sends (image, cover, video, avatar) as the URL it is served at; other values as sent. */
    String resolve(String keyOrUrl) {
        if (keyOrUrl == null) {
            return "";
        }
        Stored s = findObject(keyOrUrl);
        return s == null ? keyOrUrl : urlOf(s);
    }

    /**
     * Objects live in one namespace, by object key. The OSS SDK 2.9.5 sends PUT {endpoint}//{object} for an IP endpoint
     * (and for any host that resolves, under Robolectric), with the Host header set to ClientConfiguration's
     * ipWithHeader (the bucket's host; without it the SDK fails on a null Host before sending), and PUT {endpoint}/{object}
     * for other hosts. The Host the uploader addressed stands for the bucket (${bucket} of the callback).
     */
    private MockResponse storage(RecordedRequest ex, String method, String path) throws IOException {
        MockResponse res = new MockResponse().setHeader("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        String key = path.replaceFirst("^/+", "");
        if (key.isEmpty()) {
            return ossError(ex, res, 400, "InvalidObjectName", "no object in " + path);
        }
        if (method.equals("GET") || method.equals("HEAD")) {
            Stored s;
            synchronized (objects) {
                s = objects.get(key);
            }
            if (s == null) {
                return ossError(ex, res, 404, "NoSuchKey", "The specified key does not exist.");
            }
            res.setHeader("ETag", "\"" + s.etag + "\"");
            return send(ex, res, 200, s.mimeType, s.bytes);
        }
        if (!method.equals("PUT")) {
            return ossError(ex, res, 405, "MethodNotAllowed", method);
        }
        Long expiration = stsTokens.get(String.valueOf(ex.getHeader("x-oss-security-token")));
        if (expiration == null || expiration < now()) {
            return ossError(ex, res, 403, "InvalidAccessKeyId", "The security token is not valid.");
        }
        Stored s = new Stored();
        s.bucket = String.valueOf(ex.getHeader("Host"));
        s.key = key;
        s.bytes = ex.getBody().readByteArray();
        String type = ex.getHeader("Content-Type");
        s.mimeType = type == null ? "application/octet-stream" : type;
        s.etag = md5(s.bytes);
        readImageInfo(s);
        synchronized (objects) {
            objects.put(key, s);
        }
        log("stored " + key + " (" + s.bytes.length + " bytes, host " + s.bucket + ")");
        res.setHeader("ETag", "\"" + s.etag + "\"");
        String callback = ex.getHeader("x-oss-callback");
        if (callback == null) {
            return send(ex, res, 200, null, null);
        }
        // The storage service posts the callback body to callbackUrl and hands its answer back to the uploader.
        JsonObject cb = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
        String body = cb.has("callbackBody") ? cb.get("callbackBody").getAsString() : "";
        Map<String, String> vars = new HashMap<>();
        vars.put("bucket", s.bucket);
        vars.put("object", key);
        vars.put("etag", s.etag);
        vars.put("size", String.valueOf(s.bytes.length));
        vars.put("mimeType", s.mimeType);
        vars.put("imageInfo.height", s.height > 0 ? String.valueOf(s.height) : "");
        vars.put("imageInfo.width", s.width > 0 ? String.valueOf(s.width) : "");
        vars.put("imageInfo.format", s.format);
        for (Map.Entry<String, String> v : vars.entrySet()) {
            body = body.replace("${" + v.getKey() + "}", URLEncoder.encode(v.getValue(), "UTF-8"));
        }
        String bodyType = cb.has("callbackBodyType") ? cb.get("callbackBodyType").getAsString() : "application/x-www-form-urlencoded";
        URL url = new URL(cb.get("callbackUrl").getAsString());
        if (!url.getHost().equals("127.0.0.1") && !url.getHost().equals("localhost")) {
            return ossError(ex, res, 203, "CallbackFailed", "callbackUrl is not on this machine");
        }
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", bodyType);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        if (c.getResponseCode() != 200) {
            return ossError(ex, res, 203, "CallbackFailed", "callback answered " + c.getResponseCode());
        }
        return send(ex, res, 200, "application/json", readAll(c.getInputStream()));
    }

    private static MockResponse ossError(RecordedRequest ex, MockResponse res, int status, String code, String message) {
        String id = res.getHeaders().get("x-oss-request-id");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return send(ex, res, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readImageInfo(Stored s) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(s.bytes))) {
            Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers != null && readers.hasNext()) {
                ImageReader reader = readers.next();
                reader.setInput(in);
                s.width = reader.getWidth(0);
                s.height = reader.getHeight(0);
                s.format = reader.getFormatName().toLowerCase();
                reader.dispose();
            }
        } catch (IOException | RuntimeException e) {
            s.width = s.height = 0;
        }
    }
}
