/*
 * Drives the app under Robolectric against the test backend to check reading: opening an article
 * from a Latest card, paging related articles, paid cards that divert to the wallet, offline
 * reading of kept articles, low ratings that lead to replacements, bookmark toggling and paging,
 * sharing, and renewal of the reading session identifier. The static helpers at the top find a
 * card, tap views, and finish the WebView load by hand, and each one idles the main looper
 * afterwards so that posted work has run before the test asserts. Tests change the backend's JSON
 * or the signed-in user's state first, then check both the screens and what the server recorded.
 * WalletTest reuses loaded and scrollToEnd.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.ArticleReplacement;
import com.lorravex.activity.AuthorsProfileActivity;
import com.lorravex.activity.BookMarksActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.MyArticleActivity;
import com.lorravex.activity.NotificationsListActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.adapter.LatestAdapter;
import com.lorravex.backend.State;
import com.lorravex.localdb.DBHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDate;

/** J11-J15: reading an article from a card; rating and replacing, bookmarking, sharing and buying it. */
public class ReadingTest extends AppTest {

    /** The Latest tab's list once its first page has arrived. */
    static RecyclerView latest(Activity main) {
        RecyclerView list = main.findViewById(R.id.latest_recyclerview);
        // Waiting for more than four rows means the first page has been bound before any caller
        // searches the adapter's response for an article id.
        assertTrue(waitFor(() -> count(list) > 4));
        return list;
    }

    /** The card of the given article, scrolled into view. */
    static View card(RecyclerView list, String articleId) {
        // Linear search by id through the adapter's loaded response; the loop has no bound, so the
        // article must already be in the first page.
        int pos = 0;
        while (!articleId.equals(((LatestAdapter) list.getAdapter()).getResponse().get(pos).getId())) pos++;
        return row(list, pos);
    }

