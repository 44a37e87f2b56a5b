/*
 * Concrete domain type descriptor class; it adds only a protected constructor that calls the
 * generated superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DomainTypeDescriptor;
import com.ibm.etools.rad.model.core.gen.DomainTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.DomainTypeDescriptorGenImpl;

public class DomainTypeDescriptorImpl extends DomainTypeDescriptorGenImpl implements DomainTypeDescriptor, DomainTypeDescriptorGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 
	 protected DomainTypeDescriptorImpl() {
		super();
	}
}
