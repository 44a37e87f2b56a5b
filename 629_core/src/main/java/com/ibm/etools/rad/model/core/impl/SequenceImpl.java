/*
 * Concrete Sequence class built on SequenceGenImpl; it inherits every behaviour and adds only a
 * protected constructor.
 */
package com.ibm.etools.rad.model.core.impl;

public  class SequenceImpl extends com.ibm.etools.rad.model.core.gen.impl.SequenceGenImpl implements com.ibm.etools.rad.model.core.Sequence,com.ibm.etools.rad.model.core.gen.SequenceGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected SequenceImpl() {
		super();
	}
}
