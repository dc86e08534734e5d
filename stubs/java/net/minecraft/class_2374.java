// Stand-in for Position: a point with x, y and z.
package net.minecraft;

public interface class_2374 {
    double x();

    double y();

    double z();
}
