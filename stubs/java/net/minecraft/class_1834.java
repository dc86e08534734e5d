// Stand-in for ToolMaterials: the game's tool tiers the stand-in's items use.
package net.minecraft;

public enum class_1834 implements class_1832 {
    WOOD(59, 2, 0, 15), STONE(131, 4, 1, 5), IRON(250, 6, 2, 14), GOLD(32, 12, 0, 22);

    public static final class_1834 field_8922 = WOOD;
    public static final class_1834 field_8927 = STONE;
    public static final class_1834 field_8929 = GOLD;

    private final int durability, enchantability;
    private final float speed, damage;

    class_1834(int durability, float speed, float damage, int enchantability) {
        this.durability = durability;
        this.speed = speed;
        this.damage = damage;
        this.enchantability = enchantability;
    }

    @Override public int method_8025() { return durability; }
    @Override public float method_8027() { return speed; }
    @Override public float method_8028() { return damage; }
    /**
     * One tag for all tiers; the game gives each tier its own.
     */
    @Override public class_6862<class_2248> method_58419() { return class_3481.field_49925; }
    @Override public int method_8026() { return enchantability; }
    /**
     * No repair items, unlike the game's tiers.
     */
    @Override public class_1856 method_8023() { return class_1856.method_8091(); }
}
