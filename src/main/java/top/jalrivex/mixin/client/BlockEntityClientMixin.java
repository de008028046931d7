/*
 * Keeps the client muffler registry in step with SoundMufflerBlockEntity instances as they gain or
 * lose a world. Two hooks are injected at the tail of methods on every class_2586 instance: one
 * after method_31662 receives a world, and one after method_11012. Each hook stops unless the
 * world is non-null with field_9236 set. Each then acts only when the instance is a
 * SoundMufflerBlockEntity, adding or removing its method_11016 position under the world's
 * method_27983 dimension key.
 */
package top.jalrivex.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.jalrivex.SoundMufflerClient;
import top.jalrivex.SoundMufflerClientRegistry;
import top.jalrivex.block.SoundMufflerBlockEntity;

@Mixin(net.minecraft.class_2586.class)
@Environment(EnvType.CLIENT)
public abstract class BlockEntityClientMixin {
    
    @Inject(method = "method_31662(Lnet/minecraft/class_1937;)V", at = @At("TAIL"))
    private void onSetWorld(net.minecraft.class_1937 world, CallbackInfo ci) {
        if (world == null || !world.field_9236) return; // Skip if not client world
        
        // The mixin applies to every class_2586 instance, so this type test limits registration to
        // mufflers. The cast through Object lets the check compile against the mixin class.
        if (((Object)this) instanceof SoundMufflerBlockEntity soundMufflerBlockEntity) {
            net.minecraft.class_5321<net.minecraft.class_1937> dimension = world.method_27983();
            SoundMufflerClientRegistry.add(dimension, soundMufflerBlockEntity.method_11016());
            SoundMufflerClient.LOGGER.debug(
                "[Client Mixin] Sound muffler registered at {} in dimension {}", 
                soundMufflerBlockEntity.method_11016(), 
                dimension.method_29177()
            );
        }
    }

    @Inject(method = "method_11012", at = @At("TAIL"))
    private void onRemoved(CallbackInfo ci) {
        // The removal hook gets no world argument, so it reads the world from the target instance
        // through a double cast.
        net.minecraft.class_1937 world = ((net.minecraft.class_2586)(Object)this).method_10997();
        if (world == null || !world.field_9236) return; // Skip if not client world
        
        if (((Object)this) instanceof SoundMufflerBlockEntity soundMufflerBlockEntity) {
            net.minecraft.class_5321<net.minecraft.class_1937> dimension = world.method_27983();
            // The dimension and position are taken the same way as in onSetWorld, so removal uses
            // the same key that was added.
            SoundMufflerClientRegistry.remove(dimension, soundMufflerBlockEntity.method_11016());
            SoundMufflerClient.LOGGER.debug(
                "[Client Mixin] Sound muffler unregistered at {} in dimension {}", 
                soundMufflerBlockEntity.method_11016(), 
                dimension.method_29177()
            );
        }
    }
}
