// Stand-in for DimensionOptionsRegistryHolder.
package net.minecraft;

public class class_7723 {
}
