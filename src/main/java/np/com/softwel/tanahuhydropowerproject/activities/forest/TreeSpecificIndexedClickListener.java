/*
 * Ties one row of the tree screen's list to its position. Kind 0 opens that row for editing
 * through editRow, and any other kind asks to confirm deleting it through confirmDelete; each
 * receives the stored position and the clicked view.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;

public final class TreeSpecificIndexedClickListener implements View.OnClickListener {
    // Selects which TreeSpecificActivity handler this listener forwards to.
    public final int kind;
    public final TreeSpecificActivity host;
    public final int position;

    public TreeSpecificIndexedClickListener(TreeSpecificActivity host, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                host.editRow(position, view);
                return;
            default:
                host.confirmDelete(position, view);
                return;
        }
    }
}
