// Stands in for the app's server and its realtime database: answers on 127.0.0.1 from stubs/server/data.json and what it is sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Run with {@code java stubs/server/FrameServer.java 8765} from the project root. The data file
 * holds the node FrameStudioDB and arrays of flat objects with text values; what the server is
 * sent is kept in memory.
 */
public class FrameServer {
    final Map<String, List<Map<String, String>>> data = new HashMap<>();
    String settings;

    FrameServer(String json) {
        for (String name : List.of("users", "categories", "frames", "favourites")) data.put(name, objects(json, name));
        Matcher node = Pattern.compile("\"FrameStudioDB\"\\s*:\\s*(\\{.*?})", Pattern.DOTALL).matcher(json);
        settings = node.find() ? node.group(1) : "null";
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Binds 127.0.0.1:port (BindException when taken) and serves the data file. */
    public static HttpServer start(int port) throws IOException {
        FrameServer state = new FrameServer(Files.readString(Path.of("stubs/server/data.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                state.handle(ex);
            } catch (Exception e) {
                fail(ex, 500, e.toString());
            }
        });
        server.start();
        return server;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        boolean put = ex.getRequestMethod().equals("PUT");
        Map<String, String> query = form(ex.getRequestURI().getRawQuery()), form = form(body);
        String images = "http://" + ex.getRequestHeaders().getFirst("Host") + "/images/";
        List<Map<String, String>> users = data.get("users");
        Map<String, String> user = find(users, "email", form.get("email"));
        form.remove("type");

        // Only the whole node's exact path is served here, so a child path such as
        // /FrameStudioDB/x.json gets the 404 below, while the database's REST API reads or writes
        // any child's path.
        if (path.equals("/FrameStudioDB.json")) {
            // the database node, read and replaced as the database's REST API does
            if (put) settings = body;
            send(ex, 200, settings);
        } else if (path.equals("/register")) {
            for (String field : List.of("first_name", "last_name", "mobile", "email", "password")) {
                if (form.getOrDefault(field, "").isBlank()) {
                    fail(ex, 400, "Please fill in the " + field.replace('_', ' '));
                    return;
                }
            }
            if (user != null) {
                fail(ex, 409, "This e-mail is already registered");
                return;
            }
            form.put("id", String.valueOf(users.size() + 1));
            users.add(form);
            send(ex, 201, json(form));
        } else if (path.equals("/login")) {
            if (user == null) fail(ex, 401, "No account with this e-mail");
            else if (!user.get("password").equals(form.get("password"))) fail(ex, 401, "Wrong password");
            else send(ex, 200, json(user));
        } else if (path.equals("/categories")) {
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) fail(ex, 401, "No token");
            else send(ex, 200, json(pick("categories", "id", null, images + "category/", "id")));
        } else if (path.equals("/frames")) {
            send(ex, 200, json(pick("frames", "category_id", query.get("category_id"), images + "frame/", "id")));
        } else if (path.equals("/favourites")) {
            // replaceable like the database node, so a client can clear or restore them
            if (put) data.put("favourites", objects(body, "favourites"));
            send(ex, 200, "{\"favourites\":" + json(pick("favourites", "user_id", query.get("user_id"),
                    images + "frame/", "frame_id")) + "}");
        } else if (path.matches("/images/(frame|category)/\\w+\\.png")) {
            boolean frame = path.startsWith("/images/frame/");
            List<Map<String, String>> items = data.get(frame ? "frames" : "categories");
            int index = items.indexOf(find(items, "id", path.replaceAll(".*/|\\.png", "")));
            if (index < 0) {
                fail(ex, 404, "No such image");
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "image/png");
            send(ex, 200, png(Color.getHSBColor(index * 0.618f + (frame ? 0.3f : 0), 0.7f, 0.9f), frame ? 300 : 200));
        } else {
            fail(ex, 404, "Not found");
        }
    }

    /** The items of data[name] whose key equals value (all when value is null), each with its image address. */
    List<Map<String, String>> pick(String name, String key, String value, String base, String id) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> item : data.get(name)) {
            if (value != null && !value.equals(item.get(key))) continue;
            Map<String, String> copy = new LinkedHashMap<>(item);
            copy.put("image", base + item.get(id) + ".png");
            out.add(copy);
        }
        return out;
    }

    static Map<String, String> find(List<Map<String, String>> items, String key, String value) {
        for (Map<String, String> item : items) {
            if (item.get(key).equalsIgnoreCase(value)) return item;
        }
        return null;
    }

    /** The flat objects ({"key": "text", ...}) of the array called name in the JSON text. */
    static List<Map<String, String>> objects(String json, String name) {
        List<Map<String, String>> out = new ArrayList<>();
        Matcher array = Pattern.compile("\"" + name + "\"\\s*:\\s*\\[(.*?)]", Pattern.DOTALL).matcher(json);
        Matcher object = Pattern.compile("\\{(.*?)}").matcher(array.find() ? array.group(1) : "");
        while (object.find()) {
            Map<String, String> item = new LinkedHashMap<>();
            Matcher pair = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"(.*?)\"").matcher(object.group(1));
            while (pair.find()) item.put(pair.group(1), pair.group(2));
            out.add(item);
        }
        return out;
    }

    /** A placeholder frame: a solid border of the colour around a transparent middle. */
    static byte[] png(Color color, int width) throws IOException {
        int height = width * 4 / 3;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(width / 8, height / 8, width * 3 / 4, height * 3 / 4);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void fail(HttpExchange ex, int code, String message) throws IOException {
        send(ex, code, "{\"message\":" + quote(message) + "}");
    }

    static void send(HttpExchange ex, int code, Object answer) throws IOException {
        byte[] bytes = answer instanceof String ? ((String) answer).getBytes(UTF_8) : (byte[]) answer;
        ex.getResponseHeaders().putIfAbsent("Content-Type", List.of("application/json"));
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static Map<String, String> form(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", UTF_8));
        }
        return m;
    }

    /** JSON text of an object; passwords are never sent. */
    static String json(Map<String, String> item) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        item.forEach((k, v) -> {
            if (!k.equals("password")) j.add(quote(k) + ":" + quote(v));
        });
        return j.toString();
    }

    static String json(List<Map<String, String>> items) {
        StringJoiner j = new StringJoiner(",", "[", "]");
        items.forEach(item -> j.add(json(item)));
        return j.toString();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
