// Stand-in for the base mod's EntityPredicate: which entities an action affects.
package iskallia.vault.core.world.data.entity;

public class EntityPredicate {
}
