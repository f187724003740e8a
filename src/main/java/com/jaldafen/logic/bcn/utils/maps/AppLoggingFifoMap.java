/*
 * A LinkedHashMap of logging actions keyed by Long that holds at most max entries. Whenever a put
 * pushes it over the limit, it drops the entry inserted earliest.
 */
package com.jaldafen.logic.bcn.utils.maps;

import com.jaldafen.model.bo.logging.AppLoggingAction;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class AppLoggingFifoMap extends LinkedHashMap<Long, AppLoggingAction> {

    private static final long serialVersionUID = 7687543L;

    int max;

    public AppLoggingFifoMap(int size) {
        super(size + 1);
        this.max = size;
    }

    @Override
    public AppLoggingAction put(Long key, AppLoggingAction event) {
        AppLoggingAction appLoggingAction = super.put(key, event);
        // Re-putting an existing key keeps its original position and does not grow the map, so
        // nothing is evicted. For example, with max 2, puts of keys 1, 2 and 3 leave keys 2 and 3.
        if (super.size() > this.max) {
            removeEldest();
        }
        return appLoggingAction;
    }

    private void removeEldest() {
        // keySet iteration follows insertion order, so the first key is the eldest entry.
        Iterator iterator = keySet().iterator();
        if (iterator.hasNext()) {
            remove(iterator.next());
        }
    }
}