    /**
     * Scrolls the position into view and idles so layout binds it;
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, and
     * the itemView call would then fail.
     */
    static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Like next(), keeping the controller to move the screen through its lifecycle. */
    static <T extends Activity> ActivityController<T> nextController(Class<T> expected) {
        // The activity is built from the very intent the app started, so extras such as the
        // article id reach it as they would on a device; setup() runs create, start and resume,
        // and the caller gets the controller to pause, stop or restart it later.
        Intent started = nextStarted();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(expected, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Clicks the child with this id inside the given view, not the activity, so it can target one
     * card or dialog, then idles the looper.
     */
    static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the article's HTML in the WebView and finishes the page load, as the WebView would. */
    static LatestSeperateArticleActivity loaded(LatestSeperateArticleActivity a) {
        WebView web = a.findViewById(R.id.myWebView);
        // The page HTML arrives asynchronously, so the test waits until loadDataWithBaseURL has
        // been called before pretending the load finished.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // Robolectric's WebView never finishes a page by itself, so the installed WebViewClient is
        // called directly; screen setup that waits for the page end runs only after this.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Opens the article from its card on the Latest tab. */
    static LatestSeperateArticleActivity read(String articleId) {
        // Launches MainActivity, waits for the Latest page, taps the article's card, then requires
        // the next started screen to be the article and brings it to its loaded state.
        tap(card(latest(launch(MainActivity.class, new Intent())), articleId), R.id.article_list_item_clicked);
        return loaded(next(LatestSeperateArticleActivity.class));
    }

    /** The options sheet's control (bookmark or night mode). */
    static void option(Activity article, int id) {
        // Opening the options button shows a dialog, and the control is then looked up in that
        // latest dialog's content view, since it is not part of the activity's layout.
        click(article, R.id.latest_seperate_option);
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), id);
    }

    static int shownIcon(ImageView view) {
        // Returns the drawable's source resource id, so tests can compare the icon against
        // R.drawable values rather than drawable objects.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Article 104 opened from Latest carries its id and the section name, shows its HTML and a
     * pager of 5 related articles whose count label reads "5"; night mode runs the page's script
     * and stores 1 in preferences, and the zoom control expands the bottom sheet with zoom-in
     * giving a text zoom of 90.
     */
    @Test
    public void cardOpensTheArticleWithItsPagerNightModeAndTextSize() {
        signedIn();
        LatestSeperateArticleActivity a = read("104");
        assertEquals("104", a.getIntent().getStringExtra("id"));
        assertEquals("Latest", a.getIntent().getStringExtra("section"));
        WebView web = a.findViewById(R.id.myWebView);
        ShadowWebView page = shadowOf(web);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("A day in the Assembly. This story"));
        ViewPager pager = a.findViewById(R.id.myviewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("5", ((TextView) a.findViewById(R.id.overall_article_count)).getText().toString());
        assertEquals("How a bill becomes law in Parliament", ((TextView) pager.findViewById(R.id.search_latest_title)).getText().toString());

        option(a, R.id.latest_seperate_articel_night_mode_layout_first);
        assertEquals("javascript:nightMode(true);", page.getLastLoadedUrl());
        assertEquals(Integer.valueOf(1), new Sharedpreference(app()).getNightMode());

        click(a, R.id.latest_seperate_zoom_layout);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(a.findViewById(R.id.bottom_sheet)).getState());
        click(a, R.id.latest_seperate_zoom_in);
        assertEquals(90, web.getSettings().getTextZoom());
    }

    @Test
    public void articleWithoutTagsStillRenders() throws Exception {
        // Empties article 104's tags in the backend data before sign-in, so the screen must render
        // with an empty tag array.
        useBackendWith(data -> data.getAsJsonArray("articles").forEach(a -> {
            if (a.getAsJsonObject().get("id").getAsString().equals("104")) a.getAsJsonObject().add("tags", new JsonArray());
        }));
        signedIn();
        assertTrue(shadowOf((WebView) read("104").findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL().data.contains("A day in the Assembly"));
    }

    @Test
    public void relatedArticlesLoadTheirNextPageAtTheTenth() throws Exception {
        // Adds eight deep copies of the second article with ids 300 to 307 and distinct publish
        // times; with the 5 related articles seen by default that makes 13, of which the first
        // page holds 10, and selecting index 9, the tenth, fetches the remaining 3.
        useBackendWith(data -> {
            JsonArray all = data.getAsJsonArray("articles");
            JsonObject bill = all.get(1).getAsJsonObject();
            for (int i = 0; i < 8; i++) {
                JsonObject extra = bill.deepCopy();
                extra.addProperty("id", String.valueOf(300 + i));
                extra.addProperty("published", "2024-04-0" + (i + 1) + " 08:00");
                all.add(extra);
            }
        });
        signedIn();
        LatestSeperateArticleActivity a = read("104");
        ViewPager pager = a.findViewById(R.id.myviewpager);
        assertEquals(10, pager.getAdapter().getCount());
        pager.setCurrentItem(9);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 13));
        assertEquals("13", ((TextView) a.findViewById(R.id.overall_article_count)).getText().toString());
        assertEquals("Funding winter for startups",
                ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(11).getArguments().getString("title"));
    }

    /**
     * With a zero balance, the card for article 101 opens the wallet instead of the article and
     * the session remembers the article; after the server balance becomes 10, resuming the wallet
     * refreshes the cached amount, and a second tap buys the article, marking it owned as
     * "article" and leaving 5.
     */
    @Test
    public void paidCardOpensTheWalletUntilItCoversThePriceThenBuysAndOpens() {
        State.User u = signedIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(card(latest(main.get()), "101"), R.id.article_list_item_clicked);
        // MainActivity is paused and stopped as it would be behind the wallet, and restarted
        // later, so the second tap goes to the same list instance.
        main.pause().stop();
        ActivityController<WalletActivity> wallet = nextController(WalletActivity.class);
        Sharedpreference session = new Sharedpreference(app());
        assertEquals("101", session.getArticleId());
        assertEquals(0, server.state.wallet(u.id));
        assertFalse(u.owned.containsKey("101"));

        server.state.setWallet(u.id, 10);
        wallet.pause().resume();
        assertTrue(waitFor(() -> "10".equals(session.getWalletAmount())));
        wallet.pause().stop().destroy();
        main.restart().start().resume();
        tap(card(latest(main.get()), "101"), R.id.article_list_item_clicked);
        LatestSeperateArticleActivity a = loaded(next(LatestSeperateArticleActivity.class));
        assertEquals("101", a.getIntent().getStringExtra("id"));
        assertEquals("article", u.owned.get("101"));
        assertEquals(5, server.state.wallet(u.id));
    }

