/*
 * Binds the activity_surface_water layout. bind looks up sixteen EditText inputs and one save
 * FloatingActionButton under the ScrollView root, in the order the fields are declared. The
 * private constructor then stores them in final public fields. inflate creates the view tree from
 * the layout and defers to bind, so both entry points share the same lookup and failure rule. If
 * any view is absent, no binding is produced; an exception naming that view's id is thrown
 * instead.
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

public final class ActivitySurfaceWaterBinding implements ViewBinding {
  /**
   * Root of the bound tree; every other field is a view found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAmmonia;

  @NonNull
  public final EditText etBod;

  @NonNull
  public final EditText etCod;

  @NonNull
  public final EditText etElectricalConductivity;

  @NonNull
  public final EditText etFaecalColiformCount;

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
  public final EditText etSwDo;

  @NonNull
  public final EditText etSwTotalNitrogen;

  @NonNull
  public final EditText etSwTss;

  @NonNull
  public final EditText etSwTurbidity;

  @NonNull
  public final EditText etTemperature;

  @NonNull
  public final FloatingActionButton fabSurfaceWaterSave;

  /**
   * Reached only from bind, after each lookup has returned non-null. Parameter order must match
   * the call in bind, because most parameters share the EditText type and a swap would still
   * compile.
   */
  private ActivitySurfaceWaterBinding(@NonNull ScrollView rootView, @NonNull EditText etAmmonia,
      @NonNull EditText etBod, @NonNull EditText etCod,
      @NonNull EditText etElectricalConductivity, @NonNull EditText etFaecalColiformCount,
      @NonNull EditText etNitrate, @NonNull EditText etNitrite, @NonNull EditText etPh,
      @NonNull EditText etPhosphate, @NonNull EditText etSpringWaterFlow,
      @NonNull EditText etSulphate, @NonNull EditText etSwDo, @NonNull EditText etSwTotalNitrogen,
      @NonNull EditText etSwTss, @NonNull EditText etSwTurbidity, @NonNull EditText etTemperature,
      @NonNull FloatingActionButton fabSurfaceWaterSave) {
    this.rootView = rootView;
    this.etAmmonia = etAmmonia;
    this.etBod = etBod;
    this.etCod = etCod;
    this.etElectricalConductivity = etElectricalConductivity;
    this.etFaecalColiformCount = etFaecalColiformCount;
    this.etNitrate = etNitrate;
    this.etNitrite = etNitrite;
    this.etPh = etPh;
    this.etPhosphate = etPhosphate;
    this.etSpringWaterFlow = etSpringWaterFlow;
    this.etSulphate = etSulphate;
    this.etSwDo = etSwDo;
    this.etSwTotalNitrogen = etSwTotalNitrogen;
    this.etSwTss = etSwTss;
    this.etSwTurbidity = etSwTurbidity;
    this.etTemperature = etTemperature;
    this.fabSurfaceWaterSave = fabSurfaceWaterSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurfaceWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurfaceWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root rather than parent; that root is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.activity_surface_water, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurfaceWaterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. For example, if the first eight fields resolve but
    // et_phosphate does not, the break happens with id equal to R.id.et_phosphate, and the
    // remaining views are never searched.
    missingId: {
      id = R.id.et_ammonia;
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

      id = R.id.et_faecal_coliform_count;
      EditText etFaecalColiformCount = ViewBindings.findChildViewById(rootView, id);
      if (etFaecalColiformCount == null) {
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

      id = R.id.et_sw_do;
      EditText etSwDo = ViewBindings.findChildViewById(rootView, id);
      if (etSwDo == null) {
        break missingId;
      }

      id = R.id.et_sw_total_nitrogen;
      EditText etSwTotalNitrogen = ViewBindings.findChildViewById(rootView, id);
      if (etSwTotalNitrogen == null) {
        break missingId;
      }

      id = R.id.et_sw_tss;
      EditText etSwTss = ViewBindings.findChildViewById(rootView, id);
      if (etSwTss == null) {
        break missingId;
      }

      id = R.id.et_sw_turbidity;
      EditText etSwTurbidity = ViewBindings.findChildViewById(rootView, id);
      if (etSwTurbidity == null) {
        break missingId;
      }

      id = R.id.et_temperature;
      EditText etTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.fab_surface_water_save;
      // This lookup is typed as FloatingActionButton; a view of another class under this id fails
      // with ClassCastException on assignment.
      FloatingActionButton fabSurfaceWaterSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSurfaceWaterSave == null) {
        break missingId;
      }

      // The root cast assumes a ScrollView at the top of the layout; otherwise it throws
      // ClassCastException.
      return new ActivitySurfaceWaterBinding((ScrollView) rootView, etAmmonia, etBod, etCod,
          etElectricalConductivity, etFaecalColiformCount, etNitrate, etNitrite, etPh, etPhosphate,
          etSpringWaterFlow, etSulphate, etSwDo, etSwTotalNitrogen, etSwTss, etSwTurbidity,
          etTemperature, fabSurfaceWaterSave);
    }
    // getResourceName maps the numeric id back to its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
