// Stand-in for NbtCompound: named values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }
    public void method_10549(String key, double v) { values.put(key, v); }
    public void method_10556(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public void method_10567(String key, byte v) { values.put(key, v); }
    public void method_10569(String key, int v) { values.put(key, v); }
    /**
     * Stores the UUID object itself; the game stores it as an array of four ints.
     */
    public void method_25927(String key, UUID v) { values.put(key, v); }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public byte method_10571(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public double method_10574(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public boolean method_10577(String key) { return method_10571(key) != 0; }
    public UUID method_25926(String key) { return (UUID) values.get(key); }
    public boolean method_25928(String key) { return values.get(key) instanceof UUID; }
}
