// Stand-in for Minecraft's World (class_1937), with WorldAccess (class_1936) and WorldView (class_4538) folded in.
package net.minecraft;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));

    public abstract class_5321<class_1937> method_27983();

    public boolean method_8608() {
        return false;
    }

    public void method_8396(class_1657 source, class_243 pos, class_2960 sound, class_3419 category, float volume, float pitch) {
        System.out.printf("sound %s pitch %.2f%n", sound, pitch);
    }
}
