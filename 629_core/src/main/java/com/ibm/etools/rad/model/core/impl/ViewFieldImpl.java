/*
 * Concrete ViewField class that adds nothing to ViewFieldGenImpl beyond a protected constructor
 * calling super.
 */
package com.ibm.etools.rad.model.core.impl;

public  class ViewFieldImpl extends com.ibm.etools.rad.model.core.gen.impl.ViewFieldGenImpl implements com.ibm.etools.rad.model.core.ViewField,com.ibm.etools.rad.model.core.gen.ViewFieldGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected ViewFieldImpl() {
		super();
	}
}
