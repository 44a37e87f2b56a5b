/*
 * Couples StaticValueTableGenImpl with the StaticValueTable interface; the class declares no
 * logic, so all its behaviour lives in the base class.
 */
package com.ibm.etools.rad.model.core.impl;

public  class StaticValueTableImpl extends com.ibm.etools.rad.model.core.gen.impl.StaticValueTableGenImpl implements com.ibm.etools.rad.model.core.StaticValueTable,com.ibm.etools.rad.model.core.gen.StaticValueTableGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected StaticValueTableImpl() {
		super();
	}
}
