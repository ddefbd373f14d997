/*
 * Binds the effluent layout, a ScrollView holding one save button and one RecyclerView, to typed
 * fields. inflate creates the tree from the layout resource and passes it to bind. Bind finds each
 * child by id, then either throws on the first one absent or returns an immutable holder with both
 * children and the root.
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

public final class ActivityEffluentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FloatingActionButton fabEffSave;
    @NonNull
    public final RecyclerView rvEff;

    /**
     * Private, so every instance comes from bind with both children present.
     */
    private ActivityEffluentBinding(@NonNull ScrollView rootView,
            @NonNull FloatingActionButton fabEffSave, @NonNull RecyclerView rvEff) {
        this.rootView = rootView;
        this.fabEffSave = fabEffSave;
        this.rvEff = rvEff;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEffluentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEffluentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, so the view joins parent only when
        // attachToParent is true. In that case parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_effluent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEffluentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Before each lookup, id is set to the id sought, so a break carries the missing one out
        // of the block. If rv_eff is absent while fab_eff_save is present, the message names
        // rv_eff.
        missingId: {
            id = R.id.fab_eff_save;
            FloatingActionButton fabEffSave = ViewBindings.findChildViewById(rootView, id);
            if (fabEffSave == null) {
                break missingId;
            }

            id = R.id.rv_eff;
            RecyclerView rvEff = ViewBindings.findChildViewById(rootView, id);
            if (rvEff == null) {
                break missingId;
            }

            // A root that is not a ScrollView makes this cast throw ClassCastException.
            return new ActivityEffluentBinding((ScrollView) rootView, fabEffSave, rvEff);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
