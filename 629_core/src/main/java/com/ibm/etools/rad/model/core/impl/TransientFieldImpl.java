/*
 * Concrete TransientField class that takes all its state from TransientFieldGenImpl and only
 * exposes a protected constructor.
 */
package com.ibm.etools.rad.model.core.impl;

public  class TransientFieldImpl extends com.ibm.etools.rad.model.core.gen.impl.TransientFieldGenImpl implements com.ibm.etools.rad.model.core.TransientField,com.ibm.etools.rad.model.core.gen.TransientFieldGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected TransientFieldImpl() {
		super();
	}
}
