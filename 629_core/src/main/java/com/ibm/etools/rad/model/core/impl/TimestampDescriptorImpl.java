package com.ibm.etools.rad.model.core.impl;

public  class TimestampDescriptorImpl extends com.ibm.etools.rad.model.core.gen.impl.TimestampDescriptorGenImpl implements com.ibm.etools.rad.model.core.TimestampDescriptor,com.ibm.etools.rad.model.core.gen.TimestampDescriptorGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	/**
	 * Instances are created only through this protected constructor.
	 */
	protected TimestampDescriptorImpl() {
		super();
	}
}
