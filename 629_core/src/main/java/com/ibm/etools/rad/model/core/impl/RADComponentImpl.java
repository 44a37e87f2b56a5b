/*
 * Concrete RADComponent class whose protected constructor just calls the generated base; all
 * fields and accessors are inherited unchanged from that base.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.gen.RADComponentGen;
import com.ibm.etools.rad.model.core.gen.impl.RADComponentGenImpl;

public class RADComponentImpl extends RADComponentGenImpl implements RADComponent, RADComponentGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADComponentImpl() {
	super();
}
}
