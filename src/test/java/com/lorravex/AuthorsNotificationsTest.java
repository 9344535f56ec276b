/*
 * Exercises the authors screen and its tabs, an author's profile, the purchased-articles list,
 * notifications and push handling against the backend replacement. Each test checks both what the
 * lists show and what the server recorded: follows, purchases, wallet balance, shares and request
 * paths. Rows are read through RecyclerView view holders, which exist only for rows that are laid
 * out, so the helpers wait and scroll until a row appears. Tests that need different data start
 * their own backend from an edited copy of the shared data through useBackendWith. Failures are
 * faked with apiAnswers, and lost network with offline and online.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.AuthorsActivity;
import com.lorravex.activity.AuthorsProfileActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.MyArticleActivity;
import com.lorravex.activity.NotificationsListActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.backend.State;
import com.lorravex.firebasecloud.MyFirebaseInstanceIDService;
import com.lorravex.firebasecloud.MyFirebaseMessagingService;
import com.lorravex.localdb.DBHandler;
import com.lorravex.retrofitPojos.myarticle.MyArticleResuleClass;
import com.lorravex.tabsFragment.AllAuthorTabFragment;
import com.lorravex.tabsFragment.FollowingAuthorFragment;
import com.lorravex.tabsFragment.PopularAuthorTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** J19 authors, J20 author profile, J21 my articles, J22 notifications. */
public class AuthorsNotificationsTest extends AppTest {

    /**
     * Tamil display name of author 3, compared with the row text, so it must match the server data
     * exactly.
     */
    private static final String KARTHIK = "கார்த்திக்";

    /**
     * Finds the tab by its fragment class among the fragments the manager holds. Every tab's
     * layout uses the same recycler id, so the fragment decides which list is returned.
     */
    private static RecyclerView tabList(AppCompatActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.following_author_recycler);
        // Reached when that tab's fragment has not been created yet.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * Returns null while the row is not laid out, such as when it is off screen or before the
     * adapter has filled the list.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Scrolls the list to a row, as the user would (again while it is not shown), and returns the row. */
    private static View scrollTo(RecyclerView list, int position) {
        // Checks before scrolling, so a row that is already present returns at once. A scroll does
        // not lay the row out by itself, so waitFor idles the looper between tries.
        assertTrue(waitFor(() -> {
            if (row(list, position) != null) return true;
            list.scrollToPosition(position);
            return false;
        }));
        return row(list, position);
    }


    @Test
    public void followingAnAuthorOnAllShowsItUnderFollowingAndCountsAFollower() {
        State.User user = signedIn();
        // Item 5 of MainActivity's options menu opens the authors screen.
        AuthorsActivity authors = fromMenu(5, AuthorsActivity.class);
        RecyclerView all = tabList(authors, AllAuthorTabFragment.class);
        // Row 2 of the All list is author 3.
        assertTrue(waitFor(() -> row(all, 2) != null));
        assertEquals(KARTHIK, text(row(all, 2), R.id.author_name));

        // Tapping the image toggles the follow, and the server then records author id "3" for this
        // user.
        row(all, 2).findViewById(R.id.author_image).performClick();
        assertTrue(waitFor(() -> user.follows.contains("3")));
        // The check layout turns visible on a followed row.
        assertEquals(View.VISIBLE, row(all, 2).findViewById(R.id.checkbox_layout).getVisibility());

        TabLayout tabs = authors.findViewById(R.id.authors_tabs);
        tabs.getTabAt(2).select();
        RecyclerView following = tabList(authors, FollowingAuthorFragment.class);
        assertTrue(waitFor(() -> row(following, 0) != null && text(row(following, 0), R.id.author_name).equals(KARTHIK)));
        // The new follow plus the footer row that the list adds after its page, as the paging test
        // below shows.
        assertEquals(2, count(following));

        // Popular orders by followers: 420 (Priya), then Karthik's 310 and the new one.
        tabs.getTabAt(1).select();
        RecyclerView popular = tabList(authors, PopularAuthorTabFragment.class);
        assertTrue(waitFor(() -> row(popular, 1) != null));
        // The follow raises Karthik from 310 followers to 311, which keeps him second, behind
        // Priya's 420.
        assertEquals(6, count(popular));
        assertEquals(KARTHIK, text(row(popular, 1), R.id.author_name));
        // The follow also shows on the Popular tab, not only on the tab where it was made.
        assertEquals(View.VISIBLE, row(popular, 1).findViewById(R.id.checkbox_layout).getVisibility());
    }

