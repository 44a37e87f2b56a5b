/*
 * Concrete data source type descriptor class whose only added code is a protected constructor
 * calling the generated base class, which provides everything else.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DataSourceTypeDescriptor;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.DataSourceTypeDescriptorGenImpl;

public class DataSourceTypeDescriptorImpl extends DataSourceTypeDescriptorGenImpl implements DataSourceTypeDescriptor, DataSourceTypeDescriptorGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DataSourceTypeDescriptorImpl() {
		super();
	}
}
