/*
 * Binds one question row from the list_questions layout: a TextView for the question, an EditText
 * for the answer, a CheckBox and an inner LinearLayout, all under a LinearLayout root. Both
 * inflate overloads end in bind. bind looks up the four child views by id and either returns an
 * instance holding all of them or throws naming the first id not found, so a caller never gets a
 * half-filled binding.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ListQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNa;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvQuestion;

  private ListQuestionsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNa,
      @NonNull EditText etAnswer, @NonNull LinearLayout llItem, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.cbNa = cbNa;
    this.etAnswer = etAnswer;
    this.llItem = llItem;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are built for it, and attaching is left to
    // the check below; attachToParent must not be true with a null parent, since addView would
    // then be called on null.
    View root = inflater.inflate(R.layout.list_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_na;
      CheckBox cbNa = ViewBindings.findChildViewById(rootView, id);
      if (cbNa == null) {
        break missingId;
      }

      id = R.id.et_answer;
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      // For example, if cb_na is found but et_answer is absent, id holds R.id.et_answer when the
      // break runs, and the message ends with its resource name, in the form package:id/et_answer.
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ListQuestionsBinding((LinearLayout) rootView, cbNa, etAnswer, llItem, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
