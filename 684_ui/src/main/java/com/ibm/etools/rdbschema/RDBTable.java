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

	/** The named groups (keys) of the table: primary key, foreign keys (RDBReferenceByKey) and indexes. */
	org.eclipse.emf.common.util.EList getNamedGroup();

	/** The table's constraints (SQLConstraint). */
	org.eclipse.emf.common.util.EList getConstraints();

	/** The table's foreign keys: its named groups that are RDBReferenceByKey. */
	org.eclipse.emf.common.util.EList getForeignKeys();

	/** The tables whose foreign keys refer to this table's primary key. */
	java.util.Collection getDependentTables();

	/** The tables this table's foreign keys refer to. */
	java.util.Collection getRelatedTables();

	/**
	 * Cuts the table's key links with other tables: its foreign keys leave the keys they refer to, and the
	 * foreign keys of other tables that refer to its primary key leave that key.
	 */
	void removeDanglingFKsPKs();

	void setName(String value);

	String getComments();

	/** Whether comments are set. */
	boolean hasComments();

	/** The vendor of the table's database (null when the table is in none). */
	SQLVendor getDomain();

	/** Whether the table has a primary key. */
	boolean hasPrimaryKey();

	void setPrimaryKey(RDBNamedGroup value);
}
