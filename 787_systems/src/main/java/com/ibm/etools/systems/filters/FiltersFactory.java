package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.FiltersFactoryGen;

/**
 * The Factory for the model. It provides a create method for each non-abstract
 * class of the model. <!-- end-user-doc -->
 * @see FiltersPackage
 * @generated
 */
public interface FiltersFactory extends FiltersFactoryGen
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
} // FiltersFactory
