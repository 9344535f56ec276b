/*
 * The API paths of retrofitoperation/AppInterface, each computed from the data file and the
 * caller's state. Every reply is {"metadata": {"status", "message": "success"|"failed"}, "response": ...}
 * with the keys of the app's retrofitPojos; lists come in pages of 10 (page numbers from 0).
 * Also the plain analytics beats (recorded) and the /media/ images the answers point at.
 */
package com.lorravex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.lorravex.backend.State.User;

class Api {

    static final int PAGE = 10;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            LOG = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a"), IN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            SHOWN = DateTimeFormatter.ofPattern("MMM dd, yyyy");
    /** The article page's own script, which the app calls as javascript:nightMode(true|false). */
    private static final String NIGHT_MODE = "<script>function nightMode(on){var s=document.body.style;"
            + "s.backgroundColor=on?'#000000':'#FFFFFF';s.color=on?'#FFFFFF':'#212121';}</script>";

    private final State st;
    private final JsonObject d;
    private final Map<String, JsonObject> articles, authors, tags, categories, bundles;
    /** Articles newest first. */
    private final List<JsonObject> latest;

    /** An onboarding list: page key, data list, the GET and POST paths and the POSTed ids' key. */
    private record Pref(String key, String list, String get, String post, String field) {
    }

    private static final List<Pref> PREFS = List.of(
            new Pref("language", "languages", "/api/get/languages", "/api/post/language", "language_ids"),
            new Pref("gender", "genders", "/api/get/genders", "/api/post/genders", "gender_id"),
            new Pref("age_group", "age_groups", "/api/get/age_groups", "/api/post/age_groups", "age_group_id"),
            new Pref("user_position", "professions", "/api/get/profession", "/api/post/profession", "profession_id"),
            new Pref("top_authors", "authors", "/api/get/top_authors", "/api/post/authors", "author_ids"),
            new Pref("top_celebrities", "celebrities", "/api/get/celebrity", "/api/post/celebrity", "celebrity_ids"),
            new Pref("category", "categories", "/api/get/categories", "/api/post/categories", "category_ids"),
            new Pref("article_variety", "article_varieties", "/api/article_variety", "/api/post/article_variety", "article_variety_ids"));

