package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ActionMapping;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface  SQLStatementMappingGen extends ActionMapping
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
	EClass eClassSQLStatementMapping();
/**
 * Returns the value of '<em><b>SQL statement</b></em>' attribute.
 */
	String getSQLStatement();
/**
 * Sets the value of the '{@link com.ibm.etools.rad.model.core.SQLStatementMapping#getSQLStatement <em>SQL statement</em>}' attribute.
 */
	void setSQLStatement(String value);

	void unsetSQLStatement();
	boolean isSetSQLStatement();
}
