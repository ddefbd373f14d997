/*
 * Holds typed references to the views of the activity_physical_capital layout, whose root is a
 * ScrollView: one Button, eighteen EditText fields, a RecyclerView and six Spinner fields. The two
 * inflate methods build the layout's view tree and pass its root to bind. bind looks up every
 * child by id and calls the private constructor only after all twenty-six views are found, so an
 * instance never exists with a missing view. A missing id stops bind at the first gap and throws
 * an exception carrying that id's resource name.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerproject.R;

/**
 * Final, and built only through bind, so every instance holds a complete set of views from one
 * layout tree.
 */
public final class ActivityPhysicalCapitalBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot so callers can read it but
   * never replace it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnResidencySave;

  @NonNull
  public final EditText etAdditionalServices;

  @NonNull
  public final EditText etFertilizerPerYear;

  @NonNull
  public final EditText etLandAcquiredThl;

  @NonNull
  public final EditText etNoOfAgriculturalTools;

  @NonNull
  public final EditText etNoOfCars;

  @NonNull
  public final EditText etNoOfCattle;

  @NonNull
  public final EditText etNoOfMotorbikes;

  @NonNull
  public final EditText etNoOfStable;

  @NonNull
  public final EditText etNoOfTrees;

  @NonNull
  public final EditText etOtherAgriculturalLand;

  @NonNull
  public final EditText etPresentHouseFacilities;

  @NonNull
  public final EditText etPresentHouseType;

  @NonNull
  public final EditText etPreviousHouseFacilities;

  @NonNull
  public final EditText etPreviousHouseType;

  @NonNull
  public final EditText etReducedServices;

  @NonNull
  public final EditText etRemainingMonthFoodManagement;

  @NonNull
  public final EditText etTypeOfCattle;

  @NonNull
  public final EditText etWhyLocationMoved;

  /**
   * The crop list view; bind only locates it and attaches no adapter or layout manager, so it
   * shows nothing until the using code sets them.
   */
  @NonNull
  public final RecyclerView rvCrops;

  /**
   * The six Spinner fields are located but given no adapter here; their choices come from the
   * layout or from the code that uses this binding.
   */
  @NonNull
  public final Spinner spFacilitiesBetterOrWorse;

  @NonNull
  public final Spinner spHouseBiggerOrSmaller;

  @NonNull
  public final Spinner spIrrigation;

  @NonNull
  public final Spinner spNewHomeSatisfaction;

  @NonNull
  public final Spinner spOwnFoodSufficient;

  @NonNull
  public final Spinner spStillCultivating;

  /**
   * Private so the only route to an instance is bind, which has already null-checked every
   * argument. Arguments are positional and eighteen share the EditText type, so a swap here or in
   * the call in bind would still compile but would cross-wire fields.
   */
  private ActivityPhysicalCapitalBinding(@NonNull ScrollView rootView,
      @NonNull Button btnResidencySave, @NonNull EditText etAdditionalServices,
      @NonNull EditText etFertilizerPerYear, @NonNull EditText etLandAcquiredThl,
      @NonNull EditText etNoOfAgriculturalTools, @NonNull EditText etNoOfCars,
      @NonNull EditText etNoOfCattle, @NonNull EditText etNoOfMotorbikes,
      @NonNull EditText etNoOfStable, @NonNull EditText etNoOfTrees,
      @NonNull EditText etOtherAgriculturalLand, @NonNull EditText etPresentHouseFacilities,
      @NonNull EditText etPresentHouseType, @NonNull EditText etPreviousHouseFacilities,
      @NonNull EditText etPreviousHouseType, @NonNull EditText etReducedServices,
      @NonNull EditText etRemainingMonthFoodManagement, @NonNull EditText etTypeOfCattle,
      @NonNull EditText etWhyLocationMoved, @NonNull RecyclerView rvCrops,
      @NonNull Spinner spFacilitiesBetterOrWorse, @NonNull Spinner spHouseBiggerOrSmaller,
      @NonNull Spinner spIrrigation, @NonNull Spinner spNewHomeSatisfaction,
      @NonNull Spinner spOwnFoodSufficient, @NonNull Spinner spStillCultivating) {
    this.rootView = rootView;
    this.btnResidencySave = btnResidencySave;
    this.etAdditionalServices = etAdditionalServices;
    this.etFertilizerPerYear = etFertilizerPerYear;
    this.etLandAcquiredThl = etLandAcquiredThl;
    this.etNoOfAgriculturalTools = etNoOfAgriculturalTools;
    this.etNoOfCars = etNoOfCars;
    this.etNoOfCattle = etNoOfCattle;
    this.etNoOfMotorbikes = etNoOfMotorbikes;
    this.etNoOfStable = etNoOfStable;
    this.etNoOfTrees = etNoOfTrees;
    this.etOtherAgriculturalLand = etOtherAgriculturalLand;
    this.etPresentHouseFacilities = etPresentHouseFacilities;
    this.etPresentHouseType = etPresentHouseType;
    this.etPreviousHouseFacilities = etPreviousHouseFacilities;
    this.etPreviousHouseType = etPreviousHouseType;
    this.etReducedServices = etReducedServices;
    this.etRemainingMonthFoodManagement = etRemainingMonthFoodManagement;
    this.etTypeOfCattle = etTypeOfCattle;
    this.etWhyLocationMoved = etWhyLocationMoved;
    this.rvCrops = rvCrops;
    this.spFacilitiesBetterOrWorse = spFacilitiesBetterOrWorse;
    this.spHouseBiggerOrSmaller = spHouseBiggerOrSmaller;
    this.spIrrigation = spIrrigation;
    this.spNewHomeSatisfaction = spNewHomeSatisfaction;
    this.spOwnFoodSufficient = spOwnFoodSufficient;
    this.spStillCultivating = spStillCultivating;
  }

  /**
   * Returns the same ScrollView that bind received and cast, with a return type narrower than
   * ViewBinding's View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityPhysicalCapitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalCapitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent is still
    // used to build matching layout params, and the root is attached by hand below so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_physical_capital, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree built by other means as well. Its root must be a ScrollView, or the cast at the
   * end throws ClassCastException, and that happens only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityPhysicalCapitalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the absent view.
    // Lookups run in field order and only the first failure is reported; for example, if both
    // et_no_of_cars and sp_irrigation are absent, the message names et_no_of_cars and
    // sp_irrigation is never searched.
    missingId: {
      id = R.id.btn_residency_save;
      Button btnResidencySave = ViewBindings.findChildViewById(rootView, id);
      if (btnResidencySave == null) {
        break missingId;
      }

      id = R.id.et_additional_services;
      EditText etAdditionalServices = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalServices == null) {
        break missingId;
      }

      id = R.id.et_fertilizer_per_year;
      EditText etFertilizerPerYear = ViewBindings.findChildViewById(rootView, id);
      if (etFertilizerPerYear == null) {
        break missingId;
      }

      id = R.id.et_land_acquired_thl;
      EditText etLandAcquiredThl = ViewBindings.findChildViewById(rootView, id);
      if (etLandAcquiredThl == null) {
        break missingId;
      }

      id = R.id.et_no_of_agricultural_tools;
      EditText etNoOfAgriculturalTools = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfAgriculturalTools == null) {
        break missingId;
      }

      id = R.id.et_no_of_cars;
      EditText etNoOfCars = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfCars == null) {
        break missingId;
      }

      id = R.id.et_no_of_cattle;
      EditText etNoOfCattle = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfCattle == null) {
        break missingId;
      }

      id = R.id.et_no_of_motorbikes;
      EditText etNoOfMotorbikes = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfMotorbikes == null) {
        break missingId;
      }

      id = R.id.et_no_of_stable;
      EditText etNoOfStable = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfStable == null) {
        break missingId;
      }

      id = R.id.et_no_of_trees;
      EditText etNoOfTrees = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfTrees == null) {
        break missingId;
      }

      id = R.id.et_other_agricultural_land;
      EditText etOtherAgriculturalLand = ViewBindings.findChildViewById(rootView, id);
      if (etOtherAgriculturalLand == null) {
        break missingId;
      }

      id = R.id.et_present_house_facilities;
      EditText etPresentHouseFacilities = ViewBindings.findChildViewById(rootView, id);
      if (etPresentHouseFacilities == null) {
        break missingId;
      }

      id = R.id.et_present_house_type;
      EditText etPresentHouseType = ViewBindings.findChildViewById(rootView, id);
      if (etPresentHouseType == null) {
        break missingId;
      }

      id = R.id.et_previous_house_facilities;
      EditText etPreviousHouseFacilities = ViewBindings.findChildViewById(rootView, id);
      if (etPreviousHouseFacilities == null) {
        break missingId;
      }

      id = R.id.et_previous_house_type;
      EditText etPreviousHouseType = ViewBindings.findChildViewById(rootView, id);
      if (etPreviousHouseType == null) {
        break missingId;
      }

      id = R.id.et_reduced_services;
      EditText etReducedServices = ViewBindings.findChildViewById(rootView, id);
      if (etReducedServices == null) {
        break missingId;
      }

      id = R.id.et_remaining_month_food_management;
      EditText etRemainingMonthFoodManagement = ViewBindings.findChildViewById(rootView, id);
      if (etRemainingMonthFoodManagement == null) {
        break missingId;
      }

      id = R.id.et_type_of_cattle;
      EditText etTypeOfCattle = ViewBindings.findChildViewById(rootView, id);
      if (etTypeOfCattle == null) {
        break missingId;
      }

      id = R.id.et_why_location_moved;
      EditText etWhyLocationMoved = ViewBindings.findChildViewById(rootView, id);
      if (etWhyLocationMoved == null) {
        break missingId;
      }

      // A view with this id but a different class is not caught by the null check; the assignment
      // from the generic lookup would throw ClassCastException instead.
      id = R.id.rv_crops;
      RecyclerView rvCrops = ViewBindings.findChildViewById(rootView, id);
      if (rvCrops == null) {
        break missingId;
      }

      id = R.id.sp_facilities_better_or_worse;
      Spinner spFacilitiesBetterOrWorse = ViewBindings.findChildViewById(rootView, id);
      if (spFacilitiesBetterOrWorse == null) {
        break missingId;
      }

      id = R.id.sp_house_bigger_or_smaller;
      Spinner spHouseBiggerOrSmaller = ViewBindings.findChildViewById(rootView, id);
      if (spHouseBiggerOrSmaller == null) {
        break missingId;
      }

      id = R.id.sp_irrigation;
      Spinner spIrrigation = ViewBindings.findChildViewById(rootView, id);
      if (spIrrigation == null) {
        break missingId;
      }

      id = R.id.sp_new_home_satisfaction;
      Spinner spNewHomeSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (spNewHomeSatisfaction == null) {
        break missingId;
      }

      id = R.id.sp_own_food_sufficient;
      Spinner spOwnFoodSufficient = ViewBindings.findChildViewById(rootView, id);
      if (spOwnFoodSufficient == null) {
        break missingId;
      }

      id = R.id.sp_still_cultivating;
      Spinner spStillCultivating = ViewBindings.findChildViewById(rootView, id);
      if (spStillCultivating == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null, so each constructor argument
      // satisfies its @NonNull field.
      return new ActivityPhysicalCapitalBinding((ScrollView) rootView, btnResidencySave,
          etAdditionalServices, etFertilizerPerYear, etLandAcquiredThl, etNoOfAgriculturalTools,
          etNoOfCars, etNoOfCattle, etNoOfMotorbikes, etNoOfStable, etNoOfTrees,
          etOtherAgriculturalLand, etPresentHouseFacilities, etPresentHouseType,
          etPreviousHouseFacilities, etPreviousHouseType, etReducedServices,
          etRemainingMonthFoodManagement, etTypeOfCattle, etWhyLocationMoved, rvCrops,
          spFacilitiesBetterOrWorse, spHouseBiggerOrSmaller, spIrrigation, spNewHomeSatisfaction,
          spOwnFoodSufficient, spStillCultivating);
    }
    // Reached only through a break, while id still holds the failed id. getResourceName turns that
    // id into its package:type/entry name, for example one ending in id/rv_crops, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time rather than later,
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
