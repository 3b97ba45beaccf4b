// Stand-in for the base mod's ObjectiveSealLook: how a seal's objective shows on the crystal screen.
package iskallia.vault.client.gui.screen.block.crystal;

import java.util.function.Supplier;

import iskallia.vault.block.VaultCrateBlock;
import iskallia.vault.client.gui.helper.ObjectiveHudPreview;
import iskallia.vault.item.crystal.objective.CrystalObjective;
import net.minecraft.world.item.Item;

public enum ObjectiveSealLook {
    SCAVENGER(null, CrystalObjective::new, "Scavenger Hunt", VaultCrateBlock.Type.SCAVENGER,
            ObjectiveHudPreview.Kind.SCAVENGER, 3, "Find the items", null, 0);

    private final Item seal;
    private final Supplier<CrystalObjective> objective;
    private final String objectiveName;
    private final VaultCrateBlock.Type crate;
    private final ObjectiveHudPreview.Kind preview;
    private final int boardSize;
    private final String description;
    private final String rewardsNote;
    private final int order;

    ObjectiveSealLook(Item seal, Supplier<CrystalObjective> objective, String objectiveName, VaultCrateBlock.Type crate,
                      ObjectiveHudPreview.Kind preview, int boardSize, String description, String rewardsNote, int order) {
        this.seal = seal;
        this.objective = objective;
        this.objectiveName = objectiveName;
        this.crate = crate;
        this.preview = preview;
        this.boardSize = boardSize;
        this.description = description;
        this.rewardsNote = rewardsNote;
        this.order = order;
    }
}
