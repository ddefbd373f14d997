/*
 * Ties the monitoring-site form layout to typed fields under a ScrollView root: a save button,
 * nine text inputs, four image views, two linear layouts, a floating location button, a progress
 * bar and five spinners. Callers get an instance from one of the two inflate methods, which build
 * the tree from R.layout.activity_monitoring_site and pass it to bind, or they call bind directly
 * on a tree they already built. bind resolves all twenty-three children before it constructs
 * anything, so a binding either has every field set or is never created. The fields are final and
 * the class keeps no other state.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ActivityMonitoringSiteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ScrollView rather
   * than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, since bind reaches
   * the constructor only after every lookup has succeeded.
   */
  @NonNull
  public final Button btnMsSave;

  @NonNull
  public final EditText etMsAccuracy;

  @NonNull
  public final EditText etMsDate;

  @NonNull
  public final EditText etMsElevation;

  @NonNull
  public final EditText etMsLatitude;

  @NonNull
  public final EditText etMsLongitude;

  @NonNull
  public final EditText etOtherInspectionItem;

  @NonNull
  public final EditText etOtherMonitoringSite;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etSpecificIssues;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivPhoto4;

  @NonNull
  public final LinearLayout llOii;

  @NonNull
  public final LinearLayout llOms;

  @NonNull
  public final FloatingActionButton msFabLocation;

  @NonNull
  public final ProgressBar msGpsProgressBar;

  @NonNull
  public final Spinner spComplianceCondition;

  @NonNull
  public final Spinner spImplementationStatus;

  @NonNull
  public final Spinner spInspectionItem;

  @NonNull
  public final Spinner spMonitoringSite;

  @NonNull
  public final Spinner spPackageId;

  /**
   * Private, so an instance can only come from bind; the parameter order must match the call in
   * bind, because many parameters share a type and a swapped pair would still compile.
   */
  private ActivityMonitoringSiteBinding(@NonNull ScrollView rootView, @NonNull Button btnMsSave,
      @NonNull EditText etMsAccuracy, @NonNull EditText etMsDate, @NonNull EditText etMsElevation,
      @NonNull EditText etMsLatitude, @NonNull EditText etMsLongitude,
      @NonNull EditText etOtherInspectionItem, @NonNull EditText etOtherMonitoringSite,
      @NonNull EditText etRemarks, @NonNull EditText etSpecificIssues, @NonNull ImageView ivPhoto1,
      @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3, @NonNull ImageView ivPhoto4,
      @NonNull LinearLayout llOii, @NonNull LinearLayout llOms,
      @NonNull FloatingActionButton msFabLocation, @NonNull ProgressBar msGpsProgressBar,
      @NonNull Spinner spComplianceCondition, @NonNull Spinner spImplementationStatus,
      @NonNull Spinner spInspectionItem, @NonNull Spinner spMonitoringSite,
      @NonNull Spinner spPackageId) {
    this.rootView = rootView;
    this.btnMsSave = btnMsSave;
    this.etMsAccuracy = etMsAccuracy;
    this.etMsDate = etMsDate;
    this.etMsElevation = etMsElevation;
    this.etMsLatitude = etMsLatitude;
    this.etMsLongitude = etMsLongitude;
    this.etOtherInspectionItem = etOtherInspectionItem;
    this.etOtherMonitoringSite = etOtherMonitoringSite;
    this.etRemarks = etRemarks;
    this.etSpecificIssues = etSpecificIssues;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.llOii = llOii;
    this.llOms = llOms;
    this.msFabLocation = msFabLocation;
    this.msGpsProgressBar = msGpsProgressBar;
    this.spComplianceCondition = spComplianceCondition;
    this.spImplementationStatus = spImplementationStatus;
    this.spInspectionItem = spInspectionItem;
    this.spMonitoringSite = spMonitoringSite;
    this.spPackageId = spPackageId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not resolved against any
   * container; the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityMonitoringSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitoringSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_monitoring_site, parent, false);
    // parent must be non-null when attachToParent is true; a null parent here throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitoringSiteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with break,
    // skipping the constructor; control cannot fall off the block's end, because its last
    // statement returns.
    missingId: {
      // The order of these checks decides which id is reported when several views are missing: if
      // both et_ms_date and ll_oms were absent, id would hold R.id.et_ms_date at the break.
      id = R.id.btn_ms_save;
      Button btnMsSave = ViewBindings.findChildViewById(rootView, id);
      if (btnMsSave == null) {
        break missingId;
      }

      id = R.id.et_ms_accuracy;
      EditText etMsAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (etMsAccuracy == null) {
        break missingId;
      }

      id = R.id.et_ms_date;
      EditText etMsDate = ViewBindings.findChildViewById(rootView, id);
      if (etMsDate == null) {
        break missingId;
      }

      id = R.id.et_ms_elevation;
      EditText etMsElevation = ViewBindings.findChildViewById(rootView, id);
      if (etMsElevation == null) {
        break missingId;
      }

      id = R.id.et_ms_latitude;
      EditText etMsLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etMsLatitude == null) {
        break missingId;
      }

      id = R.id.et_ms_longitude;
      EditText etMsLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etMsLongitude == null) {
        break missingId;
      }

      id = R.id.et_other_inspection_item;
      EditText etOtherInspectionItem = ViewBindings.findChildViewById(rootView, id);
      if (etOtherInspectionItem == null) {
        break missingId;
      }

      id = R.id.et_other_monitoring_site;
      EditText etOtherMonitoringSite = ViewBindings.findChildViewById(rootView, id);
      if (etOtherMonitoringSite == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_specific_issues;
      EditText etSpecificIssues = ViewBindings.findChildViewById(rootView, id);
      if (etSpecificIssues == null) {
        break missingId;
      }

      id = R.id.iv_photo_1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo_4;
      ImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.ll_oii;
      LinearLayout llOii = ViewBindings.findChildViewById(rootView, id);
      if (llOii == null) {
        break missingId;
      }

      id = R.id.ll_oms;
      LinearLayout llOms = ViewBindings.findChildViewById(rootView, id);
      if (llOms == null) {
        break missingId;
      }

      id = R.id.ms_fab_location;
      FloatingActionButton msFabLocation = ViewBindings.findChildViewById(rootView, id);
      if (msFabLocation == null) {
        break missingId;
      }

      // Lookups use the R.id constant derived from the layout id, so this one keeps the mixed-case
      // name ms_gps_progressBar; renaming the id in the layout changes the constant this line
      // needs.
      id = R.id.ms_gps_progressBar;
      ProgressBar msGpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (msGpsProgressBar == null) {
        break missingId;
      }

      id = R.id.sp_compliance_condition;
      Spinner spComplianceCondition = ViewBindings.findChildViewById(rootView, id);
      if (spComplianceCondition == null) {
        break missingId;
      }

      id = R.id.sp_implementation_status;
      Spinner spImplementationStatus = ViewBindings.findChildViewById(rootView, id);
      if (spImplementationStatus == null) {
        break missingId;
      }

      id = R.id.sp_inspection_item;
      Spinner spInspectionItem = ViewBindings.findChildViewById(rootView, id);
      if (spInspectionItem == null) {
        break missingId;
      }

      id = R.id.sp_monitoring_site;
      Spinner spMonitoringSite = ViewBindings.findChildViewById(rootView, id);
      if (spMonitoringSite == null) {
        break missingId;
      }

      id = R.id.sp_package_id;
      Spinner spPackageId = ViewBindings.findChildViewById(rootView, id);
      if (spPackageId == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityMonitoringSiteBinding((ScrollView) rootView, btnMsSave, etMsAccuracy,
          etMsDate, etMsElevation, etMsLatitude, etMsLongitude, etOtherInspectionItem,
          etOtherMonitoringSite, etRemarks, etSpecificIssues, ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4,
          llOii, llOms, msFabLocation, msGpsProgressBar, spComplianceCondition,
          spImplementationStatus, spInspectionItem, spMonitoringSite, spPackageId);
    }
    // Reached only through a break, so id still holds the constant whose lookup failed;
    // getResourceName turns it into the readable package:id/name form for the message, and throws
    // Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
