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

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            // Kind 0 (from confirmVegDelete) deletes a vegetation record; every other value,
            // including 1 from confirmTreeDelete, falls through to the tree plot delete.
            case 0:
                ForestActivity.deleteVegRecord(host, position, dialogInterface, which);
                return;
            default:
                ForestActivity.deleteTreeRecord(host, position, dialogInterface, which);
                return;
        }
    }
}
