/*
 * Concrete RDBDomainMapping model class whose protected constructor only delegates to the
 * generated base, so it adds no fields or logic.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RDBDomainMapping;
import com.ibm.etools.rad.model.core.gen.RDBDomainMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.RDBDomainMappingGenImpl;

public class RDBDomainMappingImpl extends RDBDomainMappingGenImpl implements RDBDomainMapping, RDBDomainMappingGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RDBDomainMappingImpl() {
	super();
}
}
