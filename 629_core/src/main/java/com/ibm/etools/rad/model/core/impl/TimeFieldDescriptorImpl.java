/*
 * Concrete TimeFieldDescriptor class that inherits everything from TimeFieldDescriptorGenImpl; its
 * protected constructor keeps creation within this package or subclasses.
 */
package com.ibm.etools.rad.model.core.impl;

public  class TimeFieldDescriptorImpl extends com.ibm.etools.rad.model.core.gen.impl.TimeFieldDescriptorGenImpl implements com.ibm.etools.rad.model.core.TimeFieldDescriptor,com.ibm.etools.rad.model.core.gen.TimeFieldDescriptorGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected TimeFieldDescriptorImpl() {
		super();
	}
}
