// Stand-in for Minecraft's SoundEvents (class_3417); a SoundEvent (class_3414) is folded into its id.
package net.minecraft;

public final class class_3417 {
    public static final class_2960 field_14802 = class_2960.method_60654("block.portal.ambient");
    public static final class_2960 field_14669 = class_2960.method_60654("block.portal.trigger");
    public static final class_2960 field_15008 = class_2960.method_60654("entity.villager.no");
    public static final class_2960 field_14879 = class_2960.method_60654("entity.enderman.teleport");
}
