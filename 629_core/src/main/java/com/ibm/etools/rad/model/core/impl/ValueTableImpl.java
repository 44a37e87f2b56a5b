/*
 * Concrete ValueTable class; all state and methods come from ValueTableGenImpl, and only a
 * protected constructor is declared.
 */
package com.ibm.etools.rad.model.core.impl;

public  class ValueTableImpl extends com.ibm.etools.rad.model.core.gen.impl.ValueTableGenImpl implements com.ibm.etools.rad.model.core.ValueTable,com.ibm.etools.rad.model.core.gen.ValueTableGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected ValueTableImpl() {
		super();
	}
}
