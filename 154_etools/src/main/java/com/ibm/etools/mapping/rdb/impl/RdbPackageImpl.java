/*
 * Builds, registers and freezes the Ecore metamodel for relational-database mapping statements. It
 * defines eleven classifiers: update, delete, insert, column and call-operation statements, a path
 * component, two visitor interfaces, a root interface and an abstract target base. init() obtains
 * or creates the package instance and then creates the contents of this package and of the gplang,
 * maplang and msg packages. Only after that does it initialize any of them, because supertypes and
 * reference types cross package boundaries. The feature accessors read each class's own feature
 * list by position, so they depend on the creation order in createPackageContents and return null
 * or fail before it has run.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.impl.MaplangPackageImpl;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.impl.MsgPackageImpl;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.IRdbStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.impl.GplangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.XSDPackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 */
public class RdbPackageImpl extends EPackageImpl implements RdbPackage {
	/**
	 * Each EClass field holds null until createPackageContents assigns it, and every accessor
	 * below returns that field unchanged.
	 */
	private EClass updateStatementEClass = null;

	private EClass rdbPathComponentEClass = null;

	private EClass iRdbStatementEClass = null;

	private EClass iRdbMapStatementVisitorEClass = null;

	private EClass iRdbMapRootVisitorEClass = null;

	private EClass iRdbMapRootEClass = null;

	private EClass deleteStatementEClass = null;

	private EClass abstractRdbTargetStatementEClass = null;

	private EClass insertStatementEClass = null;

	private EClass columnStatementEClass = null;

	private EClass callOperationStatementEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private RdbPackageImpl() {
		// Passes the namespace URI and the shared factory to EPackageImpl. The same URI string is
		// used for every registry lookup in init and is set again as nsURI in
		// initializePackageContents.
		super("http://www.ibm.com/wbi/2005/rdb", RdbFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every caller of init. It is set before the dependent packages are
	 * touched, so a later call returns whatever the registry holds for the URI instead of building
	 * the metamodel a second time.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static RdbPackage init() {
		// Once initialization has started, every later call takes this branch and never re-runs
		// the create or initialize steps.
		if (isInited) return (RdbPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb");

		// Obtain or create and register package
		RdbPackageImpl theRdbPackage = (RdbPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/wbi/2005/rdb") instanceof RdbPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/wbi/2005/rdb") : new RdbPackageImpl());

		// The flag is raised before the dependencies are loaded, so any init call made while they
		// load stops at the early return above.
		isInited = true;

		// Initialize simple dependencies
		EcorePackage.eINSTANCE.eClass();
		// Calling eClass() on each eINSTANCE forces the Ecore and XSD packages to load, so their
		// classifiers exist before this package refers to them.
		XSDPackage.eINSTANCE.eClass();

		// Obtain or create and register interdependencies
		GplangPackageImpl theGplangPackage = (GplangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") instanceof GplangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") : GplangPackage.eINSTANCE);
		// Reuses a registered implementation instance when the registry already holds one, and
		// otherwise falls back to the package's eINSTANCE. The same pattern is used for gplang
		// above and msg below.
		MaplangPackageImpl theMaplangPackage = (MaplangPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") instanceof MaplangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") : MaplangPackage.eINSTANCE);
		MsgPackageImpl theMsgPackage = (MsgPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg") instanceof MsgPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg") : MsgPackage.eINSTANCE);

		// Create package meta-data objects
		theRdbPackage.createPackageContents();
		// Each createPackageContents call is guarded by its own isCreated flag, so packages that
		// were already created by another package's init are left as they are.
		theGplangPackage.createPackageContents();
		theMaplangPackage.createPackageContents();
		theMsgPackage.createPackageContents();

		// Initialize created meta-data
		theRdbPackage.initializePackageContents();
		// initializePackageContents on this package fetches gplang and maplang from the registry
		// and calls their accessors. It therefore depends on every createPackageContents call
		// above having already run.
		theGplangPackage.initializePackageContents();
		theMaplangPackage.initializePackageContents();
		theMsgPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theRdbPackage.freeze();

