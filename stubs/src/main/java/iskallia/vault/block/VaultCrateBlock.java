// Stand-in for the base mod's VaultCrateBlock: its crate types.
package iskallia.vault.block;

public class VaultCrateBlock {
    public enum Type {
        BOSS,
        SCAVENGER
    }
}
