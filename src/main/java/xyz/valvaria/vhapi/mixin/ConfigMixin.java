/*
 * Hooks two points of the base mod's Config.readConfig. At its head, a config whose file is
 * missing is built from a patch create document, if one exists, and returned at once, so the rest
 * of readConfig never runs. Otherwise the Gson read inside readConfig is redirected so the file's
 * JSON passes through the matching patches before it is turned into the config.
 */
package xyz.valvaria.vhapi.mixin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import iskallia.vault.config.Config;

import java.io.File;
import java.io.Reader;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.valvaria.vhapi.api.patches.ConfigPatches;
import xyz.valvaria.vhapi.mixin.accessors.MixinConfigAccessor;

/** Applies datapack config patches as the base mod reads a config file. */
@Mixin(Config.class)
public abstract class ConfigMixin {
    /**
     * Bound to the target's own getter, so the file used here is the one readConfig reads.
     */
    @Shadow
    public abstract File getConfigFile();

    /** A config with no file is created from the patches when one of them has a create document. */
    @Inject(method = "readConfig", at = @At("HEAD"), cancellable = true)
    private void vhapi$createFromPatches(CallbackInfoReturnable<Config> cir) {
        File file = getConfigFile();
        if (file.exists()) return;
        JsonElement created = ConfigPatches.created(ConfigPatches.relativePath(file));
        if (created == null) return;
        // Deserialised as the runtime class of the config being read, so a subclass's fields are
        // filled too.
        Config config = Config.GSON.fromJson(created, this.getClass().asSubclass(Config.class));
        ((MixinConfigAccessor) config).invokeOnLoad((Config) (Object) this);
        // Setting a return value on the cancellable head injection ends readConfig here.
        cir.setReturnValue(config);
    }

    @Redirect(method = "readConfig", at = @At(value = "INVOKE",
            target = "Lcom/google/gson/Gson;fromJson(Ljava/io/Reader;Ljava/lang/Class;)Ljava/lang/Object;"))
    private Object vhapi$readPatched(Gson gson, Reader reader, Class<?> type) {
        String path = ConfigPatches.relativePath(getConfigFile());
        List<ConfigPatches.Entry> entries = ConfigPatches.find(path);
        // With no patch for this path the call behaves exactly as the original read.
        if (entries.isEmpty()) return gson.fromJson(reader, type);
        // The lambda does the final Gson parse on the patched JSON, keeping the type readConfig
        // asked for.
        return ConfigPatches.deserializePatched(path, entries, reader, patched -> gson.fromJson(patched, type));
    }
}
