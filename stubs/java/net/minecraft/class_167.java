// Stand-in for AdvancementProgress: which criteria of an advancement are obtained; done when all are.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_167 {
    private final Collection<String> criteria;
    private final Set<String> obtained = new LinkedHashSet<>();

    public class_167(Collection<String> criteria) {
        this.criteria = criteria;
    }

    /**
     * Done only when every criterion is obtained; the game groups criteria into requirements, each
     * met by any one.
     */
    public boolean method_740() { return !criteria.isEmpty() && obtained.containsAll(criteria); }
    public Iterable<String> method_734() { return new ArrayList<>(obtained); }

    public Iterable<String> method_731() {
        List<String> out = new ArrayList<>(criteria);
        out.removeAll(obtained);
        return out;
    }

    public boolean grant(String criterion) { return criteria.contains(criterion) && obtained.add(criterion); }
    public boolean revoke(String criterion) { return obtained.remove(criterion); }
}
