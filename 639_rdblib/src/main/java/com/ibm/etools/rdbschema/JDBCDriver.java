package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A JDBC driver of the relational schema model (written: no part holds the model; members as its callers here,
 * AvailableDrivers, use them).
 */
public interface JDBCDriver extends EObject {

	/** The fully qualified class name of the JDBC driver. */
	String getDriverClassName();
}
