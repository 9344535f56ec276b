/*
 * Robolectric tests reach the help and about screens the way a user does: open the home screen,
 * pick an options-menu entry, then tap through to the next screen. Expected texts come from the
 * JSON object returned by data(), so each assertion compares what a screen displays with what that
 * object holds. The about test checks the version, the content and the terms and privacy screens.
 * The FAQ test checks both language tabs and the expand toggle. Two feedback tests check the
 * prefilled fields, what the server recorded and each field's validation message, and a last test
 * sends a connectivity broadcast after a FAQ screen is destroyed.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.AboutUsActivity;
import com.lorravex.activity.FaqActivity;
import com.lorravex.activity.FeedbackActivity;
import com.lorravex.activity.HelpActivity;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.PrivacyPolicyActivity;
import com.lorravex.activity.TermsAndConditionsActivity;
import com.lorravex.tabsFragment.FaqEnglishFragment;
import com.lorravex.tabsFragment.FaqTamilFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/**
 * Launching, clicking, waiting and the test server come from AppTest, so each test only scripts
 * the taps and checks.
 */
public class HelpAboutTest extends AppTest {

    @Test
    public void aboutShowsItsTextAndVersionAndOpensTermsAndPrivacy() throws Exception {
        JsonObject data = data();
        AboutUsActivity about = fromMenu("About Us", AboutUsActivity.class);
        assertEquals("2.4 version", text(about, R.id.tv_version_about_us));
        // The comparison runs inside waitFor, so the assertion still holds if the content is
        // filled in some time after the screen starts.
        assertTrue(waitFor(() -> data.get("about").getAsString().equals(text(about, R.id.tv_about_us_content))));

        // Both links are tapped on the same about screen, and next() is expected to hand back the
        // screen each tap starts, so terms and privacy are checked one after the other.
        click(about, R.id.tv_about_terms_conditions);
        TermsAndConditionsActivity terms = next(TermsAndConditionsActivity.class);
        assertTrue(waitFor(() -> data.get("terms").getAsString().equals(text(terms, R.id.tv_terms_conditions_content))));

        click(about, R.id.tv_about_privacypolicy);
        PrivacyPolicyActivity privacy = next(PrivacyPolicyActivity.class);
        // The privacy screen reuses the terms content view id, so that same id is read here.
        assertTrue(waitFor(() -> data.get("privacy").getAsString().equals(text(privacy, R.id.tv_terms_conditions_content))));
        // Requires a line logged under the VikatanApplication tag that starts with a pingv?
        // request and carries sname=Privacy Policy, so opening the privacy screen must report its
        // name.
        assertTrue(ShadowLog.getLogsForTag("VikatanApplication").stream().anyMatch(l -> l.msg.startsWith("pingv?") && l.msg.contains("&sname=Privacy Policy&")));
    }

    @Test
    public void faqTabsListQuestionsAndATapTogglesTheAnswer() throws Exception {
        JsonObject data = data();
        click(fromMenu("Help", HelpActivity.class), R.id.lay_faq);
        FaqActivity faq = next(FaqActivity.class);
        // Each tab is a fragment with its own recycler view, looked up by the fragment's class.
        RecyclerView tamil = list(faq, FaqTamilFragment.class), english = list(faq, FaqEnglishFragment.class);
        assertTrue(waitFor(() -> tamil.getAdapter() != null && english.getAdapter() != null));
        // Every entry starts expanded as a question row followed by its answer row, so the count
        // is doubled; an array of 5 entries gives 10 rows.
        assertEquals(2 * data.getAsJsonArray("faq_ta").size(), tamil.getAdapter().getItemCount());
        int rows = 2 * data.getAsJsonArray("faq_en").size();
        assertEquals(rows, english.getAdapter().getItemCount());

        JsonObject first = data.getAsJsonArray("faq_en").get(0).getAsJsonObject();
        // Measuring and laying out at a fixed 1080 by 1920 creates the child views, so child 0 is
        // the first question's header.
        english.measure(0, 0);
        english.layout(0, 0, 1080, 1920);
        assertEquals(first.get("question").getAsString(), ((TextView) english.getChildAt(0).findViewById(R.id.header_title)).getText().toString());
        // The first tap collapses the first entry and drops its answer row, so the count falls by
        // one; the second tap restores it.
        english.getChildAt(0).findViewById(R.id.btn_expand_toggle).performClick();
        assertEquals(rows - 1, english.getAdapter().getItemCount());
        english.getChildAt(0).findViewById(R.id.btn_expand_toggle).performClick();
        assertEquals(rows, english.getAdapter().getItemCount());
        // Laying out again rebinds the children after the answer row came back, so child 1 is that
        // restored answer.
        english.layout(0, 0, 1080, 1920);
        assertEquals(first.get("answer").getAsString(), ((TextView) english.getChildAt(1)).getText().toString());
    }

