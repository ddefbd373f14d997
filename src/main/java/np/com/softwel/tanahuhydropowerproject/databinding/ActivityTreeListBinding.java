/*
 * Binds the activity_tree_list layout: a ScrollView root holding an add button, a RecyclerView and
 * a hint TextView. inflate passes the inflated root to bind, and bind resolves the three IDs in
 * order, so a returned binding has every field set.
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

public final class ActivityTreeListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddTree;

  @NonNull
  public final RecyclerView rvTree;

  @NonNull
  public final TextView tvTreeHintNote;

  /**
   * Only bind calls this, and only after all three lookups succeed.
   */
  private ActivityTreeListBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddTree, @NonNull RecyclerView rvTree,
      @NonNull TextView tvTreeHintNote) {
    this.rootView = rootView;
    this.fabAddTree = fabAddTree;
    this.rvTree = rvTree;
    this.tvTreeHintNote = tvTreeHintNote;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call fails.
   */
  @NonNull
  public static ActivityTreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tree_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the current lookup, so a break leaves it naming the first view
    // that was not found.
    missingId: {
      id = R.id.fab_add_tree;
      FloatingActionButton fabAddTree = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTree == null) {
        break missingId;
      }

      id = R.id.rv_tree;
      RecyclerView rvTree = ViewBindings.findChildViewById(rootView, id);
      if (rvTree == null) {
        break missingId;
      }

      id = R.id.tv_tree_hint_note;
      TextView tvTreeHintNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTreeHintNote == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a ScrollView.
      return new ActivityTreeListBinding((ScrollView) rootView, fabAddTree, rvTree, tvTreeHintNote);
    }
    // The thrown message carries the full resource name, not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
