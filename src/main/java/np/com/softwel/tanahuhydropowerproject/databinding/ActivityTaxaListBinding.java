/*
 * Binds the activity_taxa_list layout. bind finds an add button, a RecyclerView and a hint
 * TextView under the ScrollView root and stores them in a new instance; inflate creates the tree
 * before calling bind. Any missing view aborts binding with an exception naming it.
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

public final class ActivityTaxaListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddTaxa;

  @NonNull
  public final RecyclerView rvTaxa;

  @NonNull
  public final TextView tvTaxaHint;

  /**
   * Reached only from bind, so all three views are non-null.
   */
  private ActivityTaxaListBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddTaxa, @NonNull RecyclerView rvTaxa,
      @NonNull TextView tvTaxaHint) {
    this.rootView = rootView;
    this.fabAddTaxa = fabAddTaxa;
    this.rvTaxa = rvTaxa;
    this.tvTaxaHint = tvTaxaHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root itself for bind, while parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_taxa_list, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing id. For example, a layout lacking tv_taxa_hint breaks with
    // id set to R.id.tv_taxa_hint after the other two lookups succeed.
    missingId: {
      id = R.id.fab_add_taxa;
      FloatingActionButton fabAddTaxa = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTaxa == null) {
        break missingId;
      }

      id = R.id.rv_taxa;
      RecyclerView rvTaxa = ViewBindings.findChildViewById(rootView, id);
      if (rvTaxa == null) {
        break missingId;
      }

      id = R.id.tv_taxa_hint;
      TextView tvTaxaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxaHint == null) {
        break missingId;
      }

      // ClassCastException is thrown if the root is not a ScrollView.
      return new ActivityTaxaListBinding((ScrollView) rootView, fabAddTaxa, rvTaxa, tvTaxaHint);
    }
    // Reached only through a break; converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
