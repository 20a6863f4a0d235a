package unnamed;

public class DensityUtils {
    private static float density = 1.0f;

    public static int dipToPx(float dp) {
        // Adding 0.5 before truncating rounds non-negative results half up. For example, 2.5 dp at
        // density 1.0 gives 3.
        return (int) ((dp * DensityUtils.density) + 0.5f);
    }

}
