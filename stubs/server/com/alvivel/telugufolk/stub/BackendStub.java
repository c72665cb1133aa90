package com.alvivel.telugufolk.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.util.Map.entry;

/**
 * Stands in for the app's backend: the PHP scripts, privacy pages, cover images and song audio
 * behind every host name the app calls (www.media-backend.example, folkmusic.example,
 * music.example, api.example, app.example, ...), which the hosts file given by
 * -Djdk.net.hosts.file points at this machine. HTTPS on port 443 and HTTP on port 80 of the
 * address -Dstub.ip (loopback when unset) answer alike, with the key -Dstub.keystore;
 * scripts are told apart by their last path segment, so the same script on any host or folder
 * gives the same answer. Albums, songs, categories and users come from -Dstub.data; views,
 * likes, feedback, the push token and changed passwords are kept in memory.
 */
public class BackendStub {

    private static final String BASE = "https://folkmusic.example/telugufolk/";

    /** The album list scripts and the category each lists. */
    private static final Map<String, String> LISTS = Map.ofEntries(
            entry("get_latest_albums.php", "latest"),
            entry("get_trending_albums.php", "trending"),
            entry("get_featured_albums.php", "featured"),
            entry("get_oggukatha_albums.php", "oggukatha"),
            entry("get_bhakti.php", "bhakti"),
            entry("get_moods_albums.php", "moods"),
            entry("get_dj_albums.php", "dj"),
            entry("get_comedy_albums.php", "comedy"),
            entry("get_folk.php", "folk"),
            entry("get_devotional.php", "devotional"),
            entry("get_teenmar_albums.php", "teenmar"),
            entry("get_bathukama_albums.php", "bathukamma"),
            entry("get_album_banner.php", "album_banner"),
            entry("get_mix_banners.php", "mix_banner"));

    private static final Gson gson = new Gson();
    private static boolean started;
    private static Data data;
    private static final Map<String, Integer> views = new ConcurrentHashMap<>();
    private static final Map<String, Integer> likes = new ConcurrentHashMap<>();
    private static final List<String[]> feedback = new CopyOnWriteArrayList<>();
    private static volatile String token;

    static class Data {
        String appVersion;
        List<Category> categories;
        List<Album> albums;
        List<Song> songs;
        List<User> users;
    }

    static class Category {
        String id, name;
    }

    static class Album {
        String id, name, key, cover, banner, artist;
        List<String> category, festival;
    }

    static class Song {
        String id, name, album, url, music_director, singer, duration;
        Map<String, String> codes;
    }

    static class User {
        String id, email, password, name;
    }

    /**
     * Starts the servers once. The copy of this class that the system class loader holds runs
     * them and keeps the state, so copies in other class loaders (Robolectric's sandbox) hand on
     * to it. Ports already bound by another process count as running.
     */
    public static synchronized void start() {
        if (home() != BackendStub.class) {
            shared("start");
            return;
        }
        if (started) {
            return;
        }
        try (Reader reader = new FileReader(System.getProperty("stub.data"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
            char[] pass = System.getProperty("stub.storepass").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
                keyStore.load(in, pass);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(keyStore, pass);
            SSLContext tls = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
            tls.init(keys.getKeyManagers(), null, null);

            ExecutorService pool = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "backend-stub");
                thread.setDaemon(true);
                return thread;
            });
            InetAddress address = InetAddress.getByName(System.getProperty("stub.ip"));
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
            for (HttpServer server : new HttpServer[]{https, http}) {
                server.createContext("/", BackendStub::handle);
                server.setExecutor(pool);
                server.start();
            }
        } catch (BindException e) {
            System.out.println("backend stand-in: ports taken, taking it as running: " + e.getMessage());
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        started = true;
    }

    /** How often views_update.php counted the song. */
    public static int views(String songId) {
        return home() != BackendStub.class ? (Integer) shared("views", songId) : views.getOrDefault(songId, 0);
    }

    /** How often song_like.php counted the song. */
    public static int likes(String songId) {
        return home() != BackendStub.class ? (Integer) shared("likes", songId) : likes.getOrDefault(songId, 0);
    }

    /** The feedback received, each as {email, message}. */
    @SuppressWarnings("unchecked")
    public static List<String[]> feedback() {
        return home() != BackendStub.class ? (List<String[]>) shared("feedback") : new ArrayList<>(feedback);
    }

    /** The push token saveid.php received last. */
    public static String token() {
        return home() != BackendStub.class ? (String) shared("token") : token;
    }

