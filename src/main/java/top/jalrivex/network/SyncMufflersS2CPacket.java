/*
 * Carries muffler positions grouped by dimension key from server to client. The codec writes the
 * map as entries, each with the dimension's identifier followed by a collection of positions.
 * Decoding reads them back in the same order and rebuilds each key in the class_7924.field_41223
 * registry from its identifier.
 */
package top.jalrivex.network;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record SyncMufflersS2CPacket(Map<class_5321<class_1937>, Set<class_2338>> positionsByDimension) implements class_8710 {
    /**
     * The payload is identified as soundmuffler:sync_mufflers.
     */
    public static final class_8710.class_9154<SyncMufflersS2CPacket> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("soundmuffler", "sync_mufflers"));
    
    public static final class_9139<class_2540, SyncMufflersS2CPacket> CODEC = new class_9139<>() {
        @Override
        public void encode(class_2540 buf, SyncMufflersS2CPacket packet) {
            // Keys are sent as their method_29177 identifiers, not as key objects, so decode must
            // recreate them.
            buf.method_34063(packet.positionsByDimension, 
                (b, key) -> b.method_10812(key.method_29177()),
                (b, positions) -> b.method_34062(positions, (b1, pos) -> b1.method_10807(pos))
            );
        }

        @Override
        public SyncMufflersS2CPacket decode(class_2540 buf) {
            // The read order must mirror encode: an identifier, then a collection read into a new
            // HashSet.
            Map<class_5321<class_1937>, Set<class_2338>> map = buf.method_34067(
                b -> class_5321.method_29179(class_7924.field_41223, b.method_10810()),
                b -> b.method_34068(HashSet::new, class_2540::method_10811)
            );
            // Only the outer map is unmodifiable. The decoded position sets are plain HashSets.
            return new SyncMufflersS2CPacket(Collections.unmodifiableMap(map));
        }
    };

    public static void register() {
        PayloadTypeRegistry.playS2C().register(ID, CODEC);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returns the same ID that was registered with CODEC.
        return ID;
    }
}
