/*
 * Binds the activity_physical_env_details layout, whose root is a CoordinatorLayout, to three
 * typed fields: a TabLayout, a Toolbar and a ViewPager2. The inflate overloads build the tree and
 * hand its root to bind. bind finds each view by id in that order and constructs the binding only
 * when all three exist; otherwise it throws, naming the first missing id.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ActivityPhysicalEnvDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout peTabs;

  @NonNull
  public final Toolbar peToolbar;

  @NonNull
  public final ViewPager2 peViewPager;

  private ActivityPhysicalEnvDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout peTabs, @NonNull Toolbar peToolbar, @NonNull ViewPager2 peViewPager) {
    this.rootView = rootView;
    this.peTabs = peTabs;
    this.peToolbar = peToolbar;
    this.peViewPager = peViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalEnvDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalEnvDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. Calling this with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_physical_env_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalEnvDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // If pe_tabs is present but pe_toolbar is not, id is left as R.id.pe_toolbar and the message
    // ends in id/pe_toolbar; pe_view_pager is then never searched.
    missingId: {
      id = R.id.pe_tabs;
      TabLayout peTabs = ViewBindings.findChildViewById(rootView, id);
      if (peTabs == null) {
        break missingId;
      }

      id = R.id.pe_toolbar;
      Toolbar peToolbar = ViewBindings.findChildViewById(rootView, id);
      if (peToolbar == null) {
        break missingId;
      }

      id = R.id.pe_view_pager;
      ViewPager2 peViewPager = ViewBindings.findChildViewById(rootView, id);
      if (peViewPager == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityPhysicalEnvDetailsBinding((CoordinatorLayout) rootView, peTabs, peToolbar,
          peViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
