/*
 * Holds the link from a referencing object, the caller, to its master and keeps the master's
 * reference list in step. setReferencedObject stores the master and registers the caller with it;
 * removeReference unregisters the caller and clears the link. getReferencedObject only returns the
 * stored master.
 */
package com.ibm.etools.systems.references.impl;

import com.ibm.etools.systems.references.ISystemReferencedObject;
import com.ibm.etools.systems.references.ISystemReferencingObject;

public class SystemReferencingObjectHelper {
    private ISystemReferencedObject masterObject = null;
    private ISystemReferencingObject caller = null;

    public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

    /**
     * Constructor
     *
     */
    public SystemReferencingObjectHelper(ISystemReferencingObject caller) {
        this.caller = caller;
    }

    /**
	 * Constructor when you already have a master object to connect to
	 * 
	 */
    public SystemReferencingObjectHelper(ISystemReferencingObject caller, ISystemReferencedObject obj) {
        this(caller);
        setReferencedObject(obj);
    }

    /**
	 * @see com.ibm.etools.systems.references.ISystemReferencingObject#setReferencedObject(com.ibm.etools.systems.references.ISystemReferencedObject)
	 */
    public void setReferencedObject(ISystemReferencedObject obj) {
		// An earlier master is not told of the change; to drop the caller from it, removeReference
		// must run before this.
		masterObject = obj;
		
		// A null argument just clears the link, with no master to register with.
		if (obj != null)
			obj.addReference(caller);

    }

    /**
     * @see com.ibm.etools.systems.references.ISystemReferencingObject#getReferencedObject()
     */
    public ISystemReferencedObject getReferencedObject() {
        return masterObject;
    }

    /**
     * @see com.ibm.etools.systems.references.ISystemReferencingObject#removeReference()
     */
    public int removeReference() {
		// Stays 0 when there is no master, so repeated calls return 0.
		int newCount = 0;
		// This local shadows the field, so the field is still intact when the master is told
		// below.
		ISystemReferencedObject masterObject = getReferencedObject();

		if (masterObject != null) {
			newCount = masterObject.removeReference(caller);
		}
		// Cleared in every case, after the master has been notified.
		this.masterObject = null;

		return newCount;
		
	}

}
