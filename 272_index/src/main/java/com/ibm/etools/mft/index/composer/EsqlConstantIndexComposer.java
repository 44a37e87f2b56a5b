package com.ibm.etools.mft.index.composer;

import com.ibm.bpm.index.util.QName;

/**
 * This is the index composer class for an ESQL Constant element.
 * 
 */
public class EsqlConstantIndexComposer extends BaseIndexComposer {
	private String brokerSchemaName;

	private String constName;

	/**
	 * Constructor that sets the constant name and makes brokerSchemaName
	 * point to the default (empty) value.
	 * 
	 * @param constName
	 *            : The constant name.
	 */
	public EsqlConstantIndexComposer(String constName) {
		super();

		// The one-argument form always uses the empty namespace, so the key matches what the
		// two-argument form builds for a null schema.
		brokerSchemaName = "";
		this.constName = constName;
	}

	/**
	 * Constructor that is used to set the brokerSchema name and the constant
	 * name.
	 * 
	 * @param brokerSchemaName
	 *            : The broker schema name for declaring a broker schema.
	 * @param constName
	 *            : The constant name.
	 */
	public EsqlConstantIndexComposer(String brokerSchemaName, String constName) {
		super();

		// A null schema is folded to the empty string so every key has a non-null namespace; a
		// null constant name is kept as given.
		this.brokerSchemaName = brokerSchemaName == null ? "" : brokerSchemaName;
		this.constName = constName;
	}

	/**
	 * Returns the index key.
	 * 
	 * @return QName: the index key, that contains the namespace (broker
	 *         schema name) and element name (constant name).
	 */
	public QName getIndex() {
		// A new key is built on each call, so two composers with equal inputs yield equal
		// namespace and name parts.
		return new QName(brokerSchemaName, constName);
	}
}
