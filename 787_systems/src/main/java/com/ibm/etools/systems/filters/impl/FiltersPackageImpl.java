/*
 * Concrete filters package that adds no members to FiltersPackageGenImpl. Its two constructors,
 * one with no arguments and one taking a FiltersFactory, pass straight to the inherited ones.
 */
package com.ibm.etools.systems.filters.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.filters.FiltersFactory;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.gen.impl.FiltersPackageGenImpl;

public class FiltersPackageImpl extends FiltersPackageGenImpl implements FiltersPackage, FiltersPackageGen, InstantiatorCollection { 


	public static final String copyright = "(c) Copyright IBM Corporation 2002."; 

	public FiltersPackageImpl() {
		super();
	}

	public FiltersPackageImpl(FiltersFactory f) {
		super(f);
	}
	
}
