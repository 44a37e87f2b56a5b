/*
 * Concrete RDBDataSourceMapping class; it holds no state itself and its protected constructor only
 * calls the generated base, from which all accessors come.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RDBDataSourceMapping;
import com.ibm.etools.rad.model.core.gen.RDBDataSourceMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.RDBDataSourceMappingGenImpl;

public class RDBDataSourceMappingImpl extends RDBDataSourceMappingGenImpl implements RDBDataSourceMapping, RDBDataSourceMappingGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RDBDataSourceMappingImpl() {
	super();
}
}
