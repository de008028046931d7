/*
 * Keeps persistent server-side saved data that maps each dimension key to its muffler positions,
 * stored under the name "soundmuffler_mufflers" in a server world's state manager. add and remove
 * change the set for the world's own dimension and call method_80 so the change gets written.
 * method_75 writes each dimension as a list of X/Y/Z compounds under "Dimensions", and fromNbt
 * reads that same layout back. getMufflerPositions hands out copies, so callers can't change the
 * stored sets.
 */
package top.jalrivex;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public class SoundMufflerRegistry extends class_18 {
    // Store mufflers per world
    private final Map<class_5321<class_1937>, Set<class_2338>> mufflerPositions = new HashMap<>();

    /**
     * The data is looked up in the given world's own state manager under a fixed name. Each server
     * world therefore loads or creates its own instance, and repeated calls for the same world
     * reach that world's stored data.
     */
    public static SoundMufflerRegistry get(class_3218 world) {
        return world.method_17983().method_17924(getType(world.method_27983()), "soundmuffler_mufflers");
    }

    private static class_18.class_8645<SoundMufflerRegistry> getType(class_5321<class_1937> dimension) {
        // New data starts from the no-argument constructor, saved data is loaded through fromNbt,
        // and the third argument is null.
        return new class_18.class_8645<>(
                SoundMufflerRegistry::new,
                (nbt, registryLookup) -> fromNbt(nbt, registryLookup, dimension),
                null
        );
    }

    // Load the stored muffler positions of every dimension key
    private static SoundMufflerRegistry fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup, class_5321<class_1937> dimension) {
        SoundMufflerRegistry registry = new SoundMufflerRegistry();

        // Each dimension is keyed under a sub-NBT
        class_2487 dimensionsNbt = nbt.method_10562("Dimensions");
        dimensionsNbt.method_10541().forEach(dimKey -> {
            // Keys are the strings method_75 wrote from each dimension's identifier, such as
            // "minecraft:overworld", and they are parsed back into dimension keys.
            class_5321<class_1937> dim = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(dimKey));
            // 10 is the compound tag type
            class_2499 list = dimensionsNbt.method_10554(dimKey, 10);
            Set<class_2338> positions = new HashSet<>();
            for (class_2520 t : list) {
                // The list was read as compounds (type 10), so each element can be cast to a
                // compound.
                class_2487 posTag = (class_2487) t;
                positions.add(new class_2338(
                        posTag.method_10550("X"),
                        posTag.method_10550("Y"),
                        posTag.method_10550("Z")
                ));
            }
            registry.mufflerPositions.put(dim, positions);
        });

        return registry;
    }

    public void add(class_3218 world, class_2338 pos) {
        // Adding a position that is already present leaves the set unchanged, but the data is
        // still marked dirty.
        mufflerPositions.computeIfAbsent(world.method_27983(), k -> new HashSet<>()).add(pos.method_10062());
        method_80();
        SoundMuffler.LOGGER.debug("[Server] Adding muffler to registry at {} in dimension {}", pos, world.method_27983().method_29177());
    }

    public void remove(class_3218 world, class_2338 pos) {
        Set<class_2338> worldMufflers = mufflerPositions.get(world.method_27983());
        if (worldMufflers != null) {
            // Removing a position that isn't present still marks the data dirty. A set that
            // becomes empty stays in the map and is saved as an empty list.
            worldMufflers.remove(pos);
            method_80();
            SoundMuffler.LOGGER.debug("[Server] Removing muffler at {} in dimension {}", pos, world.method_27983().method_29177());
        }
    }

    public Set<class_2338> getMufflerPositions(class_5321<class_1937> dimension) {
        // An unknown dimension yields a new empty set.
        return new HashSet<>(mufflerPositions.getOrDefault(dimension, Collections.emptySet()));
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // For example, a muffler at (1,64,-3) in the overworld is written as Dimensions:
        // {"minecraft:overworld": [{X:1, Y:64, Z:-3}]}, the layout fromNbt expects.
        class_2487 dimensionsNbt = new class_2487();
        mufflerPositions.forEach((dim, positions) -> {
            class_2499 list = new class_2499();
            for (class_2338 pos : positions) {
                class_2487 posTag = new class_2487();
                posTag.method_10569("X", pos.method_10263());
                posTag.method_10569("Y", pos.method_10264());
                posTag.method_10569("Z", pos.method_10260());
                list.add(posTag);
            }
            dimensionsNbt.method_10566(dim.method_29177().toString(), list);
        });
        nbt.method_10566("Dimensions", dimensionsNbt);
        return nbt;
    }
}
