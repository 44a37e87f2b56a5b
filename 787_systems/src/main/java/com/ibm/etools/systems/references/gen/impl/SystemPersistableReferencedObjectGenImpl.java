/*
 * Ties a persistable referenced object to its own meta-object while inheriting all
 * referenced-object behaviour from SystemReferencedObjectImpl.
 */
package com.ibm.etools.systems.references.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.SystemReferencedObject;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.gen.SystemPersistableReferencedObjectGen;
import com.ibm.etools.systems.references.impl.SystemReferencedObjectImpl;
import com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencedObject;

/**
 * Represents a persistable referenced object.
 */
public abstract class SystemPersistableReferencedObjectGenImpl extends com.ibm.etools.systems.references.impl.SystemReferencedObjectImpl implements SystemPersistableReferencedObjectGen, com.ibm.etools.systems.references.SystemReferencedObject {
	public static final String copyright =
			"(c) Copyright Example Vendor 2002.";
	protected SystemPersistableReferencedObjectGenImpl() {
		// nothing to do
	}

	/**
	 * Initializes the data of this instance.
	 */
	public com.ibm.etools.emf.ref.RefObject initInstance() {
		((RefBaseObjectImpl)this).refSetMetaObject(metaSystemPersistableReferencedObject());
		// This runs after the meta-object is assigned, so the delegates see this class's
		// meta-object. Returning this allows chained creation.
		initInstanceDelegates();
		return this;
	}

	/**
	 * @return the representative meta-object for this interface. This operation is
	 * slow due to package look-up.
	 */
	public MetaSystemPersistableReferencedObject metaSystemPersistableReferencedObject() {
		// The package is looked up in the registry on every call, so callers that need the
		// meta-object repeatedly pay that cost each time.
		final ReferencesPackage pkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
		return ((ReferencesPackageGen) pkg).metaSystemPersistableReferencedObject();
	}
}
