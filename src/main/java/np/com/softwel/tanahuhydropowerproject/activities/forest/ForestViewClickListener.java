package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;

/**
 * Dispatches the screen's button clicks to ForestActivity handlers, chosen by kind.
 */
public final class ForestViewClickListener implements View.OnClickListener {
    // Selects which ForestActivity handler this listener forwards to.
    public final int kind;
    public final ForestActivity host;

    public ForestViewClickListener(ForestActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ForestActivity.onAddClick(host, view);
                return;
            case 1:
                ForestActivity.onSaveClick(host, view);
                return;
            case 2:
                ForestActivity.onCancelClick(host, view);
                return;
            // Any kind other than 0, 1 or 2 goes to the back handler, so new kinds need an
            // explicit case.
            default:
                ForestActivity.onBackClick(host, view);
                return;
        }
    }
}
