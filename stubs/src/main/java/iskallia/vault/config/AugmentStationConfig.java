// Stand-in for the base mod's AugmentStationConfig: its theme entries.
package iskallia.vault.config;

public class AugmentStationConfig {
    public static class ThemeEntry {
    }
}
