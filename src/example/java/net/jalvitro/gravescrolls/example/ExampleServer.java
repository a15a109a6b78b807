/*
 * Runs the mod without a game. start reads the entrypoint class names listed in the bundled
 * fabric.mod.json, builds each one with its no-argument constructor and calls its initializer, so
 * whatever they register is in place before any command runs. run splits one command line into
 * words and turns it into calls on the Fabric events and on the class_3222 objects of the current
 * MinecraftServer, which sits in a static field that each "world" command replaces. main feeds
 * standard input to run one line at a time, prints any exception and keeps going, and sends "stop"
 * when input ends.
 */
package net.jalvitro.gravescrolls.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Example host: plays the loader and the game for the mod. It starts the entrypoints that
 * fabric.mod.json names, then turns commands read from standard input into what the game does.
 */
public class ExampleServer {
    /**
     * The one hand slot that give fills and use reads back; no command touches any other slot.
     */
    private static final class_1268 HAND = class_1268.field_5808;
    /**
     * Set by each "world" command and never cleared. player() dereferences it, so die, give,
     * creative and use need a world first, while stop checks it for null.
     */
    private static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        // The first argument is the game folder; without one it is "run", resolved against the
        // working directory.
        start(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input. Each line's exception is printed and the loop goes on, so a
        // bad command (a missing word gives ArrayIndexOutOfBoundsException) doesn't end the
        // session.
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        // End of input acts like a "stop" line, firing SERVER_STOPPING if a world was started.
        run("stop");
    }

