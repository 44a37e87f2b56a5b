/*
 * Concrete PersistentField model class; it adds nothing beyond a protected constructor that calls
 * the generated base, so every accessor comes from there.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.gen.PersistentFieldGen;
import com.ibm.etools.rad.model.core.gen.impl.PersistentFieldGenImpl;

public class PersistentFieldImpl extends PersistentFieldGenImpl implements PersistentField, PersistentFieldGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected PersistentFieldImpl() {
	super();
}
}
