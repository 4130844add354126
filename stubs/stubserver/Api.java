// Stands in for the app's API server (data.remote.ApiService): each endpoint answers from the in-memory state and the request.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.each;
import static stubserver.StubServer.flag;
import static stubserver.StubServer.has;
import static stubserver.StubServer.list;
import static stubserver.StubServer.money;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Order moves follow data.status: {@link #MOVES} lists, per OrderAction code, who may take it,
 * the OrderStatus it leads to and the statuses it starts from. Quick tests (shance) follow
 * AnswerStatus (-1 unpaid, 0 paid and waiting for details, 1 waiting for an answer, 2 answered,
 * 3 evaluated). Money moves write the money log with FundFlowType codes.
 */
class Api {
    private static final int BUYER = 0, SELLER = 1, EITHER = 2;
    /** action, side, to, from... */
    private static final int[][] MOVES = {
            {1, BUYER, 1, 0}, {6, BUYER, 8, 0, 1}, {100, SELLER, 2, 1}, {101, SELLER, 8, 1},
            {2, BUYER, 3, 2, 6}, {4, BUYER, 5, 2}, {102, SELLER, 8, 5}, {103, SELLER, 6, 5},
            {7, BUYER, 7, 6}, {3, BUYER, 4, 3}, {5, EITHER, 100, 4, 8}};
    private static final int INCOME = 0, PAY = 2, REFUND = 3, WITHDRAW = 4;

    private final StubServer s;

    private Api(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        RongIMClient.reset();
        new Api(s).routes();
    }

    private void routes() {
        // account
        s.route("POST", "account/VerifySms", r -> {
            String tel = r.s("tel");
            if (tel == null || !tel.matches("\\d{11}")) {
                throw new Fail(400, "手机号格式不正确");
            }
            s.smsCodes.put(tel, String.format("%06d", s.random.nextInt(1000000)));
            return null;
        });
        s.route("POST", "account/token", this::login);
        s.route("GET", "account/user/*", r -> detail(s.need("users", r.var(0)), r.viewer()));
        s.route("GET", "user/accounts", r -> each(arr(user(r.me()), "linked"))
                .map(id -> s.need("users", id.getAsInt()))
                .map(u -> obj("id", num(u, "id"), "name", str(u, "tel"), "nickname", str(u, "nickname"),
                        "avatar", str(u, "avatar"), "token", issueToken(num(u, "id")), "money", money(u, "money"),
                        "orderCount", orderCount(u), "messageCount", 0))
                .collect(Collectors.toList()));
        s.route("GET", "user/mine", r -> account(user(r.me()), r.token()));
        s.route("GET", "user/money", r -> account(user(r.me()), r.token()));
        s.route("PUT", "user/tel", r -> {
            JsonObject u = user(r.me());
            checkCode(r.s("tel"), r.s("code"));
            if (!s.where("users", o -> r.s("tel").equals(str(o, "tel")) && o != u).isEmpty()) {
                throw new Fail(400, "该手机号已被绑定");
            }
            u.addProperty("tel", r.s("tel"));
            return account(u, r.token());
        });
        s.route("GET", "user/qiniu", r -> obj("token", s.issueUploadToken()));
        s.route("GET", "user/rongToken", r -> obj("token", r.me() + ":" + s.hex(8)));
        s.route("PUT", "user/info", r -> {
            JsonObject u = user(r.me());
            for (String key : new String[]{"nickname", "avatar", "intro", "job"}) {
                if (r.s(key) != null) {
                    u.addProperty(key, r.s(key));
                }
            }
            for (String key : new String[]{"gender", "birthday"}) {
                if (r.s(key) != null) {
                    u.addProperty(key, Long.parseLong(r.s(key)));
                }
            }
            if (r.s("album") != null) {
                u.add("album", list(r.s("album")));
            }
            return null;
        });
        s.route("GET", "user/serverAuth", r -> {
            JsonObject auth = s.find("serverAuth", r.me());
            return auth != null ? auth : obj("realname", "", "tel", "", "qq", "", "idcard", "", "ida", "", "idb", "",
                    "title", "", "studyHis", "", "workYear", "", "workHis", "", "goodAt", "", "charge", "", "idCard", "", "reason", "");
        });
        s.route("PUT", "user/serverAuth", r -> {
            JsonObject u = user(r.me());
            JsonObject auth = obj("id", num(u, "id"), "status", 0);
            r.params.forEach(auth::addProperty);
            auth.remove("token");
            for (String key : new String[]{"idtype", "gender", "city"}) {
                auth.addProperty(key, r.i(key, 0));
            }
            s.insert("serverAuth", auth);
            u.addProperty("serverStatus", 0);
            return null;
        });
        s.route("PUT", "user/wx", r -> {
            user(r.me()).addProperty("wxId", r.s("code"));
            return null;
        });
        s.route("POST", "user/charge", r -> pending(r.me(), "charge", 0, r.i("money", 0), r.i("type", 0)));
        s.route("GET", "user/moneyLog", r -> page(s.where("logs", l -> num(l, "uid") == r.me()
                && (!r.b("fx") || flag(l, "fx"))).stream()
                .sorted(Comparator.comparing((JsonObject l) -> -num(l, "id")))
                .map(l -> copy(l, "title", "amount", "type", "time")).collect(Collectors.toList()), r.i("page", 0)));
        s.route("POST", "user/withdraw", r -> {
            JsonObject u = user(r.me());
            debit(u, r.i("money", 0), "提现到" + r.s("account"), WITHDRAW);
            return null;
        });

        // service orders
        s.route("POST", "order/order", this::createOrder);
        s.route("DELETE", "order/order/*", r -> act(r, 6, null));
        s.route("PUT", "order/visible/*", r -> act(r, 5, null));
        s.route("PUT", "order/finish/*", r -> act(r, 2, null));
        s.route("POST", "order/appeal/*", r -> act(r, 7, r.s("reason")));
        s.route("POST", "order/refundRequest/*", r -> act(r, 4, r.s("reason")));
        s.route("PUT", "order/refund/*", r -> act(r, r.b("status") ? 102 : 103, r.s("reason")));
        s.route("PUT", "order/respond/*", r -> act(r, r.b("status") ? 100 : 101, r.s("reason")));
        s.route("POST", "order/Evaluate/*", r -> {
            JsonObject o = move(r, 3, null);
            o.addProperty("score", r.i("score", 0));
            s.insert("comments", obj("kind", "order", "target", num(o, "service"), "provider", num(o, "suid"),
                    "uid", num(o, "uid"), "content", r.s("content"), "score", r.i("score", 0),
                    "tags", list(r.s("label")), "hide", r.b("hide"), "time", now()));
            return null;
        });
        s.route("GET", "order/clientOrder", r -> orders(o -> num(o, "uid") == r.me(), r.i("page", 0)));
        s.route("GET", "order/businessOrder", r -> orders(o -> num(o, "suid") == r.me() && num(o, "status") >= 0
                && (r.i("status", -1) < 0 || num(o, "status") == r.i("status", -1)), r.i("page", 0)));
        s.route("GET", "order/clientOrder/*", r -> order(party(s.need("orders", r.var(0)), r.me(), BUYER)));
        s.route("GET", "order/businessOrder/*", r -> order(party(s.need("orders", r.var(0)), r.me(), SELLER)));
        s.route("POST", "order/WalletPay", r -> {
            if (r.i("otype", 0) == 1) {
                JsonObject c = consult(r.i("orderId", 0), r.me(), BUYER);
                if (num(c, "status") != -1) {
                    throw new Fail(400, "订单已支付");
                }
                debit(user(r.me()), money(c, "price"), "闪测", PAY);
                c.addProperty("status", 0);
                return null;
            }
            JsonObject o = party(s.need("orders", r.i("orderId", 0)), r.me(), BUYER);
            check(o, 1, r.me());
            debit(user(r.me()), money(o, "payAmount"), "购买" + str(o, "skillName"), PAY);
            apply(o, 1, null);
            return null;
        });
        s.route("POST", "order/AliPay", r -> payOrder(r, 1));
        s.route("POST", "order/WXPay", r -> payOrder(r, 2));

        // quick tests (shance)
        s.route("POST", "order/scorder", r -> {
            JsonObject quick = s.need("quick", r.i("sid", 0));
            return consult(s.insert("consults", obj("uid", r.me(), "sid", num(quick, "id"), "suid", 0,
                    "price", money(quick, "price"), "status", -1, "time", now())));
        });
        s.route("POST", "shance/info/*", r -> {
            JsonObject c = consult(r.var(0), r.me(), BUYER);
            status(c, 0);
            c.add("data", new JsonParser().parse(r.s("data")));
            c.addProperty("note", r.s("note"));
            c.addProperty("status", 1);
            // the masters' new-order notice: an OrderBrief of the quick-test kind (14)
            tellMasters(c, 14, 0);
            return null;
        });
        s.route("PUT", "shance/owner/*", r -> {
            JsonObject c = s.need("consults", r.var(0));
            if (num(user(r.me()), "serverStatus") != 1) {
                throw new Fail(403, "你还不是认证大师");
            }
            if (num(c, "suid") != 0 || num(c, "uid") == r.me()) {
                throw new Fail(400, "该问题已被接单");
            }
            status(c, 1);
            c.addProperty("suid", r.me());
            // the other masters' notice that the question has left the hall (15)
            tellMasters(c, 15, r.me());
            return null;
        });
        s.route("POST", "shance/analyze/*", r -> {
            JsonObject c = consult(r.var(0), r.me(), SELLER);
            status(c, 1, 3);
            c.addProperty("reply", r.s("content"));
            c.add("pics", list(r.s("pics")));
            c.addProperty("status", 2);
            // the asker's notice: a system message from the system account "5" with a quick-test reply's push data (type 12)
            String notice = obj("type", 12, "content", r.s("content")).toString();
            RongIMClient.publish("5", String.valueOf(num(c, "uid")), Conversation.ConversationType.SYSTEM, "ryze:system", notice, notice);
            return null;
        });
        s.route("POST", "shance/evaluate/*", r -> {
            JsonObject c = consult(r.var(0), r.me(), BUYER);
            status(c, 2);
            c.add("evaluate", obj("score", r.i("score", 0), "content", r.s("content"), "time", now()));
            c.addProperty("status", 3);
            s.insert("comments", obj("kind", "consult", "target", num(c, "sid"), "provider", num(c, "suid"),
                    "uid", num(c, "uid"), "content", r.s("content"), "score", r.i("score", 0),
                    "hide", r.b("hide"), "time", now()));
            return null;
        });
        s.route("GET", "shance/client", r -> consults(c -> num(c, "uid") == r.me() && num(c, "status") >= 0, r.i("page", 0)));
        s.route("GET", "shance/business", r -> consults(c -> num(c, "suid") == r.me(), r.i("page", 0)));
        s.route("GET", "shance/client/*", r -> consult(consult(r.var(0), r.me(), BUYER)));
        s.route("GET", "shance/business/*", r -> consult(consult(r.var(0), r.me(), SELLER)));
        s.route("GET", "shance/ground", r -> {
            int me = r.me();
            return page(s.where("consults", c -> num(c, "status") == 1 && num(c, "suid") == 0 && num(c, "uid") != me).stream()
                    .map(c -> {
                        JsonObject info = consult(c);
                        info.addProperty("intro", str(s.need("quick", num(c, "sid")), "intro"));
                        return copy(info, "id", "time", "name", "icon", "intro", "note", "price", "data");
                    }).collect(Collectors.toList()), r.i("page", 0));
        });
        s.route("GET", "shance/countGifts/*", r -> obj("num", s.where("logs", l -> num(l, "uid") == r.var(0)
                && "gift".equals(str(l, "kind"))).size()));

        // relations, gifts
        s.route("POST", "relation/relation", r -> relate("follows", r.me(), r.i("id", 0)));
        s.route("DELETE", "relation/relation/*", r -> unrelate("follows", r.me(), r.var(0)));
        s.route("GET", "relation/followed", r -> page(s.where("follows", f -> num(f, "uid") == r.me()).stream()
                .sorted(Comparator.comparing((JsonObject f) -> -num(f, "id")))
                .map(f -> profile(s.need("users", num(f, "target")))).collect(Collectors.toList()), r.i("page", 0)));
        s.route("POST", "relation/blacklist", r -> relate("blacklist", r.me(), r.i("uid", 0)));
        s.route("DELETE", "relation/blacklist/*", r -> unrelate("blacklist", r.me(), r.var(0)));
        s.route("GET", "relation/brief/*", r -> profile(s.need("users", r.var(0))));
        s.route("POST", "relation/gifts", r -> gift(r, s.need("users", r.i("id", 0)), null));
        s.route("POST", "relation/seedgifts", r -> {
            JsonObject seed = s.need("seeds", r.i("id", 0));
            return gift(r, s.need("users", num(seed, "uid")), seed);
        });

        // circle (seeds)
        s.route("GET", "info/seeds", r -> seeds(x -> true, r.i("page", 0), r.viewer()));
        s.route("GET", "info/seeds/*", r -> seeds(x -> num(x, "uid") == r.var(0), r.i("page", 0), r.viewer()));
        s.route("POST", "seeds/seeds", r -> {
            if (r.s("content") == null || r.s("content").trim().isEmpty()) {
                throw new Fail(400, "内容不能为空");
            }
            s.insert("seeds", obj("uid", r.me(), "content", r.s("content"), "pic", list(r.s("pic")), "time", now(),
                    "likes", new JsonArray(), "rewardCount", 0));
            return null;
        });
        s.route("POST", "seeds/praise", r -> {
            JsonArray likes = arr(s.need("seeds", r.i("id", 0)), "likes");
            int me = r.me();
            if (!likes.contains(new JsonParser().parse(String.valueOf(me)))) {
                likes.add(me);
            }
            return null;
        });
        s.route("DELETE", "seeds/praise/*", r -> {
            arr(s.need("seeds", r.var(0)), "likes").remove(new JsonParser().parse(String.valueOf(r.me())));
            return null;
        });
        s.route("POST", "seeds/Comment", r -> {
            s.need("seeds", r.i("sid", 0));
            s.insert("comments", obj("kind", "seed", "target", r.i("sid", 0), "uid", r.me(), "content", r.s("content"),
                    "time", now()));
            return null;
        });
        s.route("POST", "system/report", r -> s.insert("reports", obj("uid", r.me(), "tid", r.i("tid", 0),
                "content", r.s("content"), "type", r.i("type", 0), "pics", list(r.s("pics")), "time", now())));

        // info
        s.route("GET", "info/onescomment/*", r -> comments(c -> "order".equals(str(c, "kind")) && num(c, "provider") == r.var(0), r));
        s.route("GET", "info/scomment/*", r -> comments(c -> "seed".equals(str(c, "kind")) && num(c, "target") == r.var(0), r));
        s.route("GET", "info/sccomment/*", r -> comments(c -> "consult".equals(str(c, "kind")) && num(c, "target") == r.var(0), r));
        s.route("GET", "info/comment/*", r -> comments(c -> "order".equals(str(c, "kind")) && num(c, "target") == r.var(0), r));
        s.route("GET", "info/buyLog", r -> s.where("orders", o -> num(o, "status") >= 1 && num(o, "status") != 8).stream()
                .sorted(Comparator.comparing((JsonObject o) -> -num(o, "createTime"))).limit(10)
                .map(o -> obj("buyerName", str(user(num(o, "uid")), "nickname"), "createTime", num(o, "createTime"),
                        "quantity", num(o, "count"), "skillName", str(o, "skillName")))
                .collect(Collectors.toList()));
        s.route("GET", "info/constellation", r -> horoscope(r.s("constellation")));
        s.route("GET", "info/sharerank", r -> s.where("users", u -> money(u, "shareMoney") > 0).stream()
                .sorted(Comparator.comparing((JsonObject u) -> -money(u, "shareMoney"))).limit(20)
                .map(u -> obj("id", num(u, "id"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                        "shareMoney", money(u, "shareMoney"),
                        "son", s.where("users", x -> num(x, "inviter") == num(u, "id")).size()))
                .collect(Collectors.toList()));
        s.route("GET", "info/index", r -> obj("categories", s.where("banners", b -> true),
                "recommended", services(x -> true, 6),
                "traditional", services(x -> num(x, "skill") != 19, 6),
                "tarot", services(x -> num(x, "skill") == 19, 6)));
        s.route("GET", "info/skill", r -> s.where("skills", k -> true));
        s.route("GET", "info/mainServer/*", r -> s.where("services", x -> num(x, "uid") == r.var(0) && live(x)).stream()
                .min(Comparator.comparing((JsonObject x) -> num(x, "sort"))).map(this::summary).orElse(new JsonObject()));
        s.route("GET", "info/server", r -> {
            int skill = r.i("skill", 0), gender = r.i("gender", -1), sort = r.i("sort", 0);
            JsonArray labels = list(r.s("label"));
            Comparator<JsonObject> order = sort == 1 ? Comparator.comparing((JsonObject x) -> -num(x, "time"))
                    : sort == 2 ? Comparator.comparing((JsonObject x) -> num(x, "price"))
                    : Comparator.comparing((JsonObject x) -> -num(x, "sales"));
            return page(s.where("services", x -> live(x) && (skill <= 0 || num(x, "skill") == skill)
                    && (gender < 0 || num(user(num(x, "uid")), "gender") == gender)
                    && (labels.size() == 0 || each(arr(x, "label")).anyMatch(labels::contains))).stream()
                    .sorted(order).map(this::userSkill).collect(Collectors.toList()), r.i("page", 0));
        });
        s.route("GET", "info/server/*", r -> {
            JsonObject x = s.need("services", r.var(0));
            JsonObject skill = skill(x);
            List<JsonObject> scores = s.where("comments", c -> "order".equals(str(c, "kind")) && num(c, "target") == num(x, "id"));
            return obj("id", num(x, "id"), "skill", num(x, "skill"), "skillName", str(skill, "name"),
                    "cover", str(x, "cover"), "intro", str(x, "intro"), "description", str(skill, "intro"),
                    "subtitle", str(skill, "categroyName"), "price", num(x, "price"), "discount", discount(x),
                    "unit", str(skill, "unit"), "label", arr(x, "label"), "user", detail(user(num(x, "uid")), r.viewer()),
                    "score", scores.isEmpty() ? 10 : scores.stream().mapToInt(c -> num(c, "score")).sum() / scores.size());
        });
        s.route("GET", "info/shance", r -> obj("shance", s.where("quick", q -> num(q, "status") == 1),
                "categroy", s.where("categories", c -> true), "saleType", s.where("subjects", c -> true)));

        // my skills
        s.route("GET", "skill/skill", r -> s.where("services", x -> num(x, "uid") == r.me()
                && (r.s("status") == null || num(x, "type") == r.i("status", 0))).stream()
                .sorted(Comparator.comparing((JsonObject x) -> num(x, "sort")))
                .map(x -> copy(x, "skill", "type", "price", "label", "online")).collect(Collectors.toList()));
        s.route("GET", "skill/skill/*", r -> {
            JsonObject x = mine(r.me(), r.var(0));
            return x == null ? new JsonObject() : copy(x, "cover", "intro", "price", "discount", "label", "reason");
        });
        s.route("POST", "skill/skill", r -> {
            int me = r.me(), skill = s.need("skills", r.i("skill", 0)).get("id").getAsInt();
            JsonObject x = mine(me, skill);
            if (x == null) {
                x = create(me, skill);
            }
            x.addProperty("cover", r.s("cover"));
            x.addProperty("intro", r.s("intro"));
            x.addProperty("price", r.i("price", 0));
            x.addProperty("discount", r.i("discount", 100));
            x.add("label", list(r.s("label")));
            x.addProperty("type", 0);
            return null;
        });
        s.route("PUT", "skill/skill/*", r -> {
            JsonObject x = mine(r.me(), r.var(0));
            if (x == null) {
                x = create(r.me(), s.need("skills", r.var(0)).get("id").getAsInt());
                x.addProperty("type", 0);
            }
            if (r.s("price") != null) {
                x.addProperty("price", r.i("price", 0));
            }
            if (r.s("label") != null) {
                x.add("label", list(r.s("label")));
            }
            if (r.s("online") != null) {
                x.addProperty("online", r.b("online"));
            }
            if (r.s("intro") != null || r.s("cover") != null) {
                x.addProperty("intro", r.s("intro"));
                x.addProperty("cover", r.s("cover"));
                if (num(x, "type") == 2) {
                    x.addProperty("type", 0);
                }
            }
            return null;
        });
        s.route("PUT", "skill/order", r -> {
            JsonArray order = list(r.s("order"));
            for (int i = 0; i < order.size(); i++) {
                JsonObject x = mine(r.me(), order.get(i).getAsInt());
                if (x != null) {
                    x.addProperty("sort", i);
                }
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject user(int id) {
        return s.need("users", id);
    }

    private String issueToken(int uid) {
        String token = "tk" + s.hex(12);
        s.tokens.put(token, uid);
        return token;
    }

    private void checkCode(String tel, String code) {
        if (tel == null || code == null || !code.equals(s.smsCodes.get(tel))) {
            throw new Fail(400, "验证码错误");
        }
        s.smsCodes.remove(tel);
    }

    private Object login(Request r) {
        String key, value;
        if (r.s("tel") != null) {
            checkCode(r.s("tel"), r.s("code"));
            key = "tel";
            value = r.s("tel");
        } else if (r.s("wxToken") != null) {
            key = "wxId";
            value = r.s("wxToken");
        } else if (r.s("qqId") != null && r.s("qqToken") != null) {
            key = "qqId";
            value = r.s("qqId");
        } else {
            throw new Fail(400, "缺少登录凭证");
        }
        JsonObject u = s.where("users", o -> value.equals(str(o, key))).stream().findFirst().orElse(null);
        if (u == null) {
            int inviter = r.i("belong", 0);
            u = s.insert("users", obj(key, value, "nickname", "", "gender", 0, "birthday", -1, "money", 0,
                    "serverStatus", -1, "status", 0, "userType", 0, "level", 0, "inviteCode", s.hex(3),
                    "inviter", s.find("users", inviter) != null ? inviter : 0));
        }
        u.addProperty("lastTime", now());
        return account(u, issueToken(num(u, "id")));
    }

    private int orderCount(JsonObject u) {
        int id = num(u, "id");
        return s.where("orders", o -> (num(o, "uid") == id || num(o, "suid") == id) && num(o, "status") >= 1).size();
    }

    private JsonObject profile(JsonObject u) {
        int id = num(u, "id");
        List<JsonObject> services = s.where("services", x -> num(x, "uid") == id && live(x));
        JsonObject p = copy(u, "id", "nickname", "avatar", "gender", "birthday", "intro", "city", "lastTime", "job", "rank");
        p.addProperty("uniCode", String.valueOf(100000 + id));
        p.addProperty("sales", services.stream().mapToInt(x -> num(x, "sales")).sum());
        p.addProperty("serverNum", services.size());
        p.addProperty("orderCount", orderCount(u));
        p.addProperty("tagText", services.stream().map(x -> str(skill(x), "name")).collect(Collectors.joining(" ")));
        p.addProperty("dateText", new SimpleDateFormat("yyyy-MM-dd").format(new Date(num(u, "lastTime") * 1000L)));
        return p;
    }

    private JsonObject detail(JsonObject u, int viewer) {
        int id = num(u, "id");
        JsonObject d = profile(u);
        d.addProperty("follow", !s.where("follows", f -> num(f, "uid") == viewer && num(f, "target") == id).isEmpty());
        d.addProperty("isBlack", !s.where("blacklist", f -> num(f, "uid") == viewer && num(f, "target") == id).isEmpty());
        d.add("album", arr(u, "album"));
        d.add("server", array(s.where("services", x -> num(x, "uid") == id && live(x)).stream()
                .sorted(Comparator.comparing((JsonObject x) -> num(x, "sort"))).map(this::summary)));
        d.addProperty("skillCount", num(d, "serverNum"));
        for (String key : new String[]{"studyHis", "wxId", "newAvatar", "goodAt"}) {
            d.add(key, copy(u, key).get(key));
        }
        return d;
    }

    private JsonObject account(JsonObject u, String token) {
        JsonObject a = detail(u, num(u, "id"));
        for (String key : new String[]{"money", "inviteCode", "serverStatus", "status", "tel", "fxMoney", "userType", "level"}) {
            a.add(key, copy(u, key).get(key));
        }
        a.addProperty("token", token);
        a.addProperty("hasServer", !s.where("services", x -> num(x, "uid") == num(u, "id") && num(x, "type") == 1).isEmpty());
        a.addProperty("firstOrder", s.where("orders", o -> num(o, "uid") == num(u, "id") && num(o, "status") >= 1).isEmpty() ? 1 : 0);
        a.addProperty("filePrefix", "u" + num(u, "id"));
        return a;
    }

    private JsonObject relate(String table, int me, int target) {
        user(target);
        if (me == target) {
            throw new Fail(400, "不能对自己操作");
        }
        if (s.where(table, f -> num(f, "uid") == me && num(f, "target") == target).isEmpty()) {
            s.insert(table, obj("uid", me, "target", target, "time", now()));
        }
        return null;
    }

    private JsonObject unrelate(String table, int me, int target) {
        s.where(table, f -> num(f, "uid") == me && num(f, "target") == target).forEach(f -> s.table(table).remove(num(f, "id")));
        return null;
    }

    // ---------------------------------------------------------------- money

    private void log(JsonObject u, String title, float amount, int type, String kind) {
        s.insert("logs", obj("uid", num(u, "id"), "title", title, "amount", amount, "type", type, "kind", kind, "time", now()));
    }

    private void debit(JsonObject u, float amount, String title, int type) {
        if (amount <= 0 || money(u, "money") < amount) {
            throw new Fail(400, "余额不足");
        }
        u.addProperty("money", money(u, "money") - amount);
        log(u, title, -amount, type, null);
    }

    private void credit(JsonObject u, float amount, String title, int type, String kind) {
        u.addProperty("money", money(u, "money") + amount);
        log(u, title, amount, type, kind);
    }

    /** an Alipay (1) or WeChat (2) payment: recorded, then left unpaid (their stand-ins never pay) */
    private JsonObject pending(int uid, String kind, int target, float amount, int channel) {
        if (channel != 1 && channel != 2) {
            throw new Fail(400, "不支持的支付方式");
        }
        JsonObject p = s.insert("payments", obj("uid", uid, "kind", kind, "target", target, "amount", amount,
                "channel", channel, "paid", false, "time", now()));
        String no = "P" + num(p, "id");
        // These fields carry no signature (sign and partnerid are empty, and the Alipay string has
        // no sign part), so they are not an order the Alipay or WeChat SDKs would accept for
        // payment.
        return obj("orderInfo", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + kind,
                "partnerid", "", "prepayid", "wx" + no, "noncestr", s.hex(8), "timestamp", String.valueOf(now()),
                "package", "Sign=WXPay", "sign", "");
    }

    private Object payOrder(Request r, int channel) {
        int me = r.me(), id = r.i("orderId", 0);
        if (r.i("otype", 0) == 1) {
            JsonObject c = consult(id, me, BUYER);
            status(c, -1);
            return pending(me, "shance", id, money(c, "price"), channel);
        }
        JsonObject o = party(s.need("orders", id), me, BUYER);
        check(o, 1, me);
        return pending(me, "order", id, money(o, "payAmount"), channel);
    }

    private Object gift(Request r, JsonObject target, JsonObject seed) {
        int me = r.me(), type = r.i("type", 0);
        float amount = r.f("money");
        if (num(target, "id") == me) {
            throw new Fail(400, "不能打赏自己");
        }
        if (type != 0) {
            return pending(me, seed == null ? "gift" : "seedgift", num(seed == null ? target : seed, "id"), amount, type);
        }
        debit(user(me), amount, "打赏" + str(target, "nickname"), PAY);
        credit(target, amount, "收到打赏", INCOME, "gift");
        if (seed != null) {
            seed.addProperty("rewardCount", num(seed, "rewardCount") + 1);
        }
        return null;
    }

    // ---------------------------------------------------------------- skills and services

    private JsonObject skill(JsonObject service) {
        return s.need("skills", num(service, "skill"));
    }

    private boolean live(JsonObject service) {
        return num(service, "type") == 1 && flag(service, "online");
    }

    private int discount(JsonObject service) {
        return has(service, "discount") ? num(service, "discount") : 100;
    }

    /** a service the master applies for, offline until it passes review */
    private JsonObject create(int me, int skill) {
        return s.insert("services", obj("uid", me, "skill", skill, "online", false, "sales", 0, "time", now(),
                "discount", 100, "sort", s.where("services", o -> num(o, "uid") == me).size()));
    }

    private JsonObject mine(int uid, int skill) {
        return s.where("services", x -> num(x, "uid") == uid && num(x, "skill") == skill).stream().findFirst().orElse(null);
    }

    private JsonObject summary(JsonObject x) {
        JsonObject skill = skill(x);
        return obj("id", num(x, "id"), "price", num(x, "price"), "sales", num(x, "sales"), "discount", discount(x),
                "skillName", str(skill, "name"), "avatar", str(skill, "avatar"), "unit", str(skill, "unit"),
                "skill", num(x, "skill"), "intro", str(x, "intro"), "label", arr(x, "label"));
    }

    private JsonObject userSkill(JsonObject x) {
        JsonObject u = user(num(x, "uid")), skill = skill(x);
        return obj("id", num(x, "id"), "userId", num(u, "id"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                "skill", num(x, "skill"), "skillName", str(skill, "name"), "icon", str(x, "cover"),
                "price", num(x, "price"), "discount", discount(x), "unit", str(skill, "unit"), "sales", num(x, "sales"),
                "label", arr(x, "label"), "intro", str(x, "intro"),
                "skillCount", s.where("services", o -> num(o, "uid") == num(u, "id") && live(o)).size());
    }

    private List<JsonObject> services(Predicate<JsonObject> filter, int limit) {
        return s.where("services", x -> live(x) && filter.test(x)).stream()
                .sorted(Comparator.comparing((JsonObject x) -> -num(x, "sales")))
                .limit(limit).map(this::userSkill).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- orders

    private Object createOrder(Request r) {
        int me = r.me(), count = r.i("count", 1);
        JsonObject x = s.need("services", r.i("sid", 0));
        if (!live(x) || num(x, "uid") == me) {
            throw new Fail(400, "该服务不可购买");
        }
        if (count < 1 || r.i("serverTime", 0) < now()) {
            throw new Fail(400, "请选择数量与服务时间");
        }
        boolean first = s.where("orders", o -> num(o, "uid") == me && num(o, "status") >= 1).isEmpty();
        // rounded up, as the order screen shows it
        int price = num(x, "price"), total = (price * count * (first ? 80 : discount(x)) + 99) / 100;
        JsonObject o = s.insert("orders", obj("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.hex(2),
                "uid", me, "suid", num(x, "uid"), "service", num(x, "id"), "skillName", str(skill(x), "name"),
                "price", price, "discount", first ? 80 : discount(x), "count", count, "totalPrice", total,
                "payAmount", (float) total, "remark", r.s("note"), "serverTime", r.i("serverTime", 0),
                "status", 0, "lastAction", 0, "createTime", now(), "firstOrder", first));
        notice(o, true);
        return obj("orderId", num(o, "id"));
    }

    private JsonObject party(JsonObject o, int me, int side) {
        if (num(o, side == BUYER ? "uid" : "suid") != me) {
            throw new Fail(403, "不是你的订单");
        }
        return o;
    }

    /** the move of an OrderAction code: who may take it and the status it leads to, or a refusal */
    private int[] check(JsonObject o, int action, int me) {
        for (int[] move : MOVES) {
            if (move[0] != action) {
                continue;
            }
            boolean buyer = num(o, "uid") == me, seller = num(o, "suid") == me;
            if (!(move[1] == BUYER ? buyer : move[1] == SELLER ? seller : buyer || seller)) {
                throw new Fail(403, "不能执行该操作");
            }
            for (int i = 3; i < move.length; i++) {
                if (move[i] == num(o, "status")) {
                    return move;
                }
            }
            throw new Fail(400, "订单状态不允许该操作");
        }
        throw new Fail(400, "unknown action " + action);
    }

    private JsonObject move(Request r, int action, String reason) {
        JsonObject o = s.need("orders", r.var(0));
        check(o, action, r.me());
        return apply(o, action, reason);
    }

    private Object act(Request r, int action, String reason) {
        move(r, action, reason);
        return null;
    }

    private JsonObject apply(JsonObject o, int action, String reason) {
        int from = num(o, "status"), to = 0, side = EITHER;
        for (int[] move : MOVES) {
            if (move[0] == action) {
                to = move[2];
                side = move[1];
            }
        }
        float amount = money(o, "payAmount");
        if (to == 8 && from >= 1) {
            credit(user(num(o, "uid")), amount, "订单退款", REFUND, null);
        }
        if (to == 3) {
            credit(user(num(o, "suid")), amount, "订单收入", INCOME, null);
            JsonObject x = s.need("services", num(o, "service"));
            x.addProperty("sales", num(x, "sales") + num(o, "count"));
        }
        o.addProperty("status", to);
        o.addProperty("lastAction", action);
        if (reason != null) {
            o.addProperty("reason", reason);
        }
        if (side != EITHER) {
            notice(o, side == BUYER);
        }
        return o;
    }

    /**
     * The order's card ("ryze:order") from one side to the other, as the app's server sends it through the IM:
     * the buyer's card carries a primary item, the seller's a secondary one.
     */
    private void notice(JsonObject o, boolean toSeller) {
        JsonObject card = order(o);
        card.add(toSeller ? "secondaryItem" : "primaryItem", obj("imageUrl", str(card.getAsJsonObject("skill"), "avatar")));
        RongIMClient.publish(String.valueOf(num(o, toSeller ? "uid" : "suid")), String.valueOf(num(o, toSeller ? "suid" : "uid")),
                Conversation.ConversationType.PRIVATE, "ryze:order", card.toString());
    }

    private JsonObject order(JsonObject o) {
        JsonObject x = s.need("services", num(o, "service"));
        JsonObject out = copy(o, "id", "orderNo", "price", "discount", "count", "totalPrice", "payAmount", "remark",
                "score", "status", "lastAction", "reason", "createTime", "firstOrder");
        out.add("customer", profile(user(num(o, "uid"))));
        out.add("provider", profile(user(num(o, "suid"))));
        out.add("skill", summary(x));
        out.add("statusDesc", copy(o, "reason").get("reason"));
        return out;
    }

    private List<JsonObject> orders(Predicate<JsonObject> filter, int page) {
        return page(s.where("orders", filter).stream().filter(o -> num(o, "status") != 100)
                .sorted(Comparator.comparing((JsonObject o) -> -num(o, "id"))).map(this::order)
                .collect(Collectors.toList()), page);
    }

    // ---------------------------------------------------------------- quick tests

    private JsonObject consult(int id, int me, int side) {
        JsonObject c = s.need("consults", id);
        if (num(c, side == BUYER ? "uid" : "suid") != me) {
            throw new Fail(403, "不是你的闪测");
        }
        return c;
    }

    /** the command message the masters' phones take an OrderBrief of the question from (but the asker's and {@code except}'s) */
    private void tellMasters(JsonObject c, int type, int except) {
        String brief = obj("orderId", num(c, "id"), "type", type).toString();
        s.where("users", u -> num(u, "serverStatus") == 1 && num(u, "id") != num(c, "uid") && num(u, "id") != except).forEach(u ->
                RongIMClient.publish(String.valueOf(num(c, "uid")), String.valueOf(num(u, "id")),
                        Conversation.ConversationType.SYSTEM, "RC:CmdMsg", obj("name", "order", "data", brief).toString()));
    }

    private void status(JsonObject c, int... allowed) {
        for (int status : allowed) {
            if (num(c, "status") == status) {
                return;
            }
        }
        throw new Fail(400, "闪测状态不允许该操作");
    }

    private JsonObject consult(JsonObject c) {
        JsonObject quick = s.need("quick", num(c, "sid"));
        JsonObject out = copy(c, "id", "data", "note", "price", "status", "time", "uid", "sid", "suid", "reason",
                "reply", "pics", "evaluate");
        out.addProperty("orderId", num(c, "id"));
        out.addProperty("realMoney", money(c, "price"));
        out.addProperty("astatus", num(c, "appealStatus"));
        out.addProperty("name", str(quick, "name"));
        out.addProperty("icon", str(quick, "icon"));
        JsonObject master = s.find("users", num(c, "suid"));
        out.addProperty("nickname", master == null ? null : str(master, "nickname"));
        out.addProperty("avatar", master == null ? null : str(master, "avatar"));
        return out;
    }

    private List<JsonObject> consults(Predicate<JsonObject> filter, int page) {
        return page(s.where("consults", filter).stream().sorted(Comparator.comparing((JsonObject c) -> -num(c, "id")))
                .map(this::consult).collect(Collectors.toList()), page);
    }

    // ---------------------------------------------------------------- circle, comments, horoscope

    private List<JsonObject> seeds(Predicate<JsonObject> filter, int page, int viewer) {
        return page(s.where("seeds", filter).stream().sorted(Comparator.comparing((JsonObject x) -> -num(x, "time")))
                .map(x -> {
                    JsonObject u = user(num(x, "uid"));
                    int id = num(x, "id");
                    return obj("id", id, "userId", num(u, "id"), "nickname", str(u, "nickname"), "avatar", str(u, "avatar"),
                            "rank", num(u, "rank"), "content", str(x, "content"), "pic", arr(x, "pic"), "time", num(x, "time"),
                            "likeCount", arr(x, "likes").size(), "rewardCount", num(x, "rewardCount"),
                            "commentCount", s.where("comments", c -> "seed".equals(str(c, "kind")) && num(c, "target") == id).size(),
                            "liked", arr(x, "likes").contains(new JsonParser().parse(String.valueOf(viewer))));
                }).collect(Collectors.toList()), page);
    }

    private List<JsonObject> comments(Predicate<JsonObject> filter, Request r) {
        return page(s.where("comments", filter).stream().sorted(Comparator.comparing((JsonObject c) -> -num(c, "id")))
                .map(c -> {
                    JsonObject user = profile(user(num(c, "uid")));
                    if (flag(c, "hide")) {
                        user.addProperty("nickname", "匿名用户");
                        user.add("avatar", null);
                    }
                    return obj("id", num(c, "id"), "content", str(c, "content"), "time", num(c, "time"),
                            "score", num(c, "score"), "tags", arr(c, "tags"), "user", user);
                }).collect(Collectors.toList()), r.i("page", 0));
    }

    /** today's horoscope of a sign, drawn from the seed's texts by sign and date */
    private JsonObject horoscope(String sign) {
        JsonObject texts = s.config.get("horoscope").getAsJsonObject();
        List<String> signs = new ArrayList<>();
        texts.getAsJsonArray("signs").forEach(e -> signs.add(e.getAsString()));
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!signs.contains(sign)) {
            return obj("name", sign, "resultcode", "200", "error_code", "1");
        }
        Random day = new Random((sign + date).hashCode());
        JsonArray colors = texts.getAsJsonArray("colors"), summaries = texts.getAsJsonArray("summaries");
        JsonObject out = obj("date", Long.parseLong(date), "name", sign,
                "datetime", new SimpleDateFormat("yyyy年MM月dd日").format(new Date()),
                "color", colors.get(day.nextInt(colors.size())).getAsString(), "number", 1 + day.nextInt(9),
                "QFriend", signs.get(day.nextInt(signs.size())),
                "summary", summaries.get(day.nextInt(summaries.size())).getAsString(),
                "resultcode", "200", "error_code", "0");
        for (String key : new String[]{"all", "health", "love", "money", "work"}) {
            out.addProperty(key, (50 + day.nextInt(51)) + "%");
        }
        return out;
    }

    private static JsonArray array(Stream<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
