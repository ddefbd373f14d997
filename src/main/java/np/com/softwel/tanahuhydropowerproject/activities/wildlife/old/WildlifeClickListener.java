package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old;

import android.view.View;

/**
 * Routes the screen's save button, location button and photo through one class by action code.
 */
public final class WildlifeClickListener implements View.OnClickListener {
    // selects which button handler of the activity runs
    public final int action;

    public final WildlifeActivity activity;

    public WildlifeClickListener(WildlifeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1 opens the photo handler.
        switch (action) {
            case 0:
                WildlifeActivity.onSaveButtonClick(activity, view);
                return;
            case 1:
                WildlifeActivity.onLocationButtonClick(activity, view);
                return;
            default:
                WildlifeActivity.onPhotoClick(activity, view);
                return;
        }
    }
}
