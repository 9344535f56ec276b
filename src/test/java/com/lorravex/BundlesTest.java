/*
 * Drives the Bundles tab of the home screen and the bundle details screen against the server, and
 * checks what each purchase does to the user's wallet and owned items. A wallet of 20 buys a
 * bundle priced 10 and keeps 10. A wallet of 4 sends the reader to the wallet screen, with the
 * wanted article id saved in shared preferences. A bundle with no articles is bought but opens
 * nothing, and a bundle list that cannot be read shows the empty layout. openBundle does the
 * shared steps: it selects tab 3, waits for the list, checks the row's title and opens it.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.BundleDetailsActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.WalletActivity;
import com.lorravex.backend.State;
import com.lorravex.tabsFragment.BundlesFragment;

import org.junit.Test;

public class BundlesTest extends AppTest {

    @Test
    public void bundlesTabListsBundlesAndBuysOneFromTheWallet() {
        // Starts at 20; a bundle_amount of "10" means 10 should be left after the purchase.
        State.User user = withWallet(20);
        BundleDetailsActivity details = openBundle(0, "Election special");
        RecyclerView articles = details.findViewById(R.id.bundle_details_recycler_view);
        assertTrue(waitFor(() -> count(articles) == 3));
        assertEquals("Bundle of 3 articles", ((TextView) details.findViewById(R.id.bundle_details_count)).getText().toString());
        assertEquals("10", ((TextView) details.findViewById(R.id.bundle_amount)).getText().toString());
        click(details, R.id.bundle_subscribe_layout);
        // A successful purchase opens the bundle's first article, "101", and the server now lists
        // bundle "201" as owned.
        Intent opened = nextStarted();
        assertEquals(LatestSeperateArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("id"));
        assertTrue(server.state.user(user.id).ownedBundles.contains("201"));
        assertEquals(10, server.state.wallet(user.id));
    }

    @Test
    public void purchasesTheWalletCannotCoverOpenTheWalletWithTheArticleStored() {
        // Starting at 4: article 105 costs more than that and opens the wallet screen, 106 is
        // bought and leaves 0, and the bundle then also opens the wallet screen.
        State.User user = withWallet(4);
        Sharedpreference session = new Sharedpreference(app());
        BundleDetailsActivity details = openBundle(1, "Weekend cinema");
        RecyclerView articles = details.findViewById(R.id.bundle_details_recycler_view);
        assertTrue(waitFor(() -> count(articles) == 4));

        articles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.myarticle_layout).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The article the reader could not afford is remembered in the session.
        assertEquals("105", session.getArticleId());

        articles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.myarticle_layout).performClick();
        assertEquals("106", nextStarted().getStringExtra("id"));
        assertTrue(server.state.user(user.id).owned.containsKey("106"));
        // Buying an article that the wallet covers clears the remembered id to an empty string.
        assertEquals("", session.getArticleId());

        click(details, R.id.bundle_subscribe_layout);
        assertEquals(WalletActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The bundle purchase that failed stores the article id "105" again, and the wallet stays
        // at 0.
        assertEquals("105", session.getArticleId());
        assertEquals(0, server.state.wallet(user.id));
    }

    @Test
    public void aBundleWithoutArticlesIsBoughtAndOpensNone() throws Exception {
        // Gives the first bundle an empty article list in the server data before the app loads.
        useBackendWith(data -> data.getAsJsonArray("bundles").get(0).getAsJsonObject().add("articles", new JsonArray()));
        State.User user = withWallet(20);
        BundleDetailsActivity details = openBundle(0, "Election special");
        assertTrue(waitFor(() -> text(details, R.id.bundle_amount).equals("10")));
        click(details, R.id.bundle_subscribe_layout);
        assertTrue(waitFor(() -> server.state.user(user.id).ownedBundles.contains("201")));
        // Running the pending main-thread work first means the null check also catches an article
        // screen that would start late.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aBundleListThatCannotBeReadShowsTheEmptyState() throws Exception {
        signedIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        RecyclerView list = main.findViewById(R.id.bundle_recyclerview);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3 + 1));
        // From here, API replies are 200 with an unreadable body; telling the bundles fragment
        // that the network is back makes it load again and get that reply.
        apiAnswers(200, UNREADABLE);
        // The tab fragments live in the child fragment manager of the activity's first fragment.
        for (Fragment tab : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
            if (tab instanceof BundlesFragment) ((BundlesFragment) tab).onNetworkConnectionChanged(true);
        assertTrue(waitFor(() -> main.findViewById(R.id.bundle_article_layout).getVisibility() == View.VISIBLE));
    }

    /** The Bundles tab of the home screen, and the details of the bundle at this row. */
    private static BundleDetailsActivity openBundle(int row, String title) {
        // Each call launches a new home screen.
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        RecyclerView list = main.findViewById(R.id.bundle_recyclerview);
        // The row indexes used by callers are only valid once the adapter reports this count.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3 + 1));
        RecyclerView.ViewHolder bundle = list.findViewHolderForAdapterPosition(row);
        // Checking the title first makes sure the click below opens the bundle the caller meant.
        assertEquals(title, ((TextView) bundle.itemView.findViewById(R.id.bundle_title)).getText().toString());
        bundle.itemView.findViewById(R.id.bundle_layout).performClick();
        return next(BundleDetailsActivity.class);
    }
}
