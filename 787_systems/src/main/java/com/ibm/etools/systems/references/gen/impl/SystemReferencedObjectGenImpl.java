/*
 * Base class for referenced objects in the references model: it ties each instance to the
 * referenced-object metadata from the package registered as "references.xmi" and adds no features
 * of its own.
 */
package com.ibm.etools.systems.references.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.gen.SystemReferencedObjectGen;
import com.ibm.etools.systems.references.meta.MetaSystemReferencedObject;

public abstract class SystemReferencedObjectGenImpl extends RefObjectImpl
		implements SystemReferencedObjectGen, RefObject
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Constructor for SystemReferencedObjectGenImpl
	 */
	protected SystemReferencedObjectGenImpl()
	{
		super();
	}

	// post initialization of instance
	public RefObject initInstance()
	{
		// Sets the meta object before initializing delegates, then returns this so the call can
		// follow construction directly.
		refSetMetaObject(metaSystemReferencedObject());
		initInstanceDelegates();
		return this;
	}

	// Meta accessor methods

	public MetaSystemReferencedObject metaSystemReferencedObject()
	{
		// The package is fetched from the registry on every call and cast to ReferencesPackageGen
		// to reach this accessor.
		ReferencesPackage pkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
		return ((ReferencesPackageGen) pkg).metaSystemReferencedObject();
	}

}
