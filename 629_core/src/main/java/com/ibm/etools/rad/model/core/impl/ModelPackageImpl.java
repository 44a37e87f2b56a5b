/*
 * Concrete model package that adds nothing to its generated base; one constructor takes no
 * arguments and the other passes a model factory straight up.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.impl.ModelPackageGenImpl;

public class ModelPackageImpl extends ModelPackageGenImpl implements ModelPackage, ModelPackageGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";


//----------------
//construct
//----------------
public ModelPackageImpl() {
	super();
}


//----------------
//construct
//----------------
public ModelPackageImpl(ModelFactory modelFactory) {
	// The factory reaches the base unchanged.
	super(modelFactory);
}
}
