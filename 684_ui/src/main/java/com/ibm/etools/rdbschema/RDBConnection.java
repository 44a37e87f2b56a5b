package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A connection to a database of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface RDBConnection extends EObject {

	String getName();

	String getUserid();

	String getPassword();
}
