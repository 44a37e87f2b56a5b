package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface QueryMethodType extends EObject {}
 * 
 * A method-name and method-params element must appear after
				query-method and must contain valid values that refer to an existing
				find<METHOD>, ejbSelect<Method>, or ejbHome<Method> method in
				the EJB's class or home interface, as defined in the EJB 2.0 specification.. 
			 
 */
public interface QueryMethodType extends EObject{

	/**
	 * Returns the value of the '<em><b>method-name</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The name of the finder, ejbSelect or ejbHome method the query applies to.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>method-name</em>' element.
	 * @see #setMethodName(String)
	 * 
	 */
	 
	 
	String getMethodName();


	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.QueryMethodType#getMethodName <em>method-name</em>} <!-- begin-user-doc --> <!-- end-user-doc -->
	 * element.
	 * @param value the new value of the '<em>method-name</em>' element.
	 * @see #getMethodName()
	 * 
	 */
	 
	void setMethodName(String value);


	/**
	 * Returns the value of the '<em><b>method-params</b></em>' containment reference.
		 	<!-- end-user-doc -->
	 */
	 
	MethodParamsType getMethodParams();

	/**
	 * Sets the containment reference '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.QueryMethodType#getMethodParams <em>method-params</em>}' containment reference.
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>method-params</em>' containment reference.
	 * @see #getMethodParams()
	 * 
	 */
	
	void setMethodParams(MethodParamsType value);
	
	
	
}
