package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The kinds of a table of the relational model (RDBAbstractTable.getTableType): 0 a base table, 1 a view. */
public final class RDBTableType extends AbstractEnumerator {
	public static final RDBTableType TABLE = new RDBTableType(0, "TABLE"); //$NON-NLS-1$
	public static final RDBTableType VIEW = new RDBTableType(1, "VIEW"); //$NON-NLS-1$
	private RDBTableType(int value, String name) {
		super(value, name);
	}
}
