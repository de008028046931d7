/*
 * Each placed block gets a SoundMufflerBlockEntity, and the placement and removal hooks keep
 * SoundMufflerRegistry in line with where the block stands. onBroken and onStateReplaced can both
 * run when one block is removed. In that case the second remove finds the position already gone
 * and only marks the data dirty again.
 */
package top.jalrivex.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

import top.jalrivex.SoundMuffler;
import top.jalrivex.SoundMufflerRegistry;

/**
 * Block that records its position in SoundMufflerRegistry when placed and removes it when broken
 * or otherwise replaced, on the server only.
 */
public class SoundMufflerBlock extends class_2237 {

    public SoundMufflerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec rebuilds the block from its settings through the same constructor.
        return method_54094(SoundMufflerBlock::new);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed muffler gets its own block entity at its position.
        return new SoundMufflerBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        // Every state of the block uses the same fixed render type from class_2464.
        return class_2464.field_11458;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);

        // The client check plus the pattern match mean only a server world reaches the registry.
        // The pattern also binds it as serverWorld for SoundMufflerRegistry.get.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {

            SoundMuffler.LOGGER.debug("[Server] onPlaced muffler at {} in dimension {}", pos, serverWorld.method_27983().method_29177());
            // Save to persistent registry
            SoundMufflerRegistry registry = SoundMufflerRegistry.get(serverWorld);
            registry.add(serverWorld, pos);
        }
    }

    @Override
    public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {
        // The world here is a general world-access type, so its own client check is used before it
        // is narrowed to a server world.
        if (!world.method_8608() && world instanceof class_3218 serverWorld) {

            SoundMuffler.LOGGER.debug("[Server] onBroken muffler at {} in dimension {}", pos, serverWorld.method_27983().method_29177());
            // Remove from persistent registry
            SoundMufflerRegistry registry = SoundMufflerRegistry.get(serverWorld);
            registry.remove(serverWorld, pos);
        }
        // Here the registry entry is removed before super runs, whereas onPlaced calls super first
        // and only then records the position.
        super.method_9585(world, pos, state);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs however the block goes (a player, an explosion or a command), unlike onBroken above.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {

            // The new state isn't checked, so any replacement of this block's state at pos drops
            // the registry entry.
            SoundMuffler.LOGGER.debug("[Server] onStateReplaced muffler at {} in dimension {}", pos, serverWorld.method_27983().method_29177());
            // Remove from persistent registry
            SoundMufflerRegistry.get(serverWorld).remove(serverWorld, pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
