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
                TreeSpecificActivity.onSaveClick(host, view);
                return;
            case 1:
                TreeSpecificActivity.onAddTreeClick(host, view);
                return;
            // Kind 2 and every unknown value go to the back handler.
            default:
                TreeSpecificActivity.onBackClick(host, view);
                return;
        }
    }
}
