/*
 * Holds typed references to the views of the activity_waste_water layout: a ScrollView root,
 * seventeen EditText fields and one FloatingActionButton. Both inflate overloads inflate that
 * layout and hand its root to bind, which can also be called directly on a root inflated
 * elsewhere. bind looks up every required child by id in a fixed order. It then either builds the
 * holder or throws, naming the first id it could not find. Once built, the holder never changes,
 * and getRoot returns the same root it was bound to.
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
 * The constructor is private, so instances only come from bind. Every field is therefore non-null
 * by the time anyone can read it.
 */
public final class ActivityWasteWaterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final and assigned once from bind's lookups, so it keeps referring
   * to the same view object for the holder's whole life.
   */
  @NonNull
  public final EditText etBod5;

  @NonNull
  public final EditText etCod;

  @NonNull
  public final EditText etConductivity;

  @NonNull
  public final EditText etFaecalColiform;

  @NonNull
  public final EditText etNh3n;

  @NonNull
  public final EditText etOilGrease;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etResidualChlorine;

  @NonNull
  public final EditText etSatDo;

  @NonNull
  public final EditText etTds;

  @NonNull
  public final EditText etTemperature;

  @NonNull
  public final EditText etTotalColiform;

  @NonNull
  public final EditText etTotalPhosphorous;

  @NonNull
  public final EditText etWwDo;

  @NonNull
  public final EditText etWwTotalNitrogen;

  @NonNull
  public final EditText etWwTss;

  @NonNull
  public final EditText etWwTurbidity;

  @NonNull
  public final FloatingActionButton fabWasteWaterSave;

  /**
   * Only stores references, because bind has already done all the null checks. Most parameters
   * share the EditText type, so arguments must stay in exactly the order bind passes them: a swap
   * would still compile and point fields at the wrong inputs.
   */
  private ActivityWasteWaterBinding(@NonNull ScrollView rootView, @NonNull EditText etBod5,
      @NonNull EditText etCod, @NonNull EditText etConductivity,
      @NonNull EditText etFaecalColiform, @NonNull EditText etNh3n, @NonNull EditText etOilGrease,
      @NonNull EditText etRemarks, @NonNull EditText etResidualChlorine,
      @NonNull EditText etSatDo, @NonNull EditText etTds, @NonNull EditText etTemperature,
      @NonNull EditText etTotalColiform, @NonNull EditText etTotalPhosphorous,
      @NonNull EditText etWwDo, @NonNull EditText etWwTotalNitrogen, @NonNull EditText etWwTss,
      @NonNull EditText etWwTurbidity, @NonNull FloatingActionButton fabWasteWaterSave) {
    this.rootView = rootView;
    this.etBod5 = etBod5;
    this.etCod = etCod;
    this.etConductivity = etConductivity;
    this.etFaecalColiform = etFaecalColiform;
    this.etNh3n = etNh3n;
    this.etOilGrease = etOilGrease;
    this.etRemarks = etRemarks;
    this.etResidualChlorine = etResidualChlorine;
    this.etSatDo = etSatDo;
    this.etTds = etTds;
    this.etTemperature = etTemperature;
    this.etTotalColiform = etTotalColiform;
    this.etTotalPhosphorous = etTotalPhosphorous;
    this.etWwDo = etWwDo;
    this.etWwTotalNitrogen = etWwTotalNitrogen;
    this.etWwTss = etWwTss;
    this.etWwTurbidity = etWwTurbidity;
    this.fabWasteWaterSave = fabWasteWaterSave;
  }

  /**
   * Returns the very ScrollView that bind received, not a new view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not resolved against any container and
   * nothing gets attached.
   */
  @NonNull
  public static ActivityWasteWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWasteWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Passing parent still lets the root get layout params suited to it, and the
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_waste_water, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing, the exception is thrown
    // with the inflated root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWasteWaterBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` and breaks out to report the missing view.
    int id;
    // The block's last statement returns, so control reaches the code after it only through a
    // break, which means a lookup failed.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both et_cod and et_tds are
      // absent, only et_cod is reported and the views after it are never searched.
      id = R.id.et_bod5;
      EditText etBod5 = ViewBindings.findChildViewById(rootView, id);
      if (etBod5 == null) {
        break missingId;
      }

      id = R.id.et_cod;
      EditText etCod = ViewBindings.findChildViewById(rootView, id);
      if (etCod == null) {
        break missingId;
      }

      id = R.id.et_conductivity;
      EditText etConductivity = ViewBindings.findChildViewById(rootView, id);
      if (etConductivity == null) {
        break missingId;
      }

      id = R.id.et_faecalColiform;
      EditText etFaecalColiform = ViewBindings.findChildViewById(rootView, id);
      if (etFaecalColiform == null) {
        break missingId;
      }

      id = R.id.et_nh3n;
      EditText etNh3n = ViewBindings.findChildViewById(rootView, id);
      if (etNh3n == null) {
        break missingId;
      }

      id = R.id.et_oilGrease;
      EditText etOilGrease = ViewBindings.findChildViewById(rootView, id);
      if (etOilGrease == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_residualChlorine;
      EditText etResidualChlorine = ViewBindings.findChildViewById(rootView, id);
      if (etResidualChlorine == null) {
        break missingId;
      }

      id = R.id.et_satDo;
      EditText etSatDo = ViewBindings.findChildViewById(rootView, id);
      if (etSatDo == null) {
        break missingId;
      }

      id = R.id.et_tds;
      EditText etTds = ViewBindings.findChildViewById(rootView, id);
      if (etTds == null) {
        break missingId;
      }

      id = R.id.et_temperature;
      EditText etTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.et_totalColiform;
      EditText etTotalColiform = ViewBindings.findChildViewById(rootView, id);
      if (etTotalColiform == null) {
        break missingId;
      }

      id = R.id.et_totalPhosphorous;
      EditText etTotalPhosphorous = ViewBindings.findChildViewById(rootView, id);
      if (etTotalPhosphorous == null) {
        break missingId;
      }

      id = R.id.et_ww_do;
      EditText etWwDo = ViewBindings.findChildViewById(rootView, id);
      if (etWwDo == null) {
        break missingId;
      }

      id = R.id.et_ww_totalNitrogen;
      EditText etWwTotalNitrogen = ViewBindings.findChildViewById(rootView, id);
      if (etWwTotalNitrogen == null) {
        break missingId;
      }

      id = R.id.et_ww_tss;
      EditText etWwTss = ViewBindings.findChildViewById(rootView, id);
      if (etWwTss == null) {
        break missingId;
      }

      id = R.id.et_ww_turbidity;
      EditText etWwTurbidity = ViewBindings.findChildViewById(rootView, id);
      if (etWwTurbidity == null) {
        break missingId;
      }

      id = R.id.fab_waste_water_save;
      FloatingActionButton fabWasteWaterSave = ViewBindings.findChildViewById(rootView, id);
      if (fabWasteWaterSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a ScrollView, even if
      // every child id was found.
      return new ActivityWasteWaterBinding((ScrollView) rootView, etBod5, etCod, etConductivity,
          etFaecalColiform, etNh3n, etOilGrease, etRemarks, etResidualChlorine, etSatDo, etTds,
          etTemperature, etTotalColiform, etTotalPhosphorous, etWwDo, etWwTotalNitrogen, etWwTss,
          etWwTurbidity, fabWasteWaterSave);
    }
    // Converts the numeric id into its package:type/entry name, so a missing et_cod shows up as a
    // name ending in id/et_cod rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
