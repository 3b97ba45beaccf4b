// Stand-in for the base mod's IntRoll: an int range to roll in.
package iskallia.vault.core.world.roll;

public class IntRoll {
    private final int min;
    private final int max;

    public IntRoll(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
