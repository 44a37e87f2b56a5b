/*
 * Concrete data view class; the protected constructor only defers to the generated base class.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.gen.DataViewGen;
import com.ibm.etools.rad.model.core.gen.impl.DataViewGenImpl;

public class DataViewImpl extends DataViewGenImpl implements DataView, DataViewGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DataViewImpl() {
		super();
	}
}
