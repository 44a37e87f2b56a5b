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
	/** A copy of this type (with its contents), not in any document. */
	RDBMemberType getClone();
	/** The java.sql.Types number of values of this type. */
	int getJdbcEnumType();
	/** The type this one derives from, or null. */
	RDBMemberType getOriginatingType();
	void setOriginatingType(RDBMemberType value);
}
