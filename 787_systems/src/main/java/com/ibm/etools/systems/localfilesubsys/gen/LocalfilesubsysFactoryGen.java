package com.ibm.etools.systems.localfilesubsys.gen;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.systems.localfilesubsys.LocalFileSubSystem;
import com.ibm.etools.systems.localfilesubsys.LocalFileSubSystemFactory;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysPackage;

//--------------------------------------------------------------------------------
// Factory Interface for LocalfilesubsysFactory
//--------------------------------------------------------------------------------

public interface LocalfilesubsysFactoryGen extends EFactory {
	public static String copyright = "(c) Copyright Example Corporation 2002.";

	// generated constants
	final static int CLASS_UNKNOWN = 0;
	/**
	 * These ids must match the ids held by the instantiator collection, since create() switches on
	 * them; 0 means the name was not found.
	 */
	final static int CLASS_LOCALFILESUBSYSTEMFACTORY = 1;
	final static int CLASS_LOCALFILESUBSYSTEM = 2;

	/**
	 * Returns CLASS_UNKNOWN (0) for a name this factory does not know, so callers can fall back to
	 * another factory.
	 */
	int lookupClassConstant(String name);

	// -----------------------------------
	// Create methods for all non abstract directly and indirectly refined classes
	// NOTE: create method is an override of the generic RefFactory interface
	// indirect subclasses return specific subclass and NOT the abstract superclass
	// -----------------------------------
	Object create(String classType);

	/**
	 * Each call returns a new, initialized instance.
	 */
	LocalFileSubSystemFactory createLocalFileSubSystemFactory();

	LocalFileSubSystem createLocalFileSubSystem();
	// -----------------------------------
	// Get for package related to this factory
	// -----------------------------------
	LocalfilesubsysPackage getLocalfilesubsysPackage();
}
