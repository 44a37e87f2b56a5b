/*
 * Concrete domain type variable class whose protected constructor calls the generated base class,
 * with no other members of its own.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DomainTypeVariable;
import com.ibm.etools.rad.model.core.gen.DomainTypeVariableGen;
import com.ibm.etools.rad.model.core.gen.impl.DomainTypeVariableGenImpl;

public class DomainTypeVariableImpl extends DomainTypeVariableGenImpl implements DomainTypeVariable, DomainTypeVariableGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DomainTypeVariableImpl() {
		super();
	}
}
