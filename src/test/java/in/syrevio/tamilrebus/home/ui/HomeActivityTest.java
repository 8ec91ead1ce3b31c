/*
 * Robolectric tests of HomeActivity: its pager of three category pages plus a filler page, the
 * background transition chosen for each swipe, Back handling with a rating prompt whose answer is
 * kept in shared preferences, and the intent each page tap starts. Helpers find a page's view by
 * the integer tag equal to its position, and identify drawables by the resource id they were
 * loaded from. Each test builds a fresh activity, and one test builds a second activity to read a
 * flag the first one stored.
 */
package in.syrevio.tamilrebus.home.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrevio.tamilrebus.R;
import in.syrevio.tamilrebus.game.ui.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static ViewPager pager(HomeActivity home) {
        return (ViewPager) home.findViewById(R.id.pager);
    }

    /** Selects a page as a swipe does and returns its view. */
    private static View page(HomeActivity home, int position) {
        pager(home).setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        // Pages are tagged with their position as an Integer, so the lookup only works once the
        // pager has created that page.
        return pager(home).findViewWithTag(position);
    }

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void startsToTheThreeMenuPagesAndAFiller() {
        HomeActivity home = start();
        int[] texts = {R.string.persons, R.string.movies, R.string.song_lyrics};
        int[] icons = {R.drawable.person, R.drawable.movies, R.drawable.music};
        for (int i = 0; i < 3; i++) {
            View page = page(home, i);
            assertEquals(home.getString(texts[i]), ((TextView) page.findViewById(R.id.menu_text)).getText().toString());
            assertEquals(icons[i], resId(((ImageView) page.findViewById(R.id.menu_icon)).getDrawable()));
        }
        assertEquals(4, pager(home).getAdapter().getCount());
        // The fourth page has no arguments, which marks it as the filler.
        assertNull(((ScreenSlidePagerAdapter) pager(home).getAdapter()).getItem(3).getArguments());
    }

    @Test
    public void swipingStartsTheMatchingBackgroundTransition() {
        HomeActivity home = start();
        // Each pair holds the page to move to and the transition expected from the previous page:
        // 0 to 1, 1 to 2, 2 to 1, then 1 to 0.
        int[][] steps = {{1, R.drawable.bg_p2m_change_animation}, {2, R.drawable.bg_m2l_change_animation},
                {1, R.drawable.bg_l2m_change_animation}, {0, R.drawable.bg_m2p_change_animation}};
        for (int[] step : steps) {
            page(home, step[0]);
            Drawable background = home.findViewById(R.id.lnrHome).getBackground();
            assertTrue(background instanceof TransitionDrawable);
            assertEquals(step[1], resId(background));
        }
        page(home, 1);
        page(home, 2);
        // Asking for the filler page leaves the pager on page 2, and the background stays the 1 to
        // 2 transition set by the earlier move.
        page(home, 3);
        assertEquals(2, pager(home).getCurrentItem());
        assertEquals(R.drawable.bg_m2l_change_animation, resId(home.findViewById(R.id.lnrHome).getBackground()));
    }

    @Test
    public void backGoesToThePreviousPage() {
        HomeActivity home = start();
        page(home, 2);
        // A full down and up pair sent through dispatchKeyEvent on page 2 steps back one page,
        // with no dialog and no finish.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, pager(home).getCurrentItem());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(home.isFinishing());
    }

    private static AlertDialog pressBack(HomeActivity home) {
        // Calls onKeyDown directly while on page 0; the result is null when no dialog has been
        // shown.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firstBackAsksForARatingAndRateNowOpensTheStore() {
        HomeActivity home = start();
        AlertDialog dialog = pressBack(home);
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Rate now opens a VIEW intent on the store's details entry for this package, stores
        // is_rated in preferences named after the class, and finishes.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=in.syrevio.tamilrebus", store.getDataString());
        assertTrue(home.getSharedPreferences(HomeActivity.class.getName(), 0).getBoolean("is_rated", false));
        assertTrue(home.isFinishing());

        // Once rated, Back leaves at once.
        ShadowAlertDialog.reset();
        HomeActivity again = start();
        // The second activity reads the flag the first one stored within the same test and skips
        // the prompt.
        assertNull(pressBack(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void rateLaterFinishesWithoutRating() {
        HomeActivity home = start();
        // Rate later starts nothing, leaves the flag unset and still finishes.
        pressBack(home).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.getSharedPreferences(HomeActivity.class.getName(), 0).getBoolean("is_rated", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void tappingAPageStartsItsGame() {
        HomeActivity home = start();
        for (int i = 0; i < 3; i++) {
            page(home, i).performClick();
            Intent game = shadowOf(home).getNextStartedActivity();
            assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
            // A default of -1 tells a missing extra apart from page 0.
            assertEquals(i, game.getIntExtra(GameActivity.GAME_TYPE, -1));
        }
    }
}
