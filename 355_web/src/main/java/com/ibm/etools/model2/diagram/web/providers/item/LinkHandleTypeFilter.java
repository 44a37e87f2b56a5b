/*
 * Keeps a duplicate-free list of handle types and reports whether a given type is in it. The
 * no-argument constructor seeds the list with the link handle type. An empty list makes isFiltered
 * report true for any type.
 */
package com.ibm.etools.model2.diagram.web.providers.item;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.ArrayList;

public class LinkHandleTypeFilter implements IHandleTypeFilter {
    ArrayList filters = new ArrayList();
    
    public LinkHandleTypeFilter() {
        setFilter(LinkHandle.TYPE_LINK_HANDLE, true);
    }
    
    public LinkHandleTypeFilter(IHandleType[] types) {
        setFilter(types, true);
    }

    public IHandleType[] getFilters() {
        return null;
    }

    public boolean isFiltered(IHandleType type) {
        // With no entries there is no restriction, so every type counts as filtered.
        if (filters.size() == 0) {
            return true;
        } else {
            return filters.contains(type);
        }
    }

    /**
     * Passing true adds a type at most once, and passing false removes it if present, so repeated
     * calls leave at most one entry per type.
     */
    public void setFilter(IHandleType type, boolean filter) {
        if (filter) {
            if (! filters.contains(type)) {
                filters.add(type);
            }
        } else {
            if (filters.contains(type)) {
                filters.remove(type);
            }
        }
    }

    public void setFilter(IHandleType[] types, boolean filter) {
        for (int i = 0; i < types.length; i++) {
            setFilter(types[i], filter);
        }        
    }

}
