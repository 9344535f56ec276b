/*
 * Robolectric tests walk the onboarding preference screens and check what reaches the test
 * server's per-user state. Each screen keeps its picks in static fields, which the @Before method
 * empties so one test's choices cannot leak into the next. The long test steps through languages,
 * gender, age, profession, categories, article variety, authors and celebrities, then reads
 * user.prefs and user.follows. Other tests check which screen Next opens once some preferences are
 * already stored, that required choices block Next with a toast, and that the gender screen hides
 * its progress on a reply it cannot read. Static helpers wait for lists to fill and return the
 * rows to tap.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorravex.activity.AgeActivity;
import com.lorravex.activity.ArticleVarietyActivity;
import com.lorravex.activity.AuthorFollowActivity;
import com.lorravex.activity.CategoriesActivity;
import com.lorravex.activity.CelebritiesActivity;
import com.lorravex.activity.GenderActivity;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.MyLanguages;
import com.lorravex.activity.ProfessionalActivity;
import com.lorravex.activity.SignupCongratsActivity;
import com.lorravex.backend.State;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The list helpers at the end are package-visible and static, so other tests in the package can
 * call them.
 */
public class PreferencesTest extends AppTest {

    /** Each test is a fresh app process: no choice is left over in the screens' static selections. */
    @Before
    public void freshSelections() {
        // List.of rejects null elements, so every valuesArray must already exist; the sets are
        // cleared in place, so the screens keep their own references.
        for (java.util.Set<String> s : List.of(MyLanguages.valuesArray, CategoriesActivity.valuesArray, ArticleVarietyActivity.valuesArray,
                AuthorFollowActivity.valuesArray, CelebritiesActivity.valuesArray)) s.clear();
        // One chained assignment resets the chosen id on all three single-choice screens.
        GenderActivity.selectedGenderId = AgeActivity.selectedAgeId = ProfessionalActivity.selectedProfessionId = null;
    }

