/*
 * Binds the tab_layout_for_sync layout: a LinearLayout root holding a TabHost with its TabWidget
 * and FrameLayout content area, and two RecyclerView lists. inflate creates the tree, and bind
 * checks five ids in order. It returns a binding only when all of them are present and otherwise
 * throws with the first missing id's name. The tab strip and content area use the platform ids
 * android.R.id.tabs and android.R.id.tabcontent rather than app ids, which the TabHost needs in
 * order to find them when it is set up.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerproject.R;

public final class TabLayoutForSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabHost reportTabhost;

  @NonNull
  public final RecyclerView tabReportListview;

  /**
   * Found by android.R.id.tabcontent; TabHost.setup looks for this exact id, so giving it an app
   * id in the layout would break the tab host.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Likewise found by android.R.id.tabs, the id TabHost.setup requires for its tab strip.
   */
  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final RecyclerView uTabReportListview;

  /**
   * Private; bind is the only caller and passes five views already checked for null.
   */
  private TabLayoutForSyncBinding(@NonNull LinearLayout rootView, @NonNull TabHost reportTabhost,
      @NonNull RecyclerView tabReportListview, @NonNull FrameLayout tabcontent,
      @NonNull TabWidget tabs, @NonNull RecyclerView uTabReportListview) {
    this.rootView = rootView;
    this.reportTabhost = reportTabhost;
    this.tabReportListview = tabReportListview;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.uTabReportListview = uTabReportListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutForSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters from the XML are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutForSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_layout_for_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutForSyncBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.report_tabhost;
      TabHost reportTabhost = ViewBindings.findChildViewById(rootView, id);
      if (reportTabhost == null) {
        break missingId;
      }

      id = R.id.tab_report_listview;
      RecyclerView tabReportListview = ViewBindings.findChildViewById(rootView, id);
      if (tabReportListview == null) {
        break missingId;
      }

      // From here the lookup switches from the app's R to android.R; if this view is missing,
      // getResourceName below names it with the android package as prefix.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.u_tab_report_listview;
      RecyclerView uTabReportListview = ViewBindings.findChildViewById(rootView, id);
      if (uTabReportListview == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new TabLayoutForSyncBinding((LinearLayout) rootView, reportTabhost, tabReportListview,
          tabcontent, tabs, uTabReportListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
