/*
 * Forwards a click on a list row to a static TaxaListActivity handler. It passes the activity, the
 * row position captured at construction and the clicked view, and the action code picks which
 * handler runs.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old;

import android.view.View;

public final class TaxaListClickListener implements View.OnClickListener {
    // selects which row handler of the activity runs
    public final int action;
    public final TaxaListActivity activity;
    public final int position;

    public TaxaListClickListener(TaxaListActivity activity, int position, int action) {
        this.action = action;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only code 0 opens the row; every other value, not just 1, asks for delete confirmation.
        switch (action) {
            case 0:
                TaxaListActivity.openTaxaSpecific(this.activity, this.position, view);
                return;
            default:
                TaxaListActivity.confirmDeleteRow(this.activity, this.position, view);
                return;
        }
    }
}
