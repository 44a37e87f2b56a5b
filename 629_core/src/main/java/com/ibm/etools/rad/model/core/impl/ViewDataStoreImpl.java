/*
 * Instantiable ViewDataStore class over ViewDataStoreGenImpl that overrides nothing and declares
 * only a protected constructor.
 */
package com.ibm.etools.rad.model.core.impl;

public  class ViewDataStoreImpl extends com.ibm.etools.rad.model.core.gen.impl.ViewDataStoreGenImpl implements com.ibm.etools.rad.model.core.ViewDataStore,com.ibm.etools.rad.model.core.gen.ViewDataStoreGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected ViewDataStoreImpl() {
		super();
	}
}
