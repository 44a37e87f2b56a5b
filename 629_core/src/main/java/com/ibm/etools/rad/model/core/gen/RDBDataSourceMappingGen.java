package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.DataSourceMapping;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rdbschema.RDBTable;

public interface  RDBDataSourceMappingGen extends DataSourceMapping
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
	EClass eClassRDBDataSourceMapping();
/**
 * Returns the value of '<em><b>RDB table</b></em>' reference.
 */
	RDBTable getRDBTable();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.RDBDataSourceMapping#getRDBTable <em>RDB table</em>}' reference.
 */
	void setRDBTable(RDBTable value);

	void unsetRDBTable();
	boolean isSetRDBTable();
}
