package top.jalrivex.block;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import top.jalrivex.SoundMuffler;

public class ModBlocks {
  /**
   * Registered during static initialization, together with its block item under the same id, so
   * that method_8389 returns that item.
   */
  public static final SoundMufflerBlock SOUND_MUFFLER_BLOCK =
      class_2378.method_10230(
          class_7923.field_41175,
          class_2960.method_60655(SoundMuffler.MOD_ID, "sound_muffler"),
          new SoundMufflerBlock(class_4970.class_2251.method_9637()));

  static {
    class_2378.method_10230(
        class_7923.field_41178,
        class_2960.method_60655(SoundMuffler.MOD_ID, "sound_muffler"),
        new class_1747(SOUND_MUFFLER_BLOCK, new class_1792.class_1793()));
  }

  /**
   * The body only logs. Calling it loads the class so SOUND_MUFFLER_BLOCK is registered.
   */
  public static void registerBlocks() {
    SoundMuffler.LOGGER.info("Registering Mod Blocks");
  }
}
