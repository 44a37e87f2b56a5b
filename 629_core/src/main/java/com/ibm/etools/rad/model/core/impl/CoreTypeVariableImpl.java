/*
 * Concrete core-type variable class; the protected constructor calls the generated base class and
 * no further members are defined.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.gen.CoreTypeVariableGen;
import com.ibm.etools.rad.model.core.gen.impl.CoreTypeVariableGenImpl;

public class CoreTypeVariableImpl extends CoreTypeVariableGenImpl implements CoreTypeVariable, CoreTypeVariableGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected CoreTypeVariableImpl() {
		super();
	}
}
