// Stand-in for the base mod's CrystalWorkbenchWorkspace: sockets that hold one item each.
package iskallia.vault.block.entity;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

public class CrystalWorkbenchWorkspace {
    public static class Socket {
        @Nullable
        private ItemStack item;

        @Nullable
        public ItemStack getItem() {
            return this.item;
        }
    }

    /** Puts the item into the socket, or gives the reason the socket refuses it. */
    @Nullable
    public String insert(Socket socket, ItemStack item, ItemStack crystal) {
        String reason = getRefusalReason(socket, item, crystal);
        if (reason == null) {
            socket.item = item;
        }
        return reason;
    }

    @Nullable
    protected String getRefusalReason(Socket socket, ItemStack item, ItemStack crystal) {
        return socket.item != null ? "The socket already holds " + socket.item : null;
    }
}
