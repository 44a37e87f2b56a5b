package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A table of the relational schema model: a base table or a view (written: no part holds the
 * model; its callers name the type only).
 */
public interface RDBAbstractTable extends EObject {

	String getName();

	/** The database of the table. */
	RDBDatabase getDatabase();

	/** The columns of the table (RDBAbstractColumn). */
	EList getColumns();

	/** The schema the table belongs to, or null. */
	RDBSchema getSchema();

	/** Whether the table is a base table (RDBTable). */
	boolean isATable();

	/** Whether the table is a view. */
	boolean isAView();

	/** Whether the table belongs to a schema. */
	boolean hasSchema();

	/** The schema's name and the table's, joined by a dot (the name alone without a schema). */
	String getQualifiedName();

	/** The table's kind: value 0 for a base table, 1 for a view. */
	org.eclipse.emf.common.util.Enumerator getTableType();

	/** Adds the table to the copy group (its columns, keys and constraints, which it contains, are copied with it). */
	void populateCopyGroup(org.eclipse.wst.common.internal.emf.utilities.CopyGroup group);
}
