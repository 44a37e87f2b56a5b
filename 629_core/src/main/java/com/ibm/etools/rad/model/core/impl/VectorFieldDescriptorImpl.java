/*
 * Concrete VectorFieldDescriptor class that inherits everything from VectorFieldDescriptorGenImpl;
 * its protected constructor allows creation only within this package or subclasses.
 */
package com.ibm.etools.rad.model.core.impl;

public  class VectorFieldDescriptorImpl extends com.ibm.etools.rad.model.core.gen.impl.VectorFieldDescriptorGenImpl implements com.ibm.etools.rad.model.core.VectorFieldDescriptor,com.ibm.etools.rad.model.core.gen.VectorFieldDescriptorGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected VectorFieldDescriptorImpl() {
		super();
	}
}
