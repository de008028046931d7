/*
 * Block entity with no state of its own, tied to the SOUND_MUFFLER type registered in
 * ModBlockEntities.
 */
package top.jalrivex.block;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class SoundMufflerBlockEntity extends class_2586 {
  public SoundMufflerBlockEntity(class_2338 pos, class_2680 state) {
    super(ModBlockEntities.SOUND_MUFFLER, pos, state);
  }
}