    @Test
    public void followingNamesAuthorsInEnglishWhereTamilIsEmptyAndKeepsTheLastOneShown() throws Exception {
        // Author 0 gets empty Tamil names, so the list must fall back to the English name. Ten
        // copies of the author at index 2, keeping that author's names, get ids 30 to 39 and push
        // the follow list past one page.
        useBackendWith(data -> {
            JsonArray all = data.getAsJsonArray("authors");
            JsonObject arun = all.get(0).getAsJsonObject();
            arun.addProperty("ta_nickname", "");
            arun.addProperty("ta_name", "");
            for (int i = 30; i < 40; i++) {
                JsonObject more = all.get(2).getAsJsonObject().deepCopy();
                more.addProperty("id", String.valueOf(i));
                all.add(more);
            }
        });
        State.User user = signedIn();
        // Follows are added directly on the server's user: author 1 and the ten copies, eleven in
        // all.
        user.follows.add("1");
        for (int i = 30; i < 40; i++) user.follows.add(String.valueOf(i));
        AuthorsActivity authors = fromMenu(5, AuthorsActivity.class);
        ((TabLayout) authors.findViewById(R.id.authors_tabs)).getTabAt(2).select();
        RecyclerView following = tabList(authors, FollowingAuthorFragment.class);
        // 10 + 1 is a first page of ten follows plus the footer row, one short of the eleven
        // followed.
        assertTrue(waitFor(() -> count(following) == 10 + 1 && row(following, 0) != null));
        Thread.sleep(1000); // the tab's own load and the refresh that selecting it sends have both answered
        // Rechecked once both answers have arrived, so the second load must leave the same rows in
        // place.
        assertTrue(waitFor(() -> count(following) == 10 + 1 && row(following, 0) != null));
        // Author 1 has empty Tamil names, so its English name "Arun" is shown.
        assertEquals("Arun", text(row(following, 0), R.id.author_name));

        // paged to the end, the footer goes; unfollowing all but one keeps that one listed
        for (int size : new int[]{12, 11}) {
            // Scrolling to the last row, the footer, loads the next page. That gives 12 (all
            // eleven follows plus the footer), then 11 once the footer is removed at the end.
            scrollTo(following, count(following) - 1);
            assertTrue(waitFor(() -> count(following) == size));
        }
        // Each tap unfollows the current top row, so the top row changes every time. scrollTo
        // waits for a row to exist again before the next tap.
        for (int i = 0; i < 10; i++) scrollTo(following, 0).findViewById(R.id.author_image).performClick();
        assertTrue(waitFor(() -> user.follows.size() == 1));
        // The container two levels above the list must stay visible while one follow remains.
        View listed = (View) following.getParent().getParent();
        assertEquals(View.VISIBLE, listed.getVisibility());
        // Arun was the top row and is among the ten unfollowed, so the one left is a copy that
        // bears Karthik's name.
        assertEquals(KARTHIK, text(scrollTo(following, 0), R.id.author_name));
    }

    @Test
    public void aScreenThatCameBackReloadsEachTabOncePerRefresh() throws Exception {
        signedIn();
        launch(MainActivity.class, new Intent());
        // Built through a controller rather than next, so the test can pause and resume the same
        // instance.
        ActivityController<AuthorsActivity> shown = Robolectric.buildActivity(AuthorsActivity.class, new Intent(app(), AuthorsActivity.class)).setup();
        // Baseline: the requests that one tab switch sends before any pause.
        List<Long> first = refreshCalls(shown.get());
        // Two pause and resume rounds, as when the screen comes back into view.
        for (int i = 0; i < 2; i++) shown.pause().resume();
        // Coming back must not stack extra loads: a refresh still sends the same counts as before.
        assertEquals(first, refreshCalls(shown.get()));
    }

