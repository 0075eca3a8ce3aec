/*
 * Part of the stand-in server (see StubServer): the tools module's requests. Music, video and "my" page answers are
 * computed from the catalogues in data/ (songs.json, lists.json, videos.json, user.json) and from the favourites
 * that store requests leave. Media and page links point back at this server (/media/..., /web/...).
 *
 *   GET  /music/home                 banners (lunbo) and rank tabs (jingXuanList)
 *   GET  /music/grid                 every song as a grid item (ylist), by level
 *   GET  /music/sounds?id&px&ps      a banner's, rank's or playlist's songs; px 1 plays, 2 rise, 3 newest, 4 likes
 *   GET  /music/playlists            the playlists (gd)
 *   GET  /music/search?word          songs whose title or singer holds the word
 *   POST /store/add    json, type    remembers the item as a favourite of type (3 sound, 1 video)
 *   POST /store/cancel id, type      forgets it
 *   GET  /store/list?type            the favourites of type, newest first
 *   GET  /video/types?px&ps          page px (from 0) of the video categories
 *   GET  /video/list?id&page&ps      page (from 0) of a category's videos, 20 a page; past the end retcode 2000
 *   GET  /video/search?word          videos whose name holds the word
 *   GET  /user/setting               the "my" page menu, quick-tap row and avatar
 *   GET  /user/version?version       the newer version's info, or null when version is the latest
 *   GET  /web/ring/{songId}, /web/page/{menuType}   small HTML pages
 * Lists answer {"data": {"retcode": "0000" | "1001" (nothing found) | "2000" (no more pages), "data": [...]}}.
 * A bad request gets HTTP 400 with {"msg": ...}.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class ToolsApi implements HttpHandler {
    static final String SOUND = "3";
    static final String VIDEO = "1";

    private final List<Map<String, Object>> songs;
    private final Map<String, Object> lists;
    private final List<Map<String, Object>> videoTypes;
    private final List<Map<String, Object>> videos;
    private final Map<String, Object> user;
    /** Favourites by type, then by item id, in the order they were stored. */
    private final Map<String, Map<String, Map<String, Object>>> favourites = new HashMap<>();

    ToolsApi() throws IOException {
        songs = (List<Map<String, Object>>) Json.parse(StubServer.data("songs.json"));
        lists = Json.object(StubServer.data("lists.json"));
        Map<String, Object> video = Json.object(StubServer.data("videos.json"));
        videoTypes = (List<Map<String, Object>>) video.get("types");
        videos = (List<Map<String, Object>>) video.get("videos");
        user = Json.object(StubServer.data("user.json"));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = StubServer.params(exchange);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        Object answer;
        try {
            if (path.startsWith("/web/")) {
                byte[] page = page(path.substring("/web/".length()), base).getBytes(StandardCharsets.UTF_8);
                StubServer.send(exchange, 200, "text/html; charset=utf-8", page);
                return;
            }
            switch (path) {
                case "/music/home": answer = home(base); break;
                case "/music/grid": answer = grid(base); break;
                case "/music/sounds": answer = sounds(p.getOrDefault("id", ""), p.get("px"), p.get("ps"), base); break;
                case "/music/playlists": answer = playlists(); break;
                case "/music/search": answer = found(match(songs, p.get("word"), "title", "singer"), s -> sound(s, base)); break;
                case "/store/add": answer = store(p.get("json"), type(p)); break;
                case "/store/cancel": answer = cancel(p.getOrDefault("id", ""), type(p)); break;
                case "/store/list": answer = favourites(type(p)); break;
                case "/video/types": answer = list("0000", page(videoTypes, p.get("px"), p.get("ps"), videoTypes.size())); break;
                case "/video/list": answer = videoPage(p.getOrDefault("id", ""), p.get("page"), p.get("ps"), base); break;
                case "/video/search": answer = found(match(videos, p.get("word"), "nm"), v -> video(v, base)); break;
                case "/user/setting": answer = setting(base); break;
                case "/user/version": answer = version(p.get("version"), base); break;
                default:
                    StubServer.json(exchange, 404, Json.write(Map.of("msg", "no such request: " + path)));
                    return;
            }
        } catch (IllegalArgumentException e) {
            StubServer.json(exchange, 400, Json.write(Map.of("msg", String.valueOf(e.getMessage()))));
            return;
        }
        StubServer.json(exchange, 200, Json.write(answer));
    }

    private Map<String, Object> home(String base) {
        List<Object> lunbo = new ArrayList<>();
        for (Map<String, Object> banner : group("banners")) {
            lunbo.add(Map.of("img", media(base, banner.get("id") + ".png"), "text", banner.get("text"),
                    "targetid", banner.get("id"), "type", banner.get("type")));
        }
        List<Object> ranks = new ArrayList<>();
        for (Map<String, Object> rank : group("ranks")) {
            ranks.add(Map.of("text", rank.get("text"), "targetid", rank.get("id")));
        }
        return Map.of("lunbo", lunbo, "jingXuanList", ranks);
    }

    private Map<String, Object> grid(String base) {
        List<Map<String, Object>> byLevel = new ArrayList<>(songs);
        List<Object> levels = songs.stream().map(s -> s.get("level")).distinct().collect(Collectors.toList());
        byLevel.sort(Comparator.comparingInt(s -> levels.indexOf(s.get("level"))));
        List<Object> ylist = new ArrayList<>();
        for (Map<String, Object> song : byLevel) {
            ylist.add(Map.of("level", song.get("level"), "mb3Txt1", song.get("title"),
                    "mb3", media(base, song.get("id") + ".wav"), "mb3Img1", media(base, song.get("id") + ".png")));
        }
        return Map.of("ylist", ylist);
    }

    /** A rank holds every song; a banner or playlist holds the songs that name it. */
    private Map<String, Object> sounds(String id, String px, String ps, String base) {
        List<Map<String, Object>> found;
        if (group("ranks").stream().anyMatch(r -> id.equals(r.get("id")))) {
            found = new ArrayList<>(songs);
        } else if (group("banners").stream().anyMatch(b -> id.equals(b.get("id")))
                || group("playlists").stream().anyMatch(l -> id.equals(l.get("id")))) {
            found = songs.stream().filter(s -> ((List<Object>) s.get("lists")).contains(id)).collect(Collectors.toList());
        } else {
            throw new IllegalArgumentException("no such list: " + id);
        }
        Comparator<Map<String, Object>> order = null;
        switch (px == null ? "0" : px) {
            case "1": order = Comparator.comparingLong(s -> number(s, "plays")); break;
            case "2": order = Comparator.comparingLong(s -> number(s, "rise")); break;
            case "3": order = Comparator.comparing(s -> (String) s.get("date")); break;
            case "4": order = Comparator.comparingLong(s -> number(s, "likes") + (stored(SOUND, s) ? 1 : 0)); break;
            default:
        }
        if (order != null) {
            found.sort(order.reversed());
        }
        List<Map<String, Object>> first = page(found, "0", ps, found.size());
        return list("0000", first.stream().map(s -> sound(s, base)).collect(Collectors.toList()));
    }

    private Map<String, Object> playlists() {
        List<Object> gd = new ArrayList<>();
        for (Map<String, Object> list : group("playlists")) {
            gd.add(Map.of("targetid", list.get("id"), "name", list.get("name")));
        }
        return Map.of("gd", gd);
    }

    private Map<String, Object> store(String json, String type) {
        Map<String, Object> item = Json.object(json == null ? "" : json);
        Object id = item.get("id");
        if (id == null || id.toString().isEmpty()) {
            throw new IllegalArgumentException("the item has no id");
        }
        item.put("is_store", "1");
        Map<String, Map<String, Object>> stored = favourites.computeIfAbsent(type, t -> new LinkedHashMap<>());
        stored.remove(id.toString());
        stored.put(id.toString(), item);
        return Map.of("retcode", "0000", "count", stored.size());
    }

    private Map<String, Object> cancel(String id, String type) {
        if (id.isEmpty()) {
            throw new IllegalArgumentException("no id");
        }
        Map<String, Map<String, Object>> stored = favourites.computeIfAbsent(type, t -> new LinkedHashMap<>());
        stored.remove(id);
        return Map.of("retcode", "0000", "count", stored.size());
    }

    private Map<String, Object> favourites(String type) {
        List<Object> items = new ArrayList<>(favourites.getOrDefault(type, Map.of()).values());
        Collections.reverse(items);
        return list("0000", items);
    }

    private Map<String, Object> videoPage(String id, String page, String ps, String base) {
        if (videoTypes.stream().noneMatch(t -> id.equals(t.get("id")))) {
            throw new IllegalArgumentException("no such video type: " + id);
        }
        List<Map<String, Object>> ofType = videos.stream().filter(v -> id.equals(v.get("type"))).collect(Collectors.toList());
        List<Map<String, Object>> slice = page(ofType, page, ps, 20);
        boolean past = slice.isEmpty() && integer(page, 0) > 0;
        return list(past ? "2000" : "0000", slice.stream().map(v -> video(v, base)).collect(Collectors.toList()));
    }

    private Map<String, Object> setting(String base) {
        List<Object> menu = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) user.get("menu")) {
            String url = item.containsKey("page") ? base + "/web/page/" + item.get("type") : "";
            menu.add(Map.of("type", item.get("type"), "title", item.get("title"), "url", url));
        }
        return Map.of("list", menu, "firstTap", user.get("firstTap"),
                "userInfo", Map.of("pic", media(base, "avatar.png")), "isVivo", user.get("isVivo"));
    }

    /** The latest version, with the address of its APK, when the client's version is older. */
    private Object version(String version, String base) {
        Map<String, Object> latest = new LinkedHashMap<>((Map<String, Object>) user.get("update"));
        latest.put("apkurl", base + "/walk/apk/garrilix-tools-" + latest.get("versionname") + ".apk");
        return integer(version, -1) < number(latest, "version") ? latest : null;
    }

    private String page(String which, String base) {
        String[] parts = which.split("/", 2);
        String title = null;
        String body = null;
        if (parts.length == 2 && parts[0].equals("ring")) {
            for (Map<String, Object> song : songs) {
                if (song.get("id").equals(parts[1])) {
                    title = "设置铃声";
                    body = song.get("title") + " - " + song.get("singer")
                            + "<br><audio controls src=\"" + media(base, parts[1] + ".wav") + "\"></audio>";
                }
            }
        } else if (parts.length == 2 && parts[0].equals("page")) {
            for (Map<String, Object> item : (List<Map<String, Object>>) user.get("menu")) {
                if (String.valueOf(item.get("type")).equals(parts[1]) && item.containsKey("page")) {
                    title = (String) item.get("title");
                    body = (String) item.get("page");
                }
            }
        }
        if (title == null) {
            throw new IllegalArgumentException("no such page: " + which);
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
    }

    private Map<String, Object> sound(Map<String, Object> song, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[] {"id", "title", "singer"}) {
            out.put(key, song.get(key));
        }
        out.put("audiourl", media(base, song.get("id") + ".wav"));
        out.put("imgurl", media(base, song.get("id") + ".png"));
        out.put("ringUl", base + "/web/ring/" + song.get("id"));
        out.put("is_store", stored(SOUND, song) ? "1" : "0");
        return out;
    }

    private Map<String, Object> video(Map<String, Object> video, String base) {
        return Map.of("id", video.get("id"), "nm", video.get("nm"), "store_num", video.get("store_num"),
                "url", media(base, video.get("id") + ".mp4"), "pvurl", media(base, video.get("id") + ".png"),
                "is_store", stored(VIDEO, video) ? "1" : "0");
    }

    private Map<String, Object> found(List<Map<String, Object>> items, Function<Map<String, Object>, Object> form) {
        return list(items.isEmpty() ? "1001" : "0000", items.stream().map(form).collect(Collectors.toList()));
    }

    private static List<Map<String, Object>> match(List<Map<String, Object>> items, String word, String... keys) {
        String w = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            for (String key : keys) {
                if (!w.isEmpty() && String.valueOf(item.get(key)).toLowerCase(Locale.ROOT).contains(w)) {
                    out.add(item);
                    break;
                }
            }
        }
        return out;
    }

    private static Map<String, Object> list(String retcode, List<?> items) {
        return Map.of("data", Map.of("retcode", retcode, "data", items));
    }

    private static <T> List<T> page(List<T> items, String page, String size, int defaultSize) {
        int n = integer(size, defaultSize);
        int p = integer(page, 0);
        if (n <= 0 || p < 0) {
            throw new IllegalArgumentException("bad page " + page + " of size " + size);
        }
        long from = (long) p * n;
        return from >= items.size() ? List.of() : items.subList((int) from, (int) Math.min(items.size(), from + n));
    }

    private boolean stored(String type, Map<String, Object> item) {
        return favourites.getOrDefault(type, Map.of()).containsKey(String.valueOf(item.get("id")));
    }

    private List<Map<String, Object>> group(String name) {
        return (List<Map<String, Object>>) lists.get(name);
    }

    private static String type(Map<String, String> p) {
        String type = p.get("type");
        if (!SOUND.equals(type) && !VIDEO.equals(type)) {
            throw new IllegalArgumentException("no such favourite type: " + type);
        }
        return type;
    }

    private static String media(String base, String name) {
        return base + "/media/" + name;
    }

    private static long number(Map<String, Object> item, String key) {
        return ((Number) item.get(key)).longValue();
    }

    private static int integer(String value, int otherwise) {
        if (value == null || value.isEmpty()) {
            return otherwise;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + value);
        }
    }
}
