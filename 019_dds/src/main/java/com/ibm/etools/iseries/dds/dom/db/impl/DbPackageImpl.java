/*
 * Builds and holds the Ecore metadata for the db model: nine classes, one enum, and their
 * references and attributes, each reachable through a typed getter. The static init() gets this
 * package and the six packages it depends on, then runs two passes over all of them. The first
 * pass, createPackageContents(), makes empty classifiers and features with numeric IDs. The
 * second, initializePackageContents(), gives them names, types, supertypes and multiplicities, and
 * can refer to another package's classifiers because those were made in the first pass. Both
 * passes are guarded by flags, and the feature getters read by position, so they work only after
 * the first pass.
 */
package com.ibm.etools.iseries.dds.dom.db.impl;

import com.ibm.etools.iseries.dds.dom.annotation.impl.AnnotationPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.DbFactory;
import com.ibm.etools.iseries.dds.dom.db.DbFileLevel;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.DbRecord;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.LfField;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.db.PfField;
import com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.db.SelectOmitType;
import com.ibm.etools.iseries.dds.dom.db.kwd.impl.DbkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DspkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DevPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl.PrtkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.impl.DomPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DbPackageImpl extends EPackageImpl implements DbPackage {
	public static final String copyright = " (c) Copyright Example Corp 2005." + " All rights reserved.";

	/**
	 * Each classifier field stays null until createPackageContents() runs, and the getters return
	 * it as is, so a call made before then gets null.
	 */
	private EClass pfFieldEClass = null;

	private EClass joinEClass = null;

	private EClass keyEClass = null;

	private EClass selectOmitEClass = null;

	private EClass dbFileLevelEClass = null;

	private EClass refAccPathInfoEClass = null;

	private EClass lfRecordEClass = null;

	private EClass lfFieldEClass = null;

	private EClass dbRecordEClass = null;

	private EEnum selectOmitTypeEEnum = null;

	/**
	 * Private, so instances come only from init(); the namespace URI given here is the same key
	 * that init() and initializePackageContents() look up in the global package registry.
	 */
	private DbPackageImpl() {
		super("http:///com/ibm/etools/iseries/dds/dom/db.ecore", DbFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every call to init(); once it is true, init() returns the
	 * registered package straight away.
	 */
	private static boolean isInited = false;

	public static DbPackage init() {
		if (isInited)
			return (DbPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore");

		// Obtain or create and register package
		DbPackageImpl theDbPackage = (DbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") instanceof DbPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore")
				: new DbPackageImpl());

		// Set before the dependent packages are obtained, so any re-entrant call to init() during
		// that step returns at the guard instead of building a second instance.
		isInited = true;

		// Obtain or create and register interdependencies
		DomPackageImpl theDomPackage = (DomPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") instanceof DomPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore")
				: DomPackageImpl.eINSTANCE);
		// Each dependency follows the same rule: use the registered instance if it has the
		// expected implementation class, otherwise use that class's eINSTANCE.
		DevPackageImpl theDevPackage = (DevPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") instanceof DevPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore")
				: DevPackageImpl.eINSTANCE);
		DspkwdPackageImpl theDspkwdPackage = (DspkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") instanceof DspkwdPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore")
				: DspkwdPackageImpl.eINSTANCE);
		PrtkwdPackageImpl thePrtkwdPackage = (PrtkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") instanceof PrtkwdPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore")
				: PrtkwdPackageImpl.eINSTANCE);
		DbkwdPackageImpl theDbkwdPackage = (DbkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") instanceof DbkwdPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore")
				: DbkwdPackageImpl.eINSTANCE);
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") instanceof AnnotationPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore")
				: AnnotationPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theDbPackage.createPackageContents();
		// All seven packages get their classifiers before any is initialized, because
		// initializePackageContents() reads classifiers such as NamedField, DdsStatement,
		// FileLevel and Record from the dom package.
		theDomPackage.createPackageContents();
		theDevPackage.createPackageContents();
		theDspkwdPackage.createPackageContents();
		thePrtkwdPackage.createPackageContents();
		theDbkwdPackage.createPackageContents();
		theAnnotationPackage.createPackageContents();

		// Initialize created meta-data
		theDbPackage.initializePackageContents();
		theDomPackage.initializePackageContents();
		theDevPackage.initializePackageContents();
		theDspkwdPackage.initializePackageContents();
		thePrtkwdPackage.initializePackageContents();
		theDbkwdPackage.initializePackageContents();
		theAnnotationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDbPackage.freeze();

		return theDbPackage;
	}

	public EClass getPfField() {
		return pfFieldEClass;
	}

	public EClass getJoin() {
		return joinEClass;
	}

	public EClass getKey() {
		return keyEClass;
	}

	/**
	 * Feature getters index the class's own feature list in the order createPackageContents() adds
	 * them. For Key, index 0 is the reference made first and index 1 is the attribute, so
	 * reordering those create calls would make these casts fail or return the wrong feature.
	 */
	public EReference getKey_Field() {
		return (EReference)keyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getKey_FieldName() {
		return (EAttribute)keyEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSelectOmit() {
		return selectOmitEClass;
	}

	public EAttribute getSelectOmit_FieldName() {
		return (EAttribute)selectOmitEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSelectOmit_Type() {
		return (EAttribute)selectOmitEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDbFileLevel() {
		return dbFileLevelEClass;
	}

	public EReference getDbFileLevel_RefAccPathInfo() {
		return (EReference)dbFileLevelEClass.getEStructuralFeatures().get(0);
	}

	public EClass getRefAccPathInfo() {
		return refAccPathInfoEClass;
	}

	public EClass getLfRecord() {
		return lfRecordEClass;
	}

	/**
	 * Indexes 0 and 1 follow the two createEReference calls for LfRecord: selectOmits first, joins
	 * second.
	 */
	public EReference getLfRecord_SelectOmits() {
		return (EReference)lfRecordEClass.getEStructuralFeatures().get(0);
	}

	public EReference getLfRecord_Joins() {
		return (EReference)lfRecordEClass.getEStructuralFeatures().get(1);
	}

	public EClass getLfField() {
		return lfFieldEClass;
	}

	public EClass getDbRecord() {
		return dbRecordEClass;
	}

	public EReference getDbRecord_Keys() {
		return (EReference)dbRecordEClass.getEStructuralFeatures().get(0);
	}

	public EEnum getSelectOmitType() {
		return selectOmitTypeEEnum;
	}

	/**
	 * The factory is the one passed to the constructor, so the cast to DbFactory holds.
	 */
	public DbFactory getDbFactory() {
		return (DbFactory)getEFactoryInstance();
	}

	/**
	 * Guards the first pass so that a second call cannot replace classifiers that other packages
	 * may already point to.
	 */
	private boolean isCreated = false;

	/**
	 * Classifier IDs run from 0 to 9 in the order they are made here. Each feature ID passed to
	 * createEReference or createEAttribute is the ID the implementation class switches on; for
	 * example, DbRecord's keys at 8 matches case 8 in DbRecordImpl.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Classifier and feature IDs
		pfFieldEClass = createEClass(0);

		joinEClass = createEClass(1);

		keyEClass = createEClass(2);
		createEReference(keyEClass, 5);
		createEAttribute(keyEClass, 6);

		selectOmitEClass = createEClass(3);
		createEAttribute(selectOmitEClass, 5);
		createEAttribute(selectOmitEClass, 6);

		dbFileLevelEClass = createEClass(4);
		createEReference(dbFileLevelEClass, 8);

		refAccPathInfoEClass = createEClass(5);

		lfRecordEClass = createEClass(6);
		// LfRecord gets DbRecord as its supertype in the second pass, so its own two references
		// take IDs 9 and 10, after DbRecord's keys at 8.
		createEReference(lfRecordEClass, 9);
		createEReference(lfRecordEClass, 10);

		lfFieldEClass = createEClass(7);

		dbRecordEClass = createEClass(8);
		createEReference(dbRecordEClass, 8);

		// The enum is also a classifier and takes the next ID after the nine classes.
		selectOmitTypeEEnum = createEEnum(9);
	}

	/**
	 * A separate guard for the second pass, so a repeated call cannot add supertypes, subpackages
	 * or enum literals twice.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("db");
		setNsPrefix("ibm.dds.db");
		// Must equal the URI used by the constructor and by init(), since that is the registry
		// key.
		setNsURI("http:///com/ibm/etools/iseries/dds/dom/db.ecore");

		// Obtain other dependent packages
		DbkwdPackageImpl theDbkwdPackage = (DbkwdPackageImpl)EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore");
		// Expects init() to have registered both packages already; the registry lookup has nothing
		// to return otherwise.
		DomPackageImpl theDomPackage = (DomPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore");

		// Add subpackages
		getESubpackages().add(theDbkwdPackage);

		// Add supertypes to classes
		pfFieldEClass.getESuperTypes().add(theDomPackage.getNamedField());
		joinEClass.getESuperTypes().add(theDomPackage.getDdsStatement());
		keyEClass.getESuperTypes().add(theDomPackage.getDdsStatement());
		selectOmitEClass.getESuperTypes().add(theDomPackage.getDdsStatement());
		dbFileLevelEClass.getESuperTypes().add(theDomPackage.getFileLevel());
		// LfRecord extends DbRecord from this package, so it inherits the keys list as well as
		// everything DbRecord takes from the dom Record class.
		lfRecordEClass.getESuperTypes().add(this.getDbRecord());
		lfFieldEClass.getESuperTypes().add(theDomPackage.getNamedField());
		dbRecordEClass.getESuperTypes().add(theDomPackage.getRecord());

		// Initialize classes and features; add operations and parameters
		initEClass(pfFieldEClass, PfField.class, "PfField", false, false, true);

		initEClass(joinEClass, Join.class, "Join", false, false, true);

		initEClass(keyEClass, Key.class, "Key", false, false, true);
		// field is a required, single-valued, transient, volatile, unchangeable, non-containment
		// reference to NamedField, so the implementation computes it rather than storing it.
		// fieldName, below, is an optional changeable string.
		initEReference(getKey_Field(), theDomPackage.getNamedField(), null, "field", null, 1, 1, Key.class,
				true, true, false, false, false, false,
				true, false, true);
		initEAttribute(getKey_FieldName(), ecorePackage.getEString(), "fieldName", null, 0, 1, Key.class,
				false, false, true, false, false, true, false, true);

		initEClass(selectOmitEClass, SelectOmit.class, "SelectOmit", false, false,
				true);
		initEAttribute(getSelectOmit_FieldName(), ecorePackage.getEString(), "fieldName", null, 0, 1, SelectOmit.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getSelectOmit_Type(), getSelectOmitType(), "type", null, 0, 1, SelectOmit.class, false,
				false, true, false, false, true, false, true);

		// getField is declared as an operation with no matching structural feature, so SelectOmit
		// stores only the field name and the type.
		addEOperation(selectOmitEClass, theDomPackage.getNamedField(), "getField");

		initEClass(dbFileLevelEClass, DbFileLevel.class, "DbFileLevel", false, false,
				true);
		// An upper bound of -1 means unbounded; this RefAccPathInfo list is not containment, so
		// adding an entry does not change that entry's container.
		initEReference(getDbFileLevel_RefAccPathInfo(), this.getRefAccPathInfo(), null, "RefAccPathInfo", null, 0, -1,
				DbFileLevel.class, false, false, true, false, false,
				false, true, false, true);

		initEClass(refAccPathInfoEClass, RefAccPathInfo.class, "RefAccPathInfo", false, false,
				true);

		initEClass(lfRecordEClass, LfRecord.class, "LfRecord", false, false, true);
		// selectOmits, joins and keys are unbounded containment lists, so each SelectOmit, Join or
		// Key belongs to one record and is taken from its previous owner when added to another.
		initEReference(getLfRecord_SelectOmits(), this.getSelectOmit(), null, "selectOmits", null, 0, -1,
				LfRecord.class, false, false, true, true, false,
				false, true, false, true);
		initEReference(getLfRecord_Joins(), this.getJoin(), null, "joins", null, 0, -1, LfRecord.class, false,
				false, true, true, false, false, true, false,
				true);

		initEClass(lfFieldEClass, LfField.class, "LfField", false, false, true);

		initEClass(dbRecordEClass, DbRecord.class, "DbRecord", false, false, true);
		initEReference(getDbRecord_Keys(), this.getKey(), null, "keys", null, 0, -1, DbRecord.class, false,
				false, true, true, false, false, true, false,
				true);

		// Initialize enums and add enum literals
		initEEnum(selectOmitTypeEEnum, SelectOmitType.class, "SelectOmitType");
		// Literals are added in this order, so the EEnum lists select, omit, then continuation.
		addEEnumLiteral(selectOmitTypeEEnum, SelectOmitType.SELECT_LITERAL);
		addEEnumLiteral(selectOmitTypeEEnum, SelectOmitType.OMIT_LITERAL);
		addEEnumLiteral(selectOmitTypeEEnum, SelectOmitType.CONTINUATION_LITERAL);
	}

} // DbPackageImpl