    /**
     * Bookmarking article 104 stores its authors and media in the local database; offline, both My
     * Articles (menu 4) and Bookmarks (menu 3) list exactly that one article, and opening it must
     * give the same HTML and title as the online read.
     */
    @Test
    public void keptArticleReadsOfflineFromMyArticlesAndBookmarks() {
        signedIn();
        LatestSeperateArticleActivity online = read("104");
        option(online, R.id.latest_seperate_articel_bookmark_layout_first);
        assertTrue(waitFor(() -> "Bookmarked".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bookmark)).getText().toString())));
        String html = shadowOf((WebView) online.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL().data;
        DBHandler db = new DBHandler(app());
        assertEquals("Karthik Raj", db.ReadAuthorsSeperate("104").get(0).getName());
        assertTrue(db.ReadMediaSeperate("104").get(0).getFile().endsWith("/media/article_104.png"));

        offline();
        for (Class<? extends Activity> screen : new Class[]{MyArticleActivity.class, BookMarksActivity.class}) {
            Activity list = fromMenu(screen == MyArticleActivity.class ? 4 : 3, screen);
            RecyclerView rows = list.findViewById(screen == MyArticleActivity.class ? R.id.mypurchase_recyclerview : R.id.bookmark_recyclerview);
            assertEquals(1, rows.getAdapter().getItemCount());
            tap(row(rows, 0), R.id.myarticle_layout);
            LatestSeperateArticleActivity kept = next(LatestSeperateArticleActivity.class);
            assertEquals(html, shadowOf((WebView) kept.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL().data);
            assertEquals(((TextView) online.findViewById(R.id.latest_seperate_title)).getText().toString(),
                    ((TextView) kept.findViewById(R.id.latest_seperate_title)).getText().toString());
        }
    }

    /**
     * A rating of 2 opens a reasons dialog instead of sending the rating alone; choosing the price
     * reason opens the replacement screen with that reason, the server stores rating and reason,
     * three offers load, and picking the first opens article 102 owned as "replacement" with 104
     * marked replaced.
     */
    @Test
    public void lowRatingAsksAReasonThenOffersReplacementsAndThePickOpens() {
        State.User u = signedIn();
        LatestSeperateArticleActivity a = read("104");
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(2);
        click(a, R.id.latest_seperate_rate_button);
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons.isShowing());
        reasons.findViewById(R.id.ratingBar_dialog_pricey_txt).performClick();
        reasons.findViewById(R.id.ratingBar_dialog_button).performClick();
        ArticleReplacement r = next(ArticleReplacement.class);
        assertTrue(waitFor(() -> "2".equals(u.ratings.get("104"))));
        assertEquals("It's too pricey", r.getIntent().getStringExtra("reasons"));
        RecyclerView offers = r.findViewById(R.id.replacement_recyclerview);
        assertTrue(waitFor(() -> count(offers) == 3));
        assertEquals("It's too pricey", u.reasons.get("104"));
        View offer = row(offers, 0);
        // Offers show this view as visible, the view whose id names a gone amount.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.latest_amount_gone).getVisibility());
        tap(offer, R.id.article_list_item_clicked);
        LatestSeperateArticleActivity picked = loaded(next(LatestSeperateArticleActivity.class));
        assertEquals("102", picked.getIntent().getStringExtra("id"));
        assertEquals("replacement", u.owned.get("102"));
        assertTrue(u.replaced.contains("104"));
    }

    /**
     * Setting today's replacement count to 3 makes the server refuse; the app shows the server's
     * message as a toast and starts no screen.
     */
    @Test
    public void dailyReplacementLimitShowsTheServersMessage() {
        State.User u = signedIn();
        u.replacementsPerDay.put(LocalDate.now().toString(), 3);
        LatestSeperateArticleActivity a = read("104");
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(1);
        click(a, R.id.latest_seperate_rate_button);
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.ratingBar_dialog_short_txt).performClick();
        reasons.findViewById(R.id.ratingBar_dialog_button).performClick();
        assertTrue(waitFor(() -> "You can replace only 3 articles a day".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Reset so the next assertion can only pass on a new toast; opening the replacement screen
        // directly with the same extras must finish it with the same message.
        ShadowToast.reset();
        ArticleReplacement r = launch(ArticleReplacement.class, new Intent().putExtra("article_id", "104").putExtra("reasons", "This article was too short"));
        assertTrue(waitFor(r::isFinishing));
        assertEquals("You can replace only 3 articles a day", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The card icon switches between the active and plain bookmark drawables while the server set
     * gains and loses 102; bookmarking from the article adds 104 on the server and as the first
     * row of the local bookmark table.
     */
    @Test
    public void bookmarkTogglesOnCardsAndInTheArticleAndTheListPages() {
        State.User u = signedIn();
        RecyclerView list = latest(launch(MainActivity.class, new Intent()));
        View c = card(list, "102");
        ImageView icon = c.findViewById(R.id.latest_items_bookmark);
        tap(c, R.id.latest_items_bookmark);
        assertTrue(waitFor(() -> shownIcon(icon) == R.drawable.bookmark_active));
        assertTrue(u.bookmarks.contains("102"));
        tap(c, R.id.latest_items_bookmark);
        assertTrue(waitFor(() -> shownIcon(icon) == R.drawable.bookmark));
        assertFalse(u.bookmarks.contains("102"));

        LatestSeperateArticleActivity a = read("104");
        option(a, R.id.latest_seperate_articel_bookmark_layout_first);
        ImageView articleIcon = ShadowDialog.getLatestDialog().findViewById(R.id.latest_seperate_article_first_bookmark_image);
        assertTrue(waitFor(() -> shownIcon(articleIcon) == R.drawable.bookmark_active));
        assertTrue(u.bookmarks.contains("104"));
        assertEquals("104", new DBHandler(app()).ReadBookmark().get(0).getId());

        // Adds ids 105 to 115, eleven more bookmarks, so that the bookmark list has more than its
        // first page of 11 rows.
        for (int i = 105; i <= 115; i++) u.bookmarks.add(String.valueOf(i));
        BookMarksActivity bookmarks = launch(BookMarksActivity.class, new Intent());
        RecyclerView rows = bookmarks.findViewById(R.id.bookmark_recyclerview);
        SwipeRefreshLayout pull = bookmarks.findViewById(R.id.bookmark_swipe_refresh_layout);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 11));
        // offline, the end of the list waits; back online, it asks for the next page
        NetworkInfo network = offline();
        scrollToEnd(rows);
        assertEquals(11, rows.getAdapter().getItemCount());
        online(network);
        scrollToEnd(rows);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 13));
        // the empty page after the last one ends the paging
        assertTrue(waitFor(pull::isEnabled));
        scrollToEnd(rows);
        assertTrue(waitFor(() -> !pull.isEnabled()));
        assertTrue(waitFor(pull::isEnabled));
        scrollToEnd(rows);
        assertTrue(pull.isEnabled());
        assertEquals(13, rows.getAdapter().getItemCount());
    }

    /**
     * Fifteen bookmarks, 101 to 115; a malformed API body must stop the spinner and show "Server
     * Problem" rather than leave the screen loading.
     */
    @Test
    public void bookmarksStopTheSpinnerOnAFailureAndPageAgainAfterAFailedPage() throws Exception {
        State.User u = signedIn();
        for (int i = 101; i <= 115; i++) u.bookmarks.add(String.valueOf(i));
        // MainActivity is launched first, so the bookmark screen opens on top of it.
        launch(MainActivity.class, new Intent());
        apiAnswers(200, "not json");
        BookMarksActivity bookmarks = launch(BookMarksActivity.class, new Intent());
        RecyclerView rows = bookmarks.findViewById(R.id.bookmark_recyclerview);
        SwipeRefreshLayout pull = bookmarks.findViewById(R.id.bookmark_swipe_refresh_layout);
        assertTrue(waitFor(() -> !pull.isRefreshing()));
        assertEquals("Server Problem", ShadowToast.getTextOfLatestToast());

        apiAnswers(0, null);
        pull(pull);
        assertTrue(waitFor(() -> count(rows) == 11));
        // the next page fails, and so does the reload it starts
        apiAnswers(200, "not json");
        scrollToEnd(rows);
        // A failed next page empties the list and leaves pull-to-refresh enabled and idle, so
        // pulling again reloads from the first page: 11 rows, then 16 after the next page.
        assertTrue(waitFor(() -> count(rows) == 0 && pull.isEnabled() && !pull.isRefreshing()));
        apiAnswers(0, null);
        pull(pull);
        assertTrue(waitFor(() -> count(rows) == 11));
        scrollToEnd(rows);
        assertTrue(waitFor(() -> count(rows) == 16));
    }

    /** Scrolls to the top and back to the last row, as the user would, and lets the list's paging delay pass. */
    static void scrollToEnd(RecyclerView rows) {
        // Going to the top first means the following scroll to the last row always moves the list,
        // even when it already sits at the end from an earlier call.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Two seconds of looper time lets delayed runnables, such as a deferred page request, run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * The share control sends an ACTION_SEND intent whose text is the article's link and the
     * server counts one share; a rating of 4 instead opens a chooser that wraps another send,
     * counts a second share and stores the rating "4".
     */
    @Test
    public void shareSendsTheDynamicLinkAndTheServerCountsIt() {
        State.User u = signedIn();
        LatestSeperateArticleActivity a = read("104");
        click(a, R.id.latest_seperate_articel_share_layout_first);
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://links.sampleapp.example/"));
        assertTrue(waitFor(() -> server.state.articleShares("104") == 1));

        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(4);
        click(a, R.id.latest_seperate_rate_button);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertTrue(waitFor(() -> server.state.articleShares("104") == 2));
        assertTrue(waitFor(() -> "4".equals(u.ratings.get("104"))));
    }

    /**
     * Paid articles reached from a bookmark row, a notification's article list and an author's
     * article list all open the wallet at zero balance, and each time the session keeps that
     * article id (105, 101, 109) for the later payment; the balance stays 0, so nothing is bought.
     */
    @Test
    public void everyCardThatFallsToTheWalletKeepsTheArticleForThePayment() {
        State.User u = signedIn();
        Sharedpreference session = new Sharedpreference(app());
        u.bookmarks.add("105");
        MainActivity main = launch(MainActivity.class, new Intent());
        shadowOf(main).clickMenuItem(3);
        RecyclerView bookmarks = next(BookMarksActivity.class).findViewById(R.id.bookmark_recyclerview);
        assertTrue(waitFor(() -> bookmarks.getAdapter().getItemCount() > 1));
        tap(row(bookmarks, 0), R.id.myarticle_layout);
        next(WalletActivity.class);
        assertEquals("105", session.getArticleId());

        shadowOf(main).clickMenuItem(2);
        RecyclerView notifications = next(NotificationsListActivity.class).findViewById(R.id.notification_list);
        assertTrue(waitFor(() -> count(notifications) == 2));
        View notification = row(notifications, 0);
        // Expanding the notification shows its nested article list, whose first row is then
        // clicked.
        tap(notification, R.id.notification_list_updown);
        RecyclerView articles = notification.findViewById(R.id.articles_list);
        row(articles, 0).performClick();
        next(WalletActivity.class);
        assertEquals("101", session.getArticleId());

        click(read("104"), R.id.latest_seperate_authors);
        RecyclerView written = next(AuthorsProfileActivity.class).findViewById(R.id.author_recycler_articles_list);
        assertTrue(waitFor(() -> count(written) > 1));
        tap(row(written, 1), R.id.card_body);
        next(WalletActivity.class);
        assertEquals("109", session.getArticleId());
        assertEquals(0, server.state.wallet(u.id));
    }

    @Test
    public void readingSessionIdRenewsAfterHalfAnHour() {
        signedIn();
        Sharedpreference session = new Sharedpreference(app());
        // The identifier's leading number is a millisecond time 31 minutes ago, older than half an
        // hour, so reading must replace it.
        String stale = (System.currentTimeMillis() - 31 * 60_000) + ".123456789.000000";
        session.setCISessionIdentifier(stale);
        read("104");
        String renewed = session.getCISessionIdentifier();
        assertFalse(renewed.equals(stale));
        // The server must receive a "ci" beat whose "u" parameter is the new identifier; reading
        // again within the half hour keeps it unchanged.
        assertTrue(waitFor(() -> server.state.beats().stream().anyMatch(b -> b.get("kind").getAsString().equals("ci")
                && b.getAsJsonObject("params").get("u").getAsString().equals(renewed))));
        read("104");
        assertEquals(renewed, session.getCISessionIdentifier());
    }
}
