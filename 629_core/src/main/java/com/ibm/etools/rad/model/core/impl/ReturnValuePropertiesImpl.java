/*
 * Concrete ReturnValueProperties class; the constraint checks treat a descriptor part of this type
 * as the action's returned value, not a parameter.
 */
package com.ibm.etools.rad.model.core.impl;

public  class ReturnValuePropertiesImpl extends com.ibm.etools.rad.model.core.gen.impl.ReturnValuePropertiesGenImpl implements com.ibm.etools.rad.model.core.ReturnValueProperties,com.ibm.etools.rad.model.core.gen.ReturnValuePropertiesGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected ReturnValuePropertiesImpl() {
		super();
	}
}
