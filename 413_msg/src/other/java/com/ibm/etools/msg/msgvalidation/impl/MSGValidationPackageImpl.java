/*
 * Builds and registers the EMF metadata for the message validation model: the EClass objects for
 * the rule and deployment types, their attributes and references, and one enumeration. init() is
 * the entry point. It gets or creates the singleton, gets the packages this one depends on, then
 * runs createPackageContents() on every package before any initializePackageContents(), and
 * finally freezes the result. Creation makes empty classifiers and features in a fixed order.
 * Initialization then fills in names, types, bounds, supertypes and enum literals. The typed
 * getters read the features back by their position in each class's own feature list. The
 * containment tree runs from a deployed message set to its messages, from each message to its
 * validation rules, from each rule to its dependent elements, and from each dependent element to
 * its value constraints.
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
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * The package is a singleton: the constructor is private, and callers reach the instance through
 * init(). Every field below stays null until createPackageContents() runs.
 */
public class MSGValidationPackageImpl extends EPackageImpl implements MSGValidationPackage {

	/**
	 * Each EClass field holds one classifier created in createPackageContents(). The matching
	 * getter returns this field directly, so it returns null if called before creation.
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
	 * This is the only enumeration in the package. Its two literals are added in
	 * initializePackageContents().
	 */
	private EEnum mrRuleCoExistKindEEnum = null;

	/**
	 * The superclass constructor receives the namespace URI and the factory.
	 * getMSGValidationFactory() later gets the factory back by casting getEFactoryInstance().
	 */
	private MSGValidationPackageImpl() {
		super("http://www.ibm.com/msgmodel/2003/MSGValidation", MSGValidationFactory.eINSTANCE);
	}

	/**
	 * Shared by all callers of init(). It is set before dependencies are built, so a nested call
	 * to init() returns the registered package instead of building a second one.
	 */
	private static boolean isInited = false;

