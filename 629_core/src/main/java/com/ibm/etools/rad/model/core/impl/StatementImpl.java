/*
 * Concrete Statement class that adds nothing to StatementGenImpl beyond a protected no-argument
 * constructor calling super.
 */
package com.ibm.etools.rad.model.core.impl;

public  class StatementImpl extends com.ibm.etools.rad.model.core.gen.impl.StatementGenImpl implements com.ibm.etools.rad.model.core.Statement,com.ibm.etools.rad.model.core.gen.StatementGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected StatementImpl() {
		super();
	}
}
