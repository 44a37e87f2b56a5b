/*
 * Builds the Ecore metadata for the message-model core package and gives the rest of the program
 * its classes, enums and features. The static init() is the entry point. It registers one instance
 * and runs createPackageContents(), which makes 46 bare EClasses, their own attributes and
 * references, and 8 EEnums. It then runs initializePackageContents(), which names them, links
 * supertypes, sets types, bounds, defaults and flags, and adds enum literals. Each getter returns
 * a field set in the first phase, or picks a feature by its position in one class's own feature
 * list, so the getters work only after creation and their indexes must follow the creation order.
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
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * The object is both the package metadata and, through init(), the only way to reach it. The
 * constructor is private, so no other code can make a second instance and skip the two build
 * phases.
 */
public class MSGCoreModelPackageImpl extends
		EPackageImpl implements MSGCoreModelPackage {
	/**
	 * Holds the metaclass for MRAttributeGroup. Like every EClass and EEnum field below, it stays
	 * null until createPackageContents() runs. Before that, a class getter returns null and a
	 * feature getter throws a NullPointerException when it reads this field's feature list.
	 */
	private EClass mrAttributeGroupEClass = null;

	private EClass mrAttributeGroupRefEClass = null;

	private EClass mrAttributeRefEClass = null;

	private EClass mrAttributeRepEClass = null;

	/**
	 * Most of the model hangs below this class. initializePackageContents() makes it a subtype of
	 * ENamedElement and EModelElement. MRBaseModelElement, MRMsgCollection,
	 * MRMessageCategoryMember and MRMessageSet extend it directly.
	 */
	private EClass mrBaseEClass = null;

	private EClass mrBaseAttributeEClass = null;

	private EClass mrBaseAuxiliaryInfoEClass = null;

	private EClass mrBaseElementEClass = null;

	/**
	 * Extends MRBase and is the direct supertype of most classes here, such as MRAttributeGroup,
	 * MRMessage and MRMessageCategory. Its four own features are therefore inherited widely, and
	 * they fix where those subclasses' own feature IDs begin.
	 */
	private EClass mrBaseModelElementEClass = null;

	private EClass mrBaseModelElementAuxiliaryInfoEClass = null;

	private EClass mrBaseRefEClass = null;

	/**
	 * Abstract supertype of MRAttributeRep, MRStructureRep, MRElementRep, MRMessageRep and
	 * MRInclusionRep. Its computed messageSetDefaults reference is shared by all of them.
	 */
	private EClass mrBaseRepEClass = null;

	private EClass mrBaseStructureEClass = null;

	private EClass mrComplexTypeEClass = null;

	private EClass mrElementRefEClass = null;

	private EClass mrStructureRepEClass = null;

	private EClass mrSimpleTypeEClass = null;

	private EClass mrLocalGroupEClass = null;

	private EClass mrElementRepEClass = null;

	/**
	 * Added as a second supertype to MRBaseRef, MRLocalGroup, MRLocalAttribute and MRLocalElement.
	 * Its single own reference contains MRInclusionRep objects.
	 */
	private EClass mrBaseIncludeEClass = null;

	private EClass mrDocumentationEClass = null;

	private EClass mrMessageRepEClass = null;

	private EClass mrInclusionRepEClass = null;

	/**
	 * Supertype of MRMessageSetLanguageBinding, which in turn is the supertype of
	 * MRCobolLanguageBinding and MRCLanguageBinding.
	 */
	private EClass mrMessageSetRepEClass = null;

	private EClass mrMsgCollectionEClass = null;

	private EClass mrMessageEClass = null;

	private EClass mrGlobalElementEClass = null;

	private EClass mrGlobalAttributeEClass = null;

	private EClass mrLocalAttributeEClass = null;

	private EClass mrLocalElementEClass = null;

	private EClass mrGlobalGroupEClass = null;

	private EClass mrMessageCategoryMemberEClass = null;

	/**
	 * Has the longest own feature list in the package: fourteen features, six attributes followed
	 * by eight references. Its feature getters read indexes 0 to 13 in that same order.
	 */
	private EClass mrMessageSetEClass = null;

	private EClass mrMessageCategoryEClass = null;

	private EClass mrHistoryEClass = null;

	private EClass mrMessageSetIDEClass = null;

	private EClass mrMessageSetLanguageBindingEClass = null;

	private EClass mrMessageSetAuxiliaryInfoEClass = null;

	private EClass mrCobolLanguageBindingEClass = null;

	/**
	 * Paired in initializePackageContents() with the static cache mrCLanguageBindingClass, whose
	 * name is spelled with a capital C.
	 */
	private EClass mrcLanguageBindingEClass = null;

	private EClass mrGroupRefEClass = null;

	private EClass mrRuleSchemaLevelBaseEClass = null;

	/**
	 * Heads a separate rule hierarchy outside MRBase. MRRuleSchemaLevelBase and
	 * MRRuleMessageLevelBase extend it, and MRRuleMultipleElement extends MRRuleSchemaLevelBase.
	 */
	private EClass mrRuleBaseEClass = null;

	private EClass mrRuleMessageLevelBaseEClass = null;

	private EClass mrRuleMultipleElementEClass = null;

	private EClass mrBaseLogicalModelextensionEClass = null;

	/**
	 * createPackageContents() gives the enums classifier IDs 46 to 53, directly after the classes
	 * numbered 0 to 45. initializePackageContents() adds their literals.
	 */
	private EEnum mrCompositionKindEEnum = null;

	private EEnum mrContentKindEEnum = null;

	private EEnum mrObjectStatusKindEEnum = null;

	private EEnum mrMessageCategoryKindEEnum = null;

	/**
	 * Types the wsdlRole attribute of MRMessageCategoryMember. The WSDL role usage enum declared
	 * two fields below types its wsdlRoleUsage attribute.
	 */
	private EEnum mrwsdlRoleKindEEnum = null;

	private EEnum mrRuleMultiElementKindEEnum = null;

	private EEnum mrMessageCategoryUsageKindEEnum = null;

	private EEnum mrwsdlRoleUsageKindEEnum = null;

	/**
	 * Static, so one flag serves every caller of init(). Once true, init() returns whatever the
	 * global registry holds for the namespace URI instead of building again. Nothing in the class
	 * ever resets it.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guard that lets createPackageContents() run its body once. A second run would
	 * replace every EClass and EEnum field with new, unwired objects, and the getters would then
	 * hand out those.
	 */
	private boolean isCreated = false;

	/**
	 * Per-instance guard for initializePackageContents(). Without it, a repeated call would add
	 * supertypes, feature settings and enum literals a second time to metadata that already has
	 * them.
	 */
	private boolean isInitialized = false;

	// Cached instance classes, resolved lazily by name
	static Class mrAttributeGroupClass;
	/**
	 * Each cache is filled the first time its ternary in initializePackageContents() finds it
	 * null. Later uses reuse the same Class object, including the container-class argument of
	 * every feature of that class. Being static, the values outlive any single package instance.
	 */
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
	/**
	 * The enum caches follow the same lazy pattern and are consumed by the initEEnum() calls.
	 */
	static Class mrCompositionKindClass;
	static Class mrContentKindClass;
	static Class mrObjectStatusKindClass;
	static Class mrMessageCategoryKindClass;
	static Class mrWSDLRoleKindClass;
	static Class mrRuleMultiElementKindClass;
	static Class mrMessageCategoryUsageKindClass;
	static Class mrWSDLRoleUsageKindClass;

	/**
	 * Hands the namespace URI and the factory singleton to EPackageImpl. Its two-argument
	 * constructor also registers the new package in EPackage.Registry.INSTANCE under that URI, and
	 * that entry is what init() looks up on later calls.
	 */
	private MSGCoreModelPackageImpl() {
		super("http://www.ibm.com/msgmodel/2003/MSGCoreModel", MSGCoreModelFactory.eINSTANCE);
	}

	/**
	 * Returns the single built package, creating and initializing it on the first call. A call
	 * made after the flag is set, including one made while the first build is still running, gets
	 * the registry entry for the namespace URI instead.
	 */
	public static MSGCoreModelPackage init() {
		// Fast path after the first call. The cast assumes the registry entry for this URI
		// implements MSGCoreModelPackage.
		if (isInited)
			return (MSGCoreModelPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel");
		// Reuses an instance of this class already registered under the URI. If the entry is
		// missing or of another type, a new instance is built, and the constructor registers it,
		// replacing that entry.
		MSGCoreModelPackageImpl theMSGCoreModelPackage = (MSGCoreModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel") instanceof MSGCoreModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/msgmodel/2003/MSGCoreModel")
				: new MSGCoreModelPackageImpl());
		// Set before any building, so a nested call to init() during creation or initialization
		// returns the registered instance. Without this, it would start a second build.
		isInited = true;

		// The Ecore and XSD packages supply supertypes, data types and reference targets. The
		// registered implementation is used when present; otherwise the package's eINSTANCE
		// singleton is used.
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI) instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI)
				: EcorePackage.eINSTANCE);
		XSDPackageImpl theXSDPackage = (XSDPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(XSDPackage.eNS_URI) instanceof XSDPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage(XSDPackage.eNS_URI)
				: XSDPackage.eINSTANCE);

		// All three packages get their classifiers created before any is initialized.
		// Initialization here refers to Ecore's ENamedElement, EModelElement and data types and to
		// XSD's XSDComponent and XSDSchema, so those objects must already exist.
		theMSGCoreModelPackage.createPackageContents();
		theEcorePackage.createPackageContents();
		theXSDPackage.createPackageContents();

		// The second phase wires names, types, supertypes and literals. This package's own call
		// returns at once if isInitialized is already true.
		theMSGCoreModelPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();
		theXSDPackage.initializePackageContents();

		// freeze() is EMF's step that marks a fully built package's metadata as final. It comes
		// last, after both phases have run for all three packages.
		theMSGCoreModelPackage.freeze();

		return theMSGCoreModelPackage;
	}

	/**
	 * Like every class and enum getter here, this returns the field filled by
	 * createPackageContents(), or null before that.
	 */
	public EClass getMRAttributeGroup() {
		return mrAttributeGroupEClass;
	}

	public EClass getMRAttributeGroupRef() {
		return mrAttributeGroupRefEClass;
	}

	public EClass getMRAttributeRef() {
		return mrAttributeRefEClass;
	}

	public EClass getMRAttributeRep() {
		return mrAttributeRepEClass;
	}

	public EClass getMRBase() {
		return mrBaseEClass;
	}

	/**
	 * Own features are read by position, not by feature ID. Index 0 is the first attribute or
	 * reference created for this class, so MRBase has description at 0, then alternateDescription,
	 * schemaObject and MRBaseAuxiliaryInfo at 1, 2 and 3. Features inherited from ENamedElement
	 * and EModelElement are not in this list.
	 */
	public EAttribute getMRBase_Description() {
		return (EAttribute) mrBaseEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMRBase_AlternateDescription() {
		return (EReference) mrBaseEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * A required, non-containment reference to an XSD component with proxy resolution on; its
	 * initEReference() call sets those flags.
	 */
	public EReference getMRBase_SchemaObject() {
		return (EReference) mrBaseEClass.getEStructuralFeatures().get(2);
	}

	public EReference getMRBase_MRBaseAuxiliaryInfo() {
		return (EReference) mrBaseEClass.getEStructuralFeatures().get(3);
	}

	public EClass getMRBaseAttribute() {
		return mrBaseAttributeEClass;
	}

	/**
	 * Index 0 is MRBaseAttribute's only own feature. The feature ID 10 used when creating it
	 * counts inherited features as well, but this list index does not.
	 */
	public EReference getMRBaseAttribute_MRAttributeRep() {
		return (EReference) mrBaseAttributeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getMRBaseAuxiliaryInfo() {
		return mrBaseAuxiliaryInfoEClass;
	}

	/**
	 * Both timestamps are typed as plain strings by initializePackageContents(), so no date format
	 * is checked in the metadata.
	 */
	public EAttribute getMRBaseAuxiliaryInfo_CreationTimestamp() {
		return (EAttribute) mrBaseAuxiliaryInfoEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getMRBaseAuxiliaryInfo_LastModifiedTimestamp() {
		return (EAttribute) mrBaseAuxiliaryInfoEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getMRBaseElement() {
		return mrBaseElementEClass;
	}

	public EReference getMRBaseElement_MRElementRep() {
		return (EReference) mrBaseElementEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getMRBaseModelElement() {
		return mrBaseModelElementEClass;
	}

	/**
	 * MRBaseModelElement's four own features were created in the order changeHistory,
	 * logicalModelExtension, schemaRules, MRBaseModelElementAuxiliaryInfo, so this one is index 0.
	 */
	public EReference getMRBaseModelElement_ChangeHistory() {
		return (EReference) mrBaseModelElementEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getMRBaseModelElement_LogicalModelExtension() {
		return (EReference) mrBaseModelElementEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Index 3, not 2. The getters here appear out of creation order, and the auxiliary-info
	 * reference was the fourth one created, after schemaRules.
	 */
	public EReference getMRBaseModelElement_MRBaseModelElementAuxiliaryInfo() {
		return (EReference) mrBaseModelElementEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * schemaRules is index 2 because it is created third in createPackageContents(). Keep these
	 * indexes in step with that order whenever features are added or moved.
	 */
	public EReference getMRBaseModelElement_SchemaRules() {
		return (EReference) mrBaseModelElementEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getMRBaseModelElementAuxiliaryInfo() {
		return mrBaseModelElementAuxiliaryInfoEClass;
	}

	public EAttribute getMRBaseModelElementAuxiliaryInfo_Status() {
		return (EAttribute) mrBaseModelElementAuxiliaryInfoEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRBaseModelElementAuxiliaryInfo_Descoped() {
		return (EAttribute) mrBaseModelElementAuxiliaryInfoEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Uses an Integer object type rather than int, so the attribute can hold null as well as a
	 * number.
	 */
	public EAttribute getMRBaseModelElementAuxiliaryInfo_Id_deprecated() {
		return (EAttribute) mrBaseModelElementAuxiliaryInfoEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * creationMessageSetId and lastModifiedMessageSetId, at indexes 3 and 4, both target
	 * MRMessageSetID. Both are containment references, so each auxiliary-info object owns its own
	 * ID objects.
	 */
	public EReference getMRBaseModelElementAuxiliaryInfo_CreationMessageSetId() {
		return (EReference) mrBaseModelElementAuxiliaryInfoEClass
				.getEStructuralFeatures().get(3);
	}

	public EReference getMRBaseModelElementAuxiliaryInfo_LastModifiedMessageSetId() {
		return (EReference) mrBaseModelElementAuxiliaryInfoEClass
				.getEStructuralFeatures().get(4);
	}

	public EClass getMRBaseRef() {
		return mrBaseRefEClass;
	}

	public EClass getMRBaseRep() {
		return mrBaseRepEClass;
	}

	/**
	 * A string attribute at index 0. Its sibling at index 1 is the computed messageSetDefaults
	 * reference.
	 */
	public EAttribute getMRBaseRep_MessageSetDefaultRep() {
		return (EAttribute) mrBaseRepEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * messageSetDefaults is transient and volatile, so it has no stored value and is not saved.
	 * The implementing class must supply it. It is still declared required, with bounds 1 to 1.
	 */
	public EReference getMRBaseRep_MessageSetDefaults() {
		return (EReference) mrBaseRepEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMRBaseStructure() {
		return mrBaseStructureEClass;
	}

	/**
	 * Enum attribute of type MRContentKind whose default literal is closed.
	 */
	public EAttribute getMRBaseStructure_Content() {
		return (EAttribute) mrBaseStructureEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * The only unsettable attribute in the package. An object can therefore report whether
	 * composition was set explicitly or falls back to its unorderedSet default.
	 */
	public EAttribute getMRBaseStructure_Composition() {
		return (EAttribute) mrBaseStructureEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getMRBaseStructure_MRStructureRep() {
		return (EReference) mrBaseStructureEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Containment list, at index 3, of the MRRuleMultipleElement rules attached to a structure.
	 */
	public EReference getMRBaseStructure_MultiElemRules() {
		return (EReference) mrBaseStructureEClass.getEStructuralFeatures()
				.get(3);
	}

	public EClass getMRComplexType() {
		return mrComplexTypeEClass;
	}

	/**
	 * MRComplexType's only own feature. Its feature ID 14 follows the IDs 10 to 13 it inherits
	 * from MRBaseStructure.
	 */
	public EReference getMRComplexType_AttrStructRep() {
		return (EReference) mrComplexTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getMRElementRef() {
		return mrElementRefEClass;
	}

	public EClass getMRStructureRep() {
		return mrStructureRepEClass;
	}

	public EClass getMRSimpleType() {
		return mrSimpleTypeEClass;
	}

	public EClass getMRLocalGroup() {
		return mrLocalGroupEClass;
	}

	public EClass getMRElementRep() {
		return mrElementRepEClass;
	}

	public EClass getMRBaseInclude() {
		return mrBaseIncludeEClass;
	}

	/**
	 * MRBaseInclude's only own feature. It was created with feature ID 1 because its sole
	 * supertype, EModelElement, contributes one feature, eAnnotations.
	 */
	public EReference getMRBaseInclude_MRInclusionRep() {
		return (EReference) mrBaseIncludeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getMRDocumentation() {
		return mrDocumentationEClass;
	}

	/**
	 * MRDocumentation has no supertypes, so this description attribute has feature ID 0 and index
	 * 0 alike. It is a separate feature from MRBase's description.
	 */
	public EAttribute getMRDocumentation_Description() {
		return (EAttribute) mrDocumentationEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getMRMessageRep() {
		return mrMessageRepEClass;
	}

	public EClass getMRInclusionRep() {
		return mrInclusionRepEClass;
	}

	public EClass getMRMessageSetRep() {
		return mrMessageSetRepEClass;
	}

	public EClass getMRMsgCollection() {
		return mrMsgCollectionEClass;
	}

	/**
	 * MRMsgCollection's three own features follow MRBase's, so their feature IDs are 6 to 8 while
	 * their list indexes are 0 to 2.
	 */
	public EReference getMRMsgCollection_MRMessage() {
		return (EReference) mrMsgCollectionEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * A required single reference to the XSD library's schema object. It does not contain the
	 * schema, and it is the one unsettable reference in the package.
	 */
	public EReference getMRMsgCollection_XSDSchema() {
		return (EReference) mrMsgCollectionEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Containment list typed by the abstract MRBase, so it can hold objects of any concrete
	 * subtype of MRBase.
	 */
	public EReference getMRMsgCollection_MrObject() {
		return (EReference) mrMsgCollectionEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getMRMessage() {
		return mrMessageEClass;
	}

	public EReference getMRMessage_MRMessageRep() {
		return (EReference) mrMessageEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * An optional, non-containment link to the MRGlobalElement that defines the message; the
	 * element is not owned through this reference.
	 */
	public EReference getMRMessage_MessageDefinition() {
		return (EReference) mrMessageEClass.getEStructuralFeatures().get(1);
	}

	public EReference getMRMessage_MessageRules() {
		return (EReference) mrMessageEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMRGlobalElement() {
		return mrGlobalElementEClass;
	}

	public EClass getMRGlobalAttribute() {
		return mrGlobalAttributeEClass;
	}

	public EClass getMRLocalAttribute() {
		return mrLocalAttributeEClass;
	}

	public EClass getMRLocalElement() {
		return mrLocalElementEClass;
	}

	public EClass getMRGlobalGroup() {
		return mrGlobalGroupEClass;
	}

	public EClass getMRMessageCategoryMember() {
		return mrMessageCategoryMemberEClass;
	}

	/**
	 * Four attributes at indexes 0 to 3 come before the reference at index 4. This matches feature
	 * IDs 6 to 10, which start after MRBase's last ID, 5.
	 */
	public EAttribute getMRMessageCategoryMember_RoleName() {
		return (EAttribute) mrMessageCategoryMemberEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRMessageCategoryMember_WsdlRole() {
		return (EAttribute) mrMessageCategoryMemberEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRMessageCategoryMember_DocRole() {
		return (EAttribute) mrMessageCategoryMemberEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRMessageCategoryMember_WsdlRoleUsage() {
		return (EAttribute) mrMessageCategoryMemberEClass
				.getEStructuralFeatures().get(3);
	}

	/**
	 * A transient, volatile reference to the message. The implementing class supplies it, and it
	 * is not saved as a stored value.
	 */
	public EReference getMRMessageCategoryMember_MRMessage() {
		return (EReference) mrMessageCategoryMemberEClass
				.getEStructuralFeatures().get(4);
	}

	public EClass getMRMessageSet() {
		return mrMessageSetEClass;
	}

	/**
	 * The six attributes sit at indexes 0 to 5 and the eight references at 6 to 13, mirroring the
	 * creation calls with feature IDs 6 to 19.
	 */
	public EAttribute getMRMessageSet_MessageTypePrefix() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRMessageSet_ParserDomain() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRMessageSet_NamespacesEnabled() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRMessageSet_LengthFacetAsMaxLength() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMRMessageSet_MsetVersionNo() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMRMessageSet_MessageSetAlias() {
		return (EAttribute) mrMessageSetEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * A non-containment pointer to an MRMessageSetRep, unlike the MRMessageSetRep list at index 7,
	 * which contains its representations.
	 */
	public EReference getMRMessageSet_DefaultRep() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(6);
	}

	public EReference getMRMessageSet_MRMessageSetRep() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Read-only, transient and volatile: it cannot be changed through the reflective setter, is
	 * not saved, and has no stored value. The implementing class supplies it.
	 */
	public EReference getMRMessageSet_MRMsgCollection() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(8);
	}

	public EReference getMRMessageSet_MRMessageCategory() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures().get(9);
	}

	public EReference getMRMessageSet_MRMessageSetID() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures()
				.get(10);
	}

	public EReference getMRMessageSet_MRMessageSetAuxiliaryInfo() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures()
				.get(11);
	}

	/**
	 * Required, with bounds 1 to 1, and non-containment. baseMessageSetId at index 13 is its
	 * optional counterpart, and both point at MRMessageSetID objects.
	 */
	public EReference getMRMessageSet_CurrentMessageSetId() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures()
				.get(12);
	}

	public EReference getMRMessageSet_BaseMessageSetId() {
		return (EReference) mrMessageSetEClass.getEStructuralFeatures()
				.get(13);
	}

	public EClass getMRMessageCategory() {
		return mrMessageCategoryEClass;
	}

	public EAttribute getMRMessageCategory_MessageCategory() {
		return (EAttribute) mrMessageCategoryEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * An enum attribute whose default literal is request-response, which must match a literal of
	 * MRMessageCategoryUsageKind.
	 */
	public EAttribute getMRMessageCategory_CategoryUsage() {
		return (EAttribute) mrMessageCategoryEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getMRMessageCategory_MRMessageCategoryMember() {
		return (EReference) mrMessageCategoryEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getMRHistory() {
		return mrHistoryEClass;
	}

	/**
	 * MRHistory has no supertypes, so its four string attributes have feature IDs 0 to 3, equal to
	 * their indexes.
	 */
	public EAttribute getMRHistory_ChangeHistory() {
		return (EAttribute) mrHistoryEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMRHistory_SourceLanguage() {
		return (EAttribute) mrHistoryEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRHistory_SourceFileName() {
		return (EAttribute) mrHistoryEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMRHistory_NativeTypeDefinition() {
		return (EAttribute) mrHistoryEClass.getEStructuralFeatures().get(3);
	}

	public EClass getMRMessageSetID() {
		return mrMessageSetIDEClass;
	}

	/**
	 * MRMessageSetID extends ENamedElement, whose two features take IDs 0 and 1. repositoryId,
	 * messageSetId and level therefore get IDs 2 to 4 and indexes 0 to 2.
	 */
	public EAttribute getMRMessageSetID_RepositoryId() {
		return (EAttribute) mrMessageSetIDEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getMRMessageSetID_MessageSetId() {
		return (EAttribute) mrMessageSetIDEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * A short with default literal "1". messageSetId, one index lower, is also a short but has no
	 * default literal.
	 */
	public EAttribute getMRMessageSetID_Level() {
		return (EAttribute) mrMessageSetIDEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getMRMessageSetLanguageBinding() {
		return mrMessageSetLanguageBindingEClass;
	}

	public EClass getMRMessageSetAuxiliaryInfo() {
		return mrMessageSetAuxiliaryInfoEClass;
	}

	/**
	 * A boolean with default literal false. nullPermitted_Deprecated at index 2 has the same
	 * default.
	 */
	public EAttribute getMRMessageSetAuxiliaryInfo_Finalize() {
		return (EAttribute) mrMessageSetAuxiliaryInfoEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Uses an Integer object type, so the next-available ID can be absent (null) rather than zero.
	 */
	public EAttribute getMRMessageSetAuxiliaryInfo_NextAvailableMRObjectId() {
		return (EAttribute) mrMessageSetAuxiliaryInfoEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getMRMessageSetAuxiliaryInfo_NullPermitted_Deprecated() {
		return (EAttribute) mrMessageSetAuxiliaryInfoEClass
				.getEStructuralFeatures().get(2);
	}

	public EClass getMRCobolLanguageBinding() {
		return mrCobolLanguageBindingEClass;
	}

	/**
	 * Feature ID 10: MRCobolLanguageBinding sits below MRMessageSetLanguageBinding and
	 * MRMessageSetRep, which add no features, and MRBaseModelElement, which brings ten in total.
	 */
	public EAttribute getMRCobolLanguageBinding_MainCopyBookName() {
		return (EAttribute) mrCobolLanguageBindingEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getMRCLanguageBinding() {
		return mrcLanguageBindingEClass;
	}

	/**
	 * The C binding's two string attributes have IDs 10 and 11 for the same reason as the COBOL
	 * binding's one.
	 */
	public EAttribute getMRCLanguageBinding_MainHeaderFileName() {
		return (EAttribute) mrcLanguageBindingEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getMRCLanguageBinding_OrphanHeaderFileName() {
		return (EAttribute) mrcLanguageBindingEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getMRGroupRef() {
		return mrGroupRefEClass;
	}

	public EClass getMRRuleSchemaLevelBase() {
		return mrRuleSchemaLevelBaseEClass;
	}

	public EClass getMRRuleBase() {
		return mrRuleBaseEClass;
	}

	public EClass getMRRuleMessageLevelBase() {
		return mrRuleMessageLevelBaseEClass;
	}

	/**
	 * Own feature ID 2, because MRRuleBase adds nothing to the two features it inherits from
	 * ENamedElement.
	 */
	public EAttribute getMRRuleMessageLevelBase_SourceElementPath() {
		return (EAttribute) mrRuleMessageLevelBaseEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getMRRuleMultipleElement() {
		return mrRuleMultipleElementEClass;
	}

	/**
	 * Typed by MRRuleMultiElementKind, with no default literal.
	 */
	public EAttribute getMRRuleMultipleElement_MultiElemType() {
		return (EAttribute) mrRuleMultipleElementEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * A non-containment list of MRBaseModelElement objects that the rule refers to; the rule does
	 * not own them.
	 */
	public EReference getMRRuleMultipleElement_Elements() {
		return (EReference) mrRuleMultipleElementEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getMRBaseLogicalModelextension() {
		return mrBaseLogicalModelextensionEClass;
	}

	/**
	 * Each enum getter returns its field from createPackageContents(). The literals are present
	 * only after initializePackageContents().
	 */
	public EEnum getMRCompositionKind() {
		return mrCompositionKindEEnum;
	}

	public EEnum getMRContentKind() {
		return mrContentKindEEnum;
	}

	public EEnum getMRObjectStatusKind() {
		return mrObjectStatusKindEEnum;
	}

	public EEnum getMRMessageCategoryKind() {
		return mrMessageCategoryKindEEnum;
	}

	public EEnum getMRWSDLRoleKind() {
		return mrwsdlRoleKindEEnum;
	}

	public EEnum getMRRuleMultiElementKind() {
		return mrRuleMultiElementKindEEnum;
	}

	public EEnum getMRMessageCategoryUsageKind() {
		return mrMessageCategoryUsageKindEEnum;
	}

	public EEnum getMRWSDLRoleUsageKind() {
		return mrwsdlRoleUsageKindEEnum;
	}

	/**
	 * Returns the factory held by EPackageImpl, typed as MSGCoreModelFactory. The constructor
	 * supplies MSGCoreModelFactory.eINSTANCE as that factory.
	 */
	public MSGCoreModelFactory getMSGCoreModelFactory() {
		return (MSGCoreModelFactory) getEFactoryInstance();
	}

	/**
	 * First build phase. Creates each EClass with its classifier ID, 0 to 45 in field order, then
	 * that class's own attributes and references, then the eight EEnums. The number given to
	 * createEAttribute and createEReference is the feature ID counting inherited features, so it
	 * starts after the supertypes' total. Names, types and supertypes are left to
	 * initializePackageContents().
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		// Set before building, so a call arriving during the build returns at once and no second
		// set of objects is made.
		isCreated = true;

		mrAttributeGroupEClass = createEClass(0);

		mrAttributeGroupRefEClass = createEClass(1);

		mrAttributeRefEClass = createEClass(2);

		mrAttributeRepEClass = createEClass(3);

		// MRBase's own features start at ID 2 because ENamedElement supplies eAnnotations (0) and
		// name (1). One attribute and then three references take IDs 2 to 5, which the getters see
		// as indexes 0 to 3.
		mrBaseEClass = createEClass(4);
		createEAttribute(mrBaseEClass, 2);
		createEReference(mrBaseEClass, 3);
		createEReference(mrBaseEClass, 4);
		createEReference(mrBaseEClass, 5);

		mrBaseAttributeEClass = createEClass(5);
		// 10 is the count inherited through MRBaseModelElement: 2 from Ecore, 4 from MRBase and 4
		// of its own.
		createEReference(mrBaseAttributeEClass, 10);

		// MRBaseAuxiliaryInfo has no supertypes, so its numbering starts at 0.
		mrBaseAuxiliaryInfoEClass = createEClass(6);
		createEAttribute(mrBaseAuxiliaryInfoEClass, 0);
		createEAttribute(mrBaseAuxiliaryInfoEClass, 1);

		mrBaseElementEClass = createEClass(7);
		createEReference(mrBaseElementEClass, 10);

		mrBaseModelElementEClass = createEClass(8);
		// MRBaseModelElement continues after MRBase's last ID, 5. These four IDs, 6 to 9, are why
		// its subclasses start at 10.
		createEReference(mrBaseModelElementEClass, 6);
		createEReference(mrBaseModelElementEClass, 7);
		createEReference(mrBaseModelElementEClass, 8);
		createEReference(mrBaseModelElementEClass, 9);

		mrBaseModelElementAuxiliaryInfoEClass = createEClass(9);
		// Three attributes are created before two references, and the getters rely on this order
		// for indexes 0 to 4.
		createEAttribute(mrBaseModelElementAuxiliaryInfoEClass, 0);
		createEAttribute(mrBaseModelElementAuxiliaryInfoEClass, 1);
		createEAttribute(mrBaseModelElementAuxiliaryInfoEClass, 2);
		createEReference(mrBaseModelElementAuxiliaryInfoEClass, 3);
		createEReference(mrBaseModelElementAuxiliaryInfoEClass, 4);

		mrBaseRefEClass = createEClass(10);

		mrBaseRepEClass = createEClass(11);
		// MRBaseRep extends MRBaseModelElement, so its attribute and reference take IDs 10 and 11.
		createEAttribute(mrBaseRepEClass, 10);
		createEReference(mrBaseRepEClass, 11);

		mrBaseStructureEClass = createEClass(12);
		// Four own features with IDs 10 to 13. MRComplexType, created next, extends this class and
		// so starts at 14.
		createEAttribute(mrBaseStructureEClass, 10);
		createEAttribute(mrBaseStructureEClass, 11);
		createEReference(mrBaseStructureEClass, 12);
		createEReference(mrBaseStructureEClass, 13);

		mrComplexTypeEClass = createEClass(13);
		createEReference(mrComplexTypeEClass, 14);

		mrElementRefEClass = createEClass(14);

		mrStructureRepEClass = createEClass(15);

		mrSimpleTypeEClass = createEClass(16);

		mrLocalGroupEClass = createEClass(17);

		mrElementRepEClass = createEClass(18);

		mrBaseIncludeEClass = createEClass(19);
		// MRBaseInclude inherits only EModelElement's one feature, so its reference is ID 1.
		createEReference(mrBaseIncludeEClass, 1);

		mrDocumentationEClass = createEClass(20);
		// MRDocumentation has no supertypes, so its attribute is ID 0.
		createEAttribute(mrDocumentationEClass, 0);

		mrMessageRepEClass = createEClass(21);

		mrInclusionRepEClass = createEClass(22);

		mrMessageSetRepEClass = createEClass(23);

		mrMsgCollectionEClass = createEClass(24);
		// MRMsgCollection extends MRBase directly, so its three references start at 6.
		createEReference(mrMsgCollectionEClass, 6);
		createEReference(mrMsgCollectionEClass, 7);
		createEReference(mrMsgCollectionEClass, 8);

		mrMessageEClass = createEClass(25);
		createEReference(mrMessageEClass, 10);
		createEReference(mrMessageEClass, 11);
		createEReference(mrMessageEClass, 12);

		mrGlobalElementEClass = createEClass(26);

		mrGlobalAttributeEClass = createEClass(27);

		mrLocalAttributeEClass = createEClass(28);

		mrLocalElementEClass = createEClass(29);

		mrGlobalGroupEClass = createEClass(30);

		mrMessageCategoryMemberEClass = createEClass(31);
		// Four attributes and then one reference, IDs 6 to 10, after MRBase's six features.
		createEAttribute(mrMessageCategoryMemberEClass, 6);
		createEAttribute(mrMessageCategoryMemberEClass, 7);
		createEAttribute(mrMessageCategoryMemberEClass, 8);
		createEAttribute(mrMessageCategoryMemberEClass, 9);
		createEReference(mrMessageCategoryMemberEClass, 10);

		mrMessageSetEClass = createEClass(32);
		// Fourteen features with IDs 6 to 19, because MRMessageSet extends MRBase directly.
		// Inserting a feature in the middle would shift the index of every later MRMessageSet
		// getter.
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

		mrMessageCategoryEClass = createEClass(33);
		// MRMessageCategory extends MRBaseModelElement, so two attributes and one reference take
		// IDs 10 to 12.
		createEAttribute(mrMessageCategoryEClass, 10);
		createEAttribute(mrMessageCategoryEClass, 11);
		createEReference(mrMessageCategoryEClass, 12);

		mrHistoryEClass = createEClass(34);
		// MRHistory has no supertypes, so its four attributes take IDs 0 to 3.
		createEAttribute(mrHistoryEClass, 0);
		createEAttribute(mrHistoryEClass, 1);
		createEAttribute(mrHistoryEClass, 2);
		createEAttribute(mrHistoryEClass, 3);

		mrMessageSetIDEClass = createEClass(35);
		// Numbering starts at 2 after ENamedElement's two features.
		createEAttribute(mrMessageSetIDEClass, 2);
		createEAttribute(mrMessageSetIDEClass, 3);
		createEAttribute(mrMessageSetIDEClass, 4);

		mrMessageSetLanguageBindingEClass = createEClass(36);

		mrMessageSetAuxiliaryInfoEClass = createEClass(37);
		// No supertypes, so IDs 0 to 2.
		createEAttribute(mrMessageSetAuxiliaryInfoEClass, 0);
		createEAttribute(mrMessageSetAuxiliaryInfoEClass, 1);
		createEAttribute(mrMessageSetAuxiliaryInfoEClass, 2);

		mrCobolLanguageBindingEClass = createEClass(38);
		// Ten inherited features come before this one through MRMessageSetLanguageBinding.
		createEAttribute(mrCobolLanguageBindingEClass, 10);

		mrcLanguageBindingEClass = createEClass(39);
		// Same inherited count as the COBOL binding, so IDs 10 and 11.
		createEAttribute(mrcLanguageBindingEClass, 10);
		createEAttribute(mrcLanguageBindingEClass, 11);

		mrGroupRefEClass = createEClass(40);

		mrRuleSchemaLevelBaseEClass = createEClass(41);

		mrRuleBaseEClass = createEClass(42);

		mrRuleMessageLevelBaseEClass = createEClass(43);
		// MRRuleBase contributes only ENamedElement's two features, so this attribute is ID 2.
		createEAttribute(mrRuleMessageLevelBaseEClass, 2);

		mrRuleMultipleElementEClass = createEClass(44);
		// MRRuleMultipleElement's chain adds nothing beyond ENamedElement's two features either,
		// so the attribute is ID 2 and the reference ID 3.
		createEAttribute(mrRuleMultipleElementEClass, 2);
		createEReference(mrRuleMultipleElementEClass, 3);

		mrBaseLogicalModelextensionEClass = createEClass(45);

		// Create enums
		mrCompositionKindEEnum = createEEnum(46);
		// The enum classifier IDs continue the class sequence without a gap, from 46 to 53.
		mrContentKindEEnum = createEEnum(47);
		mrObjectStatusKindEEnum = createEEnum(48);
		mrMessageCategoryKindEEnum = createEEnum(49);
		mrwsdlRoleKindEEnum = createEEnum(50);
		mrRuleMultiElementKindEEnum = createEEnum(51);
		mrMessageCategoryUsageKindEEnum = createEEnum(52);
		mrwsdlRoleUsageKindEEnum = createEEnum(53);
	}

	/**
	 * Second build phase. It names the package, links supertypes, then fills in each class,
	 * feature and enum. It depends on createPackageContents() having run first, since every step
	 * reads objects that phase made.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		// Set before any wiring, so a nested call returns instead of repeating it.
		isInitialized = true;

		// Initialize package
		setName("coremodel");
		// The prefix and URI set here are the package's namespace identity, and the URI matches
		// the one used in the constructor and init().
		setNsPrefix("msgCoreModel");
		setNsURI("http://www.ibm.com/msgmodel/2003/MSGCoreModel");

		// Obtain other dependent packages
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI);
		// These casts read the registry directly, so both packages must already be registered
		// there. init() looks both up, falling back to their eINSTANCE singletons, before it calls
		// this method. A null result would first fail at the supertype line that uses
		// theEcorePackage.
		XSDPackageImpl theXSDPackage = (XSDPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage(XSDPackage.eNS_URI);

		// Add supertypes to classes
		mrAttributeGroupEClass.getESuperTypes().add(getMRBaseModelElement());
		// The order of supertype additions matters for classes with two supertypes. The first
		// supertype's inherited features come first in the subclass's feature numbering, which the
		// IDs in createPackageContents() assume.
		mrAttributeGroupRefEClass.getESuperTypes().add(getMRBaseModelElement());
		mrAttributeRefEClass.getESuperTypes().add(getMRBaseRef());
		mrAttributeRepEClass.getESuperTypes().add(getMRBaseRep());
		// ENamedElement already extends EModelElement, so the second addition brings no further
		// features. MRBase ends up with eAnnotations and name as its two inherited features.
		mrBaseEClass.getESuperTypes().add(theEcorePackage.getENamedElement());
		mrBaseEClass.getESuperTypes().add(theEcorePackage.getEModelElement());
		mrBaseAttributeEClass.getESuperTypes().add(getMRBaseModelElement());
		mrBaseElementEClass.getESuperTypes().add(getMRBaseModelElement());
		mrBaseModelElementEClass.getESuperTypes().add(getMRBase());
		mrBaseRefEClass.getESuperTypes().add(getMRBaseModelElement());
		// MRBaseRef takes MRBaseModelElement first and MRBaseInclude second. Swapping the two
		// would renumber the features MRBaseRef inherits.
		mrBaseRefEClass.getESuperTypes().add(getMRBaseInclude());
		mrBaseRepEClass.getESuperTypes().add(getMRBaseModelElement());
		mrBaseStructureEClass.getESuperTypes().add(getMRBaseModelElement());
		mrComplexTypeEClass.getESuperTypes().add(getMRBaseStructure());
		mrElementRefEClass.getESuperTypes().add(getMRBaseRef());
		mrStructureRepEClass.getESuperTypes().add(getMRBaseRep());
		mrSimpleTypeEClass.getESuperTypes().add(getMRBaseModelElement());
		mrLocalGroupEClass.getESuperTypes().add(getMRBaseStructure());
		mrLocalGroupEClass.getESuperTypes().add(getMRBaseInclude());
		mrElementRepEClass.getESuperTypes().add(getMRBaseRep());
		mrBaseIncludeEClass.getESuperTypes().add(theEcorePackage.getEModelElement());
		mrMessageRepEClass.getESuperTypes().add(getMRBaseRep());
		mrInclusionRepEClass.getESuperTypes().add(getMRBaseRep());
		// MRMessageSetRep sits under MRBaseModelElement. Through it, the language binding classes
		// below also inherit MRBaseModelElement's ten features.
		mrMessageSetRepEClass.getESuperTypes().add(getMRBaseModelElement());
		mrMsgCollectionEClass.getESuperTypes().add(getMRBase());
		mrMessageEClass.getESuperTypes().add(getMRBaseModelElement());
		mrGlobalElementEClass.getESuperTypes().add(getMRBaseElement());
		mrGlobalAttributeEClass.getESuperTypes().add(getMRBaseAttribute());
		mrLocalAttributeEClass.getESuperTypes().add(getMRBaseAttribute());
		mrLocalAttributeEClass.getESuperTypes().add(getMRBaseInclude());
		mrLocalElementEClass.getESuperTypes().add(getMRBaseElement());
		mrLocalElementEClass.getESuperTypes().add(getMRBaseInclude());
		mrGlobalGroupEClass.getESuperTypes().add(getMRBaseStructure());
		mrMessageCategoryMemberEClass.getESuperTypes().add(getMRBase());
		mrMessageSetEClass.getESuperTypes().add(getMRBase());
		mrMessageCategoryEClass.getESuperTypes().add(getMRBaseModelElement());
		// MRMessageSetID repeats MRBase's two Ecore supertypes without being part of the MRBase
		// hierarchy, so it has a name but none of MRBase's features.
		mrMessageSetIDEClass.getESuperTypes().add(theEcorePackage.getENamedElement());
		mrMessageSetIDEClass.getESuperTypes().add(theEcorePackage.getEModelElement());
		mrMessageSetLanguageBindingEClass.getESuperTypes().add(getMRMessageSetRep());
		mrCobolLanguageBindingEClass.getESuperTypes().add(getMRMessageSetLanguageBinding());
		mrcLanguageBindingEClass.getESuperTypes().add(getMRMessageSetLanguageBinding());
		mrGroupRefEClass.getESuperTypes().add(getMRBaseRef());
		mrRuleSchemaLevelBaseEClass.getESuperTypes().add(getMRRuleBase());
		// The rule hierarchy's root also uses the two Ecore supertypes rather than MRBase.
		mrRuleBaseEClass.getESuperTypes().add(theEcorePackage.getENamedElement());
		mrRuleBaseEClass.getESuperTypes().add(theEcorePackage.getEModelElement());
		mrRuleMessageLevelBaseEClass.getESuperTypes().add(getMRRuleBase());
		mrRuleMultipleElementEClass.getESuperTypes().add(getMRRuleSchemaLevelBase());

		// Initialize classes and features
		initEClass(mrAttributeGroupEClass, mrAttributeGroupClass==null? (mrAttributeGroupClass=classForName("com.ibm.etools.msg.coremodel.MRAttributeGroup")):mrAttributeGroupClass, "MRAttributeGroup", false, false, true);

		// After the metaclass come the Java interface, loaded once into its static cache by the
		// ternary, and the classifier name. Then come isAbstract, false here so instances may be
		// created, and isInterface, false in every call, and a last flag that every call here sets
		// to true.
		initEClass(mrAttributeGroupRefEClass, mrAttributeGroupRefClass==null? (mrAttributeGroupRefClass=classForName("com.ibm.etools.msg.coremodel.MRAttributeGroupRef")):mrAttributeGroupRefClass, "MRAttributeGroupRef", false, false, true);

		initEClass(mrAttributeRefEClass, mrAttributeRefClass==null? (mrAttributeRefClass=classForName("com.ibm.etools.msg.coremodel.MRAttributeRef")):mrAttributeRefClass, "MRAttributeRef", false, false, true);

		// The fourth argument, true, marks MRAttributeRep abstract, so it cannot be instantiated
		// directly, only through concrete subtypes.
		initEClass(mrAttributeRepEClass, mrAttributeRepClass==null? (mrAttributeRepClass=classForName("com.ibm.etools.msg.coremodel.MRAttributeRep")):mrAttributeRepClass, "MRAttributeRep", true, false, true);

		initEClass(mrBaseEClass, mrBaseClass==null? (mrBaseClass=classForName("com.ibm.etools.msg.coremodel.MRBase")):mrBaseClass, "MRBase", true, false, true);
		// After the feature come the type, name, default literal (none here), lower and upper
		// bound 0 and 1, and the container class. Then come the flags transient, volatile,
		// changeable, unsettable, ID, unique, derived and ordered. So description is a stored,
		// changeable, optional string.
		initEAttribute(getMRBase_Description(), ecorePackage.getEString(), "description", null, 0, 1, mrBaseClass==null? (mrBaseClass=classForName("com.ibm.etools.msg.coremodel.MRBase")):mrBaseClass, false, false, true, false, false, true, false, true);
		// Reference calls add an opposite end, null here, so the link is one-way, and after
		// changeable come containment and resolveProxies. With containment true and upper bound -1
		// (unbounded), alternateDescription owns any number of MRDocumentation objects.
		initEReference(getMRBase_AlternateDescription(), getMRDocumentation(), null, "alternateDescription", null, 0, -1,  mrBaseClass==null? (mrBaseClass=classForName("com.ibm.etools.msg.coremodel.MRBase")):mrBaseClass, false, false, true, true, false, false, true, false, true);
		// Lower bound 1 makes this required. Containment false and resolveProxies true mean it
		// links to an XSD component owned elsewhere, possibly in another resource, and resolves
		// that link on access.
		initEReference(getMRBase_SchemaObject(), theXSDPackage.getXSDComponent(), null, "schemaObject", null, 1, 1,  mrBaseClass==null? (mrBaseClass=classForName("com.ibm.etools.msg.coremodel.MRBase")):mrBaseClass, false, false, true, false, true, false, true, false, true);
		// A containment reference holding at most one auxiliary-info object.
		initEReference(getMRBase_MRBaseAuxiliaryInfo(), getMRBaseAuxiliaryInfo(), null, "MRBaseAuxiliaryInfo", null, 0, 1,  mrBaseClass==null? (mrBaseClass=classForName("com.ibm.etools.msg.coremodel.MRBase")):mrBaseClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrBaseAttributeEClass, mrBaseAttributeClass==null? (mrBaseAttributeClass=classForName("com.ibm.etools.msg.coremodel.MRBaseAttribute")):mrBaseAttributeClass, "MRBaseAttribute", true, false, true);
		// A containment list of attribute representations with no upper limit.
		initEReference(getMRBaseAttribute_MRAttributeRep(), getMRAttributeRep(), null, "MRAttributeRep", null, 0, -1,  mrBaseAttributeClass==null? (mrBaseAttributeClass=classForName("com.ibm.etools.msg.coremodel.MRBaseAttribute")):mrBaseAttributeClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrBaseAuxiliaryInfoEClass, mrBaseAuxiliaryInfoClass==null? (mrBaseAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo")):mrBaseAuxiliaryInfoClass, "MRBaseAuxiliaryInfo", false, false, true);
		// Both timestamps are optional strings with no default.
		initEAttribute(getMRBaseAuxiliaryInfo_CreationTimestamp(), ecorePackage.getEString(), "creationTimestamp", null, 0, 1, mrBaseAuxiliaryInfoClass==null? (mrBaseAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo")):mrBaseAuxiliaryInfoClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRBaseAuxiliaryInfo_LastModifiedTimestamp(), ecorePackage.getEString(), "lastModifiedTimestamp", null, 0, 1, mrBaseAuxiliaryInfoClass==null? (mrBaseAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo")):mrBaseAuxiliaryInfoClass, false, false, true, false, false, true, false, true);

		initEClass(mrBaseElementEClass, mrBaseElementClass==null? (mrBaseElementClass=classForName("com.ibm.etools.msg.coremodel.MRBaseElement")):mrBaseElementClass, "MRBaseElement", true, false, true);
		initEReference(getMRBaseElement_MRElementRep(), getMRElementRep(), null, "MRElementRep", null, 0, -1,  mrBaseElementClass==null? (mrBaseElementClass=classForName("com.ibm.etools.msg.coremodel.MRBaseElement")):mrBaseElementClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrBaseModelElementEClass, mrBaseModelElementClass==null? (mrBaseModelElementClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElement")):mrBaseModelElementClass, "MRBaseModelElement", true, false, true);
		// Single containment references: each model element owns at most one history and one
		// logical-model extension.
		initEReference(getMRBaseModelElement_ChangeHistory(), getMRHistory(), null, "changeHistory", null, 0, 1,  mrBaseModelElementClass==null? (mrBaseModelElementClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElement")):mrBaseModelElementClass, false, false, true, true, false, false, true, false, true);
		initEReference(getMRBaseModelElement_LogicalModelExtension(), getMRBaseLogicalModelextension(), null, "logicalModelExtension", null, 0, 1,  mrBaseModelElementClass==null? (mrBaseModelElementClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElement")):mrBaseModelElementClass, false, false, true, true, false, false, true, false, true);
		// Typed by the abstract MRRuleSchemaLevelBase, so the list holds concrete subtypes such as
		// MRRuleMultipleElement.
		initEReference(getMRBaseModelElement_SchemaRules(), getMRRuleSchemaLevelBase(), null, "schemaRules", null, 0, -1,  mrBaseModelElementClass==null? (mrBaseModelElementClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElement")):mrBaseModelElementClass, false, false, true, true, false, false, true, false, true);
		initEReference(getMRBaseModelElement_MRBaseModelElementAuxiliaryInfo(), getMRBaseModelElementAuxiliaryInfo(), null, "MRBaseModelElementAuxiliaryInfo", null, 0, 1,  mrBaseModelElementClass==null? (mrBaseModelElementClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElement")):mrBaseModelElementClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrBaseModelElementAuxiliaryInfoEClass, mrBaseModelElementAuxiliaryInfoClass==null? (mrBaseModelElementAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo")):mrBaseModelElementAuxiliaryInfoClass, "MRBaseModelElementAuxiliaryInfo", false, false, true);
		// No default literal is given, so an enum attribute's default falls back to the enum's
		// first literal, INTERNAL_LITERAL as added below.
		initEAttribute(getMRBaseModelElementAuxiliaryInfo_Status(), this.getMRObjectStatusKind(), "status", null, 0, 1, mrBaseModelElementAuxiliaryInfoClass==null? (mrBaseModelElementAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo")):mrBaseModelElementAuxiliaryInfoClass, false, false, true, false, false, true, false, true);
		// EBoolean maps to a primitive boolean, so an unset value reads as false.
		initEAttribute(getMRBaseModelElementAuxiliaryInfo_Descoped(), ecorePackage.getEBoolean(), "descoped", null, 0, 1, mrBaseModelElementAuxiliaryInfoClass==null? (mrBaseModelElementAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo")):mrBaseModelElementAuxiliaryInfoClass, false, false, true, false, false, true, false, true);
		// An Integer object type, so the value may be null.
		initEAttribute(getMRBaseModelElementAuxiliaryInfo_Id_deprecated(), ecorePackage.getEIntegerObject(), "id_deprecated", null, 0, 1, mrBaseModelElementAuxiliaryInfoClass==null? (mrBaseModelElementAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo")):mrBaseModelElementAuxiliaryInfoClass, false, false, true, false, false, true, false, true);
		initEReference(getMRBaseModelElementAuxiliaryInfo_CreationMessageSetId(), getMRMessageSetID(), null, "creationMessageSetId", null, 0, 1,  mrBaseModelElementAuxiliaryInfoClass==null? (mrBaseModelElementAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo")):mrBaseModelElementAuxiliaryInfoClass, false, false, true, true, false, false, true, false, true);
		initEReference(getMRBaseModelElementAuxiliaryInfo_LastModifiedMessageSetId(), this.getMRMessageSetID(), null, "lastModifiedMessageSetId", null, 0, 1,  mrBaseModelElementAuxiliaryInfoClass==null? (mrBaseModelElementAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo")):mrBaseModelElementAuxiliaryInfoClass, false, false, true, true, false, false, true, false, true);

		// Abstract, with no own features; all its features come from its two supertypes.
		initEClass(mrBaseRefEClass, mrBaseRefClass==null? (mrBaseRefClass=classForName("com.ibm.etools.msg.coremodel.MRBaseRef")):mrBaseRefClass, "MRBaseRef", true, false, true);

		initEClass(mrBaseRepEClass, mrBaseRepClass==null? (mrBaseRepClass=classForName("com.ibm.etools.msg.coremodel.MRBaseRep")):mrBaseRepClass, "MRBaseRep", true, false, true);
		initEAttribute(getMRBaseRep_MessageSetDefaultRep(), ecorePackage.getEString(), "messageSetDefaultRep", null, 0, 1, mrBaseRepClass==null? (mrBaseRepClass=classForName("com.ibm.etools.msg.coremodel.MRBaseRep")):mrBaseRepClass, false, false, true, false, false, true, false, true);
		// Transient and volatile are true here, so the value is neither stored nor saved and the
		// implementing class supplies it. Bounds 1 to 1 still declare it required, and
		// resolveProxies is on.
		initEReference(getMRBaseRep_MessageSetDefaults(), this.getMRMessageSetRep(), null, "messageSetDefaults", null, 1, 1,  mrBaseRepClass==null? (mrBaseRepClass=classForName("com.ibm.etools.msg.coremodel.MRBaseRep")):mrBaseRepClass, true, true, true, false, true, false, true, false, true);

		initEClass(mrBaseStructureEClass, mrBaseStructureClass==null? (mrBaseStructureClass=classForName("com.ibm.etools.msg.coremodel.MRBaseStructure")):mrBaseStructureClass, "MRBaseStructure", true, false, true);
		// The default literal closed has to name one of the MRContentKind literals added below.
		initEAttribute(getMRBaseStructure_Content(), getMRContentKind(), "content", "closed", 0, 1, mrBaseStructureClass==null? (mrBaseStructureClass=classForName("com.ibm.etools.msg.coremodel.MRBaseStructure")):mrBaseStructureClass, false, false, true, false, false, true, false, true);
		// The unsettable flag, fourth of the flags, is true only for this attribute. Its default
		// literal unorderedSet has to match an MRCompositionKind literal.
		initEAttribute(getMRBaseStructure_Composition(), getMRCompositionKind(), "composition", "unorderedSet", 0, 1, mrBaseStructureClass==null? (mrBaseStructureClass=classForName("com.ibm.etools.msg.coremodel.MRBaseStructure")):mrBaseStructureClass, false, false, true, true, false, true, false, true);
		// A containment list of structure representations.
		initEReference(getMRBaseStructure_MRStructureRep(), getMRStructureRep(), null, "MRStructureRep", null, 0, -1,  mrBaseStructureClass==null? (mrBaseStructureClass=classForName("com.ibm.etools.msg.coremodel.MRBaseStructure")):mrBaseStructureClass, false, false, true, true, false, false, true, false, true);
		// A containment list of multi-element rules.
		initEReference(getMRBaseStructure_MultiElemRules(), getMRRuleMultipleElement(), null, "multiElemRules", null, 0, -1,  mrBaseStructureClass==null? (mrBaseStructureClass=classForName("com.ibm.etools.msg.coremodel.MRBaseStructure")):mrBaseStructureClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrComplexTypeEClass, mrComplexTypeClass==null? (mrComplexTypeClass=classForName("com.ibm.etools.msg.coremodel.MRComplexType")):mrComplexTypeClass, "MRComplexType", false, false, true);
		// A second containment list of MRStructureRep, separate from the MRStructureRep list
		// inherited from MRBaseStructure.
		initEReference(getMRComplexType_AttrStructRep(), getMRStructureRep(), null, "attrStructRep", null, 0, -1,  mrComplexTypeClass==null? (mrComplexTypeClass=classForName("com.ibm.etools.msg.coremodel.MRComplexType")):mrComplexTypeClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrElementRefEClass, mrElementRefClass==null? (mrElementRefClass=classForName("com.ibm.etools.msg.coremodel.MRElementRef")):mrElementRefClass, "MRElementRef", false, false, true);

		initEClass(mrStructureRepEClass, mrStructureRepClass==null? (mrStructureRepClass=classForName("com.ibm.etools.msg.coremodel.MRStructureRep")):mrStructureRepClass, "MRStructureRep", true, false, true);

		initEClass(mrSimpleTypeEClass, mrSimpleTypeClass==null? (mrSimpleTypeClass=classForName("com.ibm.etools.msg.coremodel.MRSimpleType")):mrSimpleTypeClass, "MRSimpleType", false, false, true);

		initEClass(mrLocalGroupEClass, mrLocalGroupClass==null? (mrLocalGroupClass=classForName("com.ibm.etools.msg.coremodel.MRLocalGroup")):mrLocalGroupClass, "MRLocalGroup", false, false, true);

		initEClass(mrElementRepEClass, mrElementRepClass==null? (mrElementRepClass=classForName("com.ibm.etools.msg.coremodel.MRElementRep")):mrElementRepClass, "MRElementRep", true, false, true);

		initEClass(mrBaseIncludeEClass, mrBaseIncludeClass==null? (mrBaseIncludeClass=classForName("com.ibm.etools.msg.coremodel.MRBaseInclude")):mrBaseIncludeClass, "MRBaseInclude", true, false, true);
		// A containment list of inclusion representations, inherited by every class that mixes in
		// MRBaseInclude.
		initEReference(getMRBaseInclude_MRInclusionRep(), getMRInclusionRep(), null, "MRInclusionRep", null, 0, -1,  mrBaseIncludeClass==null? (mrBaseIncludeClass=classForName("com.ibm.etools.msg.coremodel.MRBaseInclude")):mrBaseIncludeClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrDocumentationEClass, mrDocumentationClass==null? (mrDocumentationClass=classForName("com.ibm.etools.msg.coremodel.MRDocumentation")):mrDocumentationClass, "MRDocumentation", false, false, true);
		// An optional string with no default.
		initEAttribute(getMRDocumentation_Description(), ecorePackage.getEString(), "description", null, 0, 1, mrDocumentationClass==null? (mrDocumentationClass=classForName("com.ibm.etools.msg.coremodel.MRDocumentation")):mrDocumentationClass, false, false, true, false, false, true, false, true);

		initEClass(mrMessageRepEClass, mrMessageRepClass==null? (mrMessageRepClass=classForName("com.ibm.etools.msg.coremodel.MRMessageRep")):mrMessageRepClass, "MRMessageRep", true, false, true);

		initEClass(mrInclusionRepEClass, mrInclusionRepClass==null? (mrInclusionRepClass=classForName("com.ibm.etools.msg.coremodel.MRInclusionRep")):mrInclusionRepClass, "MRInclusionRep", true, false, true);

		initEClass(mrMessageSetRepEClass, mrMessageSetRepClass==null? (mrMessageSetRepClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetRep")):mrMessageSetRepClass, "MRMessageSetRep", true, false, true);

		initEClass(mrMsgCollectionEClass, mrMsgCollectionClass==null? (mrMsgCollectionClass=classForName("com.ibm.etools.msg.coremodel.MRMsgCollection")):mrMsgCollectionClass, "MRMsgCollection", false, false, true);
		// A containment list that owns the collection's messages.
		initEReference(getMRMsgCollection_MRMessage(), this.getMRMessage(), null, "MRMessage", null, 0, -1,  mrMsgCollectionClass==null? (mrMsgCollectionClass=classForName("com.ibm.etools.msg.coremodel.MRMsgCollection")):mrMsgCollectionClass, false, false, true, true, false, false, true, false, true);
		// The only reference here with unsettable set to true. It is required, non-containing and
		// proxy-resolving, and an object can tell an explicit setting apart from an unset one.
		initEReference(getMRMsgCollection_XSDSchema(), theXSDPackage.getXSDSchema(), null, "XSDSchema", null, 1, 1,  mrMsgCollectionClass==null? (mrMsgCollectionClass=classForName("com.ibm.etools.msg.coremodel.MRMsgCollection")):mrMsgCollectionClass, false, false, true, false, true, true, true, false, true);
		// A containment list of any MRBase subtype.
		initEReference(getMRMsgCollection_MrObject(), this.getMRBase(), null, "mrObject", null, 0, -1,  mrMsgCollectionClass==null? (mrMsgCollectionClass=classForName("com.ibm.etools.msg.coremodel.MRMsgCollection")):mrMsgCollectionClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrMessageEClass, mrMessageClass==null? (mrMessageClass=classForName("com.ibm.etools.msg.coremodel.MRMessage")):mrMessageClass, "MRMessage", false, false, true);
		initEReference(getMRMessage_MRMessageRep(), this.getMRMessageRep(), null, "MRMessageRep", null, 0, -1,  mrMessageClass==null? (mrMessageClass=classForName("com.ibm.etools.msg.coremodel.MRMessage")):mrMessageClass, false, false, true, true, false, false, true, false, true);
		// Non-containment, with resolveProxies on, so the global element lives elsewhere and may
		// be resolved on access.
		initEReference(getMRMessage_MessageDefinition(), getMRGlobalElement(), null, "messageDefinition", null, 0, 1,  mrMessageClass==null? (mrMessageClass=classForName("com.ibm.etools.msg.coremodel.MRMessage")):mrMessageClass, false, false, true, false, true, false, true, false, true);
		// A containment list of message-level rules.
		initEReference(getMRMessage_MessageRules(), getMRRuleMessageLevelBase(), null, "messageRules", null, 0, -1,  mrMessageClass==null? (mrMessageClass=classForName("com.ibm.etools.msg.coremodel.MRMessage")):mrMessageClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrGlobalElementEClass, mrGlobalElementClass==null? (mrGlobalElementClass=classForName("com.ibm.etools.msg.coremodel.MRGlobalElement")):mrGlobalElementClass, "MRGlobalElement", false, false, true);

		initEClass(mrGlobalAttributeEClass, mrGlobalAttributeClass==null? (mrGlobalAttributeClass=classForName("com.ibm.etools.msg.coremodel.MRGlobalAttribute")):mrGlobalAttributeClass, "MRGlobalAttribute", false, false, true);

		initEClass(mrLocalAttributeEClass, mrLocalAttributeClass==null? (mrLocalAttributeClass=classForName("com.ibm.etools.msg.coremodel.MRLocalAttribute")):mrLocalAttributeClass, "MRLocalAttribute", false, false, true);

		initEClass(mrLocalElementEClass, mrLocalElementClass==null? (mrLocalElementClass=classForName("com.ibm.etools.msg.coremodel.MRLocalElement")):mrLocalElementClass, "MRLocalElement", false, false, true);

		initEClass(mrGlobalGroupEClass, mrGlobalGroupClass==null? (mrGlobalGroupClass=classForName("com.ibm.etools.msg.coremodel.MRGlobalGroup")):mrGlobalGroupClass, "MRGlobalGroup", false, false, true);

		initEClass(mrMessageCategoryMemberEClass, mrMessageCategoryMemberClass==null? (mrMessageCategoryMemberClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategoryMember")):mrMessageCategoryMemberClass, "MRMessageCategoryMember", false, false, true);
		initEAttribute(getMRMessageCategoryMember_RoleName(), ecorePackage.getEString(), "roleName", null, 0, 1, mrMessageCategoryMemberClass==null? (mrMessageCategoryMemberClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategoryMember")):mrMessageCategoryMemberClass, false, false, true, false, false, true, false, true);
		// No default literal, so the default is the enum's first literal, INPUT_LITERAL.
		initEAttribute(getMRMessageCategoryMember_WsdlRole(), this.getMRWSDLRoleKind(), "wsdlRole", null, 0, 1, mrMessageCategoryMemberClass==null? (mrMessageCategoryMemberClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategoryMember")):mrMessageCategoryMemberClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageCategoryMember_DocRole(), ecorePackage.getEString(), "docRole", null, 0, 1, mrMessageCategoryMemberClass==null? (mrMessageCategoryMemberClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategoryMember")):mrMessageCategoryMemberClass, false, false, true, false, false, true, false, true);
		// The default literal body has to match a literal of MRWSDLRoleUsageKind added below.
		initEAttribute(getMRMessageCategoryMember_WsdlRoleUsage(), this.getMRWSDLRoleUsageKind(), "wsdlRoleUsage", "body", 0, 1, mrMessageCategoryMemberClass==null? (mrMessageCategoryMemberClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategoryMember")):mrMessageCategoryMemberClass, false, false, true, false, false, true, false, true);
		// Transient, volatile, changeable and non-containment, so the implementing class supplies
		// and stores this link in its own way.
		initEReference(getMRMessageCategoryMember_MRMessage(), getMRMessage(), null, "MRMessage", null, 0, 1,  mrMessageCategoryMemberClass==null? (mrMessageCategoryMemberClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategoryMember")):mrMessageCategoryMemberClass, true, true, true, false, true, false, true, false, true);

		initEClass(mrMessageSetEClass, mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, "MRMessageSet", false, false, true);
		initEAttribute(getMRMessageSet_MessageTypePrefix(), ecorePackage.getEString(), "messageTypePrefix", null, 0, 1, mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, false, false, true, false, true);
		// A string default, MRM, used when the attribute is not set.
		initEAttribute(getMRMessageSet_ParserDomain(), ecorePackage.getEString(), "parserDomain", "MRM", 0, 1, mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, false, false, true, false, true);
		// Boolean defaults are given as literals, here "true", and converted through EBoolean.
		initEAttribute(getMRMessageSet_NamespacesEnabled(), ecorePackage.getEBoolean(), "namespacesEnabled", "true", 0, 1, mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSet_LengthFacetAsMaxLength(), ecorePackage.getEBoolean(), "lengthFacetAsMaxLength", "true", 0, 1, mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSet_MsetVersionNo(), ecorePackage.getEString(), "msetVersionNo", null, 0, 1, mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSet_MessageSetAlias(), ecorePackage.getEString(), "messageSetAlias", null, 0, 1, mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, false, false, true, false, true);
		// Non-containment and optional, pointing at a representation object rather than owning
		// one.
		initEReference(getMRMessageSet_DefaultRep(), this.getMRMessageSetRep(), null, "defaultRep", null, 0, 1,  mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, false, true, false, true, false, true);
		initEReference(getMRMessageSet_MRMessageSetRep(), this.getMRMessageSetRep(), null, "MRMessageSetRep", null, 0, -1,  mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, true, false, false, true, false, true);
		// Not changeable, transient and volatile: nothing stores it, it is not saved, and
		// reflective setting is not allowed.
		initEReference(getMRMessageSet_MRMsgCollection(), this.getMRMsgCollection(), null, "MRMsgCollection", null, 0, -1,  mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, true, true, false, false, true, false, true, false, true);
		initEReference(getMRMessageSet_MRMessageCategory(), this.getMRMessageCategory(), null, "MRMessageCategory", null, 0, -1,  mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, true, false, false, true, false, true);
		initEReference(getMRMessageSet_MRMessageSetID(), this.getMRMessageSetID(), null, "MRMessageSetID", null, 0, -1,  mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, true, false, false, true, false, true);
		initEReference(getMRMessageSet_MRMessageSetAuxiliaryInfo(), this.getMRMessageSetAuxiliaryInfo(), null, "MRMessageSetAuxiliaryInfo", null, 0, 1,  mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, true, false, false, true, false, true);
		// Lower bound 1 makes this required; baseMessageSetId below is the optional counterpart.
		initEReference(getMRMessageSet_CurrentMessageSetId(), this.getMRMessageSetID(), null, "currentMessageSetId", null, 1, 1,  mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, false, true, false, true, false, true);
		initEReference(getMRMessageSet_BaseMessageSetId(), this.getMRMessageSetID(), null, "baseMessageSetId", null, 0, 1,  mrMessageSetClass==null? (mrMessageSetClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSet")):mrMessageSetClass, false, false, true, false, true, false, true, false, true);

		initEClass(mrMessageCategoryEClass, mrMessageCategoryClass==null? (mrMessageCategoryClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategory")):mrMessageCategoryClass, "MRMessageCategory", false, false, true);
		// No default literal, so the default is the enum's first literal, WSDL_LITERAL.
		initEAttribute(getMRMessageCategory_MessageCategory(), this.getMRMessageCategoryKind(), "messageCategory", null, 0, 1, mrMessageCategoryClass==null? (mrMessageCategoryClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategory")):mrMessageCategoryClass, false, false, true, false, false, true, false, true);
		// The default literal request-response has to match a literal of
		// MRMessageCategoryUsageKind.
		initEAttribute(getMRMessageCategory_CategoryUsage(), this.getMRMessageCategoryUsageKind(), "categoryUsage", "request-response", 0, 1, mrMessageCategoryClass==null? (mrMessageCategoryClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategory")):mrMessageCategoryClass, false, false, true, false, false, true, false, true);
		initEReference(getMRMessageCategory_MRMessageCategoryMember(), this.getMRMessageCategoryMember(), null, "MRMessageCategoryMember", null, 0, -1,  mrMessageCategoryClass==null? (mrMessageCategoryClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategory")):mrMessageCategoryClass, false, false, true, true, false, false, true, false, true);

		initEClass(mrHistoryEClass, mrHistoryClass==null? (mrHistoryClass=classForName("com.ibm.etools.msg.coremodel.MRHistory")):mrHistoryClass, "MRHistory", false, false, true);
		// Four optional strings, none with a default.
		initEAttribute(getMRHistory_ChangeHistory(), ecorePackage.getEString(), "changeHistory", null, 0, 1, mrHistoryClass==null? (mrHistoryClass=classForName("com.ibm.etools.msg.coremodel.MRHistory")):mrHistoryClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRHistory_SourceLanguage(), ecorePackage.getEString(), "sourceLanguage", null, 0, 1, mrHistoryClass==null? (mrHistoryClass=classForName("com.ibm.etools.msg.coremodel.MRHistory")):mrHistoryClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRHistory_SourceFileName(), ecorePackage.getEString(), "sourceFileName", null, 0, 1, mrHistoryClass==null? (mrHistoryClass=classForName("com.ibm.etools.msg.coremodel.MRHistory")):mrHistoryClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRHistory_NativeTypeDefinition(), ecorePackage.getEString(), "nativeTypeDefinition", null, 0, 1, mrHistoryClass==null? (mrHistoryClass=classForName("com.ibm.etools.msg.coremodel.MRHistory")):mrHistoryClass, false, false, true, false, false, true, false, true);

		initEClass(mrMessageSetIDEClass, mrMessageSetIDClass==null? (mrMessageSetIDClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetID")):mrMessageSetIDClass, "MRMessageSetID", false, false, true);
		initEAttribute(getMRMessageSetID_RepositoryId(), ecorePackage.getEIntegerObject(), "repositoryId", null, 0, 1, mrMessageSetIDClass==null? (mrMessageSetIDClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetID")):mrMessageSetIDClass, false, false, true, false, false, true, false, true);
		// Both IDs are primitive shorts, and only level has a default, 1.
		initEAttribute(getMRMessageSetID_MessageSetId(), ecorePackage.getEShort(), "messageSetId", null, 0, 1, mrMessageSetIDClass==null? (mrMessageSetIDClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetID")):mrMessageSetIDClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetID_Level(), ecorePackage.getEShort(), "level", "1", 0, 1, mrMessageSetIDClass==null? (mrMessageSetIDClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetID")):mrMessageSetIDClass, false, false, true, false, false, true, false, true);

		// Abstract, so only its COBOL and C subtypes can be instantiated.
		initEClass(mrMessageSetLanguageBindingEClass, mrMessageSetLanguageBindingClass==null? (mrMessageSetLanguageBindingClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetLanguageBinding")):mrMessageSetLanguageBindingClass, "MRMessageSetLanguageBinding", true, false, true);

		initEClass(mrMessageSetAuxiliaryInfoEClass, mrMessageSetAuxiliaryInfoClass==null? (mrMessageSetAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo")):mrMessageSetAuxiliaryInfoClass, "MRMessageSetAuxiliaryInfo", false, false, true);
		// The default literal false is converted through EBoolean.
		initEAttribute(getMRMessageSetAuxiliaryInfo_Finalize(), ecorePackage.getEBoolean(), "finalize", "false", 0, 1, mrMessageSetAuxiliaryInfoClass==null? (mrMessageSetAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo")):mrMessageSetAuxiliaryInfoClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetAuxiliaryInfo_NextAvailableMRObjectId(), ecorePackage.getEIntegerObject(), "nextAvailableMRObjectId", null, 0, 1, mrMessageSetAuxiliaryInfoClass==null? (mrMessageSetAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo")):mrMessageSetAuxiliaryInfoClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRMessageSetAuxiliaryInfo_NullPermitted_Deprecated(), ecorePackage.getEBoolean(), "nullPermitted_Deprecated", "false", 0, 1, mrMessageSetAuxiliaryInfoClass==null? (mrMessageSetAuxiliaryInfoClass=classForName("com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo")):mrMessageSetAuxiliaryInfoClass, false, false, true, false, false, true, false, true);

		initEClass(mrCobolLanguageBindingEClass, mrCobolLanguageBindingClass==null? (mrCobolLanguageBindingClass=classForName("com.ibm.etools.msg.coremodel.MRCobolLanguageBinding")):mrCobolLanguageBindingClass, "MRCobolLanguageBinding", false, false, true);
		initEAttribute(getMRCobolLanguageBinding_MainCopyBookName(), ecorePackage.getEString(), "mainCopyBookName", null, 0, 1, mrCobolLanguageBindingClass==null? (mrCobolLanguageBindingClass=classForName("com.ibm.etools.msg.coremodel.MRCobolLanguageBinding")):mrCobolLanguageBindingClass, false, false, true, false, false, true, false, true);

		// Uses the cache spelled mrCLanguageBindingClass for the EClass field
		// mrcLanguageBindingEClass.
		initEClass(mrcLanguageBindingEClass, mrCLanguageBindingClass==null? (mrCLanguageBindingClass=classForName("com.ibm.etools.msg.coremodel.MRCLanguageBinding")):mrCLanguageBindingClass, "MRCLanguageBinding", false, false, true);
		initEAttribute(getMRCLanguageBinding_MainHeaderFileName(), ecorePackage.getEString(), "mainHeaderFileName", null, 0, 1, mrCLanguageBindingClass==null? (mrCLanguageBindingClass=classForName("com.ibm.etools.msg.coremodel.MRCLanguageBinding")):mrCLanguageBindingClass, false, false, true, false, false, true, false, true);
		initEAttribute(getMRCLanguageBinding_OrphanHeaderFileName(), ecorePackage.getEString(), "orphanHeaderFileName", null, 0, 1, mrCLanguageBindingClass==null? (mrCLanguageBindingClass=classForName("com.ibm.etools.msg.coremodel.MRCLanguageBinding")):mrCLanguageBindingClass, false, false, true, false, false, true, false, true);

		initEClass(mrGroupRefEClass, mrGroupRefClass==null? (mrGroupRefClass=classForName("com.ibm.etools.msg.coremodel.MRGroupRef")):mrGroupRefClass, "MRGroupRef", false, false, true);

		initEClass(mrRuleSchemaLevelBaseEClass, mrRuleSchemaLevelBaseClass==null? (mrRuleSchemaLevelBaseClass=classForName("com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase")):mrRuleSchemaLevelBaseClass, "MRRuleSchemaLevelBase", true, false, true);

		initEClass(mrRuleBaseEClass, mrRuleBaseClass==null? (mrRuleBaseClass=classForName("com.ibm.etools.msg.coremodel.MRRuleBase")):mrRuleBaseClass, "MRRuleBase", true, false, true);

		initEClass(mrRuleMessageLevelBaseEClass, mrRuleMessageLevelBaseClass==null? (mrRuleMessageLevelBaseClass=classForName("com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase")):mrRuleMessageLevelBaseClass, "MRRuleMessageLevelBase", true, false, true);
		initEAttribute(getMRRuleMessageLevelBase_SourceElementPath(), ecorePackage.getEString(), "sourceElementPath", null, 0, 1, mrRuleMessageLevelBaseClass==null? (mrRuleMessageLevelBaseClass=classForName("com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase")):mrRuleMessageLevelBaseClass, false, false, true, false, false, true, false, true);

		initEClass(mrRuleMultipleElementEClass, mrRuleMultipleElementClass==null? (mrRuleMultipleElementClass=classForName("com.ibm.etools.msg.coremodel.MRRuleMultipleElement")):mrRuleMultipleElementClass, "MRRuleMultipleElement", false, false, true);
		initEAttribute(getMRRuleMultipleElement_MultiElemType(), this.getMRRuleMultiElementKind(), "multiElemType", null, 0, 1, mrRuleMultipleElementClass==null? (mrRuleMultipleElementClass=classForName("com.ibm.etools.msg.coremodel.MRRuleMultipleElement")):mrRuleMultipleElementClass, false, false, true, false, false, true, false, true);
		// Non-containment and proxy-resolving: the rule refers to model elements it does not own.
		initEReference(getMRRuleMultipleElement_Elements(), this.getMRBaseModelElement(), null, "elements", null, 0, -1,  mrRuleMultipleElementClass==null? (mrRuleMultipleElementClass=classForName("com.ibm.etools.msg.coremodel.MRRuleMultipleElement")):mrRuleMultipleElementClass, false, false, true, false, true, false, true, false, true);

		// Abstract and without own features.
		initEClass(mrBaseLogicalModelextensionEClass, mrBaseLogicalModelextensionClass==null? (mrBaseLogicalModelextensionClass=classForName("com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension")):mrBaseLogicalModelextensionClass, "MRBaseLogicalModelextension", true, false, true);

		// Initialize enums and add enum literals
		initEEnum(mrCompositionKindEEnum, mrCompositionKindClass==null? (mrCompositionKindClass=classForName("com.ibm.etools.msg.coremodel.MRCompositionKind")):mrCompositionKindClass, "MRCompositionKind");
		// The order of these calls becomes the order of the enum's literal list. The literal
		// objects, with their names and values, come from the enum's Java class.
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.EMPTY_DEPRECATED_LITERAL);
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL);
		// The composition default unorderedSet, set earlier, has to match the literal string of
		// one of these.
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.UNORDERED_SET_LITERAL);
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.ORDERED_SET_LITERAL);
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.DEFAULT_DEPRECATED_LITERAL);
		addEEnumLiteral(mrCompositionKindEEnum, MRCompositionKind.MESSAGE_LITERAL);

		initEEnum(mrContentKindEEnum, mrContentKindClass==null? (mrContentKindClass=classForName("com.ibm.etools.msg.coremodel.MRContentKind")):mrContentKindClass, "MRContentKind");
		addEEnumLiteral(mrContentKindEEnum, MRContentKind.OPEN_LITERAL);
		// The content default closed, set earlier, has to match the literal string of one of
		// these.
		addEEnumLiteral(mrContentKindEEnum, MRContentKind.CLOSED_LITERAL);
		addEEnumLiteral(mrContentKindEEnum, MRContentKind.OPEN_DEFINED_LITERAL);

		initEEnum(mrObjectStatusKindEEnum, mrObjectStatusKindClass==null? (mrObjectStatusKindClass=classForName("com.ibm.etools.msg.coremodel.MRObjectStatusKind")):mrObjectStatusKindClass, "MRObjectStatusKind");
		// First literal, so it is the default for the status attribute, which declares none.
		addEEnumLiteral(mrObjectStatusKindEEnum, MRObjectStatusKind.INTERNAL_LITERAL);
		addEEnumLiteral(mrObjectStatusKindEEnum, MRObjectStatusKind.EXTERNAL_LITERAL);
		addEEnumLiteral(mrObjectStatusKindEEnum, MRObjectStatusKind.EXTERNAL_MODIFIED_LITERAL);

		initEEnum(mrMessageCategoryKindEEnum, mrMessageCategoryKindClass==null? (mrMessageCategoryKindClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategoryKind")):mrMessageCategoryKindClass, "MRMessageCategoryKind");
		// First literal, so it is the default for messageCategory, which declares none.
		addEEnumLiteral(mrMessageCategoryKindEEnum, MRMessageCategoryKind.WSDL_LITERAL);
		addEEnumLiteral(mrMessageCategoryKindEEnum, MRMessageCategoryKind.OTHER_LITERAL);

		initEEnum(mrwsdlRoleKindEEnum, mrWSDLRoleKindClass==null? (mrWSDLRoleKindClass=classForName("com.ibm.etools.msg.coremodel.MRWSDLRoleKind")):mrWSDLRoleKindClass, "MRWSDLRoleKind");
		// First literal, so it is the default for wsdlRole, which declares none.
		addEEnumLiteral(mrwsdlRoleKindEEnum, MRWSDLRoleKind.INPUT_LITERAL);
		addEEnumLiteral(mrwsdlRoleKindEEnum, MRWSDLRoleKind.OUTPUT_LITERAL);
		addEEnumLiteral(mrwsdlRoleKindEEnum, MRWSDLRoleKind.FAULT_LITERAL);
		addEEnumLiteral(mrwsdlRoleKindEEnum, MRWSDLRoleKind.RETURN_LITERAL);

		initEEnum(mrRuleMultiElementKindEEnum, mrRuleMultiElementKindClass==null? (mrRuleMultiElementKindClass=classForName("com.ibm.etools.msg.coremodel.MRRuleMultiElementKind")):mrRuleMultiElementKindClass, "MRRuleMultiElementKind");
		// First literal, so it is the default for multiElemType, which declares none.
		addEEnumLiteral(mrRuleMultiElementKindEEnum, MRRuleMultiElementKind.ALL_MUST_BE_USED_LITERAL);
		addEEnumLiteral(mrRuleMultiElementKindEEnum, MRRuleMultiElementKind.AT_LEAST_ONE_MUST_BE_USED_LITERAL);
		addEEnumLiteral(mrRuleMultiElementKindEEnum, MRRuleMultiElementKind.NO_MORE_THAN_ONE_MAY_BE_USED_LITERAL);

		initEEnum(mrMessageCategoryUsageKindEEnum, mrMessageCategoryUsageKindClass==null? (mrMessageCategoryUsageKindClass=classForName("com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind")):mrMessageCategoryUsageKindClass, "MRMessageCategoryUsageKind");
		// categoryUsage's default literal request-response has to match the literal string of one
		// of these.
		addEEnumLiteral(mrMessageCategoryUsageKindEEnum, MRMessageCategoryUsageKind.REQUESTRESPONSE_LITERAL);
		addEEnumLiteral(mrMessageCategoryUsageKindEEnum, MRMessageCategoryUsageKind.SOLICITRESPONSE_LITERAL);
		addEEnumLiteral(mrMessageCategoryUsageKindEEnum, MRMessageCategoryUsageKind.ONEWAY_LITERAL);
		addEEnumLiteral(mrMessageCategoryUsageKindEEnum, MRMessageCategoryUsageKind.NOTIFICATION_LITERAL);

		initEEnum(mrwsdlRoleUsageKindEEnum, mrWSDLRoleUsageKindClass==null? (mrWSDLRoleUsageKindClass=classForName("com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind")):mrWSDLRoleUsageKindClass, "MRWSDLRoleUsageKind");
		// wsdlRoleUsage's default literal body has to match the literal string of one of these.
		addEEnumLiteral(mrwsdlRoleUsageKindEEnum, MRWSDLRoleUsageKind.BODY_LITERAL);
		addEEnumLiteral(mrwsdlRoleUsageKindEEnum, MRWSDLRoleUsageKind.HEADER_LITERAL);
		addEEnumLiteral(mrwsdlRoleUsageKindEEnum, MRWSDLRoleUsageKind.FAULT_LITERAL);
		addEEnumLiteral(mrwsdlRoleUsageKindEEnum, MRWSDLRoleUsageKind.HEADER_FAULT_LITERAL);

		// Create resource
		createResource("http://www.ibm.com/msgmodel/2003/MSGCoreModel");
	}
	
	/**
	 * Resolves an interface or enum class by its fully qualified name for the static caches.
	 * Class.forName here uses this class's own class loader, so every named class must be visible
	 * to it.
	 */
	static Class classForName(String  pName) {
		try {
			return Class.forName(pName);
	    } catch (ClassNotFoundException e) {
			// Turns the checked exception into NoClassDefFoundError, an Error that callers need
			// not declare. A class that cannot be found therefore aborts package initialization,
			// keeping only the exception's message.
			throw new NoClassDefFoundError(e.getMessage());
	    }
	}

}
