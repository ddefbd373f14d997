/*
 * Ties the activity_noise_air layout to typed view references so callers can use its checkboxes,
 * text fields and save button without their own lookups. Callers get an instance from inflate,
 * which builds the view tree and passes its root to bind, or call bind directly on a tree they
 * already have. bind looks up forty-five child views by ID in a fixed order and builds the object
 * only when every one is found. If any is absent it throws with that view's resource name, so no
 * instance ever holds a missing view. The instance is immutable once built: every field is final
 * and set once in the private constructor.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

/**
 * Holds one final reference per looked-up view plus the root, and implements ViewBinding so
 * getRoot can be handed to setContentView or returned from a fragment. There are twenty-two
 * CheckBox fields, twenty-two EditText fields and one FloatingActionButton. The public fields
 * point at the live views in the tree, so changing their text or checked state changes what is on
 * screen.
 */
public final class ActivityNoiseAirBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so the layout's top-level element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The CheckBox fields from here to cbTsp are listed alphabetically by name, and each is filled
   * from the cb_ ID with the matching name in bind.
   */
  @NonNull
  public final CheckBox cbAirAvg;

  @NonNull
  public final CheckBox cbAirMax;

  @NonNull
  public final CheckBox cbAirMin;

  @NonNull
  public final CheckBox cbAirRemarks;

  @NonNull
  public final CheckBox cbAqi;

  @NonNull
  public final CheckBox cbAvg;

  @NonNull
  public final CheckBox cbMax;

  @NonNull
  public final CheckBox cbMaxTime;

  @NonNull
  public final CheckBox cbMin;

  @NonNull
  public final CheckBox cbMinTime;

  @NonNull
  public final CheckBox cbNd;

  @NonNull
  public final CheckBox cbNoiseRemarks;

  @NonNull
  public final CheckBox cbPm10;

  @NonNull
  public final CheckBox cbPm10Avg;

  @NonNull
  public final CheckBox cbPm10Max;

  @NonNull
  public final CheckBox cbPm10Min;

  @NonNull
  public final CheckBox cbPm25;

  @NonNull
  public final CheckBox cbPm25Avg;

  @NonNull
  public final CheckBox cbPm25Max;

  @NonNull
  public final CheckBox cbPm25Min;

  @NonNull
  public final CheckBox cbSd;

  @NonNull
  public final CheckBox cbTsp;

  /**
   * The EditText fields from here to etTotalSuspendedParticles follow the same alphabetical order
   * and are each filled from the matching et_ ID.
   */
  @NonNull
  public final EditText etAirAverageDb;

  @NonNull
  public final EditText etAirMaximumDb;

  @NonNull
  public final EditText etAirMinimumDb;

  @NonNull
  public final EditText etAirRemarks;

  @NonNull
  public final EditText etAqiValue;

  @NonNull
  public final EditText etAverageDb;

  @NonNull
  public final EditText etMaximumDb;

  @NonNull
  public final EditText etMaximumDbTime;

  @NonNull
  public final EditText etMinimumDb;

  @NonNull
  public final EditText etMinimumDbTime;

  @NonNull
  public final EditText etNitrogenDioxide;

  @NonNull
  public final EditText etNoiseRemarks;

  @NonNull
  public final EditText etParticulateMatter10;

  @NonNull
  public final EditText etParticulateMatter25;

  @NonNull
  public final EditText etPm10AverageDb;

  @NonNull
  public final EditText etPm10MaximumDb;

  @NonNull
  public final EditText etPm10MinimumDb;

  @NonNull
  public final EditText etPm25AverageDb;

  @NonNull
  public final EditText etPm25MaximumDb;

  @NonNull
  public final EditText etPm25MinimumDb;

  @NonNull
  public final EditText etSulphurDioxide;

  @NonNull
  public final EditText etTotalSuspendedParticles;

  /**
   * The only FloatingActionButton in the binding; it is also the last view bind looks up, so it is
   * found only after every other view has been found.
   */
  @NonNull
  public final FloatingActionButton fabNoiseAirSave;

  /**
   * Private, so bind is the only way to build an instance. The parameters are positional and many
   * share a type, so two CheckBox or two EditText arguments swapped at the call in bind would
   * still compile but would store each view in the other's field. Keep this list in step with that
   * call.
   */
  private ActivityNoiseAirBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbAirAvg,
      @NonNull CheckBox cbAirMax, @NonNull CheckBox cbAirMin, @NonNull CheckBox cbAirRemarks,
      @NonNull CheckBox cbAqi, @NonNull CheckBox cbAvg, @NonNull CheckBox cbMax,
      @NonNull CheckBox cbMaxTime, @NonNull CheckBox cbMin, @NonNull CheckBox cbMinTime,
      @NonNull CheckBox cbNd, @NonNull CheckBox cbNoiseRemarks, @NonNull CheckBox cbPm10,
      @NonNull CheckBox cbPm10Avg, @NonNull CheckBox cbPm10Max, @NonNull CheckBox cbPm10Min,
      @NonNull CheckBox cbPm25, @NonNull CheckBox cbPm25Avg, @NonNull CheckBox cbPm25Max,
      @NonNull CheckBox cbPm25Min, @NonNull CheckBox cbSd, @NonNull CheckBox cbTsp,
      @NonNull EditText etAirAverageDb, @NonNull EditText etAirMaximumDb,
      @NonNull EditText etAirMinimumDb, @NonNull EditText etAirRemarks, @NonNull EditText etAqiValue,
      @NonNull EditText etAverageDb, @NonNull EditText etMaximumDb,
      @NonNull EditText etMaximumDbTime, @NonNull EditText etMinimumDb,
      @NonNull EditText etMinimumDbTime, @NonNull EditText etNitrogenDioxide,
      @NonNull EditText etNoiseRemarks, @NonNull EditText etParticulateMatter10,
      @NonNull EditText etParticulateMatter25, @NonNull EditText etPm10AverageDb,
      @NonNull EditText etPm10MaximumDb, @NonNull EditText etPm10MinimumDb,
      @NonNull EditText etPm25AverageDb, @NonNull EditText etPm25MaximumDb,
      @NonNull EditText etPm25MinimumDb, @NonNull EditText etSulphurDioxide,
      @NonNull EditText etTotalSuspendedParticles,
      @NonNull FloatingActionButton fabNoiseAirSave) {
    // Stores the arguments with no checks of its own. Nulls cannot reach here because bind leaves
    // its labeled block before this call whenever a lookup returns null.
    this.rootView = rootView;
    this.cbAirAvg = cbAirAvg;
    this.cbAirMax = cbAirMax;
    this.cbAirMin = cbAirMin;
    this.cbAirRemarks = cbAirRemarks;
    this.cbAqi = cbAqi;
    this.cbAvg = cbAvg;
    this.cbMax = cbMax;
    this.cbMaxTime = cbMaxTime;
    this.cbMin = cbMin;
    this.cbMinTime = cbMinTime;
    this.cbNd = cbNd;
    this.cbNoiseRemarks = cbNoiseRemarks;
    this.cbPm10 = cbPm10;
    this.cbPm10Avg = cbPm10Avg;
    this.cbPm10Max = cbPm10Max;
    this.cbPm10Min = cbPm10Min;
    this.cbPm25 = cbPm25;
    this.cbPm25Avg = cbPm25Avg;
    this.cbPm25Max = cbPm25Max;
    this.cbPm25Min = cbPm25Min;
    this.cbSd = cbSd;
    this.cbTsp = cbTsp;
    this.etAirAverageDb = etAirAverageDb;
    this.etAirMaximumDb = etAirMaximumDb;
    this.etAirMinimumDb = etAirMinimumDb;
    this.etAirRemarks = etAirRemarks;
    this.etAqiValue = etAqiValue;
    this.etAverageDb = etAverageDb;
    this.etMaximumDb = etMaximumDb;
    this.etMaximumDbTime = etMaximumDbTime;
    this.etMinimumDb = etMinimumDb;
    this.etMinimumDbTime = etMinimumDbTime;
    this.etNitrogenDioxide = etNitrogenDioxide;
    this.etNoiseRemarks = etNoiseRemarks;
    this.etParticulateMatter10 = etParticulateMatter10;
    this.etParticulateMatter25 = etParticulateMatter25;
    this.etPm10AverageDb = etPm10AverageDb;
    this.etPm10MaximumDb = etPm10MaximumDb;
    this.etPm10MinimumDb = etPm10MinimumDb;
    this.etPm25AverageDb = etPm25AverageDb;
    this.etPm25MaximumDb = etPm25MaximumDb;
    this.etPm25MinimumDb = etPm25MinimumDb;
    this.etSulphurDioxide = etSulphurDioxide;
    this.etTotalSuspendedParticles = etTotalSuspendedParticles;
    this.fabNoiseAirSave = fabNoiseAirSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call; no new view is created here.
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. The root is then inflated without a parent, so
   * any layout parameters that depend on a parent are not applied to it.
   */
  @NonNull
  public static ActivityNoiseAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoiseAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. This way root is the
    // layout's own top view, not the parent, and bind receives the ScrollView it expects.
    View root = inflater.inflate(R.layout.activity_noise_air, parent, false);
    // If attachToParent is true, parent must be non-null. Otherwise the addView call throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a required view surfaces from bind as an exception, and by then the root
    // may already be attached to parent.
    return bind(root);
  }

  /**
   * Walks the layout's IDs one at a time inside a labeled block. Each lookup that succeeds leaves
   * its view in a local variable, and the first null result breaks out to the error path. Views
   * are searched under rootView itself, so passing a view other than the layout's root can fail
   * even when the IDs exist elsewhere.
   */
  @NonNull
  public static ActivityNoiseAirBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so after a break it still holds the ID that failed and the
    // error message can name it.
    int id;
    // A break from this block skips the return and goes straight to the exception at the end. The
    // block is left normally only by returning a fully built binding.
    missingId: {
      id = R.id.cb_air_avg;
      // The lookup is generic over the view type. A view that has this ID but is not a CheckBox
      // fails here with a ClassCastException, not with the missing-ID message.
      CheckBox cbAirAvg = ViewBindings.findChildViewById(rootView, id);
      if (cbAirAvg == null) {
        break missingId;
      }

      id = R.id.cb_air_max;
      CheckBox cbAirMax = ViewBindings.findChildViewById(rootView, id);
      if (cbAirMax == null) {
        break missingId;
      }

      id = R.id.cb_air_min;
      CheckBox cbAirMin = ViewBindings.findChildViewById(rootView, id);
      if (cbAirMin == null) {
        break missingId;
      }

      id = R.id.cb_air_remarks;
      CheckBox cbAirRemarks = ViewBindings.findChildViewById(rootView, id);
      if (cbAirRemarks == null) {
        break missingId;
      }

      id = R.id.cb_aqi;
      CheckBox cbAqi = ViewBindings.findChildViewById(rootView, id);
      if (cbAqi == null) {
        break missingId;
      }

      id = R.id.cb_avg;
      CheckBox cbAvg = ViewBindings.findChildViewById(rootView, id);
      if (cbAvg == null) {
        break missingId;
      }

      id = R.id.cb_max;
      CheckBox cbMax = ViewBindings.findChildViewById(rootView, id);
      if (cbMax == null) {
        break missingId;
      }

      id = R.id.cb_max_time;
      CheckBox cbMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (cbMaxTime == null) {
        break missingId;
      }

      id = R.id.cb_min;
      CheckBox cbMin = ViewBindings.findChildViewById(rootView, id);
      if (cbMin == null) {
        break missingId;
      }

      id = R.id.cb_min_time;
      CheckBox cbMinTime = ViewBindings.findChildViewById(rootView, id);
      if (cbMinTime == null) {
        break missingId;
      }

      id = R.id.cb_nd;
      CheckBox cbNd = ViewBindings.findChildViewById(rootView, id);
      if (cbNd == null) {
        break missingId;
      }

      id = R.id.cb_noise_remarks;
      CheckBox cbNoiseRemarks = ViewBindings.findChildViewById(rootView, id);
      if (cbNoiseRemarks == null) {
        break missingId;
      }

      id = R.id.cb_pm10;
      CheckBox cbPm10 = ViewBindings.findChildViewById(rootView, id);
      if (cbPm10 == null) {
        break missingId;
      }

      id = R.id.cb_pm10_avg;
      CheckBox cbPm10Avg = ViewBindings.findChildViewById(rootView, id);
      if (cbPm10Avg == null) {
        break missingId;
      }

      id = R.id.cb_pm10_max;
      CheckBox cbPm10Max = ViewBindings.findChildViewById(rootView, id);
      if (cbPm10Max == null) {
        break missingId;
      }

      id = R.id.cb_pm10_min;
      CheckBox cbPm10Min = ViewBindings.findChildViewById(rootView, id);
      if (cbPm10Min == null) {
        break missingId;
      }

      // The resource name uses pm2_5 while the field is cbPm25. The field name drops the
      // underscores and the digit separator, so a search for one spelling will not find the other.
      id = R.id.cb_pm2_5;
      CheckBox cbPm25 = ViewBindings.findChildViewById(rootView, id);
      if (cbPm25 == null) {
        break missingId;
      }

      id = R.id.cb_pm2_5_avg;
      CheckBox cbPm25Avg = ViewBindings.findChildViewById(rootView, id);
      if (cbPm25Avg == null) {
        break missingId;
      }

      id = R.id.cb_pm2_5_max;
      CheckBox cbPm25Max = ViewBindings.findChildViewById(rootView, id);
      if (cbPm25Max == null) {
        break missingId;
      }

      id = R.id.cb_pm2_5_min;
      CheckBox cbPm25Min = ViewBindings.findChildViewById(rootView, id);
      if (cbPm25Min == null) {
        break missingId;
      }

      id = R.id.cb_sd;
      CheckBox cbSd = ViewBindings.findChildViewById(rootView, id);
      if (cbSd == null) {
        break missingId;
      }

      id = R.id.cb_tsp;
      CheckBox cbTsp = ViewBindings.findChildViewById(rootView, id);
      if (cbTsp == null) {
        break missingId;
      }

      // EditText lookups begin here, with the same check-and-break step for each. A widget of
      // another class with a matching ID fails at the assignment, as it does for the checkboxes.
      id = R.id.et_air_average_db;
      EditText etAirAverageDb = ViewBindings.findChildViewById(rootView, id);
      if (etAirAverageDb == null) {
        break missingId;
      }

      id = R.id.et_air_maximum_db;
      EditText etAirMaximumDb = ViewBindings.findChildViewById(rootView, id);
      if (etAirMaximumDb == null) {
        break missingId;
      }

      id = R.id.et_air_minimum_db;
      EditText etAirMinimumDb = ViewBindings.findChildViewById(rootView, id);
      if (etAirMinimumDb == null) {
        break missingId;
      }

      id = R.id.et_air_remarks;
      EditText etAirRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etAirRemarks == null) {
        break missingId;
      }

      id = R.id.et_aqi_value;
      EditText etAqiValue = ViewBindings.findChildViewById(rootView, id);
      if (etAqiValue == null) {
        break missingId;
      }

      id = R.id.et_average_db;
      EditText etAverageDb = ViewBindings.findChildViewById(rootView, id);
      if (etAverageDb == null) {
        break missingId;
      }

      id = R.id.et_maximum_db;
      EditText etMaximumDb = ViewBindings.findChildViewById(rootView, id);
      if (etMaximumDb == null) {
        break missingId;
      }

      id = R.id.et_maximum_db_time;
      EditText etMaximumDbTime = ViewBindings.findChildViewById(rootView, id);
      if (etMaximumDbTime == null) {
        break missingId;
      }

      id = R.id.et_minimum_db;
      EditText etMinimumDb = ViewBindings.findChildViewById(rootView, id);
      if (etMinimumDb == null) {
        break missingId;
      }

      id = R.id.et_minimum_db_time;
      EditText etMinimumDbTime = ViewBindings.findChildViewById(rootView, id);
      if (etMinimumDbTime == null) {
        break missingId;
      }

      id = R.id.et_nitrogen_dioxide;
      EditText etNitrogenDioxide = ViewBindings.findChildViewById(rootView, id);
      if (etNitrogenDioxide == null) {
        break missingId;
      }

      id = R.id.et_noise_remarks;
      EditText etNoiseRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etNoiseRemarks == null) {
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

      id = R.id.et_pm10_average_db;
      EditText etPm10AverageDb = ViewBindings.findChildViewById(rootView, id);
      if (etPm10AverageDb == null) {
        break missingId;
      }

      id = R.id.et_pm10_maximum_db;
      EditText etPm10MaximumDb = ViewBindings.findChildViewById(rootView, id);
      if (etPm10MaximumDb == null) {
        break missingId;
      }

      id = R.id.et_pm10_minimum_db;
      EditText etPm10MinimumDb = ViewBindings.findChildViewById(rootView, id);
      if (etPm10MinimumDb == null) {
        break missingId;
      }

      // The three PM2.5 text fields use the pm2_5 spelling in their IDs and Pm25 in their field
      // names, like the checkboxes above.
      id = R.id.et_pm2_5_average_db;
      EditText etPm25AverageDb = ViewBindings.findChildViewById(rootView, id);
      if (etPm25AverageDb == null) {
        break missingId;
      }

      id = R.id.et_pm2_5_maximum_db;
      EditText etPm25MaximumDb = ViewBindings.findChildViewById(rootView, id);
      if (etPm25MaximumDb == null) {
        break missingId;
      }

      id = R.id.et_pm2_5_minimum_db;
      EditText etPm25MinimumDb = ViewBindings.findChildViewById(rootView, id);
      if (etPm25MinimumDb == null) {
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

      // Looked up last. A missing save button is reported only after all forty-four other views
      // have been found.
      id = R.id.fab_noise_air_save;
      FloatingActionButton fabNoiseAirSave = ViewBindings.findChildViewById(rootView, id);
      if (fabNoiseAirSave == null) {
        break missingId;
      }

      // Casts the root to ScrollView here, after all lookups. A layout whose root is another type
      // therefore passes every ID check and then fails with a ClassCastException. The argument
      // order must match the constructor exactly.
      return new ActivityNoiseAirBinding((ScrollView) rootView, cbAirAvg, cbAirMax, cbAirMin,
          cbAirRemarks, cbAqi, cbAvg, cbMax, cbMaxTime, cbMin, cbMinTime, cbNd, cbNoiseRemarks,
          cbPm10, cbPm10Avg, cbPm10Max, cbPm10Min, cbPm25, cbPm25Avg, cbPm25Max, cbPm25Min, cbSd,
          cbTsp, etAirAverageDb, etAirMaximumDb, etAirMinimumDb, etAirRemarks, etAqiValue,
          etAverageDb, etMaximumDb, etMaximumDbTime, etMinimumDb, etMinimumDbTime,
          etNitrogenDioxide, etNoiseRemarks, etParticulateMatter10, etParticulateMatter25,
          etPm10AverageDb, etPm10MaximumDb, etPm10MinimumDb, etPm25AverageDb, etPm25MaximumDb,
          etPm25MinimumDb, etSulphurDioxide, etTotalSuspendedParticles, fabNoiseAirSave);
    }
    // Turns the numeric ID into its package:type/entry name. For example, if cb_air_max is absent,
    // id still holds R.id.cb_air_max, and the name ends in id/cb_air_max.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, and no partial binding is returned. A caller that catches
    // it has no views to use and must not go on to touch any of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
