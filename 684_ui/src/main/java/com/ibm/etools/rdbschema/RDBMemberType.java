package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * The type of a column of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface RDBMemberType extends EObject {

	String getName();

	/** The default value of columns of this type, as text, or null. */
	String getDefaultValue();
}
