/*
 * Binds the vegetation detail screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_vegetation_detail and hands it to bind, which finds each required child by ID
 * and passes them all to the private constructor. Callers can also skip inflate and call bind on a
 * tree they inflated themselves. Once built, the binding never changes: getRoot returns the
 * ScrollView at the top of the tree, and the public fields give direct access to the inputs,
 * buttons, photo views, list, GPS progress bar and note texts without further lookups.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Instances come only from bind, because the constructor is private, and bind refuses to build one
 * unless every view below was found, so no field here is ever null.
 */
public final class ActivityVegetationDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to ScrollView, so the layout's root
   * must be one or bind fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The EditText fields from here on are the form inputs; each one is filled from the R.id lookup
   * of the matching name in bind, such as et_accuracy_vegetation for this one.
   */
  @NonNull
  public final EditText etAccuracyVegetation;

  @NonNull
  public final EditText etAnimalPresence;

  @NonNull
  public final EditText etBareSoil;

  @NonNull
  public final EditText etDescriptionOfLandUse;

  @NonNull
  public final EditText etDescriptionOfVegetationType;

  @NonNull
  public final EditText etElevationVegetation;

  @NonNull
  public final EditText etHumanActivity;

  @NonNull
  public final EditText etLatitudeVegetation;

  @NonNull
  public final EditText etLitterCover;

  @NonNull
  public final EditText etLongitudeVegetation;

  @NonNull
  public final EditText etOperatorName;

  @NonNull
  public final EditText etSlopeAspect;

  @NonNull
  public final EditText etTopography;

  @NonNull
  public final EditText etTransect;

  @NonNull
  public final EditText etVegDate;

  /**
   * Nothing in this class sets click listeners on the floating action buttons, so whoever holds
   * the binding must attach them.
   */
  @NonNull
  public final FloatingActionButton fabAddVegSpecific;

  @NonNull
  public final FloatingActionButton fabLocationVegetation;

  @NonNull
  public final FloatingActionButton fabVegSpecificSave;

  @NonNull
  public final ImageView ivVegetationPhoto1;

  @NonNull
  public final ImageView ivVegetationPhoto2;

  /**
   * This class sets neither an adapter nor a layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvVegSpecific;

  @NonNull
  public final TextView tvVegetationHintNote;

  @NonNull
  public final ProgressBar vegGpsProgressBar;

  @NonNull
  public final TextView vegNoteForWaitStart;

  /**
   * Takes every found view in exactly the order bind passes them. Many parameters share the
   * EditText type, so reordering one list without the other would still compile but would put the
   * wrong view into a field.
   */
  private ActivityVegetationDetailBinding(@NonNull ScrollView rootView,
      @NonNull EditText etAccuracyVegetation, @NonNull EditText etAnimalPresence,
      @NonNull EditText etBareSoil, @NonNull EditText etDescriptionOfLandUse,
      @NonNull EditText etDescriptionOfVegetationType, @NonNull EditText etElevationVegetation,
      @NonNull EditText etHumanActivity, @NonNull EditText etLatitudeVegetation,
      @NonNull EditText etLitterCover, @NonNull EditText etLongitudeVegetation,
      @NonNull EditText etOperatorName, @NonNull EditText etSlopeAspect,
      @NonNull EditText etTopography, @NonNull EditText etTransect, @NonNull EditText etVegDate,
      @NonNull FloatingActionButton fabAddVegSpecific,
      @NonNull FloatingActionButton fabLocationVegetation,
      @NonNull FloatingActionButton fabVegSpecificSave, @NonNull ImageView ivVegetationPhoto1,
      @NonNull ImageView ivVegetationPhoto2, @NonNull RecyclerView rvVegSpecific,
      @NonNull TextView tvVegetationHintNote, @NonNull ProgressBar vegGpsProgressBar,
      @NonNull TextView vegNoteForWaitStart) {
    this.rootView = rootView;
    this.etAccuracyVegetation = etAccuracyVegetation;
    this.etAnimalPresence = etAnimalPresence;
    this.etBareSoil = etBareSoil;
    this.etDescriptionOfLandUse = etDescriptionOfLandUse;
    this.etDescriptionOfVegetationType = etDescriptionOfVegetationType;
    this.etElevationVegetation = etElevationVegetation;
    this.etHumanActivity = etHumanActivity;
    this.etLatitudeVegetation = etLatitudeVegetation;
    this.etLitterCover = etLitterCover;
    this.etLongitudeVegetation = etLongitudeVegetation;
    this.etOperatorName = etOperatorName;
    this.etSlopeAspect = etSlopeAspect;
    this.etTopography = etTopography;
    this.etTransect = etTransect;
    this.etVegDate = etVegDate;
    this.fabAddVegSpecific = fabAddVegSpecific;
    this.fabLocationVegetation = fabLocationVegetation;
    this.fabVegSpecificSave = fabVegSpecificSave;
    this.ivVegetationPhoto1 = ivVegetationPhoto1;
    this.ivVegetationPhoto2 = ivVegetationPhoto2;
    this.rvVegSpecific = rvVegSpecific;
    this.tvVegetationHintNote = tvVegetationHintNote;
    this.vegGpsProgressBar = vegGpsProgressBar;
    this.vegNoteForWaitStart = vegNoteForWaitStart;
  }

  /**
   * Returns the same ScrollView that bind received, typed as ScrollView through the covariant
   * return of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static ActivityVegetationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used only to build layout params for the root; attaching is done
   * separately below.
   */
  @NonNull
  public static ActivityVegetationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root rather than the parent, which bind
    // needs so it can search that root's children and cast it to ScrollView.
    View root = inflater.inflate(R.layout.activity_vegetation_detail, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it came from inflate or was inflated
   * elsewhere.
   */
  @NonNull
  public static ActivityVegetationDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is set before every search, so after a break it
    // names the view that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path after it and skips the
    // constructor call.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both
      // et_accuracy_vegetation and et_bare_soil are absent, only et_accuracy_vegetation is
      // reported.
      id = R.id.et_accuracy_vegetation;
      EditText etAccuracyVegetation = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracyVegetation == null) {
        break missingId;
      }

      id = R.id.et_animal_presence;
      EditText etAnimalPresence = ViewBindings.findChildViewById(rootView, id);
      if (etAnimalPresence == null) {
        break missingId;
      }

      id = R.id.et_bare_soil;
      EditText etBareSoil = ViewBindings.findChildViewById(rootView, id);
      if (etBareSoil == null) {
        break missingId;
      }

      id = R.id.et_description_of_land_use;
      EditText etDescriptionOfLandUse = ViewBindings.findChildViewById(rootView, id);
      if (etDescriptionOfLandUse == null) {
        break missingId;
      }

      id = R.id.et_description_of_vegetation_type;
      EditText etDescriptionOfVegetationType = ViewBindings.findChildViewById(rootView, id);
      if (etDescriptionOfVegetationType == null) {
        break missingId;
      }

      id = R.id.et_elevation_vegetation;
      EditText etElevationVegetation = ViewBindings.findChildViewById(rootView, id);
      if (etElevationVegetation == null) {
        break missingId;
      }

      id = R.id.et_human_activity;
      EditText etHumanActivity = ViewBindings.findChildViewById(rootView, id);
      if (etHumanActivity == null) {
        break missingId;
      }

      id = R.id.et_latitude_vegetation;
      EditText etLatitudeVegetation = ViewBindings.findChildViewById(rootView, id);
      if (etLatitudeVegetation == null) {
        break missingId;
      }

      id = R.id.et_litter_cover;
      EditText etLitterCover = ViewBindings.findChildViewById(rootView, id);
      if (etLitterCover == null) {
        break missingId;
      }

      id = R.id.et_longitude_vegetation;
      EditText etLongitudeVegetation = ViewBindings.findChildViewById(rootView, id);
      if (etLongitudeVegetation == null) {
        break missingId;
      }

      id = R.id.et_operator_name;
      EditText etOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (etOperatorName == null) {
        break missingId;
      }

      id = R.id.et_slope_aspect;
      EditText etSlopeAspect = ViewBindings.findChildViewById(rootView, id);
      if (etSlopeAspect == null) {
        break missingId;
      }

      id = R.id.et_topography;
      EditText etTopography = ViewBindings.findChildViewById(rootView, id);
      if (etTopography == null) {
        break missingId;
      }

      id = R.id.et_transect;
      EditText etTransect = ViewBindings.findChildViewById(rootView, id);
      if (etTransect == null) {
        break missingId;
      }

      id = R.id.et_veg_date;
      EditText etVegDate = ViewBindings.findChildViewById(rootView, id);
      if (etVegDate == null) {
        break missingId;
      }

      id = R.id.fab_add_veg_specific;
      FloatingActionButton fabAddVegSpecific = ViewBindings.findChildViewById(rootView, id);
      if (fabAddVegSpecific == null) {
        break missingId;
      }

      id = R.id.fab_location_vegetation;
      FloatingActionButton fabLocationVegetation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocationVegetation == null) {
        break missingId;
      }

      id = R.id.fab_veg_specific_save;
      FloatingActionButton fabVegSpecificSave = ViewBindings.findChildViewById(rootView, id);
      if (fabVegSpecificSave == null) {
        break missingId;
      }

      id = R.id.iv_vegetation_photo_1;
      ImageView ivVegetationPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVegetationPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_vegetation_photo_2;
      ImageView ivVegetationPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVegetationPhoto2 == null) {
        break missingId;
      }

      id = R.id.rv_veg_specific;
      RecyclerView rvVegSpecific = ViewBindings.findChildViewById(rootView, id);
      if (rvVegSpecific == null) {
        break missingId;
      }

      id = R.id.tv_vegetation_hint_note;
      TextView tvVegetationHintNote = ViewBindings.findChildViewById(rootView, id);
      if (tvVegetationHintNote == null) {
        break missingId;
      }

      id = R.id.veg_gps_progressBar;
      ProgressBar vegGpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vegGpsProgressBar == null) {
        break missingId;
      }

      id = R.id.veg_note_for_wait_start;
      TextView vegNoteForWaitStart = ViewBindings.findChildViewById(rootView, id);
      if (vegNoteForWaitStart == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ScrollView.
      return new ActivityVegetationDetailBinding((ScrollView) rootView, etAccuracyVegetation,
          etAnimalPresence, etBareSoil, etDescriptionOfLandUse, etDescriptionOfVegetationType,
          etElevationVegetation, etHumanActivity, etLatitudeVegetation, etLitterCover,
          etLongitudeVegetation, etOperatorName, etSlopeAspect, etTopography, etTransect,
          etVegDate, fabAddVegSpecific, fabLocationVegetation, fabVegSpecificSave,
          ivVegetationPhoto1, ivVegetationPhoto2, rvVegSpecific, tvVegetationHintNote,
          vegGpsProgressBar, vegNoteForWaitStart);
    }
    // getResourceName turns the numeric ID left in id into its full package:type/entry resource
    // name, so the message names the absent view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with the view's name rather than returning a binding that holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
