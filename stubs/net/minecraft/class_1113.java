// Stand-in for the host: Minecraft's SoundInstance.
package net.minecraft;

public interface class_1113 {
    float method_4781();

    double method_4784();

    double method_4779();

    double method_4778();
}
