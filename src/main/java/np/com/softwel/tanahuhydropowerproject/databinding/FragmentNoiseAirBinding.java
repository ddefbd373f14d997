/*
 * Holds typed references to the views of the fragment_noise_air layout: eight text inputs, a
 * floating save button and a scroll view, all under a FrameLayout root. Both inflate overloads end
 * in bind, and bind can also be called directly on a view tree that already exists. bind resolves
 * each view by ID in a fixed order and either returns a binding with every field filled or throws,
 * so no public field is ever null.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

public final class FragmentNoiseAirBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is typed
   * FrameLayout because bind casts the root view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAverageDb;

  @NonNull
  public final EditText etMaximumDb;

  @NonNull
  public final EditText etMinimumDb;

  @NonNull
  public final EditText etNitrogenDioxide;

  @NonNull
  public final EditText etParticulateMatter10;

  @NonNull
  public final EditText etParticulateMatter25;

  @NonNull
  public final EditText etSulphurDioxide;

  @NonNull
  public final EditText etTotalSuspendedParticles;

  @NonNull
  public final FloatingActionButton fabNoiseAirSave;

  @NonNull
  public final ScrollView hydroScrollview;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists;
   * the constructor itself only assigns.
   */
  private FragmentNoiseAirBinding(@NonNull FrameLayout rootView, @NonNull EditText etAverageDb,
      @NonNull EditText etMaximumDb, @NonNull EditText etMinimumDb,
      @NonNull EditText etNitrogenDioxide, @NonNull EditText etParticulateMatter10,
      @NonNull EditText etParticulateMatter25, @NonNull EditText etSulphurDioxide,
      @NonNull EditText etTotalSuspendedParticles,
      @NonNull FloatingActionButton fabNoiseAirSave, @NonNull ScrollView hydroScrollview) {
    this.rootView = rootView;
    this.etAverageDb = etAverageDb;
    this.etMaximumDb = etMaximumDb;
    this.etMinimumDb = etMinimumDb;
    this.etNitrogenDioxide = etNitrogenDioxide;
    this.etParticulateMatter10 = etParticulateMatter10;
    this.etParticulateMatter25 = etParticulateMatter25;
    this.etSulphurDioxide = etSulphurDioxide;
    this.etTotalSuspendedParticles = etTotalSuspendedParticles;
    this.fabNoiseAirSave = fabNoiseAirSave;
    this.hydroScrollview = hydroScrollview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoiseAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoiseAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflated root itself is returned rather than the
    // parent. A given parent only supplies layout parameters, and the explicit addView below does
    // any attaching. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_noise_air, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseAirBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message reports.
    int id;
    // Lookups run in ID-name alphabetical order, and the first null breaks out of the block. Later
    // views are never looked up, so only the first missing ID is reported.
    missingId: {
      id = R.id.et_average_db;
      // findChildViewById is generic, so its result is cast to EditText on assignment; a view with
      // this ID but another type throws ClassCastException here instead of yielding null.
      EditText etAverageDb = ViewBindings.findChildViewById(rootView, id);
      if (etAverageDb == null) {
        break missingId;
      }

      id = R.id.et_maximum_db;
      EditText etMaximumDb = ViewBindings.findChildViewById(rootView, id);
      if (etMaximumDb == null) {
        break missingId;
      }

      id = R.id.et_minimum_db;
      EditText etMinimumDb = ViewBindings.findChildViewById(rootView, id);
      if (etMinimumDb == null) {
        break missingId;
      }

      id = R.id.et_nitrogen_dioxide;
      EditText etNitrogenDioxide = ViewBindings.findChildViewById(rootView, id);
      if (etNitrogenDioxide == null) {
        break missingId;
      }

      id = R.id.et_particulate_matter_10;
      EditText etParticulateMatter10 = ViewBindings.findChildViewById(rootView, id);
      if (etParticulateMatter10 == null) {
        break missingId;
      }

      id = R.id.et_particulate_matter_25;
      EditText etParticulateMatter25 = ViewBindings.findChildViewById(rootView, id);
      if (etParticulateMatter25 == null) {
        break missingId;
      }

      id = R.id.et_sulphur_dioxide;
      EditText etSulphurDioxide = ViewBindings.findChildViewById(rootView, id);
      if (etSulphurDioxide == null) {
        break missingId;
      }

      id = R.id.et_total_suspended_particles;
      EditText etTotalSuspendedParticles = ViewBindings.findChildViewById(rootView, id);
      if (etTotalSuspendedParticles == null) {
        break missingId;
      }

      id = R.id.fab_noise_air_save;
      FloatingActionButton fabNoiseAirSave = ViewBindings.findChildViewById(rootView, id);
      if (fabNoiseAirSave == null) {
        break missingId;
      }

      id = R.id.hydro_scrollview;
      ScrollView hydroScrollview = ViewBindings.findChildViewById(rootView, id);
      if (hydroScrollview == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout's root to be a
      // FrameLayout; any other root type fails here with ClassCastException.
      return new FragmentNoiseAirBinding((FrameLayout) rootView, etAverageDb, etMaximumDb,
          etMinimumDb, etNitrogenDioxide, etParticulateMatter10, etParticulateMatter25,
          etSulphurDioxide, etTotalSuspendedParticles, fabNoiseAirSave, hydroScrollview);
    }
    // Example: if et_minimum_db is absent, the block breaks after the third lookup with id equal
    // to R.id.et_minimum_db, and getResourceName returns a name of the form
    // package:id/et_minimum_db, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
