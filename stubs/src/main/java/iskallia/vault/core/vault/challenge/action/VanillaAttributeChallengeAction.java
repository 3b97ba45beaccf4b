// Stand-in for the base mod's VanillaAttributeChallengeAction: applies an attribute modifier.
package iskallia.vault.core.vault.challenge.action;

import iskallia.vault.core.world.data.entity.EntityPredicate;
import iskallia.vault.core.world.roll.DoubleRoll;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public abstract class VanillaAttributeChallengeAction extends ChallengeAction<VanillaAttributeChallengeAction.Config> {
    public static class Config extends ChallengeAction.Config {
        private final String name;
        private final EntityPredicate filter;
        private final Attribute attribute;
        private final AttributeModifier.Operation operation;
        private final DoubleRoll[] amount;

        public Config(String name, EntityPredicate filter, Attribute attribute, AttributeModifier.Operation operation, DoubleRoll... amount) {
            this.name = name;
            this.filter = filter;
            this.attribute = attribute;
            this.operation = operation;
            this.amount = amount;
        }
    }
}
