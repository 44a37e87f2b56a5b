/*
 * Concrete RDBFieldMapping class adding nothing to its generated base except a protected
 * constructor that calls it directly.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RDBFieldMapping;
import com.ibm.etools.rad.model.core.gen.RDBFieldMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.RDBFieldMappingGenImpl;

public class RDBFieldMappingImpl extends RDBFieldMappingGenImpl implements RDBFieldMapping, RDBFieldMappingGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RDBFieldMappingImpl() {
	super();
}
}
