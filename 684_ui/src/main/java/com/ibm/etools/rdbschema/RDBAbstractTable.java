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
}
