/*
 * Builds and registers the EMF metamodel for message validation rules: 18 classes and one
 * enumeration, with their attributes, containment references and inheritance. The static init() is
 * the entry point. It finds or constructs the singleton package, makes sure the related packages
 * exist, and runs a two-phase build: every package's createPackageContents() first, then every
 * package's initializePackageContents(), and finally it freezes this package. The build defines a
 * containment tree: a message set owns messages, a message owns deploy rules, a rule owns
 * dependent elements, and a dependent element owns value constraints. The typed getters return the
 * model objects that the generated model code uses for reflective access.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.impl.MSGCoreModelPackageImpl;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.impl.MSGModelPackageImpl;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints;
import com.ibm.etools.msg.msgvalidation.MRRuleConstraintsBase;
import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage;
import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet;
import com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRuleMessageLevel;
import com.ibm.etools.msg.msgvalidation.MRRuleSchemaLevelConstraints;
import com.ibm.etools.msg.msgvalidation.MRRuleType;
import com.ibm.etools.msg.msgvalidation.MRRuleValidValues;
import com.ibm.etools.msg.msgvalidation.MRRuleValueBase;
import com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint;
import com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployBase;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues;
import com.ibm.etools.msg.msgvalidation.MSGValidationFactory;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;
import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * The package is a singleton: the constructor is private and instances are obtained only through
 * init(). All EClass and EEnum fields stay null until createPackageContents() runs, so calling a
 * getter before that returns null, and a feature getter throws a NullPointerException.
 */
public class MSGValidationPackageImpl extends EPackageImpl implements MSGValidationPackage {
	/**
	 * Each classifier field is assigned exactly once, in createPackageContents(), and is
	 * configured afterwards in initializePackageContents(); these fields are the only handles the
	 * getters use.
	 */
	private EClass mrRuleCoExistenceEClass = null;

	private EClass mrRuleMessageCoExistenceEClass = null;

	private EClass mrRuleConstraintsBaseEClass = null;

	private EClass mrRuleValueConstraintEClass = null;

	private EClass mrRuleValueRangeConstraintEClass = null;

	private EClass mrRuleCoExistenceConstraintsEClass = null;

	private EClass mrRuleValueBaseEClass = null;

	private EClass mrRuleSchemaLevelConstraintsEClass = null;

	private EClass mrRulesDeployBaseEClass = null;

	private EClass mrRuleTypeEClass = null;

	private EClass mrRulesDeployCoExistenceEClass = null;

	private EClass mrRulesDeployMultiElementEClass = null;

	private EClass mrRulesDeployDependentElementsEClass = null;

	private EClass mrRuleDeployMessageEClass = null;

	private EClass mrRuleDeployMessageSetEClass = null;

	private EClass mrRuleValidValuesEClass = null;

	private EClass mrRulesDeployValidValuesEClass = null;

	private EClass mrRuleMessageLevelEClass = null;

	/**
	 * This is the single enumeration in the package. Its classifier ID is 18, the next number
	 * after the 18 EClasses, which take IDs 0 to 17.
	 */
	private EEnum mrRuleCoExistKindEEnum = null;

	/**
	 * The EMF superclass receives the namespace URI and the factory. It records the new package in
	 * the global package registry under that URI, which is what the lookups in init() depend on.
	 * getMSGValidationFactory() later returns the same factory.
	 */
	private MSGValidationPackageImpl() {
		super("http://www.ibm.com/sfm/msgmodel/2003/MSGValidation", MSGValidationFactory.eINSTANCE);
	}

	/**
	 * This static flag makes init() idempotent within one class loader. It is set before the
	 * dependent packages are touched, so a re-entrant call made while they are being built returns
	 * the registered package instead of building a second one.
	 */
	private static boolean isInited = false;

