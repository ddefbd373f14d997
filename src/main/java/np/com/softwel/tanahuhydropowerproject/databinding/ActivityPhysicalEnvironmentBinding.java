/*
 * Binds the activity_physical_environment layout, rooted in a ScrollView, to seventeen typed
 * views: an AutoCompleteTextView, a Button, eleven EditText fields, a FloatingActionButton, a
 * ProgressBar, an ImageView and a TextView. inflate builds the tree and hands its root to bind.
 * bind looks up each view by id in field order and calls the private constructor only when none is
 * missing. The first missing id aborts bind with a NullPointerException carrying that id's
 * resource name, so a binding object always has every field set.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ActivityPhysicalEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * actPeCode and etPeCode use separate ids, act_pe_code and et_pe_code, and are looked up
   * separately, so the layout must contain both for bind to succeed.
   */
  @NonNull
  public final AutoCompleteTextView actPeCode;

  @NonNull
  public final Button btnPeSave;

  @NonNull
  public final EditText etAccuracy;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etPeCode;

  @NonNull
  public final EditText etPeDate;

  @NonNull
  public final EditText etPeLocation;

  @NonNull
  public final EditText etPeMunicipality;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etSoilInstability;

  @NonNull
  public final EditText etStation;

  /**
   * FloatingActionButton comes from the Material components library; bind only locates it, and any
   * click handling is set by the code that uses this binding.
   */
  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final ProgressBar gpsProgressBar;

  @NonNull
  public final ImageView ivPePhoto;

  @NonNull
  public final TextView noteForWait;

  /**
   * Private, so instances come only from bind after each argument has been null-checked. Arguments
   * are positional and eleven share the EditText type, so reordering them here or in bind would
   * silently cross-wire fields such as etLatitude and etLongitude.
   */
  private ActivityPhysicalEnvironmentBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actPeCode, @NonNull Button btnPeSave,
      @NonNull EditText etAccuracy, @NonNull EditText etElevation, @NonNull EditText etLatitude,
      @NonNull EditText etLongitude, @NonNull EditText etPeCode, @NonNull EditText etPeDate,
      @NonNull EditText etPeLocation, @NonNull EditText etPeMunicipality,
      @NonNull EditText etRemarks, @NonNull EditText etSoilInstability, @NonNull EditText etStation,
      @NonNull FloatingActionButton fabLocation, @NonNull ProgressBar gpsProgressBar,
      @NonNull ImageView ivPePhoto, @NonNull TextView noteForWait) {
    this.rootView = rootView;
    this.actPeCode = actPeCode;
    this.btnPeSave = btnPeSave;
    this.etAccuracy = etAccuracy;
    this.etElevation = etElevation;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etPeCode = etPeCode;
    this.etPeDate = etPeDate;
    this.etPeLocation = etPeLocation;
    this.etPeMunicipality = etPeMunicipality;
    this.etRemarks = etRemarks;
    this.etSoilInstability = etSoilInstability;
    this.etStation = etStation;
    this.fabLocation = fabLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.ivPePhoto = ivPePhoto;
    this.noteForWait = noteForWait;
  }

  /**
   * Returns the ScrollView root that bind cast, with a return type narrower than ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params, and the
    // manual addView below makes sure bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_physical_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree. The root passed in must be a ScrollView, because the final
   * cast is checked only after all seventeen lookups.
   */
  @NonNull
  public static ActivityPhysicalEnvironmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id is assigned before each lookup so that, on a break, it names the absent view. For
    // example, a layout lacking gps_progress_bar fails there after fab_location and earlier views
    // were found, and iv_pe_photo and note_for_wait are never searched.
    missingId: {
      id = R.id.act_pe_code;
      AutoCompleteTextView actPeCode = ViewBindings.findChildViewById(rootView, id);
      if (actPeCode == null) {
        break missingId;
      }

      id = R.id.btn_pe_save;
      Button btnPeSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPeSave == null) {
        break missingId;
      }

      id = R.id.et_accuracy;
      EditText etAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracy == null) {
        break missingId;
      }

      id = R.id.et_elevation;
      EditText etElevation = ViewBindings.findChildViewById(rootView, id);
      if (etElevation == null) {
        break missingId;
      }

      id = R.id.et_latitude;
      EditText etLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.et_longitude;
      EditText etLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etLongitude == null) {
        break missingId;
      }

      id = R.id.et_pe_code;
      EditText etPeCode = ViewBindings.findChildViewById(rootView, id);
      if (etPeCode == null) {
        break missingId;
      }

      id = R.id.et_pe_date;
      EditText etPeDate = ViewBindings.findChildViewById(rootView, id);
      if (etPeDate == null) {
        break missingId;
      }

      id = R.id.et_pe_location;
      EditText etPeLocation = ViewBindings.findChildViewById(rootView, id);
      if (etPeLocation == null) {
        break missingId;
      }

      id = R.id.et_pe_municipality;
      EditText etPeMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (etPeMunicipality == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_soil_instability;
      EditText etSoilInstability = ViewBindings.findChildViewById(rootView, id);
      if (etSoilInstability == null) {
        break missingId;
      }

      id = R.id.et_station;
      EditText etStation = ViewBindings.findChildViewById(rootView, id);
      if (etStation == null) {
        break missingId;
      }

      id = R.id.fab_location;
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.gps_progress_bar;
      ProgressBar gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_pe_photo;
      ImageView ivPePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPePhoto == null) {
        break missingId;
      }

      id = R.id.note_for_wait;
      TextView noteForWait = ViewBindings.findChildViewById(rootView, id);
      if (noteForWait == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no constructor argument breaks its
      // @NonNull field.
      return new ActivityPhysicalEnvironmentBinding((ScrollView) rootView, actPeCode, btnPeSave,
          etAccuracy, etElevation, etLatitude, etLongitude, etPeCode, etPeDate, etPeLocation,
          etPeMunicipality, etRemarks, etSoilInstability, etStation, fabLocation, gpsProgressBar,
          ivPePhoto, noteForWait);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the message
    // reads "Missing required view with ID: " followed by a name such as one ending in
    // id/gps_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
