/*
 * Turns the activity_wildlife_menu_old layout into a typed holder of its ScrollView root and four
 * buttons. Both inflate overloads end in bind, which finds every required button below the root
 * and either returns a new holder or throws, so no holder exists with a null field.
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

public final class ActivityWildlifeMenuOldBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSingleTaxa;

  @NonNull
  public final Button btnTaxa;

  @NonNull
  public final Button btnTree;

  @NonNull
  public final Button btnVegetation;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private ActivityWildlifeMenuOldBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSingleTaxa, @NonNull Button btnTaxa, @NonNull Button btnTree,
      @NonNull Button btnVegetation) {
    this.rootView = rootView;
    this.btnSingleTaxa = btnSingleTaxa;
    this.btnTaxa = btnTaxa;
    this.btnTree = btnTree;
    this.btnVegetation = btnVegetation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWildlifeMenuOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWildlifeMenuOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; false keeps the
    // returned View as this layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wildlife_menu_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWildlifeMenuOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_single_taxa;
      Button btnSingleTaxa = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleTaxa == null) {
        break missingId;
      }

      id = R.id.btn_taxa;
      Button btnTaxa = ViewBindings.findChildViewById(rootView, id);
      if (btnTaxa == null) {
        break missingId;
      }

      id = R.id.btn_tree;
      Button btnTree = ViewBindings.findChildViewById(rootView, id);
      if (btnTree == null) {
        break missingId;
      }

      id = R.id.btn_vegetation;
      Button btnVegetation = ViewBindings.findChildViewById(rootView, id);
      if (btnVegetation == null) {
        break missingId;
      }

      // The layout's root must be a ScrollView, or this cast throws ClassCastException.
      return new ActivityWildlifeMenuOldBinding((ScrollView) rootView, btnSingleTaxa, btnTaxa,
          btnTree, btnVegetation);
    }
    // If btn_taxa were absent, id still holds R.id.btn_taxa, so the message names it in
    // package:id/btn_taxa form and btn_tree and btn_vegetation are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
