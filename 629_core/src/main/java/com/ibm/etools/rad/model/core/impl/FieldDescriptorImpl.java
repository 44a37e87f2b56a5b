/*
 * Concrete field descriptor class whose protected constructor calls the generated base class and
 * adds no other members.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.gen.FieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.FieldDescriptorGenImpl;

public class FieldDescriptorImpl extends FieldDescriptorGenImpl implements FieldDescriptor, FieldDescriptorGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected FieldDescriptorImpl() {
		super();
	}
}
