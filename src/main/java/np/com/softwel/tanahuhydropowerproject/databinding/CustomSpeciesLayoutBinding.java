/*
 * Binds the custom_species_layout form: a ScrollView root holding four EditTexts, a species-type
 * Spinner and a save FloatingActionButton. The inflate overloads build the view tree and hand its
 * root to bind, which fetches the six required children in a fixed order and returns a holder only
 * when all are present, otherwise throwing a NullPointerException naming the first absent id.
 * Every field is final and set once by the private constructor, so the holder is a fixed set of
 * references into one inflated tree.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

public final class CustomSpeciesLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAbundanceIndex;

  @NonNull
  public final EditText etNumberOfIndividuals;

  @NonNull
  public final EditText etPopulationStructure;

  @NonNull
  public final EditText etSpeciesName;

  @NonNull
  public final FloatingActionButton fabSpeciesSave;

  @NonNull
  public final Spinner spSpeciesType;

  /**
   * Reached only from bind, so no argument is null when it runs.
   */
  private CustomSpeciesLayoutBinding(@NonNull ScrollView rootView,
      @NonNull EditText etAbundanceIndex, @NonNull EditText etNumberOfIndividuals,
      @NonNull EditText etPopulationStructure, @NonNull EditText etSpeciesName,
      @NonNull FloatingActionButton fabSpeciesSave, @NonNull Spinner spSpeciesType) {
    this.rootView = rootView;
    this.etAbundanceIndex = etAbundanceIndex;
    this.etNumberOfIndividuals = etNumberOfIndividuals;
    this.etPopulationStructure = etPopulationStructure;
    this.etSpeciesName = etSpeciesName;
    this.fabSpeciesSave = fabSpeciesSave;
    this.spSpeciesType = spSpeciesType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpeciesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpeciesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_species_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpeciesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_abundance_index;
      EditText etAbundanceIndex = ViewBindings.findChildViewById(rootView, id);
      if (etAbundanceIndex == null) {
        break missingId;
      }

      id = R.id.et_number_of_individuals;
      EditText etNumberOfIndividuals = ViewBindings.findChildViewById(rootView, id);
      if (etNumberOfIndividuals == null) {
        break missingId;
      }

      id = R.id.et_population_structure;
      EditText etPopulationStructure = ViewBindings.findChildViewById(rootView, id);
      if (etPopulationStructure == null) {
        break missingId;
      }

      id = R.id.et_species_name;
      EditText etSpeciesName = ViewBindings.findChildViewById(rootView, id);
      if (etSpeciesName == null) {
        break missingId;
      }

      id = R.id.fab_species_save;
      // If fab_species_save exists but is not a FloatingActionButton, the assignment here throws
      // ClassCastException rather than taking the missing-view path.
      FloatingActionButton fabSpeciesSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSpeciesSave == null) {
        break missingId;
      }

      id = R.id.sp_species_type;
      Spinner spSpeciesType = ViewBindings.findChildViewById(rootView, id);
      if (spSpeciesType == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must itself be a ScrollView or this cast throws.
      return new CustomSpeciesLayoutBinding((ScrollView) rootView, etAbundanceIndex,
          etNumberOfIndividuals, etPopulationStructure, etSpeciesName, fabSpeciesSave,
          spSpeciesType);
    }
    // For example, with every view but sp_species_type found, id ends as R.id.sp_species_type and
    // getResourceName turns that int into a readable package:id/sp_species_type name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
