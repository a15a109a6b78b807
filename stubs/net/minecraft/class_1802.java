// Stand-in for Minecraft's Items (class_1802): the vanilla items the recipes use, registered under their ids.
package net.minecraft;

/**
 * Only the items listed here exist, while Minecraft's Items declares every vanilla item.
 */
public final class class_1802 {
    public static final class_1792 field_8407 = register("paper");
    public static final class_1792 field_8634 = register("ender_pearl");
    public static final class_1792 field_8511 = register("rotten_flesh");
    public static final class_1792 field_8183 = register("blaze_powder");
    public static final class_1792 field_27063 = register("amethyst_shard");
    public static final class_1792 field_8233 = register("chorus_fruit");
    public static final class_1792 field_38746 = register("echo_shard");

    private static class_1792 register(String name) {
        class_2960 id = class_2960.method_60654(name);
        return class_2378.method_10230(class_7923.field_41178, id,
                new class_1792(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, id))));
    }
}
