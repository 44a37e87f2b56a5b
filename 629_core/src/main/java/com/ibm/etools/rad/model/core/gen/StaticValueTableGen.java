package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.ValueTable;

public interface  StaticValueTableGen extends ValueTable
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
	EClass eClassStaticValueTable();
/**
 * Returns the value of '<em><b>Values</b></em>' attribute.
 */
	String getValues();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.StaticValueTable#getValues <em>Values</em>}' attribute.
 */
	void setValues(String value);

	void unsetValues();
	boolean isSetValues();
}
