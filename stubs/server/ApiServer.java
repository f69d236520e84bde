/*
 * Stand-in for the app's API server, for local runs and tests. It reads the API settings the app
 * uses (BASE_URL, SECRET_KEY, IV, XMLTV_URL, YOUTUBE_URL) and the made-up catalogue in
 * stubs/server/data, and answers from them: the encrypted JSON API under BASE_URL, the XMLTV feed
 * at XMLTV_URL (the guide URL), a YouTube player-response stand-in under YOUTUBE_URL, the stream URLs the app
 * builds (/live, /movie, /series, /timeshift; all but live streams with their length in X-Content-Duration) and
 * the images and files the data names.
 *
 * Run: java -cp gson-2.8.5.jar stubs/server/ApiServer.java [settings.properties [data folder]]
 * In tests: ApiServer server = ApiServer.start(port); ... server.stop();
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {

    public static final String DEFAULT_SETTINGS = "src/main/resources/app/event/AppConstants.properties";
    public static final String DEFAULT_DATA = "stubs/server/data";

    /** Length of the trailer the YouTube stand-in reports. */
    private static final long TRAILER_MS = 30000L;
    private static final long DAY_MS = 24L * 3600 * 1000;
    private static final DateTimeFormatter EXPIRES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter DAY_KEY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIMESHIFT = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm");
    private static final String SERVER = "{server}";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private final URI baseUri;
    private final String apiPath;
    private final String epgPath;
    private final String youtubePath;

    private final String appId;
    private final ZoneId zone;
    private final long tokenMs;
    private final JsonArray users, categories, channels, movies, series, notifications, apps;
    private final JsonObject appConfig, home, schedule;
    /** Paths on this server that the data names as "{server}/...": images, the intro video, apks. */
    private final Set<String> files = new HashSet<>();

    private HttpServer http;
    private ExecutorService pool;

    private static final class Session {
        final String username;
        final long expiresAt;

        Session(String username, long expiresAt) {
            this.username = username;
            this.expiresAt = expiresAt;
        }
    }

    /** A request the API refuses: answered as {"status":false,"message":...}. */
    private static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private ApiServer(Path settingsFile, Path dataDir) throws IOException {
        Properties settings = new Properties();
        try (Reader r = Files.newBufferedReader(settingsFile, StandardCharsets.UTF_8)) {
            settings.load(r);
        }
        key = new SecretKeySpec(settings.getProperty("SECRET_KEY").getBytes(StandardCharsets.UTF_8), "AES");
        iv = new IvParameterSpec(settings.getProperty("IV").getBytes(StandardCharsets.UTF_8));
        baseUri = URI.create(settings.getProperty("BASE_URL"));
        apiPath = baseUri.getPath();
        epgPath = URI.create(settings.getProperty("XMLTV_URL")).getPath();
        youtubePath = URI.create(settings.getProperty("YOUTUBE_URL")).getPath();

        users = read(dataDir, "users.json").getAsJsonArray();
        categories = read(dataDir, "categories.json").getAsJsonArray();
        channels = read(dataDir, "channels.json").getAsJsonArray();
        movies = read(dataDir, "movies.json").getAsJsonArray();
        series = read(dataDir, "series.json").getAsJsonArray();
        notifications = read(dataDir, "notifications.json").getAsJsonArray();
        apps = read(dataDir, "apps.json").getAsJsonArray();
        appConfig = read(dataDir, "app_config.json").getAsJsonObject();
        home = read(dataDir, "home.json").getAsJsonObject();
        schedule = read(dataDir, "schedule.json").getAsJsonObject();
        JsonObject server = read(dataDir, "server.json").getAsJsonObject();
        appId = appConfig.get("app_id").getAsString();
        zone = ZoneId.of(server.get("timezone").getAsString());
        tokenMs = server.get("token_hours").getAsLong() * 3600 * 1000;
        for (JsonElement e : new JsonElement[]{channels, movies, series, notifications, apps, appConfig}) {
            collectFiles(e);
        }
    }

    private JsonElement read(Path dir, String name) throws IOException {
        try (Reader r = Files.newBufferedReader(dir.resolve(name), StandardCharsets.UTF_8)) {
            return gson.fromJson(r, JsonElement.class);
        }
    }

    private void collectFiles(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) collectFiles(c);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) collectFiles(c.getValue());
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith(SERVER + "/")) {
            files.add(e.getAsString().substring(SERVER.length()));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Start and stop

    public static void main(String[] args) throws Exception {
        ApiServer server = start(-1,
            Paths.get(args.length > 0 ? args[0] : DEFAULT_SETTINGS),
            Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("API server stand-in ready at http://" + server.baseUri.getHost() + ":" + server.port()
            + server.apiPath);
    }

    /** Starts the server with the default settings file and data folder; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SETTINGS), Paths.get(DEFAULT_DATA));
    }

    /** A negative port means the port of BASE_URL. */
    public static ApiServer start(int port, Path settingsFile, Path dataDir) throws IOException {
        ApiServer server = new ApiServer(settingsFile, dataDir);
        int p = port >= 0 ? port : server.baseUri.getPort();
        server.http = HttpServer.create(new InetSocketAddress(server.baseUri.getHost(), p), 0);
        server.pool = Executors.newCachedThreadPool();
        server.http.setExecutor(server.pool);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(apiPath)) {
                api(ex, path.substring(apiPath.length()));
            } else if (path.equals(epgPath)) {
                send(ex, 200, "application/xml; charset=utf-8", xmltv().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(youtubePath)) {
                youtube(ex, path.substring(youtubePath.length()));
            } else if (path.startsWith("/live/") || path.startsWith("/movie/")
                || path.startsWith("/series/") || path.startsWith("/timeshift/")) {
                media(ex, path.substring(1).split("/"));
            } else if (files.contains(path)) {
                send(ex, 200, contentType(path), path.endsWith(".png") ? png(path) : madeUp(path));
            } else {
                text(ex, 404, "Not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            text(ex, 500, "Server error");
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route) throws IOException {
        boolean post = route.equals("auth/login");
        if (!ex.getRequestMethod().equals(post ? "POST" : "GET")) {
            text(ex, 405, "Method not allowed");
            return;
        }
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        JsonObject reply = new JsonObject();
        try {
            JsonElement data;
            if (post) {
                data = login(ex);
            } else if (route.equals("app-configs")) {
                data = appConfig(query);
            } else if (route.equals("profile")) {
                data = profile(ex);
            } else if (route.equals("catalogues")) {
                data = appRow(ex, query, apps);
            } else if (route.equals("notifications")) {
                data = appRow(ex, query, notifications);
            } else if (route.equals("top-picks")) {
                data = trending(ex, query, "top_picks", null);
            } else if (route.equals("new-movies")) {
                data = trending(ex, query, "new_movies", "movie");
            } else if (route.equals("new-series")) {
                data = trending(ex, query, "new_series", "series");
            } else if (route.equals("stream-categories")) {
                data = categories(ex, query.get("type"));
            } else if (route.equals("streams")) {
                data = streams(ex, query.get("type"));
            } else if (route.startsWith("streams/catchups/")) {
                data = catchups(ex, id(route));
            } else if (route.startsWith("movies/show/")) {
                data = movieInfo(ex, id(route));
            } else if (route.startsWith("series/info/")) {
                data = seriesInfo(ex, id(route));
            } else if (route.startsWith("series/data/")) {
                data = seriesData(ex, id(route));
            } else {
                text(ex, 404, "Not found");
                return;
            }
            reply.addProperty("status", true);
            String json = gson.toJson(data).replace(SERVER, origin(ex));
            reply.addProperty("data", encrypt(json));
        } catch (Refused r) {
            reply.addProperty("status", false);
            reply.addProperty("message", r.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static int id(String route) {
        try {
            return Integer.parseInt(route.substring(route.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // API endpoints

    private JsonElement login(HttpExchange ex) throws IOException, Refused {
        Map<String, String> form = params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String app = decryptField(form.get("app_id"));
        String username = decryptField(form.get("username"));
        String password = decryptField(form.get("password"));
        if (!appId.equals(app)) throw new Refused("Unknown application");
        JsonObject user = user(username);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            throw new Refused("Invalid username or password");
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b & 0xff));
        long expiresAt = System.currentTimeMillis() + tokenMs;
        sessions.put(token.toString(), new Session(username, expiresAt));

        JsonObject data = new JsonObject();
        data.addProperty("access_token", token.toString());
        data.addProperty("expires", EXPIRES.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(expiresAt), ZoneOffset.UTC)));
        data.addProperty("token_type", "Bearer");
        data.add("server", server(ex));
        data.add("user", userJson(user));
        return data;
    }

    private JsonElement appConfig(Map<String, String> query) throws Refused {
        checkApp(query);
        return appConfig;
    }

    private JsonElement profile(HttpExchange ex) throws Refused {
        JsonObject data = new JsonObject();
        data.add("user", userJson(sessionUser(ex)));
        data.add("server", server(ex));
        return data;
    }

    private JsonElement appRow(HttpExchange ex, Map<String, String> query, JsonArray rows) throws Refused {
        activeUser(ex);
        checkApp(query);
        return rows;
    }

    private JsonElement trending(HttpExchange ex, Map<String, String> query, String row, String type) throws Refused {
        activeUser(ex);
        checkApp(query);
        JsonArray out = new JsonArray();
        for (JsonElement ref : home.getAsJsonArray(row)) {
            String t = type != null ? type : ref.getAsJsonObject().get("type").getAsString();
            int id = type != null ? ref.getAsInt() : ref.getAsJsonObject().get("id").getAsInt();
            JsonObject item = new JsonObject();
            if (t.equals("movie")) {
                JsonObject movie = find(movies, "stream_id", id);
                if (movie == null) continue;
                item.addProperty("id", id);
                item.addProperty("title", movie.get("name").getAsString());
                item.addProperty("backdrop", movie.getAsJsonObject("info").get("cover_big").getAsString());
            } else {
                JsonObject show = find(series, "series_id", id);
                if (show == null) continue;
                item.addProperty("id", id);
                item.addProperty("title", show.get("name").getAsString());
                item.addProperty("backdrop", show.get("cover").getAsString());
            }
            item.addProperty("type", t);
            out.add(item);
        }
        return out;
    }

    private JsonElement categories(HttpExchange ex, String type) throws Refused {
        activeUser(ex);
        checkType(type);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("category_type").getAsString().equals(type)) list.add(c.getAsJsonObject());
        }
        list.sort((a, b) -> Integer.compare(a.get("cat_order").getAsInt(), b.get("cat_order").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(c);
        return out;
    }

    private static final String[] MOVIE_KEYS = {"stream_id", "num", "name", "stream_icon", "rating", "added",
        "category_id", "container_extension"};
    private static final String[] SERIES_KEYS = {"num", "name", "series_id", "cover", "plot", "cast", "director",
        "genre", "releaseDate", "last_modified", "rating", "category_id", "youtube_trailer", "episode_run_time"};

    private JsonElement streams(HttpExchange ex, String type) throws Refused {
        activeUser(ex);
        checkType(type);
        if (type.equals("live")) return channels;
        JsonArray out = new JsonArray();
        for (JsonElement e : type.equals("movie") ? movies : series) {
            JsonObject item = pick(e.getAsJsonObject(), type.equals("movie") ? MOVIE_KEYS : SERIES_KEYS);
            if (type.equals("movie")) item.addProperty("stream_type", "movie");
            out.add(item);
        }
        return out;
    }

    private JsonElement catchups(HttpExchange ex, int streamId) throws Refused {
        activeUser(ex);
        JsonObject channel = find(channels, "stream_id", streamId);
        if (channel == null) throw new Refused("Channel not found");
        if (channel.get("tv_archive").getAsInt() == 0) throw new Refused("Channel has no archive");
        long now = System.currentTimeMillis();
        long from = now - channel.get("tv_archive_duration").getAsInt() * DAY_MS;
        String lang = schedule.get("lang").getAsString();
        TreeMap<String, JsonArray> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Programme p : programmes(channel.get("epg_channel_id").getAsString(), from, now)) {
            if (p.start < from || p.stop > now) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", p.id);
            c.addProperty("epg_id", streamId);
            c.addProperty("title", p.title);
            c.addProperty("lang", lang);
            c.addProperty("start_timestamp", p.start / 1000);
            c.addProperty("end_timestamp", p.stop / 1000);
            c.addProperty("description", p.desc);
            String day = DAY_KEY.format(Instant.ofEpochMilli(p.start).atZone(zone));
            if (!days.containsKey(day)) days.put(day, new JsonArray());
            days.get(day).add(c);
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonArray> d : days.entrySet()) out.add(d.getKey(), d.getValue());
        return out;
    }

    private JsonElement movieInfo(HttpExchange ex, int streamId) throws Refused {
        activeUser(ex);
        JsonObject movie = find(movies, "stream_id", streamId);
        if (movie == null) throw new Refused("Movie not found");
        JsonObject info = movie.getAsJsonObject("info").deepCopy();
        info.add("name", movie.get("name"));
        info.add("movie_image", movie.get("stream_icon"));
        info.add("actors", info.get("cast"));
        info.add("rating", movie.get("rating"));
        info.addProperty("duration", duration(info.get("duration_secs").getAsInt()));
        JsonObject data = new JsonObject();
        data.add("info", info);
        return data;
    }

    private JsonElement seriesInfo(HttpExchange ex, int seriesId) throws Refused {
        activeUser(ex);
        JsonObject show = find(series, "series_id", seriesId);
        if (show == null) throw new Refused("Series not found");
        JsonObject out = new JsonObject();
        out.addProperty("name", show.get("name").getAsString());
        out.addProperty("plot", show.get("plot").getAsString());
        out.addProperty("cover", show.get("cover").getAsString());
        out.addProperty("trailer", show.get("youtube_trailer").getAsString());
        out.addProperty("seasons_count", show.getAsJsonArray("seasons").size());
        out.addProperty("rating", show.get("rating").getAsInt());
        return out;
    }

    private JsonElement seriesData(HttpExchange ex, int seriesId) throws Refused {
        activeUser(ex);
        JsonObject show = find(series, "series_id", seriesId);
        if (show == null) throw new Refused("Series not found");
        int runSecs = show.get("episode_run_time").getAsInt() * 60;
        JsonArray seasons = new JsonArray();
        for (JsonElement s : show.getAsJsonArray("seasons")) {
            JsonObject season = s.getAsJsonObject().deepCopy();
            JsonArray episodes = new JsonArray();
            for (JsonElement e : season.getAsJsonArray("episodes")) {
                JsonObject info = pick(e.getAsJsonObject(), new String[]{"plot", "added"});
                info.addProperty("duration", duration(runSecs));
                info.addProperty("duration_secs", runSecs);
                info.add("movie_image", season.get("cover"));
                JsonObject episode = pick(e.getAsJsonObject(), new String[]{"id", "title", "container_extension"});
                episode.addProperty("episode_num", episodes.size() + 1);
                episode.add("season", season.get("season_number"));
                episode.add("info", info);
                episodes.add(episode);
            }
            season.add("episodes", episodes);
            season.addProperty("episode_count", episodes.size());
            season.add("cover_big", season.get("cover"));
            seasons.add(season);
        }
        JsonObject data = new JsonObject();
        data.add("seasons", seasons);
        return data;
    }

    private static String duration(int secs) {
        return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    // ---------------------------------------------------------------------------------------------
    // Accounts and sessions

    private void checkApp(Map<String, String> query) throws Refused {
        if (!appId.equals(query.get("app_id"))) throw new Refused("Unknown application");
    }

    private static void checkType(String type) throws Refused {
        if (!"live".equals(type) && !"movie".equals(type) && !"series".equals(type)) {
            throw new Refused("Unknown type");
        }
    }

    private JsonObject user(String username) {
        return username == null ? null : find(users, "username", username);
    }

    /** The user of the bearer token, whatever the account status. */
    private JsonObject sessionUser(HttpExchange ex) throws Refused {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        int space = header == null ? -1 : header.indexOf(' ');
        Session session = space < 0 || !header.substring(0, space).equalsIgnoreCase("Bearer")
            ? null : sessions.get(header.substring(space + 1).trim());
        if (session != null && session.expiresAt < System.currentTimeMillis()) {
            sessions.values().remove(session);
            session = null;
        }
        JsonObject user = session == null ? null : user(session.username);
        if (user == null) throw new Refused("Unauthorized");
        return user;
    }

    /** The user of the bearer token, who must be Active to reach the catalogue. */
    private JsonObject activeUser(HttpExchange ex) throws Refused {
        JsonObject user = sessionUser(ex);
        String status = status(user);
        if (!status.equals("Active")) throw new Refused("Account " + status.toLowerCase());
        return user;
    }

    /** The stored status, except that an Active account past its exp_date counts as Expired. */
    private static String status(JsonObject user) {
        String status = user.get("status").getAsString();
        long exp = expDate(user);
        return status.equals("Active") && exp > 0 && exp * 1000 < System.currentTimeMillis() ? "Expired" : status;
    }

    private static long expDate(JsonObject user) {
        JsonElement exp = user.get("exp_date");
        return exp == null || exp.isJsonNull() ? 0 : exp.getAsLong();
    }

    private static JsonObject userJson(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("username", user.get("username").getAsString());
        out.addProperty("password", user.get("password").getAsString());
        out.addProperty("status", status(user));
        out.addProperty("exp_date", expDate(user));
        return out;
    }

    /** The host and port the request reached this server on, and the server's time zone. */
    private JsonObject server(HttpExchange ex) {
        String[] hostPort = hostPort(ex);
        JsonObject out = new JsonObject();
        out.addProperty("host", hostPort[0]);
        out.addProperty("port", hostPort[1]);
        out.addProperty("timezone", zone.getId());
        return out;
    }

    private String[] hostPort(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        String port = String.valueOf(ex.getLocalAddress().getPort());
        if (host == null || !host.matches("[A-Za-z0-9.\\-]+(:[0-9]+)?|\\[[0-9A-Fa-f:.]+\\](:[0-9]+)?")) {
            return new String[]{baseUri.getHost(), port};
        }
        int colon = host.lastIndexOf(':');
        if (colon > host.lastIndexOf(']')) {
            port = host.substring(colon + 1);
            host = host.substring(0, colon);
        }
        return new String[]{host, port};
    }

    private String origin(HttpExchange ex) {
        String[] hostPort = hostPort(ex);
        return "http://" + hostPort[0] + ":" + hostPort[1];
    }

    // ---------------------------------------------------------------------------------------------
    // Programme schedule: each channel's template list is repeated from local midnight, starting
    // each day one entry further on, the last entry of a day cut at the next midnight.

    private static final class Programme {
        final int id;
        final long start, stop;
        final String title, desc, category;

        Programme(int id, long start, long stop, String title, String desc, String category) {
            this.id = id;
            this.start = start;
            this.stop = stop;
            this.title = title;
            this.desc = desc;
            this.category = category;
        }
    }

    /** Programmes of the channel that overlap [from, to). */
    private List<Programme> programmes(String epgChannelId, long from, long to) {
        List<Programme> out = new ArrayList<>();
        JsonArray template = epgChannelId == null ? null : schedule.getAsJsonObject("channels").getAsJsonArray(epgChannelId);
        if (template == null || template.size() == 0) return out;
        int channelNo = 0;
        for (Map.Entry<String, JsonElement> c : schedule.getAsJsonObject("channels").entrySet()) {
            if (c.getKey().equals(epgChannelId)) break;
            channelNo++;
        }
        LocalDate day = Instant.ofEpochMilli(from).atZone(zone).toLocalDate();
        LocalDate last = Instant.ofEpochMilli(to).atZone(zone).toLocalDate();
        for (; !day.isAfter(last); day = day.plusDays(1)) {
            long dayStart = day.atStartOfDay(zone).toInstant().toEpochMilli();
            long dayEnd = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            long t = dayStart;
            for (int i = 0; t < dayEnd; i++) {
                JsonObject item = template.get((int) ((day.toEpochDay() + i) % template.size())).getAsJsonObject();
                long stop = Math.min(dayEnd, t + Math.max(1, item.get("minutes").getAsInt()) * 60000L);
                if (stop > from && t < to) {
                    int id = (channelNo + 1) * 10000000 + (int) (day.toEpochDay() % 100) * 1000 + i;
                    out.add(new Programme(id, t, stop, item.get("title").getAsString(), item.get("desc").getAsString(),
                        item.has("category") ? item.get("category").getAsString() : null));
                }
                t = stop;
            }
        }
        return out;
    }

    private String xmltv() {
        long now = System.currentTimeMillis();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (JsonElement c : channels) {
            JsonElement epg = c.getAsJsonObject().get("epg_channel_id");
            if (epg == null || epg.isJsonNull()) continue;
            for (Programme p : programmes(epg.getAsString(), now - DAY_MS, now + DAY_MS)) {
                if (p.start < now - DAY_MS || p.start > now + DAY_MS) continue;
                xml.append("  <programme start=\"").append(xmltvTime(p.start))
                    .append("\" stop=\"").append(xmltvTime(p.stop))
                    .append("\" channel=\"").append(escape(epg.getAsString())).append("\">\n")
                    .append("    <title>").append(escape(p.title)).append("</title>\n")
                    .append("    <desc>").append(escape(p.desc)).append("</desc>\n")
                    .append(p.category == null ? "" : "    <category lang=\"en\">" + escape(p.category) + "</category>\n")
                    .append("  </programme>\n");
            }
        }
        return xml.append("</tv>\n").toString();
    }

    private static String xmltvTime(long millis) {
        return XMLTV_TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC)) + " +0000";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------------------------------------
    // Stream URLs, YouTube stand-in, files

    /** /live|movie|series/{user}/{pass}/{id}.{ext} and /timeshift/{user}/{pass}/{minutes}/{start}/{id}.ts */
    private void media(HttpExchange ex, String[] parts) throws IOException {
        boolean timeshift = parts[0].equals("timeshift");
        if (parts.length != (timeshift ? 6 : 4)) {
            text(ex, 404, "Not found");
            return;
        }
        JsonObject user = user(parts[1]);
        if (user == null || !user.get("password").getAsString().equals(parts[2]) || !status(user).equals("Active")) {
            text(ex, 401, "Unauthorized");
            return;
        }
        String file = parts[parts.length - 1];
        int dot = file.lastIndexOf('.');
        int id = -1;
        try {
            id = Integer.parseInt(dot < 0 ? file : file.substring(0, dot));
        } catch (NumberFormatException ignored) {
        }
        String ext = dot < 0 ? "" : file.substring(dot + 1);
        boolean found;
        // the stream's length in seconds, sent as X-Content-Duration; a live stream has none
        long seconds = 0;
        if (parts[0].equals("live")) {
            found = ext.equals("ts") && find(channels, "stream_id", id) != null;
        } else if (parts[0].equals("movie")) {
            JsonObject movie = find(movies, "stream_id", id);
            found = movie != null && ext.equals(movie.get("container_extension").getAsString());
            if (found) seconds = movie.getAsJsonObject("info").get("duration_secs").getAsLong();
        } else if (parts[0].equals("series")) {
            JsonObject episode = episode(id);
            found = episode != null && ext.equals(episode.get("container_extension").getAsString());
            if (found) seconds = episode.get("duration_secs").getAsLong();
        } else {
            found = ext.equals("ts") && archived(find(channels, "stream_id", id), parts[3], parts[4]);
            if (found) seconds = Long.parseLong(parts[3]) * 60;
        }
        if (!found) {
            text(ex, 404, "Not found");
            return;
        }
        if (seconds > 0) ex.getResponseHeaders().set("X-Content-Duration", String.valueOf(seconds));
        send(ex, 200, contentType(file), madeUp(parts[0] + " " + file));
    }

    /** Whether the channel keeps an archive holding the stretch of minutes from start. */
    private boolean archived(JsonObject channel, String minutes, String start) {
        if (channel == null || channel.get("tv_archive").getAsInt() == 0) return false;
        long startMs, length;
        try {
            startMs = LocalDateTime.parse(start, TIMESHIFT).atZone(zone).toInstant().toEpochMilli();
            length = Long.parseLong(minutes) * 60000L;
        } catch (RuntimeException e) {
            return false;
        }
        long now = System.currentTimeMillis();
        long from = now - channel.get("tv_archive_duration").getAsInt() * DAY_MS - 60000L;
        return length > 0 && startMs >= from && startMs + length <= now + 60000L;
    }

    /** The episode, with its series' run time as its "duration_secs". */
    private JsonObject episode(int id) {
        for (JsonElement s : series) {
            for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                JsonObject e = find(season.getAsJsonObject().getAsJsonArray("episodes"), "id", id);
                if (e != null) {
                    e = e.deepCopy();
                    e.addProperty("duration_secs", s.getAsJsonObject().get("episode_run_time").getAsInt() * 60);
                    return e;
                }
            }
        }
        return null;
    }

    /** watch?v={id}: a player response whose one muxed format is served under videoplayback/{id}.mp4. */
    private void youtube(HttpExchange ex, String route) throws IOException {
        String id = route.equals("watch") ? params(ex.getRequestURI().getRawQuery()).get("v")
            : route.startsWith("videoplayback/") && route.endsWith(".mp4")
            ? route.substring("videoplayback/".length(), route.length() - 4) : null;
        if (id == null || !trailerIds().contains(id)) {
            text(ex, 404, "Not found");
            return;
        }
        if (!route.equals("watch")) {
            send(ex, 200, "video/mp4", madeUp("trailer " + id));
            return;
        }
        JsonObject format = new JsonObject();
        format.addProperty("itag", 18);
        format.addProperty("approxDurationMs", String.valueOf(TRAILER_MS));
        format.addProperty("url", origin(ex) + youtubePath + "videoplayback/" + id + ".mp4");
        JsonArray formats = new JsonArray();
        formats.add(format);
        JsonObject streamingData = new JsonObject();
        streamingData.add("formats", formats);
        streamingData.add("adaptiveFormats", new JsonArray());
        JsonObject response = new JsonObject();
        response.add("streamingData", streamingData);
        // Sent as bare JSON, whereas YouTube's watch page is an HTML document with the player
        // response embedded.
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private Set<String> trailerIds() {
        Set<String> ids = new HashSet<>();
        for (JsonElement m : movies) ids.add(m.getAsJsonObject().getAsJsonObject("info").get("youtube_trailer").getAsString());
        for (JsonElement s : series) ids.add(s.getAsJsonObject().get("youtube_trailer").getAsString());
        ids.remove("");
        return ids;
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "ts": return "video/mp2t";
            case "mp4": return "video/mp4";
            case "mkv": return "video/x-matroska";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    /** A few made-up bytes standing for the content at a path. */
    private static byte[] madeUp(String what) {
        return ("stand-in media: " + what + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** A small solid-colour PNG, its colour taken from the path. */
    private static byte[] png(String path) throws IOException {
        int w = 16, h = 9, hash = path.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(64 + (hash & 0x7f));
                    z.write(64 + (hash >> 8 & 0x7f));
                    z.write(64 + (hash >> 16 & 0x7f));
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream header = new DataOutputStream(ihdr);
        header.writeInt(w);
        header.writeInt(h);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private static JsonObject find(JsonArray list, String key, Object value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.isJsonPrimitive()
                && (value instanceof Integer ? v.getAsInt() == (Integer) value : v.getAsString().equals(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject from, String[] keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) out.add(k, from.get(k));
        }
        return out;
    }

    /** Decodes a query string or form body; '+' is a space only where it was not percent-encoded. */
    private static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        return out;
    }

    /**
     * A login field: Base64 (with the line breaks Android's Base64.DEFAULT adds) of the AES
     * ciphertext. Base64 has no spaces, so a space can only be a '+' the client left unencoded.
     */
    private String decryptField(String value) throws Refused {
        if (value == null) throw new Refused("Missing field");
        try {
            byte[] bytes = java.util.Base64.getDecoder().decode(value.replace(' ', '+').replaceAll("\\s", ""));
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refused("Invalid request");
        }
    }

    /** Base64 like Android's Base64.DEFAULT: lines of 76 characters, each ended by '\n'. */
    private String encrypt(String json) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(bytes) + "\n";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void text(HttpExchange ex, int code, String message) throws IOException {
        send(ex, code, "text/plain", (message + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
