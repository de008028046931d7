// Stand-in for the host: Minecraft's BlockState.
package net.minecraft;

public class class_2680 {
}
