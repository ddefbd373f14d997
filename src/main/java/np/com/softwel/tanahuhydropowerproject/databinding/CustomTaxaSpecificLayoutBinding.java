/*
 * Binds the custom_taxa_specific_layout form, a LinearLayout root with twenty-seven typed
 * children: thirteen EditTexts, four FloatingActionButtons, two ProgressBars, one ImageView, two
 * TextViews and five Spinners. Both inflate overloads inflate the layout unattached and pass its
 * root to bind, which looks up the children in alphabetical id order and builds the holder only if
 * every lookup succeeds. A failed lookup ends the search and throws a NullPointerException naming
 * that id, so callers never receive a partly filled holder. The public fields are final, set once
 * in the private constructor, and all refer to views of a single inflated tree.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

public final class CustomTaxaSpecificLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Accuracy, elevation, latitude and longitude each have an Si and a Track EditText; the two in a
   * pair are distinct views with distinct ids, so writing to one leaves the other unchanged.
   */
  @NonNull
  public final EditText etAccuracySi;

  @NonNull
  public final EditText etAccuracyTrack;

  @NonNull
  public final EditText etAdditionalNotes;

  @NonNull
  public final EditText etElevationSi;

  @NonNull
  public final EditText etElevationTrack;

  @NonNull
  public final EditText etGroupSize;

  @NonNull
  public final EditText etLatitudeSi;

  @NonNull
  public final EditText etLatitudeTrack;

  @NonNull
  public final EditText etLongitudeSi;

  @NonNull
  public final EditText etLongitudeTrack;

  @NonNull
  public final EditText etNumberOfAnimals;

  @NonNull
  public final EditText etSpeciesIdentity;

  @NonNull
  public final EditText etTrackType;

  /**
   * These four buttons come from the Material Components library, so the layout must declare each
   * id with that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabLocationTrack;

  @NonNull
  public final FloatingActionButton fabTaxaSpecificCancel;

  @NonNull
  public final FloatingActionButton fabTaxaSpecificSave;

  @NonNull
  public final FloatingActionButton fabTsLocation;

  @NonNull
  public final ProgressBar gpsProgressBarTrack;

  @NonNull
  public final ImageView ivTaxaSpecificPhoto1;

  @NonNull
  public final TextView noteForWaitStartTrack;

  @NonNull
  public final Spinner spActivity;

  @NonNull
  public final Spinner spAge;

  @NonNull
  public final Spinner spLifecycleStage;

  @NonNull
  public final Spinner spSex;

  @NonNull
  public final Spinner spTaxaType;

  /**
   * tsGpsProgressBar and tsNoteForWaitStart are separate views from gpsProgressBarTrack and
   * noteForWaitStartTrack; the holder only exposes them and sets no visibility or text.
   */
  @NonNull
  public final ProgressBar tsGpsProgressBar;

  @NonNull
  public final TextView tsNoteForWaitStart;

  /**
   * The parameters follow the alphabetical id order used in bind, and the call at the end of bind
   * must list them identically: thirteen share the EditText type, so swapping two would still
   * compile and bind the wrong view to a field.
   */
  private CustomTaxaSpecificLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccuracySi, @NonNull EditText etAccuracyTrack,
      @NonNull EditText etAdditionalNotes, @NonNull EditText etElevationSi,
      @NonNull EditText etElevationTrack, @NonNull EditText etGroupSize,
      @NonNull EditText etLatitudeSi, @NonNull EditText etLatitudeTrack,
      @NonNull EditText etLongitudeSi, @NonNull EditText etLongitudeTrack,
      @NonNull EditText etNumberOfAnimals, @NonNull EditText etSpeciesIdentity,
      @NonNull EditText etTrackType, @NonNull FloatingActionButton fabLocationTrack,
      @NonNull FloatingActionButton fabTaxaSpecificCancel,
      @NonNull FloatingActionButton fabTaxaSpecificSave,
      @NonNull FloatingActionButton fabTsLocation, @NonNull ProgressBar gpsProgressBarTrack,
      @NonNull ImageView ivTaxaSpecificPhoto1, @NonNull TextView noteForWaitStartTrack,
      @NonNull Spinner spActivity, @NonNull Spinner spAge, @NonNull Spinner spLifecycleStage,
      @NonNull Spinner spSex, @NonNull Spinner spTaxaType, @NonNull ProgressBar tsGpsProgressBar,
      @NonNull TextView tsNoteForWaitStart) {
    this.rootView = rootView;
    this.etAccuracySi = etAccuracySi;
    this.etAccuracyTrack = etAccuracyTrack;
    this.etAdditionalNotes = etAdditionalNotes;
    this.etElevationSi = etElevationSi;
    this.etElevationTrack = etElevationTrack;
    this.etGroupSize = etGroupSize;
    this.etLatitudeSi = etLatitudeSi;
    this.etLatitudeTrack = etLatitudeTrack;
    this.etLongitudeSi = etLongitudeSi;
    this.etLongitudeTrack = etLongitudeTrack;
    this.etNumberOfAnimals = etNumberOfAnimals;
    this.etSpeciesIdentity = etSpeciesIdentity;
    this.etTrackType = etTrackType;
    this.fabLocationTrack = fabLocationTrack;
    this.fabTaxaSpecificCancel = fabTaxaSpecificCancel;
    this.fabTaxaSpecificSave = fabTaxaSpecificSave;
    this.fabTsLocation = fabTsLocation;
    this.gpsProgressBarTrack = gpsProgressBarTrack;
    this.ivTaxaSpecificPhoto1 = ivTaxaSpecificPhoto1;
    this.noteForWaitStartTrack = noteForWaitStartTrack;
    this.spActivity = spActivity;
    this.spAge = spAge;
    this.spLifecycleStage = spLifecycleStage;
    this.spSex = spSex;
    this.spTaxaType = spTaxaType;
    this.tsGpsProgressBar = tsGpsProgressBar;
    this.tsNoteForWaitStart = tsNoteForWaitStart;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTaxaSpecificLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTaxaSpecificLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the View returned is the form's own root and not the parent,
    // which the cast in bind needs; the parent is still passed so the layout params match it.
    View root = inflater.inflate(R.layout.custom_taxa_specific_layout, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTaxaSpecificLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if et_group_size and sp_sex are both absent, the block exits at et_group_size, the
    // sixth lookup, so id holds R.id.et_group_size, sp_sex is never reached, and the message names
    // only et_group_size.
    missingId: {
      // Since the lookups follow alphabetical id order, when several views are missing the error
      // names the alphabetically first of them, not every one.
      id = R.id.et_accuracy_si;
      // findChildViewById searches the views below rootView and returns null on no match; a view
      // found with the wrong class throws ClassCastException at this assignment instead of
      // breaking out.
      EditText etAccuracySi = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracySi == null) {
        break missingId;
      }

      id = R.id.et_accuracy_track;
      EditText etAccuracyTrack = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracyTrack == null) {
        break missingId;
      }

      id = R.id.et_additional_notes;
      EditText etAdditionalNotes = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalNotes == null) {
        break missingId;
      }

      id = R.id.et_elevation_si;
      EditText etElevationSi = ViewBindings.findChildViewById(rootView, id);
      if (etElevationSi == null) {
        break missingId;
      }

      id = R.id.et_elevation_track;
      EditText etElevationTrack = ViewBindings.findChildViewById(rootView, id);
      if (etElevationTrack == null) {
        break missingId;
      }

      id = R.id.et_group_size;
      EditText etGroupSize = ViewBindings.findChildViewById(rootView, id);
      if (etGroupSize == null) {
        break missingId;
      }

      id = R.id.et_latitude_si;
      EditText etLatitudeSi = ViewBindings.findChildViewById(rootView, id);
      if (etLatitudeSi == null) {
        break missingId;
      }

      id = R.id.et_latitude_track;
      EditText etLatitudeTrack = ViewBindings.findChildViewById(rootView, id);
      if (etLatitudeTrack == null) {
        break missingId;
      }

      id = R.id.et_longitude_si;
      EditText etLongitudeSi = ViewBindings.findChildViewById(rootView, id);
      if (etLongitudeSi == null) {
        break missingId;
      }

      id = R.id.et_longitude_track;
      EditText etLongitudeTrack = ViewBindings.findChildViewById(rootView, id);
      if (etLongitudeTrack == null) {
        break missingId;
      }

      id = R.id.et_number_of_animals;
      EditText etNumberOfAnimals = ViewBindings.findChildViewById(rootView, id);
      if (etNumberOfAnimals == null) {
        break missingId;
      }

      id = R.id.et_species_identity;
      EditText etSpeciesIdentity = ViewBindings.findChildViewById(rootView, id);
      if (etSpeciesIdentity == null) {
        break missingId;
      }

      id = R.id.et_track_type;
      EditText etTrackType = ViewBindings.findChildViewById(rootView, id);
      if (etTrackType == null) {
        break missingId;
      }

      id = R.id.fab_location_track;
      FloatingActionButton fabLocationTrack = ViewBindings.findChildViewById(rootView, id);
      if (fabLocationTrack == null) {
        break missingId;
      }

      id = R.id.fab_taxa_specific_cancel;
      FloatingActionButton fabTaxaSpecificCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabTaxaSpecificCancel == null) {
        break missingId;
      }

      id = R.id.fab_taxa_specific_save;
      FloatingActionButton fabTaxaSpecificSave = ViewBindings.findChildViewById(rootView, id);
      if (fabTaxaSpecificSave == null) {
        break missingId;
      }

      id = R.id.fab_ts_location;
      FloatingActionButton fabTsLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabTsLocation == null) {
        break missingId;
      }

      id = R.id.gps_progress_bar_track;
      ProgressBar gpsProgressBarTrack = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBarTrack == null) {
        break missingId;
      }

      id = R.id.iv_taxa_specific_photo_1;
      ImageView ivTaxaSpecificPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTaxaSpecificPhoto1 == null) {
        break missingId;
      }

      id = R.id.note_for_wait_start_track;
      TextView noteForWaitStartTrack = ViewBindings.findChildViewById(rootView, id);
      if (noteForWaitStartTrack == null) {
        break missingId;
      }

      id = R.id.sp_activity;
      Spinner spActivity = ViewBindings.findChildViewById(rootView, id);
      if (spActivity == null) {
        break missingId;
      }

      id = R.id.sp_age;
      Spinner spAge = ViewBindings.findChildViewById(rootView, id);
      if (spAge == null) {
        break missingId;
      }

      id = R.id.sp_lifecycle_stage;
      Spinner spLifecycleStage = ViewBindings.findChildViewById(rootView, id);
      if (spLifecycleStage == null) {
        break missingId;
      }

      id = R.id.sp_sex;
      Spinner spSex = ViewBindings.findChildViewById(rootView, id);
      if (spSex == null) {
        break missingId;
      }

      id = R.id.sp_taxa_type;
      Spinner spTaxaType = ViewBindings.findChildViewById(rootView, id);
      if (spTaxaType == null) {
        break missingId;
      }

      // The two ts_ ids sort last, so they are checked only after every other view has been found.
      id = R.id.ts_gps_progress_bar;
      ProgressBar tsGpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tsGpsProgressBar == null) {
        break missingId;
      }

      id = R.id.ts_note_for_wait_start;
      TextView tsNoteForWaitStart = ViewBindings.findChildViewById(rootView, id);
      if (tsNoteForWaitStart == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null; the root must be a
      // LinearLayout, otherwise the cast throws ClassCastException.
      return new CustomTaxaSpecificLayoutBinding((LinearLayout) rootView, etAccuracySi,
          etAccuracyTrack, etAdditionalNotes, etElevationSi, etElevationTrack, etGroupSize,
          etLatitudeSi, etLatitudeTrack, etLongitudeSi, etLongitudeTrack, etNumberOfAnimals,
          etSpeciesIdentity, etTrackType, fabLocationTrack, fabTaxaSpecificCancel,
          fabTaxaSpecificSave, fabTsLocation, gpsProgressBarTrack, ivTaxaSpecificPhoto1,
          noteForWaitStartTrack, spActivity, spAge, spLifecycleStage, spSex, spTaxaType,
          tsGpsProgressBar, tsNoteForWaitStart);
    }
    // getResourceName gives the package:type/entry form of the id; if these resources do not know
    // the id it throws Resources.NotFoundException, which then replaces the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
