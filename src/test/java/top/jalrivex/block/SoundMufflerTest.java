package top.jalrivex.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_26;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

import top.jalrivex.ModCreativeTab;
import top.jalrivex.SoundMuffler;
import top.jalrivex.SoundMufflerClientRegistry;
import top.jalrivex.SoundMufflerRegistry;
import top.jalrivex.network.SyncMufflersS2CPacket;
import top.jalrivex.network.handler.ClientPacketHandlers;

// The rules that need no mixin, called directly.
class SoundMufflerTest {
    private static final class_5321<class_1937> OVERWORLD = key("minecraft:overworld"), NETHER = key("minecraft:the_nether");
    private static final class_2338 A = new class_2338(0, 64, 0), B = new class_2338(5, 70, -3);
    private static final class_2960 ID = class_2960.method_60655("soundmuffler", "sound_muffler");

    private static class_5321<class_1937> key(String id) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id));
    }

    @Test
    void modStartRegistersPacketBlockItemTabAndJoinHandler() {
        new SoundMuffler().onInitialize();
        assertTrue(PayloadTypeRegistry.playS2C().codecs.containsKey(SyncMufflersS2CPacket.ID));
        assertSame(ModBlocks.SOUND_MUFFLER_BLOCK, class_7923.field_41175.get(ID));
        assertSame(class_7923.field_41178.get(ID), ModBlocks.SOUND_MUFFLER_BLOCK.method_8389());
        assertSame(ModCreativeTab.MOD_CREATIVE_TAB, class_7923.field_44687.get(class_2960.method_60655("soundmuffler", "soundmuffler")));
        assertEquals(1, ServerPlayConnectionEvents.JOIN.listeners.size());
    }

    @Test
    void blockCreatesItsEntityOfTheRegisteredTypeAndRendersAsModel() {
        assertInstanceOf(SoundMufflerBlockEntity.class, ModBlocks.SOUND_MUFFLER_BLOCK.method_10123(A, new class_2680()));
        assertSame(ModBlockEntities.SOUND_MUFFLER, class_7923.field_41181.get(ID));
        assertEquals(class_2464.field_11458, ModBlocks.SOUND_MUFFLER_BLOCK.method_9604(new class_2680()));
    }

    @Test
    void packetRoundTripsTwoDimensionsThroughBytes() {
        SyncMufflersS2CPacket packet = new SyncMufflersS2CPacket(Map.of(OVERWORLD, Set.of(A, B), NETHER, Set.of(A)));
        class_2540 buf = new class_2540(Unpooled.buffer());
        SyncMufflersS2CPacket.CODEC.encode(buf, packet);
        assertEquals(packet.positionsByDimension(), SyncMufflersS2CPacket.CODEC.decode(buf).positionsByDimension());
    }

    @Test
    void savedRegistryReadsBackEveryDimension() {
        Map<String, class_2487> saved = new HashMap<>();
        class_26 states = new class_26(saved);
        class_3218 overworld = new class_3218(OVERWORLD, states);
        SoundMufflerRegistry.get(overworld).add(overworld, A);
        SoundMufflerRegistry.get(overworld).add(new class_3218(NETHER, states), B);
        states.save();
        SoundMufflerRegistry reloaded = SoundMufflerRegistry.get(new class_3218(OVERWORLD, new class_26(saved)));
        assertEquals(Set.of(A), reloaded.getMufflerPositions(OVERWORLD));
        assertEquals(Set.of(B), reloaded.getMufflerPositions(NETHER));
    }

    @Test
    void syncReplacesWhatTheClientHad() {
        ClientPacketHandlers.register();
        SoundMufflerClientRegistry.add(NETHER, B);
        ClientPlayNetworking.receive(new SyncMufflersS2CPacket(Map.of(OVERWORLD, Set.of(A))));
        assertEquals(-1, SoundMufflerClientRegistry.closestDistance(NETHER, B.method_46558()));
        assertEquals(0, SoundMufflerClientRegistry.closestDistance(OVERWORLD, A.method_46558()));
    }

    @Test
    void nearestMufflerWins() {
        class_5321<class_1937> end = key("minecraft:the_end");
        SoundMufflerClientRegistry.add(end, A);
        SoundMufflerClientRegistry.add(end, new class_2338(0, 64, 10));
        assertEquals(3, SoundMufflerClientRegistry.closestDistance(end, new class_243(0.5, 64.5, 7.5)));
        assertEquals(3, SoundMufflerClientRegistry.closestDistance(end, new class_243(0.5, 64.5, 3.5)));
    }
}
