package in.syrevio.tamilrebus.home.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Menu Pager Adapter. It has three fragment based of the cases
 * 0 = Person
 * 1 = Movies
 * 2 = Song Lyrics
 * 3 = No Fragment
 */
public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Three real menu pages. getCount() adds one empty filler page at index NUM_PAGES.
	 */
	private static final int NUM_PAGES = 3;
	public static String ITEM_ID = "item_id";

	public ScreenSlidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		// The filler is a bare Fragment with no arguments.
		if(position==NUM_PAGES){
			fragment = new Fragment();
		}else{
			// Set the item position for the fragment object
			Bundle bundle = new Bundle();
			bundle.putInt(ITEM_ID, position);
			fragment = new WidgetFragment();
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return NUM_PAGES+1;
	}

	@Override
	public float getPageWidth(int position) {
		// Each page takes 99% of the pager width.
		return 0.99f * super.getPageWidth(position);
	}
}
