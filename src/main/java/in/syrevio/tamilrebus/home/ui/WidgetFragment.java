/*
 * Builds one menu card for a pager page: the position that ScreenSlidePagerAdapter put in the
 * arguments selects the icon and label, and is stored as the view's tag. Tapping the card starts
 * GameActivity with that position as the game type.
 */
package in.syrevio.tamilrebus.home.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.syrevio.tamilrebus.R;
import in.syrevio.tamilrebus.game.ui.GameActivity;

/**
 * Fragment class to show three different icons with image and text.
 */
public class WidgetFragment extends Fragment implements OnClickListener{
	@SuppressLint("InflateParams") 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		// Relies on arguments set by the adapter; a missing key would read as 0.
		int position = getArguments().getInt(ScreenSlidePagerAdapter.ITEM_ID);
		View rootView = inflater.inflate(R.layout.menu_item, null);
		// The tag carries the position to onClick, which only receives the clicked view.
		rootView.setTag(position);
		// Positions other than 0 to 2 keep the layout's default icon and text.
		switch(position){
		case 0:
			((ImageView) rootView.findViewById(R.id.menu_icon)).setImageResource(R.drawable.person);	
			((TextView) rootView.findViewById(R.id.menu_text)).setText(R.string.persons);
			break;
		case 1:
			((ImageView) rootView.findViewById(R.id.menu_icon)).setImageResource(R.drawable.movies);	
			((TextView) rootView.findViewById(R.id.menu_text)).setText(R.string.movies);
			break;
		case 2:
			((ImageView) rootView.findViewById(R.id.menu_icon)).setImageResource(R.drawable.music);	
			((TextView) rootView.findViewById(R.id.menu_text)).setText(R.string.song_lyrics);
			break;
		}
		rootView.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		Intent gameIntent = new Intent(getActivity(), GameActivity.class);
		// Parses back the Integer tag set in onCreateView, so the game type is 0, 1 or 2.
		gameIntent.putExtra(GameActivity.GAME_TYPE, Integer.parseInt(v.getTag().toString()));
		startActivity(gameIntent);
	}
}
