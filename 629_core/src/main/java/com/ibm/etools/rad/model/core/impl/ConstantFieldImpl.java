/*
 * Concrete constant-field model class; its protected constructor only calls the generated base
 * class and adds nothing else.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ConstantField;
import com.ibm.etools.rad.model.core.gen.ConstantFieldGen;
import com.ibm.etools.rad.model.core.gen.impl.ConstantFieldGenImpl;

public class ConstantFieldImpl extends ConstantFieldGenImpl implements ConstantField, ConstantFieldGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2003.";
	 protected ConstantFieldImpl() {
		super();
	}
}
