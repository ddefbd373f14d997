/*
 * Lets a single listener class serve every entry of the physical environment menu. Each instance
 * holds the menu activity and a fixed kind, and each click calls the matching static
 * PhysicalMenuActivity handler with that activity and the clicked view. The switch in onClick
 * fixes the mapping from number to handler, so whoever creates a listener must pass the number for
 * the wanted entry. For example, kind 9 reaches onWasteWaterClick and kind 11 reaches
 * onQuarrySpoilClick.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env;

import android.view.View;

/**
 * One listener type for every menu entry; kind 0 to 12 picks the screen, and anything else means
 * back.
 */
public final class PhysicalMenuClickListener implements View.OnClickListener {
    // Selects which PhysicalMenuActivity menu handler this listener forwards to.
    public final int kind;
    /**
     * Handed as the first argument to every handler, since those handlers are static and need the
     * activity to act on.
     */
    public final PhysicalMenuActivity host;

    public PhysicalMenuClickListener(PhysicalMenuActivity host, int kind) {
        this.kind = kind;
        // Like onClick, the constructor switches on kind, but with only a default branch every
        // kind stores the host the same way and no value is rejected here.
        switch (kind) {
            default:
                this.host = host;
                return;
        }
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PhysicalMenuActivity.onDrinkingWaterClick(host, view);
                return;
            case 1:
                PhysicalMenuActivity.onEffluentClick(host, view);
                return;
            case 2:
                PhysicalMenuActivity.onNoiseAirClick(host, view);
                return;
            case 3:
                PhysicalMenuActivity.onRiverQualityClick(host, view);
                return;
            case 4:
                PhysicalMenuActivity.onSanitationClick(host, view);
                return;
            case 5:
                PhysicalMenuActivity.onSettlingTankClick(host, view);
                return;
            case 6:
                PhysicalMenuActivity.onSpringFlowClick(host, view);
                return;
            case 7:
                PhysicalMenuActivity.onSurfaceWaterClick(host, view);
                return;
            case 8:
                PhysicalMenuActivity.onWasteDisposalClick(host, view);
                return;
            case 9:
                PhysicalMenuActivity.onWasteWaterClick(host, view);
                return;
            case 10:
                PhysicalMenuActivity.onPhysicalEnvironmentClick(host, view);
                return;
            case 11:
                PhysicalMenuActivity.onQuarrySpoilClick(host, view);
                return;
            case 12:
                PhysicalMenuActivity.onWasteGenerationClick(host, view);
                return;
            // Kind 13 and any other out-of-range value act as back, so a typo exits the menu
            // instead of failing.
            default:
                PhysicalMenuActivity.onBackClick(host, view);
                return;
        }
    }
}