    @Test
    public void chosenPreferencesAreSavedAndTheFeedOpens() {
        State.User user = signedIn();
        // The congratulations screen's Next button begins the preference sequence.
        click(launch(SignupCongratsActivity.class, new Intent()), R.id.congrats_next);

        MyLanguages languages = next(MyLanguages.class);
        // Only the second language is tapped, yet languages 1 and 2 are saved, because the first
        // language is already marked and cannot be dropped.
        row(loaded(languages, R.id.mylanguage_listview), 1).performClick();
        click(languages, R.id.mylanguage_next);

        GenderActivity gender = next(GenderActivity.class);
        // Gender, age and profession are picked through item clicks. With the test server's lists,
        // position p is sent as id p+1, so picks 1, 2 and 0 become 2, 3 and 1.
        pick(loaded(gender, R.id.gender_listview), 1);
        click(gender, R.id.gender_next);

        AgeActivity age = next(AgeActivity.class);
        pick(loaded(age, R.id.age_listview), 2);
        click(age, R.id.age_next);

        ProfessionalActivity job = next(ProfessionalActivity.class);
        pick(loaded(job, R.id.professional_listview), 0);
        click(job, R.id.professional_next);

        CategoriesActivity categories = next(CategoriesActivity.class);
        RecyclerView cats = loaded(categories, R.id.categories_listview);
        // Categories is a RecyclerView, so each item is reached through item(), which scrolls it
        // into view first; the tap goes to the inner layout rather than the item view.
        item(cats, 1).findViewById(R.id.item_categories_layout).performClick();
        item(cats, 3).findViewById(R.id.item_categories_layout).performClick();
        click(categories, R.id.categories_next);

        ArticleVarietyActivity variety = next(ArticleVarietyActivity.class);
        row(loaded(variety, R.id.article_variety_listview), 0).performClick();
        click(variety, R.id.article_variety_next);

        AuthorFollowActivity authors = next(AuthorFollowActivity.class);
        // The author chosen here is saved as a follow, not as a preference entry, so it is checked
        // in user.follows.
        row(loaded(authors, R.id.author_follow_listview), 2).performClick();
        click(authors, R.id.author_follow_next);

        CelebritiesActivity celebrities = next(CelebritiesActivity.class);
        row(loaded(celebrities, R.id.celebrities_listview), 2).performClick();
        click(celebrities, R.id.celebrities_next);

        MainActivity main = next(MainActivity.class);
        // The feed screen must be started with preparing_feed set to 1 and a toast asking the
        // reader to wait.
        assertEquals("1", main.getIntent().getStringExtra("preparing_feed"));
        assertEquals("We are preparing your feed. Please wait...", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1", "2"), user.prefs.get("language"));
        assertEquals(List.of("2"), user.prefs.get("gender"));
        assertEquals(List.of("3"), user.prefs.get("age_group"));
        assertEquals(List.of("1"), user.prefs.get("user_position"));
        assertEquals(List.of("2", "4"), user.prefs.get("category"));
        assertEquals(List.of("1"), user.prefs.get("article_variety"));
        // follows is copied into a List because List.equals only matches another List.
        assertEquals(List.of("3"), List.copyOf(user.follows));
        assertEquals(List.of("3"), user.prefs.get("top_celebrities"));
        // each pick is reported under its own screen's label
        assertTrue(logged("sname=[My Pref] Likes&", "e=Cinema&"));
        assertTrue(logged("sname=[My Pref] Prefer&", "e=Long reads&"));
    }

    @Test
    public void screensFollowTheServerPageFlags() {
        // Each stored preference makes Next on the language screen skip one more screen: with
        // gender stored it opens age, adding age_group opens profession, and adding user_position
        // opens categories.
        State.User user = signedIn();
        user.prefs.put("gender", List.of("1"));
        assertEquals(AgeActivity.class, nextOf(MyLanguages.class, new Intent(), R.id.mylanguage_listview, R.id.mylanguage_next));
        user.prefs.put("age_group", List.of("2"));
        assertEquals(ProfessionalActivity.class, nextOf(MyLanguages.class, new Intent(), R.id.mylanguage_listview, R.id.mylanguage_next));
        user.prefs.put("user_position", List.of("3"));
        assertEquals(CategoriesActivity.class, nextOf(MyLanguages.class, new Intent(), R.id.mylanguage_listview, R.id.mylanguage_next));

        State.User fresh = signedIn();
        // With mod set to 1, Next goes straight to categories even though this user has no gender
        // stored, and no gender is saved.
        assertEquals(CategoriesActivity.class, nextOf(MyLanguages.class, new Intent().putExtra("mod", "1"), R.id.mylanguage_listview, R.id.mylanguage_next));
        assertFalse(fresh.prefs.containsKey("gender"));

        // the earlier choice comes back marked and is sent again
        fresh.prefs.put("article_variety", List.of("2"));
        // An empty top_authors list lets Next from article variety skip the author screen and open
        // celebrities; once top_celebrities is also empty it opens the feed.
        fresh.prefs.put("top_authors", List.of());
        assertEquals(CelebritiesActivity.class, nextOf(ArticleVarietyActivity.class, new Intent(), R.id.article_variety_listview, R.id.article_variety_next));
        fresh.prefs.put("top_celebrities", List.of());
        assertEquals(MainActivity.class, nextOf(ArticleVarietyActivity.class, new Intent(), R.id.article_variety_listview, R.id.article_variety_next));
        assertEquals(List.of("2"), fresh.prefs.get("article_variety"));
    }

    @Test
    public void requiredChoicesAreKept() {
        State.User user = signedIn();
        // Each required screen is launched directly and Next is tapped with nothing chosen, so
        // only its refusal toast is checked.
        CategoriesActivity categories = launch(CategoriesActivity.class, new Intent());
        loaded(categories, R.id.categories_listview);
        click(categories, R.id.categories_next);
        assertEquals("Hi.. Select atleast one category!", ShadowToast.getTextOfLatestToast());

        ArticleVarietyActivity variety = launch(ArticleVarietyActivity.class, new Intent());
        loaded(variety, R.id.article_variety_listview);
        click(variety, R.id.article_variety_next);
        assertEquals("Choose atleast one... You can also choose more later!", ShadowToast.getTextOfLatestToast());

        GenderActivity gender = launch(GenderActivity.class, new Intent());
        loaded(gender, R.id.gender_listview);
        click(gender, R.id.gender_next);
        assertEquals("Please select your gender", ShadowToast.getTextOfLatestToast());
        // None of the three refusals started a screen, and none of their keys reached the server.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(user.prefs.containsKey("category") || user.prefs.containsKey("article_variety") || user.prefs.containsKey("gender"));

        // the first language cannot be dropped; a language picked and dropped again is not sent
        user.prefs.put("language", List.of("2"));
        MyLanguages languages = launch(MyLanguages.class, new Intent().putExtra("mod", "1"));
        ListView list = loaded(languages, R.id.mylanguage_listview);
        row(list, 0).performClick();
        row(list, 1).performClick();
        // Row 0 stays marked after its tap while row 1 ends unmarked, so only language 1 is sent,
        // replacing the stored 2.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.language_img).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.language_img).getVisibility());
        click(languages, R.id.mylanguage_next);
        // With mod set, Next opens categories directly, as in the page-flag test.
        next(CategoriesActivity.class);
        assertEquals(List.of("1"), user.prefs.get("language"));
    }

    @Test
    public void genderStopsItsProgressWhenTheListCannotBeHad() {
        signedIn();
        // The API is made to answer 200 with a body that is not JSON, and the screen must still
        // hide gender_loading.
        apiAnswers(200, "not json");
        GenderActivity gender = launch(GenderActivity.class, new Intent());
        assertTrue(waitFor(() -> gender.findViewById(R.id.gender_loading).getVisibility() == View.GONE));
    }

    /** Opens a preference screen as the app does, takes its list as the server sent it, and returns the screen Next opens. */
    private static Class<?> nextOf(Class<? extends Activity> screen, Intent intent, int list, int next) {
        // The class is returned rather than the instance, so callers compare it with the expected
        // screen class; a target class that cannot be loaded fails the test.
        Activity activity = launch(screen, intent);
        loaded(activity, list);
        click(activity, next);
        try {
            // nextStarted() gives the intent the tap fired, and its component names the screen it
            // opens.
            return Class.forName(nextStarted().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean logged(String... parts) {
        // True when any single line logged under the tag contains every given part, in any order.
        return ShadowLog.getLogsForTag("VikatanApplication").stream().anyMatch(l -> List.of(parts).stream().allMatch(l.msg::contains));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T loaded(Activity activity, int id) {
        // The unchecked generic return lets callers take a ListView or a RecyclerView without a
        // cast.
        T view = activity.findViewById(id);
        // The waitFor result is not checked; only visibility is asserted afterwards, so a list
        // that is visible but has no children is still returned.
        waitFor(() -> view.getVisibility() == View.VISIBLE && ((ViewGroup) view).getChildCount() > 0);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view;
    }

    static View item(RecyclerView list, int position) {
        // Scrolling asks the RecyclerView to bind that position, and waitFor lets a layout pass
        // create its view holder before itemView is read.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(ListView list, int position) {
        // ListView has children only for rows on screen, so the position is offset by the first
        // visible one; position 5 with first visible 3 is child 2. A row off screen gives null and
        // fails the assert.
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position, v);
        return v;
    }

    static void pick(ListView list, int position) {
        // Goes through the list's item-click listener rather than the row's own click handler,
        // which is how gender, age and profession are picked; the position is passed as the row id
        // as well.
        list.performItemClick(row(list, position), position, position);
    }
}
