package xyz.valvaria.vhapi;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xyz.valvaria.vhapi.api.LoaderRegistry;

/**
 * The mod class. It registers the datapack loader that custom configs and config patches are read
 * from.
 */
@Mod(VHAPI.MOD_ID)
public class VHAPI {
    public static final String MOD_ID = "vhapi";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public VHAPI() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(LoaderRegistry.VHAPI_DATA_LOADER);
    }
}
