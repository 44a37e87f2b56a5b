/*
 * Concrete column index that adds nothing to BaseColumnIndex and keys rows by the indexed column's
 * raw value.
 */
package com.ibm.etools.mft.builder.engine.index;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.ITable;

public final class DefaultColumnIndex extends BaseColumnIndex {

	public static final String copyright = ""; //$NON-NLS-1$

	public DefaultColumnIndex(String indexName, IColumn indexedColumn,
			ITable table) {
		super(indexName, indexedColumn, table);
	}

}
