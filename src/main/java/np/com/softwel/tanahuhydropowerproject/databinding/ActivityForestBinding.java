/*
 * Binds the forest layout to fifteen typed fields under a ScrollView root: six text inputs, four
 * floating buttons, a progress bar, two lists and two hint labels. inflate builds the tree from
 * the layout resource and hands it to bind. Bind looks up every child by id in a fixed order and
 * throws on the first absent one, so a returned instance always holds all fifteen. Fields are
 * final and set once in the private constructor, so the holder never changes after binding.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ActivityForestBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Each of the six inputs, latitude and longitude included, is an EditText, so reading one
     * yields an Editable rather than a number.
     */
    @NonNull
    public final EditText etAccuracyForest;
    @NonNull
    public final EditText etElevationForest;
    @NonNull
    public final EditText etFDate;
    @NonNull
    public final EditText etForestName;
    @NonNull
    public final EditText etLatitudeForest;
    @NonNull
    public final EditText etLongitudeForest;
    /**
     * The four floating buttons are only held here; this class sets no listener on any of them.
     */
    @NonNull
    public final FloatingActionButton fabAddTree;
    @NonNull
    public final FloatingActionButton fabAddVeg;
    @NonNull
    public final FloatingActionButton fabForestSave;
    @NonNull
    public final FloatingActionButton fabLocationForest;
    @NonNull
    public final ProgressBar forestGpsProgressBar;
    /**
     * No adapter or layout manager is set on either RecyclerView here, so both show nothing until
     * the caller supplies them.
     */
    @NonNull
    public final RecyclerView rvTree;
    @NonNull
    public final RecyclerView rvVegetaion;
    @NonNull
    public final TextView tvTreeHintNote;
    @NonNull
    public final TextView tvVegHintNote;

    /**
     * Private; bind calls it once, with every view found, in the order of its parameters.
     */
    private ActivityForestBinding(@NonNull ScrollView rootView, @NonNull EditText etAccuracyForest,
            @NonNull EditText etElevationForest, @NonNull EditText etFDate,
            @NonNull EditText etForestName, @NonNull EditText etLatitudeForest,
            @NonNull EditText etLongitudeForest, @NonNull FloatingActionButton fabAddTree,
            @NonNull FloatingActionButton fabAddVeg, @NonNull FloatingActionButton fabForestSave,
            @NonNull FloatingActionButton fabLocationForest,
            @NonNull ProgressBar forestGpsProgressBar, @NonNull RecyclerView rvTree,
            @NonNull RecyclerView rvVegetaion, @NonNull TextView tvTreeHintNote,
            @NonNull TextView tvVegHintNote) {
        this.rootView = rootView;
        this.etAccuracyForest = etAccuracyForest;
        this.etElevationForest = etElevationForest;
        this.etFDate = etFDate;
        this.etForestName = etForestName;
        this.etLatitudeForest = etLatitudeForest;
        this.etLongitudeForest = etLongitudeForest;
        this.fabAddTree = fabAddTree;
        this.fabAddVeg = fabAddVeg;
        this.fabForestSave = fabForestSave;
        this.fabLocationForest = fabLocationForest;
        this.forestGpsProgressBar = forestGpsProgressBar;
        this.rvTree = rvTree;
        this.rvVegetaion = rvVegetaion;
        this.tvTreeHintNote = tvTreeHintNote;
        this.tvVegHintNote = tvVegHintNote;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached root: a null parent and attachToParent false.
     */
    @NonNull
    public static ActivityForestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflate time, so addView below decides. A true attachToParent
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_forest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The fifteen lookups run in a fixed order, from et_accuracy_forest to tv_veg_hint_note,
        // and each first stores its id, so a break leaves id on the first absent view. Say
        // et_f_date is missing: the two earlier lookups succeed, id becomes R.id.et_f_date and the
        // lookup returns null. The exception then names et_f_date without checking the later
        // twelve.
        missingId: {
            id = R.id.et_accuracy_forest;
            EditText etAccuracyForest = ViewBindings.findChildViewById(rootView, id);
            if (etAccuracyForest == null) {
                break missingId;
            }

            id = R.id.et_elevation_forest;
            EditText etElevationForest = ViewBindings.findChildViewById(rootView, id);
            if (etElevationForest == null) {
                break missingId;
            }

            id = R.id.et_f_date;
            EditText etFDate = ViewBindings.findChildViewById(rootView, id);
            if (etFDate == null) {
                break missingId;
            }

            id = R.id.et_forest_name;
            EditText etForestName = ViewBindings.findChildViewById(rootView, id);
            if (etForestName == null) {
                break missingId;
            }

            id = R.id.et_latitude_forest;
            EditText etLatitudeForest = ViewBindings.findChildViewById(rootView, id);
            if (etLatitudeForest == null) {
                break missingId;
            }

            id = R.id.et_longitude_forest;
            EditText etLongitudeForest = ViewBindings.findChildViewById(rootView, id);
            if (etLongitudeForest == null) {
                break missingId;
            }

            id = R.id.fab_add_tree;
            FloatingActionButton fabAddTree = ViewBindings.findChildViewById(rootView, id);
            if (fabAddTree == null) {
                break missingId;
            }

            id = R.id.fab_add_veg;
            FloatingActionButton fabAddVeg = ViewBindings.findChildViewById(rootView, id);
            if (fabAddVeg == null) {
                break missingId;
            }

            id = R.id.fab_forest_save;
            FloatingActionButton fabForestSave = ViewBindings.findChildViewById(rootView, id);
            if (fabForestSave == null) {
                break missingId;
            }

            id = R.id.fab_location_forest;
            FloatingActionButton fabLocationForest = ViewBindings.findChildViewById(rootView, id);
            if (fabLocationForest == null) {
                break missingId;
            }

            // This is the only camel-case id in the lookups; the layout must use exactly this id,
            // or bind throws.
            id = R.id.forestGpsProgressBar;
            ProgressBar forestGpsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (forestGpsProgressBar == null) {
                break missingId;
            }

            id = R.id.rv_tree;
            RecyclerView rvTree = ViewBindings.findChildViewById(rootView, id);
            if (rvTree == null) {
                break missingId;
            }

            id = R.id.rv_vegetaion;
            RecyclerView rvVegetaion = ViewBindings.findChildViewById(rootView, id);
            if (rvVegetaion == null) {
                break missingId;
            }

            id = R.id.tv_tree_hint_note;
            TextView tvTreeHintNote = ViewBindings.findChildViewById(rootView, id);
            if (tvTreeHintNote == null) {
                break missingId;
            }

            id = R.id.tv_veg_hint_note;
            TextView tvVegHintNote = ViewBindings.findChildViewById(rootView, id);
            if (tvVegHintNote == null) {
                break missingId;
            }

            // Casting to ScrollView throws ClassCastException if the layout's root is any other
            // view type.
            return new ActivityForestBinding((ScrollView) rootView, etAccuracyForest,
                    etElevationForest, etFDate, etForestName, etLatitudeForest, etLongitudeForest,
                    fabAddTree, fabAddVeg, fabForestSave, fabLocationForest, forestGpsProgressBar,
                    rvTree, rvVegetaion, tvTreeHintNote, tvVegHintNote);
        }
        // Reached only after a break; getResourceName turns the stored numeric id into its name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
