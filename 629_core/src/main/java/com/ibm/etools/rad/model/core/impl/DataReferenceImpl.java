/*
 * Concrete data reference class whose protected constructor defers to the generated base class,
 * with no members of its own.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.DataReference;
import com.ibm.etools.rad.model.core.gen.DataReferenceGen;
import com.ibm.etools.rad.model.core.gen.impl.DataReferenceGenImpl;

public class DataReferenceImpl extends DataReferenceGenImpl implements DataReference, DataReferenceGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DataReferenceImpl() {
		super();
	}
}
