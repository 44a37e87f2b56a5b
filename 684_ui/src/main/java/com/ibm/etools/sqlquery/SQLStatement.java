package com.ibm.etools.sqlquery;

import org.eclipse.emf.ecore.EObject;

/**
 * A SQL statement of the query model, saved under its name with its database (written: no part
 * holds the model; only the member its built callers use). The SQL builder's statements
 * (select, insert, update, delete, full select, with) are its kinds.
 */
public interface SQLStatement extends EObject {

	/** The statement's name, unique within its database. */
	String getName();
}
