/*
 * Registers one creative inventory tab under the id MOD_ID:MOD_ID, showing the sound muffler
 * block's item as its icon and listing that block as its only entry. The registration runs in the
 * static field initializer, so the tab exists as soon as the class is loaded.
 */
package top.jalrivex;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import top.jalrivex.block.ModBlocks;

public class ModCreativeTab {
  public static final class_1761 MOD_CREATIVE_TAB =
      class_2378.method_10230(
          class_7923.field_44687,
          class_2960.method_60655(SoundMuffler.MOD_ID, SoundMuffler.MOD_ID),
          FabricItemGroup.builder()
              .method_47320(() -> new class_1799(ModBlocks.SOUND_MUFFLER_BLOCK.method_8389()))
              .method_47321(class_2561.method_43471("itemgroup.soundmuffler"))
              .method_47317(
                  (displayContext, entries) -> {
                    entries.method_45421(ModBlocks.SOUND_MUFFLER_BLOCK);
                  })
              .method_47324());

  /**
   * The body only logs, but calling it loads the class, and loading the class registers
   * MOD_CREATIVE_TAB.
   */
  public static void registerCreativeTab() {
    SoundMuffler.LOGGER.info("Registering Mod Creative Tab");
  }
}
