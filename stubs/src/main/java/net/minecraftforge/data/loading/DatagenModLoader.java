// Stand-in for Forge's DatagenModLoader: whether this run is a data run.
package net.minecraftforge.data.loading;

public class DatagenModLoader {
    private static boolean runningDataGen;

    /** Called by the host when it starts a data run. */
    public static void begin() {
        runningDataGen = true;
    }

    public static boolean isRunningDataGen() {
        return runningDataGen;
    }
}
