// Stand-in for CustomPayload: a mod's packet with its id.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    // Stand-in for CustomPayload.Id: a payload's id.
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
