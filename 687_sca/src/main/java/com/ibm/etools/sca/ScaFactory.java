/*
 * Creates instances of the model types through one create method per type listed below. Binding,
 * Export, Implementation, Import, Interface, OperationSelector and WireFormat have no create
 * method here. getScaPackage links the factory to its ScaPackage.
 */
package com.ibm.etools.sca;

import com.ibm.etools.sca.impl.ScaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ScaFactory extends EFactory {
	/**
	 * As an interface field, eINSTANCE is implicitly static and final. It is set once from
	 * ScaFactoryImpl.init() when the interface is first initialized, and callers share it as the
	 * factory.
	 */
	ScaFactory eINSTANCE = ScaFactoryImpl.init();

	BindingType createBindingType();

	Callback createCallback();

	CommonExtensionBase createCommonExtensionBase();

	Component createComponent();

	ComponentReference createComponentReference();

	ComponentService createComponentService();

	ComponentType createComponentType();

	ComponentTypeReference createComponentTypeReference();

	Composite createComposite();

	Contribution createContribution();

	Definitions createDefinitions();

	Deployable createDeployable();

	Documentation createDocumentation();

	DocumentRoot createDocumentRoot();

	ExtensionsType createExtensionsType();

	ExternalAttachmentType createExternalAttachmentType();

	ImplementationType createImplementationType();

	Include createInclude();

	Intent createIntent();

	IntentMap createIntentMap();

	IntentQualifier createIntentQualifier();

	PolicySet createPolicySet();

	PolicySetAttachment createPolicySetAttachment();

	PolicySetReference createPolicySetReference();

	Property createProperty();

	PropertyValue createPropertyValue();

	Qualifier createQualifier();

	Reference createReference();

	RequiresGroup createRequiresGroup();

	SCAPropertyBase createSCAPropertyBase();

	Service createService();

	ValueType createValueType();

	Wire createWire();

	ScaPackage getScaPackage();

}
