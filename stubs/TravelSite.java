// Stand-in for the travel-booking website under test -- NOT the real site. The real site can't be had,
// so this small program serves look-alike pages (templates in stubs/site/) for the test suite on this machine.
// Start it from the project root:  java stubs/TravelSite.java
// HTTP on 127.0.0.1:80, HTTPS on 127.0.0.1:443 (self-signed key made with keytool at start).
// For local trials the ports can be moved: -Dhttp.port=8080 -Dhttps.port=8443 (page links then still name port 80).
import com.sun.net.httpserver.*;
import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.stream.*;

public class TravelSite {
    // ---------------------------------------------------------------- data tables
    static final String[] TYPE_NAMES = {"", "自由行", "跟团", "邮轮", "耀悦", "签证", "周边游", "单项"};
    // id, type t1..t7, outbound(1)/domestic(0), departure city, destination, days, holiday, base price, flag
    static final String TABLE = """
        50739 1 0 北京 三亚 5 暑期 2999 -
        23341 1 0 上海 三亚 6 亲子 6800 clubmed
        39204 1 0 北京 丽江 5 国庆 3599 multi
        50812 1 0 广州 厦门 4 周末 1899 -
        50833 1 0 成都 三亚 5 春节 3299 -
        50856 1 0 上海 桂林 4 周末 2199 -
        50871 1 0 杭州 九寨沟 6 暑期 3899 -
        31105 2 0 北京 西安 5 暑期 2599 -
        31126 2 0 上海 桂林 6 亲子 2899 -
        31147 2 0 北京 九寨沟 7 国庆 4299 -
        31168 2 0 广州 丽江 6 春节 3799 -
        31189 2 0 深圳 三亚 5 周末 2699 -
        61201 6 0 北京 北京 2 周末 899 -
        61222 6 0 北京 北京 3 亲子 1299 -
        61243 6 0 上海 杭州 2 周末 799 -
        71301 4 0 北京 三亚 6 蜜月 15800 -
        42001 1 1 北京 日本 6 春节 5999 multi
        81001 3 1 上海 日本 6 暑期 4599 -
        91001 7 1 北京 巴厘岛 4 蜜月 1299 -
        42002 1 1 上海 泰国 5 国庆 3299 -
        42003 1 1 北京 巴厘岛 6 蜜月 4899 -
        42004 1 1 广州 新加坡 5 亲子 3999 -
        42005 1 1 北京 马尔代夫 7 蜜月 12800 -
        42006 1 1 成都 泰国 6 春节 3599 -
        42007 1 1 上海 日本 5 暑期 4299 -
        42008 1 1 北京 韩国 4 周末 2599 -
        42009 1 1 深圳 普吉岛 5 暑期 3499 -
        42010 1 1 北京 澳大利亚 9 春节 11800 -
        42011 1 1 杭州 欧洲 10 国庆 13800 -
        42012 1 1 上海 美国 9 暑期 14800 -
        32001 2 1 北京 日本 6 春节 5299 -
        32002 2 1 上海 日本 7 暑期 5899 -
        32003 2 1 北京 欧洲 12 国庆 15999 -
        32004 2 1 广州 泰国 6 亲子 3299 -
        32005 2 1 北京 韩国 5 周末 2999 -
        81002 3 1 上海 韩国 5 国庆 3899 -
        81003 3 1 天津 日本 7 春节 6299 -
        91002 7 1 上海 巴厘岛 3 蜜月 999 -
        91003 7 1 北京 泰国 3 周末 899 -
        72001 4 1 北京 马尔代夫 7 蜜月 28800 -
        52001 5 1 北京 日本 5 周末 599 -
        52002 5 1 上海 美国 10 暑期 1299 -
        52003 5 1 北京 泰国 3 周末 399 -
        """;
    static final String DESTS = "三亚 sanya,丽江 lijiang,厦门 xiamen,桂林 guilin,九寨沟 jiuzhaigou,西安 xian,北京 beijing,"
            + "杭州 hangzhou,日本 riben,泰国 taiguo,巴厘岛 balidao,新加坡 xinjiapo,马尔代夫 maerdaifu,韩国 hanguo,"
            + "普吉岛 pujidao,澳大利亚 aodaliya,欧洲 ouzhou,美国 meiguo,上海 shanghai";
    static final String[] CITIES = {"北京", "上海", "广州", "成都", "深圳", "杭州", "天津"};
    // tickets: id name city price
    static final String[][] TICKETS = {{"801", "故宫博物院（含讲解）", "北京", "380"}, {"802", "八达岭长城", "北京", "420"},
            {"803", "颐和园联票", "北京", "350"}, {"804", "北京欢乐谷", "北京", "460"}, {"805", "上海迪士尼乐园", "上海", "599"},
            {"806", "蜈支洲岛", "三亚", "388"}, {"807", "玉龙雪山", "丽江", "520"}, {"808", "兵马俑", "西安", "320"}};
    // airlines: code name; the first two are shown, the others behind 展开
    static final String[][] AIR = {{"CA", "国航"}, {"MU", "东航"}, {"3U", "川航"}, {"CZ", "南航"}, {"HU", "海航"}};
    static final String[][] CARDS = {{"500元互通卡", "500"}, {"1000元互通卡", "1000"}, {"2000元互通卡", "2000"}};

    record Product(int id, int t, boolean out, String from, String dest, int days, String hol, int base, String flag) {
        String type() { return TYPE_NAMES[t]; }
        String title() {
            String n = days + "天" + (days - 1) + "晚";
            return switch (t) {
                case 1 -> (flag.equals("clubmed") ? "ClubMed " : "") + dest + n + "自由行" + (flag.equals("multi") ? "（多机多酒）" : "");
                case 2 -> dest + n + "跟团游";
                case 3 -> "豪华邮轮 " + from + "-" + dest + n;
                case 4 -> "耀悦·" + dest + days + "天奢华之旅";
                case 5 -> dest + "旅游签证（" + from + "送签，" + days + "天出签）";
                case 6 -> dest + "周边" + days + "天游";
                default -> dest + "当地服务·包车接送" + days + "天";
            };
        }
        String kind() { return (out ? "Outbound" : "Domestic") + (t == 2 || t == 3 || t == 4 ? "Group" : "Package"); }
        String path() { return "/" + kind() + "/P" + id + "i1"; }
        List<LocalDate> dates() {
            List<LocalDate> l = new ArrayList<>();
            LocalDate d = LocalDate.now();
            for (int o = 2 + id % 5; o <= 60 + (id % 7) * 10; o += 5 + id % 4) l.add(d.plusDays(o));
            return l;
        }
        int price(int k) { return base + ((k * 3 + id) % 5) * 100; }
        int priceOn(String date) { int k = dates().stream().map(LocalDate::toString).toList().indexOf(date); return price(Math.max(k, 0)); }
        int min() { return IntStream.range(0, dates().size()).map(this::price).min().orElse(base); }
        int flash() { return min() * 8 / 10 / 100 * 100 + 99; }
        boolean hasDateFrom(String d) { return dates().stream().anyMatch(x -> x.toString().compareTo(d) >= 0); }
    }

