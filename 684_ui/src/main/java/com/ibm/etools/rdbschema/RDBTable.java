package com.ibm.etools.rdbschema;

/**
 * A base table of the relational schema model (written: no part holds the model; its callers,
 * the RAD model's data source mappings, name the type only).
 */
public interface RDBTable extends RDBAbstractTable {

	/** The primary key, or null. */
	RDBNamedGroup getPrimaryKey();

	/** The column of the given name, or null. */
	RDBColumn findColumn(String name);

	/** The workspace folder of the document that holds the table. */
	String getDocumentPath();
}
