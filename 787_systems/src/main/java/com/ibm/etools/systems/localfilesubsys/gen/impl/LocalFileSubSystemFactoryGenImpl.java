/*
 * Abstract base for the local file subsystem factory model object, reusing the remote file
 * subsystem factory implementation and adding only the metadata link. initInstance binds the
 * instance to its meta-class, which it finds by fetching the package registered under the package
 * key and asking that package. It then sets up the instance delegates.
 */
package com.ibm.etools.systems.localfilesubsys.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysPackage;
import com.ibm.etools.systems.localfilesubsys.gen.LocalFileSubSystemFactoryGen;
import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysPackageGen;
import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemFactoryImpl;

//--------------------------------------------------------------------------------
// Implementation Class for LocalFileSubSystemFactoryGenImpl
//--------------------------------------------------------------------------------

public abstract class LocalFileSubSystemFactoryGenImpl extends RemoteFileSubSystemFactoryImpl implements LocalFileSubSystemFactoryGen, RemoteFileSubSystemFactory {
	// constructor
	/**
	 * Constructor for LocalFileSubSystemFactoryGenImpl
	 */
	protected LocalFileSubSystemFactoryGenImpl() {
		super();
	}

	public static final String copyright = "(c) Copyright Example Corporation 2002.";

	// overrides
	/**
	 * Sets the meta object and initializes the instance delegates.
	 */
	public RefObject initInstance() {
		refSetMetaObject(metaLocalFileSubSystemFactory());
		initInstanceDelegates();
		// Returns this, so creation code can chain it, as in getInstance(newClass).initInstance()
		// in LocalfilesubsysFactoryGenImpl.
		return this;
	}

	//------------------------------------------------------
	// Access to the MetaClass. This method is named
	// same as the Class and prefixed with meta
	//------------------------------------------------------
	public MetaLocalFileSubSystemFactory metaLocalFileSubSystemFactory() {
		// The package is fetched from the registry on every call rather than cached. An
		// unregistered key surfaces as PackageNotRegisteredException, the exception the factory
		// constructor catches around the same call, so initInstance fails with it too.
		LocalfilesubsysPackage p = (LocalfilesubsysPackage) RefRegister.getPackage("localfilesubsys.xmi");
		return ((LocalfilesubsysPackageGen) p).metaLocalFileSubSystemFactory();
	}
}
