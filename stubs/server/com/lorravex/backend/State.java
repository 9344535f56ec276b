/*
 * In-memory state of the backend replacement: users (by device, token and mobile), their choices,
 * bookmarks, purchases, follows, wallet and its log, and the server-wide counts and records
 * (shares, searches, beats, feedback, survey answers, gateway requests). The server runs every
 * handler while holding this object's lock; the accessors below take the same lock.
 */
package com.lorravex.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    public static class User {
        public final String id, token;
        public String name = "", email = "", mobile = "", created;
        public boolean registered, notify = true;
        public int wallet;
        /** Onboarding choices by page key (language, gender, age_group, ...); a key is present once answered. */
        public final Map<String, List<String>> prefs = new HashMap<>();
        /** Owned article id -> how it was got: "article", "bundle:ID" or "replacement". */
        public final Map<String, String> owned = new LinkedHashMap<>();
        public final Set<String> bookmarks = new LinkedHashSet<>(), ownedBundles = new LinkedHashSet<>(), follows = new LinkedHashSet<>(),
                readNotifications = new LinkedHashSet<>(), answeredSurveys = new LinkedHashSet<>(), replaced = new LinkedHashSet<>();
        public final Map<String, String> ratings = new HashMap<>(), reasons = new HashMap<>();
        public final Map<String, Integer> replacementsPerDay = new HashMap<>();
        /** Wallet log, newest first: date_time, transaction_id, amount, gateway, article, article_bundle. */
        public final List<JsonObject> transactions = new ArrayList<>();

        User(String id, String token, String created) {
            this.id = id;
            this.token = token;
            this.created = created;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> deviceUsers = new HashMap<>();
    final Map<String, Integer> articleShares = new HashMap<>(), authorShares = new HashMap<>(), searchCounts = new HashMap<>();
    final List<JsonObject> beats = new ArrayList<>(), feedback = new ArrayList<>(), surveyAnswers = new ArrayList<>(),
            gatewayRequests = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUser = 1001;

    User newUser(String created) {
        byte[] t = new byte[16];
        random.nextBytes(t);
        StringBuilder token = new StringBuilder();
        for (byte b : t) token.append(String.format("%02x", b));
        User u = new User(String.valueOf(nextUser++), token.toString(), created);
        users.put(u.id, u);
        return u;
    }

    User byToken(String token) {
        for (User u : users.values()) if (u.token.equals(token)) return u;
        return null;
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    public synchronized User userByDevice(String deviceId) {
        String id = deviceUsers.get(deviceId);
        return id == null ? null : users.get(id);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (u.registered && u.mobile.equals(mobile)) return u;
        return null;
    }

    /** A signed-up account on no device yet (as another phone would have made it). */
    public synchronized User register(String name, String mobile) {
        User u = newUser(java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        u.registered = true;
        u.name = name;
        u.mobile = mobile;
        return u;
    }

    /** The account a device is signed in to, as logging in on it leaves it. */
    public synchronized void signIn(String deviceId, User u) {
        deviceUsers.put(deviceId, u.id);
    }

    public synchronized int wallet(String userId) {
        return users.get(userId).wallet;
    }

    public synchronized void setWallet(String userId, int amount) {
        users.get(userId).wallet = amount;
    }

    /** Recorded analytics beats: kind ("pingv", "offline" or "ci"), path and their parameters. */
    public synchronized List<JsonObject> beats() {
        return new ArrayList<>(beats);
    }

    public synchronized JsonObject lastFeedback() {
        return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1);
    }

    public synchronized List<JsonObject> surveyAnswers() {
        return new ArrayList<>(surveyAnswers);
    }

    /** Decrypted payment requests the gateway stand-in received, each with the answer it gave. */
    public synchronized List<JsonObject> gatewayRequests() {
        return new ArrayList<>(gatewayRequests);
    }

    public synchronized int articleShares(String articleId) {
        return articleShares.getOrDefault(articleId, 0);
    }

    public synchronized int authorShares(String authorId) {
        return authorShares.getOrDefault(authorId, 0);
    }
}
