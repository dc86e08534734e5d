// Stand-in for ServerWorldAccess: a world on the server.
package net.minecraft;

public interface class_5425 {
}
