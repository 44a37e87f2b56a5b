/*
 * Package implementation for the references model, offering a no-argument constructor and one that
 * hands a ReferencesFactory to the generated base; it declares no behaviour of its own.
 */
package com.ibm.etools.systems.references.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.references.ReferencesFactory;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.gen.impl.ReferencesPackageGenImpl;

public class ReferencesPackageImpl extends ReferencesPackageGenImpl implements ReferencesPackage, ReferencesPackageGen, InstantiatorCollection {

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	public ReferencesPackageImpl(){
	}
	
	public ReferencesPackageImpl(ReferencesFactory value) {
		super(value);
	}

}
