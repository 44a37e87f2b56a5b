/*
 * Concrete RADLabel class; it keeps no state itself and its protected constructor only hands
 * construction to the generated base.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADLabel;
import com.ibm.etools.rad.model.core.gen.RADLabelGen;
import com.ibm.etools.rad.model.core.gen.impl.RADLabelGenImpl;

public class RADLabelImpl extends RADLabelGenImpl implements RADLabel, RADLabelGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADLabelImpl() {
	super();
}
}
