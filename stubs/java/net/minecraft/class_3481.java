// Stand-in for BlockTags: the block tags the mod reads, with the stand-in's members.
package net.minecraft;

public final class class_3481 {
    private class_3481() {}

    /**
     * Members are fixed here; the game fills tags from data packs, with many more blocks each.
     */
    public static final class_6862<class_2248> field_15475 = tag("logs", class_2246.OAK_LOG);
    public static final class_6862<class_2248> field_15503 = tag("leaves", class_2246.OAK_LEAVES);
    public static final class_6862<class_2248> field_25806 = tag("base_stone_overworld", class_2246.STONE);
    public static final class_6862<class_2248> field_33716 = tag("mineable/shovel", class_2246.DIRT, class_2246.field_10219);
    public static final class_6862<class_2248> field_49925 = tag("incorrect_for_iron_tool");

    private static class_6862<class_2248> tag(String name, class_2248... members) {
        class_6862<class_2248> tag = class_6862.method_40092(class_7924.BLOCK, class_2960.parse(name));
        for (class_2248 b : members) class_6862.add(tag, class_7923.BLOCK.getId(b));
        return tag;
    }
}
