/*
 * Concrete TriggerNode class built on TriggerNodeGenImpl; the only thing it declares is a
 * protected no-argument constructor.
 */
package com.ibm.etools.rad.model.core.impl;

public  class TriggerNodeImpl extends com.ibm.etools.rad.model.core.gen.impl.TriggerNodeGenImpl implements com.ibm.etools.rad.model.core.TriggerNode,com.ibm.etools.rad.model.core.gen.TriggerNodeGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected TriggerNodeImpl() {
		super();
	}
}
