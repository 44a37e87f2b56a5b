package com.ibm.etools.systems.localfilesubsys.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysFactory;
import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysFactoryGen;
import com.ibm.etools.systems.localfilesubsys.gen.impl.LocalfilesubsysFactoryGenImpl;

/**
 * User implementation for LocalfilesubsysFactory
 */
public class LocalfilesubsysFactoryImpl
	extends LocalfilesubsysFactoryGenImpl
	implements LocalfilesubsysFactory, LocalfilesubsysFactoryGen, InstantiatorCollection
{
    /**
     * Adds nothing to the generated factory; it exists so the generated behaviour can be
     * customised here.
     */
    public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
}
