package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;

/**
 * Dispatches VegetationDetailActivity button clicks by kind: save, add, photo, GPS, then back.
 */
public final class VegetationDetailClickListener implements View.OnClickListener {
    // Selects which VegetationDetailActivity handler this listener forwards to.
    public final int kind;
    public final VegetationDetailActivity host;

    public VegetationDetailClickListener(VegetationDetailActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                host.saveDetails();
                return;
            case 1:
                VegetationDetailActivity.onAddClick(host, view);
                return;
            case 2:
                VegetationDetailActivity.onPhotoClick(host, view);
                return;
            case 3:
                VegetationDetailActivity.onGpsClick(host, view);
                return;
            // Kind 4 and any value outside 0 to 3 go to the back handler, onBackPressed, so a
            // mistyped kind acts as a back press instead of failing.
            default:
                host.onBackPressed();
                return;
        }
    }
}
