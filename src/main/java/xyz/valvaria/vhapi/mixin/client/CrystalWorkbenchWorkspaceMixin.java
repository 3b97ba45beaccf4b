package xyz.valvaria.vhapi.mixin.client;

import iskallia.vault.block.entity.CrystalWorkbenchWorkspace;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.valvaria.vhapi.api.events.vault.VHAPIEvents;

/**
 * Fires SocketRefusalEvent on every refusal check with the base mod's reason (null when it accepts);
 * the reason the listeners leave is used.
 */
@Mixin(CrystalWorkbenchWorkspace.class)
public abstract class CrystalWorkbenchWorkspaceMixin {
    @Inject(method = "getRefusalReason", at = @At("RETURN"), cancellable = true)
    private void vhapi$fireSocketRefusal(CrystalWorkbenchWorkspace.Socket socket, ItemStack item, ItemStack crystal,
                                         CallbackInfoReturnable<String> cir) {
        cir.setReturnValue(VHAPIEvents.SOCKET_REFUSAL.invoke(socket, item, crystal, cir.getReturnValue()).getReason());
    }
}
