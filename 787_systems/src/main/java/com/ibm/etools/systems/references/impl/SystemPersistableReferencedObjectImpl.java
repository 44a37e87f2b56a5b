package com.ibm.etools.systems.references.impl;

import com.ibm.etools.systems.references.SystemPersistableReferencedObject;
import com.ibm.etools.systems.references.gen.impl.SystemPersistableReferencedObjectGenImpl;

/**
 * The base of the objects that are referenced by name across saves (filter pools): each names
 * itself by {@link #getReferenceName()}.
 */
public abstract class SystemPersistableReferencedObjectImpl extends SystemPersistableReferencedObjectGenImpl
		implements SystemPersistableReferencedObject {

	protected SystemPersistableReferencedObjectImpl() {
		super();
	}
}
