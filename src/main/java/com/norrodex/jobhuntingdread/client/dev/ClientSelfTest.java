package com.norrodex.jobhuntingdread.client.dev;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.client.ClientDreadState;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.entity.ShovelEntity;
import com.norrodex.jobhuntingdread.item.EmployeeShovelItem;
import com.norrodex.jobhuntingdread.quest.QuestManager;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModItems;
import com.norrodex.jobhuntingdread.world.DreadDirector;
import com.norrodex.jobhuntingdread.world.TemporaryBlocks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1132;
import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1940;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_39;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_457;
import net.minecraft.class_5134;
import net.minecraft.class_52;
import net.minecraft.class_5285;
import net.minecraft.class_5317;
import net.minecraft.class_5321;
import net.minecraft.class_5498;
import net.minecraft.class_632;
import net.minecraft.class_7225;
import net.minecraft.class_7712;
import net.minecraft.class_7924;
import net.minecraft.class_8567;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

/**
 * Prueba automática en el cliente, activable con {@code -Djhd.clienttest}
 * (cualquier valor salvo "false"). Crea un mundo de prueba desde el menú
 * principal y recorre un guion de pasos: con "gameplay" prueba las mecánicas
 * en supervivencia; con cualquier otro valor hace tomas de los modelos, los
 * objetos, las partículas y los logros. Guarda una captura por toma en la
 * carpeta screenshots y registra FALLO/OK por cada comprobación, terminando con
 * un resumen "RESULTADO: N OK, M FALLOS". Los comandos se envían como comandos
 * del chat.
 *
 * <p>NO es parte del juego real.
 */
@Environment(EnvType.CLIENT)
public final class ClientSelfTest {

    private ClientSelfTest() {
    }

    /** Un paso del guion: espera en ticks (o tope si hay condición), condición opcional y acción. */
    @Environment(EnvType.CLIENT)
    private record Step(int delay, Predicate<class_310> until, Consumer<class_310> action) {
    }

    private static final List<Step> STEPS = new ArrayList<>();
    private static boolean created;
    /**
     * Never changed, so the test world is always the flat preset.
     */
    private static boolean flat = true;
    private static int index;
    private static int waited;
    // Recuento de comprobaciones OK y FALLO; atómico porque el hilo del servidor también cuenta.
    private static final AtomicInteger passed = new AtomicInteger();
    private static final AtomicInteger failed = new AtomicInteger();

    /** Último yaw con el que la cámara miró a su objetivo; {@link #lookAway} gira a partir de él. */
    private static float savedYaw;

    /**
     * Each call that returns true appends the whole scenario to STEPS. It must run only once, or
     * the script plays twice.
     */
    public static boolean enabled() {
        String v = System.getProperty("jhd.clienttest");
        if (v == null || v.equals("false")) {
            return false;
        }
        // "gameplay": flujo de mecánicas en supervivencia. Cualquier otro valor
        // hace la demo visual.
        if (v.equals("gameplay")) {
            gameplayScenario();
        } else {
            modelScenario();
        }
        return true;
    }

