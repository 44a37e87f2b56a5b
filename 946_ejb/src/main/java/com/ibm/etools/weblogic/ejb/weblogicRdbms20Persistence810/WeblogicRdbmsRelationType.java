package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Describes the underlying datastore mapped to one or more relations.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType#getRelationName <em>Relation Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType#getWeblogicRelationshipRole <em>Weblogic Relationship Role</em>}</li>
 * </ul>
 */
public interface WeblogicRdbmsRelationType extends EObject{
	/**
	 * Returns the value of the '<em><b>Relation Name</b></em>' attribute.
	 * @return the value of the '<em>Relation Name</em>' attribute.
	 * @see #setRelationName(String)
	 */
	String getRelationName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType#getRelationName <em>Relation Name</em>}' attribute.
	 * @param value the new value of the '<em>Relation Name</em>' attribute.
	 * @see #getRelationName()
	 */
	void setRelationName(String value);

	/**
	 * Returns the value of the '<em><b>Table Name</b></em>' attribute.
	 * @return the value of the '<em>Table Name</em>' attribute.
	 * @see #setTableName(String)
	 */
	String getTableName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType#getTableName <em>Table Name</em>}' attribute.
	 * @param value the new value of the '<em>Table Name</em>' attribute.
	 * @see #getTableName()
	 */
	void setTableName(String value);

	/**
	 * Returns the value of the '<em><b>Weblogic Relationship Role</b></em>' reference list.
	 * @return the value of the '<em>Weblogic Relationship Role</em>' reference list.
	 */
	EList getWeblogicRelationshipRole();

} // WeblogicRdbmsRelationType
