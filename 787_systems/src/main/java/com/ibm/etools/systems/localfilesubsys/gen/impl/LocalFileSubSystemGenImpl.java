package com.ibm.etools.systems.localfilesubsys.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysPackage;
import com.ibm.etools.systems.localfilesubsys.gen.LocalFileSubSystemGen;
import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysPackageGen;
import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemImpl;

//--------------------------------------------------------------------------------
// Implementation Class for LocalFileSubSystemGenImpl
//--------------------------------------------------------------------------------

public abstract class LocalFileSubSystemGenImpl extends RemoteFileSubSystemImpl implements LocalFileSubSystemGen, RemoteFileSubSystem {
	// constructor
	/**
	 * Constructor for LocalFileSubSystemGenImpl
	 */
	protected LocalFileSubSystemGenImpl() {
		super();
	}

	public static final String copyright = "(c) Copyright Example Corporation 2002.";

	// overrides
	/**
	 * Sets the meta object and initializes the instance delegates.
	 */
	public RefObject initInstance() {
		// The meta object is set before the delegates are initialized, so the delegates can see
		// the type.
		refSetMetaObject(metaLocalFileSubSystem());
		initInstanceDelegates();
		return this;
	}

	//------------------------------------------------------
	// Access to the MetaClass. This method is named
	// same as the Class and prefixed with meta
	//------------------------------------------------------
	public MetaLocalFileSubSystem metaLocalFileSubSystem() {
		// Throws PackageNotRegisteredException if the package has not been registered, so init()
		// must run first.
		LocalfilesubsysPackage p = (LocalfilesubsysPackage) RefRegister.getPackage("localfilesubsys.xmi");
		return ((LocalfilesubsysPackageGen) p).metaLocalFileSubSystem();
	}
}
