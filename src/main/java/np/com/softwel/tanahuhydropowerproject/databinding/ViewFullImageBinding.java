/*
 * Binds the view_full_image layout: a LinearLayout root with one ImageView. With only one child to
 * find, bind checks it directly rather than through a labeled block, and throws with that id's
 * resource name when it is absent.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ViewFullImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewImage;

  private ViewFullImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivViewImage) {
    this.rootView = rootView;
    this.ivViewImage = ivViewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_full_image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the inflate above only uses the
      // parent for layout parameters.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFullImageBinding bind(@NonNull View rootView) {
    int id = R.id.iv_view_image;
    ImageView ivViewImage = ViewBindings.findChildViewById(rootView, id);
    if (ivViewImage == null) {
      // The message carries a package:id/iv_view_image style name, so the failing layout can be
      // identified.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ViewFullImageBinding((LinearLayout) rootView, ivViewImage);
  }
}
