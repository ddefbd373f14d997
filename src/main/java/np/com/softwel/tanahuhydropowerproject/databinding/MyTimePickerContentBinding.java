/*
 * Binds the my_time_picker_content layout, whose ConstraintLayout root holds three NumberPicker
 * views for hours, minutes and seconds, each paired with a LinearLayout container. The inflate
 * overloads inflate that layout and hand the root to bind. bind checks six child ids in a fixed
 * order and returns a binding only when all of them are found, otherwise throwing with the name of
 * the first id missing. Callers reach the pickers through the public final fields, and the binding
 * holds no other state.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerproject.R;

public final class MyTimePickerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker hours;

  @NonNull
  public final LinearLayout hoursContainer;

  @NonNull
  public final NumberPicker minutes;

  @NonNull
  public final LinearLayout minutesContainer;

  @NonNull
  public final NumberPicker seconds;

  @NonNull
  public final LinearLayout secondsContainer;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private MyTimePickerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker hours, @NonNull LinearLayout hoursContainer,
      @NonNull NumberPicker minutes, @NonNull LinearLayout minutesContainer,
      @NonNull NumberPicker seconds, @NonNull LinearLayout secondsContainer) {
    this.rootView = rootView;
    this.hours = hours;
    this.hoursContainer = hoursContainer;
    this.minutes = minutes;
    this.minutesContainer = minutesContainer;
    this.seconds = seconds;
    this.secondsContainer = secondsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTimePickerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTimePickerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent = false here lets the parent shape layout parameters without adding the view
    // twice; the add happens below, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.my_time_picker_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTimePickerContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks straight to the throw below, skipping the return; the String
    // declared after the block can share the name missingId because labels and variables live in
    // separate namespaces.
    missingId: {
      id = R.id.hours;
      NumberPicker hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.hours_container;
      LinearLayout hoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoursContainer == null) {
        break missingId;
      }

      id = R.id.minutes;
      NumberPicker minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.minutes_container;
      LinearLayout minutesContainer = ViewBindings.findChildViewById(rootView, id);
      if (minutesContainer == null) {
        break missingId;
      }

      id = R.id.seconds;
      NumberPicker seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        // If both seconds and seconds_container are missing, the lookups stop here with id set to
        // R.id.seconds, so only that name is reported and the container is never checked.
        break missingId;
      }

      id = R.id.seconds_container;
      LinearLayout secondsContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondsContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a layout with another root type fails this cast with
      // ClassCastException.
      return new MyTimePickerContentBinding((ConstraintLayout) rootView, hours, hoursContainer,
          minutes, minutesContainer, seconds, secondsContainer);
    }
    // getResourceName gives a package:type/entry string, so the message names the view's id in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
