package com.ibm.etools.siteedit.internal.builder.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Set of IVirtualComponent objects kept in a VirtualComponentMap that maps each component to
 * itself; iteration, toArray and containsAll all work on the map's values.
 */
public class VirtualComponentSet implements Set {
    private VirtualComponentMap container;
    
    public VirtualComponentSet() {
        container = new VirtualComponentMap();
    }
    public VirtualComponentSet(Collection collection) {
        container = new VirtualComponentMap();
        addAll(collection);
    }
    public Iterator iterator() {
        return container.values().iterator();
    }
    public int size() {
        return container.size();
    }
    public boolean isEmpty() {
        return container.isEmpty();
    }
    /**
     * Anything that is not an IVirtualComponent is reported as absent rather than rejected.
     */
    public boolean contains(Object o) {
        if(!(o instanceof IVirtualComponent)) return false;
        return container.containsKey((IVirtualComponent)o);
    }
    public Object[] toArray() {
        return container.values().toArray();
    }
    public Object[] toArray(Object[] a) {
        return container.values().toArray(a);
    }
    /**
     * The cast throws ClassCastException for other element types. Returns true only when the map
     * held no value for that key, so adding an element already present returns false.
     */
    public boolean add(Object element) {
        if (container.put((IVirtualComponent)element, element) == null) {
            return true;
        }
        return false;
    }
    public boolean remove(Object o) {
    	if (container.remove((IVirtualComponent)o) != null) {
    		return true;
    	}
    	return false;
    }
    public boolean containsAll(Collection c) {
        return container.values().containsAll(c);
    }
    /**
     * Returns true if at least one add changed the set.
     */
    public boolean addAll(Collection c) {
        boolean result = false;
        for(Iterator it =c.iterator();it.hasNext();) {
            Object element = it.next();
            result |= add(element);
        }
        return result;
    }
    
    //should not be used
    public boolean retainAll(Collection c) {
    	throw new UnsupportedOperationException();
    }
    /**
     * Returns true if at least one element was removed.
     */
    public boolean removeAll(Collection c) {
        boolean result = false;
        for(Iterator it =c.iterator();it.hasNext();) {
            Object element = it.next();
            result |= remove(element);
        }
        return result;
    }
    public void clear() {
        container.clear();
    }
    /**
     * Sum of the element hash codes, as the Set contract defines it, so the value agrees with
     * other Set implementations holding the same elements.
     */
    public int hashCode() {
        int h = 0;
        Iterator i = iterator();
        while (i.hasNext()) {
            Object obj = i.next();
            if (obj != null)
                h += obj.hashCode();
        }
        return h;    	
    }
    /**
     * Two sets of equal size are equal when this set contains every element of the other.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set o = (Set) obj;
        if (o.size() != size()) {
            return false;
        }
        for(Iterator it = o.iterator();it.hasNext();) {
            if(!contains(it.next())) {
                return false;
            }
        }
        return true;
    }
}
