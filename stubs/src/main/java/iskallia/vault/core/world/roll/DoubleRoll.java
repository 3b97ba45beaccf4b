// Stand-in for the base mod's DoubleRoll: a double range to roll in.
package iskallia.vault.core.world.roll;

public class DoubleRoll {
    private final double min;
    private final double max;

    public DoubleRoll(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
