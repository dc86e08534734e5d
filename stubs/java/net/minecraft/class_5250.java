// Stand-in for MutableText: a text that can be styled.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /**
     * Both styling methods ignore their formatting and return the text unstyled, while the game's
     * MutableText applies it to the style.
     */
    public class_5250 method_27692(class_124 f) {
        return this;
    }

    public class_5250 method_27695(class_124... fs) {
        return this;
    }

    @Override
    public String getString() {
        if (key == null) return literal;
        String pattern = class_2561.LANGUAGE.getOrDefault(key, key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            char d = pattern.charAt(i + 1);
            if (d == '%') { out.append('%'); i++; continue; }
            int index = next;
            int j = i + 1;
            if (Character.isDigit(d) && pattern.indexOf("$s", j) > j) {
                int dollar = pattern.indexOf("$s", j);
                index = Integer.parseInt(pattern.substring(j, dollar)) - 1;
                j = dollar + 1;
            } else if (d == 's' || d == 'd') {
                next++;
            } else { out.append(c); continue; }
            out.append(index < args.length ? argString(args[index]) : "");
            i = j;
        }
        return out.toString();
    }

    private static String argString(Object arg) {
        return arg instanceof class_2561 t ? t.getString() : String.valueOf(arg);
    }

    @Override
    public String toString() {
        return getString();
    }
}
