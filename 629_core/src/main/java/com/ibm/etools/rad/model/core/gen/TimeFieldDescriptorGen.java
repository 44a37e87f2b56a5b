package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface  TimeFieldDescriptorGen extends FieldDescriptor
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
	EClass eClassTimeFieldDescriptor();
/**
 * Returns the value of '<em><b>Time format</b></em>' attribute.
 */
	String getTimeFormat();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.TimeFieldDescriptor#getTimeFormat <em>Time format</em>}' attribute.
 */
	void setTimeFormat(String value);

	void unsetTimeFormat();
	boolean isSetTimeFormat();
/**
 * Returns the value of '<em><b>Initial value</b></em>' attribute.
 */
	String getInitialValue();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.TimeFieldDescriptor#getInitialValue <em>Initial value</em>}' attribute.
 */
	void setInitialValue(String value);

	void unsetInitialValue();
	boolean isSetInitialValue();
}
