/*
 * Concrete RADMenuEntry model class with no state of its own; the protected constructor simply
 * calls the generated base, which does the rest.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.gen.RADMenuEntryGen;
import com.ibm.etools.rad.model.core.gen.impl.RADMenuEntryGenImpl;

public class RADMenuEntryImpl extends RADMenuEntryGenImpl implements RADMenuEntry, RADMenuEntryGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADMenuEntryImpl() {
	super();
}
}
