/*
 * Concrete Title class; every field and method is inherited from TitleGenImpl.
 */
package com.ibm.etools.rad.model.core.impl;

public  class TitleImpl extends com.ibm.etools.rad.model.core.gen.impl.TitleGenImpl implements com.ibm.etools.rad.model.core.Title,com.ibm.etools.rad.model.core.gen.TitleGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected TitleImpl() {
		super();
	}
}
