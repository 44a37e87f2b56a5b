/*
 * Builds and registers the Ecore metamodel of the maplang mapping language: its classes, features,
 * operations, two enums and one data type, wired to classifiers from the gplang and Ecore
 * packages. The static init method is the entry point. It finds or makes the single package
 * instance, runs createPackageContents on it and on five dependent packages, then runs
 * initializePackageContents on all six in the same order, and freezes the result.
 * createPackageContents makes empty classifiers and features in a fixed order, and the typed
 * getters read them back by position, so the two must stay in step. initializePackageContents then
 * sets names, supertypes, bounds, operations and enum literals.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SchemaOptionKind;
import com.ibm.etools.mapping.msg.impl.MsgPackageImpl;
import com.ibm.etools.mapping.rdb.impl.RdbPackageImpl;
import com.ibm.etools.model.gplang.impl.GplangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * Holds one EClass, EEnum or EDataType field per classifier. Each stays null until
 * createPackageContents fills it. The feature getters index into those classifiers' own feature
 * lists, so a getter called before creation returns null or throws NullPointerException.
 */
public class MaplangPackageImpl extends EPackageImpl implements MaplangPackage {
	private EClass mapOperationEClass = null;

	private EClass defaultStatementEClass = null;

	private EClass mapRootEClass = null;

	private EClass sourceRootEClass = null;

	private EClass targetRootEClass = null;

	private EClass abstractTargetMapStatementEClass = null;

	private EClass iMapStatementVisitorEClass = null;

	private EClass iMapRootVisitorEClass = null;

	private EClass iVisitableMapRootEClass = null;

	private EClass iMapExpressionVisitorEClass = null;

	private EClass mappableReferenceExpressionEClass = null;

	private EClass mapPathSegmentEClass = null;

	private EClass forEachStatementEClass = null;

	private EClass qualifyStatementEClass = null;

	private EClass conditionStatementEClass = null;

	private EClass selectStatementEClass = null;

	private EClass schemaOverrideEClass = null;

	private EClass databaseOverrideEClass = null;

	private EClass iMappableStatementEClass = null;

	private EClass targetNamespaceEClass = null;

	private EClass namespacePrefixEClass = null;

	private EClass iIntegrityEClass = null;

	private EClass mapFromStatementEClass = null;

	private EClass mappableHandleEClass = null;

	private EClass namedMapStructureStatementEClass = null;

	private EClass mapStructureStatementEClass = null;

	/**
	 * The two enums and the data type are created empty; their Java instance classes and literals
	 * are bound only in initializePackageContents.
	 */
	private EEnum destinationKindEEnum = null;

	private EEnum schemaOptionKindEEnum = null;

	private EDataType eSchemaIntegrityEDataType = null;

	/**
	 * Shared by every instance and set by init before any dependent package is touched. A later
	 * call to init, including one made while those packages are being set up, therefore returns
	 * the registered package at the guard instead of building another.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guards that let createPackageContents and initializePackageContents run their
	 * bodies once each; a repeated call returns at once without creating duplicate classifiers or
	 * adding supertypes twice.
	 */
	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Cache of the interfaces loaded by name in initializePackageContents. Each field starts null,
	 * is filled by the first lookup of its name, and is reused by every later lookup of the same
	 * class. Because the fields are static, that reuse also covers other instances.
	 */
	static Class mapOperationClass;
	static Class defaultStatementClass;
	static Class forEachStatementClass;
	static Class mapFromStatementClass;
	static Class mappableHandleClass;
	static Class namedMapStructureStatementClass;
	static Class mapStructureStatementClass;
	static Class mapRootClass;
	static Class mappableReferenceExpressionClass;
	static Class mapPathSegmentClass;
	static Class sourceRootClass;
	static Class targetRootClass;
	static Class abstractTargetMapStatementClass;
	static Class iMapStatementVisitorClass;
	static Class iMapRootVisitorClass;
	static Class iVisitableMapRootClass;
	static Class iMapExpressionVisitorClass;
	static Class qualifyStatementClass;
	static Class conditionStatementClass;
	static Class selectStatementClass;
	static Class schemaOverrideClass;
	static Class databaseOverrideClass;
	static Class iMappableStatementClass;
	static Class targetNamespaceClass;
	static Class namespacePrefixClass;
	static Class iIntegrityClass;
	static Class destinationKindClass;
	static Class schemaOptionKindClass;
	/**
	 * Backs the ESchemaIntegrity data type; its field name differs from the classifier name, and
	 * its class is loaded from the emf package rather than from maplang.
	 */
	static Class iSchemaIntegrityClass;

	/**
	 * Private, so instances come only from init. The EPackageImpl constructor taking a URI and a
	 * factory registers the package in the global registry under that URI, which is the entry the
	 * registry lookups in init find; getMaplangFactory later returns the factory given here.
	 */
	private MaplangPackageImpl() {
		super("http://www.ibm.com/wbi/2005/maplang", MaplangFactory.eINSTANCE);
	}

	/**
	 * Returns the package and builds it only on the first call. The instance is reused from the
	 * registry when an object of this class is already registered there; otherwise it is
	 * constructed. Each dependent package is taken from the registry when its registered object
	 * has the expected implementation type, else from its eINSTANCE. Two passes follow, and every
	 * package creates its contents before any package initializes. This ordering matters because
	 * initializePackageContents adds supertypes and feature types taken from gplang and Ecore, and
	 * those must already exist.
	 */
	public static MaplangPackage init() {
		// Once isInited is true, all setup is skipped; the cast depends on the registry still
		// mapping the namespace URI to a MaplangPackage.
		if (isInited)
			return (MaplangPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang");

		// The registry is read once for the instanceof test and once for the value; if something
		// of another type is registered under the URI, a new instance is constructed in its place.
		MaplangPackageImpl theMaplangPackage = (MaplangPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") instanceof MaplangPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang") : new MaplangPackageImpl());

		// Set before any dependent package is reached, so a call to init during their setup stops
		// at the guard rather than recursing into a second build.
		isInited = true;

		// Only gplang and Ecore supply classifiers to this package's wiring in
		// initializePackageContents; the XSD, rdb and msg packages are brought up here alongside
		// them.
		XSDPackageImpl theXSDPackage = (XSDPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") : XSDPackageImpl.eINSTANCE);

		GplangPackageImpl theGplangPackage = (GplangPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") instanceof GplangPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") : GplangPackageImpl.eINSTANCE);

		RdbPackageImpl theRdbPackage = (RdbPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb") instanceof RdbPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb") : RdbPackageImpl.eINSTANCE);

