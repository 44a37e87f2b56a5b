package com.ibm.etools.mft.builder.engine.impl;

import com.ibm.etools.mft.builder.engine.ITable;

/**
 * The row the base tables create: a BaseRow of the given table.
 */
public class DefaultRow extends BaseRow {

	public DefaultRow(final ITable table) {
		super(table);
	}
}
