// Stand-in for WorldPreset.
package net.minecraft;

public class class_7145 {
    public class_7723 method_45546() { return new class_7723(); }
}
