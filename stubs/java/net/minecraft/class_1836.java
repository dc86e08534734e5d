// Stand-in for TooltipType: basic or advanced tooltips.
package net.minecraft;

public enum class_1836 {
    BASIC
}
