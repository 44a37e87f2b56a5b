package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A database of the relational schema model: its schemas.
 */
public interface RDBDatabase extends EObject {

	/** The database's schemas (RDBSchema). */
	EList getSchemata();

	/** The schema of the given name, or null. */
	RDBSchema findSchema(String name);
}
