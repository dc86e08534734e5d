// Stand-in for Framebuffer.
package net.minecraft;

public class class_276 {
}
