/*
 * Concrete RADMenuItem class that inherits everything from its generated base and adds only a
 * protected constructor calling that base.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADMenuItem;
import com.ibm.etools.rad.model.core.gen.RADMenuItemGen;
import com.ibm.etools.rad.model.core.gen.impl.RADMenuItemGenImpl;

public class RADMenuItemImpl extends RADMenuItemGenImpl implements RADMenuItem, RADMenuItemGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADMenuItemImpl() {
	super();
}
}
