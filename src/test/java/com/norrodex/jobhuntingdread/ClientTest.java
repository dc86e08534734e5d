/*
 * Drives a running game through console lines and checks what the client side of the mod produces:
 * HUD overlay lines, entity render lines, model part poses, particle behaviour, sound playback and
 * the self-test switch. Each test places Dev with a tp line and spawns presences with dread
 * commands. It then calls frame, which moves every non-player entity to a chosen distance, steps
 * one tick and keeps only the frame output lines of one kind. find and client return the first
 * entity of a given type, and the model and particle tests feed those client entities into freshly
 * built models or step particles by hand.
 */
package com.norrodex.jobhuntingdread;

import static org.junit.jupiter.api.Assertions.*;

import com.norrodex.jobhuntingdread.client.ClientDreadState;
import com.norrodex.jobhuntingdread.client.dev.ClientSelfTest;
import com.norrodex.jobhuntingdread.client.model.*;
import com.norrodex.jobhuntingdread.client.particle.*;
import com.norrodex.jobhuntingdread.entity.*;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.Launcher;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {
    /**
     * Returns the first element that is an instance of type, cast to it, or null when none
     * matches; callers that dereference the result assume the entity exists.
     */
    static <T> T find(Iterable<class_1297> entities, Class<T> type) {
        for (class_1297 e : entities) if (type.isInstance(e)) return type.cast(e);
        return null;
    }

    static <T> T client(Launcher game, Class<T> type) {
        // Searches only the client world's method_18112 list, so the entity returned is the client
        // copy, not the server one.
        return find(game.client.field_1687.method_18112(), type);
    }

    /** Puts every non-player entity d blocks north of Dev, who looks north from 0.5 -60 0.5. */
    static void place(Launcher game, double d) {
        for (class_1297 e : game.server.getOverworld().method_27909())
            if (!(e instanceof class_3222)) e.method_5808(0.5, -60, 0.5 - d, 0, 0);
    }

    /**
     * The kind prefix filters output lines: "hud" keeps only lines starting with hud, and an empty
     * kind keeps every line. The result is joined with newlines and is "" when nothing matches,
     * which is what the assertEquals("", ...) checks rely on.
     */
    private String frame(String kind, double distance) {
        place(game, distance);
        run("tick step 1");
        return String.join("\n", run("frame").stream().filter(l -> l.startsWith(kind)).toList());
    }

    @Test
    void hudShowsInkBlindnessAndStamp() {
        run("tp Dev 0.5 -60 0.5 180 0", "give Dev minecraft:stone_pickaxe", "tick step 100");
        // With no presence, and then with an application spawned but no phase set, the frame must
        // hold no hud line at all.
        assertEquals("", frame("hud", 10));
        run("dread spawn application");
        assertEquals("", frame("hud", 10));
        run("dread phase whisper");
        // Two consecutive frames at the same distance. The first starts at alpha 0.0, and the
        // second must compare greater as a string, so the ink alpha rises tick by tick in whisper
        // phase.
        String faint = frame("hud", 10), stronger = frame("hud", 10);
        assertTrue(faint.startsWith("hud jobhuntingdread:textures/gui/ink_overlay.png at 0,0 size 427x240, alpha 0.0"), faint);
        assertTrue(stronger.compareTo(faint) > 0, stronger);
        run("dread phase hunt");
        // Polls up to 40 frames with the application at 1.5 blocks until an effect line names
        // contract_blindness. The loop body is empty, so the condition does all the work, and the
        // assertion below fails if the line never appears.
        for (int i = 0; i < 40 && !frame("effect", 1.5).contains("contract_blindness"); i++) ;
        run("dread clear");
        // After clearing, the same frame must still list the 200-tick effect, an ink overlay with
        // alpha between 0.70 and 0.99, and the rejected stamp.
        List<String> hit = run("frame");
        assertTrue(hit.contains("effect jobhuntingdread:contract_blindness 200 ticks"), hit::toString);
        assertTrue(hit.stream().anyMatch(l -> l.matches("hud .*ink_overlay.png .*alpha 0\\.[7-9]\\d")), hit::toString);
        assertTrue(hit.stream().anyMatch(l -> l.startsWith("hud jobhuntingdread:textures/gui/rejected_stamp.png")), hit::toString);
        // While field_1842 is true the frame has no hud lines; it is reset before the timing
        // checks that follow.
        game.client.field_1690.field_1842 = true;
        assertEquals("", frame("hud", 30));
        game.client.field_1690.field_1842 = false;
        // Each frame call adds one tick. After 77 more ticks the stamp is still drawn, but one
        // frame later it is gone. After another 100 ticks the ink alpha is 0.00–0.49, and 20 ticks
        // after that no hud line remains.
        run("tick step 77");
        assertTrue(frame("hud", 30).contains("rejected_stamp"));
        assertFalse(frame("hud", 30).contains("rejected_stamp"));
        run("tick step 100");
        assertTrue(frame("hud", 30).matches("hud .*ink_overlay.png .*alpha 0\\.[0-4]\\d"));
        run("tick step 20");
        assertEquals("", frame("hud", 30));
    }

    @Test
    void dreadEntitiesFadeWithDistanceUnlessSeenClearly() {
        run("tp Dev 0.5 -60 0.5 180 0", "give Dev minecraft:stone_pickaxe", "dread spawn application");
        // At 10 blocks the application is opaque on the cutout layer. At 23 blocks it is
        // translucent with alpha 0.53 and shadow 0.52. At 40 blocks it shows either the faded 0.06
        // or the glimpse value 0.45, depending on the entity's age.
        String near = frame("entity", 10), mid = frame("entity", 23), far = frame("entity", 40);
        assertTrue(near.endsWith("layer entity_cutout_no_cull, texture jobhuntingdread:textures/entity/job_application.png, model alpha 1.00, 22 cuboids, scale 1.00, shadow 1.00"), near);
        assertTrue(mid.endsWith("layer entity_translucent, texture jobhuntingdread:textures/entity/job_application.png, model alpha 0.53, 22 cuboids, scale 1.00, shadow 0.52"), mid);
        assertTrue(far.matches(".*model alpha (0.06|0.45), 22 cuboids, scale 1.00, shadow (0.06|0.45)"), far);
        // Creative and spectator modes both see the mid-range application fully opaque.
        run("gamemode creative");
        assertTrue(frame("entity", 23).contains("model alpha 1.00"));
        run("gamemode spectator");
        assertTrue(frame("entity", 23).contains("model alpha 1.00"));
        run("gamemode survival", "dread clear", "dread spawn shovel");
        // A freshly spawned shovel renders as culled. After 120 ticks it draws at scale 0.85 with
        // 19 cuboids and no shadow, and 30 ticks later its shadow is 1.00.
        assertTrue(frame("entity", 10).endsWith(": culled"));
        run("tick step 120");
        assertTrue(frame("entity", 10).endsWith("model alpha 1.00, 19 cuboids, scale 0.85, shadow 0.00"));
        run("tick step 30");
        assertTrue(frame("entity", 10).endsWith("layer entity_cutout_no_cull, texture jobhuntingdread:textures/entity/shovel.png, model alpha 1.00, 19 cuboids, scale 0.85, shadow 1.00"));
        assertTrue(frame("entity", 23).matches(".*layer entity_translucent, texture jobhuntingdread:textures/entity/shovel.png, model alpha 0.5\\d, 19 cuboids, scale 0.85, shadow 0.5\\d"));
        // Completing quest 1 makes the shovel at 23 blocks fully opaque; leaving clears the client
        // vision flag again.
        run("dread quest Dev complete 1", "tick step 20");
        assertTrue(frame("entity", 23).contains("model alpha 1.00"));
        run("leave Dev");
        assertFalse(ClientDreadState.visionUnlocked());
    }

    /**
     * Follows the named child parts from root with method_32086 and returns field_3654 of the last
     * one; the assertions treat it as that part's pitch.
     */
    private static float pitch(class_630 root, String... path) {
        for (String name : path) root = root.method_32086(name);
        return root.field_3654;
    }

    @Test
    void modelsFollowTheEntity() {
        run("tp Dev 0.5 -60 0.5 180 0", "give Dev minecraft:stone_pickaxe", "dread spawn application");
        // Builds the part tree directly from the JOB_APPLICATION layer and poses it with
        // method_2819 from the client entity, so the asserted values come from the model alone.
        class_630 app = new class_5617.class_5618().method_32167(ModModelLayers.JOB_APPLICATION);
        JobApplicationModel appModel = new JobApplicationModel(app);
        frame("", 10);
        JobApplicationEntity a = client(game, JobApplicationEntity.class);
        appModel.method_2819(a, 0, 0, 0, 0, 0);
        // Right after spawning, the head's field_3657 is 0. After 20 ticks, with 5 as the fourth
        // argument, it is nonzero and the body pitch is 0.12. One tick into hunt phase the body is
        // at 0.47 and the left upper arm at -1.35.
        assertEquals(0.0f, app.method_32086("body").method_32086("head").field_3657);
        run("tick step 20");
        appModel.method_2819(a, 0, 0, 5, 0, 0);
        assertNotEquals(0.0f, app.method_32086("body").method_32086("head").field_3657, "stare twitch");
        assertEquals(0.12f, pitch(app, "body"), 1e-4);
        run("dread phase hunt", "tick step 1");
        appModel.method_2819(a, 0, 0, 0, 0, 0);
        assertEquals(0.47f, pitch(app, "body"), 1e-4);
        assertEquals(-1.35f, pitch(app, "body", "left_upper_arm"), 1e-4);

        run("dread clear", "dread spawn shovel");
        place(game, 10);
        run("tick step 141");
        class_630 sh = new class_5617.class_5618().method_32167(ModModelLayers.SHOVEL);
        ShovelModel shModel = new ShovelModel(sh);
        ShovelEntity s = client(game, ShovelEntity.class);
        // The events are sent through method_8421 on the server shovel, while posing reads the
        // client shovel s. Five ticks after EVENT_SLAM, method_2816 and then method_2819 put the
        // right upper arm at -3.0. Eight ticks after EVENT_BURY, both upper arms are at -3.3.
        world().method_8421(find(world().method_27909(), ShovelEntity.class), ShovelEntity.EVENT_SLAM);
        run("tick step 5");
        shModel.method_2816(s, 0, 0, 0);
        shModel.method_2819(s, 0, 0, 0, 0, 0);
        assertEquals(-3.0f, pitch(sh, "body", "right_upper_arm"), 1e-3);
        world().method_8421(find(world().method_27909(), ShovelEntity.class), ShovelEntity.EVENT_BURY);
        run("tick step 8");
        shModel.method_2816(s, 0, 0, 0);
        shModel.method_2819(s, 0, 0, 0, 0, 0);
        assertEquals(-3.3f, pitch(sh, "body", "right_upper_arm"), 1e-3);
        assertEquals(-3.3f, pitch(sh, "body", "left_upper_arm"), 1e-3);
    }

    @Test
    void inkSplatsAndRustSparks() {
        run("tp Dev 0.5 -60 0.5 180 0", "give Dev minecraft:stone_pickaxe", "dread spawn application");
        place(game, 5);
        run("dread clear", "tick step 1");
        // Clearing an application 5 blocks away shows 16 ink_splat and 40 item particles on the
        // next frame.
        assertTrue(run("frame").contains("particles jobhuntingdread:ink_splat x16 minecraft:item x40"));
        run("tick step 60", "dread spawn application", "dread phase whisper");
        String seen = "";
        // In whisper phase at 10 blocks, polls up to 20 frames for any ink_splat particle.
        for (int i = 0; i < 20 && !seen.contains("ink_splat"); i++) seen = frame("particles", 10);
        assertTrue(seen.contains("ink_splat"), seen);
        run("dread clear", "dread spawn shovel", "give Dev minecraft:iron_shovel");
        place(game, 12);
        run("tick step 141");
        // With an iron shovel given and a shovel entity 12 blocks away, steps one tick at a time,
        // up to 40 times, looking for rust_spark anywhere in the frame output.
        for (int i = 0; i < 40 && !seen.contains("rust_spark"); i++) seen = run("tick step 1", "frame").toString();
        assertTrue(seen.contains("jobhuntingdread:rust_spark"), seen);
        run("dread clear", "clear", "give Dev jobhuntingdread:contract_signature", "use", "tick step 1");
        // Using a contract_signature after the inventory is cleared shows 18 ink splats.
        assertTrue(run("frame").toString().contains("particles jobhuntingdread:ink_splat x18"));
        class_638 world = game.client.field_1687;
        class_4002 sprites = new class_4002(List.of(JobHuntingDreadMod.id("ink_splat")));
        List<float[]> ink = new ArrayList<>(), spark = new ArrayList<>();
        // The anonymous subclass adds a tick that calls method_3070 and records fields after each
        // step, so the particle's whole life is sampled without a particle manager. The while loop
        // ends once isAlive is false.
        var splat = new InkSplatParticle(world, 0, -59, 0, 0, 0, 0, sprites) {
            boolean tick() { method_3070(); ink.add(new float[] {field_3841, field_3839 - field_3857, (float) x}); return isAlive(); }
        };
        while (splat.tick()) ;
        // n indexes the last sample, and the life must be 30–59 steps. field_3841 is 0.95 thirteen
        // steps before the end, then drops by 0.95/12 per step (11/12 of 0.95 next) until it
        // reaches 0 one step before the end. The first sample has field_3839 minus field_3857
        // equal to 0.02, and the final x has moved off 0.
        int n = ink.size() - 1;
        assertTrue(n >= 30 && n < 60);
        assertEquals(0.95f, ink.get(n - 13)[0]);
        assertEquals(0.95f * 11 / 12, ink.get(n - 12)[0], 1e-6);
        assertEquals(0f, ink.get(n - 1)[0], 1e-6);
        assertEquals(0.02f, ink.get(0)[1], 1e-6);
        assertNotEquals(0f, ink.get(n)[2]);
        var rust = new RustSparkParticle(world, 0, -59, 0, 0, 0, 0, sprites) {
            boolean tick() { method_3070(); spark.add(new float[] {field_17867, field_3842, method_3068(0)}); return isAlive(); }
        };
        while (rust.tick()) ;
        // From the second to the third spark sample, both field_17867 and field_3842 shrink;
        // method_3068(0) on the first sample equals 0xF000F0.
        assertTrue(spark.get(2)[0] < spark.get(1)[0] && spark.get(2)[1] < spark.get(1)[1]);
        assertEquals(0xF000F0, spark.get(0)[2]);
    }

    @Test
    void everyModSoundResolvesToAFile() {
        // Takes every id in class_7923.field_41172 under the mod namespace and plays each sound
        // once at Dev's spot. The next frame's sounds line must then list every id with x1, in
        // sorted order.
        List<class_3414> mod = class_7923.field_41172.getIds().stream()
                .filter(id -> id.namespace().equals(JobHuntingDreadMod.MOD_ID)).map(class_7923.field_41172::get).toList();
        for (class_3414 s : mod) world().method_43128(null, 0.5, -60, 0.5, s, class_3419.field_15251, 1, 1);
        run("tick step 1");
        assertEquals("sounds" + String.join("", mod.stream().map(s -> " " + s.id() + " x1").sorted().toList()), last("frame"));
    }

    @Test
    void selfTestOnlyWithTheProperty() {
        // After method_1507 receives a new class_442 and one tick passes, requested stays null.
        // The property jhd.clienttest decides enabled(): absent or "false" gives false, "gameplay"
        // gives true. The finally block clears it so no later test inherits it.
        game.client.method_1507(new class_442());
        run("tick step 1");
        assertNull(game.client.method_41735().requested);
        assertFalse(ClientSelfTest.enabled());
        try {
            System.setProperty("jhd.clienttest", "false");
            assertFalse(ClientSelfTest.enabled());
            System.setProperty("jhd.clienttest", "gameplay");
            assertTrue(ClientSelfTest.enabled());
        } finally {
            System.clearProperty("jhd.clienttest");
        }
    }
}
