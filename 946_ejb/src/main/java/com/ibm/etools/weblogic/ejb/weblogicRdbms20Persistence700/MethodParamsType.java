package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface MethodParamsType extends EObject {}
 */
public interface MethodParamsType extends EObject{

	/**
	 * Returns the value of the '<em><b>method-param</b></em>' element list.
	 * <!-- begin-user-doc -->
	 * <p>
	 * A description of an argument to a method specified by the <method-name> element. Defines a fully qualified Java type for a parameter.
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>method-param</em>' element list.
	 * 
	 */
	 
	 
	EList getMethodParam();

}
