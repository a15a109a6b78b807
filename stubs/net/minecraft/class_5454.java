// Stand-in for Minecraft's TeleportTarget (class_5454): where a teleport puts an entity.
package net.minecraft;

public record class_5454(class_3218 world, class_243 position, class_243 velocity, float yaw, float pitch,
                         class_9823 postTransition) {
    public static final class_9823 field_52245 = new class_9823() {};

    public interface class_9823 {
    }
}
