/*
 * Stand-in for the billing service that in.verse.mpayment.PaymentActivity loads:
 * GET /<context>/c/android/dopayment?gh=<request>&v=<sdk>. The request is the app's parameter map
 * RSA-encrypted with the gateway's public key (in.verse.ipayy.crypto.CryptoUtils); it is decrypted
 * here with stubs/server/gateway_private_key.der (PKCS8). The answer is what the page hands
 * window.PaymentHandler: failure("gh=...") (unpaid, always, unless a test sets gatewayPays) or
 * success("gh=..."), the gh value being the result map encrypted with the private key. The page is
 * HTML whose script makes that call; with &bridge=1 the same answer comes as JSON
 * {"method": "failure"|"success", "argument": "gh=..."} for a run to hand to the bridge itself.
 */
package com.lorravex.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

class Gateway {

    private final BackendServer server;
    private long nextTransaction = System.currentTimeMillis() / 1000;

    Gateway(BackendServer s) {
        server = s;
        s.on("GET", "/{context}/c/android/dopayment", this::pay);
    }

    private Object pay(BackendServer.Req r) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Files.readAllBytes(new File(server.dir, "gateway_private_key.der").toPath())));
        Map<String, String> request = decrypt(r.s("gh"), key);
        boolean paid = server.gatewayPays;
        Map<String, String> result = new LinkedHashMap<>();
        result.put("r", request.get("r"));
        JsonObject record = BackendServer.GSON.toJsonTree(request).getAsJsonObject();
        if (paid) {
            String tx = String.valueOf(nextTransaction++);
            result.put("cc", "PAID");
            result.put("tx", tx);
            result.put("td", String.valueOf(System.currentTimeMillis()));
            result.put("c", request.get("c"));
            result.put("ac", request.get("ip"));
            record.addProperty("tx", tx);
        } else {
            result.put("cc", null);
            result.put("tf", "Payment not completed");
            result.put("ec", "IPE0001");
            result.put("em", "The payment was not completed.");
        }
        String method = paid ? "success" : "failure";
        String argument = "gh=" + URLEncoder.encode(encrypt(result, key), StandardCharsets.UTF_8);
        record.addProperty("answer", method);
        record.addProperty("argument", argument);
        server.state.gatewayRequests.add(record);
        if (r.query.containsKey("bridge")) return BackendServer.Raw.json(Api.obj("method", method, "argument", argument));
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>"
                + "<p>" + request.get("in") + ": Rs " + request.get("ip") + "</p><p>" + (paid ? "Payment successful." : "Payment not completed.") + "</p>"
                + "<script>window.PaymentHandler." + method + "(\"" + argument + "\");</script></body></html>";
        return new BackendServer.Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Base64url blocks of 128 bytes, each RSA/PKCS1 with the public key, joined: a query string with '#' for absent values. */
    private static Map<String, String> decrypt(String gh, PrivateKey key) throws Exception {
        byte[] all = Base64.getUrlDecoder().decode(gh);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 128 <= all.length; i += 128) {
            c.init(Cipher.DECRYPT_MODE, key);
            text.append(new String(c.doFinal(all, i, 128), StandardCharsets.UTF_8));
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : text.toString().split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String v = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(pair.substring(0, eq), v.equals("#") ? null : v.matches("#+") ? v.substring(1) : v);
        }
        return out;
    }

    /** The reverse for the answer: chunks of 116 characters, each encrypted with the private key. */
    private static String encrypt(Map<String, String> values, PrivateKey key) throws Exception {
        List<String> pairs = new ArrayList<>();
        values.forEach((k, v) -> pairs.add(k + "=" + (v == null ? "#" : v.matches("#+") ? v + "#" : URLEncoder.encode(v, StandardCharsets.UTF_8))));
        String text = String.join("&", pairs);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i += 116) {
            c.init(Cipher.ENCRYPT_MODE, key);
            out.write(c.doFinal(text.substring(i, Math.min(text.length(), i + 116)).getBytes(StandardCharsets.UTF_8)));
        }
        return Base64.getUrlEncoder().encodeToString(out.toByteArray());
    }
}
