/*
 * Stand-in for the restaurant backend, which can't be had here (no registry serves it): a small
 * HTTP server on 127.0.0.1 that answers every path of the app's Retrofit services
 * (menu.mymeo.core.data.services), written from the app's callers and models, not from any
 * published backend. It reads its restaurants, opening hours, table codes, menus and users from
 * backend-seed.json on the class path and keeps visits, orders, reservations, users and sessions
 * in memory. Sessions are keyed by the "guid" query parameter that every request of the app
 * carries. The restaurant's own side (accepting or declining an order or a reservation, going
 * online or offline) is a plain Java call on this class.
 *
 * Paths (form POSTs are application/x-www-form-urlencoded, the order is a JSON body):
 *   GET  /api/v1/restaurants              -> RestaurantsResponse
 *   GET  /api/v1/restaurants/{id}         -> RestaurantDetailResponse
 *   GET  /api/v1/menu/{restaurantId}      -> MenuResponse
 *   POST /api/v1/visit          code, token                         -> VisitResponse
 *   POST /api/v1/visit-action   type (waiter, bill, pos)            -> VisitResponse
 *   POST /api/v1/visit-action   meal, time, environment, waiter, price (ratings 0..5) -> MyMeoResponse
 *   GET  /api/v1/reservations             -> ReservationsResponse
 *   POST /api/v1/reservations   id_restaurants, name, phone, start_date, duration, people, note
 *                                         -> VisitResponse
 *   POST /api/v1/orders         {"note": "...", "items": {"<key>": {"id": "<meal id>",
 *                                "quantity": "2", "related": "<key of another item>"}}}
 *                                         -> OrderResponse
 *   GET  /api/v1/orders/{id}              -> OrderDetailResponse
 *   POST /api/v1/authenticate   email, password, gcm_id             -> AuthenticateResponse
 *   POST /api/v1/logout                                             -> MyMeoResponse
 *   POST /api/v1/gcm            gcm_id                              -> MyMeoResponse
 *   POST /api/v1/registration   email, password, first_name, last_name, locale
 *                                         -> RegistrationResponse
 *
 * JSON answered (every answer has "status": "ok", "error" or "offline"; lists are [] when empty;
 * flags are the strings "1"/"0"; localizations are keyed by "en_GB"):
 *   RestaurantsResponse      {"status", "total": "3", "records": [Restaurant]}
 *   Restaurant               {"id": 1, "name", "address", "distance", "phone", "website",
 *                             "localizations": {"en_GB": {"name", "address"}},
 *                             "is_online", "is_visible", "is_readonly"}
 *   RestaurantDetailResponse {"status", "record": RestaurantDetail}
 *   RestaurantDetail         {"id": 1, "name", "address", "distance", "phone", "website",
 *                             "email", "image_path": "",
 *                             "rating": "4.3" ("" when never rated), "card_payment",
 *                             "is_online", "is_visible", "is_readonly",
 *                             "localizations": {"en_GB": {"name", "address", "city", "description"}},
 *                             "opening_hours": {"monday": "11:00-22:00", ...} (a closed day
 *                             is left out)}
 *   MenuResponse             {"status", "modificationDate": "1400000000", "symbol": "£",
 *                             "records": [Category]}
 *   Category                 {"id": 10, "localizations": {"en_GB": {"name", "description"}},
 *                             "image_path": "", "thumbnail_path": "", "is_hidden": "0"/"1",
 *                             "side_dish_category": "90" or "", "categories": [Category],
 *                             "meals": [Meal]}
 *   Meal                     {"id": 101, "price": 4.5, "image_path": "", "is_disabled": "0"/"1",
 *                             "localizations": {"en_GB": {"name", "description", "amount"}}}
 *   VisitResponse            {"status", "id": "1", "id_restaurants": "1", "id_restaurant_tables": "11"}
 *                            (visit; a reservation answers "id" only; an action answers the
 *                            visit's ids)
 *   MyMeoResponse            {"status"}
 *   ReservationsResponse     {"status", "total": "1", "records": [Reservation]}
 *   Reservation              {"id": "1", "id_restaurants": 1, "name", "phone",
 *                             "start_date": "<seconds>", "duration": "<seconds>", "people",
 *                             "note", "state": "1" waiting / "2" accepted / "3" declined,
 *                             "localizations": {"en_GB": {"restaurant": "<restaurant name>"}}}
 *   OrderResponse            {"status", "id": "1"}
 *   OrderDetailResponse      {"status", "record": OrderDetail}
 *   OrderDetail              {"id": "1", "state": "1" waiting / "2" accepted / "3" declined,
 *                             "note", "created": "<seconds>", "id_restaurants": "1",
 *                             "items": [OrderItem]}
 *   OrderItem                {"key": "<key sent>", "id": "<meal id>", "quantity": "2",
 *                             "related": "<key>" or ""}
 *   AuthenticateResponse     {"status", "auth": "<token>", "identity": {"id": 1, "username",
 *                             "firstName", "lastName"}, "messages": [MyMeoResponseMessage]}
 *   RegistrationResponse     {"status", "messages": [MyMeoResponseMessage]}
 *   MyMeoResponseMessage     {"text"}
 *
 * A wrong table code answers "error", a table of an offline restaurant "offline". An order needs
 * an open visit of the guid; an offline restaurant answers "offline". Reservations need a signed-in
 * guid. The duration of a reservation is stored and answered as sent (seconds).
 */
