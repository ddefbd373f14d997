/*
 * Binds the environment menu layout: eight buttons and one LinearLayout under a ConstraintLayout
 * root. inflate builds the tree from the layout resource and passes it to bind. Bind looks up all
 * nine children by id in a fixed order and throws on the first one absent. Otherwise it returns an
 * immutable holder whose getRoot gives the ConstraintLayout, and whose children are final and set
 * once.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerproject.R;

public final class ActivityEnvironmentMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnEdit;
    @NonNull
    public final Button btnForest;
    @NonNull
    public final Button btnMonitoring;
    @NonNull
    public final Button btnPhysicalEnv;
    @NonNull
    public final Button btnRiverBiology;
    @NonNull
    public final Button btnSync;
    @NonNull
    public final Button btnUpload;
    @NonNull
    public final Button btnWildlife;
    /**
     * The one child held as a LinearLayout rather than a Button.
     */
    @NonNull
    public final LinearLayout llEditUpload;

    /**
     * Private and called only from bind, with the views passed in the same order they are looked
     * up there.
     */
    private ActivityEnvironmentMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnEdit, @NonNull Button btnForest, @NonNull Button btnMonitoring,
            @NonNull Button btnPhysicalEnv, @NonNull Button btnRiverBiology,
            @NonNull Button btnSync, @NonNull Button btnUpload, @NonNull Button btnWildlife,
            @NonNull LinearLayout llEditUpload) {
        this.rootView = rootView;
        this.btnEdit = btnEdit;
        this.btnForest = btnForest;
        this.btnMonitoring = btnMonitoring;
        this.btnPhysicalEnv = btnPhysicalEnv;
        this.btnRiverBiology = btnRiverBiology;
        this.btnSync = btnSync;
        this.btnUpload = btnUpload;
        this.btnWildlife = btnWildlife;
        this.llEditUpload = llEditUpload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the returned root has no parent.
     */
    @NonNull
    public static ActivityEnvironmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnvironmentMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. When attachToParent is true, the root is added
        // with addView, which needs a non-null parent or it throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_environment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnvironmentMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Nine lookups run from btn_edit to ll_edit_upload, and id is overwritten before each one,
        // so on a break it holds the first absent child. For example, if every button exists but
        // ll_edit_upload does not, the exception names ll_edit_upload. If btn_edit is missing, the
        // remaining eight are never checked.
        missingId: {
            id = R.id.btn_edit;
            Button btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_forest;
            Button btnForest = ViewBindings.findChildViewById(rootView, id);
            if (btnForest == null) {
                break missingId;
            }

            id = R.id.btn_monitoring;
            Button btnMonitoring = ViewBindings.findChildViewById(rootView, id);
            if (btnMonitoring == null) {
                break missingId;
            }

            id = R.id.btn_physical_env;
            Button btnPhysicalEnv = ViewBindings.findChildViewById(rootView, id);
            if (btnPhysicalEnv == null) {
                break missingId;
            }

            id = R.id.btn_river_biology;
            Button btnRiverBiology = ViewBindings.findChildViewById(rootView, id);
            if (btnRiverBiology == null) {
                break missingId;
            }

            id = R.id.btn_sync;
            Button btnSync = ViewBindings.findChildViewById(rootView, id);
            if (btnSync == null) {
                break missingId;
            }

            id = R.id.btn_upload;
            Button btnUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.btn_wildlife;
            Button btnWildlife = ViewBindings.findChildViewById(rootView, id);
            if (btnWildlife == null) {
                break missingId;
            }

            id = R.id.ll_edit_upload;
            LinearLayout llEditUpload = ViewBindings.findChildViewById(rootView, id);
            if (llEditUpload == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException; the
            // arguments follow the constructor's parameter order.
            return new ActivityEnvironmentMenuBinding((ConstraintLayout) rootView, btnEdit,
                    btnForest, btnMonitoring, btnPhysicalEnv, btnRiverBiology, btnSync, btnUpload,
                    btnWildlife, llEditUpload);
        }
        // Reached only through a break; the resource name of the stored id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
