/*
 * Exercises discovery, search and deep links against the server. Discover bubbles open a tag
 * screen, and sub-tag chips narrow and widen its articles. Search suggestions and results are
 * paged ten cards at a time, and loads that fail or stall must not leave a progress dialog
 * showing. A shared article link opens the article card for a signed-in reader. Page sizes are
 * read from view pager adapter counts: articles returns -1 while no adapter is set, child finds a
 * view by its trimmed text or throws an AssertionError, and texts joins the text of every TextView
 * under a view.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorravex.Utills.CategoryTagTextView;
import com.lorravex.activity.DeeplinkActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.SearchActivity;
import com.lorravex.activity.SearchResultActivity;
import com.lorravex.activity.SplashActivity;
import com.lorravex.activity.SubTagActivity;
import com.lorravex.backend.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;


public class DiscoverSearchLinkTest extends AppTest {

    @Test
    public void discoverBubbleOpensItsTagWithSubTagsAndArticles() {
        signedIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewGroup frame = main.findViewById(R.id.pickerfrm);
        // The bubbles sit inside the frame's first child, and the test waits until all 12 of them
        // are there.
        assertTrue(waitFor(() -> frame.getChildCount() > 0 && ((ViewGroup) frame.getChildAt(0)).getChildCount() == 12));
        child((ViewGroup) frame.getChildAt(0), "election").performClick();

        SubTagActivity sub = next(SubTagActivity.class);
        // The "election" bubble passes its tag id through the intent.
        assertEquals("1", sub.getIntent().getStringExtra("tag_id"));
        assertEquals("election", ((TextView) sub.findViewById(R.id.text_sub_tag)).getText().toString());
        assertTrue(waitFor(() -> articles(sub) == 2));
        FlexboxLayout chips = sub.findViewById(R.id.trending_subtag_flexbox);
        // The first chip is a sub-tag of "election", which shows that sub-tags were loaded for the
        // chosen tag.
        assertEquals("parliament", ((CategoryTagTextView) chips.getChildAt(0)).getTagName());
    }

    @Test
    public void addingASubTagNarrowsTheArticlesAndRemovingItWidensThemAgain() {
        signedIn();
        // Opening the tag screen directly with the extras a bubble click would send.
        SubTagActivity sub = launch(SubTagActivity.class, new Intent(app(), SubTagActivity.class)
                .putExtra("tag_id", "9").putExtra("selected_tag", "fitness"));
        FlexboxLayout chips = sub.findViewById(R.id.trending_subtag_flexbox);
        // Before any chip is selected, "fitness" shows 3 articles and 2 chips.
        assertTrue(waitFor(() -> articles(sub) == 3 && chips.getChildCount() == 2));

        child(chips, "nutrition").performClick();
        // With the sub-tag selected, one article is left and only the selected chip stays shown.
        assertTrue(waitFor(() -> articles(sub) == 1 && chips.getChildCount() == 1));
        // The selected chip takes the asserted text colour.
        assertEquals(0xFFFFFFFF, ((TextView) child(chips, "nutrition")).getCurrentTextColor());

        child(chips, "nutrition").performClick();
        // A second click on the chip takes it away and brings back the full list.
        assertTrue(waitFor(() -> articles(sub) == 3 && chips.getChildCount() == 2));
    }

    @Test
    public void twoTagsPageOnAtTheTenthArticleWithTheNextArticles() throws Exception {
        // Adds twelve copies of article 18 with ids 300 to 311 and different titles. With both
        // tags chosen, the test later expects 13 articles: 10 on the first page and 3 on the next.
        useBackendWith(data -> {
            JsonArray all = data.getAsJsonArray("articles");
            JsonObject sleep = all.get(18).getAsJsonObject();
            for (int i = 0; i < 12; i++) {
                JsonObject extra = sleep.deepCopy();
                extra.addProperty("id", String.valueOf(300 + i));
                extra.addProperty("title", "Sleep notes " + i);
                all.add(extra);
            }
        });
        signedIn();
        SubTagActivity sub = launch(SubTagActivity.class, new Intent(app(), SubTagActivity.class)
                .putExtra("tag_id", "9").putExtra("selected_tag", "fitness"));
        FlexboxLayout chips = sub.findViewById(R.id.trending_subtag_flexbox);
        // Pages hold ten cards, so the first load stops at 10 even though more articles match.
        assertTrue(waitFor(() -> articles(sub) == 10 && chips.getChildCount() == 2));
        child(chips, "nutrition").performClick();
        assertTrue(waitFor(() -> articles(sub) == 10 && chips.getChildCount() == 1));

        ViewPager pager = sub.findViewById(R.id.myviewpagers);
        // Moving to index 9, the tenth card, should trigger the request for the next page.
        pager.setCurrentItem(9);
        assertTrue(waitFor(() -> articles(sub) > 10));
        // A set of titles would shrink if the next page repeated cards, so a size of 13 shows that
        // the 3 added cards are new.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < articles(sub); i++)
            titles.add(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getArguments().getString("title"));
        assertEquals(13, titles.size());
        assertEquals(13, articles(sub));
        // The total label follows the adapter and shows 13 as well.
        assertEquals("13", ((TextView) sub.findViewById(R.id.tv_total_count)).getText().toString());
    }

    @Test
    public void typingSuggestsTheArticleAndOpensItsResults() {
        State.User user = signedIn();
        SearchActivity search = launch(SearchActivity.class, new Intent());
        ListView trending = search.findViewById(R.id.trending_search_listview);
        // The trending list must have at least five entries, and its first row must mention
        // "election".
        assertTrue(waitFor(() -> trending.getAdapter() != null && trending.getAdapter().getCount() >= 5));
        assertTrue(texts(trending.getAdapter().getView(0, null, trending)).contains("election"));

        ((EditText) search.findViewById(R.id.search_text)).setText("cricket academy");
        ListView suggestions = search.findViewById(R.id.search_listview);
        assertTrue(waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getCount() == 1));
        // The click passes a null view; the list's listener only gets position 0.
        suggestions.performItemClick(null, 0, 0);

        SearchResultActivity results = next(SearchResultActivity.class);
        // The results screen receives the suggestion's full title as its query, not the typed
        // text.
        assertEquals("Inside a cricket academy", results.getIntent().getStringExtra("query_id"));
        ViewPager pager = results.findViewById(R.id.search_result_myviewpager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1 && pager.getChildCount() > 0));
        assertTrue(texts(pager).contains("Inside a cricket academy"));
        pager.findViewById(R.id.search_latest_items_item_bookmark).performClick();
        // The bookmark on the result card is saved for article "111" on the server.
        assertTrue(waitFor(() -> server.state.user(user.id).bookmarks.contains("111")));
    }

    @Test
    public void aSearchWithNoMatchSaysSo() {
        signedIn();
        SearchActivity search = launch(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.search_text)).setText("zzzz");
        // The "zzzz" query matches nothing, so the no-result view must become visible.
        assertTrue(waitFor(() -> search.findViewById(R.id.no_result_found).getVisibility() == View.VISIBLE));
    }

    @Test
    public void resultsLoadTheNextPageAtTheTenthCard() {
        signedIn();
        // The query "e" gives three pages in all: 10 cards, then 20, then 22 when the last page
        // adds only 2.
        SearchResultActivity results = launch(SearchResultActivity.class, new Intent(app(), SearchResultActivity.class)
                .putExtra("query_id", "e").putExtra("save_search", "e"));
        ViewPager pager = results.findViewById(R.id.search_result_myviewpager);
        TextView total = results.findViewById(R.id.search_result_overall_article_count);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10));
        pager.setCurrentItem(9);
        // Each move to the last loaded card (index 9, then 19) asks for the next page and updates
        // the total label.
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 20 && total.getText().toString().equals("20")));
        pager.setCurrentItem(19);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 22 && total.getText().toString().equals("22")));
    }

    @Test
    public void aFailingSearchTakesItsProgressAway() throws Exception {
        signedIn();
        // Every API reply is a 500 with an empty body from this point on.
        apiAnswers(500, "");
        launch(SearchResultActivity.class, new Intent(app(), SearchResultActivity.class)
                .putExtra("query_id", "e").putExtra("save_search", "e"));
        // The dialog shown when the screen launches must close once the failing load ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> !progress.isShowing()));
    }

    @Test
    public void aReloadDuringALoadLeavesNoDialogAndAFailedPageIsAskedAgain() throws Exception {
        signedIn();
        ViewPager pager;
        // the first load goes to a server that never answers; the reload goes to the real one
        try (ServerSocket silent = new ServerSocket(0)) {
            pointAt("http://127.0.0.1:" + silent.getLocalPort() + "/");
            pager = launch(SearchResultActivity.class, new Intent(app(), SearchResultActivity.class)
                    .putExtra("query_id", "e").putExtra("save_search", "e")).findViewById(R.id.search_result_myviewpager);
            // The base URL is switched back before the connectivity broadcast so that the reload
            // goes to the working server.
            pointAt(server.getBaseUrl());
            app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The reload must bring ten cards, and no dialog from either load may still be
            // showing.
            assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10
                    && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        }

        // The next-page request made at card 9 fails, and its dialog has to close.
        apiAnswers(500, "");
        pager.setCurrentItem(9);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // With the failing replies lifted, leaving card 9 and coming back asks for the same page
        // again, and the adapter grows to 20.
        apiAnswers(0, null);
        pager.setCurrentItem(8);
        pager.setCurrentItem(9);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 20));
    }

    @Test
    public void linkOpensTheArticleCardForASignedInReader() throws Exception {
        State.User user = signedIn();
        // The link goes in through the splash screen, which hands it on to the deep-link screen
        // with its "source" parameter kept.
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://lorravex.example/article?id=112&source=share")));
        DeeplinkActivity link = next(DeeplinkActivity.class);
        assertEquals("share", link.getIntent().getStringExtra("source"));
        TextView title = link.findViewById(R.id.search_latest_title);
        // The card is filled from the server's data for article 112.
        assertTrue(waitFor(() -> "Chess Olympiad diary".equals(title.getText().toString())));

        click(link, R.id.search_latest_items_item_bookmark);
        assertTrue(waitFor(() -> server.state.user(user.id).bookmarks.contains("112")));
        // Tapping the card makes the user own article 112 on the server, and the article screen
        // opens next.
        click(link, R.id.search_article_list_item_clicked);
        assertTrue(waitFor(() -> server.state.user(user.id).owned.containsKey("112")));
        next(LatestSeperateArticleActivity.class);
    }

    private static int articles(SubTagActivity sub) {
        ViewPager pager = sub.findViewById(R.id.myviewpagers);
        // Returning -1 when there is no adapter lets callers tell "not loaded yet" apart from
        // "loaded but empty".
        return pager.getAdapter() == null ? -1 : pager.getAdapter().getCount();
    }

    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Labels are compared after trimming, so padding around a bubble's or chip's text does
            // not stop a match.
            if (((TextView) group.getChildAt(i)).getText().toString().trim().equals(text)) return group.getChildAt(i);
        }
        // Failing here names the text that was not found.
        throw new AssertionError("no " + text);
    }

    private static String texts(View view) {
        // A newline after each text keeps the texts of neighbouring views apart in the joined
        // string.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