package menu.mymeo.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RestaurantBackend {

    public static final String STATUS_OK = "ok";
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_OFFLINE = "offline";

    /** Order and reservation states as the app maps them: waiting, accepted, declined. */
    public static final String STATE_WAITING = "1";
    public static final String STATE_ACCEPTED = "2";
    public static final String STATE_DECLINED = "3";

    private static final String LOCALE = "en_GB";
    private static final String[] DAYS = { "monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday" };
    private static final String API = "/api/v1/";

    private final Gson gson = new Gson();

    private final Map<Integer, JsonObject> restaurants = new LinkedHashMap<>();
    private final Map<Integer, Boolean> online = new LinkedHashMap<>();
    private final Map<Integer, List<Double>> ratings = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Visit> visits = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Reservation> reservations = new LinkedHashMap<>();
    private final List<Map<String, String>> pushes = new ArrayList<>();

    private long nextUserId = 1;
    private long nextVisitId = 1;
    private long nextOrderId = 1;
    private long nextReservationId = 1;

    private HttpServer server;
    private ExecutorService executor;

    /** Reads the seed from backend-seed.json on the class path. */
    public RestaurantBackend() {
        InputStream in = RestaurantBackend.class.getResourceAsStream("/backend-seed.json");
        if (in == null) {
            throw new IllegalStateException("backend-seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // JsonParser reads leniently, so the comment at the top of the seed is allowed.
            load(new JsonParser().parse(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend-seed.json", e);
        }
    }

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("restaurants")) {
            JsonObject r = e.getAsJsonObject();
            int id = r.get("id").getAsInt();
            restaurants.put(id, r);
            online.put(id, bool(r, "online"));
            List<Double> list = new ArrayList<>();
            for (JsonElement rating : r.getAsJsonArray("ratings")) {
                list.add(rating.getAsDouble());
            }
            ratings.put(id, list);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User(u.get("id").getAsLong(), str(u, "email"), str(u, "password"), str(u, "first_name"), str(u, "last_name"));
            users.put(user.email.toLowerCase(Locale.ROOT), user);
            nextUserId = Math.max(nextUserId, user.id + 1);
        }
    }

    // ---------------------------------------------------------------- server

    /** Starts the server on 127.0.0.1 on a free port and returns its base URL, e.g. http://127.0.0.1:40123. */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "restaurant-backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                RestaurantBackend.this.handle(exchange);
            }
        });
        server.start();
        return baseUrl();
    }

    /** The base URL of the running server. */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(body) : new LinkedHashMap<String, String>();

            JsonObject answer;
            synchronized (this) {
                answer = route(method, path, query.get("guid"), form, body);
            }
            int code = 200;
            if (answer == null) {
                code = 404;
                answer = status(STATUS_ERROR);
            }
            byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(code, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
            throw e;
        } finally {
            exchange.close();
        }
    }

    private JsonObject route(String method, String path, String guid, Map<String, String> form, String body) {
        if (!path.startsWith(API)) {
            return null;
        }
        String[] seg = path.substring(API.length()).split("/");
        if (seg.length > 2) {
            return null;
        }
        String name = seg[0];
        String arg = seg.length > 1 ? seg[1] : null;

        if ("GET".equals(method)) {
            if ("restaurants".equals(name)) {
                return arg == null ? restaurants() : restaurantDetail(arg);
            } else if ("menu".equals(name) && arg != null) {
                return menu(arg);
            } else if ("reservations".equals(name) && arg == null) {
                return reservations(guid);
            } else if ("orders".equals(name) && arg != null) {
                return orderDetail(guid, arg);
            }
        } else if ("POST".equals(method) && arg == null) {
            if ("visit".equals(name)) {
                return visit(guid, form);
            } else if ("visit-action".equals(name)) {
                return visitAction(guid, form);
            } else if ("reservations".equals(name)) {
                return createReservation(guid, form);
            } else if ("orders".equals(name)) {
                return order(guid, body);
            } else if ("authenticate".equals(name)) {
                return authenticate(guid, form);
            } else if ("logout".equals(name)) {
                return logout(guid);
            } else if ("gcm".equals(name)) {
                return registerGcmId(guid, form);
            } else if ("registration".equals(name)) {
                return register(form);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- restaurants and menus

    private JsonObject restaurants() {
        JsonArray records = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : restaurants.entrySet()) {
            JsonObject r = e.getValue();
            JsonObject record = new JsonObject();
            record.addProperty("id", e.getKey());
            record.addProperty("name", str(r, "name"));
            record.addProperty("address", str(r, "address") + ", " + str(r, "city"));
            record.addProperty("distance", str(r, "distance"));
            record.addProperty("phone", str(r, "phone"));
            record.addProperty("website", str(r, "website"));
            record.add("localizations", localizations("name", str(r, "name"), "address", str(r, "address") + ", " + str(r, "city")));
            addFlags(record, e.getKey());
            records.add(record);
        }
        JsonObject answer = status(STATUS_OK);
        answer.addProperty("total", "" + records.size());
        answer.add("records", records);
        return answer;
    }

    private JsonObject restaurantDetail(String id) {
        Integer restaurantId = restaurantId(id);
        if (restaurantId == null) {
            return status(STATUS_ERROR);
        }
        JsonObject r = restaurants.get(restaurantId);
        JsonObject record = new JsonObject();
        record.addProperty("id", restaurantId);
        record.addProperty("name", str(r, "name"));
        record.addProperty("address", str(r, "address") + ", " + str(r, "city"));
        record.addProperty("distance", str(r, "distance"));
        record.addProperty("phone", str(r, "phone"));
        record.addProperty("website", str(r, "website"));
        record.addProperty("email", str(r, "email"));
        record.addProperty("image_path", "");
        record.addProperty("rating", rating(restaurantId));
        record.addProperty("card_payment", flag(bool(r, "card_payment")));
        addFlags(record, restaurantId);
        record.add("localizations", localizations("name", str(r, "name"), "address", str(r, "address"), "city", str(r, "city"), "description", str(r, "description")));
        JsonObject hours = new JsonObject();
        JsonObject seedHours = r.getAsJsonObject("opening_hours");
        for (String day : DAYS) {
            // A closed day is left out.
            if (!empty(str(seedHours, day))) {
                hours.addProperty(day, str(seedHours, day));
            }
        }
        record.add("opening_hours", hours);

        JsonObject answer = status(STATUS_OK);
        answer.add("record", record);
        return answer;
    }

    private JsonObject menu(String id) {
        Integer restaurantId = restaurantId(id);
        if (restaurantId == null) {
            JsonObject answer = status(STATUS_ERROR);
            answer.add("records", new JsonArray());
            return answer;
        }
        JsonObject r = restaurants.get(restaurantId);
        JsonArray records = new JsonArray();
        for (JsonElement c : r.getAsJsonArray("menu")) {
            records.add(category(c.getAsJsonObject()));
        }
        JsonObject answer = status(STATUS_OK);
        answer.addProperty("modificationDate", str(r, "modified"));
        answer.addProperty("symbol", str(r, "symbol"));
        answer.add("records", records);
        return answer;
    }

    private JsonObject category(JsonObject c) {
        JsonObject category = new JsonObject();
        category.addProperty("id", c.get("id").getAsLong());
        category.add("localizations", localizations("name", str(c, "name"), "description", str(c, "description")));
        category.addProperty("image_path", "");
        category.addProperty("thumbnail_path", "");
        category.addProperty("is_hidden", flag(bool(c, "hidden")));
        category.addProperty("side_dish_category", c.has("side_dishes") ? c.get("side_dishes").getAsString() : "");
        JsonArray categories = new JsonArray();
        if (c.has("categories")) {
            for (JsonElement sub : c.getAsJsonArray("categories")) {
                categories.add(category(sub.getAsJsonObject()));
            }
        }
        category.add("categories", categories);
        JsonArray meals = new JsonArray();
        if (c.has("meals")) {
            for (JsonElement m : c.getAsJsonArray("meals")) {
                JsonObject seedMeal = m.getAsJsonObject();
                JsonObject meal = new JsonObject();
                meal.addProperty("id", seedMeal.get("id").getAsInt());
                meal.addProperty("price", seedMeal.get("price").getAsDouble());
                meal.addProperty("image_path", "");
                meal.addProperty("is_disabled", flag(bool(seedMeal, "disabled")));
                meal.add("localizations", localizations("name", str(seedMeal, "name"), "description", str(seedMeal, "description"), "amount", str(seedMeal, "amount")));
                meals.add(meal);
            }
        }
        category.add("meals", meals);
        return category;
    }

    /** The seed meal with this id anywhere in the restaurant's menu, or null. */
    private JsonObject findMeal(JsonArray categories, String mealId) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("meals")) {
                for (JsonElement m : c.getAsJsonArray("meals")) {
                    if (m.getAsJsonObject().get("id").getAsString().equals(mealId)) {
                        return m.getAsJsonObject();
                    }
                }
            }
            if (c.has("categories")) {
                JsonObject found = findMeal(c.getAsJsonArray("categories"), mealId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void addFlags(JsonObject record, int restaurantId) {
        JsonObject r = restaurants.get(restaurantId);
        record.addProperty("is_online", flag(online.get(restaurantId)));
        record.addProperty("is_visible", flag(bool(r, "visible")));
        record.addProperty("is_readonly", flag(bool(r, "readonly")));
    }

    /** The mean of all ratings, one decimal, or "" when the restaurant was never rated. */
    private String rating(int restaurantId) {
        List<Double> list = ratings.get(restaurantId);
        if (list.isEmpty()) {
            return "";
        }
        double sum = 0;
        for (double d : list) {
            sum += d;
        }
        return String.format(Locale.US, "%.1f", sum / list.size());
    }

    private Integer restaurantId(String id) {
        try {
            Integer restaurantId = Integer.valueOf(id.trim());
            return restaurants.containsKey(restaurantId) ? restaurantId : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- visits

    private JsonObject visit(String guid, Map<String, String> form) {
        String code = form.get("code") == null ? "" : form.get("code").trim();
        if (empty(guid) || code.isEmpty()) {
            return status(STATUS_ERROR);
        }
        for (Map.Entry<Integer, JsonObject> e : restaurants.entrySet()) {
            for (JsonElement t : e.getValue().getAsJsonArray("tables")) {
                JsonObject table = t.getAsJsonObject();
                if (!code.equalsIgnoreCase(str(table, "code"))) {
                    continue;
                }
                int restaurantId = e.getKey();
                if (!online.get(restaurantId)) {
                    JsonObject answer = status(STATUS_OFFLINE);
                    answer.addProperty("id_restaurants", "" + restaurantId);
                    answer.addProperty("id_restaurant_tables", str(table, "id"));
                    return answer;
                }
                // A new visit replaces the guid's previous one.
                Visit previous = openVisit(guid);
                if (previous != null) {
                    previous.open = false;
                }
                Visit visit = new Visit("" + nextVisitId++, guid, restaurantId, str(table, "id"));
                visits.put(visit.id, visit);
                if (!empty(form.get("token"))) {
                    receiveGcmId(guid, form.get("token"));
                }
                return visitAnswer(visit);
            }
        }
        return status(STATUS_ERROR);
    }

    private JsonObject visitAnswer(Visit visit) {
        JsonObject answer = status(STATUS_OK);
        answer.addProperty("id", visit.id);
        answer.addProperty("id_restaurants", "" + visit.restaurantId);
        answer.addProperty("id_restaurant_tables", visit.tableId);
        return answer;
    }

    private Visit openVisit(String guid) {
        if (empty(guid)) {
            return null;
        }
        for (Visit v : visits.values()) {
            if (v.open && v.guid.equals(guid)) {
                return v;
            }
        }
        return null;
    }

    private static final String[] RATING_FIELDS = { "meal", "time", "environment", "waiter", "price" };

    private JsonObject visitAction(String guid, Map<String, String> form) {
        Visit visit = openVisit(guid);
        if (visit == null) {
            return status(STATUS_ERROR);
        }
        String type = form.get("type");
        if (type == null) {
            return rate(visit, form);
        }
        if (!"waiter".equals(type) && !"bill".equals(type) && !"pos".equals(type)) {
            return status(STATUS_ERROR);
        }
        // Paying by card at the table needs a restaurant that takes cards.
        if ("pos".equals(type) && !bool(restaurants.get(visit.restaurantId), "card_payment")) {
            return status(STATUS_ERROR);
        }
        Map<String, String> action = new LinkedHashMap<>();
        action.put("type", type);
        visit.actions.add(action);
        return visitAnswer(visit);
    }

    private JsonObject rate(Visit visit, Map<String, String> form) {
        Map<String, String> action = new LinkedHashMap<>();
        action.put("type", "rating");
        double sum = 0;
        for (String field : RATING_FIELDS) {
            int value;
            try {
                value = Integer.parseInt(form.get(field));
            } catch (NumberFormatException e) {
                return status(STATUS_ERROR);
            }
            if (value < 0 || value > 5) {
                return status(STATUS_ERROR);
            }
            action.put(field, "" + value);
            sum += value;
        }
        visit.actions.add(action);
        ratings.get(visit.restaurantId).add(sum / RATING_FIELDS.length);
        return status(STATUS_OK);
    }

    // ---------------------------------------------------------------- orders

    private JsonObject order(String guid, String body) {
        Visit visit = openVisit(guid);
        if (visit == null) {
            return status(STATUS_ERROR);
        }
        if (!online.get(visit.restaurantId)) {
            return status(STATUS_OFFLINE);
        }
        JsonObject request;
        try {
            request = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return status(STATUS_ERROR);
        }
        if (!request.has("items") || !request.get("items").isJsonObject()) {
            return status(STATUS_ERROR);
        }
        JsonArray menu = restaurants.get(visit.restaurantId).getAsJsonArray("menu");
        List<Map<String, String>> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("items").entrySet()) {
            JsonObject item = e.getValue().getAsJsonObject();
            String mealId = str(item, "id");
            JsonObject meal = findMeal(menu, mealId);
            if (meal == null || bool(meal, "disabled")) {
                return status(STATUS_ERROR);
            }
            int quantity;
            try {
                quantity = Integer.parseInt(str(item, "quantity"));
            } catch (NumberFormatException ex) {
                return status(STATUS_ERROR);
            }
            if (quantity < 1) {
                return status(STATUS_ERROR);
            }
            Map<String, String> stored = new LinkedHashMap<>();
            stored.put("key", e.getKey());
            stored.put("id", mealId);
            stored.put("quantity", "" + quantity);
            stored.put("related", str(item, "related"));
            items.add(stored);
        }
        if (items.isEmpty()) {
            return status(STATUS_ERROR);
        }
        Order order = new Order("" + nextOrderId++, guid, visit, str(request, "note"), items);
        orders.put(order.id, order);
        JsonObject answer = status(STATUS_OK);
        answer.addProperty("id", order.id);
        return answer;
    }

    private JsonObject orderDetail(String guid, String id) {
        Order order = orders.get(id);
        if (order == null || !order.guid.equals(guid)) {
            return status(STATUS_ERROR);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", order.id);
        record.addProperty("state", order.state);
        record.addProperty("note", order.note);
        record.addProperty("created", "" + order.created);
        record.addProperty("id_restaurants", "" + order.restaurantId);
        JsonArray items = new JsonArray();
        for (Map<String, String> item : order.items) {
            items.add(gson.toJsonTree(item));
        }
        record.add("items", items);
        JsonObject answer = status(STATUS_OK);
        answer.add("record", record);
        return answer;
    }

    // ---------------------------------------------------------------- reservations

    private JsonObject reservations(String guid) {
        User user = signedIn(guid);
        JsonArray records = new JsonArray();
        if (user != null) {
            for (Reservation r : reservations.values()) {
                if (r.userId == user.id) {
                    records.add(reservation(r));
                }
            }
        }
        JsonObject answer = status(user == null ? STATUS_ERROR : STATUS_OK);
        answer.addProperty("total", "" + records.size());
        answer.add("records", records);
        return answer;
    }

    private JsonObject reservation(Reservation r) {
        JsonObject record = new JsonObject();
        record.addProperty("id", r.id);
        record.addProperty("id_restaurants", r.restaurantId);
        record.addProperty("name", r.name);
        record.addProperty("phone", r.phone);
        record.addProperty("start_date", "" + r.startDate);
        record.addProperty("duration", "" + r.durationSeconds);
        record.addProperty("people", "" + r.people);
        record.addProperty("note", r.note);
        record.addProperty("state", r.state);
        record.add("localizations", localizations("restaurant", str(restaurants.get(r.restaurantId), "name")));
        return record;
    }

    private JsonObject createReservation(String guid, Map<String, String> form) {
        User user = signedIn(guid);
        Integer restaurantId = form.get("id_restaurants") == null ? null : restaurantId(form.get("id_restaurants"));
        if (user == null || restaurantId == null || bool(restaurants.get(restaurantId), "readonly")) {
            return status(STATUS_ERROR);
        }
        long startDate;
        long duration;
        int people;
        try {
            startDate = Long.parseLong(form.get("start_date").trim());
            duration = Long.parseLong(form.get("duration").trim());
            people = Integer.parseInt(form.get("people").trim());
        } catch (RuntimeException e) {
            return status(STATUS_ERROR);
        }
        if (duration <= 0 || people < 1) {
            return status(STATUS_ERROR);
        }
        Reservation r = new Reservation("" + nextReservationId++, user.id, restaurantId, value(form, "name"), value(form, "phone"), startDate, duration, people, value(form, "note"));
        reservations.put(r.id, r);
        JsonObject answer = status(STATUS_OK);
        answer.addProperty("id", r.id);
        return answer;
    }

    // ---------------------------------------------------------------- users and sessions

    private JsonObject authenticate(String guid, Map<String, String> form) {
        User user = users.get(value(form, "email").trim().toLowerCase(Locale.ROOT));
        if (empty(guid) || user == null || !user.password.equals(value(form, "password"))) {
            JsonObject answer = status(STATUS_ERROR);
            answer.add("messages", messages("Wrong e-mail or password."));
            return answer;
        }
        Session session = session(guid);
        session.user = user;
        session.auth = UUID.randomUUID().toString().replace("-", "");
        if (!empty(form.get("gcm_id"))) {
            receiveGcmId(guid, form.get("gcm_id"));
        }
        JsonObject identity = new JsonObject();
        identity.addProperty("id", user.id);
        identity.addProperty("username", user.email);
        identity.addProperty("firstName", user.firstName);
        identity.addProperty("lastName", user.lastName);
        JsonObject answer = status(STATUS_OK);
        answer.addProperty("auth", session.auth);
        answer.add("identity", identity);
        answer.add("messages", new JsonArray());
        return answer;
    }

    private JsonObject logout(String guid) {
        Session session = empty(guid) ? null : sessions.get(guid);
        if (session == null || session.user == null) {
            return status(STATUS_ERROR);
        }
        session.user = null;
        session.auth = null;
        return status(STATUS_OK);
    }

    private JsonObject registerGcmId(String guid, Map<String, String> form) {
        if (empty(guid) || empty(form.get("gcm_id"))) {
            return status(STATUS_ERROR);
        }
        receiveGcmId(guid, form.get("gcm_id"));
        return status(STATUS_OK);
    }

    private void receiveGcmId(String guid, String gcmId) {
        session(guid).gcmId = gcmId;
        session(guid).gcmIds.add(gcmId);
    }

    private JsonObject register(Map<String, String> form) {
        String email = value(form, "email").trim();
        String password = value(form, "password");
        List<String> problems = new ArrayList<>();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            problems.add("Please enter a valid e-mail address.");
        } else if (users.containsKey(email.toLowerCase(Locale.ROOT))) {
            problems.add("This e-mail address is already registered.");
        }
        if (password.length() < 6) {
            problems.add("The password must have at least 6 characters.");
        }
        if (!problems.isEmpty()) {
            JsonObject answer = status(STATUS_ERROR);
            answer.add("messages", messages(problems.toArray(new String[problems.size()])));
            return answer;
        }
        User user = new User(nextUserId++, email, password, value(form, "first_name"), value(form, "last_name"));
        users.put(email.toLowerCase(Locale.ROOT), user);
        JsonObject answer = status(STATUS_OK);
        answer.add("messages", messages("Your account " + email + " has been created."));
        return answer;
    }

    private Session session(String guid) {
        Session session = sessions.get(guid);
        if (session == null) {
            session = new Session();
            sessions.put(guid, session);
        }
        return session;
    }

    private User signedIn(String guid) {
        Session session = empty(guid) ? null : sessions.get(guid);
        return session == null ? null : session.user;
    }

    // ---------------------------------------------------------------- the restaurant's side

    /** The restaurant accepts a waiting order: its state becomes "2". Returns false for an unknown or already answered order. */
    public synchronized boolean acceptOrder(String orderId) {
        return answerOrder(orderId, STATE_ACCEPTED, "order-accept");
    }

    /** The restaurant declines a waiting order: its state becomes "3". */
    public synchronized boolean declineOrder(String orderId) {
        return answerOrder(orderId, STATE_DECLINED, "order-decline");
    }

    private boolean answerOrder(String orderId, String state, String action) {
        Order order = orders.get(orderId);
        if (order == null || !STATE_WAITING.equals(order.state)) {
            return false;
        }
        order.state = state;
        push(sessions.get(order.guid), action, order.id);
        return true;
    }

    /** The restaurant accepts a waiting reservation: its state becomes "2". */
    public synchronized boolean acceptReservation(String reservationId) {
        return answerReservation(reservationId, STATE_ACCEPTED, "reservation-accept");
    }

    /** The restaurant declines a waiting reservation: its state becomes "3". */
    public synchronized boolean declineReservation(String reservationId) {
        return answerReservation(reservationId, STATE_DECLINED, "reservation-decline");
    }

    private boolean answerReservation(String reservationId, String state, String action) {
        Reservation r = reservations.get(reservationId);
        if (r == null || !STATE_WAITING.equals(r.state)) {
            return false;
        }
        r.state = state;
        for (Session session : sessions.values()) {
            if (session.user != null && session.user.id == r.userId) {
                push(session, action, r.id);
            }
        }
        return true;
    }

    /** The restaurant goes online or offline; an offline restaurant opens no visits and takes no orders. */
    public synchronized void setRestaurantOnline(int restaurantId, boolean isOnline) {
        if (!restaurants.containsKey(restaurantId)) {
            throw new IllegalArgumentException("no restaurant " + restaurantId);
        }
        online.put(restaurantId, isOnline);
    }

    /** Ids of the orders still waiting for the restaurant's answer, oldest first. */
    public synchronized List<String> waitingOrderIds() {
        List<String> ids = new ArrayList<>();
        for (Order order : orders.values()) {
            if (STATE_WAITING.equals(order.state)) {
                ids.add(order.id);
            }
        }
        return ids;
    }

    /** Ids of the reservations still waiting for the restaurant's answer, oldest first. */
    public synchronized List<String> waitingReservationIds() {
        List<String> ids = new ArrayList<>();
        for (Reservation r : reservations.values()) {
            if (STATE_WAITING.equals(r.state)) {
                ids.add(r.id);
            }
        }
        return ids;
    }

    /**
     * What the guests did during a visit, in order: waiter and bill calls and card payments as
     * {"type": "waiter" | "bill" | "pos"}, ratings as {"type": "rating", "meal", "time",
     * "environment", "waiter", "price"}. Empty for an unknown visit id.
     */
    public synchronized List<Map<String, String>> visitActions(String visitId) {
        List<Map<String, String>> copy = new ArrayList<>();
        Visit visit = visits.get(visitId);
        if (visit != null) {
            for (Map<String, String> action : visit.actions) {
                copy.add(Collections.unmodifiableMap(new LinkedHashMap<>(action)));
            }
        }
        return copy;
    }

    /**
     * The push messages the backend sends on an answer to an order or a reservation, oldest
     * first, each {"to": GCM id of the guest ("" when unknown), "action": "order-accept" |
     * "order-decline" | "reservation-accept" | "reservation-decline", "id": order or reservation
     * id}. GCM itself is a device service, so a test delivers them as a broadcast.
     */
    public synchronized List<Map<String, String>> pushes() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> push : pushes) {
            copy.add(Collections.unmodifiableMap(new LinkedHashMap<>(push)));
        }
        return copy;
    }

    /** The GCM ids a guid's requests carried (gcm registration, visit token, sign-in), oldest first; empty ones are not kept. */
    public synchronized List<String> gcmIds(String guid) {
        Session session = sessions.get(guid);
        return session == null ? new ArrayList<String>() : new ArrayList<>(session.gcmIds);
    }

    private void push(Session session, String action, String id) {
        Map<String, String> push = new LinkedHashMap<>();
        push.put("to", session == null || session.gcmId == null ? "" : session.gcmId);
        push.put("action", action);
        push.put("id", id);
        pushes.add(push);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonArray messages(String... texts) {
        JsonArray messages = new JsonArray();
        for (String text : texts) {
            JsonObject message = new JsonObject();
            message.addProperty("text", text);
            messages.add(message);
        }
        return messages;
    }

    /** {"en_GB": {key: value, ...}} from alternating keys and values. */
    private static JsonObject localizations(String... keysAndValues) {
        JsonObject texts = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            texts.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        JsonObject localizations = new JsonObject();
        localizations.add(LOCALE, texts);
        return localizations;
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String value(Map<String, String> form, String key) {
        return form.get(key) == null ? "" : form.get(key);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- state

    private static final class User {
        final long id;
        final String email;
        final String password;
        final String firstName;
        final String lastName;

        User(long id, String email, String password, String firstName, String lastName) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    private static final class Session {
        User user;
        String auth;
        String gcmId;
        final List<String> gcmIds = new ArrayList<>();
    }

    private static final class Visit {
        final String id;
        final String guid;
        final int restaurantId;
        final String tableId;
        boolean open = true;
        final List<Map<String, String>> actions = new ArrayList<>();

        Visit(String id, String guid, int restaurantId, String tableId) {
            this.id = id;
            this.guid = guid;
            this.restaurantId = restaurantId;
            this.tableId = tableId;
        }
    }

    private static final class Order {
        final String id;
        final String guid;
        final int restaurantId;
        final String note;
        final long created = now();
        final List<Map<String, String>> items;
        String state = STATE_WAITING;

        Order(String id, String guid, Visit visit, String note, List<Map<String, String>> items) {
            this.id = id;
            this.guid = guid;
            this.restaurantId = visit.restaurantId;
            this.note = note;
            this.items = items;
        }
    }

    private static final class Reservation {
        final String id;
        final long userId;
        final int restaurantId;
        final String name;
        final String phone;
        final long startDate;
        final long durationSeconds;
        final int people;
        final String note;
        String state = STATE_WAITING;

        Reservation(String id, long userId, int restaurantId, String name, String phone, long startDate, long durationSeconds, int people, String note) {
            this.id = id;
            this.userId = userId;
            this.restaurantId = restaurantId;
            this.name = name;
            this.phone = phone;
            this.startDate = startDate;
            this.durationSeconds = durationSeconds;
            this.people = people;
            this.note = note;
        }
    }
}
