/*
 * Adds no members of its own; UniversalFileSubSystemFactoryImpl.initSubSystemMOF creates one
 * shared instance and uses its inherited createUniversalFileSubSystem to build subsystems.
 */
package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysFactory;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysFactoryGen;
import com.ibm.etools.systems.universalfilesubsys.gen.impl.UniversalfilesubsysFactoryGenImpl;

public class UniversalfilesubsysFactoryImpl extends UniversalfilesubsysFactoryGenImpl implements UniversalfilesubsysFactory, UniversalfilesubsysFactoryGen, InstantiatorCollection {
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

}
