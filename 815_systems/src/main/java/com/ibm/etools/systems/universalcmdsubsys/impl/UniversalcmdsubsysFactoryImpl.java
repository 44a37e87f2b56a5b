package com.ibm.etools.systems.universalcmdsubsys.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysFactory;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysFactoryGen;
import com.ibm.etools.systems.universalcmdsubsys.gen.impl.UniversalcmdsubsysFactoryGenImpl;

/**
 * Factory for our little slice
 */
public class UniversalcmdsubsysFactoryImpl
	extends UniversalcmdsubsysFactoryGenImpl
	implements UniversalcmdsubsysFactory, UniversalcmdsubsysFactoryGen, InstantiatorCollection {
	/**
	 * Plug-in copyright statement
	 */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
}
