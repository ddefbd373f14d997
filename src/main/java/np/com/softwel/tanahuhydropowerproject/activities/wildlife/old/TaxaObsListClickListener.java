/*
 * Forwards a button click to one of three static TaxaObsListActivity handlers. It passes the
 * activity and the clicked view, and the action code fixed at construction picks the handler.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old;

import android.view.View;

public final class TaxaObsListClickListener implements View.OnClickListener {
    // selects which button handler of the activity runs
    public final int action;
    public final TaxaObsListActivity activity;

    public TaxaObsListClickListener(TaxaObsListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 runs the photo handler and code 1 runs location tracking; any other value goes to
        // save.
        switch (action) {
            case 0:
                TaxaObsListActivity.onPhotoClick(activity, view);
                return;
            case 1:
                TaxaObsListActivity.onTrackLocationClick(activity, view);
                return;
            default:
                TaxaObsListActivity.onSaveClick(activity, view);
                return;
        }
    }
}
