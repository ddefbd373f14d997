/*
 * Binds a layout with a ScrollView root that holds a FloatingActionButton and a RecyclerView. The
 * inflate overloads pass the inflated root to bind, which looks up both views in order and throws
 * if either is absent. A completed instance gives typed, final references to them.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ActivityRiverQualityBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts its input to ScrollView, so the layout root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabRqSave;

  @NonNull
  public final RecyclerView rvRq;

  private ActivityRiverQualityBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabRqSave, @NonNull RecyclerView rvRq) {
    this.rootView = rootView;
    this.fabRqSave = fabRqSave;
    this.rvRq = rvRq;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiverQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiverQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always sees the layout's own root. The optional parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_river_quality, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiverQualityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If fab_rq_save is missing, id still holds its value at the break, and rv_rq is never looked
    // up.
    missingId: {
      id = R.id.fab_rq_save;
      FloatingActionButton fabRqSave = ViewBindings.findChildViewById(rootView, id);
      if (fabRqSave == null) {
        break missingId;
      }

      id = R.id.rv_rq;
      RecyclerView rvRq = ViewBindings.findChildViewById(rootView, id);
      if (rvRq == null) {
        break missingId;
      }

      return new ActivityRiverQualityBinding((ScrollView) rootView, fabRqSave, rvRq);
    }
    // The numeric ID is turned into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
