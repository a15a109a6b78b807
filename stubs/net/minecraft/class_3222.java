// Stand-in for Minecraft's ServerPlayerEntity (class_3222): an offline player that moves between worlds.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 extends class_1657 {
    public boolean creative;

    public class_3222(String name) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    /**
     * Velocity and the post-transition callback of the target are ignored here, unlike Minecraft.
     */
    public class_3222 method_61275(class_5454 target) {
        if (world != null) {
            world.method_18456().remove(this);
        }
        world = target.world();
        pos = target.position();
        yaw = target.yaw();
        pitch = target.pitch();
        world.method_18456().add(this);
        return this;
    }

    @Override
    public boolean method_68878() {
        return creative;
    }
}