	/**
	 * Call this before using the package. Repeated calls are cheap, and they return the same
	 * registered instance once the first call has set isInited.
	 */
	public static MSGValidationPackage init() {
		// On a repeat call, the package comes back from the registry rather than from a field.
		// This works because the constructor registered it under the namespace URI.
		if (isInited)
			return (MSGValidationPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGValidation");

		// If the registry already holds an instance of this exact implementation class, that
		// instance is reused. Otherwise a new one is constructed, and construction registers it.
		// An entry of another type under the same URI, such as a descriptor, is not reused.
		MSGValidationPackageImpl theMSGValidationPackage = (MSGValidationPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGValidation") instanceof MSGValidationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGValidation") : new MSGValidationPackageImpl());

		// The flag is set before the other packages are resolved below. Resolving them may load
		// their classes and start their own initialisation, and this package must already count as
		// initialised when that happens.
		isInited = true;

		// Each dependency is resolved with the same pattern: take the registered implementation if
		// it exists, otherwise fall back to that package's eINSTANCE. The concrete Impl type is
		// needed because createPackageContents() and initializePackageContents() are called on it
		// directly.
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("TDLang.xmi") instanceof TDLangPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("TDLang.xmi") : TDLangPackage.eINSTANCE);

		MSGModelPackageImpl theMSGModelPackage = (MSGModelPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGModel") instanceof MSGModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGModel") : MSGModelPackage.eINSTANCE);

		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi") instanceof TypeDescriptorPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi") : TypeDescriptorPackage.eINSTANCE);

		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel") : MSGCoreModelPackage.eINSTANCE);

		XSDPackageImpl theXSDPackage = (XSDPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") : XSDPackage.eINSTANCE);

		// Phase one creates the bare classifiers and features of every package. All of them must
		// exist before any package links its supertypes and feature types in phase two. For
		// example, this package's MRRuleCoExistence later gets a supertype from the core model
		// package.
		theMSGValidationPackage.createPackageContents();
		theTDLangPackage.createPackageContents();
		theMSGModelPackage.createPackageContents();
		theTypeDescriptorPackage.createPackageContents();
		theMSGCoreModelPackage.createPackageContents();
		theXSDPackage.createPackageContents();

		// Phase two sets names, supertypes, types, bounds and flags. It runs only after every
		// createPackageContents() call above, so cross-package references never meet a null
		// classifier. Each package's own isInitialized flag turns a second call into a no-op.
		theMSGValidationPackage.initializePackageContents();
		theTDLangPackage.initializePackageContents();
		theMSGModelPackage.initializePackageContents();
		theTypeDescriptorPackage.initializePackageContents();
		theMSGCoreModelPackage.initializePackageContents();
		theXSDPackage.initializePackageContents();

		// Only this package is frozen here, which marks its metadata as complete. The dependency
		// packages are left to their own init paths.
		theMSGValidationPackage.freeze();

		return theMSGValidationPackage;
	}

	/**
	 * The classifier getters simply return the field that createPackageContents() filled, so the
	 * result is null before that method has run.
	 */
	public EClass getMRRuleCoExistence() {
		return mrRuleCoExistenceEClass;
	}

	public EAttribute getMRRuleCoExistence_CoExistType() {
		// Each feature getter indexes the class's own getEStructuralFeatures() list by creation
		// position, 0 for the first feature created. This position is not the feature ID passed to
		// createEAttribute. Here index 0 is the attribute created with ID 2, the first one created
		// for this class.
		return (EAttribute) mrRuleCoExistenceEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMRRuleCoExistence_CoExist() {
		// Position 1 must hold a reference. If the create calls for this class were reordered,
		// this cast would fail with a ClassCastException, because the getters depend on the
		// creation order in createPackageContents().
		return (EReference) mrRuleCoExistenceEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMRRuleMessageCoExistence() {
		return mrRuleMessageCoExistenceEClass;
	}

	public EAttribute getMRRuleMessageCoExistence_CoExistElementPath() {
		return (EAttribute) mrRuleMessageCoExistenceEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMRRuleConstraintsBase() {
		return mrRuleConstraintsBaseEClass;
	}

	public EReference getMRRuleConstraintsBase_ValueConstraints() {
		// MRRuleConstraintsBase declares only this one feature, so its own list has a single entry
		// at position 0. The value-base features it inherits do not appear in
		// getEStructuralFeatures().
		return (EReference) mrRuleConstraintsBaseEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMRRuleValueConstraint() {
		return mrRuleValueConstraintEClass;
	}

	public EAttribute getMRRuleValueConstraint_SourceValue() {
		return (EAttribute) mrRuleValueConstraintEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRRuleValueConstraint_TargetValue() {
		return (EAttribute) mrRuleValueConstraintEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMRRuleValueRangeConstraint() {
		return mrRuleValueRangeConstraintEClass;
	}

	public EAttribute getMRRuleValueRangeConstraint_SourceRangeFrom() {
		// The four range attributes sit at positions 0 to 3 in the order they were created:
		// source-from, source-to, target-from, target-to. Their feature IDs are 2 to 5 because
		// they come after the two inherited MRRuleValueBase attributes.
		return (EAttribute) mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRRuleValueRangeConstraint_SourceRangeTo() {
		return (EAttribute) mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRRuleValueRangeConstraint_TargetRangeFrom() {
		return (EAttribute) mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRRuleValueRangeConstraint_TargetRangeTo() {
		return (EAttribute) mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(3);
	}

	public EClass getMRRuleCoExistenceConstraints() {
		return mrRuleCoExistenceConstraintsEClass;
	}

	public EAttribute getMRRuleCoExistenceConstraints_DependentOccurrences() {
		return (EAttribute) mrRuleCoExistenceConstraintsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMRRuleValueBase() {
		return mrRuleValueBaseEClass;
	}

	public EAttribute getMRRuleValueBase_DependentOccurrenceNumber() {
		// MRRuleValueBase has no supertype here, so its positions and its feature IDs coincide: 0
		// and 1.
		return (EAttribute) mrRuleValueBaseEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRRuleValueBase_SourceOccurrenceNumber() {
		return (EAttribute) mrRuleValueBaseEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMRRuleSchemaLevelConstraints() {
		return mrRuleSchemaLevelConstraintsEClass;
	}

	public EReference getMRRuleSchemaLevelConstraints_Dependent() {
		return (EReference) mrRuleSchemaLevelConstraintsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMRRulesDeployBase() {
		return mrRulesDeployBaseEClass;
	}

	public EAttribute getMRRulesDeployBase_SourceElementPath() {
		return (EAttribute) mrRulesDeployBaseEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMRRulesDeployBase_DependentElements() {
		return (EReference) mrRulesDeployBaseEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * MRRuleType is created and initialised with no features and no supertypes, so it has no
	 * feature getters.
	 */
	public EClass getMRRuleType() {
		return mrRuleTypeEClass;
	}

	public EClass getMRRulesDeployCoExistence() {
		return mrRulesDeployCoExistenceEClass;
	}

	public EAttribute getMRRulesDeployCoExistence_CoExistType() {
		return (EAttribute) mrRulesDeployCoExistenceEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMRRulesDeployMultiElement() {
		return mrRulesDeployMultiElementEClass;
	}

	public EAttribute getMRRulesDeployMultiElement_MultiElemType() {
		return (EAttribute) mrRulesDeployMultiElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMRRulesDeployDependentElements() {
		return mrRulesDeployDependentElementsEClass;
	}

	public EAttribute getMRRulesDeployDependentElements_TargetElementPath() {
		return (EAttribute) mrRulesDeployDependentElementsEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMRRulesDeployDependentElements_Constraints() {
		return (EReference) mrRulesDeployDependentElementsEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMRRuleDeployMessage() {
		return mrRuleDeployMessageEClass;
	}

	public EAttribute getMRRuleDeployMessage_MessageName() {
		return (EAttribute) mrRuleDeployMessageEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMRRuleDeployMessage_ValidationRules() {
		return (EReference) mrRuleDeployMessageEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMRRuleDeployMessageSet() {
		return mrRuleDeployMessageSetEClass;
	}

	public EAttribute getMRRuleDeployMessageSet_MsetName() {
		return (EAttribute) mrRuleDeployMessageSetEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMRRuleDeployMessageSet_Messages() {
		return (EReference) mrRuleDeployMessageSetEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMRRuleValidValues() {
		return mrRuleValidValuesEClass;
	}

	public EAttribute getMRRuleValidValues_DbName() {
		return (EAttribute) mrRuleValidValuesEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRRuleValidValues_SchemaName() {
		return (EAttribute) mrRuleValidValuesEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRRuleValidValues_TableName() {
		return (EAttribute) mrRuleValidValuesEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRRuleValidValues_ColumnName() {
		return (EAttribute) mrRuleValidValuesEClass.getEStructuralFeatures().get(3);
	}

	public EClass getMRRulesDeployValidValues() {
		return mrRulesDeployValidValuesEClass;
	}

	public EAttribute getMRRulesDeployValidValues_DbName() {
		return (EAttribute) mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRRulesDeployValidValues_SchemaName() {
		return (EAttribute) mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRRulesDeployValidValues_TableName() {
		return (EAttribute) mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRRulesDeployValidValues_ColumnName() {
		return (EAttribute) mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * MRRuleMessageLevel declares no features of its own. Everything it has comes from its two
	 * supertypes, which are added in initializePackageContents().
	 */
	public EClass getMRRuleMessageLevel() {
		return mrRuleMessageLevelEClass;
	}

	public EEnum getMRRuleCoExistKind() {
		return mrRuleCoExistKindEEnum;
	}

	/**
	 * The cast is valid because the constructor supplied MSGValidationFactory.eINSTANCE as this
	 * package's factory instance.
	 */
	public MSGValidationFactory getMSGValidationFactory() {
		return (MSGValidationFactory) getEFactoryInstance();
	}

	/**
	 * This guard lets init() call createPackageContents() unconditionally, even when the package
	 * was found already registered and built.
	 */
	private boolean isCreated = false;

	/**
	 * Classifier IDs are assigned in call order, 0 to 18, and each feature receives its class-wide
	 * feature ID. That ID counts features inherited from supertypes first. Changing the order of
	 * the calls changes both the IDs and the positions the getters read.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		mrRuleCoExistenceEClass = createEClass(0);
		// The own features of this class start at ID 2, after features contributed by its
		// supertype from the core model package.
		createEAttribute(mrRuleCoExistenceEClass, 2);
		createEReference(mrRuleCoExistenceEClass, 3);

		mrRuleMessageCoExistenceEClass = createEClass(1);
		// Its single attribute gets ID 6, which counts everything inherited through
		// MRRuleMessageLevel. That total includes MRRuleConstraintsBase's three features, IDs 0 to
		// 2, along with whatever the other supertype contributes.
		createEAttribute(mrRuleMessageCoExistenceEClass, 6);

		mrRuleConstraintsBaseEClass = createEClass(2);
		// ID 2 follows the two MRRuleValueBase attributes, IDs 0 and 1, that this class inherits.
		createEReference(mrRuleConstraintsBaseEClass, 2);

		mrRuleValueConstraintEClass = createEClass(3);
		createEAttribute(mrRuleValueConstraintEClass, 2);
		createEAttribute(mrRuleValueConstraintEClass, 3);

		mrRuleValueRangeConstraintEClass = createEClass(4);
		createEAttribute(mrRuleValueRangeConstraintEClass, 2);
		createEAttribute(mrRuleValueRangeConstraintEClass, 3);
		createEAttribute(mrRuleValueRangeConstraintEClass, 4);
		createEAttribute(mrRuleValueRangeConstraintEClass, 5);

		mrRuleCoExistenceConstraintsEClass = createEClass(5);
		// Worked chain of IDs: MRRuleValueBase gives 0 and 1, MRRuleConstraintsBase adds
		// valueConstraints as 2, and MRRuleSchemaLevelConstraints adds dependent as 3. This class
		// therefore starts at 4.
		createEAttribute(mrRuleCoExistenceConstraintsEClass, 4);

		mrRuleValueBaseEClass = createEClass(6);
		createEAttribute(mrRuleValueBaseEClass, 0);
		createEAttribute(mrRuleValueBaseEClass, 1);

		mrRuleSchemaLevelConstraintsEClass = createEClass(7);
		// ID 3 comes after the three features inherited from MRRuleConstraintsBase, which are 0, 1
		// and 2.
		createEReference(mrRuleSchemaLevelConstraintsEClass, 3);

		mrRulesDeployBaseEClass = createEClass(8);
		createEAttribute(mrRulesDeployBaseEClass, 0);
		createEReference(mrRulesDeployBaseEClass, 1);

		// This class is created with no features at all.
		mrRuleTypeEClass = createEClass(9);

		mrRulesDeployCoExistenceEClass = createEClass(10);
		// MRRulesDeployBase provides sourceElementPath (0) and dependentElements (1), so each
		// deploy subclass starts its own features at 2. The same holds for the multi-element and
		// valid-values variants below.
		createEAttribute(mrRulesDeployCoExistenceEClass, 2);

		mrRulesDeployMultiElementEClass = createEClass(11);
		createEAttribute(mrRulesDeployMultiElementEClass, 2);

		mrRulesDeployDependentElementsEClass = createEClass(12);
		createEAttribute(mrRulesDeployDependentElementsEClass, 0);
		createEReference(mrRulesDeployDependentElementsEClass, 1);

		mrRuleDeployMessageEClass = createEClass(13);
		createEAttribute(mrRuleDeployMessageEClass, 0);
		createEReference(mrRuleDeployMessageEClass, 1);

		mrRuleDeployMessageSetEClass = createEClass(14);
		createEAttribute(mrRuleDeployMessageSetEClass, 0);
		createEReference(mrRuleDeployMessageSetEClass, 1);

		mrRuleValidValuesEClass = createEClass(15);
		createEAttribute(mrRuleValidValuesEClass, 2);
		createEAttribute(mrRuleValidValuesEClass, 3);
		createEAttribute(mrRuleValidValuesEClass, 4);
		createEAttribute(mrRuleValidValuesEClass, 5);

		mrRulesDeployValidValuesEClass = createEClass(16);
		createEAttribute(mrRulesDeployValidValuesEClass, 2);
		createEAttribute(mrRulesDeployValidValuesEClass, 3);
		createEAttribute(mrRulesDeployValidValuesEClass, 4);
		createEAttribute(mrRulesDeployValidValuesEClass, 5);

		// This class has no features of its own; its features are all inherited.
		mrRuleMessageLevelEClass = createEClass(17);

		// An EEnum shares the classifier ID sequence with the EClasses, so it takes 18.
		mrRuleCoExistKindEEnum = createEEnum(18);
	}

	/**
	 * This flag has the same role as isCreated, but for the second phase. It keeps a package that
	 * was already wired up from getting duplicate supertypes or literals.
	 */
	private boolean isInitialized = false;

	/**
	 * This method must run after createPackageContents(), because every field it dereferences is
	 * null until then. Supertypes are added before the initEClass and initEAttribute calls, so
	 * each class is fully linked when its features are typed.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Name, namespace prefix and namespace URI identify this package when models are
		// serialised. The URI matches the one used for registration in the constructor and init().
		setName("msgvalidation");
		setNsPrefix("msgvalidation");
		setNsURI("http://www.ibm.com/sfm/msgmodel/2003/MSGValidation");

		// The core model package is read from the registry, not through a parameter. This relies
		// on init() having already registered and created it.
		MSGCoreModelPackage theMSGCoreModelPackage = (MSGCoreModelPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel");

		// MRRuleCoExistence and MRRuleValidValues both extend a schema-level base from the core
		// model package. That base is why their own features start at ID 2.
		mrRuleCoExistenceEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRRuleSchemaLevelBase());
		// This class refers to MRRuleMessageLevel, which gets its own supertypes at the end of
		// this block. The order does not matter here because all supertype links are in place
		// before any feature is typed.
		mrRuleMessageCoExistenceEClass.getESuperTypes().add(this.getMRRuleMessageLevel());
		mrRuleConstraintsBaseEClass.getESuperTypes().add(this.getMRRuleValueBase());
		mrRuleValueConstraintEClass.getESuperTypes().add(this.getMRRuleValueBase());
		mrRuleValueRangeConstraintEClass.getESuperTypes().add(this.getMRRuleValueBase());
		mrRuleCoExistenceConstraintsEClass.getESuperTypes().add(this.getMRRuleSchemaLevelConstraints());
		mrRuleSchemaLevelConstraintsEClass.getESuperTypes().add(this.getMRRuleConstraintsBase());
		mrRulesDeployCoExistenceEClass.getESuperTypes().add(this.getMRRulesDeployBase());
		mrRulesDeployMultiElementEClass.getESuperTypes().add(this.getMRRulesDeployBase());
		mrRuleValidValuesEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRRuleSchemaLevelBase());
		mrRulesDeployValidValuesEClass.getESuperTypes().add(this.getMRRulesDeployBase());
		// MRRuleMessageLevel has two supertypes, added in this order. EMF lists inherited features
		// supertype by supertype in that order, so swapping these two lines would shift the
		// feature IDs of MRRuleMessageCoExistence.
		mrRuleMessageLevelEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRRuleMessageLevelBase());
		mrRuleMessageLevelEClass.getESuperTypes().add(this.getMRRuleConstraintsBase());

		// The boolean arguments fix each class's shape. Only MRRuleConstraintsBase,
		// MRRuleValueBase, MRRuleSchemaLevelConstraints and MRRulesDeployBase are declared
		// abstract; the factory can instantiate the rest.
		initEClass(mrRuleCoExistenceEClass, MRRuleCoExistence.class, "MRRuleCoExistence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleCoExistence_CoExistType(), this.getMRRuleCoExistKind(), "coExistType", null, 0, 1, MRRuleCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded. The reference is composite, so each constraint object
		// belongs to exactly one MRRuleCoExistence, and removing it from this list detaches it.
		// Proxy resolution is off because contained objects are never proxies.
		initEReference(getMRRuleCoExistence_CoExist(), this.getMRRuleCoExistenceConstraints(), null, "coExist", null, 0, -1, MRRuleCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleMessageCoExistenceEClass, MRRuleMessageCoExistence.class, "MRRuleMessageCoExistence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleMessageCoExistence_CoExistElementPath(), ecorePackage.getEString(), "coExistElementPath", null, 0, 1, MRRuleMessageCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// This class is abstract; it exists to give MRRuleSchemaLevelConstraints and
		// MRRuleMessageLevel a shared valueConstraints list.
		initEClass(mrRuleConstraintsBaseEClass, MRRuleConstraintsBase.class, "MRRuleConstraintsBase", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The list is typed by the abstract MRRuleValueBase. It therefore holds concrete
		// subclasses such as MRRuleValueConstraint or MRRuleValueRangeConstraint, which are kept
		// in insertion order.
		initEReference(getMRRuleConstraintsBase_ValueConstraints(), this.getMRRuleValueBase(), null, "valueConstraints", null, 0, -1, MRRuleConstraintsBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleValueConstraintEClass, MRRuleValueConstraint.class, "MRRuleValueConstraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleValueConstraint_SourceValue(), ecorePackage.getEString(), "sourceValue", null, 0, 1, MRRuleValueConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueConstraint_TargetValue(), ecorePackage.getEString(), "targetValue", null, 0, 1, MRRuleValueConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleValueRangeConstraintEClass, MRRuleValueRangeConstraint.class, "MRRuleValueRangeConstraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleValueRangeConstraint_SourceRangeFrom(), ecorePackage.getEString(), "sourceRangeFrom", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueRangeConstraint_SourceRangeTo(), ecorePackage.getEString(), "sourceRangeTo", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueRangeConstraint_TargetRangeFrom(), ecorePackage.getEString(), "targetRangeFrom", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueRangeConstraint_TargetRangeTo(), ecorePackage.getEString(), "targetRangeTo", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleCoExistenceConstraintsEClass, MRRuleCoExistenceConstraints.class, "MRRuleCoExistenceConstraints", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleCoExistenceConstraints_DependentOccurrences(), ecorePackage.getEInt(), "dependentOccurrences", null, 0, 1, MRRuleCoExistenceConstraints.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleValueBaseEClass, MRRuleValueBase.class, "MRRuleValueBase", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The default literal "0" is converted through the EInt data type, so both occurrence
		// numbers read 0 until they are set.
		initEAttribute(getMRRuleValueBase_DependentOccurrenceNumber(), ecorePackage.getEInt(), "dependentOccurrenceNumber", "0", 0, 1, MRRuleValueBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueBase_SourceOccurrenceNumber(), ecorePackage.getEInt(), "sourceOccurrenceNumber", "0", 0, 1, MRRuleValueBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleSchemaLevelConstraintsEClass, MRRuleSchemaLevelConstraints.class, "MRRuleSchemaLevelConstraints", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This is the only reference with lower bound 1, which makes it mandatory. It is not
		// composite, so it points at a model element owned elsewhere. It resolves proxies, so a
		// target held in another resource is loaded on first access.
		initEReference(getMRRuleSchemaLevelConstraints_Dependent(), theMSGCoreModelPackage.getMRBaseModelElement(), null, "dependent", null, 1, 1, MRRuleSchemaLevelConstraints.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployBaseEClass, MRRulesDeployBase.class, "MRRulesDeployBase", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployBase_SourceElementPath(), ecorePackage.getEString(), "sourceElementPath", null, 0, 1, MRRulesDeployBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Deploy rules own their dependent-element entries, and each entry in turn owns its value
		// constraints through the "constraints" reference defined below.
		initEReference(getMRRulesDeployBase_DependentElements(), this.getMRRulesDeployDependentElements(), null, "dependentElements", null, 0, -1, MRRulesDeployBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleTypeEClass, MRRuleType.class, "MRRuleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrRulesDeployCoExistenceEClass, MRRulesDeployCoExistence.class, "MRRulesDeployCoExistence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployCoExistence_CoExistType(), this.getMRRuleCoExistKind(), "coExistType", null, 0, 1, MRRulesDeployCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployMultiElementEClass, MRRulesDeployMultiElement.class, "MRRulesDeployMultiElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployMultiElement_MultiElemType(), theMSGCoreModelPackage.getMRRuleMultiElementKind(), "multiElemType", null, 0, 1, MRRulesDeployMultiElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployDependentElementsEClass, MRRulesDeployDependentElements.class, "MRRulesDeployDependentElements", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployDependentElements_TargetElementPath(), ecorePackage.getEString(), "targetElementPath", null, 0, 1, MRRulesDeployDependentElements.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMRRulesDeployDependentElements_Constraints(), this.getMRRuleValueBase(), null, "constraints", null, 0, -1, MRRulesDeployDependentElements.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleDeployMessageEClass, MRRuleDeployMessage.class, "MRRuleDeployMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleDeployMessage_MessageName(), ecorePackage.getEString(), "messageName", null, 0, 1, MRRuleDeployMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A message owns its rules through a list typed by the abstract MRRulesDeployBase. Only
		// concrete deploy subclasses can go in it: co-existence, multi-element or valid-values.
		initEReference(getMRRuleDeployMessage_ValidationRules(), this.getMRRulesDeployBase(), null, "validationRules", null, 0, -1, MRRuleDeployMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleDeployMessageSetEClass, MRRuleDeployMessageSet.class, "MRRuleDeployMessageSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleDeployMessageSet_MsetName(), ecorePackage.getEString(), "msetName", null, 0, 1, MRRuleDeployMessageSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is the root of the deployed containment tree. A message set owns its messages, and
		// those messages own the rest.
		initEReference(getMRRuleDeployMessageSet_Messages(), this.getMRRuleDeployMessage(), null, "messages", null, 0, -1, MRRuleDeployMessageSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleValidValuesEClass, MRRuleValidValues.class, "MRRuleValidValues", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleValidValues_DbName(), ecorePackage.getEString(), "dbName", null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValidValues_SchemaName(), ecorePackage.getEString(), "schemaName", null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValidValues_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValidValues_ColumnName(), ecorePackage.getEString(), "columnName", null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployValidValuesEClass, MRRulesDeployValidValues.class, "MRRulesDeployValidValues", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployValidValues_DbName(), ecorePackage.getEString(), "dbName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRulesDeployValidValues_SchemaName(), ecorePackage.getEString(), "schemaName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRulesDeployValidValues_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRulesDeployValidValues_ColumnName(), ecorePackage.getEString(), "columnName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleMessageLevelEClass, MRRuleMessageLevel.class, "MRRuleMessageLevel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// The enumeration is bound to the Java MRRuleCoExistKind class. Its literals are added in
		// order, and that order decides their position within the EEnum.
		initEEnum(mrRuleCoExistKindEEnum, MRRuleCoExistKind.class, "MRRuleCoExistKind");
		// Exactly two literals are registered, so a serialised coExistType must match one of these
		// two names.
		addEEnumLiteral(mrRuleCoExistKindEEnum, MRRuleCoExistKind.ALL_MUST_BE_PRESENT_LITERAL);
		addEEnumLiteral(mrRuleCoExistKindEEnum, MRRuleCoExistKind.AT_LEAST_ONE_MUST_BE_PRESENT_LITERAL);

		// A resource is created under the package namespace URI to hold this package. Classifiers
		// are then addressable by URI, and instance documents can refer to them when they are
		// saved and loaded.
		createResource("http://www.ibm.com/sfm/msgmodel/2003/MSGValidation");
	}
}
