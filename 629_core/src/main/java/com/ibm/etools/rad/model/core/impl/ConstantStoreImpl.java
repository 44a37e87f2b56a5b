/*
 * Concrete constant-store model class whose protected constructor defers to the generated base
 * class, adding no behaviour of its own.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ConstantStore;
import com.ibm.etools.rad.model.core.gen.ConstantStoreGen;
import com.ibm.etools.rad.model.core.gen.impl.ConstantStoreGenImpl;

public class ConstantStoreImpl extends ConstantStoreGenImpl implements ConstantStore, ConstantStoreGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2003.";
	 protected ConstantStoreImpl() {
		super();
	}
}
