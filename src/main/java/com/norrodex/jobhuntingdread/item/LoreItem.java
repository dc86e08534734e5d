package com.norrodex.jobhuntingdread.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * Item simple con lore gris oscuro en cursiva multilinea. Las líneas se leen de las traducciones
 * con las claves "&lt;translation_key&gt;.lore1", ".lore2", ... según loreLines.
 */
public class LoreItem extends class_1792 {

    private final int loreLines;

    public LoreItem(class_1792.class_1793 settings, int loreLines) {
        super(settings);
        this.loreLines = loreLines;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Lines are numbered from 1; a loreLines of 3 adds ".lore1" to ".lore3", and zero or less
        // adds none.
        for (int i = 1; i <= loreLines; i++) {
            // A key with no translation shows up as the raw key.
            tooltip.add(class_2561.method_43471(this.method_7876() + ".lore" + i)
                    .method_27695(class_124.field_1063, class_124.field_1056));
        }
    }
}
