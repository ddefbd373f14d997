/*
 * Gives typed access to the views of the activity_tree_specific layout: a ScrollView root with
 * twelve required descendants, namely six EditText fields for plot, date and one location reading,
 * three FloatingActionButtons, a ProgressBar, a RecyclerView and a hint TextView. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each ID in a fixed order
 * and throws on the first one it cannot find, so a binding exists only when all twelve views were
 * present, and its fields never change afterwards.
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

public final class ActivityTreeSpecificBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Unlike the start/end pairs of the taxa screen, this screen has a single location group of
   * accuracy, elevation, latitude and longitude fields, filled next to fabLocationTree and
   * treeGpsProgressBar.
   */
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
  public final FloatingActionButton fabAddTreeSpecific;

  @NonNull
  public final FloatingActionButton fabLocationTree;

  @NonNull
  public final FloatingActionButton fabTreeSave;

  @NonNull
  public final RecyclerView rvTreeSpecific;

  @NonNull
  public final ProgressBar treeGpsProgressBar;

  @NonNull
  public final TextView tvTreeSpecificHintNote;

  /**
   * Private; bind is the only caller and passes only non-null views it has just found.
   */
  private ActivityTreeSpecificBinding(@NonNull ScrollView rootView,
      @NonNull EditText etAccuracyTree, @NonNull EditText etElevationTree,
      @NonNull EditText etLatitudeTree, @NonNull EditText etLongitudeTree,
      @NonNull EditText etPlotId, @NonNull EditText etTreeDate,
      @NonNull FloatingActionButton fabAddTreeSpecific,
      @NonNull FloatingActionButton fabLocationTree, @NonNull FloatingActionButton fabTreeSave,
      @NonNull RecyclerView rvTreeSpecific, @NonNull ProgressBar treeGpsProgressBar,
      @NonNull TextView tvTreeSpecificHintNote) {
    this.rootView = rootView;
    this.etAccuracyTree = etAccuracyTree;
    this.etElevationTree = etElevationTree;
    this.etLatitudeTree = etLatitudeTree;
    this.etLongitudeTree = etLongitudeTree;
    this.etPlotId = etPlotId;
    this.etTreeDate = etTreeDate;
    this.fabAddTreeSpecific = fabAddTreeSpecific;
    this.fabLocationTree = fabLocationTree;
    this.fabTreeSave = fabTreeSave;
    this.rvTreeSpecific = rvTreeSpecific;
    this.treeGpsProgressBar = treeGpsProgressBar;
    this.tvTreeSpecificHintNote = tvTreeSpecificHintNote;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreeSpecificBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root's layout parameters be built for that container
   * even though the inflater itself never attaches it; attachToParent decides whether addView
   * runs, and a null parent with true fails there.
   */
  @NonNull
  public static ActivityTreeSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded here, so the inflater always returns the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_tree_specific, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreeSpecificBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block in place of a chain of nested ifs: any failed lookup jumps straight to the
    // error code below, with id still set to that lookup's ID. For example, if et_plot_id is
    // missing, the four location lookups succeed and the block exits with id equal to
    // R.id.et_plot_id.
    missingId: {
      id = R.id.et_accuracy_tree;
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

      id = R.id.fab_add_tree_specific;
      FloatingActionButton fabAddTreeSpecific = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTreeSpecific == null) {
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

      id = R.id.rv_tree_specific;
      RecyclerView rvTreeSpecific = ViewBindings.findChildViewById(rootView, id);
      if (rvTreeSpecific == null) {
        break missingId;
      }

      // The progress bar ID does not follow the prefix pattern of the other views, so renaming it
      // in the layout means changing this lookup and the field name together.
      id = R.id.tree_gps_progress_bar;
      ProgressBar treeGpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (treeGpsProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_tree_specific_hint_note;
      TextView tvTreeSpecificHintNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTreeSpecificHintNote == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast to ScrollView throws
      // ClassCastException if the layout root is a different type.
      return new ActivityTreeSpecificBinding((ScrollView) rootView, etAccuracyTree, etElevationTree,
          etLatitudeTree, etLongitudeTree, etPlotId, etTreeDate, fabAddTreeSpecific,
          fabLocationTree, fabTreeSave, rvTreeSpecific, treeGpsProgressBar, tvTreeSpecificHintNote);
    }
    // getResourceName gives a readable name such as package:id/et_tree_date for the exception, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
