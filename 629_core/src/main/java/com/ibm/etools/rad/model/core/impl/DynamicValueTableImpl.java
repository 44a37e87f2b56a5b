/*
 * Concrete dynamic value table class; its protected constructor defers to the generated base class
 * and nothing more is added.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DynamicValueTable;
import com.ibm.etools.rad.model.core.gen.DynamicValueTableGen;
import com.ibm.etools.rad.model.core.gen.impl.DynamicValueTableGenImpl;

public class DynamicValueTableImpl extends DynamicValueTableGenImpl implements DynamicValueTable, DynamicValueTableGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DynamicValueTableImpl() {
		super();
	}
}
