package net.jalvitro.gravescrolls;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import net.jalvitro.gravescrolls.example.ExampleServer;

/** Starts the mod in the example host on an empty game folder, once a test class. */
abstract class HostTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        ExampleServer.start(game);
    }

    /** Runs example host commands and returns what they print, error lines included. */
    static String run(String... commands) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out, err = System.err;
        System.setOut(new PrintStream(printed, true));
        System.setErr(System.out);
        try {
            for (String command : commands) {
                ExampleServer.run(command);
            }
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    /** Writes a world's death file before the world starts. */
    static void writeDeathFile(String world, String json) throws Exception {
        Files.writeString(Files.createDirectories(game.resolve("saves/" + world)).resolve("gravescrolls_deaths.json"), json);
    }
}
