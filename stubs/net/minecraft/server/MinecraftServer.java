// Stand-in for the host: Minecraft's integrated server and its client in one game, driven by commands on standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_26;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class MinecraftServer {
    private static final class_2960 MUFFLER = class_2960.method_60655("soundmuffler", "sound_muffler");
    private final Map<String, Map<String, class_2487>> saved = new TreeMap<>();
    private final Map<String, class_3218> worlds = new HashMap<>();
    private final Map<List<Object>, class_2586> blockEntities = new HashMap<>();
    private final class_310 client = class_310.method_1551();
    private final class_1140 soundSystem = new class_1140();
    private final class_2680 state = new class_2680();

    private record Sound(double method_4784, double method_4779, double method_4778, float method_4781) implements class_1113 {
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) server.run(line.trim().split("\\s+"));
        }
    }

    private void run(String[] command) throws Exception {
        switch (command[0]) {
            case "join" -> join(command[1]);
            case "place", "break", "explode" -> {
                class_2237 block = (class_2237) class_7923.field_41175.get(MUFFLER);
                class_2338 pos = new class_2338(Integer.parseInt(command[2]), Integer.parseInt(command[3]), Integer.parseInt(command[4]));
                for (class_1937 world : worlds(command[1])) {
                    if (command[0].equals("place")) {
                        block.method_9567(world, pos, state, null, new class_1799(block));
                        class_2586 blockEntity = block.method_10123(pos, state);
                        // Both worlds get a block entity made here directly, where Minecraft's
                        // client builds its copy from data the server sends.
                        blockEntity.method_31662(world);
                        blockEntities.put(List.of(world, pos), blockEntity);
                    } else {
                        class_2586 blockEntity = blockEntities.remove(List.of(world, pos));
                        if (blockEntity != null) blockEntity.method_11012();
                        if (!world.field_9236) {
                            replaceWithAir(block, world, pos);
                            if (command[0].equals("break")) block.method_9585(world, pos, state);
                        }
                    }
                }
            }
            case "sound" -> soundSystem.method_4854(new Sound(Double.parseDouble(command[1]), Double.parseDouble(command[2]),
                Double.parseDouble(command[3]), Float.parseFloat(command[4])));
            case "save" -> {
                worlds.values().forEach(world -> world.method_17983().save());
                saved.forEach((dimension, states) -> states.forEach((id, nbt) -> System.out.println(dimension + " " + id + " " + nbt)));
            }
            case "restart" -> {
                // Unsaved state is dropped here, unlike Minecraft, which saves every world when
                // the server stops.
                worlds.clear();
                blockEntities.clear();
                client.field_1687 = null;
            }
            case "tab" -> class_7923.field_44687.forEach((id, tab) -> {
                JsonObject lang = new JsonParser().parse(new InputStreamReader(
                    getClass().getResourceAsStream("/assets/" + id.namespace() + "/lang/en_us.json"))).getAsJsonObject();
                List<class_2960> entries = new ArrayList<>();
                // The collector gets a null display context, where Minecraft passes enabled
                // features and a registry lookup.
                tab.entryCollector.accept(null, item -> entries.add(itemId(item.method_8389())));
                String title = tab.displayName.key();
                System.out.println("tab " + title + " \"" + lang.get(title).getAsString() + "\" icon "
                    + itemId(tab.icon.get().item()) + " entries " + entries);
            });
            default -> System.out.println("unknown command: " + String.join(" ", command));
        }
    }

    // As Minecraft does on the server whenever a block is set to another, whatever removes it.
    private void replaceWithAir(class_2237 block, class_1937 world, class_2338 pos) throws Exception {
        Method onStateReplaced = class_4970.class.getDeclaredMethod("method_9536", class_2680.class, class_1937.class, class_2338.class,
            class_2680.class, boolean.class);
        onStateReplaced.setAccessible(true);
        onStateReplaced.invoke(block, state, world, pos, new class_2680(), false);
    }

    private void join(String dimension) {
        client.field_1687 = new class_638(key(dimension));
        ClientPlayNetworking.RECEIVED.clear();
        class_3244 handler = new class_3244(new class_3222(serverWorld(dimension)));
        // Listeners get a null packet sender, unlike Fabric, which hands them one for the joining
        // connection.
        ServerPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(handler, null, this));
        if (ClientPlayNetworking.RECEIVED.isEmpty()) System.out.println("no packet");
        ClientPlayNetworking.RECEIVED.forEach(System.out::println);
    }

    private class_3218 serverWorld(String dimension) {
        return worlds.computeIfAbsent(dimension, d -> new class_3218(key(d), new class_26(saved.computeIfAbsent(d, k -> new TreeMap<>()))));
    }

    // The server world of the dimension, and the client's world when the client is in it.
    private List<class_1937> worlds(String dimension) {
        class_3218 server = serverWorld(dimension);
        class_638 world = client.field_1687;
        return world != null && world.method_27983().equals(server.method_27983()) ? List.of(server, world) : List.of(server);
    }

    private static class_5321<class_1937> key(String dimension) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(dimension));
    }

    private static class_2960 itemId(class_1792 item) {
        return class_7923.field_41178.entrySet().stream().filter(entry -> entry.getValue() == item).findFirst().orElseThrow().getKey();
    }
}
