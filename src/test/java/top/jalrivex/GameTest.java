package top.jalrivex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.loader.Loader;

import org.junit.jupiter.api.Test;

// What the mod does, as the stand-in game runs it, with the mixins woven in by a fresh loader each run.
class GameTest {
    private static final String SAVED = "minecraft:overworld soundmuffler_mufflers {Dimensions={minecraft:overworld=[";

    private static List<String> play(String... commands) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            Loader.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString().lines().toList();
    }

    @Test
    void placedMufflerIsSavedAndMufflesSoundsNearItOnTheClient() throws Exception {
        assertEquals(List.of("no packet", "volume 0.26875", "volume 1.0", SAVED + "{X=0, Y=64, Z=0}]}}"),
            play("join minecraft:overworld", "place minecraft:overworld 0 64 0", "sound 0.5 64.5 5.5 1.0",
                "sound 0.5 64.5 20 1.0", "save"));
    }

    @Test
    void breakOrExplosionRemovesTheMufflerAndAnUnknownPositionChangesNothing() throws Exception {
        assertEquals(List.of("no packet", SAVED + "{X=0, Y=64, Z=0}]}}", "volume 1.0", SAVED + "]}}"),
            play("join minecraft:overworld", "place minecraft:overworld 0 64 0", "break minecraft:overworld 3 64 0", "save",
                "break minecraft:overworld 0 64 0", "place minecraft:overworld 2 64 0", "explode minecraft:overworld 2 64 0",
                "sound 0.5 64.5 5.5 1.0", "save"));
    }

    @Test
    void savedMufflersComeBackAndOnlyThePlayersDimensionIsSynced() throws Exception {
        assertEquals(List.of(SAVED + "{X=0, Y=64, Z=0}]}}",
                "minecraft:the_nether soundmuffler_mufflers {Dimensions={minecraft:the_nether=[{X=9, Y=9, Z=9}]}}",
                "SyncMufflersS2CPacket[positionsByDimension={class_5321[registry=minecraft:dimension, value=minecraft:overworld]"
                    + "=[class_2338[x=0, y=64, z=0]]}]",
                "volume 0.26875", "no packet"),
            play("place minecraft:overworld 0 64 0", "place minecraft:the_nether 9 9 9", "save", "restart",
                "join minecraft:overworld", "sound 0.5 64.5 5.5 1.0", "join minecraft:the_end"));
    }

    @Test
    void volumeCurveEndsAndTheSoundsLeftUnchanged() throws Exception {
        // A server world's block entity reaches no client registry; a sound at 0,0,0 or with no client world is not muffled.
        assertEquals(List.of("no packet", "volume 1.0", "volume 0.0", "volume 0.025", "volume 1.0", "volume 1.0", "volume 1.0",
                "volume 1.0"),
            play("place minecraft:overworld 0 0 0", "restart", "join minecraft:overworld", "sound 0.5 0.5 0.5 1.0",
                "place minecraft:overworld 0 0 0", "sound 0.5 0.5 0.5 1.0", "sound 0.5 0.5 1.5 1.0", "sound 0.5 0.5 9.5 1.0",
                "sound 0.5 0.5 9.6 1.0", "sound 0 0 0 1.0", "restart", "sound 0.5 0.5 0.5 1.0"));
    }

    @Test
    void creativeTabShowsTheMufflerItem() throws Exception {
        assertEquals(List.of("tab itemgroup.soundmuffler \"Sound Muffler\" icon soundmuffler:sound_muffler entries [soundmuffler:sound_muffler]"),
            play("tab"));
    }
}
