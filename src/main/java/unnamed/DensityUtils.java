/*
 * Converts dp values to whole pixels using the current display density.
 */
package unnamed;

import com.yidian.qilu.HipuApplication;

public class DensityUtils {
    private static float density = 1.0f;

    public static int dipToPx(float dp) {
        DensityUtils.density = HipuApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5, so 5.
        return (int) ((dp * DensityUtils.density) + 0.5f);
    }

}
