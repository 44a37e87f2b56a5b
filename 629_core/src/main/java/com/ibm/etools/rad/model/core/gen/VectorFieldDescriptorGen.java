package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface  VectorFieldDescriptorGen extends FieldDescriptor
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
	EClass eClassVectorFieldDescriptor();
/**
 * Returns the value of '<em><b>Max cardinality</b></em>' attribute.
 */
	String getMaxCardinality();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.VectorFieldDescriptor#getMaxCardinality <em>Max cardinality</em>}' attribute.
 */
	void setMaxCardinality(String value);

	void unsetMaxCardinality();
	boolean isSetMaxCardinality();
}
