package com.ibm.etools.mapping.maplang;

import com.ibm.etools.mapping.maplang.impl.MaplangFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * 
 * The <b>Factory </b> for the model. It provides a create method for each non-abstract class of the model.
 * 
 *  
 */
public interface MaplangFactory extends EFactory {

	/**
	 * The singleton instance of the factory.
	 * 
	 *  
	 */
	MaplangFactory eINSTANCE = MaplangFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>MapOperation</em>'.
	 * @return a new object of class '<em>Map Operation</em>'.
	 *  
	 */
	MapOperation createMapOperation();

	/**
	 * Returns a new object of class '<em>Default Statement</em>'.
	 * @return a new object of class '<em>Default Statement</em>'.
	 *  
	 */
	DefaultStatement createDefaultStatement();

	/**
	 * Returns a new object of class '<em>For Each Statement</em>'.
	 * @return a new object of class '<em>For Each Statement</em>'.
	 *  
	 */
	ForEachStatement createForEachStatement();

	/**
	 * Returns a new object of class '<em>Qualify Statement</em>'.
	 * @return a new object of class '<em>Qualify Statement</em>'.
	 *  
	 */
	QualifyStatement createQualifyStatement();

	/**
	 * Returns a new object of class '<em>Condition Statement</em>'.
	 * @return a new object of class '<em>Condition Statement</em>'.
	 *  
	 */
	ConditionStatement createConditionStatement();

	/**
	 * Returns a new object of class '<em>Select Statement</em>'.
	 * 
	 * @return a new object of class '<em>Select Statement</em>'.
	 *  
	 */
	SelectStatement createSelectStatement();

	/**
	 * Returns a new object of class '<em>Schema Override</em>'.
	 * 
	 * @return a new object of class '<em>Schema Override</em>'.
	 *  
	 */
	SchemaOverride createSchemaOverride();

	/**
	 * Returns a new object of class '<em>Database Override</em>'.
	 * 
	 * @return a new object of class '<em>Database Override</em>'.
	 *  
	 */
	DatabaseOverride createDatabaseOverride();

	/**
	 * Returns a new object of class '<em>Target Namespace</em>'.
	 * 
	 * @return a new object of class '<em>Target Namespace</em>'.
	 *  
	 */
	TargetNamespace createTargetNamespace();

	/**
	 * Returns a new object of class '<em>Namespace Prefix</em>'.
	 * 
	 * @return a new object of class '<em>Namespace Prefix</em>'.
	 *  
	 */
	NamespacePrefix createNamespacePrefix();

	/**
	 * Returns a new object of class '<em>Stored Procedure Statement</em>'.
	 * 
	 * @return a new object of class '<em>Stored Procedure Statement</em>'.
	 *  
	 */
	StoredProcedureStatement createStoredProcedureStatement();

	/**
	 * Returns a new object of class '<em>Stored Procedure Result Set</em>'.
	 * 
	 * @return a new object of class '<em>Stored Procedure Result Set</em>'.
	 *  
	 */
	StoredProcedureResultSet createStoredProcedureResultSet();

	/**
	 * Returns a new object of class '<em>Stored Procedure Parameter Statement</em>'.
	 * 
	 * @return a new object of class '<em>Stored Procedure Parameter Statement</em>'.
	 *  
	 */
	StoredProcedureParameterStatement createStoredProcedureParameterStatement();

	/**
	 * Returns a new object of class '<em>Stored Procedure Result Set Column</em>'.
	 * 
	 * @return a new object of class '<em>Stored Procedure Result Set Column</em>'.
	 *  
	 */
	StoredProcedureResultSetColumn createStoredProcedureResultSetColumn();

	/**
	 * Returns a new object of class '<em>Stored Procedure Return Value</em>'.
	 * 
	 * @return a new object of class '<em>Stored Procedure Return Value</em>'.
	 *  
	 */
	StoredProcedureReturnValue createStoredProcedureReturnValue();

	/**
	 * Returns a new object of class '<em>For Expression</em>'.
	 * @return a new object of class '<em>For Expression</em>'.
	 *  
	 */
	ForExpression createForExpression();

	/**
	 * Returns a new object of class '<em>Simple For Clause Item</em>'.
	 * @return a new object of class '<em>Simple For Clause Item</em>'.
	 *  
	 */
	SimpleForClauseItem createSimpleForClauseItem();

	/**
	 * Returns a new object of class '<em>Map From Statement</em>'.
	 * 
	 * @return a new object of class '<em>Map From Statement</em>'.
	 *  
	 */
	MapFromStatement createMapFromStatement();

	/**
	 * Returns a new object of class '<em>Mappable Reference Expression</em>'.
	 * @return a new object of class '<em>Mappable Reference Expression</em>'.
	 *  
	 */
	MappableReferenceExpression createMappableReferenceExpression();


	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 *  
	 */
	MaplangPackage getMaplangPackage();

}
