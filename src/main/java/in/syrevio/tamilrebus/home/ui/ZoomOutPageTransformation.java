/*
 * Pages within two widths of centre are slid toward it and shrunk; farther pages are hidden.
 */
package in.syrevio.tamilrebus.home.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformation implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.5f;
	@Override
	public void transformPage(View view, float position) {
		if(Math.abs(position) <= 2){

			view.setTranslationX(-0.6f * view.getWidth() * position);

			// Position 0.3 gives scale 0.7; at 0.8 or beyond, scale stays at the 0.5 floor.
			float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

			view.setAlpha(1f);
		}else{
			view.setAlpha(0);
		}
	}
}
