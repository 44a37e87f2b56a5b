/*
 * Concrete RGBValue model class; all state and behaviour come from the generated base, which its
 * protected constructor calls.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RGBValue;
import com.ibm.etools.rad.model.core.gen.RGBValueGen;
import com.ibm.etools.rad.model.core.gen.impl.RGBValueGenImpl;

public class RGBValueImpl extends RGBValueGenImpl implements RGBValue, RGBValueGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RGBValueImpl() {
	super();
}
}
