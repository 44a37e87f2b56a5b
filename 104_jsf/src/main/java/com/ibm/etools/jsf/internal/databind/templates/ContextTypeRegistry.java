/*
 * Keeps context types by id and lets callers look one up or walk all of them in the order they
 * were first added.
 */
package com.ibm.etools.jsf.internal.databind.templates;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A collection of <code>DataTemplateContextType</code>s, keyed by their id.
 */
public class ContextTypeRegistry {

    /**
     * Adding a type whose id is already present replaces the earlier type but keeps its original
     * iteration position; an unknown id looks up as null.
     */
    private final Map<String,DataTemplateContextType> fContextTypes= new LinkedHashMap<String,DataTemplateContextType>();

    public void addContextType(DataTemplateContextType contextType) {
        fContextTypes.put(contextType.getId(), contextType);
    }

    public DataTemplateContextType getContextType(String id) {
        return (DataTemplateContextType) fContextTypes.get(id);
    }

    public Iterator<DataTemplateContextType> contextTypes() {
        return fContextTypes.values().iterator();
    }
    
}