    private static Class<?> home() {
        try {
            return Class.forName(BackendStub.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return BackendStub.class;
        }
    }

    private static Object shared(String name, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            Method method = home().getDeclaredMethod(name, types);
            return method.invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> params = params(exchange);
            Object answer = answer(name, params);
            if (answer instanceof byte[]) {
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "text/html; charset=utf-8";
                send(exchange, 200, type, (byte[]) answer);
            } else if (answer != null) {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "application/json; charset=utf-8", gson.toJson(result(0, "Not found")).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The answer to one request: a JSON tree, the bytes of a file, or null for "not found". */
    private static Object answer(String name, Map<String, String> params) throws IOException {
        String category = LISTS.get(name);
        if (category != null) {
            return albums(a -> a.category.contains(category), category);
        }
        switch (name) {
            case "get_audio_albums.php":
                return albums(a -> true, "all");
            case "get_festivals.php": {
                String festival = params.getOrDefault("festival", "");
                return albums(a -> a.festival.stream().anyMatch(festival::equalsIgnoreCase)
                        || a.category.stream().anyMatch(festival::equalsIgnoreCase), "festivals");
            }
            case "search.php": {
                String keyword = params.getOrDefault("keyword", "").trim().toLowerCase();
                return albums(a -> !keyword.isEmpty() && a.name.toLowerCase().contains(keyword), "search");
            }
            case "related_songs.php": {
                Album album = album(params.getOrDefault("albumname", params.get("id")));
                return albums(a -> album == null || a != album && a.category.stream().anyMatch(album.category::contains), "related");
            }
            case "get_artists.php":
                return artists();
            case "updated_get_audiosongs.php": {
                Album album = album(params.containsKey("banner_name") ? params.get("banner_name") : params.get("albumname"));
                if (album == null || params.containsKey("banner") && album.banner.isEmpty()) {
                    return null;
                }
                return albumModel(album.id, album.name, album.cover, album.banner, songs(s -> s.album.equals(album.id)));
            }
            case "singer_specials.php": {
                String singer = params.getOrDefault("singer", "");
                List<Song> songs = songs(s -> s.singer.equalsIgnoreCase(singer));
                return songs.isEmpty() ? null : albumModel("artist-" + slug(singer), songs.get(0).singer, slug(singer), "", songs);
            }
            case "contentdetails.php": {
                List<Song> songs = songs(s -> s.id.equals(params.get("id")));
                if (songs.isEmpty()) {
                    return null;
                }
                Album album = album(songs.get(0).album);
                return albumModel(album.id, album.name, album.cover, album.banner, songs);
            }
            case "views_update.php":
                return count(views, "views", params.get("id"));
            case "song_like.php":
                return count(likes, "likes", params.get("id"));
            case "get_category.php": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Category c : data.categories) {
                    list.add(Map.of("categoryname", c.name, "category_id", c.id));
                }
                return Map.of("category", list);
            }
            case "userlogin.php":
            case "login.php":
                return login(params.get("email"), params.get("password"));
            case "forgot_password.php":
                return changePassword(params.get("email"), params.get("password"));
            case "feedback.php": {
                String message = params.getOrDefault("message", "").trim();
                if (message.isEmpty()) {
                    return result(0, "Please write your feedback message");
                }
                feedback.add(new String[]{params.getOrDefault("email", ""), message});
                return result(1, "Thank you for your feedback");
            }
            case "saveid.php": {
                String reg = params.getOrDefault("reg", "");
                if (reg.isEmpty()) {
                    return result(0, "No token given");
                }
                token = reg;
                return result(1, "Token saved");
            }
            case "get_Ads.php":
                return result(1, "No ads");
            case "app-version.php":
                return data.appVersion.equals(params.get("version"))
                        ? result(1, "You have the latest version")
                        : result(0, "Update application for more folk Songs");
            case "privacy.html":
            case "privacy_policy.html":
                return ("<html><head><title>Privacy Policy</title></head><body><h1>Privacy Policy</h1>"
                        + "<p>Telugu Folk keeps your email, name and feedback only to run your account.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            default:
                if (name.endsWith(".png")) {
                    return png(name.substring(0, name.length() - 4));
                }
                if (name.endsWith(".wav")) {
                    String id = name.substring(0, name.length() - 4);
                    return songs(s -> s.id.equals(id)).isEmpty() ? null : wav(id);
                }
                return null;
        }
    }

    private static Map<String, Object> albums(Predicate<Album> filter, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Album a : data.albums) {
            if (filter.test(a)) {
                list.add(albumJson(a.id, a.name, a.key, a.cover, a.banner, type));
            }
        }
        return Map.of("albums", list);
    }

    /** One entry per singer of the albums, keyed by the singer's name for singer_specials.php. */
    private static Map<String, Object> artists() {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (Album a : data.albums) {
            names.add(a.artist);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String artist : names) {
            list.add(albumJson("artist-" + slug(artist), artist, artist, slug(artist), "", "artists"));
        }
        return Map.of("albums", list);
    }

    /** The keys of model/MusicDao, plus "title" that TeluguFolkHomeFragment reads from the mix banners. */
    private static Map<String, Object> albumJson(String id, String name, String key, String cover, String banner, String type) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("album_id", id);
        json.put("album_name", name);
        json.put("albumname", key);
        json.put("album_cover_photo", image(cover));
        json.put("album_cover_photo_2", image(banner.isEmpty() ? cover : banner));
        json.put("type", type);
        json.put("title", name);
        json.put("language", "Telugu");
        return json;
    }

