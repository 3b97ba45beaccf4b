/*
 * Client event that carries one socket refusal through the vault event system. invoke packs the
 * socket, item, crystal and reason into a Data object, passes it to the inherited invoke, and
 * hands that same object back so the caller can read the reason listeners left on it.
 */
package xyz.valvaria.vhapi.api.events.vault.impl.client;

import iskallia.vault.block.entity.CrystalWorkbenchWorkspace;
import iskallia.vault.core.event.Event;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

/**
 * Fired when a crystal workbench socket refuses an item. Listeners can read the
 * socket, item and crystal involved and change the refusal reason.
 */
public class SocketRefusalEvent extends Event<SocketRefusalEvent,SocketRefusalEvent.Data> {
    public SocketRefusalEvent() {}

    /**
     * Only createChild uses this, linking the child to its parent event.
     */
    private SocketRefusalEvent(SocketRefusalEvent parent) {
        super(parent);
    }

    @Override
    public SocketRefusalEvent createChild() {
        return new SocketRefusalEvent(this);
    }


    /**
     * Returns the Data rather than the reason string, so callers can also reach the socket and
     * both stacks.
     */
    public Data invoke(CrystalWorkbenchWorkspace.Socket socket, ItemStack item, ItemStack crystal, String reason) {
        return invoke(new Data(socket, item, crystal, reason));
    }


    public static final class Data {

        private final CrystalWorkbenchWorkspace.Socket socket;
        private final ItemStack item;
        private final ItemStack crystal;
        /**
         * Not final, unlike the other fields, since listeners may replace it; it may also be set
         * to null.
         */
        private String reason;

        public Data(CrystalWorkbenchWorkspace.Socket socket, ItemStack item, ItemStack crystal, String reason) {
            this.socket = socket;
            this.item = item;
            this.crystal = crystal;
            this.reason = reason;
        }

        public CrystalWorkbenchWorkspace.Socket getSocket() {
            return socket;
        }

        public ItemStack getItem() {
            return item;
        }

        public ItemStack getCrystal() {
            return crystal;
        }

        @Nullable
        public String getReason() {
            return reason;
        }

        public void setReason(@Nullable String reason) {
            this.reason = reason;
        }
    }
}
