// Stand-in for ItemGroup: a creative tab; its entries come from its collector and the Fabric entries event.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;

    class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.displayName = displayName;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() { return displayName; }
    public class_1799 getIcon() { return icon.get(); }

    public List<class_1799> getEntries(class_8128 context) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries(new ArrayList<>());
        entryCollector.accept(context, entries);
        ItemGroupEvents.modifyEntriesEvent(class_7923.field_44687.getEntry(this).key()).invoker().modifyEntries(entries);
        return entries.stacks();
    }

    // Stand-in for ItemGroup.Entries: where a tab's stacks are added.
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    // Stand-in for ItemGroup.EntryCollector: adds a tab's stacks.
    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    // Stand-in for ItemGroup.DisplayContext: what the tab is built with.
    public record class_8128(class_7225.class_7874 comp_1253) {
    }

    // Stand-in for ItemGroup.Builder.
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (c, e) -> {};

        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
        public class_1761 method_47324() { return new class_1761(displayName, icon, entries); }
    }
}
