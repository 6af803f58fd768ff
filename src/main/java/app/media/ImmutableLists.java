/*
 * Snapshots an iterable into an unmodifiable list.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
    private ImmutableLists() {
    }

    /**
     * Every element of elements, in order, in a list that can't be changed.
     */
    public static List copyOf(ServiceListFactory elements) {
        // Copied first, so later changes to elements don't show in the result.
        ArrayList list = new ArrayList();
        for (Object element : elements) {
            list.add(element);
        }
        // The wrapper rejects add, set and remove with UnsupportedOperationException.
        return Collections.unmodifiableList(list);
    }
}
