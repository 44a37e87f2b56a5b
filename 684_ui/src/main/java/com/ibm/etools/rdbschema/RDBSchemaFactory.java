package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the RDBSchema model's objects (its package's factory instance).
 */
public interface RDBSchemaFactory extends EFactory {
	RDBSchemaFactory eINSTANCE = com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl.init();
	RDBDatabase createRDBDatabase();
	RDBSchema createRDBSchema();
	RDBTable createRDBTable();
	RDBColumn createRDBColumn();
	RDBPredefinedType createRDBPredefinedType();
	RDBRowType createRDBRowType();
	RDBNamedGroup createRDBNamedGroup();
	RDBConnection createRDBConnection();
	SQLVendor createSQLVendor();
	FilterElement createFilterElement();
	SQLConstraint createSQLConstraint();
	/** A key (a named group of columns) such as a primary key. */
	SQLReference createSQLReference();
	RDBReferenceByKey createRDBReferenceByKey();
	RDBSchemaPackage getRDBSchemaPackage();
}
