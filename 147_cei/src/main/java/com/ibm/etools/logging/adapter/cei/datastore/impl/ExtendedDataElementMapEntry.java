package com.ibm.etools.logging.adapter.cei.datastore.impl;

import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * One extended data element of an event's hierarchy as the data store numbers it: its parent's
 * entry (null at the top), its depth (0 at the top), its position among its siblings and its key
 * (the depth-first order over the whole hierarchy).
 */
public class ExtendedDataElementMapEntry {
    private final ExtendedDataElement extendedDataElement;
    private final ExtendedDataElementMapEntry parent;
    private final int level;
    private final int position;
    private final int key;

    public ExtendedDataElementMapEntry(ExtendedDataElement extendedDataElement, ExtendedDataElementMapEntry parent,
            int level, int position, int key) {
        this.extendedDataElement = extendedDataElement;
        this.parent = parent;
        this.level = level;
        this.position = position;
        this.key = key;
    }

    public ExtendedDataElement getExtendedDataElement() {
        return extendedDataElement;
    }

    public ExtendedDataElementMapEntry getParent() {
        return parent;
    }

    public int getLevel() {
        return level;
    }

    public int getPosition() {
        return position;
    }

    public int getKey() {
        return key;
    }
}
