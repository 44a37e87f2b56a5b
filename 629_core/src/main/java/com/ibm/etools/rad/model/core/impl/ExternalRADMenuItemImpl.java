/*
 * Concrete external RAD menu item class; it adds only a protected constructor that calls the
 * generated base class.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ExternalRADMenuItem;
import com.ibm.etools.rad.model.core.gen.ExternalRADMenuItemGen;
import com.ibm.etools.rad.model.core.gen.impl.ExternalRADMenuItemGenImpl;

public class ExternalRADMenuItemImpl extends ExternalRADMenuItemGenImpl implements ExternalRADMenuItem, ExternalRADMenuItemGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2003.";
	 protected ExternalRADMenuItemImpl() {
		super();
	}
}
