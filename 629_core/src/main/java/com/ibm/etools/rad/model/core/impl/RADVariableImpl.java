package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.gen.RADVariableGen;
import com.ibm.etools.rad.model.core.gen.impl.RADVariableGenImpl;

/**
 * Hand-written subclass of RADVariableGenImpl with no added behaviour; the protected constructor
 * limits creation.
 */
public class RADVariableImpl extends RADVariableGenImpl implements RADVariable, RADVariableGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADVariableImpl() {
	super();
}
}