		MsgPackageImpl theMsgPackage = (MsgPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg") instanceof MsgPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg") : MsgPackageImpl.eINSTANCE);

		EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") : EcorePackageImpl.eINSTANCE);

		// First pass: all six packages create their classifiers before any is initialized, since
		// this package's initialization reads gplang and Ecore classifiers through their getters.
		theMaplangPackage.createPackageContents();

		theXSDPackage.createPackageContents();

		theGplangPackage.createPackageContents();

		theRdbPackage.createPackageContents();

		theMsgPackage.createPackageContents();

		theEcorePackage.createPackageContents();

		// Second pass, in the same package order as the first: names, supertypes, feature types,
		// bounds and operations are filled in.
		theMaplangPackage.initializePackageContents();

		theXSDPackage.initializePackageContents();

		theGplangPackage.initializePackageContents();

		theRdbPackage.initializePackageContents();

		theMsgPackage.initializePackageContents();

		theEcorePackage.initializePackageContents();

		// Freezing comes last, once this package and the five it depends on are fully initialized.
		theMaplangPackage.freeze();

		return theMaplangPackage;
	}

	/**
	 * Classifier getters return the fields set in createPackageContents and yield null if it has
	 * not run.
	 */
	public EClass getMapOperation() {
		return mapOperationEClass;
	}

	/**
	 * Feature getters read the owning class's own feature list by position, not by feature ID.
	 * Index 0 here is the first reference created for MapOperation, so reordering the create calls
	 * for a class silently changes what each getter returns and can make a cast fail.
	 */
	public EReference getMapOperation_DbOverride() {
		return (EReference) mapOperationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 is the namespaces reference and index 2 the prefixes reference, matching their
	 * creation order.
	 */
	public EReference getMapOperation_Namespaces() {
		return (EReference) mapOperationEClass.getEStructuralFeatures().get(1);
	}

	public EReference getMapOperation_Prefixes() {
		return (EReference) mapOperationEClass.getEStructuralFeatures().get(2);
	}

	public EClass getDefaultStatement() {
		return defaultStatementEClass;
	}

	public EClass getMapRoot() {
		return mapRootEClass;
	}

	public EClass getSourceRoot() {
		return sourceRootEClass;
	}

	public EClass getTargetRoot() {
		return targetRootEClass;
	}

	public EClass getAbstractTargetMapStatement() {
		return abstractTargetMapStatementEClass;
	}

	/**
	 * AbstractTargetMapStatement has one local feature, so index 0 is its only attribute; its
	 * inherited mappable reference is not in this list.
	 */
	public EAttribute getAbstractTargetMapStatement_TargetMapName() {
		return (EAttribute) abstractTargetMapStatementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIMapStatementVisitor() {
		return iMapStatementVisitorEClass;
	}

	public EClass getIMapRootVisitor() {
		return iMapRootVisitorEClass;
	}

	public EClass getIVisitableMapRoot() {
		return iVisitableMapRootEClass;
	}

	public EClass getIMapExpressionVisitor() {
		return iMapExpressionVisitorEClass;
	}

	public EClass getMappableReferenceExpression() {
		return mappableReferenceExpressionEClass;
	}

	/**
	 * The expression's single local feature is its mapRoot reference; the nextSegment and
	 * previousSegment references come from MapPathSegment and are read through that class's
	 * getters.
	 */
	public EReference getMappableReferenceExpression_MapRoot() {
		return (EReference) mappableReferenceExpressionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMapPathSegment() {
		return mapPathSegmentEClass;
	}

	/**
	 * Index 0 is nextSegment and index 1 is previousSegment because createPackageContents creates
	 * them in that order.
	 */
	public EReference getMapPathSegment_NextSegment() {
		return (EReference) mapPathSegmentEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMapPathSegment_PreviousSegment() {
		return (EReference) mapPathSegmentEClass.getEStructuralFeatures().get(1);
	}

	public EClass getForEachStatement() {
		return forEachStatementEClass;
	}

	/**
	 * ForEachStatement has one local reference, source, at index 0.
	 */
	public EReference getForEachStatement_Source() {
		return (EReference) forEachStatementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getQualifyStatement() {
		return qualifyStatementEClass;
	}

	public EClass getConditionStatement() {
		return conditionStatementEClass;
	}

	public EClass getSelectStatement() {
		return selectStatementEClass;
	}

	/**
	 * SelectStatement mixes feature kinds: index 0 and index 2 are attributes and index 1 is a
	 * reference. This matches the attribute, reference, attribute order in createPackageContents,
	 * so each cast stays correct only while that order holds.
	 */
	public EAttribute getSelectStatement_SelectName() {
		return (EAttribute) selectStatementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSelectStatement_WhereClause() {
		return (EReference) selectStatementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSelectStatement_DsnName() {
		return (EAttribute) selectStatementEClass.getEStructuralFeatures().get(2);
	}

	public EClass getSchemaOverride() {
		return schemaOverrideEClass;
	}

	/**
	 * All three SchemaOverride features are attributes, read back in creation order: build-time
	 * name, option, user-defined name.
	 */
	public EAttribute getSchemaOverride_BuildTimeSchemaName() {
		return (EAttribute) schemaOverrideEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSchemaOverride_SchemaOption() {
		return (EAttribute) schemaOverrideEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSchemaOverride_UserDefinedSchemaName() {
		return (EAttribute) schemaOverrideEClass.getEStructuralFeatures().get(2);
	}

	public EClass getDatabaseOverride() {
		return databaseOverrideEClass;
	}

	/**
	 * In DatabaseOverride, the attribute comes first and the reference second.
	 */
	public EAttribute getDatabaseOverride_DsnName() {
		return (EAttribute) databaseOverrideEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDatabaseOverride_SchemaOverride() {
		return (EReference) databaseOverrideEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIMappableStatement() {
		return iMappableStatementEClass;
	}

	public EClass getTargetNamespace() {
		return targetNamespaceEClass;
	}

	/**
	 * Both TargetNamespace and NamespacePrefix put their string attribute at index 0 and their
	 * link to the other class at index 1.
	 */
	public EAttribute getTargetNamespace_NamespaceName() {
		return (EAttribute) targetNamespaceEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTargetNamespace_Prefix() {
		return (EReference) targetNamespaceEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNamespacePrefix() {
		return namespacePrefixEClass;
	}

	public EAttribute getNamespacePrefix_PrefixName() {
		return (EAttribute) namespacePrefixEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNamespacePrefix_Namespace() {
		return (EReference) namespacePrefixEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIIntegrity() {
		return iIntegrityEClass;
	}

	public EClass getMapFromStatement() {
		return mapFromStatementEClass;
	}

	/**
	 * MapFromStatement has one local reference, value, at index 0.
	 */
	public EReference getMapFromStatement_Value() {
		return (EReference) mapFromStatementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMappableHandle() {
		return mappableHandleEClass;
	}

	public EClass getNamedMapStructureStatement() {
		return namedMapStructureStatementEClass;
	}

	/**
	 * NamedMapStructureStatement's own list holds only mappableName; the mappable reference it
	 * inherits is read through getMapStructureStatement_Mappable.
	 */
	public EAttribute getNamedMapStructureStatement_MappableName() {
		return (EAttribute) namedMapStructureStatementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMapStructureStatement() {
		return mapStructureStatementEClass;
	}

	public EReference getMapStructureStatement_Mappable() {
		return (EReference) mapStructureStatementEClass.getEStructuralFeatures().get(0);
	}

	public EEnum getDestinationKind() {
		return destinationKindEEnum;
	}

	public EEnum getSchemaOptionKind() {
		return schemaOptionKindEEnum;
	}

	public EDataType getESchemaIntegrity() {
		return eSchemaIntegrityEDataType;
	}

	/**
	 * The factory is the one passed to the constructor, cast back to the maplang factory
	 * interface.
	 */
	public MaplangFactory getMaplangFactory() {
		return (MaplangFactory) getEFactoryInstance();
	}

	/**
	 * Creates every classifier with its classifier ID and the local features of each, leaving
	 * names, types and supertypes to initializePackageContents. Classifier IDs run from 0 to 28 in
	 * creation order. The second argument of each createEReference and createEAttribute is the
	 * feature ID within the owning class, which counts inherited features too, so it differs from
	 * the local index the getters use.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Three references are created here and read back at local indices 0, 1 and 2 as
		// dbOverride, namespaces and prefixes.
		mapOperationEClass = createEClass(0);
		createEReference(mapOperationEClass, 15);
		createEReference(mapOperationEClass, 16);
		createEReference(mapOperationEClass, 17);

		defaultStatementEClass = createEClass(1);

		forEachStatementEClass = createEClass(2);
		createEReference(forEachStatementEClass, 3);

		mapFromStatementEClass = createEClass(3);
		// One reference, later named value.
		createEReference(mapFromStatementEClass, 1);

		mappableHandleEClass = createEClass(4);

		namedMapStructureStatementEClass = createEClass(5);
		// One attribute, later named mappableName.
		createEAttribute(namedMapStructureStatementEClass, 4);

		mapStructureStatementEClass = createEClass(6);
		createEReference(mapStructureStatementEClass, 3);

		// MapRoot, SourceRoot, TargetRoot and the visitor interfaces get no local features; their
		// behaviour is declared only as operations in initializePackageContents.
		mapRootEClass = createEClass(7);

		mappableReferenceExpressionEClass = createEClass(8);
		// One reference, later named mapRoot.
		createEReference(mappableReferenceExpressionEClass, 13);

		mapPathSegmentEClass = createEClass(9);
		createEReference(mapPathSegmentEClass, 0);
		createEReference(mapPathSegmentEClass, 1);

		sourceRootEClass = createEClass(10);

		targetRootEClass = createEClass(11);

		abstractTargetMapStatementEClass = createEClass(12);
		// One attribute, later named targetMapName.
		createEAttribute(abstractTargetMapStatementEClass, 4);

		iMapStatementVisitorEClass = createEClass(13);

		iMapRootVisitorEClass = createEClass(14);

		iVisitableMapRootEClass = createEClass(15);

		iMapExpressionVisitorEClass = createEClass(16);

		qualifyStatementEClass = createEClass(17);

		conditionStatementEClass = createEClass(18);

		// The attribute, reference, attribute order gives selectName, whereClause and dsnName the
		// local indices the getters expect.
		selectStatementEClass = createEClass(19);
		createEAttribute(selectStatementEClass, 3);
		createEReference(selectStatementEClass, 4);
		createEAttribute(selectStatementEClass, 5);

		// Three attributes, read back as buildTimeSchemaName, schemaOption and
		// userDefinedSchemaName.
		schemaOverrideEClass = createEClass(20);
		createEAttribute(schemaOverrideEClass, 0);
		createEAttribute(schemaOverrideEClass, 1);
		createEAttribute(schemaOverrideEClass, 2);

		databaseOverrideEClass = createEClass(21);
		// An attribute then a reference: dsnName, then schemaOverride.
		createEAttribute(databaseOverrideEClass, 0);
		createEReference(databaseOverrideEClass, 1);

		iMappableStatementEClass = createEClass(22);

		targetNamespaceEClass = createEClass(23);
		// TargetNamespace and NamespacePrefix each get an attribute then a reference; the two
		// references are later made opposites of each other.
		createEAttribute(targetNamespaceEClass, 0);
		createEReference(targetNamespaceEClass, 1);

		namespacePrefixEClass = createEClass(24);
		createEAttribute(namespacePrefixEClass, 0);
		createEReference(namespacePrefixEClass, 1);

		iIntegrityEClass = createEClass(25);

		// The two enums and the data type take the last classifier IDs.
		destinationKindEEnum = createEEnum(26);

		schemaOptionKindEEnum = createEEnum(27);

		eSchemaIntegrityEDataType = createEDataType(28);
	}

	/**
	 * Names the package and sets supertypes. For each classifier it then binds the Java interface,
	 * name and flags, and defines features and operations; finally it places the package in a
	 * resource. It must run after createPackageContents, while gplang and Ecore are registered
	 * under their namespace URIs. If either lookup finds nothing, the cast yields null and the
	 * first supertype call throws NullPointerException.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("maplang");
		setNsPrefix("maplang");
		// The namespace URI set here is the same key that init and the constructor use in the
		// package registry.
		setNsURI("http://www.ibm.com/wbi/2005/maplang");

		GplangPackageImpl theGplangPackage = (GplangPackageImpl) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang");
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore");

		// Supertypes are added in order, and inherited features are laid out in supertype order,
		// so reordering these adds shifts the feature IDs passed in createPackageContents.
		// MapOperation is both a gplang block-opening statement and an Ecore EOperation.
		mapOperationEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		mapOperationEClass.getESuperTypes().add(theEcorePackage.getEOperation());

		defaultStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		// DefaultStatement, ForEachStatement, MapStructureStatement, QualifyStatement,
		// ConditionStatement and SelectStatement each add IIntegrity. That supertype gives them
		// the getIntegrity and setIntegrity operations over the ESchemaIntegrity data type.
		defaultStatementEClass.getESuperTypes().add(this.getIIntegrity());

		forEachStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		forEachStatementEClass.getESuperTypes().add(this.getIIntegrity());

		mapFromStatementEClass.getESuperTypes().add(theGplangPackage.getStatement());

		// MappableHandle extends Ecore's EClassifier rather than a gplang node and adds only a
		// getURI operation.
		mappableHandleEClass.getESuperTypes().add(theEcorePackage.getEClassifier());

		// NamedMapStructureStatement and AbstractTargetMapStatement both extend
		// MapStructureStatement. Through it they carry the mappable reference and IIntegrity.
		namedMapStructureStatementEClass.getESuperTypes().add(this.getMapStructureStatement());

		mapStructureStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		mapStructureStatementEClass.getESuperTypes().add(this.getIIntegrity());

		// MapRoot is visitable through IVisitableMapRoot's accept operation; SourceRoot and
		// TargetRoot extend it, and SelectStatement reaches it through SourceRoot.
		mapRootEClass.getESuperTypes().add(this.getIVisitableMapRoot());

		// A MappableReferenceExpression is at once a gplang expression and the first
		// MapPathSegment of a chain, so a path can stand wherever an expression may.
		mappableReferenceExpressionEClass.getESuperTypes().add(theGplangPackage.getExpression());
		mappableReferenceExpressionEClass.getESuperTypes().add(this.getMapPathSegment());

		mapPathSegmentEClass.getESuperTypes().add(theGplangPackage.getSyntaxNode());

		sourceRootEClass.getESuperTypes().add(this.getMapRoot());

		targetRootEClass.getESuperTypes().add(this.getMapRoot());

		abstractTargetMapStatementEClass.getESuperTypes().add(this.getMapStructureStatement());

		// The two maplang visitor interfaces extend the gplang statement and expression visitors
		// and add visit operations for maplang nodes.
		iMapStatementVisitorEClass.getESuperTypes().add(theGplangPackage.getIGpStatementVisitor());

		iMapExpressionVisitorEClass.getESuperTypes().add(theGplangPackage.getIGpExpressionVisitor());

		qualifyStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		qualifyStatementEClass.getESuperTypes().add(this.getIIntegrity());

		conditionStatementEClass.getESuperTypes().add(theGplangPackage.getConditionalBlock());
		conditionStatementEClass.getESuperTypes().add(this.getIIntegrity());

		// SelectStatement has three supertypes. Through SourceRoot it is also a MapRoot, which is
		// why IMapRootVisitor declares a visit for it.
		selectStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		selectStatementEClass.getESuperTypes().add(this.getSourceRoot());
		selectStatementEClass.getESuperTypes().add(this.getIIntegrity());

		// Every class lookup follows one pattern: read the static cache, and load the interface by
		// name only if the cache is empty. The result is stored, and a ClassNotFoundException
		// becomes a NoClassDefFoundError, so a missing interface fails as a linkage error rather
		// than a checked exception.
		Class mapOperation_ = mapOperationClass;
		if (mapOperation_ == null) {
			try {
				mapOperation_ = Class.forName("com.ibm.etools.mapping.maplang.MapOperation");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapOperationClass = mapOperation_;
		}
		// The three flags are abstract, interface and generated; MapOperation is a concrete class.
		initEClass(mapOperationEClass, mapOperation_, "MapOperation", false, false, true);
		// The lookup just above has already filled the cache, so this lookup and the other
		// repeated ones before each feature return the stored class without loading it again.
		Class mapOperation_1 = mapOperationClass;
		if (mapOperation_1 == null) {
			try {
				mapOperation_1 = Class.forName("com.ibm.etools.mapping.maplang.MapOperation");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapOperationClass = mapOperation_1;
		}
		// dbOverride holds any number of DatabaseOverride objects, since an upper bound of -1
		// means unbounded. It is a containment, so each override belongs to one MapOperation and
		// is stored inside it; proxies are not resolved.
		initEReference(getMapOperation_DbOverride(), this.getDatabaseOverride(), null, "dbOverride", null, 0, -1, mapOperation_1, false, false, true, true, false, false,
				true, false, true);
		Class mapOperation_2 = mapOperationClass;
		if (mapOperation_2 == null) {
			try {
				mapOperation_2 = Class.forName("com.ibm.etools.mapping.maplang.MapOperation");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapOperationClass = mapOperation_2;
		}
		// namespaces is likewise an unbounded containment, here of TargetNamespace objects.
		initEReference(getMapOperation_Namespaces(), this.getTargetNamespace(), null, "namespaces", null, 0, -1, mapOperation_2, false, false, true, true, false, false, true,
				false, true);
		Class mapOperation_3 = mapOperationClass;
		if (mapOperation_3 == null) {
			try {
				mapOperation_3 = Class.forName("com.ibm.etools.mapping.maplang.MapOperation");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapOperationClass = mapOperation_3;
		}
		// prefixes is unbounded but not a containment. The NamespacePrefix objects it lists are
		// owned elsewhere: a TargetNamespace contains its prefix through the reference set up
		// further down.
		initEReference(getMapOperation_Prefixes(), this.getNamespacePrefix(), null, "prefixes", null, 0, -1, mapOperation_3, false, false, true, false, false, false, true, false,
				true);

		// Operations are declared by name and return type only. op is reassigned each time and is
		// used only where parameters follow; these nine on MapOperation all return an EEList and
		// take no parameters.
		EOperation op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getMsgMapRoots");

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getRdbMapRoots");

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getSourceMapRoots");

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getTargetMapRoots");

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getMapRoots");

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getMsgTargetMaps");

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getRdbTargetMaps");

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getTargetMaps");

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getHandles");

		Class defaultStatement_ = defaultStatementClass;
		if (defaultStatement_ == null) {
			try {
				defaultStatement_ = Class.forName("com.ibm.etools.mapping.maplang.DefaultStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			defaultStatementClass = defaultStatement_;
		}
		// DefaultStatement declares nothing of its own; its features and operations come from
		// BlockOpenStatement and IIntegrity.
		initEClass(defaultStatementEClass, defaultStatement_, "DefaultStatement", false, false, true);

		Class forEachStatement_ = forEachStatementClass;
		if (forEachStatement_ == null) {
			try {
				forEachStatement_ = Class.forName("com.ibm.etools.mapping.maplang.ForEachStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			forEachStatementClass = forEachStatement_;
		}
		initEClass(forEachStatementEClass, forEachStatement_, "ForEachStatement", false, false, true);
		Class forEachStatement_1 = forEachStatementClass;
		if (forEachStatement_1 == null) {
			try {
				forEachStatement_1 = Class.forName("com.ibm.etools.mapping.maplang.ForEachStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			forEachStatementClass = forEachStatement_1;
		}
		// source holds at most one gplang expression and contains it, so the expression is owned
		// by the for-each statement.
		initEReference(getForEachStatement_Source(), theGplangPackage.getExpression(), null, "source", null, 0, 1, forEachStatement_1, false, false, true, true, false, false, true,
				false, true);

		Class mapFromStatement_ = mapFromStatementClass;
		if (mapFromStatement_ == null) {
			try {
				mapFromStatement_ = Class.forName("com.ibm.etools.mapping.maplang.MapFromStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapFromStatementClass = mapFromStatement_;
		}
		initEClass(mapFromStatementEClass, mapFromStatement_, "MapFromStatement", false, false, true);
		Class mapFromStatement_1 = mapFromStatementClass;
		if (mapFromStatement_1 == null) {
			try {
				mapFromStatement_1 = Class.forName("com.ibm.etools.mapping.maplang.MapFromStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapFromStatementClass = mapFromStatement_1;
		}
		// value is the single contained expression of a MapFromStatement; IMappableStatement's
		// getMapFrom operation returns such a statement.
		initEReference(getMapFromStatement_Value(), theGplangPackage.getExpression(), null, "value", null, 0, 1, mapFromStatement_1, false, false, true, true, false, false, true,
				false, true);

		Class mappableHandle_ = mappableHandleClass;
		if (mappableHandle_ == null) {
			try {
				mappableHandle_ = Class.forName("com.ibm.etools.mapping.maplang.MappableHandle");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mappableHandleClass = mappableHandle_;
		}
		// MappableHandle is abstract, so models hold only instances of its subclasses.
		initEClass(mappableHandleEClass, mappableHandle_, "MappableHandle", true, false, true);

		op = addEOperation(mappableHandleEClass, theGplangPackage.getEURI(), "getURI");

		Class namedMapStructureStatement_ = namedMapStructureStatementClass;
		if (namedMapStructureStatement_ == null) {
			try {
				namedMapStructureStatement_ = Class.forName("com.ibm.etools.mapping.maplang.NamedMapStructureStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			namedMapStructureStatementClass = namedMapStructureStatement_;
		}
		// NamedMapStructureStatement is abstract and adds one optional string attribute with no
		// default value.
		initEClass(namedMapStructureStatementEClass, namedMapStructureStatement_, "NamedMapStructureStatement", true, false, true);
		Class namedMapStructureStatement_1 = namedMapStructureStatementClass;
		if (namedMapStructureStatement_1 == null) {
			try {
				namedMapStructureStatement_1 = Class.forName("com.ibm.etools.mapping.maplang.NamedMapStructureStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			namedMapStructureStatementClass = namedMapStructureStatement_1;
		}
		initEAttribute(getNamedMapStructureStatement_MappableName(), theEcorePackage.getEString(), "mappableName", null, 0, 1, namedMapStructureStatement_1, false, false, true, false,
				false, true, false, true);

		Class mapStructureStatement_ = mapStructureStatementClass;
		if (mapStructureStatement_ == null) {
			try {
				mapStructureStatement_ = Class.forName("com.ibm.etools.mapping.maplang.MapStructureStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapStructureStatementClass = mapStructureStatement_;
		}
		initEClass(mapStructureStatementEClass, mapStructureStatement_, "MapStructureStatement", true, false, true);
		Class mapStructureStatement_1 = mapStructureStatementClass;
		if (mapStructureStatement_1 == null) {
			try {
				mapStructureStatement_1 = Class.forName("com.ibm.etools.mapping.maplang.MapStructureStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapStructureStatementClass = mapStructureStatement_1;
		}
		// mappable points to at most one EObject of any type without containing it. It is
		// transient, so it is not written when the model is saved.
		initEReference(getMapStructureStatement_Mappable(), theEcorePackage.getEObject(), null, "mappable", null, 0, 1, mapStructureStatement_1, true, false, true, false, false, false,
				true, false, true);

		Class mapRoot_ = mapRootClass;
		if (mapRoot_ == null) {
			try {
				mapRoot_ = Class.forName("com.ibm.etools.mapping.maplang.MapRoot");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapRootClass = mapRoot_;
		}
		// MapRoot is abstract and has no stored features. Its destination and root name are
		// available only as operations: getDestination returns a DestinationKind, and getRootName
		// and setRootName form a getter and setter pair.
		initEClass(mapRootEClass, mapRoot_, "MapRoot", true, false, true);

		op = addEOperation(mapRootEClass, this.getDestinationKind(), "getDestination");

		op = addEOperation(mapRootEClass, theEcorePackage.getEString(), "getRootName");

		op = addEOperation(mapRootEClass, null, "setRootName");
		addEParameter(op, theEcorePackage.getEString(), "rootName");

		Class mappableReferenceExpression_ = mappableReferenceExpressionClass;
		if (mappableReferenceExpression_ == null) {
			try {
				mappableReferenceExpression_ = Class.forName("com.ibm.etools.mapping.maplang.MappableReferenceExpression");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mappableReferenceExpressionClass = mappableReferenceExpression_;
		}
		initEClass(mappableReferenceExpressionEClass, mappableReferenceExpression_, "MappableReferenceExpression", false, false, true);
		Class mappableReferenceExpression_1 = mappableReferenceExpressionClass;
		if (mappableReferenceExpression_1 == null) {
			try {
				mappableReferenceExpression_1 = Class.forName("com.ibm.etools.mapping.maplang.MappableReferenceExpression");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mappableReferenceExpressionClass = mappableReferenceExpression_1;
		}
		// mapRoot is a transient, non-containment link to a MapRoot, so it is neither owned by the
		// expression nor written on save.
		initEReference(getMappableReferenceExpression_MapRoot(), this.getMapRoot(), null, "mapRoot", null, 0, 1, mappableReferenceExpression_1, true, false, true, false, false, false,
				true, false, true);

		// getMappables returns an EEList and takes no parameters.
		op = addEOperation(mappableReferenceExpressionEClass, theEcorePackage.getEEList(), "getMappables");

		Class mapPathSegment_ = mapPathSegmentClass;
		if (mapPathSegment_ == null) {
			try {
				mapPathSegment_ = Class.forName("com.ibm.etools.mapping.maplang.MapPathSegment");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapPathSegmentClass = mapPathSegment_;
		}
		initEClass(mapPathSegmentEClass, mapPathSegment_, "MapPathSegment", true, false, true);
		Class mapPathSegment_1 = mapPathSegmentClass;
		if (mapPathSegment_1 == null) {
			try {
				mapPathSegment_1 = Class.forName("com.ibm.etools.mapping.maplang.MapPathSegment");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapPathSegmentClass = mapPathSegment_1;
		}
		// nextSegment contains the following segment, so each segment owns the one after it and
		// the head segment holds the whole chain. It is also transient, so the chain is not
		// written on save through this feature.
		initEReference(getMapPathSegment_NextSegment(), this.getMapPathSegment(), null, "nextSegment", null, 0, 1, mapPathSegment_1, true, false, true, true, false, false, true,
				false, true);
		Class mapPathSegment_2 = mapPathSegmentClass;
		if (mapPathSegment_2 == null) {
			try {
				mapPathSegment_2 = Class.forName("com.ibm.etools.mapping.maplang.MapPathSegment");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mapPathSegmentClass = mapPathSegment_2;
		}
		// previousSegment is a plain transient back link with no declared opposite, so EMF does
		// not update it when nextSegment changes.
		initEReference(getMapPathSegment_PreviousSegment(), this.getMapPathSegment(), null, "previousSegment", null, 0, 1, mapPathSegment_2, true, false, true, false, false, false, true,
				false, true);

		// These path operations take no parameters: getSeparator returns a char, getSegmentCount
		// an int, getLastSegment and duplicate a MapPathSegment, and getMappable any EObject.
		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEString(), "getEntityName");

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEString(), "getPath");

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEChar(), "getSeparator");

		op = addEOperation(mapPathSegmentEClass, this.getMapPathSegment(), "getLastSegment");

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEInt(), "getSegmentCount");

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEObject(), "getMappable");

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEString(), "getHashString");

		op = addEOperation(mapPathSegmentEClass, this.getMapPathSegment(), "duplicate");

		Class sourceRoot_ = sourceRootClass;
		if (sourceRoot_ == null) {
			try {
				sourceRoot_ = Class.forName("com.ibm.etools.mapping.maplang.SourceRoot");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			sourceRootClass = sourceRoot_;
		}
		// SourceRoot and TargetRoot are abstract and add nothing beyond MapRoot.
		initEClass(sourceRootEClass, sourceRoot_, "SourceRoot", true, false, true);

		Class targetRoot_ = targetRootClass;
		if (targetRoot_ == null) {
			try {
				targetRoot_ = Class.forName("com.ibm.etools.mapping.maplang.TargetRoot");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			targetRootClass = targetRoot_;
		}
		initEClass(targetRootEClass, targetRoot_, "TargetRoot", true, false, true);

		Class abstractTargetMapStatement_ = abstractTargetMapStatementClass;
		if (abstractTargetMapStatement_ == null) {
			try {
				abstractTargetMapStatement_ = Class.forName("com.ibm.etools.mapping.maplang.AbstractTargetMapStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			abstractTargetMapStatementClass = abstractTargetMapStatement_;
		}
		initEClass(abstractTargetMapStatementEClass, abstractTargetMapStatement_, "AbstractTargetMapStatement", true, false, true);
		Class abstractTargetMapStatement_1 = abstractTargetMapStatementClass;
		if (abstractTargetMapStatement_1 == null) {
			try {
				abstractTargetMapStatement_1 = Class.forName("com.ibm.etools.mapping.maplang.AbstractTargetMapStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			abstractTargetMapStatementClass = abstractTargetMapStatement_1;
		}
		// targetMapName is an optional string attribute with no default value.
		initEAttribute(getAbstractTargetMapStatement_TargetMapName(), theEcorePackage.getEString(), "targetMapName", null, 0, 1, abstractTargetMapStatement_1, false, false, true, false,
				false, true, false, true);

		Class iMapStatementVisitor_ = iMapStatementVisitorClass;
		if (iMapStatementVisitor_ == null) {
			try {
				iMapStatementVisitor_ = Class.forName("com.ibm.etools.mapping.maplang.IMapStatementVisitor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iMapStatementVisitorClass = iMapStatementVisitor_;
		}
		// Interface classifiers, with both abstract and interface set, define only operations.
		// Each visit takes a node parameter of one maplang statement type, giving one overload per
		// visitable statement.
		initEClass(iMapStatementVisitorEClass, iMapStatementVisitor_, "IMapStatementVisitor", true, true, true);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getConditionStatement(), "node");

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getDefaultStatement(), "node");

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getForEachStatement(), "node");

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getMapOperation(), "node");

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getMapFromStatement(), "node");

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getQualifyStatement(), "node");

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getSelectStatement(), "node");

		Class iMapRootVisitor_ = iMapRootVisitorClass;
		if (iMapRootVisitor_ == null) {
			try {
				iMapRootVisitor_ = Class.forName("com.ibm.etools.mapping.maplang.IMapRootVisitor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iMapRootVisitorClass = iMapRootVisitor_;
		}
		// The root visitor has a single visit, for SelectStatement, and IVisitableMapRoot's accept
		// takes this visitor as its argument.
		initEClass(iMapRootVisitorEClass, iMapRootVisitor_, "IMapRootVisitor", true, true, true);

		op = addEOperation(iMapRootVisitorEClass, null, "visit");
		addEParameter(op, this.getSelectStatement(), "node");

		Class iVisitableMapRoot_ = iVisitableMapRootClass;
		if (iVisitableMapRoot_ == null) {
			try {
				iVisitableMapRoot_ = Class.forName("com.ibm.etools.mapping.maplang.IVisitableMapRoot");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iVisitableMapRootClass = iVisitableMapRoot_;
		}
		initEClass(iVisitableMapRootEClass, iVisitableMapRoot_, "IVisitableMapRoot", true, true, true);

		op = addEOperation(iVisitableMapRootEClass, null, "accept");
		addEParameter(op, this.getIMapRootVisitor(), "visitor");

		Class iMapExpressionVisitor_ = iMapExpressionVisitorClass;
		if (iMapExpressionVisitor_ == null) {
			try {
				iMapExpressionVisitor_ = Class.forName("com.ibm.etools.mapping.maplang.IMapExpressionVisitor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iMapExpressionVisitorClass = iMapExpressionVisitor_;
		}
		initEClass(iMapExpressionVisitorEClass, iMapExpressionVisitor_, "IMapExpressionVisitor", true, true, true);

		op = addEOperation(iMapExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getMappableReferenceExpression(), "node");

		// QualifyStatement and ConditionStatement are concrete and declare nothing of their own;
		// their behaviour comes from the gplang supertypes and IIntegrity.
		Class qualifyStatement_ = qualifyStatementClass;
		if (qualifyStatement_ == null) {
			try {
				qualifyStatement_ = Class.forName("com.ibm.etools.mapping.maplang.QualifyStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			qualifyStatementClass = qualifyStatement_;
		}
		initEClass(qualifyStatementEClass, qualifyStatement_, "QualifyStatement", false, false, true);

		Class conditionStatement_ = conditionStatementClass;
		if (conditionStatement_ == null) {
			try {
				conditionStatement_ = Class.forName("com.ibm.etools.mapping.maplang.ConditionStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			conditionStatementClass = conditionStatement_;
		}
		initEClass(conditionStatementEClass, conditionStatement_, "ConditionStatement", false, false, true);

		Class selectStatement_ = selectStatementClass;
		if (selectStatement_ == null) {
			try {
				selectStatement_ = Class.forName("com.ibm.etools.mapping.maplang.SelectStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			selectStatementClass = selectStatement_;
		}
		initEClass(selectStatementEClass, selectStatement_, "SelectStatement", false, false, true);
		Class selectStatement_1 = selectStatementClass;
		if (selectStatement_1 == null) {
			try {
				selectStatement_1 = Class.forName("com.ibm.etools.mapping.maplang.SelectStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			selectStatementClass = selectStatement_1;
		}
		// selectName and dsnName are optional strings, and whereClause, between them, contains at
		// most one gplang expression.
		initEAttribute(getSelectStatement_SelectName(), theEcorePackage.getEString(), "selectName", null, 0, 1, selectStatement_1, false, false, true, false, false, true, false,
				true);
		Class selectStatement_2 = selectStatementClass;
		if (selectStatement_2 == null) {
			try {
				selectStatement_2 = Class.forName("com.ibm.etools.mapping.maplang.SelectStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			selectStatementClass = selectStatement_2;
		}
		initEReference(getSelectStatement_WhereClause(), theGplangPackage.getExpression(), null, "whereClause", null, 0, 1, selectStatement_2, false, false, true, true, false, false, true,
				false, true);
		Class selectStatement_3 = selectStatementClass;
		if (selectStatement_3 == null) {
			try {
				selectStatement_3 = Class.forName("com.ibm.etools.mapping.maplang.SelectStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			selectStatementClass = selectStatement_3;
		}
		initEAttribute(getSelectStatement_DsnName(), theEcorePackage.getEString(), "dsnName", null, 0, 1, selectStatement_3, false, false, true, false, false, true, false, true);

		Class schemaOverride_ = schemaOverrideClass;
		if (schemaOverride_ == null) {
			try {
				schemaOverride_ = Class.forName("com.ibm.etools.mapping.maplang.SchemaOverride");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			schemaOverrideClass = schemaOverride_;
		}
		initEClass(schemaOverrideEClass, schemaOverride_, "SchemaOverride", false, false, true);
		Class schemaOverride_1 = schemaOverrideClass;
		if (schemaOverride_1 == null) {
			try {
				schemaOverride_1 = Class.forName("com.ibm.etools.mapping.maplang.SchemaOverride");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			schemaOverrideClass = schemaOverride_1;
		}
		initEAttribute(getSchemaOverride_BuildTimeSchemaName(), theEcorePackage.getEString(), "buildTimeSchemaName", null, 0, 1, schemaOverride_1, false, false, true, false, false, true,
				false, true);
		Class schemaOverride_2 = schemaOverrideClass;
		if (schemaOverride_2 == null) {
			try {
				schemaOverride_2 = Class.forName("com.ibm.etools.mapping.maplang.SchemaOverride");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			schemaOverrideClass = schemaOverride_2;
		}
		// schemaOption takes a SchemaOptionKind value. It is the only attribute in this package
		// with a default, given as the literal text runtimeDefaultSchema.
		initEAttribute(getSchemaOverride_SchemaOption(), this.getSchemaOptionKind(), "schemaOption", "runtimeDefaultSchema", 0, 1, schemaOverride_2, false, false, true, false, false,
				true, false, true);
		Class schemaOverride_3 = schemaOverrideClass;
		if (schemaOverride_3 == null) {
			try {
				schemaOverride_3 = Class.forName("com.ibm.etools.mapping.maplang.SchemaOverride");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			schemaOverrideClass = schemaOverride_3;
		}
		initEAttribute(getSchemaOverride_UserDefinedSchemaName(), theEcorePackage.getEString(), "userDefinedSchemaName", null, 0, 1, schemaOverride_3, false, false, true, false, false,
				true, false, true);

		Class databaseOverride_ = databaseOverrideClass;
		if (databaseOverride_ == null) {
			try {
				databaseOverride_ = Class.forName("com.ibm.etools.mapping.maplang.DatabaseOverride");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			databaseOverrideClass = databaseOverride_;
		}
		initEClass(databaseOverrideEClass, databaseOverride_, "DatabaseOverride", false, false, true);
		Class databaseOverride_1 = databaseOverrideClass;
		if (databaseOverride_1 == null) {
			try {
				databaseOverride_1 = Class.forName("com.ibm.etools.mapping.maplang.DatabaseOverride");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			databaseOverrideClass = databaseOverride_1;
		}
		initEAttribute(getDatabaseOverride_DsnName(), theEcorePackage.getEString(), "dsnName", null, 0, 1, databaseOverride_1, false, false, true, false, false, true, false, true);
		Class databaseOverride_2 = databaseOverrideClass;
		if (databaseOverride_2 == null) {
			try {
				databaseOverride_2 = Class.forName("com.ibm.etools.mapping.maplang.DatabaseOverride");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			databaseOverrideClass = databaseOverride_2;
		}
		// A DatabaseOverride contains any number of SchemaOverride objects, so a MapOperation's
		// overrides form a two-level tree beneath it.
		initEReference(getDatabaseOverride_SchemaOverride(), this.getSchemaOverride(), null, "schemaOverride", null, 0, -1, databaseOverride_2, false, false, true, true, false, false,
				true, false, true);

		Class iMappableStatement_ = iMappableStatementClass;
		if (iMappableStatement_ == null) {
			try {
				iMappableStatement_ = Class.forName("com.ibm.etools.mapping.maplang.IMappableStatement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iMappableStatementClass = iMappableStatement_;
		}
		// IMappableStatement is an interface whose only operation, getMapFrom, returns a
		// MapFromStatement.
		initEClass(iMappableStatementEClass, iMappableStatement_, "IMappableStatement", true, true, true);

		op = addEOperation(iMappableStatementEClass, this.getMapFromStatement(), "getMapFrom");

		Class targetNamespace_ = targetNamespaceClass;
		if (targetNamespace_ == null) {
			try {
				targetNamespace_ = Class.forName("com.ibm.etools.mapping.maplang.TargetNamespace");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			targetNamespaceClass = targetNamespace_;
		}
		initEClass(targetNamespaceEClass, targetNamespace_, "TargetNamespace", false, false, true);
		Class targetNamespace_1 = targetNamespaceClass;
		if (targetNamespace_1 == null) {
			try {
				targetNamespace_1 = Class.forName("com.ibm.etools.mapping.maplang.TargetNamespace");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			targetNamespaceClass = targetNamespace_1;
		}
		initEAttribute(getTargetNamespace_NamespaceName(), theEcorePackage.getEString(), "namespaceName", null, 0, 1, targetNamespace_1, false, false, true, false, false, true, false,
				true);
		Class targetNamespace_2 = targetNamespaceClass;
		if (targetNamespace_2 == null) {
			try {
				targetNamespace_2 = Class.forName("com.ibm.etools.mapping.maplang.TargetNamespace");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			targetNamespaceClass = targetNamespace_2;
		}
		// prefix and namespace are declared as each other's opposite, both with bounds 1 to 1, so
		// setting one end makes EMF update the other. TargetNamespace contains its prefix.
		initEReference(getTargetNamespace_Prefix(), this.getNamespacePrefix(), this.getNamespacePrefix_Namespace(), "prefix", null, 1, 1, targetNamespace_2, false, false, true, true,
				false, false, true, false, true);

		Class namespacePrefix_ = namespacePrefixClass;
		if (namespacePrefix_ == null) {
			try {
				namespacePrefix_ = Class.forName("com.ibm.etools.mapping.maplang.NamespacePrefix");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			namespacePrefixClass = namespacePrefix_;
		}
		initEClass(namespacePrefixEClass, namespacePrefix_, "NamespacePrefix", false, false, true);
		Class namespacePrefix_1 = namespacePrefixClass;
		if (namespacePrefix_1 == null) {
			try {
				namespacePrefix_1 = Class.forName("com.ibm.etools.mapping.maplang.NamespacePrefix");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			namespacePrefixClass = namespacePrefix_1;
		}
		initEAttribute(getNamespacePrefix_PrefixName(), theEcorePackage.getEString(), "prefixName", null, 0, 1, namespacePrefix_1, false, false, true, false, false, true, false, true);
		Class namespacePrefix_2 = namespacePrefixClass;
		if (namespacePrefix_2 == null) {
			try {
				namespacePrefix_2 = Class.forName("com.ibm.etools.mapping.maplang.NamespacePrefix");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			namespacePrefixClass = namespacePrefix_2;
		}
		// namespace is the container side of the pair: not a containment and transient, it points
		// back to the TargetNamespace that owns this prefix.
		initEReference(getNamespacePrefix_Namespace(), this.getTargetNamespace(), this.getTargetNamespace_Prefix(), "namespace", null, 1, 1, namespacePrefix_2, true, false, true,
				false, false, false, true, false, true);

		Class iIntegrity_ = iIntegrityClass;
		if (iIntegrity_ == null) {
			try {
				iIntegrity_ = Class.forName("com.ibm.etools.mapping.maplang.IIntegrity");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iIntegrityClass = iIntegrity_;
		}
		initEClass(iIntegrityEClass, iIntegrity_, "IIntegrity", true, true, true);

		// getIntegrity and setIntegrity are declared once here and shared by every statement class
		// listing IIntegrity as a supertype; both use the ESchemaIntegrity data type.
		op = addEOperation(iIntegrityEClass, this.getESchemaIntegrity(), "getIntegrity");

		op = addEOperation(iIntegrityEClass, null, "setIntegrity");
		addEParameter(op, this.getESchemaIntegrity(), "integrity");

		Class destinationKind_ = destinationKindClass;
		if (destinationKind_ == null) {
			try {
				destinationKind_ = Class.forName("com.ibm.etools.mapping.maplang.DestinationKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			destinationKindClass = destinationKind_;
		}
		initEEnum(destinationKindEEnum, destinationKind_, "DestinationKind");

		// Literals are appended in this order, source then target, and come from the Java enum
		// class.
		addEEnumLiteral(destinationKindEEnum, DestinationKind.SOURCE_LITERAL);
		addEEnumLiteral(destinationKindEEnum, DestinationKind.TARGET_LITERAL);

		Class schemaOptionKind_ = schemaOptionKindClass;
		if (schemaOptionKind_ == null) {
			try {
				schemaOptionKind_ = Class.forName("com.ibm.etools.mapping.maplang.SchemaOptionKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			schemaOptionKindClass = schemaOptionKind_;
		}
		initEEnum(schemaOptionKindEEnum, schemaOptionKind_, "SchemaOptionKind");

		// The two schema options are added in this order, runtime default then user defined; the
		// default of schemaOption names the first.
		addEEnumLiteral(schemaOptionKindEEnum, SchemaOptionKind.RUNTIME_DEFAULT_SCHEMA_LITERAL);
		addEEnumLiteral(schemaOptionKindEEnum, SchemaOptionKind.USER_DEFINED_SCHEMA_LITERAL);

		Class eSchemaIntegrity_ = iSchemaIntegrityClass;
		if (eSchemaIntegrity_ == null) {
			try {
				eSchemaIntegrity_ = Class.forName("com.ibm.etools.mapping.emf.ISchemaIntegrity");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iSchemaIntegrityClass = eSchemaIntegrity_;
		}
		// The first flag marks ESchemaIntegrity as serializable.
		initEDataType(eSchemaIntegrityEDataType, eSchemaIntegrity_, "ESchemaIntegrity", true, false);

		// Last step: the package is placed in a resource named by its namespace URI, which gives
		// each classifier a URI that saved models can refer to.
		createResource("http://www.ibm.com/wbi/2005/maplang");
	}
}
