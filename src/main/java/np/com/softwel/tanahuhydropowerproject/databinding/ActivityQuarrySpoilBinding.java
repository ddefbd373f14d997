/*
 * Binds a form layout with a ScrollView root to its eight EditText fields and one
 * FloatingActionButton. Inflating the layout, or passing an existing view to bind, yields one
 * object whose final fields point into that single view tree. bind checks the views in declaration
 * order and refuses to build a partial object. The first absent ID ends the lookup and is reported
 * in the exception.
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

public final class ActivityQuarrySpoilBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAdvancementOfExploitation;

  @NonNull
  public final EditText etAdvancementOfSpoilDisposal;

  @NonNull
  public final EditText etDisposalPlan;

  @NonNull
  public final EditText etExploitationPlan;

  @NonNull
  public final EditText etQuarryAdvancementOfRehabilitation;

  @NonNull
  public final EditText etQuarryFinalRehabilitationPlan;

  @NonNull
  public final EditText etSpoilAdvancementOfRehabilitation;

  @NonNull
  public final EditText etSpoilFinalRehabilitationPlan;

  @NonNull
  public final FloatingActionButton fabQuarrySpoilSave;

  /**
   * Reached only from bind, so callers can rely on all nine view fields being non-null.
   */
  private ActivityQuarrySpoilBinding(@NonNull ScrollView rootView,
      @NonNull EditText etAdvancementOfExploitation, @NonNull EditText etAdvancementOfSpoilDisposal,
      @NonNull EditText etDisposalPlan, @NonNull EditText etExploitationPlan,
      @NonNull EditText etQuarryAdvancementOfRehabilitation,
      @NonNull EditText etQuarryFinalRehabilitationPlan,
      @NonNull EditText etSpoilAdvancementOfRehabilitation,
      @NonNull EditText etSpoilFinalRehabilitationPlan,
      @NonNull FloatingActionButton fabQuarrySpoilSave) {
    this.rootView = rootView;
    this.etAdvancementOfExploitation = etAdvancementOfExploitation;
    this.etAdvancementOfSpoilDisposal = etAdvancementOfSpoilDisposal;
    this.etDisposalPlan = etDisposalPlan;
    this.etExploitationPlan = etExploitationPlan;
    this.etQuarryAdvancementOfRehabilitation = etQuarryAdvancementOfRehabilitation;
    this.etQuarryFinalRehabilitationPlan = etQuarryFinalRehabilitationPlan;
    this.etSpoilAdvancementOfRehabilitation = etSpoilAdvancementOfRehabilitation;
    this.etSpoilFinalRehabilitationPlan = etSpoilFinalRehabilitationPlan;
    this.fabQuarrySpoilSave = fabQuarrySpoilSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuarrySpoilBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuarrySpoilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is done by hand below, so bind
    // always gets the layout's own root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_quarry_spoil, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuarrySpoilBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Labeled block. A break jumps past the return to the error path with id still set to the
    // failed lookup, and a full success returns from inside.
    missingId: {
      // The lookups use these exact resource IDs, some in camel case and one, et_disposal_plan, in
      // snake case. Renaming an ID in the layout makes bind fail at that step.
      id = R.id.et_advancementOfExploitation;
      EditText etAdvancementOfExploitation = ViewBindings.findChildViewById(rootView, id);
      if (etAdvancementOfExploitation == null) {
        break missingId;
      }

      id = R.id.et_advancementOfSpoilDisposal;
      EditText etAdvancementOfSpoilDisposal = ViewBindings.findChildViewById(rootView, id);
      if (etAdvancementOfSpoilDisposal == null) {
        break missingId;
      }

      id = R.id.et_disposal_plan;
      EditText etDisposalPlan = ViewBindings.findChildViewById(rootView, id);
      if (etDisposalPlan == null) {
        break missingId;
      }

      id = R.id.et_exploitationPlan;
      EditText etExploitationPlan = ViewBindings.findChildViewById(rootView, id);
      if (etExploitationPlan == null) {
        break missingId;
      }

      id = R.id.et_quarryAdvancementOfRehabilitation;
      EditText etQuarryAdvancementOfRehabilitation = ViewBindings.findChildViewById(rootView, id);
      if (etQuarryAdvancementOfRehabilitation == null) {
        break missingId;
      }

      id = R.id.et_quarryFinalRehabilitationPlan;
      EditText etQuarryFinalRehabilitationPlan = ViewBindings.findChildViewById(rootView, id);
      if (etQuarryFinalRehabilitationPlan == null) {
        break missingId;
      }

      id = R.id.et_spoilAdvancementOfRehabilitation;
      EditText etSpoilAdvancementOfRehabilitation = ViewBindings.findChildViewById(rootView, id);
      if (etSpoilAdvancementOfRehabilitation == null) {
        break missingId;
      }

      id = R.id.et_spoilFinalRehabilitationPlan;
      EditText etSpoilFinalRehabilitationPlan = ViewBindings.findChildViewById(rootView, id);
      if (etSpoilFinalRehabilitationPlan == null) {
        break missingId;
      }

      id = R.id.fab_quarry_spoil_save;
      FloatingActionButton fabQuarrySpoilSave = ViewBindings.findChildViewById(rootView, id);
      if (fabQuarrySpoilSave == null) {
        break missingId;
      }

      // The cast requires a ScrollView root. A different root type throws ClassCastException only
      // after all nine views were found.
      return new ActivityQuarrySpoilBinding((ScrollView) rootView, etAdvancementOfExploitation,
          etAdvancementOfSpoilDisposal, etDisposalPlan, etExploitationPlan,
          etQuarryAdvancementOfRehabilitation, etQuarryFinalRehabilitationPlan,
          etSpoilAdvancementOfRehabilitation, etSpoilFinalRehabilitationPlan, fabQuarrySpoilSave);
    }
    // Reports the first missing ID by resource name. For example, a layout missing both
    // et_disposal_plan and fab_quarry_spoil_save reports only et_disposal_plan, because its lookup
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
