/*
 * Runs a mock brand backend from in-memory state: accounts keyed by lower-case e-mail, auth tokens
 * that point at those keys, and per-store waitlist queues. register binds each regular-expression
 * route to a handler, which reads its capture groups as r.arg(0) and reports failures by throwing
 * ApiError with an HTTP status and either a numeric code or a body map. Stores, baskets, orders
 * and menu products come from OrderingApi, so setOrdering must run before any route that reaches
 * them is served. Each sign-in adds a fresh token without dropping older ones, so one account can
 * hold several valid tokens at once.
 */
package stubserver;

import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.blank;
import static stubserver.StubServer.bool;
import static stubserver.StubServer.list;
import static stubserver.StubServer.lng;
import static stubserver.StubServer.map;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The brand API: accounts and tokens (users/*, orders/{id}/createuser), waitlist, store events,
 * the daypart promo and cross-sell.
 */
final class BrandApi {

    /**
     * The seed map: accounts are copied out of it once at construction, while promos are read from
     * it again on every daypart request.
     */
    private final Map<String, Object> seed;
    /**
     * Not final because it is set after construction by setOrdering; until then, any handler that
     * calls ordering fails with a NullPointerException.
     */
    private OrderingApi ordering;

    /** Accounts by lower-case e-mail address. */
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** Account e-mail by auth token. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** Waitlist parties by store number, in the order they joined. */
    private final Map<String, List<Map<String, Object>>> waitlists = new LinkedHashMap<>();
    /** E-mail addresses that asked for a password reset. */
    final List<String> passwordResets = new ArrayList<>();
    /**
     * One counter shared by all stores, starting at 1; it also sets the confirmation suffix (1000
     * + id).
     */
    private long nextWaitlistId = 1;

    /**
     * Each seeded account and its drabelio map are copied, so later puts go into the copies and
     * not into the seed. Keys are lower-cased, so two seeded accounts whose addresses differ only
     * in case leave just the later one.
     */
    BrandApi(Map<String, Object> seed) {
        this.seed = seed;
        for (Object o : list(seed.get("accounts"))) {
            Map<String, Object> a = new LinkedHashMap<>(map(o));
            a.put("drabelio", new LinkedHashMap<>(map(a.get("drabelio"))));
            accounts.put(str(a, "emailaddress").toLowerCase(), a);
        }
    }

    void setOrdering(OrderingApi ordering) {
        this.ordering = ordering;
    }

    void register(StubServer s) {
        s.route("POST", "users/authenticate", true, this::authenticate);
        s.route("POST", "users/create", true, this::create);
        s.route("POST", "users/getorcreate", true, this::getOrCreate);
        s.route("POST", "users/forgotpassword", true, this::forgotPassword);
        s.route("POST", "orders/([^/]+)/createuser", true, this::createUserForOrder);
        s.route("GET", "users/([^/]+)", true, r -> userJson(account(r.arg(0)), r.arg(0)));
        s.route("PUT", "users/([^/]+)", true, this::updateUser);
        s.route("DELETE", "users/([^/]+)", true, this::signOut);
        s.route("POST", "users/([^/]+)/password", true, this::changePassword);
        s.route("GET", "users/([^/]+)/contactdetails", true,
                r -> obj("contactdetails", str(account(r.arg(0)), "contactnumber")));
        s.route("PUT", "users/([^/]+)/contactdetails", true, this::updateContactDetails);

        // The optional leading (?:[^/]+/)? lets these paths carry one extra prefix segment without
        // capturing it, so r.arg(0) is still the store number.
        s.route("GET", "(?:[^/]+/)?waitlist/([^/]+)/test", false, this::waitlistTest);
        s.route("GET", "(?:[^/]+/)?waitlist/([^/]+)/settings", false, this::waitlistSettings);
        s.route("GET", "(?:[^/]+/)?waitlist/([^/]+)/quote", false, r -> quotes(waitlistStore(r.arg(0))));
        s.route("POST", "(?:[^/]+/)?waitlist/([^/]+)/submit", false, this::waitlistSubmit);
        s.route("GET", "(?:[^/]+/)?events/([^/]+)", false, this::events);
        s.route("GET", "samplebrand/content/primary/daypart-promo", false, this::daypartPromo);
        s.route("POST", "process-basket", false, this::crossSell);
    }

    // ---- accounts and tokens ----

    /** The account of an auth token; an unknown token fails with number 101. */
    Map<String, Object> account(String token) {
        // A null token fails like an unknown one. accounts.get finds the account because every
        // token maps to a current key; updateUser keeps this true by rewriting tokens when an
        // address changes.
        String email = token == null ? null : tokens.get(token);
        if (email == null) {
            throw new ApiError(401, 101, "Invalid auth token");
        }
        return accounts.get(email);
    }

    /** The account of a token, or null for a guest (null or empty token). */
    Map<String, Object> accountOrGuest(String token) {
        // Only a null or empty token means guest; a non-empty token that is unknown still throws
        // 101 and does not fall back to guest.
        return blank(token) ? null : account(token);
    }

    private String newToken(Map<String, Object> account) {
        // A random UUID with its dashes removed, giving 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(account, "emailaddress").toLowerCase());
        return token;
    }

    /**
     * The account's own drabelio map is put into the reply as it is, not copied.
     */
    private Map<String, Object> userJson(Map<String, Object> a, String token) {
        return obj("authtoken", token, "firstname", str(a, "firstname"), "lastname", str(a, "lastname"),
                "emailaddress", str(a, "emailaddress"), "contactnumber", str(a, "contactnumber"),
                "reference", str(a, "reference"), "basketid", str(a, "basketid"), "drabelio", a.get("drabelio"));
    }

    private Map<String, Object> newAccount(String first, String last, String email, String password, String phone) {
        if (blank(email) || !email.contains("@")) {
            throw new ApiError(400, 201, "A valid e-mail address is required");
        }
        if (accounts.containsKey(email.toLowerCase())) {
            throw new ApiError(409, 202, "An account with this e-mail address already exists");
        }
        Map<String, Object> a = obj("firstname", first, "lastname", last, "emailaddress", email,
                "password", password, "contactnumber", phone == null ? "" : phone,
                "reference", "U" + (accounts.size() + 1), "drabelio", new LinkedHashMap<String, Object>());
        accounts.put(email.toLowerCase(), a);
        return a;
    }

    /** Moves a guest basket to the account that just signed in. */
    private void adoptBasket(Map<String, Object> a, String basketId, String token) {
        // A blank basket id is skipped. Otherwise the ordering side adopts the basket under the
        // new token, and the account remembers it as basketid.
        if (!blank(basketId)) {
            ordering.adoptBasket(basketId, token);
            a.put("basketid", basketId);
        }
    }

    private Object authenticate(Req r) {
        Map<String, Object> body = r.json();
        // String.valueOf turns a missing login into the text "null", so the lookup misses and the
        // request gets 203 instead of a NullPointerException. Accounts with no password, such as
        // those made by social sign-in, can never pass this check.
        Map<String, Object> a = accounts.get(String.valueOf(str(body, "login")).toLowerCase());
        if (a == null || a.get("password") == null || !a.get("password").equals(str(body, "password"))) {
            throw new ApiError(401, 203, "The e-mail address or password is incorrect");
        }
        String token = newToken(a);
        adoptBasket(a, str(body, "basketid"), token);
        return obj("token", token, "user", userJson(a, token));
    }

    private Object create(Req r) {
        Map<String, Object> body = r.json();
        // Names and password are checked before newAccount checks the e-mail, so a request lacking
        // both a name and a valid address gets 204, not 201.
        if (blank(str(body, "firstname")) || blank(str(body, "lastname")) || blank(str(body, "password"))) {
            throw new ApiError(400, 204, "First name, last name and password are required");
        }
        Map<String, Object> a = newAccount(str(body, "firstname"), str(body, "lastname"),
                str(body, "emailaddress"), str(body, "password"), str(body, "contactnumber"));
        // Replaces the empty drabelio map made by newAccount with a copy of the one in the request
        // body.
        a.put("drabelio", new LinkedHashMap<>(map(body.get("drabelio"))));
        String token = newToken(a);
        adoptBasket(a, str(body, "basketid"), token);
        return userJson(a, token);
    }

    /** Social sign-in: the provider's token names the account; a new one is made on first use. */
    private Object getOrCreate(Req r) {
        Map<String, Object> body = r.json();
        String provider = str(body, "provider");
        String providerToken = str(body, "providertoken");
        if (blank(provider) || blank(providerToken)) {
            throw new ApiError(400, 205, "Provider and provider token are required");
        }
        // The link joins provider and token, for example "google:abc" for provider "google" and
        // token "abc". If several accounts hold the link, the loop keeps the last one.
        String link = provider + ":" + providerToken;
        Map<String, Object> a = null;
        for (Map<String, Object> each : accounts.values()) {
            if (list(each.get("providers")).contains(link)) {
                a = each;
            }
        }
        // Falling back to the e-mail address attaches the social link to an existing password
        // account that has the same address.
        if (a == null && !blank(str(body, "emailaddress"))) {
            a = accounts.get(str(body, "emailaddress").toLowerCase());
        }
        if (a == null) {
            // Accounts made here have a null password, so authenticate and changePassword always
            // reject them.
            a = newAccount(str(body, "firstname"), str(body, "lastname"), str(body, "emailaddress"),
                    null, str(body, "contactnumber"));
        }
        // Copies the list into a mutable one and adds the link only if it is absent, so repeated
        // sign-ins do not duplicate it.
        List<Object> providers = new ArrayList<>(list(a.get("providers")));
        if (!providers.contains(link)) {
            providers.add(link);
        }
        a.put("providers", providers);
        String token = newToken(a);
        adoptBasket(a, str(body, "basketid"), token);
        return userJson(a, token);
    }

    private Object forgotPassword(Req r) {
        String email = str(r.json(), "emailaddress");
        if (blank(email)) {
            throw new ApiError(400, 201, "A valid e-mail address is required");
        }
        // An unknown address gets the same empty reply as a known one; only known addresses are
        // recorded in passwordResets.
        if (accounts.containsKey(email.toLowerCase())) {
            passwordResets.add(email.toLowerCase());
        }
        return null;
    }

    /** Turns a guest order into an account, using the order's name, e-mail and phone. */
    private Object createUserForOrder(Req r) {
        Map<String, Object> order = ordering.order(r.arg(0));
        Map<String, Object> guest = map(order.get("guest"));
        // An order that has an owner, or has no guest details, is refused. Setting owner below
        // makes a second call for the same order fail here with 206.
        if (order.get("owner") != null || guest.isEmpty()) {
            throw new ApiError(400, 206, "This order already belongs to an account");
        }
        Map<String, Object> body = r.json();
        if (blank(str(body, "password"))) {
            throw new ApiError(400, 204, "A password is required");
        }
        // newAccount can still throw 201 or 202 for the guest's e-mail. Because this comes before
        // order.put, such a failure leaves the order without an owner.
        Map<String, Object> a = newAccount(str(guest, "firstname"), str(guest, "lastname"),
                str(guest, "emailaddress"), str(body, "password"), str(guest, "contactnumber"));
        Map<String, Object> extra = new LinkedHashMap<>(map(body.get("drabelio")));
        // optin is applied after the body's drabelio is copied, so when present it overrides any
        // emailOptIn given there.
        if (body.get("optin") != null) {
            extra.put("emailOptIn", bool(body, "optin"));
        }
        a.put("drabelio", extra);
        order.put("owner", str(a, "emailaddress").toLowerCase());
        return userJson(a, newToken(a));
    }

    private Object updateUser(Req r) {
        Map<String, Object> a = account(r.arg(0));
        Map<String, Object> body = r.json();
        String email = str(body, "emailaddress");
        // The comparison ignores case, so a change of case alone skips the rename and the stored
        // address keeps its old case. On a real change, the old key is removed and the new one
        // added, and every token of the old key is re-pointed so account() keeps resolving.
        if (!blank(email) && !email.equalsIgnoreCase(str(a, "emailaddress"))) {
            if (accounts.containsKey(email.toLowerCase())) {
                throw new ApiError(409, 202, "An account with this e-mail address already exists");
            }
            String old = str(a, "emailaddress").toLowerCase();
            accounts.remove(old);
            a.put("emailaddress", email);
            accounts.put(email.toLowerCase(), a);
            tokens.replaceAll((t, e) -> e.equals(old) ? email.toLowerCase() : e);
        }
        // Absent or null fields keep their old values.
        for (String key : new String[]{"firstname", "lastname", "contactnumber"}) {
            if (body.get(key) != null) {
                a.put(key, body.get(key));
            }
        }
        // drabelio is merged key by key into a copy rather than replaced, so keys missing from the
        // request survive.
        if (body.get("drabelio") != null) {
            Map<String, Object> extra = new LinkedHashMap<>(map(a.get("drabelio")));
            extra.putAll(map(body.get("drabelio")));
            a.put("drabelio", extra);
        }
        return userJson(a, r.arg(0));
    }

    private Object signOut(Req r) {
        Map<String, Object> a = account(r.arg(0));
        // Only this token is removed; other tokens of the same account stay valid. The reply
        // echoes the user with a null authtoken.
        tokens.remove(r.arg(0));
        return userJson(a, null);
    }

    private Object changePassword(Req r) {
        Map<String, Object> a = account(r.arg(0));
        Map<String, Object> body = r.json();
        // An account without a password, such as a social one, always fails here with 207.
        if (a.get("password") == null || !a.get("password").equals(str(body, "currentpassword"))) {
            throw new ApiError(400, 207, "The current password is incorrect");
        }
        if (blank(str(body, "newpassword"))) {
            throw new ApiError(400, 204, "A new password is required");
        }
        a.put("password", str(body, "newpassword"));
        return null;
    }

    private Object updateContactDetails(Req r) {
        Map<String, Object> a = account(r.arg(0));
        // Stores the value as sent, which is null when the field is missing.
        a.put("contactnumber", str(r.json(), "contactdetails"));
        return obj("contactdetails", str(a, "contactnumber"));
    }

    // ---- waitlist and events ----

    private Map<String, Object> waitlistStore(String storeNumber) {
        Map<String, Object> store = ordering.storeByNumber(storeNumber);
        Map<String, Object> settings = map(store.get("waitlist"));
        // A store with no waitlist settings gets 404, with a body map in place of a numeric code.
        if (settings.isEmpty()) {
            throw new ApiError(404, obj("backendError", "no_waitlist", "message", "This store has no waitlist"));
        }
        return store;
    }

    private Object waitlistTest(Req r) {
        // Reads the settings directly instead of through waitlistStore, so a store without a
        // waitlist is not refused with 404 here.
        Map<String, Object> store = ordering.storeByNumber(r.arg(0));
        return obj("onlineStatus", bool(map(store.get("waitlist")), "online"));
    }

    private Object waitlistSettings(Req r) {
        Map<String, Object> w = map(waitlistStore(r.arg(0)).get("waitlist"));
        return obj("MaxAdvanceTime", lng(w, "maxadvancetime"), "MaxPartySize", lng(w, "maxpartysize"),
                "MinPartySize", lng(w, "minpartysize"), "SpecialSeatingTypes", w.get("seating"));
    }

    /** Quoted minutes for one party size: the base wait plus a step for each party already waiting. */
    private long minQuote(Map<String, Object> store, long partySize) {
        Map<String, Object> w = map(store.get("waitlist"));
        // Queues are keyed by the store's extref, not by the number in the path. Example:
        // baseminutes 15, minutesperparty 5, two parties waiting, party of 6 with smallparty 4 and
        // largepartyextra 10 gives 15 + 10 + 10 = 35.
        long waiting = waitlists.getOrDefault(str(store, "extref"), new ArrayList<>()).size();
        long big = partySize > lng(w, "smallparty") ? lng(w, "largepartyextra") : 0;
        return lng(w, "baseminutes") + lng(w, "minutesperparty") * waiting + big;
    }

    private List<Object> quotes(Map<String, Object> store) {
        Map<String, Object> w = map(store.get("waitlist"));
        long small = lng(w, "smallparty");
        long spread = lng(w, "quotespread");
        List<Object> out = new ArrayList<>();
        // Two bands: from minpartysize up to smallparty, and from smallparty + 1 with no upper
        // limit (-1). Each band is quoted at its smallest size. With spread 10 and a lower quote
        // of 20, the band shows 20 to 30.
        long a = minQuote(store, lng(w, "minpartysize"));
        out.add(obj("MinPartySize", lng(w, "minpartysize"), "MaxPartySize", small, "MinQuote", a, "MaxQuote", a + spread));
        long b = minQuote(store, small + 1);
        out.add(obj("MinPartySize", small + 1, "MaxPartySize", -1L, "MinQuote", b, "MaxQuote", b + spread));
        return out;
    }

    private Object waitlistSubmit(Req r) {
        Map<String, Object> store = waitlistStore(r.arg(0));
        Map<String, Object> w = map(store.get("waitlist"));
        Map<String, Object> body = r.json();
        // The checks run in a fixed order: open, party size, guest details, then the quote.
        if (!bool(w, "online")) {
            throw new ApiError(400, obj("backendError", "offline", "message", "The waitlist is closed right now"));
        }
        long party = lng(body, "PartySize");
        if (party < lng(w, "minpartysize") || party > lng(w, "maxpartysize")) {
            throw new ApiError(400, obj("backendError", "party_size", "message",
                    "Party size must be " + lng(w, "minpartysize") + " to " + lng(w, "maxpartysize")));
        }
        String area = str(body, "PrimaryPhoneAreaCode");
        String number = str(body, "PrimaryPhoneNumber");
        if (blank(str(body, "FirstName")) || blank(str(body, "LastName"))
                || area == null || !area.matches("\\d{3}") || number == null || !number.matches("\\d{7}")) {
            throw new ApiError(400, obj("backendError", "guest", "message", "Name and a 10-digit phone number are required"));
        }
        long quote = minQuote(store, party);
        // The client must send back the current quote exactly. If another party has joined since
        // the quote was given, the quote has grown by minutesperparty, and the error carries the
        // fresh quote.
        if (lng(body, "WaitMinutes") != quote) {
            throw new ApiError(400, obj("WaitQuote", obj("MaxQuote", quote + lng(w, "quotespread"), "MinQuote", quote,
                    "Override", 0L, "SiteOverride", 0L), "error_code", "wait_minutes_outdated", "onlineStatus", true));
        }
        // The id is taken only after every check has passed, so refused requests leave no gaps.
        // For extref "S12" and id 3, the confirmation is "S12-1003".
        long id = nextWaitlistId++;
        String notes = str(body, "ReservationNotes");
        Map<String, Object> entry = obj("Id", id,
                "ConfirmationNumber", str(store, "extref") + "-" + (1000 + id),
                "GuestName", str(body, "FirstName") + " " + str(body, "LastName"),
                "GuestPhoneNumber", area + number, "Notes", notes == null ? "" : notes,
                "PartySize", party, "QuotedWaitMinutes", quote,
                "EmailAddress", str(body, "EmailAddress"), "Attributes", body.get("Attributes"));
        // Appending the entry lengthens later quotes at this store by minutesperparty.
        waitlists.computeIfAbsent(str(store, "extref"), k -> new ArrayList<>()).add(entry);
        return entry;
    }

    /** The store's events that have not ended by now. */
    private Object events(Req r) {
        Map<String, Object> store = ordering.storeByNumber(r.arg(0));
        List<Object> results = new ArrayList<>();
        for (Object o : list(store.get("events"))) {
            Map<String, Object> e = map(o);
            // Compares with the server's local time. An offset in endDate is dropped, not
            // converted, so "20:00-05:00" counts as 20:00 local.
            if (ends(str(e, "endDate")).isAfter(LocalDateTime.now())) {
                Map<String, Object> out = new LinkedHashMap<>(e);
                out.put("storeCode", str(store, "extref"));
                results.add(out);
            }
        }
        return obj("results", results, "success", true);
    }

    /**
     * Tries the offset form first, for example "2030-01-01T20:00:00-05:00", then the plain local
     * form. Text that fits neither throws DateTimeParseException from the second parse.
     */
    private static LocalDateTime ends(String iso) {
        try {
            return OffsetDateTime.parse(iso).toLocalDateTime();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(iso);
        }
    }

    // ---- daypart promo and cross-sell ----

    /** The seed's promo when the asked time falls in its hours; otherwise no content. */
    private Object daypartPromo(Req r) {
        if (blank(r.query.get("clientid")) || blank(r.query.get("datetime"))) {
            throw new ApiError(400, 208, "clientid and datetime are required");
        }
        // datetime must be an ISO local date-time without an offset, and only its hour counts.
        // Hours are half-open: starthour 11 and endhour 14 cover 11:00 to 13:59. Every promo that
        // matches is returned.
        int hour = LocalDateTime.parse(r.query.get("datetime")).getHour();
        List<Object> content = new ArrayList<>();
        for (Object o : list(seed.get("promos"))) {
            Map<String, Object> p = map(o);
            if (hour >= lng(p, "starthour") && hour < lng(p, "endhour")) {
                content.add(obj("title1", p.get("title1"), "subtitle1", p.get("subtitle1"),
                        "subtitle2", p.get("subtitle2"), "body", p.get("body"), "image1Uri", p.get("image1Uri")));
            }
        }
        return obj("content", content);
    }

    /**
     * Suggests the menu's cross-sell products that the posted basket does not hold yet. The basket
     * is read from its "id", else from its "products".
     */
    private Object crossSell(Req r) {
        if (blank(r.query.get("clientid"))) {
            throw new ApiError(400, 208, "clientid is required");
        }
        Map<String, Object> body = r.json();
        Set<Long> inBasket = new HashSet<>();
        // A basket found by id wins. A blank id, or one that basketOrNull cannot find, falls back
        // to the products posted in the body.
        Map<String, Object> basket = blank(str(body, "id")) ? null : ordering.basketOrNull(str(body, "id"));
        List<Object> products = basket != null ? list(basket.get("products")) : list(body.get("products"));
        for (Object o : products) {
            Map<String, Object> p = map(o);
            // Accepts either productId or productid as the key.
            inBasket.add(p.containsKey("productId") ? lng(p, "productId") : lng(p, "productid"));
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : ordering.menuProducts()) {
            // A product's menu id is matched against the basket's product ids, while the
            // suggestion itself carries the chainproductid.
            if (bool(p, "crosssell") && !inBasket.contains(lng(p, "id"))) {
                items.add(obj("type", "product", "chainproductid", lng(p, "chainproductid")));
            }
        }
        return obj("upsellitems", items);
    }
}
