// Stand-in for the host: Minecraft's ServerPlayerEntity.
package net.minecraft;

public record class_3222(class_3218 world) {
    public class_1937 method_37908() {
        return world;
    }
}
