/*
 * Concrete data view variable class that adds a protected constructor calling the generated
 * superclass and nothing else.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.impl.DataViewVariableGenImpl;

public class DataViewVariableImpl extends DataViewVariableGenImpl implements DataViewVariable, DataViewVariableGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DataViewVariableImpl() {
		super();
	}
}
