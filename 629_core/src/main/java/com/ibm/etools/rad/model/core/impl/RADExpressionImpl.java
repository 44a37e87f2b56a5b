/*
 * Concrete RADExpression model class with only a protected constructor that calls the generated
 * base, which supplies all its state and behaviour.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import com.ibm.etools.rad.model.core.gen.impl.RADExpressionGenImpl;

public class RADExpressionImpl extends RADExpressionGenImpl implements RADExpression, RADExpressionGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADExpressionImpl() {
	super();
}
}
