// Stand-in for Minecraft's LivingEntity (class_1309), with the Entity (class_1297) members it inherits folded in.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_1309 {
    private final UUID uuid;
    private final String name;
    protected class_3218 world;
    protected class_243 pos = class_243.field_1353;
    protected float yaw, pitch;
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private class_1268 activeHand;
    private int itemUseTimeLeft;

    protected class_1309(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_3218 method_37908() {
        return world;
    }

    /** Alive while its world lists it: the host takes a player out of its world when it dies. */
    public boolean method_5805() {
        return world.method_18456().contains(this);
    }

    public double method_23317() {
        return pos.x();
    }

    public double method_23318() {
        return pos.y();
    }

    public double method_23321() {
        return pos.z();
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_243 method_24515() {
        return pos;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, new class_1799(null, 0));
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public void method_6019(class_1268 hand) {
        activeHand = hand;
        class_1799 stack = method_5998(hand);
        itemUseTimeLeft = stack.item.method_7881(stack, this);
    }

    public boolean method_6115() {
        return activeHand != null;
    }

    public class_1268 method_6058() {
        return activeHand;
    }

    /** One tick of a held use: when its time runs out the item finishes, while the hand is still active. */
    public void tickActiveItem() {
        if (activeHand != null && --itemUseTimeLeft == 0) {
            class_1799 stack = method_5998(activeHand);
            setStackInHand(activeHand, stack.item.method_7861(stack, world, this));
            clearActiveItem();
        }
    }

    public void clearActiveItem() {
        activeHand = null;
    }
}
