/*
 * Serves the ordering routes from a seed map: stores, products and gift cards are read once,
 * baskets and orders live only in memory by id, and each account's favourites, billing accounts
 * and addresses are keyed by the lower-cased e-mail of its BrandApi account. Most basket and order
 * handlers fail with ApiError on a missing record or submitted basket, then answer through
 * basketJson, which recomputes totals each call, or orderJson. Submitting re-checks the basket,
 * charges any gift card payments, records the order and marks the basket submitted. Order status
 * follows the clock; nextId numbers lines, choices, saved records and orders.
 */
package stubserver;

import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.blank;
import static stubserver.StubServer.bool;
import static stubserver.StubServer.list;
import static stubserver.StubServer.lng;
import static stubserver.StubServer.map;
import static stubserver.StubServer.money;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The ordering API: restaurants, menu and modifiers, baskets and their totals, billing schemes,
 * submit, orders, favourites, billing accounts and delivery addresses. Paths are those of the
 * app's ApiEndpoint enum.
 */
final class OrderingApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final BrandApi brand;
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> stores = new ArrayList<>();
    private final Map<Long, Map<String, Object>> products = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> giftCards = new LinkedHashMap<>();

    private final Map<String, Map<String, Object>> baskets = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Favourites, billing accounts and delivery addresses, by account e-mail. */
    private final Map<String, List<Map<String, Object>>> faves = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> accounts = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
    private long nextId = 1;

    OrderingApi(Map<String, Object> seed, BrandApi brand) {
        this.seed = seed;
        this.brand = brand;
        for (Object o : list(seed.get("stores"))) {
            stores.add(map(o));
        }
        for (Object c : list(map(seed.get("menu")).get("categories"))) {
            for (Object p : list(map(c).get("products"))) {
                products.put(lng(map(p), "id"), map(p));
            }
        }
        for (Object o : list(seed.get("giftcards"))) {
            Map<String, Object> card = new LinkedHashMap<>(map(o));
            giftCards.put(str(card, "number"), card);
        }
    }

    void register(StubServer s) {
        s.route("GET", "restaurants", true, r -> restaurants(stores, null));
        s.route("GET", "restaurants/near", true, this::near);
        s.route("GET", "restaurants/byref/([^/]+)", true, r -> restaurants(find("extref", r.arg(0)), null));
        s.route("GET", "restaurants/byphone/([^/]+)", true, r -> restaurants(byPhone(r.arg(0)), null));
        s.route("GET", "restaurants/(\\d+)", true, r -> storeJson(store(Long.parseLong(r.arg(0))), null));
        s.route("GET", "restaurants/(\\d+)/menu", true, r -> menu(store(Long.parseLong(r.arg(0)))));
        s.route("GET", "restaurants/(\\d+)/calendars", true, this::calendars);
        s.route("GET", "restaurants/(\\d+)/disclaimers", true, r -> obj("disclaimers", seed.get("disclaimers")));
        s.route("GET", "products/(\\d+)/modifiers", true,
                r -> obj("optiongroups", optionGroups(product(Long.parseLong(r.arg(0))))));

        s.route("POST", "baskets/create", true, this::createBasket);
        s.route("POST", "baskets/createfromfave", true, this::createFromFave);
        s.route("POST", "baskets/createfromorder", true, this::createFromOrder);
        s.route("GET", "baskets/([^/]+)", true, r -> basketJson(basket(r.arg(0))));
        s.route("POST", "baskets/([^/]+)/products/batch", true, this::addProducts);
        s.route("PUT", "baskets/([^/]+)/products/batch", true, this::updateProducts);
        s.route("DELETE", "baskets/([^/]+)/products/(\\d+)", true, this::deleteProduct);
        s.route("PUT", "baskets/([^/]+)/customfields", true, this::setCustomField);
        s.route("PUT", "baskets/([^/]+)/loyaltyrewards/(\\d+)", true, r -> {
            basket(r.arg(0));
            throw new ApiError(404, 220, "This reward is not available");
        });
        s.route("PUT", "baskets/([^/]+)/tip", true, this::setTip);
        s.route("PUT", "baskets/([^/]+)/deliverymode", true, this::setDeliveryMode);
        s.route("PUT", "baskets/([^/]+)/dispatchaddress", true, r -> setAddress(r, "dispatch"));
        s.route("PUT", "baskets/([^/]+)/deliveryaddress", true, r -> setAddress(r, "delivery"));
        s.route("GET", "baskets/([^/]+)/deliveryaddress", true, this::getAddress);
        s.route("PUT", "baskets/([^/]+)/coupon", true, this::applyCoupon);
        s.route("DELETE", "baskets/([^/]+)/coupon", true, r -> {
            Map<String, Object> b = basket(r.arg(0));
            b.remove("coupon");
            return basketJson(b);
        });
        s.route("PUT", "baskets/([^/]+)/timewanted", true, this::setTimeWanted);
        s.route("DELETE", "baskets/([^/]+)/timewanted", true, r -> {
            Map<String, Object> b = basket(r.arg(0));
            b.put("timemode", "asap");
            b.remove("timewanted");
            b.remove("manualfire");
            return basketJson(b);
        });
        s.route("POST", "baskets/([^/]+)/validate", true, this::validate);
        s.route("PUT", "baskets/([^/]+)/transfer", true, this::transfer);
        s.route("GET", "baskets/([^/]+)/billingschemes", true, r -> obj("billingschemes", schemes(basket(r.arg(0)))));
        s.route("POST", "baskets/([^/]+)/billingschemes/([^/]+)/retrievebalance", true, this::retrieveBalance);
        s.route("POST", "baskets/([^/]+)/submit", true, this::submit);
        s.route("POST", "baskets/([^/]+)/submit/multiple", true, this::submitMultiple);

        s.route("GET", "orders/([^/]+)", true, r -> orderJson(order(r.arg(0))));
        s.route("POST", "orders/([^/]+)/cancel", true, this::cancel);
        s.route("POST", "orders/([^/]+)/edit", true, this::edit);

        s.route("GET", "users/([^/]+)/faves", true, r -> favesJson(owner(r.arg(0))));
        s.route("POST", "users/([^/]+)/faves", true, this::createFave);
        s.route("DELETE", "users/([^/]+)/faves/(\\d+)", true, r -> {
            String owner = owner(r.arg(0));
            if (!userList(faves, owner).removeIf(f -> lng(f, "id") == Long.parseLong(r.arg(1)))) {
                throw new ApiError(404, 221, "Favorite not found");
            }
            return null;
        });
        s.route("GET", "users/([^/]+)/billingaccounts", true, r -> billingAccounts(owner(r.arg(0))));
        s.route("DELETE", "users/([^/]+)/billingaccounts/(\\d+)", true, r -> {
            userList(accounts, owner(r.arg(0))).remove(billingAccount(owner(r.arg(0)), Long.parseLong(r.arg(1))));
            return null;
        });
        s.route("GET", "users/([^/]+)/billingaccounts/(\\d+)/storedvalue", true,
                r -> balanceJson(giftCards.get(str(billingAccount(owner(r.arg(0)), Long.parseLong(r.arg(1))), "number"))));
        s.route("GET", "users/([^/]+)/recentorders", true, this::recentOrders);
        s.route("GET", "users/([^/]+)/manualfireorders", true, this::manualFireOrders);
        s.route("GET", "users/([^/]+)/deliveryaddresses", true,
                r -> obj("deliveryaddresses", new ArrayList<Object>(userList(addresses, owner(r.arg(0))))));
        s.route("DELETE", "users/([^/]+)/deliveryaddresses/(\\d+)", true, r -> {
            if (!userList(addresses, owner(r.arg(0))).removeIf(a -> lng(a, "id") == Long.parseLong(r.arg(1)))) {
                throw new ApiError(404, 222, "Address not found");
            }
            return null;
        });
    }

    // ---- helpers used by the brand API ----

    Map<String, Object> storeByNumber(String number) {
        List<Map<String, Object>> found = find("extref", number);
        if (found.isEmpty()) {
            throw new ApiError(404, 223, "Store not found");
        }
        return found.get(0);
    }

    List<Map<String, Object>> menuProducts() {
        return new ArrayList<>(products.values());
    }

    Map<String, Object> basketOrNull(String id) {
        return baskets.get(id);
    }

    void adoptBasket(String basketId, String token) {
        Map<String, Object> b = baskets.get(basketId);
        if (b != null && b.get("owner") == null) {
            b.put("owner", owner(token));
        }
    }

    Map<String, Object> order(String id) {
        Map<String, Object> o = orders.get(id);
        if (o == null) {
            throw new ApiError(404, 224, "Order not found");
        }
        return o;
    }

    // ---- stores ----

    private String owner(String token) {
        return str(brand.account(token), "emailaddress").toLowerCase();
    }

    private static List<Map<String, Object>> userList(Map<String, List<Map<String, Object>>> all, String owner) {
        return all.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private List<Map<String, Object>> find(String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : stores) {
            if (value.equalsIgnoreCase(str(s, key))) {
                out.add(s);
            }
        }
        return out;
    }

    private List<Map<String, Object>> byPhone(String phone) {
        List<Map<String, Object>> out = new ArrayList<>();
        String digits = phone.replaceAll("\\D", "");
        for (Map<String, Object> s : stores) {
            if (!digits.isEmpty() && str(s, "telephone").replaceAll("\\D", "").endsWith(digits)) {
                out.add(s);
            }
        }
        return out;
    }

    private Map<String, Object> store(long id) {
        for (Map<String, Object> s : stores) {
            if (lng(s, "id") == id) {
                return s;
            }
        }
        throw new ApiError(404, 223, "Store not found");
    }

    private Map<String, Object> restaurants(List<Map<String, Object>> list, List<Double> distances) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            out.add(storeJson(list.get(i), distances == null ? null : distances.get(i)));
        }
        return obj("restaurants", out);
    }

    private Object near(Req r) {
        double lat = Double.parseDouble(r.query.get("lat"));
        double lon = Double.parseDouble(r.query.get("long"));
        double radius = Double.parseDouble(r.query.get("radius"));
        int limit = Integer.parseInt(r.query.get("limit"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : stores) {
            if (miles(lat, lon, num(s, "latitude"), num(s, "longitude")) <= radius) {
                found.add(s);
            }
        }
        found.sort((a, b) -> Double.compare(miles(lat, lon, num(a, "latitude"), num(a, "longitude")),
                miles(lat, lon, num(b, "latitude"), num(b, "longitude"))));
        found = new ArrayList<>(found.subList(0, Math.min(limit, found.size())));
        List<Double> distances = new ArrayList<>();
        for (Map<String, Object> s : found) {
            distances.add(money(miles(lat, lon, num(s, "latitude"), num(s, "longitude"))));
        }
        return restaurants(found, distances);
    }

    /** Great-circle distance in miles. */
    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean supports(Map<String, Object> store, String mode) {
        return "pickup".equals(mode) || list(store.get("modes")).contains(mode);
    }

    private Map<String, Object> storeJson(Map<String, Object> s, Double distance) {
        List<Object> labels = new ArrayList<>();
        for (Map.Entry<String, Object> e : map(s.get("labels")).entrySet()) {
            labels.add(obj("key", e.getKey(), "value", String.valueOf(e.getValue())));
        }
        int utcOffset = ZoneId.systemDefault().getRules().getOffset(Instant.now()).getTotalSeconds() / 3600;
        Map<String, Object> json = obj("id", lng(s, "id"), "name", str(s, "name"), "storename", str(s, "name"),
                "telephone", str(s, "telephone"), "slug", str(s, "extref").toLowerCase(),
                "streetaddress", str(s, "streetaddress"), "crossstreet", str(s, "crossstreet"),
                "city", str(s, "city"), "state", str(s, "state"), "zip", str(s, "zip"),
                "latitude", num(s, "latitude"), "longitude", num(s, "longitude"), "url", "", "mobileurl", "",
                "distance", distance == null ? 0.0 : distance, "extref", str(s, "extref"),
                "advanceonly", false, "advanceorderdays", lng(s, "advanceorderdays"), "utcoffset", utcOffset,
                "supportscoupons", true, "supportedcardtypes", "Visa/Mastercard/Amex/Discover",
                "supportstip", bool(s, "supportstip"), "supportsdispatch", supports(s, "dispatch"),
                "supportscurbside", supports(s, "curbside"), "supportsdrivethru", supports(s, "drivethru"),
                "supportsonlineordering", true, "hasolopass", false, "isavailable", bool(s, "available"),
                "availabilitymessage", bool(s, "available") ? "" : "This store is not taking online orders",
                "minimumdeliveryorder", num(s, "minimumdeliveryorder"), "customfields", new ArrayList<>(),
                "labels", labels, "candeliver", supports(s, "delivery"),
                "drabelio", Json.write(s.get("drabelio")));
        return json;
    }

    // ---- menu ----

    private boolean onMenu(Map<String, Object> store, long productId) {
        return products.containsKey(productId) && !list(store.get("unavailable")).contains(productId);
    }

    private Map<String, Object> product(long id) {
        Map<String, Object> p = products.get(id);
        if (p == null) {
            throw new ApiError(404, 225, "Product not found");
        }
        return p;
    }

    private Object menu(Map<String, Object> store) {
        Map<String, Object> menu = map(seed.get("menu"));
        List<Object> categories = new ArrayList<>();
        for (Object o : list(menu.get("categories"))) {
            Map<String, Object> c = map(o);
            List<Object> items = new ArrayList<>();
            for (Object po : list(c.get("products"))) {
                Map<String, Object> p = map(po);
                if (onMenu(store, lng(p, "id"))) {
                    items.add(obj("id", lng(p, "id"), "chainproductid", lng(p, "chainproductid"),
                            "name", str(p, "name"), "description", str(p, "description"), "cost", num(p, "cost"),
                            "basecalories", str(p, "basecalories"), "displayid", String.valueOf(lng(p, "id")),
                            "starthour", 0, "endhour", 24, "imagefilename", str(p, "imagefilename"),
                            "images", list(p.get("images")), "metadata", new ArrayList<>()));
                }
            }
            categories.add(obj("id", lng(c, "id"), "name", str(c, "name"), "description", str(c, "description"),
                    "images", list(c.get("images")), "products", items));
        }
        return obj("imagepath", str(menu, "imagepath"), "categories", categories);
    }

    private List<Object> optionGroups(Map<String, Object> product) {
        return optionGroups(list(product.get("optiongroups")), "");
    }

    /** The groups as the API gives them; an option's own groups ("modifiers") come under it. */
    private List<Object> optionGroups(List<Object> groups, String parentChoiceId) {
        List<Object> out = new ArrayList<>();
        for (Object o : groups) {
            Map<String, Object> g = map(o);
            List<Object> options = new ArrayList<>();
            for (Object oo : list(g.get("options"))) {
                Map<String, Object> opt = map(oo);
                List<Object> nested = list(opt.get("modifiers"));
                Map<String, Object> option = obj("id", lng(opt, "id"), "name", str(opt, "name"), "isdefault", bool(opt, "isdefault"),
                        "cost", num(opt, "cost"), "children", !nested.isEmpty(), "basecalories", str(opt, "basecalories"));
                if (!nested.isEmpty()) {
                    option.put("modifiers", optionGroups(nested, String.valueOf(lng(opt, "id"))));
                }
                options.add(option);
            }
            out.add(obj("id", lng(g, "id"), "description", str(g, "description"), "mandatory", bool(g, "mandatory"),
                    "parentchoiceid", parentChoiceId, "minselects", lng(g, "minselects"), "maxselects", lng(g, "maxselects"),
                    "minaggregatequantity", 0, "maxaggregatequantity", 0, "minchoicequantity", 0,
                    "maxchoicequantity", 0, "supportschoicequantities", false, "choicequantityincrement", 1,
                    "options", options));
        }
        return out;
    }

    // ---- calendars ----

    private Object calendars(Req r) {
        Map<String, Object> store = store(Long.parseLong(r.arg(0)));
        LocalDate from = LocalDate.parse(r.query.get("from"), DAY);
        LocalDate to = LocalDate.parse(r.query.get("to"), DAY);
        List<Object> calendars = new ArrayList<>();
        for (Map.Entry<String, Object> e : map(store.get("hours")).entrySet()) {
            List<Object> hours = list(e.getValue());
            List<Object> ranges = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                ranges.add(obj("start", d.format(DAY) + " " + hours.get(0), "end", d.format(DAY) + " " + hours.get(1),
                        "weekday", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US)));
            }
            calendars.add(obj("type", e.getKey(), "label", e.getKey(), "ranges", ranges));
        }
        return obj("calendar", calendars);
    }

    /** Whether the store's business hours cover the given time; a close of 23:59 means midnight. */
    private static boolean open(Map<String, Object> store, LocalDateTime when) {
        List<Object> hours = list(map(store.get("hours")).get("business"));
        LocalTime t = when.toLocalTime();
        return !t.isBefore(LocalTime.parse((String) hours.get(0)))
                && (!t.isAfter(LocalTime.parse((String) hours.get(1))) || "23:59".equals(hours.get(1)));
    }

    // ---- baskets ----

    private Map<String, Object> basket(String id) {
        Map<String, Object> b = baskets.get(id);
        if (b == null) {
            throw new ApiError(404, 226, "Basket not found");
        }
        if (b.get("submitted") != null) {
            throw new ApiError(400, 227, "This basket has already been submitted");
        }
        return b;
    }

    private Map<String, Object> newBasket(long vendorId, String token) {
        Map<String, Object> store = store(vendorId);
        if (!bool(store, "available")) {
            throw new ApiError(400, 228, "This store is not taking online orders");
        }
        Map<String, Object> b = obj("id", UUID.randomUUID().toString(), "vendorid", vendorId,
                "owner", brand.accountOrGuest(token) == null ? null : owner(token),
                "products", new ArrayList<Object>(), "timemode", "asap", "deliverymode", "pickup",
                "tip", 0.0, "customvalues", new LinkedHashMap<String, Object>());
        baskets.put(str(b, "id"), b);
        return b;
    }

    private Object createBasket(Req r) {
        Map<String, Object> body = r.json();
        return basketJson(newBasket(lng(body, "vendorid"), str(body, "authtoken")));
    }

    /** Copies saved basket lines into a new basket; unavailable ones are dropped or refused. */
    private Map<String, Object> copyLines(Map<String, Object> b, List<Object> lines, boolean ignoreUnavailable) {
        Map<String, Object> store = store(lng(b, "vendorid"));
        for (Object o : lines) {
            Map<String, Object> line = map(o);
            if (!onMenu(store, lng(line, "productId"))) {
                if (!ignoreUnavailable) {
                    baskets.remove(str(b, "id"));
                    throw new ApiError(400, 229, str(line, "name") + " is no longer available");
                }
                continue;
            }
            Map<String, Object> copy = new LinkedHashMap<>(line);
            copy.put("id", nextId++);
            list(b.get("products")).add(copy);
        }
        return basketJson(b);
    }

    private Object createFromFave(Req r) {
        Map<String, Object> body = r.json();
        String owner = owner(str(body, "authtoken"));
        for (Map<String, Object> f : userList(faves, owner)) {
            if (lng(f, "id") == lng(body, "faveid")) {
                Map<String, Object> b = newBasket(lng(f, "vendorid"), str(body, "authtoken"));
                return copyLines(b, list(f.get("lines")), bool(body, "ignoreunavailableproducts"));
            }
        }
        throw new ApiError(404, 221, "Favorite not found");
    }

    private Object createFromOrder(Req r) {
        Map<String, Object> body = r.json();
        Map<String, Object> o = order(str(body, "id"));
        Map<String, Object> b = newBasket(lng(o, "vendorid"), str(body, "authtoken"));
        return copyLines(b, list(o.get("lines")), bool(body, "ignoreunavailableproducts"));
    }

    /** Builds a basket line from a product request, checking its modifier choices. */
    private Map<String, Object> line(Map<String, Object> store, Map<String, Object> request, long productId) {
        if (!onMenu(store, productId)) {
            throw new ApiError(400, 229, "This product is not available at this store");
        }
        Map<String, Object> p = product(productId);
        long quantity = lng(request, "quantity");
        if (quantity < 1) {
            throw new ApiError(400, 230, "Quantity must be at least 1");
        }
        List<Object> choices = new ArrayList<>();
        choose(list(p.get("optiongroups")), list(request.get("choices")), choices);
        if (choices.size() < list(request.get("choices")).size()) {
            throw new ApiError(400, 232, "A chosen option does not belong to " + str(p, "name"));
        }
        return obj("productId", productId, "name", str(p, "name"), "quantity", quantity, "basecost", num(p, "cost"),
                "specialinstructions", request.get("specialinstructions") == null ? "" : str(request, "specialinstructions"),
                "recipient", request.get("recipient") == null ? "" : str(request, "recipient"), "choices", choices);
    }

    /**
     * Adds the requested choices among the groups' options to chosen, each followed by those made
     * under it; a group chosen outside its limits is refused.
     */
    private void choose(List<Object> groups, List<Object> requested, List<Object> chosen) {
        for (Object go : groups) {
            Map<String, Object> g = map(go);
            int selected = 0;
            for (Object co : requested) {
                Map<String, Object> c = map(co);
                for (Object oo : list(g.get("options"))) {
                    Map<String, Object> opt = map(oo);
                    if (lng(opt, "id") == lng(c, "choiceid")) {
                        selected++;
                        chosen.add(obj("id", nextId++, "optionid", lng(opt, "id"), "name", str(opt, "name"),
                                "metric", 0, "indent", 0, "quantity", Math.max(1, lng(c, "quantity")),
                                "cost", num(opt, "cost"), "customfields", list(c.get("customfields"))));
                        choose(list(opt.get("modifiers")), requested, chosen);
                    }
                }
            }
            long min = bool(g, "mandatory") ? Math.max(1, lng(g, "minselects")) : lng(g, "minselects");
            if (selected < min || (lng(g, "maxselects") > 0 && selected > lng(g, "maxselects"))) {
                throw new ApiError(400, 231, "Please choose " + str(g, "description"));
            }
        }
    }

    private Object addProducts(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        Map<String, Object> store = store(lng(b, "vendorid"));
        List<Object> lines = new ArrayList<>();
        for (Object o : list(r.json().get("products"))) {
            Map<String, Object> request = map(o);
            Map<String, Object> line = line(store, request, lng(request, "productid"));
            line.put("id", nextId++);
            lines.add(line);
        }
        list(b.get("products")).addAll(lines);
        return basketJson(b);
    }

    /** Each request's productid names the basket line to replace. */
    private Object updateProducts(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        Map<String, Object> store = store(lng(b, "vendorid"));
        List<Object> current = list(b.get("products"));
        for (Object o : list(r.json().get("products"))) {
            Map<String, Object> request = map(o);
            int index = lineIndex(current, lng(request, "productid"));
            Map<String, Object> old = map(current.get(index));
            Map<String, Object> line = line(store, request, lng(old, "productId"));
            line.put("id", lng(old, "id"));
            current.set(index, line);
        }
        return basketJson(b);
    }

    private static int lineIndex(List<Object> lines, long id) {
        for (int i = 0; i < lines.size(); i++) {
            if (lng(map(lines.get(i)), "id") == id) {
                return i;
            }
        }
        throw new ApiError(404, 233, "Basket product not found");
    }

    private Object deleteProduct(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        List<Object> lines = list(b.get("products"));
        lines.remove(lineIndex(lines, Long.parseLong(r.arg(1))));
        return basketJson(b);
    }

    /** The custom fields a basket offers in its current delivery mode. */
    private List<Map<String, Object>> fieldDefinitions(Map<String, Object> b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(seed.get("basketcustomfields"))) {
            Map<String, Object> f = map(o);
            List<Object> modes = list(f.get("modes"));
            if (modes.isEmpty() || modes.contains(str(b, "deliverymode"))) {
                out.add(f);
            }
        }
        return out;
    }

    /** Answers with an empty body when the basket has no such field. */
    private Object setCustomField(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        Map<String, Object> body = r.json();
        for (Map<String, Object> f : fieldDefinitions(b)) {
            if (lng(f, "id") == lng(body, "id")) {
                String value = body.get("value") == null ? "" : str(body, "value");
                String regex = str(f, "validationregex");
                if (!value.isEmpty() && !blank(regex) && !value.matches(regex)) {
                    throw new ApiError(400, 234, str(f, "label") + " is not valid");
                }
                map(b.get("customvalues")).put(String.valueOf(lng(f, "id")), value);
                return basketJson(b);
            }
        }
        return null;
    }

    private Object setTip(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        double tip = num(r.json(), "amount");
        if (!bool(store(lng(b, "vendorid")), "supportstip")) {
            throw new ApiError(400, 235, "This store does not accept tips");
        }
        if (tip < 0) {
            throw new ApiError(400, 236, "The tip cannot be negative");
        }
        b.put("tip", money(tip));
        return basketJson(b);
    }

    private Object setDeliveryMode(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        String mode = str(r.json(), "deliverymode");
        if (mode == null || !supports(store(lng(b, "vendorid")), mode)) {
            throw new ApiError(400, 237, "This store does not offer " + mode);
        }
        b.put("deliverymode", mode);
        if (!"delivery".equals(mode) && !"dispatch".equals(mode)) {
            b.remove("deliveryaddress");
        }
        return basketJson(b);
    }

    /** Sets the address and the matching mode; a signed-in owner keeps the address for later. */
    private Object setAddress(Req r, String mode) {
        Map<String, Object> b = basket(r.arg(0));
        if (!supports(store(lng(b, "vendorid")), mode)) {
            throw new ApiError(400, 237, "This store does not offer " + mode);
        }
        Map<String, Object> body = r.json();
        if (blank(str(body, "streetaddress")) || blank(str(body, "city")) || blank(str(body, "zipcode"))) {
            throw new ApiError(400, 238, "Street address, city and zip code are required");
        }
        Map<String, Object> address = obj("id", lng(body, "id"), "building", orEmpty(body, "building"),
                "streetaddress", str(body, "streetaddress"), "city", str(body, "city"), "zipcode", str(body, "zipcode"),
                "phonenumber", orEmpty(body, "phonenumber"), "specialinstructions", orEmpty(body, "specialinstructions"));
        String owner = str(b, "owner");
        if (owner != null) {
            Map<String, Object> saved = null;
            for (Map<String, Object> a : userList(addresses, owner)) {
                if (str(a, "streetaddress").equalsIgnoreCase(str(address, "streetaddress"))
                        && str(a, "zipcode").equals(str(address, "zipcode"))) {
                    saved = a;
                }
            }
            if (saved == null) {
                saved = new LinkedHashMap<>(address);
                saved.put("id", nextId++);
                userList(addresses, owner).add(saved);
            }
            address.put("id", lng(saved, "id"));
        }
        b.put("deliveryaddress", address);
        b.put("deliverymode", mode);
        return basketJson(b);
    }

    private static String orEmpty(Map<String, Object> m, String key) {
        return m.get(key) == null ? "" : str(m, key);
    }

    private Object getAddress(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        if (b.get("deliveryaddress") == null) {
            throw new ApiError(404, 239, "This basket has no delivery address");
        }
        return b.get("deliveryaddress");
    }

    private Object applyCoupon(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        String code = str(r.json(), "couponcode");
        for (Object o : list(seed.get("coupons"))) {
            Map<String, Object> c = map(o);
            if (str(c, "code").equalsIgnoreCase(code == null ? "" : code.trim())) {
                if (subtotal(b) < num(c, "minimum")) {
                    throw new ApiError(400, 240, "This coupon needs an order of at least $" + num(c, "minimum"));
                }
                b.put("coupon", c);
                return basketJson(b);
            }
        }
        throw new ApiError(400, 241, "This coupon code is not valid");
    }

    private Object setTimeWanted(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        Map<String, Object> body = r.json();
        LocalDateTime wanted = LocalDateTime.of((int) lng(body, "year"), (int) lng(body, "month"), (int) lng(body, "day"),
                (int) lng(body, "hour"), (int) lng(body, "minute"));
        Map<String, Object> store = store(lng(b, "vendorid"));
        if (wanted.isBefore(earliest(store))) {
            throw new ApiError(400, 242, "The time wanted is too early");
        }
        if (wanted.isAfter(LocalDateTime.now().plusDays(lng(store, "advanceorderdays") + 1))) {
            throw new ApiError(400, 243, "The time wanted is too far ahead");
        }
        if (!open(store, wanted)) {
            throw new ApiError(400, 244, "The store is closed at the time wanted");
        }
        b.put("timemode", "advance");
        b.put("timewanted", wanted.format(TIME));
        b.put("manualfire", bool(body, "ismanualfire"));
        return basketJson(b);
    }

    private static LocalDateTime earliest(Map<String, Object> store) {
        return LocalDateTime.now().plusMinutes(lng(store, "leadtimeminutes")).withSecond(0).withNano(0);
    }

    private LocalDateTime readyTime(Map<String, Object> b) {
        return b.get("timewanted") != null ? LocalDateTime.parse(str(b, "timewanted"), TIME)
                : earliest(store(lng(b, "vendorid")));
    }

    private Object validate(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        check(b, false);
        Map<String, Object> t = totals(b);
        return obj("basketid", str(b, "id"), "tax", t.get("salestax"), "subtotal", t.get("subtotal"),
                "total", t.get("total"), "readytime", readyTime(b).format(TIME));
    }

    /** What must hold before a basket can be ordered; required custom fields only when it is submitted. */
    private void check(Map<String, Object> b, boolean submitting) {
        Map<String, Object> store = store(lng(b, "vendorid"));
        if (list(b.get("products")).isEmpty()) {
            throw new ApiError(400, 245, "The basket is empty");
        }
        String mode = str(b, "deliverymode");
        if (("delivery".equals(mode) || "dispatch".equals(mode))) {
            if (b.get("deliveryaddress") == null) {
                throw new ApiError(400, 239, "A delivery address is required");
            }
            if (subtotal(b) < num(store, "minimumdeliveryorder")) {
                throw new ApiError(400, 246, "Delivery orders need a subtotal of at least $" + num(store, "minimumdeliveryorder"));
            }
        }
        Map<String, Object> values = map(b.get("customvalues"));
        for (Map<String, Object> f : fieldDefinitions(b)) {
            if (submitting && bool(f, "isrequired") && blank(str(values, String.valueOf(lng(f, "id"))))) {
                throw new ApiError(400, 247, str(f, "label") + " is required");
            }
        }
        if (b.get("timewanted") == null && !open(store, readyTime(b))) {
            throw new ApiError(400, 244, "The store is closed now; please choose a later time");
        }
    }

    private Object transfer(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        Map<String, Object> store = store(lng(r.json(), "vendorid"));
        if (!bool(store, "available")) {
            throw new ApiError(400, 228, "This store is not taking online orders");
        }
        List<Object> notTransferred = new ArrayList<>();
        List<Object> kept = new ArrayList<>();
        for (Object o : list(b.get("products"))) {
            Map<String, Object> line = map(o);
            if (onMenu(store, lng(line, "productId"))) {
                kept.add(line);
            } else {
                notTransferred.add(str(line, "name"));
            }
        }
        b.put("products", kept);
        b.put("vendorid", lng(store, "id"));
        if (!supports(store, str(b, "deliverymode"))) {
            b.put("deliverymode", "pickup");
            b.remove("deliveryaddress");
        }
        return obj("basket", basketJson(b), "itemsnottransferred", notTransferred);
    }

    // ---- totals ----

    private static double lineTotal(Map<String, Object> line) {
        double each = num(line, "basecost");
        for (Object c : list(line.get("choices"))) {
            each += num(map(c), "cost") * lng(map(c), "quantity");
        }
        return money(each * lng(line, "quantity"));
    }

    private static double subtotal(Map<String, Object> b) {
        double sum = 0;
        for (Object o : list(b.get("products"))) {
            sum += lineTotal(map(o));
        }
        return money(sum);
    }

    private Map<String, Object> totals(Map<String, Object> b) {
        Map<String, Object> store = store(lng(b, "vendorid"));
        double subtotal = subtotal(b);
        Map<String, Object> coupon = map(b.get("coupon"));
        double discount = 0;
        if (!coupon.isEmpty() && subtotal >= num(coupon, "minimum")) {
            discount = coupon.containsKey("percent") ? money(subtotal * num(coupon, "percent") / 100)
                    : Math.min(subtotal, num(coupon, "amount"));
        }
        String mode = str(b, "deliverymode");
        double handoff = "delivery".equals(mode) || "dispatch".equals(mode) ? num(store, "deliveryfee") : 0;
        double tax = money((subtotal - discount) * num(store, "taxrate"));
        double tip = num(b, "tip");
        return obj("subtotal", subtotal, "coupondiscount", discount, "salestax", tax, "customerhandoffcharge", handoff,
                "tip", tip, "total", money(subtotal - discount + tax + handoff + tip));
    }

    private Map<String, Object> basketJson(Map<String, Object> b) {
        Map<String, Object> store = store(lng(b, "vendorid"));
        Map<String, Object> t = totals(b);
        List<Object> lines = new ArrayList<>();
        for (Object o : list(b.get("products"))) {
            Map<String, Object> line = new LinkedHashMap<>(map(o));
            line.put("totalcost", lineTotal(line));
            lines.add(line);
        }
        List<Object> fields = new ArrayList<>();
        Map<String, Object> values = map(b.get("customvalues"));
        for (Map<String, Object> f : fieldDefinitions(b)) {
            String value = str(values, String.valueOf(lng(f, "id")));
            fields.add(obj("id", lng(f, "id"), "isrequired", bool(f, "isrequired"), "label", str(f, "label"),
                    "scope", str(f, "scope"), "validationregex", orEmpty(f, "validationregex"),
                    "value", value == null ? "" : value));
        }
        Map<String, Object> json = obj("id", str(b, "id"), "timemode", str(b, "timemode"),
                "timewanted", b.get("timewanted") == null ? null : str(b, "timewanted"),
                "earliestreadytime", earliest(store).format(TIME), "subtotal", t.get("subtotal"),
                "salestax", t.get("salestax"), "total", t.get("total"), "tip", t.get("tip"),
                "coupondiscount", t.get("coupondiscount"), "discount", 0.0, "vendorid", lng(b, "vendorid"),
                "customerhandoffcharge", t.get("customerhandoffcharge"),
                "leadtimeestimateminutes", lng(store, "leadtimeminutes"), "vendoronline", bool(store, "available"),
                "deliverymode", str(b, "deliverymode"), "products", lines, "fees", new ArrayList<>(),
                "appliedrewards", new ArrayList<>(), "discounts", new ArrayList<>(), "customfields", fields,
                "allowstip", bool(store, "supportstip"));
        if (b.get("deliveryaddress") != null) {
            json.put("deliveryaddress", b.get("deliveryaddress"));
        }
        if (b.get("coupon") != null) {
            Map<String, Object> c = map(b.get("coupon"));
            json.put("coupon", obj("couponcode", str(c, "code"), "description", str(c, "description")));
        }
        return json;
    }

    // ---- billing ----

    private List<Object> schemes(Map<String, Object> b) {
        Map<String, Object> store = store(lng(b, "vendorid"));
        String owner = str(b, "owner");
        List<Object> cards = new ArrayList<>();
        List<Object> gifts = new ArrayList<>();
        if (owner != null) {
            for (Map<String, Object> a : userList(accounts, owner)) {
                ("giftcard".equals(str(a, "accounttype")) ? gifts : cards).add(accountJson(a));
            }
        }
        List<Object> out = new ArrayList<>();
        out.add(obj("id", 1L, "name", "Credit Card", "type", "creditcard",
                "supportsfulladdresscollection", bool(store, "fulladdresscollection"), "accounts", cards));
        out.add(obj("id", 2L, "name", "Gift Card", "type", "giftcard", "accounts", gifts));
        if (bool(store, "payinstore")) {
            out.add(obj("id", 3L, "name", "Pay In Store", "type", "payinstore", "accounts", new ArrayList<>()));
        }
        return out;
    }

    private Map<String, Object> accountJson(Map<String, Object> a) {
        Map<String, Object> json = obj("accountid", lng(a, "accountid"), "accounttype", str(a, "accounttype"),
                "cardtype", str(a, "cardtype"), "cardsuffix", str(a, "cardsuffix"),
                "description", str(a, "description"), "expiration", str(a, "expiration"));
        if ("giftcard".equals(str(a, "accounttype"))) {
            json.put("balance", balanceJson(giftCards.get(str(a, "number"))));
        }
        return json;
    }

    private Object billingAccounts(String owner) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : userList(accounts, owner)) {
            out.add(accountJson(a));
        }
        return obj("billingaccounts", out);
    }

    private Map<String, Object> billingAccount(String owner, long id) {
        for (Map<String, Object> a : userList(accounts, owner)) {
            if (lng(a, "accountid") == id) {
                return a;
            }
        }
        throw new ApiError(404, 248, "Billing account not found");
    }

    private static Map<String, Object> balanceJson(Map<String, Object> card) {
        if (card == null) {
            return obj("balance", 0.0, "message", "Gift card not found", "success", false);
        }
        return obj("balance", num(card, "balance"), "message", "", "success", true);
    }

    private Object retrieveBalance(Req r) {
        basket(r.arg(0));
        Map<String, Object> body = r.json();
        Map<String, Object> card = giftCards.get(str(body, "number"));
        if (card != null && !str(card, "pin").equals(str(body, "pin"))) {
            return obj("balance", 0.0, "message", "The PIN does not match this card", "success", false);
        }
        return balanceJson(card);
    }

    private static boolean luhn(String number) {
        if (number == null || !number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Checks a new card, and keeps it on the owner's account when asked. */
    private void newCard(Map<String, Object> p, String owner, boolean save) {
        String number = str(p, "cardnumber");
        if (!luhn(number)) {
            throw new ApiError(400, 249, "The card number is not valid");
        }
        int year = (int) lng(p, "expiryyear");
        int month = (int) lng(p, "expirymonth");
        if (month < 1 || month > 12 || LocalDate.of(year < 100 ? 2000 + year : year, month, 1).plusMonths(1)
                .isBefore(LocalDate.now().plusDays(1))) {
            throw new ApiError(400, 250, "The card has expired");
        }
        if (str(p, "cvv") == null || !str(p, "cvv").matches("\\d{3,4}")) {
            throw new ApiError(400, 251, "The security code is not valid");
        }
        if (save && owner != null) {
            String type = number.startsWith("4") ? "Visa" : number.startsWith("5") ? "Mastercard"
                    : number.startsWith("3") ? "Amex" : "Discover";
            String suffix = number.substring(number.length() - 4);
            userList(accounts, owner).add(obj("accountid", nextId++, "accounttype", "creditcard", "cardtype", type,
                    "cardsuffix", suffix, "description", type + " x" + suffix,
                    "expiration", String.format("%04d-%02d", year < 100 ? 2000 + year : year, month)));
        }
    }

    /** Takes amount off a gift card, if it holds enough. */
    private static void charge(Map<String, Object> card, double amount) {
        if (num(card, "balance") + 0.001 < amount) {
            throw new ApiError(400, 252, "The gift card balance is too low");
        }
        card.put("balance", money(num(card, "balance") - amount));
    }

    /** Who places the order: the token's account, or a guest with name and e-mail. */
    private String customer(Map<String, Object> b, Map<String, Object> body) {
        if ("guest".equals(str(body, "usertype"))) {
            if (blank(str(body, "firstname")) || blank(str(body, "lastname")) || blank(str(body, "emailaddress"))) {
                throw new ApiError(400, 253, "First name, last name and e-mail address are required");
            }
            return null;
        }
        String owner = owner(str(body, "authtoken"));
        b.put("owner", owner);
        return owner;
    }

    private Object submit(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        check(b, true);
        Map<String, Object> body = r.json();
        String owner = customer(b, body);
        double total = num(totals(b), "total");
        String method = str(body, "billingmethod");
        Map<String, Object> charged = null;
        if ("creditcard".equals(method)) {
            newCard(body, owner, "true".equals(str(body, "saveonfile")));
        } else if ("billingaccount".equals(method)) {
            Map<String, Object> a = billingAccount(owner, lng(body, "billingaccountid"));
            if ("giftcard".equals(str(a, "accounttype"))) {
                charged = giftCards.get(str(a, "number"));
                charge(charged, total);
            }
        } else if ("cash".equals(method)) {
            if (!bool(store(lng(b, "vendorid")), "payinstore")) {
                throw new ApiError(400, 254, "Pay in store is not available at this store");
            }
        } else if (total > 0) {
            throw new ApiError(400, 255, "A payment method is required");
        }
        List<Object> payments = new ArrayList<>();
        if (charged != null) {
            payments.add(obj("card", str(charged, "number"), "amount", total));
        }
        return orderJson(placeOrder(b, body, owner, payments));
    }

    private Object submitMultiple(Req r) {
        Map<String, Object> b = basket(r.arg(0));
        check(b, true);
        Map<String, Object> body = r.json();
        String owner = customer(b, body);
        double total = num(totals(b), "total");
        double paid = 0;
        boolean cash = false;
        List<Object> payments = new ArrayList<>();
        List<Object[]> charges = new ArrayList<>();
        for (Object o : list(body.get("billingaccounts"))) {
            Map<String, Object> p = map(o);
            String method = str(p, "billingmethod");
            double amount = num(p, "amount");
            if ("cash".equals(method)) {
                if (!bool(store(lng(b, "vendorid")), "payinstore")) {
                    throw new ApiError(400, 254, "Pay in store is not available at this store");
                }
                cash = true;
                continue;
            }
            if ("creditcard".equals(method)) {
                newCard(p, owner, bool(p, "saveonfile"));
            } else if ("billingaccount".equals(method)) {
                Map<String, Object> a = billingAccount(owner, lng(p, "billingaccountid"));
                if ("giftcard".equals(str(a, "accounttype"))) {
                    charges.add(new Object[]{giftCards.get(str(a, "number")), amount});
                }
            } else if ("storedvalue".equals(method)) {
                Map<String, String> fields = new LinkedHashMap<>();
                for (Object fo : list(p.get("billingfields"))) {
                    fields.put(str(map(fo), "name"), str(map(fo), "value"));
                }
                Map<String, Object> card = giftCards.get(fields.get("number"));
                if (card == null || !str(card, "pin").equals(fields.get("pin"))) {
                    throw new ApiError(400, 256, "The gift card number or PIN is not valid");
                }
                charges.add(new Object[]{card, amount});
                if (bool(p, "saveonfile") && owner != null) {
                    String number = str(card, "number");
                    userList(accounts, owner).add(obj("accountid", nextId++, "accounttype", "giftcard",
                            "cardtype", "Gift Card", "cardsuffix", number.substring(number.length() - 4),
                            "description", "Gift Card x" + number.substring(number.length() - 4),
                            "expiration", "2099-12", "number", number));
                }
            } else {
                throw new ApiError(400, 255, "Unknown billing method " + method);
            }
            paid += amount;
        }
        if (paid > total + 0.005 || (!cash && Math.abs(paid - total) > 0.005)) {
            throw new ApiError(400, 257, "The payments ($" + money(paid) + ") do not match the total ($" + total + ")");
        }
        for (Object[] c : charges) {
            Map<String, Object> card = map(c[0]);
            if (num(card, "balance") + 0.001 < (Double) c[1]) {
                throw new ApiError(400, 252, "The gift card balance is too low");
            }
        }
        for (Object[] c : charges) {
            charge(map(c[0]), (Double) c[1]);
            payments.add(obj("card", str(map(c[0]), "number"), "amount", c[1]));
        }
        return orderJson(placeOrder(b, body, owner, payments));
    }

    private Map<String, Object> placeOrder(Map<String, Object> b, Map<String, Object> body, String owner, List<Object> payments) {
        Map<String, Object> store = store(lng(b, "vendorid"));
        String id = String.valueOf(100000 + nextId++);
        Map<String, Object> t = totals(b);
        Map<String, Object> o = new LinkedHashMap<>(t);
        o.put("id", id);
        o.put("orderref", blank(str(body, "orderref")) ? id : str(body, "orderref"));
        o.put("vendorid", lng(store, "id"));
        o.put("timeplaced", LocalDateTime.now().format(TIME));
        o.put("readytime", readyTime(b).format(TIME));
        o.put("timemode", str(b, "timemode"));
        o.put("manualfire", bool(b, "manualfire"));
        o.put("deliverymode", str(b, "deliverymode"));
        o.put("deliveryaddress", b.get("deliveryaddress"));
        o.put("lines", new ArrayList<>(list(b.get("products"))));
        o.put("payments", payments);
        o.put("owner", owner);
        if (owner == null) {
            o.put("guest", obj("firstname", str(body, "firstname"), "lastname", str(body, "lastname"),
                    "emailaddress", str(body, "emailaddress"), "contactnumber", str(body, "contactnumber")));
        }
        if (b.get("editsorder") != null) {
            orders.get(str(b, "editsorder")).put("canceled", true);
        }
        orders.put(id, o);
        b.put("submitted", true);
        return o;
    }

    // ---- orders ----

    private String status(Map<String, Object> o) {
        if (bool(o, "canceled")) {
            return "Canceled";
        }
        return LocalDateTime.now().isBefore(LocalDateTime.parse(str(o, "readytime"), TIME)) ? "In Progress" : "Completed";
    }

    private List<Object> orderLines(List<Object> lines) {
        List<Object> out = new ArrayList<>();
        for (Object lo : lines) {
            Map<String, Object> line = map(lo);
            List<Object> choices = new ArrayList<>();
            for (Object c : list(line.get("choices"))) {
                choices.add(obj("name", str(map(c), "name"), "quantity", lng(map(c), "quantity")));
            }
            out.add(obj("name", str(line, "name"), "quantity", lng(line, "quantity"), "totalcost", lineTotal(line),
                    "specialinstructions", orEmpty(line, "specialinstructions"), "choices", choices));
        }
        return out;
    }

    private Map<String, Object> orderJson(Map<String, Object> o) {
        Map<String, Object> store = store(lng(o, "vendorid"));
        boolean editable = !bool(o, "canceled") && "advance".equals(str(o, "timemode"))
                && LocalDateTime.now().plusMinutes(lng(store, "leadtimeminutes"))
                .isBefore(LocalDateTime.parse(str(o, "readytime"), TIME));
        Map<String, Object> json = obj("id", str(o, "id"), "oloid", "O" + str(o, "id"), "status", status(o),
                "arrivalstatus", "", "subtotal", o.get("subtotal"), "salestax", o.get("salestax"),
                "total", o.get("total"), "discount", o.get("coupondiscount"), "tip", o.get("tip"),
                "iseditable", editable, "orderref", str(o, "orderref"), "timeplaced", str(o, "timeplaced"),
                "readytime", str(o, "readytime"), "timemode", str(o, "timemode"), "vendorid", lng(store, "id"),
                "vendorname", str(store, "name"), "vendorextref", str(store, "extref"),
                "deliverymode", str(o, "deliverymode"), "products", orderLines(list(o.get("lines"))),
                "unavailableproducts", new ArrayList<>(), "fees", new ArrayList<>(), "customfields", new ArrayList<>(),
                "customerhandoffcharge", o.get("customerhandoffcharge"));
        if (o.get("deliveryaddress") != null) {
            json.put("deliveryaddress", o.get("deliveryaddress"));
        }
        return json;
    }

    /** Cancels an order that is not ready yet, giving gift card payments back. */
    private Object cancel(Req r) {
        Map<String, Object> o = order(r.arg(0));
        if (!"In Progress".equals(status(o))) {
            throw new ApiError(400, 258, "This order can no longer be canceled");
        }
        o.put("canceled", true);
        for (Object p : list(o.get("payments"))) {
            Map<String, Object> card = giftCards.get(str(map(p), "card"));
            card.put("balance", money(num(card, "balance") + num(map(p), "amount")));
        }
        return orderJson(o);
    }

    /** Opens an editable order as a new basket; submitting that basket replaces the order. */
    private Object edit(Req r) {
        Map<String, Object> o = order(r.arg(0));
        if (!bool(orderJson(o), "iseditable")) {
            throw new ApiError(400, 259, "This order can no longer be changed");
        }
        Map<String, Object> b = obj("id", UUID.randomUUID().toString(), "vendorid", lng(o, "vendorid"),
                "owner", o.get("owner"), "products", new ArrayList<>(list(o.get("lines"))),
                "timemode", "advance", "timewanted", str(o, "readytime"), "manualfire", bool(o, "manualfire"),
                "deliverymode", str(o, "deliverymode"), "tip", num(o, "tip"),
                "customvalues", new LinkedHashMap<String, Object>(), "editsorder", str(o, "id"));
        if (o.get("deliveryaddress") != null) {
            b.put("deliveryaddress", o.get("deliveryaddress"));
        }
        baskets.put(str(b, "id"), b);
        return basketJson(b);
    }

    private List<Map<String, Object>> ordersOf(String owner) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (owner.equals(o.get("owner"))) {
                out.add(0, o);
            }
        }
        return out;
    }

    private Object recentOrders(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : ordersOf(owner(r.arg(0)))) {
            out.add(orderJson(o));
        }
        return obj("orders", out);
    }

    /** Advance orders held for the guest to fire, not yet ready and not canceled. */
    private Object manualFireOrders(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : ordersOf(owner(r.arg(0)))) {
            if (bool(o, "manualfire") && "In Progress".equals(status(o))) {
                out.add(obj("id", str(o, "id"), "timeplaced", str(o, "timeplaced"),
                        "vendorname", str(store(lng(o, "vendorid")), "name")));
            }
        }
        return obj("orders", out);
    }

    // ---- favourites ----

    private Object favesJson(String owner) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : userList(faves, owner)) {
            Map<String, Object> store = store(lng(f, "vendorid"));
            out.add(obj("id", lng(f, "id"), "name", str(f, "name"), "vendorid", lng(f, "vendorid"),
                    "vendorname", str(store, "name"), "disabled", false, "online", bool(store, "available"),
                    "products", orderLines(list(f.get("lines")))));
        }
        return obj("faves", out);
    }

    private Object createFave(Req r) {
        String owner = owner(r.arg(0));
        Map<String, Object> body = r.json();
        Map<String, Object> b = baskets.get(str(body, "basketid"));
        if (b == null) {
            throw new ApiError(404, 226, "Basket not found");
        }
        if (blank(str(body, "description"))) {
            throw new ApiError(400, 260, "A name is required");
        }
        for (Map<String, Object> f : userList(faves, owner)) {
            if (str(f, "name").equalsIgnoreCase(str(body, "description"))) {
                throw new ApiError(409, 261, "A favorite with this name already exists");
            }
        }
        userList(faves, owner).add(0, obj("id", nextId++, "name", str(body, "description"),
                "vendorid", lng(b, "vendorid"), "lines", new ArrayList<>(list(b.get("products")))));
        return favesJson(owner);
    }
}
