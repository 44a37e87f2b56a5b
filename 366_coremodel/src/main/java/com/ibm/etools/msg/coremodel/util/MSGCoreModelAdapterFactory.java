package com.ibm.etools.msg.coremodel.util;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseRef;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRCLanguageBinding;
import com.ibm.etools.msg.coremodel.MRCobolLanguageBinding;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRDocumentation;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRElementRep;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MRMessageSetLanguageBinding;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRRuleBase;
import com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase;
import com.ibm.etools.msg.coremodel.MRRuleMultipleElement;
import com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory for the message core model. Every create method returns null by default, so an
 * instance used as is creates no adapters. A subclass overrides only the create methods for the
 * types it wants to adapt.
 */
public class MSGCoreModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static MSGCoreModelPackage modelPackage;
	
	/**
	 * Creates an instance of the adapter factory.
	 */
	public MSGCoreModelAdapterFactory() {
		// Every instance stores the same eINSTANCE value in the static field, so the order in
		// which factories are built makes no difference to the cached package.
		if (modelPackage == null)
			modelPackage = MSGCoreModelPackage.eINSTANCE;
	}
	
	/**
	 * Returns whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, so adapters keyed on the package
		// are created by this factory.
		if (object == modelPackage)
			return true;
		// Only an EObject whose EClass lives in exactly this package matches, compared by
		// identity. An object of a subclass defined in another package does not match even if it
		// extends one of these model types.
		if (object instanceof EObject)
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		// Null and any other object, such as a plain Java value or a type key, fall through to
		// false.
		return false;
	}
	
	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected MSGCoreModelSwitch modelSwitch =
		new MSGCoreModelSwitch() {
			public Object caseMRAttributeGroup(MRAttributeGroup object) {
				return createMRAttributeGroupAdapter();
			}
			public Object caseMRAttributeGroupRef(MRAttributeGroupRef object) {
				return createMRAttributeGroupRefAdapter();
			}
			public Object caseMRAttributeRef(MRAttributeRef object) {
				return createMRAttributeRefAdapter();
			}
			public Object caseMRAttributeRep(MRAttributeRep object) {
				return createMRAttributeRepAdapter();
			}
			public Object caseMRBase(MRBase object) {
				return createMRBaseAdapter();
			}
			public Object caseMRBaseAttribute(MRBaseAttribute object) {
				return createMRBaseAttributeAdapter();
			}
			public Object caseMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo object) {
				return createMRBaseAuxiliaryInfoAdapter();
			}
			public Object caseMRBaseElement(MRBaseElement object) {
				return createMRBaseElementAdapter();
			}
			public Object caseMRBaseModelElement(MRBaseModelElement object) {
				return createMRBaseModelElementAdapter();
			}
			public Object caseMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo object) {
				return createMRBaseModelElementAuxiliaryInfoAdapter();
			}
			public Object caseMRBaseRef(MRBaseRef object) {
				return createMRBaseRefAdapter();
			}
			public Object caseMRBaseRep(MRBaseRep object) {
				return createMRBaseRepAdapter();
			}
			public Object caseMRBaseStructure(MRBaseStructure object) {
				return createMRBaseStructureAdapter();
			}
			public Object caseMRComplexType(MRComplexType object) {
				return createMRComplexTypeAdapter();
			}
			public Object caseMRElementRef(MRElementRef object) {
				return createMRElementRefAdapter();
			}
			public Object caseMRStructureRep(MRStructureRep object) {
				return createMRStructureRepAdapter();
			}
			public Object caseMRSimpleType(MRSimpleType object) {
				return createMRSimpleTypeAdapter();
			}
			public Object caseMRLocalGroup(MRLocalGroup object) {
				return createMRLocalGroupAdapter();
			}
			public Object caseMRElementRep(MRElementRep object) {
				return createMRElementRepAdapter();
			}
			public Object caseMRBaseInclude(MRBaseInclude object) {
				return createMRBaseIncludeAdapter();
			}
			public Object caseMRDocumentation(MRDocumentation object) {
				return createMRDocumentationAdapter();
			}
			public Object caseMRMessageRep(MRMessageRep object) {
				return createMRMessageRepAdapter();
			}
			public Object caseMRInclusionRep(MRInclusionRep object) {
				return createMRInclusionRepAdapter();
			}
			public Object caseMRMessageSetRep(MRMessageSetRep object) {
				return createMRMessageSetRepAdapter();
			}
			public Object caseMRMsgCollection(MRMsgCollection object) {
				return createMRMsgCollectionAdapter();
			}
			public Object caseMRMessage(MRMessage object) {
				return createMRMessageAdapter();
			}
			public Object caseMRGlobalElement(MRGlobalElement object) {
				return createMRGlobalElementAdapter();
			}
			public Object caseMRGlobalAttribute(MRGlobalAttribute object) {
				return createMRGlobalAttributeAdapter();
			}
			public Object caseMRLocalAttribute(MRLocalAttribute object) {
				return createMRLocalAttributeAdapter();
			}
			public Object caseMRLocalElement(MRLocalElement object) {
				return createMRLocalElementAdapter();
			}
			public Object caseMRGlobalGroup(MRGlobalGroup object) {
				return createMRGlobalGroupAdapter();
			}
			public Object caseMRMessageCategoryMember(MRMessageCategoryMember object) {
				return createMRMessageCategoryMemberAdapter();
			}
			public Object caseMRMessageSet(MRMessageSet object) {
				return createMRMessageSetAdapter();
			}
			public Object caseMRMessageCategory(MRMessageCategory object) {
				return createMRMessageCategoryAdapter();
			}
			public Object caseMRHistory(MRHistory object) {
				return createMRHistoryAdapter();
			}
			public Object caseMRMessageSetID(MRMessageSetID object) {
				return createMRMessageSetIDAdapter();
			}
			// Language binding and auxiliary info cases follow the same pattern as the rest: one
			// case, one create method, no use of the object.
			public Object caseMRMessageSetLanguageBinding( MRMessageSetLanguageBinding object ) {
				return createMRMessageSetLanguageBindingAdapter();
			}
			public Object caseMRMessageSetAuxiliaryInfo( MRMessageSetAuxiliaryInfo object ) {
				return createMRMessageSetAuxiliaryInfoAdapter();
			}
			public Object caseMRCobolLanguageBinding( MRCobolLanguageBinding object ) {
				return createMRCobolLanguageBindingAdapter();
			}
			public Object caseMRCLanguageBinding( MRCLanguageBinding object ) {
				return createMRCLanguageBindingAdapter();
			}
			
			public Object caseMRGroupRef(MRGroupRef object) {
				return createMRGroupRefAdapter();
			}
			
			// The rule cases below each map to their own create method, so a subclass can adapt
			// one rule type without affecting the others.
			public Object caseMRRuleSchemaLevelBase(MRRuleSchemaLevelBase object) {
				return createMRRuleSchemaLevelBaseAdapter();
			}
			public Object caseMRRuleBase(MRRuleBase object) {
				return createMRRuleBaseAdapter();
			}
			public Object caseMRRuleMessageLevelBase(MRRuleMessageLevelBase object) {
				return createMRRuleMessageLevelBaseAdapter();
			}
			public Object caseMRRuleMultipleElement(MRRuleMultipleElement object) {
				return createMRRuleMultipleElementAdapter();
			}
			
			// The spelling of this type and its create method must be kept exactly as declared,
			// since the switch and the factory are matched by name.
			public Object caseMRBaseLogicalModelextension(MRBaseLogicalModelextension object) {
				return createMRBaseLogicalModelextensionAdapter();
			}
			// EModelElement is an Ecore type, not a type of this package, so this case covers
			// model objects that extend Ecore's model element.
			public Object caseEModelElement(EModelElement object) {
				return createEModelElementAdapter();
			}
			// As above, ENamedElement comes from Ecore; a subclass can override
			// createENamedElementAdapter to adapt every named model object in one place.
			public Object caseENamedElement(ENamedElement object) {
				return createENamedElementAdapter();
			}
			// Reached for any EObject that none of the cases above handles, including objects of
			// other packages if createAdapter is called on them directly.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};
	
	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast means every target must be an EObject; any other Notifier throws
		// ClassCastException here. Callers normally reach this only after isFactoryForType
		// accepted the type, but the cast does not check that itself. Whatever the switch returns
		// is cast to Adapter, so a subclass overriding a create method must return an Adapter or
		// null, never another object.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}
	
	
	/**
	 * Creates a new adapter for an object of class '{@link MRAttributeGroup <em>MR Attribute Group</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRAttributeGroup
	 */
	public Adapter createMRAttributeGroupAdapter() {
		// Returning null means no adapter is created for this type unless a subclass overrides the
		// method. This holds for each create method below.
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRAttributeGroupRef <em>MR Attribute Group Ref</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRAttributeGroupRef
	 */
	public Adapter createMRAttributeGroupRefAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRAttributeRef <em>MR Attribute Ref</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRAttributeRef
	 */
	public Adapter createMRAttributeRefAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRAttributeRep <em>MR Attribute Rep</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRAttributeRep
	 */
	public Adapter createMRAttributeRepAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBase <em>MR Base</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBase
	 */
	public Adapter createMRBaseAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseAttribute <em>MR Base Attribute</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseAttribute
	 */
	public Adapter createMRBaseAttributeAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseAuxiliaryInfo <em>MR Base Auxiliary Info</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo
	 */
	public Adapter createMRBaseAuxiliaryInfoAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseElement <em>MR Base Element</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseElement
	 */
	public Adapter createMRBaseElementAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseModelElement <em>MR Base Model Element</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseModelElement
	 */
	public Adapter createMRBaseModelElementAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseModelElementAuxiliaryInfo <em>MR Base Model Element Auxiliary Info</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo
	 */
	public Adapter createMRBaseModelElementAuxiliaryInfoAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseRef <em>MR Base Ref</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseRef
	 */
	public Adapter createMRBaseRefAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseRep <em>MR Base Rep</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseRep
	 */
	public Adapter createMRBaseRepAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseStructure <em>MR Base Structure</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseStructure
	 */
	public Adapter createMRBaseStructureAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRComplexType <em>MR Complex Type</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRComplexType
	 */
	public Adapter createMRComplexTypeAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRElementRef <em>MR Element Ref</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRElementRef
	 */
	public Adapter createMRElementRefAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRStructureRep <em>MR Structure Rep</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRStructureRep
	 */
	public Adapter createMRStructureRepAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRSimpleType <em>MR Simple Type</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRSimpleType
	 */
	public Adapter createMRSimpleTypeAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRLocalGroup <em>MR Local Group</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRLocalGroup
	 */
	public Adapter createMRLocalGroupAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRElementRep <em>MR Element Rep</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRElementRep
	 */
	public Adapter createMRElementRepAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseInclude <em>MR Base Include</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseInclude
	 */
	public Adapter createMRBaseIncludeAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRDocumentation <em>MR Documentation</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRDocumentation
	 */
	public Adapter createMRDocumentationAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMessageRep <em>MR Message Rep</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageRep
	 */
	public Adapter createMRMessageRepAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRInclusionRep <em>MR Inclusion Rep</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRInclusionRep
	 */
	public Adapter createMRInclusionRepAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMessageSetRep <em>MR Message Set Rep</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
	 */
	public Adapter createMRMessageSetRepAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMsgCollection <em>MR Msg Collection</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMsgCollection
	 */
	public Adapter createMRMsgCollectionAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMessage <em>MR Message</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessage
	 */
	public Adapter createMRMessageAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRGlobalElement <em>MR Global Element</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRGlobalElement
	 */
	public Adapter createMRGlobalElementAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRGlobalAttribute <em>MR Global Attribute</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRGlobalAttribute
	 */
	public Adapter createMRGlobalAttributeAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRLocalAttribute <em>MR Local Attribute</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRLocalAttribute
	 */
	public Adapter createMRLocalAttributeAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRLocalElement <em>MR Local Element</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRLocalElement
	 */
	public Adapter createMRLocalElementAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRGlobalGroup <em>MR Global Group</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRGlobalGroup
	 */
	public Adapter createMRGlobalGroupAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMessageCategoryMember <em>MR Message Category Member</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageCategoryMember
	 */
	public Adapter createMRMessageCategoryMemberAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMessageSet <em>MR Message Set</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSet
	 */
	public Adapter createMRMessageSetAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMessageCategory <em>MR Message Category</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageCategory
	 */
	public Adapter createMRMessageCategoryAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRHistory <em>MR History</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRHistory
	 */
	public Adapter createMRHistoryAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMessageSetID <em>MR Message Set ID</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetID
	 */
	public Adapter createMRMessageSetIDAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMessageSetLanguageBinding <em>MR Message Set Language Binding</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetLanguageBinding
	 */
	public Adapter createMRMessageSetLanguageBindingAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRMessageSetAuxiliaryInfo <em>MR Message Set Auxiliary Info</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo
	 */
	public Adapter createMRMessageSetAuxiliaryInfoAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRCobolLanguageBinding <em>MR Cobol Language Binding</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRCobolLanguageBinding
	 */
	public Adapter createMRCobolLanguageBindingAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRCLanguageBinding <em>MR CLanguage Binding</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRCLanguageBinding
	 */
	public Adapter createMRCLanguageBindingAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRGroupRef <em>MR Group Ref</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRGroupRef
	 */
	public Adapter createMRGroupRefAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRRuleSchemaLevelBase <em>MR Rule Schema Level Base</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase
	 */
	public Adapter createMRRuleSchemaLevelBaseAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRRuleBase <em>MR Rule Base</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRRuleBase
	 */
	public Adapter createMRRuleBaseAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRRuleMessageLevelBase <em>MR Rule Message Level Base</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase
	 */
	public Adapter createMRRuleMessageLevelBaseAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRRuleMultipleElement <em>MR Rule Multiple Element</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRRuleMultipleElement
	 */
	public Adapter createMRRuleMultipleElementAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link MRBaseLogicalModelextension <em>MR Base Logical Modelextension</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension
	 */
	public Adapter createMRBaseLogicalModelextensionAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EModelElement
	 */
	public Adapter createEModelElementAdapter() {
		// Default for Ecore model elements; returns null until a subclass overrides it.
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.ENamedElement
	 */
	public Adapter createENamedElementAdapter() {
		// Default for Ecore named elements; returns null until a subclass overrides it.
		return null;
	}
	
	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Fallback for the default case; returning null here means an unmatched EObject gets no
		// adapter.
		return null;
	}
	

}
