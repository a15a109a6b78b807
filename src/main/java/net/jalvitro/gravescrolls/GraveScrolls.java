/*
 * Runs once at mod startup. It loads the configuration, then hooks the listener that records where
 * players die, then registers the three grave scroll items and adds them to a creative tab.
 */
package net.jalvitro.gravescrolls;

import net.jalvitro.gravescrolls.config.ModConfig;
import net.jalvitro.gravescrolls.event.PlayerDeathListener;
import net.jalvitro.gravescrolls.item.ModItems;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GraveScrolls implements ModInitializer {

    public static final String MOD_ID = "gravescrolls";
    /**
     * Shared logger named after the mod id; ModItems logs its registration through it.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Load config first
        ModConfig.load();

        // Register player death listener for coordinate tracking
        PlayerDeathListener.register();

        // Register items
        ModItems.registerModItems();
    }
}
