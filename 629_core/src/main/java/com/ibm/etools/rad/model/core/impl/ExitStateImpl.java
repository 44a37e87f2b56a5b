/*
 * Concrete exit state class whose protected constructor defers to the generated superclass, adding
 * nothing else.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ExitState;
import com.ibm.etools.rad.model.core.gen.ExitStateGen;
import com.ibm.etools.rad.model.core.gen.impl.ExitStateGenImpl;

public class ExitStateImpl extends ExitStateGenImpl implements ExitState, ExitStateGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected ExitStateImpl() {
		super();
	}
}
