package com.ibm.etools.systems.references.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.references.ReferencesFactory;
import com.ibm.etools.systems.references.gen.ReferencesFactoryGen;
import com.ibm.etools.systems.references.gen.impl.ReferencesFactoryGenImpl;

/**
 * Concrete factory with no members of its own; all creation behaviour comes from
 * ReferencesFactoryGenImpl.
 */
public class ReferencesFactoryImpl extends ReferencesFactoryGenImpl implements ReferencesFactory, ReferencesFactoryGen, InstantiatorCollection {

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

}
