package com.ibm.etools.mft.index.composer;

import com.ibm.bpm.index.util.QName;

/**
 * This is the index composer class for an ESQL Module element.
 * 
 */
public class EsqlModuleIndexComposer extends BaseIndexComposer {
	private String brokerSchemaName;

	private String modName;

	public EsqlModuleIndexComposer(String modName) {
		super();

		// The empty namespace matches the key produced when the two-argument constructor receives
		// a null schema.
		brokerSchemaName = "";
		this.modName = modName;
	}

	public EsqlModuleIndexComposer(String brokerSchemaName, String modName) {
		super();

		// Only the schema is null-checked; the module name is stored as given.
		this.brokerSchemaName = brokerSchemaName == null ? "" : brokerSchemaName;
		this.modName = modName;
	}

	/**
	 * Returns the index key.
	 * 
	 * @return QName: the index key, that contains the namespace (broker
	 *         schema name) and element name (module name).
	 */
	public QName getIndex() {
		return new QName(brokerSchemaName, modName);
	}
}
