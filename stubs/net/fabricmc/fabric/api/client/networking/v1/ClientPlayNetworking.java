// Stand-in for Fabric API's ClientPlayNetworking: the receiver of each payload id, and the payloads received.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_8710;

public class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, BiConsumer<class_8710, Object>> RECEIVERS = new HashMap<>();
    public static final List<class_8710> RECEIVED = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, BiConsumer<T, Object> handler) {
        RECEIVERS.put(id, (BiConsumer<class_8710, Object>) handler);
    }

    public static void receive(class_8710 payload) {
        RECEIVED.add(payload);
        RECEIVERS.get(payload.method_56479()).accept(payload, null);
    }
}
