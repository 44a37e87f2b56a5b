/*
 * Instantiable Trigger class whose behaviour comes entirely from TriggerGenImpl, with construction
 * limited to protected access.
 */
package com.ibm.etools.rad.model.core.impl;

public  class TriggerImpl extends com.ibm.etools.rad.model.core.gen.impl.TriggerGenImpl implements com.ibm.etools.rad.model.core.Trigger,com.ibm.etools.rad.model.core.gen.TriggerGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected TriggerImpl() {
		super();
	}
}
