/*
 * Concrete data-domain mapping class that adds only a protected constructor deferring to the
 * generated base class.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DataDomainMapping;
import com.ibm.etools.rad.model.core.gen.DataDomainMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.DataDomainMappingGenImpl;

public class DataDomainMappingImpl extends DataDomainMappingGenImpl implements DataDomainMapping, DataDomainMappingGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DataDomainMappingImpl() {
		super();
	}
}
