/*
 * Holds the twelve Button references of a menu layout whose root is a ScrollView. Both inflate
 * overloads end in bind, and a caller can also pass an already inflated view straight to bind.
 * bind looks each button up by ID in a fixed order and builds an instance only when all twelve are
 * found; otherwise it throws and no object exists. Every field is final, so the references stay
 * tied to the one view tree that was bound.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ActivityPhysicalMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the incoming view to ScrollView, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDrinkingWater;

  @NonNull
  public final Button btnEffluent;

  @NonNull
  public final Button btnNoise;

  @NonNull
  public final Button btnQuarry;

  @NonNull
  public final Button btnRiverWaterQuality;

  @NonNull
  public final Button btnSanitation;

  @NonNull
  public final Button btnSettlingTank;

  @NonNull
  public final Button btnSpringFlow;

  @NonNull
  public final Button btnSurfaceWater;

  @NonNull
  public final Button btnWasteDisposalAndCollection;

  @NonNull
  public final Button btnWasteGeneration;

  @NonNull
  public final Button btnWasteWater;

  /**
   * Private, so instances come only from bind, after every button has been found and is non-null.
   */
  private ActivityPhysicalMenuBinding(@NonNull ScrollView rootView,
      @NonNull Button btnDrinkingWater, @NonNull Button btnEffluent, @NonNull Button btnNoise,
      @NonNull Button btnQuarry, @NonNull Button btnRiverWaterQuality, @NonNull Button btnSanitation,
      @NonNull Button btnSettlingTank, @NonNull Button btnSpringFlow, @NonNull Button btnSurfaceWater,
      @NonNull Button btnWasteDisposalAndCollection, @NonNull Button btnWasteGeneration,
      @NonNull Button btnWasteWater) {
    this.rootView = rootView;
    this.btnDrinkingWater = btnDrinkingWater;
    this.btnEffluent = btnEffluent;
    this.btnNoise = btnNoise;
    this.btnQuarry = btnQuarry;
    this.btnRiverWaterQuality = btnRiverWaterQuality;
    this.btnSanitation = btnSanitation;
    this.btnSettlingTank = btnSettlingTank;
    this.btnSpringFlow = btnSpringFlow;
    this.btnSurfaceWater = btnSurfaceWater;
    this.btnWasteDisposalAndCollection = btnWasteDisposalAndCollection;
    this.btnWasteGeneration = btnWasteGeneration;
    this.btnWasteWater = btnWasteWater;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no parent until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets LayoutInflater build layout params that fit
    // that parent without adding the view yet. With true, inflate would return the parent instead
    // of the layout's root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_physical_menu, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step stores its ID in id before the lookup. A break therefore leaves id naming the view
    // that was not found and falls through to the throw after the block. When all twelve are
    // found, the method returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.btn_drinking_water;
      Button btnDrinkingWater = ViewBindings.findChildViewById(rootView, id);
      if (btnDrinkingWater == null) {
        break missingId;
      }

      id = R.id.btn_effluent;
      Button btnEffluent = ViewBindings.findChildViewById(rootView, id);
      if (btnEffluent == null) {
        break missingId;
      }

      id = R.id.btn_noise;
      Button btnNoise = ViewBindings.findChildViewById(rootView, id);
      if (btnNoise == null) {
        break missingId;
      }

      id = R.id.btn_quarry;
      Button btnQuarry = ViewBindings.findChildViewById(rootView, id);
      if (btnQuarry == null) {
        break missingId;
      }

      id = R.id.btn_river_water_quality;
      Button btnRiverWaterQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnRiverWaterQuality == null) {
        break missingId;
      }

      id = R.id.btn_sanitation;
      Button btnSanitation = ViewBindings.findChildViewById(rootView, id);
      if (btnSanitation == null) {
        break missingId;
      }

      id = R.id.btn_settling_tank;
      Button btnSettlingTank = ViewBindings.findChildViewById(rootView, id);
      if (btnSettlingTank == null) {
        break missingId;
      }

      id = R.id.btn_spring_flow;
      Button btnSpringFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnSpringFlow == null) {
        break missingId;
      }

      id = R.id.btn_surface_water;
      Button btnSurfaceWater = ViewBindings.findChildViewById(rootView, id);
      if (btnSurfaceWater == null) {
        break missingId;
      }

      id = R.id.btn_waste_disposal_and_collection;
      Button btnWasteDisposalAndCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnWasteDisposalAndCollection == null) {
        break missingId;
      }

      id = R.id.btn_waste_generation;
      Button btnWasteGeneration = ViewBindings.findChildViewById(rootView, id);
      if (btnWasteGeneration == null) {
        break missingId;
      }

      id = R.id.btn_waste_water;
      Button btnWasteWater = ViewBindings.findChildViewById(rootView, id);
      if (btnWasteWater == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root given to bind is not a ScrollView,
      // even after all twelve buttons were found.
      return new ActivityPhysicalMenuBinding((ScrollView) rootView, btnDrinkingWater, btnEffluent,
          btnNoise, btnQuarry, btnRiverWaterQuality, btnSanitation, btnSettlingTank, btnSpringFlow,
          btnSurfaceWater, btnWasteDisposalAndCollection, btnWasteGeneration, btnWasteWater);
    }
    // Turns the numeric ID into its resource name for the message. Worked case: if
    // btn_drinking_water is found but btn_effluent is not, id still holds R.id.btn_effluent at the
    // break. Only that name is reported, even if later buttons such as btn_noise are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
