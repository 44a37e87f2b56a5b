/*
 * Describes a relationship role by its name and a group name, with its list of column maps and a
 * cascade-delete marker object.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;weblogic-relationship-role&gt;</code> element of the descriptor.
 */
public interface WeblogicRelationshipRoleType extends EObject {
	String getRelationshipRoleName();

	void setRelationshipRoleName(String value);

	String getGroupName();

	void setGroupName(String value);

	EList getColumnMap();

	/**
	 * The marker type has no features, so whether it is set or cleared is all the value conveys.
	 */
	DbCascadeDeleteType getDbCascadeDelete();

	void setDbCascadeDelete(DbCascadeDeleteType value);
}
