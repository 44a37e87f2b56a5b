/*
 * Entity model object whose getDescription never returns null: a missing description, or one that
 * is exactly two double-quote characters, comes back as an empty string, and anything else
 * unchanged.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl;

public class RADEntityImpl extends RADEntityGenImpl implements RADEntity, RADEntityGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADEntityImpl() {
	super();
}


//----------------
//public
//----------------
public String getDescription() {
	if (super.getDescription() == null){
		return "";
	}

	if (super.getDescription().equals("\"\"")){
		return "";	
	}

	return super.getDescription();
}
}
