/*
 * Shows the dialog_done layout as this DialogFragment's content, keeping the inflated root in
 * rootView; no arguments, listeners or result handling are set here.
 */
package in.syrevio.tamilrebus.game.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.syrevio.tamilrebus.R;

public class ResultDialogFragment extends DialogFragment {
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.dialog_done,null);
        return rootView;
    }
}
