package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.FiltersPackageGen;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects
 * to represent <ul> <li>each class,</li> <li>each feature of each class,</li>
 * <li>each operation of each class,</li> <li>each enum,</li> <li>each data type
 * </li> </ul> <!-- end-user-doc -->
 * @see FiltersFactory
 * @generated
 */
public interface FiltersPackage extends FiltersPackageGen
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
} // FiltersPackage