    static final List<Product> PRODUCTS = new ArrayList<>();
    static final Map<String, String> PINYIN = new LinkedHashMap<>(); // pinyin -> Chinese
    static {
        for (String l : TABLE.strip().split("\n")) {
            String[] f = l.trim().split(" ");
            PRODUCTS.add(new Product(Integer.parseInt(f[0]), Integer.parseInt(f[1]), f[2].equals("1"), f[3], f[4], Integer.parseInt(f[5]), f[6], Integer.parseInt(f[7]), f[8]));
        }
        for (String d : DESTS.split(",")) { String[] f = d.split(" "); PINYIN.put(f[1], f[0]); }
    }
    static Product prod(int id) { return PRODUCTS.stream().filter(p -> p.id == id).findFirst().orElse(null); }
    static List<Product> prods(Predicate<Product> f) { return PRODUCTS.stream().filter(f).toList(); }

    // flights computed for any pair: number, time and price from a hash of (from, to, airline)
    static String[] flight(String from, String to, String code) {
        int h = Math.abs((from + "-" + to + "-" + code).hashCode());
        String name = Arrays.stream(AIR).filter(a -> a[0].equals(code)).map(a -> a[1]).findFirst().orElse(code);
        return new String[]{code + (1000 + h % 9000), name, String.format("%02d:%02d", 6 + h % 16, (h / 16) % 12 * 5), String.valueOf(500 + h % 1200)};
    }

    // ---------------------------------------------------------------- orders (in memory, per user)
    static final class Order { String no, user, kind, title, code, link; int total; volatile String status = "待支付"; }
    static final Map<String, List<Order>> ORDERS = new ConcurrentHashMap<>();
    static final Map<String, Order> ORDERS_BY_NUMBER = new ConcurrentHashMap<>();
    static final AtomicInteger SEQ = new AtomicInteger();
    static Order order(String user, String kind, String title, String code, String link, int total) {
        Order o = new Order();
        o.no = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", SEQ.incrementAndGet());
        o.user = user; o.kind = kind; o.title = title; o.code = code; o.link = link; o.total = total;
        ORDERS.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(0, o);
        ORDERS_BY_NUMBER.put(o.no, o);
        return o;
    }
    static final Map<String, List<String>> LISTS = Map.of(
            "orderlist", List.of("跟团", "自由行", "邮轮", "单项", "耀悦", "周边游", "签证"),
            "orderlist/2", List.of("跟团"), "orderlist/3", List.of("邮轮"), "orderlist/4", List.of("单项"),
            "airorderlist", List.of("机票"), "ticketorderlist", List.of("门票"), "hutongcardorderlist", List.of("互通卡"));
    // The tab pages (orderlist/2 to /4) leave this out when they list orders; the other lists only hide it.
    static final String NO_ORDER = "<div id=\"no-order\" style=\"%s\">您还没有任何订单</div>";

    // ---------------------------------------------------------------- request context
    static Path siteDir = Path.of(System.getProperty("site.dir", Files.isDirectory(Path.of("stubs/site")) ? "stubs/site" : "site"));
    static byte[] PNG;

