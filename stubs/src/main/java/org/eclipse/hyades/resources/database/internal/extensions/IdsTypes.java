/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.extensions;

import java.util.List;

/**
 * Store ids of objects to read, with the model class of each.
 */
public class IdsTypes {
    private final List ids;
    private final List types;

    public IdsTypes(List ids, List types) {
        this.ids = ids;
        this.types = types;
    }

    public List getIds() {
        return ids;
    }

    public List getTypes() {
        return types;
    }
}
