// Stand-in for Perspective.
package net.minecraft;

public enum class_5498 {
    FIRST_PERSON;

    public static final class_5498 field_26664 = FIRST_PERSON;
}
