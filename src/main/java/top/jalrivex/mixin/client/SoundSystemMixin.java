/*
 * Scales down positioned sounds that play near a registered muffler. The redirect replaces the
 * method_4781 volume read inside class_1140.method_4854. It asks
 * SoundMufflerClientRegistry.closestDistance for the distance from the sound to the nearest
 * muffler in the current client world's dimension, then multiplies the volume by a factor that
 * grows from 0 at a muffler to 1 at MUFFLER_RADIUS. Silent sounds, sounds at the origin, calls
 * with no loaded world, and sounds with no muffler in range pass through unchanged. Any exception
 * falls back to the plain volume.
 */
package top.jalrivex.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import top.jalrivex.SoundMufflerClient;
import top.jalrivex.SoundMufflerClientRegistry;

@Environment(EnvType.CLIENT)
@Mixin(net.minecraft.class_1140.class)
public abstract class SoundSystemMixin {
    /**
     * Mufflers farther than this many blocks have no effect. The same value bounds the
     * normalisation in calculateVolumeMultiplier.
     */
    private static final double MUFFLER_RADIUS = 9.0D;
    /**
     * The multiplier at exactly 1 block, where the quadratic curve starts.
     */
    private static final float MIN_VOLUME_FACTOR = 0.025f;
    
    /**
     * With no ordinal given, every method_4781 call inside method_4854 is routed through this
     * method.
     */
    @Redirect(
        method = "method_4854(Lnet/minecraft/class_1113;)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1113;method_4781()F")
    )
    private float soundmuffler$modifyVolume(class_1113 soundInstance) {
        try {
            float originalVolume = soundInstance.method_4781(); // Get original volume
            // Negative volumes are also returned untouched.
            if (originalVolume <= 0) return originalVolume; // Skip processing silent sounds
            
            // Skip sounds without position
            if (soundInstance.method_4784() == 0.0 && soundInstance.method_4779() == 0.0 && soundInstance.method_4778() == 0.0) {
                return originalVolume; // UI sounds, etc
            }
            
            // The world is read on each call, so a dimension change takes effect on the next
            // sound.
            net.minecraft.class_638 world = net.minecraft.class_310.method_1551().field_1687;
            if (world == null) return originalVolume; // Safety check
            
            net.minecraft.class_5321<net.minecraft.class_1937> dimension = world.method_27983();
            net.minecraft.class_243 soundPos = new net.minecraft.class_243(
                soundInstance.method_4784(), 
                soundInstance.method_4779(), 
                soundInstance.method_4778()
            );
            
            // Distance to the closest muffler
            double distance = SoundMufflerClientRegistry.closestDistance(dimension, soundPos);
            
            // If no muffler nearby, return original volume
            if (distance < 0 || distance > MUFFLER_RADIUS) return originalVolume;
            
            // Calculate volume multiplier based on distance (quadratic falloff)
            float volumeMultiplier = calculateVolumeMultiplier(distance);
            // Worked example at 5 blocks: the multiplier is 0.025 + 0.975 * 0.5² ≈ 0.269, so a
            // volume of 1.0 plays at about 0.27.
            return originalVolume * volumeMultiplier;
        } catch (Exception e) {
            SoundMufflerClient.LOGGER.error("Error in volume modification", e);
            // Reads the volume again instead of using originalVolume, which is out of scope in the
            // catch block.
            return soundInstance.method_4781(); // Return original on error
        }
    }
    
    private float calculateVolumeMultiplier(double distance) {
        // Both branches give 0.025 at distance 1, so the curve has no jump. A sound 0.5 blocks
        // away gets 0.0125, and one at distance 0 is silenced.
        if (distance <= 1.0) {
            // Within 1 block: scale linearly up to the minimum factor
            return (float)(distance * MIN_VOLUME_FACTOR);
        } else {
            // Quadratic falloff when moving away
            double normalizedDistance = (distance - 1.0) / (MUFFLER_RADIUS - 1.0);
            // At 9 blocks the normalised distance is 1 and the multiplier is 1.0, matching the
            // radius cutoff in the redirect.
            return (float)(MIN_VOLUME_FACTOR + (1.0f - MIN_VOLUME_FACTOR) * Math.pow(normalizedDistance, 2.0));
        }
    }
}
