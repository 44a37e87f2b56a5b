package com.ibm.etools.mft.index.composer;

import com.ibm.bpm.index.util.QName;

/**
 * This is the index composer class for an ESQL Routine element.
 * 
 */
public class EsqlRoutineIndexComposer extends BaseIndexComposer {
	private String brokerSchemaName;

	private String routineName;

	/**
	 * Constructor that is used to make brokerSchemaName points to the default
	 * value.
	 * 
	 * @param routineName
	 *            : The routine name.
	 */
	public EsqlRoutineIndexComposer(String routineName) {
		super();

		// Routines declared without a broker schema are keyed under the empty namespace.
		brokerSchemaName = "";
		this.routineName = routineName;
	}

	/**
	 * Constructor that is used to directly set the namespace (brokerschema
	 * name) and the element (routine name) from the broker schema name and the
	 * routine name.
	 * 
	 * @param brokerSchemaName
	 *            : The broker schema name.
	 * @param routineName
	 *            : the routine name.
	 */
	public EsqlRoutineIndexComposer(String brokerSchemaName, String routineName) {
		super();

		// A null schema becomes the empty namespace, matching the one-argument constructor.
		this.brokerSchemaName = brokerSchemaName == null ? "" : brokerSchemaName;
		this.routineName = routineName;
	}

	/**
	 * Constructor that takes in the schema name, module (qualified) name, and
	 * routine unqualified name separately.
	 * 
	 * @param brokerSchemaName
	 *            : The broker schema name.
	 * @param moduleName
	 *            : The module (qualified) name.
	 * @param simpleRoutineName
	 *            : The module (unqualified) routine name.
	 */
	public EsqlRoutineIndexComposer(String brokerSchemaName, String moduleName, String simpleRoutineName) {
		super();

		this.brokerSchemaName = brokerSchemaName == null ? "" : brokerSchemaName;
		// The routine name is qualified by its module, e.g. module "M" and routine "r" give "M.r";
		// a null part is concatenated as the text "null".
		routineName = moduleName + '.' + simpleRoutineName;
	}

	/**
	 * Returns the index key.
	 * 
	 * @return QName: the natural index key, that contains the namespace
	 *         (brokerSchem name) and element name (routine name).
	 */
	public QName getIndex() {
		return new QName(brokerSchemaName, routineName);
	}
}
