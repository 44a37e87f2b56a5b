/*
 * Concrete error state class whose only added code is a protected constructor calling the
 * generated base class.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.gen.ErrorStateGen;
import com.ibm.etools.rad.model.core.gen.impl.ErrorStateGenImpl;

public class ErrorStateImpl extends ErrorStateGenImpl implements ErrorState, ErrorStateGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected ErrorStateImpl() {
		super();
	}
}