    /** The shape of Retrofitservices/AlbumModel, its songs that of ReqAlbumSongs. */
    private static Map<String, Object> albumModel(String id, String name, String cover, String banner, List<Song> songs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Song s : songs) {
            Album album = album(s.album);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("song_id", s.id);
            json.put("song_name", s.name);
            json.put("song_url_name", s.url);
            json.put("song_duration", s.duration);
            json.put("music_director", s.music_director);
            json.put("singer", s.singer);
            json.put("album_id", album.id);
            json.put("album_name", album.name);
            json.put("album_cover_photo", image(album.cover));
            json.put("album_cover_photo_2", image(album.banner.isEmpty() ? album.cover : album.banner));
            json.putAll(s.codes);
            list.add(json);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("album_id", id);
        json.put("album_name", name);
        json.put("album_cover_photo", image(cover));
        json.put("album_cover_photo_2", image(banner.isEmpty() ? cover : banner));
        json.put("language", "Telugu");
        json.put("albumSongs", list);
        return json;
    }

    private static Map<String, Object> count(Map<String, Integer> counts, String key, String songId) {
        if (songId == null || songs(s -> s.id.equals(songId)).isEmpty()) {
            return result(0, "No such song");
        }
        Map<String, Object> json = result(1, "Counted");
        json.put("id", songId);
        json.put(key, counts.merge(songId, 1, Integer::sum));
        return json;
    }

    /** With a password (userlogin.php) both must match; without one (login.php, a Google account) the email must be a user's. */
    private static synchronized Map<String, Object> login(String email, String password) {
        for (User u : data.users) {
            if (u.email.equalsIgnoreCase(String.valueOf(email)) && (password == null || u.password.equals(password))) {
                Map<String, Object> json = result(1, "Welcome " + u.name);
                json.put("userid", u.id);
                json.put("name", u.name);
                return json;
            }
        }
        return result(0, password == null ? "No account for this email" : "Invalid email or password");
    }

    private static synchronized Map<String, Object> changePassword(String email, String password) {
        for (User u : data.users) {
            if (u.email.equalsIgnoreCase(String.valueOf(email))) {
                if (password == null || password.isEmpty()) {
                    return result(0, "Please enter a new password");
                }
                u.password = password;
                return result(1, "Your password has been changed");
            }
        }
        return result(0, "This email is not registered");
    }

    private static Map<String, Object> result(int success, String message) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("success", success);
        json.put("message", message);
        return json;
    }

    private static Album album(String idOrKey) {
        for (Album a : data.albums) {
            if (a.id.equals(idOrKey) || a.key.equalsIgnoreCase(String.valueOf(idOrKey))) {
                return a;
            }
        }
        return null;
    }

    private static List<Song> songs(Predicate<Song> filter) {
        List<Song> list = new ArrayList<>();
        for (Song s : data.songs) {
            if (filter.test(s)) {
                list.add(s);
            }
        }
        return list;
    }

    private static String image(String name) {
        return BASE + "covers/" + name + ".png";
    }

    private static String slug(String name) {
        return name.toLowerCase().replace(' ', '-');
    }

    /** A 64x64 PNG of one colour, taken from the id of the album whose cover or banner it is. */
    private static byte[] png(String name) throws IOException {
        String id = name;
        for (Album a : data.albums) {
            if (name.equals(a.cover) || name.equals(a.banner)) {
                id = a.id;
            }
        }
        int colour = 0x404040 | (id.hashCode() * 0x9E3779B1 & 0xBFBFBF);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One second of a tone, 16-bit PCM mono at 8000 Hz, its pitch taken from the song id. */
    private static byte[] wav(String songId) {
        int rate = 8000;
        double hertz = 220 + Math.floorMod(songId.hashCode(), 12) * 40;
        ByteBuffer wav = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate * 2);
        for (int i = 0; i < rate; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * hertz * i / rate) * 8000));
        }
        return wav.array();
    }

    /** The query, then a form-urlencoded or JSON body (saveid.php), as one map. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.isBlank()) {
            for (Map.Entry<String, JsonElement> e : gson.fromJson(body, JsonObject.class).entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "");
            }
        } else {
            decode(body, params);
        }
        return params;
    }

    private static void decode(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }
}
