/*
 * Concrete core type descriptor class whose protected constructor just calls the generated
 * superclass; nothing else is added here.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.gen.CoreTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.CoreTypeDescriptorGenImpl;

public class CoreTypeDescriptorImpl extends CoreTypeDescriptorGenImpl implements CoreTypeDescriptor, CoreTypeDescriptorGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected CoreTypeDescriptorImpl() {
		super();
	}
}
