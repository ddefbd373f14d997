/*
 * Handles tree list clicks in two ways. With a TreeListActivity and a row position, it forwards to
 * that activity's edit handler (kind 0) or delete handler (kind 1). With an id and a Bundle, it
 * navigates using the controller found from the clicked view.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

public final class TreeListClickListener implements View.OnClickListener {
    // 0 and 1 forward to TreeListActivity, 2 navigates with the given bundle.
    public final int kind;
    public final int position;
    public final Object target;

    public TreeListClickListener(TreeListActivity target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Here position holds the navigation action or destination id rather than a row index, and
     * target holds the arguments handed to navigate.
     */
    public TreeListClickListener(int position, Bundle bundle) {
        this.kind = 2;
        this.position = position;
        this.target = bundle;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TreeListActivity.onItemEditClick((TreeListActivity) target, position, view);
                return;
            case 1:
                TreeListActivity.onItemDeleteClick((TreeListActivity) target, position, view);
                return;
            default:
                Navigation.findNavController(view).navigate(position, (Bundle) target);
                return;
        }
    }
}
