package com.ibm.etools.msg.editor.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Manager for marker delegates
 */
public class MarkerDelegateManager {
    private HashMap classToDelegatesMap = new HashMap();

    private static MarkerDelegateManager instance = null;

    /**
     * Returns the single instance of this manager
     * 
     * @return MarkerDelegateManger
     */
    public static MarkerDelegateManager getInstance() {
        // The instance is created lazily without synchronization, so two threads calling at the
        // same time could each create one.
        if (instance == null) {
            instance = new MarkerDelegateManager();
        }
        return instance;
    }

    // Private Constructor
    private MarkerDelegateManager() {

    }

    /**
     * Adds a new Marker delegate for the given class
     */
    public void addMarkerDelegate(Class classKey, IMarkerDelegate delegate) {
        Object value = classToDelegatesMap.get(classKey);
        // Each class gets its own set, created on first use. The set stops the same delegate from
        // being registered twice for a class.
        if (value == null) {
            value = new HashSet();
            ((Set) value).add(delegate);
            classToDelegatesMap.put(classKey, value);
        } else {
            if (!((Set) value).contains(delegate)) {
                ((Set) value).add(delegate);
            }
        }
    }

    /**
     * Returns the list of marker delegates available for the given class
     * 
     * @param classKey
     * @return IMarkerDelegate[]
     */
    public IMarkerDelegate[] getMarkerDelegates(Class classKey) {
        Set value = (Set) classToDelegatesMap.get(classKey);
        if (value == null) {
            // An unregistered class yields an empty array, never null. The order of the delegates
            // is not defined, because they are held in a HashSet.
            return new IMarkerDelegate[0];
        } else {
            return (IMarkerDelegate[]) value.toArray(new IMarkerDelegate[0]);
        }
    }
}
