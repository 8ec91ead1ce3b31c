/*
 * Runs a picture-guessing round: onCreate picks a picture set from the intent's game_type extra,
 * shows a random picture, and lets touches on the answer field or picture slide in a custom
 * keyboard. Each key press goes through onKeyPressed, which first calls changeKeyPad to swap the
 * top key row (btnUM1–btnUM12) between vowel signs and extra letters, then edits the text at the
 * caret. The enter key closes the keyboard, scores the text against answers[pictureIndex] with
 * scoreAnswer, and shows a toast with the verdict, moving to a new random picture when it is
 * correct. isShowingSpecial, isOthersDisabled and the enabled state of btnUM7–btnUM12 are keypad
 * state that these methods read and rewrite.
 */
package in.syrevio.tamilrebus.game.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.syrevio.tamilrebus.R;
import in.syrevio.tamilrebus.customui.OnTamilEditTouchListener;
import in.syrevio.tamilrebus.customui.TamilEditText;

import java.util.Random;

public class GameActivity extends Activity implements View.OnTouchListener, OnTamilEditTouchListener {
    public static final String GAME_TYPE = "game_type";
    private LinearLayout lnrKeyboard;
    private TamilEditText editAnswer;
    /**
     * isShowingSpecial is true while btnUM1–btnUM6 carry the extra letters instead of vowel signs;
     * isOthersDisabled holds the disabled state of btnUM7–btnUM12 saved by closeKeyboard, so
     * openKeyboard can put it back.
     */
    private Boolean isShowingSpecial, isOthersDisabled;
    private int[] imgRes;
    /**
     * answers[i] and hints[i] belong to imgRes[i], and pictureIndex selects the current entry in
     * all three.
     */
    private String[] answers, hints;
    private int gameType, pictureIndex;

