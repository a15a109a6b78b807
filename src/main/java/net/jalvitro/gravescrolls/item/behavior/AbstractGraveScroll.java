/*
 * Base for a scroll that, after being held in use for a configured time, moves a server player to
 * one of their recorded death locations. Starting use looks up the death chosen by the subclass's
 * index; if there is none, it messages the player and fails. Otherwise it records a ChargingData
 * entry in a static map keyed by player UUID and begins using the item. One tick listener shared
 * by all instances plays a rising sound every 10 ticks and drops entries whose player stopped
 * using or died. When use completes, the entry is removed and the player is teleported, with one
 * scroll taken from a hand.
 */
package net.jalvitro.gravescrolls.item.behavior;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.jalvitro.gravescrolls.config.ModConfig;
import net.jalvitro.gravescrolls.util.DeathLocationManager;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5454;

public abstract class AbstractGraveScroll extends class_1792 {

    // Track players who are currently using scrolls
    private static final Map<UUID, ChargingData> CHARGING_PLAYERS = new HashMap<>();
    /**
     * Ensures the tick listener is added once, although the constructor of each of the three
     * scroll items calls registerTickListener.
     */
    private static boolean tickListenerRegistered = false;

    public AbstractGraveScroll(class_1792.class_1793 settings) {
        super(settings);
        registerTickListener();
    }

    /**
     * An entry stays until its player stops using an item, dies or leaves. This loop only plays
     * sound and counts; it never teleports.
     */
    private static void registerTickListener() {
        if (!tickListenerRegistered) {
            ServerTickEvents.END_SERVER_TICK.register(server -> {
                // Process all charging players
                CHARGING_PLAYERS.entrySet().removeIf(entry -> {
                    ChargingData data = entry.getValue();

                    // Check if player is still using the item and still alive in the world
                    if (!data.player.method_6115() || !data.player.method_5805()) {
                        // Player stopped using, died or left - cancel
                        return true;
                    }

                    // Play sound every 10 ticks
                    if (data.ticksCharging % 10 == 0) {
                        // Plays on counts 0, 10, 20 and so on. The pitch rises from 1.0 toward 2.0
                        // as the count nears maxChargeTicks; for example, count 30 of 60 gives
                        // 1.5.
                        data.world.method_8396(null, data.player.method_24515(),
                                class_3417.field_14802, class_3419.field_15248,
                                0.5f, 1.0f + (float)data.ticksCharging / data.maxChargeTicks);
                    }

                    // Incremented after the sound check, so the first sound plays at count 0 on
                    // the first tick after use starts.
                    data.ticksCharging++;

                    return false;
                });
            });
            tickListenerRegistered = true;
        }
    }

