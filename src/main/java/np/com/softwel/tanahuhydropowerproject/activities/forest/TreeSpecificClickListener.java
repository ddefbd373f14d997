package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;

/**
 * Dispatches TreeSpecificActivity button clicks by kind.
 */
public final class TreeSpecificClickListener implements View.OnClickListener {
    // Selects which TreeSpecificActivity handler this listener forwards to.
    public final int kind;
    public final TreeSpecificActivity host;

    public TreeSpecificClickListener(TreeSpecificActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                host.savePlot(view);
                return;
            case 1:
                host.onAddTreeClick(view);
                return;
            // Kind 2 and every unknown value go to the back handler, onBackPressed.
            default:
                host.onBackPressed();
                return;
        }
    }
}
