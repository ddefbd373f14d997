/*
 * Binds a vegetation list row's position to a VegetationListActivity action. Kind 0 opens that
 * entry's detail editor through openEditVegDetail, and every other kind calls confirmDelete; both
 * receive the stored position and the clicked view.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;

public final class VegetationListClickListener implements View.OnClickListener {
    // Selects which VegetationListActivity handler this listener forwards to.
    public final int kind;
    public final VegetationListActivity host;
    public final int position;

    public VegetationListClickListener(VegetationListActivity host, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                host.openEditVegDetail(position, view);
                return;
            default:
                host.confirmDelete(position, view);
                return;
        }
    }
}
