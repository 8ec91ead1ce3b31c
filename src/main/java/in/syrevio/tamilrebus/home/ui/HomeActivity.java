package in.syrevio.tamilrebus.home.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;

import in.syrevio.tamilrebus.R;

import java.util.Random;

/**
 * Menu activity.
 */
public class HomeActivity extends FragmentActivity implements OnPageChangeListener{

	/**
	 * Keys in a preferences file named after this class; together they decide when the rating
	 * prompt appears.
	 */
	private static final String IS_FIRST = "is_first";
	private static final String IS_RATED = "is_rated";
	/**
	 * The pager widget, which handles animation and allows swiping horizontally to
	 * access previous and next menu pages.
	 */
	private ViewPager mPager;

	/**
	 * The pager adapter, which provides the pages to the view pager widget.
	 */
	private PagerAdapter mPagerAdapter;
	/**
	 * Last selected real page (0 to 2). It is compared with the new position to pick the direction
	 * of the background transition.
	 */
	private int selectedPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);
		selectedPage = 0;
		
		// Instantiate a ViewPager and a PagerAdapter.
		mPager = (ViewPager) findViewById(R.id.pager);
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		mPager.setPageTransformer(false, new ZoomOutPageTransformation());
		mPager.setOnPageChangeListener(this);

	}

	@Override
	public void onBackPressed() {
		if (mPager.getCurrentItem() == 0) {
			// If the user is currently looking at the first page, allow the
			// system to handle the
			// Back button. This calls finish() on this activity and pops the
			// back stack.
			super.onBackPressed();
		} else {
			// Otherwise, select the previous page.
			mPager.setCurrentItem(mPager.getCurrentItem() - 1);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (position > mPager.getChildCount() - 1) {
			mPager.setCurrentItem(mPager.getChildCount());
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The adapter adds one empty page at the end, so only positions below getCount() - 1 are
		// real menu pages.
		if (position < mPagerAdapter.getCount() - 1) {
			// Reselecting the page already recorded starts no transition.
			if (selectedPage != position) {
				// Each background set here must be a TransitionDrawable, because the cast below
				// starts its 300 ms transition.
				switch (position) {
				case 0:
					findViewById(R.id.lnrHome).setBackgroundResource(R.drawable.bg_m2p_change_animation);
					break;
				case 1:
					if (position > selectedPage) {
						findViewById(R.id.lnrHome).setBackgroundResource(R.drawable.bg_p2m_change_animation);
					} else {
						findViewById(R.id.lnrHome).setBackgroundResource(R.drawable.bg_l2m_change_animation);
					}
					break;
				case 2:
					if (position > selectedPage) {
						findViewById(R.id.lnrHome).setBackgroundResource(R.drawable.bg_m2l_change_animation);
					}
					break;
				}
				((TransitionDrawable) findViewById(R.id.lnrHome).getBackground())
						.startTransition(300);
			}
		} else {
			// The last page is an empty filler; snap back to the last real page
			position = mPagerAdapter.getCount() - 2;
			mPager.setCurrentItem(position);
		}
		// Stored after the snap-back, so the filler page is never recorded.
		selectedPage = position;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a later page Back goes to super, which calls onBackPressed to show the previous page.
		if (keyCode == KeyEvent.KEYCODE_BACK && mPager.getCurrentItem() == 0) {
			final SharedPreferences prefs = getSharedPreferences(getClass()
					.getName(), MODE_PRIVATE);
			boolean isFirst = prefs.getBoolean(IS_FIRST, true);
			boolean isRated = prefs.getBoolean(IS_RATED, false);
			Random rand = new Random();
			int randomNumber = rand.nextInt(5);
			// Reads as isFirst || (!isRated && randomNumber == 0). The first Back always prompts;
			// later ones prompt about one time in five until rated.
			if (isFirst || !isRated && randomNumber == 0) {
				// Cleared before the dialog shows, so the forced prompt happens only once.
				prefs.edit().putBoolean(IS_FIRST, false).commit();
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
						.setTitle(R.string.rate_us).setMessage(
								R.string.rate_us_body);
				builder.setPositiveButton(R.string.rate_now,
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Uri uri = Uri.parse("market://details?id="
										+ getPackageName());
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW, uri);
								// IS_RATED is set only if the store activity starts. If no
								// activity handles the URI, the prompt can return later. The
								// activity finishes either way.
								try {
									startActivity(goToMarket);
									prefs.edit().putBoolean(IS_RATED, true).commit();
								} catch (ActivityNotFoundException e) {
								}
								dialog.dismiss();
								HomeActivity.this.finish();
							}
						});
				builder.setNegativeButton(R.string.rate_later,
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								HomeActivity.this.finish();
							}
						});

				builder.create().show();
			} else {
				finish();
			}
			// Returning true consumes Back on the first page, and super.onKeyDown is not called for it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
