/*
 * Binds the vegetation list layout. inflate builds the tree from R.layout.activity_vegetation_list
 * and passes it to bind, which finds the add button, the list and the hint text by ID and hands
 * them to the private constructor. The resulting binding is fixed, and getRoot returns its
 * ScrollView root.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

/**
 * The private constructor means every instance comes from bind, which checks all three views
 * first, so none of the fields is ever null.
 */
public final class ActivityVegetationListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddVeg;

  @NonNull
  public final RecyclerView rvVegetaion;

  @NonNull
  public final TextView tvVegHintNote;

  private ActivityVegetationListBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddVeg, @NonNull RecyclerView rvVegetaion,
      @NonNull TextView tvVegHintNote) {
    this.rootView = rootView;
    this.fabAddVeg = fabAddVeg;
    this.rvVegetaion = rvVegetaion;
    this.tvVegHintNote = tvVegHintNote;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVegetationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVegetationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; attaching
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vegetation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVegetationListBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out here with id still set to the failed lookup, so the error below can
    // name it. Lookups run in the order fab_add_veg, rv_vegetaion, tv_veg_hint_note, and the first
    // missing one is the one reported.
    missingId: {
      id = R.id.fab_add_veg;
      FloatingActionButton fabAddVeg = ViewBindings.findChildViewById(rootView, id);
      if (fabAddVeg == null) {
        break missingId;
      }

      id = R.id.rv_vegetaion;
      RecyclerView rvVegetaion = ViewBindings.findChildViewById(rootView, id);
      if (rvVegetaion == null) {
        break missingId;
      }

      id = R.id.tv_veg_hint_note;
      TextView tvVegHintNote = ViewBindings.findChildViewById(rootView, id);
      if (tvVegHintNote == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new ActivityVegetationListBinding((ScrollView) rootView, fabAddVeg, rvVegetaion,
          tvVegHintNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
