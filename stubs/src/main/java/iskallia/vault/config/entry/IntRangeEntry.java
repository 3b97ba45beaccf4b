// Stand-in for the base mod's IntRangeEntry: an inclusive int range.
package iskallia.vault.config.entry;

public class IntRangeEntry {
    private final int min;
    private final int max;

    public IntRangeEntry(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
