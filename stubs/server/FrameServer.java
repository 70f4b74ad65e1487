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
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Run with {@code java stubs/server/FrameServer.java 8765} from the project root. */
public class FrameServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Binds 127.0.0.1:port (BindException when taken); what it is sent is kept in memory. */
    public static HttpServer start(int port) throws IOException {
        Map<String, Object> data = map(new Json(Files.readString(Path.of("stubs/server/data.json"))).value());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(data, ex);
            } catch (Exception e) {
                send(ex, 500, message(e.toString()));
            }
        });
        server.start();
        return server;
    }

    static void handle(Map<String, Object> data, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        boolean put = ex.getRequestMethod().equals("PUT");
        Map<String, String> query = form(ex.getRequestURI().getRawQuery()), form = form(body);
        String images = "http://" + ex.getRequestHeaders().getFirst("Host") + "/images/";
        List<Object> users = list(data.get("users"));
        Map<String, Object> user = find(users, "email", form.get("email"));

        if (path.equals("/FrameStudioDB.json")) {
            // the database node, read and replaced as the database's REST API does
            if (put) data.put("FrameStudioDB", new Json(body).value());
            send(ex, 200, json(data.get("FrameStudioDB")));
        } else if (path.equals("/register")) {
            for (String field : new String[]{"first_name", "last_name", "mobile", "email", "password"}) {
                if (form.getOrDefault(field, "").trim().isEmpty()) {
                    send(ex, 400, message("Please fill in the " + field.replace('_', ' ')));
                    return;
                }
            }
            if (user != null) {
                send(ex, 409, message("This e-mail is already registered"));
                return;
            }
            user = without(new LinkedHashMap<>(form), "type");
            user.put("id", String.valueOf(users.size() + 1));
            users.add(user);
            send(ex, 201, json(without(user, "password")));
        } else if (path.equals("/login")) {
            if (user == null) send(ex, 401, message("No account with this e-mail"));
            else if (!user.get("password").equals(form.get("password"))) send(ex, 401, message("Wrong password"));
            else send(ex, 200, json(without(user, "password")));
        } else if (path.equals("/categories")) {
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) send(ex, 401, message("No token"));
            else send(ex, 200, json(pick(data, "categories", "id", null, images + "category/", "id")));
        } else if (path.equals("/frames")) {
            send(ex, 200, json(pick(data, "frames", "category_id", query.get("category_id"), images + "frame/", "id")));
        } else if (path.equals("/favourites")) {
            // replaceable like the database node, so a client can clear or restore them
            if (put) data.put("favourites", map(new Json(body).value()).get("favourites"));
            send(ex, 200, json(Map.of("favourites",
                    pick(data, "favourites", "user_id", query.get("user_id"), images + "frame/", "frame_id"))));
        } else if (path.matches("/images/(frame|category)/\\w+\\.png")) {
            boolean frame = path.startsWith("/images/frame/");
            List<Object> items = list(data.get(frame ? "frames" : "categories"));
            int index = items.indexOf(find(items, "id", path.replaceAll(".*/|\\.png", "")));
            if (index < 0) {
                send(ex, 404, message("No such image"));
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "image/png");
            send(ex, 200, png(Color.getHSBColor((index * 0.618f + (frame ? 0.3f : 0)) % 1, 0.7f, 0.9f), frame ? 300 : 200));
        } else {
            send(ex, 404, message("Not found"));
        }
    }

    /** The items of data[name] whose key equals value (all when value is null), each with its image address. */
    static List<Object> pick(Map<String, Object> data, String name, String key, String value, String base, String id) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get(name))) {
            if (value != null && !value.equals(map(o).get(key))) continue;
            Map<String, Object> item = new LinkedHashMap<>(map(o));
            item.put("image", base + item.get(id) + ".png");
            out.add(item);
        }
        return out;
    }

    static Map<String, Object> find(List<Object> items, String key, String value) {
        for (Object o : items) {
            if (map(o).get(key).toString().equalsIgnoreCase(value)) return map(o);
        }
        return null;
    }

    static Map<String, Object> without(Map<String, Object> item, String key) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        copy.remove(key);
        return copy;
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

    static String message(String text) {
        return json(Map.of("message", text));
    }

    static void send(HttpExchange ex, int code, Object answer) throws IOException {
        byte[] bytes = answer instanceof String ? ((String) answer).getBytes(UTF_8) : (byte[]) answer;
        ex.getResponseHeaders().putIfAbsent("Content-Type", List.of("application/json"));
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    static String json(Object o) {
        if (o instanceof Map || o instanceof List) {
            boolean isMap = o instanceof Map;
            StringJoiner j = new StringJoiner(",", isMap ? "{" : "[", isMap ? "}" : "]");
            if (isMap) map(o).forEach((k, v) -> j.add(json(k) + ":" + json(v)));
            else list(o).forEach(v -> j.add(json(v)));
            return j.toString();
        }
        if (o instanceof String) return "\"" + ((String) o).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
        if (o instanceof Double && (Double) o % 1 == 0) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    /** A small JSON reader: objects, arrays, strings, numbers, true, false, null. */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            char c = skip();
            if (c == '{' || c == '[') {
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                for (i++; skip() != (c == '{' ? '}' : ']'); i += skip() == ',' ? 1 : 0) {
                    if (c == '[') {
                        l.add(value());
                    } else {
                        String key = (String) value();
                        skip();
                        i++; // the colon
                        m.put(key, value());
                    }
                }
                i++;
                return c == '{' ? m : l;
            }
            StringBuilder b = new StringBuilder();
            if (c == '"') {
                while ((c = s.charAt(++i)) != '"') {
                    if (c == '\\') {
                        c = s.charAt(++i);
                        if (c == 'n') c = '\n';
                        if (c == 'u') c = (char) Integer.parseInt(s.substring(i + 1, (i += 4) + 1), 16);
                    }
                    b.append(c);
                }
                i++;
                return b.toString();
            }
            while (i < s.length() && ",]} \t\r\n".indexOf(s.charAt(i)) < 0) b.append(s.charAt(i++));
            String w = b.toString();
            return w.equals("null") ? null : w.matches("true|false") ? (Object) Boolean.valueOf(w) : Double.valueOf(w);
        }

        char skip() {
            while (Character.isWhitespace(s.charAt(i))) i++;
            return s.charAt(i);
        }
    }
}
