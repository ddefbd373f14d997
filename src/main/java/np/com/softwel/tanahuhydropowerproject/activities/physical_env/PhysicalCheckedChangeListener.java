/*
 * Forwards a check box toggle to one of ten physical environment screens. Each screen receives the
 * EditText captured at construction together with the button and its new checked state. The caller
 * picks the screen with kind: 0 to 8 follow the order of the cases, and anything else goes to the
 * waste water screen, so one listener type serves all ten forms.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env;

import android.widget.CompoundButton;
import android.widget.EditText;

public final class PhysicalCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which activity's handler this listener forwards to.
    public final int kind;
    public final EditText editText;

    public PhysicalCheckedChangeListener(EditText editText, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so every kind stores the EditText the same way;
        // kind is checked only later, in onCheckedChanged.
        switch (kind) {
            default:
                this.editText = editText;
                return;
        }
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                DrinkingWaterQualityActivity.onCheckToggled(editText, compoundButton, isChecked);
                return;
            case 1:
                EffluentActivity.onCheckToggled(editText, compoundButton, isChecked);
                return;
            case 2:
                NoiseAirActivity.onNaCheckedChanged(editText, compoundButton, isChecked);
                return;
            case 3:
                RiverQualityActivity.onNaCheckedChanged(editText, compoundButton, isChecked);
                return;
            case 4:
                SanitationActivity.onCheckToggled(editText, compoundButton, isChecked);
                return;
            case 5:
                SettlingTankActivity.onCheckToggled(editText, compoundButton, isChecked);
                return;
            case 6:
                SpringFlowActivity.onCheckToggled(editText, compoundButton, isChecked);
                return;
            case 7:
                SurfaceWaterActivity.onNaCheckChanged(editText, compoundButton, isChecked);
                return;
            case 8:
                WasteDisposalAndCollectionActivity.onCheckToggled(editText, compoundButton, isChecked);
                return;
            // Kind 9 and every value outside 0 to 8 reach the waste water handler.
            default:
                WasteWaterActivity.onNaToggled(editText, compoundButton, isChecked);
                return;
        }
    }
}
