package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.*;

/**
 * The RDBSchema model's package, registered in the EMF package registry under
 * http:///com/ibm/etools/rdbschema.ecore.
 */
public interface RDBSchemaPackage extends EPackage {
	String eNAME = "rdbschema";
	String eNS_URI = "http:///com/ibm/etools/rdbschema.ecore";
	String eNS_PREFIX = "com.ibm.etools.rdbschema";
	RDBSchemaPackage eINSTANCE = com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl.init();
	RDBSchemaFactory getRDBSchemaFactory();
	EClass getRDBDatabase();
	EAttribute getRDBDatabase_Name();
	EReference getRDBDatabase_Schemata();
	EReference getRDBDatabase_TableGroup();
	EReference getRDBDatabase_Connection();
	EReference getRDBDatabase_RlCon();
	EReference getRDBDatabase_Domain();
	EReference getRDBDatabase_Statement();
	EClass getRDBSchema();
	EAttribute getRDBSchema_Name();
	EAttribute getRDBSchema_Comments();
	EReference getRDBSchema_Database();
	EReference getRDBSchema_Tables();
	EClass getRDBAbstractTable();
	EAttribute getRDBAbstractTable_Name();
	EAttribute getRDBAbstractTable_Comments();
	EReference getRDBAbstractTable_Database();
	EReference getRDBAbstractTable_Schema();
	EReference getRDBAbstractTable_Columns();
	EClass getRDBTable();
	EReference getRDBTable_PrimaryKey();
	EReference getRDBTable_NamedGroup();
	EReference getRDBTable_Constraints();
	EClass getRDBAbstractColumn();
	EAttribute getRDBAbstractColumn_Name();
	EAttribute getRDBAbstractColumn_Comments();
	EReference getRDBAbstractColumn_OwningTable();
	EClass getRDBField();
	EReference getRDBField_Type();
	EClass getRDBColumn();
	EAttribute getRDBColumn_AllowNull();
	EAttribute getRDBColumn_DefaultValue();
	EClass getRDBMemberType();
	EAttribute getRDBMemberType_Name();
	EAttribute getRDBMemberType_DefaultValue();
	EClass getRDBPredefinedType();
	EAttribute getRDBPredefinedType_FormatterClassName();
	EAttribute getRDBPredefinedType_Length();
	EClass getRDBRowType();
	EReference getRDBRowType_Fields();
	EClass getRDBNamedGroup();
	EAttribute getRDBNamedGroup_Name();
	EReference getRDBNamedGroup_Members();
	EClass getRDBConnection();
	EAttribute getRDBConnection_Name();
	EAttribute getRDBConnection_Userid();
	EAttribute getRDBConnection_Password();
	EAttribute getRDBConnection_Url();
	EAttribute getRDBConnection_Driver();
	EAttribute getRDBConnection_DbName();
	EAttribute getRDBConnection_ClassLocation();
	EReference getRDBConnection_Database();
	EClass getSQLVendor();
	EAttribute getSQLVendor_Name();
	EAttribute getSQLVendor_ValueDomainType();

	/** The field's name: the column name attribute. */
	EAttribute getRDBField_Name();
	/** The member's nullability: the column attribute. */
	EAttribute getRDBMember_AllowNull();
	/** The member's default value: the column attribute. */
	EAttribute getRDBMember_DefaultValue();
	EReference getRDBColumn_Constraints();
	EAttribute getRDBReferenceByKey_OnDelete();
	EAttribute getRDBReferenceByKey_OnUpdate();
	EReference getRDBReferenceByKey_Target();
	EAttribute getSQLConstraint_Name();
	/** The foreign keys that refer to a key: the named group's referenceByKey. */
	EReference getSQLReference_ReferenceByKey();
	/** The class of a vendor's data type set. */
	EClass getSQLPrimitives();
	/** The class of a vendor's JDBC drivers. */
	EClass getJDBCDriver();
	/** The vendors' domain types (one literal per SQLVendorType). */
	EEnum getSQLVendorType();
}
