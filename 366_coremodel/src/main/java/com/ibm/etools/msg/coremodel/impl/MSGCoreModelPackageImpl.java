/*
 * Builds the Ecore metadata for the core message model and registers it in the global package
 * registry: 46 classes and 8 enumerations, with their features, supertypes and enumeration
 * literals, reachable through typed getters. Callers get the single instance through the static
 * init(). It reuses any instance already registered under the package's namespace URI, then runs
 * two phases in a fixed order. createPackageContents allocates each classifier and feature under a
 * numeric ID, and initializePackageContents names them, links supertypes, sets types, bounds,
 * defaults and flags, and binds each classifier to a Java interface loaded by name. Instance flags
 * make each phase run once, and the Ecore and XSD packages must have their contents created first
 * because supertypes and reference types come from them.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRCompositionKind;
import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind;
import com.ibm.etools.msg.coremodel.MRObjectStatusKind;
import com.ibm.etools.msg.coremodel.MRRuleMultiElementKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * Holds one EClass or EEnum per model type plus three phase flags; the private constructor means
 * instances come only from init().
 */
public class MSGCoreModelPackageImpl extends EPackageImpl implements MSGCoreModelPackage {

	/**
	 * Every classifier field starts null and is assigned exactly once in createPackageContents;
	 * its getter returns null until then, and the feature getters that index into it throw
	 * NullPointerException.
	 */
	private EClass mrAttributeGroupEClass = null;

	private EClass mrAttributeGroupRefEClass = null;

	private EClass mrAttributeRefEClass = null;

	private EClass mrAttributeRepEClass = null;

	/**
	 * Classifier ID 4; MRBaseModelElement, MRMsgCollection, MRMessageCategoryMember and
	 * MRMessageSet all name it as their supertype in initializePackageContents, so its four
	 * features appear in each of them.
	 */
	private EClass mrBaseEClass = null;

	private EClass mrBaseAttributeEClass = null;

	private EClass mrBaseAuxiliaryInfoEClass = null;

	private EClass mrBaseElementEClass = null;

	/**
	 * Classifier ID 8; the most common supertype in the model, sitting directly above about a
	 * dozen classes including the structure, ref, rep and rule-holding types.
	 */
	private EClass mrBaseModelElementEClass = null;

	private EClass mrBaseModelElementAuxiliaryInfoEClass = null;

	/**
	 * Classifier ID 10; one of the classes with two supertypes, MRBaseModelElement and
	 * MRBaseInclude, so a ref carries both the model-element features and the inclusion rep list.
	 */
	private EClass mrBaseRefEClass = null;

	private EClass mrBaseRepEClass = null;

	private EClass mrBaseStructureEClass = null;

	private EClass mrComplexTypeEClass = null;

	private EClass mrElementRefEClass = null;

	private EClass mrStructureRepEClass = null;

	private EClass mrSimpleTypeEClass = null;

	private EClass mrLocalGroupEClass = null;

	private EClass mrElementRepEClass = null;

	/**
	 * Classifier ID 19; added as a second supertype to MRBaseRef, MRLocalGroup, MRLocalAttribute
	 * and MRLocalElement to give them the MRInclusionRep list.
	 */
	private EClass mrBaseIncludeEClass = null;

	private EClass mrDocumentationEClass = null;

	private EClass mrMessageRepEClass = null;

	private EClass mrInclusionRepEClass = null;

	private EClass mrMessageSetRepEClass = null;

	private EClass mrMsgCollectionEClass = null;

	private EClass mrMessageEClass = null;

	private EClass mrGlobalElementEClass = null;

	private EClass mrGlobalAttributeEClass = null;

	private EClass mrLocalAttributeEClass = null;

	private EClass mrLocalElementEClass = null;

	private EClass mrGlobalGroupEClass = null;

	private EClass mrMessageCategoryMemberEClass = null;

	private EClass mrMessageSetEClass = null;

	private EClass mrMessageCategoryEClass = null;

	private EClass mrHistoryEClass = null;

	private EClass mrMessageSetIDEClass = null;

	private EClass mrMessageSetLanguageBindingEClass = null;

	private EClass mrMessageSetAuxiliaryInfoEClass = null;

	private EClass mrCobolLanguageBindingEClass = null;

	private EClass mrcLanguageBindingEClass = null;

	private EClass mrGroupRefEClass = null;

	private EClass mrRuleSchemaLevelBaseEClass = null;

	private EClass mrRuleBaseEClass = null;

	private EClass mrRuleMessageLevelBaseEClass = null;

	private EClass mrRuleMultipleElementEClass = null;

	private EClass mrBaseLogicalModelextensionEClass = null;

	/**
	 * The eight enumeration fields get classifier IDs 46 to 53, after the 46 classes, and receive
	 * their literals only in initializePackageContents.
	 */
	private EEnum mrCompositionKindEEnum = null;

	private EEnum mrContentKindEEnum = null;

	private EEnum mrObjectStatusKindEEnum = null;

	private EEnum mrMessageCategoryKindEEnum = null;

	private EEnum mrwsdlRoleKindEEnum = null;

	private EEnum mrRuleMultiElementKindEEnum = null;

	private EEnum mrMessageCategoryUsageKindEEnum = null;

	private EEnum mrwsdlRoleUsageKindEEnum = null;

	/**
	 * Static, so it is shared by every instance; once true, init() no longer builds anything and
	 * only reads the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guard for createPackageContents; set before any classifier is made, so a second
	 * call returns at once.
	 */
	private boolean isCreated = false;

	/**
	 * Per-instance guard for initializePackageContents, set at entry so supertypes and literals
	 * are never added twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Passes the namespace URI and MSGCoreModelFactory.eINSTANCE to EPackageImpl, which registers
	 * the new package in the global registry under that URI; getMSGCoreModelFactory later returns
	 * that same factory.
	 */
	private MSGCoreModelPackageImpl() {
		super("http://www.ibm.com/msgmodel/2003/MSGCoreModel", MSGCoreModelFactory.eINSTANCE);
	}

