/*
 * Holds typed references to the activity_wildlife_details layout, whose CoordinatorLayout root
 * also contains a TabLayout, a Toolbar and a ViewPager. The inflate overloads pass the inflated
 * root to bind, which looks up those three by id and throws, naming the first one absent. testId
 * needs no lookup, because it is the root itself.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ActivityWildlifeDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final CoordinatorLayout testId;

  @NonNull
  public final TabLayout wlTabs;

  @NonNull
  public final Toolbar wlToolbar;

  @NonNull
  public final ViewPager wlViewPager;

  private ActivityWildlifeDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout testId, @NonNull TabLayout wlTabs, @NonNull Toolbar wlToolbar,
      @NonNull ViewPager wlViewPager) {
    this.rootView = rootView;
    this.testId = testId;
    this.wlTabs = wlTabs;
    this.wlToolbar = wlToolbar;
    this.wlViewPager = wlViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWildlifeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWildlifeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if an attach is requested, it happens on the next lines, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_wildlife_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWildlifeDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` and breaks out to report the missing view.
    int id;
    missingId: {
      // Because the cast comes first, a root that is not a CoordinatorLayout fails with
      // ClassCastException before any child lookup.
      CoordinatorLayout testId = (CoordinatorLayout) rootView;

      // Searched in the order tabs, toolbar, pager, and the first one missing is the id reported.
      id = R.id.wl_tabs;
      TabLayout wlTabs = ViewBindings.findChildViewById(rootView, id);
      if (wlTabs == null) {
        break missingId;
      }

      id = R.id.wl_toolbar;
      Toolbar wlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wlToolbar == null) {
        break missingId;
      }

      id = R.id.wl_view_pager;
      ViewPager wlViewPager = ViewBindings.findChildViewById(rootView, id);
      if (wlViewPager == null) {
        break missingId;
      }

      return new ActivityWildlifeDetailsBinding((CoordinatorLayout) rootView, testId, wlTabs,
          wlToolbar, wlViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
