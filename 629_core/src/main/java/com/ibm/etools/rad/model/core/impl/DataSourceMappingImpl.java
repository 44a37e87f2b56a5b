/*
 * Concrete data source mapping class; its protected constructor calls the generated base class and
 * it defines nothing more.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DataSourceMapping;
import com.ibm.etools.rad.model.core.gen.DataSourceMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.DataSourceMappingGenImpl;

public class DataSourceMappingImpl extends DataSourceMappingGenImpl implements DataSourceMapping, DataSourceMappingGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DataSourceMappingImpl() {
		super();
	}
}
