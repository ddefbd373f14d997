/*
 * Holds two private string constants, "param1" and "param2", readable only inside this class.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old;

import org.jetbrains.annotations.NotNull;

public final class TreeFragmentKt {
    @NotNull
    private static final String ARG_PARAM1 = "param1";

    @NotNull
    private static final String ARG_PARAM2 = "param2";
}
