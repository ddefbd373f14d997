package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old

import androidx.fragment.app.Fragment
import np.com.softwel.tanahuhydropowerproject.R

/** The pages of WildlifeDetailsActivity, each showing its form. */
class TaxaFragment : Fragment(R.layout.fragment_taxa)

class TreeFragment : Fragment(R.layout.fragment_tree)

/**
 * Uses the activity_vegetation_list layout as the page.
 */
class VegetationFragment : Fragment(R.layout.activity_vegetation_list)
