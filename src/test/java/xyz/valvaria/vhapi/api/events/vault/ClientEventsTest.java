/*
 * Tests three client hooks in VHAPIEvents: socket refusal, forge tab selection and world-rule
 * entries. Each test registers a listener on a static event, drives the vault class and checks the
 * outcome. Listeners stay registered, so each one filters on its own objects or ids.
 */
package xyz.valvaria.vhapi.api.events.vault;

import static org.junit.jupiter.api.Assertions.*;

import iskallia.vault.block.entity.CrystalWorkbenchWorkspace;
import iskallia.vault.client.gui.screen.block.VaultForgeScreen;
import iskallia.vault.client.gui.screen.options.WorldRules;
import iskallia.vault.client.gui.screen.options.WorldRulesScreen;
import iskallia.vault.client.gui.screen.options.WorldRulesTab;
import iskallia.vault.client.gui.screen.options.entry.CycleEntry;
import iskallia.vault.client.gui.screen.options.entry.OptionEntry;
import iskallia.vault.client.gui.screen.options.entry.SliderEntry;
import iskallia.vault.container.VaultForgeContainer.Tab;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ClientEventsTest {
    @Test
    void socketRefusalReasonFromListenersIsUsed() {
        ItemStack a = new ItemStack(new Item(), 1), b = new ItemStack(new Item(), 1), c = new ItemStack(new Item(), 1);
        ItemStack r = new ItemStack(new Item(), 1);
        CrystalWorkbenchWorkspace ws = new CrystalWorkbenchWorkspace();
        CrystalWorkbenchWorkspace.Socket s = new CrystalWorkbenchWorkspace.Socket();
        // For this socket and b the reason becomes Full, for c the reason is cleared so the insert
        // goes ahead, and for r the reason becomes Refused.
        VHAPIEvents.SOCKET_REFUSAL.register(d -> {
            if (d.getSocket() == s && d.getItem() == b) d.setReason("Full");
            if (d.getItem() == c) d.setReason(null);
            if (d.getItem() == r) d.setReason("Refused");
        });
        // r is refused, so the socket stays empty.
        assertEquals("Refused", ws.insert(s, r, a));
        assertNull(s.getItem());
        // A null result means the insert succeeded and a now fills the socket.
        assertNull(ws.insert(s, a, a));
        // The listener ignores a copy of a, so the built-in occupied reason comes back unchanged.
        assertEquals("The socket already holds " + a, ws.insert(s, a.m_41777_(), a));
        assertEquals("Full", ws.insert(s, b, a));
        assertSame(a, s.getItem());
        // Clearing the reason lets c replace a even though the socket is occupied.
        assertNull(ws.insert(s, c, a));
        assertSame(c, s.getItem());
    }

    @Test
    void forgeTabSelectionRedirectsOrCancels() {
        VaultForgeScreen screen = new VaultForgeScreen();
        VHAPIEvents.VAULT_FORGE_TAB_SELECT.register(d -> {
            if (d.getHitId().equals("redirect")) d.setSelectedTab(Tab.TOOLS);
            if (d.getHitId().equals("locked")) { d.setCanceled(true); d.setCancelReason("Locked"); }
        });
        // A cancelled selection keeps the starting GEAR tab and shows the cancel reason as the
        // status.
        screen.selectTab(Tab.TOOLS, "locked");
        assertEquals(Tab.GEAR, screen.getCurrentTab());
        assertEquals("Locked", screen.getStatus());
        // A redirect overrides the requested GEAR with TOOLS and clears the earlier status.
        screen.selectTab(Tab.GEAR, "redirect");
        assertEquals(Tab.TOOLS, screen.getCurrentTab());
        assertNull(screen.getStatus());
        screen.selectTab(Tab.GEAR, "plain");
        assertEquals(Tab.GEAR, screen.getCurrentTab());
    }

    @Test
    void worldRulesListenersAppendEntries() {
        WorldRules rules = new WorldRules();
        // An array so that the slider setter lambda can write the value the test reads back.
        int[] stored = {0};
        VHAPIEvents.WORLD_RULES_ENTRIES.register(d -> {
            if (d.getRules() != rules) return;
            WorldRulesTab tab = WorldRulesTab.LOOT;
            d.addToggle("t", tab, "x", "T", "", () -> true, v -> {}, true);
            d.addCycle("c", tab, "x", "C", "", List.of(new CycleEntry.Choice<>(1, "One")), () -> 1, v -> {}, 1);
            d.addSlider("s", tab, "x", "S", "", () -> stored[0], v -> stored[0] = v, 0, 10, 5, String::valueOf);
        });
        List<OptionEntry> entries = new WorldRulesScreen(rules).getEntries();
        // The built-in loot_drops entry comes first, then the listener's entries in the order they
        // were added.
        assertEquals(List.of("loot_drops", "t", "c", "s"), entries.stream().map(OptionEntry::getId).toList());
        SliderEntry slider = (SliderEntry) entries.get(3);
        // The slider rounds to the nearest int before calling the setter: 3.6 stores 4 and 2.4
        // stores 2.
        slider.setValue(3.6);
        assertEquals(4, stored[0]);
        slider.setValue(2.4);
        assertEquals(2, stored[0]);
    }
}
