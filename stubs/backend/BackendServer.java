// Stand-in for the app's backend server, which can't be had: the calls the app makes, with real state in memory.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The merchant app's server: account and session cookie, SMS codes, shop, goods, staff numbers,
 * coupons, orders, reviews, uploads and the update file, kept in memory and seeded at start.
 * Every call runs under the server's lock. Business outcomes are HTTP 200 with
 * {statusCode, message, data}: 200 success, 300 refused with a message, 301 not logged in.
 */
public class BackendServer {

    public static final String USERNAME = "shop01";
    public static final String PASSWORD = "123456";
    public static final String MOBILE = "13800138000";
    public static final long UID = 10001L;
    public static final long SHOP_ID = 2001L;
    public static final String SHOP_NAME = "味道小馆(人民路店)";
    /** One unit. */
    public static final String COUPON_SINGLE = "100000000000001";
    /** Three units, used one or more at a time. */
    public static final String COUPON_MULTI = "100000000000002";
    /** Two units that must be used together. */
    public static final String COUPON_ALL_AT_ONCE = "100000000000003";
    /** One unit, already used. */
    public static final String COUPON_USED = "100000000000004";
    /** Seeded orders of each kind dated today; each kind also has one order dated yesterday. */
    public static final int ORDERS_TODAY_PER_KIND = 5;
    public static final int REVIEWS = 12;

    private static final String NOT_LOGGED_IN = "未登录或登录已失效";
    private static final String SESSION_COOKIE = "SID";
    private static final int COOKIE_MAX_AGE = 2592000;
    private static final long SMS_VALID_MILLIS = 5 * 60 * 1000L;
    private static final BigDecimal SETTLE_RATE = new BigDecimal("0.95");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_NO = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final Pattern PASSWORD_RULE = Pattern.compile("[A-Za-z0-9]{6,16}");
    private static final Pattern MOBILE_RULE = Pattern.compile("1\\d{10}");
    private static final Pattern COUPON_RULE = Pattern.compile("\\d{15}");
    private static final Pattern LOCAL_FILE_URL = Pattern.compile("https?://[^/]+(/(?:upload|static/img)/[^/?#]+)");
    private static final Pattern PART_NAME = Pattern.compile("(?i)content-disposition:[^\\r\\n]*?;\\s*name=\"([^\"]*)\"");

    private enum Guard { OPEN, SESSION }

    private enum Kind { TG, YH, POS, YF }

