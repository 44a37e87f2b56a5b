/*
 * Concrete model package for the local file subsystem, adding only constructors that forward to
 * LocalfilesubsysPackageGenImpl.
 */
package com.ibm.etools.systems.localfilesubsys.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysFactory;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysPackage;
import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysPackageGen;
import com.ibm.etools.systems.localfilesubsys.gen.impl.LocalfilesubsysPackageGenImpl;

/**
 * User implementation for package
 */
public class LocalfilesubsysPackageImpl
	extends LocalfilesubsysPackageGenImpl
	implements LocalfilesubsysPackage, LocalfilesubsysPackageGen, InstantiatorCollection
{
    public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	public LocalfilesubsysPackageImpl()
	{
		super();
	}
	/**
	 * The subsystem factory's one-time MOF initialization uses this constructor, passing in the
	 * factory it has just created.
	 */
	public LocalfilesubsysPackageImpl(LocalfilesubsysFactory factory)
	{
		super(factory);
	}

}
