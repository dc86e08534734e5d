package com.norrodex.jobhuntingdread;

import com.norrodex.jobhuntingdread.entity.ShovelEntity;
import org.junit.jupiter.api.Test;

class ShovelTest extends GameTest {
    @Test
    void scratch() {
        run("dread spawn shovel", "tick step 141", "fill -3 -60 -3 3 -59 3 minecraft:dirt", "fill -2 -60 -2 2 -59 2 minecraft:air", "give Dev minecraft:iron_shovel");
        ShovelEntity s = world().method_18467(ShovelEntity.class, dev().method_5829().method_1014(200)).get(0);
        for (int i = 0; i < 700; i++) {
            var out = run("tick step 1");
            System.out.println(i + " " + s.method_19538() + " st=" + s.getState() + " dev=" + dev().method_19538() + " hp=" + dev().getHealth() + " g=" + dev().method_24828() + " att=" + s.method_6510() + " pend=" + com.norrodex.jobhuntingdread.world.TemporaryBlocks.pendingCount() + " " + out.subList(1, out.size()) + " ev=" + world().worldEvents);
        }
    }
}