    /** The requests of the All and Popular lists that one refresh of each tab sends. */
    private static List<Long> refreshCalls(AuthorsActivity authors) throws InterruptedException {
        String[] lists = {"/api/authorfollowing_all/", "/api/authorfollowing_populor/"};
        // Settling first puts the requests from loading the screen into the baseline, so the
        // difference holds only those of the switch.
        settle();
        long all = calls(lists[0]), popular = calls(lists[1]);
        TabLayout tabs = authors.findViewById(R.id.authors_tabs);
        // Switching to tab 1 and back to tab 0 triggers each tab's refresh.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        settle();
        // The result is a list, so the two runs compare with equals. For example, if each tab
        // reloads once, both runs give [1, 1].
        return List.of(calls(lists[0]) - all, calls(lists[1]) - popular);
    }

    private static long calls(String path) {
        // Counts every request whose path starts with the prefix, so any trailing segments or
        // query parts do not matter.
        return server.paths.stream().filter(p -> p.startsWith(path)).count();
    }

    /** Runs what the screen posted and lets the requests it sent reach the server. */
    private static void settle() throws InterruptedException {
        // idle runs only the work already posted. The sleep then gives requests on other threads a
        // fixed second to reach the server.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
    }

    /** A backend whose data gives Karthik (author 3) eight more articles, more than one page. */
    private static void useProlificAuthor() throws Exception {
        // Appends eight copies of the article at index 8, with ids 200 to 207 and titles "Extra
        // innings 0" to "Extra innings 7".
        useBackendWith(data -> {
            JsonArray articles = data.getAsJsonArray("articles");
            JsonObject spinner = articles.get(8).getAsJsonObject();
            for (int i = 0; i < 8; i++) {
                JsonObject extra = spinner.deepCopy();
                extra.addProperty("id", String.valueOf(200 + i));
                extra.addProperty("title", "Extra innings " + i);
                articles.add(extra);
            }
        });
    }

    @Test
    public void authorTabsStopTheirSpinnersWhenTheListCannotBeRead() throws Exception {
        signedIn();
        // From here on, every API reply is a 200 whose payload cannot be read.
        apiAnswers(200, UNREADABLE);
        AuthorsActivity authors = fromMenu(5, AuthorsActivity.class);
        for (Class<? extends Fragment> tab : List.of(AllAuthorTabFragment.class, PopularAuthorTabFragment.class)) {
            // Each tab's list sits directly inside its SwipeRefreshLayout, so the list's parent is
            // the pull layout.
            SwipeRefreshLayout pull = (SwipeRefreshLayout) tabList(authors, tab).getParent();
            // pull calls the listener the screen set, which starts the spinner and sends a
            // request.
            pull(pull);
            // Advances looper time by one second, so delayed posts also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The tab's name is the assertion message, so a failure names the tab whose spinner
            // kept turning.
            assertTrue(tab.getSimpleName(), waitFor(() -> !pull.isRefreshing()));
        }
    }

