/*
 * Concrete ParameterType model class whose only code is a protected constructor that calls the
 * generated base, so all its behaviour is inherited.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ParameterType;
import com.ibm.etools.rad.model.core.gen.ParameterTypeGen;
import com.ibm.etools.rad.model.core.gen.impl.ParameterTypeGenImpl;

public class ParameterTypeImpl extends ParameterTypeGenImpl implements ParameterType, ParameterTypeGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected ParameterTypeImpl() {
	super();
}
}
