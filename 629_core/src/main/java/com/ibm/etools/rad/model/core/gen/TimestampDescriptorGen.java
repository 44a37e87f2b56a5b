package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface  TimestampDescriptorGen extends FieldDescriptor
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
	EClass eClassTimestampDescriptor();
/**
 * Returns the value of '<em><b>Initial value</b></em>' attribute.
 */
	String getInitialValue();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.TimestampDescriptor#getInitialValue <em>Initial value</em>}' attribute.
 */
	void setInitialValue(String value);

	void unsetInitialValue();
	boolean isSetInitialValue();
}
