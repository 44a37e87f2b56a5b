package com.ibm.etools.systems.references.impl;

import java.util.Vector;

import com.ibm.etools.systems.references.ISystemReferencedObject;
import com.ibm.etools.systems.references.ISystemReferencingObject;

/**
 * Keeps a referenced (master) object's list of the objects that reference it, for the classes
 * that delegate their reference counting to it. A referencing object is listed once per
 * addReference call; removeReference takes out one listing.
 */
public class SystemReferencedObjectHelper implements ISystemReferencedObject {
    private Vector referencingObjects = new Vector();

    public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

    /**
     * Constructor
     */
    public SystemReferencedObjectHelper() {
        super();
    }

    /**
     * Adds a referencing object and returns the new reference count.
     * @see com.ibm.etools.systems.references.ISystemReferencedObject#addReference(com.ibm.etools.systems.references.ISystemReferencingObject)
     */
    public int addReference(ISystemReferencingObject newObject) {
        referencingObjects.addElement(newObject);
        return referencingObjects.size();
    }

    /**
     * Removes a referencing object and returns the new reference count; an object that is not
     * listed leaves the count as it is.
     * @see com.ibm.etools.systems.references.ISystemReferencedObject#removeReference(com.ibm.etools.systems.references.ISystemReferencingObject)
     */
    public int removeReference(ISystemReferencingObject referencingObject) {
        referencingObjects.removeElement(referencingObject);
        return referencingObjects.size();
    }

    /**
     * @see com.ibm.etools.systems.references.ISystemReferencedObject#getReferenceCount()
     */
    public int getReferenceCount() {
        return referencingObjects.size();
    }

    /**
     * @see com.ibm.etools.systems.references.ISystemReferencedObject#removeAllReferences()
     */
    public void removeAllReferences() {
        referencingObjects.removeAllElements();
    }

    /**
     * Returns the referencing objects, in the order they were added.
     * @see com.ibm.etools.systems.references.ISystemReferencedObject#getReferencingObjects()
     */
    public ISystemReferencingObject[] getReferencingObjects() {
        ISystemReferencingObject[] refs = new ISystemReferencingObject[referencingObjects.size()];
        referencingObjects.copyInto(refs);
        return refs;
    }

}
