/*
 * Binds the activity_sanitation layout to typed view references. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up eleven EditText inputs and one
 * FloatingActionButton by resource id, then passes them to the private constructor along with the
 * root cast to ScrollView. Whether a caller inflates a fresh tree or binds an existing one, bind
 * is the only place an instance is created. Every reference is final and set once, so an instance
 * reflects exactly the views found at bind time.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ActivitySanitationBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, whose covariant ScrollView return type spares
   * callers a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAwarenessCampaignNum;

  @NonNull
  public final EditText etBathingWashingFacility;

  @NonNull
  public final EditText etDrinkingWaterAdequacy;

  @NonNull
  public final EditText etFemaleToiletNum;

  @NonNull
  public final EditText etOpenUrinationDefecation;

  @NonNull
  public final EditText etSanitaryCondition;

  @NonNull
  public final EditText etSoapWaterAvailability;

  @NonNull
  public final EditText etToiletNum;

  @NonNull
  public final EditText etTrainingNum;

  @NonNull
  public final EditText etTrainingParticipants;

  @NonNull
  public final EditText etWorkforceToiletRatio;

  @NonNull
  public final FloatingActionButton fabSanitationSave;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
   */
  private ActivitySanitationBinding(@NonNull ScrollView rootView,
      @NonNull EditText etAwarenessCampaignNum, @NonNull EditText etBathingWashingFacility,
      @NonNull EditText etDrinkingWaterAdequacy, @NonNull EditText etFemaleToiletNum,
      @NonNull EditText etOpenUrinationDefecation, @NonNull EditText etSanitaryCondition,
      @NonNull EditText etSoapWaterAvailability, @NonNull EditText etToiletNum,
      @NonNull EditText etTrainingNum, @NonNull EditText etTrainingParticipants,
      @NonNull EditText etWorkforceToiletRatio,
      @NonNull FloatingActionButton fabSanitationSave) {
    this.rootView = rootView;
    this.etAwarenessCampaignNum = etAwarenessCampaignNum;
    this.etBathingWashingFacility = etBathingWashingFacility;
    this.etDrinkingWaterAdequacy = etDrinkingWaterAdequacy;
    this.etFemaleToiletNum = etFemaleToiletNum;
    this.etOpenUrinationDefecation = etOpenUrinationDefecation;
    this.etSanitaryCondition = etSanitaryCondition;
    this.etSoapWaterAvailability = etSoapWaterAvailability;
    this.etToiletNum = etToiletNum;
    this.etTrainingNum = etTrainingNum;
    this.etTrainingParticipants = etTrainingParticipants;
    this.etWorkforceToiletRatio = etWorkforceToiletRatio;
    this.fabSanitationSave = fabSanitationSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout parameters until
   * something attaches it.
   */
  @NonNull
  public static ActivitySanitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySanitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout parameters, but
    // the call returns the layout's own root rather than parent. That root is what bind expects,
    // so any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_sanitation, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySanitationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the first view that was not found. Once one view is missing, no later view is checked.
    missingId: {
      id = R.id.et_awareness_campaign_num;
      EditText etAwarenessCampaignNum = ViewBindings.findChildViewById(rootView, id);
      if (etAwarenessCampaignNum == null) {
        break missingId;
      }

      id = R.id.et_bathing_washing_facility;
      EditText etBathingWashingFacility = ViewBindings.findChildViewById(rootView, id);
      if (etBathingWashingFacility == null) {
        break missingId;
      }

      id = R.id.et_drinking_water_adequacy;
      EditText etDrinkingWaterAdequacy = ViewBindings.findChildViewById(rootView, id);
      if (etDrinkingWaterAdequacy == null) {
        break missingId;
      }

      id = R.id.et_female_toilet_num;
      EditText etFemaleToiletNum = ViewBindings.findChildViewById(rootView, id);
      if (etFemaleToiletNum == null) {
        break missingId;
      }

      id = R.id.et_open_urination_defecation;
      EditText etOpenUrinationDefecation = ViewBindings.findChildViewById(rootView, id);
      if (etOpenUrinationDefecation == null) {
        break missingId;
      }

      id = R.id.et_sanitary_condition;
      EditText etSanitaryCondition = ViewBindings.findChildViewById(rootView, id);
      if (etSanitaryCondition == null) {
        break missingId;
      }

      id = R.id.et_soap_water_availability;
      EditText etSoapWaterAvailability = ViewBindings.findChildViewById(rootView, id);
      if (etSoapWaterAvailability == null) {
        break missingId;
      }

      id = R.id.et_toilet_num;
      EditText etToiletNum = ViewBindings.findChildViewById(rootView, id);
      if (etToiletNum == null) {
        break missingId;
      }

      id = R.id.et_training_num;
      EditText etTrainingNum = ViewBindings.findChildViewById(rootView, id);
      if (etTrainingNum == null) {
        break missingId;
      }

      id = R.id.et_training_participants;
      EditText etTrainingParticipants = ViewBindings.findChildViewById(rootView, id);
      if (etTrainingParticipants == null) {
        break missingId;
      }

      id = R.id.et_workforce_toilet_ratio;
      EditText etWorkforceToiletRatio = ViewBindings.findChildViewById(rootView, id);
      if (etWorkforceToiletRatio == null) {
        break missingId;
      }

      id = R.id.fab_sanitation_save;
      // This lookup is typed as FloatingActionButton rather than EditText; a view of another class
      // under this id fails with ClassCastException on assignment.
      FloatingActionButton fabSanitationSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSanitationSave == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; a different root class throws
      // ClassCastException instead of the missing-view error below.
      return new ActivitySanitationBinding((ScrollView) rootView, etAwarenessCampaignNum,
          etBathingWashingFacility, etDrinkingWaterAdequacy, etFemaleToiletNum,
          etOpenUrinationDefecation, etSanitaryCondition, etSoapWaterAvailability, etToiletNum,
          etTrainingNum, etTrainingParticipants, etWorkforceToiletRatio, fabSanitationSave);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so if et_toilet_num is absent the message ends with that entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract for every return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
