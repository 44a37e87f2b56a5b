/*
 * Concrete PersistantValueTable class with no fields or methods of its own; its protected
 * constructor only defers to the generated base, which provides the rest.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.PersistantValueTable;
import com.ibm.etools.rad.model.core.gen.PersistantValueTableGen;
import com.ibm.etools.rad.model.core.gen.impl.PersistantValueTableGenImpl;

public class PersistantValueTableImpl extends PersistantValueTableGenImpl implements PersistantValueTable, PersistantValueTableGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected PersistantValueTableImpl() {
	super();
}
}