    @Test
    public void authorProfileShowsBioCountsCategoriesAndPagesArticles() throws Exception {
        useProlificAuthor();
        // 20 in the wallet; buying a 5-unit article below leaves 15.
        State.User user = withWallet(20);
        // Article 104 is marked owned, so opening it charges nothing.
        user.owned.put("104", "article");

        AuthorsActivity authors = fromMenu(5, AuthorsActivity.class);
        RecyclerView all = tabList(authors, AllAuthorTabFragment.class);
        assertTrue(waitFor(() -> row(all, 2) != null));
        // Tapping the name area opens the profile, while the image toggles the follow.
        row(all, 2).findViewById(R.id.author_name_layout).performClick();
        AuthorsProfileActivity profile = next(AuthorsProfileActivity.class);

        // relativeLayout3 turns visible once the profile has loaded.
        assertTrue(waitFor(() -> profile.findViewById(R.id.relativeLayout3).getVisibility() == View.VISIBLE));
        assertEquals(KARTHIK, text(profile, R.id.author_name));
        assertEquals("Sports writer and former club cricketer.", text(profile, R.id.description));
        assertEquals("310", text(profile, R.id.no_of_follower));
        // 14 is the author's six articles plus the eight that useProlificAuthor adds. Without
        // them, the other test lists 6 plus a footer, which makes 7.
        assertEquals("14", text(profile, R.id.no_of_articles));
        RecyclerView chips = profile.findViewById(R.id.i_write_author_recycler);
        assertEquals(2, count(chips));
        assertEquals("Sports", text(scrollTo(chips, 0), R.id.categories_text));

        // the first page, then the rest as the list scrolls to its end (a footer row follows each)
        RecyclerView articles = profile.findViewById(R.id.author_recycler_articles_list);
        // 11 is a first page of ten plus the footer row.
        assertTrue(waitFor(() -> count(articles) == 11));
        // Reaching the footer at position 10 loads the next page.
        scrollTo(articles, 10);
        // 15 is all 14 articles plus the footer.
        assertTrue(waitFor(() -> count(articles) == 15));
        assertEquals("A weekend in the Nilgiris", text(scrollTo(articles, 13), R.id.article_title));

        // open an owned article, buy another from the wallet
        scrollTo(articles, 0).findViewById(R.id.card_body).performClick();
        // nextStarted only reads the intent and leaves the article screen unbuilt, so the profile
        // stays current for the taps that follow.
        Intent open = nextStarted();
        assertEquals(LatestSeperateArticleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("104", open.getStringExtra("id"));
        // Row 1 is article 109, which is not owned, so tapping it buys the article from the wallet
        // and then opens it.
        scrollTo(articles, 1).findViewById(R.id.card_body).performClick();
        assertEquals("109", nextStarted().getStringExtra("id"));
        assertTrue(user.owned.containsKey("109"));
        // 20 - 5 leaves 15 in the server's wallet.
        assertEquals(15, server.state.wallet(user.id));

        profile.findViewById(R.id.share_layout).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        // The share is counted on the server for author 3.
        assertTrue(waitFor(() -> server.state.authorShares("3") == 1));
    }

    @Test
    public void anArticleDearerThanTheWalletOpensTheWalletAndIsKeptForAfterTheRecharge() {
        // No withWallet call here, so the account keeps the balance it was registered with.
        State.User user = signedIn();
        // Launched directly with author_id and author_name extras instead of through the authors
        // list.
        AuthorsProfileActivity profile = launch(AuthorsProfileActivity.class,
                new Intent(app(), AuthorsProfileActivity.class).putExtra("author_id", "3").putExtra("author_name", KARTHIK));
        RecyclerView articles = profile.findViewById(R.id.author_recycler_articles_list);
        // 7 is the six articles in the shared data plus the footer row.
        assertTrue(waitFor(() -> count(articles) == 7));
        scrollTo(articles, 1).findViewById(R.id.card_body).performClick();
        Intent wallet = nextStarted();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The price travels to the wallet screen as a string extra.
        assertEquals("5", wallet.getStringExtra("article_amount"));
        // The article id is kept in the session so the article can be opened after the recharge.
        assertEquals("109", new Sharedpreference(app()).getArticleId());
        // Nothing is bought before the recharge.
        assertFalse(user.owned.containsKey("109"));
    }

    @Test
    public void myArticlesListsOwnedArticlesPagedAndOfflineFromTheLocalStore() {
        State.User user = signedIn();
        // Twelve owned articles, 101 to 112, which is more than one page.
        for (int id = 101; id <= 112; id++) user.owned.put(String.valueOf(id), "article");
        MyArticleActivity mine = fromMenu(4, MyArticleActivity.class);
        RecyclerView list = mine.findViewById(R.id.mypurchase_recyclerview);
        // 11 is a first page of ten plus the footer.
        assertTrue(waitFor(() -> count(list) == 11));
        assertEquals("Chess Olympiad diary", text(scrollTo(list, 0), R.id.myarticle_title));
        // offline, the end of the list waits; back online, it asks for the next page
        NetworkInfo network = offline();
        // Offline, reaching the end sends no request, so the count stays at 11.
        ReadingTest.scrollToEnd(list);
        assertEquals(11, count(list));
        online(network);
        ReadingTest.scrollToEnd(list);
        // 13 is all twelve articles plus the footer.
        assertTrue(waitFor(() -> count(list) == 13));
        assertEquals("How a bill becomes law in Parliament", text(scrollTo(list, 10), R.id.myarticle_title));

        // Puts one article into the local store directly, with the fields the offline rows show.
        DBHandler store = new DBHandler(app());
        MyArticleResuleClass kept = new MyArticleResuleClass();
        kept.setId("109");
        kept.setTitle("The spinner who turned the series");
        kept.setAmount("5");
        kept.setAuthorname("Karthik Raj");
        kept.setMagazine_url("0");
        store.InsertMyarticle(kept);
        offline();
        // The connectivity broadcast while offline makes the screen reload from the local store,
        // so the list shows only this inserted row.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> count(list) == 1 && row(list, 0) != null));
        assertEquals("The spinner who turned the series", text(row(list, 0), R.id.myarticle_title));
        assertEquals("Karthik Raj", text(row(list, 0), R.id.myarticle_author_name));
    }

    @Test
    public void notificationsListTheirArticlesMarkReadAndTheSwitchIsSent() {
        State.User user = signedIn();
        // Item 2 of the options menu opens the notifications list.
        NotificationsListActivity screen = fromMenu(2, NotificationsListActivity.class);
        RecyclerView list = screen.findViewById(R.id.notification_list);
        assertTrue(waitFor(() -> row(list, 0) != null));
        assertEquals(2, count(list));
        View first = row(list, 0);
        assertEquals("Election week reads", text(first, R.id.noti_title));
        // 3 is the article count shown on the first notification.
        assertEquals("3", text(first, R.id.notification_list_count));

        // Expanding the first notification marks notification 301 read on the server and shows its
        // articles.
        first.findViewById(R.id.notification_list_updown).performClick();
        assertTrue(waitFor(() -> user.readNotifications.contains("301")));
        RecyclerView articles = first.findViewById(R.id.articles_list);
        assertEquals(View.VISIBLE, articles.getVisibility());
        assertTrue(waitFor(() -> row(articles, 1) != null));
        assertEquals("How a bill becomes law in Parliament", text(row(articles, 1), R.id.article_title));

        Switch on = screen.findViewById(R.id.notification_switch);
        // Turning the switch off stores "0" in the session at once, and the server's notify flag
        // follows.
        on.setChecked(false);
        assertEquals("0", new Sharedpreference(app()).getNotifyStatus());
        assertTrue(waitFor(() -> !user.notify));
        on.setChecked(true);
        // kept at once, before the server answers
        assertEquals("1", new Sharedpreference(app()).getNotifyStatus());
        assertTrue(waitFor(() -> user.notify));
    }

    @Test
    public void aPushShowsANotificationThatOpensTheListAndTheRefreshedTokenIsKept() throws Exception {
        signedIn();
        launch(MainActivity.class, new Intent());
        // The service is created and called directly, without going through message delivery.
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The data carries notification_id 302 along with the title and body.
        push.onMessageReceived(new RemoteMessage("lorravex", new RemoteMessage.Notification("New in cinema", "A fresh review"),
                Collections.singletonMap("notification_id", "302")));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New in cinema", shown.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent starts the notifications list, just as tapping the
        // notification would.
        shown.contentIntent.send();
        NotificationsListActivity screen = next(NotificationsListActivity.class);
        assertTrue(waitFor(() -> count(screen.findViewById(R.id.notification_list)) == 2));

        MyFirebaseInstanceIDService ids = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        // After a refresh, the token must be stored as the session's notify token.
        ids.onTokenRefresh();
        assertNotNull(FirebaseInstanceId.getInstance().getToken());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), new Sharedpreference(app()).getNotifyToken());
    }
}
