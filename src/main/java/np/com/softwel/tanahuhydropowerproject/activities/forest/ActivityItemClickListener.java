/*
 * Forwards list item clicks to the species selection handler of either the tree screen or the
 * vegetation detail screen, depending on which constructor built the listener. The adapter view,
 * clicked view, position and row id are passed on unchanged.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest;

import android.view.View;
import android.widget.AdapterView;

public final class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    // Set by the constructor used; tells which type target holds.
    public final int kind;
    public final Object target;

    public ActivityItemClickListener(TreeSpecificActivity treeSpecificActivity) {
        this.kind = 0;
        this.target = treeSpecificActivity;
    }

    public ActivityItemClickListener(VegetationDetailActivity vegetationDetailActivity) {
        this.kind = 1;
        this.target = vegetationDetailActivity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (kind) {
            case 0:
                ((TreeSpecificActivity) target).onSpeciesItemSelected(adapterView, view, position, id);
                return;
            // Only kind 1 reaches here, since the two constructors set nothing but 0 and 1.
            default:
                VegetationDetailActivity.onSpeciesItemClick((VegetationDetailActivity) target, adapterView, view, position, id);
                return;
        }
    }
}
