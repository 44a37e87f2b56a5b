/*
 * Concrete TriggerDisplay class; it declares no logic of its own beyond a protected constructor
 * over TriggerDisplayGenImpl.
 */
package com.ibm.etools.rad.model.core.impl;

public  class TriggerDisplayImpl extends com.ibm.etools.rad.model.core.gen.impl.TriggerDisplayGenImpl implements com.ibm.etools.rad.model.core.TriggerDisplay,com.ibm.etools.rad.model.core.gen.TriggerDisplayGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected TriggerDisplayImpl() {
		super();
	}
}
