/*
 * Referenced-object helper that also carries a mutable reference name, which
 * SystemPersistableReferencingObjectImpl reads and stores when it links to such an object.
 */
package com.ibm.etools.systems.references.impl;

import com.ibm.etools.systems.references.ISystemPersistableReferencedObject;

public class SystemPersistableReferencedObjectHelper extends SystemReferencedObjectHelper implements ISystemPersistableReferencedObject {

	private String referenceName;

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	/**
	 * Protected, so only subclasses or this package can create one.
	 */
	protected SystemPersistableReferencedObjectHelper(String name){
		setReferenceName(name);
	}

	public String getReferenceName(){
		return referenceName;
	}

	public void setReferenceName(String name){
		referenceName = name;
	}

}
