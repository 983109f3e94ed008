/*
 * Drives the Explore screen under Robolectric against a local HttpServer from ITunesStandIn, given
 * the catalogue file under stubs. Each test starts that server, initializes the application and
 * points its search address there, then opens MainActivity and works through the fragment's
 * fields. Searches run on a background thread, so awaitSearch polls the searching flag while
 * idling the main looper to deliver onPostExecute. Covered are both search triggers, picking and
 * unpicking, empty answers, a stopped server, missing artwork and the query text color per theme.
 */
package com.wellaren.explore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.outconsumer.en.youtube.R;
import com.sun.net.httpserver.HttpServer;
import com.wellaren.activity.MainActivity;
import com.wellaren.context.ApplicationContext;
import com.wellaren.manager.AppManager;

import itunes.ITunesStandIn;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    private HttpServer standIn;
    private ApplicationContext app;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress.
        standIn = ITunesStandIn.start(0, Paths.get("stubs/itunes/catalogue.tsv"));
        app = (ApplicationContext) RuntimeEnvironment.getApplication();
        // Initialize first: appConfig is null until the JSON loads, and the search address must be
        // overwritten afterwards.
        AppManager.initialize(app);
        app.appConfig.itunesSearchUrl = "http://localhost:" + standIn.getAddress().getPort() + "/search";
    }

    @After
    public void stopStandIn() {
        standIn.stop(0);
    }

    /**
     * setup() drives the activity through create, start and resume; the Explore fragment is then
     * looked up in the content area.
     */
    private static ExploreFragment open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (ExploreFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void type(ExploreFragment explore, String query) {
        // Typing focuses the query box; Robolectric's activity reports focus only as set here.
        shadowOf(explore.getActivity()).setCurrentFocus(explore.queryInput);
        explore.queryInput.setText(query);
    }

    private static void search(ExploreFragment explore, String query) throws InterruptedException {
        type(explore, query);
        // The click starts the task, so awaitSearch expects searching to be true already.
        explore.getView().findViewById(R.id.search).performClick();
        awaitSearch(explore);
    }

    private static void awaitSearch(ExploreFragment explore) throws InterruptedException {
        assertTrue(explore.searching);
        // Up to 500 rounds of 10 ms, about five seconds: each sleep gives the background fetch
        // time and each idle runs posted work such as onPostExecute.
        for (int i = 0; explore.searching && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // A flag still set here means the search timed out.
        assertFalse(explore.searching);
        assertTrue(explore.searchLoaded);
        assertFalse(explore.progressDialog.isShowing());
    }

    private static View row(ExploreFragment explore, int position) {
        // Builds a fresh row with no recycled view, so checks see what the adapter binds now.
        return explore.adapter.getView(position, null, explore.listView);
    }

    private static List<String> titles(ExploreFragment explore) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < explore.listView.getAdapter().getCount(); i++) {
            titles.add(((TextView) row(explore, i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static int checkbox(ExploreFragment explore, int position) {
        ImageView checkbox = row(explore, position).findViewById(R.id.checkbox);
        return shadowOf(checkbox.getDrawable()).getCreatedFromResId();
    }

    private static int emptyViewVisibility(ExploreFragment explore) {
        return explore.getView().findViewById(R.id.empty).getVisibility();
    }

    @Test
    public void searchButtonListsMatchingPodcasts() throws Exception {
        ExploreFragment explore = open();
        search(explore, "science");
        assertEquals(Arrays.asList("Science Weekly", "Science Friday"), titles(explore));
        assertEquals(View.GONE, emptyViewVisibility(explore));
    }

    @Test
    public void searchButtonSearchesWithNothingFocused() throws Exception {
        ExploreFragment explore = open();
        // No focus set, unlike type, so the button must search without the query box focused.
        explore.queryInput.setText("science");
        explore.getView().findViewById(R.id.search).performClick();
        awaitSearch(explore);
        assertEquals(Arrays.asList("Science Weekly", "Science Friday"), titles(explore));
    }

    @Test
    public void keyboardSearchActionSearches() throws Exception {
        ExploreFragment explore = open();
        // Upper case still lists the same two titles; the text is sent as typed, so matching case
        // is up to the server.
        type(explore, "SCIENCE");
        explore.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitSearch(explore);
        assertEquals(Arrays.asList("Science Weekly", "Science Friday"), titles(explore));
    }

    @Test
    public void tapPicksPodcastUntilTappedAgain() throws Exception {
        ExploreFragment explore = open();
        search(explore, "science");
        // Position 1 is Science Friday; the tap puts it in the app's module table under its feed
        // address.
        explore.listView.performItemClick(row(explore, 1), 1, 1);
        assertEquals(R.drawable.ic_check_box_grey600_24dp, checkbox(explore, 1));
        assertEquals("Science Friday",
                app.dataManager.moduleTable.get("http://feeds.example.org/science-friday").title);

        // A new search rebuilds the rows, and Science Friday, now at position 0, comes back
        // checked because its address is still in the table.
        search(explore, "friday");
        assertEquals(R.drawable.ic_check_box_grey600_24dp, checkbox(explore, 0));
        // A second tap unchecks it and removes the entry, leaving the table empty.
        explore.listView.performItemClick(row(explore, 0), 0, 0);
        assertEquals(R.drawable.ic_check_box_outline_blank_grey600_24dp, checkbox(explore, 0));
        assertTrue(app.dataManager.moduleTable.isEmpty());
    }

    @Test
    public void unmatchedQueryShowsEmptyView() throws Exception {
        ExploreFragment explore = open();
        search(explore, "gardening");
        assertEquals(0, explore.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, emptyViewVisibility(explore));
    }

    @Test
    public void failedRequestShowsEmptyView() throws Exception {
        ExploreFragment explore = open();
        // With the server stopped the request fails; the task logs it and lists nothing, just as
        // for an unmatched query.
        standIn.stop(0);
        search(explore, "science");
        assertEquals(0, explore.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, emptyViewVisibility(explore));
    }

    @Test
    public void rowWithoutArtworkShowsFeedIcon() throws Exception {
        ExploreFragment explore = open();
        // The assertion expects the first tech row to lack artwork, so the row falls back to the
        // bundled feed drawable.
        search(explore, "tech");
        ImageView icon = row(explore, 0).findViewById(R.id.icon);
        assertEquals(R.drawable.ic_app_menu_feed, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void darkThemeGivesLightQueryText() {
        assertEquals(app.getColor(R.color.black), open().queryInput.getCurrentTextColor());
        // Changed on the shared config before a second open, so only the newly created fragment
        // picks up the dark theme.
        app.appConfig.themeConfig.PrimaryBgColor = "DARK";
        assertEquals(app.getColor(R.color.white), open().queryInput.getCurrentTextColor());
    }
}
