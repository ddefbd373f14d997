/*
 * Binds the activity_species layout. bind finds a save button, a RecyclerView and a hint TextView
 * by id, then wraps them with the ScrollView root in a new instance; inflate builds the tree first
 * and defers to bind. A missing view stops binding with an exception naming its id.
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

public final class ActivitySpeciesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabSpeciesSave;

  @NonNull
  public final RecyclerView rvSpecies;

  @NonNull
  public final TextView tvNoSpeciesHint;

  /**
   * Called only from bind, once all three lookups have returned non-null views.
   */
  private ActivitySpeciesBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabSpeciesSave, @NonNull RecyclerView rvSpecies,
      @NonNull TextView tvNoSpeciesHint) {
    this.rootView = rootView;
    this.fabSpeciesSave = fabSpeciesSave;
    this.rvSpecies = rvSpecies;
    this.tvNoSpeciesHint = tvNoSpeciesHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps parent's layout parameters while returning the
    // layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_species, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeciesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, starting with fab_species_save, and id is set before each one.
    // For example, a layout that holds the button but not rv_species breaks out with id equal to
    // R.id.rv_species.
    missingId: {
      id = R.id.fab_species_save;
      FloatingActionButton fabSpeciesSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSpeciesSave == null) {
        break missingId;
      }

      id = R.id.rv_species;
      RecyclerView rvSpecies = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecies == null) {
        break missingId;
      }

      id = R.id.tv_no_species_hint;
      TextView tvNoSpeciesHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSpeciesHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new ActivitySpeciesBinding((ScrollView) rootView, fabSpeciesSave, rvSpecies,
          tvNoSpeciesHint);
    }
    // Reached only via a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
