/*
 * Holds typed references to the views of the fragment_species layout: four text inputs, a Spinner,
 * a floating save button, a RecyclerView and a hint TextView under a FrameLayout root. Inflation
 * through either inflate overload leads into bind, which looks up each view by ID and throws on
 * the first one it cannot find. A returned binding therefore has every field set and non-null.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

public final class FragmentSpeciesBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, handed out through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAbundanceIndex;

  /**
   * Despite the et prefix this field is a Spinner, and bind looks it up as one, so callers read
   * its selection rather than text.
   */
  @NonNull
  public final Spinner etAmbientTemperature;

  @NonNull
  public final EditText etNumberOfIndividuals;

  @NonNull
  public final EditText etPopulationStructure;

  @NonNull
  public final EditText etSpecies;

  @NonNull
  public final FloatingActionButton fabSpeciesSave;

  @NonNull
  public final RecyclerView rvSpecies;

  @NonNull
  public final TextView tvNoSpeciesHint;

  /**
   * Only bind calls this, after it has confirmed every view exists; the constructor does no checks
   * of its own.
   */
  private FragmentSpeciesBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etAbundanceIndex, @NonNull Spinner etAmbientTemperature,
      @NonNull EditText etNumberOfIndividuals, @NonNull EditText etPopulationStructure,
      @NonNull EditText etSpecies, @NonNull FloatingActionButton fabSpeciesSave,
      @NonNull RecyclerView rvSpecies, @NonNull TextView tvNoSpeciesHint) {
    this.rootView = rootView;
    this.etAbundanceIndex = etAbundanceIndex;
    this.etAmbientTemperature = etAmbientTemperature;
    this.etNumberOfIndividuals = etNumberOfIndividuals;
    this.etPopulationStructure = etPopulationStructure;
    this.etSpecies = etSpecies;
    this.fabSpeciesSave = fabSpeciesSave;
    this.rvSpecies = rvSpecies;
    this.tvNoSpeciesHint = tvNoSpeciesHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is returned directly; the parent, if any, only
    // supplies layout parameters, and addView below attaches it when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_species, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeciesBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the throw below can name the view
    // that was missing.
    int id;
    // Lookups run in ID-name alphabetical order, and the first null leaves the block, so only the
    // earliest missing view is reported.
    missingId: {
      id = R.id.et_abundance_index;
      EditText etAbundanceIndex = ViewBindings.findChildViewById(rootView, id);
      if (etAbundanceIndex == null) {
        break missingId;
      }

      id = R.id.et_ambient_temperature;
      // The generic lookup is cast to Spinner here; an EditText or other view under this ID throws
      // ClassCastException instead of breaking out.
      Spinner etAmbientTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etAmbientTemperature == null) {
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

      id = R.id.et_species;
      EditText etSpecies = ViewBindings.findChildViewById(rootView, id);
      if (etSpecies == null) {
        break missingId;
      }

      id = R.id.fab_species_save;
      FloatingActionButton fabSpeciesSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSpeciesSave == null) {
        break missingId;
      }

      id = R.id.rv_species;
      // Cast to RecyclerView on assignment, so the layout must declare this ID on a RecyclerView
      // or subclass.
      RecyclerView rvSpecies = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecies == null) {
        break missingId;
      }

      id = R.id.tv_no_species_hint;
      TextView tvNoSpeciesHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSpeciesHint == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast fails with ClassCastException
      // if the layout's root is not a FrameLayout.
      return new FragmentSpeciesBinding((FrameLayout) rootView, etAbundanceIndex,
          etAmbientTemperature, etNumberOfIndividuals, etPopulationStructure, etSpecies,
          fabSpeciesSave, rvSpecies, tvNoSpeciesHint);
    }
    // Example: if rv_species is missing, id equals R.id.rv_species after the seventh lookup, and
    // the message ends with package:id/rv_species.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
