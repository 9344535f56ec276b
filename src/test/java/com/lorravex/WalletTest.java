/*
 * Checks the wallet and payment screens against the test backend: the balance and the paged debit
 * log, recharges through the payment activity's WebView bridge, failures the payment screen
 * returns, and the low-balance snackbar on an article. The recharge helper walks the path wallet
 * to recharge to payment to response screen, and hands the gateway's answer to the JavaScript
 * bridge itself, because Robolectric runs no page script. The payment result is then delivered
 * back to the recharge screen, which starts PaymentResponse. server.gatewayPays decides whether
 * the backend's gateway approves, so a test that sets it must reset it.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.PaymentResponse;
import com.lorravex.activity.WalletActivity;
import com.lorravex.activity.WalletRechargeActivity;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.backend.State;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import in.verse.mpayment.PaymentActivity;
import in.verse.mpayment.PaymentService;
import in.verse.mpayment.response.FailedPaymentResponse;

public class WalletTest extends AppTest {

    /**
     * Balance 37 is shown with a rupee sign and cached as "37"; with 12 debits the first page
     * shows 11 rows, offline the end waits, and back online the count reaches 13.
     */
    @Test
    public void walletShowsBalanceAndPagedDebitLog() {
        State.User user = signedIn();
        server.state.setWallet(user.id, 37);
        for (int i = 0; i < 12; i++) user.transactions.add(debit("T" + i));
        WalletActivity wallet = openWallet();
        TextView balance = wallet.findViewById(R.id.latest_amount);
        RecyclerView log = wallet.findViewById(R.id.rv_debit_log);
        assertTrue(waitFor(() -> balance.getText().toString().equals("₹ 37")));
        assertEquals("37", new Sharedpreference(app()).getWalletAmount());
        assertTrue(waitFor(() -> log.getAdapter().getItemCount() == 11));
        // offline, the end of the log waits; back online, it asks for the next page
        NetworkInfo network = offline();
        ReadingTest.scrollToEnd(log);
        assertEquals(11, log.getAdapter().getItemCount());
        online(network);
        ReadingTest.scrollToEnd(log);
        assertTrue(waitFor(() -> log.getAdapter().getItemCount() == 13));
    }

    /**
     * The gateway does not pay by default, so a 20 recharge shows the failure text, leaves the
     * balance at 4, and the last gateway request's "ip" field holds the amount as "20.00".
     */
    @Test
    public void unpaidRechargeLeavesTheWalletAndShowsTheFailure() throws Exception {
        State.User user = signedIn();
        server.state.setWallet(user.id, 4);
        PaymentResponse response = recharge(R.id.recharge_amount_20);
        assertEquals("Payment Failure", ((TextView) response.findViewById(R.id.response)).getText().toString());
        assertEquals(4, server.state.wallet(user.id));
        assertEquals("20.00", server.state.gatewayRequests().get(server.state.gatewayRequests().size() - 1).get("ip").getAsString());
    }

    @Test
    public void paidRechargeCreditsTheWalletOpensThePendingArticleAndTakesTheSurvey() throws Exception {
        State.User user = signedIn();
        // The article id kept in the session is what the success path opens after crediting.
        new Sharedpreference(app()).setArticleId("105");
        server.gatewayPays = true;
        PaymentResponse response;
        try {
            response = recharge(R.id.recharge_amount_10);
        } finally {
            server.gatewayPays = false;
        }
        assertEquals("Payment Success", ((TextView) response.findViewById(R.id.response)).getText().toString());
        Intent article = nextStarted();
        assertEquals(LatestSeperateArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("105", article.getStringExtra("id"));
        // A 10 recharge is credited and article 105 is then bought for 6, leaving 4, and 105
        // becomes owned.
        assertEquals(10 - 6, server.state.wallet(user.id));
        assertTrue(server.state.user(user.id).owned.containsKey("105"));

        TextView question = response.findViewById(R.id.title_ques);
        assertTrue(waitFor(() -> question.getText().toString().equals("How was your payment experience?")));
        response.findViewById(R.id.not_satisfied).performClick();
        response.<TextView>findViewById(R.id.edit_others).setText("Too many steps");
        response.findViewById(R.id.submit_payment).performClick();
        // Single-element array so the waitFor lambda can store the survey answer it finds.
        JsonObject[] answer = new JsonObject[1];
        assertTrue(waitFor(() -> (answer[0] = server.state.surveyAnswers().stream()
                .filter(a -> a.get("user_id").getAsString().equals(user.id)).findFirst().orElse(null)) != null));
        assertEquals("/api/survey_reading_post", answer[0].get("path").getAsString());
        // The chosen option and the free text are joined as "Not Satisfied: " followed by the
        // text.
        assertEquals("Not Satisfied: Too many steps", answer[0].get("answer").getAsString());
    }

    @Test
    public void aSuccessWhoseFieldsCannotBeReadIsReturnedAsAFailure() {
        signedIn();
        WalletRechargeActivity recharge = openRecharge();
        recharge.<android.widget.RadioButton>findViewById(R.id.recharge_amount_20).setChecked(true);
        click(recharge, R.id.recharge_proceed);
        PaymentActivity pay = next(PaymentActivity.class);
        WebView page = (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        ((PaymentActivity.JSBridge) shadowOf(page).getJavascriptInterface("PaymentHandler")).success("");
        assertEquals(PaymentService.RESULT_FAILURE, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void offlinePaymentShowsTheNetworkErrorAndReturnsTheFailure() {
        signedIn();
        WalletRechargeActivity recharge = openRecharge();
        int requests = server.state.gatewayRequests().size();
        recharge.<android.widget.RadioButton>findViewById(R.id.recharge_amount_50).setChecked(true);
        click(recharge, R.id.recharge_proceed);
        // Going offline after proceed but before the payment screen reads the network makes it
        // show its own error view instead of the gateway page.
        offline();
        PaymentActivity pay = next(PaymentActivity.class);
        ViewGroup error = (ViewGroup) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Network Error", ((TextView) error.getChildAt(0)).getText().toString());
        // The third child of the error view is clicked; the screen then finishes with
        // RESULT_FAILURE, a FailedPaymentResponse extra, and no new gateway request.
        error.getChildAt(2).performClick();
        assertEquals(PaymentService.RESULT_FAILURE, shadowOf(pay).getResultCode());
        FailedPaymentResponse failed = (FailedPaymentResponse) shadowOf(pay).getResultIntent().getSerializableExtra(PaymentService.FAILED_PAYMENT_RESPONSE);
        assertNotNull(failed);
        assertTrue(pay.isFinishing());
        assertEquals(requests, server.state.gatewayRequests().size());
    }

    /**
     * The snackbar shows at 40, and choosing remind later stores status 2; at 30 it stays hidden,
     * at 20 it shows again and remind sets 3, at 5 recharge sets 1 and opens the recharge screen,
     * and at 80 it stays hidden.
     */
    @Test
    public void lowBalanceSnackbarShowsOncePerBalanceBand() {
        State.User user = signedIn();
        Sharedpreference session = new Sharedpreference(app());
        View shown = snackbarOnArticle(user, 40);
        assertEquals("₹ 40", ((TextView) shown.findViewById(R.id.Snackbar_wallet_balance)).getText().toString());
        shown.findViewById(R.id.Snackbar_remainder).performClick();
        assertEquals(2, session.getSnackbarStatus());
        assertNull(snackbarOnArticle(user, 30));
        snackbarOnArticle(user, 20).findViewById(R.id.Snackbar_remainder).performClick();
        assertEquals(3, session.getSnackbarStatus());
        snackbarOnArticle(user, 5).findViewById(R.id.Snackbar_recharge).performClick();
        assertEquals(1, session.getSnackbarStatus());
        assertEquals(WalletRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(snackbarOnArticle(user, 80));
    }

    /** Opens a free article at this server balance; the low-balance snackbar it shows, or null. */
    private static View snackbarOnArticle(State.User user, int balance) {
        server.state.setWallet(user.id, balance);
        Sharedpreference session = new Sharedpreference(app());
        // Clearing the cached amount lets the wait below tell when the article screen has fetched
        // the new balance.
        session.setWalletAmount("");
        LatestSeperateArticleActivity article = ReadingTest.loaded(launch(LatestSeperateArticleActivity.class,
                new Intent(app(), LatestSeperateArticleActivity.class).putExtra("id", "104")));
        assertTrue(waitFor(() -> session.getWalletAmount().equals(String.valueOf(balance))));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The snackbar is looked up from the decor view, as it is not inside the activity's
        // content layout; its label's parent is returned as the snackbar, or null when it did not
        // show.
        View label = article.getWindow().getDecorView().findViewById(R.id.Snackbar_wallet);
        return label == null ? null : (View) label.getParent();
    }

    private static JsonObject debit(String id) {
        // A debit entry shaped as the log's rows read it: date, transaction id, amount, gateway,
        // and nested article and bundle objects with titles.
        JsonObject t = new JsonObject();
        t.addProperty("date_time", "01 Jun 2024, 10:00 AM");
        t.addProperty("transaction_id", id);
        t.addProperty("amount", "3");
        t.addProperty("gateway", "wallet");
        JsonObject title = new JsonObject();
        title.addProperty("title", "An article");
        t.add("article", title);
        JsonObject bundle = new JsonObject();
        bundle.addProperty("title", "");
        t.add("article_bundle", bundle);
        return t;
    }

    private static WalletActivity openWallet() {
        // The wallet is reached as menu item 6 of the main screen.
        return fromMenu(6, WalletActivity.class);
    }

    private static WalletRechargeActivity openRecharge() {
        click(openWallet(), R.id.plus);
        return next(WalletRechargeActivity.class);
    }

    /** Recharges by the wallet's "+"; the gateway's answer goes to the page's bridge, as its script would hand it. */
    private static PaymentResponse recharge(int amount) throws Exception {
        WalletRechargeActivity recharge = openRecharge();
        recharge.<android.widget.RadioButton>findViewById(amount).setChecked(true);
        click(recharge, R.id.recharge_proceed);
        PaymentActivity pay = next(PaymentActivity.class);
        WebView page = (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        JsonObject answer;
        // Appending the bridge parameter to the gateway URL makes the test backend answer with
        // JSON naming the bridge method to call, success or failure, and its argument.
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl() + "&bridge=1").openStream()) {
            answer = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        PaymentActivity.JSBridge bridge = (PaymentActivity.JSBridge) shadowOf(page).getJavascriptInterface("PaymentHandler");
        if (answer.get("method").getAsString().equals("success")) bridge.success(answer.get("argument").getAsString());
        else bridge.failure(answer.get("argument").getAsString());
        assertTrue(pay.isFinishing());
        // The payment screen's result is handed back to the recharge screen as an activity result,
        // which is what makes it start PaymentResponse.
        shadowOf(recharge).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return next(PaymentResponse.class);
    }
}
