// Stand-in for Stat: a counted statistic.
package net.minecraft;

public record class_3445(String name) {
}