	/**
	 * Returns the package, building and freezing it on the first call; callers should go through
	 * this rather than the registry so both build phases are sure to have run.
	 */
	public static MSGCoreModelPackage init() {
		// After the first call the flag short-circuits everything and the registry entry is cast
		// back; the cast holds because the first call either found or constructed an instance of
		// this class under that URI.
		if (isInited)
			return (MSGCoreModelPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");

		// When the registry already holds an instance of this implementation under the URI it is
		// reused; otherwise a new one is constructed, and the constructor registers it.
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel")
				: new MSGCoreModelPackageImpl());

		// Raised before the build phases rather than after, so a call to init() made while they
		// run returns the registered instance instead of starting a second build.
		isInited = true;

		// The Ecore package comes from the registry if it holds an EcorePackageImpl, else from
		// EcorePackageImpl.eINSTANCE; its ENamedElement and EModelElement classes become
		// supertypes here.
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore") instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2002/Ecore")
				: EcorePackageImpl.eINSTANCE);

		// The XSD package is found the same way; MRBase.schemaObject and MRMsgCollection.XSDSchema
		// are typed by its XSDComponent and XSDSchema classes.
		XSDPackageImpl xsdPackage = (XSDPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD") instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/xsd/2002/XSD")
				: XSDPackageImpl.eINSTANCE);

		// Create package meta-data objects
		theMSGCoreModelPackage.createPackageContents();
		// All three create calls run before any initialize call, so every classifier that
		// initialization links to, in this package or in Ecore or XSD, already exists when it is
		// looked up.
		theEcorePackage.createPackageContents();
		// The XSD contents must exist before this package's initialization asks the XSD package
		// for its component and schema classes.
		xsdPackage.createPackageContents();

		// Initialize created meta-data
		theMSGCoreModelPackage.initializePackageContents();
		// Ecore and XSD are initialized after this package; this package's initialize step only
		// needs their classifiers to exist, which the create calls above ensured.
		theEcorePackage.initializePackageContents();
		xsdPackage.initializePackageContents();

		// Freezing marks the finished metadata as fixed; it comes last so neither build phase runs
		// against a frozen package.
		theMSGCoreModelPackage.freeze();

		// The same instance is returned by every later call through the registry lookup at the
		// top.
		return theMSGCoreModelPackage;
	}

	/**
	 * Classifier ID 0; a concrete class whose only supertype is MRBaseModelElement, with no
	 * features of its own.
	 */
	public EClass getMRAttributeGroup() {
		return mrAttributeGroupEClass;
	}

	/**
	 * Classifier ID 1; concrete, also directly under MRBaseModelElement and without own features.
	 */
	public EClass getMRAttributeGroupRef() {
		return mrAttributeGroupRefEClass;
	}

	/**
	 * Classifier ID 2; concrete subtype of MRBaseRef, so it inherits both the model-element
	 * features and the inclusion rep list.
	 */
	public EClass getMRAttributeRef() {
		return mrAttributeRefEClass;
	}

	/**
	 * Classifier ID 3; abstract subtype of MRBaseRep, and the element type of MRBaseAttribute's
	 * rep list.
	 */
	public EClass getMRAttributeRep() {
		return mrAttributeRepEClass;
	}

	/**
	 * Classifier ID 4; abstract, with two Ecore supertypes and four own features.
	 */
	public EClass getMRBase() {
		return mrBaseEClass;
	}

	/**
	 * Indexes MRBase's own feature list, which holds only the four features created for it, in
	 * creation order; index 0 is the feature created with ID 2, and the gap of 2 is the
	 * annotations and name features inherited from Ecore.
	 */
	public EAttribute getMRBase_Description() {
		return (EAttribute) mrBaseEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (feature ID 3): a contained list of MRDocumentation objects, lower bound 0 and upper
	 * bound -1, meaning unbounded.
	 */
	public EReference getMRBase_AlternateDescription() {
		return (EReference) mrBaseEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 (feature ID 4): a required 1..1 reference to an XSD component that is not
	 * containment and resolves proxies, so the target may live in another resource.
	 */
	public EReference getMRBase_SchemaObject() {
		return (EReference) mrBaseEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 (feature ID 5): an optional contained MRBaseAuxiliaryInfo that carries the two
	 * timestamp strings.
	 */
	public EReference getMRBase_MRBaseAuxiliaryInfo() {
		return (EReference) mrBaseEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Classifier ID 5; abstract, under MRBaseModelElement, and the common supertype of
	 * MRGlobalAttribute and MRLocalAttribute.
	 */
	public EClass getMRBaseAttribute() {
		return mrBaseAttributeEClass;
	}

	/**
	 * MRBaseAttribute inherits ten features (2 from Ecore, 4 from MRBase, 4 from
	 * MRBaseModelElement), so its one reference was created as ID 10 and is local index 0; it
	 * contains any number of MRAttributeRep objects.
	 */
	public EReference getMRBaseAttribute_MRAttributeRep() {
		return (EReference) mrBaseAttributeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 6; a concrete class with no supertype, held by MRBase through a containment
	 * reference.
	 */
	public EClass getMRBaseAuxiliaryInfo() {
		return mrBaseAuxiliaryInfoEClass;
	}

	/**
	 * With no supertype, feature ID and local index coincide: creationTimestamp is 0; both
	 * timestamps are plain EString values with no default, so their format is set by whoever
	 * writes them.
	 */
	public EAttribute getMRBaseAuxiliaryInfo_CreationTimestamp() {
		return (EAttribute) mrBaseAuxiliaryInfoEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 and feature ID 1: lastModifiedTimestamp, the second and last feature of this class.
	 */
	public EAttribute getMRBaseAuxiliaryInfo_LastModifiedTimestamp() {
		return (EAttribute) mrBaseAuxiliaryInfoEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 7; abstract, directly under MRBaseModelElement, and the supertype of both
	 * global and local elements.
	 */
	public EClass getMRBaseElement() {
		return mrBaseElementEClass;
	}

	/**
	 * Index 0, feature ID 10, for the same reason as the attribute side: a contained, unbounded
	 * list of MRElementRep objects.
	 */
	public EReference getMRBaseElement_MRElementRep() {
		return (EReference) mrBaseElementEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 8; abstract, under MRBase, and adds four containment references.
	 */
	public EClass getMRBaseModelElement() {
		return mrBaseModelElementEClass;
	}

	/**
	 * Index 0 (feature ID 6, just past MRBase's IDs 2 to 5): an optional contained MRHistory.
	 */
	public EReference getMRBaseModelElement_ChangeHistory() {
		return (EReference) mrBaseModelElementEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 7): an optional contained MRBaseLogicalModelextension; that class is abstract,
	 * so any stored value must be an instance of a subtype.
	 */
	public EReference getMRBaseModelElement_LogicalModelExtension() {
		return (EReference) mrBaseModelElementEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns index 3 while the schemaRules getter below returns 2: createPackageContents appended
	 * IDs 6 to 9 in turn, and these indexes decide which created feature initializePackageContents
	 * names schemaRules (ID 8) and which it names MRBaseModelElementAuxiliaryInfo (ID 9). Swapping
	 * the indexes would swap the names and types given to the two features.
	 */
	public EReference getMRBaseModelElement_MRBaseModelElementAuxiliaryInfo() {
		return (EReference) mrBaseModelElementEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 2 (ID 8): a contained, unbounded list of schema-level rules typed
	 * MRRuleSchemaLevelBase.
	 */
	public EReference getMRBaseModelElement_SchemaRules() {
		return (EReference) mrBaseModelElementEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 9; concrete with no supertype, so its feature IDs run from 0 to 4.
	 */
	public EClass getMRBaseModelElementAuxiliaryInfo() {
		return mrBaseModelElementAuxiliaryInfoEClass;
	}

	/**
	 * Index 0: status, typed by the MRObjectStatusKind enumeration and given no default literal.
	 */
	public EAttribute getMRBaseModelElementAuxiliaryInfo_Status() {
		return (EAttribute) mrBaseModelElementAuxiliaryInfoEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1: descoped, an EBoolean flag with no default literal.
	 */
	public EAttribute getMRBaseModelElementAuxiliaryInfo_Descoped() {
		return (EAttribute) mrBaseModelElementAuxiliaryInfoEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2: id_deprecated, typed EIntegerObject, a boxed Integer that can hold null rather than
	 * a primitive 0.
	 */
	public EAttribute getMRBaseModelElementAuxiliaryInfo_Id_deprecated() {
		return (EAttribute) mrBaseModelElementAuxiliaryInfoEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3: an optional contained MRMessageSetID recording the set identity at creation.
	 */
	public EReference getMRBaseModelElementAuxiliaryInfo_CreationMessageSetId() {
		return (EReference) mrBaseModelElementAuxiliaryInfoEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4: the last feature, another optional contained MRMessageSetID, for the last
	 * modification.
	 */
	public EReference getMRBaseModelElementAuxiliaryInfo_LastModifiedMessageSetId() {
		return (EReference) mrBaseModelElementAuxiliaryInfoEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Classifier ID 10; abstract with two supertypes and no own features, extended by the
	 * attribute, element and group refs.
	 */
	public EClass getMRBaseRef() {
		return mrBaseRefEClass;
	}

	/**
	 * Classifier ID 11; abstract under MRBaseModelElement and the parent of the attribute,
	 * element, structure, message and inclusion reps.
	 */
	public EClass getMRBaseRep() {
		return mrBaseRepEClass;
	}

	/**
	 * Index 0 (ID 10): messageSetDefaultRep, a plain EString.
	 */
	public EAttribute getMRBaseRep_MessageSetDefaultRep() {
		return (EAttribute) mrBaseRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 11): a required 1..1 MRMessageSetRep reference flagged transient and volatile,
	 * so EMF keeps no stored value for it and does not serialize it; the implementation class
	 * supplies the value.
	 */
	public EReference getMRBaseRep_MessageSetDefaults() {
		return (EReference) mrBaseRepEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 12; abstract under MRBaseModelElement and the parent of MRComplexType,
	 * MRLocalGroup and MRGlobalGroup.
	 */
	public EClass getMRBaseStructure() {
		return mrBaseStructureEClass;
	}

	/**
	 * Index 0 (ID 10): content, typed by MRContentKind with the default literal closed.
	 */
	public EAttribute getMRBaseStructure_Content() {
		return (EAttribute) mrBaseStructureEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 11): composition, typed by MRCompositionKind with the default literal
	 * unorderedSet.
	 */
	public EAttribute getMRBaseStructure_Composition() {
		return (EAttribute) mrBaseStructureEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 (ID 12): a contained, unbounded MRStructureRep list.
	 */
	public EReference getMRBaseStructure_MRStructureRep() {
		return (EReference) mrBaseStructureEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 (ID 13): a contained, unbounded list of MRRuleMultipleElement rules.
	 */
	public EReference getMRBaseStructure_MultiElemRules() {
		return (EReference) mrBaseStructureEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Classifier ID 13; concrete, extends MRBaseStructure.
	 */
	public EClass getMRComplexType() {
		return mrComplexTypeEClass;
	}

	/**
	 * MRComplexType inherits 14 features (10 through MRBaseModelElement plus MRBaseStructure's 4),
	 * so attrStructRep was created as ID 14 and is local index 0; it is a second contained
	 * MRStructureRep list next to the inherited one.
	 */
	public EReference getMRComplexType_AttrStructRep() {
		return (EReference) mrComplexTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 14; concrete subtype of MRBaseRef.
	 */
	public EClass getMRElementRef() {
		return mrElementRefEClass;
	}

	/**
	 * Classifier ID 15; abstract subtype of MRBaseRep, used as the element type of both structure
	 * rep lists.
	 */
	public EClass getMRStructureRep() {
		return mrStructureRepEClass;
	}

	/**
	 * Classifier ID 16; concrete, directly under MRBaseModelElement.
	 */
	public EClass getMRSimpleType() {
		return mrSimpleTypeEClass;
	}

	/**
	 * Classifier ID 17; concrete with two supertypes, MRBaseStructure and MRBaseInclude.
	 */
	public EClass getMRLocalGroup() {
		return mrLocalGroupEClass;
	}

	/**
	 * Classifier ID 18; abstract subtype of MRBaseRep.
	 */
	public EClass getMRElementRep() {
		return mrElementRepEClass;
	}

	/**
	 * Classifier ID 19; abstract, with EModelElement as its only supertype.
	 */
	public EClass getMRBaseInclude() {
		return mrBaseIncludeEClass;
	}

	/**
	 * EModelElement supplies feature ID 0, so MRInclusionRep was created as ID 1 and sits at local
	 * index 0; every class that mixes in MRBaseInclude gains this contained list.
	 */
	public EReference getMRBaseInclude_MRInclusionRep() {
		return (EReference) mrBaseIncludeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 20; concrete, with no supertype.
	 */
	public EClass getMRDocumentation() {
		return mrDocumentationEClass;
	}

	/**
	 * With no supertype, description is feature ID 0 and local index 0; this class is the element
	 * type of MRBase.alternateDescription.
	 */
	public EAttribute getMRDocumentation_Description() {
		return (EAttribute) mrDocumentationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 21; abstract subtype of MRBaseRep, held in MRMessage's rep list.
	 */
	public EClass getMRMessageRep() {
		return mrMessageRepEClass;
	}

	/**
	 * Classifier ID 22; abstract subtype of MRBaseRep, held in MRBaseInclude's rep list.
	 */
	public EClass getMRInclusionRep() {
		return mrInclusionRepEClass;
	}

	/**
	 * Classifier ID 23; abstract under MRBaseModelElement, the parent of
	 * MRMessageSetLanguageBinding and the type of three MRMessageSet references.
	 */
	public EClass getMRMessageSetRep() {
		return mrMessageSetRepEClass;
	}

	/**
	 * Classifier ID 24; concrete, extends MRBase directly rather than MRBaseModelElement.
	 */
	public EClass getMRMsgCollection() {
		return mrMsgCollectionEClass;
	}

	/**
	 * Index 0 (ID 6): a contained, unbounded list of MRMessage objects.
	 */
	public EReference getMRMsgCollection_MRMessage() {
		return (EReference) mrMsgCollectionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 7): a required XSDSchema reference.
	 */
	public EReference getMRMsgCollection_XSDSchema() {
		return (EReference) mrMsgCollectionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 (ID 8): mrObject, a contained list typed by MRBase, so it can hold an instance of
	 * any concrete MRBase subtype.
	 */
	public EReference getMRMsgCollection_MrObject() {
		return (EReference) mrMsgCollectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 25; concrete, under MRBaseModelElement, with own features at IDs 10 to 12.
	 */
	public EClass getMRMessage() {
		return mrMessageEClass;
	}

	/**
	 * Index 0 (ID 10): a contained, unbounded MRMessageRep list.
	 */
	public EReference getMRMessage_MRMessageRep() {
		return (EReference) mrMessageEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 11): messageDefinition, an optional reference to an MRGlobalElement.
	 */
	public EReference getMRMessage_MessageDefinition() {
		return (EReference) mrMessageEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 (ID 12): a contained list of message-level rules typed MRRuleMessageLevelBase.
	 */
	public EReference getMRMessage_MessageRules() {
		return (EReference) mrMessageEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 26; concrete subtype of MRBaseElement, and the target type of
	 * MRMessage.messageDefinition.
	 */
	public EClass getMRGlobalElement() {
		return mrGlobalElementEClass;
	}

	/**
	 * Classifier ID 27; concrete subtype of MRBaseAttribute only, without the inclusion mix-in.
	 */
	public EClass getMRGlobalAttribute() {
		return mrGlobalAttributeEClass;
	}

	/**
	 * Classifier ID 28; concrete, with MRBaseAttribute and MRBaseInclude as supertypes.
	 */
	public EClass getMRLocalAttribute() {
		return mrLocalAttributeEClass;
	}

	/**
	 * Classifier ID 29; concrete, with MRBaseElement and MRBaseInclude as supertypes.
	 */
	public EClass getMRLocalElement() {
		return mrLocalElementEClass;
	}

	/**
	 * Classifier ID 30; concrete subtype of MRBaseStructure only.
	 */
	public EClass getMRGlobalGroup() {
		return mrGlobalGroupEClass;
	}

	/**
	 * Classifier ID 31; concrete, extends MRBase, with own features at IDs 6 to 10.
	 */
	public EClass getMRMessageCategoryMember() {
		return mrMessageCategoryMemberEClass;
	}

	/**
	 * Index 0 (ID 6): roleName, an EString with no default.
	 */
	public EAttribute getMRMessageCategoryMember_RoleName() {
		return (EAttribute) mrMessageCategoryMemberEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 7): wsdlRole, typed by MRWSDLRoleKind and given no default literal.
	 */
	public EAttribute getMRMessageCategoryMember_WsdlRole() {
		return (EAttribute) mrMessageCategoryMemberEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 (ID 8): docRole, a free EString rather than an enumeration value.
	 */
	public EAttribute getMRMessageCategoryMember_DocRole() {
		return (EAttribute) mrMessageCategoryMemberEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 (ID 9): wsdlRoleUsage, typed by MRWSDLRoleUsageKind with the default literal body.
	 */
	public EAttribute getMRMessageCategoryMember_WsdlRoleUsage() {
		return (EAttribute) mrMessageCategoryMemberEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4 (ID 10): the member's MRMessage, the only reference of this class.
	 */
	public EReference getMRMessageCategoryMember_MRMessage() {
		return (EReference) mrMessageCategoryMemberEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Classifier ID 32; concrete, extends MRBase, and has the most features of any class here:
	 * fourteen own features at IDs 6 to 19.
	 */
	public EClass getMRMessageSet() {
		return mrMessageSetEClass;
	}

	/**
	 * Index 0 (ID 6): messageTypePrefix, an EString with no default.
	 */
	public EAttribute getMRMessageSet_MessageTypePrefix() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 7): parserDomain, an EString with the default MRM.
	 */
	public EAttribute getMRMessageSet_ParserDomain() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 (ID 8): namespacesEnabled, an EBoolean that defaults to true.
	 */
	public EAttribute getMRMessageSet_NamespacesEnabled() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 (ID 9): lengthFacetAsMaxLength, an EBoolean that also defaults to true.
	 */
	public EAttribute getMRMessageSet_LengthFacetAsMaxLength() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4 (ID 10): msetVersionNo, held as an EString rather than a number.
	 */
	public EAttribute getMRMessageSet_MsetVersionNo() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Index 5 (ID 11): messageSetAlias, the last attribute; indexes 6 to 13 are all references.
	 */
	public EAttribute getMRMessageSet_MessageSetAlias() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Index 6 (ID 12): defaultRep, an optional non-containment reference to an MRMessageSetRep, so
	 * it names a rep without owning it.
	 */
	public EReference getMRMessageSet_DefaultRep() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Index 7 (ID 13): the contained, unbounded list of MRMessageSetRep objects the set owns.
	 */
	public EReference getMRMessageSet_MRMessageSetRep() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Index 8 (ID 14): the MRMsgCollection list.
	 */
	public EReference getMRMessageSet_MRMsgCollection() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Index 9 (ID 15): a contained, unbounded list of message categories.
	 */
	public EReference getMRMessageSet_MRMessageCategory() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Index 10 (ID 16): a contained, unbounded list of MRMessageSetID objects.
	 */
	public EReference getMRMessageSet_MRMessageSetID() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Index 11 (ID 17): an optional contained MRMessageSetAuxiliaryInfo.
	 */
	public EReference getMRMessageSet_MRMessageSetAuxiliaryInfo() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Index 12 (ID 18): currentMessageSetId.
	 */
	public EReference getMRMessageSet_CurrentMessageSetId() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Index 13 (ID 19): baseMessageSetId, the last feature of the class.
	 */
	public EReference getMRMessageSet_BaseMessageSetId() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Classifier ID 33; concrete, under MRBaseModelElement, with own features at IDs 10 to 12.
	 */
	public EClass getMRMessageCategory() {
		return mrMessageCategoryEClass;
	}

	/**
	 * Index 0 (ID 10): messageCategory, typed by MRMessageCategoryKind and given no default
	 * literal.
	 */
	public EAttribute getMRMessageCategory_MessageCategory() {
		return (EAttribute) mrMessageCategoryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 11): categoryUsage, typed by MRMessageCategoryUsageKind with the default literal
	 * request-response.
	 */
	public EAttribute getMRMessageCategory_CategoryUsage() {
		return (EAttribute) mrMessageCategoryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 (ID 12): the contained, unbounded list of MRMessageCategoryMember objects.
	 */
	public EReference getMRMessageCategory_MRMessageCategoryMember() {
		return (EReference) mrMessageCategoryEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 34; concrete with no supertype, so its four EString attributes have feature
	 * IDs 0 to 3.
	 */
	public EClass getMRHistory() {
		return mrHistoryEClass;
	}

	/**
	 * Index 0: changeHistory, an EString; not to be confused with
	 * MRBaseModelElement.changeHistory, the reference that contains this object.
	 */
	public EAttribute getMRHistory_ChangeHistory() {
		return (EAttribute) mrHistoryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1: sourceLanguage, an EString.
	 */
	public EAttribute getMRHistory_SourceLanguage() {
		return (EAttribute) mrHistoryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2: sourceFileName, an EString.
	 */
	public EAttribute getMRHistory_SourceFileName() {
		return (EAttribute) mrHistoryEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3: nativeTypeDefinition, an EString.
	 */
	public EAttribute getMRHistory_NativeTypeDefinition() {
		return (EAttribute) mrHistoryEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Classifier ID 35; concrete, with ENamedElement and EModelElement as supertypes, like MRBase.
	 */
	public EClass getMRMessageSetID() {
		return mrMessageSetIDEClass;
	}

	/**
	 * Index 0 (ID 2): repositoryId, a boxed EIntegerObject that may be null.
	 */
	public EAttribute getMRMessageSetID_RepositoryId() {
		return (EAttribute) mrMessageSetIDEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 3): messageSetId, an EShort, a primitive short.
	 */
	public EAttribute getMRMessageSetID_MessageSetId() {
		return (EAttribute) mrMessageSetIDEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 (ID 4): level, an EShort with the default 1.
	 */
	public EAttribute getMRMessageSetID_Level() {
		return (EAttribute) mrMessageSetIDEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 36; abstract subtype of MRMessageSetRep and the parent of the Cobol and C
	 * bindings.
	 */
	public EClass getMRMessageSetLanguageBinding() {
		return mrMessageSetLanguageBindingEClass;
	}

	/**
	 * Classifier ID 37; concrete with no supertype.
	 */
	public EClass getMRMessageSetAuxiliaryInfo() {
		return mrMessageSetAuxiliaryInfoEClass;
	}

	/**
	 * Index 0: finalize, an EBoolean with the default false.
	 */
	public EAttribute getMRMessageSetAuxiliaryInfo_Finalize() {
		return (EAttribute) mrMessageSetAuxiliaryInfoEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1: nextAvailableMRObjectId, a boxed EIntegerObject with no default.
	 */
	public EAttribute getMRMessageSetAuxiliaryInfo_NextAvailableMRObjectId() {
		return (EAttribute) mrMessageSetAuxiliaryInfoEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2: nullPermitted_Deprecated, an EBoolean with the default false.
	 */
	public EAttribute getMRMessageSetAuxiliaryInfo_NullPermitted_Deprecated() {
		return (EAttribute) mrMessageSetAuxiliaryInfoEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Classifier ID 38; concrete subtype of MRMessageSetLanguageBinding.
	 */
	public EClass getMRCobolLanguageBinding() {
		return mrCobolLanguageBindingEClass;
	}

	/**
	 * Ten features are inherited through MRMessageSetLanguageBinding, MRMessageSetRep and
	 * MRBaseModelElement, so mainCopyBookName is ID 10 and local index 0.
	 */
	public EAttribute getMRCobolLanguageBinding_MainCopyBookName() {
		return (EAttribute) mrCobolLanguageBindingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 39; concrete subtype of MRMessageSetLanguageBinding, built the same way as the
	 * Cobol binding.
	 */
	public EClass getMRCLanguageBinding() {
		return mrcLanguageBindingEClass;
	}

	/**
	 * Index 0 (ID 10): mainHeaderFileName, an EString.
	 */
	public EAttribute getMRCLanguageBinding_MainHeaderFileName() {
		return (EAttribute) mrcLanguageBindingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 11): orphanHeaderFileName, an EString.
	 */
	public EAttribute getMRCLanguageBinding_OrphanHeaderFileName() {
		return (EAttribute) mrcLanguageBindingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 40; concrete subtype of MRBaseRef with no own features.
	 */
	public EClass getMRGroupRef() {
		return mrGroupRefEClass;
	}

	/**
	 * Classifier ID 41; abstract subtype of MRRuleBase and the element type of
	 * MRBaseModelElement.schemaRules.
	 */
	public EClass getMRRuleSchemaLevelBase() {
		return mrRuleSchemaLevelBaseEClass;
	}

	/**
	 * Classifier ID 42; abstract, with ENamedElement and EModelElement as supertypes and no own
	 * features.
	 */
	public EClass getMRRuleBase() {
		return mrRuleBaseEClass;
	}

	/**
	 * Classifier ID 43; abstract subtype of MRRuleBase and the element type of
	 * MRMessage.messageRules.
	 */
	public EClass getMRRuleMessageLevelBase() {
		return mrRuleMessageLevelBaseEClass;
	}

	/**
	 * Index 0 (ID 2, after the two Ecore features MRRuleBase inherits): sourceElementPath, an
	 * EString.
	 */
	public EAttribute getMRRuleMessageLevelBase_SourceElementPath() {
		return (EAttribute) mrRuleMessageLevelBaseEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classifier ID 44; concrete, under MRRuleSchemaLevelBase.
	 */
	public EClass getMRRuleMultipleElement() {
		return mrRuleMultipleElementEClass;
	}

	/**
	 * Index 0 (ID 2): multiElemType, typed by MRRuleMultiElementKind and given no default literal.
	 */
	public EAttribute getMRRuleMultipleElement_MultiElemType() {
		return (EAttribute) mrRuleMultipleElementEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 (ID 3): elements, a reference list of MRBaseModelElement objects.
	 */
	public EReference getMRRuleMultipleElement_Elements() {
		return (EReference) mrRuleMultipleElementEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Classifier ID 45, the last class; abstract with no supertype and no features, and the type
	 * of MRBaseModelElement.logicalModelExtension.
	 */
	public EClass getMRBaseLogicalModelextension() {
		return mrBaseLogicalModelextensionEClass;
	}

	/**
	 * Classifier ID 46; six literals, the type of MRBaseStructure.composition.
	 */
	public EEnum getMRCompositionKind() {
		return mrCompositionKindEEnum;
	}

	/**
	 * Classifier ID 47; three literals, the type of MRBaseStructure.content.
	 */
	public EEnum getMRContentKind() {
		return mrContentKindEEnum;
	}

	/**
	 * Classifier ID 48; three literals, the type of the status attribute in
	 * MRBaseModelElementAuxiliaryInfo.
	 */
	public EEnum getMRObjectStatusKind() {
		return mrObjectStatusKindEEnum;
	}

	/**
	 * Classifier ID 49; two literals, the type of MRMessageCategory.messageCategory.
	 */
	public EEnum getMRMessageCategoryKind() {
		return mrMessageCategoryKindEEnum;
	}

	/**
	 * Classifier ID 50; four literals, the type of MRMessageCategoryMember.wsdlRole.
	 */
	public EEnum getMRWSDLRoleKind() {
		return mrwsdlRoleKindEEnum;
	}

	/**
	 * Classifier ID 51; three literals, the type of MRRuleMultipleElement.multiElemType.
	 */
	public EEnum getMRRuleMultiElementKind() {
		return mrRuleMultiElementKindEEnum;
	}

	/**
	 * Classifier ID 52; four literals, the type of MRMessageCategory.categoryUsage.
	 */
	public EEnum getMRMessageCategoryUsageKind() {
		return mrMessageCategoryUsageKindEEnum;
	}

	/**
	 * Classifier ID 53; four literals, the type of MRMessageCategoryMember.wsdlRoleUsage.
	 */
	public EEnum getMRWSDLRoleUsageKind() {
		return mrwsdlRoleUsageKindEEnum;
	}

	/**
	 * Returns the factory held by EPackageImpl, which is the MSGCoreModelFactory.eINSTANCE handed
	 * over in the constructor, so the cast cannot fail for packages built through init().
	 */
	public MSGCoreModelFactory getMSGCoreModelFactory() {
		return (MSGCoreModelFactory) getEFactoryInstance();
	}

	/**
	 * First build phase: makes every classifier and feature object with its ID, but with no name,
	 * type, bounds or supertype; initializePackageContents fills those in, and the feature getters
	 * depend on the list positions set here.
	 */
	public void createPackageContents() {
		// Returns at once on a repeat call, so init() and any other caller can both invoke this
		// without duplicating features.
		if (isCreated)
			return;
		// Set before any classifier is built, so a call made while this method runs also returns
		// at once.
		isCreated = true;

		// Classifier IDs run from 0 to 45 for the classes, in the same order as the fields, and
		// from 46 to 53 for the enumerations.
		mrAttributeGroupEClass = createEClass(0);

		mrAttributeGroupRefEClass = createEClass(1);

		mrAttributeRefEClass = createEClass(2);

		mrAttributeRepEClass = createEClass(3);

		// MRBase's feature IDs start at 2 because IDs 0 and 1 belong to the features inherited
		// from its Ecore supertypes; each createE* call appends to the class's own feature list,
		// which the index-based getters read.
		mrBaseEClass = createEClass(4);
		createEAttribute(mrBaseEClass, 2);
		createEReference(mrBaseEClass, 3);
		createEReference(mrBaseEClass, 4);
		createEReference(mrBaseEClass, 5);

		// 10 = 2 Ecore features + 4 from MRBase + 4 from MRBaseModelElement, all inherited.
		mrBaseAttributeEClass = createEClass(5);
		createEReference(mrBaseAttributeEClass, 10);

		// No supertype, so numbering restarts at 0.
		mrBaseAuxiliaryInfoEClass = createEClass(6);
		createEAttribute(mrBaseAuxiliaryInfoEClass, 0);
		createEAttribute(mrBaseAuxiliaryInfoEClass, 1);

		// Same arithmetic as MRBaseAttribute: ten inherited features, so the element rep list is
		// ID 10.
		mrBaseElementEClass = createEClass(7);
		createEReference(mrBaseElementEClass, 10);

		// IDs 6 to 9 follow MRBase's 2 to 5; the order of these four calls fixes local indexes 0
		// to 3.
		mrBaseModelElementEClass = createEClass(8);
		createEReference(mrBaseModelElementEClass, 6);
		createEReference(mrBaseModelElementEClass, 7);
		createEReference(mrBaseModelElementEClass, 8);
		createEReference(mrBaseModelElementEClass, 9);

		// IDs 0 to 4 with no inherited offset: three attributes first, then two references,
		// matching getter indexes 0 to 4.
		mrBaseModelElementAuxiliaryInfoEClass = createEClass(9);
		createEAttribute(mrBaseModelElementAuxiliaryInfoEClass, 0);
		createEAttribute(mrBaseModelElementAuxiliaryInfoEClass, 1);
		createEAttribute(mrBaseModelElementAuxiliaryInfoEClass, 2);
		createEReference(mrBaseModelElementAuxiliaryInfoEClass, 3);
		createEReference(mrBaseModelElementAuxiliaryInfoEClass, 4);

		// No create calls follow: MRBaseRef only gathers the features of its two supertypes.
		mrBaseRefEClass = createEClass(10);

		// One attribute then one reference, IDs 10 and 11.
		mrBaseRepEClass = createEClass(11);
		createEAttribute(mrBaseRepEClass, 10);
		createEReference(mrBaseRepEClass, 11);

		// Two attributes, then two references, IDs 10 to 13.
		mrBaseStructureEClass = createEClass(12);
		createEAttribute(mrBaseStructureEClass, 10);
		createEAttribute(mrBaseStructureEClass, 11);
		createEReference(mrBaseStructureEClass, 12);
		createEReference(mrBaseStructureEClass, 13);

		// 14 = 10 inherited through MRBaseModelElement + 4 from MRBaseStructure.
		mrComplexTypeEClass = createEClass(13);
		createEReference(mrComplexTypeEClass, 14);

		mrElementRefEClass = createEClass(14);

		mrStructureRepEClass = createEClass(15);

		mrSimpleTypeEClass = createEClass(16);

		mrLocalGroupEClass = createEClass(17);

		mrElementRepEClass = createEClass(18);

		// ID 1 because EModelElement, the only supertype, contributes a single feature.
		mrBaseIncludeEClass = createEClass(19);
		createEReference(mrBaseIncludeEClass, 1);

		// Starts at 0; MRDocumentation has no supertype.
		mrDocumentationEClass = createEClass(20);
		createEAttribute(mrDocumentationEClass, 0);

		mrMessageRepEClass = createEClass(21);

		mrInclusionRepEClass = createEClass(22);

		mrMessageSetRepEClass = createEClass(23);

		// IDs 6 to 8 follow the 6 features MRMsgCollection inherits through MRBase.
		mrMsgCollectionEClass = createEClass(24);
		createEReference(mrMsgCollectionEClass, 6);
		createEReference(mrMsgCollectionEClass, 7);
		createEReference(mrMsgCollectionEClass, 8);

		// IDs 10 to 12 follow the ten features inherited through MRBaseModelElement.
		mrMessageEClass = createEClass(25);
		createEReference(mrMessageEClass, 10);
		createEReference(mrMessageEClass, 11);
		createEReference(mrMessageEClass, 12);

		mrGlobalElementEClass = createEClass(26);

		mrGlobalAttributeEClass = createEClass(27);

		mrLocalAttributeEClass = createEClass(28);

		mrLocalElementEClass = createEClass(29);

		mrGlobalGroupEClass = createEClass(30);

		// IDs 6 to 10: four attributes and then one reference, matching getter indexes 0 to 4.
		mrMessageCategoryMemberEClass = createEClass(31);
		createEAttribute(mrMessageCategoryMemberEClass, 6);
		createEAttribute(mrMessageCategoryMemberEClass, 7);
		createEAttribute(mrMessageCategoryMemberEClass, 8);
		createEAttribute(mrMessageCategoryMemberEClass, 9);
		createEReference(mrMessageCategoryMemberEClass, 10);

		// Fourteen features at IDs 6 to 19: six attributes, then eight references, matching getter
		// indexes 0 to 13.
		mrMessageSetEClass = createEClass(32);
		createEAttribute(mrMessageSetEClass, 6);
		createEAttribute(mrMessageSetEClass, 7);
		createEAttribute(mrMessageSetEClass, 8);
		createEAttribute(mrMessageSetEClass, 9);
		createEAttribute(mrMessageSetEClass, 10);
		createEAttribute(mrMessageSetEClass, 11);
		createEReference(mrMessageSetEClass, 12);
		createEReference(mrMessageSetEClass, 13);
		createEReference(mrMessageSetEClass, 14);
		createEReference(mrMessageSetEClass, 15);
		createEReference(mrMessageSetEClass, 16);
		createEReference(mrMessageSetEClass, 17);
		createEReference(mrMessageSetEClass, 18);
		createEReference(mrMessageSetEClass, 19);

		// IDs 10 to 12, after the ten features inherited through MRBaseModelElement.
		mrMessageCategoryEClass = createEClass(33);
		createEAttribute(mrMessageCategoryEClass, 10);
		createEAttribute(mrMessageCategoryEClass, 11);
		createEReference(mrMessageCategoryEClass, 12);

		// Four attributes at IDs 0 to 3; MRHistory has no supertype.
		mrHistoryEClass = createEClass(34);
		createEAttribute(mrHistoryEClass, 0);
		createEAttribute(mrHistoryEClass, 1);
		createEAttribute(mrHistoryEClass, 2);
		createEAttribute(mrHistoryEClass, 3);

		// Starts at 2, like MRBase, because MRMessageSetID also takes ENamedElement and
		// EModelElement as supertypes.
		mrMessageSetIDEClass = createEClass(35);
		createEAttribute(mrMessageSetIDEClass, 2);
		createEAttribute(mrMessageSetIDEClass, 3);
		createEAttribute(mrMessageSetIDEClass, 4);

		mrMessageSetLanguageBindingEClass = createEClass(36);

		// IDs 0 to 2, no supertype.
		mrMessageSetAuxiliaryInfoEClass = createEClass(37);
		createEAttribute(mrMessageSetAuxiliaryInfoEClass, 0);
		createEAttribute(mrMessageSetAuxiliaryInfoEClass, 1);
		createEAttribute(mrMessageSetAuxiliaryInfoEClass, 2);

		// ID 10 follows the ten features inherited via MRMessageSetLanguageBinding and
		// MRMessageSetRep from MRBaseModelElement.
		mrCobolLanguageBindingEClass = createEClass(38);
		createEAttribute(mrCobolLanguageBindingEClass, 10);

		// Same inheritance as the Cobol binding, so its two attributes take IDs 10 and 11.
		mrcLanguageBindingEClass = createEClass(39);
		createEAttribute(mrcLanguageBindingEClass, 10);
		createEAttribute(mrcLanguageBindingEClass, 11);

		mrGroupRefEClass = createEClass(40);

		mrRuleSchemaLevelBaseEClass = createEClass(41);

		mrRuleBaseEClass = createEClass(42);

		// ID 2, after the two Ecore features MRRuleBase passes down.
		mrRuleMessageLevelBaseEClass = createEClass(43);
		createEAttribute(mrRuleMessageLevelBaseEClass, 2);

		// MRRuleMultipleElement reaches MRRuleBase through MRRuleSchemaLevelBase, so its IDs also
		// start at 2.
		mrRuleMultipleElementEClass = createEClass(44);
		createEAttribute(mrRuleMultipleElementEClass, 2);
		createEReference(mrRuleMultipleElementEClass, 3);

		mrBaseLogicalModelextensionEClass = createEClass(45);

		// Enumerations take IDs 46 to 53 after the 46 classes; their literals are added only in
		// initializePackageContents.
		mrCompositionKindEEnum = createEEnum(46);
		mrContentKindEEnum = createEEnum(47);
		mrObjectStatusKindEEnum = createEEnum(48);
		mrMessageCategoryKindEEnum = createEEnum(49);
		mrwsdlRoleKindEEnum = createEEnum(50);
		mrRuleMultiElementKindEEnum = createEEnum(51);
		mrMessageCategoryUsageKindEEnum = createEEnum(52);
		mrwsdlRoleUsageKindEEnum = createEEnum(53);
	}

	/**
	 * Static caches for the Java types bound to each classifier, loaded by name in
	 * initializePackageContents and shared by all instances; each is loaded on first need and
	 * reused after that.
	 */
	static Class mrAttributeGroupClass;

	static Class mrAttributeGroupRefClass;

	static Class mrAttributeRefClass;

	static Class mrAttributeRepClass;

	static Class mrBaseClass;

	static Class mrBaseAttributeClass;

	static Class mrBaseAuxiliaryInfoClass;

	static Class mrBaseElementClass;

	static Class mrBaseModelElementClass;

	static Class mrBaseModelElementAuxiliaryInfoClass;

	static Class mrBaseRefClass;

	static Class mrBaseRepClass;

	static Class mrBaseStructureClass;

	static Class mrComplexTypeClass;

	static Class mrElementRefClass;

	static Class mrStructureRepClass;

	static Class mrSimpleTypeClass;

	static Class mrLocalGroupClass;

	static Class mrElementRepClass;

	static Class mrBaseIncludeClass;

	static Class mrDocumentationClass;

	static Class mrMessageRepClass;

	static Class mrInclusionRepClass;

	static Class mrMessageSetRepClass;

	static Class mrMsgCollectionClass;

	static Class mrMessageClass;

	static Class mrGlobalElementClass;

	static Class mrGlobalAttributeClass;

	static Class mrLocalAttributeClass;

	static Class mrLocalElementClass;

	static Class mrGlobalGroupClass;

	static Class mrMessageCategoryMemberClass;

	static Class mrMessageSetClass;

	static Class mrMessageCategoryClass;

	static Class mrHistoryClass;

	static Class mrMessageSetIDClass;

	static Class mrMessageSetLanguageBindingClass;

	static Class mrMessageSetAuxiliaryInfoClass;

	static Class mrCobolLanguageBindingClass;

	static Class mrCLanguageBindingClass;

	static Class mrGroupRefClass;

	static Class mrRuleSchemaLevelBaseClass;

	static Class mrRuleBaseClass;

	static Class mrRuleMessageLevelBaseClass;

	static Class mrRuleMultipleElementClass;

	static Class mrBaseLogicalModelextensionClass;

	static Class mrCompositionKindClass;

	static Class mrContentKindClass;

	static Class mrObjectStatusKindClass;

	static Class mrMessageCategoryKindClass;

	static Class mrWSDLRoleKindClass;

	static Class mrRuleMultiElementKindClass;

	static Class mrMessageCategoryUsageKindClass;

	static Class mrWSDLRoleUsageKindClass;

	/**
	 * Second build phase: names the package, links supertypes, binds each classifier to its Java
	 * type and sets each feature's name, type, bounds, default and flags; every getter it calls
	 * must already return created objects, so createPackageContents has to run first.
	 */
	public void initializePackageContents() {
		// Repeat calls return at once, so supertypes and enumeration literals are never added
		// twice.
		if (isInitialized)
			return;
		// Set at entry, so a call made while this method runs also returns at once.
		isInitialized = true;

		// Initialize package
		setName("coremodel");
		setNsPrefix("msgCoreModel");
		// The URI set here is the same one init() uses for registry lookups.
		setNsURI("http://www.ibm.com/msgmodel/2003/MSGCoreModel");

		// Obtain other dependent packages
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore");
		// Both dependent packages are read straight from the registry and cast, without init()'s
		// fallback to eINSTANCE, so they must already be registered under their URIs when this
		// runs.
		XSDPackageImpl theXSDPackageImpl = (XSDPackageImpl) EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD");

		// Add supertypes to classes
		mrAttributeGroupEClass.getESuperTypes().add(this.getMRBaseModelElement());
		// A class inherits every feature of its supertypes, which is why the feature IDs in
		// createPackageContents start past the inherited count.
		mrAttributeGroupRefEClass.getESuperTypes().add(this.getMRBaseModelElement());
		mrAttributeRefEClass.getESuperTypes().add(this.getMRBaseRef());
		mrAttributeRepEClass.getESuperTypes().add(this.getMRBaseRep());
		// MRBase's two Ecore supertypes supply the inherited features numbered 0 and 1.
		mrBaseEClass.getESuperTypes().add(theEcorePackage.getENamedElement());
		mrBaseEClass.getESuperTypes().add(theEcorePackage.getEModelElement());
		mrBaseAttributeEClass.getESuperTypes().add(this.getMRBaseModelElement());
		mrBaseElementEClass.getESuperTypes().add(this.getMRBaseModelElement());
		// MRBase sits under MRBaseModelElement, so model elements carry description,
		// alternateDescription, schemaObject and MRBaseAuxiliaryInfo.
		mrBaseModelElementEClass.getESuperTypes().add(this.getMRBase());
		mrBaseRefEClass.getESuperTypes().add(this.getMRBaseModelElement());
		// The second supertype adds MRBaseInclude's MRInclusionRep list to MRBaseRef and every ref
		// below it.
		mrBaseRefEClass.getESuperTypes().add(this.getMRBaseInclude());
		mrBaseRepEClass.getESuperTypes().add(this.getMRBaseModelElement());
		mrBaseStructureEClass.getESuperTypes().add(this.getMRBaseModelElement());
		mrComplexTypeEClass.getESuperTypes().add(this.getMRBaseStructure());
		mrElementRefEClass.getESuperTypes().add(this.getMRBaseRef());
		mrStructureRepEClass.getESuperTypes().add(this.getMRBaseRep());
		mrSimpleTypeEClass.getESuperTypes().add(this.getMRBaseModelElement());
		mrLocalGroupEClass.getESuperTypes().add(this.getMRBaseStructure());
		// MRLocalGroup mixes in MRBaseInclude, while MRGlobalGroup extends only MRBaseStructure.
		mrLocalGroupEClass.getESuperTypes().add(this.getMRBaseInclude());
		mrElementRepEClass.getESuperTypes().add(this.getMRBaseRep());
		mrBaseIncludeEClass.getESuperTypes().add(theEcorePackage.getEModelElement());
		mrMessageRepEClass.getESuperTypes().add(this.getMRBaseRep());
		mrInclusionRepEClass.getESuperTypes().add(this.getMRBaseRep());
		mrMessageSetRepEClass.getESuperTypes().add(this.getMRBaseModelElement());
		mrMsgCollectionEClass.getESuperTypes().add(this.getMRBase());
		mrMessageEClass.getESuperTypes().add(this.getMRBaseModelElement());
		mrGlobalElementEClass.getESuperTypes().add(this.getMRBaseElement());
		mrGlobalAttributeEClass.getESuperTypes().add(this.getMRBaseAttribute());
		mrLocalAttributeEClass.getESuperTypes().add(this.getMRBaseAttribute());
		// MRLocalAttribute mixes in MRBaseInclude; MRGlobalAttribute does not.
		mrLocalAttributeEClass.getESuperTypes().add(this.getMRBaseInclude());
		mrLocalElementEClass.getESuperTypes().add(this.getMRBaseElement());
		// MRLocalElement mixes in MRBaseInclude; MRGlobalElement does not.
		mrLocalElementEClass.getESuperTypes().add(this.getMRBaseInclude());
		mrGlobalGroupEClass.getESuperTypes().add(this.getMRBaseStructure());
		mrMessageCategoryMemberEClass.getESuperTypes().add(this.getMRBase());
		mrMessageSetEClass.getESuperTypes().add(this.getMRBase());
		mrMessageCategoryEClass.getESuperTypes().add(this.getMRBaseModelElement());
		// MRMessageSetID stands outside the MRBase hierarchy and takes the Ecore named-element
		// supertypes directly.
		mrMessageSetIDEClass.getESuperTypes().add(theEcorePackage.getENamedElement());
		mrMessageSetIDEClass.getESuperTypes().add(theEcorePackage.getEModelElement());
		// The language bindings sit under MRMessageSetRep, so a Cobol or C binding can be held
		// wherever an MRMessageSetRep is accepted.
		mrMessageSetLanguageBindingEClass.getESuperTypes().add(this.getMRMessageSetRep());
		mrCobolLanguageBindingEClass.getESuperTypes().add(this.getMRMessageSetLanguageBinding());
		mrcLanguageBindingEClass.getESuperTypes().add(this.getMRMessageSetLanguageBinding());
		mrGroupRefEClass.getESuperTypes().add(this.getMRBaseRef());
		// MRRuleSchemaLevelBase and MRRuleMessageLevelBase both extend MRRuleBase, which holds
		// only the inherited Ecore name and annotations.
		mrRuleSchemaLevelBaseEClass.getESuperTypes().add(this.getMRRuleBase());
		mrRuleBaseEClass.getESuperTypes().add(theEcorePackage.getENamedElement());
		mrRuleBaseEClass.getESuperTypes().add(theEcorePackage.getEModelElement());
		mrRuleMessageLevelBaseEClass.getESuperTypes().add(this.getMRRuleBase());
		// MRRuleMultipleElement extends MRRuleSchemaLevelBase, so it can be held in
		// MRBaseModelElement.schemaRules.
		mrRuleMultipleElementEClass.getESuperTypes().add(this.getMRRuleSchemaLevelBase());

		// Initialize classes and features
		if (mrAttributeGroupClass == null) {
			try {
				mrAttributeGroupClass = Class.forName("com.ibm.etools.msg.coremodel.MRAttributeGroup");
			} catch (ClassNotFoundException e) {
				// Only the ClassNotFoundException's message is carried over; it is not attached as
				// the cause.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The flags after the name are abstract, interface and generated; abstract and interface
		// are false here, so MRAttributeGroup is a concrete class.
		initEClass(mrAttributeGroupEClass, mrAttributeGroupClass, "MRAttributeGroup", false, false, true);

		if (mrAttributeGroupRefClass == null) {
			try {
				mrAttributeGroupRefClass = Class.forName("com.ibm.etools.msg.coremodel.MRAttributeGroupRef");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrAttributeGroupRefEClass, mrAttributeGroupRefClass, "MRAttributeGroupRef", false, false, true);

		if (mrAttributeRefClass == null) {
			try {
				mrAttributeRefClass = Class.forName("com.ibm.etools.msg.coremodel.MRAttributeRef");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrAttributeRefEClass, mrAttributeRefClass, "MRAttributeRef", false, false, true);

		if (mrAttributeRepClass == null) {
			try {
				mrAttributeRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRAttributeRep");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The abstract flag is true here, so MRAttributeRep is used only through concrete
		// subtypes.
		initEClass(mrAttributeRepEClass, mrAttributeRepClass, "MRAttributeRep", true, false, true);

		if (mrBaseClass == null) {
			try {
				mrBaseClass = Class.forName("com.ibm.etools.msg.coremodel.MRBase");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// MRBase is abstract; the four features set up below reach every class beneath it.
		initEClass(mrBaseEClass, mrBaseClass, "MRBase", true, false, true);

		// The flags after the container class are transient, volatile, changeable, unsettable, ID,
		// unique, derived and ordered; description is an ordinary optional, changeable, stored
		// string with no default.
		initEAttribute(getMRBase_Description(), ecorePackage.getEString(), "description", null, 0, 1, mrBaseClass, false, false, true, false, false, true, false, true);
		// The reference flags are transient, volatile, changeable, containment, resolve-proxies,
		// unsettable, unique, derived and ordered; this one is a contained, unbounded (-1) list
		// with no opposite end, since the third argument is null.
		initEReference(getMRBase_AlternateDescription(), this.getMRDocumentation(), null, "alternateDescription", null, 0, -1, mrBaseClass, false, false, true, true, false, false, true, false, true);
		// Required 1..1, non-containment and proxy-resolving, so the XSD component may sit in
		// another resource and is resolved when first read.
		initEReference(getMRBase_SchemaObject(), theXSDPackageImpl.getXSDComponent(), null, "schemaObject", null, 1, 1, mrBaseClass, false, false, true, false, true, false, true, false, true);
		// Containment with upper bound 1: each MRBase owns at most one auxiliary info object.
		initEReference(getMRBase_MRBaseAuxiliaryInfo(), this.getMRBaseAuxiliaryInfo(), null, "MRBaseAuxiliaryInfo", null, 0, 1, mrBaseClass, false, false, true, true, false, false, true,
				false, true);

		if (mrBaseAttributeClass == null) {
			try {
				mrBaseAttributeClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseAttribute");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrBaseAttributeEClass, mrBaseAttributeClass, "MRBaseAttribute", true, false, true);

		// A contained, unbounded list of attribute reps, so the reps live inside the attribute.
		initEReference(getMRBaseAttribute_MRAttributeRep(), this.getMRAttributeRep(), null, "MRAttributeRep", null, 0, -1, mrBaseAttributeClass, false, false, true, true, false, false, true,
				false, true);

		if (mrBaseAuxiliaryInfoClass == null) {
			try {
				mrBaseAuxiliaryInfoClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrBaseAuxiliaryInfoEClass, mrBaseAuxiliaryInfoClass, "MRBaseAuxiliaryInfo", false, false, true);

		// Both timestamps are EString attributes with no default literal.
		initEAttribute(getMRBaseAuxiliaryInfo_CreationTimestamp(), ecorePackage.getEString(), "creationTimestamp", null, 0, 1, mrBaseAuxiliaryInfoClass, false, false, true, false, false, true,
				false, true);
		initEAttribute(getMRBaseAuxiliaryInfo_LastModifiedTimestamp(), ecorePackage.getEString(), "lastModifiedTimestamp", null, 0, 1, mrBaseAuxiliaryInfoClass, false, false, true, false,
				false, true, false, true);

		if (mrBaseElementClass == null) {
			try {
				mrBaseElementClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseElement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrBaseElementEClass, mrBaseElementClass, "MRBaseElement", true, false, true);

		// The element side mirrors the attribute side: a contained, unbounded rep list.
		initEReference(getMRBaseElement_MRElementRep(), this.getMRElementRep(), null, "MRElementRep", null, 0, -1, mrBaseElementClass, false, false, true, true, false, false, true, false, true);

		if (mrBaseModelElementClass == null) {
			try {
				mrBaseModelElementClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseModelElement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrBaseModelElementEClass, mrBaseModelElementClass, "MRBaseModelElement", true, false, true);

		// All four MRBaseModelElement references are containments, so the history, extension,
		// rules and auxiliary info all live inside the model element.
		initEReference(getMRBaseModelElement_ChangeHistory(), this.getMRHistory(), null, "changeHistory", null, 0, 1, mrBaseModelElementClass, false, false, true, true, false, false, true,
				false, true);
		// Typed by an abstract class, so only instances of its concrete subtypes can be stored
		// here.
		initEReference(getMRBaseModelElement_LogicalModelExtension(), this.getMRBaseLogicalModelextension(), null, "logicalModelExtension", null, 0, 1, mrBaseModelElementClass, false, false, true, true,
				false, false, true, false, true);
		initEReference(getMRBaseModelElement_SchemaRules(), this.getMRRuleSchemaLevelBase(), null, "schemaRules", null, 0, -1, mrBaseModelElementClass, false, false, true, true, false, false, true,
				false, true);
		initEReference(getMRBaseModelElement_MRBaseModelElementAuxiliaryInfo(), this.getMRBaseModelElementAuxiliaryInfo(), null, "MRBaseModelElementAuxiliaryInfo", null, 0, 1, mrBaseModelElementClass,
				false, false, true, true, false, false, true, false, true);

		if (mrBaseModelElementAuxiliaryInfoClass == null) {
			try {
				mrBaseModelElementAuxiliaryInfoClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrBaseModelElementAuxiliaryInfoEClass, mrBaseModelElementAuxiliaryInfoClass, "MRBaseModelElementAuxiliaryInfo", false, false, true);

		// No default literal is given, so an unset status falls back to the first literal of
		// MRObjectStatusKind, INTERNAL_LITERAL, which is added further down.
		initEAttribute(getMRBaseModelElementAuxiliaryInfo_Status(), this.getMRObjectStatusKind(), "status", null, 0, 1, mrBaseModelElementAuxiliaryInfoClass, false, false, true, false, false, true,
				false, true);
		initEAttribute(getMRBaseModelElementAuxiliaryInfo_Descoped(), ecorePackage.getEBoolean(), "descoped", null, 0, 1, mrBaseModelElementAuxiliaryInfoClass, false, false, true, false, false, true,
				false, true);
		// Typed as a boxed integer, so an unset id_deprecated reads as null rather than 0.
		initEAttribute(getMRBaseModelElementAuxiliaryInfo_Id_deprecated(), ecorePackage.getEIntegerObject(), "id_deprecated", null, 0, 1, mrBaseModelElementAuxiliaryInfoClass, false, false, true,
				false, false, true, false, true);
		// Both message-set ID references are containments, so each auxiliary info object owns its
		// own MRMessageSetID objects.
		initEReference(getMRBaseModelElementAuxiliaryInfo_CreationMessageSetId(), this.getMRMessageSetID(), null, "creationMessageSetId", null, 0, 1, mrBaseModelElementAuxiliaryInfoClass, false, false,
				true, true, false, false, true, false, true);
		initEReference(getMRBaseModelElementAuxiliaryInfo_LastModifiedMessageSetId(), this.getMRMessageSetID(), null, "lastModifiedMessageSetId", null, 0, 1, mrBaseModelElementAuxiliaryInfoClass,
				false, false, true, true, false, false, true, false, true);

		if (mrBaseRefClass == null) {
			try {
				mrBaseRefClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseRef");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrBaseRefEClass, mrBaseRefClass, "MRBaseRef", true, false, true);

		if (mrBaseRepClass == null) {
			try {
				mrBaseRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseRep");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrBaseRepEClass, mrBaseRepClass, "MRBaseRep", true, false, true);

		initEAttribute(getMRBaseRep_MessageSetDefaultRep(), ecorePackage.getEString(), "messageSetDefaultRep", null, 0, 1, mrBaseRepClass, false, false, true, false, false, true, false, true);
		// Transient and volatile are true, containment is false and proxies are resolved; bounds
		// of 1..1 make it required even though EMF stores nothing for it.
		initEReference(getMRBaseRep_MessageSetDefaults(), this.getMRMessageSetRep(), null, "messageSetDefaults", null, 1, 1, mrBaseRepClass, true, true, true, false, true, false, true, false, true);

		if (mrBaseStructureClass == null) {
			try {
				mrBaseStructureClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseStructure");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrBaseStructureEClass, mrBaseStructureClass, "MRBaseStructure", true, false, true);

		// The default closed is given as a string and matched against the MRContentKind literals
		// added further down.
		initEAttribute(getMRBaseStructure_Content(), this.getMRContentKind(), "content", "closed", 0, 1, mrBaseStructureClass, false, false, true, false, false, true, false, true);
		// The fourth flag makes composition unsettable, unlike content above, so an explicitly set
		// unorderedSet can be told apart from the default.
		initEAttribute(getMRBaseStructure_Composition(), this.getMRCompositionKind(), "composition", "unorderedSet", 0, 1, mrBaseStructureClass, false, false, true, true, false, true, false, true);
		initEReference(getMRBaseStructure_MRStructureRep(), this.getMRStructureRep(), null, "MRStructureRep", null, 0, -1, mrBaseStructureClass, false, false, true, true, false, false, true, false, true);
		// Rules on structures are contained lists typed MRRuleMultipleElement, the only concrete
		// rule class shown here.
		initEReference(getMRBaseStructure_MultiElemRules(), this.getMRRuleMultipleElement(), null, "multiElemRules", null, 0, -1, mrBaseStructureClass, false, false, true, true, false, false, true,
				false, true);

		if (mrComplexTypeClass == null) {
			try {
				mrComplexTypeClass = Class.forName("com.ibm.etools.msg.coremodel.MRComplexType");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrComplexTypeEClass, mrComplexTypeClass, "MRComplexType", false, false, true);

		// Same flags as the inherited MRStructureRep list, so a complex type owns two independent
		// lists of structure reps.
		initEReference(getMRComplexType_AttrStructRep(), this.getMRStructureRep(), null, "attrStructRep", null, 0, -1, mrComplexTypeClass, false, false, true, true, false, false, true, false, true);

		if (mrElementRefClass == null) {
			try {
				mrElementRefClass = Class.forName("com.ibm.etools.msg.coremodel.MRElementRef");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrElementRefEClass, mrElementRefClass, "MRElementRef", false, false, true);

		if (mrStructureRepClass == null) {
			try {
				mrStructureRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRStructureRep");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrStructureRepEClass, mrStructureRepClass, "MRStructureRep", true, false, true);

		if (mrSimpleTypeClass == null) {
			try {
				mrSimpleTypeClass = Class.forName("com.ibm.etools.msg.coremodel.MRSimpleType");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrSimpleTypeEClass, mrSimpleTypeClass, "MRSimpleType", false, false, true);

		if (mrLocalGroupClass == null) {
			try {
				mrLocalGroupClass = Class.forName("com.ibm.etools.msg.coremodel.MRLocalGroup");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrLocalGroupEClass, mrLocalGroupClass, "MRLocalGroup", false, false, true);

		if (mrElementRepClass == null) {
			try {
				mrElementRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRElementRep");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrElementRepEClass, mrElementRepClass, "MRElementRep", true, false, true);

		if (mrBaseIncludeClass == null) {
			try {
				mrBaseIncludeClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseInclude");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrBaseIncludeEClass, mrBaseIncludeClass, "MRBaseInclude", true, false, true);

		// Contained and unbounded; classes that mix in MRBaseInclude own their inclusion reps.
		initEReference(getMRBaseInclude_MRInclusionRep(), this.getMRInclusionRep(), null, "MRInclusionRep", null, 0, -1, mrBaseIncludeClass, false, false, true, true, false, false, true, false, true);

		if (mrDocumentationClass == null) {
			try {
				mrDocumentationClass = Class.forName("com.ibm.etools.msg.coremodel.MRDocumentation");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrDocumentationEClass, mrDocumentationClass, "MRDocumentation", false, false, true);

		// MRDocumentation's only content: an optional string with no default.
		initEAttribute(getMRDocumentation_Description(), ecorePackage.getEString(), "description", null, 0, 1, mrDocumentationClass, false, false, true, false, false, true, false, true);

		if (mrMessageRepClass == null) {
			try {
				mrMessageRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageRep");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMessageRepEClass, mrMessageRepClass, "MRMessageRep", true, false, true);

		if (mrInclusionRepClass == null) {
			try {
				mrInclusionRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRInclusionRep");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrInclusionRepEClass, mrInclusionRepClass, "MRInclusionRep", true, false, true);

		if (mrMessageSetRepClass == null) {
			try {
				mrMessageSetRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageSetRep");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMessageSetRepEClass, mrMessageSetRepClass, "MRMessageSetRep", true, false, true);

		if (mrMsgCollectionClass == null) {
			try {
				mrMsgCollectionClass = Class.forName("com.ibm.etools.msg.coremodel.MRMsgCollection");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMsgCollectionEClass, mrMsgCollectionClass, "MRMsgCollection", false, false, true);

		initEReference(getMRMsgCollection_MRMessage(), this.getMRMessage(), null, "MRMessage", null, 0, -1, mrMsgCollectionClass, false, false, true, true, false, false, true, false, true);
		// A 1..1 reference that is non-containment, resolves proxies and is unsettable, so a
		// collection records whether its schema was set at all.
		initEReference(getMRMsgCollection_XSDSchema(), theXSDPackageImpl.getXSDSchema(), null, "XSDSchema", null, 1, 1, mrMsgCollectionClass, false, false, true, false, true, true, true, false, true);
		// A contained list typed by the abstract MRBase.
		initEReference(getMRMsgCollection_MrObject(), this.getMRBase(), null, "mrObject", null, 0, -1, mrMsgCollectionClass, false, false, true, true, false, false, true, false, true);

		if (mrMessageClass == null) {
			try {
				mrMessageClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessage");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMessageEClass, mrMessageClass, "MRMessage", false, false, true);

		initEReference(getMRMessage_MRMessageRep(), this.getMRMessageRep(), null, "MRMessageRep", null, 0, -1, mrMessageClass, false, false, true, true, false, false, true, false, true);
		// Non-containment and proxy-resolving: a message names a global element without owning it,
		// and the lower bound of 0 lets it be absent.
		initEReference(getMRMessage_MessageDefinition(), this.getMRGlobalElement(), null, "messageDefinition", null, 0, 1, mrMessageClass, false, false, true, false, true, false, true, false, true);
		initEReference(getMRMessage_MessageRules(), this.getMRRuleMessageLevelBase(), null, "messageRules", null, 0, -1, mrMessageClass, false, false, true, true, false, false, true, false, true);

		if (mrGlobalElementClass == null) {
			try {
				mrGlobalElementClass = Class.forName("com.ibm.etools.msg.coremodel.MRGlobalElement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrGlobalElementEClass, mrGlobalElementClass, "MRGlobalElement", false, false, true);

		if (mrGlobalAttributeClass == null) {
			try {
				mrGlobalAttributeClass = Class.forName("com.ibm.etools.msg.coremodel.MRGlobalAttribute");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrGlobalAttributeEClass, mrGlobalAttributeClass, "MRGlobalAttribute", false, false, true);

		if (mrLocalAttributeClass == null) {
			try {
				mrLocalAttributeClass = Class.forName("com.ibm.etools.msg.coremodel.MRLocalAttribute");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrLocalAttributeEClass, mrLocalAttributeClass, "MRLocalAttribute", false, false, true);

		if (mrLocalElementClass == null) {
			try {
				mrLocalElementClass = Class.forName("com.ibm.etools.msg.coremodel.MRLocalElement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrLocalElementEClass, mrLocalElementClass, "MRLocalElement", false, false, true);

		if (mrGlobalGroupClass == null) {
			try {
				mrGlobalGroupClass = Class.forName("com.ibm.etools.msg.coremodel.MRGlobalGroup");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrGlobalGroupEClass, mrGlobalGroupClass, "MRGlobalGroup", false, false, true);

		if (mrMessageCategoryMemberClass == null) {
			try {
				mrMessageCategoryMemberClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageCategoryMember");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMessageCategoryMemberEClass, mrMessageCategoryMemberClass, "MRMessageCategoryMember", false, false, true);

		initEAttribute(getMRMessageCategoryMember_RoleName(), ecorePackage.getEString(), "roleName", null, 0, 1, mrMessageCategoryMemberClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageCategoryMember_WsdlRole(), this.getMRWSDLRoleKind(), "wsdlRole", null, 0, 1, mrMessageCategoryMemberClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageCategoryMember_DocRole(), ecorePackage.getEString(), "docRole", null, 0, 1, mrMessageCategoryMemberClass, false, false, true, false, false, true, false, true);
		// The default body must match a literal of MRWSDLRoleUsageKind, whose literals are added
		// at the end of this method.
		initEAttribute(getMRMessageCategoryMember_WsdlRoleUsage(), this.getMRWSDLRoleUsageKind(), "wsdlRoleUsage", "body", 0, 1, mrMessageCategoryMemberClass, false, false, true, false, false, true,
				false, true);
		// Transient and volatile but changeable and non-containment: the member's MRMessage is not
		// kept in a field or saved with the member, yet it can still be set through the
		// implementation class.
		initEReference(getMRMessageCategoryMember_MRMessage(), this.getMRMessage(), null, "MRMessage", null, 0, 1, mrMessageCategoryMemberClass, true, true, true, false, true, false, true, false,
				true);

		if (mrMessageSetClass == null) {
			try {
				mrMessageSetClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageSet");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMessageSetEClass, mrMessageSetClass, "MRMessageSet", false, false, true);

		initEAttribute(getMRMessageSet_MessageTypePrefix(), ecorePackage.getEString(), "messageTypePrefix", null, 0, 1, mrMessageSetClass, false, false, true, false, false, true, false, true);
		// parserDomain defaults to the string MRM; namespacesEnabled and lengthFacetAsMaxLength
		// below default to the string true, read as EBoolean values.
		initEAttribute(getMRMessageSet_ParserDomain(), ecorePackage.getEString(), "parserDomain", "MRM", 0, 1, mrMessageSetClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSet_NamespacesEnabled(), ecorePackage.getEBoolean(), "namespacesEnabled", "true", 0, 1, mrMessageSetClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSet_LengthFacetAsMaxLength(), ecorePackage.getEBoolean(), "lengthFacetAsMaxLength", "true", 0, 1, mrMessageSetClass, false, false, true, false, false, true, false,
				true);
		initEAttribute(getMRMessageSet_MsetVersionNo(), ecorePackage.getEString(), "msetVersionNo", null, 0, 1, mrMessageSetClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSet_MessageSetAlias(), ecorePackage.getEString(), "messageSetAlias", null, 0, 1, mrMessageSetClass, false, false, true, false, false, true, false, true);
		// Non-containment, so the default rep must be owned elsewhere.
		initEReference(getMRMessageSet_DefaultRep(), this.getMRMessageSetRep(), null, "defaultRep", null, 0, 1, mrMessageSetClass, false, false, true, false, true, false, true, false, true);
		initEReference(getMRMessageSet_MRMessageSetRep(), this.getMRMessageSetRep(), null, "MRMessageSetRep", null, 0, -1, mrMessageSetClass, false, false, true, true, false, false, true, false, true);
		// Of all the references set up here, only this one has changeable false: it is transient,
		// volatile and non-containment, so the collections are read through the implementation
		// class, never set or saved on the set.
		initEReference(getMRMessageSet_MRMsgCollection(), this.getMRMsgCollection(), null, "MRMsgCollection", null, 0, -1, mrMessageSetClass, true, true, false, false, true, false, true, false,
				true);
		initEReference(getMRMessageSet_MRMessageCategory(), this.getMRMessageCategory(), null, "MRMessageCategory", null, 0, -1, mrMessageSetClass, false, false, true, true, false, false, true,
				false, true);
		initEReference(getMRMessageSet_MRMessageSetID(), this.getMRMessageSetID(), null, "MRMessageSetID", null, 0, -1, mrMessageSetClass, false, false, true, true, false, false, true, false, true);
		initEReference(getMRMessageSet_MRMessageSetAuxiliaryInfo(), this.getMRMessageSetAuxiliaryInfo(), null, "MRMessageSetAuxiliaryInfo", null, 0, 1, mrMessageSetClass, false, false, true, true,
				false, false, true, false, true);
		// Required (1..1) but non-containment, so it must point to an MRMessageSetID held
		// elsewhere; baseMessageSetId below is the optional counterpart.
		initEReference(getMRMessageSet_CurrentMessageSetId(), this.getMRMessageSetID(), null, "currentMessageSetId", null, 1, 1, mrMessageSetClass, false, false, true, false, true, false, true,
				false, true);
		initEReference(getMRMessageSet_BaseMessageSetId(), this.getMRMessageSetID(), null, "baseMessageSetId", null, 0, 1, mrMessageSetClass, false, false, true, false, true, false, true, false, true);

		if (mrMessageCategoryClass == null) {
			try {
				mrMessageCategoryClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageCategory");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMessageCategoryEClass, mrMessageCategoryClass, "MRMessageCategory", false, false, true);

		initEAttribute(getMRMessageCategory_MessageCategory(), this.getMRMessageCategoryKind(), "messageCategory", null, 0, 1, mrMessageCategoryClass, false, false, true, false, false, true, false,
				true);
		// The default request-response must match a literal of MRMessageCategoryUsageKind.
		initEAttribute(getMRMessageCategory_CategoryUsage(), this.getMRMessageCategoryUsageKind(), "categoryUsage", "request-response", 0, 1, mrMessageCategoryClass, false, false, true, false, false,
				true, false, true);
		initEReference(getMRMessageCategory_MRMessageCategoryMember(), this.getMRMessageCategoryMember(), null, "MRMessageCategoryMember", null, 0, -1, mrMessageCategoryClass, false, false, true, true,
				false, false, true, false, true);

		if (mrHistoryClass == null) {
			try {
				mrHistoryClass = Class.forName("com.ibm.etools.msg.coremodel.MRHistory");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrHistoryEClass, mrHistoryClass, "MRHistory", false, false, true);

		initEAttribute(getMRHistory_ChangeHistory(), ecorePackage.getEString(), "changeHistory", null, 0, 1, mrHistoryClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRHistory_SourceLanguage(), ecorePackage.getEString(), "sourceLanguage", null, 0, 1, mrHistoryClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRHistory_SourceFileName(), ecorePackage.getEString(), "sourceFileName", null, 0, 1, mrHistoryClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRHistory_NativeTypeDefinition(), ecorePackage.getEString(), "nativeTypeDefinition", null, 0, 1, mrHistoryClass, false, false, true, false, false, true, false, true);

		if (mrMessageSetIDClass == null) {
			try {
				mrMessageSetIDClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageSetID");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMessageSetIDEClass, mrMessageSetIDClass, "MRMessageSetID", false, false, true);

		// repositoryId is boxed (EIntegerObject) and may be null, while messageSetId and level are
		// primitive EShort values.
		initEAttribute(getMRMessageSetID_RepositoryId(), ecorePackage.getEIntegerObject(), "repositoryId", null, 0, 1, mrMessageSetIDClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetID_MessageSetId(), ecorePackage.getEShort(), "messageSetId", null, 0, 1, mrMessageSetIDClass, false, false, true, false, false, true, false, true);
		// level defaults to 1.
		initEAttribute(getMRMessageSetID_Level(), ecorePackage.getEShort(), "level", "1", 0, 1, mrMessageSetIDClass, false, false, true, false, false, true, false, true);

		if (mrMessageSetLanguageBindingClass == null) {
			try {
				mrMessageSetLanguageBindingClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageSetLanguageBinding");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMessageSetLanguageBindingEClass, mrMessageSetLanguageBindingClass, "MRMessageSetLanguageBinding", true, false, true);

		if (mrMessageSetAuxiliaryInfoClass == null) {
			try {
				mrMessageSetAuxiliaryInfoClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrMessageSetAuxiliaryInfoEClass, mrMessageSetAuxiliaryInfoClass, "MRMessageSetAuxiliaryInfo", false, false, true);

		// finalize and nullPermitted_Deprecated both default to false; nextAvailableMRObjectId,
		// boxed and without a default, may be null.
		initEAttribute(getMRMessageSetAuxiliaryInfo_Finalize(), ecorePackage.getEBoolean(), "finalize", "false", 0, 1, mrMessageSetAuxiliaryInfoClass, false, false, true, false, false, true,
				false, true);
		initEAttribute(getMRMessageSetAuxiliaryInfo_NextAvailableMRObjectId(), ecorePackage.getEIntegerObject(), "nextAvailableMRObjectId", null, 0, 1, mrMessageSetAuxiliaryInfoClass, false, false,
				true, false, false, true, false, true);
		initEAttribute(getMRMessageSetAuxiliaryInfo_NullPermitted_Deprecated(), ecorePackage.getEBoolean(), "nullPermitted_Deprecated", "false", 0, 1, mrMessageSetAuxiliaryInfoClass, false, false,
				true, false, false, true, false, true);

		if (mrCobolLanguageBindingClass == null) {
			try {
				mrCobolLanguageBindingClass = Class.forName("com.ibm.etools.msg.coremodel.MRCobolLanguageBinding");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrCobolLanguageBindingEClass, mrCobolLanguageBindingClass, "MRCobolLanguageBinding", false, false, true);

		initEAttribute(getMRCobolLanguageBinding_MainCopyBookName(), ecorePackage.getEString(), "mainCopyBookName", null, 0, 1, mrCobolLanguageBindingClass, false, false, true, false, false, true,
				false, true);

		if (mrCLanguageBindingClass == null) {
			try {
				mrCLanguageBindingClass = Class.forName("com.ibm.etools.msg.coremodel.MRCLanguageBinding");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrcLanguageBindingEClass, mrCLanguageBindingClass, "MRCLanguageBinding", false, false, true);

		initEAttribute(getMRCLanguageBinding_MainHeaderFileName(), ecorePackage.getEString(), "mainHeaderFileName", null, 0, 1, mrCLanguageBindingClass, false, false, true, false, false, true, false,
				true);
		initEAttribute(getMRCLanguageBinding_OrphanHeaderFileName(), ecorePackage.getEString(), "orphanHeaderFileName", null, 0, 1, mrCLanguageBindingClass, false, false, true, false, false, true,
				false, true);

		if (mrGroupRefClass == null) {
			try {
				mrGroupRefClass = Class.forName("com.ibm.etools.msg.coremodel.MRGroupRef");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrGroupRefEClass, mrGroupRefClass, "MRGroupRef", false, false, true);

		if (mrRuleSchemaLevelBaseClass == null) {
			try {
				mrRuleSchemaLevelBaseClass = Class.forName("com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrRuleSchemaLevelBaseEClass, mrRuleSchemaLevelBaseClass, "MRRuleSchemaLevelBase", true, false, true);

		if (mrRuleBaseClass == null) {
			try {
				mrRuleBaseClass = Class.forName("com.ibm.etools.msg.coremodel.MRRuleBase");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrRuleBaseEClass, mrRuleBaseClass, "MRRuleBase", true, false, true);

		if (mrRuleMessageLevelBaseClass == null) {
			try {
				mrRuleMessageLevelBaseClass = Class.forName("com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrRuleMessageLevelBaseEClass, mrRuleMessageLevelBaseClass, "MRRuleMessageLevelBase", true, false, true);

		initEAttribute(getMRRuleMessageLevelBase_SourceElementPath(), ecorePackage.getEString(), "sourceElementPath", null, 0, 1, mrRuleMessageLevelBaseClass, false, false, true, false, false, true,
				false, true);

		if (mrRuleMultipleElementClass == null) {
			try {
				mrRuleMultipleElementClass = Class.forName("com.ibm.etools.msg.coremodel.MRRuleMultipleElement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEClass(mrRuleMultipleElementEClass, mrRuleMultipleElementClass, "MRRuleMultipleElement", false, false, true);

		// No default literal is given, so an unset multiElemType falls back to
		// MRRuleMultiElementKind's first literal, ALL_MUST_BE_USED_LITERAL.
		initEAttribute(getMRRuleMultipleElement_MultiElemType(), this.getMRRuleMultiElementKind(), "multiElemType", null, 0, 1, mrRuleMultipleElementClass, false, false, true, false, false, true, false,
				true);
		// Non-containment and proxy-resolving: the rule points at model elements owned elsewhere
		// instead of holding them.
		initEReference(getMRRuleMultipleElement_Elements(), this.getMRBaseModelElement(), null, "elements", null, 0, -1, mrRuleMultipleElementClass, false, false, true, false, true, false, true,
				false, true);

		if (mrBaseLogicalModelextensionClass == null) {
			try {
				mrBaseLogicalModelextensionClass = Class.forName("com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The last class to be bound; abstract, with nothing to initialize beyond its type
		// binding.
		initEClass(mrBaseLogicalModelextensionEClass, mrBaseLogicalModelextensionClass, "MRBaseLogicalModelextension", true, false, true);

		if (mrCompositionKindClass == null) {
			try {
				mrCompositionKindClass = Class.forName("com.ibm.etools.msg.coremodel.MRCompositionKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// initEEnum binds the enumeration to its Java type, and each addEEnumLiteral appends in
		// turn, so the call order sets the literal order; the three literals named deprecated stay
		// registered alongside the current ones.
		initEEnum(mrCompositionKindEEnum, mrCompositionKindClass, "MRCompositionKind");
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.EMPTY_DEPRECATED_LITERAL);
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL);
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.UNORDERED_SET_LITERAL);
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.ORDERED_SET_LITERAL);
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.DEFAULT_DEPRECATED_LITERAL);
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.MESSAGE_LITERAL);

		if (mrContentKindClass == null) {
			try {
				mrContentKindClass = Class.forName("com.ibm.etools.msg.coremodel.MRContentKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEEnum(mrContentKindEEnum, mrContentKindClass, "MRContentKind");
		// OPEN, CLOSED, OPEN_DEFINED; the default closed on MRBaseStructure.content must match one
		// of these.
		addEEnumLiteral(mrContentKindEEnum, MRContentKind.OPEN_LITERAL);
		addEEnumLiteral(mrContentKindEEnum, MRContentKind.CLOSED_LITERAL);
		addEEnumLiteral(mrContentKindEEnum, MRContentKind.OPEN_DEFINED_LITERAL);

		if (mrObjectStatusKindClass == null) {
			try {
				mrObjectStatusKindClass = Class.forName("com.ibm.etools.msg.coremodel.MRObjectStatusKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEEnum(mrObjectStatusKindEEnum, mrObjectStatusKindClass, "MRObjectStatusKind");
		// INTERNAL_LITERAL comes first, so it is what an unset status yields.
		addEEnumLiteral(mrObjectStatusKindEEnum, MRObjectStatusKind.INTERNAL_LITERAL);
		addEEnumLiteral(mrObjectStatusKindEEnum, MRObjectStatusKind.EXTERNAL_LITERAL);
		addEEnumLiteral(mrObjectStatusKindEEnum, MRObjectStatusKind.EXTERNAL_MODIFIED_LITERAL);

		if (mrMessageCategoryKindClass == null) {
			try {
				mrMessageCategoryKindClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageCategoryKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEEnum(mrMessageCategoryKindEEnum, mrMessageCategoryKindClass, "MRMessageCategoryKind");
		// Only two category kinds exist: WSDL and OTHER.
		addEEnumLiteral(mrMessageCategoryKindEEnum, MRMessageCategoryKind.WSDL_LITERAL);
		addEEnumLiteral(mrMessageCategoryKindEEnum, MRMessageCategoryKind.OTHER_LITERAL);

		if (mrWSDLRoleKindClass == null) {
			try {
				mrWSDLRoleKindClass = Class.forName("com.ibm.etools.msg.coremodel.MRWSDLRoleKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEEnum(mrwsdlRoleKindEEnum, mrWSDLRoleKindClass, "MRWSDLRoleKind");
		// FAULT_LITERAL also appears in MRWSDLRoleUsageKind; the two enumerations are separate
		// types, so their values are not interchangeable.
		addEEnumLiteral(mrwsdlRoleKindEEnum, MRWSDLRoleKind.INPUT_LITERAL);
		addEEnumLiteral(mrwsdlRoleKindEEnum, MRWSDLRoleKind.OUTPUT_LITERAL);
		addEEnumLiteral(mrwsdlRoleKindEEnum, MRWSDLRoleKind.FAULT_LITERAL);
		addEEnumLiteral(mrwsdlRoleKindEEnum, MRWSDLRoleKind.RETURN_LITERAL);

		if (mrRuleMultiElementKindClass == null) {
			try {
				mrRuleMultiElementKindClass = Class.forName("com.ibm.etools.msg.coremodel.MRRuleMultiElementKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEEnum(mrRuleMultiElementKindEEnum, mrRuleMultiElementKindClass, "MRRuleMultiElementKind");
		// ALL_MUST_BE_USED_LITERAL is first and so acts as the fallback for multiElemType.
		addEEnumLiteral(mrRuleMultiElementKindEEnum, MRRuleMultiElementKind.ALL_MUST_BE_USED_LITERAL);
		addEEnumLiteral(mrRuleMultiElementKindEEnum, MRRuleMultiElementKind.AT_LEAST_ONE_MUST_BE_USED_LITERAL);
		addEEnumLiteral(mrRuleMultiElementKindEEnum, MRRuleMultiElementKind.NO_MORE_THAN_ONE_MAY_BE_USED_LITERAL);

		if (mrMessageCategoryUsageKindClass == null) {
			try {
				mrMessageCategoryUsageKindClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEEnum(mrMessageCategoryUsageKindEEnum, mrMessageCategoryUsageKindClass, "MRMessageCategoryUsageKind");
		// REQUESTRESPONSE_LITERAL is added first, and categoryUsage defaults to request-response.
		addEEnumLiteral(mrMessageCategoryUsageKindEEnum, MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL);
		addEEnumLiteral(mrMessageCategoryUsageKindEEnum, MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL);
		addEEnumLiteral(mrMessageCategoryUsageKindEEnum, MRMessageCategoryUsageKind.ONEWAY_LITERAL);
		addEEnumLiteral(mrMessageCategoryUsageKindEEnum, MRMessageCategoryUsageKind.NOTIFICATION_LITERAL);

		if (mrWSDLRoleUsageKindClass == null) {
			try {
				mrWSDLRoleUsageKindClass = Class.forName("com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		initEEnum(mrwsdlRoleUsageKindEEnum, mrWSDLRoleUsageKindClass, "MRWSDLRoleUsageKind");
		// BODY_LITERAL is first, and wsdlRoleUsage defaults to body; HEADER_FAULT_LITERAL is the
		// last literal added before the package resource is created.
		addEEnumLiteral(mrwsdlRoleUsageKindEEnum, MRWSDLRoleUsageKind.BODY_LITERAL);
		addEEnumLiteral(mrwsdlRoleUsageKindEEnum, MRWSDLRoleUsageKind.HEADER_LITERAL);
		addEEnumLiteral(mrwsdlRoleUsageKindEEnum, MRWSDLRoleUsageKind.FAULT_LITERAL);
		addEEnumLiteral(mrwsdlRoleUsageKindEEnum, MRWSDLRoleUsageKind.HEADER_FAULT_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/msgmodel/2003/MSGCoreModel");
	}

} // end of MSGCoreModelPackageImpl