    static final class Request {
        final HttpExchange ex; final String host, domain, sub, path, lp, method;
        final Map<String, String> q, f = new HashMap<>(), ck = new HashMap<>();
        final String user;
        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            String h = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("www.travel-site.example");
            host = h.replaceAll(":\\d+$", "").toLowerCase();
            String[] parts = host.split("\\.");
            boolean named = parts.length >= 3 && !host.matches("[\\d.]+");
            sub = named ? parts[0] : "www";
            domain = named ? host.substring(parts[0].length() + 1) : host;
            path = ex.getRequestURI().getPath();
            lp = path.toLowerCase();
            method = ex.getRequestMethod().toUpperCase();
            q = parse(ex.getRequestURI().getRawQuery());
            if (method.equals("POST")) f.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String c = ex.getRequestHeaders().getFirst("Cookie");
            if (c != null) for (String kv : c.split(";")) { int i = kv.indexOf('='); if (i > 0) ck.put(kv.substring(0, i).trim(), dec(kv.substring(i + 1).trim())); }
            user = ck.getOrDefault("user", "").isEmpty() ? null : ck.get("user");
        }
        String q(String k) { return q.getOrDefault(k, "").trim(); }
        String f(String k) { return f.getOrDefault(k, "").trim(); }
        String www(String p) { return "http://www." + domain + p; }
        String url() { return "http://" + host + ex.getRequestURI().toString(); }
        String loginUrl(String back) { return "https://passport." + domain + "/?returnUrl=" + enc(back); }
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return m;
    }
    static String dec(String s) { try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (Exception e) { return s; } }
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
    static int num(String s, int def) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (Exception e) { return def; } }
    static String a(String href, String text) { return "<a href=\"" + href.replace("&", "&amp;") + "\">" + text + "</a> "; }
    static String qs(Map<String, String> m) {
        return m.entrySet().stream().filter(e -> !e.getValue().isEmpty()).map(e -> enc(e.getKey()) + "=" + enc(e.getValue())).collect(Collectors.joining("&"));
    }

    static final Pattern SLOT = Pattern.compile("\\{\\{(\\w+)}}");
    static String tpl(String name, Map<String, String> v) throws IOException {
        String s = Files.readString(siteDir.resolve(name + ".html"));
        Matcher m = SLOT.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(v.getOrDefault(m.group(1), "")));
        m.appendTail(b);
        return b.toString();
    }
    static Map<String, String> kv(String... a) { Map<String, String> m = new HashMap<>(); for (int i = 0; i + 1 < a.length; i += 2) m.put(a[i], a[i + 1]); return m; }

    /** a whole page: the shared layout with header around the named body template */
    static void page(Request r, String title, String body, Map<String, String> v) throws IOException {
        v.put("domain", r.domain);
        String in = r.user != null ? "display:none" : "", out = r.user != null ? "" : "display:none";
        String drop = a(r.www("/Info/help"), "帮助中心") + a("http://qiang." + r.domain + "/", "抢优惠") + a("http://flight." + r.domain + "/", "机票")
                + a("http://gift." + r.domain + "/", "互通卡") + (r.sub.equals("www") && r.lp.equals("/") ? a("https://passport." + r.domain + "/Reg/Index", "免费注册") : "");
        String back = r.q.containsKey("returnUrl") && r.sub.equals("passport") ? r.q("returnUrl") : r.url();
        Map<String, String> l = kv("title", title, "body", tpl(body, v), "domain", r.domain, "dropdown", drop, "loginStyle", in, "userStyle", out,
                "user", esc(r.user), "loginHref", r.loginUrl(back), "logoutHref", "/Logout?returnUrl=" + enc(r.url()));
        send(r.ex, 200, "text/html; charset=utf-8", tpl("layout", l).getBytes(StandardCharsets.UTF_8));
    }
    static void simple(Request r, String title, String hattr, String body) throws IOException {
        page(r, title, "simple", kv("h", title, "hattr", hattr, "content", body));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b, String... hdr) throws IOException {
        Headers h = ex.getResponseHeaders();
        if (type != null) h.set("Content-Type", type);
        h.set("Cache-Control", "no-store");
        for (int i = 0; i + 1 < hdr.length; i += 2) h.add(hdr[i], hdr[i + 1]);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD") || b.length == 0;
        ex.sendResponseHeaders(code, head ? -1 : b.length);
        if (!head) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
        ex.close();
    }
    static void redirect(Request r, String to, String... hdr) throws IOException {
        String[] h = Arrays.copyOf(hdr, hdr.length + 2);
        h[hdr.length] = "Location"; h[hdr.length + 1] = to;
        send(r.ex, 302, "text/html; charset=utf-8", new byte[0], h);
    }
    static boolean needLogin(Request r) throws IOException {
        if (r.user != null) return false;
        String back = r.method.equals("GET") ? r.url() : Optional.ofNullable(r.ex.getRequestHeaders().getFirst("Referer")).orElse(r.www("/"));
        redirect(r, r.loginUrl(back));
        return true;
    }

    // ---------------------------------------------------------------- routing
    static final Pattern PRODUCT = Pattern.compile("/(domestic|outbound)(package|group)/p(\\d+)i\\d+/?");

    static void route(Request r) throws IOException {
        String p = r.lp.length() > 1 && r.lp.endsWith("/") ? r.lp.substring(0, r.lp.length() - 1) : r.lp;
        if (p.startsWith("/img/")) { send(r.ex, 200, "image/png", PNG); return; }
        if (p.equals("/favicon.ico")) { send(r.ex, 200, "image/png", PNG); return; }
        if (p.equals("/logout")) {
            redirect(r, r.q.getOrDefault("returnUrl", r.www("/")), "Set-Cookie", "user=; Domain=" + r.domain + "; Path=/; Max-Age=0");
            return;
        }
        if (p.equals("/city")) {
            redirect(r, "/", "Set-Cookie", "city=" + enc(r.q("name")) + "; Domain=" + r.domain + "; Path=/; Max-Age=31536000");
            return;
        }
        switch (r.sub) {
            case "passport" -> { if (p.equals("/") || p.equals("/login")) { login(r); return; } }
            case "my" -> { if (p.equals("/")) { redirect(r, "/Order/OrderList"); return; } }
            case "flight" -> {
                if (p.equals("/")) { flightHome(r); return; }
                if (p.equals("/search")) { flightSearch(r); return; }
                if (p.equals("/book")) { flightBook(r); return; }
                if (p.startsWith("/pay/")) { payPage(r, "flightpay", p); return; }
            }
            case "qiang" -> {
                if (p.equals("/")) { qiang(r); return; }
                if (p.startsWith("/product/")) { qiangProduct(r, num(p, 0)); return; }
            }
            case "gift" -> {
                if (p.equals("/")) { giftHome(r); return; }
                if (p.equals("/card/fill")) { cardFill(r); return; }
                if (p.equals("/card/order")) { cardOrder(r); return; }
                if (p.startsWith("/card/pay/")) { payPage(r, "cardpay", p); return; }
            }
            default -> { }
        }
        Matcher m = PRODUCT.matcher(r.lp);
        if (m.matches()) { product(r, Integer.parseInt(m.group(3)), m.group(2).equals("group")); return; }
        if (p.equals("/")) { home(r); return; }
        if (p.equals("/search") || p.startsWith("/search/")) { search(r, p.length() > 8 ? p.substring(8) : ""); return; }
        switch (p) {
            case "/login" -> login(r);
            case "/getpassword" -> simple(r, "找回密码", " class=\"get-password\"", "<p>请输入注册手机号：<input id=\"gp-mobile\"> <button>获取验证码</button></p>");
            case "/reg/index" -> simple(r, "免费注册", "", "<p>手机号 <input id=\"reg-mobile\"> 密码 <input type=\"password\"></p><button class=\"reg-now\">立即注册</button>");
            case "/domesticgroup", "/outboundgroup", "/domesticpackage", "/outboundpackage" -> kindHome(r, p);
            case "/channel/group", "/channel/package", "/channel/high", "/channel/kids" -> channel(r, p.substring(9));
            case "/visa", "/cruise", "/island", "/outdoor" -> lists(r, p.substring(1));
            case "/ticket" -> ticketHome(r);
            case "/ticket/search" -> ticketSearch(r);
            case "/order/fill" -> orderFill(r);
            case "/order/submit" -> orderSubmit(r);
            case "/single/fill" -> singleFill(r);
            case "/single/submit" -> singleSubmit(r);
            default -> {
                String k = p.startsWith("/order/") ? p.substring(7) : "";
                if (LISTS.containsKey(k)) orderList(r, k);
                else if (p.startsWith("/order/cancel/")) cancel(r, p);
                else if (p.startsWith("/order/pay/")) payPage(r, "pay", p);
                else if (p.startsWith("/order/detail/")) orderDetail(r, p);
                else if (p.matches("/single/p\\d+")) single(r, num(p, 0));
                else if (p.startsWith("/single/order/")) payPage(r, "singleorder", p);
                else if (p.matches("/ticket/detail/\\d+")) ticketDetail(r, num(p, 0));
                else if (p.matches("/ticket/book/\\d+")) ticketBook(r, num(p, 0));
                else if (p.startsWith("/ticket/pay/")) payPage(r, "ticketpay", p);
                else if (p.matches("/(info|sight|hotel)/[\\w-]+")) simple(r, info(p), "", "<p>" + info(p) + "：内容介绍。</p>" + a(r.www("/"), "返回首页"));
                else send(r.ex, 404, "text/html; charset=utf-8", "<h1>404 页面不存在</h1>".getBytes(StandardCharsets.UTF_8));
            }
        }
    }
    static String info(String p) {
        String[] s = p.split("/");
        return (s[1].equals("sight") ? "景点" : s[1].equals("hotel") ? "酒店" : "资讯") + " " + s[2];
    }

    // ---------------------------------------------------------------- passport
    static void login(Request r) throws IOException {
        String back = r.method.equals("POST") ? r.f("returnUrl") : r.q("returnUrl");
        if (back.isEmpty() || !back.startsWith("http")) back = r.www("/");
        String err = "";
        if (r.method.equals("POST")) {
            // Any non-empty user name together with any non-empty password logs in here, and the
            // name alone becomes the user cookie on the whole domain. The password is never
            // checked against anything, unlike the real site's passport, which checks credentials
            // before it signs anyone in.
            if (!r.f("user").isEmpty() && !r.f("password").isEmpty()) {
                redirect(r, back, "Set-Cookie", "user=" + enc(r.f("user")) + "; Domain=" + r.domain + "; Path=/");
                return;
            }
            err = "请输入用户名和密码";
        }
        page(r, "登录", "login", kv("returnUrl", esc(back), "err", err, "user", esc(r.f("user"))));
    }

    // ---------------------------------------------------------------- home and channel pages
    static String plinks(Request r, List<Product> ps, boolean price) {
        return ps.stream().map(p -> a(r.www(p.path()), p.title()) + (price ? "<span class=\"pp\">￥" + p.min() + "</span>起 " : "")).collect(Collectors.joining());
    }
    static String fsearch(Request r, String from, String to, int days) {
        return "http://flight." + r.domain + "/Search?from=" + enc(from) + "&to=" + enc(to) + "&date=" + LocalDate.now().plusDays(days);
    }

    static void home(Request r) throws IOException {
        String city = r.ck.getOrDefault("city", "");
        boolean chooser = r.host.equals("www.travel-shop.example") && city.isEmpty();
        StringBuilder cities = new StringBuilder(), islands = new StringBuilder(), hot = new StringBuilder();
        for (String c : Arrays.copyOf(CITIES, 6)) cities.append(a("/City?name=" + enc(c), c));
        for (String d : List.of("三亚", "巴厘岛", "普吉岛", "马尔代夫", "厦门")) islands.append(a(r.www("/search/?to=" + enc(d)), d));
        for (String d : List.of("三亚", "日本", "泰国", "丽江", "巴厘岛", "欧洲")) hot.append(a(r.www("/search/?to=" + enc(d)), d));
        Map<String, String> v = kv("chooserStyle", chooser ? "" : "display:none", "cities", cities.toString(),
                "from", esc(city.isEmpty() ? "北京" : city), "flightDate", LocalDate.now().plusDays(7).toString(), "islands", islands.toString(),
                "qiang", PRODUCTS.stream().limit(4).map(p -> a("http://qiang." + r.domain + "/Product/" + p.id, p.title() + " ￥" + p.flash())).collect(Collectors.joining()),
                "flights", a(fsearch(r, "北京", "上海", 7), "北京-上海") + a(fsearch(r, "上海", "三亚", 9), "上海-三亚") + a(fsearch(r, "成都", "北京", 12), "成都-北京"),
                "visas", plinks(r, prods(p -> p.t == 5), false),
                "local", plinks(r, prods(p -> p.t == 6), false),
                "community", a(r.www("/Info/community"), "遨游社区") + a(r.www("/Info/qa"), "旅游问答"),
                "promo", a(r.www("/Channel/Kids"), "亲子季") + a(r.www("/Island/"), "海岛特惠") + a("http://qiang." + r.domain + "/", "限时抢"),
                "hot", hot.toString(),
                "fun", a(r.www("/Outdoor/"), "户外") + a(r.www("/Cruise/"), "邮轮") + a(r.www("/Channel/High"), "高端"),
                "notes", a(r.www("/Info/notes-1"), "三亚游记") + a(r.www("/Info/notes-2"), "日本游记"),
                "guide", a(r.www("/Info/guide-book"), "预订流程") + a(r.www("/Info/guide-pay"), "支付方式") + a(r.www("/Info/guide-refund"), "退改说明"),
                "outbound", a(r.www("/OutboundGroup/"), "出境跟团") + a(r.www("/OutboundPackage/"), "出境自由行")
                        + Stream.of("北京", "上海", "广州").map(c -> a(r.www("/search/b1/?from=" + enc(c)), c + "出发")).collect(Collectors.joining()),
                "about", a(r.www("/Info/about"), "关于我们") + a(r.www("/Info/contact"), "联系我们") + a(r.www("/Info/jobs"), "诚聘英才"));
        page(r, "首页", "home", v);
    }

    static String block(String id, String h, String links) { return "<div id=\"" + id + "\" class=\"blk\"><h3>" + h + "</h3>" + links + "</div>\n"; }
    static void blocks(Request r, String title, String html) throws IOException { page(r, title, "channel", kv("name", title, "blocks", html)); }

    static void kindHome(Request r, String p) throws IOException {
        boolean out = p.startsWith("/outbound"), group = p.endsWith("group");
        List<Product> ps = prods(x -> x.out == out && x.kind().toLowerCase().equals(p.substring(1)) && (x.t == (group ? 2 : 1)));
        String[] ids = {"month-special", "hot-line", "new-rec"}, hs = {"当月特惠", "热门线路", "新品推荐"};
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            int k = i;
            b.append(block(ids[i], hs[i], plinks(r, IntStream.range(0, ps.size()).filter(j -> j % 3 == k || ps.size() < 3).mapToObj(ps::get).toList(), true)));
        }
        blocks(r, (out ? "出境" : "国内") + (group ? "跟团游" : "自由行"), b.toString());
    }

    static void channel(Request r, String c) throws IOException {
        Predicate<Product> f = switch (c) {
            case "group" -> p -> p.t == 2;
            case "package" -> p -> p.t == 1;
            case "high" -> p -> p.t == 4 || p.base >= 10000;
            default -> p -> p.hol.equals("亲子");
        };
        String t = Map.of("group", "跟团游", "package", "自由行", "high", "高端旅行", "kids", "亲子旅行").get(c);
        String others = switch (c) {
            case "group" -> a(r.www("/search/t2/"), "全部跟团") + a(r.www("/DomesticGroup/"), "国内跟团") + a(r.www("/OutboundGroup/"), "出境跟团");
            case "package" -> a(r.www("/search/t1/"), "全部自由行") + a(r.www("/DomesticPackage/"), "国内自由行") + a(r.www("/OutboundPackage/"), "出境自由行");
            case "high" -> a(r.www("/search/t4/"), "耀悦系列") + a(r.www("/Island/"), "海岛度假");
            default -> a(r.www("/search/?holiday=" + enc("亲子")), "亲子线路") + a(r.www("/Ticket/"), "乐园门票");
        };
        String items = prods(f).stream().map(p -> "<div class=\"item\"><img src=\"/img/p" + p.id + ".png\" width=\"60\" height=\"40\" alt=\"\">"
                + a(r.www(p.path()), p.title()) + "<span class=\"pp\">￥" + p.min() + "</span>起</div>").collect(Collectors.joining("\n"));
        blocks(r, t, block("featured", "精选产品", items) + block("others", "更多", others));
    }

    static void lists(Request r, String c) throws IOException {
        String b = switch (c) {
            case "visa" -> block("hot-visa", "热门签证", plinks(r, prods(p -> p.t == 5), true))
                    + block("all-visa", "所有签证", a(r.www("/search/t5/"), "全部签证") + Stream.of("日本", "美国", "泰国").map(d -> a(r.www("/search/t5/?to=" + enc(d)), d + "签证")).collect(Collectors.joining()));
            case "cruise" -> block("cruise-rec", "推荐邮轮", plinks(r, prods(p -> p.t == 3), true));
            case "island" -> block("island-cat", "热门分类", Stream.of("三亚", "巴厘岛", "普吉岛", "马尔代夫").map(d -> a(r.www("/search/?to=" + enc(d)), d)).collect(Collectors.joining()))
                    + block("island-hot", "最抢手", plinks(r, prods(p -> p.t == 1 && List.of("三亚", "巴厘岛").contains(p.dest)), true))
                    + block("island-rec", "推荐产品", plinks(r, prods(p -> p.t == 2 && List.of("三亚", "泰国").contains(p.dest)), true));
            default -> block("rs-topic", "如是专题", a(r.www("/Info/rs-hiking"), "徒步专题") + a(r.www("/Info/rs-ski"), "滑雪专题"))
                    + block("rs-travel", "如是旅行", prods(p -> p.t == 2 && p.days >= 6).stream().map(p -> a(r.www(p.path()), p.title()) + "<span class=\"rs-price\">￥" + p.min() + "</span> ").collect(Collectors.joining()))
                    + block("rs-event", "如是赛事", a(r.www("/Info/rs-marathon"), "城市马拉松") + a(r.www("/Info/rs-trail"), "越野赛"));
        };
        blocks(r, Map.of("visa", "签证", "cruise", "邮轮", "island", "海岛游", "outdoor", "如是户外").get(c), b);
    }

    // ---------------------------------------------------------------- search
    static String resolve(String to) {
        String t = to.trim().toLowerCase();
        return PINYIN.containsKey(t) ? PINYIN.get(t) : to.trim();
    }
    static List<Product> find(String seg, Map<String, String> q) {
        Boolean out = null; int t = 0;
        for (String s : seg.split("-")) {
            if (s.equals("b0")) out = false; else if (s.equals("b1")) out = true;
            else if (s.matches("t[1-7]")) t = s.charAt(1) - '0';
        }
        Boolean o = out; int ty = t;
        String from = q.getOrDefault("from", "").trim(), to = resolve(q.getOrDefault("to", "")), date = q.getOrDefault("date", "").trim();
        String days = q.getOrDefault("days", "").trim(), hol = q.getOrDefault("holiday", "").trim();
        List<Product> l = new ArrayList<>(prods(p -> (o == null || p.out == o) && (ty == 0 || p.t == ty) && (from.isEmpty() || p.from.equals(from))
                && (to.isEmpty() || p.dest.contains(to)) && (!date.matches("\\d{4}-\\d\\d-\\d\\d") || p.hasDateFrom(date))
                && (days.isEmpty() || String.valueOf(p.days).equals(days.replace("天", ""))) && (hol.isEmpty() || p.hol.equals(hol))));
        String sort = q.getOrDefault("sort", "");
        if (sort.equals("asc")) l.sort(Comparator.comparingInt(Product::min));
        if (sort.equals("desc")) l.sort(Comparator.comparingInt(Product::min).reversed());
        return l;
    }

    static void search(Request r, String seg) throws IOException {
        seg = seg.replaceAll("/+$", "");
        String base = "/search/" + (seg.isEmpty() ? "" : seg + "/");
        Map<String, String> q = new LinkedHashMap<>();
        for (String k : List.of("from", "to", "date", "days", "holiday", "sort")) q.put(k, r.q(k));
        List<Product> res = find(seg, q);
        int pages = Math.max(1, (res.size() + 9) / 10), page = Math.min(pages, Math.max(1, num(r.q("page"), 1)));
        String to = q.get("to"), dest = resolve(to);
        // type tabs keep from/to/date (not the domestic/outbound scope)
        Map<String, String> keep = new LinkedHashMap<>();
        for (String k : List.of("from", "to", "date")) keep.put(k, q.get(k));
        String kq = qs(keep).isEmpty() ? "" : "?" + qs(keep);
        StringBuilder tabs = new StringBuilder();
        for (int i = 1; i <= 7; i++) tabs.append("<a id=\"tab-t").append(i).append("\" href=\"/search/t").append(i).append("/").append(kq).append("\">").append(i == 7 ? "其他" : TYPE_NAMES[i]).append("</a> ");
        tabs.append("<a id=\"tab-all\" href=\"/search/").append(kq).append("\">全部</a>");
        // filters: values that give products once that filter is changed
        String fseg = seg;
        java.util.function.BiFunction<String, java.util.function.Function<Product, String>, List<String>> vals = (k, g) -> {
            Map<String, String> q2 = new LinkedHashMap<>(q); q2.put(k, "");
            return find(fseg, q2).stream().map(g).distinct().toList();
        };
        java.util.function.BiFunction<String, String, String> link = (k, val) -> {
            Map<String, String> q2 = new LinkedHashMap<>(q); q2.put(k, val);
            return base + "?" + qs(q2);
        };
        List<String> fromV = vals.apply("from", p -> p.from);
        StringBuilder fromL = new StringBuilder();
        for (int i = 0; i < fromV.size(); i++) {
            if (i == 3) fromL.append("<span id=\"from-more\" class=\"hide\">");
            fromL.append(a(link.apply("from", fromV.get(i)), fromV.get(i)));
        }
        if (fromV.size() > 3) fromL.append("</span>");
        String toL = vals.apply("to", p -> p.dest).stream().map(d -> a(link.apply("to", d), d)).collect(Collectors.joining());
        String daysL = vals.apply("days", p -> String.valueOf(p.days)).stream().sorted(Comparator.comparingInt(Integer::parseInt)).map(d -> a(link.apply("days", d), d + "天")).collect(Collectors.joining());
        String holL = vals.apply("holiday", p -> p.hol).stream().map(d -> a(link.apply("holiday", d), d)).collect(Collectors.joining());
        Map<String, String> sq = new LinkedHashMap<>(q);
        boolean asc = q.get("sort").equals("asc");
        sq.put("sort", asc ? "desc" : "asc");
        // results
        StringBuilder items = new StringBuilder();
        for (Product p : res.subList((page - 1) * 10, Math.min(res.size(), page * 10))) {
            String url = r.www(p.path());
            String cls = "p-book" + (p.flag.equals("multi") ? " multi-book" : "") + (p.t == 3 ? " cruise-book" : "") + (p.t == 7 ? " single-book" : "");
            items.append("<div class=\"product\"><img src=\"/img/p").append(p.id).append(".png\" width=\"80\" height=\"50\" alt=\"\"> ")
                    .append("<a class=\"p-link p-title\" href=\"").append(p.t == 7 ? r.www("/Single/P" + p.id) : url).append("\">").append(p.title()).append("</a> ")
                    .append("<span class=\"p-from\">").append(p.from).append("出发</span> <span class=\"p-days\">").append(p.days).append("天</span> ")
                    .append("<span class=\"p-type\">").append(p.type()).append(" · ").append(p.hol).append("</span> ")
                    .append("<span class=\"p-price\">￥").append(p.min()).append("</span>起 ")
                    .append("<a class=\"").append(cls).append("\" href=\"").append(url).append("\">立即预定</a></div>\n");
        }
        StringBuilder pager = new StringBuilder();
        Map<String, String> pq = new LinkedHashMap<>(q);
        java.util.function.IntFunction<String> pl = n -> { pq.put("page", String.valueOf(n)); return base + "?" + qs(pq); };
        pager.append(a(pl.apply(Math.max(1, page - 1)), "上一页"));
        for (int i = 1; i <= pages; i++) pager.append(i == page ? "<a class=\"cur\" href=\"" + esc(pl.apply(i)) + "\">" + i + "</a> " : a(pl.apply(i), String.valueOf(i)));
        pager.append(a(pl.apply(Math.min(pages, page + 1)), "下一页"));
        String research = to.isEmpty() ? "<a id=\"research\" href=\"/search/\">输入目的地，重新搜索</a>"
                : res.isEmpty() ? "<a id=\"research\" href=\"/search/\">没有找到“" + esc(to) + "”的相关产品，重新搜索</a>" : "";
        // flash sale, flights and tickets for this search
        List<Product> fl = (res.isEmpty() ? PRODUCTS : res).stream().filter(p -> p.t != 5).limit(4).toList();
        String flash = fl.stream().map(p -> "<div>" + a("http://qiang." + r.domain + "/Product/" + p.id, p.title()) + "抢购价 ￥" + p.flash() + "</div>").collect(Collectors.joining());
        String ff = q.get("from").isEmpty() ? "北京" : q.get("from"), ft = dest.isEmpty() || dest.equals(ff) ? "上海" : dest;
        StringBuilder flights = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            String[] x = flight(ff, ft, AIR[i][0]);
            flights.append("<div class=\"flight-item\"><span class=\"flight-from\">").append(ff).append("</span> → <span class=\"flight-to\">").append(ft)
                    .append("</span> ").append(x[0]).append(" ").append(x[1]).append(" ").append(x[2]).append(" ￥").append(x[3]).append(" ")
                    .append(a(fsearch(r, ff, ft, 7), "查看")).append("</div>");
        }
        List<String[]> tk = Arrays.stream(TICKETS).filter(x -> x[2].equals(dest)).toList();
        String tickets = (tk.isEmpty() ? Arrays.asList(TICKETS).subList(0, 3) : tk).stream().map(x -> "<div><a class=\"ticket-info\" href=\""
                + r.www("/Ticket/Detail/" + x[0]) + "\">" + x[1] + "</a> <span class=\"ticket-dest\">" + x[2] + "</span> ￥" + x[3] + "</div>").collect(Collectors.joining());
        String dests = PINYIN.entrySet().stream().map(e -> "\"" + e.getKey() + "\":\"" + e.getValue() + "\"").collect(Collectors.joining(",", "{", "}"));
        boolean known = PINYIN.containsValue(dest);
        page(r, "度假产品查询", "search", kv("action", base, "from", esc(q.get("from")), "to", esc(to), "date", esc(q.get("date")),
                "suggest", known ? dest : "相关目的地", "sv", known ? dest : "", "dests", dests, "research", research, "tabs", tabs.toString(),
                "fromL", fromL.toString(), "toL", toL, "daysL", daysL, "holL", holL, "sortHref", esc(base + "?" + qs(sq)),
                "sortText", asc ? "价格从高到低" : "价格从低到高", "count", String.valueOf(res.size()), "items", items.toString(),
                "pager", pager.toString(), "flash", flash, "flights", flights.toString(), "tickets", tickets));
    }

    // ---------------------------------------------------------------- product page and package orders
    static void product(Request r, int id, boolean group) throws IOException {
        Product p = prod(id);
        if (p == null) { send(r.ex, 404, "text/html; charset=utf-8", "<h1>产品不存在</h1>".getBytes(StandardCharsets.UTF_8)); return; }
        List<LocalDate> ds = p.dates();
        StringBuilder cal = new StringBuilder();
        for (int k = 0; k < ds.size(); k++)
            cal.append("<span class=\"day").append(k == 0 ? " on" : "").append("\" data-d=\"").append(ds.get(k)).append("\">")
                    .append(ds.get(k).toString().substring(5)).append("<br><span class=\"price\">￥").append(p.price(k)).append("</span></span>");
        List<Product> rec = prods(x -> x.t == p.t && x.id != p.id).stream().limit(3).toList();
        if (rec.isEmpty()) rec = prods(x -> x.id != p.id).stream().limit(3).toList();
        String desc = "行程包含往返交通与住宿，" + p.from + "出发，游览" + p.dest + "。同类推荐：" + rec.stream().map(x -> x.title() + " ￥" + x.min()).collect(Collectors.joining("；"));
        String[] opts = p.t == 3 ? new String[]{"内舱房", "海景房", "阳台房"} : new String[]{"标准套餐", "豪华套餐"};
        String o = Arrays.stream(opts).map(x -> "<span class=\"opt\">" + x + "</span>").collect(Collectors.joining(" "));
        page(r, p.title(), "product", kv("id", String.valueOf(id), "title", p.title(), "from", p.from, "days", String.valueOf(p.days), "type", p.type(),
                "minText", (group ? "￥" : "") + p.min(), "min", String.valueOf(p.min()), "cal", cal.toString(), "d0", ds.get(0).toString(),
                "optLabel", p.t == 3 ? "舱房选择" : "套餐选择", "opts", o, "o0", opts[0], "desc", desc, "rec", plinks(r, rec, false),
                "sights", a(r.www("/Sight/" + (id % 97)), p.dest + "景点一") + a(r.www("/Sight/" + (id % 97 + 1)), p.dest + "景点二"),
                "hotels", a(r.www("/Hotel/" + (id % 89)), p.dest + "精选酒店") + a(r.www("/Hotel/" + (id % 89 + 1)), p.dest + "度假酒店")));
    }

    static void orderFill(Request r) throws IOException {
        Product p = prod(num(r.q("pid"), 0));
        if (p == null) { redirect(r, r.www("/")); return; }
        String date = p.dates().stream().map(LocalDate::toString).filter(d -> d.equals(r.q("date"))).findFirst().orElse(p.dates().get(0).toString());
        int price = p.priceOn(date);
        String counts = IntStream.rangeClosed(1, 5).mapToObj(i -> "<option value=\"" + i + "\">" + i + "人</option>").collect(Collectors.joining());
        page(r, "填写订单", "orderfill", kv("pid", String.valueOf(p.id), "date", date, "opt", esc(r.q("opt")), "title", p.title(),
                "price", String.valueOf(price), "counts", counts, "type", p.type()));
    }

    static void orderSubmit(Request r) throws IOException {
        if (!r.method.equals("POST")) { redirect(r, r.www("/")); return; }
        if (needLogin(r)) return;
        Product p = prod(num(r.f("pid"), 0));
        if (p == null) { redirect(r, r.www("/")); return; }
        int n = Math.max(1, Math.min(9, num(r.f("count"), 1)));
        Order o = order(r.user, p.type(), p.title(), "P" + p.id, r.www(p.path()), p.priceOn(r.f("date")) * n);
        redirect(r, r.www("/Order/Pay/" + o.no));
    }

    static void payPage(Request r, String tpl, String p) throws IOException {
        Order o = ORDERS_BY_NUMBER.get(p.replaceAll(".*/", ""));
        if (o == null) { send(r.ex, 404, "text/html; charset=utf-8", "<h1>订单不存在</h1>".getBytes(StandardCharsets.UTF_8)); return; }
        page(r, "订单支付", tpl, kv("no", o.no, "code", o.code, "title", esc(o.title), "total", String.valueOf(o.total)));
    }

    static void orderDetail(Request r, String p) throws IOException {
        Order o = ORDERS_BY_NUMBER.get(p.replaceAll(".*/", ""));
        if (o == null) { simple(r, "订单详情", "", "<p>订单不存在</p>"); return; }
        simple(r, "订单详情", "", "<p>订单号：" + o.no + "</p><p>产品：" + a(o.link, esc(o.title)) + "</p><p>金额：" + o.total + "元</p><p>状态：" + o.status + "</p>");
    }

    // ---------------------------------------------------------------- member centre
    static void orderList(Request r, String k) throws IOException {
        if (needLogin(r)) return;
        List<String> kinds = LISTS.get(k);
        List<Order> os = ORDERS.getOrDefault(r.user, List.of()).stream().filter(o -> kinds.contains(o.kind)).toList();
        int pages = Math.max(1, (os.size() + 4) / 5), page = Math.min(pages, Math.max(1, num(r.q("page"), 1)));
        String self = r.path, confirm = k.equals("ticketorderlist") ? " onclick=\"return confirm('确定要取消该订单吗？')\"" : "";
        StringBuilder b = new StringBuilder();
        for (Order o : os.subList((page - 1) * 5, Math.min(os.size(), page * 5))) {
            b.append("<div class=\"order\"><a class=\"order-title\" href=\"").append(o.link).append("\">").append(esc(o.title)).append("</a> 订单号：")
                    .append(o.no).append(" 金额：").append(o.total).append("元 <span class=\"order-status\">").append(o.status).append("</span> ")
                    .append("<a class=\"order-view\" href=\"").append(r.www("/Order/Detail/" + o.no)).append("\">查看订单</a>");
            if (o.status.equals("待支付"))
                b.append("<form method=\"post\" action=\"/Order/Cancel/").append(o.no).append("\" class=\"inl\"><input type=\"hidden\" name=\"back\" value=\"")
                        .append(esc(self + (page > 1 ? "?page=" + page : ""))).append("\"><button class=\"order-cancel\"").append(confirm).append(">取消订单</button></form>");
            b.append("</div>\n");
        }
        StringBuilder pg = new StringBuilder(a(self + "?page=" + Math.max(1, page - 1), "上一页"));
        for (int i = 1; i <= pages; i++) pg.append(a(self + "?page=" + i, String.valueOf(i)));
        pg.append(a(self + "?page=" + Math.min(pages, page + 1), "下一页"));
        String name = Map.of("orderlist", "度假订单", "orderlist/2", "参团订单", "orderlist/3", "邮轮订单", "orderlist/4", "单项订单",
                "airorderlist", "机票订单", "ticketorderlist", "门票订单", "hutongcardorderlist", "互通卡订单").get(k);
        String noOrder = os.isEmpty() ? NO_ORDER.formatted("") : k.startsWith("orderlist/") ? "" : NO_ORDER.formatted("display:none");
        page(r, "会员中心", "orderlist", kv("name", name, "orders", b.toString(), "noOrder", noOrder, "pager", pg.toString()));
    }

    static void cancel(Request r, String p) throws IOException {
        if (needLogin(r)) return;
        Order o = ORDERS_BY_NUMBER.get(p.replaceAll(".*/", ""));
        if (o != null && o.user.equals(r.user)) o.status = "已取消";
        String back = r.f("back");
        redirect(r, "http://my." + r.domain + (back.startsWith("/") ? back : "/Order/OrderList"));
    }

    // ---------------------------------------------------------------- flights
    static void flightHome(Request r) throws IOException {
        blocks(r, "机票", block("flight-special", "特价机票", a(fsearch(r, "北京", "三亚", 10), "北京-三亚") + a(fsearch(r, "上海", "成都", 10), "上海-成都"))
                + block("flight-hot", "热门航线", a(fsearch(r, "北京", "上海", 5), "北京-上海") + a(fsearch(r, "广州", "北京", 5), "广州-北京") + a(fsearch(r, "成都", "北京", 5), "成都-北京"))
                + block("travel-rec", "旅游产品推荐", plinks(r, prods(p -> p.t == 1).stream().limit(4).toList(), true)));
    }

    static void flightSearch(Request r) throws IOException {
        String from = r.q("from").isEmpty() ? "北京" : r.q("from"), to = r.q("to").isEmpty() ? "上海" : r.q("to");
        String date = r.q("date").matches("\\d{4}-\\d\\d-\\d\\d") ? r.q("date") : LocalDate.now().plusDays(1).toString();
        StringBuilder rows = new StringBuilder(), air = new StringBuilder();
        for (int i = 0; i < AIR.length; i++) {
            if (i == 2) air.append("<span id=\"airline-more\">展开</span> <span id=\"air-rest\" class=\"hide\">");
            air.append("<label><input type=\"checkbox\" class=\"air\" id=\"airline-").append(AIR[i][0]).append("\" value=\"").append(AIR[i][0]).append("\">").append(AIR[i][1]).append("</label> ");
            String[] x = flight(from, to, AIR[i][0]);
            rows.append("<div class=\"flight-item\" data-air=\"").append(AIR[i][0]).append("\"><span class=\"flight-from\">").append(esc(from))
                    .append("</span> → <span class=\"flight-to\">").append(esc(to)).append("</span> ").append(x[0]).append(" ").append(x[1]).append(" ")
                    .append(date).append(" ").append(x[2]).append(" <b>￥").append(x[3]).append("</b> <a class=\"flight-book\" href=\"/Book?no=")
                    .append(x[0]).append("&amp;from=").append(enc(from)).append("&amp;to=").append(enc(to)).append("&amp;date=").append(date).append("\">预定</a></div>\n");
        }
        air.append("</span>");
        page(r, "机票查询", "flightsearch", kv("from", esc(from), "to", esc(to), "date", date, "air", air.toString(), "rows", rows.toString()));
    }

    static void flightBook(Request r) throws IOException {
        Map<String, String> m = r.method.equals("POST") ? r.f : r.q;
        String no = m.getOrDefault("no", "CA1234"), from = m.getOrDefault("from", "北京"), to = m.getOrDefault("to", "上海"), date = m.getOrDefault("date", "");
        String code = Arrays.stream(AIR).map(x -> x[0]).filter(no::startsWith).findFirst().orElse("CA");
        String[] x = flight(from, to, code);
        if (r.method.equals("POST")) {
            if (needLogin(r)) return;
            Order o = order(r.user, "机票", from + "-" + to + " " + x[0] + "(" + x[1] + ")", x[0], fsearch(r, from, to, 7), Integer.parseInt(x[3]));
            redirect(r, "http://flight." + r.domain + "/Pay/" + o.no);
            return;
        }
        page(r, "机票填单", "flightbook", kv("no", x[0], "from", esc(from), "to", esc(to), "date", esc(date),
                "info", esc(from + "-" + to + " " + x[0] + "（" + x[1] + "） " + date + " " + x[2]), "total", x[3]));
    }

    // ---------------------------------------------------------------- tickets
    static String[] ticket(int id) { return Arrays.stream(TICKETS).filter(t -> t[0].equals(String.valueOf(id))).findFirst().orElse(null); }
    static String ticketRow(Request r, String[] t) {
        return "<div class=\"ticket-row\"><img src=\"/img/t" + t[0] + ".png\" width=\"60\" height=\"40\" alt=\"\"> <a class=\"ticket-info\" href=\"" + r.www("/Ticket/Detail/" + t[0]) + "\">" + t[1]
                + "</a> <span class=\"ticket-dest\">" + t[2] + "</span> <span class=\"t-price\">￥" + t[3] + "</span> <a class=\"ticket-book\" href=\"" + r.www("/Ticket/Book/" + t[0]) + "\">预定</a></div>\n";
    }
    static void ticketHome(Request r) throws IOException {
        page(r, "门票", "ticket", kv("rec", Arrays.stream(TICKETS).limit(5).map(t -> a(r.www("/Ticket/Detail/" + t[0]), t[1])).collect(Collectors.joining()), "kw", "", "rows", ""));
    }
    static void ticketSearch(Request r) throws IOException {
        String kw = r.q("keyword");
        String rows = Arrays.stream(TICKETS).filter(t -> kw.isEmpty() || t[1].contains(kw) || t[2].contains(kw)).map(t -> ticketRow(r, t)).collect(Collectors.joining());
        page(r, "门票搜索", "ticket", kv("rec", Arrays.stream(TICKETS).limit(3).map(t -> a(r.www("/Ticket/Detail/" + t[0]), t[1])).collect(Collectors.joining()),
                "kw", esc(kw), "rows", rows.isEmpty() ? "<p>没有找到相关门票</p>" : rows));
    }
    static void ticketDetail(Request r, int id) throws IOException {
        String[] t = ticket(id);
        if (t == null) { simple(r, "门票", "", "<p>门票不存在</p>"); return; }
        simple(r, t[1], "", "<p>城市：" + t[2] + "　门票价：￥" + t[3] + "</p>" + a(r.www("/Ticket/Book/" + t[0]), "预定"));
    }
    static void ticketBook(Request r, int id) throws IOException {
        String[] t = ticket(id);
        if (t == null) { redirect(r, r.www("/Ticket/")); return; }
        if (r.method.equals("POST")) {
            if (needLogin(r)) return;
            Order o = order(r.user, "门票", t[1] + "（" + t[2] + "）", "T" + t[0], r.www("/Ticket/Detail/" + t[0]), Integer.parseInt(t[3]));
            redirect(r, r.www("/Ticket/Pay/" + o.no));
            return;
        }
        String lis = IntStream.rangeClosed(1, 10).mapToObj(i -> "<li>" + LocalDate.now().plusDays(i) + "</li>").collect(Collectors.joining());
        page(r, "门票预订", "ticketbook", kv("id", t[0], "name", t[1], "city", t[2], "price", t[3], "d0", LocalDate.now().plusDays(1).toString(), "lis", lis));
    }

    // ---------------------------------------------------------------- 互通卡 (gift.)
    static void giftHome(Request r) throws IOException {
        page(r, "互通卡", "gift", kv("quick", a(r.www("/Info/card-activate"), "激活") + a(r.www("/Info/card-balance"), "查询余额") + a("http://gift." + r.domain + "/", "购卡"),
                "faq", a(r.www("/Info/card-faq-1"), "互通卡怎么用？") + a(r.www("/Info/card-faq-2"), "有效期多久？")));
    }
    static void cardFill(Request r) throws IOException {
        int qty = Math.max(1, Math.min(99, num(r.q("qty"), 1)));
        StringBuilder k = new StringBuilder();
        for (int i = 0; i < CARDS.length; i++)
            k.append("<span class=\"card-kind\" data-k=\"").append(i).append("\" data-p=\"").append(CARDS[i][1]).append("\">").append(CARDS[i][0]).append("</span> ");
        page(r, "购买互通卡", "cardfill", kv("qty", String.valueOf(qty), "kinds", k.toString()));
    }
    static void cardOrder(Request r) throws IOException {
        if (!r.method.equals("POST")) { redirect(r, "/"); return; }
        if (needLogin(r)) return;
        String[] c = CARDS[Math.max(0, Math.min(CARDS.length - 1, num(r.f("kind"), 0)))];
        int qty = Math.max(1, Math.min(99, num(r.f("qty"), 1)));
        Order o = order(r.user, "互通卡", c[0] + " × " + qty, "C" + c[1], "http://gift." + r.domain + "/", Integer.parseInt(c[1]) * qty);
        redirect(r, "http://gift." + r.domain + "/Card/Pay/" + o.no);
    }

    // ---------------------------------------------------------------- 单项
    static void single(Request r, int id) throws IOException {
        Product p = prod(id);
        if (p == null) { redirect(r, r.www("/")); return; }
        page(r, p.title(), "single", kv("id", String.valueOf(id), "title", p.title(), "price", String.valueOf(p.min()), "dest", p.dest, "from", p.from, "url", r.www(p.path())));
    }
    static void singleFill(Request r) throws IOException {
        Product p = prod(num(r.q("pid"), 0));
        if (p == null) { redirect(r, r.www("/")); return; }
        int n = Math.max(1, Math.min(9, num(r.q("count"), 1)));
        page(r, "填写单项订单", "singlefill", kv("id", String.valueOf(p.id), "title", p.title(), "price", String.valueOf(p.min()), "count", String.valueOf(n)));
    }
    static void singleSubmit(Request r) throws IOException {
        if (!r.method.equals("POST")) { redirect(r, r.www("/")); return; }
        if (needLogin(r)) return;
        Product p = prod(num(r.f("pid"), 0));
        if (p == null) { redirect(r, r.www("/")); return; }
        int n = Math.max(1, Math.min(9, num(r.f("count"), 1)));
        Order o = order(r.user, "单项", p.title(), "P" + p.id, r.www("/Single/P" + p.id), p.min() * n);
        redirect(r, r.www("/Single/Order/" + o.no));
    }

    // ---------------------------------------------------------------- 抢优惠 (qiang.)
    static void qiang(Request r) throws IOException {
        String city = r.q("city");
        List<Product> ps = prods(p -> p.t != 5 && (city.isEmpty() || p.from.equals(city)));
        int per = 8, pages = Math.max(1, (ps.size() + per - 1) / per), page = Math.min(pages, Math.max(1, num(r.q("page"), 1)));
        String cq = city.isEmpty() ? "" : "city=" + enc(city) + "&";
        String items = ps.subList((page - 1) * per, Math.min(ps.size(), page * per)).stream().map(p -> "<div class=\"q-item\"><img src=\"/img/q" + p.id
                + ".png\" width=\"80\" height=\"50\" alt=\"\"> <a class=\"q-link\" href=\"http://qiang." + r.domain + "/Product/" + p.id + "\">" + p.title()
                + "</a> <span class=\"q-price\">￥" + p.flash() + "</span> 原价" + p.min() + "元</div>").collect(Collectors.joining("\n"));
        String cities = Stream.of("北京", "上海", "广州", "成都").map(c -> a("http://qiang." + r.domain + "/?city=" + enc(c), c)).collect(Collectors.joining())
                + a("http://qiang." + r.domain + "/", "全国");
        page(r, "抢优惠", "qiang", kv("cities", cities, "label", "[" + (city.isEmpty() ? "全国" : esc(city)) + "出发]", "pages", String.valueOf(pages),
                "page", String.valueOf(page), "items", items, "prev", esc("/?" + cq + "page=" + Math.max(1, page - 1)), "next", esc("/?" + cq + "page=" + Math.min(pages, page + 1))));
    }
    static void qiangProduct(Request r, int id) throws IOException {
        Product p = prod(id);
        if (p == null) { simple(r, "抢优惠", "", "<p>活动已结束</p>"); return; }
        simple(r, p.title(), " id=\"q-title\"", "<p>抢购价：<span class=\"q-price\">￥" + p.flash() + "</span>　" + p.from + "出发</p>" + a(r.www(p.path()), "查看产品详情"));
    }

    // ---------------------------------------------------------------- start
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        var img = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++) for (int y = 0; y < 4; y++) img.setRGB(x, y, 0xFFFFFF);
        var bo = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bo);
        PNG = bo.toByteArray();
        if (!Files.isDirectory(siteDir)) throw new IllegalStateException("templates not found: " + siteDir.toAbsolutePath());

        int hp = Integer.getInteger("http.port", 80), sp = Integer.getInteger("https.port", 443);
        HttpHandler h = ex -> {
            try { route(new Request(ex)); }
            catch (Throwable e) {
                e.printStackTrace();
                try { send(ex, 500, "text/plain; charset=utf-8", ("500 " + e).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { ex.close(); }
            }
        };
        ExecutorService pool = Executors.newCachedThreadPool();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", hp), 100);
        http.createContext("/", h);
        http.setExecutor(pool);

        // self-signed key for https, made by keytool into a temporary keystore
        Path dir = Files.createTempDirectory("travelsite"), ks = dir.resolve("site.p12");
        char[] pw = "changeit".toCharArray();
        Process kt = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "site",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=passport.travel-site.example, O=Stand-in",
                "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (kt.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { store.load(in, pw); }
        Files.deleteIfExists(ks);
        Files.deleteIfExists(dir);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", sp), 100);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", h);
        https.setExecutor(pool);

        http.start();
        https.start();
        System.out.println("TravelSite stand-in listening on http://127.0.0.1:" + hp + " and https://127.0.0.1:" + sp);
    }
}
