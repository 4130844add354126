// Stands in for the emoji plug-in's server (bqmmplugin sop API) and its image host: each endpoint answers from the in-memory state and the request, and the packages' art is drawn on request.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Request;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.each;
import static stubserver.StubServer.flag;
import static stubserver.StubServer.has;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

/**
 * Served under bqmm/ ({@link StubServer#emojiApiUrl()}); the plug-in puts a second slash before
 * each path and sends a blank query key. Every answer is {"error_code", "message"} plus "data",
 * "data_list" or "expires_in" (epoch seconds). Signed calls carry the upper-case MD5 of
 * "http://host/path" followed by their sorted query; calls after the token also carry access_token
 * and app_id. An app id is registered with the secret of its first token request. Package art is
 * one solid shape in the package's colour; emoticons turn the hue by their index, and their main
 * image is a two-frame GIF.
 */
class EmojiApi {
    private static final long TOKEN_LIFE = 7200, LIST_LIFE = 3600;
    private static final int OPEN = 0, SIGNED = 1, AUTHED = 2;
    private static final Pattern EMOTICON_ART = Pattern.compile("(thumb/(.+)\\.png)|(mainicon/(.+)\\.gif)");
    private static final Map<String, int[]> PACKAGE_ART = new HashMap<>();

    static {
        PACKAGE_ART.put("chat_icon.png", new int[]{48, 48});
        PACKAGE_ART.put("cover.png", new int[]{120, 120});
        PACKAGE_ART.put("banner.png", new int[]{360, 120});
        PACKAGE_ART.put("recommend.png", new int[]{240, 120});
    }

    interface Call {
        JsonObject answer(Request request, Map<String, String> query);
    }

    private final StubServer s;
    private final Map<String, String> secrets = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, JsonObject> platforms = new HashMap<>();
    private final Map<String, byte[]> art = new HashMap<>();

    private EmojiApi(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        new EmojiApi(s).routes();
    }

