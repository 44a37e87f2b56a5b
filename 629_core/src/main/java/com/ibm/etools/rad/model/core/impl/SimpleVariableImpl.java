/*
 * Instantiable SimpleVariable class; all state and methods come from SimpleVariableGenImpl, and
 * construction is limited to protected access.
 */
package com.ibm.etools.rad.model.core.impl;

public  class SimpleVariableImpl extends com.ibm.etools.rad.model.core.gen.impl.SimpleVariableGenImpl implements com.ibm.etools.rad.model.core.SimpleVariable,com.ibm.etools.rad.model.core.gen.SimpleVariableGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected SimpleVariableImpl() {
		super();
	}
}