    /**
     * The game folder must be set before any initializer runs, since config and save paths are
     * resolved from it; all main entrypoints run before any client one.
     */
    public static void start(Path gameDir) throws Exception {
        FabricLoader.getInstance().gameDir = gameDir;
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /**
     * Reads the array under entrypoints.<name>, then loads each listed class, calls its public
     * no-argument constructor and casts the result to type, keeping file order. If the name has no
     * array, getAsJsonArray returns null and the loop throws NullPointerException.
     */
    static <T> List<T> entrypoints(String name, Class<T> type) throws Exception {
        List<T> entrypoints = new ArrayList<>();
        try (InputStreamReader descriptor = new InputStreamReader(ExampleServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entry : JsonParser.parseReader(descriptor).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(name)) {
                entrypoints.add(type.cast(Class.forName(entry.getAsString()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }

    public static void run(String line) throws Exception {
        // A blank line splits into one empty word, which case "" ignores. Missing words throw
        // ArrayIndexOutOfBoundsException and non-numeric ones NumberFormatException, both printed
        // by main.
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "" -> { }
            case "world" -> {
                // world <name> saves under saves/<name> in the game folder. Switching worlds this
                // way fires no SERVER_STOPPING for the old server; only stop does.
                server = new MinecraftServer(FabricLoader.getInstance().gameDir.resolve("saves").resolve(words[1]), words[1]);
                ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
            }
            case "die" -> {
                // die <player> <dimension> <x> <y> <z> places the player at that spot and removes
                // it from that world. It then fires COPY_FROM with alive false into a fresh
                // class_3222 of the same name, which is placed at spawn. In the tests, "die steve
                // the_nether 2 70 2" leaves steve at overworld 0 64 0, with the_nether 2 70 2
                // recorded.
                class_3222 dead = player(words[1]);
                // A null world from this lookup fails at requireNonNull below, before the player
                // is moved or removed.
                class_3218 world = server.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(words[2])));
                place(dead, Objects.requireNonNull(world, "no such dimension"),
                        new class_243(Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
                class_3222 respawned = new class_3222(words[1]);
                // The creative flag is carried over here, outside COPY_FROM, so it survives
                // whatever the listeners copy.
                respawned.creative = dead.creative;
                // Dropping the dead player from the world it was placed in means later name
                // lookups find only the respawned one.
                world.method_18456().remove(dead);
                // alive false marks this copy as following a death. DeathTrackingTest fires it
                // with true to show that such a copy records nothing.
                ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(dead, respawned, false);
                spawn(respawned);
            }
            case "give" -> {
                // give <player> <tier> <count> replaces what is in HAND with count scrolls of that
                // tier; a null lookup fails with "no such tier".
                class_1792 scroll = class_7923.field_41178.get(class_2960.method_60655("gravescrolls", "grave_scroll_tier" + words[2]));
                player(words[1]).setStackInHand(HAND, new class_1799(Objects.requireNonNull(scroll, "no such tier"), Integer.parseInt(words[3])));
            }
            // Any word other than "on" turns it off.
            case "creative" -> player(words[1]).creative = words[2].equals("on");
            // With no tick count the hold lasts until the item stops being used; "use steve 29"
            // holds for at most 29 ticks.
            case "use" -> use(player(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : Integer.MAX_VALUE);
            case "tab" -> {
                FabricItemGroupEntries entries = new FabricItemGroupEntries();
                // Fires the entries event into an empty FabricItemGroupEntries and prints each
                // added item with its rarity, in the order the listeners added them.
                ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
                entries.items.forEach(item -> System.out.println(item + " (" + item.rarity + ")"));
            }
            case "datagen" -> {
                // datagen <folder> runs each fabric-datagen entrypoint against a generator writing
                // into the folder, then runs the providers they added.
                FabricDataGenerator generator = new FabricDataGenerator(Path.of(words[1]));
                entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
                generator.run();
                // Files.walk must be closed, hence the try; sorting makes the listing independent
                // of directory order.
                try (Stream<Path> files = Files.walk(Path.of(words[1]))) {
                    files.filter(Files::isRegularFile).sorted().forEach(System.out::println);
                }
            }
            case "stop" -> {
                // The field is kept after the stop event, so later commands still reach the
                // stopped server. DeathTrackingTest relies on this to show that deaths after stop
                // are not recorded.
                if (server != null) {
                    ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
                }
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    /** A use held for at most the given ticks: the player ticks, then the server's tick ends, as in the game. */
    private static void use(class_3222 player, int ticks) {
        // An empty hand skips the use entirely, but the position line is still printed.
        class_1799 stack = player.method_5998(HAND);
        if (stack.count > 0) {
            System.out.println("use: " + stack.item.method_7836(player.method_37908(), player, HAND));
            // The loop ends early once method_6115 turns false. Each player tick is followed by
            // one END_SERVER_TICK, as in the game.
            for (int tick = 0; tick < ticks && player.method_6115(); tick++) {
                player.tickActiveItem();
                ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            }
            // Still using after the ticks run out means the player let go early, so the use is
            // cleared and one more end tick follows. A 59-tick hold of a tier-1 scroll (3 seconds,
            // 60 ticks, by default) ends here without a return.
            if (player.method_6115()) {
                player.clearActiveItem();
                ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            }
        }
        // This line is printed on every call: name, dimension id, x y z and the held stack. The
        // tests match it with endsWith.
        System.out.printf("%s: %s %s %s %s, holding %s%n", player.method_5477().getString(), player.method_37908().method_27983().method_29177(),
                player.method_23317(), player.method_23318(), player.method_23321(), player.method_5998(HAND));
    }

    /** The named player in the running world, made at spawn on first mention. */
    public static class_3222 player(String name) {
        // Searches each world of the server and returns the first class_3222 whose name matches;
        // only when none matches is a new one created at spawn.
        for (class_5321<class_1937> key : server.method_29435()) {
            for (class_3222 player : server.method_3847(key).method_18456()) {
                if (player.method_5477().getString().equals(name)) {
                    return player;
                }
            }
        }
        return spawn(new class_3222(name));
    }

    private static class_3222 spawn(class_3222 player) {
        // Spawn is the fixed point 0, 64, 0 in the world keyed class_1937.field_25179, which the
        // position lines print as minecraft:overworld 0.0 64.0 0.0.
        return place(player, server.method_3847(class_1937.field_25179), new class_243(0, 64, 0));
    }

    private static class_3222 place(class_3222 player, class_3218 world, class_243 position) {
        // Returns method_61275's result, which spawn and player() hand back to their callers as
        // the player.
        return player.method_61275(new class_5454(world, position, class_243.field_1353, 0, 0, class_5454.field_52245));
    }
}
