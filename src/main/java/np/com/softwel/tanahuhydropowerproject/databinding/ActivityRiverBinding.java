/*
 * Binds a record-entry layout with a ScrollView root: one Button, ten EditTexts, a
 * FloatingActionButton, a ProgressBar, an ImageView and a TextView. The inflate overloads create
 * the view tree and hand it to bind; bind finds all fifteen views by ID in a fixed order. Only a
 * complete set produces an instance, whose final fields then give direct access to each view. The
 * first ID that cannot be found is named in the thrown exception.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityRiverBinding implements ViewBinding {
  /**
   * Same object that bind received. It is exposed through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAccuracy;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etGnsName;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etReachCode;

  @NonNull
  public final EditText etRiverDate;

  @NonNull
  public final EditText etRiverLocation;

  @NonNull
  public final EditText etRiverMunicipality;

  @NonNull
  public final EditText etRiverStation;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final ProgressBar gpsProgressBar;

  @NonNull
  public final ImageView ivRiverPhoto;

  @NonNull
  public final TextView noteForWait;

  /**
   * Private, because only bind can guarantee that all fifteen views were found before an instance
   * exists.
   */
  private ActivityRiverBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull EditText etAccuracy, @NonNull EditText etElevation, @NonNull EditText etGnsName,
      @NonNull EditText etLatitude, @NonNull EditText etLongitude, @NonNull EditText etReachCode,
      @NonNull EditText etRiverDate, @NonNull EditText etRiverLocation,
      @NonNull EditText etRiverMunicipality, @NonNull EditText etRiverStation,
      @NonNull FloatingActionButton fabLocation, @NonNull ProgressBar gpsProgressBar,
      @NonNull ImageView ivRiverPhoto, @NonNull TextView noteForWait) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAccuracy = etAccuracy;
    this.etElevation = etElevation;
    this.etGnsName = etGnsName;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etReachCode = etReachCode;
    this.etRiverDate = etRiverDate;
    this.etRiverLocation = etRiverLocation;
    this.etRiverMunicipality = etRiverMunicipality;
    this.etRiverStation = etRiverStation;
    this.fabLocation = fabLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.ivRiverPhoto = ivRiverPhoto;
    this.noteForWait = noteForWait;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path with no parent. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given. With attachment, inflate would
    // return the parent, and bind would then search and cast the wrong view. The parent still
    // supplies suitable layout params.
    View root = inflater.inflate(R.layout.activity_river, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every step assigns id before searching, so when a lookup returns null and breaks out, id
    // identifies exactly that view for the message below.
    missingId: {
      id = R.id.btn_save;
      // The found view is typed by the variable it is assigned to. A view with this ID but of
      // another class fails with a ClassCastException here, not with the missing-view error.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The IDs mix styles, for example etAccuracy and et_latitude. Each lookup must match the
      // layout's ID exactly, or bind stops at that step.
      id = R.id.etAccuracy;
      EditText etAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracy == null) {
        break missingId;
      }

      id = R.id.etElevation;
      EditText etElevation = ViewBindings.findChildViewById(rootView, id);
      if (etElevation == null) {
        break missingId;
      }

      id = R.id.etGnsName;
      EditText etGnsName = ViewBindings.findChildViewById(rootView, id);
      if (etGnsName == null) {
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

      id = R.id.et_reach_code;
      EditText etReachCode = ViewBindings.findChildViewById(rootView, id);
      if (etReachCode == null) {
        break missingId;
      }

      id = R.id.et_river_date;
      EditText etRiverDate = ViewBindings.findChildViewById(rootView, id);
      if (etRiverDate == null) {
        break missingId;
      }

      id = R.id.et_river_location;
      EditText etRiverLocation = ViewBindings.findChildViewById(rootView, id);
      if (etRiverLocation == null) {
        break missingId;
      }

      id = R.id.et_river_municipality;
      EditText etRiverMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (etRiverMunicipality == null) {
        break missingId;
      }

      id = R.id.et_river_station;
      EditText etRiverStation = ViewBindings.findChildViewById(rootView, id);
      if (etRiverStation == null) {
        break missingId;
      }

      id = R.id.fab_location;
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.gpsProgressBar;
      ProgressBar gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_river_photo;
      ImageView ivRiverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRiverPhoto == null) {
        break missingId;
      }

      id = R.id.note_for_wait;
      TextView noteForWait = ViewBindings.findChildViewById(rootView, id);
      if (noteForWait == null) {
        break missingId;
      }

      // The cast demands a ScrollView root. Any other root type fails here after all fifteen
      // lookups succeeded.
      return new ActivityRiverBinding((ScrollView) rootView, btnSave, etAccuracy, etElevation,
          etGnsName, etLatitude, etLongitude, etReachCode, etRiverDate, etRiverLocation,
          etRiverMunicipality, etRiverStation, fabLocation, gpsProgressBar, ivRiverPhoto,
          noteForWait);
    }
    // getResourceName gives the full resource name for the stored ID. With btn_save present and
    // etAccuracy absent, the message names etAccuracy and nothing later in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
