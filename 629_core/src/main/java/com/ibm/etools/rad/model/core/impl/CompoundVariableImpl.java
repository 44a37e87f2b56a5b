/*
 * Concrete compound-variable model class whose only added code is a protected constructor that
 * defers to the generated base class.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.impl.CompoundVariableGenImpl;

public class CompoundVariableImpl extends CompoundVariableGenImpl implements CompoundVariable, CompoundVariableGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	
	protected CompoundVariableImpl() {
		super();
	}
}
