// Stand-in for the host: Minecraft's BlockRenderType (INVISIBLE, MODEL).
package net.minecraft;

public enum class_2464 {
    field_11455, field_11458
}
