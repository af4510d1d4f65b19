// Stand-in for the app's own server (http://app.example/), the eldatia wall server
// (/integralWall/...) and the JY task server (/func/task), run on this machine: the JVM proxy
// properties (http.proxyHost, http.proxyPort) point the app's fixed host at it, the system
// properties eldatia.wall.server and jy.server the SDKs'. It answers from what it is sent and
// from its own data: the version it reports, the files it serves (with Range), the accounts,
// points per uid and task states it keeps, the JY tasks of jy_tasks.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer implements HttpHandler {

    /** A request as the server received it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> form;

        Request(String method, String path, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.form = form;
        }
    }

    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    public final List<Request> requests = new CopyOnWriteArrayList<Request>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    public volatile int versionCode = 2;
    public volatile String versionFile = "koudaizhuan.apk";
    private final Map<String, Integer> uids = new HashMap<String, Integer>();
    private HttpServer http;

    public StandInServer() {
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
        files.put("koudaizhuan.apk", apk);
        java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(shot, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put("shot.png", png.toByteArray());
    }

    /** Starts on a free local port and returns it. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The requests made to a path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<Request>();
        for (Request r : requests) if (r.path.equals(path)) found.add(r);
        return found;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = readAll(ex.getRequestBody());
        if (path.startsWith("/integralWall/")) {
            wall(ex, path, body);
            return;
        }
        Map<String, String> form = parseForm(body);
        if (ex.getRequestURI().getRawQuery() != null) form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
        requests.add(new Request(ex.getRequestMethod(), path, form));
        if (path.startsWith("/files/")) {
            serveFile(ex, path.substring("/files/".length()));
        } else if (path.equals("/device/info")) {
            boolean signed = md5(form.get("device_id") + SIGN_SALT).equals(form.get("sign"));
            send(ex, 200, "{\"code\":" + (signed ? 0 : 1) + ",\"device_id\":\"" + form.get("device_id") + "\"}");
        } else if (path.equals("/func/task")) {
            jyTask(ex, form);
        } else if (path.equals("/version")) {
            send(ex, 200, "{\"version_code\":" + versionCode + ",\"url\":\"http://app.example/files/" + versionFile + "\"}");
        } else if (path.equals("/user/login") || path.equals("/user/login_old")) {
            if (!md5(form.get("device_id") + SIGN_SALT).equals(form.get("sign"))) {
                send(ex, 200, "{\"code\":1,\"msg\":\"bad sign\"}");
                return;
            }
            String account = path.equals("/user/login") ? form.get("platform") + ":" + form.get("openid") : "device:" + form.get("device_id");
            send(ex, 200, "{\"code\":0,\"uid\":" + uid(account) + ",\"account\":\"" + account + "\"}");
        } else {
            send(ex, 404, "{\"code\":404}");
        }
    }

    public volatile int wallVersion = 2;
    public final java.util.Set<String> blockedPackages = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
    /** When set, the wall's next answer is this text (a broken server). */
    public volatile String brokenAnswer;
    private final Map<String, int[]> points = new HashMap<String, int[]>();
    public final Map<String, String> taskStates = new ConcurrentHashMap<String, String>();

    private synchronized void wall(HttpExchange ex, String path, String body) throws IOException {
        JSONObject req;
        JSONObject data = new JSONObject();
        int isSucess = 0;
        try {
            req = new JSONObject(body);
            Map<String, String> fields = new LinkedHashMap<String, String>();
            for (java.util.Iterator<String> it = req.keys(); it.hasNext(); ) {
                String k = it.next();
                fields.put(k, req.getString(k));
            }
            requests.add(new Request("POST", path, fields));
            if (brokenAnswer != null) {
                send(ex, 200, brokenAnswer);
                brokenAnswer = null;
                return;
            }
            String uid = req.optString("uid");
            int[] p = points.get(uid);
            if (p == null) points.put(uid, p = new int[2]);
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.equals("init.shtml")) {
                boolean known = req.optString("clientId").length() > 0 && !blockedPackages.contains(req.optString("packageName"));
                int update = wallVersion > req.optInt("versionCode") ? 1 : 0;
                data.put("valid", known ? 1 : 2).put("isUpdateVersion", update).put("isUpdate", update)
                        .put("appVision", wallVersion + ".0").put("filePath", "/files/wall.apk")
                        .put("isReceiveState", 1).put("isShowPoints", 1).put("state", 0);
            } else if (name.equals("queryPoints.shtml") || name.equals("increasePoints.shtml") || name.equals("deductPoints.shtml")) {
                if (name.equals("increasePoints.shtml")) p[0] += Integer.parseInt(req.getString("type"));
                if (name.equals("deductPoints.shtml")) {
                    if (p[0] - p[1] <= 0) {
                        send(ex, 200, new JSONObject().put("isSucess", 1).put("responseData",
                                new JSONObject().put("errType", 50).put("errMessage", "没有可兑换的积分")).toString());
                        return;
                    }
                    p[1] = p[0];
                }
                putPoints(data, p);
            } else if (name.equals("downloadStart.shtml") || name.equals("downloadFinish.shtml")) {
                String state = name.equals("downloadStart.shtml") ? "started" : "finished";
                taskStates.put(req.getString("taskNo"), state);
                data.put("taskNo", req.getString("taskNo")).put("state", state);
            } else if (name.equals("install.shtml")) {
                isSucess = "finished".equals(taskStates.get(req.getString("content"))) ? 0 : 1;
            } else if (name.equals("monitoring.shtml")) {
                int type = Integer.parseInt(req.getString("type"));
                data.put("isDelete", type == 2 ? 1 : 0).put("taskIsFinish", type == 1 ? 1 : 0);
                if (type == 1) {
                    p[0] += 10;
                    data.put("pointJsonString", putPoints(new JSONObject(), p).toString());
                    data.put("showNoticeJsonString", new JSONObject().put("taskName", "在线任务")
                            .put("taskNo", req.getString("key")).put("taskPoint", "10").put("pointUnit", "金币").toString());
                }
            } else {
                send(ex, 404, "{}");
                return;
            }
            send(ex, 200, new JSONObject().put("isSucess", isSucess).put("responseData", data).toString());
        } catch (JSONException e) {
            requests.add(new Request("POST", path, new HashMap<String, String>()));
            send(ex, 200, "not json: " + e.getMessage());
        }
    }

    private static JSONObject putPoints(JSONObject data, int[] p) throws JSONException {
        return data.put("totalPoints", p[0]).put("costPoints", p[1]).put("remainingPoints", p[0] - p[1]).put("pointUnit", "金币");
    }

    private void jyTask(HttpExchange ex, Map<String, String> form) throws IOException {
        String sign = md5(form.get("softId") + "|" + form.get("type") + "|" + form.get("deviceId") + "|" + form.get("package") + "|" + form.get("time"));
        if (!sign.equals(form.get("sign"))) {
            send(ex, 200, "{\"code\":1,\"msg\":\"bad sign\"}");
            return;
        }
        String type = form.get("type");
        if (!type.equals("1") && !type.equals("2")) {
            send(ex, 200, "{\"code\":0}"); // a report: recorded in requests
            return;
        }
        try {
            JSONObject tasks = new JSONObject(readAll(getClass().getResourceAsStream("/standin/jy_tasks.json")));
            JSONObject task = tasks.optJSONObject(form.get("softId"));
            if (task == null) {
                send(ex, 200, "{\"code\":2,\"dataList\":[]}");
                return;
            }
            String here = "http://" + ex.getRequestHeaders().getFirst("Host");
            for (String k : new String[] {"downloadUrl", "image1", "image2"}) task.put(k, here + task.getString(k));
            send(ex, 200, new JSONObject().put("code", 0).put("dataList", new org.json.JSONArray().put(task)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private synchronized int uid(String account) {
        Integer uid = uids.get(account);
        if (uid == null) uids.put(account, uid = 1000 + uids.size());
        return uid;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null) {
            send(ex, 404, "not found");
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from >= data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
        OutputStream out = ex.getResponseBody();
        out.write(data, from, data.length - from);
        out.close();
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
