/*
 * Wraps the fragment_tree layout, giving typed references to its 13 named views. inflate builds
 * the view tree and passes its root to bind, which looks up each view by id and stops at the first
 * one missing, throwing with that view's resource name. Unlike the taxa binding, the root is cast
 * to FrameLayout only after all lookups succeed, and no extra field mirrors it.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/**
 * Instances exist only through bind, so every final field is non-null once constructed.
 */
public final class FragmentTreeBinding implements ViewBinding {
    /**
     * The inflated root; no public field exposes it, so callers reach it only through getRoot().
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText etAccuracyTree;

    @NonNull
    public final EditText etElevationTree;

    @NonNull
    public final EditText etLatitudeTree;

    @NonNull
    public final EditText etLongitudeTree;

    @NonNull
    public final EditText etPlotId;

    @NonNull
    public final EditText etTreeDate;

    @NonNull
    public final FloatingActionButton fabLocationTree;

    @NonNull
    public final FloatingActionButton fabTreeSave;

    @NonNull
    public final ScrollView hydroScrollview;

    @NonNull
    public final RecyclerView rvPlot;

    @NonNull
    public final ProgressBar treeGpsProgressBar;

    @NonNull
    public final TextView treeNoteForWaitStart;

    @NonNull
    public final TextView tvPlotHintNote;

    /**
     * Private so bind is the only caller; parameters must stay in the order bind passes them,
     * since several neighbours share a type.
     */
    private FragmentTreeBinding(@NonNull FrameLayout rootView, @NonNull EditText etAccuracyTree,
            @NonNull EditText etElevationTree, @NonNull EditText etLatitudeTree,
            @NonNull EditText etLongitudeTree, @NonNull EditText etPlotId,
            @NonNull EditText etTreeDate, @NonNull FloatingActionButton fabLocationTree,
            @NonNull FloatingActionButton fabTreeSave, @NonNull ScrollView hydroScrollview,
            @NonNull RecyclerView rvPlot, @NonNull ProgressBar treeGpsProgressBar,
            @NonNull TextView treeNoteForWaitStart, @NonNull TextView tvPlotHintNote) {
        this.rootView = rootView;
        this.etAccuracyTree = etAccuracyTree;
        this.etElevationTree = etElevationTree;
        this.etLatitudeTree = etLatitudeTree;
        this.etLongitudeTree = etLongitudeTree;
        this.etPlotId = etPlotId;
        this.etTreeDate = etTreeDate;
        this.fabLocationTree = fabLocationTree;
        this.fabTreeSave = fabTreeSave;
        this.hydroScrollview = hydroScrollview;
        this.rvPlot = rvPlot;
        this.treeGpsProgressBar = treeGpsProgressBar;
        this.treeNoteForWaitStart = treeNoteForWaitStart;
        this.tvPlotHintNote = tvPlotHintNote;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Every public field is a descendant of this root.
        return rootView;
    }

    @NonNull
    public static FragmentTreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, so parent only provides layout params; attaching
        // happens in the next step.
        View root = inflater.inflate(R.layout.fragment_tree, parent, false);
        // attachToParent true with a null parent calls addView on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails as a whole if any one of the 13 ids is missing from the tree.
     */
    @NonNull
    public static FragmentTreeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each break jumps past the return to the error path, with id left holding the id whose
        // lookup failed.
        missingId: {
            // No cast of the root precedes the lookups here, so a missing view is reported even
            // when the root is not a FrameLayout.
            id = R.id.et_accuracy_tree;
            // The assignment casts the found view, so a view with this id but another class throws
            // ClassCastException rather than counting as missing.
            EditText etAccuracyTree = ViewBindings.findChildViewById(rootView, id);
            if (etAccuracyTree == null) {
                break missingId;
            }

            id = R.id.et_elevation_tree;
            EditText etElevationTree = ViewBindings.findChildViewById(rootView, id);
            if (etElevationTree == null) {
                break missingId;
            }

            id = R.id.et_latitude_tree;
            EditText etLatitudeTree = ViewBindings.findChildViewById(rootView, id);
            if (etLatitudeTree == null) {
                break missingId;
            }

            id = R.id.et_longitude_tree;
            EditText etLongitudeTree = ViewBindings.findChildViewById(rootView, id);
            if (etLongitudeTree == null) {
                break missingId;
            }

            id = R.id.et_plot_id;
            EditText etPlotId = ViewBindings.findChildViewById(rootView, id);
            if (etPlotId == null) {
                break missingId;
            }

            id = R.id.et_tree_date;
            EditText etTreeDate = ViewBindings.findChildViewById(rootView, id);
            if (etTreeDate == null) {
                break missingId;
            }

            id = R.id.fab_location_tree;
            FloatingActionButton fabLocationTree = ViewBindings.findChildViewById(rootView, id);
            if (fabLocationTree == null) {
                break missingId;
            }

            id = R.id.fab_tree_save;
            FloatingActionButton fabTreeSave = ViewBindings.findChildViewById(rootView, id);
            if (fabTreeSave == null) {
                break missingId;
            }

            id = R.id.hydro_scrollview;
            ScrollView hydroScrollview = ViewBindings.findChildViewById(rootView, id);
            if (hydroScrollview == null) {
                break missingId;
            }

            // If both rv_plot and tree_gps_progress_bar are absent, only rv_plot is reported,
            // since lookups stop at the first miss.
            id = R.id.rv_plot;
            RecyclerView rvPlot = ViewBindings.findChildViewById(rootView, id);
            if (rvPlot == null) {
                break missingId;
            }

            id = R.id.tree_gps_progress_bar;
            ProgressBar treeGpsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (treeGpsProgressBar == null) {
                break missingId;
            }

            id = R.id.tree_note_for_wait_start;
            TextView treeNoteForWaitStart = ViewBindings.findChildViewById(rootView, id);
            if (treeNoteForWaitStart == null) {
                break missingId;
            }

            id = R.id.tv_plot_hint_note;
            TextView tvPlotHintNote = ViewBindings.findChildViewById(rootView, id);
            if (tvPlotHintNote == null) {
                break missingId;
            }

            // The FrameLayout cast happens only here, after all lookups succeed; a root of another
            // type with every id present fails at this point with ClassCastException.
            return new FragmentTreeBinding((FrameLayout) rootView, etAccuracyTree, etElevationTree,
                    etLatitudeTree, etLongitudeTree, etPlotId, etTreeDate, fabLocationTree,
                    fabTreeSave, hydroScrollview, rvPlot, treeGpsProgressBar, treeNoteForWaitStart,
                    tvPlotHintNote);
        }
        // id always holds a real resource id here; getResourceName turns it into package:id/entry
        // form so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
