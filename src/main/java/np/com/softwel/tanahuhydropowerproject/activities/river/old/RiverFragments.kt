package np.com.softwel.tanahuhydropowerproject.activities.river.old

import androidx.fragment.app.Fragment
import np.com.softwel.tanahuhydropowerproject.R

/** The pages of RiverDetailsActivity, each showing its form. */
class HydroMorphologicalFragment : Fragment(R.layout.content_river)

/**
 * Shares content_river with HydroMorphologicalFragment, so both pages show the same form.
 */
class ChemicalParametersFragment : Fragment(R.layout.content_river)

class SpeciesFragment : Fragment(R.layout.fragment_species)
