/*
 * Top of the CMP 2.0 descriptor: lists of bean mappings and of relations, plus two jar-wide
 * settings held as strings.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;weblogic-rdbms-jar&gt;</code> element of the descriptor.
 */
public interface WeblogicRdbmsJarType extends EObject {
	/**
	 * Both lists are edited in place; there are no setters.
	 */
	EList getWeblogicRdbmsBean();

	EList getWeblogicRdbmsRelation();

	String getCreateDefaultDbmsTables();

	void setCreateDefaultDbmsTables(String value);

	String getValidateDbSchemaWith();

	void setValidateDbSchemaWith(String value);
}