    /**
     * Position in the player's death list as the subclasses use it: 0 for the most recent.
     */
    protected abstract int getDeathIndex();
    protected abstract String getTierName();
    /**
     * Read at each use, so a changed config value applies to the next charge.
     */
    protected abstract double getDelaySeconds();

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // Charge length in ticks is delay seconds times 20, truncated. For example, 3.5 seconds
        // gives 70 and 0.07 seconds gives 1.
        return (int) (getDelaySeconds() * 20);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // The client side returns at once; lookups, charging and teleporting happen only in the
        // server-side call.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        if (player instanceof class_3222 serverPlayer) {
            if (world instanceof class_3218 serverWorld) {
                // A null result means no death is recorded for this tier's index.
                DeathLocationManager.DeathLocation deathLoc =
                        DeathLocationManager.getDeathLocation(player.method_5667(), getDeathIndex());

                if (deathLoc == null) {
                    int deathCount = DeathLocationManager.getDeathCount(player.method_5667());
                    // Zero deaths gets its own message. Otherwise, for example, a tier-three
                    // scroll with 2 recorded deaths reports "only died 2 time(s)".
                    if (deathCount == 0) {
                        player.method_7353(class_2561.method_43470("You have not died yet. No grave to return to!")
                                .method_27692(class_124.field_1061), false);
                    } else {
                        player.method_7353(class_2561.method_43470("You don't have a " + getTierName() + " death recorded. ")
                                .method_27692(class_124.field_1061)
                                .method_10852(class_2561.method_43470("You have only died " + deathCount + " time(s).")
                                        .method_27692(class_124.field_1054)), false);
                    }
                    world.method_8396(null, player.method_24515(),
                            class_3417.field_15008, class_3419.field_15248, 1.0f, 1.0f);
                    return class_1269.field_5814;
                }

                // Start charging
                CHARGING_PLAYERS.put(player.method_5667(), new ChargingData(
                        serverPlayer, serverWorld, deathLoc, getTierName(),
                        method_7881(player.method_5998(hand), player),
                        player.method_5998(hand).method_7972()
                ));

                // The entry stored above fixes the destination when charging starts, so a death
                // recorded mid-charge does not change it. A new use by the same player replaces
                // any earlier entry and restarts its count at 0.
                world.method_8396(null, player.method_24515(),
                        class_3417.field_14669, class_3419.field_15248, 1.0f, 1.0f);

                // Starting use lets the completion callback below run once the use time passes.
                // Releasing early leaves the entry for the tick listener to drop.
                player.method_6019(hand);
                return class_1269.field_21466;
            }
        }
        return class_1269.field_5814;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (world.method_8608()) {
            return stack;
        }

        if (user instanceof class_3222 player) {
            if (world instanceof class_3218 serverWorld) {
                // Check if this was a completed charge
                ChargingData data = CHARGING_PLAYERS.remove(player.method_5667());
                if (data == null) {
                    return stack; // Didn't charge, don't teleport
                }

                // Teleport the player
                performTeleport(data, player, serverWorld);
                return stack;
            }
        }
        return stack;
    }

    private void performTeleport(ChargingData data, class_3222 player, class_3218 currentWorld) {
        // Resolves the stored dimension key on the current server; the result is null if no such
        // world is loaded.
        class_3218 targetWorld = currentWorld.method_8503().method_3847(data.deathLocation.dimensionKey);
        if (targetWorld == null) {
            player.method_7353(class_2561.method_43470("Could not find death dimension!")
                    .method_27692(class_124.field_1061), false);
            return;
        }

        // The destination is the stored coordinates in the target world, keeping the player's
        // current rotation.
        class_5454 target = new class_5454(
                targetWorld,
                new class_243(data.deathLocation.x, data.deathLocation.y, data.deathLocation.z),
                class_243.field_1353,
                player.method_36454(),
                player.method_36455(),
                class_5454.field_52245
        );

        player.method_61275(target);

        // Only the path of the dimension id is shown; for example, minecraft:the_nether displays
        // as the_nether.
        String dimensionName = data.deathLocation.dimensionKey.method_29177().method_12832();
        // Coordinates appear only when this config flag is set. %.0f rounds each one, so 12.6
        // shows as 13.
        if (ModConfig.INSTANCE.broadcastCoordinates) {
            player.method_7353(
                    class_2561.method_43470("Returned to your " + data.tierName + " grave in ")
                            .method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470(dimensionName).method_27692(class_124.field_1075))
                            .method_10852(class_2561.method_43470(" at "))
                            .method_10852(class_2561.method_43470(String.format("X: %.0f, Y: %.0f, Z: %.0f",
                                            data.deathLocation.x,
                                            data.deathLocation.y,
                                            data.deathLocation.z))
                                    .method_27692(class_124.field_1065)),
                    false
            );
        } else {
            player.method_7353(
                    class_2561.method_43470("Returned to your " + data.tierName + " grave in ")
                            .method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470(dimensionName).method_27692(class_124.field_1075)),
                    false
            );
        }

        // Uses the player's position after the move, so the sound plays at the grave in the target
        // world.
        targetWorld.method_8396(null, player.method_24515(),
                class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);

        if (!player.method_68878()) {
            // One item is taken from the stack in the hand given by method_6058, not from the copy
            // stored in ChargingData.
            player.method_5998(player.method_6058()).method_7934(1);
        }
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true for every stack of every scroll tier, whatever the stack holds.
        return true;
    }

    // Helper class to store charging data
    private static class ChargingData {
        final class_3222 player;
        final class_3218 world;
        final DeathLocationManager.DeathLocation deathLocation;
        final String tierName;
        final int maxChargeTicks;
        final class_1799 itemStack;
        /**
         * The only mutable field; it starts at 0 and only the tick listener advances it.
         */
        int ticksCharging;

        ChargingData(class_3222 player, class_3218 world, DeathLocationManager.DeathLocation deathLocation,
                     String tierName, int maxChargeTicks, class_1799 itemStack) {
            this.player = player;
            this.world = world;
            this.deathLocation = deathLocation;
            this.tierName = tierName;
            this.maxChargeTicks = maxChargeTicks;
            this.itemStack = itemStack;
            this.ticksCharging = 0;
        }
    }
}
