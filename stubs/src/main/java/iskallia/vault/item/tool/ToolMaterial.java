// Stand-in for the base mod's ToolMaterial.
package iskallia.vault.item.tool;

import iskallia.vault.VaultMod;
import net.minecraft.Util;

public enum ToolMaterial {
    CHROMATIC_IRON("chromatic_iron", 1, 1, 4.0f, 500, 3);

    private final String id;
    private final String description;
    private final int level;
    private final int capacity;
    private final float miningSpeed;
    private final int durability;
    private final int repairs;

    ToolMaterial(String id, int level, int capacity, float miningSpeed, int durability, int repairs) {
        this.id = id;
        this.description = Util.m_137492_("item", VaultMod.id("tool.material." + id));
        this.level = level;
        this.capacity = capacity;
        this.miningSpeed = miningSpeed;
        this.durability = durability;
        this.repairs = repairs;
    }
}
