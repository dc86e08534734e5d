// Stand-in for PacketByteBuf: bytes written and read in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;

/**
 * Only booleans are supported, unlike the game's full byte buffer.
 */
public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable;
    private int readIndex;

    public class_2540 writeBoolean(boolean value) {
        written.write(value ? 1 : 0);
        readable = null;
        return this;
    }

    public boolean readBoolean() {
        if (readable == null) readable = written.toByteArray();
        if (readIndex >= readable.length) throw new IndexOutOfBoundsException("No bytes left to read");
        return readable[readIndex++] != 0;
    }
}
