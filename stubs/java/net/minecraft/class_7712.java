// Stand-in for DataConfiguration.
package net.minecraft;

public final class class_7712 {
    public static final class_7712 field_40260 = new class_7712();
}