    @Test
    public void feedbackIsPrefilledSentAndKeptByTheServer() {
        // A signed-in session supplies the name and mobile number the form prefills, and the email
        // is stored separately so that field is checked too.
        signedIn();
        new Sharedpreference(app()).setEmail("reader@example.com");
        click(fromMenu("Help", HelpActivity.class), R.id.lay_feedback);
        FeedbackActivity form = next(FeedbackActivity.class);
        Sharedpreference session = new Sharedpreference(app());
        assertEquals(session.getName(), text(form, R.id.fedbk_name));
        assertEquals(session.getMobile(), text(form, R.id.fedbk_mobileno));
        assertEquals("reader@example.com", text(form, R.id.fedbk_email));
        field(form, R.id.fedbk_subject).setText("Wallet");
        // The message has leading, repeated and trailing spaces; the server must receive it
        // trimmed, with each run of spaces collapsed to one.
        field(form, R.id.fedbk_message).setText("Recharge   did not  show ");
        click(form, R.id.submit_fed);

        // The form finishes only after a successful submit, so the toast and the server state are
        // read after waiting for that.
        assertTrue(waitFor(form::isFinishing));
        assertEquals("Thank you for your feedback. We will get back to you soon.", ShadowToast.getTextOfLatestToast());
        // The body the test server recorded is checked field by field, so this tests what was
        // sent, not what the form showed.
        JsonObject sent = server.state.lastFeedback();
        assertEquals(session.getName(), sent.get("name").getAsString());
        assertEquals(session.getMobile(), sent.get("mobile_no").getAsString());
        assertEquals("reader@example.com", sent.get("email").getAsString());
        assertEquals("Wallet", sent.get("subject").getAsString());
        assertEquals("Recharge did not show", sent.get("message").getAsString());
    }

    @Test
    public void feedbackChecksRefuseBadFieldsWithTheAppsMessages() {
        click(fromMenu("Help", HelpActivity.class), R.id.lay_feedback);
        FeedbackActivity form = next(FeedbackActivity.class);
        // Each case breaks one rule and keeps the other fields valid, so only one field should
        // carry an error. The cases show that blank-only text counts as empty, that seven digits
        // are refused while eight pass, and that an address without @ or without a dot after it is
        // refused.
        String[][] cases = {
                // name, mobile, email, subject, message, field refused, its message
                {"   ", "9840012345", "a@b.com", "S", "M", "name", "Name is required"},
                {"Ann", "", "a@b.com", "S", "M", "mobile", "Mobile number is required"},
                {"Ann", "1234567", "a@b.com", "S", "M", "mobile", "Mobile number is invalid"},
                {"Ann", "12345678", "", "S", "M", "email", "Email is required"},
                {"Ann", "12345678", "ann.example.com", "S", "M", "email", "Email is invalid"},
                {"Ann", "12345678", "ann@example", "S", "M", "email", "Email is invalid"},
                {"Ann", "12345678", "ann@example.com", "  ", "M", "subject", "Subject is required"},
                {"Ann", "12345678", "ann@example.com", "S", "", "message", "Message is required"}};
        int[] ids = {R.id.fedbk_name, R.id.fedbk_mobileno, R.id.fedbk_email, R.id.fedbk_subject, R.id.fedbk_message};
        for (String[] c : cases) {
            for (int i = 0; i < ids.length; i++) {
                EditText field = field(form, ids[i]);
                field.setText(c[i]);
                // Errors left by the previous case are cleared, so each check sees only what this
                // submit set.
                field.setError(null);
            }
            click(form, R.id.submit_fed);
            for (int i = 0; i < ids.length; i++) {
                CharSequence error = field(form, ids[i]).getError();
                // Maps the field index to its label and compares it with column 5; only that field
                // may show the column 6 message, and every other field must show no error.
                boolean refused = "name mobile email subject message".split(" ")[i].equals(c[5]);
                // The expected message is also the assertion text, so a failure names the case
                // that broke.
                assertEquals(c[6], refused ? c[6] : null, error == null ? null : error.toString());
            }
        }
        // No dialog was shown and the form is still open, so none of the invalid cases got as far
        // as sending.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aClosedFaqNoLongerAnswersNetworkChanges() {
        launch(MainActivity.class, new Intent());
        // The FAQ screen is taken through its whole lifecycle to destroy before the network goes
        // down.
        Robolectric.buildActivity(FaqActivity.class, new Intent()).setup().pause().stop().destroy();
        offline();
        // its tabs would show the offline snackbar on a screen that is gone
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Running the queued main-looper work delivers the broadcast; there is no assertion, so
        // the test passes as long as delivery throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the home screen and picks a screen from its options menu, as the user does. */
    private static <T extends Activity> T fromMenu(String title, Class<T> screen) {
        // Each call launches a new home screen. Titles are matched by content, and an unknown
        // title fails the test instead of returning null.
        MainActivity main = launch(MainActivity.class, new Intent());
        Menu menu = ((Toolbar) main.findViewById(R.id.main_toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                // performIdentifierAction runs the same handler a tap on the item would, and
                // next() then collects the screen it started.
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return next(screen);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * The tab's fragment must already have its view, since the list is found inside getView(); a
     * missing tab fails the test.
     */
    private static RecyclerView list(FaqActivity faq, Class<? extends Fragment> tab) {
        for (Fragment f : faq.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.faq_recycler_view);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * The generic findViewById result is returned as an EditText, so the id must belong to one.
     */
    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
