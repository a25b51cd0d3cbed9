/* Stand-in for the app's REST backend (stubs/, not the real service): a loopback HTTP server on the JDK's com.sun.net.httpserver and fastjson, state in memory, seeded from stubs/server/seed.json. */
package smellserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

/**
 * The app's server contract as the app reads it: every answer is HTTP 200 with {code, message,
 * data}; code 401 for a missing or unknown token; the token goes in the Authorization header both
 * ways. Paths are matched with repeated slashes collapsed. Seed strings starting with "@/" point
 * at this server (generated images under img/, event pages under h5/, uploads under files/).
 */
public class SmellServer {

    /** A request: query and form (or multipart) params, uploaded files, the caller and its position. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Object[]> files = new ArrayList<>();
        HttpExchange ex;
        JSONObject me;
        double lat, lng;

        boolean has(String k) {
            return p.containsKey(k);
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (Exception e) {
                return 0;
            }
        }

        long l(String k) {
            try {
                return Long.parseLong(s(k));
            } catch (Exception e) {
                return (long) d(k);
            }
        }

        int i(String k) {
            return (int) l(k);
        }

        boolean b(String k) {
            return "true".equals(s(k)) || "1".equals(s(k));
        }
    }

    /** An answer whose code is not 200. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface H {
        Object run(Req r) throws Exception;
    }

    private static final long DAY = 86400000L;
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Object[]> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random rnd = new Random();
    private final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private long nextId = 100000;
    private HttpServer http;
    private String base;
    /** While set, every request fails with HTTP 503, as a service that is down (tests of the app's error paths). */
    public volatile boolean down;

    /** Starts on 127.0.0.1:port (0 picks a free port) with the seed file named by smell.seed. */
    public static SmellServer start(int port) throws Exception {
        return start(port, System.getProperty("smell.seed", "stubs/server/seed.json"));
    }