    private void routes() {
        api("GET", "token", OPEN, (r, q) -> {
            if (!"refresh".equals(q.get(""))) {
                throw new Fail(400, "unknown grant");
            }
            String known = secrets.putIfAbsent(q.get("appid"), q.get("secret"));
            if (known != null && !known.equals(q.get("secret"))) {
                throw new Fail(403, "appid and secret do not match");
            }
            return obj("data", token(q.get("appid")));
        });
        api("GET", "token/platform", OPEN, (r, q) -> {
            JsonObject platform = platforms.get(q.get("platform_id"));
            if (platform == null || !Objects.equals(q.get("n_key"), str(platform, "n_key"))) {
                throw new Fail(409, "platform not authorized");
            }
            String app = str(platform, "app_id");
            JsonObject data = token(app);
            data.addProperty("app_id", app);
            data.addProperty("app_secret", secrets.get(app));
            return obj("data", data);
        });
        api("GET", "platform/auth", SIGNED, (r, q) -> {
            String app = "pf-" + s.hex(6);
            secrets.put(app, s.hex(12));
            platforms.put(q.get("platform_id"), obj("n_key", q.get("n_key"), "app_id", app));
            return new JsonObject();
        });
        api("GET", "package/batch/*", AUTHED, (r, q) -> obj("data_list", array(Arrays.stream(r.vars.get(0).split("\\$"))
                .map(this::findPackage).filter(Objects::nonNull).map(this::pack))));
        api("GET", "package/*", AUTHED, (r, q) -> obj("data", pack(needPackage(r.vars.get(0)))));
        api("GET", "category/list", AUTHED, (r, q) -> obj("data_list", categories(c -> flag(c, "listed"))));
        api("GET", "category/recommend_preload", AUTHED, (r, q) -> obj("data_list",
                categories(c -> Arrays.asList("recommend", "preloads").contains(str(c, "code_field"))), "expires_in", now() + LIST_LIFE));
        api("GET", "category/*", AUTHED, (r, q) -> {
            JsonArray found = categories(c -> r.vars.get(0).equals(str(c, "code_field")));
            if (found.size() == 0) {
                throw new Fail(404, "no category " + r.vars.get(0));
            }
            return obj("data", found.get(0));
        });
        api("GET", "banner/*", AUTHED, (r, q) -> obj("data", s.where("emojiBanners", b -> r.vars.get(0).equals(str(b, "code_field")))
                .stream().findFirst().map(b -> group(b, "guid", "banner_name", "code_field"))
                .orElseThrow(() -> new Fail(404, "no banner " + r.vars.get(0)))));
        api("GET", "emoticon/*", AUTHED, (r, q) -> {
            JsonObject emoticon = emoticonByCode(r.vars.get(0));
            if (emoticon == null) {
                throw new Fail(404, "no emoticon " + r.vars.get(0));
            }
            return obj("data", emoticon);
        });
        api("POST", "emoticon/codes", AUTHED, (r, q) -> obj("data_list", array(each(arr(r.json(), "codes"))
                .map(code -> emoticonByCode(code.getAsString())).filter(Objects::nonNull))));
        api("GET", "keyword/load/*", AUTHED, (r, q) -> {
            long since = r.vars.get(0).matches("\\d+") ? Long.parseLong(r.vars.get(0)) : 0;
            boolean update = packages().anyMatch(p -> p.get("updatetime").getAsLong() > since);
            JsonObject words = new JsonObject();
            packages().filter(p -> update && !flag(p, "is_emoji")).forEach(p -> each(arr(p, "emoticons")).forEach(e -> {
                JsonArray entry = new JsonArray();
                entry.add(field(e, 0));
                entry.add(str(p, "guid"));
                entry.add(field(e, 1));
                entry.add(field(e, 0) + ".gif");
                arr(words, field(e, 2)).add(entry);
            }));
            return obj("data", obj("base_url", s.baseUrl() + "bqmm/art/", "update", update ? "1" : "0",
                    "data_list", update ? words : new JsonPrimitive("")), "expires_in", now() + LIST_LIFE);
        });
        api("GET", "checkpackage/new", AUTHED, (r, q) -> {
            List<JsonObject> fresh = packages().filter(p -> num(p, "promotion") == 1).collect(Collectors.toList());
            long newest = fresh.stream().mapToLong(p -> p.get("updatetime").getAsLong()).max().orElse(0);
            return obj("data", obj("newEmojiCount", fresh.size(), "newEmojiCountTimestamp", String.valueOf(newest)));
        });
        api("POST", "usage", AUTHED, (r, q) -> {
            JsonObject body = r.json();
            each(arr(body, "usages")).forEach(u -> {
                JsonObject usage = u.getAsJsonObject();
                if (!has(usage, "package_id") && has(body, "package_id")) {
                    usage.add("package_id", body.get("package_id"));
                }
                usage.addProperty("app_id", q.get("app_id"));
                usage.addProperty("app_uid", q.get("app_uid"));
                usage.addProperty("time", now());
                s.insert("emojiUsages", usage);
            });
            return new JsonObject();
        });
        api("POST", "event", AUTHED, (r, q) -> {
            JsonObject body = r.json();
            each(arr(body, "events")).forEach(e -> {
                JsonObject event = e.getAsJsonObject();
                event.addProperty("sdk_mode", str(body, "sdk_mode"));
                event.addProperty("app_id", q.get("app_id"));
                s.insert("emojiEvents", event);
            });
            return new JsonObject();
        });
        s.route("GET", "bqmm/art/*/(.+)", r -> art(needPackage(r.vars.get(0)), r.vars.get(1)));
    }

