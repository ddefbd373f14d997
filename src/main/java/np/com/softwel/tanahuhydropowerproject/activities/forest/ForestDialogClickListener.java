package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.content.DialogInterface;

/**
 * Routes a dialog button press to a ForestActivity handler, carrying the list position the dialog
 * was opened for.
 */
public final class ForestDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which ForestActivity handler this listener forwards to.
    public final int kind;
    public final ForestActivity host;
    public final int position;

    public ForestDialogClickListener(ForestActivity host, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            // Only kind 0 means delete; every other value, including unexpected ones, falls
            // through to the edit handler.
            case 0:
                ForestActivity.onDeleteDialogClick(host, position, dialogInterface, i);
                return;
            default:
                ForestActivity.onEditDialogClick(host, position, dialogInterface, i);
                return;
        }
    }
}