    Api(BackendServer s) {
        st = s.state;
        d = s.data;
        articles = index("articles");
        authors = index("authors");
        tags = index("tags");
        categories = index("categories");
        bundles = index("bundles");
        latest = new ArrayList<>(articles.values());
        latest.sort(Comparator.comparing((JsonObject a) -> str(a, "published")).reversed());
        d.getAsJsonObject("popular_searches").entrySet().forEach(e -> st.searchCounts.put(e.getKey(), e.getValue().getAsInt()));

        // device registration and sign-in
        s.on("POST", "/api/device", r -> {
            String device = r.s("device_id").isEmpty() ? r.header("device_id") : r.s("device_id");
            User u = st.users.get(st.deviceUsers.get(device));
            if (u == null) {
                u = st.newUser(now());
                st.deviceUsers.put(device, u.id);
            }
            return ok(obj("user_id", u.id, "token", u.token, "wallet", String.valueOf(u.wallet),
                    "status", u.registered ? "2" : "1", "vikatan_user", u.registered ? "1" : "0"));
        });
        s.on("POST", "/api/check_mobile", r -> st.userByMobile(r.s("mobile")) != null
                ? ok(obj("status", "1", "msg", "This mobile number is already registered"))
                : ok(obj("status", "0", "msg", "This mobile number is not registered")));
        s.on("POST", "/api/check_register_otp", r -> {
            User taken = st.userByMobile(r.s("mobile")), u = user(r);
            if (taken != null && taken != u) return fail(obj("msg", "This mobile number is already registered"));
            u.registered = true;
            u.name = r.s("name");
            u.mobile = r.s("mobile");
            return ok(profile(u, r, "Registered successfully"));
        });
        s.on("POST", "/api/check_login_otp", r -> {
            User u = st.userByMobile(r.s("mobile"));
            if (u == null) return fail(obj("msg", "This mobile number is not registered"));
            st.deviceUsers.put(r.header("device_id"), u.id);
            return ok(obj("msg", "Logged in successfully", "user_id", u.id));
        });
        s.on("POST", "/api/profile", r -> ok(profile(user(r), r, "")));

        // onboarding preferences
        for (Pref p : PREFS) {
            s.on("POST", p.get(), r -> {
                User u = user(r);
                Collection<String> chosen = p.key().equals("top_authors") ? u.follows : u.prefs.getOrDefault(p.key(), List.of());
                JsonArray out = new JsonArray();
                for (JsonElement e : d.getAsJsonArray(p.list())) {
                    JsonObject o = e.getAsJsonObject();
                    String id = str(o, "id");
                    JsonObject item = obj("id", id, "name", o.has("name") ? str(o, "name") : str(o, "en_name"),
                            "active", chosen.contains(id) ? "1" : "0", "status", o.has("status") ? str(o, "status") : "1");
                    String icon = o.has("icon") ? str(o, "icon") : o.has("photo") ? str(o, "photo") : str(o, "image");
                    if (!icon.isEmpty()) item.addProperty("image", media(r, icon));
                    out.add(item);
                }
                return ok(out);
            });
            s.on("POST", p.post(), r -> {
                User u = user(r);
                List<String> ids = ids(r.s(p.field()));
                u.prefs.put(p.key(), ids);
                if (p.key().equals("top_authors")) {
                    u.follows.clear();
                    u.follows.addAll(ids);
                }
                return ok(obj("msg", "Your choices are saved", "page", pages(u)));
            });
        }

        // feeds
        s.on("GET", "/api/foryou", r -> {
            User u = user(r);
            JsonArray out = new JsonArray();
            for (String c : u.prefs.getOrDefault("category", List.of())) {
                List<JsonObject> in = inCategory(c);
                if (categories.containsKey(c) && !in.isEmpty())
                    out.add(obj("category_name", str(categories.get(c), "name"), "result", cards(in.subList(0, Math.min(4, in.size())), u, r, c)));
            }
            return ok(out);
        });
        s.on("POST", "/api/foryou_category/{id}", r -> {
            String c = r.s("category_id");
            JsonObject cat = categories.get(c);
            return ok(arr(obj("category_name", cat == null ? "" : str(cat, "name"), "result", cards(page(inCategory(c), r.i("id")), user(r), r, c))));
        });
        s.on("GET", "/api/articles/{id}", r -> {
            User u = user(r);
            List<Object> out = new ArrayList<>();
            cards(page(latest, r.i("id")), u, r, null).forEach(out::add);
            // the Latest list shows its row 3 as the survey card
            if (r.i("id") == 0) out.add(Math.min(3, out.size()), obj("_id", "", "survey", survey(u, "card")));
            return ok(out);
        });
        s.on("GET", "/api/article_amudham/{id}/{page}", r -> {
            User u = user(r);
            JsonObject a = articles.get(r.s("id"));
            if (a == null || !readable(a, u)) return fail(new JsonArray());
            JsonObject read = card(a, u, r, null);
            String text = str(a, "content").replaceAll("<[^>]*>", " ").trim();
            read.addProperty("content", str(a, "content") + NIGHT_MODE);
            read.add("survey", survey(u, "card"));
            read.addProperty("word_count", String.valueOf(text.split("\\s+").length));
            read.addProperty("ci_time", String.valueOf(num(a, "duration") * 60));
            JsonArray relatedTags = new JsonArray();
            for (String t : list(a, "tags")) relatedTags.add(obj("id", t, "name", str(tags.get(t), "name")));
            return ok(arr(obj("read_article", read, "related_articles", cards(page(related(a), r.i("page")), u, r, null),
                    "related_tags", relatedTags)));
        });
        s.on("GET", "/api/subtags/{id}/{page}", r -> tagged(r, List.of(r.s("id")), r.i("page")));
        s.on("POST", "/api/relatedtags/{id}", r -> tagged(r, ids(r.s("tag_ids")), r.i("id")));
        s.on("GET", "/api/discovery_tag", r -> {
            List<JsonObject> all = new ArrayList<>(tags.values());
            all.sort(Comparator.comparingInt((JsonObject t) -> -withTags(List.of(str(t, "id"))).size()));
            JsonArray out = new JsonArray();
            for (JsonObject t : all) out.add(obj("id", str(t, "id"), "name", str(t, "name")));
            return ok(out);
        });
        s.on("GET", "/api/deeplink/{id}/{source}", r -> {
            JsonObject a = articles.get(r.s("id"));
            return a == null ? fail(obj("count", "0", "result", new JsonArray()))
                    : ok(obj("count", "1", "result", arr(card(a, user(r), r, null))));
        });

        // bookmarks, purchases, bundles
        s.on("POST", "/api/bookmark", r -> {
            User u = user(r);
            String id = r.s("article_id");
            if (!articles.containsKey(id)) return fail(obj("status", "0", "response_message", "Article not found"));
            boolean on = !u.bookmarks.remove(id);
            if (on) u.bookmarks.add(id);
            return ok(obj("status", on ? "1" : "0", "response_message", on ? "Added to bookmarks" : "Removed from bookmarks"));
        });
        s.on("POST", "/api/bookmarklist/{id}", r -> libraryList(r, user(r).bookmarks, r.i("id")));
        s.on("POST", "/api/bookmarklist_all", r -> libraryList(r, user(r).bookmarks, -1));
        s.on("POST", "/api/myarticle/{id}", r -> libraryList(r, user(r).owned.keySet(), r.i("id")));
        s.on("POST", "/api/myarticle_all", r -> libraryList(r, user(r).owned.keySet(), -1));
        s.on("POST", "/api/subscribe", r -> {
            User u = user(r);
            String id = r.s("article_id");
            if (r.s("type").equals("bundle")) {
                JsonObject b = bundles.get(id);
                if (b == null) return fail(obj("status", "0", "msg", "Bundle not found"));
                if (u.ownedBundles.contains(id)) return ok(obj("status", "1", "msg", "Already subscribed", "wallet", String.valueOf(u.wallet)));
                if (!debit(u, num(b, "price"), "", str(b, "title")))
                    return fail(obj("status", "0", "msg", "Insufficient wallet balance", "wallet", String.valueOf(u.wallet)));
                u.ownedBundles.add(id);
                for (String a : list(b, "articles")) u.owned.putIfAbsent(a, "bundle:" + id);
                return ok(obj("status", "1", "msg", "Bundle subscribed successfully", "wallet", String.valueOf(u.wallet)));
            }
            JsonObject a = articles.get(id);
            if (a == null) return fail(obj("status", "0", "msg", "Article not found"));
            if (u.owned.containsKey(id)) return ok(obj("status", "1", "msg", "Already subscribed", "wallet", String.valueOf(u.wallet)));
            if (!debit(u, num(a, "price"), str(a, "title"), ""))
                return fail(obj("status", "0", "msg", "Insufficient wallet balance", "wallet", String.valueOf(u.wallet)));
            u.owned.put(id, "article");
            return ok(obj("status", "1", "msg", "Subscribed successfully", "wallet", String.valueOf(u.wallet)));
        });
        s.on("GET", "/api/bundle_articles/{id}", r -> {
            User u = user(r);
            JsonArray out = new JsonArray();
            for (JsonObject b : page(new ArrayList<>(bundles.values()), r.i("id")))
                out.add(obj("_id", str(b, "id"), "title", str(b, "title"), "subscribe", u.ownedBundles.contains(str(b, "id")) ? "1" : "0",
                        "bundle_articles", String.valueOf(list(b, "articles").size()),
                        "media", arr(obj("file", media(r, str(b, "image")), "article_id", str(b, "id")))));
            return ok(out);
        });
        s.on("GET", "/api/bundle_article_card/{id}", r -> {
            User u = user(r);
            JsonObject b = bundles.get(r.s("id"));
            if (b == null) return fail(new JsonArray());
            JsonArray items = new JsonArray();
            for (String id : list(b, "articles")) {
                JsonObject a = articles.get(id);
                items.add(obj("_id", id, "title", str(a, "title"), "amount", str(a, "price"), "subscribe", u.owned.containsKey(id) ? "1" : "0",
                        "magazine_url", magazineUrl(a, r), "media", arr(obj("file", media(r, str(a, "image")), "article_id", id))));
            }
            return ok(arr(obj("_id", str(b, "id"), "title", str(b, "title"), "amount", str(b, "price"), "article_count", String.valueOf(items.size()),
                    "bundle_url", media(r, str(b, "image")), "bundle_caption", str(b, "caption"), "published_date", str(b, "published"),
                    "strike_amount", str(b, "strike_price"), "subscribe", u.ownedBundles.contains(str(b, "id")) ? "1" : "0", "articles", items)));
        });

        // search
        s.on("GET", "/api/search", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : page(search(r.s("query")), 0))
                out.add(obj("_id", str(a, "id"), "title", str(a, "title"), "category", categoriesOf(a, null)));
            return ok(obj("result", out));
        });
        s.on("POST", "/api/search_articles/{id}", r -> {
            String term = r.s("save_search").trim().toLowerCase();
            if (r.i("id") == 0 && !term.isEmpty()) st.searchCounts.merge(term, 1, Integer::sum);
            List<JsonObject> found = search(r.s("query"));
            return ok(obj("count", String.valueOf(found.size()), "result", cards(page(found, r.i("id")), user(r), r, null)));
        });
        s.on("GET", "/api/popularsearch", r -> {
            JsonArray out = new JsonArray();
            st.searchCounts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                    .limit(PAGE).forEach(e -> out.add(obj("search_term", e.getKey(), "count", e.getValue())));
            return ok(obj("result", out));
        });

        // authors and shares
        s.on("GET", "/api/authorfollowing_all/{user_id}/{id}", r -> ok(authorList(page(new ArrayList<>(authors.values()), r.i("id")), user(r), r)));
        s.on("GET", "/api/authorfollowing_populor/{id}", r -> {
            User u = st.users.containsKey(r.s("id")) ? st.users.get(r.s("id")) : user(r);
            List<JsonObject> all = new ArrayList<>(authors.values());
            all.sort(Comparator.comparingInt((JsonObject a) -> -followers(a)));
            return ok(authorList(page(all, 0), u, r));
        });
        s.on("GET", "/api/authorfollowing/{user_id}/{id}", r -> {
            User u = user(r);
            return ok(authorList(page(u.follows.stream().map(authors::get).filter(a -> a != null).collect(Collectors.toList()), r.i("id")), u, r));
        });
        s.on("POST", "/api/authorfollow", r -> {
            User u = user(r);
            JsonObject a = authors.get(r.s("author_id"));
            if (a == null) return fail(obj("status", "0"));
            boolean on = !u.follows.remove(str(a, "id"));
            if (on) u.follows.add(str(a, "id"));
            JsonObject out = ok(obj("status", on ? "1" : "0", "follow_count", followers(a)));
            out.addProperty("status", on ? "1" : "0");
            return out;
        });
        s.on("POST", "/api/author/profile/{author_id}/{position}", r -> {
            User u = user(r);
            JsonObject a = authors.get(r.s("author_id"));
            if (a == null) return fail(new JsonArray());
            List<JsonObject> written = writtenBy(str(a, "id"));
            JsonArray items = new JsonArray();
            for (JsonObject x : page(written, r.i("position")))
                items.add(obj("_id", str(x, "id"), "title", str(x, "title"), "amount", str(x, "price"), "magazine_url", magazineUrl(x, r),
                        "subscribe", u.owned.containsKey(str(x, "id")) ? 1 : 0, "media", arr(obj("file", media(r, str(x, "image"))))));
            return ok(arr(obj("bio_data", str(a, "bio"), "article_count", written.size(), "followers", followers(a),
                    "author_url", media(r, str(a, "photo")), "follow", u.follows.contains(str(a, "id")) ? 1 : 0, "categories", categoriesOf(a, null), "article", items)));
        });
        s.on("POST", "/api/share", r -> {
            String id = r.s("article_id");
            if (!articles.containsKey(id)) return fail(obj("status", "0"));
            return ok(obj("status", "1", "share_count", st.articleShares.merge(id, 1, Integer::sum)));
        });
        s.on("POST", "/api/share_author", r -> {
            String id = r.s("author_id");
            if (!authors.containsKey(id)) return fail(obj("status", "0"));
            return ok(obj("status", "1", "share_count", st.authorShares.merge(id, 1, Integer::sum)));
        });

        // notifications
        s.on("POST", "/api/notification_list", r -> {
            User u = user(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (String id : list(n, "articles"))
                    items.add(obj("id", id, "title", str(articles.get(id), "title"), "amount", str(articles.get(id), "price"),
                            "subscribe", u.owned.containsKey(id) ? "1" : "0"));
                out.add(obj("_id", str(n, "id"), "title", str(n, "title"), "message", str(n, "message"), "created_on", str(n, "date"),
                        "created_time", str(n, "time"), "read", u.readNotifications.contains(str(n, "id")) ? "1" : "0", "articles", items));
            }
            return ok(out);
        });
        s.on("POST", "/api/notification_read", r -> {
            user(r).readNotifications.add(r.s("notification_id"));
            return ok(obj("status", "1"));
        });
        s.on("POST", "/api/notifychange", r -> {
            User u = user(r);
            u.notify = r.i("notify_status") == 1;
            return ok(obj("status", u.notify ? "1" : "0"));
        });

        // ratings, replacements, surveys
        s.on("POST", "/api/rating", r -> {
            if (!articles.containsKey(r.s("article_id"))) return fail(obj("status", "0", "msg", "Article not found"));
            user(r).ratings.put(r.s("article_id"), r.s("rating"));
            return ok(obj("status", "1", "msg", "Thanks for rating"));
        });
        s.on("POST", "/api/replacementreason", r -> {
            User u = user(r);
            JsonObject a = articles.get(r.s("articleid"));
            int used = u.replacementsPerDay.getOrDefault(LocalDate.now().toString(), 0), limit = d.get("replacements_per_day").getAsInt();
            if (a == null || used >= limit)
                return fail(obj("perdaycount", String.valueOf(used), "msg", a == null ? "Article not found" : "You can replace only " + limit + " articles a day", "result", new JsonArray()));
            u.reasons.put(str(a, "id"), r.s("reason"));
            List<JsonObject> offers = related(a).stream().filter(x -> !u.owned.containsKey(str(x, "id"))).limit(3).collect(Collectors.toList());
            return ok(obj("perdaycount", String.valueOf(used), "msg", "Pick a replacement", "result", cards(offers, u, r, null)));
        });
        s.on("POST", "/api/replacementarticle", r -> {
            User u = user(r);
            String day = LocalDate.now().toString(), with = r.s("replacement_articleid");
            int used = u.replacementsPerDay.getOrDefault(day, 0), limit = d.get("replacements_per_day").getAsInt();
            if (used >= limit) return fail(obj("response_message", "You can replace only " + limit + " articles a day"));
            if (!articles.containsKey(with) || !articles.containsKey(r.s("articleid"))) return fail(obj("response_message", "Article not found"));
            u.replaced.add(r.s("articleid"));
            u.owned.putIfAbsent(with, "replacement");
            u.replacementsPerDay.put(day, used + 1);
            return ok(obj("response_message", "Enjoy your replacement article"));
        });
        BackendServer.Handler answer = r -> {
            User u = user(r);
            u.answeredSurveys.add(r.s("survey_id"));
            st.surveyAnswers.add(obj("survey_id", r.s("survey_id"), "user_id", u.id, "answer", r.s("answer"), "path", r.path));
            return ok(obj("msg", "Thank you for your answer"));
        };
        s.on("POST", "/api/survey_post", answer);
        s.on("POST", "/api/survey_reading_post", answer);
        s.on("GET", "/api/survey_reading_get", r -> ok(survey(user(r), "payment")));

        // wallet, payment confirmation, feedback
        s.on("POST", "/api/getinformation", r -> ok(obj("wallet", String.valueOf(user(r).wallet))));
        s.on("POST", "/api/transaction_debit_log/{id}", r -> {
            JsonArray out = new JsonArray();
            page(user(r).transactions, r.i("id")).forEach(out::add);
            return ok(out);
        });
        s.on("POST", "/api/dcp", r -> {
            User u = user(r);
            JsonObject paid = null;
            for (JsonObject g : st.gatewayRequests)
                if (g.has("tx") && str(g, "tx").equals(r.s("transaction_id")) && !g.has("credited")) paid = g;
            if (!r.s("status").equalsIgnoreCase("success") || paid == null)
                return fail(obj("status", "0", "msg", "Transaction not successful", "wallet", String.valueOf(u.wallet)));
            paid.addProperty("credited", u.id);
            int amount = (int) Math.round(Double.parseDouble(str(paid, "ip")));
            u.wallet += amount;
            u.transactions.add(0, obj("date_time", LocalDateTime.now().format(LOG), "transaction_id", r.s("transaction_id"), "amount", String.valueOf(amount),
                    "gateway", "card", "article", obj("title", "0"), "article_bundle", obj("title", "Wallet recharge")));
            JsonObject a = articles.get(r.s("article_id"));
            if (a != null && !u.owned.containsKey(str(a, "id")) && debit(u, num(a, "price"), str(a, "title"), "")) u.owned.put(str(a, "id"), "article");
            return ok(obj("status", "1", "msg", "Wallet recharged", "wallet", String.valueOf(u.wallet)));
        });
        s.on("POST", "/api/supportbox", r -> {
            JsonObject f = obj("name", r.s("name"), "mobile_no", r.s("mobile_no"), "email", r.s("email"), "subject", r.s("subject"),
                    "message", r.s("message"), "device_id", r.header("device_id"), "date_time", now());
            st.feedback.add(f);
            return ok(obj("msg", "Thank you for your feedback. We will get back to you soon."));
        });

        // texts
        for (String[] t : new String[][]{{"/api/about", "about"}, {"/api/terms", "terms"}, {"/api/privacy", "privacy"}})
            s.on("GET", t[0], r -> ok(arr(obj("content", str(d, t[1])))));
        s.on("GET", "/api/faq", r -> ok(d.getAsJsonArray("faq_en")));
        s.on("GET", "/api/faqtamil", r -> ok(d.getAsJsonArray("faq_ta")));

        // analytics beats, answered in plain JSON
        s.on("GET", "/analytics/app/index.php/pingv", r -> beat("pingv", r, BackendServer.GSON.toJsonTree(r.query)));
        s.on("POST", "/app/index.php/pingv", r -> beat("offline", r, new JsonParser().parse(r.query.getOrDefault("param", "{}"))));
        s.on("GET", "/i.gif", r -> beat("ci", r, BackendServer.GSON.toJsonTree(r.query)));

        s.on("GET", "/media/{name}", r -> {
            // Draws a 120x80 solid-colour PNG instead of serving a stored image. The hue comes
            // from the name's hash after the -small, -large, -h or -v suffix is stripped, so every
            // size of one image gets the same colour.
            String name = r.s("name").replaceAll("(-small|-large|-h|-v)?\\.png$", "");
            BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.8f));
            g.fillRect(0, 0, 120, 80);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return new BackendServer.Raw(200, "image/png", png.toByteArray());
        });
    }

    // ---- helpers -------------------------------------------------------------------------

    private Map<String, JsonObject> index(String key) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : d.getAsJsonArray(key)) m.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        return m;
    }

    /** The caller: the body's or path's user id, else the ?token=, else the device_id header's user. */
    private User user(BackendServer.Req r) {
        for (String k : new String[]{"user_id", "userid"}) if (st.users.containsKey(r.s(k))) return st.users.get(r.s(k));
        User u = st.byToken(r.query.getOrDefault("token", ""));
        if (u == null) u = st.users.get(st.deviceUsers.get(r.header("device_id")));
        return u != null ? u : new User("0", "", now());
    }

    private Object beat(String kind, BackendServer.Req r, JsonElement params) {
        st.beats.add(obj("kind", kind, "path", r.path, "params", params, "time", now()));
        return BackendServer.Raw.json(kind.equals("ci") ? new JsonPrimitive("ok") : obj("status", "success"));
    }

    private JsonObject profile(User u, BackendServer.Req r, String msg) {
        return obj("id", u.id, "device_id", r.header("device_id"), "name", u.name, "email", u.email, "token", u.token, "mobile", u.mobile,
                "wallet", String.valueOf(u.wallet), "profile_pic", "", "fb_id", "", "google_id", "", "vikatan_user", u.registered ? "1" : "0",
                "is_online", "1", "current_time", now(), "status", u.registered ? "2" : "1", "created_date", u.created, "msg", msg);
    }

    /** Flags at the indexes the screens read: 0 language, 1 gender, 2 age, 3 profession, 4 authors, 5 celebrities; "1" = still to ask. */
    private JsonArray pages(User u) {
        JsonArray out = new JsonArray();
        for (Pref p : PREFS.subList(0, 6)) out.add(obj(p.key(), u.prefs.containsKey(p.key()) ? "0" : "1"));
        return out;
    }

    private JsonObject survey(User u, String which) {
        JsonObject sv = d.getAsJsonObject("surveys").getAsJsonObject(which);
        return obj("_id", str(sv, "id"), "status", u.answeredSurveys.contains(str(sv, "id")) ? 0 : 1, "question", str(sv, "question"),
                "answers", sv.get("answers"));
    }

    private boolean readable(JsonObject a, User u) {
        return num(a, "price") == 0 || u.owned.containsKey(str(a, "id"));
    }

    private boolean debit(User u, int price, String article, String bundle) {
        if (price > u.wallet) return false;
        u.wallet -= price;
        u.transactions.add(0, obj("date_time", LocalDateTime.now().format(LOG), "transaction_id", "W" + System.nanoTime(), "amount", String.valueOf(price),
                "gateway", "wallet", "article", obj("title", article.isEmpty() ? "0" : article), "article_bundle", obj("title", bundle)));
        return true;
    }

    private List<JsonObject> inCategory(String c) {
        return latest.stream().filter(a -> list(a, "categories").contains(c)).collect(Collectors.toList());
    }

    private List<JsonObject> writtenBy(String author) {
        return latest.stream().filter(a -> list(a, "authors").contains(author)).collect(Collectors.toList());
    }

    private List<JsonObject> withTags(List<String> wanted) {
        return latest.stream().filter(a -> list(a, "tags").containsAll(wanted)).collect(Collectors.toList());
    }

    /** Other articles sharing a category or tag, most shared first. */
    private List<JsonObject> related(JsonObject a) {
        Function<JsonObject, Integer> shared = x -> (int) (list(x, "categories").stream().filter(list(a, "categories")::contains).count()
                + list(x, "tags").stream().filter(list(a, "tags")::contains).count());
        return latest.stream().filter(x -> x != a && shared.apply(x) > 0)
                .sorted(Comparator.comparingInt(x -> -shared.apply(x))).collect(Collectors.toList());
    }

    private List<JsonObject> search(String query) {
        String q = query.trim().toLowerCase();
        if (q.isEmpty()) return List.of();
        return latest.stream().filter(a -> str(a, "title").toLowerCase().contains(q) || str(a, "en_title").toLowerCase().contains(q)
                || list(a, "tags").stream().anyMatch(t -> str(tags.get(t), "name").toLowerCase().contains(q))).collect(Collectors.toList());
    }

    /** Articles carrying all the given tags, and the tags met beside the first; chosen ones active. */
    private JsonObject tagged(BackendServer.Req r, List<String> chosen, int page) {
        List<JsonObject> found = withTags(chosen);
        Set<String> near = new LinkedHashSet<>();
        for (JsonObject a : found) near.addAll(list(a, "tags"));
        if (!chosen.isEmpty()) near.remove(chosen.get(0));
        JsonArray tagsOut = new JsonArray();
        for (String t : near)
            if (tags.containsKey(t)) tagsOut.add(obj("id", t, "name", str(tags.get(t), "name"), "content_type", "tag", "active", chosen.contains(t) ? 1 : 0));
        JsonArray out = cards(page(found, page), user(r), r, null);
        return ok(arr(obj("tags", tagsOut, "article", out)));
    }

    private JsonObject libraryList(BackendServer.Req r, Collection<String> ids, int page) {
        User u = user(r);
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids) if (articles.containsKey(id)) items.add(0, articles.get(id));
        JsonArray out = cards(page < 0 ? items : page(items, page), u, r, null);
        for (JsonElement e : out) {
            JsonObject c = e.getAsJsonObject();
            JsonObject a = articles.get(str(c, "_id"));
            c.addProperty("content", readable(a, u) ? str(a, "content") + NIGHT_MODE : str(a, "short_desc"));
        }
        return ok(obj("count", String.valueOf(items.size()), "result", out));
    }

    private int followers(JsonObject a) {
        return num(a, "followers") + (int) st.users.values().stream().filter(u -> u.follows.contains(str(a, "id"))).count();
    }

    private JsonArray authorList(List<JsonObject> list, User u, BackendServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            String id = str(a, "id");
            out.add(obj("_id", id, "author_id", Integer.parseInt(id), "ta_name", str(a, "ta_name"), "en_name", str(a, "en_name"),
                    "ta_nickname", str(a, "ta_nickname"), "en_nickname", str(a, "en_nickname"), "profile_url", media(r, str(a, "photo")),
                    "photo", media(r, str(a, "photo")), "articles_count", writtenBy(id).size(),
                    "category", categoriesOf(a, null), "read_count", num(a, "reads"), "follow_count", followers(a), "follow", u.follows.contains(id) ? 1 : 0));
        }
        return out;
    }

    private JsonArray cards(List<JsonObject> list, User u, BackendServer.Req r, String firstCategory) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(card(a, u, r, firstCategory));
        return out;
    }

    /** The categories of an article (the given one first) or of an author. */
    private JsonArray categoriesOf(JsonObject a, String first) {
        List<String> ids = new ArrayList<>(list(a, "categories"));
        if (first != null && ids.remove(first)) ids.add(0, first);
        JsonArray out = new JsonArray();
        for (String c : ids) out.add(obj("id", c, "name", str(categories.get(c), "name")));
        return out;
    }

    /** One article as every list's item reads it (LatestResponse, Result, MyArticleResuleClass, ...). */
    private JsonObject card(JsonObject a, User u, BackendServer.Req r, String firstCategory) {
        String id = str(a, "id"), img = str(a, "image"), got = u.owned.getOrDefault(id, "");
        JsonArray writers = new JsonArray(), tagList = new JsonArray(), langs = new JsonArray();
        for (String w : list(a, "authors"))
            writers.add(obj("id", w, "name", str(authors.get(w), "en_name"), "url", media(r, str(authors.get(w), "photo")), "article_id", id));
        for (String t : list(a, "tags")) tagList.add(obj("id", t, "name", str(tags.get(t), "name"), "content_type", "tag", "active", 0));
        for (JsonElement e : d.getAsJsonArray("languages"))
            if (str(e.getAsJsonObject(), "id").equals(str(a, "language"))) langs.add(obj("id", str(a, "language"), "name", str(e.getAsJsonObject(), "name")));
        String variety = str(a, "variety"), inBundle = "";
        for (JsonObject b : bundles.values()) if (inBundle.isEmpty() && list(b, "articles").contains(id)) inBundle = str(b, "id");
        JsonObject varietyObj = obj("id", variety, "name", "");
        for (JsonElement e : d.getAsJsonArray("article_varieties"))
            if (str(e.getAsJsonObject(), "id").equals(variety)) varietyObj.addProperty("name", str(e.getAsJsonObject(), "name"));
        String published = str(a, "published");
        return obj("_id", id, "id", id, "vikatan_id", id, "title", str(a, "title"), "en_title", str(a, "en_title"), "short_desc", str(a, "short_desc"),
                "article_type", varietyObj, "amount", str(a, "price"), "currency", "INR", "duration", str(a, "duration"),
                "author", writers, "vendor", obj("id", str(a, "vendor")), "magazine", obj("id", str(a, "magazine").isEmpty() ? "0" : str(a, "magazine")),
                "magazine_url", magazineUrl(a, r), "lang", langs, "tags", tagList, "category", categoriesOf(a, firstCategory),
                "media", arr(obj("file", media(r, img), "article_id", id)), "preview", arr(obj("file", media(r, img + "-small"))),
                "foryouimage", obj("horizontal", media(r, img + "-h"), "vertical", media(r, img + "-v")),
                "is_bundle", inBundle.isEmpty() ? "0" : "1", "bundle", got.startsWith("bundle:") ? "1" : "0",
                "bundle_id", got.startsWith("bundle:") ? got.substring(7) : "", "Bundle_id", got.startsWith("bundle:") ? got.substring(7) : "",
                "article_from", got, "status", "1", "created_date", published,
                "published_date", LocalDateTime.parse(published, IN).format(SHOWN), "bookmark", u.bookmarks.contains(id) ? "1" : "0",
                "subscribe", got.isEmpty() ? "0" : "1",
                "subscribers", String.valueOf(st.users.values().stream().filter(x -> x.owned.containsKey(id)).count()),
                "follow", list(a, "authors").stream().anyMatch(u.follows::contains) ? "1" : "0",
                "share_url", "https://lorravex.example/article/" + id, "replacement", u.replaced.contains(id) ? "1" : "0");
    }

    private String magazineUrl(JsonObject a, BackendServer.Req r) {
        return str(a, "magazine").isEmpty() ? "0" : media(r, "magazine_" + str(a, "magazine"));
    }

    private static String media(BackendServer.Req r, String name) {
        return "http://" + r.header("Host") + "/media/" + name + ".png";
    }

    static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, page) * PAGE;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + PAGE));
    }

    private static List<String> ids(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    private static List<String> list(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static JsonObject ok(Object response) {
        return obj("metadata", obj("status", "1", "message", "success"), "response", response);
    }

    static JsonObject fail(Object response) {
        return obj("metadata", obj("status", "0", "message", "failed"), "response", response);
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(json(o));
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return BackendServer.GSON.toJsonTree(v);
    }
}
