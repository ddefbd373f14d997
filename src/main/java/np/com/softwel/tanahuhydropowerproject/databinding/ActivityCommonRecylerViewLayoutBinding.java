/*
 * Gives typed access to the two required children of the shared list layout: a save button and a
 * RecyclerView under a ScrollView root. Either inflate overload builds the tree from the layout
 * resource and passes it to bind. Bind finds each child by id, throws if either is absent, and
 * otherwise wraps both with the root in an immutable holder.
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

public final class ActivityCommonRecylerViewLayoutBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FloatingActionButton fabSave;
    @NonNull
    public final RecyclerView rv;

    /**
     * Private, so instances come only from bind, after both children have been found.
     */
    private ActivityCommonRecylerViewLayoutBinding(@NonNull ScrollView rootView,
            @NonNull FloatingActionButton fabSave, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.fabSave = fabSave;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot to a container
     * itself.
     */
    @NonNull
    public static ActivityCommonRecylerViewLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonRecylerViewLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and addView below does it only on request. If
        // attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_common_recyler_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonRecylerViewLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id being looked up, so after a break it names the first missing
        // child. For example, if fab_save is found but rv is not, the message names rv.
        missingId: {
            id = R.id.fab_save;
            FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
            if (fabSave == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so binding a view of another type throws
            // ClassCastException.
            return new ActivityCommonRecylerViewLayoutBinding((ScrollView) rootView, fabSave, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
