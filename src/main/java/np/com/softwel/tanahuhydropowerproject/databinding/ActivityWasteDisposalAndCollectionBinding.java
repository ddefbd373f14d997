/*
 * Binds the waste disposal and collection layout. inflate builds the tree from
 * R.layout.activity_waste_disposal_and_collection, and bind finds the save button and the list by
 * ID, then builds a binding that never changes and whose getRoot returns the ScrollView root.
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

public final class ActivityWasteDisposalAndCollectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton fabWdcSave;

  @NonNull
  public final RecyclerView rvWdc;

  /**
   * Only bind calls this, and only after both lookups succeed, so fabWdcSave and rvWdc are never
   * null.
   */
  private ActivityWasteDisposalAndCollectionBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton fabWdcSave, @NonNull RecyclerView rvWdc) {
    this.rootView = rootView;
    this.fabWdcSave = fabWdcSave;
    this.rvWdc = rvWdc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWasteDisposalAndCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWasteDisposalAndCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params, but attaching is left to addView so the
    // method can still return the layout root.
    View root = inflater.inflate(R.layout.activity_waste_disposal_and_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWasteDisposalAndCollectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the ID it searched for. fab_wdc_save is
    // checked before rv_wdc, so when both are absent the error names fab_wdc_save.
    missingId: {
      id = R.id.fab_wdc_save;
      FloatingActionButton fabWdcSave = ViewBindings.findChildViewById(rootView, id);
      if (fabWdcSave == null) {
        break missingId;
      }

      id = R.id.rv_wdc;
      RecyclerView rvWdc = ViewBindings.findChildViewById(rootView, id);
      if (rvWdc == null) {
        break missingId;
      }

      return new ActivityWasteDisposalAndCollectionBinding((ScrollView) rootView, fabWdcSave,
          rvWdc);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
