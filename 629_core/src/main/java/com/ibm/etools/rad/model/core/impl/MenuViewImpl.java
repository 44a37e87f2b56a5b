/*
 * Concrete MenuView model class that holds no state of its own; its protected constructor only
 * calls the generated base, which supplies everything else.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.MenuView;
import com.ibm.etools.rad.model.core.gen.MenuViewGen;
import com.ibm.etools.rad.model.core.gen.impl.MenuViewGenImpl;

public class MenuViewImpl extends MenuViewGenImpl implements MenuView, MenuViewGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected MenuViewImpl() {
	super();
}
}