    /**
     * Demo VISUAL: tomas de la Solicitud y la Pala desde varios lados, su
     * ataque, la Ceguera de Contrato, los objetos del mod, las partículas y el
     * árbol de logros de las misiones.
     */
    private static void modelScenario() {

        // ── Mundo limpio, jugador centrado mirando al norte ──────────────────
        // HUD oculto para las tomas de los personajes.
        step(120, mc -> {
            cleanView(mc, true);
            cmd(mc, "time set 6000");
            cmd(mc, "gamerule doDaylightCycle false");
            cmd(mc, "gamerule doMobSpawning false");
            cmd(mc, "gamerule jhdDreadSpawning false");
            cmd(mc, "tp @s 0.5 -60 0.5 180 0");
        });

        // ── Las dos figuras una al lado de la otra ───────────────────────────
        step(20, mc -> {
            cmd(mc, "summon jobhuntingdread:job_application -1.0 -60 -4.0 {NoAI:1b,Rotation:[0f,0f]}");
            cmd(mc, "summon jobhuntingdread:shovel 2.0 -60 -4.0 {NoAI:1b,Rotation:[0f,0f]}");
        });
        // Capturas desde el frente, el lado, la espalda y el otro lado.
        step(40, mc -> shot(mc, "m1_frente"));
        // The rotation runs on the server, so the 20-tick wait before the shot lets the client
        // show the new yaw.
        step(2, mc -> rotateAll(mc, 90f));
        step(20, mc -> shot(mc, "m2_lado"));
        step(2, mc -> rotateAll(mc, 180f));
        step(20, mc -> shot(mc, "m3_espalda"));
        step(2, mc -> rotateAll(mc, -90f));
        step(20, mc -> shot(mc, "m3b_otro_lado"));

        // ── Solicitud en fase de embestida y Pala con el evento de entidad 70 ─
        step(2, mc -> {
            rotateAll(mc, 0f);
            onServer(mc, (server, p) -> {
                for (JobApplicationEntity app : all(server, JobApplicationEntity.class)) {
                    app.forcePhase(JobApplicationEntity.PHASE_HUNT);
                }
                for (ShovelEntity sh : all(server, ShovelEntity.class)) {
                    sh.method_37908().method_8421(sh, ShovelEntity.EVENT_BURY);
                }
            });
        });

        // ── Ataque: embestida de la Solicitud y barrido de la Pala ──────────
        step(7, mc -> shot(mc, "m4_ataque"));

        // ── De cerca ─────────────────────────────────────────────────────────
        step(20, mc -> cmd(mc, "tp @s 0.5 -58.6 -1.2 180 8"));
        step(20, mc -> shot(mc, "m5_de_cerca"));
        step(2, mc -> cmd(mc, "tp @s 0.5 -60 0.5 180 0"));

        // ── Ceguera de Contrato, con el HUD visible ─────────────────────────
        step(10, mc -> {
            cleanView(mc, false);
            cmd(mc, "effect give @s jobhuntingdread:contract_blindness 10 0");
        });
        step(3, mc -> shot(mc, "m6_rechazado"));
        step(40, mc -> shot(mc, "m6b_tinta"));
        step(2, mc -> {
            cmd(mc, "effect clear @s");
            // Removes every non-player entity, so the item and particle shots do not include the
            // figures.
            cmd(mc, "kill @e[type=!player]");
            // Todos los ítems nuevos para capturar sus iconos.
            cmd(mc, "item replace entity @s hotbar.0 with jobhuntingdread:stained_application_page");
            cmd(mc, "item replace entity @s hotbar.1 with jobhuntingdread:contract_signature");
            cmd(mc, "item replace entity @s hotbar.3 with jobhuntingdread:job_application_spawn_egg");
            cmd(mc, "item replace entity @s hotbar.4 with jobhuntingdread:shovel_spawn_egg");
            // Pala del Empleado del Mes encantada (captura en el hotbar).
            onServer(mc, (server, p) -> p.method_31548().method_5447(2,
                    EmployeeShovelItem.createRewardStack(server.method_30611())));
        });
        // Slot seleccionado a 2 (la Pala) para que se vea en la mano.
        step(10, mc -> mc.field_1724.method_31548().field_7545 = 2);
        step(20, mc -> shot(mc, "m7_objetos"));

        // ── Partículas del mod, capturadas en el aire ───────────────────────
        step(2, mc -> {
            cmd(mc, "particle jobhuntingdread:ink_splat 0.5 -58.5 -2.5 0.6 0.5 0.3 0 80 force");
            cmd(mc, "particle jobhuntingdread:rust_spark 0.5 -59.8 -2.5 0.4 0.1 0.4 0.15 80 force");
        });
        step(4, mc -> shot(mc, "m8_particulas"));

        // ── Logros de las misiones abiertos en pantalla ─────────────────────
        step(5, mc -> cmd(mc, "dread quest @s complete 2"));
        step(30, mc -> openQuestTab(mc));
        step(20, mc -> shot(mc, "m9_logros"));
        // The screen closes; the next tick puts the input blocker back in its place.
        step(5, mc -> mc.method_1507(null));

        step(5, ClientSelfTest::finish);
    }

