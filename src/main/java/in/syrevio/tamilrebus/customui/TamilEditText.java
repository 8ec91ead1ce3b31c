/*
 * Edit text that hides the soft keyboard on each touch, places the cursor from a tap on the first
 * line, and on each selection change tells the registered listener whether an uyir mai letter may
 * follow the cursor, judged by the character before it against the uyir and uyir_mai arrays.
 */
package in.syrevio.tamilrebus.customui;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import in.syrevio.tamilrebus.R;
import in.syrevio.tamilrebus.game.ui.GameActivity;

public class TamilEditText extends EditText {
	Context context;

	public TamilEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	OnTamilEditTouchListener tamilListener;

	public void setOnTamilEditTouchListener(OnTamilEditTouchListener tamilListener) {
		this.tamilListener = tamilListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:{
				Layout layout = getLayout();
				float x = event.getX() + getScrollX();
				int offset = layout.getOffsetForHorizontal(0, x);
				// Offset 0 leaves the selection alone; past the line's text the cursor goes to
				// offset, otherwise to offset minus one.
				if (offset > 0) {
					if (x > layout.getLineMax(0))
					{
						setSelection(offset);
					}else {
						setSelection(offset - 1);
					}
				}
				break;
			}
		}

		// Returning true consumes every event, so EditText's own touch handling never runs.
		return true;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		if (tamilListener != null) {
			// If there are one or more characters before the cursor
			if (selStart-1>=0) {
				// If the character before the cursor is an uyir or uyir mai letter, disable adding uyir mai
				char chr = getText().toString().charAt(selStart - 1);
				if (GameActivity.isCharIn(chr, context.getResources().getStringArray(R.array.uyir)) ||
						GameActivity.isCharIn(chr, context.getResources().getStringArray(R.array.uyir_mai))) {
					tamilListener.onCantAcceptUyirMai();
				} else {
					tamilListener.onCanAcceptUyirMai();
				}
			}
			else
			{
				tamilListener.onCantAcceptUyirMai();
			}
		}
	}
}
