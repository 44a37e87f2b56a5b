/*
 * Dispatches an SCA model object to a handler chosen by its class and inheritance. A subclass
 * overrides the caseXxx methods it cares about and calls doSwitch, and the first non-null answer
 * wins. doSwitch maps each classifier ID of ScaPackage to a chain: the object's own case, then its
 * super types from nearest to farthest, then defaultCase. Every handler here returns null, so a
 * chain with nothing overridden falls through to defaultCase, which also returns null. Objects of
 * other packages reach this class only through their super types in this package.
 */
package com.ibm.etools.sca.util;

import com.ibm.etools.sca.*;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Dispatches on the class of a model object: caseXxx is called for the object's own class, then
 * for each super class in turn, until one answers non-null; defaultCase answers last.
 */
public class ScaSwitch<T> extends Switch<T> {
	/**
	 * Static, so all instances share it; the first constructor sets it and later ones reuse it.
	 * isSwitchFor compares against it by identity, so it is the ScaPackage.eINSTANCE singleton
	 * once any switch exists.
	 */
	protected static ScaPackage modelPackage;

	/**
	 * The null check keeps the first assignment, so every instance works against the same package
	 * object.
	 */
	public ScaSwitch() {
		if (modelPackage == null) {
			modelPackage = ScaPackage.eINSTANCE;
		}
	}

