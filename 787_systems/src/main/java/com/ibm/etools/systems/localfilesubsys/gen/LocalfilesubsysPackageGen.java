/*
 * Describes the local file subsystem package: the key it is registered under, the integer codes
 * identifying its two model classes, accessors for their meta-classes, and an accessor for the
 * factory that creates their instances. Implementations look meta-classes up by these codes, so
 * each code must stay in step with the matching constants in LocalfilesubsysFactoryGen.
 */
package com.ibm.etools.systems.localfilesubsys.gen;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysFactory;
import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystem;
import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystemFactory;

//--------------------------------------------------------------------------------
// Package Interface for LocalfilesubsysPackage
//--------------------------------------------------------------------------------

public interface LocalfilesubsysPackageGen extends EPackage {
	public static String copyright = "(c) Copyright Example Corporation 2002.";

	// generated constants
	final static int CLASS_UNKNOWN = 0;
	final static int CLASS_LOCALFILESUBSYSTEMFACTORY = 1;
	final static int CLASS_LOCALFILESUBSYSTEM = 2;

	/**
	 * Key used with RefRegister; LocalFileSubSystemFactoryGenImpl and
	 * LocalfilesubsysFactoryGenImpl pass the same string as a literal, so changing it here alone
	 * would break their lookups.
	 */
	final static String packageURI = "localfilesubsys.xmi";
	final static String mofGenDate = "12-20-2001";
	//--------------------------------
	// MetaObject accessor methods...
	//--------------------------------
	MetaLocalFileSubSystemFactory metaLocalFileSubSystemFactory();

	MetaLocalFileSubSystem metaLocalFileSubSystem();
	//--------------------------------
	// Factory accessor methods...
	//--------------------------------
	LocalfilesubsysFactory getLocalfilesubsysFactory();
}
