package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A column of a table or a field of a structured type of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface RDBAbstractColumn extends EObject {

	String getName();

	/** The table (or structured type) the column belongs to. */
	RDBAbstractTable getOwningTable();
}
