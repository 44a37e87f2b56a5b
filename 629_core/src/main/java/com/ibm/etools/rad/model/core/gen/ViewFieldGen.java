package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.SimpleVariable;

public interface  ViewFieldGen extends RADBase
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
	EClass eClassViewField();
/**
 * Returns the value of '<em><b>Field</b></em>' reference.
 */
	SimpleVariable getField();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.ViewField#getField <em>Field</em>}' reference.
 */
	void setField(SimpleVariable value);

	void unsetField();
	boolean isSetField();
}
