/*
 * Concrete TypeDescriptor class; the type constraints compare variables by these descriptors,
 * either through the properties list or by their names.
 */
package com.ibm.etools.rad.model.core.impl;

public  class TypeDescriptorImpl extends com.ibm.etools.rad.model.core.gen.impl.TypeDescriptorGenImpl implements com.ibm.etools.rad.model.core.TypeDescriptor,com.ibm.etools.rad.model.core.gen.TypeDescriptorGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected TypeDescriptorImpl() {
		super();
	}
}
