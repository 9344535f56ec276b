/*
 * Exercises the home screen's feeds against the server: the tab names and the screen names they
 * report, the For You categories a user picked, the empty For You state, the category feed opened
 * from For You, and the Latest feed with its survey card. Most tests sign in, set the user's
 * category preference, launch home and wait through list for a RecyclerView to reach a minimum
 * size. Paging is checked with scrolls to the end, item counts and "loadNextPage" log lines.
 * Failures are staged by switching the API replies to an unreadable or non-JSON body and back
 * again. Some tests build home with an ActivityController so they can pause, stop or destroy it
 * while work is still pending.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.ForYouCategoryActivity;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.MyArticleActivity;
import com.lorravex.activity.MyLanguages;
import com.lorravex.activity.MyPreferencesActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.backend.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FeedsTest extends AppTest {

    private static MainActivity home(String... categories) {
        State.User user = signedIn();
        // The categories go on the server's user before the launch, so the first feed request
        // already carries them.
        user.prefs.put("category", List.of(categories));
        return launch(MainActivity.class, new Intent());
    }

    /** Opens the first category of For You from its name, as a reader does. */
    private static ForYouCategoryActivity openCategory() {
        // Category "1" is chosen, so the screen that opens is headed "#Politics".
        RecyclerView feed = list(home("1"), R.id.for_you_recycler, 1);
        PreferencesTest.item(feed, 0).findViewById(R.id.txt_categoey_name).performClick();
        return next(ForYouCategoryActivity.class);
    }

    private static RecyclerView list(Activity activity, int id, int atLeast) {
        RecyclerView list = activity.findViewById(id);
        // Only a lower bound is awaited here; callers check the exact count themselves.
        assertTrue(waitFor(() -> count(list) >= atLeast));
        return list;
    }

    @Test
    public void homeTabsReportTheTabChosen() {
        TabLayout tabs = home("1").findViewById(R.id.tabs);
        List<String> names = new ArrayList<>(), screens = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(List.of("For you", "Latest", "Discover", "Bundles"), names);

        // Tab 0 is selected last because it starts out selected. Selecting the current tab again
        // would count as a reselection, not a new screen.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs.getTabAt(i).select();
            List<Map<String, String>> hits = VikatanApplication.getInstance().getGoogleAnalyticsTracker().getHits();
            // The latest tracker hit's "&cd" field holds the screen name reported for the tab just
            // chosen.
            screens.add(hits.get(hits.size() - 1).get("&cd"));
        }
        assertEquals(List.of("[Home] Latest", "[Home] Discover", "[Home] Bundles", "[Home] For you"), screens);
        for (String segment : names)
            assertTrue(segment, waitFor(() -> ShadowLog.getLogsForTag("CrowdControl").stream().anyMatch(l -> l.msg.endsWith("seg=Android " + segment))));
    }

    @Test
    public void forYouShowsTheChosenCategories() {
        MainActivity main = home("2", "4");
        // Categories "2" and "4" appear as #Cinema and #Technology, in that order, with no other
        // rows.
        RecyclerView feed = list(main, R.id.for_you_recycler, 2);
        assertEquals(2, feed.getAdapter().getItemCount());
        View cinema = PreferencesTest.item(feed, 0);
        assertEquals("#Cinema", text(cinema, R.id.txt_categoey_name));
        assertEquals("Review: a quiet family drama wins hearts", text(cinema, R.id.txt_title2));
        assertEquals("#Technology", text(PreferencesTest.item(feed, 1), R.id.txt_categoey_name));
        // a long press peeks at the card
        PreferencesTest.item(feed, 0).findViewById(R.id.layout1).performLongClick();
        assertEquals("Five first-time directors changing Tamil cinema.", ((TextView) main.findViewById(R.id.text_foryou_zoom)).getText().toString());
    }

    @Test
    public void forYouWithoutAFeedOffersPreferencesOrMyArticles() {
        // With no categories, For You shows its empty layout.
        MainActivity main = home();
        View empty = main.findViewById(R.id.foryou_gone_layout);
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE));
        click(main, R.id.foryout_set_button);
        // The set button opens the language screen with mod "1".
        assertEquals("1", next(MyLanguages.class).getIntent().getStringExtra("mod"));

        offline();
        // Counting the dialogs already shown lets the new launch's first dialog be picked out by
        // index.
        int shown = ShadowDialog.getShownDialogs().size();
        launch(MainActivity.class, new Intent());
        Dialog offline = ShadowDialog.getShownDialogs().get(shown); // the first tab's, For You

        offline.findViewById(R.id.offline_mode).performClick();
        next(MyArticleActivity.class);
        // Choosing offline mode opens My Articles and records the page as "offline".
        assertEquals("offline", new Sharedpreference(app()).getPage());
    }

    @Test
    public void categoryFeedStopsAfterItsLastPage() {
        ForYouCategoryActivity category = openCategory();
        RecyclerView items = list(category, R.id.for_you_recycler, 2);
        assertEquals("#Politics", ((TextView) category.findViewById(R.id.txt_categoey_name)).getText().toString());
        // Six category rows plus a footer row.
        assertEquals(6 + 1, items.getAdapter().getItemCount());

        items.scrollToPosition(6);
        // The first next-page request is logged and the static listget reads 0. The count stays at
        // 7, which shows the empty page added nothing.
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(l -> l.msg.equals("loadNextPage: 1"))
                && ForYouCategoryActivity.listget == 0));
        assertEquals(6 + 1, items.getAdapter().getItemCount());
        View footer = PreferencesTest.item(items, 6);
        // The footer at index 6 hides its spinner once no more pages are coming.
        assertEquals(View.GONE, footer.findViewById(R.id.loadmore_progress).getVisibility());
        // the empty page was the last: the end of the list asks for no more
        items.scrollToPosition(0);
        // Idling between the two scrolls makes the second one a new arrival at the end, not part
        // of the first scroll.
        shadowOf(Looper.getMainLooper()).idle();
        items.scrollToPosition(6);
        // A second of idle gives any delayed request time to run before the log is checked for
        // page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(l -> l.msg.equals("loadNextPage: 2")));
    }

    @Test
    public void categoryOpenedFromForYouStillAnswersNetworkChangesOnceHomeStops() {
        signedIn().prefs.put("category", List.of("1"));
        // Building home with a controller lets the test move it through pause and stop by hand, in
        // the same order as a real move to another screen.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        RecyclerView feed = list(home.get(), R.id.for_you_recycler, 1);
        PreferencesTest.item(feed, 0).findViewById(R.id.txt_categoey_name).performClick();
        home.pause();
        RecyclerView items = list(next(ForYouCategoryActivity.class), R.id.for_you_recycler, 2);
        home.stop();
        // Home has already stopped, so only the category screen can react to the broadcast, and it
        // must empty its list.
        offline();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, items.getAdapter().getItemCount());
    }

    @Test
    public void forYouAndBundlesStopTheirSpinnersWhenTheFeedCannotBeHad() throws Exception {
        signedIn().prefs.put("category", List.of("1"));
        // Both bodies must stop the For You and Bundles spinners: one that is JSON but unreadable,
        // and one that is not JSON at all.
        for (String reply : new String[]{UNREADABLE, "not json"}) {
            apiAnswers(200, reply);
            MainActivity main = launch(MainActivity.class, new Intent());
            SwipeRefreshLayout forYou = main.findViewById(R.id.foryou_swipe_refresh_layout);
            assertTrue(reply, waitFor(() -> !forYou.isRefreshing()));
            ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
            shadowOf(Looper.getMainLooper()).idle();
            SwipeRefreshLayout bundles = main.findViewById(R.id.bundle_swipe_refresh_layout);
            // The pull starts a refresh, and a second of idle lets any delayed work run before the
            // spinner is checked.
            pull(bundles);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(reply, waitFor(() -> !bundles.isRefreshing()));
        }
    }

    @Test
    public void homeLeftWithinASecondOfAPullOrAnOfflineScrollRunsNothingOnItsTabs() throws Exception {
        signedIn().prefs.put("category", List.of("1"));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        list(home.get(), R.id.for_you_recycler, 1);
        // The test makes no assertion after leaving; it passes if two seconds of idle after the
        // destroy run nothing that throws. Two seconds is longer than the second named in the
        // test.
        pull(home.get().findViewById(R.id.foryou_swipe_refresh_layout));
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        RecyclerView latest = list(home.get(), R.id.latest_recyclerview, 12);
        // With the network gone first, reaching the end of Latest takes the offline path just
        // before home is destroyed.
        offline();
        latest.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        latest.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void categoryPagingGoesOnAfterAFailedPage() throws Exception {
        ForYouCategoryActivity category = openCategory();
        RecyclerView items = list(category, R.id.for_you_recycler, 7);
        SwipeRefreshLayout pull = category.findViewById(R.id.foryou_swipe_refresh_layout);
        NetworkInfo network = offline();
        ReadingTest.scrollToEnd(items);
        // An offline scroll to the end asks for nothing, so listget stays 0.
        assertEquals(0, ForYouCategoryActivity.listget);
        online(network);

        // the page fails, and so does the reload it starts
        apiAnswers(200, "not json");
        ReadingTest.scrollToEnd(items);
        assertTrue(waitFor(() -> count(items) == 0 && pull.isEnabled() && !pull.isRefreshing()));
        apiAnswers(0, null);
        pull(pull);
        RecyclerView again = list(category, R.id.for_you_recycler, 7);
        ReadingTest.scrollToEnd(again);
        // After a manual pull, a second scroll asks for page 1 again, so there are two such log
        // lines. This shows the failure did not leave paging stuck.
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("ContentValues").stream().filter(l -> l.msg.equals("loadNextPage: 1")).count() == 2));
    }

    @Test
    public void categoryCardsShowOnlyTheirOwnLayoutOnceTheFeedComesBack() {
        RecyclerView items = list(openCategory(), R.id.for_you_recycler, 7);
        NetworkInfo network = offline();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A connectivity broadcast while offline clears the category list, and a broadcast after
        // coming back fills it again to 7 items.
        assertTrue(waitFor(() -> count(items) == 0));
        online(network);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> count(items) == 7));
        int[] cards = {R.id.layout1, R.id.layout2, R.id.layout4};
        for (int row = 0; row < 6; row++) {
            View item = PreferencesTest.item(items, row);
            // Rows follow a repeating layout pattern: row 0 uses layout1, rows 1 and 4 use
            // layout2, row 3 uses layout4, and rows 2 and 5 use none of the three. Zero matches no
            // id, so for row 2 (2 % 3 = 2) every card must be hidden.
            int shown = row == 0 ? R.id.layout1 : row % 3 == 1 ? R.id.layout2 : row % 3 == 0 ? R.id.layout4 : 0;
            for (int card : cards) assertEquals("row " + row, card == shown, item.findViewById(card).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void latestPagesAgainAfterAFailedPageAndStopsItsSpinner() throws Exception {
        signedIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView latest = list(main, R.id.latest_recyclerview, 12);
        SwipeRefreshLayout pull = main.findViewById(R.id.latest_swipe_refresh_layout);
        // the page fails, and so does the reload it starts
        apiAnswers(200, "not json");
        ReadingTest.scrollToEnd(latest);
        // The non-JSON next page and the reload it starts both fail, leaving 0 items and no
        // spinner; a pull with good replies brings back 12, and paging then reaches 22.
        assertTrue(waitFor(() -> count(latest) == 0 && !pull.isRefreshing()));
        apiAnswers(0, null);
        pull(pull);
        assertTrue(waitFor(() -> count(latest) == 12));
        ReadingTest.scrollToEnd(latest);
        assertTrue(waitFor(() -> count(latest) == 22));
    }

    @Test
    public void categoryNextPageThatCannotBeReadAddsNothing() throws Exception {
        RecyclerView items = list(openCategory(), R.id.for_you_recycler, 2);
        apiAnswers(200, UNREADABLE);
        items.scrollToPosition(6);
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(l -> l.msg.equals("loadNextPage: 1"))
                && ForYouCategoryActivity.listget == 0));
        assertEquals(6 + 1, items.getAdapter().getItemCount());
    }

    @Test
    public void categoryBookmarkKeepsItsStateOverAnUnreadableAnswerAndARebind() throws Exception {
        RecyclerView items = list(openCategory(), R.id.for_you_recycler, 2);
        PreferencesTest.item(items, 0).findViewById(R.id.txt_option1).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        TextView label = options.findViewById(R.id.bookmark_text);
        String shown = label.getText().toString();
        apiAnswers(200, UNREADABLE);
        // Counting the bookmark requests made so far lets the wait below spot the new one.
        int asked = Collections.frequency(server.paths, "/api/bookmark");
        options.findViewById(R.id.bookmark_image).performClick();
        assertTrue(waitFor(() -> Collections.frequency(server.paths, "/api/bookmark") > asked));
        // The half-second sleep lets the unreadable reply arrive, and idling then runs whatever it
        // posted; the label must not have changed.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, label.getText().toString());

        apiAnswers(0, null);
        options.findViewById(R.id.bookmark_image).performClick();
        assertTrue(waitFor(() -> !shown.equals(label.getText().toString())));
        // After the row is bound again, reopening its options must show the same bookmark label as
        // the toggle that succeeded.
        items.getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        PreferencesTest.item(items, 0).findViewById(R.id.txt_option1).performClick();
        assertEquals(label.getText(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bookmark_text)).getText());
    }

    @Test
    public void latestRowWithoutACategoryOpensItsOwnArticle() throws Exception {
        // Article 101 loses its categories and is marked owned by the user, and tapping its row
        // must start an activity carrying id "101".
        useBackendWith(data -> data.getAsJsonArray("articles").get(0).getAsJsonObject().add("categories", new JsonArray()));
        signedIn().owned.put("101", "article");
        RecyclerView latest = list(launch(MainActivity.class, new Intent()), R.id.latest_recyclerview, 12);
        PreferencesTest.item(latest, 0).findViewById(R.id.article_list_item_clicked).performClick();
        assertEquals("101", nextStarted().getStringExtra("id"));
    }

    @Test
    public void latestPagesToItsEndAndPostsTheSurvey() throws Exception {
        signedIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView latest = list(main, R.id.latest_recyclerview, 12);
        // Index 3 in Latest is the survey card.
        View survey = PreferencesTest.item(latest, 3);
        assertEquals("How do you like the Latest feed?", text(survey, R.id.title_question));
        survey.findViewById(R.id.submit_survey).performClick();
        // Submitting with no answer chosen only shows a toast, and nothing is posted.
        assertEquals("Select atleast one answer", ShadowToast.getTextOfLatestToast());
        survey.findViewById(R.id.great).performClick();
        survey.findViewById(R.id.submit_survey).performClick();
        assertTrue(waitFor(() -> server.state.surveyAnswers().size() == 1));
        JsonObject answer = server.state.surveyAnswers().get(0);
        // The single stored answer names survey "401" and the chosen "Great".
        assertEquals("401", answer.get("survey_id").getAsString());
        assertEquals("Great", answer.get("answer").getAsString());
        assertTrue(waitFor(() -> "Thank you for your answer".equals(ShadowToast.getTextOfLatestToast())));

        // offline, the end of the list waits; back online, it asks for the next page
        NetworkInfo network = offline();
        ReadingTest.scrollToEnd(latest);
        // Offline, scrolling to the end leaves the 10 articles, the survey card and the footer: 12
        // items.
        assertEquals(12, latest.getAdapter().getItemCount());
        online(network);
        // 24 articles in pages of 10, the survey card and the footer
        for (int size : new int[]{22, 26}) {
            ReadingTest.scrollToEnd(latest);
            assertTrue(waitFor(() -> latest.getAdapter().getItemCount() == size));
        }
        // Index 25 is the footer of the 26 items, and its end text must become visible.
        latest.scrollToPosition(25);
        assertTrue(waitFor(() -> {
            RecyclerView.ViewHolder end = latest.findViewHolderForAdapterPosition(25);
            return end != null && end.itemView.findViewById(R.id.latest_items_textview).getVisibility() == View.VISIBLE;
        }));
        assertEquals(26, latest.getAdapter().getItemCount());
        // the empty page was the last: the end of the list asks for no more
        int asked = server.paths.size();
        ReadingTest.scrollToEnd(latest);
        // The sleep gives any request time to reach the server before the paths are checked.
        Thread.sleep(500);
        assertFalse(server.paths.subList(asked, server.paths.size()).stream().anyMatch(p -> p.startsWith("/api/articles/")));
    }

    @Test
    public void myPreferencesOpensFromHome() {
        // clickMenuItem returns true only when the activity handled that menu id.
        assertTrue(shadowOf(home("1")).clickMenuItem(9));
        next(MyPreferencesActivity.class);
    }
}
