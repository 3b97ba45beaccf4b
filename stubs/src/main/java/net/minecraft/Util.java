// Stand-in for Minecraft's Util: the translation-key helper only.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

public class Util {
    /** makeDescriptionId: "item" and the_vault:tool.material.x give "item.the_vault.tool.material.x". */
    public static String m_137492_(String type, ResourceLocation id) {
        return type + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
