// Stand-in for the base mod's PlayerStat.
package iskallia.vault.util.calc;

public enum PlayerStat {
    COOLDOWN_REDUCTION,
    LUCK
}
