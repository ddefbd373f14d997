package np.com.softwel.tanahuhydropowerproject.activities.physical_env;

import android.view.View;

/**
 * Dispatches NoiseAirActivity clicks: 0 save, 1 minimum time picker, anything else maximum time
 * picker.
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
                NoiseAirActivity.saveOnClick(host, view);
                return;
            case 1:
                NoiseAirActivity.pickMinimumTime(host, view);
                return;
            // Values above 1 all open the maximum time picker.
            default:
                NoiseAirActivity.pickMaximumTime(host, view);
                return;
        }
    }
}
