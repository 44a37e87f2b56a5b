/*
 * Concrete data interface class; its protected constructor just calls the generated superclass and
 * nothing else is added.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DataInterface;
import com.ibm.etools.rad.model.core.gen.DataInterfaceGen;
import com.ibm.etools.rad.model.core.gen.impl.DataInterfaceGenImpl;

public class DataInterfaceImpl extends DataInterfaceGenImpl implements DataInterface, DataInterfaceGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DataInterfaceImpl() {
		super();
	}
}
