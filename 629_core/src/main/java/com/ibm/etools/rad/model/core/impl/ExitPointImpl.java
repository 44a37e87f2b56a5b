/*
 * Concrete exit point class; its protected constructor just calls the generated base class.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.gen.ExitPointGen;
import com.ibm.etools.rad.model.core.gen.impl.ExitPointGenImpl;

public class ExitPointImpl extends ExitPointGenImpl implements ExitPoint, ExitPointGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected ExitPointImpl() {
		super();
	}
}
