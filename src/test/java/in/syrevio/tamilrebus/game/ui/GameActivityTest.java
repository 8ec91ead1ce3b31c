/*
 * Robolectric tests of GameActivity that reach the game as a player does, through a tap on the
 * home pager, and then press on-screen keys found by their labels. The puzzle on screen is
 * identified from the name of the drawable resource its picture was loaded from, and verdicts are
 * read from the latest toast. The helpers keep no state between calls, and each test starts its
 * own home and game activities.
 */
package in.syrevio.tamilrebus.game.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrevio.tamilrebus.R;
import in.syrevio.tamilrebus.customui.TamilEditText;
import in.syrevio.tamilrebus.home.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Both arrays are indexed by game type 0 to 2; a PICTURES entry is the one-letter prefix of
     * that category's picture names, matched by position with the answers array.
     */
    private static final int[] ANSWERS = {R.array.famous_persons, R.array.movies, R.array.songs};
    private static final String[] PICTURES = {"p", "m", "s"};

    /** Opens the game as the menu does: a tap on the menu page of that category. */
    private static GameActivity start(int gameType) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // Selects the page as a swipe would; the idle that follows lets the pager create the page
        // view that findViewWithTag then finds by its position tag.
        pager.setCurrentItem(gameType);
        ShadowLooper.idleMainLooper();
        pager.findViewWithTag(gameType).performClick();
        // The game is built from the intent home actually started, so it gets the extras home put
        // there.
        Intent game = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(GameActivity.class, game).setup().get();
    }

    private static TamilEditText field(GameActivity game) {
        return (TamilEditText) game.findViewById(R.id.editAnswer);
    }

    private static String text(GameActivity game) {
        return field(game).getText().toString();
    }

    private static String label(GameActivity game, int id) {
        return ((Button) game.findViewById(id)).getText().toString();
    }

    /**
     * The first six keys change their labels with the keyboard state; only the last six are
     * checked for being enabled, which the tests expect right after a consonant and not on an
     * empty field or after a vowel.
     */
    private static final int[] UM = {R.id.btnUM1, R.id.btnUM2, R.id.btnUM3, R.id.btnUM4, R.id.btnUM5, R.id.btnUM6,
            R.id.btnUM7, R.id.btnUM8, R.id.btnUM9, R.id.btnUM10, R.id.btnUM11, R.id.btnUM12};

    private static void assertSignsEnabled(GameActivity game, boolean enabled) {
        for (int i = 6; i < 12; i++) assertEquals(enabled, game.findViewById(UM[i]).isEnabled());
    }

    /** The enabled key that types c, as a player looks for it; null when none shows it. */
    private static Button key(ViewGroup group, char c) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first: a match inside a nested group is returned before any later sibling is
            // looked at.
            Button found = child instanceof ViewGroup ? key((ViewGroup) child, c) : null;
            if (child instanceof Button && child.isEnabled()) {
                String label = ((Button) child).getText().toString();
                // A label must be exactly the one character, so looking for 'க' skips a key
                // labelled "க்ஷ"; only the space key may carry a longer label that starts with the
                // character.
                if (label.charAt(0) == c && (label.length() == 1 || c == ' ')) found = (Button) child;
            }
            if (found != null) return found;
        }
        return null;
    }

    private static void press(GameActivity game, char c) {
        // With no enabled key showing c, key returns null and the click throws, failing the test.
        key((ViewGroup) game.findViewById(R.id.lnrKeyBoard), c).performClick();
    }

    /** Types the text key by key, with ↑ where the letter is on the other set. */
    private static void type(GameActivity game, String text) {
        for (char c : text.toCharArray()) {
            // One ↑ press is assumed to reach the set holding the letter, and the key is looked up
            // again each time, since each press can change the labels.
            if (key((ViewGroup) game.findViewById(R.id.lnrKeyBoard), c) == null) press(game, '↑');
            press(game, c);
        }
    }

    /** The index of the puzzle shown, read off its picture. */
    private static int shown(GameActivity game, int gameType) {
        ImageView picture = (ImageView) game.findViewById(R.id.sqImgView);
        // The entry name is the one the picture's drawable was inflated from, for example "p7".
        String name = game.getResources().getResourceEntryName(shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertTrue(name.startsWith(PICTURES[gameType]));
        // Drops the one-letter prefix and makes the 1-based number 0-based, so "s3" gives index 2.
        return Integer.parseInt(name.substring(1)) - 1;
    }

    private static String result(GameActivity game) {
        // Expects the latest toast to use the custom layout that holds txtResult; a plain text
        // toast has no such view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtResult)).getText().toString();
    }

    /** Presses next until the puzzle with this answer is shown. */
    private static void show(GameActivity game, int gameType, String answer) {
        String[] answers = game.getResources().getStringArray(ANSWERS[gameType]);
        // The cap of 1000 presses turns an answer that is never shown into a failure instead of an
        // endless loop.
        for (int tries = 0; !answers[shown(game, gameType)].equals(answer); tries++) {
            assertTrue(tries < 1000);
            game.next(null);
            // Advances the main looper's clock by one second, so work that next posts with a delay
            // has run before the picture is read again.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Types the answer into the field and presses ↲; returns the result toast's text. */
    private static String score(GameActivity game, String answer) {
        // The text is set directly rather than typed, and the cursor is put at its end, where
        // typing would leave it.
        field(game).setText(answer);
        field(game).setSelection(answer.length());
        press(game, '↲');
        return result(game);
    }

    @Test
    public void opensEachCategoryWithItsPictureAndTheKeyboard() {
        for (int gameType = 0; gameType < 3; gameType++) {
            GameActivity game = start(gameType);
            int index = shown(game, gameType);
            assertTrue(index < game.getResources().getStringArray(ANSWERS[gameType]).length);
            assertTrue(game.findViewById(R.id.lnrKeyBoard).isShown());
            assertEquals("", text(game));
            // On an empty field there is no consonant for a sign to follow.
            assertSignsEnabled(game, false);
        }
    }

    @Test
    public void keysTypeTamilLettersAtTheCursor() {
        GameActivity game = start(0);
        press(game, 'க');
        assertSignsEnabled(game, true);
        // After a consonant, the first key offers the vowel-less mark.
        assertEquals("்", label(game, R.id.btnUM1));
        press(game, 'ா');
        assertEquals("கா", text(game));
        press(game, 'அ');
        assertSignsEnabled(game, false);
        press(game, 'ம');
        // ↑ switches to the other set, whose first six keys the next lines read.
        press(game, '↑');
        String[] special = new String[6];
        for (int i = 0; i < 6; i++) special[i] = label(game, UM[i]);
        assertEquals(Arrays.asList("ஜ", "ஷ", "ஸ", "ஹ", "க்ஷ", "ஃ"), Arrays.asList(special));
        field(game).setSelection(2);
        game.findViewById(R.id.btnUM5).performClick();
        // With the cursor at 2, the key inserts க்ஷ between "கா" and "அம" instead of appending it.
        assertEquals("காக்ஷஅம", text(game));
        press(game, ' ');
        assertEquals("காக்ஷ அம", text(game));
        // The cursor stands after the space: 2 units for கா, 3 for க்ஷ and 1 for the space make 6.
        assertEquals(6, field(game).getSelectionStart());

        field(game).setSelection(2);
        // ← deletes the unit before the cursor at 2, the sign ா, leaving the cursor at 1.
        press(game, '←');
        assertEquals("கக்ஷ அம", text(game));
        assertEquals(1, field(game).getSelectionStart());
        // The sign typed at the cursor joins the க that is now just before it.
        press(game, 'ீ');
        assertEquals("கீக்ஷ அம", text(game));
    }

    @Test
    public void tappingTheFieldMovesTheCursorAndBackClosesTheKeyboardFirst() {
        GameActivity game = start(1);
        View keyboard = game.findViewById(R.id.lnrKeyBoard);
        type(game, "கமல");
        game.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, keyboard.getVisibility());
        // The first Back only hides the keyboard and keeps the game open.
        assertFalse(game.isFinishing());

        field(game).setSelection(0);
        long now = SystemClock.uptimeMillis();
        // A touch at the field's right edge, 5 pixels down, should move the cursor to the end and
        // show the keyboard again.
        field(game).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, field(game).getWidth() - 1, 5, 0));
        ShadowLooper.idleMainLooper();
        // "கமல" is 3 code units long, so the end of the text is position 3.
        assertEquals(3, field(game).getSelectionStart());
        assertEquals(View.VISIBLE, keyboard.getVisibility());

        game.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The earlier Back hid the keyboard, so this one finishes the activity.
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void doneScoresTheAnswer() {
        GameActivity game = start(2);
        String[] answers = game.getResources().getStringArray(R.array.songs);
        type(game, answers[shown(game, 2)]);
        press(game, '↲');
        assertEquals(game.getString(R.string.correct_answer), result(game));
        // A correct answer clears the field and starts an animation on the picture.
        assertEquals("", text(game));
        assertNotNull(game.findViewById(R.id.sqImgView).getAnimation());

        assertEquals(game.getString(R.string.wrong_answer), score(game, "அ"));
        // A single wrong letter and an empty answer both score as wrong.
        assertEquals(game.getString(R.string.wrong_answer), score(game, ""));
    }

    @Test
    public void nextChangesThePictureAndHintTellsItsClue() {
        GameActivity game = start(0);
        String[] hints = game.getResources().getStringArray(R.array.famous_persons_hint);
        int first = shown(game, 0), now = first;
        // Tolerates next showing the same puzzle again, up to 50 presses.
        for (int tries = 0; now == first && tries < 50; tries++) {
            type(game, "க");
            game.findViewById(R.id.imgNext).performClick();
            // Pressing next discards whatever was typed.
            assertEquals("", text(game));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            now = shown(game, 0);
        }
        assertTrue(now != first);
        game.findViewById(R.id.imgInfo).performClick();
        // The hint toast shows the clue at the same index as the puzzle now shown.
        assertEquals(hints[now], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoringRules() {
        GameActivity game = start(1);
        String correct = game.getString(R.string.correct_answer);
        String partial = game.getString(R.string.partial_correct_answer);
        String wrong = game.getString(R.string.wrong_answer);

        // Spacing is ignored.
        show(game, 1, "அன்பே சிவம்");
        assertEquals(correct, score(game, " அன்பேசிவம் "));

        // A letter doubled across two words counts once; the last word is never shortened.
        assertEquals("சூரரை போற்று", game.adjustEndingDotWord("சூரரைப் போற்று"));
        // The first word's final ப் is dropped because the next word starts with ப, while the last
        // word keeps its own.
        assertEquals("க பப்", game.adjustEndingDotWord("கப் பப்"));
        // Two spaces, or a lone ் left by deleting its consonant, make no empty or short word.
        assertEquals("சூரரை போற்று", game.adjustEndingDotWord("சூரரைப்  போற்று"));
        show(game, 1, "சூரரைப் போற்று");
        // A lone sign in place of the first word still fails.
        assertEquals(wrong, score(game, "் போற்று"));
        assertEquals(correct, score(game, "சூரரை போற்று"));

        // A ல/ள or ற/ர mix-up costs a point, another letter four; extra and missing letters four each.
        show(game, 1, "கில்லி");
        // By the costs above these come to 8 for two ப in place of ல, 4 for one missing letter, 4
        // for one extra letter, 2 for two ள in place of ல and 1 for ர in place of ற, which fixes
        // where the tested verdicts change.
        assertEquals(wrong, score(game, "கிப்பி"));
        assertEquals(partial, score(game, "கில்ல"));
        assertEquals(partial, score(game, "கில்லிக"));
        assertEquals(correct, score(game, "கிள்ளி"));
        show(game, 1, "பதினாறு வயதினிலே");
        assertEquals(correct, score(game, "பதினாரு வயதினிலே"));
    }

    @Test
    public void resultDialogShowsDone() {
        GameActivity game = start(0);
        // Shown with no arguments, the dialog still shows the correct-answer text exactly once.
        ResultDialogFragment done = new ResultDialogFragment();
        done.show(game.getFragmentManager(), "done");
        ShadowLooper.idleMainLooper();
        assertTrue(done.getDialog().isShowing());
        ArrayList<View> found = new ArrayList<>();
        done.getView().findViewsWithText(found, game.getString(R.string.correct_answer), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
