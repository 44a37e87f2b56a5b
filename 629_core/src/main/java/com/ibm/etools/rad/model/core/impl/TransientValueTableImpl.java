/*
 * Joins TransientValueTableGenImpl to the TransientValueTable interface as a concrete class;
 * nothing is overridden, so all its behaviour is inherited unchanged.
 */
package com.ibm.etools.rad.model.core.impl;

public  class TransientValueTableImpl extends com.ibm.etools.rad.model.core.gen.impl.TransientValueTableGenImpl implements com.ibm.etools.rad.model.core.TransientValueTable,com.ibm.etools.rad.model.core.gen.TransientValueTableGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected TransientValueTableImpl() {
		super();
	}
}
