/*
 * Carries a row position for VegetationDetailActivity's list so that a click reaches the right
 * entry. Kind 0 calls the static edit handler and any other kind calls the static delete handler,
 * each with the stored host, the position and the clicked view.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;

public final class VegetationDetailIndexedClickListener implements View.OnClickListener {
    // Selects which VegetationDetailActivity handler this listener forwards to.
    public final int kind;
    public final VegetationDetailActivity host;
    public final int position;

    public VegetationDetailIndexedClickListener(VegetationDetailActivity host, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                VegetationDetailActivity.onItemEditClick(host, position, view);
                return;
            default:
                VegetationDetailActivity.onItemDeleteClick(host, position, view);
                return;
        }
    }
}
