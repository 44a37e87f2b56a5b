/*
 * Concrete core action descriptor class; it adds only a protected constructor that calls the
 * generated base class, so behaviour comes from there.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.CoreActionDescriptor;
import com.ibm.etools.rad.model.core.gen.CoreActionDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.CoreActionDescriptorGenImpl;

public class CoreActionDescriptorImpl extends CoreActionDescriptorGenImpl implements CoreActionDescriptor, CoreActionDescriptorGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	
	protected CoreActionDescriptorImpl() {
		super();
	}
}
