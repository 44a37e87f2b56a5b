/*
 * Builds a map's index key: a QName of broker schema namespace and map name, with an empty
 * namespace when no schema is given.
 */
package com.ibm.etools.mft.index.composer;

import com.ibm.bpm.index.util.QName;

/**
 * This is the index composer class for a Map element.
 * 
 */
public class MapIndexComposer extends BaseIndexComposer {
	private String brokerSchemaName;

	private String mapName;

	public MapIndexComposer(String mapName) {
		super();

		brokerSchemaName = "";
		this.mapName = mapName;
	}

	public MapIndexComposer(String brokerSchemaName, String mapName) {
		super();

		// Null is stored as empty, matching the one-argument constructor.
		this.brokerSchemaName = brokerSchemaName == null ? "" : brokerSchemaName;
		this.mapName = mapName;
	}

	public QName getIndex() {
		return new QName(brokerSchemaName, mapName);
	}
}
