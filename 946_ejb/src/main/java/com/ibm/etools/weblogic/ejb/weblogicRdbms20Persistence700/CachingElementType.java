package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface CachingElementType extends EObject {}
 * 
 * 	A description of the role within an existing 1:n, n:1
			or m:n ejb-relation.  The name corresponds to a
			role name defined in the ejb-jar file's relationships section
		 
 */
public interface CachingElementType extends EObject{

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
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType#getCmrField <em>cmr-field</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>cmr-field</em>' element.
	 * @see #getCmrField()
	 * 
	 */
	 
	void setCmrField(String value);


		String getGroupName();

		void setGroupName(String value);

	/**
	 * Returns the value of the '<em><b>caching-element</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType}.
	 * <!-- begin-user-doc -->
	 * <p>
	 *  A description of the role within an existing 1:n, n:1
			or m:n ejb-relation.  The name corresponds to a
			role name defined in the ejb-jar file's relationships section.
			Used to define a caching element for EJB 2.0 container-managed relationship (CMR) fields. For more information, see "Configuring Container-Managed Relationships" in Developing WebLogic Server Applications."
	 * <!-- end-user-doc -->
	 * @model type="com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType" containment="true" resolveProxies="true"
	 *        extendedMetaData="kind='element' name='caching-element' namespace='##targetNamespace'"
	 * @generated
	 */
	EList getCachingElement();

}
