package com.ibm.etools.mft.index.composer;

import com.ibm.bpm.index.util.QName;

/**
 * This is the index composer class for a RDB Database element.
 * 
 */
public class RdbDatabaseIndexComposer extends BaseIndexComposer {
	private String dataSourceName;

	public RdbDatabaseIndexComposer(String dataSourceName) {
		super();

		this.dataSourceName = dataSourceName;
	}

	public QName getIndex() {
		// Database keys never carry a namespace, so only the data source name tells them apart.
		return new QName("", dataSourceName);
	}
}
