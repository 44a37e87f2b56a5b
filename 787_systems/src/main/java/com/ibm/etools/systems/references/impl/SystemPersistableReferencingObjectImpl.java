/*
 * Referencing object whose link to its master is kept by a SystemReferencingObjectHelper built in
 * the constructor with this object as caller. The master's name is stored separately through the
 * generated base's referenced-object-name property. Only the persistable overload of
 * setReferencedObject writes that name, so the live link and the stored name can differ.
 */
package com.ibm.etools.systems.references.impl;

import com.ibm.etools.systems.references.ISystemPersistableReferencedObject;
import com.ibm.etools.systems.references.ISystemReferencedObject;
import com.ibm.etools.systems.references.SystemPersistableReferencingObject;
import com.ibm.etools.systems.references.gen.SystemPersistableReferencingObjectGen;
import com.ibm.etools.systems.references.gen.impl.SystemPersistableReferencingObjectGenImpl;

/**
 * 
 * Concrete implementation of SystemPersistableReferencingObject
 */
public class SystemPersistableReferencingObjectImpl 
extends SystemPersistableReferencingObjectGenImpl 
implements SystemPersistableReferencingObject, SystemPersistableReferencingObjectGen{

    private SystemReferencingObjectHelper helper = null;

    public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

    /**
     * Constructor
     *
     */
    protected SystemPersistableReferencingObjectImpl() {
        // Created here because every link method delegates to it.
        helper = new SystemReferencingObjectHelper(this);
    }

    @Override
    public void setReferencedObjectName(String value) {
        super.setReferencedObjectName(value);
    }

    /**
     * Sets the referenced object and stores its reference name
     */
    public void setReferencedObject(ISystemPersistableReferencedObject obj) {
    	// The helper links first and registers this object with obj; obj must not be null, since
    	// getReferenceName is then called on it.
    	helper.setReferencedObject((ISystemReferencedObject) obj);
    	setReferencedObjectName(obj.getReferenceName());
    }

    @Override
    public String getReferencedObjectName() {
        return super.getReferencedObjectName();
    }

    /**
     * @see com.ibm.etools.systems.references.ISystemReferencingObject#setReferencedObject(com.ibm.etools.systems.references.ISystemReferencedObject)
     */
	public void setReferencedObject(ISystemReferencedObject obj) {
		// Only the live link changes here; the stored name keeps its earlier value.
		helper.setReferencedObject(obj);
	}

	/**
	 * @see com.ibm.etools.systems.references.ISystemReferencingObject#getReferencedObject()
	 */
	public ISystemReferencedObject getReferencedObject() {
		return helper.getReferencedObject();
	}

	/**
	 * @see com.ibm.etools.systems.references.ISystemReferencingObject#removeReference()
	 */
	public int removeReference() {
		
		// Returns the count reported by the master, or 0 without one; the stored name is left
		// unchanged.
		return helper.removeReference();
	}

	


}
