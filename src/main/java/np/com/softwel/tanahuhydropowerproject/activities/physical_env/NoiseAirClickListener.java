package np.com.softwel.tanahuhydropowerproject.activities.physical_env;

import android.view.View;

/**
 * Dispatches NoiseAirActivity button clicks: 0 save, 1 GPS, anything else photo.
 */
public final class NoiseAirClickListener implements View.OnClickListener {
    // Selects which NoiseAirActivity handler this listener forwards to.
    public final int kind;
    public final NoiseAirActivity host;

    public NoiseAirClickListener(NoiseAirActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NoiseAirActivity.onSaveClick(host, view);
                return;
            case 1:
                NoiseAirActivity.onGpsClick(host, view);
                return;
            // Values above 1 all open the photo action.
            default:
                NoiseAirActivity.onPhotoClick(host, view);
                return;
        }
    }
}