	/**
	 * The inherited Switch calls this with the package of the object's class. If it answers true,
	 * that class's ID is sent to doSwitch below; otherwise Switch retries with the class's first
	 * super type, and answers defaultCase when none is left. For example, an EJBSessionBeanBinding
	 * belongs to the EJB binding package but has Binding as super type, so it runs caseBinding,
	 * then caseCommonExtensionBase, then defaultCase.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Each case casts to the interface its ID stands for, which holds because Switch passes the ID
	 * of the object's own class or of one of its super types. The fallback calls follow the
	 * model's inheritance, nearest super type first; reordering them would let a general handler
	 * answer before a more specific one.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case ScaPackage.BINDING: {
				Binding o = (Binding) theEObject;
				T result = caseBinding(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.BINDING_TYPE: {
				BindingType o = (BindingType) theEObject;
				T result = caseBindingType(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.CALLBACK: {
				Callback o = (Callback) theEObject;
				T result = caseCallback(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Reached directly only by an object whose class is CommonExtensionBase itself; its
			// subtypes reach caseCommonExtensionBase through their own chains.
			case ScaPackage.COMMON_EXTENSION_BASE: {
				CommonExtensionBase o = (CommonExtensionBase) theEObject;
				T result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.COMPONENT: {
				Component o = (Component) theEObject;
				T result = caseComponent(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A component reference is also a Contract, so a handler written for contracts answers
			// here when caseComponentReference returns null.
			case ScaPackage.COMPONENT_REFERENCE: {
				ComponentReference o = (ComponentReference) theEObject;
				T result = caseComponentReference(o);
				if (result == null) result = caseContract(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.COMPONENT_SERVICE: {
				ComponentService o = (ComponentService) theEObject;
				T result = caseComponentService(o);
				if (result == null) result = caseContract(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.COMPONENT_TYPE: {
				ComponentType o = (ComponentType) theEObject;
				T result = caseComponentType(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The longest chain in this switch: tried as itself, then as ComponentReference,
			// Contract and CommonExtensionBase, so a caseComponentReference handler also sees
			// these objects unless caseComponentTypeReference answers first.
			case ScaPackage.COMPONENT_TYPE_REFERENCE: {
				ComponentTypeReference o = (ComponentTypeReference) theEObject;
				T result = caseComponentTypeReference(o);
				if (result == null) result = caseComponentReference(o);
				if (result == null) result = caseContract(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.COMPOSITE: {
				Composite o = (Composite) theEObject;
				T result = caseComposite(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.CONTRACT: {
				Contract o = (Contract) theEObject;
				T result = caseContract(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.CONTRIBUTION: {
				Contribution o = (Contribution) theEObject;
				T result = caseContribution(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.DEFINITIONS: {
				Definitions o = (Definitions) theEObject;
				T result = caseDefinitions(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.DEPLOYABLE: {
				Deployable o = (Deployable) theEObject;
				T result = caseDeployable(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Documentation, like every class here whose case goes straight to defaultCase, has no
			// super type in this package to fall back on.
			case ScaPackage.DOCUMENTATION: {
				Documentation o = (Documentation) theEObject;
				T result = caseDocumentation(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The document root holds the top element of a document, such as the composite set on
			// it in the tests; dispatching the root does not visit that child.
			case ScaPackage.DOCUMENT_ROOT: {
				DocumentRoot o = (DocumentRoot) theEObject;
				T result = caseDocumentRoot(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.EXPORT: {
				Export o = (Export) theEObject;
				T result = caseExport(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.EXTENSIONS_TYPE: {
				ExtensionsType o = (ExtensionsType) theEObject;
				T result = caseExtensionsType(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE: {
				ExternalAttachmentType o = (ExternalAttachmentType) theEObject;
				T result = caseExternalAttachmentType(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.IMPLEMENTATION: {
				Implementation o = (Implementation) theEObject;
				T result = caseImplementation(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.IMPLEMENTATION_TYPE: {
				ImplementationType o = (ImplementationType) theEObject;
				T result = caseImplementationType(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.IMPORT: {
				Import o = (Import) theEObject;
				T result = caseImport(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.INCLUDE: {
				Include o = (Include) theEObject;
				T result = caseInclude(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.INTENT: {
				Intent o = (Intent) theEObject;
				T result = caseIntent(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.INTENT_MAP: {
				IntentMap o = (IntentMap) theEObject;
				T result = caseIntentMap(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.INTENT_QUALIFIER: {
				IntentQualifier o = (IntentQualifier) theEObject;
				T result = caseIntentQualifier(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.INTERFACE: {
				Interface o = (Interface) theEObject;
				T result = caseInterface(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.OPERATION_SELECTOR: {
				OperationSelector o = (OperationSelector) theEObject;
				T result = caseOperationSelector(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.POLICY_SET: {
				PolicySet o = (PolicySet) theEObject;
				T result = casePolicySet(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.POLICY_SET_ATTACHMENT: {
				PolicySetAttachment o = (PolicySetAttachment) theEObject;
				T result = casePolicySetAttachment(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.POLICY_SET_REFERENCE: {
				PolicySetReference o = (PolicySetReference) theEObject;
				T result = casePolicySetReference(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Property and PropertyValue fall back to SCAPropertyBase, not CommonExtensionBase, so
			// a caseCommonExtensionBase handler never sees them.
			case ScaPackage.PROPERTY: {
				Property o = (Property) theEObject;
				T result = caseProperty(o);
				if (result == null) result = caseSCAPropertyBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.PROPERTY_VALUE: {
				PropertyValue o = (PropertyValue) theEObject;
				T result = casePropertyValue(o);
				if (result == null) result = caseSCAPropertyBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.QUALIFIER: {
				Qualifier o = (Qualifier) theEObject;
				T result = caseQualifier(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Reference and Service fall back the same way as their component counterparts,
			// through Contract and then CommonExtensionBase.
			case ScaPackage.REFERENCE: {
				Reference o = (Reference) theEObject;
				T result = caseReference(o);
				if (result == null) result = caseContract(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.REQUIRES_GROUP: {
				RequiresGroup o = (RequiresGroup) theEObject;
				T result = caseRequiresGroup(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.SCA_PROPERTY_BASE: {
				SCAPropertyBase o = (SCAPropertyBase) theEObject;
				T result = caseSCAPropertyBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.SERVICE: {
				Service o = (Service) theEObject;
				T result = caseService(o);
				if (result == null) result = caseContract(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.VALUE_TYPE: {
				ValueType o = (ValueType) theEObject;
				T result = caseValueType(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.WIRE: {
				Wire o = (Wire) theEObject;
				T result = caseWire(o);
				if (result == null) result = caseCommonExtensionBase(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ScaPackage.WIRE_FORMAT: {
				WireFormat o = (WireFormat) theEObject;
				T result = caseWireFormat(o);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An ID that no case above lists goes straight to defaultCase.
			default:
				return defaultCase(theEObject);
		}
	}

	/**
	 * Also receives objects of binding classes from other packages whose first super type leads
	 * here, such as an EJB session bean binding; null passes them on to caseCommonExtensionBase.
	 */
	public T caseBinding(Binding object) {
		return null;
	}

