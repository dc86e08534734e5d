// Stand-in for RegistryByteBuf: a packet buffer of the play phase.
package net.minecraft;

public class class_9129 extends class_2540 {
}
