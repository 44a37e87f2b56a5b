/*
 * Concrete filters factory that adds no members to FiltersFactoryGenImpl; its public no-argument
 * constructor only calls the inherited one.
 */
package com.ibm.etools.systems.filters.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.filters.FiltersFactory;
import com.ibm.etools.systems.filters.gen.FiltersFactoryGen;
import com.ibm.etools.systems.filters.gen.impl.FiltersFactoryGenImpl;

public class FiltersFactoryImpl extends FiltersFactoryGenImpl implements FiltersFactory, FiltersFactoryGen, InstantiatorCollection { 


	public static final String copyright = "(c) Copyright IBM Corporation 2002."; 

	public FiltersFactoryImpl() {
		super();
	}
}
