/*
 * Fragments that do nothing but inflate the layout passed to Fragment's constructor. None finds
 * views, binds data or keeps state.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env.old

import androidx.fragment.app.Fragment
import np.com.softwel.tanahuhydropowerproject.R

/** The pages of PhysicalEnvDetailsActivity, each showing its form. */
class QuarrySpoilFragment : Fragment(R.layout.fragment_quarry_spoil)

class NoiseAirFragment : Fragment(R.layout.fragment_noise_air)

class SurfaceWaterFragment : Fragment(R.layout.fragment_surface_water)

class WasteWaterFragment : Fragment(R.layout.activity_waste_water)
