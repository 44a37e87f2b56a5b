/*
 * Concrete entry point class; the protected constructor defers to the generated superclass and
 * nothing else is added.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.gen.EntryPointGen;
import com.ibm.etools.rad.model.core.gen.impl.EntryPointGenImpl;

public class EntryPointImpl extends EntryPointGenImpl implements EntryPoint, EntryPointGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected EntryPointImpl() {
		super();
	}
}
