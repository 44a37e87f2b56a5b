/*
 * Maps each object of this model to an adapter by running it through a type switch. In that
 * switch, the case for each model class calls one create method, and a default case handles any
 * other object. isFactoryForType decides which objects the factory covers, createAdapter runs the
 * switch, and the create methods are the override points. Every create method here returns null,
 * so this class by itself makes no adapters.
 */
package com.ibm.etools.sca.util;

import com.ibm.etools.sca.*;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Makes adapters for the model's objects: createXxxAdapter is asked for the object's own class
 * first, then for its super classes; each answers null here, for subclasses to fill in.
 */
public class ScaAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static, so every factory shares one package reference; isFactoryForType compares against it
	 * by identity.
	 */
	protected static ScaPackage modelPackage;

	public ScaAdapterFactory() {
		// Only the first construction finds the field null and assigns it; later factories leave
		// it alone.
		if (modelPackage == null) {
			modelPackage = ScaPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// A lookup may pass the package itself as the type; it is accepted by identity.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Any other EObject qualifies only if its class belongs to this exact package
			// instance. Objects of another package, or values that are not EObjects at all, give
			// false.
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case ignores the object it receives and returns whatever its create method returns, so
	 * the create methods cannot see which object they serve.
	 */
	protected ScaSwitch<Adapter> modelSwitch = new ScaSwitch<Adapter>() {
		@Override
		public Adapter caseBinding(Binding object) {
			return createBindingAdapter();
		}

		@Override
		public Adapter caseBindingType(BindingType object) {
			return createBindingTypeAdapter();
		}

		@Override
		public Adapter caseCallback(Callback object) {
			return createCallbackAdapter();
		}

		@Override
		public Adapter caseCommonExtensionBase(CommonExtensionBase object) {
			return createCommonExtensionBaseAdapter();
		}

		@Override
		public Adapter caseComponent(Component object) {
			return createComponentAdapter();
		}

		@Override
		public Adapter caseComponentReference(ComponentReference object) {
			return createComponentReferenceAdapter();
		}

		@Override
		public Adapter caseComponentService(ComponentService object) {
			return createComponentServiceAdapter();
		}

		@Override
		public Adapter caseComponentType(ComponentType object) {
			return createComponentTypeAdapter();
		}

		@Override
		public Adapter caseComponentTypeReference(ComponentTypeReference object) {
			return createComponentTypeReferenceAdapter();
		}

		@Override
		public Adapter caseComposite(Composite object) {
			return createCompositeAdapter();
		}

		@Override
		public Adapter caseContract(Contract object) {
			return createContractAdapter();
		}

		@Override
		public Adapter caseContribution(Contribution object) {
			return createContributionAdapter();
		}

		@Override
		public Adapter caseDefinitions(Definitions object) {
			return createDefinitionsAdapter();
		}

		@Override
		public Adapter caseDeployable(Deployable object) {
			return createDeployableAdapter();
		}

		@Override
		public Adapter caseDocumentation(Documentation object) {
			return createDocumentationAdapter();
		}

		@Override
		public Adapter caseDocumentRoot(DocumentRoot object) {
			return createDocumentRootAdapter();
		}

		@Override
		public Adapter caseExport(Export object) {
			return createExportAdapter();
		}

		@Override
		public Adapter caseExtensionsType(ExtensionsType object) {
			return createExtensionsTypeAdapter();
		}

		@Override
		public Adapter caseExternalAttachmentType(ExternalAttachmentType object) {
			return createExternalAttachmentTypeAdapter();
		}

		@Override
		public Adapter caseImplementation(Implementation object) {
			return createImplementationAdapter();
		}

		@Override
		public Adapter caseImplementationType(ImplementationType object) {
			return createImplementationTypeAdapter();
		}

		@Override
		public Adapter caseImport(Import object) {
			return createImportAdapter();
		}

		@Override
		public Adapter caseInclude(Include object) {
			return createIncludeAdapter();
		}

		@Override
		public Adapter caseIntent(Intent object) {
			return createIntentAdapter();
		}

		@Override
		public Adapter caseIntentMap(IntentMap object) {
			return createIntentMapAdapter();
		}

		@Override
		public Adapter caseIntentQualifier(IntentQualifier object) {
			return createIntentQualifierAdapter();
		}

		@Override
		public Adapter caseInterface(Interface object) {
			return createInterfaceAdapter();
		}

		@Override
		public Adapter caseOperationSelector(OperationSelector object) {
			return createOperationSelectorAdapter();
		}

		@Override
		public Adapter casePolicySet(PolicySet object) {
			return createPolicySetAdapter();
		}

		@Override
		public Adapter casePolicySetAttachment(PolicySetAttachment object) {
			return createPolicySetAttachmentAdapter();
		}

		@Override
		public Adapter casePolicySetReference(PolicySetReference object) {
			return createPolicySetReferenceAdapter();
		}

		@Override
		public Adapter caseProperty(Property object) {
			return createPropertyAdapter();
		}

		@Override
		public Adapter casePropertyValue(PropertyValue object) {
			return createPropertyValueAdapter();
		}

		@Override
		public Adapter caseQualifier(Qualifier object) {
			return createQualifierAdapter();
		}

		@Override
		public Adapter caseReference(Reference object) {
			return createReferenceAdapter();
		}

		@Override
		public Adapter caseRequiresGroup(RequiresGroup object) {
			return createRequiresGroupAdapter();
		}

		@Override
		public Adapter caseSCAPropertyBase(SCAPropertyBase object) {
			return createSCAPropertyBaseAdapter();
		}

		@Override
		public Adapter caseService(Service object) {
			return createServiceAdapter();
		}

		@Override
		public Adapter caseValueType(ValueType object) {
			return createValueTypeAdapter();
		}

		@Override
		public Adapter caseWire(Wire object) {
			return createWireAdapter();
		}

		@Override
		public Adapter caseWireFormat(WireFormat object) {
			return createWireFormatAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			// Reached for objects whose own class and super classes all answered null, and for
			// objects of classes outside this model.
			return createEObjectAdapter();
		}
	};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a notifier that is not an EObject fails here with a
		// ClassCastException. A null result leaves the object without an adapter.
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Like every create method below, this returns null, which the switch treats as no answer; a
	 * subclass that overrides it supplies the adapter for binding objects.
	 */
	public Adapter createBindingAdapter() {
		return null;
	}

	public Adapter createBindingTypeAdapter() {
		return null;
	}

	public Adapter createCallbackAdapter() {
		return null;
	}

	/**
	 * Overriding a super-class method such as this one lets one adapter cover every model class
	 * beneath it whose own create method still returns null.
	 */
	public Adapter createCommonExtensionBaseAdapter() {
		return null;
	}

	public Adapter createComponentAdapter() {
		return null;
	}

	public Adapter createComponentReferenceAdapter() {
		return null;
	}

	public Adapter createComponentServiceAdapter() {
		return null;
	}

	public Adapter createComponentTypeAdapter() {
		return null;
	}

	public Adapter createComponentTypeReferenceAdapter() {
		return null;
	}

	public Adapter createCompositeAdapter() {
		return null;
	}

	public Adapter createContractAdapter() {
		return null;
	}

	public Adapter createContributionAdapter() {
		return null;
	}

	public Adapter createDefinitionsAdapter() {
		return null;
	}

	public Adapter createDeployableAdapter() {
		return null;
	}

	public Adapter createDocumentationAdapter() {
		return null;
	}

	public Adapter createDocumentRootAdapter() {
		return null;
	}

	public Adapter createExportAdapter() {
		return null;
	}

	public Adapter createExtensionsTypeAdapter() {
		return null;
	}

	public Adapter createExternalAttachmentTypeAdapter() {
		return null;
	}

	public Adapter createImplementationAdapter() {
		return null;
	}

	public Adapter createImplementationTypeAdapter() {
		return null;
	}

	public Adapter createImportAdapter() {
		return null;
	}

	public Adapter createIncludeAdapter() {
		return null;
	}

	public Adapter createIntentAdapter() {
		return null;
	}

	public Adapter createIntentMapAdapter() {
		return null;
	}

	public Adapter createIntentQualifierAdapter() {
		return null;
	}

	public Adapter createInterfaceAdapter() {
		return null;
	}

	public Adapter createOperationSelectorAdapter() {
		return null;
	}

	public Adapter createPolicySetAdapter() {
		return null;
	}

	public Adapter createPolicySetAttachmentAdapter() {
		return null;
	}

	public Adapter createPolicySetReferenceAdapter() {
		return null;
	}

	public Adapter createPropertyAdapter() {
		return null;
	}

	public Adapter createPropertyValueAdapter() {
		return null;
	}

	public Adapter createQualifierAdapter() {
		return null;
	}

	public Adapter createReferenceAdapter() {
		return null;
	}

	public Adapter createRequiresGroupAdapter() {
		return null;
	}

	public Adapter createSCAPropertyBaseAdapter() {
		return null;
	}

	/**
	 * Service objects reach this method first; returning null passes them on to the super-class
	 * cases of the switch.
	 */
	public Adapter createServiceAdapter() {
		return null;
	}

	public Adapter createValueTypeAdapter() {
		return null;
	}

	public Adapter createWireAdapter() {
		return null;
	}

	public Adapter createWireFormatAdapter() {
		return null;
	}

	/**
	 * This is the last fallback, reached through defaultCase; returning null here means the object
	 * gets no adapter at all.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
}
