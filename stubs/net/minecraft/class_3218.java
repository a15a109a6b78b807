// Stand-in for Minecraft's ServerWorld (class_3218): one dimension of a server, with the players in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_5321<class_1937> key;
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    @Override
    public class_5321<class_1937> method_27983() {
        return key;
    }

    public List<class_3222> method_18456() {
        return players;
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