	/**
	 * A null answer from any caseXxx means that handler declined, so a handler whose real result
	 * is null cannot be told apart from one that did not answer.
	 */
	public T caseBindingType(BindingType object) {
		return null;
	}

	public T caseCallback(Callback object) {
		return null;
	}

	/**
	 * The shared fallback for most classes of the model, tried after their own case and after
	 * Contract where that applies; a non-null answer here stops the chain before defaultCase.
	 */
	public T caseCommonExtensionBase(CommonExtensionBase object) {
		return null;
	}

	public T caseComponent(Component object) {
		return null;
	}

	public T caseComponentReference(ComponentReference object) {
		return null;
	}

	public T caseComponentService(ComponentService object) {
		return null;
	}

	public T caseComponentType(ComponentType object) {
		return null;
	}

	public T caseComponentTypeReference(ComponentTypeReference object) {
		return null;
	}

	public T caseComposite(Composite object) {
		return null;
	}

	/**
	 * Tried after their own case for services, references, component services, component
	 * references and component type references, and first for a bare Contract.
	 */
	public T caseContract(Contract object) {
		return null;
	}

	public T caseContribution(Contribution object) {
		return null;
	}

	public T caseDefinitions(Definitions object) {
		return null;
	}

	public T caseDeployable(Deployable object) {
		return null;
	}

	public T caseDocumentation(Documentation object) {
		return null;
	}

	public T caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	public T caseExport(Export object) {
		return null;
	}

	public T caseExtensionsType(ExtensionsType object) {
		return null;
	}

	public T caseExternalAttachmentType(ExternalAttachmentType object) {
		return null;
	}

	public T caseImplementation(Implementation object) {
		return null;
	}

	public T caseImplementationType(ImplementationType object) {
		return null;
	}

	public T caseImport(Import object) {
		return null;
	}

	public T caseInclude(Include object) {
		return null;
	}

	public T caseIntent(Intent object) {
		return null;
	}

	public T caseIntentMap(IntentMap object) {
		return null;
	}

	public T caseIntentQualifier(IntentQualifier object) {
		return null;
	}

	public T caseInterface(Interface object) {
		return null;
	}

	public T caseOperationSelector(OperationSelector object) {
		return null;
	}

	public T casePolicySet(PolicySet object) {
		return null;
	}

	public T casePolicySetAttachment(PolicySetAttachment object) {
		return null;
	}

	public T casePolicySetReference(PolicySetReference object) {
		return null;
	}

	public T caseProperty(Property object) {
		return null;
	}

	public T casePropertyValue(PropertyValue object) {
		return null;
	}

	public T caseQualifier(Qualifier object) {
		return null;
	}

	public T caseReference(Reference object) {
		return null;
	}

	public T caseRequiresGroup(RequiresGroup object) {
		return null;
	}

	/**
	 * Fallback for Property and PropertyValue, and the first case for a bare SCAPropertyBase.
	 */
	public T caseSCAPropertyBase(SCAPropertyBase object) {
		return null;
	}

	public T caseService(Service object) {
		return null;
	}

	public T caseValueType(ValueType object) {
		return null;
	}

	public T caseWire(Wire object) {
		return null;
	}

	public T caseWireFormat(WireFormat object) {
		return null;
	}

	/**
	 * The last step of every chain, and the answer for objects whose class and super types all lie
	 * outside this package; returning null makes doSwitch answer null for anything no override
	 * handles.
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}
}
