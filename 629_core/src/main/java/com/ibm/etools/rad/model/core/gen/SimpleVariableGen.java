package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface  SimpleVariableGen extends CoreTypeVariable
{
	static String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * @generated This field/method will be replaced during code generation 
 * @return ModelPackage The ePackage
 */
	ModelPackage ePackageModel();
/**
 * @generated This field/method will be replaced during code generation 
 * @return EClass The eClass
 */
	EClass eClassSimpleVariable();
/**
 * Returns the value of '<em><b>Core type descriptor</b></em>' reference.
 */
	CoreTypeDescriptor getCoreTypeDescriptor();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.SimpleVariable#getCoreTypeDescriptor <em>Core type descriptor</em>}' reference.
 */
	void setCoreTypeDescriptor(CoreTypeDescriptor value);

	void unsetCoreTypeDescriptor();
	boolean isSetCoreTypeDescriptor();
}
