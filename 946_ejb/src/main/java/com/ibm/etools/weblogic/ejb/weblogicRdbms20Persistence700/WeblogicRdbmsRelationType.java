/*
 * Typed view of one weblogic-rdbms-relation. The name and table name are settable strings, and
 * relationship roles come back as an EList with no setter.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;weblogic-rdbms-relation&gt;</code> element of the descriptor.
 */
public interface WeblogicRdbmsRelationType extends EObject {
	String getRelationName();

	void setRelationName(String value);

	String getTableName();

	void setTableName(String value);

	EList getWeblogicRelationshipRole();
}
