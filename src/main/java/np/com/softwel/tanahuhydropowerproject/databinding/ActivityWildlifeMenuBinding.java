/*
 * Holds typed references to the activity_wildlife_menu layout: a ScrollView root with two
 * FloatingActionButtons, two RecyclerViews and two TextViews. The inflate overloads feed the
 * inflated root to bind, which looks up all six children by id in a fixed order and throws on the
 * first missing one, naming its resource. The holder only stores references. Filling the lists and
 * wiring the buttons are left to its caller.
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
 * Because construction is private and goes only through bind, all six view fields are guaranteed
 * non-null.
 */
public final class ActivityWildlifeMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabAddSingleTaxa;

  @NonNull
  public final FloatingActionButton fabAddTaxa;

  /**
   * The RecyclerView fields are exposed as they are. This class sets no adapter or layout manager,
   * so the caller must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView rvSingleTaxa;

  @NonNull
  public final RecyclerView rvTaxa;

  @NonNull
  public final TextView tvSingleTaxaHint;

  @NonNull
  public final TextView tvTaxaHint;

  /**
   * The parameters come in same-type pairs, so swapping the two arguments of a pair would compile
   * and bind each field to the other's view.
   */
  private ActivityWildlifeMenuBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabAddSingleTaxa, @NonNull FloatingActionButton fabAddTaxa,
      @NonNull RecyclerView rvSingleTaxa, @NonNull RecyclerView rvTaxa,
      @NonNull TextView tvSingleTaxaHint, @NonNull TextView tvTaxaHint) {
    this.rootView = rootView;
    this.fabAddSingleTaxa = fabAddSingleTaxa;
    this.fabAddTaxa = fabAddTaxa;
    this.rvSingleTaxa = rvSingleTaxa;
    this.rvTaxa = rvTaxa;
    this.tvSingleTaxaHint = tvSingleTaxaHint;
    this.tvTaxaHint = tvTaxaHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWildlifeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWildlifeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself. If an attach is asked
    // for, it is done by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_wildlife_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWildlifeMenuBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` and breaks out to report the missing view.
    int id;
    // The only path past this block is a break from a failed lookup, because the block ends in a
    // return.
    missingId: {
      id = R.id.fab_add_single_taxa;
      FloatingActionButton fabAddSingleTaxa = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSingleTaxa == null) {
        break missingId;
      }

      id = R.id.fab_add_taxa;
      FloatingActionButton fabAddTaxa = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTaxa == null) {
        break missingId;
      }

      id = R.id.rv_single_taxa;
      RecyclerView rvSingleTaxa = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleTaxa == null) {
        break missingId;
      }

      id = R.id.rv_taxa;
      RecyclerView rvTaxa = ViewBindings.findChildViewById(rootView, id);
      if (rvTaxa == null) {
        break missingId;
      }

      // These two ids are written in camel case, unlike the snake-case ids above, and each
      // reference must match the layout's spelling exactly.
      id = R.id.tvSingleTaxaHint;
      TextView tvSingleTaxaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleTaxaHint == null) {
        break missingId;
      }

      id = R.id.tvTaxaHint;
      TextView tvTaxaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxaHint == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all six lookups succeed, so a root of the wrong
      // type is reported as a ClassCastException rather than as a missing id.
      return new ActivityWildlifeMenuBinding((ScrollView) rootView, fabAddSingleTaxa, fabAddTaxa,
          rvSingleTaxa, rvTaxa, tvSingleTaxaHint, tvTaxaHint);
    }
    // Converts the id number to its resource name, so a layout lacking rv_taxa yields a message
    // ending in id/rv_taxa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
