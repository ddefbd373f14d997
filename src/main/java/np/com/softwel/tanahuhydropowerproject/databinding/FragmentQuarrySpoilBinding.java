/*
 * Holds typed references to the views of the fragment_quarry_spoil layout: eight text inputs,
 * split between quarry exploitation and spoil disposal entries, plus a floating save button and a
 * scroll view under a FrameLayout root. The two inflate overloads inflate the layout and then
 * delegate to bind, which is also the entry point for an existing view tree. bind checks every
 * required view before building the object, so a binding either exists with all fields set or is
 * never created.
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

public final class FragmentQuarrySpoilBinding implements ViewBinding {
  /**
   * Private root of the layout, returned by getRoot and typed FrameLayout to match the cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAdvancementOfExploitation;

  @NonNull
  public final EditText etAdvancementOfRehab;

  @NonNull
  public final EditText etAdvancementOfSpoilDisposal;

  @NonNull
  public final EditText etExploitationPlan;

  @NonNull
  public final EditText etFinalRehabPlan;

  @NonNull
  public final EditText etSpoilAdvancementOfRehab;

  @NonNull
  public final EditText etSpoilDisposalPlan;

  @NonNull
  public final EditText etSpoilFinalRehabPlan;

  @NonNull
  public final FloatingActionButton fabQuarrySpoilSave;

  @NonNull
  public final ScrollView hydroScrollview;

  /**
   * Arguments are positional and all but the last two share the EditText type, so swapping two of
   * them still compiles but ties a field to the wrong input; the only caller is bind.
   */
  private FragmentQuarrySpoilBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etAdvancementOfExploitation, @NonNull EditText etAdvancementOfRehab,
      @NonNull EditText etAdvancementOfSpoilDisposal, @NonNull EditText etExploitationPlan,
      @NonNull EditText etFinalRehabPlan, @NonNull EditText etSpoilAdvancementOfRehab,
      @NonNull EditText etSpoilDisposalPlan, @NonNull EditText etSpoilFinalRehabPlan,
      @NonNull FloatingActionButton fabQuarrySpoilSave, @NonNull ScrollView hydroScrollview) {
    this.rootView = rootView;
    this.etAdvancementOfExploitation = etAdvancementOfExploitation;
    this.etAdvancementOfRehab = etAdvancementOfRehab;
    this.etAdvancementOfSpoilDisposal = etAdvancementOfSpoilDisposal;
    this.etExploitationPlan = etExploitationPlan;
    this.etFinalRehabPlan = etFinalRehabPlan;
    this.etSpoilAdvancementOfRehab = etSpoilAdvancementOfRehab;
    this.etSpoilDisposalPlan = etSpoilDisposalPlan;
    this.etSpoilFinalRehabPlan = etSpoilFinalRehabPlan;
    this.fabQuarrySpoilSave = fabQuarrySpoilSave;
    this.hydroScrollview = hydroScrollview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuarrySpoilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuarrySpoilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view while still letting a non-null
    // parent provide layout parameters; attaching happens only through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quarry_spoil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuarrySpoilBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of the failed lookup survives the break and can be
    // named in the exception.
    int id;
    // Views are resolved one by one in ID-name alphabetical order; the first null jumps straight
    // past the constructor call to the throw, skipping all later lookups.
    missingId: {
      id = R.id.et_advancement_of_exploitation;
      // The generic result is cast to EditText on assignment, so a view of another type under this
      // ID throws ClassCastException rather than reaching the null check.
      EditText etAdvancementOfExploitation = ViewBindings.findChildViewById(rootView, id);
      if (etAdvancementOfExploitation == null) {
        break missingId;
      }

      id = R.id.et_advancement_of_rehab;
      EditText etAdvancementOfRehab = ViewBindings.findChildViewById(rootView, id);
      if (etAdvancementOfRehab == null) {
        break missingId;
      }

      id = R.id.et_advancement_of_spoil_disposal;
      EditText etAdvancementOfSpoilDisposal = ViewBindings.findChildViewById(rootView, id);
      if (etAdvancementOfSpoilDisposal == null) {
        break missingId;
      }

      id = R.id.et_exploitation_plan;
      EditText etExploitationPlan = ViewBindings.findChildViewById(rootView, id);
      if (etExploitationPlan == null) {
        break missingId;
      }

      id = R.id.et_final_rehab_plan;
      EditText etFinalRehabPlan = ViewBindings.findChildViewById(rootView, id);
      if (etFinalRehabPlan == null) {
        break missingId;
      }

      id = R.id.et_spoil_advancement_of_rehab;
      EditText etSpoilAdvancementOfRehab = ViewBindings.findChildViewById(rootView, id);
      if (etSpoilAdvancementOfRehab == null) {
        break missingId;
      }

      id = R.id.et_spoil_disposal_plan;
      EditText etSpoilDisposalPlan = ViewBindings.findChildViewById(rootView, id);
      if (etSpoilDisposalPlan == null) {
        break missingId;
      }

      id = R.id.et_spoil_final_rehab_plan;
      EditText etSpoilFinalRehabPlan = ViewBindings.findChildViewById(rootView, id);
      if (etSpoilFinalRehabPlan == null) {
        break missingId;
      }

      id = R.id.fab_quarry_spoil_save;
      FloatingActionButton fabQuarrySpoilSave = ViewBindings.findChildViewById(rootView, id);
      if (fabQuarrySpoilSave == null) {
        break missingId;
      }

      id = R.id.hydro_scrollview;
      // The lookup searches only beneath this binding's root, so a view with the same ID name in
      // another layout does not satisfy it.
      ScrollView hydroScrollview = ViewBindings.findChildViewById(rootView, id);
      if (hydroScrollview == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned non-null. The root is cast to FrameLayout, which
      // fails with ClassCastException if the layout's root is another type.
      return new FragmentQuarrySpoilBinding((FrameLayout) rootView, etAdvancementOfExploitation,
          etAdvancementOfRehab, etAdvancementOfSpoilDisposal, etExploitationPlan,
          etFinalRehabPlan, etSpoilAdvancementOfRehab, etSpoilDisposalPlan,
          etSpoilFinalRehabPlan, fabQuarrySpoilSave, hydroScrollview);
    }
    // Example: with et_exploitation_plan and et_final_rehab_plan both absent, the fourth lookup
    // breaks first, so the message names only package:id/et_exploitation_plan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
