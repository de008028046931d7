// Stand-in for the host: Minecraft's SoundSystem; with no sound device, it prints the volume each sound plays at.
package net.minecraft;

public class class_1140 {
    public void method_4854(class_1113 sound) {
        System.out.println("volume " + sound.method_4781());
    }
}
