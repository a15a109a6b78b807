// Stand-in for Minecraft's RegistryWrapper (class_7225); its lookup hands out registries by key.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
        <T> class_2378<T> method_46762(class_5321<? extends class_2378<T>> registryKey);
    }
}
