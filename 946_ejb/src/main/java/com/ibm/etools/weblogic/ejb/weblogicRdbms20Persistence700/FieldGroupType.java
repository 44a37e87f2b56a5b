package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface FieldGroupType extends EObject {}
 * 
 */
public interface FieldGroupType extends EObject{

	/**
	 * The group-name that identifies this field group. FieldMapType and WeblogicQueryType refer to
	 * a group by carrying the same string in their own group-name.
	 */
	String getGroupName();

	/**
	 * Those other group-name strings are separate properties, so a rename here has to be repeated
	 * there to keep the names matching.
	 */
	void setGroupName(String value);

	/**
	 * Returns the value of the '<em><b>cmp-field</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the field that must be included in the field group.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>cmp-field</em>' element.
	 * @see #setCmpField(String)
	 * 
	 */
	 
	String getCmpField();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldGroupType#getCmpField <em>cmp-field</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>cmp-field</em>' element.
	 * @see #getCmpField()
	 * 
	 */
	 
	void setCmpField(String value);

	/**
	 * Returns the value of the '<em><b>cmr-field</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Used to define a caching element for EJB 2.0 container-managed relationship (CMR) fields. For more information, see "Configuring Container-Managed Relationships" in Developing WebLogic Server Applications."
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>cmr-field</em>' element.
	 * @see #setCmrField(String)
	 * 
	 */
	 
	 
	String getCmrField();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldGroupType#getCmrField <em>cmr-field</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>cmr-field</em>' element.
	 * @see #getCmrField()
	 * 
	 */
	 
	void setCmrField(String value);

}
