/*
 * Holds typed references to the views of the activity_wildlife layout: a ScrollView root, a
 * Button, twelve EditText fields, a FloatingActionButton, a ProgressBar, an ImageView and a
 * TextView. The inflate overloads inflate that layout and pass its root to bind, which can also
 * take a root inflated elsewhere. bind searches for each required child id in a fixed order. It
 * builds the holder when all are present and otherwise throws, naming the first absent id. The
 * fields are final, so the holder keeps the same view objects for its whole life.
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

/**
 * Only bind can create an instance, and it does so only after every lookup has succeeded, so none
 * of the public fields can be null.
 */
public final class ActivityWildlifeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields, constructor parameters and bind's lookups all follow the same alphabetical-by-name
   * order, which keeps the three lists easy to compare when a view is added or removed.
   */
  @NonNull
  public final Button btnWlSave;

  @NonNull
  public final EditText etAccuracy;

  @NonNull
  public final EditText etAirTemperature;

  @NonNull
  public final EditText etAnthropicTransformations;

  @NonNull
  public final EditText etClimate;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etSoilType;

  @NonNull
  public final EditText etWaterTemperature;

  @NonNull
  public final EditText etWlDate;

  @NonNull
  public final EditText etWlLocation;

  @NonNull
  public final EditText etWlMunicipality;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final ProgressBar gpsProgressBar;

  @NonNull
  public final ImageView ivWildlifePhoto;

  @NonNull
  public final TextView wlNoteForWait;

  /**
   * Plain assignment with no checks, because bind is the only caller and has already rejected
   * nulls. A swapped argument is a compile error only where the two types differ; the twelve
   * EditText parameters can still be swapped silently.
   */
  private ActivityWildlifeBinding(@NonNull ScrollView rootView, @NonNull Button btnWlSave,
      @NonNull EditText etAccuracy, @NonNull EditText etAirTemperature,
      @NonNull EditText etAnthropicTransformations, @NonNull EditText etClimate,
      @NonNull EditText etElevation, @NonNull EditText etLatitude, @NonNull EditText etLongitude,
      @NonNull EditText etSoilType, @NonNull EditText etWaterTemperature, @NonNull EditText etWlDate,
      @NonNull EditText etWlLocation, @NonNull EditText etWlMunicipality,
      @NonNull FloatingActionButton fabLocation, @NonNull ProgressBar gpsProgressBar,
      @NonNull ImageView ivWildlifePhoto, @NonNull TextView wlNoteForWait) {
    this.rootView = rootView;
    this.btnWlSave = btnWlSave;
    this.etAccuracy = etAccuracy;
    this.etAirTemperature = etAirTemperature;
    this.etAnthropicTransformations = etAnthropicTransformations;
    this.etClimate = etClimate;
    this.etElevation = etElevation;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etSoilType = etSoilType;
    this.etWaterTemperature = etWaterTemperature;
    this.etWlDate = etWlDate;
    this.etWlLocation = etWlLocation;
    this.etWlMunicipality = etWlMunicipality;
    this.fabLocation = fabLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.ivWildlifePhoto = ivWildlifePhoto;
    this.wlNoteForWait = wlNoteForWait;
  }

  /**
   * Returns the ScrollView that bind was given, typed as ScrollView rather than View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching.
   */
  @NonNull
  public static ActivityWildlifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWildlifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, which keeps the returned view the layout
    // root instead of parent.
    View root = inflater.inflate(R.layout.activity_wildlife, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that already holds this layout's views. The lookup order below decides which
   * missing id gets reported.
   */
  @NonNull
  public static ActivityWildlifeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` and breaks out to report the missing view.
    int id;
    // Falling out of this block is only possible through a break, since its last statement
    // returns.
    missingId: {
      id = R.id.btn_wl_save;
      Button btnWlSave = ViewBindings.findChildViewById(rootView, id);
      if (btnWlSave == null) {
        break missingId;
      }

      id = R.id.et_accuracy;
      EditText etAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracy == null) {
        break missingId;
      }

      id = R.id.et_airTemperature;
      EditText etAirTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etAirTemperature == null) {
        break missingId;
      }

      id = R.id.et_anthropicTransformations;
      EditText etAnthropicTransformations = ViewBindings.findChildViewById(rootView, id);
      if (etAnthropicTransformations == null) {
        break missingId;
      }

      id = R.id.et_climate;
      EditText etClimate = ViewBindings.findChildViewById(rootView, id);
      if (etClimate == null) {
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

      id = R.id.et_soilType;
      EditText etSoilType = ViewBindings.findChildViewById(rootView, id);
      if (etSoilType == null) {
        break missingId;
      }

      id = R.id.et_waterTemperature;
      EditText etWaterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etWaterTemperature == null) {
        break missingId;
      }

      id = R.id.et_wl_date;
      EditText etWlDate = ViewBindings.findChildViewById(rootView, id);
      if (etWlDate == null) {
        break missingId;
      }

      id = R.id.et_wl_location;
      EditText etWlLocation = ViewBindings.findChildViewById(rootView, id);
      if (etWlLocation == null) {
        break missingId;
      }

      id = R.id.et_wl_municipality;
      EditText etWlMunicipality = ViewBindings.findChildViewById(rootView, id);
      if (etWlMunicipality == null) {
        break missingId;
      }

      id = R.id.fab_location;
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      // The generic lookup takes its type from the variable, so a view with this id that is not a
      // ProgressBar throws ClassCastException here rather than giving null.
      id = R.id.gps_progress_bar;
      ProgressBar gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_wildlife_photo;
      ImageView ivWildlifePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivWildlifePhoto == null) {
        break missingId;
      }

      id = R.id.wl_note_for_wait;
      TextView wlNoteForWait = ViewBindings.findChildViewById(rootView, id);
      if (wlNoteForWait == null) {
        break missingId;
      }

      // The root cast to ScrollView is checked only after all seventeen child lookups, so a wrong
      // root type is detected only when the children are all present.
      return new ActivityWildlifeBinding((ScrollView) rootView, btnWlSave, etAccuracy,
          etAirTemperature, etAnthropicTransformations, etClimate, etElevation, etLatitude,
          etLongitude, etSoilType, etWaterTemperature, etWlDate, etWlLocation, etWlMunicipality,
          fabLocation, gpsProgressBar, ivWildlifePhoto, wlNoteForWait);
    }
    // Resolves the failed id to its resource name. For example, a layout without wl_note_for_wait
    // produces a message ending in id/wl_note_for_wait.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to recover from a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
