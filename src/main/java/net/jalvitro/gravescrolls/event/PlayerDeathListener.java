/*
 * Records the dimension each player dies in by hooking three Fabric server events. Server start
 * caches the server and hands it to DeathLocationManager, and server stop clears that cache. When
 * a player entity is copied after a death, it finds the dimension the dead player belongs to and
 * passes the old player and that key to DeathLocationManager.addDeathLocation. register must run
 * before any server starts; otherwise the cache is never set and deaths are only reported as
 * errors.
 */
package net.jalvitro.gravescrolls.event;

import net.jalvitro.gravescrolls.util.DeathLocationManager;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class PlayerDeathListener {

    /**
     * Non-null only between server start and server stop; while null, deaths are not recorded.
     */
    private static MinecraftServer cachedServer = null;

    public static void register() {
        System.out.println("GraveScrolls: PlayerDeathListener.register() called!");

        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            System.out.println("GraveScrolls: SERVER_STARTING event - setting server for new world");
            cachedServer = server;
            DeathLocationManager.setServer(server);
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            System.out.println("GraveScrolls: SERVER_STOPPING event - clearing cached server");
            cachedServer = null;
        });

        // alive is false when the copy follows a death, and true when the player entity is copied
        // for another reason; only deaths are handled.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            System.out.println("GraveScrolls: COPY_FROM event fired! alive=" + alive);
            if (!alive && cachedServer != null) {
                System.out.println("GraveScrolls: Player died: " + oldPlayer.method_5477().getString());
                // Default used when no world still lists the old player, as at respawn, where it has
                // already left its world: the world the old player was last in.
                class_5321<class_1937> deathDimension = oldPlayer.method_37908().method_27983();

                // Scans every world of the server and stops at the first one whose player list
                // still holds the old player. That world's key replaces the default set above.
                for (class_5321<class_1937> worldKey : cachedServer.method_29435()) {
                    class_3218 world = cachedServer.method_3847(worldKey);
                    if (world != null && world.method_18456().contains(oldPlayer)) {
                        deathDimension = worldKey;
                        System.out.println("GraveScrolls: Found player in dimension: " + worldKey.method_29177());
                        break;
                    }
                }

                System.out.println("GraveScrolls: Calling addDeathLocation for dimension: " + deathDimension.method_29177());
                DeathLocationManager.addDeathLocation(oldPlayer, deathDimension);
            } else if (!alive) {
                System.err.println("GraveScrolls: Player died but cachedServer is null!");
            }
        });
        System.out.println("GraveScrolls: PlayerDeathListener registered successfully!");
    }
}
