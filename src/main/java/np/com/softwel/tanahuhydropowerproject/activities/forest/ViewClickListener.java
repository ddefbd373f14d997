package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;

/**
 * Dispatches the screen's button clicks to ForestActivity handlers, chosen by kind.
 */
public final class ViewClickListener implements View.OnClickListener {
    // Selects which ForestActivity handler this listener forwards to.
    public final int kind;
    /**
     * Every handler receives this screen, and the listener keeps a reference to it for as long as
     * the listener lives.
     */
    public final ForestActivity host;

    public ViewClickListener(ForestActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ForestActivity.onAddVegClick(host, view);
                return;
            case 1:
                ForestActivity.onAddTreeClick(host, view);
                return;
            case 2:
                ForestActivity.onGpsClick(host, view);
                return;
            // Any kind other than 0, 1 or 2 goes to the save handler, so new kinds need an
            // explicit case.
            default:
                ForestActivity.onSaveForestClick(host, view);
                return;
        }
    }
}
