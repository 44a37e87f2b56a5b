package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRdbms20Persistence700FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package
 * @generated
 */
public interface WeblogicRdbms20Persistence700Factory extends EFactory{

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	WeblogicRdbms20Persistence700Factory eINSTANCE = new WeblogicRdbms20Persistence700FactoryImpl();

	/**
	 * Returns a new object of class '<em>Automatic Key Generation Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Automatic Key Generation Type</em>'.
	 * @generated
	 */
	AutomaticKeyGenerationType createAutomaticKeyGenerationType();

	/**
	 * Returns a new object of class '<em>Caching Element Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Caching Element Type</em>'.
	 * @generated
	 */
	CachingElementType createCachingElementType();

	/**
	 * Returns a new object of class '<em>Column Map Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Column Map Type</em>'.
	 * @generated
	 */
	ColumnMapType createColumnMapType();

	/**
	 * Returns a new object of class '<em>Db Cascade Delete Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Db Cascade Delete Type</em>'.
	 * @generated
	 */
	DbCascadeDeleteType createDbCascadeDeleteType();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Field Group Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Field Group Type</em>'.
	 * @generated
	 */
	FieldGroupType createFieldGroupType();

	/**
	 * Returns a new object of class '<em>Field Map Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Field Map Type</em>'.
	 * @generated
	 */
	FieldMapType createFieldMapType();

	/**
	 * Returns a new object of class '<em>Method Params Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Method Params Type</em>'.
	 * @generated
	 */
	MethodParamsType createMethodParamsType();

	/**
	 * Returns a new object of class '<em>Query Method Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Query Method Type</em>'.
	 * @generated
	 */
	QueryMethodType createQueryMethodType();

	/**
	 * Returns a new object of class '<em>Relationship Caching Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Relationship Caching Type</em>'.
	 * @generated
	 */
	RelationshipCachingType createRelationshipCachingType();

	/**
	 * Returns a new object of class '<em>Relationship Role Map Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Relationship Role Map Type</em>'.
	 * @generated
	 */
	RelationshipRoleMapType createRelationshipRoleMapType();

	/**
	 * Returns a new object of class '<em>Table Map Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Table Map Type</em>'.
	 * @generated
	 */
	TableMapType createTableMapType();

	/**
	 * Returns a new object of class '<em>Weblogic Query Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Weblogic Query Type</em>'.
	 * @generated
	 */
	WeblogicQueryType createWeblogicQueryType();

	/**
	 * Returns a new object of class '<em>Weblogic Rdbms Bean Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Weblogic Rdbms Bean Type</em>'.
	 * @generated
	 */
	WeblogicRdbmsBeanType createWeblogicRdbmsBeanType();

	/**
	 * Returns a new object of class '<em>Weblogic Rdbms Jar Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Weblogic Rdbms Jar Type</em>'.
	 * @generated
	 */
	WeblogicRdbmsJarType createWeblogicRdbmsJarType();

	/**
	 * Returns a new object of class '<em>Weblogic Rdbms Relation Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Weblogic Rdbms Relation Type</em>'.
	 * @generated
	 */
	WeblogicRdbmsRelationType createWeblogicRdbmsRelationType();

	/**
	 * Returns a new object of class '<em>Weblogic Relationship Role Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Weblogic Relationship Role Type</em>'.
	 * @generated
	 */
	WeblogicRelationshipRoleType createWeblogicRelationshipRoleType();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	WeblogicRdbms20Persistence700Package getWeblogicRdbms20Persistence700Package();

}
