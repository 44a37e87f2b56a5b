package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.ibm.etools.rdbschema.*;

/** The RDBSchema model's factory: makes the model's objects by class. */
public class RDBSchemaFactoryImpl extends EFactoryImpl implements RDBSchemaFactory {
	public static RDBSchemaFactory init() {
		return (RDBSchemaFactory) RDBSchemaPackage.eINSTANCE.getEFactoryInstance();
	}
	public RDBSchemaFactoryImpl() {
		super();
	}
	/** The vendor of each domain type (by the literal's value), made at the first request. */
	private static final java.util.Map vendors = new java.util.HashMap();
	/** The vendors' domain types: the literals (EEnumLiteral) of the package's SQLVendorType, in order. */
	public static java.util.List getVendorDomains() {
		return RDBSchemaPackage.eINSTANCE.getSQLVendorType().getELiterals();
	}
	/** The vendor of the domain type: named by the literal, with its number as domain type; one per domain type. */
	public static synchronized SQLVendor getVendorFor(EEnumLiteral domain) {
		Integer key = Integer.valueOf(domain.getValue());
		SQLVendorImpl vendor = (SQLVendorImpl) vendors.get(key);
		if (vendor == null) {
			vendor = new SQLVendorImpl();
			vendor.setName(domain.getLiteral());
			vendor.setValueDomainType(domain.getValue());
			vendors.put(key, vendor);
		}
		return vendor;
	}
	/** The factory of the package (the old model's static access). */
	public static RDBSchemaFactory getActiveFactory() {
		return init();
	}
	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("RDBDatabase".equals(name)) return new RDBDatabaseImpl();
		if ("RDBSchema".equals(name)) return new RDBSchemaImpl();
		if ("RDBTable".equals(name)) return new RDBTableImpl();
		if ("RDBColumn".equals(name)) return new RDBColumnImpl();
		if ("RDBPredefinedType".equals(name)) return new RDBPredefinedTypeImpl();
		if ("RDBRowType".equals(name)) return new RDBRowTypeImpl();
		if ("RDBNamedGroup".equals(name)) return new RDBNamedGroupImpl();
		if ("RDBConnection".equals(name)) return new RDBConnectionImpl();
		if ("SQLVendor".equals(name)) return new SQLVendorImpl();
		if ("FilterElement".equals(name)) return new FilterElementImpl();
		if ("RDBReferenceByKey".equals(name)) return new RDBReferenceByKeyImpl();
		if ("SQLConstraint".equals(name)) return new SQLConstraintImpl();
		if ("SQLPrimitives".equals(name)) return new SQLPrimitivesImpl();
		if ("JDBCDriver".equals(name)) return new JDBCDriverImpl();
		return super.create(eClass);
	}
	public RDBDatabase createRDBDatabase() { return new RDBDatabaseImpl(); }
	public RDBSchema createRDBSchema() { return new RDBSchemaImpl(); }
	public RDBTable createRDBTable() { return new RDBTableImpl(); }
	public RDBColumn createRDBColumn() { return new RDBColumnImpl(); }
	public RDBPredefinedType createRDBPredefinedType() { return new RDBPredefinedTypeImpl(); }
	public RDBRowType createRDBRowType() { return new RDBRowTypeImpl(); }
	public RDBNamedGroup createRDBNamedGroup() { return new RDBNamedGroupImpl(); }
	public RDBConnection createRDBConnection() { return new RDBConnectionImpl(); }
	public SQLVendor createSQLVendor() { return new SQLVendorImpl(); }
	public FilterElement createFilterElement() { return new FilterElementImpl(); }
	public SQLConstraint createSQLConstraint() { return new SQLConstraintImpl(); }
	/** A key is a named group of the model (RDBNamedGroup is the model's SQLReference). */
	public SQLReference createSQLReference() { return new RDBNamedGroupImpl(); }
	public RDBReferenceByKey createRDBReferenceByKey() { return new RDBReferenceByKeyImpl(); }
	public RDBSchemaPackage getRDBSchemaPackage() {
		return (RDBSchemaPackage) getEPackage();
	}
}
