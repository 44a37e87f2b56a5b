/*
 * Abstract base for constraints that only calls the generated base when built; any constraint that
 * keeps the default doesObey(RADBase), which returns false, makes
 * RADBaseImpl.doesObeyConstraints(RADBase) return false.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADConstraint;
import com.ibm.etools.rad.model.core.gen.RADConstraintGen;
import com.ibm.etools.rad.model.core.gen.impl.RADConstraintGenImpl;

abstract public class RADConstraintImpl extends RADConstraintGenImpl implements RADConstraint, RADConstraintGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

protected RADConstraintImpl() {
	super();
}


//----------------
//public
//----------------
public boolean doesObey(RADBase newItem){
	//default behaviour
	return false;
}
}
