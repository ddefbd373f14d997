/*
 * Holds typed references to the views of the fragment_surface_water layout: sixteen text inputs
 * for water measurements, a floating save button and a scroll view under a FrameLayout root. The
 * two inflate overloads inflate this layout and then call bind, which can also wrap a view tree
 * that already exists. bind resolves all eighteen child views by ID in a fixed order before
 * constructing anything, so a binding either has every field set or is never created and an
 * exception names the first missing view.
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

public final class FragmentSurfaceWaterBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed only through getRoot and typed FrameLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAmmonia;

  @NonNull
  public final EditText etBod;

  @NonNull
  public final EditText etCod;

  @NonNull
  public final EditText etElectricalConductivity;

  @NonNull
  public final EditText etEnvSurfaceDo;

  @NonNull
  public final EditText etNitrate;

  @NonNull
  public final EditText etNitrite;

  @NonNull
  public final EditText etPh;

  @NonNull
  public final EditText etPhosphate;

  @NonNull
  public final EditText etSpringWaterFlow;

  @NonNull
  public final EditText etSulphate;

  @NonNull
  public final EditText etTemperature;

  @NonNull
  public final EditText etTotalNitrogen;

  @NonNull
  public final EditText etTss;

  @NonNull
  public final EditText etTurbidity;

  @NonNull
  public final EditText etWaterFaecalColiformCount;

  @NonNull
  public final FloatingActionButton fabSurfaceWaterSave;

  @NonNull
  public final ScrollView hydroScrollview;

  /**
   * Takes the root plus eighteen views in the same order as the fields. Sixteen of them share the
   * EditText type, so an argument swapped by position still compiles but binds a field to the
   * wrong input; bind is the only caller.
   */
  private FragmentSurfaceWaterBinding(@NonNull FrameLayout rootView, @NonNull EditText etAmmonia,
      @NonNull EditText etBod, @NonNull EditText etCod,
      @NonNull EditText etElectricalConductivity, @NonNull EditText etEnvSurfaceDo,
      @NonNull EditText etNitrate, @NonNull EditText etNitrite, @NonNull EditText etPh,
      @NonNull EditText etPhosphate, @NonNull EditText etSpringWaterFlow,
      @NonNull EditText etSulphate, @NonNull EditText etTemperature,
      @NonNull EditText etTotalNitrogen, @NonNull EditText etTss, @NonNull EditText etTurbidity,
      @NonNull EditText etWaterFaecalColiformCount,
      @NonNull FloatingActionButton fabSurfaceWaterSave, @NonNull ScrollView hydroScrollview) {
    this.rootView = rootView;
    this.etAmmonia = etAmmonia;
    this.etBod = etBod;
    this.etCod = etCod;
    this.etElectricalConductivity = etElectricalConductivity;
    this.etEnvSurfaceDo = etEnvSurfaceDo;
    this.etNitrate = etNitrate;
    this.etNitrite = etNitrite;
    this.etPh = etPh;
    this.etPhosphate = etPhosphate;
    this.etSpringWaterFlow = etSpringWaterFlow;
    this.etSulphate = etSulphate;
    this.etTemperature = etTemperature;
    this.etTotalNitrogen = etTotalNitrogen;
    this.etTss = etTss;
    this.etTurbidity = etTurbidity;
    this.etWaterFaecalColiformCount = etWaterFaecalColiformCount;
    this.fabSurfaceWaterSave = fabSurfaceWaterSave;
    this.hydroScrollview = hydroScrollview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurfaceWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurfaceWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // a non-null parent still supplies layout parameters. Attaching is done by the addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_surface_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurfaceWaterBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so after a break it still holds the ID whose lookup returned
    // null.
    int id;
    // The eighteen lookups run in ID-name alphabetical order: the sixteen inputs from et_ammonia
    // to et_water_faecal_coliform_count, then fab_surface_water_save, then hydro_scrollview. The
    // first null breaks out and no later lookup is attempted.
    missingId: {
      id = R.id.et_ammonia;
      // The generic result is cast to EditText on assignment, so a view of another type with this
      // ID fails here with ClassCastException rather than by returning null.
      EditText etAmmonia = ViewBindings.findChildViewById(rootView, id);
      if (etAmmonia == null) {
        break missingId;
      }

      id = R.id.et_bod;
      EditText etBod = ViewBindings.findChildViewById(rootView, id);
      if (etBod == null) {
        break missingId;
      }

      id = R.id.et_cod;
      EditText etCod = ViewBindings.findChildViewById(rootView, id);
      if (etCod == null) {
        break missingId;
      }

      id = R.id.et_electrical_conductivity;
      EditText etElectricalConductivity = ViewBindings.findChildViewById(rootView, id);
      if (etElectricalConductivity == null) {
        break missingId;
      }

      id = R.id.et_env_surface_do;
      EditText etEnvSurfaceDo = ViewBindings.findChildViewById(rootView, id);
      if (etEnvSurfaceDo == null) {
        break missingId;
      }

      id = R.id.et_nitrate;
      EditText etNitrate = ViewBindings.findChildViewById(rootView, id);
      if (etNitrate == null) {
        break missingId;
      }

      id = R.id.et_nitrite;
      EditText etNitrite = ViewBindings.findChildViewById(rootView, id);
      if (etNitrite == null) {
        break missingId;
      }

      id = R.id.et_ph;
      // Eighth in the order, so if this and later inputs such as et_tss are both missing, only
      // et_ph is named in the exception.
      EditText etPh = ViewBindings.findChildViewById(rootView, id);
      if (etPh == null) {
        break missingId;
      }

      id = R.id.et_phosphate;
      EditText etPhosphate = ViewBindings.findChildViewById(rootView, id);
      if (etPhosphate == null) {
        break missingId;
      }

      id = R.id.et_spring_water_flow;
      EditText etSpringWaterFlow = ViewBindings.findChildViewById(rootView, id);
      if (etSpringWaterFlow == null) {
        break missingId;
      }

      id = R.id.et_sulphate;
      EditText etSulphate = ViewBindings.findChildViewById(rootView, id);
      if (etSulphate == null) {
        break missingId;
      }

      id = R.id.et_temperature;
      EditText etTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.et_total_nitrogen;
      EditText etTotalNitrogen = ViewBindings.findChildViewById(rootView, id);
      if (etTotalNitrogen == null) {
        break missingId;
      }

      id = R.id.et_tss;
      EditText etTss = ViewBindings.findChildViewById(rootView, id);
      if (etTss == null) {
        break missingId;
      }

      id = R.id.et_turbidity;
      EditText etTurbidity = ViewBindings.findChildViewById(rootView, id);
      if (etTurbidity == null) {
        break missingId;
      }

      id = R.id.et_water_faecal_coliform_count;
      EditText etWaterFaecalColiformCount = ViewBindings.findChildViewById(rootView, id);
      if (etWaterFaecalColiformCount == null) {
        break missingId;
      }

      id = R.id.fab_surface_water_save;
      FloatingActionButton fabSurfaceWaterSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSurfaceWaterSave == null) {
        break missingId;
      }

      id = R.id.hydro_scrollview;
      // Resolved only beneath this binding's root, so a hydro_scrollview in another layout does
      // not satisfy this lookup.
      ScrollView hydroScrollview = ViewBindings.findChildViewById(rootView, id);
      if (hydroScrollview == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The root is cast to
      // FrameLayout, which throws ClassCastException if the layout's root is any other view type.
      return new FragmentSurfaceWaterBinding((FrameLayout) rootView, etAmmonia, etBod, etCod,
          etElectricalConductivity, etEnvSurfaceDo, etNitrate, etNitrite, etPh, etPhosphate,
          etSpringWaterFlow, etSulphate, etTemperature, etTotalNitrogen, etTss, etTurbidity,
          etWaterFaecalColiformCount, fabSurfaceWaterSave, hydroScrollview);
    }
    // Example: if et_nitrate is absent, the block breaks at the sixth lookup with id equal to
    // R.id.et_nitrate, and getResourceName returns a name of the form package:id/et_nitrate, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
