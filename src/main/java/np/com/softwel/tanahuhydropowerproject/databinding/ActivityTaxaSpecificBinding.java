/*
 * Holds typed references to the views of the activity_taxa_specific layout: a ScrollView root with
 * twenty-four required descendants, namely fifteen EditText fields, four FloatingActionButtons,
 * two ProgressBars, a RecyclerView, a Spinner and a TextView. Callers get an instance either from
 * inflate, which inflates the layout and passes its root to bind, or by calling bind on a view
 * tree they already inflated. bind looks up every view ID in a fixed order. It then either builds
 * the binding through the private constructor or throws on the first ID it cannot find, so a
 * returned binding never holds a null field.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

/**
 * Instances are immutable: every field is final and is set once by the constructor, so the
 * references stay tied to the one view tree passed to bind.
 */
public final class ActivityTaxaSpecificBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Location readings come in Start/End pairs (accuracy, elevation, latitude, longitude), each
   * pair backed by two separate EditText views, so code that fills one end must use the matching
   * field of the same pair.
   */
  @NonNull
  public final EditText etAccuracyEnd;

  @NonNull
  public final EditText etAccuracyStart;

  @NonNull
  public final EditText etElevationEnd;

  @NonNull
  public final EditText etElevationStart;

  @NonNull
  public final EditText etFinishTime;

  @NonNull
  public final EditText etLatitudeEnd;

  @NonNull
  public final EditText etLatitudeStart;

  @NonNull
  public final EditText etLongitudeEnd;

  @NonNull
  public final EditText etLongitudeStart;

  @NonNull
  public final EditText etStartTime;

  @NonNull
  public final EditText etTaxaClimate;

  @NonNull
  public final EditText etTaxaDate;

  @NonNull
  public final EditText etTaxaPlace;

  @NonNull
  public final EditText etTaxaSoilType;

  @NonNull
  public final EditText etTransect;

  /**
   * Four buttons: one adds an item, two sit beside the start and end location groups, and one
   * saves, going by their IDs; click handling is set up by the caller, not here.
   */
  @NonNull
  public final FloatingActionButton fabAddTaxaSpecific;

  @NonNull
  public final FloatingActionButton fabLocationEnd;

  @NonNull
  public final FloatingActionButton fabLocationStart;

  @NonNull
  public final FloatingActionButton fabTaxaSave;

  /**
   * Two separate progress bars, one for the start and one for the end location group, so each can
   * be shown or hidden on its own.
   */
  @NonNull
  public final ProgressBar gpsProgressBar;

  @NonNull
  public final ProgressBar gpsProgressBarEnd;

  @NonNull
  public final RecyclerView rvTaxaSpecific;

  @NonNull
  public final Spinner spHabitat;

  @NonNull
  public final TextView tvTaxaSpecificHint;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivityTaxaSpecificBinding(@NonNull ScrollView rootView,
      @NonNull EditText etAccuracyEnd, @NonNull EditText etAccuracyStart,
      @NonNull EditText etElevationEnd, @NonNull EditText etElevationStart,
      @NonNull EditText etFinishTime, @NonNull EditText etLatitudeEnd,
      @NonNull EditText etLatitudeStart, @NonNull EditText etLongitudeEnd,
      @NonNull EditText etLongitudeStart, @NonNull EditText etStartTime,
      @NonNull EditText etTaxaClimate, @NonNull EditText etTaxaDate, @NonNull EditText etTaxaPlace,
      @NonNull EditText etTaxaSoilType, @NonNull EditText etTransect,
      @NonNull FloatingActionButton fabAddTaxaSpecific,
      @NonNull FloatingActionButton fabLocationEnd,
      @NonNull FloatingActionButton fabLocationStart, @NonNull FloatingActionButton fabTaxaSave,
      @NonNull ProgressBar gpsProgressBar, @NonNull ProgressBar gpsProgressBarEnd,
      @NonNull RecyclerView rvTaxaSpecific, @NonNull Spinner spHabitat,
      @NonNull TextView tvTaxaSpecificHint) {
    this.rootView = rootView;
    this.etAccuracyEnd = etAccuracyEnd;
    this.etAccuracyStart = etAccuracyStart;
    this.etElevationEnd = etElevationEnd;
    this.etElevationStart = etElevationStart;
    this.etFinishTime = etFinishTime;
    this.etLatitudeEnd = etLatitudeEnd;
    this.etLatitudeStart = etLatitudeStart;
    this.etLongitudeEnd = etLongitudeEnd;
    this.etLongitudeStart = etLongitudeStart;
    this.etStartTime = etStartTime;
    this.etTaxaClimate = etTaxaClimate;
    this.etTaxaDate = etTaxaDate;
    this.etTaxaPlace = etTaxaPlace;
    this.etTaxaSoilType = etTaxaSoilType;
    this.etTransect = etTransect;
    this.fabAddTaxaSpecific = fabAddTaxaSpecific;
    this.fabLocationEnd = fabLocationEnd;
    this.fabLocationStart = fabLocationStart;
    this.fabTaxaSave = fabTaxaSave;
    this.gpsProgressBar = gpsProgressBar;
    this.gpsProgressBarEnd = gpsProgressBarEnd;
    this.rvTaxaSpecific = rvTaxaSpecific;
    this.spHabitat = spHabitat;
    this.tvTaxaSpecificHint = tvTaxaSpecificHint;
  }

  /**
   * Returns the ScrollView that bind cast from the view it was given; this is the view an activity
   * passes to setContentView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityTaxaSpecificBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the code calls parent.addView
   * without checking it.
   */
  @NonNull
  public static ActivityTaxaSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the inflater uses parent only to build layout
    // parameters; the explicit addView below does the attaching instead, and bind then runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.activity_taxa_specific, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing ID when any required view is absent, and
   * ClassCastException at the cast below when rootView is not a ScrollView.
   */
  @NonNull
  public static ActivityTaxaSpecificBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, and any miss breaks out of this labeled block, so
    // after the block id holds the first ID that failed. For example, if et_taxa_date is absent,
    // the eleven earlier lookups succeed, id is set to R.id.et_taxa_date, and the break skips
    // every later lookup.
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView, so a view whose ID
      // appears more than once in the layout resolves to the first match that search finds.
      id = R.id.et_accuracy_end;
      EditText etAccuracyEnd = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracyEnd == null) {
        break missingId;
      }

      id = R.id.et_accuracy_start;
      EditText etAccuracyStart = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracyStart == null) {
        break missingId;
      }

      id = R.id.et_elevation_end;
      EditText etElevationEnd = ViewBindings.findChildViewById(rootView, id);
      if (etElevationEnd == null) {
        break missingId;
      }

      id = R.id.et_elevation_start;
      EditText etElevationStart = ViewBindings.findChildViewById(rootView, id);
      if (etElevationStart == null) {
        break missingId;
      }

      id = R.id.et_finish_time;
      EditText etFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (etFinishTime == null) {
        break missingId;
      }

      id = R.id.et_latitude_end;
      EditText etLatitudeEnd = ViewBindings.findChildViewById(rootView, id);
      if (etLatitudeEnd == null) {
        break missingId;
      }

      id = R.id.et_latitude_start;
      EditText etLatitudeStart = ViewBindings.findChildViewById(rootView, id);
      if (etLatitudeStart == null) {
        break missingId;
      }

      id = R.id.et_longitude_end;
      EditText etLongitudeEnd = ViewBindings.findChildViewById(rootView, id);
      if (etLongitudeEnd == null) {
        break missingId;
      }

      id = R.id.et_longitude_start;
      EditText etLongitudeStart = ViewBindings.findChildViewById(rootView, id);
      if (etLongitudeStart == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      EditText etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.et_taxa_climate;
      EditText etTaxaClimate = ViewBindings.findChildViewById(rootView, id);
      if (etTaxaClimate == null) {
        break missingId;
      }

      id = R.id.et_taxa_date;
      EditText etTaxaDate = ViewBindings.findChildViewById(rootView, id);
      if (etTaxaDate == null) {
        break missingId;
      }

      id = R.id.et_taxa_place;
      EditText etTaxaPlace = ViewBindings.findChildViewById(rootView, id);
      if (etTaxaPlace == null) {
        break missingId;
      }

      id = R.id.et_taxa_soil_type;
      EditText etTaxaSoilType = ViewBindings.findChildViewById(rootView, id);
      if (etTaxaSoilType == null) {
        break missingId;
      }

      id = R.id.et_transect;
      EditText etTransect = ViewBindings.findChildViewById(rootView, id);
      if (etTransect == null) {
        break missingId;
      }

      id = R.id.fab_add_taxa_specific;
      FloatingActionButton fabAddTaxaSpecific = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTaxaSpecific == null) {
        break missingId;
      }

      id = R.id.fab_location_end;
      FloatingActionButton fabLocationEnd = ViewBindings.findChildViewById(rootView, id);
      if (fabLocationEnd == null) {
        break missingId;
      }

      id = R.id.fab_location_start;
      FloatingActionButton fabLocationStart = ViewBindings.findChildViewById(rootView, id);
      if (fabLocationStart == null) {
        break missingId;
      }

      id = R.id.fab_taxa_save;
      FloatingActionButton fabTaxaSave = ViewBindings.findChildViewById(rootView, id);
      if (fabTaxaSave == null) {
        break missingId;
      }

      id = R.id.gps_progress_bar;
      ProgressBar gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar == null) {
        break missingId;
      }

      id = R.id.gps_progress_bar_end;
      ProgressBar gpsProgressBarEnd = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBarEnd == null) {
        break missingId;
      }

      id = R.id.rv_taxa_specific;
      RecyclerView rvTaxaSpecific = ViewBindings.findChildViewById(rootView, id);
      if (rvTaxaSpecific == null) {
        break missingId;
      }

      id = R.id.sp_habitat;
      Spinner spHabitat = ViewBindings.findChildViewById(rootView, id);
      if (spHabitat == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all twenty-four views were found.
      id = R.id.tv_taxa_specific_hint;
      TextView tvTaxaSpecificHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxaSpecificHint == null) {
        break missingId;
      }

      // The cast is unchecked here, so a layout whose root is not a ScrollView fails at this point
      // rather than at a lookup.
      return new ActivityTaxaSpecificBinding((ScrollView) rootView, etAccuracyEnd, etAccuracyStart,
          etElevationEnd, etElevationStart, etFinishTime, etLatitudeEnd, etLatitudeStart,
          etLongitudeEnd, etLongitudeStart, etStartTime, etTaxaClimate, etTaxaDate, etTaxaPlace,
          etTaxaSoilType, etTransect, fabAddTaxaSpecific, fabLocationEnd, fabLocationStart,
          fabTaxaSave, gpsProgressBar, gpsProgressBarEnd, rvTaxaSpecific, spHabitat,
          tvTaxaSpecificHint);
    }
    // Turns the numeric id into its full resource name for the error message, so the exception
    // names the view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
