/*
 * Creates instances of the RDB mapping model classes. The static init returns the factory already
 * registered for the package namespace URI, or a new one if there is none. The reflective create
 * method turns a classifier ID into a call to one of the typed create methods. Each typed method
 * simply constructs the matching Impl class, and the RdbPathComponent overloads pass their
 * arguments on to its constructors.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.UpdateStatement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 */
public class RdbFactoryImpl extends EFactoryImpl implements RdbFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static RdbFactory init() {
		// Lookup errors are logged and not rethrown, so the caller always gets a factory, possibly
		// a fresh unregistered one.
		try {
			RdbFactory theRdbFactory = (RdbFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/wbi/2005/rdb"); 
			if (theRdbFactory != null) {
				return theRdbFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RdbFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public RdbFactoryImpl() {
		super();
	}

	/**
	 * The IDs match the createEClass calls in RdbPackageImpl. IDs 2 to 5 are interfaces and 7 is
	 * abstract, so they fall to default and throw. For example, the DeleteStatement EClass has ID
	 * 6 and yields a DeleteStatementImpl.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createUpdateStatement();
			case 1: return createRdbPathComponent();
			case 6: return createDeleteStatement();
			case 8: return createInsertStatement();
			case 9: return createColumnStatement();
			case 10: return createCallOperationStatement();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public UpdateStatement createUpdateStatement() {
		UpdateStatementImpl updateStatement = new UpdateStatementImpl();
		return updateStatement;
	}

	public RdbPathComponent createRdbPathComponent() {
		RdbPathComponentImpl rdbPathComponent = new RdbPathComponentImpl();
		return rdbPathComponent;
	}

	/**
	 * Wraps an existing mappable object. What is kept from it depends on the RdbPathComponentImpl
	 * constructor.
	 */
	public RdbPathComponent createRdbPathComponent(EObject rdbMappable) {
		RdbPathComponentImpl rdbPathComponent = new RdbPathComponentImpl(rdbMappable);
		return rdbPathComponent;
	}

	/**
	 * Builds a path component from the four name parts, passed on unchanged.
	 */
	public RdbPathComponent createRdbPathComponent(String dsnName, String schemaName, String tableName, String columnName) {
		RdbPathComponentImpl rdbPathComponent = new RdbPathComponentImpl(dsnName, schemaName, tableName, columnName);
		return rdbPathComponent;
	}

	/**
	 * Builds a path component from a name and value pair.
	 */
	public RdbPathComponent createRdbPathComponent(String name, String value) {
		RdbPathComponentImpl rdbPathComponent = new RdbPathComponentImpl(name, value);
		return rdbPathComponent;
	}	

	public DeleteStatement createDeleteStatement() {
		DeleteStatementImpl deleteStatement = new DeleteStatementImpl();
		return deleteStatement;
	}

	public InsertStatement createInsertStatement() {
		InsertStatementImpl insertStatement = new InsertStatementImpl();
		return insertStatement;
	}

	public ColumnStatement createColumnStatement() {
		ColumnStatementImpl columnStatement = new ColumnStatementImpl();
		return columnStatement;
	}

	public CallOperationStatement createCallOperationStatement() {
		CallOperationStatementImpl callOperationStatement = new CallOperationStatementImpl();
		return callOperationStatement;
	}

	/**
	 * The cast assumes the factory is attached to the RDB package, as it is when created by
	 * RdbPackageImpl.
	 */
	public RdbPackage getRdbPackage() {
		return (RdbPackage)getEPackage();
	}

	/**
	 * Static access to the package singleton, which does not depend on a factory instance.
	 */
	public static RdbPackage getPackage() {
		return RdbPackage.eINSTANCE;
	}

} //RdbFactoryImpl