	/**
	 * Callers must use this method rather than the constructor. It leaves the package created,
	 * initialized and frozen, and repeated calls return the same registered instance.
	 */
	public static MSGValidationPackage init() {
		// On later calls this looks the package up in the global registry by namespace URI instead
		// of keeping a static reference. The result therefore depends on what the registry holds
		// under that key.
		if (isInited)
			return (MSGValidationPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation");

		// An instance already registered under the URI is reused only if it is this implementation
		// class. Otherwise a new one is constructed. This avoids a duplicate when the package was
		// registered earlier but not yet built.
		MSGValidationPackageImpl theMSGValidationPackage = (MSGValidationPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation") instanceof MSGValidationPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGValidation") : new MSGValidationPackageImpl());

		// The flag is set here, before any dependency is touched. Any init() call reached while
		// the dependent packages below are set up takes the early return at the top of this
		// method.
		isInited = true;

		// Obtain or create and register interdependencies
		MSGModelPackageImpl theMSGModelPackage = (MSGModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel") instanceof MSGModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGModel") : MSGModelPackage.eINSTANCE);
		// The same pattern is applied to each dependency. It takes the registered object when it
		// is the expected implementation class, and otherwise falls back to that package's
		// eINSTANCE, cast to the implementation type.
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI) instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI) : EcorePackage.eINSTANCE);
		// The XSD package is looked up by its own eNS_URI constant. The TypeDescriptor and TDLang
		// packages below are keyed by plain file-style names instead.
		XSDPackageImpl theXSDPackage = (XSDPackageImpl) (EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI) instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage(XSDPackage.eNS_URI)
				: XSDPackage.eINSTANCE);
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("TypeDescriptor.xmi") instanceof TypeDescriptorPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("TypeDescriptor.xmi") : TypeDescriptorPackage.eINSTANCE);
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("TDLang.xmi") instanceof TDLangPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("TDLang.xmi") : TDLangPackage.eINSTANCE);
		// The core model package is needed during initialization, because several classes here
		// take their supertypes, one reference type and one enum type from it.
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") : MSGCoreModelPackage.eINSTANCE);

		// Create package meta-data objects
		theMSGValidationPackage.createPackageContents();
		// Every package's contents are created before any is initialized. Initialization links
		// classifiers across packages, for example supertypes from the core model, so those
		// classifiers must already exist.
		theMSGModelPackage.createPackageContents();
		theEcorePackage.createPackageContents();
		theXSDPackage.createPackageContents();
		theTypeDescriptorPackage.createPackageContents();
		theTDLangPackage.createPackageContents();
		theMSGCoreModelPackage.createPackageContents();

		// Initialize created meta-data
		theMSGValidationPackage.initializePackageContents();
		// The second phase runs in the same package order. For this class, the isInitialized flag
		// makes a repeated call a no-op.
		theMSGModelPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();
		theXSDPackage.initializePackageContents();
		theTypeDescriptorPackage.initializePackageContents();
		theTDLangPackage.initializePackageContents();
		theMSGCoreModelPackage.initializePackageContents();

		// Fix loaded packages
		theMSGValidationPackage.freeze();

		// The instance is returned frozen. Its classifiers and features are meant to be read, not
		// changed, after this point.
		return theMSGValidationPackage;
	}

	/**
	 * Returns the classifier built at creation step 0, or null before createPackageContents() has
	 * run.
	 */
	@Override
	public EClass getMRRuleCoExistence() {
		return mrRuleCoExistenceEClass;
	}

	@Override
	public EAttribute getMRRuleCoExistence_CoExistType() {
		// Features are read by position in the class's own feature list, not by feature ID. Here
		// the attribute was added first with ID 2 and the reference second with ID 3, so
		// coExistType is get(0) and coExist is get(1).
		return (EAttribute) mrRuleCoExistenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMRRuleCoExistence_CoExist() {
		return (EReference) mrRuleCoExistenceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMRRuleMessageCoExistence() {
		return mrRuleMessageCoExistenceEClass;
	}

	@Override
	public EAttribute getMRRuleMessageCoExistence_CoExistElementPath() {
		// This class declares one local feature, so index 0 is its only attribute. Any further
		// features it has come from its supertypes.
		return (EAttribute) mrRuleMessageCoExistenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMRRuleConstraintsBase() {
		return mrRuleConstraintsBaseEClass;
	}

	@Override
	public EReference getMRRuleConstraintsBase_ValueConstraints() {
		// Index 0 is the containment list of value constraints, typed as the abstract value base
		// class. It may therefore hold plain value constraints, range constraints or other
		// subclasses.
		return (EReference) mrRuleConstraintsBaseEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMRRuleValueConstraint() {
		return mrRuleValueConstraintEClass;
	}

	@Override
	public EAttribute getMRRuleValueConstraint_SourceValue() {
		// sourceValue and targetValue were added in that order, with feature IDs 2 and 3, which
		// puts them at local positions 0 and 1.
		return (EAttribute) mrRuleValueConstraintEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMRRuleValueConstraint_TargetValue() {
		return (EAttribute) mrRuleValueConstraintEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMRRuleValueRangeConstraint() {
		return mrRuleValueRangeConstraintEClass;
	}

	@Override
	public EAttribute getMRRuleValueRangeConstraint_SourceRangeFrom() {
		// The four range bounds keep their creation order: sourceRangeFrom 0, sourceRangeTo 1,
		// targetRangeFrom 2, targetRangeTo 3. Reordering the createEAttribute calls would silently
		// swap which feature each getter returns.
		return (EAttribute) mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMRRuleValueRangeConstraint_SourceRangeTo() {
		return (EAttribute) mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMRRuleValueRangeConstraint_TargetRangeFrom() {
		return (EAttribute) mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMRRuleValueRangeConstraint_TargetRangeTo() {
		return (EAttribute) mrRuleValueRangeConstraintEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getMRRuleCoExistenceConstraints() {
		return mrRuleCoExistenceConstraintsEClass;
	}

	@Override
	public EAttribute getMRRuleCoExistenceConstraints_DependentOccurrences() {
		// dependentOccurrences is this class's only local feature. It was created with feature ID
		// 4, which leaves room for features inherited through the schema-level constraints chain.
		return (EAttribute) mrRuleCoExistenceConstraintsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMRRuleValueBase() {
		return mrRuleValueBaseEClass;
	}

	@Override
	public EAttribute getMRRuleValueBase_DependentOccurrenceNumber() {
		// This abstract base was created with feature IDs 0 and 1, so its local positions and
		// feature IDs line up. Position 0 is dependentOccurrenceNumber and position 1 is
		// sourceOccurrenceNumber.
		return (EAttribute) mrRuleValueBaseEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMRRuleValueBase_SourceOccurrenceNumber() {
		return (EAttribute) mrRuleValueBaseEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMRRuleSchemaLevelConstraints() {
		return mrRuleSchemaLevelConstraintsEClass;
	}

	@Override
	public EReference getMRRuleSchemaLevelConstraints_Dependent() {
		// Position 0 is the single-valued, required reference to a core-model element. Unlike the
		// containment references in this package, it resolves proxies.
		return (EReference) mrRuleSchemaLevelConstraintsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMRRulesDeployBase() {
		return mrRulesDeployBaseEClass;
	}

	@Override
	public EAttribute getMRRulesDeployBase_SourceElementPath() {
		// Position 0 is sourceElementPath and position 1 is the containment list of dependent
		// elements. Every deploy rule subclass inherits both.
		return (EAttribute) mrRulesDeployBaseEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMRRulesDeployBase_DependentElements() {
		return (EReference) mrRulesDeployBaseEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMRRuleType() {
		// This class has no local features and no supertype set in this package, so it only has a
		// getter for the class itself.
		return mrRuleTypeEClass;
	}

	@Override
	public EClass getMRRulesDeployCoExistence() {
		return mrRulesDeployCoExistenceEClass;
	}

	@Override
	public EAttribute getMRRulesDeployCoExistence_CoExistType() {
		// The deploy-side co-existence rule reuses the same enum type as the schema-level
		// co-existence rule for its coExistType attribute.
		return (EAttribute) mrRulesDeployCoExistenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMRRulesDeployMultiElement() {
		return mrRulesDeployMultiElementEClass;
	}

	@Override
	public EAttribute getMRRulesDeployMultiElement_MultiElemType() {
		// Its type is an enum taken from the core model package, not one defined here.
		return (EAttribute) mrRulesDeployMultiElementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMRRulesDeployDependentElements() {
		return mrRulesDeployDependentElementsEClass;
	}

	@Override
	public EAttribute getMRRulesDeployDependentElements_TargetElementPath() {
		// Position 0 is the target path string and position 1 is the containment list of value
		// constraints for that target.
		return (EAttribute) mrRulesDeployDependentElementsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMRRulesDeployDependentElements_Constraints() {
		return (EReference) mrRulesDeployDependentElementsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMRRuleDeployMessage() {
		return mrRuleDeployMessageEClass;
	}

	@Override
	public EAttribute getMRRuleDeployMessage_MessageName() {
		// Position 0 is messageName and position 1 is the containment list of validation rules.
		return (EAttribute) mrRuleDeployMessageEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMRRuleDeployMessage_ValidationRules() {
		return (EReference) mrRuleDeployMessageEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMRRuleDeployMessageSet() {
		return mrRuleDeployMessageSetEClass;
	}

	@Override
	public EAttribute getMRRuleDeployMessageSet_MsetName() {
		// Position 0 is msetName and position 1 is the containment list of deployed messages,
		// which is the top of the containment tree.
		return (EAttribute) mrRuleDeployMessageSetEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMRRuleDeployMessageSet_Messages() {
		return (EReference) mrRuleDeployMessageSetEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMRRuleValidValues() {
		return mrRuleValidValuesEClass;
	}

	@Override
	public EAttribute getMRRuleValidValues_DbName() {
		// The four database-location strings are created in the order dbName, schemaName,
		// tableName, columnName. They sit at positions 0 to 3 in each valid-values class.
		return (EAttribute) mrRuleValidValuesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMRRuleValidValues_SchemaName() {
		return (EAttribute) mrRuleValidValuesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMRRuleValidValues_TableName() {
		return (EAttribute) mrRuleValidValuesEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMRRuleValidValues_ColumnName() {
		return (EAttribute) mrRuleValidValuesEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getMRRulesDeployValidValues() {
		return mrRulesDeployValidValuesEClass;
	}

	@Override
	public EAttribute getMRRulesDeployValidValues_DbName() {
		// This deploy class has the same four attributes, in the same order and with the same
		// feature IDs, as the schema-level valid-values class. Yet they are separate features on a
		// different supertype chain.
		return (EAttribute) mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMRRulesDeployValidValues_SchemaName() {
		return (EAttribute) mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMRRulesDeployValidValues_TableName() {
		return (EAttribute) mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMRRulesDeployValidValues_ColumnName() {
		return (EAttribute) mrRulesDeployValidValuesEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getMRRuleMessageLevel() {
		// This class has no local features. All of its structure comes from its two supertypes.
		return mrRuleMessageLevelEClass;
	}

	@Override
	public EEnum getMRRuleCoExistKind() {
		return mrRuleCoExistKindEEnum;
	}

	@Override
	public MSGValidationFactory getMSGValidationFactory() {
		// The cast relies on the factory passed to the constructor being an MSGValidationFactory.
		return (MSGValidationFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents() so the classifiers are built once. A second call would
	 * otherwise replace every field with new, unlinked objects.
	 */
	private boolean isCreated = false;

	/**
	 * This is the first phase of the two-phase build. It only allocates classifiers and features
	 * with their IDs. Names, types and bounds stay unset until initializePackageContents().
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// The argument to createEClass is the classifier ID. Those passed here run 0 to 17 for
		// classes, and 18 is given to the enum.
		mrRuleCoExistenceEClass = createEClass(0);
		// The argument to createEAttribute and createEReference is the feature ID. The call order
		// decides the local list position that the getters above index.
		createEAttribute(mrRuleCoExistenceEClass, 2);
		createEReference(mrRuleCoExistenceEClass, 3);

		mrRuleMessageCoExistenceEClass = createEClass(1);
		createEAttribute(mrRuleMessageCoExistenceEClass, 6);

		mrRuleConstraintsBaseEClass = createEClass(2);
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
		createEAttribute(mrRuleCoExistenceConstraintsEClass, 4);

		mrRuleValueBaseEClass = createEClass(6);
		// The base classes here use feature IDs starting at 0. The subclasses above start at
		// higher IDs, after the features they inherit.
		createEAttribute(mrRuleValueBaseEClass, 0);
		createEAttribute(mrRuleValueBaseEClass, 1);

		mrRuleSchemaLevelConstraintsEClass = createEClass(7);
		createEReference(mrRuleSchemaLevelConstraintsEClass, 3);

		mrRulesDeployBaseEClass = createEClass(8);
		createEAttribute(mrRulesDeployBaseEClass, 0);
		createEReference(mrRulesDeployBaseEClass, 1);

		// No features are created here, which matches the lack of feature getters for this class.
		mrRuleTypeEClass = createEClass(9);

		mrRulesDeployCoExistenceEClass = createEClass(10);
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

		// Like the rule type class, this class gets no features of its own.
		mrRuleMessageLevelEClass = createEClass(17);

		// The enum is created empty here. Its two literals are added in
		// initializePackageContents().
		mrRuleCoExistKindEEnum = createEEnum(18);
	}

	/**
	 * Guards initializePackageContents(). Without it, a repeated call would add duplicate
	 * supertypes and enum literals.
	 */
	private boolean isInitialized = false;

	/**
	 * This is the second phase. It requires that createPackageContents() has already run on this
	 * package and on the core model package, because it reads their classifiers.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("msgvalidation");
		setNsPrefix("msgvalidation");
		setNsURI("http://www.ibm.com/msgmodel/2003/MSGValidation");

		// The core model package is fetched from the global registry rather than through its
		// eINSTANCE. init() has already set it up before this method runs.
		MSGCoreModelPackage theMSGCoreModelPackage = (MSGCoreModelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");

		// Supertypes are wired before the classes are initialized. Two classes extend a core-model
		// base, and the rest extend classes defined in this package.
		mrRuleCoExistenceEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRRuleSchemaLevelBase());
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
		mrRuleMessageLevelEClass.getESuperTypes().add(theMSGCoreModelPackage.getMRRuleMessageLevelBase());
		// The message-level rule class has two supertypes, added in this order: the core-model
		// message-level base first, then the local constraints base. This order fixes the order in
		// which inherited features appear.
		mrRuleMessageLevelEClass.getESuperTypes().add(this.getMRRuleConstraintsBase());

		// In initEClass, the flags mark the class concrete and generated. The named interface is
		// the instance class that the model's objects implement.
		initEClass(mrRuleCoExistenceEClass, MRRuleCoExistence.class, "MRRuleCoExistence",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the feature are: its type, its name, a default-value literal (null
		// means none), the lower and upper bound, and the containing class. Here the bounds are 0
		// and 1, so the attribute is optional and single-valued.
		initEAttribute(getMRRuleCoExistence_CoExistType(), this.getMRRuleCoExistKind(), "coExistType",
				null, 0, 1, MRRuleCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes the reference many-valued. IS_COMPOSITE makes it containment,
		// so each contained constraint object belongs to exactly one co-existence rule.
		initEReference(getMRRuleCoExistence_CoExist(), this.getMRRuleCoExistenceConstraints(), null,
				"coExist", null, 0, -1, MRRuleCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(mrRuleMessageCoExistenceEClass, MRRuleMessageCoExistence.class,
				"MRRuleMessageCoExistence", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleMessageCoExistence_CoExistElementPath(), ecorePackage.getEString(),
				"coExistElementPath", null, 0, 1, MRRuleMessageCoExistence.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// This class is marked abstract, so the factory cannot instantiate it directly. Concrete
		// subclasses supply instances.
		initEClass(mrRuleConstraintsBaseEClass, MRRuleConstraintsBase.class,
				"MRRuleConstraintsBase", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMRRuleConstraintsBase_ValueConstraints(), this.getMRRuleValueBase(), null,
				"valueConstraints", null, 0, -1, MRRuleConstraintsBase.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleValueConstraintEClass, MRRuleValueConstraint.class, "MRRuleValueConstraint",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleValueConstraint_SourceValue(), ecorePackage.getEString(),
				"sourceValue", null, 0, 1, MRRuleValueConstraint.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueConstraint_TargetValue(), ecorePackage.getEString(),
				"targetValue", null, 0, 1, MRRuleValueConstraint.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleValueRangeConstraintEClass, MRRuleValueRangeConstraint.class,
				"MRRuleValueRangeConstraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleValueRangeConstraint_SourceRangeFrom(), ecorePackage.getEString(),
				"sourceRangeFrom", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueRangeConstraint_SourceRangeTo(), ecorePackage.getEString(),
				"sourceRangeTo", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueRangeConstraint_TargetRangeFrom(), ecorePackage.getEString(),
				"targetRangeFrom", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueRangeConstraint_TargetRangeTo(), ecorePackage.getEString(),
				"targetRangeTo", null, 0, 1, MRRuleValueRangeConstraint.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleCoExistenceConstraintsEClass, MRRuleCoExistenceConstraints.class,
				"MRRuleCoExistenceConstraints", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This attribute uses an int type with no default literal, unlike the two occurrence
		// numbers on the value base.
		initEAttribute(getMRRuleCoExistenceConstraints_DependentOccurrences(), ecorePackage
				.getEInt(), "dependentOccurrences", null, 0, 1, MRRuleCoExistenceConstraints.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleValueBaseEClass, MRRuleValueBase.class, "MRRuleValueBase", IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both occurrence-number attributes give the default-value literal "0", so an unset value
		// reads as 0.
		initEAttribute(getMRRuleValueBase_DependentOccurrenceNumber(), ecorePackage.getEInt(),
				"dependentOccurrenceNumber", "0", 0, 1, MRRuleValueBase.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValueBase_SourceOccurrenceNumber(), ecorePackage.getEInt(),
				"sourceOccurrenceNumber", "0", 0, 1, MRRuleValueBase.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleSchemaLevelConstraintsEClass, MRRuleSchemaLevelConstraints.class,
				"MRRuleSchemaLevelConstraints", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The lower and upper bounds are both 1, so exactly one dependent element is expected. The
		// reference is non-containment and resolves proxies, so the target can live in another
		// resource and is loaded when accessed.
		initEReference(getMRRuleSchemaLevelConstraints_Dependent(), theMSGCoreModelPackage
				.getMRBaseModelElement(), null, "dependent", null, 1, 1,
				MRRuleSchemaLevelConstraints.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployBaseEClass, MRRulesDeployBase.class, "MRRulesDeployBase", IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployBase_SourceElementPath(), ecorePackage.getEString(),
				"sourceElementPath", null, 0, 1, MRRulesDeployBase.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The reference type is the dependent-elements class, which is created later in the list
		// (step 12). That works because every classifier already exists after the first phase.
		initEReference(getMRRulesDeployBase_DependentElements(),
				this.getMRRulesDeployDependentElements(), null, "dependentElements", null, 0, -1,
				MRRulesDeployBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleTypeEClass, MRRuleType.class, "MRRuleType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(mrRulesDeployCoExistenceEClass, MRRulesDeployCoExistence.class,
				"MRRulesDeployCoExistence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This is the same enum type as the schema-level co-existence attribute, so both accept
		// the same two literals.
		initEAttribute(getMRRulesDeployCoExistence_CoExistType(), this.getMRRuleCoExistKind(),
				"coExistType", null, 0, 1, MRRulesDeployCoExistence.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployMultiElementEClass, MRRulesDeployMultiElement.class,
				"MRRulesDeployMultiElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The enum type comes from the core model package, so that package must already be
		// initialized for this type to be complete.
		initEAttribute(getMRRulesDeployMultiElement_MultiElemType(), theMSGCoreModelPackage
				.getMRRuleMultiElementKind(), "multiElemType", null, 0, 1,
				MRRulesDeployMultiElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployDependentElementsEClass, MRRulesDeployDependentElements.class,
				"MRRulesDeployDependentElements", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployDependentElements_TargetElementPath(), ecorePackage
				.getEString(), "targetElementPath", null, 0, 1, MRRulesDeployDependentElements.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The contained constraints are typed as the abstract value base, which has the same
		// polymorphism as the valueConstraints reference above.
		initEReference(getMRRulesDeployDependentElements_Constraints(), this.getMRRuleValueBase(),
				null, "constraints", null, 0, -1, MRRulesDeployDependentElements.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleDeployMessageEClass, MRRuleDeployMessage.class, "MRRuleDeployMessage",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleDeployMessage_MessageName(), ecorePackage.getEString(),
				"messageName", null, 0, 1, MRRuleDeployMessage.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Validation rules are typed as the abstract deploy base, so a message can contain
		// co-existence, multi-element and valid-values rules together.
		initEReference(getMRRuleDeployMessage_ValidationRules(), this.getMRRulesDeployBase(), null,
				"validationRules", null, 0, -1, MRRuleDeployMessage.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleDeployMessageSetEClass, MRRuleDeployMessageSet.class,
				"MRRuleDeployMessageSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleDeployMessageSet_MsetName(), ecorePackage.getEString(), "msetName",
				null, 0, 1, MRRuleDeployMessageSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Messages are contained in the message set, which completes the chain from message set,
		// to message, to rule, to dependent element, to constraint.
		initEReference(getMRRuleDeployMessageSet_Messages(), this.getMRRuleDeployMessage(), null,
				"messages", null, 0, -1, MRRuleDeployMessageSet.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(mrRuleValidValuesEClass, MRRuleValidValues.class, "MRRuleValidValues", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRuleValidValues_DbName(), ecorePackage.getEString(), "dbName", null, 0,
				1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValidValues_SchemaName(), ecorePackage.getEString(), "schemaName",
				null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValidValues_TableName(), ecorePackage.getEString(), "tableName",
				null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRuleValidValues_ColumnName(), ecorePackage.getEString(), "columnName",
				null, 0, 1, MRRuleValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mrRulesDeployValidValuesEClass, MRRulesDeployValidValues.class,
				"MRRulesDeployValidValues", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMRRulesDeployValidValues_DbName(), ecorePackage.getEString(), "dbName",
				null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRulesDeployValidValues_SchemaName(), ecorePackage.getEString(),
				"schemaName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRulesDeployValidValues_TableName(), ecorePackage.getEString(),
				"tableName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMRRulesDeployValidValues_ColumnName(), ecorePackage.getEString(),
				"columnName", null, 0, 1, MRRulesDeployValidValues.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// This class is initialized with no features of its own. Its content comes only from the
		// two supertypes added above.
		initEClass(mrRuleMessageLevelEClass, MRRuleMessageLevel.class, "MRRuleMessageLevel",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// The enum gets exactly two literals, in this order: all must be present, then at least
		// one must be present. Literal order is kept in the enum's literal list.
		initEEnum(mrRuleCoExistKindEEnum, MRRuleCoExistKind.class, "MRRuleCoExistKind");
		addEEnumLiteral(mrRuleCoExistKindEEnum, MRRuleCoExistKind.ALL_MUST_BE_PRESENT_LITERAL);
		addEEnumLiteral(mrRuleCoExistKindEEnum, MRRuleCoExistKind.AT_LEAST_ONE_MUST_BE_PRESENT_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/msgmodel/2003/MSGValidation");

	}

} //MSGValidationPackageImpl
