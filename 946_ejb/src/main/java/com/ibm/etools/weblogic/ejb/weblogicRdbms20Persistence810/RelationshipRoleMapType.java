/*
 * EMF object linking a foreign-key table to a primary-key table, with a list of column maps
 * changed in place since it has no setter.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface RelationshipRoleMapType extends EObject {
	
	String getForeignKeyTable();
	void setForeignKeyTable(String value);

	String getPrimaryKeyTable();
	void setPrimaryKeyTable(String value);

	EList getColumnMap();
}
