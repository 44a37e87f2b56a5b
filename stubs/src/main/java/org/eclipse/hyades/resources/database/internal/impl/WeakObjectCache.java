/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.impl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects read from or written to the store, by their store id; an object the model no longer
 * holds is dropped.
 */
public class WeakObjectCache {
    private final Map map = new HashMap();

    public void put(Object id, Object object) {
        map.put(id, new WeakReference(object));
    }

    public Object get(Object id) {
        WeakReference ref = (WeakReference) map.get(id);
        return ref == null ? null : ref.get();
    }
}
