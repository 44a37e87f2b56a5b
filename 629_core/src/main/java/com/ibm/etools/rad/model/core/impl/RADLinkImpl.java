/*
 * Concrete RADLink class that adds no behaviour: its protected constructor only calls the
 * generated base constructor directly.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADLink;
import com.ibm.etools.rad.model.core.gen.RADLinkGen;
import com.ibm.etools.rad.model.core.gen.impl.RADLinkGenImpl;

public class RADLinkImpl extends RADLinkGenImpl implements RADLink, RADLinkGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADLinkImpl() {
	super();
}
}
