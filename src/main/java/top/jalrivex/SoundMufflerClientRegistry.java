/*
 * Keeps a client-only, in-memory record of muffler block positions for each dimension in one
 * static map. add, remove and clear edit that map, and closestDistance measures from a point to
 * the nearest stored muffler in a given dimension.
 */
package top.jalrivex;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5321;

@Environment(EnvType.CLIENT)
public final class SoundMufflerClientRegistry {
    private static final Map<class_5321<class_1937>, Set<class_2338>> MUFFLERS = new HashMap<>();

    public static void add(class_5321<class_1937> dim, class_2338 pos) {
        // The position is stored as an immutable copy, so a mutable position passed in can't later
        // change an entry in the set.
        MUFFLERS.computeIfAbsent(dim, k -> new HashSet<>()).add(pos.method_10062());
        SoundMufflerClient.LOGGER.debug("[Client] Added muffler at {} in dimension {}", pos, dim.method_29177());
    }

    public static void remove(class_5321<class_1937> dim, class_2338 pos) {
        Set<class_2338> positions = MUFFLERS.get(dim);
        if (positions != null) {
            // The emptied set stays in the map, and closestDistance then returns -1 through its
            // isEmpty check.
            positions.remove(pos);
            SoundMufflerClient.LOGGER.debug("[Client] Removed muffler at {} in dimension {}", pos, dim.method_29177());
        }
    }

    public static void clear() {
        MUFFLERS.clear();
        SoundMufflerClient.LOGGER.debug("[Client] Cleared all mufflers");
    }

    // Compute closest distance to any muffler in the given dimension
    public static double closestDistance(class_5321<class_1937> dim, class_243 pos) {
        Set<class_2338> positions = MUFFLERS.get(dim);
        if (positions == null || positions.isEmpty()) return -1;

        double closest = Double.MAX_VALUE;
        for (class_2338 p : positions) {
            // The distance runs from the block's center to pos. For a muffler at (0,0,0), the
            // center is (0.5,0.5,0.5), so a pos of (3.5,4.5,0.5) gives sqrt(9+16)=5.
            double d = p.method_46558().method_1022(pos);
            if (d < closest) closest = d;
        }

        // -1 means "no muffler" and is returned here only if no distance fell below the starting
        // value.
        return closest == Double.MAX_VALUE ? -1 : closest;
    }
}
