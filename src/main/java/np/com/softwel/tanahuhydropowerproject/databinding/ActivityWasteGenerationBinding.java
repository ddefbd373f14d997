/*
 * Binds the waste generation form layout. inflate builds the tree from
 * R.layout.activity_waste_generation, and bind finds six text inputs and a save button by ID, then
 * passes them to the private constructor. The binding never changes after that: getRoot returns
 * the ScrollView root, and the fields let callers read or fill the inputs without their own
 * lookups.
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

/**
 * Instances exist only through bind, which null-checks all seven views first, so every public
 * field is non-null.
 */
public final class ActivityWasteGenerationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etCampSite;

  @NonNull
  public final EditText etConstructionCamp;

  @NonNull
  public final EditText etContractorCamp;

  @NonNull
  public final EditText etCrushingPlant;

  @NonNull
  public final EditText etOwnerCamp;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final FloatingActionButton fabWgSave;

  /**
   * Parameters arrive in the same order bind passes them. Six of them share the EditText type, so
   * reordering one side without the other would still compile but could, for example, put the
   * remarks input into etCampSite.
   */
  private ActivityWasteGenerationBinding(@NonNull ScrollView rootView,
      @NonNull EditText etCampSite, @NonNull EditText etConstructionCamp,
      @NonNull EditText etContractorCamp, @NonNull EditText etCrushingPlant,
      @NonNull EditText etOwnerCamp, @NonNull EditText etRemarks,
      @NonNull FloatingActionButton fabWgSave) {
    this.rootView = rootView;
    this.etCampSite = etCampSite;
    this.etConstructionCamp = etConstructionCamp;
    this.etContractorCamp = etContractorCamp;
    this.etCrushingPlant = etCrushingPlant;
    this.etOwnerCamp = etOwnerCamp;
    this.etRemarks = etRemarks;
    this.fabWgSave = fabWgSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root comes back detached.
   */
  @NonNull
  public static ActivityWasteGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWasteGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. When
    // attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_waste_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWasteGenerationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id at the missing view; lookups stop at the
    // first miss in the order listed.
    missingId: {
      id = R.id.et_camp_site;
      EditText etCampSite = ViewBindings.findChildViewById(rootView, id);
      if (etCampSite == null) {
        break missingId;
      }

      id = R.id.et_construction_camp;
      EditText etConstructionCamp = ViewBindings.findChildViewById(rootView, id);
      if (etConstructionCamp == null) {
        break missingId;
      }

      id = R.id.et_contractor_camp;
      EditText etContractorCamp = ViewBindings.findChildViewById(rootView, id);
      if (etContractorCamp == null) {
        break missingId;
      }

      id = R.id.et_crushing_plant;
      EditText etCrushingPlant = ViewBindings.findChildViewById(rootView, id);
      if (etCrushingPlant == null) {
        break missingId;
      }

      id = R.id.et_owner_camp;
      EditText etOwnerCamp = ViewBindings.findChildViewById(rootView, id);
      if (etOwnerCamp == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.fab_wg_save;
      FloatingActionButton fabWgSave = ViewBindings.findChildViewById(rootView, id);
      if (fabWgSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view handed to bind is not a ScrollView.
      return new ActivityWasteGenerationBinding((ScrollView) rootView, etCampSite,
          etConstructionCamp, etContractorCamp, etCrushingPlant, etOwnerCamp, etRemarks, fabWgSave);
    }
    // The resource name gives the message a readable ID name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
