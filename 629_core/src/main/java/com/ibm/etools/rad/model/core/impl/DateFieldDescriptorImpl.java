/*
 * Concrete date field descriptor class; its protected constructor defers to the generated base
 * class and no other members are added.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DateFieldDescriptor;
import com.ibm.etools.rad.model.core.gen.DateFieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.DateFieldDescriptorGenImpl;

public class DateFieldDescriptorImpl extends DateFieldDescriptorGenImpl implements DateFieldDescriptor, DateFieldDescriptorGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DateFieldDescriptorImpl() {
		super();
	}
}
