package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface RelationshipRoleMapType extends EObject {}
 */
public interface RelationshipRoleMapType extends EObject{

	/**
	 * Returns the value of the '<em><b>column-map</b></em>' element list.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Defines the foreign-key-column and key-column for the table generated for an n:m relationship 
	 contained within <relationship-role-map>.
	 	<!-- end-user-doc -->
	 * @return the value of the '<em>column-map</em>' element list.
	 * 
	 */
	 
	 
	EList getColumnMap();


	/**
	 * Returns the value of the '<em><b>foreign-key-table</b></em>' element.
		 	<!-- end-user-doc -->
	 */
	 
	String getForeignKeyTable();
	/**
	 * Sets the  '<em><b>foreign-key-table</b></em>' element.
	 */
	void setForeignKeyTable(String value);
	
	/**
	 * Returns the value of the '<em><b>primary-key-table</b></em>' element.
		 	<!-- end-user-doc -->
	 */
	 
	String getPrimaryKeyTable();
	/**
	 * Sets the  '<em><b>primary-key-table</b></em>' element.
	 */
	void setPrimaryKeyTable(String value);
	

}
