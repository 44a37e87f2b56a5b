/*
 * Concrete entity type class whose protected constructor only calls the generated base class.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.gen.EntityTypeGen;
import com.ibm.etools.rad.model.core.gen.impl.EntityTypeGenImpl;

public class EntityTypeImpl extends EntityTypeGenImpl implements EntityType, EntityTypeGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected EntityTypeImpl() {
		super();
	}
}
