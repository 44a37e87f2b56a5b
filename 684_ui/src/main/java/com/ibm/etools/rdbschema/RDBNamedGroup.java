package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;

import org.eclipse.emf.ecore.EObject;

/**
 * A named group of columns (a key) of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface RDBNamedGroup extends SQLReference {

	String getName();

	/** The columns of the group (RDBAbstractColumn). */
	EList getMembers();
}
