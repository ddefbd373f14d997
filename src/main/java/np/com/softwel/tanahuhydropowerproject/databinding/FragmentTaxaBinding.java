/*
 * Wraps the fragment_taxa layout so callers get typed references to its 26 named views without
 * looking them up themselves. Both inflate overloads build the view tree and hand its root to
 * bind. bind casts the root to FrameLayout and looks up each remaining view by id in a fixed
 * order, then passes them all to the private constructor. If any lookup returns null, bind throws
 * with the resource name of that view's id. The finished object only holds references and is never
 * mutated.
 */
package np.com.softwel.tanahuhydropowerproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.tanahuhydropowerproject.R;

/**
 * Every field is final and non-null once constructed, because instances come only from bind, which
 * rejects a tree lacking any required view.
 */
public final class FragmentTaxaBinding implements ViewBinding {
    /**
     * The inflated root; contentFrame refers to this same FrameLayout object.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not found by id: bind sets it to the cast root view itself, so it and getRoot() return the
     * same instance.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final EditText etAccuracyEnd;

    @NonNull
    public final EditText etAccuracyStart;

    @NonNull
    public final EditText etElevationEnd;

    @NonNull
    public final EditText etElevationStart;

    @NonNull
    public final EditText etFinishTime;

    @NonNull
    public final EditText etLatitudeEnd;

    @NonNull
    public final EditText etLatitudeStart;

    @NonNull
    public final EditText etLongitudeEnd;

    @NonNull
    public final EditText etLongitudeStart;

    @NonNull
    public final EditText etNumberOfAnimals;

    @NonNull
    public final EditText etRiverDate;

    @NonNull
    public final EditText etSpeciesIdentity;

    @NonNull
    public final EditText etStartTime;

    @NonNull
    public final EditText etTaxaClimate;

    @NonNull
    public final EditText etTaxaPlace;

    @NonNull
    public final EditText etTaxaSoilType;

    @NonNull
    public final FloatingActionButton fabLocationEnd;

    @NonNull
    public final FloatingActionButton fabLocationStart;

    @NonNull
    public final FloatingActionButton fabTaxaSave;

    @NonNull
    public final ProgressBar gpsProgressBar;

    @NonNull
    public final ProgressBar gpsProgressBarEnd;

    @NonNull
    public final ScrollView hydroScrollview;

    @NonNull
    public final RecyclerView rvTaxa;

    @NonNull
    public final Spinner spHabitat;

    @NonNull
    public final Spinner spTaxaType;

    /**
     * Private so bind is the only way in; the parameter order must match the argument list at the
     * end of bind, since most neighbouring parameters share a type and a swap would still compile.
     */
    private FragmentTaxaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull EditText etAccuracyEnd, @NonNull EditText etAccuracyStart,
            @NonNull EditText etElevationEnd, @NonNull EditText etElevationStart,
            @NonNull EditText etFinishTime, @NonNull EditText etLatitudeEnd,
            @NonNull EditText etLatitudeStart, @NonNull EditText etLongitudeEnd,
            @NonNull EditText etLongitudeStart, @NonNull EditText etNumberOfAnimals,
            @NonNull EditText etRiverDate, @NonNull EditText etSpeciesIdentity,
            @NonNull EditText etStartTime, @NonNull EditText etTaxaClimate,
            @NonNull EditText etTaxaPlace, @NonNull EditText etTaxaSoilType,
            @NonNull FloatingActionButton fabLocationEnd,
            @NonNull FloatingActionButton fabLocationStart,
            @NonNull FloatingActionButton fabTaxaSave, @NonNull ProgressBar gpsProgressBar,
            @NonNull ProgressBar gpsProgressBarEnd, @NonNull ScrollView hydroScrollview,
            @NonNull RecyclerView rvTaxa, @NonNull Spinner spHabitat, @NonNull Spinner spTaxaType) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.etAccuracyEnd = etAccuracyEnd;
        this.etAccuracyStart = etAccuracyStart;
        this.etElevationEnd = etElevationEnd;
        this.etElevationStart = etElevationStart;
        this.etFinishTime = etFinishTime;
        this.etLatitudeEnd = etLatitudeEnd;
        this.etLatitudeStart = etLatitudeStart;
        this.etLongitudeEnd = etLongitudeEnd;
        this.etLongitudeStart = etLongitudeStart;
        this.etNumberOfAnimals = etNumberOfAnimals;
        this.etRiverDate = etRiverDate;
        this.etSpeciesIdentity = etSpeciesIdentity;
        this.etStartTime = etStartTime;
        this.etTaxaClimate = etTaxaClimate;
        this.etTaxaPlace = etTaxaPlace;
        this.etTaxaSoilType = etTaxaSoilType;
        this.fabLocationEnd = fabLocationEnd;
        this.fabLocationStart = fabLocationStart;
        this.fabTaxaSave = fabTaxaSave;
        this.gpsProgressBar = gpsProgressBar;
        this.gpsProgressBarEnd = gpsProgressBarEnd;
        this.hydroScrollview = hydroScrollview;
        this.rvTaxa = rvTaxa;
        this.spHabitat = spHabitat;
        this.spTaxaType = spTaxaType;
    }

    /**
     * Returns the top FrameLayout of the layout; every public field except contentFrame is a
     * descendant of it.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a container and is
     * left unattached.
     */
    @NonNull
    public static FragmentTaxaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaxaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflater.inflate always receives false here, so a non-null parent only supplies layout
        // params; attaching is a separate step.
        View root = inflater.inflate(R.layout.fragment_taxa, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the root whether or not it was just attached.
        return bind(root);
    }

    /**
     * A tree lacking any one of these ids cannot be bound at all; there is no partial result.
     */
    @NonNull
    public static FragmentTaxaBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labelled block: each break skips the constructor call and jumps to the error path below,
        // with id still holding the id of the view that was not found.
        missingId: {
            // The cast comes before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException rather than the missing-view message.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.et_accuracy_end;
            // findChildViewById searches the root's descendants and its result is cast by
            // assignment, so a view with this id but another class throws ClassCastException
            // instead of being reported as missing.
            EditText etAccuracyEnd = ViewBindings.findChildViewById(rootView, id);
            if (etAccuracyEnd == null) {
                break missingId;
            }

            // Lookups run in field order and stop at the first miss, so only one view is ever
            // reported: with both et_accuracy_start and et_elevation_end absent, the message names
            // et_accuracy_start.
            id = R.id.et_accuracy_start;
            EditText etAccuracyStart = ViewBindings.findChildViewById(rootView, id);
            if (etAccuracyStart == null) {
                break missingId;
            }

            id = R.id.et_elevation_end;
            EditText etElevationEnd = ViewBindings.findChildViewById(rootView, id);
            if (etElevationEnd == null) {
                break missingId;
            }

            id = R.id.et_elevation_start;
            EditText etElevationStart = ViewBindings.findChildViewById(rootView, id);
            if (etElevationStart == null) {
                break missingId;
            }

            id = R.id.et_finish_time;
            EditText etFinishTime = ViewBindings.findChildViewById(rootView, id);
            if (etFinishTime == null) {
                break missingId;
            }

            id = R.id.et_latitude_end;
            EditText etLatitudeEnd = ViewBindings.findChildViewById(rootView, id);
            if (etLatitudeEnd == null) {
                break missingId;
            }

            id = R.id.et_latitude_start;
            EditText etLatitudeStart = ViewBindings.findChildViewById(rootView, id);
            if (etLatitudeStart == null) {
                break missingId;
            }

            id = R.id.et_longitude_end;
            EditText etLongitudeEnd = ViewBindings.findChildViewById(rootView, id);
            if (etLongitudeEnd == null) {
                break missingId;
            }

            id = R.id.et_longitude_start;
            EditText etLongitudeStart = ViewBindings.findChildViewById(rootView, id);
            if (etLongitudeStart == null) {
                break missingId;
            }

            id = R.id.et_number_of_animals;
            EditText etNumberOfAnimals = ViewBindings.findChildViewById(rootView, id);
            if (etNumberOfAnimals == null) {
                break missingId;
            }

            id = R.id.et_river_date;
            EditText etRiverDate = ViewBindings.findChildViewById(rootView, id);
            if (etRiverDate == null) {
                break missingId;
            }

            id = R.id.et_species_identity;
            EditText etSpeciesIdentity = ViewBindings.findChildViewById(rootView, id);
            if (etSpeciesIdentity == null) {
                break missingId;
            }

            id = R.id.et_start_time;
            EditText etStartTime = ViewBindings.findChildViewById(rootView, id);
            if (etStartTime == null) {
                break missingId;
            }

            id = R.id.et_taxa_climate;
            EditText etTaxaClimate = ViewBindings.findChildViewById(rootView, id);
            if (etTaxaClimate == null) {
                break missingId;
            }

            id = R.id.et_taxa_place;
            EditText etTaxaPlace = ViewBindings.findChildViewById(rootView, id);
            if (etTaxaPlace == null) {
                break missingId;
            }

            id = R.id.et_taxa_soil_type;
            EditText etTaxaSoilType = ViewBindings.findChildViewById(rootView, id);
            if (etTaxaSoilType == null) {
                break missingId;
            }

            // The three floating buttons are required like the text fields; a layout variant
            // without any of them fails here.
            id = R.id.fab_location_end;
            FloatingActionButton fabLocationEnd = ViewBindings.findChildViewById(rootView, id);
            if (fabLocationEnd == null) {
                break missingId;
            }

            id = R.id.fab_location_start;
            FloatingActionButton fabLocationStart = ViewBindings.findChildViewById(rootView, id);
            if (fabLocationStart == null) {
                break missingId;
            }

            id = R.id.fab_taxa_save;
            FloatingActionButton fabTaxaSave = ViewBindings.findChildViewById(rootView, id);
            if (fabTaxaSave == null) {
                break missingId;
            }

            id = R.id.gps_progress_bar;
            ProgressBar gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (gpsProgressBar == null) {
                break missingId;
            }

            id = R.id.gps_progress_bar_end;
            ProgressBar gpsProgressBarEnd = ViewBindings.findChildViewById(rootView, id);
            if (gpsProgressBarEnd == null) {
                break missingId;
            }

            id = R.id.hydro_scrollview;
            ScrollView hydroScrollview = ViewBindings.findChildViewById(rootView, id);
            if (hydroScrollview == null) {
                break missingId;
            }

            // The list is bound alongside the form fields; nothing here sets its adapter or layout
            // manager.
            id = R.id.rv_taxa;
            RecyclerView rvTaxa = ViewBindings.findChildViewById(rootView, id);
            if (rvTaxa == null) {
                break missingId;
            }

            id = R.id.sp_habitat;
            Spinner spHabitat = ViewBindings.findChildViewById(rootView, id);
            if (spHabitat == null) {
                break missingId;
            }

            id = R.id.sp_taxa_type;
            Spinner spTaxaType = ViewBindings.findChildViewById(rootView, id);
            if (spTaxaType == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; this second cast of the root cannot fail
            // because the first one at the top of the block already passed.
            return new FragmentTaxaBinding((FrameLayout) rootView, contentFrame, etAccuracyEnd,
                    etAccuracyStart, etElevationEnd, etElevationStart, etFinishTime, etLatitudeEnd,
                    etLatitudeStart, etLongitudeEnd, etLongitudeStart, etNumberOfAnimals,
                    etRiverDate, etSpeciesIdentity, etStartTime, etTaxaClimate, etTaxaPlace,
                    etTaxaSoilType, fabLocationEnd, fabLocationStart, fabTaxaSave, gpsProgressBar,
                    gpsProgressBarEnd, hydroScrollview, rvTaxa, spHabitat, spTaxaType);
        }
        // Reached only through a break, so id is always a real resource id; getResourceName turns
        // it into its full name, of the form package:id/entry, so the message shows the view's
        // name rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so a missing view surfaces from bind and from both
        // inflate overloads the same way.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
