// Stand-in for Minecraft's Item (class_1792) and its Settings (class_1793); ItemConvertible (class_1935) is folded into it.
package net.minecraft;

public class class_1792 {
    public final class_5321<class_1792> key;
    public final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.key = settings.key;
        this.rarity = settings.rarity;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    /**
     * Always false here, whereas Minecraft's Item shows a glint on an enchanted stack.
     */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    @Override
    public String toString() {
        return key.method_29177().toString();
    }

    public static class class_1793 {
        private class_5321<class_1792> key;
        /**
         * Null until method_7894 is called, whereas Minecraft's Item.Settings default to common
         * rarity.
         */
        private class_1814 rarity;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