    public static SmellServer start(int port, String seed) throws Exception {
        SmellServer s = new SmellServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        s.load(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8), false);
        s.routes();
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    /** Args: [port] [seed file]. Prints the base URL to give the app as smell.http.url. */
    public static void main(String[] a) throws Exception {
        SmellServer s = a.length > 1 ? start(Integer.parseInt(a[0]), a[1]) : start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println("Smell server on " + s.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return base;
    }

    /** The last SMS code sent to phone (also printed to stdout), for tests; null if none is pending. */
    public synchronized String smsCode(String phone) {
        Object[] c = sms.get(phone);
        return c == null ? null : (String) c[0];
    }

    /** Copies of a table's rows, for tests that check what the app stored. */
    public synchronized List<JSONObject> rows(String table) {
        return s(table).map(SmellServer::copy).collect(Collectors.toList());
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds the tables of more seed data ahead of the rows held (a test's own data). */
    public synchronized void seed(String more) {
        load(more, true);
    }

    /** Loads every table of the seed, first or last in each table; "days" (ago) becomes a "time" in ms. */
    private void load(String seed, boolean first) {
        JSONObject o = JSON.parseObject(seed.replace("@/", base));
        long now = System.currentTimeMillis();
        for (String k : o.keySet()) {
            int at = first ? 0 : t(k).size();
            for (Object x : o.getJSONArray(k)) {
                JSONObject row = (JSONObject) x;
                row.put("time", now - (long) (row.getDoubleValue("days") * DAY));
                t(k).add(at++, row);
            }
        }
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) {
        if (down) {
            send(ex, 503, "text/plain", new byte[0]);
            return;
        }
        int status = 200;
        JSONObject out = new JSONObject();
        try {
            // "//a/b" parses as authority "a", so the path is taken from the raw request target.
            String path = ex.getRequestURI().getRawSchemeSpecificPart().replaceAll("\\?.*", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
            if (path.matches("(files|img|h5)/.*")) {
                serve(ex, path);
                return;
            }
            Req r = new Req();
            r.ex = ex;
            form(r.p, ex.getRequestURI().getRawQuery());
            body(ex, r);
            H h = routes.get(path);
            synchronized (this) {
                try {
                    if (h == null) {
                        status = 404;
                        throw new Fail(404, "没有这个接口: " + path);
                    }
                    if (!open.contains(path)) {
                        Long uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
                        r.me = uid == null ? null : user(uid);
                        if (r.me == null) throw new Fail(401, "请先登录");
                    }
                    where(r);
                    out.put("data", h.run(r));
                    out.put("code", 200);
                    out.put("message", "success");
                } catch (Fail f) {
                    out.put("code", f.code);
                    out.put("message", f.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out.put("code", 500);
            out.put("message", String.valueOf(e));
        }
        send(ex, status, "application/json;charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The caller's position: lat with lng (or lon) when sent, else the last one it sent. */
    private void where(Req r) {
        double la = r.d("lat"), lo = r.has("lng") ? r.d("lng") : r.d("lon");
        if (r.me != null && la != 0 && lo != 0) {
            r.me.put("lat", la);
            r.me.put("lng", lo);
        }
        r.lat = la != 0 ? la : r.me != null && r.me.containsKey("lat") ? r.me.getDoubleValue("lat") : 30.2741;
        r.lng = lo != 0 ? lo : r.me != null && r.me.containsKey("lng") ? r.me.getDoubleValue("lng") : 120.1551;
    }

    private static void form(Map<String, String> p, String q) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    /** Form bodies go to the params; multipart parts with a filename go to the files. */
    private static void body(HttpExchange ex, Req r) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String all = new String(bo.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!ct.startsWith("multipart/")) {
            form(r.p, new String(bo.toByteArray(), StandardCharsets.UTF_8));
            return;
        }
        String b = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : all.split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?").matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            byte[] v = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) != null) r.files.add(new Object[]{m.group(2), v});
            else r.p.put(m.group(1), new String(v, StandardCharsets.UTF_8));
        }
    }

    /** Uploaded files, generated images and event pages. */
    private void serve(HttpExchange ex, String path) throws Exception {
        String name = path.substring(path.indexOf('/') + 1);
        byte[] b = null;
        JSONObject e = null;
        synchronized (this) {
            if (path.startsWith("files/")) b = files.get(name);
            if (path.startsWith("h5/")) e = first("events", x -> name.equals(x.getString("officialEventsId")));
        }
        if (path.startsWith("img/")) {
            b = image(name);
        } else if (e != null) {
            b = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + e.getString("officialEventsName")
                    + "</title></head><body><h1>" + e.getString("officialEventsName") + "</h1><img src=\"" + e.getString("imgs")
                    + "\" width=\"100%\"></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        String type = path.startsWith("h5/") ? "text/html;charset=utf-8" : URLConnection.guessContentTypeFromName(name);
        send(ex, b == null ? 404 : 200, type == null ? "application/octet-stream" : type, b == null ? new byte[0] : b);
    }

    /** A plain picture whose colours follow the name, for seeded image URLs. */
    private static byte[] image(String name) throws Exception {
        BufferedImage im = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        int h = name.hashCode();
        g.setColor(Color.getHSBColor((h & 255) / 255f, .35f, .95f));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.getHSBColor(((h >> 8) & 255) / 255f, .55f, .8f));
        g.fillOval(50, 50, 140, 140);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- state helpers

    private List<JSONObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private Stream<JSONObject> s(String table) {
        return t(table).stream();
    }

    private JSONObject first(String table, Predicate<JSONObject> f) {
        return s(table).filter(f).findFirst().orElse(null);
    }

    private long count(String table, Predicate<JSONObject> f) {
        return s(table).filter(f).count();
    }

    private static Predicate<JSONObject> eq(String k, long v) {
        return x -> x.getLongValue(k) == v;
    }

    /** The row whose key k is v; fails when there is none. */
    private JSONObject get(String table, String k, long v) {
        JSONObject o = first(table, eq(k, v));
        if (o == null) throw new Fail(500, "数据不存在");
        return o;
    }

    /** Adds a row with a new id under idKey, the given pairs and the time. */
    private JSONObject add(String table, String idKey, Object... kv) {
        JSONObject o = new JSONObject();
        o.put(idKey, nextId++);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        o.put("time", System.currentTimeMillis());
        t(table).add(o);
        return o;
    }

    private JSONObject user(long id) {
        return first("users", eq("userId", id));
    }

    private static long id(JSONObject o, String k) {
        return o.getLongValue(k);
    }

    private static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    private String time(JSONObject o) {
        return fmt.format(new Date(o.getLongValue("time")));
    }

    private static <T> List<T> sorted(Stream<T> s, Comparator<T> c) {
        return s.sorted(c).collect(Collectors.toList());
    }

    private static Comparator<JSONObject> newest() {
        return Comparator.comparingLong((JSONObject x) -> x.getLongValue("time")).reversed();
    }

    private static boolean like(String text, String key) {
        return text != null && text.toLowerCase().contains(key.toLowerCase());
    }

    /** Great-circle distance in whole metres. */
    private static int dist(double la1, double lo1, double la2, double lo2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((la2 - la1) * r / 2), 2)
                + Math.cos(la1 * r) * Math.cos(la2 * r) * Math.pow(Math.sin((lo2 - lo1) * r / 2), 2);
        return (int) Math.round(12742000 * Math.asin(Math.sqrt(a)));
    }

    private static int dist(Req r, JSONObject o, String la, String lo) {
        return dist(r.lat, r.lng, o.getDoubleValue(la), o.getDoubleValue(lo));
    }

    /** One page of rows, mapped: {list, hasNextPage, total}; the page comes from pn or current. */
    private static JSONObject page(Req r, List<JSONObject> all, Function<JSONObject, Object> fn) {
        int size = r.i("pageSize") > 0 ? r.i("pageSize") : 10, n = Math.max(1, r.has("pn") ? r.i("pn") : r.i("current"));
        int from = Math.min(all.size(), (n - 1) * size), to = Math.min(all.size(), from + size);
        JSONObject o = new JSONObject();
        o.put("list", all.subList(from, to).stream().map(fn).collect(Collectors.toList()));
        o.put("hasNextPage", to < all.size());
        o.put("total", all.size());
        return o;
    }

    private static String hash(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x));
        return b.toString();
    }

    private static JSONObject copy(JSONObject o) {
        return new JSONObject(new HashMap<>(o));
    }

    /** The ids in a JSON array (or a comma list). */
    private static Set<Long> ids(String json) {
        return arr(json).stream().map(x -> Long.parseLong(String.valueOf(x).trim())).collect(Collectors.toSet());
    }

    private static JSONArray arr(String json) {
        try {
            JSONArray a = JSON.parseArray(json);
            return a == null ? new JSONArray() : a;
        } catch (Exception e) {
            JSONArray a = new JSONArray();
            for (String x : json.replaceAll("[\\[\\]\" ]", "").split(",")) if (!x.isEmpty()) a.add(x);
            return a;
        }
    }

    // ---------------------------------------------------------------- accounts

    /** Checks the SMS code last sent to phoneNumber (10 minutes) and uses it up. */
    private String code(Req r) {
        String ph = r.s("phoneNumber");
        Object[] c = sms.get(ph);
        if (c == null || !c[0].equals(r.s("code")) || System.currentTimeMillis() - (Long) c[1] > 600000) throw fail("验证码错误");
        sms.remove(ph);
        return ph;
    }

    private JSONObject byPhone(String ph) {
        return first("users", x -> ph.equals(x.getString("phoneNumber")));
    }

    private JSONObject newUser(String key, String val, String name) {
        return add("users", "userId", key, val, "nickName", name, "headPortrait", "", "sex", 0, "birthdayTime", 0, "location", "");
    }

    /** Issues a token in the Authorization response header. */
    private Object login(Req r, JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(u, "userId"));
        r.ex.getResponseHeaders().set("Authorization", token);
        return info(u);
    }

    /** The user of a WeChat code or QQ openId, made on first use: offline the code is the identity. */
    private JSONObject social(String key, String val, String name) {
        if (val.isEmpty()) throw fail("授权失败");
        JSONObject u = first("users", x -> val.equals(x.getString(key)));
        return u != null ? u : newUser(key, val, name + val.substring(Math.max(0, val.length() - 4)));
    }

    private void bindSocial(Req r, String key, String val) {
        JSONObject u = first("users", x -> val.equals(x.getString(key)));
        if (u != null && u != r.me) throw fail("该账号已绑定其他用户");
        r.me.put(key, val);
    }

    private void setPhone(Req r, String ph) {
        JSONObject u = byPhone(ph);
        if (u != null && u != r.me) throw fail("该手机号已被绑定");
        r.me.put("phoneNumber", ph);
    }

    private static JSONObject info(JSONObject u) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"userId", "nickName", "headPortrait", "sex", "birthdayTime", "location", "phoneNumber"}) o.put(k, u.get(k));
        return o;
    }

    // ---------------------------------------------------------------- views

    private boolean follows(long a, long b) {
        return count("follows", x -> id(x, "userId") == a && id(x, "followId") == b) > 0;
    }

    private boolean shielded(Req r, long uid) {
        return count("shields", x -> id(x, "userId") == id(r.me, "userId") && id(x, "beUserId") == uid) > 0;
    }

    private boolean praised(long uid, long target, int type) {
        return count("praises", x -> id(x, "userId") == uid && id(x, "grassId") == target && x.getIntValue("type") == type) > 0;
    }

    private long praises(long target, int type) {
        return count("praises", x -> id(x, "grassId") == target && x.getIntValue("type") == type);
    }

    private JSONObject store(long id) {
        return get("stores", "storeId", id);
    }

    private static String img(JSONObject o, String k) {
        JSONArray a = o.getJSONArray(k);
        return a == null || a.isEmpty() ? "" : a.getString(0);
    }

    /** A product as GoodInfoBean. */
    private JSONObject good(Req r, JSONObject p) {
        JSONObject s = store(id(p, "storeId")), o = new JSONObject();
        o.put("productId", p.get("productId"));
        o.put("storeId", p.get("storeId"));
        o.put("name", p.get("productName"));
        o.put("image", img(p, "productImgList"));
        o.put("price", p.get("price"));
        o.put("shopName", s.get("storeName"));
        o.put("distance", dist(r, s, "lat", "lng"));
        o.put("lat", s.get("lat"));
        o.put("lng", s.get("lng"));
        return o;
    }

    /** A product as WTBGoodBean (goods attached to a post). */
    private JSONObject wtb(Req r, JSONObject p) {
        JSONObject o = good(r, p);
        o.put("goodsDetailsId", p.get("productId"));
        o.put("title", p.get("productName"));
        return o;
    }

    private long trafficNum(long storeId) {
        return count("traffic", eq("storeId", storeId));
    }

    /** The platform level-1 id of a product. */
    private long one(JSONObject p) {
        for (JSONObject c : t("classes"))
            for (Object two : c.getJSONArray("zyClassificationTowList"))
                for (Object three : ((JSONObject) two).getJSONArray("zyClassificationThrees"))
                    if (id((JSONObject) three, "classificationThreeId") == id(p, "three")) return id(c, "classificationOneid");
        return 0;
    }

    /** The store classification (level 1) that holds a product's store child classification. */
    private long storeOne(JSONObject p) {
        JSONObject c = first("storeClass", x -> x.getJSONArray("children").stream().anyMatch(k -> id((JSONObject) k, "id") == id(p, "sc")));
        return c == null ? 0 : id(c, "id");
    }

    /** Sorts goods: by 2 sales, 3 price (order 1 ascending, 2 descending), 4 new; else as seeded. */
    private static List<JSONObject> order(Stream<JSONObject> s, int by, int order) {
        Comparator<JSONObject> c = by == 2 ? Comparator.comparingLong((JSONObject x) -> -x.getLongValue("sales"))
                : by == 3 ? Comparator.comparingDouble((JSONObject x) -> x.getDoubleValue("price") * (order == 2 ? -1 : 1))
                : by == 4 ? newest() : Comparator.comparingLong((JSONObject x) -> 0);
        return sorted(s, c);
    }

    private Stream<JSONObject> goods(long storeId) {
        return s("products").filter(eq("storeId", storeId));
    }

    private List<JSONObject> published() {
        return sorted(s("grass").filter(x -> x.getIntValue("status") == 1), newest());
    }

    /** A post as WantToBuyBean / SmellWantToBuyBean / DraftBean, seen by the caller. */
    private JSONObject post(Req r, JSONObject g) {
        long gid = id(g, "grassId"), me = id(r.me, "userId");
        JSONObject u = user(id(g, "userId")), o = new JSONObject();
        o.put("grassId", gid);
        o.put("userId", g.get("userId"));
        o.put("type", g.get("type"));
        o.put("nickName", u.get("nickName"));
        o.put("headPortrait", u.get("headPortrait"));
        String tm = time(g), im = img(g, "imgUrls");
        o.put("wantToBuyTime", tm);
        o.put("createTime", tm);
        o.put("time", tm);
        o.put("imgUrl", im);
        o.put("image", im);
        o.put("title", g.get("thetitle"));
        o.put("lable", g.get("label"));
        o.put("lat", g.get("latitude"));
        o.put("lng", g.get("longitude"));
        o.put("lon", g.get("longitude"));
        o.put("distance", dist(r, g, "latitude", "longitude"));
        boolean liked = count("subs", x -> id(x, "grassId") == gid && id(x, "userId") == me) > 0;
        o.put("groupingSubclass", liked);
        o.put("collection", liked);
        o.put("follow", follows(me, id(g, "userId")));
        o.put("isPraise", praised(me, gid, 1));
        o.put("likeCount", count("subs", eq("grassId", gid)));
        o.put("praiseNum", praises(gid, 1));
        o.put("commentsCount", count("comments", eq("grassId", gid)));
        return o;
    }

    /** A user as OtherUserBean, seen by the caller. */
    private JSONObject other(Req r, JSONObject u) {
        long id = id(u, "userId"), me = id(r.me, "userId");
        JSONObject o = new JSONObject();
        o.put("userId", id);
        o.put("nickName", u.get("nickName"));
        o.put("headPortrait", u.get("headPortrait"));
        o.put("grassCount", count("grass", x -> id(x, "userId") == id && x.getIntValue("status") == 1));
        o.put("fenCount", count("follows", eq("followId", id)));
        o.put("follow", follows(me, id));
        o.put("otherIsFollow", follows(id, me));
        return o;
    }

    /** Counts on a user's page. */
    private JSONObject counts(long uid) {
        JSONObject o = new JSONObject();
        o.put("focusOnCount", count("follows", eq("userId", uid)));
        o.put("fensCount", count("follows", eq("followId", uid)));
        o.put("likeCount", count("subs", x -> id(get("grass", "grassId", id(x, "grassId")), "userId") == uid));
        o.put("allGrassCount", count("grass", x -> id(x, "userId") == uid && x.getIntValue("status") == 1));
        o.put("grassdraftCount", count("grass", x -> id(x, "userId") == uid && x.getIntValue("status") == 0));
        return o;
    }

    /** A comment as CommentBean, with its replies as ReplyCommentBean. */
    private JSONObject comment(Req r, JSONObject c) {
        long cid = id(c, "grassCommentsId");
        JSONObject o = new JSONObject(), u = user(id(c, "userId"));
        o.put("grassCommentsId", cid);
        o.put("userId", c.get("userId"));
        o.put("headPortrait", u.get("headPortrait"));
        o.put("loginName", u.get("nickName"));
        o.put("content", c.get("content"));
        o.put("createTime", time(c));
        o.put("grassPraiseId", praised(id(r.me, "userId"), cid, 2));
        o.put("praiseNum", praises(cid, 2));
        o.put("praiseFlooVOList", s("comments").filter(eq("superiorId", cid)).map(x -> {
            JSONObject y = new JSONObject(), a = user(id(x, "userId")), be = user(id(x, "beUserId"));
            y.put("userId", x.get("userId"));
            y.put("beUserId", x.get("beUserId"));
            y.put("headPortrait", a.get("headPortrait"));
            y.put("loginName", a.get("nickName"));
            y.put("content", x.get("content"));
            y.put("time", time(x));
            y.put("type", x.get("type"));
            y.put("beUserName", be == null ? "" : be.get("nickName"));
            return y;
        }).collect(Collectors.toList()));
        return o;
    }

    /** A like-group as UserCollectionBean. */
    private JSONObject group(JSONObject g) {
        JSONObject o = new JSONObject();
        o.put("groupingId", g.get("groupingId"));
        o.put("title", g.get("title"));
        o.put("open", "0".equals(g.getString("status")));
        List<JSONObject> items = sorted(s("subs").filter(eq("groupingId", id(g, "groupingId"))), newest()).stream().map(x -> {
            JSONObject y = copy(x);
            y.put("imgUrl", img(get("grass", "grassId", id(x, "grassId")), "imgUrls"));
            return y;
        }).collect(Collectors.toList());
        o.put("countSize", items.size());
        o.put("zyGroupingSubclasses", items);
        return o;
    }

    /** Someone's action on one of my posts, as CommentRetransmissionBean / ThumbsUpCollectionBean. */
    private JSONObject notice(JSONObject x, String text) {
        JSONObject g = get("grass", "grassId", id(x, "grassId")), u = user(id(x, "userId")), o = new JSONObject();
        o.put("grassId", g.get("grassId"));
        o.put("userId", u.get("userId"));
        o.put("userImage", u.get("headPortrait"));
        o.put("userNickName", u.get("nickName"));
        o.put("image", img(g, "imgUrls"));
        o.put("time", time(x));
        o.put("operationContent", text);
        o.put("content", g.get("content"));
        o.put("title", g.get("thetitle"));
        return o;
    }

    /** Whether row x is someone else's action on one of the caller's posts. */
    private boolean onMine(Req r, JSONObject x) {
        JSONObject g = first("grass", eq("grassId", id(x, "grassId")));
        return g != null && id(g, "userId") == id(r.me, "userId") && id(x, "userId") != id(r.me, "userId");
    }

    /** Stores the post fields that addGrass, releaseGrass and updateGrass send. */
    private JSONObject fill(Req r, JSONObject g) {
        for (String k : new String[]{"thetitle", "content", "label", "location"}) g.put(k, r.s(k));
        g.put("longitude", r.d("longitude"));
        g.put("latitude", r.d("latitude"));
        g.put("type", r.i("type"));
        g.put("imgUrls", arr(r.s("imgUrls")));
        g.put("goods", arr(r.s("grassProductJson")));
        if (!r.s("label").isEmpty()) {
            JSONObject l = first("labels", x -> r.s("label").equals(x.getString("name")));
            if (l == null) l = add("labels", "labelId", "name", r.s("label"), "hotSum", 0);
            l.put("hotSum", l.getIntValue("hotSum") + 1);
        }
        return g;
    }

    private JSONObject myGrass(Req r) {
        JSONObject g = get("grass", "grassId", r.l("grassId"));
        if (id(g, "userId") != id(r.me, "userId")) throw fail("无权操作");
        return g;
    }

    /** Adds or removes the caller's row in a relation table (mark true adds). */
    private void toggle(Req r, boolean mark, String table, String idKey, String k, long v, Object... kv) {
        long me = id(r.me, "userId");
        Predicate<JSONObject> f = x -> {
            for (int i = 0; i < kv.length; i += 2) if (id(x, (String) kv[i]) != ((Number) kv[i + 1]).longValue()) return false;
            return id(x, "userId") == me && id(x, k) == v;
        };
        t(table).removeIf(f);
        if (mark) {
            Object[] all = Arrays.copyOf(kv, kv.length + 4);
            all[kv.length] = "userId";
            all[kv.length + 1] = me;
            all[kv.length + 2] = k;
            all[kv.length + 3] = v;
            add(table, idKey, all);
        }
    }

    // ---------------------------------------------------------------- routes

    private void pub(String path, H h) {
        open.add(path);
        routes.put(path, h);
    }

    private void on(String path, H h) {
        routes.put(path, h);
    }

    private void routes() {
        final String u = "merchants/user/", dp = "dailyPush/", fp = "fishPlus/", dr = "draftBox/", pc = "personalcenter/", tu = "tencentuser/";
        pub("", r -> System.currentTimeMillis());
        pub(u + "smsSend", r -> {
            String c = String.format("%06d", rnd.nextInt(1000000));
            sms.put(r.s("phoneNumber"), new Object[]{c, System.currentTimeMillis()});
            System.out.println("SMS to " + r.s("phoneNumber") + ": code " + c);
            return null;
        });
        pub(u + "register", r -> {
            String ph = code(r);
            JSONObject x = byPhone(ph);
            return login(r, x != null ? x : newUser("phoneNumber", ph, "用户" + ph.substring(Math.max(0, ph.length() - 4))));
        });
        pub(u + "registerByPassword", r -> {
            String ph = code(r);
            JSONObject x = byPhone(ph);
            if (x != null && x.containsKey("password")) throw fail("该手机号已注册");
            (x != null ? x : newUser("phoneNumber", ph, "用户" + ph.substring(Math.max(0, ph.length() - 4)))).put("password", hash(r.s("password")));
            return null;
        });
        pub(u + "changePassword", r -> {
            JSONObject x = byPhone(code(r));
            if (x == null) throw fail("该手机号未注册");
            x.put("password", hash(r.s("password")));
            return null;
        });
        pub(u + "login", r -> {
            String n = r.s("loginName");
            JSONObject x = first("users", y -> n.equals(y.getString("phoneNumber")) || n.equals(y.getString("nickName")));
            if (x == null || !hash(r.s("password")).equals(x.getString("password"))) throw fail("账号或密码错误");
            return login(r, x);
        });
        pub(u + "loginForWechat", r -> login(r, social("wechat", r.s("code"), "微信用户")));
        pub(u + "loginForQQ", r -> login(r, social("qq", r.s("openId"), "QQ用户")));
        on(u + "accountsecurity", r -> {
            JSONObject o = new JSONObject();
            o.put("phoneNumber", r.me.getString("phoneNumber") == null ? "" : r.me.getString("phoneNumber"));
            o.put("flagpassword", r.me.containsKey("password"));
            o.put("flagwechat", r.me.containsKey("wechat"));
            o.put("flagqq", r.me.containsKey("qq"));
            return o;
        });
        on(u + "bindingWechat", r -> {
            bindSocial(r, "wechat", r.s("code"));
            return null;
        });
        on(u + "bindingQQ", r -> {
            bindSocial(r, "qq", r.s("openId"));
            return null;
        });
        on(u + "unbundling", r -> {
            r.me.remove(r.i("type") == 1 ? "wechat" : "qq");
            return null;
        });
        H bindPhone = r -> {
            setPhone(r, code(r));
            return null;
        };
        on(u + "bindingPhone", bindPhone);
        on(u + "phoneNumberInTie", bindPhone);
        on(u + "boundByPhone", r -> {
            if (!code(r).equals(r.me.getString("phoneNumber"))) throw fail("手机号与当前账号不符");
            return null;
        });
        on(u + "setPassword", r -> {
            setPhone(r, code(r));
            r.me.put("password", hash(r.s("password")));
            return null;
        });
        on(u + "getPhone", r -> r.me.getString("phoneNumber") == null ? "" : r.me.getString("phoneNumber"));
        on(u + "changeOriginalPassword", r -> {
            if (!hash(r.s("originPassword")).equals(r.me.getString("password"))) throw fail("原密码错误");
            r.me.put("password", hash(r.s("newPassword")));
            return null;
        });
        on(u + "getUserInfo", r -> info(r.me));
        on(u + "updateUserInfo", r -> {
            for (String k : new String[]{"nickName", "headPortrait", "location"}) if (r.has(k)) r.me.put(k, r.s(k));
            if (r.has("birthdayTime")) r.me.put("birthdayTime", r.l("birthdayTime"));
            // The app sends 1 male / 0 female and reads back 2 male / 1 female.
            if (r.has("sex")) r.me.put("sex", r.i("sex") == 1 ? 2 : 1);
            return null;
        });

        // daily push, stores, goods, classifications
        on(dp + "getOfficialEventsList", r -> page(r, t("events"), x -> x));
        on(dp + "addOfficialEventsBrowseVolume", r -> {
            JSONObject e = get("events", "officialEventsId", r.l("officialEventsId"));
            e.put("browseVolume", e.getIntValue("browseVolume") + 1);
            return null;
        });
        on(dp + "getProductVOList", r -> page(r, sorted(s("products"), Comparator.comparingInt(p -> dist(r, store(id(p, "storeId")), "lat", "lng"))), p -> {
            JSONObject g = good(r, p), o = new JSONObject();
            o.put("productId", g.get("productId"));
            o.put("imageUrl", g.get("image"));
            o.put("title", g.get("name"));
            o.put("price", g.get("price"));
            o.put("distance", g.get("distance"));
            o.put("content", g.get("shopName"));
            return o;
        }));
        on(dp + "getNearbyStore", r -> page(r, sorted(s("stores"), Comparator.comparingInt(x -> dist(r, x, "lat", "lng"))), x -> {
            JSONObject o = new JSONObject();
            o.put("storeId", x.get("storeId"));
            o.put("storeName", x.get("storeName"));
            o.put("headimg", x.get("headImg"));
            o.put("trafficNum", trafficNum(id(x, "storeId")));
            o.put("distance", dist(r, x, "lat", "lng"));
            o.put("storeGoodsImg", goods(id(x, "storeId")).limit(3).map(p -> img(p, "productImgList")).collect(Collectors.toList()));
            return o;
        }));
        on(dp + "getGoodsDatelis", r -> {
            JSONObject p = get("products", "productId", r.l("productId")), st = store(id(p, "storeId")), o = new JSONObject();
            p.put("browse", p.getIntValue("browse") + 1);
            for (String k : new String[]{"productId", "storeId", "productName", "productImgList", "price", "graphicDescription", "productProblemVOS"}) o.put(k, p.get(k));
            if (p.containsKey("attributeList")) {
                o.put("attributeList", JSON.toJSONString(p.get("attributeList")));
                o.put("zyProductSpecs", p.getJSONArray("zyProductSpecs").stream().map(x -> {
                    JSONObject y = copy((JSONObject) x);
                    y.put("productSpecs", JSON.toJSONString(y.get("productSpecs")));
                    return y;
                }).collect(Collectors.toList()));
            }
            o.put("storeName", st.get("storeName"));
            o.put("headImg", st.get("headImg"));
            o.put("storeTrafficNum", trafficNum(id(st, "storeId")));
            o.put("distance", dist(r, st, "lat", "lng"));
            o.put("platformGoodsList", s("products").filter(x -> x != p && id(x, "three") == id(p, "three")).limit(6).map(x -> good(r, x)).collect(Collectors.toList()));
            o.put("storeGoodsVOlist", goods(id(p, "storeId")).filter(x -> x != p).limit(6).map(x -> good(r, x)).collect(Collectors.toList()));
            o.put("follow", count("pcoll", x -> id(x, "userId") == id(r.me, "userId") && id(x, "productId") == id(p, "productId")) > 0);
            return o;
        });
        on("share/getShareProductInfo", r -> {
            JSONObject p = get("products", "productId", r.l("productId")), o = new JSONObject();
            o.put("shareImgUrl", base + "img/code-p" + id(p, "productId") + ".png");
            o.put("imgUrl", img(p, "productImgList"));
            o.put("productName", p.get("productName"));
            return o;
        });
        on("share/getShareStoreeInfo", r -> {
            JSONObject st = store(r.l("storeId")), o = new JSONObject();
            o.put("shareImgUrl", base + "img/code-s" + id(st, "storeId") + ".png");
            o.put("headImg", st.get("headImg"));
            return o;
        });
        on(dp + "updateUserLikeStatus", r -> {
            if (r.i("type") == 1) {
                toggle(r, r.b("follow"), "traffic", "trafficId", "storeId", store(r.l("markId")).getLongValue("storeId"));
            } else {
                JSONObject p = get("products", "productId", r.l("markId"));
                toggle(r, r.b("follow"), "pcoll", "productCollectionId", "productId", id(p, "productId"), "storeId", p.get("storeId"));
            }
            return null;
        });
        on(dp + "getStoreNameAndHeadImg", r -> {
            JSONObject st = store(r.l("storeId")), o = new JSONObject(), tr = first("traffic", x -> id(x, "userId") == id(r.me, "userId") && id(x, "storeId") == id(st, "storeId"));
            o.put("storeName", st.get("storeName"));
            o.put("headimg", st.get("headImg"));
            o.put("trafficId", tr == null ? 0 : tr.get("trafficId"));
            o.put("trafficNum", trafficNum(id(st, "storeId")));
            o.put("distance", dist(r, st, "lat", "lng"));
            return o;
        });
        on(dp + "updateTraffic", r -> {
            toggle(r, r.b("mark"), "traffic", "trafficId", "storeId", store(r.l("storeId")).getLongValue("storeId"));
            return null;
        });
        on(dp + "getZyStoreClassificationOneList", r -> s("storeClass").filter(eq("storeId", r.l("storeId"))).collect(Collectors.toList()));
        on(dp + "getStoreDetailsList", r -> page(r, order(goods(r.l("storeId")), r.i("one"), r.i("tow")), p -> good(r, p)));
        on(dp + "getStoreDetailsWeek", r -> page(r, order(goods(r.l("storeId")).filter(p -> p.getLongValue("time") > System.currentTimeMillis() - 7 * DAY), 4, 0), p -> good(r, p)));
        on(dp + "selectLikeGoodsName", r -> page(r, order(goods(r.l("storeId")).filter(p -> like(p.getString("productName"), r.s("name"))), r.i("one"), r.i("two")), p -> good(r, p)));
        on("classification/getZyClassification", r -> t("classes"));
        on("classification/getClassificationGoods", r -> {
            long m = r.l("markId");
            boolean top = r.i("one") == 1, platform = r.i("types") != 2;
            Predicate<JSONObject> f = p -> platform ? (top ? one(p) : id(p, "three")) == m : (top ? storeOne(p) : id(p, "sc")) == m;
            return page(r, order(s("products").filter(f), r.i("two"), r.i("three")), p -> good(r, p));
        });

        // want-to-buy posts
        on(fp + "getFishPlusGrass", r -> {
            int type = r.i("types");
            long me = id(r.me, "userId");
            Stream<JSONObject> g = published().stream().filter(x -> type == 1 ? follows(me, id(x, "userId")) : !shielded(r, id(x, "userId")));
            return page(r, type == 3 ? sorted(g, Comparator.comparingInt(x -> dist(r, x, "latitude", "longitude"))) : g.collect(Collectors.toList()), x -> post(r, x));
        });
        on(fp + "getStoreGrass", r -> page(r, published().stream().filter(x -> x.getJSONArray("goods").stream()
                .anyMatch(k -> id((JSONObject) k, "storeId") == r.l("storeId"))).collect(Collectors.toList()), x -> post(r, x)));
        on(fp + "getGrassDetailsVO", r -> {
            JSONObject g = get("grass", "grassId", r.l("grassId")), p = post(r, g), a = user(id(g, "userId")), o = new JSONObject();
            o.put("userId", g.get("userId"));
            o.put("headPortrait", a.get("headPortrait"));
            o.put("loginName", a.get("nickName"));
            o.put("isFans", p.get("follow"));
            o.put("thetitle", g.get("thetitle"));
            o.put("content", g.get("content"));
            o.put("grassImgs", g.get("imgUrls"));
            o.put("createTime", p.get("createTime"));
            o.put("groupingSubclass", p.get("groupingSubclass"));
            o.put("grassLikeNum", p.get("likeCount"));
            o.put("praise", p.get("isPraise"));
            o.put("praiseNum", p.get("praiseNum"));
            o.put("forwardingNum", 0);
            o.put("grassGoodsVOList", g.getJSONArray("goods").stream().map(k -> first("products", eq("productId", id((JSONObject) k, "goodsDetailsId"))))
                    .filter(Objects::nonNull).map(x -> good(r, x)).collect(Collectors.toList()));
            o.put("grassCommentsVOList", page(r, sorted(s("comments").filter(x -> id(x, "grassId") == id(g, "grassId") && id(x, "superiorId") == 0), newest()), x -> comment(r, x)));
            return o;
        });
        on(fp + "getGrassCommentsList", r -> page(r, sorted(s("comments").filter(x -> id(x, "grassId") == r.l("grassId") && id(x, "superiorId") == 0), newest()), x -> comment(r, x)));
        on(fp + "addGrassComment", r -> {
            long gid = id(get("grass", "grassId", r.l("grassId")), "grassId"), sup = r.l("superiorId"), be = r.l("beUserId");
            if (r.i("type") != 0 && sup <= 0) {
                // The app sends no parent: a reply goes under the newest comment by, or answered
                // by, the user it addresses.
                JSONObject c = sorted(s("comments").filter(x -> id(x, "grassId") == gid && id(x, "superiorId") == 0 && (id(x, "userId") == be
                        || count("comments", y -> id(y, "superiorId") == id(x, "grassCommentsId") && id(y, "userId") == be) > 0)), newest()).stream().findFirst().orElse(null);
                sup = c == null ? 0 : id(c, "grassCommentsId");
            }
            add("comments", "grassCommentsId", "grassId", gid, "userId", id(r.me, "userId"), "superiorId", sup, "beUserId", be, "type", r.i("type"), "content", r.s("content"));
            return null;
        });
        on(fp + "updateGrassPraise", r -> {
            toggle(r, r.b("mark"), "praises", "praiseId", "grassId", r.l("grassId"), "type", r.i("type"));
            return null;
        });
        on(fp + "getMyLikeGrouping", r -> s("groups").filter(eq("userId", id(r.me, "userId"))).map(g -> {
            JSONObject o = new JSONObject();
            o.put("groupingId", g.get("groupingId"));
            o.put("title", g.get("title"));
            return o;
        }).collect(Collectors.toList()));
        on(fp + "addGrouping", r -> {
            JSONObject g = add("groups", "groupingId", "userId", id(r.me, "userId"), "title", r.s("title"), "status", "0");
            add("subs", "groupingSubclassId", "groupingId", g.get("groupingId"), "grassId", id(get("grass", "grassId", r.l("grassId")), "grassId"), "userId", id(r.me, "userId"));
            return null;
        });
        on(fp + "addGroupingSubclass", r -> {
            JSONObject g = get("groups", "groupingId", r.l("groupingId"));
            long gid = id(get("grass", "grassId", r.l("grassId")), "grassId");
            if (count("subs", x -> id(x, "groupingId") == id(g, "groupingId") && id(x, "grassId") == gid) == 0)
                add("subs", "groupingSubclassId", "groupingId", g.get("groupingId"), "grassId", gid, "userId", id(r.me, "userId"));
            return null;
        });
        on(fp + "deleteGroupingSubclass", r -> t("subs").removeIf(x -> id(x, "userId") == id(r.me, "userId") && id(x, "grassId") == r.l("grassId")));
        on(fp + "fileUplod", r -> {
            JSONArray urls = new JSONArray();
            for (Object[] f : r.files) {
                String n = nextId++ + "-" + String.valueOf(f[0]).replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(n, (byte[]) f[1]);
                urls.add(base + "files/" + n);
            }
            return urls;
        });
        // reports of a post (REPORT_FISH) or a user (REPORT_USER), kept with their reason and images
        on(fp + "report", r -> {
            boolean user = "REPORT_USER".equals(r.s("type"));
            if (user ? user(r.l("markId")) == null : first("grass", eq("grassId", r.l("markId"))) == null) throw fail("举报对象不存在");
            if (r.s("reason").isEmpty()) throw fail("请选择举报原因");
            return add("reports", "reportId", "userId", id(r.me, "userId"), "type", user ? "REPORT_USER" : "REPORT_FISH", "markId", r.l("markId"),
                    "reason", r.s("reason"), "imgUrls", arr(r.s("imgUrls"))).get("reportId");
        });
        on(fp + "addGrass", r -> fill(r, add("grass", "grassId", "userId", id(r.me, "userId"), "status", r.i("status"))).get("grassId"));
        on(fp + "selectGrassByLikeTitle", r -> page(r, published().stream().filter(x -> like(x.getString("thetitle"), r.s("title"))
                || like(x.getString("content"), r.s("title"))).collect(Collectors.toList()), x -> post(r, x)));
        on(fp + "selectUserByUserName", r -> page(r, s("users").filter(x -> like(x.getString("nickName"), r.s("name"))).collect(Collectors.toList()), x -> other(r, x)));

        // drafts, labels, goods to attach
        on(dr + "searchLable", r -> page(r, sorted(s("labels").filter(x -> like(x.getString("name"), r.s("searchValue"))),
                Comparator.comparingInt((JSONObject x) -> -x.getIntValue("hotSum"))), x -> {
            JSONObject o = new JSONObject();
            o.put("name", x.get("name"));
            o.put("hotSum", x.get("hotSum"));
            return o;
        }));
        on(dr + "saveLable", r -> {
            if (first("labels", x -> r.s("lableName").equals(x.getString("name"))) == null) add("labels", "labelId", "name", r.s("lableName"), "hotSum", 0);
            return null;
        });
        on(dr + "searchProduct", r -> page(r, sorted(s("products").filter(p -> like(p.getString("productName"), r.s("searchValue"))),
                Comparator.comparingInt(p -> dist(r, store(id(p, "storeId")), "lat", "lng"))), p -> wtb(r, p)));
        on(dr + "releaseGrass", r -> {
            fill(r, myGrass(r)).put("status", 1);
            return null;
        });
        on(dr + "updateGrass", r -> fill(r, myGrass(r)).get("grassId"));
        on(dr + "queryList", r -> page(r, sorted(s("grass").filter(x -> id(x, "userId") == id(r.me, "userId") && x.getIntValue("status") == 0), newest()), x -> post(r, x)));
        on(dr + "findGrassDetail", r -> {
            JSONObject g = myGrass(r), o = new JSONObject();
            o.put("imgs", g.get("imgUrls"));
            for (String k : new String[]{"thetitle", "content", "longitude", "latitude", "location", "label"}) o.put(k, g.get(k));
            o.put("grassProductVOS", g.getJSONArray("goods").stream().map(k -> first("products", eq("productId", id((JSONObject) k, "goodsDetailsId"))))
                    .filter(Objects::nonNull).map(p -> wtb(r, p)).collect(Collectors.toList()));
            return o;
        });
        on(dr + "deleteGrass", r -> {
            long gid = id(myGrass(r), "grassId");
            for (String k : new String[]{"grass", "subs", "comments", "praises"}) t(k).removeIf(eq("grassId", gid));
            return null;
        });

        // collected goods and followed stores
        on("userCollection/queryList", r -> {
            if (r.d("latitude") != 0) {
                r.lat = r.d("latitude");
                r.lng = r.d("longitude");
            }
            long me = id(r.me, "userId"), cat = r.l("categoryId");
            String q = r.s("queryValue");
            if (r.i("type") == 0) {
                return page(r, sorted(s("pcoll").filter(x -> id(x, "userId") == me).filter(x -> {
                    JSONObject p = get("products", "productId", id(x, "productId"));
                    return (cat == 0 || one(p) == cat) && like(p.getString("productName"), q);
                }), newest()), x -> {
                    JSONObject p = get("products", "productId", id(x, "productId")), o = good(r, p);
                    o.put("productCollectionId", x.get("productCollectionId"));
                    o.put("collectionProductId", p.get("productId"));
                    o.put("productDetailsId", p.get("productId"));
                    o.put("collectionSum", count("pcoll", eq("productId", id(p, "productId"))));
                    return o;
                });
            }
            return page(r, sorted(s("traffic").filter(x -> id(x, "userId") == me).filter(x -> {
                JSONObject st = store(id(x, "storeId"));
                return (cat == 0 || id(st, "classifyId") == cat) && like(st.getString("storeName"), q);
            }), newest()), x -> {
                JSONObject st = store(id(x, "storeId")), o = new JSONObject();
                o.put("trafficId", x.get("trafficId"));
                o.put("storeId", st.get("storeId"));
                o.put("name", st.get("storeName"));
                o.put("storeName", st.get("storeName"));
                o.put("image", st.get("headImg"));
                o.put("headImg", st.get("headImg"));
                o.put("classifyId", st.get("classifyId"));
                o.put("trafficNum", trafficNum(id(st, "storeId")));
                o.put("distance", dist(r, st, "lat", "lng"));
                return o;
            });
        });
        on("userCollection/batchDelete", r -> {
            Set<Long> ids = ids(r.s("jsonStr"));
            long me = id(r.me, "userId");
            return r.i("type") == 1 ? t("pcoll").removeIf(x -> id(x, "userId") == me && ids.contains(id(x, "productCollectionId")))
                    : t("traffic").removeIf(x -> id(x, "userId") == me && ids.contains(id(x, "trafficId")));
        });
        on("userCollection/getCreatry", r -> {
            long me = id(r.me, "userId");
            Map<Long, Integer> sums = new TreeMap<>();
            List<JSONObject> mine = s(r.i("type") == 0 ? "pcoll" : "traffic").filter(x -> id(x, "userId") == me).collect(Collectors.toList());
            for (JSONObject x : mine)
                sums.merge(r.i("type") == 0 ? one(get("products", "productId", id(x, "productId"))) : id(store(id(x, "storeId")), "classifyId"), 1, Integer::sum);
            JSONArray out = new JSONArray();
            out.add(new JSONObject().fluentPut("classifyId", 0).fluentPut("name", "全部").fluentPut("sum", mine.size()));
            for (Map.Entry<Long, Integer> e : sums.entrySet()) {
                JSONObject c = first("classes", eq("classificationOneid", e.getKey()));
                out.add(new JSONObject().fluentPut("classifyId", e.getKey()).fluentPut("name", c == null ? "其他" : c.get("name")).fluentPut("sum", e.getValue()));
            }
            return out;
        });

        // personal centre
        on(pc + "queryPersona", r -> {
            long me = id(r.me, "userId");
            int type = r.i("type");
            List<JSONObject> list = type == 3 ? sorted(s("praises").filter(x -> id(x, "userId") == me && x.getIntValue("type") == 1), newest()).stream()
                    .map(x -> first("grass", eq("grassId", id(x, "grassId")))).filter(Objects::nonNull).collect(Collectors.toList())
                    : sorted(s("grass").filter(x -> id(x, "userId") == me && x.getIntValue("status") == (type == 2 ? 0 : 1)), newest());
            JSONObject o = counts(me);
            o.put("grassResultVOS", page(r, list, x -> post(r, x)));
            return o;
        });
        on(pc + "viewOthersInfo", r -> {
            JSONObject x = user(r.l("userId"));
            if (x == null) throw fail("用户不存在");
            JSONObject o = counts(id(x, "userId"));
            o.put("fllow", follows(id(r.me, "userId"), id(x, "userId")));
            o.put("headImg", x.get("headPortrait"));
            o.put("userName", x.get("nickName"));
            o.put("sex", x.get("sex"));
            o.put("birthdayTime", x.get("birthdayTime"));
            o.put("grassResultVOS", page(r, published().stream().filter(eq("userId", id(x, "userId"))).collect(Collectors.toList()), g -> post(r, g)));
            return o;
        });
        on(pc + "backFens", r -> {
            long me = id(r.me, "userId"), who = r.l("userFensId");
            if (user(who) == null) throw fail("用户不存在");
            if (who != me && !follows(me, who)) add("follows", "followsId", "userId", me, "followId", who, "seen", false);
            return null;
        });
        on(pc + "cancelFocus", r -> t("follows").removeIf(x -> id(x, "userId") == id(r.me, "userId") && id(x, "followId") == r.l("userId")));
        H focus = r -> {
            long uid = r.l("userId") > 0 ? r.l("userId") : id(r.me, "userId");
            boolean fans = r.i("type") == 2;
            return page(r, sorted(s("follows").filter(eq(fans ? "followId" : "userId", uid)), newest()), x -> other(r, user(id(x, fans ? "userId" : "followId"))));
        };
        on(pc + "findFocusOrFens", focus);
        on(pc + "findFocusOrFensOfOther", focus);
        on(pc + "searchMyLike", r -> page(r, sorted(s("groups").filter(eq("userId", id(r.me, "userId"))), newest()), this::group));
        on(pc + "searchOtherLike", r -> page(r, sorted(s("groups").filter(x -> id(x, "userId") == r.l("userId") && "0".equals(x.getString("status"))), newest()), this::group));
        on(pc + "addGrouping", r -> add("groups", "groupingId", "userId", id(r.me, "userId"), "title", r.s("title"), "status", "0").get("groupingId"));
        on(pc + "deleteGrouping", r -> {
            t("groups").removeIf(x -> id(x, "userId") == id(r.me, "userId") && id(x, "groupingId") == r.l("groupingId"));
            return t("subs").removeIf(x -> id(x, "userId") == id(r.me, "userId") && id(x, "groupingId") == r.l("groupingId"));
        });
        on(pc + "selfVisibility", r -> {
            JSONObject g = get("groups", "groupingId", r.l("groupingId"));
            if (id(g, "userId") != id(r.me, "userId")) throw fail("无权操作");
            if (!r.s("title").isEmpty()) g.put("title", r.s("title"));
            return g.put("status", r.s("status"));
        });
        on(pc + "searchLikeByTitle", r -> page(r, sorted(s("subs").filter(eq("groupingId", r.l("groupingId"))), newest()), x -> {
            JSONObject o = post(r, get("grass", "grassId", id(x, "grassId")));
            o.put("subclassId", x.get("groupingSubclassId"));
            return o;
        }));
        on(pc + "deleteBatch", r -> {
            Set<Long> ids = ids(r.s("ids"));
            return t("subs").removeIf(x -> id(x, "userId") == id(r.me, "userId") && ids.contains(id(x, "groupingSubclassId")));
        });
        on(pc + "shielding", r -> {
            long be = r.l("beUserId");
            if (user(be) == null) throw fail("用户不存在");
            if (!shielded(r, be)) add("shields", "shieldingId", "userId", id(r.me, "userId"), "beUserId", be);
            return null;
        });
        on(pc + "reshielding", r -> t("shields").removeIf(x -> id(x, "userId") == id(r.me, "userId") && id(x, "shieldingId") == r.l("shieldingId")));
        on(pc + "getMyShielding", r -> page(r, sorted(s("shields").filter(eq("userId", id(r.me, "userId"))), newest()), x -> {
            JSONObject b = user(id(x, "beUserId")), o = new JSONObject();
            o.put("shieldingId", x.get("shieldingId"));
            o.put("userId", b.get("userId"));
            o.put("nickName", b.get("nickName"));
            o.put("headPortrait", b.get("headPortrait"));
            return o;
        }));

        // messages
        on(tu + "getSig", r -> new JSONObject().fluentPut("userId", String.valueOf(id(r.me, "userId"))).fluentPut("userSig", hash("sig" + id(r.me, "userId"))));
        on(tu + "thenewfan", r -> {
            JSONObject o = page(r, sorted(s("follows").filter(eq("followId", id(r.me, "userId"))), newest()), x -> other(r, user(id(x, "userId"))).fluentPut("news", !x.getBooleanValue("seen")));
            s("follows").filter(eq("followId", id(r.me, "userId"))).forEach(x -> x.put("seen", true));
            return o;
        });
        on(tu + "comments", r -> page(r, sorted(s("comments").filter(x -> onMine(r, x)), newest()),
                x -> notice(x, x.getString("content"))));
        // No endpoint records a forward: the list holds the forwards seeded from other apps.
        on(tu + "forward", r -> page(r, sorted(s("forwards").filter(x -> onMine(r, x)), newest()), x -> notice(x, x.getString("content"))));
        on(tu + "praise", r -> page(r, sorted(s("praises").filter(x -> x.getIntValue("type") == 1 && onMine(r, x)), newest()), x -> notice(x, "")));
        on(tu + "collection", r -> page(r, sorted(s("subs").filter(x -> onMine(r, x)), newest()),
                x -> notice(x, "")));

        // global search: data{data[SearchBean], totalCount}
        on("searchAlgorithm/search", r -> {
            String k = r.s("keyword");
            int pt = r.i("priceType");
            List<JSONObject> list = r.i("type") == 1
                    ? sorted(s("products").filter(p -> like(p.getString("productName"), k) || like(store(id(p, "storeId")).getString("storeName"), k)),
                    pt == 1 || pt == 2 ? Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("price") * (pt == 2 ? -1 : 1))
                            : Comparator.comparingInt((JSONObject p) -> dist(r, store(id(p, "storeId")), "lat", "lng")))
                    : sorted(s("stores").filter(st -> like(st.getString("storeName"), k) || goods(id(st, "storeId")).anyMatch(p -> like(p.getString("productName"), k))),
                    Comparator.comparingInt((JSONObject st) -> dist(r, st, "lat", "lng")));
            JSONObject pg = page(r, list, x -> {
                JSONObject st = store(id(x, "storeId")), o = new JSONObject();
                o.put("storeId", st.get("storeId"));
                o.put("storeName", st.get("storeName"));
                o.put("headImg", st.get("headImg"));
                o.put("lat", st.get("lat"));
                o.put("lng", st.get("lng"));
                o.put("lon", st.get("lng"));
                o.put("distance", dist(r, st, "lat", "lng"));
                o.put("browse", x.containsKey("productId") ? x.getIntValue("browse") : trafficNum(id(st, "storeId")));
                if (x.containsKey("productId")) {
                    o.put("productId", x.get("productId"));
                    o.put("productName", x.get("productName"));
                    o.put("productImg", img(x, "productImgList"));
                    o.put("price", x.get("price"));
                    o.put("goodShopName", st.get("storeName"));
                }
                return o;
            });
            return new JSONObject().fluentPut("data", pg.get("list")).fluentPut("totalCount", pg.get("total"));
        });
    }
}
