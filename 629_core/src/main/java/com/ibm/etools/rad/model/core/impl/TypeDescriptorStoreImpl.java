package com.ibm.etools.rad.model.core.impl;

public  class TypeDescriptorStoreImpl extends com.ibm.etools.rad.model.core.gen.impl.TypeDescriptorStoreGenImpl implements com.ibm.etools.rad.model.core.TypeDescriptorStore,com.ibm.etools.rad.model.core.gen.TypeDescriptorStoreGen {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	/**
	 * Instances are created only through this protected constructor.
	 */
	protected TypeDescriptorStoreImpl() {
		super();
	}
}
