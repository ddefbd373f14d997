/*
 * Wraps the content_river layout, whose ConstraintLayout root is the only view it exposes; inflate
 * leads to bind, which checks for null and casts without looking up any children.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ContentRiverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentRiverBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_river, parent, false);
    // The root is inflated unattached and added here, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRiverBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so this check throws a named
    // exception rather than building a holder around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ContentRiverBinding((ConstraintLayout) rootView);
  }
}