		// After freeze, the metadata is marked unchangeable, and the package is stored under its
		// URI so that later registry lookups and init calls return this instance.
		EPackage.Registry.INSTANCE.put("http://www.ibm.com/wbi/2005/rdb", theRdbPackage);
		return theRdbPackage;
	}


	public EClass getUpdateStatement() {
		return updateStatementEClass;
	}

	public EReference getUpdateStatement_WhereClause() {
		// Index 0 is whereClause, the only feature createPackageContents adds to this class. The
		// index is the position in the class's local list, not the feature ID 8 passed at
		// creation.
		return (EReference)updateStatementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getRdbPathComponent() {
		return rdbPathComponentEClass;
	}

	public EReference getRdbPathComponent_RdbMappable() {
		// Position 0 is the single reference created for this class, named rdbMappable in
		// initializePackageContents.
		return (EReference)rdbPathComponentEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIRdbStatement() {
		return iRdbStatementEClass;
	}

	public EClass getIRdbMapStatementVisitor() {
		return iRdbMapStatementVisitorEClass;
	}

	public EClass getIRdbMapRootVisitor() {
		return iRdbMapRootVisitorEClass;
	}

	public EClass getIRdbMapRoot() {
		return iRdbMapRootEClass;
	}

	public EClass getDeleteStatement() {
		return deleteStatementEClass;
	}

	public EReference getDeleteStatement_WhereClause() {
		// Like the update statement, the delete statement owns exactly one local feature, its
		// whereClause reference, at position 0.
		return (EReference)deleteStatementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getAbstractRdbTargetStatement() {
		return abstractRdbTargetStatementEClass;
	}

	public EAttribute getAbstractRdbTargetStatement_DsnName() {
		// Positions 0, 1 and 2 follow the order of the three createEAttribute calls with IDs 5, 6
		// and 7. The first call, ID 5, is initialized as dsnName and is read here as get(0).
		return (EAttribute)abstractRdbTargetStatementEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAbstractRdbTargetStatement_SchemaName() {
		return (EAttribute)abstractRdbTargetStatementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAbstractRdbTargetStatement_TableName() {
		// tableName is the third attribute created, so it is read at position 2; reordering the
		// createEAttribute calls would change which attribute each accessor returns.
		return (EAttribute)abstractRdbTargetStatementEClass.getEStructuralFeatures().get(2);
	}

	public EClass getInsertStatement() {
		return insertStatementEClass;
	}

	public EClass getColumnStatement() {
		return columnStatementEClass;
	}

	public EClass getCallOperationStatement() {
		return callOperationStatementEClass;
	}

	public EReference getCallOperationStatement_Expression() {
		// The reference is created before the attribute, so expression is at position 0 and
		// dsnName at position 1.
		return (EReference)callOperationStatementEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCallOperationStatement_DsnName() {
		return (EAttribute)callOperationStatementEClass.getEStructuralFeatures().get(1);
	}

	public RdbFactory getRdbFactory() {
		// Casts the factory that was passed to the constructor back to its generated interface.
		return (RdbFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard that makes repeated createPackageContents calls from several packages'
	 * init methods harmless.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		updateStatementEClass = createEClass(0);
		// The int given to createEClass is the classifier ID, running from 0 to 10 in declaration
		// order. The int given to createEReference or createEAttribute is a feature ID, not the
		// local position the accessors use.
		createEReference(updateStatementEClass, 8);

		rdbPathComponentEClass = createEClass(1);
		createEReference(rdbPathComponentEClass, 2);

		iRdbStatementEClass = createEClass(2);

		iRdbMapStatementVisitorEClass = createEClass(3);

		iRdbMapRootVisitorEClass = createEClass(4);

		iRdbMapRootEClass = createEClass(5);

		deleteStatementEClass = createEClass(6);
		createEReference(deleteStatementEClass, 8);

		abstractRdbTargetStatementEClass = createEClass(7);
		// These three attributes are created in the order dsnName, schemaName, tableName, and that
		// order is what the positional accessors rely on.
		createEAttribute(abstractRdbTargetStatementEClass, 5);
		createEAttribute(abstractRdbTargetStatementEClass, 6);
		createEAttribute(abstractRdbTargetStatementEClass, 7);

		insertStatementEClass = createEClass(8);

		columnStatementEClass = createEClass(9);

		callOperationStatementEClass = createEClass(10);
		// One reference and then one attribute, giving expression position 0 and dsnName position
		// 1.
		createEReference(callOperationStatementEClass, 5);
		createEAttribute(callOperationStatementEClass, 6);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Per-instance guard, so supertypes, operations and feature settings are added only once
		// even when several packages' init methods call this.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("rdb");
		setNsPrefix("rdb");
		setNsURI("http://www.ibm.com/wbi/2005/rdb");

		// Obtain other dependent packages
		GplangPackage theGplangPackage = (GplangPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang");
		// These registry lookups assume that gplang, maplang and Ecore were already registered,
		// which init arranges before it calls this method.
		MaplangPackage theMaplangPackage = (MaplangPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang");
		EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);

		// Add supertypes to classes
		updateStatementEClass.getESuperTypes().add(this.getAbstractRdbTargetStatement());
		updateStatementEClass.getESuperTypes().add(this.getIRdbStatement());
		rdbPathComponentEClass.getESuperTypes().add(theMaplangPackage.getMapPathSegment());
		iRdbMapStatementVisitorEClass.getESuperTypes().add(theMaplangPackage.getIMapStatementVisitor());
		iRdbMapRootVisitorEClass.getESuperTypes().add(theMaplangPackage.getIMapRootVisitor());
		deleteStatementEClass.getESuperTypes().add(this.getAbstractRdbTargetStatement());
		deleteStatementEClass.getESuperTypes().add(this.getIRdbStatement());
		abstractRdbTargetStatementEClass.getESuperTypes().add(theMaplangPackage.getAbstractTargetMapStatement());
		abstractRdbTargetStatementEClass.getESuperTypes().add(theMaplangPackage.getTargetRoot());
		// Through this supertype, the update, delete and insert statements also become
		// IRdbMapRoot, whose dsnName accessors are declared as operations further down.
		abstractRdbTargetStatementEClass.getESuperTypes().add(this.getIRdbMapRoot());
		insertStatementEClass.getESuperTypes().add(this.getAbstractRdbTargetStatement());
		insertStatementEClass.getESuperTypes().add(this.getIRdbStatement());
		columnStatementEClass.getESuperTypes().add(theMaplangPackage.getNamedMapStructureStatement());
		columnStatementEClass.getESuperTypes().add(this.getIRdbStatement());
		columnStatementEClass.getESuperTypes().add(theMaplangPackage.getIMappableStatement());
		callOperationStatementEClass.getESuperTypes().add(theMaplangPackage.getAbstractTargetMapStatement());
		// The call-operation statement shares the maplang target supertypes but not IRdbMapRoot.
		// It declares its own dsnName attribute instead.
		callOperationStatementEClass.getESuperTypes().add(theMaplangPackage.getTargetRoot());

		// Initialize classes and features; add operations and parameters
		initEClass(updateStatementEClass, UpdateStatement.class, "UpdateStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// whereClause is an optional, single-valued containment of a gplang Expression. It is
		// persisted (not transient) and does not resolve proxies.
		initEReference(getUpdateStatement_WhereClause(), theGplangPackage.getExpression(), null, "whereClause", null, 0, 1, UpdateStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rdbPathComponentEClass, RdbPathComponent.class, "RdbPathComponent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// rdbMappable is transient and non-containment, typed as any EObject, so it is not saved
		// with the model and does not own its target.
		initEReference(getRdbPathComponent_RdbMappable(), theEcorePackage.getEObject(), null, "rdbMappable", null, 0, 1, RdbPathComponent.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iRdbStatementEClass, IRdbStatement.class, "IRdbStatement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(iRdbMapStatementVisitorEClass, IRdbMapStatementVisitor.class, "IRdbMapStatementVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Five visit operations, one per concrete statement class, overload the same name and
		// differ only in parameter type, starting here with the call-operation statement.
		EOperation op = addEOperation(iRdbMapStatementVisitorEClass, null, "visit");
		addEParameter(op, getCallOperationStatement(), "node", 0, 1);

		op = addEOperation(iRdbMapStatementVisitorEClass, null, "visit");
		addEParameter(op, getColumnStatement(), "node", 0, 1);

		op = addEOperation(iRdbMapStatementVisitorEClass, null, "visit");
		addEParameter(op, getDeleteStatement(), "node", 0, 1);

		op = addEOperation(iRdbMapStatementVisitorEClass, null, "visit");
		addEParameter(op, getInsertStatement(), "node", 0, 1);

		op = addEOperation(iRdbMapStatementVisitorEClass, null, "visit");
		addEParameter(op, getUpdateStatement(), "node", 0, 1);

		initEClass(iRdbMapRootVisitorEClass, IRdbMapRootVisitor.class, "IRdbMapRootVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// The root visitor declares four visit overloads: every statement class except
		// ColumnStatement.
		op = addEOperation(iRdbMapRootVisitorEClass, null, "visit");
		addEParameter(op, getCallOperationStatement(), "node", 0, 1);

		op = addEOperation(iRdbMapRootVisitorEClass, null, "visit");
		addEParameter(op, getDeleteStatement(), "node", 0, 1);

		op = addEOperation(iRdbMapRootVisitorEClass, null, "visit");
		addEParameter(op, getInsertStatement(), "node", 0, 1);

		op = addEOperation(iRdbMapRootVisitorEClass, null, "visit");
		addEParameter(op, getUpdateStatement(), "node", 0, 1);

		initEClass(iRdbMapRootEClass, IRdbMapRoot.class, "IRdbMapRoot", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Declared only as a get/set operation pair with no attribute. The storage comes from
		// implementing classes, such as the dsnName attribute on the abstract target base.
		addEOperation(iRdbMapRootEClass, theEcorePackage.getEString(), "getDsnName", 0, 1);

		op = addEOperation(iRdbMapRootEClass, null, "setDsnName");
		addEParameter(op, theEcorePackage.getEString(), "value", 0, 1);

		initEClass(deleteStatementEClass, DeleteStatement.class, "DeleteStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDeleteStatement_WhereClause(), theGplangPackage.getExpression(), null, "whereClause", null, 0, 1, DeleteStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Abstract but not an interface, so it cannot be instantiated, yet it carries the three
		// string attributes that its subclasses inherit.
		initEClass(abstractRdbTargetStatementEClass, AbstractRdbTargetStatement.class, "AbstractRdbTargetStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAbstractRdbTargetStatement_DsnName(), theEcorePackage.getEString(), "dsnName", null, 0, 1, AbstractRdbTargetStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractRdbTargetStatement_SchemaName(), theEcorePackage.getEString(), "schemaName", null, 0, 1, AbstractRdbTargetStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractRdbTargetStatement_TableName(), theEcorePackage.getEString(), "tableName", null, 0, 1, AbstractRdbTargetStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// getMapRoot is declared as an operation returning a maplang MapRoot, not as a stored
		// feature.
		addEOperation(abstractRdbTargetStatementEClass, theMaplangPackage.getMapRoot(), "getMapRoot", 0, 1);

		initEClass(insertStatementEClass, InsertStatement.class, "InsertStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(columnStatementEClass, ColumnStatement.class, "ColumnStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(callOperationStatementEClass, CallOperationStatement.class, "CallOperationStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCallOperationStatement_Expression(), theGplangPackage.getExpression(), null, "expression", null, 0, 1, CallOperationStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This dsnName attribute is optional and single-valued and is separate from the one on the
		// abstract target base, since this class does not inherit from it.
		initEAttribute(getCallOperationStatement_DsnName(), theEcorePackage.getEString(), "dsnName", null, 0, 1, CallOperationStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://www.ibm.com/wbi/2005/rdb");
	}

} //RdbPackageImpl
