package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.DataDomainMapping;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rdbschema.RDBDatabase;

public interface  RDBDomainMappingGen extends DataDomainMapping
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
	EClass eClassRDBDomainMapping();
/**
 * Returns the value of '<em><b>RDB database</b></em>' reference.
 */
	RDBDatabase getRDBDatabase();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RDBDomainMapping#getRDBDatabase <em>RDB database</em>}' reference.
 */
	void setRDBDatabase(RDBDatabase value);

	void unsetRDBDatabase();
	boolean isSetRDBDatabase();
}
