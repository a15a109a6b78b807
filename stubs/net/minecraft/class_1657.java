// Stand-in for Minecraft's PlayerEntity (class_1657): a chat message sent to the player is printed.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    protected class_1657(UUID uuid, String name) {
        super(uuid, name);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + method_5477().getString() + "] " + message);
    }

    public abstract boolean method_68878();
}