    /**
     * Compares chr only with the first character of each entry and returns true on the first hit,
     * false for an empty array; the backspace path in changeKeyPad uses it with the uyir_mai and
     * uyir resource arrays.
     */
    public static Boolean isCharIn(char chr, String[] charArray) {
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i].charAt(0) == chr) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fades v out, sets newImage only once the fade-out ends so the swap is hidden, then fades the
     * new image in, using the platform's stock fade animations.
     */
    public static void imageViewAnimatedChange(Context c, final ImageView v, final int newImage) {
        final Animation animOut = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
        final Animation animIn = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setImageResource(newImage);
                animIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
                v.startAnimation(animIn);
            }
        });
        v.startAnimation(animOut);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        isShowingSpecial = false;
        // Starts on the extra-letter row with btnUM7–btnUM12 disabled, the same row changeKeyPad
        // shows after a vowel or space.
        showSpecialCharacters(true);
        // A missing extra gives 0, the first picture set.
        gameType = getIntent().getIntExtra(GAME_TYPE, 0);
        // setupList has to run before moveNext, which reads imgRes.length.
        setupList();
        lnrKeyboard = (LinearLayout) findViewById(R.id.lnrKeyBoard);
        editAnswer = (TamilEditText) findViewById(R.id.editAnswer);
        // false sets the first picture without the fade.
        moveNext(false);
        editAnswer.clearFocus();
        editAnswer.setOnTamilEditTouchListener(this);
        editAnswer.setOnTouchListener(this);
        findViewById(R.id.sqImgView).setOnTouchListener(this);

    }

    /**
     * Only 0, 1 and 2 fill the arrays, with 21, 20 and 19 pictures. answers and hints are read at
     * the same index as imgRes, so they must line up with it.
     */
    private void setupList() {
        switch (gameType) {
            case 0:
                imgRes = new int[]{R.drawable.p01, R.drawable.p02, R.drawable.p03, R.drawable.p04, R.drawable.p05,
                        R.drawable.p06, R.drawable.p07, R.drawable.p08, R.drawable.p09, R.drawable.p10, R.drawable.p11,
                        R.drawable.p12, R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17,
                        R.drawable.p18, R.drawable.p19, R.drawable.p20, R.drawable.p21};
                answers = getResources().getStringArray(R.array.famous_persons);
                hints = getResources().getStringArray(R.array.famous_persons_hint);
                break;
            case 1:
                imgRes = new int[]{R.drawable.m01, R.drawable.m02, R.drawable.m03, R.drawable.m04, R.drawable.m05,
                        R.drawable.m06, R.drawable.m07, R.drawable.m08, R.drawable.m09, R.drawable.m10, R.drawable.m11,
                        R.drawable.m12, R.drawable.m13, R.drawable.m14, R.drawable.m15, R.drawable.m16, R.drawable.m17,
                        R.drawable.m18, R.drawable.m19, R.drawable.m20};
                answers = getResources().getStringArray(R.array.movies);
                hints = getResources().getStringArray(R.array.movies_hint);
                break;
            case 2:
                imgRes = new int[]{R.drawable.s01, R.drawable.s02, R.drawable.s03, R.drawable.s04, R.drawable.s05,
                        R.drawable.s06, R.drawable.s07, R.drawable.s08, R.drawable.s09, R.drawable.s10, R.drawable.s11,
                        R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16, R.drawable.s17,
                        R.drawable.s18, R.drawable.s19
                };
                answers = getResources().getStringArray(R.array.songs);
                hints = getResources().getStringArray(R.array.songs_hint);
                break;
        }

    }

    /**
     * changeKeyPad runs before the text edit, so the row is already switched for the next key; the
     * caret is read after it, and after a correct answer moveNext has emptied the field, so the
     * position is then 0.
     */
    public void onKeyPressed(View v) {
        // Only the first char of the button text is used, so "க்ஷ" reads as 'க'; the btnUM5 id
        // check is what tells ksha apart.
        Character chr = ((Button) v).getText().toString().charAt(0);
        Boolean isKsha = false;
        if (v.getId() == R.id.btnUM5 && isShowingSpecial) isKsha = true;
        int position;
        changeKeyPad(v);
        position = editAnswer.getSelectionStart();
        // Backspace removes the single char before the caret, which may be only the vowel sign of
        // a letter; at position 0 nothing changes.
        if (chr.equals('←')) {
            if (position > 0) {
                String typedText = editAnswer.getText().toString();
                editAnswer.setText(typedText.substring(0, position - 1) + typedText.substring(position));
                position--;
            }
        } else {
            if (isKsha) {
                editAnswer.getText().insert(position, "க்ஷ");
                // "க்ஷ" is three chars (க, pulli, ஷ), so the caret moves by 3.
                position = position + "க்ஷ".length();
            } else if (chr.equals('↲')) {
                openKeyboard();
            } else if (chr.equals('↑')) {
            } else {
                editAnswer.getText().insert(position, chr + "");
                position = position + 1;
            }
        }
        // Puts the caret back, as setText on backspace resets it.
        editAnswer.setSelection(position);
    }


    // Two points per matching letter, one for a ற/ர or ல/ள mix-up; wrong, extra or missing letters cost points.
    private int scoreAnswer() {
        // Both sides pass through adjustEndingDotWord and then lose their spaces, so word breaks
        // don't count. Example with answer "அரசு" (அ, ர, ச, ு): typing "அறசு" scores 2+1+2+2 = 7;
        // typing "அரச" scores 6, then −4 for the missing sign, giving 2.
        String userAnswer = editAnswer.getText().toString().trim(), actualAnswer = answers[pictureIndex];
        userAnswer = adjustEndingDotWord(userAnswer);
        actualAnswer = adjustEndingDotWord(actualAnswer);
        userAnswer = removeSpacing(userAnswer);
        actualAnswer = removeSpacing(actualAnswer);
        char[] charTyped = userAnswer.toCharArray(), charActual = actualAnswer.toCharArray();
        int score = 0;
        for (int i = 0; i < charTyped.length; i++) {
            if (charActual.length>i) {
                if (charTyped[i] == charActual[i]) {
                    score = score + 2;
                } else if (spellingMistake(charTyped[i], charActual[i])) {
                    score++;
                } else {
                    Log.d("tag", "Wrong Characters : " + charTyped[i] + " : " + charActual[i]);
                    score = score - 2;
                }
            } else score=score-4;
        }
        // Each char missing at the end costs 4, the same as an extra one.
        if (charTyped.length < charActual.length)
            score = score + (charActual.length - charTyped.length) * (-4);
        Log.d(getClass().getCanonicalName(), "" + score);
        return score;
    }

    private String removeSpacing(String word) {
        return word.replaceAll(" ", "");
    }

    /**
     * True for any pair within {ற, ர} or within {ல, ள}, equal chars included, which is why
     * scoreAnswer tests equality first.
     */
    private boolean spellingMistake(char c, char d) {
        return ((((c == 'ற') || (c == 'ர')) && ((d == 'ற') || (d == 'ர'))) || (((c == 'ல') || (c == 'ள')) && ((d == 'ல') || (d == 'ள'))));
    }

    /**
     * Returning false leaves the event unconsumed, so the touched view still handles it as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        openKeyboard();
        return false;
    }

    @Override
    public void onBackPressed() {

        // The first back press only hides the keyboard; the next one leaves the activity.
        if (lnrKeyboard.isShown()) closeKeyboard();
        else super.onBackPressed();
    }

    private void openKeyboard() {
        if (!lnrKeyboard.isShown()) {
            // Brings back the extra-letter row with the disabled state saved by closeKeyboard.
            if (isShowingSpecial) showSpecialCharacters(isOthersDisabled);
            lnrKeyboard.post(new Runnable() {
                public void run() {
                    // Slides the keyboard up from its own height to 0 over 50 ms as it becomes
                    // visible.
                    TranslateAnimation translation = new TranslateAnimation(0, 0, lnrKeyboard.getHeight(), 0);
                    translation.setDuration(50);
                    lnrKeyboard.startAnimation(translation);
                    lnrKeyboard.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void closeKeyboard() {
        // btnUM7–btnUM12 are always enabled or disabled together, so btnUM9 stands for all six.
        isOthersDisabled = !findViewById(R.id.btnUM9).isEnabled();
        lnrKeyboard.post(new Runnable() {
            public void run() {
                TranslateAnimation translation = new TranslateAnimation(0, 0, 0, lnrKeyboard.getHeight());
                translation.setDuration(50);
                lnrKeyboard.startAnimation(translation);
                lnrKeyboard.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only the texts of btnUM1–btnUM6 change; btnUM7–btnUM12 keep their texts and are just
     * disabled when disableOthers is true.
     */
    private void showSpecialCharacters(Boolean disableOthers) {
        isShowingSpecial = true;
        ((Button) findViewById(R.id.btnUM1)).setText("ஜ");
        ((Button) findViewById(R.id.btnUM2)).setText("ஷ");
        ((Button) findViewById(R.id.btnUM3)).setText("ஸ");
        ((Button) findViewById(R.id.btnUM4)).setText("ஹ");
        ((Button) findViewById(R.id.btnUM5)).setText("க்ஷ");
        ((Button) findViewById(R.id.btnUM6)).setText("ஃ");

        findViewById(R.id.btnUM7).setEnabled(!disableOthers);
        findViewById(R.id.btnUM8).setEnabled(!disableOthers);
        findViewById(R.id.btnUM9).setEnabled(!disableOthers);
        findViewById(R.id.btnUM10).setEnabled(!disableOthers);
        findViewById(R.id.btnUM11).setEnabled(!disableOthers);
        findViewById(R.id.btnUM12).setEnabled(!disableOthers);
    }

    private void showOriginalCharacters() {
        isShowingSpecial = false;
        ((Button) findViewById(R.id.btnUM1)).setText("்");
        ((Button) findViewById(R.id.btnUM2)).setText("ா");
        ((Button) findViewById(R.id.btnUM3)).setText("ி");
        ((Button) findViewById(R.id.btnUM4)).setText("ீ");
        ((Button) findViewById(R.id.btnUM5)).setText("ெ");
        ((Button) findViewById(R.id.btnUM6)).setText("ே");

        findViewById(R.id.btnUM7).setEnabled(true);
        findViewById(R.id.btnUM8).setEnabled(true);
        findViewById(R.id.btnUM9).setEnabled(true);
        findViewById(R.id.btnUM10).setEnabled(true);
        findViewById(R.id.btnUM11).setEnabled(true);
        findViewById(R.id.btnUM12).setEnabled(true);
    }

    /**
     * Chooses the row for the key after v: a vowel or space gets the extra letters with the rest
     * disabled, a key outside btnUM1–btnUM12 gets vowel signs, and enter and backspace get their
     * own handling.
     */
    private boolean changeKeyPad(View v) {
        Boolean isKsha = false;
        Character chr = ((Button) v).getText().toString().charAt(0);
        Boolean isOriginalDisabled = !findViewById(R.id.btnUM9).isEnabled();
        if (chr.equals('அ') || chr.equals('ஆ') || chr.equals('இ') || chr.equals('ஈ') || chr.equals('உ') || chr.equals('ஊ') || chr.equals('எ') || chr.equals('ஏ') || chr.equals('ஐ') || chr.equals('ஒ') || chr.equals('ஓ') || chr.equals('ஔ') || chr.equals(' ')) {
            isOriginalDisabled = true;
            showSpecialCharacters(isOriginalDisabled);
        } else {
            switch (v.getId()) {
                case R.id.btnUM1:
                case R.id.btnUM2:
                case R.id.btnUM3:
                case R.id.btnUM4:
                case R.id.btnUM6:
                case R.id.btnUM7:
                case R.id.btnUM8:
                case R.id.btnUM9:
                case R.id.btnUM10:
                case R.id.btnUM11:
                case R.id.btnUM12:
                    // Example: on the vowel-sign row, pressing a sign calls
                    // showSpecialCharacters(true); on the extra row with the rest disabled,
                    // pressing a letter calls showSpecialCharacters(false), enabling the rest but
                    // keeping the extra letters; with the rest enabled it switches back to vowel
                    // signs.
                    if (isShowingSpecial && !isOriginalDisabled) showOriginalCharacters();
                    else showSpecialCharacters(!isOriginalDisabled);
                    break;
                case R.id.btnUM5:
                    if (isShowingSpecial) isKsha = true;
                    if (isShowingSpecial && !isOriginalDisabled) showOriginalCharacters();
                    else showSpecialCharacters(!isOriginalDisabled);
                    break;
                default:
                    // Shift flips to vowel signs only when the extra row is fully enabled;
                    // otherwise it shows the extra letters and keeps the current disabled state.
                    if (chr.equals('↑'))
                        if (isShowingSpecial && !isOriginalDisabled) showOriginalCharacters();
                        else showSpecialCharacters(isOriginalDisabled);
                    else if (chr.equals('↲')) {
                        closeKeyboard();
                        int score = scoreAnswer();
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.toast_result, null);
                        // The thresholds use the trimmed text length, spaces counted, while the
                        // score ignores spaces. Example against "அரசு": typing all 4 chars right
                        // gives 8 > 6, correct; "அரசா" gives 2+2+2−2 = 4, above neither 6 nor 4,
                        // so wrong.
                        if (score > editAnswer.getText().toString().trim().length() * 1.5) {
                            ((ImageView) layout.findViewById(R.id.imgResult)).setImageResource(R.drawable.correct);
                            ((TextView) layout.findViewById(R.id.txtResult)).setText(R.string.correct_answer);
                            // A correct answer fades to a new random picture and empties the
                            // field.
                            moveNext(true);
                        } else if (score > editAnswer.getText().toString().trim().length()) {
                            ((ImageView) layout.findViewById(R.id.imgResult)).setImageResource(R.drawable.wrong);
                            ((TextView) layout.findViewById(R.id.txtResult)).setText(R.string.partial_correct_answer);
                        } else {
                            ((ImageView) layout.findViewById(R.id.imgResult)).setImageResource(R.drawable.wrong);
                            ((TextView) layout.findViewById(R.id.txtResult)).setText(R.string.wrong_answer);
                        }
                        // The toast uses the inflated toast_result view as its content, centered
                        // vertically.
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();
                    } else if (chr.equals('←')) {
                        String inputString = editAnswer.getText().toString();
                        char prevChar;
                        int position;
                        position = editAnswer.getSelectionStart();
                        // This runs before onKeyPressed deletes, so the char that will end the
                        // text is at position − 2; if it matches the uyir_mai or uyir arrays the
                        // next key gets the extra letters with the rest disabled, else vowel
                        // signs. At position 0 or 1 the caret ends at the start, treated like an
                        // empty field.
                        if (position > 1) {
                            prevChar = inputString.charAt(position - 2);
                            if (isCharIn(prevChar, getResources().getStringArray(R.array.uyir_mai)) || isCharIn(prevChar, getResources().getStringArray(R.array.uyir)))
                                showSpecialCharacters(true);
                            else showOriginalCharacters();
                        } else {
                            showSpecialCharacters(true);
                        }
                    } else {
                        showOriginalCharacters();
                    }
            }
        }
        return isKsha;
    }

    /**
     * When a word ends in a consonant plus pulli and the next word starts with that consonant, the
     * pulli pair is dropped, so either spelling of the doubled consonant matches. Example: "பணம்
     * மரம்" becomes "பண மரம்". Runs of spaces collapse to one and the result is trimmed; a single
     * word is only trimmed, and an empty string stays empty.
     */
    public String adjustEndingDotWord(String answer) {
        String[] splitWords = answer.split(" +");
        String s = "";
        if (splitWords.length > 1) {
            for (int i = 0; i <= splitWords.length - 2; i++) {
                // length > 1 guards the read at length − 2, which an empty first word from leading
                // spaces would otherwise break.
                if (splitWords[i].length() > 1 && splitWords[i].endsWith("்") && splitWords[i].charAt(splitWords[i].length() - 2) == splitWords[i + 1].charAt(0))
                    splitWords[i] = splitWords[i].substring(0, splitWords[i].length() - 2);
                s += splitWords[i] + " ";
            }
        }
        // The last word is never cut, as no word follows it.
        s = s + splitWords[splitWords.length - 1];
        return s.trim();
    }

    @Override
    public void onCantAcceptUyirMai() {
        showSpecialCharacters(true);
    }

    @Override
    public void onCanAcceptUyirMai() {
        showOriginalCharacters();
    }

    public void next(View v) {
        moveNext(true);
    }

    public void hint(View v) {
        Toast toast = Toast.makeText(this, hints[pictureIndex], Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    private void moveNext(boolean shouldAnimate) {
        Random random = new Random();
        // A new Random on each call, and the same picture can come up twice in a row.
        pictureIndex = random.nextInt(imgRes.length);

        if (shouldAnimate)
            imageViewAnimatedChange(this, (ImageView) findViewById(R.id.sqImgView), imgRes[pictureIndex]);
        else ((ImageView) findViewById(R.id.sqImgView)).setImageResource(imgRes[pictureIndex]);
        // The previous answer is cleared whenever the picture changes.
        editAnswer.setText("");
    }

}
