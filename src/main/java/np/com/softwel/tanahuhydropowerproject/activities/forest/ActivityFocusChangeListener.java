/*
 * Routes focus changes from three screens through one View.OnFocusChangeListener type. Each
 * constructor stores the object it receives in target and a matching code in kind. onFocusChange
 * then casts target back to that type and passes on the view and the focus flag. The tree screen's
 * handler is an instance method; the vegetation and physical environment handlers are static and
 * take the stored object as their first argument.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;
import android.widget.AutoCompleteTextView;

import np.com.softwel.tanahuhydropowerproject.activities.physical_env.PhysicalEnvironmentActivity;

public final class ActivityFocusChangeListener implements View.OnFocusChangeListener {
    // Set by the constructor used; tells which type target holds.
    public final int kind;
    public final Object target;

    public ActivityFocusChangeListener(AutoCompleteTextView autoCompleteTextView) {
        this.kind = 1;
        this.target = autoCompleteTextView;
    }

    public ActivityFocusChangeListener(PhysicalEnvironmentActivity physicalEnvironmentActivity) {
        this.kind = 2;
        this.target = physicalEnvironmentActivity;
    }

    public ActivityFocusChangeListener(TreeSpecificActivity treeSpecificActivity) {
        this.kind = 0;
        this.target = treeSpecificActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                ((TreeSpecificActivity) target).showSpeciesDropDown(view, hasFocus);
                return;
            case 1:
                VegetationDetailActivity.onAutoCompleteFocusChange((AutoCompleteTextView) target, view, hasFocus);
                return;
            // Only kind 2 reaches here, because kind is final and the constructors set only 0, 1
            // or 2, so this cast matches the stored object.
            default:
                PhysicalEnvironmentActivity.onCodeFocusChange((PhysicalEnvironmentActivity) target, view, hasFocus);
                return;
        }
    }
}
