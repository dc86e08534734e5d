// Stand-in for DamageTypeTags: named sets of damage types.
package net.minecraft;

import java.util.Set;

public final class class_8103 {
    private class_8103() {}

    public static final class_6862<class_8110> field_42242 = tag("bypasses_invulnerability", class_8111.GENERIC_KILL);
    /**
     * Only in_fire is in this tag here; the game's is_fire tag also lists on_fire, lava and other
     * fire damage.
     */
    public static final class_6862<class_8110> field_42246 = tag("is_fire", class_8111.IN_FIRE);

    private static class_6862<class_8110> tag(String name, class_5321<?>... members) {
        class_6862<class_8110> tag = class_6862.method_40092(class_7924.DAMAGE_TYPE, class_2960.parse(name));
        for (class_5321<?> m : members) class_6862.add(tag, m.value());
        return tag;
    }
}
