/*
 * Concrete RADView class with nothing of its own beyond a protected constructor that calls the
 * generated base.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.gen.RADViewGen;
import com.ibm.etools.rad.model.core.gen.impl.RADViewGenImpl;

public class RADViewImpl extends RADViewGenImpl implements RADView, RADViewGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADViewImpl() {
	super();
}

}
