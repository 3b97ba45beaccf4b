// Stand-in for Minecraft's PoseStack: counts pushed poses, no rendering.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void pushPose() {
        this.depth++;
    }

    public int depth() {
        return this.depth;
    }
}
