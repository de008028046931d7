/*
 * Registers the block entity type "soundmuffler:sound_muffler", built with
 * SoundMufflerBlockEntity's constructor and bound to the sound muffler block. As with the creative
 * tab, registration happens when the class loads, and registerBlockEntities triggers that load.
 */
package top.jalrivex.block;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import top.jalrivex.SoundMuffler;

public class ModBlockEntities {
  public static final class_2591<SoundMufflerBlockEntity> SOUND_MUFFLER =
      class_2378.method_10230(
          class_7923.field_41181,
          class_2960.method_60655(SoundMuffler.MOD_ID, "sound_muffler"),
          class_2591.class_2592.method_20528(SoundMufflerBlockEntity::new, ModBlocks.SOUND_MUFFLER_BLOCK)
              .build());

  public static void registerBlockEntities() {
    SoundMuffler.LOGGER.info("Registering Mod Block Entities");
  }
}
