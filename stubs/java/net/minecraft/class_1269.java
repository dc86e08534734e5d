// Stand-in for ActionResult.
package net.minecraft;

public class class_1269 {
}
