/*
 * Dispatches clicks on PhysicalEnvironmentActivity's buttons to its static handlers. Kind 0 saves,
 * kind 1 goes to the location handler, and any other kind goes to the photo handler; each handler
 * receives the stored activity and the clicked view.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env;

import android.view.View;

public final class PhysicalEnvironmentClickListener implements View.OnClickListener {
    // Selects which PhysicalEnvironmentActivity handler this listener forwards to.
    public final int kind;
    public final PhysicalEnvironmentActivity host;

    public PhysicalEnvironmentClickListener(PhysicalEnvironmentActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PhysicalEnvironmentActivity.onSaveClick(host, view);
                return;
            case 1:
                PhysicalEnvironmentActivity.onLocationClick(host, view);
                return;
            default:
                PhysicalEnvironmentActivity.onPhotoClick(host, view);
                return;
        }
    }
}
