/*
 * Binds one ForestActivity row action to a fixed position. The caller picks kind 0 to edit a tree
 * entry, 1 to confirm deleting one, 2 to edit a vegetation entry, or 3 to confirm deleting one.
 * onClick then calls the matching static ForestActivity method with the stored host and position
 * plus the clicked view.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;

public final class ForestIndexedClickListener implements View.OnClickListener {
    // Selects which ForestActivity handler this listener forwards to.
    public final int kind;
    public final ForestActivity host;
    public final int position;

    public ForestIndexedClickListener(ForestActivity host, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ForestActivity.openTreeEditor(host, position, view);
                return;
            case 1:
                ForestActivity.confirmTreeDelete(host, position, view);
                return;
            case 2:
                ForestActivity.openVegEditor(host, position, view);
                return;
            // Kind 3 and any unknown value both ask to delete a vegetation record.
            default:
                ForestActivity.confirmVegDelete(host, position, view);
                return;
        }
    }
}
