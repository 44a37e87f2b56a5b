/*
 * Concrete domain action descriptor class whose protected constructor just calls the generated
 * base class; nothing else is defined here.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.gen.DomainActionDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.DomainActionDescriptorGenImpl;

public class DomainActionDescriptorImpl extends DomainActionDescriptorGenImpl implements DomainActionDescriptor, DomainActionDescriptorGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DomainActionDescriptorImpl() {
		super();
	}
}