    /**
     * Flujo de JUEGO en supervivencia: Sin Empleo, la Solicitud (acecho, visión
     * lejana, embestida, Ceguera de Contrato, entrevista y Firma de Contrato),
     * la Pala (emerger, enterrar al jugador, romper tierra, misión 3 y su
     * recompensa), el botín de la Página Manchada y los logros. Cada
     * comprobación se registra como OK/FALLO.
     */
    private static void gameplayScenario() {
        step(120, mc -> {
            cmd(mc, "gamemode survival");
            cmd(mc, "time set 18000");
            cmd(mc, "gamerule doDaylightCycle false");
            cmd(mc, "gamerule doMobSpawning false");
            cmd(mc, "gamerule jhdDreadSpawning false");
            cmd(mc, "gamerule keepInventory true");
            cmd(mc, "difficulty normal");
            // Resistance at amplifier 4 blocks all damage, so the charge and the shovel hits
            // cannot kill the player between checks.
            cmd(mc, "effect give @s resistance infinite 4 true");
            cmd(mc, "effect give @s saturation infinite 0 true");
            cmd(mc, "clear @s");
        });

        // ── Sin Empleo ───────────────────────────────────────────────────────
        step(60, mc -> onServer(mc,
                (s, p) -> check("Sin herramientas → Sin Empleo", p.method_6059(ModEffects.UNEMPLOYED), "")));
        step(2, mc -> cmd(mc, "give @s minecraft:stone_pickaxe"));
        step(50, mc -> onServer(mc,
                (s, p) -> check("Con una herramienta se quita Sin Empleo", !p.method_6059(ModEffects.UNEMPLOYED), "")));

        // ── Solicitud: acecho y visión lejana ───────────────────────────────
        step(2, mc -> cmd(mc, "tp @s ~1.5 ~ ~1.5"));
        step(2, mc -> cmd(mc, "dread spawn application"));
        step(10, mc -> onServer(mc, (s, p) -> {
            JobApplicationEntity app = DreadDirector.findApplicationFor(p.method_51469(), p);
            check("La Solicitud aparece a más de 25 bloques", app != null && app.method_5739(p) > 25.0F,
                    app == null ? "no apareció" : String.format("%.1f bloques", app.method_5739(p)));
            check("Empieza en fase de acecho", app != null && app.getPhase() == JobApplicationEntity.PHASE_STALK, "");
        }));
        step(2, mc -> aim(mc, JobApplicationEntity.class));
        step(12, mc -> shot(mc, "g01_acecho_sin_vision"));
        step(1, mc -> lookAway(mc, nearestClient(mc, JobApplicationEntity.class)));
        step(2, mc -> cmd(mc, "dread quest @s complete 1"));
        step(45, mc -> check("Misión 1 desbloquea la visión lejana", ClientDreadState.visionUnlocked(), ""));
        step(1, mc -> aim(mc, JobApplicationEntity.class));
        step(12, mc -> shot(mc, "g02_acecho_con_vision"));
        step(60, mc -> check("Mirarla fijamente 2 s la hace desaparecer",
                nearestClient(mc, JobApplicationEntity.class) == null, ""));

        // ── Embestida y Ceguera de Contrato ──────────────────────────────────
        step(2, mc -> {
            cmd(mc, "tp @s 3.5 -60 3.5");
            cmd(mc, "dread spawn application");
        });
        step(5, mc -> lookAway(mc, nearestClient(mc, JobApplicationEntity.class)));
        // Set to 200 so that the later check for a value under 200 can show that the hit reset the
        // interview.
        step(20, mc -> onServer(mc, (s, p) -> DreadDirector.state(p).interviewTicks = 200));
        when(280, mc -> phaseIs(mc, JobApplicationEntity.PHASE_HUNT),
                mc -> check("Quieto 10 s → embestida", phaseIs(mc, JobApplicationEntity.PHASE_HUNT), ""));
        step(1, mc -> aim(mc, JobApplicationEntity.class));
        step(20, mc -> shot(mc, "g03_caza"));
        when(300, mc -> mc.field_1724.method_6059(ModEffects.CONTRACT_BLINDNESS),
                mc -> check("El golpe aplica Ceguera de Contrato",
                        mc.field_1724.method_6059(ModEffects.CONTRACT_BLINDNESS), ""));
        step(3, mc -> shot(mc, "g04_rechazado"));
        step(2, mc -> onServer(mc, (s, p) -> {
            check("Ceguera de Contrato: -4 de armadura",
                    p.method_5996(class_5134.field_23724)
                            .method_6199(JobHuntingDreadMod.id("effect.contract_blindness")) != null, "");
            check("Recibir el golpe reinicia la entrevista", DreadDirector.state(p).interviewTicks < 200,
                    "ticks=" + DreadDirector.state(p).interviewTicks);
        }));

        // ── Susurros: se acerca si no la miras ──────────────────────────────
        step(20, mc -> {
            cmd(mc, "dread clear");
            cmd(mc, "effect clear @s jobhuntingdread:contract_blindness");
            cmd(mc, "effect clear @s minecraft:blindness");
            cmd(mc, "tp @s 6.5 -60 6.5 0 0");
        });
        step(5, mc -> cmd(mc, "dread spawn application"));
        step(5, mc -> onServer(mc, (s, p) -> {
            JobApplicationEntity app = DreadDirector.findApplicationFor(p.method_51469(), p);
            if (app == null) {
                return;
            }
            // Places the Solicitud 14 blocks toward +Z, which is the direction the player faces
            // after the tp with yaw 0. A distance under 13 later shows it moved in.
            app.method_5859(p.method_23317(), p.method_23318(), p.method_23321() + 14.0);
            app.forcePhase(JobApplicationEntity.PHASE_WHISPER);
        }));
        step(3, mc -> lookAway(mc, nearestClient(mc, JobApplicationEntity.class)));
        step(80, mc -> {
            class_1297 app = nearestClient(mc, JobApplicationEntity.class);
            check("En los susurros se acerca si no la miras", app != null && app.method_5739(mc.field_1724) < 13.0F,
                    app == null ? "no está" : String.format("%.1f", app.method_5739(mc.field_1724)));
        });
        step(1, mc -> aim(mc, JobApplicationEntity.class));
        step(6, mc -> shot(mc, "g05_susurro_tinta"));

        // ── Entrevista bajo presión y Firma de Contrato ─────────────────────
        step(2, mc -> {
            cmd(mc, "dread clear");
            cmd(mc, "tp @s 9.5 -60 9.5");
        });
        step(5, mc -> cmd(mc, "dread spawn application"));
        step(3, mc -> lookAway(mc, nearestClient(mc, JobApplicationEntity.class)));
        step(45, mc -> onServer(mc,
                (s, p) -> check("La entrevista cuenta a oscuras", DreadDirector.state(p).interviewTicks > 0,
                        "ticks=" + DreadDirector.state(p).interviewTicks)));
        // Moved close to a high tick count so that mission 2 can finish inside the 50-tick wait
        // before the check.
        step(1, mc -> onServer(mc, (s, p) -> DreadDirector.state(p).interviewTicks = 3580));
        step(50, mc -> onServer(mc, (s, p) -> {
            check("Misión 2 completada", QuestManager.isDone(p, QuestManager.INTERVIEW_UNDER_PRESSURE), "");
            check("Recompensa: 3 Firmas de Contrato", p.method_31548().method_18861(ModItems.CONTRACT_SIGNATURE) >= 3,
                    "n=" + p.method_31548().method_18861(ModItems.CONTRACT_SIGNATURE));
        }));
        // Two signatures, so that after using one, a count of 1 shows that exactly one was used.
        step(2, mc -> cmd(mc, "item replace entity @s weapon.mainhand with jobhuntingdread:contract_signature 2"));
        // Uses the main-hand item through the client interaction path, just as a real right-click
        // would.
        step(5, mc -> mc.field_1761.method_2919(mc.field_1724, class_1268.field_5808));
        step(10, mc -> onServer(mc, (s, p) -> {
            check("La Firma da el efecto Contratado", p.method_6059(ModEffects.HIRED), "");
            check("La Firma hace desaparecer a la Solicitud",
                    DreadDirector.findApplicationFor(p.method_51469(), p) == null, "");
            check("La Firma se gasta", p.method_6047().method_7947() == 1, "n=" + p.method_6047().method_7947());
        }));

        // ── Pala: emerger y volverse agresiva ────────────────────────────────
        step(2, mc -> {
            cmd(mc, "effect clear @s jobhuntingdread:hired");
            cmd(mc, "item replace entity @s weapon.mainhand with minecraft:stone_pickaxe");
            cmd(mc, "tp @s 20.5 -60 20.5");
        });
        step(5, mc -> cmd(mc, "dread spawn shovel"));
        step(5, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            check("La Pala aparece enterrada",
                    sh != null && sh.isBuried() && sh.method_23318() < p.method_23318() - 1.0,
                    sh == null ? "no apareció" : "y=" + sh.method_23318());
        }));
        step(1, mc -> aim(mc, ShovelEntity.class));
        step(112, mc -> shot(mc, "g06_pala_emergiendo"));
        when(80, mc -> shovelActive(mc), mc -> check("La Pala sale a la superficie", shovelActive(mc), ""));
        step(10, mc -> shot(mc, "g07_pala"));
        step(2, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            if (sh != null) {
                // Puts the shovel 14 blocks east after clearing these two states. The next check
                // therefore sees aggression caused only by drawing the iron shovel.
                sh.method_19540(false);
                sh.method_5980(null);
                sh.method_5859(p.method_23317() + 14.0, p.method_23318(), p.method_23321());
            }
        }));
        step(1, mc -> cmd(mc, "item replace entity @s weapon.mainhand with minecraft:iron_shovel"));
        step(4, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            check("Sacar una pala la vuelve agresiva", sh != null && sh.method_6510(), "");
        }));

        // ── Pala: enterrar al jugador y cerrar el pozo ──────────────────────
        step(1, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            if (sh != null) {
                // Puts it 1.4 blocks away so it reaches the player within the wait that follows.
                sh.method_5859(p.method_23317() + 1.4, p.method_23318(), p.method_23321());
            }
        }));
        when(260, mc -> mc.field_1724.method_6059(ModEffects.IMMOBILIZED),
                mc -> check("La Pala entierra al jugador (Inmovilizado)",
                        mc.field_1724.method_6059(ModEffects.IMMOBILIZED), ""));
        step(3, mc -> onServer(mc, (s, p) -> {
            // Taken while the player is in the pit, so it marks the block above them, where the
            // surface should close again.
            pitTop = p.method_24515().method_10084();
            // The player stood at y −60, so a y below −61.5 means they sank at least 1.5 blocks.
            check("Pozo de 2 bloques de profundidad", p.method_23318() < -61.5, "y=" + p.method_23318());
            check("Bloques del pozo registrados como temporales", TemporaryBlocks.pendingCount() >= 2,
                    "n=" + TemporaryBlocks.pendingCount());
        }));
        step(1, mc -> {
            aimAt = null;
            mc.field_1724.method_36457(-60f);
        });
        step(2, mc -> shot(mc, "g08_enterrado"));
        step(175, mc -> onServer(mc, (s, p) -> {
            // If the previous step did not run, the check falls back to the surface block under
            // the original spawn column.
            class_2338 pit = pitTop != null ? pitTop : class_2338.method_49637(20.5, -61.0, 20.5);
            check("El pozo se cierra y te devuelve a la superficie",
                    p.method_23318() > -60.5 && p.method_51469().method_8320(pit).method_27852(class_2246.field_10219),
                    "y=" + p.method_23318() + " bloque=" + p.method_51469().method_8320(pit) + " en "
                            + pit.method_23854());
        }));

        // ── Pala: rompe la tierra de su paso ────────────────────────────────
        step(2, mc -> {
            cmd(mc, "tp @s 40.5 -60 40.5");
            // A hollow dirt box around the player. The shovel is then placed at z 47.5, 4.5 blocks
            // outside the z 43 wall, so it has to break through.
            cmd(mc, "fill 38 -61 38 43 -57 43 minecraft:dirt hollow");
        });
        step(3, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            if (sh != null) {
                sh.method_5859(40.5, -60.0, 47.5);
            }
        }));
        when(400, mc -> boxBreached(mc), mc -> check("La Pala rompe la tierra de su paso", boxBreached(mc), ""));
        step(2, mc -> {
            cmd(mc, "dread clear");
            // Clears the box and restores a grass floor so the area does not affect later
            // sections.
            cmd(mc, "fill 38 -61 38 43 -57 43 minecraft:air");
            cmd(mc, "fill 38 -61 38 43 -61 43 minecraft:grass_block");
        });

        // ── Misión 3: no cuenta con un golpe de hierro ──────────────────────
        step(5, mc -> {
            cmd(mc, "tp @s 60.5 -60 60.5");
            cmd(mc, "item replace entity @s weapon.mainhand with minecraft:stone_pickaxe");
        });
        step(2, mc -> cmd(mc, "dread spawn shovel"));
        when(220, ClientSelfTest::shovelActive, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            if (sh == null) {
                return;
            }
            sh.method_5859(p.method_23317() + 1.5, p.method_23318(), p.method_23321());
            p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8371));
            p.method_7324(sh);
        }));
        step(25, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            if (sh == null) {
                return;
            }
            // Health is set to 1 so that the single final hit with the second item is the killing
            // blow. Mission 3 must then not count.
            sh.method_6033(1.0F);
            p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8528));
            p.method_7324(sh);
        }));
        step(10, mc -> onServer(mc, (s, p) -> {
            check("La Pala muere", DreadDirector.findShovelFor(p.method_51469(), p) == null, "");
            check("Con un golpe de hierro la misión 3 NO cuenta",
                    !QuestManager.isDone(p, QuestManager.EXTRA_NIGHT_SHIFT), "");
        }));

        // ── Misión 3: herramientas de piedra de noche ───────────────────────
        step(5, mc -> {
            cmd(mc, "tp @s 70.5 -60 70.5");
            cmd(mc, "item replace entity @s weapon.mainhand with minecraft:stone_sword");
            cmd(mc, "dread spawn shovel");
        });
        when(220, ClientSelfTest::shovelActive, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            if (sh == null) {
                return;
            }
            sh.method_5859(p.method_23317() + 1.5, p.method_23318(), p.method_23321());
            // With health 6 the shovel takes up to three hits spread over the next steps, all with
            // the stone sword.
            sh.method_6033(6.0F);
            p.method_7324(sh);
        }));
        step(25, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            // The shovel may already be dead from an earlier hit, so a missing shovel is not an
            // error here.
            if (sh != null) {
                p.method_7324(sh);
            }
        }));
        step(25, mc -> onServer(mc, (s, p) -> {
            ShovelEntity sh = DreadDirector.findShovelFor(p.method_51469(), p);
            if (sh != null) {
                p.method_7324(sh);
            }
        }));
        step(15, mc -> onServer(mc, (s, p) -> {
            check("Misión 3 completada con herramientas de piedra de noche",
                    QuestManager.isDone(p, QuestManager.EXTRA_NIGHT_SHIFT), "");
            class_1799 reward = class_1799.field_8037;
            // The loop keeps the last matching slot. With no match the stack stays empty and every
            // level reads 0, so the check fails and its detail shows zeros.
            for (int i = 0; i < p.method_31548().method_5439(); i++) {
                if (p.method_31548().method_5438(i).method_31574(ModItems.EMPLOYEE_OF_THE_MONTH_SHOVEL)) {
                    reward = p.method_31548().method_5438(i);
                }
            }
            class_7225.class_7226<class_1887> enchants = s.method_30611().method_46762(class_7924.field_41265);
            int overtime = reward.method_7960() ? 0
                    : class_1890.method_8225(enchants.method_46747(EmployeeShovelItem.OVERTIME), reward);
            int severance = reward.method_7960() ? 0
                    : class_1890.method_8225(enchants.method_46747(EmployeeShovelItem.SEVERANCE), reward);
            int noBreaks = reward.method_7960() ? 0
                    : class_1890.method_8225(enchants.method_46747(EmployeeShovelItem.NO_BREAKS), reward);
            check("Recompensa: Pala del Empleado del Mes encantada", overtime == 3 && severance == 3 && noBreaks == 2,
                    "horas_extra=" + overtime + " liquidacion=" + severance + " sin_descansos=" + noBreaks);
        }));

        // ── De día la Solicitud se va ───────────────────────────────────────
        step(2, mc -> cmd(mc, "time set 6000"));
        step(5, mc -> onServer(mc, (s, p) -> {
            // The third argument is false. The next step only checks that the Solicitud leaves
            // once it is daytime.
            JobApplicationEntity app = DreadDirector.spawnApplication(p.method_51469(), p, false);
            check("(día) se puede colocar", app != null, "");
        }));
        step(5, mc -> onServer(mc,
                (s, p) -> check("De día al aire libre la Solicitud se va",
                        DreadDirector.findApplicationFor(p.method_51469(), p) == null, "")));

        // ── Botín de la Página Manchada y logros ────────────────────────────
        step(2, mc -> onServer(mc, (s, p) -> {
            float dungeon = pageRate(s, p, class_39.field_356);
            float village = pageRate(s, p, class_39.field_16748);
            // These are wide margins around the expected rates, so a 400-roll sample rarely fails
            // by chance.
            check("Página Manchada en mazmorras (~35 %)", dungeon > 0.2F && dungeon < 0.5F,
                    String.format("%.0f %%", dungeon * 100.0F));
            check("Página Manchada en aldeas (~20 %)", village > 0.08F && village < 0.35F,
                    String.format("%.0f %%", village * 100.0F));
            float none = pageRate(s, p, class_39.field_885);
            // This third table must give exactly zero; any page is a failure.
            check("No aparece en otros cofres", none == 0.0F, String.format("%.0f %%", none * 100.0F));
            check("Logros de misiones cargados",
                    s.method_3851().method_12896(QuestManager.ROOT) != null
                            && s.method_3851().method_12896(QuestManager.NO_PRIOR_EXPERIENCE) != null
                            && s.method_3851().method_12896(QuestManager.INTERVIEW_UNDER_PRESSURE) != null
                            && s.method_3851().method_12896(QuestManager.EXTRA_NIGHT_SHIFT) != null, "");
        }));
        step(2, mc -> openQuestTab(mc));
        step(20, mc -> shot(mc, "g09_logros"));
        step(2, mc -> mc.method_1507(null));

        step(5, ClientSelfTest::finish);
    }

    /** Bloque sobre el jugador enterrado, para comprobar luego que el pozo se cierra. */
    private static class_2338 pitTop;

    /** Clase cuyo modelo debe apuntar la cámara-cliente este paso; nulo = mirar hacia otro lado. */
    private static Class<? extends class_1297> aimAt;

    /**
     * Pantalla INVISIBLE que se traga el teclado y el ratón mientras corre la
     * prueba (ni pausa el juego ni se cierra con Escape).
     */
    @Environment(EnvType.CLIENT)
    private static final class InputBlocker extends class_437 {
        InputBlocker() {
            super(class_2561.method_43473());
        }

        @Override
        public boolean method_25421() {
            // Returning false here and in the next override matches the class comment: the screen
            // does not pause the game and Escape does not close it.
            return false;
        }

        @Override
        public boolean method_25422() {
            return false;
        }

        @Override
        public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        }

        /**
         * Returning true marks the key, typed character or click as handled, so it never reaches
         * the game.
         */
        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
            return true;
        }

        @Override
        public boolean method_25400(char c, int modifiers) {
            return true;
        }

        @Override
        public boolean method_25402(double x, double y, int button) {
            return true;
        }
    }

    /** Fija la cámara en la entidad más cercana de esa clase, también en los ticks siguientes. */
    private static void aim(class_310 mc, Class<? extends class_1297> type) {
        aimAt = type;
        lookAt(mc, nearestClient(mc, type));
    }

    /** Oculta o muestra el HUD y vacía el chat. */
    private static void cleanView(class_310 mc, boolean clean) {
        mc.field_1690.field_1842 = clean;
        mc.field_1705.method_1743().method_1808(false);
    }

    private static void step(int delay, Consumer<class_310> action) {
        STEPS.add(new Step(delay, null, action));
    }

    /** Paso que ADEMÁS espera a que se cumpla la condición (con tope de ticks). */
    private static void when(int timeout, Predicate<class_310> until,
            Consumer<class_310> action) {
        STEPS.add(new Step(timeout, until, action));
    }

    private static void cmd(class_310 mc, String command) {
        // Commands are sent without a leading slash.
        mc.field_1724.field_3944.method_45730(command);
    }

    /** Captura directa a la carpeta screenshots. */
    private static void shot(class_310 mc, String name) {
        // The result callback is ignored, so a failed save only shows up as a missing file.
        class_318.method_22690(mc.field_1697, name + ".png", mc.method_1522(), msg -> {
        });
        // A shot is logged but not counted as OK or FALLO.
        JobHuntingDreadMod.LOG.info("[JHD-TEST] captura {}", name);
    }

    /** Comprobación: registra y cuenta un OK o un FALLO. */
    private static void check(String name, boolean ok, String detail) {
        if (ok) {
            passed.incrementAndGet();
        } else {
            failed.incrementAndGet();
        }
        // The detail is added in parentheses only when it is not empty.
        JobHuntingDreadMod.LOG.info("[JHD-TEST] {} {}{}", ok ? "OK   " : "FALLO", name,
                detail.isEmpty() ? "" : " (" + detail + ")");
    }

    /** Registra el recuento de la prueba y cierra el juego. */
    private static void finish(class_310 mc) {
        JobHuntingDreadMod.LOG.info("[JHD-TEST] RESULTADO: {} OK, {} FALLOS", passed.get(), failed.get());
        // Logs the totals first, because the client is shut down right after.
        mc.method_1592();
    }

    private static void onServer(class_310 mc, BiConsumer<MinecraftServer,
            class_3222> fn) {
        class_1132 server = mc.method_1576();
        // With no integrated server, or if the server player is not found, the function is dropped
        // silently. Its checks are then neither OK nor FALLO, and the final totals will not count
        // them.
        if (server == null) {
            return;
        }
        // The UUID is read on the client thread before the hand-off, because the client player
        // object belongs to this thread.
        UUID id = mc.field_1724.method_5667();
        // The function runs later on the server thread, not within this client tick. Its checks
        // may land after the next step has started, which is why most following steps leave a few
        // ticks of delay.
        server.execute(() -> {
            // En el hilo del servidor se busca al jugador del servidor por su UUID.
            class_3222 p = server.method_3760().method_14602(id);
            if (p == null) {
                return;
            }
            try {
                fn.accept(server, p);
            } catch (Exception e) {
                // Una excepción cuenta como FALLO; se registra y sigue con el resto.
                failed.incrementAndGet();
                JobHuntingDreadMod.LOG.error("[JHD-TEST] FALLO excepción en el servidor", e);
            }
        });
    }

    /** Todas las entidades de un tipo en todos los mundos del servidor. */
    private static <T extends class_1297> List<T> all(MinecraftServer server,
            Class<T> type) {
        List<T> out = new ArrayList<>();
        for (class_3218 level : server.method_3738()) {
            for (class_1297 e : level.method_27909()) {
                if (type.isInstance(e)) {
                    out.add(type.cast(e));
                }
            }
        }
        return out;
    }

    /** Gira todas las entidades salvo los jugadores al yaw indicado. */
    private static void rotateAll(class_310 mc, float yaw) {
        onServer(mc, (server, p) -> {
            // Iterates every world on the server. Players are skipped so the camera keeps its own
            // yaw.
            for (class_1297 e : all(server, class_1297.class)) {
                if (e instanceof class_3222) {
                    continue;
                }
                e.method_36456(yaw);
                // Head and body yaw are set too, so the model does not turn back toward its
                // previous facing.
                e.method_5847(yaw);
                if (e instanceof class_1309 living) {
                    living.method_5636(yaw);
                }
            }
        });
    }

    /** El entity vivo más cercano del cliente, del tipo indicado. */
    private static <T extends class_1297> T nearestClient(class_310 mc, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : mc.field_1687.method_18112()) {
            // Only living entities count, so a killed entity stops being found while it is still
            // in the world. The stare check relies on this.
            if (type.isInstance(e) && e.method_5805()) {
                list.add(type.cast(e));
            }
        }
        // The comparison uses squared distance, which gives the same order as real distance.
        // Returns null when no living entity of that type is loaded on the client.
        return list.stream().min(Comparator.comparingDouble(e -> e.method_5858(mc.field_1724))).orElse(null);
    }

    /** Gira la cámara del jugador hacia el objetivo y guarda el yaw. */
    private static void lookAt(class_310 mc, class_1297 target) {
        if (target == null) {
            return;
        }
        class_243 eye = mc.field_1724.method_33571();
        // The aim point is 60% of the target's height above its feet, not its base.
        class_243 to = target.method_19538().method_1031(0, target.method_17682() * 0.6, 0)
                .method_1020(eye);
        // The yaw comes from the angle of the horizontal offset, minus 90 so that 0 faces +Z. A
        // target 5 blocks toward +Z (x 0, z 5) gives 90 − 90 = 0. A target toward −Z gives −90 −
        // 90 = −180.
        float yaw = (float) (class_3532.method_15349(to.field_1350, to.field_1352) * (180f / (float) Math.PI)) - 90f;
        // The sign is negated so that a target above the eye gives a negative pitch, which means
        // looking up.
        float pitch = (float) -(class_3532.method_15349(to.field_1351,
                Math.sqrt(to.field_1352 * to.field_1352 + to.field_1350 * to.field_1350)) * (180f / (float) Math.PI));
        mc.field_1724.method_36456(yaw);
        mc.field_1724.method_36457(pitch);
        mc.field_1724.method_5847(yaw);
        // Only lookAt updates savedYaw. lookAway with a null target turns away from the last
        // target that was aimed at.
        savedYaw = yaw;
    }

    /** Deja de apuntar y se pone de espaldas al objetivo (o al último yaw guardado), con la vista horizontal. */
    private static void lookAway(class_310 mc, class_1297 target) {
        aimAt = null;
        if (target != null) {
            // The camera aims first, then turns by exactly 180°. The player ends up with their
            // back to the entity whatever its position, with the view level.
            lookAt(mc, target);
        }
        mc.field_1724.method_36456(savedYaw + 180f);
        mc.field_1724.method_5847(savedYaw + 180f);
        mc.field_1724.method_36457(0f);
    }

    // ── Predicados ────────────────────────────────────────────────────────────

    private static boolean phaseIs(class_310 mc, byte phase) {
        JobApplicationEntity app = nearestClient(mc, JobApplicationEntity.class);
        return app != null && app.getPhase() == phase;
    }

    private static boolean shovelActive(class_310 mc) {
        ShovelEntity sh = nearestClient(mc, ShovelEntity.class);
        return sh != null && sh.isActive();
    }

    /** Si alguna pared de la caja de tierra tiene un hueco a la altura del jugador. */
    private static boolean boxBreached(class_310 mc) {
        for (int x = 38; x <= 43; x++) {
            for (int z = 38; z <= 43; z++) {
                // Only the four walls of the 38..43 box are scanned, because the inside was filled
                // with air and would always match.
                if (x != 38 && x != 43 && z != 38 && z != 43) {
                    continue;
                }
                // y −60 and −59 are the two blocks a player standing on the y −61 floor takes up.
                // A gap above that height does not count.
                for (int y = -60; y <= -59; y++) {
                    if (mc.field_1687.method_8320(new class_2338(x, y, z)).method_26215()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ── Botín ─────────────────────────────────────────────────────────────────

    /** Probabilidad de obtener la Página Manchada pidiendo un botín 400 veces. */
    private static float pageRate(MinecraftServer server, class_3222 p,
            class_5321<class_52> key) {
        class_52 table = server.method_58576().method_58295(key);
        class_8567 params = new class_8567.class_8568(p.method_51469())
                .method_51874(class_181.field_24424, p.method_19538())
                .method_51875(class_173.field_1179);
        int hits = 0;
        int rolls = 400;
        for (int i = 0; i < rolls; i++) {
            for (class_1799 stack : table.method_51878(params)) {
                if (stack.method_31574(ModItems.STAINED_APPLICATION_PAGE)) {
                    hits++;
                    // At most one hit per roll, so several pages in a single roll still count
                    // once.
                    break;
                }
            }
        }
        // 400 rolls give a resolution of 0.25 %. For example, 140 hits give 140 / 400 = 0.35.
        return hits / (float) rolls;
    }

    // ── Logros ────────────────────────────────────────────────────────────────

    /** Abre directamente la pestaña de la rama del mod en el árbol de logros. */
    private static void openQuestTab(class_310 mc) {
        class_632 advancements = mc.field_1724.field_3944.method_2869();
        class_8779 root = advancements.method_53815(QuestManager.ROOT);
        // If the root advancement is not found, the screen still opens, just without switching to
        // the mod's tab.
        if (root != null) {
            advancements.method_2864(root, true);
        }
        mc.method_1507(new class_457(advancements));
    }

    /** Avanza el guion un tick; antes crea el mundo de prueba desde el menú principal. */
    public static void tick(class_310 mc) {
        if (!created) {
            if (mc.field_1755 instanceof class_442) {
                // Set before the world is requested, so creation is attempted only once, even if
                // the title screen is still showing on later ticks.
                created = true;
                class_1928 rules = new class_1928();
                class_1940 settings = new class_1940("jhd_prueba",
                        class_1934.field_9220, false, class_1267.field_5802, true,
                        rules, class_7712.field_40260);
                // A fixed seed keeps terrain and spawns the same from run to run.
                mc.method_41735().method_41895("jhd_prueba", settings,
                        new class_5285(20260928L, false, false),
                        reg -> reg.method_30530(class_7924.field_41250)
                                .method_40290(flat ? class_5317.field_25054
                                        : class_5317.field_25050)
                                .comp_349().method_45546(),
                        mc.field_1755);
            }
            return;
        }
        // Steps only count ticks while a world and player exist. After the last step the method
        // does nothing further; the last step closes the game anyway.
        if (mc.field_1687 == null || mc.field_1724 == null || index >= STEPS.size()) {
            return;
        }

        // Pantalla que bloquea la entrada del usuario; se vuelve a poner si se cierra.
        if (mc.field_1755 == null) {
            mc.method_1507(new InputBlocker());
        }
        // The perspective is reset every tick if it has changed, so aiming and every shot use the
        // same view.
        if (mc.field_1690.method_31044() != class_5498.field_26664) {
            mc.field_1690.method_31043(class_5498.field_26664);
        }
        // Mantiene la cámara sobre la entidad apuntada.
        if (aimAt != null) {
            lookAt(mc, nearestClient(mc, aimAt));
        }
        Step step = STEPS.get(index);
        // The counter goes up before the comparison. A delay of N therefore fires on the Nth tick
        // after the previous action, and a delay of 1 fires on the very next tick.
        waited++;
        // A conditional step runs its action as soon as the condition holds or the tick cap is
        // reached, whichever comes first. The action runs in both cases, so each conditional
        // action tests the condition again to log OK or FALLO.
        boolean ready = step.until() != null ? step.until().test(mc) || waited >= step.delay() : waited >= step.delay();
        if (!ready) {
            return;
        }
        waited = 0;
        // The index advances before the action runs, so a step that throws is never retried and
        // the script moves on.
        index++;
        try {
            step.action().accept(mc);
        } catch (Exception e) {
            // Un error en un paso no debe matar los demás pasos de la prueba.
            failed.incrementAndGet();
            // The index has already been incremented here, so the logged value is the failing
            // step's 1-based position.
            JobHuntingDreadMod.LOG.error("[JHD-TEST] FALLO excepción en el paso {}", index, e);
        }
    }
}
