/*
 * Forwards a click on an indexed item to a static TaxaObsListActivity handler. It passes the
 * captured index, the activity and the clicked view, and the action code picks the handler.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old;

import android.view.View;

public final class TaxaObsListIndexClickListener implements View.OnClickListener {
    // selects which item handler of the activity runs
    public final int action;

    public final int index;

    public final TaxaObsListActivity activity;

    /**
     * This constructor takes the index first and always sets action to 0, so its clicks go to
     * onSiLocationClick.
     */
    public TaxaObsListIndexClickListener(int index, TaxaObsListActivity activity) {
        this.action = 0;
        this.index = index;
        this.activity = activity;
    }

    public TaxaObsListIndexClickListener(TaxaObsListActivity activity, int index, int action) {
        this.action = action;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Code 1 runs edit, and any value other than 0 or 1 runs delete.
        switch (action) {
            case 0:
                TaxaObsListActivity.onSiLocationClick(index, activity, view);
                return;
            case 1:
                TaxaObsListActivity.onEditClick(activity, index, view);
                return;
            default:
                TaxaObsListActivity.onDeleteClick(activity, index, view);
                return;
        }
    }
}
