/*
 * Binds the drinking water quality layout to typed fields for its save button and its
 * RecyclerView. Either inflate overload builds the tree from the layout resource and hands it to
 * bind. Bind finds both children by id, throws if one is absent, and otherwise returns a holder
 * that keeps them with the root ScrollView.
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

public final class ActivityDrinkingWaterQualityBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FloatingActionButton fabDwqSave;
    @NonNull
    public final RecyclerView rvDwq;

    /**
     * Reachable only through bind, so every field is non-null once an instance exists.
     */
    private ActivityDrinkingWaterQualityBinding(@NonNull ScrollView rootView,
            @NonNull FloatingActionButton fabDwqSave, @NonNull RecyclerView rvDwq) {
        this.rootView = rootView;
        this.fabDwqSave = fabDwqSave;
        this.rvDwq = rvDwq;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent with attachToParent false, which leaves the root detached.
     */
    @NonNull
    public static ActivityDrinkingWaterQualityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrinkingWaterQualityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below means the view is attached only when asked.
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_drinking_water_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrinkingWaterQualityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup writes its id first, so after a break id names the missing view.
        // fab_dwq_save is checked before rv_dwq, so if both are missing, only fab_dwq_save is
        // reported.
        missingId: {
            id = R.id.fab_dwq_save;
            FloatingActionButton fabDwqSave = ViewBindings.findChildViewById(rootView, id);
            if (fabDwqSave == null) {
                break missingId;
            }

            id = R.id.rv_dwq;
            RecyclerView rvDwq = ViewBindings.findChildViewById(rootView, id);
            if (rvDwq == null) {
                break missingId;
            }

            return new ActivityDrinkingWaterQualityBinding((ScrollView) rootView, fabDwqSave,
                    rvDwq);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