    private interface Api {
        Object call(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Guard> guards = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();

    private final List<User> users = new ArrayList<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<Long, Shop> shops = new LinkedHashMap<>();
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int releaseCode;
    private String releaseName;
    private String releaseContent;
    private byte[] releaseApk;
    private long sequence;
    private boolean failOrderPage;
    private final Map<String, Map<String, Object>> nextAnswers = new HashMap<>();

    private BackendServer(int port) throws IOException {
        seed();
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    // ---------------------------------------------------------------- API for tests and main

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this mobile (the phone's inbox), or null if none was sent. */
    public synchronized String lastSmsCode(String mobile) {
        Sms s = sms.get(mobile);
        return s == null ? null : s.code;
    }

    /** Publishes the update file (android_update_shop.json) and its APK. */
    public synchronized void publishRelease(int versionCode, String versionName, String updateContent) {
        releaseCode = versionCode;
        releaseName = versionName;
        releaseContent = updateContent;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write((versionCode + " " + versionName + "\n" + updateContent + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        releaseApk = bytes.toByteArray();
    }

    /** Turns the seeded shop's staff QR codes on or off, as the operator does. */
    public synchronized void setStaffQrEnabled(boolean enabled) {
        shops.get(SHOP_ID).staffQrEnabled = enabled;
    }

    /** Makes the next request for a later page of an order list fail (HTTP 500), once. */
    public synchronized void failNextOrderPage() {
        failOrderPage = true;
    }

    /** The next call of this API path gets this reply, once; statusCode 500 goes out as HTTP 500 too. */
    public synchronized void answerNext(String path, int statusCode, String message, Object data) {
        nextAnswers.put(path, envelope(statusCode, message, data));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.port()
                + "/ (user " + USERNAME + ", password " + PASSWORD + ", shop " + SHOP_ID + ")");
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        api("/shopApi/v2/user/shopLogin.do", Guard.OPEN, this::login);
        api("/shopApi/v2/user/forgetByMobileShop.do", Guard.OPEN, this::resetPassword);
        api("/api/v2/user/getSmsCode.do", Guard.OPEN, this::sendSmsCode);
        api("/api/v2/user/changePwd.do", Guard.SESSION, this::changePassword);
        api("/api/v2/user/savaHeadUrl.do", Guard.SESSION, this::saveHeadUrl);
        api("/api/v2/user/uploadPic.do", Guard.SESSION, this::uploadPictures);
        api("/shopApi/v2/user/getUser.do", Guard.SESSION, this::getUser);
        api("/shopApi/v2/user/getShopStoreName.do", Guard.SESSION, this::getShopName);
        api("/api/v2/user/logout.do", Guard.OPEN, this::logout);
        api("/api/v2/user/userPhoneUpdate.do", Guard.SESSION, this::changeMobile);
        api("/api/v2/shopstore/get.do", Guard.SESSION, this::shopStore);
        api("/api/v2/tuangoods/getAppTuanGood.do", Guard.SESSION, this::goodsDetail);
        api("/shopApi/v2/shopQrcode/getShopStoreQrCodeTrueOrFalse.do", Guard.SESSION, this::staffQrEnabled);
        api("/shopApi/v2/shopQrcode/getQrcodeList.do", Guard.SESSION, this::staffList);
        api("/shopApi/v2/shopQrcode/addShopStoreQrcode.do", Guard.SESSION, this::addStaff);
        api("/shopApi/v2/shopTuanCoupon/checkCoupon.do", Guard.SESSION, this::checkCoupon);
        api("/shopApi/v2/shopTuanCoupon/useCoupon.do", Guard.SESSION, this::useCoupon);
        api("/shopApi/v2/shopOrder/getMoneyAndOrderNum.do", Guard.SESSION, this::moneyAndCount);
        api("/shopApi/v2/shopOrder/orderList/tg.do", Guard.SESSION, r -> orderList(r, Kind.TG));
        api("/shopApi/v2/shopOrder/orderList/yh.do", Guard.SESSION, r -> orderList(r, Kind.YH));
        api("/shopApi/v2/shopOrder/orderList/yf.do", Guard.SESSION, r -> orderList(r, Kind.YF));
        api("/shopApi/v2/shopOrder/orderList/pos.do", Guard.SESSION, r -> orderList(r, Kind.POS));
        api("/api/v2/userEvaluate/getUserEvaluate.do", Guard.SESSION, r -> reviewPage(r, false));
        api("/api/v2/userEvaluate/getNoCommentsed.do", Guard.SESSION, r -> reviewPage(r, true));
        api("/api/v2/userEvaluate/replyUserEvaluate.do", Guard.SESSION, this::reply);
    }

    private void api(String path, Guard guard, Api api) {
        guards.put(path, guard);
        apis.put(path, api);
    }

    // ---------------------------------------------------------------- account

    private Object login(Req r) {
        String name = r.param("username").trim();
        String password = r.param("pwd");
        if (name.isEmpty() || password.isEmpty()) {
            throw new Refused("请输入用户名和密码");
        }
        User user = findUser(name);
        if (user == null || !user.password.equals(password)) {
            throw new Refused("用户名或密码错误");
        }
        if (r.sid != null) {
            sessions.remove(r.sid);
        }
        String sid = token();
        sessions.put(sid, user.uid);
        r.setCookie = SESSION_COOKIE + "=" + sid + "; Path=/; Max-Age=" + COOKIE_MAX_AGE + "; HttpOnly";
        return ok("登录成功", null);
    }

    private Object logout(Req r) {
        if (r.sid != null) {
            sessions.remove(r.sid);
        }
        r.setCookie = SESSION_COOKIE + "=; Path=/; Max-Age=0; HttpOnly";
        return ok("退出成功", null);
    }

    private Object sendSmsCode(Req r) {
        String mobile = r.param("mobile").trim();
        if (!MOBILE_RULE.matcher(mobile).matches()) {
            throw new Refused("手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sms.put(mobile, new Sms(code, System.currentTimeMillis() + SMS_VALID_MILLIS));
        System.out.println("SMS " + mobile + " " + code);
        return ok("发送成功", null);
    }

    /** The app sends the phone field as userName. */
    private Object resetPassword(Req r) {
        User user = findUser(r.param("userName").trim());
        if (user == null) {
            throw new Refused("该手机号未注册");
        }
        String password = r.param("newPwd");
        if (!PASSWORD_RULE.matcher(password).matches()) {
            throw new Refused("密码须为6-16位字母或数字");
        }
        takeSmsCode(user.mobile, r.param("code").trim());
        user.password = password;
        return ok("提交成功", null);
    }

    private Object changePassword(Req r) {
        if (!r.user.password.equals(r.param("oldPwd"))) {
            throw new Refused("原密码错误");
        }
        String password = r.param("newPwd");
        if (!PASSWORD_RULE.matcher(password).matches()) {
            throw new Refused("新密码须为6-16位字母或数字");
        }
        r.user.password = password;
        return ok("修改成功", null);
    }

    private Object changeMobile(Req r) {
        String mobile = r.param("mobile").trim();
        if (!MOBILE_RULE.matcher(mobile).matches()) {
            throw new Refused("手机号格式不正确");
        }
        for (User u : users) {
            if (u != r.user && u.mobile.equals(mobile)) {
                throw new Refused("该手机号已绑定其他账号");
            }
        }
        takeSmsCode(mobile, r.param("code").trim());
        r.user.mobile = mobile;
        return ok("绑定成功", null);
    }

    private void takeSmsCode(String mobile, String code) {
        Sms s = sms.get(mobile);
        if (s == null || s.used || System.currentTimeMillis() > s.expires || !s.code.equals(code)) {
            throw new Refused("验证码错误或已失效");
        }
        s.used = true;
    }

    private Object uploadPictures(Req r) {
        List<String> urls = new ArrayList<>();
        for (byte[] file : fileParts(r, "files")) {
            String name = "img" + (++sequence) + ".png";
            uploads.put(name, file);
            urls.add(r.absolute("/upload/" + name));
        }
        if (urls.isEmpty()) {
            throw new Refused("没有收到图片");
        }
        return ok("上传成功", urls);
    }

    private Object saveHeadUrl(Req r) {
        String url = r.param("imgs").trim();
        if (url.isEmpty()) {
            throw new Refused("头像地址不能为空");
        }
        // A picture of this server is kept as a path, so it follows the host the app uses.
        Matcher m = LOCAL_FILE_URL.matcher(url);
        r.user.headUrl = m.matches() ? m.group(1) : url;
        return ok("保存成功", r.absolute(r.user.headUrl));
    }

    private Object getUser(Req r) {
        return ok("", obj("username", r.user.username, "mobile", r.user.mobile, "uid", r.user.uid,
                "headUrl", r.absolute(r.user.headUrl)));
    }

    private Object getShopName(Req r) {
        Shop shop = shops.get(r.user.shopId);
        return ok("", obj("name", shop.name, "id", String.valueOf(shop.id)));
    }

    private User findUser(String name) {
        for (User u : users) {
            if (u.username.equals(name)) {
                return u;
            }
        }
        for (User u : users) {
            if (u.mobile.equals(name)) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- shop, goods, staff

    private Object shopStore(Req r) {
        Shop shop = ownShop(r, "id");
        List<Object> rows = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.shopId == shop.id) {
                rows.add(obj("goodId", String.valueOf(g.id), "tuanGoodsName", g.name, "nowPrice", plain(g.price),
                        "originalPrice", plain(g.originalPrice), "tuanGoodsImg", r.absolute(g.img),
                        "salesNum", String.valueOf(g.salesNum)));
            }
        }
        return ok("", obj("tuanGoodsShopStore", rows, "discount", shop.discount));
    }

    private Object goodsDetail(Req r) {
        Goods g = goods.get(parseInt(r.param("id").trim(), -1));
        if (g == null) {
            throw new Refused("商品不存在");
        }
        List<Object> useInfo = new ArrayList<>();
        for (String[] nameVal : g.useInfo) {
            useInfo.add(obj("name", nameVal[0], "val", nameVal[1]));
        }
        List<Object> meals = new ArrayList<>();
        for (Meal meal : g.meals) {
            List<Object> items = new ArrayList<>();
            for (String[] item : meal.items) {
                items.add(obj("name", item[0], "num", item[1], "price", item[2]));
            }
            meals.add(obj("name", meal.name, "items", items));
        }
        return ok("", obj("id", g.id, "goodName", g.name, "subName", g.subName, "price", g.price.floatValue(),
                "originalPrice", plain(g.originalPrice), "salesNum", String.valueOf(g.salesNum),
                "firstImgs", r.absolute(g.img), "address", g.address, "tags", g.tags, "useInfo", useInfo,
                "meal", meals, "goodDetialUrl", r.absolute("/goods/detail/" + g.id + ".html")));
    }

    private Object staffQrEnabled(Req r) {
        return ok("", String.valueOf(ownShop(r, "shopStoreId").staffQrEnabled));
    }

    private Object staffList(Req r) {
        List<Object> rows = new ArrayList<>();
        for (String no : ownShop(r, "shopStoreId").staffNos) {
            rows.add(obj("emNo", no));
        }
        return ok("", rows);
    }

    private Object addStaff(Req r) {
        Shop shop = ownShop(r, "shopStoreId");
        String no = r.param("no").trim();
        if (no.isEmpty()) {
            throw new Refused("员工号不能为空");
        }
        if (no.startsWith("_")) {
            throw new Refused("员工号首字母不能为下划线");
        }
        if (shop.staffNos.contains(no)) {
            throw new Refused("员工号已存在");
        }
        shop.staffNos.add(no);
        return ok("添加成功", null);
    }

    /** The shop named by the parameter, which must be the session's shop. */
    private Shop ownShop(Req r, String param) {
        long id = parseLong(r.param(param).trim(), -1);
        Shop shop = shops.get(id);
        if (shop == null) {
            throw new Refused("门店不存在");
        }
        if (id != r.user.shopId) {
            throw new Refused("无权访问该门店");
        }
        return shop;
    }

    // ---------------------------------------------------------------- coupons

    private Object checkCoupon(Req r) {
        Coupon c = usableCoupon(r);
        Goods g = goods.get(c.goodsId);
        return ok("券号正确", obj("goodsName", g.name, "price", plain(g.price), "img", r.absolute(g.img),
                "maxNum", String.valueOf(c.remaining()), "minNum", String.valueOf(c.minNum())));
    }

    private Object useCoupon(Req r) {
        Coupon c = usableCoupon(r);
        int left = c.remaining();
        int min = c.minNum();
        int num = parseInt(r.param("num").trim(), -1);
        if (num < min || num > left) {
            throw new Refused(min == left ? "该券须一次验证" + left + "份" : "验证数量应为" + min + "-" + left + "份");
        }
        Goods g = goods.get(c.goodsId);
        Order o = new Order(Kind.TG, c.shopId, LocalDateTime.now());
        for (Unit u : c.units) {
            if (!u.used && o.codes.size() < num) {
                u.used = true;
                o.codes.add(u.code);
                o.nos.add(u.orderNo);
            }
        }
        o.no = num == 1 ? o.nos.get(0) : orderNo(o.time);
        o.goodsName = g.name;
        o.origPrice = g.price;
        o.payPrice = g.price.multiply(BigDecimal.valueOf(num));
        o.resultPrice = o.payPrice.multiply(SETTLE_RATE);
        orders.add(o);
        return ok("验证成功", "已验证" + num + "份 " + g.name);
    }

    private Coupon usableCoupon(Req r) {
        String code = r.param("code").replaceAll("\\s", "");
        if (!COUPON_RULE.matcher(code).matches()) {
            throw new Refused("券号应为15位数字");
        }
        Coupon c = coupons.get(code);
        if (c == null) {
            throw new Refused("券号不存在");
        }
        if (c.shopId != r.user.shopId) {
            throw new Refused("非本店券号");
        }
        if (c.remaining() == 0) {
            throw new Refused("券号已使用");
        }
        return c;
    }

    // ---------------------------------------------------------------- orders

    private Object moneyAndCount(Req r) {
        Shop shop = shops.get(r.user.shopId);
        BigDecimal money = BigDecimal.ZERO;
        List<Order> hits = findOrders(r, null);
        for (Order o : hits) {
            money = money.add(o.payPrice);
        }
        return ok("", obj("money", money.setScale(2, RoundingMode.HALF_UP), "orderNum", hits.size(),
                "shopStoreName", shop.name, "shopStoreAddress", shop.address));
    }

    private Object orderList(Req r, Kind kind) {
        List<Order> hits = findOrders(r, kind);
        Shop shop = shops.get(r.user.shopId);
        List<Object> rows = new ArrayList<>();
        int[] page = page(r, hits.size());
        if (failOrderPage && page[0] > 0) {
            failOrderPage = false;
            throw new IllegalStateException("order page failed as the test asked");
        }
        for (Order o : hits.subList(page[0], page[1])) {
            rows.add(orderRow(o, shop));
        }
        return ok("", obj("total", hits.size(), "pageCount", page[2], "rows", rows));
    }

    /** The session shop's orders of a kind (null = all) within beginTime..endTime, newest first. */
    private List<Order> findOrders(Req r, Kind kind) {
        LocalDateTime from = day(r.param("beginTime"), 0);
        LocalDateTime until = day(r.param("endTime"), 1);
        List<Order> hits = new ArrayList<>();
        for (Order o : orders) {
            if (o.shopId == r.user.shopId && (kind == null || o.kind == kind)
                    && (from == null || !o.time.isBefore(from)) && (until == null || o.time.isBefore(until))) {
                hits.add(o);
            }
        }
        hits.sort(Comparator.comparing((Order o) -> o.time).thenComparing(o -> o.seq).reversed());
        return hits;
    }

    private static LocalDateTime day(String value, int plusDays) {
        String text = value.trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text).plusDays(plusDays).atStartOfDay();
        } catch (DateTimeParseException e) {
            throw new Refused("日期格式应为yyyy-MM-dd");
        }
    }

    private Map<String, Object> orderRow(Order o, Shop shop) {
        boolean several = o.codes.size() > 1;
        return obj("no", o.no, "createTime", o.time.format(TIME), "payPrice", money(o.payPrice),
                "resultPrice", money(o.resultPrice), "origPrice", money(o.origPrice), "fold", o.fold,
                "couponPrice", o.couponPrice == null ? "" : money(o.couponPrice), "couponDes", o.couponDes,
                "shopStoreName", shop.name, "goodsName", o.goodsName, "mobile", o.mobile,
                "isOrderParentAndUseCoupon", several ? 1 : 0, "code", several || o.codes.isEmpty() ? "" : o.codes.get(0),
                "codeList", o.codes, "codeListStr", String.join(",", o.codes), "noList", o.nos);
    }

    // ---------------------------------------------------------------- reviews

    private Object reviewPage(Req r, boolean onlyNotReplied) {
        Shop shop = ownShop(r, "shopStoreId");
        List<Review> listed = new ArrayList<>();
        int count = 0;
        int notReplied = 0;
        BigDecimal scoreSum = BigDecimal.ZERO;
        for (Review v : reviews) {
            if (v.shopId == shop.id) {
                count++;
                notReplied += v.replyComment == null ? 1 : 0;
                scoreSum = scoreSum.add(new BigDecimal(v.score));
                if (!onlyNotReplied || v.replyComment == null) {
                    listed.add(v);
                }
            }
        }
        String avg = count == 0 ? "0"
                : scoreSum.divide(BigDecimal.valueOf(count), 1, RoundingMode.HALF_UP).toPlainString();
        listed.sort(Comparator.comparing((Review v) -> v.time).reversed());
        int[] page = page(r, listed.size());
        List<Object> rows = new ArrayList<>();
        for (Review v : listed.subList(page[0], page[1])) {
            List<String> pictures = new ArrayList<>();
            for (String p : v.pictures) {
                pictures.add(r.absolute(p));
            }
            List<Object> replies = new ArrayList<>();
            if (v.replyComment != null) {
                replies.add(obj("comment", v.replyComment, "createTimeStr", v.replyTime.format(TIME)));
            }
            rows.add(obj("userEvaluateId", v.id, "ueserName", v.userName, "headImgs", r.absolute(v.headImg),
                    "score", v.score, "context", v.text, "createTime", v.time.format(TIME),
                    "tuanGoodsName", v.goodsName, "evaluteImgs", pictures, "replyList", replies));
        }
        return ok("", obj("total", String.valueOf(listed.size()), "avgScore", avg, "noReplyNum", notReplied,
                "rows", rows));
    }

    /** Sets the review's one reply, replacing an earlier one. */
    private Object reply(Req r) {
        Review review = null;
        for (Review v : reviews) {
            if (v.id.equals(r.param("userEvaluateId").trim())) {
                review = v;
            }
        }
        if (review == null) {
            throw new Refused("评论不存在");
        }
        if (review.shopId != r.user.shopId) {
            throw new Refused("无权回复该评论");
        }
        String uid = r.param("uid").trim();
        if (!uid.isEmpty() && !uid.equals(String.valueOf(r.user.uid))) {
            throw new Refused("用户信息不一致");
        }
        String comment = r.param("comment").trim();
        if (comment.isEmpty()) {
            throw new Refused("回复内容不能为空");
        }
        review.replyComment = comment;
        review.replyTime = LocalDateTime.now();
        return ok("回复成功", null);
    }

    /** Reads pageCurrent (1-based) and pageSize: {from, to, pageCount} for a list of total rows. */
    private static int[] page(Req r, int total) {
        int current = parseInt(r.param("pageCurrent").trim(), 1);
        int size = parseInt(r.param("pageSize").trim(), 10);
        if (current < 1 || size < 1) {
            throw new Refused("分页参数不正确");
        }
        int from = (int) Math.min((long) (current - 1) * size, total);
        int to = (int) Math.min((long) from + size, total);
        return new int[] {from, to, (total + size - 1) / size};
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = read(ex);
            synchronized (this) {
                resp = answer(r);
            }
        } catch (Refused e) {
            resp = Resp.json(envelope(300, e.getMessage(), null));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            resp = Resp.json(envelope(500, "服务器内部错误", null));
            resp.status = 500;
        }
        try {
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", resp.type);
            if (resp.setCookie != null) {
                h.add("Set-Cookie", resp.setCookie);
            }
            if (resp.disposition != null) {
                h.set("Content-Disposition", resp.disposition);
            }
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        } finally {
            ex.close();
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        r.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.body = readAll(ex.getRequestBody());
        parseParams(ex.getRequestURI().getRawQuery(), r.params);
        String type = r.headers.getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseParams(new String(r.body, StandardCharsets.UTF_8), r.params);
        }
        List<String> cookies = r.headers.get("Cookie");
        for (String header : cookies == null ? Collections.<String>emptyList() : cookies) {
            for (String cookie : header.split(";")) {
                String c = cookie.trim();
                if (c.startsWith(SESSION_COOKIE + "=")) {
                    r.sid = c.substring(SESSION_COOKIE.length() + 1);
                }
            }
        }
        return r;
    }

    private Resp answer(Req r) {
        Map<String, Object> next = nextAnswers.remove(r.path);
        if (next != null) {
            Resp resp = Resp.json(next);
            resp.status = next.get("statusCode").equals(500) ? 500 : 200;
            return resp;
        }
        Guard guard = guards.get(r.path);
        if (guard != null) {
            Long uid = r.sid == null ? null : sessions.get(r.sid);
            for (User u : users) {
                if (uid != null && u.uid == uid) {
                    r.user = u;
                }
            }
            if (guard != Guard.OPEN && r.user == null) {
                return Resp.json(envelope(301, NOT_LOGGED_IN, null));
            }
            Object result;
            try {
                result = apis.get(r.path).call(r);
            } catch (Refused e) {
                result = envelope(300, e.getMessage(), null);
            }
            Resp resp = Resp.json(result);
            resp.setCookie = r.setCookie;
            return resp;
        }
        String path = r.path;
        if (path.equals("/android_update_shop.json")) {
            return Resp.json(obj("versionCode", releaseCode, "versionName", releaseName,
                    "apkUrl", r.absolute("/download/shop.apk"), "updateContent", releaseContent));
        }
        if (path.equals("/download/shop.apk")) {
            Resp resp = Resp.bytes(releaseApk, "application/vnd.android.package-archive");
            resp.disposition = "attachment; filename=shop.apk";
            return resp;
        }
        if (path.startsWith("/static/img/") && images.containsKey(path.substring(12))) {
            return Resp.bytes(images.get(path.substring(12)), "image/png");
        }
        if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            return Resp.bytes(uploads.get(path.substring(8)), "image/png");
        }
        Matcher page = Pattern.compile("/goods/detail/(\\d+)\\.html").matcher(path);
        if (page.matches() && goods.containsKey(parseInt(page.group(1), -1))) {
            return Resp.bytes(goodsPage(goods.get(parseInt(page.group(1), -1)), r)
                    .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        Resp resp = Resp.json(envelope(404, "接口不存在: " + path, null));
        resp.status = 404;
        return resp;
    }

    private String goodsPage(Goods g, Req r) {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>").append(escape(g.name)).append("</title></head><body>")
                .append("<h2>").append(escape(g.name)).append("</h2><p>").append(escape(g.subName)).append("</p>")
                .append("<img style=\"width:100%\" src=\"").append(escape(r.absolute(g.img))).append("\">");
        for (Meal meal : g.meals) {
            html.append("<h3>").append(escape(meal.name)).append("</h3><table width=\"100%\">");
            for (String[] item : meal.items) {
                html.append("<tr><td>").append(escape(item[0])).append("</td><td>").append(escape(item[1]))
                        .append("</td><td>￥").append(escape(item[2])).append("</td></tr>");
            }
            html.append("</table>");
        }
        html.append("<h3>购买须知</h3><ul>");
        for (String[] nameVal : g.useInfo) {
            html.append("<li>").append(escape(nameVal[0])).append("：").append(escape(nameVal[1])).append("</li>");
        }
        html.append("</ul><p>").append(escape(g.description)).append("</p></body></html>");
        return html.toString();
    }

    /** The bodies of the multipart parts with this name. */
    private static List<byte[]> fileParts(Req r, String name) {
        List<byte[]> parts = new ArrayList<>();
        String type = r.headers.getFirst("Content-Type");
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (!m.find()) {
            return parts;
        }
        byte[] body = r.body;
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (next < 0) {
                break;
            }
            Matcher part = PART_NAME.matcher(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
            if (part.find() && part.group(1).equals(name)) {
                parts.add(Arrays.copyOfRange(body, headEnd + 4, next));
            }
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseParams(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- JSON

    private static Map<String, Object> ok(String message, Object data) {
        return envelope(200, message, data);
    }

    private static Map<String, Object> envelope(int statusCode, String message, Object data) {
        return obj("statusCode", statusCode, "message", message, "data", data);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    private static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof BigDecimal) {
            out.append(((BigDecimal) value).toPlainString());
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<?, ?> e = it.next();
                writeJson(out, String.valueOf(e.getKey()));
                out.append(':');
                writeJson(out, e.getValue());
                out.append(it.hasNext() ? "," : "");
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            Iterator<?> it = ((Collection<?>) value).iterator();
            while (it.hasNext()) {
                writeJson(out, it.next());
                out.append(it.hasNext() ? "," : "");
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }

    // ---------------------------------------------------------------- helpers

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return s.toString();
    }

    private String orderNo(LocalDateTime time) {
        return time.format(ORDER_NO) + String.format(Locale.ROOT, "%06d", ++sequence);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- seed

    private void seed() throws IOException {
        publishRelease(1, "1.0", "修复已知问题，提升稳定性");
        image("head.png", 0x3f7fbf, 0xffffff);
        image("goods301.png", 0xd9534f, 0xf7d08a);
        image("goods302.png", 0xf0ad4e, 0xffffff);
        image("goods303.png", 0x5cb85c, 0xffffff);
        for (int i = 1; i <= 6; i++) {
            image("user" + i + ".png", 0x404040 + i * 0x182018, 0xeeeeee);
            image("eva" + i + ".png", 0x2a9d8f + i * 0x101020, 0xe9c46a);
        }

        User user = new User();
        user.uid = UID;
        user.username = USERNAME;
        user.password = PASSWORD;
        user.mobile = MOBILE;
        user.headUrl = "/static/img/head.png";
        user.shopId = SHOP_ID;
        users.add(user);

        Shop shop = new Shop();
        shop.id = SHOP_ID;
        shop.name = SHOP_NAME;
        shop.address = "人民路88号";
        shop.discount = "0.85";
        shop.staffQrEnabled = true;
        shop.staffNos.addAll(Arrays.asList("001", "002"));
        shops.put(shop.id, shop);

        Goods fish = goods(301, "双人烤鱼套餐", "招牌烤鱼一份、小菜两份、饮料两杯", "98", "158", 326,
                "精选鲜活草鱼，炭火慢烤，搭配时令小菜，适合两人小聚。", "免预约", "随时退", "过期退");
        fish.meals.add(new Meal("双人套餐", new String[][] {
                {"招牌烤鱼", "1份", "112"}, {"凉拌黄瓜", "1份", "18"}, {"老醋花生", "1份", "16"}, {"酸梅汤", "2杯", "6"}}));
        Goods hotpot = goods(302, "四人火锅套餐", "锅底一份、荤素拼盘、饮料四杯", "188", "298", 152,
                "四川牛油锅底，鲜切牛羊肉，适合家庭和朋友聚餐。", "免预约", "节假日通用");
        hotpot.meals.add(new Meal("锅底", new String[][] {{"牛油锅底", "1份", "58"}}));
        hotpot.meals.add(new Meal("菜品", new String[][] {
                {"鲜切牛肉", "2份", "68"}, {"手切羊肉", "1份", "48"}, {"蔬菜拼盘", "1份", "32"}, {"可乐", "4杯", "6"}}));
        Goods voucher = goods(303, "50元代金券", "全场通用，可叠加使用", "45", "50", 1088,
                "代金券可抵扣店内消费，不设找零。", "随时退", "可叠加");
        voucher.meals.add(new Meal("代金券", new String[][] {{"50元代金券", "1张", "50"}}));

        coupon(COUPON_SINGLE, fish, 1, false, 0);
        coupon(COUPON_MULTI, voucher, 3, false, 0);
        coupon(COUPON_ALL_AT_ONCE, hotpot, 2, true, 0);
        coupon(COUPON_USED, fish, 1, false, 1);

        seedOrders(shop, new Goods[] {fish, hotpot, voucher});
        seedReviews(shop, new Goods[] {fish, hotpot, voucher});
    }

    private void image(String name, int background, int stripe) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, (x + y) / 12 % 2 == 0 ? background : stripe);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
    }

    private Goods goods(int id, String name, String subName, String price, String originalPrice, int salesNum,
                        String description, String... tags) {
        Goods g = new Goods();
        g.id = id;
        g.shopId = SHOP_ID;
        g.name = name;
        g.subName = subName;
        g.price = new BigDecimal(price);
        g.originalPrice = new BigDecimal(originalPrice);
        g.salesNum = salesNum;
        g.img = "/static/img/goods" + id + ".png";
        g.address = "人民路88号";
        g.description = description;
        g.tags.addAll(Arrays.asList(tags));
        g.useInfo.add(new String[] {"有效期", "购买后90天内有效"});
        g.useInfo.add(new String[] {"使用时间", "10:00-22:00"});
        g.useInfo.add(new String[] {"使用规则", "每桌限用一张，不与店内其他优惠同享"});
        goods.put(id, g);
        return g;
    }

    private void coupon(String code, Goods g, int units, boolean allAtOnce, int used) {
        Coupon c = new Coupon();
        c.shopId = g.shopId;
        c.goodsId = g.id;
        c.allAtOnce = allAtOnce;
        LocalDateTime bought = LocalDateTime.now().minusDays(2);
        for (int i = 0; i < units; i++) {
            Unit u = new Unit();
            u.code = units == 1 ? code : String.format(Locale.ROOT, "8%014d", ++sequence);
            u.orderNo = orderNo(bought);
            u.used = i < used;
            c.units.add(u);
        }
        coupons.put(code, c);
    }

    /** Five orders of each kind today, spread between midnight and now, and one of each yesterday. */
    private void seedOrders(Shop shop, Goods[] g) {
        LocalDateTime midnight = LocalDate.now().atStartOfDay();
        long secondsToday = Duration.between(midnight, LocalDateTime.now()).getSeconds();
        Kind[] kinds = {Kind.YH, Kind.TG, Kind.POS, Kind.YF};
        int count = ORDERS_TODAY_PER_KIND * kinds.length;
        for (int k = count - 1; k >= 0; k--) {
            seedOrder(shop, g, kinds[k % 4], k / 4, midnight.plusSeconds(secondsToday * (count - k) / (count + 1)));
        }
        for (int k = 0; k < kinds.length; k++) {
            seedOrder(shop, g, kinds[k], ORDERS_TODAY_PER_KIND, midnight.minusHours(12).plusMinutes(k * 7));
        }
    }

    private void seedOrder(Shop shop, Goods[] g, Kind kind, int i, LocalDateTime time) {
        Order o = new Order(kind, shop.id, time);
        o.no = orderNo(time);
        String[] bills = {"128", "86", "256", "45", "99", "166"};
        if (kind == Kind.YH || kind == Kind.POS) {
            o.origPrice = new BigDecimal(bills[i]);
            boolean discounted = kind == Kind.YH || i % 2 == 0;
            o.fold = discounted ? new BigDecimal(shop.discount).movePointRight(1).stripTrailingZeros().toPlainString() : "";
            o.payPrice = discounted ? o.origPrice.multiply(new BigDecimal(shop.discount)) : o.origPrice;
            if (kind == Kind.YH && i % 2 == 0) {
                o.couponPrice = new BigDecimal("5");
                o.couponDes = "满50减5元券";
            }
        } else {
            Goods item = g[i % g.length];
            int units = kind == Kind.TG && (i == 1 || i == 3) ? i + 1 : 1;
            o.goodsName = item.name;
            o.origPrice = item.price;
            o.payPrice = item.price.multiply(BigDecimal.valueOf(units));
            if (kind == Kind.YF) {
                o.mobile = "1390000000" + i;
            }
            if (i == 2) {
                o.couponPrice = new BigDecimal("10");
                o.couponDes = "新客立减10元";
            }
            for (int u = 0; u < (kind == Kind.TG ? units : 0); u++) {
                o.codes.add(String.format(Locale.ROOT, "9%014d", ++sequence));
                o.nos.add(units == 1 ? o.no : orderNo(time.minusDays(1)));
            }
        }
        if (o.couponPrice != null) {
            o.payPrice = o.payPrice.subtract(o.couponPrice);
        }
        o.resultPrice = o.payPrice.multiply(SETTLE_RATE);
        orders.add(o);
    }

    private void seedReviews(Shop shop, Goods[] g) {
        String[] names = {"小林", "美食家阿杰", "Lily", "王先生", "吃货小分队", "陈女士",
                          "匿名用户", "老张", "周末去哪儿", "阿花", "Tony", "赵小姐"};
        String[] scores = {"5.0", "4.0", "4.5", "3.0", "5.0", "4.0", "2.0", "5.0", "4.5", "4.0", "3.5", "5.0"};
        String[] texts = {"烤鱼很入味，分量足，服务员很热情，下次还来！", "味道不错，就是等位时间有点长。",
                "环境干净，套餐性价比高，推荐双人套餐。", "口味一般，偏咸了一点。", "每次来都点这个，从没失望过。",
                "锅底很香，牛肉新鲜，四个人吃得很饱。", "上菜太慢了，催了好几次。", "代金券很划算，结账也方便。",
                "朋友推荐来的，确实不错。", "小菜很开胃，饮料也好喝。", "停车不太方便，菜品还可以。",
                "服务好，味道好，环境好，五星好评！"};
        int[] pictures = {3, 0, 1, 0, 0, 2, 0, 0, 1, 0, 4, 0};
        boolean[] replied = {false, false, false, false, false, false, true, false, true, true, false, true};
        String[] answers = {"感谢您的反馈，我们会加快上菜速度！", "感谢您的推荐，欢迎再次光临！",
                "谢谢亲的喜欢，期待您再来！", "感谢五星好评，我们会继续努力！"};
        LocalDateTime now = LocalDateTime.now();
        int answer = 0;
        for (int i = 0; i < REVIEWS; i++) {
            Review v = new Review();
            v.id = String.valueOf(5001 + i);
            v.shopId = shop.id;
            v.userName = names[i];
            v.headImg = i % 3 == 1 ? "" : "/static/img/user" + (i % 6 + 1) + ".png";
            v.score = scores[i];
            v.text = texts[i];
            v.goodsName = g[i % g.length].name;
            v.time = now.minusHours(5 + 17L * i);
            for (int p = 0; p < pictures[i]; p++) {
                v.pictures.add("/static/img/eva" + ((i + p) % 6 + 1) + ".png");
            }
            if (replied[i]) {
                v.replyComment = answers[answer++];
                v.replyTime = v.time.plusHours(3);
            }
            reviews.add(v);
        }
    }

    // ---------------------------------------------------------------- state

    private static final class User {
        long uid, shopId;
        String username, password, mobile, headUrl;
    }

    private static final class Sms {
        final String code;
        final long expires;
        boolean used;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private static final class Shop {
        long id;
        String name, address, discount;
        boolean staffQrEnabled;
        final List<String> staffNos = new ArrayList<>();
    }

    private static final class Goods {
        int id, salesNum;
        long shopId;
        String name, subName, img, address, description;
        BigDecimal price, originalPrice;
        final List<String> tags = new ArrayList<>();
        final List<String[]> useInfo = new ArrayList<>();
        final List<Meal> meals = new ArrayList<>();
    }

    /** A meal section: items of {name, num, price}. */
    private static final class Meal {
        final String name;
        final String[][] items;

        Meal(String name, String[][] items) {
            this.name = name;
            this.items = items;
        }
    }

    /** A 15-digit code covering units bought together; each unit has its own code and order number. */
    private static final class Coupon {
        long shopId;
        int goodsId;
        boolean allAtOnce;
        final List<Unit> units = new ArrayList<>();

        int remaining() {
            int n = 0;
            for (Unit u : units) {
                n += u.used ? 0 : 1;
            }
            return n;
        }

        int minNum() {
            return allAtOnce ? remaining() : 1;
        }
    }

    private static final class Unit {
        String code, orderNo;
        boolean used;
    }

    /** An order; a tg order lists the coupon units it used (codes) and their order numbers (nos). */
    private final class Order {
        final Kind kind;
        final long shopId;
        final LocalDateTime time;
        final long seq = ++sequence;
        String no;
        BigDecimal origPrice, payPrice, resultPrice, couponPrice;
        String couponDes = "", fold = "", goodsName = "", mobile = "";
        final List<String> codes = new ArrayList<>(), nos = new ArrayList<>();

        Order(Kind kind, long shopId, LocalDateTime time) {
            this.kind = kind;
            this.shopId = shopId;
            this.time = time;
        }
    }

    private static final class Review {
        String id, userName, headImg, score, text, goodsName, replyComment;
        long shopId;
        LocalDateTime time, replyTime;
        final List<String> pictures = new ArrayList<>();
    }

    private static final class Req {
        String path, host, sid, setCookie;
        Headers headers;
        byte[] body;
        final Map<String, String> params = new HashMap<>();
        User user;

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** A path of this server as an absolute URL on the host the request came to; "" stays "". */
        String absolute(String path) {
            return path == null || path.isEmpty() || path.contains("://") ? (path == null ? "" : path)
                    : "http://" + host + path;
        }
    }

    private static final class Resp {
        int status = 200;
        String type, setCookie, disposition;
        byte[] body;

        static Resp json(Object value) {
            return bytes(toJson(value).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Resp bytes(byte[] body, String type) {
            Resp r = new Resp();
            r.body = body;
            r.type = type;
            return r;
        }
    }

    /** A business refusal: statusCode 300 with this message. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message, null, false, false);
        }
    }
}
