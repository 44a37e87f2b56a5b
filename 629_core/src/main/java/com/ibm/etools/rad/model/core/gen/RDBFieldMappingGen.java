package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rdbschema.RDBColumn;

public interface  RDBFieldMappingGen extends FieldMapping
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
	EClass eClassRDBFieldMapping();
/**
 * Returns the value of '<em><b>RDB column</b></em>' reference.
 */
	RDBColumn getRDBColumn();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RDBFieldMapping#getRDBColumn <em>RDB column</em>}' reference.
 */
	void setRDBColumn(RDBColumn value);

	void unsetRDBColumn();
	boolean isSetRDBColumn();
}