    private void api(String method, String path, int kind, Call call) {
        s.route(method, "bqmm/+" + path, r -> {
            Map<String, String> q = query(r);
            try {
                if (kind >= SIGNED) {
                    verify(r, q);
                }
                if (kind == AUTHED) {
                    authorize(q);
                }
                JsonObject answer = call.answer(r, q);
                answer.addProperty("error_code", 0);
                answer.addProperty("message", "");
                return answer;
            } catch (Fail fail) {
                int code = fail.status == 401 ? 30001 : fail.status == 403 ? 10001 : fail.status == 404 ? 40001
                        : fail.status == 409 ? 40002 : 20001;
                return obj("error_code", code, "message", fail.getMessage());
            }
        });
    }

    /** the query as sent: a key without "=" stands for the client's null, "+" is kept */
    private static Map<String, String> query(Request r) {
        Map<String, String> query = new HashMap<>();
        String raw = r.exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&", -1)) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "null" : decode(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the client signs its base URL, the path without the doubled slash, then k=v&... sorted by key */
    private static void verify(Request r, Map<String, String> q) {
        TreeMap<String, String> signed = new TreeMap<>(q);
        String signature = signed.remove("signature");
        String path = r.exchange.getRequestURI().getPath();
        int at = path.lastIndexOf("//");
        String text = "http://" + r.exchange.getRequestHeaders().getFirst("Host") + path.substring(0, at) + path.substring(at + 1)
                + signed.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        if (!md5(text).equals(signature)) {
            throw new Fail(403, "bad signature");
        }
    }

    private void authorize(Map<String, String> q) {
        String token = q.get("access_token");
        if (token == null || token.isEmpty()) {
            throw new Fail(403, "no access token");
        }
        JsonObject granted = tokens.get(token);
        if (granted == null || granted.get("expires").getAsLong() < now() || !Objects.equals(str(granted, "app_id"), q.get("app_id"))) {
            throw new Fail(401, "access token invalid or expired");
        }
    }

    private JsonObject token(String app) {
        String token = s.hex(16);
        tokens.put(token, obj("app_id", app, "expires", now() + TOKEN_LIFE));
        return obj("access_token", token, "expires_in", TOKEN_LIFE);
    }

    private static String md5(String text) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- state

    private Stream<JsonObject> packages() {
        return s.where("emojiPackages", p -> true).stream();
    }

    private JsonObject findPackage(String guid) {
        return packages().filter(p -> guid.equals(str(p, "guid"))).findFirst().orElse(null);
    }

    private JsonObject needPackage(String guid) {
        JsonObject p = findPackage(guid);
        if (p == null) {
            throw new Fail(404, "no package " + guid);
        }
        return p;
    }

    private static String field(JsonElement emoticon, int index) {
        return emoticon.getAsJsonArray().get(index).getAsString();
    }

    private String artUrl(JsonObject p) {
        return s.baseUrl() + "bqmm/art/" + str(p, "guid") + "/";
    }

    private JsonObject pack(JsonObject p) {
        String art = artUrl(p);
        JsonObject out = copy(p, "guid", "name", "intro", "copyright", "author", "createtime", "updatetime", "display_order",
                "type", "promotion", "is_emoji");
        out.addProperty("banner", art + "banner.png");
        out.addProperty("cover", art + "cover.png");
        out.addProperty("chat_icon", art + "chat_icon.png");
        out.addProperty("preload", art + "chat_icon.png");
        out.addProperty("recommend_pic", art + "recommend.png");
        out.addProperty("restrict_region", "");
        out.add("tags", array(each(arr(p, "tags")).map(t -> obj("guid", "tag-" + Integer.toHexString(t.getAsString().hashCode()),
                "label", t.getAsString()))));
        JsonArray emoticons = new JsonArray();
        for (int i = 0; i < arr(p, "emoticons").size(); i++) {
            emoticons.add(emoticon(p, i));
        }
        out.add("emoticions", emoticons);
        out.addProperty("md5_code", md5(emoticons.toString()).toLowerCase());
        return out;
    }

    private JsonObject emoticon(JsonObject p, int index) {
        JsonElement e = arr(p, "emoticons").get(index);
        String art = artUrl(p);
        return obj("guid", field(e, 0), "emo_text", field(e, 2), "emo_code", field(e, 1),
                "thumbail", art + "thumb/" + field(e, 0) + ".png", "main_image", art + "mainicon/" + field(e, 0) + ".gif",
                "tags", new JsonArray(), "package_id", str(p, "guid"), "is_emoji", flag(p, "is_emoji"));
    }

    private JsonObject emoticonByCode(String code) {
        return packages().flatMap(p -> {
            JsonArray list = arr(p, "emoticons");
            Stream.Builder<JsonObject> found = Stream.builder();
            for (int i = 0; i < list.size(); i++) {
                if (code.equals(field(list.get(i), 1))) {
                    found.add(emoticon(p, i));
                }
            }
            return found.build();
        }).findFirst().orElse(null);
    }

    /** a category or banner with its packages */
    private JsonObject group(JsonObject row, String... keys) {
        JsonObject out = copy(row, keys);
        out.addProperty("is_active", true);
        out.addProperty("region", "");
        out.add("emoticon_packages", array(each(arr(row, "packages")).map(g -> pack(needPackage(g.getAsString())))));
        return out;
    }

    private JsonArray categories(Predicate<JsonObject> filter) {
        return array(s.where("emojiCategories", filter).stream().map(c -> group(c, "guid", "category_name", "code_field")));
    }

    private static JsonArray array(Stream<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    // ---------------------------------------------------------------- art

    private Raw art(JsonObject p, String name) {
        byte[] bytes = art.get(str(p, "guid") + "/" + name);
        if (bytes == null) {
            bytes = draw(p, name);
            art.put(str(p, "guid") + "/" + name, bytes);
        }
        return new Raw(name.endsWith(".gif") ? "image/gif" : "image/png", bytes);
    }

    private byte[] draw(JsonObject p, String name) {
        Color color = Color.decode(str(p, "color"));
        Matcher m = EMOTICON_ART.matcher(name);
        try {
            if (m.matches()) {
                String guid = m.group(2) != null ? m.group(2) : m.group(4);
                JsonArray list = arr(p, "emoticons");
                int index = 0;
                while (index < list.size() && !guid.equals(field(list.get(index), 0))) {
                    index++;
                }
                if (index == list.size()) {
                    throw new Fail(404, "no art " + name);
                }
                float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
                Color shade = Color.getHSBColor(hsb[0] + index / 8f, hsb[1], hsb[2]);
                return m.group(2) != null ? encode(shade, 64, 64, true, 1) : encode(shade, 96, 96, true, 2);
            }
            int[] size = PACKAGE_ART.get(name);
            if (size == null) {
                throw new Fail(404, "no art " + name);
            }
            return encode(color, size[0], size[1], name.equals("chat_icon.png"), 1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** a PNG of one shape, or a GIF whose frames shrink it */
    private static byte[] encode(Color color, int width, int height, boolean round, int frames) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName(frames > 1 ? "gif" : "png").next();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            if (frames > 1) {
                writer.prepareWriteSequence(null);
            }
            for (int i = 0; i < frames; i++) {
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, width, height);
                g.setColor(color);
                int inset = i * Math.min(width, height) / 8;
                if (round) {
                    g.fillOval(inset, inset, width - 2 * inset, height - 2 * inset);
                } else {
                    g.fillRect(inset, inset, width - 2 * inset, height - 2 * inset);
                }
                g.dispose();
                if (frames > 1) {
                    writer.writeToSequence(new IIOImage(image, null, null), null);
                } else {
                    writer.write(image);
                }
            }
            if (frames > 1) {
                writer.endWriteSequence();
            }
        } finally {
            writer.dispose();
        }
        return out.toByteArray();
    }
}
