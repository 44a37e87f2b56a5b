/*
 * Holds the Ecore description of the SCA assembly model and builds it in two passes that must run
 * in order. createPackageContents makes every class, enum and data type with its own features.
 * initializePackageContents then sets supertypes, types, bounds, flags, enum literals and the XML
 * mapping annotations. The getters read features back by their position in each class's own
 * feature list, so that position is fixed by the order of the create calls and must stay in step
 * with it. init runs both passes once, freezes the result and registers it under the namespace
 * URI, where EMF's XML resources and the factory find it.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.*;
import java.util.List;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The package's metadata, built on first use: every class of the model with its features in the
 * order of the IDs declared in {@link ScaPackage}, and the XML names with which documents of the
 * SCA 1.1 assembly namespace are read and written.
 */
public class ScaPackageImpl extends EPackageImpl implements ScaPackage {

	/**
	 * One field per class of the model, all null until createPackageContents assigns them. Before
	 * that pass the class getters answer null and the feature getters throw NullPointerException.
	 */
	private EClass bindingEClass = null;
	private EClass bindingTypeEClass = null;
	private EClass callbackEClass = null;
	private EClass commonExtensionBaseEClass = null;
	private EClass componentEClass = null;
	private EClass componentReferenceEClass = null;
	private EClass componentServiceEClass = null;
	private EClass componentTypeEClass = null;
	private EClass componentTypeReferenceEClass = null;
	private EClass compositeEClass = null;
	private EClass contractEClass = null;
	private EClass contributionEClass = null;
	private EClass definitionsEClass = null;
	private EClass deployableEClass = null;
	private EClass documentationEClass = null;
	private EClass documentRootEClass = null;
	private EClass exportEClass = null;
	private EClass extensionsTypeEClass = null;
	private EClass externalAttachmentTypeEClass = null;
	private EClass implementationEClass = null;
	private EClass implementationTypeEClass = null;
	private EClass importEClass = null;
	private EClass includeEClass = null;
	private EClass intentEClass = null;
	private EClass intentMapEClass = null;
	private EClass intentQualifierEClass = null;
	private EClass interfaceEClass = null;
	private EClass operationSelectorEClass = null;
	private EClass policySetEClass = null;
	private EClass policySetAttachmentEClass = null;
	private EClass policySetReferenceEClass = null;
	private EClass propertyEClass = null;
	private EClass propertyValueEClass = null;
	private EClass qualifierEClass = null;
	private EClass referenceEClass = null;
	private EClass requiresGroupEClass = null;
	private EClass sCAPropertyBaseEClass = null;
	private EClass serviceEClass = null;
	private EClass valueTypeEClass = null;
	private EClass wireEClass = null;
	private EClass wireFormatEClass = null;
	/**
	 * The four enums are created here as empty EEnums. Their literals are added only in
	 * initializePackageContents.
	 */
	private EEnum createResourceEEnum = null;
	private EEnum interactionOrImplementationEEnum = null;
	private EEnum multiplicityEEnum = null;
	private EEnum overrideOptionsEEnum = null;
	/**
	 * The Object data types name their enum as base type in the annotations. The three list types
	 * are converted to and from text by ScaFactoryImpl.
	 */
	private EDataType createResourceObjectEDataType = null;
	private EDataType interactionOrImplementationObjectEDataType = null;
	private EDataType listOfAnyURIsEDataType = null;
	private EDataType listOfNCNamesEDataType = null;
	private EDataType listOfQNamesEDataType = null;
	private EDataType multiplicityObjectEDataType = null;
	private EDataType overrideOptionsObjectEDataType = null;

	/**
	 * Only init in this class calls this constructor. The namespace URI and ScaFactory.eINSTANCE
	 * are handed to EPackageImpl, which links package and factory.
	 */
	private ScaPackageImpl() {
		super(eNS_URI, ScaFactory.eINSTANCE);
	}

	/**
	 * Set before the package is built, so a call to init made while building takes the early
	 * return instead of starting a second build.
	 */
	private static boolean isInited = false;

	/** Creates, registers and initializes the package once; later calls answer the registered one. */
	public static ScaPackage init() {
		// After the first build the package is taken from the registry rather than kept in a
		// field, so a later call answers whatever is registered under eNS_URI at that moment.
		if (isInited) return (ScaPackage) EPackage.Registry.INSTANCE.getEPackage(ScaPackage.eNS_URI);
		// The registry may already hold this package, or an entry that is not an ScaPackageImpl,
		// such as an EPackage descriptor. Only an ScaPackageImpl instance is reused; otherwise a
		// new one is built.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		ScaPackageImpl theScaPackage = (ScaPackageImpl) (registered instanceof ScaPackageImpl ? registered : new ScaPackageImpl());
		isInited = true;
		// Touching XMLTypePackage.eINSTANCE makes sure that package is built and registered,
		// because initializePackageContents fetches it from the registry by namespace for its
		// string, boolean, QName and anySimpleType types.
		XMLTypePackage.eINSTANCE.eClass();
		// Creation must come before initialization, since the second pass starts every
		// initEReference and initEAttribute from an index getter that needs the filled feature
		// lists.
		theScaPackage.createPackageContents();
		theScaPackage.initializePackageContents();
		// Freezing and registering happen only after both passes, so this method never registers a
		// half-built package.
		theScaPackage.freeze();
		EPackage.Registry.INSTANCE.put(ScaPackage.eNS_URI, theScaPackage);
		return theScaPackage;
	}

	/**
	 * Binding is initialized as abstract, which is why ScaFactoryImpl.create has no case for it.
	 */
	public EClass getBinding() {
		return bindingEClass;
	}

	/**
	 * Each feature getter casts the entry at a fixed position of the class's own feature list
	 * (getEStructuralFeatures, inherited features excluded), the position its create call had.
	 * Position 0 of Binding is wireFormat: at most one contained WireFormat, read from the
	 * wireFormat child element. Moving a create call without moving the index makes the getter
	 * return another feature or throw ClassCastException.
	 */
	public EReference getBinding_WireFormat() {
		return (EReference) bindingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: at most one contained OperationSelector, read from the operationSelector
	 * element. OperationSelector is abstract, so the contained object is of some class extending
	 * it.
	 */
	public EReference getBinding_OperationSelector() {
		return (EReference) bindingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: any number of contained RequiresGroup objects from requires child elements. The
	 * requires attribute is the separate requireQNames feature at position 6; the two share the
	 * XML name requires and are told apart by element versus attribute kind.
	 */
	public EReference getBinding_RequiresGroups() {
		return (EReference) bindingEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: contained PolicySetAttachment list from policySetAttachment elements. Binding's
	 * lists are stored directly, not derived from a group feature map as Callback's are.
	 */
	public EReference getBinding_PolicySetAttachments() {
		return (EReference) bindingEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: a single string from the name attribute. It is neither unsettable nor given a
	 * default, so an absent attribute reads as null.
	 */
	public EAttribute getBinding_Name() {
		return (EAttribute) bindingEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: the policySets attribute held as one List of QNames through the ListOfQNames
	 * data type, so "a:x b:y" is stored as two entries and written back space separated.
	 */
	public EAttribute getBinding_PolicySetQNames() {
		return (EAttribute) bindingEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: the requires attribute, also one ListOfQNames value. The whole list is a single
	 * attribute value, not a many-valued feature.
	 */
	public EAttribute getBinding_RequireQNames() {
		return (EAttribute) bindingEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7, the last of Binding's own features: a string whose feature name is uRI and whose
	 * XML attribute is uri.
	 */
	public EAttribute getBinding_URI() {
		return (EAttribute) bindingEClass.getEStructuralFeatures().get(7);
	}

	public EClass getBindingType() {
		return bindingTypeEClass;
	}

	/**
	 * Position 0: an element wildcard map for children from other namespaces (##other), processed
	 * laxly. Such children are kept only in this map.
	 */
	public EAttribute getBindingType_Any() {
		return (EAttribute) bindingTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: list of QNames from the alwaysProvides attribute.
	 */
	public EAttribute getBindingType_AlwaysProvidesQNames() {
		return (EAttribute) bindingTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: list of QNames from the mayProvide attribute.
	 */
	public EAttribute getBindingType_MayProvideQNames() {
		return (EAttribute) bindingTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: a single QName from the type attribute, converted by the XML type package, not
	 * by this package's list types.
	 */
	public EAttribute getBindingType_Type() {
		return (EAttribute) bindingTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getCallback() {
		return callbackEClass;
	}

	/**
	 * Position 0: the feature map named group:2. It records every binding, requires,
	 * policySetAttachment and extensions child in document order, and the four list getters that
	 * follow are derived views of it.
	 */
	public EAttribute getCallback_Group() {
		return (EAttribute) callbackEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: Binding children. Transient, volatile and derived, so the content lives in the
	 * group map and is not stored or saved separately.
	 */
	public EReference getCallback_Bindings() {
		return (EReference) callbackEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: requires children as a derived view of the group map.
	 */
	public EReference getCallback_RequiresGroups() {
		return (EReference) callbackEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: policySetAttachment children, also a derived view of the group map.
	 */
	public EReference getCallback_PolicySetAttachments() {
		return (EReference) callbackEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: extensions children. Here the feature is many-valued, whereas Component,
	 * ComponentType, Contract and Contribution allow at most one.
	 */
	public EReference getCallback_Extensions() {
		return (EReference) callbackEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: policySets attribute as a QName list.
	 */
	public EAttribute getCallback_PolicySetQNames() {
		return (EAttribute) callbackEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: requires attribute as a QName list.
	 */
	public EAttribute getCallback_RequireQNames() {
		return (EAttribute) callbackEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * The supertype most classes receive in initializePackageContents. Its two features come first
	 * in each subclass's full feature list, which shifts the numbers used in the XML annotations.
	 */
	public EClass getCommonExtensionBase() {
		return commonExtensionBaseEClass;
	}

	/**
	 * Position 0: contained Documentation list from documentation elements. Every class extending
	 * CommonExtensionBase, directly or through Contract, inherits it.
	 */
	public EReference getCommonExtensionBase_Documentations() {
		return (EReference) commonExtensionBaseEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: attribute wildcard map for attributes from other namespaces, processed laxly.
	 */
	public EAttribute getCommonExtensionBase_AnyAttribute() {
		return (EAttribute) commonExtensionBaseEClass.getEStructuralFeatures().get(1);
	}

	public EClass getComponent() {
		return componentEClass;
	}

	/**
	 * Position 0: at most one contained Implementation from the implementation element. It lies
	 * outside the group map and is stored directly.
	 */
	public EReference getComponent_Implementation() {
		return (EReference) componentEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: the group:3 map holding service, reference, property, requires and
	 * policySetAttachment children in document order.
	 */
	public EAttribute getComponent_Group() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: ComponentService children from service elements, derived from the group map.
	 */
	public EReference getComponent_Services() {
		return (EReference) componentEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: ComponentReference children from reference elements, derived from the group map.
	 */
	public EReference getComponent_References() {
		return (EReference) componentEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: PropertyValue children from property elements. ComponentType and Composite hold
	 * Property objects under the same element name.
	 */
	public EReference getComponent_Properties() {
		return (EReference) componentEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: requires children derived from the group map.
	 */
	public EReference getComponent_RequiresGroups() {
		return (EReference) componentEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: policySetAttachment children derived from the group map.
	 */
	public EReference getComponent_PolicySetAttachments() {
		return (EReference) componentEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: at most one contained ExtensionsType from the extensions element, stored
	 * directly outside the group.
	 */
	public EReference getComponent_Extensions() {
		return (EReference) componentEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8: Boolean autowire attribute, unsettable with no default, so an absent attribute
	 * stays distinct from an explicit false.
	 */
	public EAttribute getComponent_Autowire() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Position 9: string name attribute.
	 */
	public EAttribute getComponent_Name() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Position 10: policySets attribute as a QName list.
	 */
	public EAttribute getComponent_PolicySetQNames() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Position 11: requires attribute as a QName list.
	 */
	public EAttribute getComponent_RequireQNames() {
		return (EAttribute) componentEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Extends Contract, and ComponentTypeReference extends it in turn, so its six own features
	 * also belong to ComponentTypeReference.
	 */
	public EClass getComponentReference() {
		return componentReferenceEClass;
	}

	/**
	 * Position 0: unsettable Boolean autowire with no default.
	 */
	public EAttribute getComponentReference_Autowire() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: unsettable Multiplicity attribute whose declared default is the text 1..1.
	 * Reference's multiplicity declares no default.
	 */
	public EAttribute getComponentReference_Multiplicity() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: nonOverridable, an unsettable Boolean with declared default false.
	 */
	public EAttribute getComponentReference_NonOverridable() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: the target attribute as a ListOfAnyURIs value, so "A/s B/s" holds two URI
	 * strings.
	 */
	public EAttribute getComponentReference_TargetURIs() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: wiredByImpl, an unsettable Boolean with declared default false. Reference's own
	 * wiredByImpl declares no default.
	 */
	public EAttribute getComponentReference_WiredByImpl() {
		return (EAttribute) componentReferenceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: targets, a list of ComponentService objects that is transient, volatile,
	 * derived, unchangeable and not containment. It has no XML annotation, so it is neither read
	 * from nor written to a document.
	 */
	public EReference getComponentReference_Targets() {
		return (EReference) componentReferenceEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Has no features of its own; all of them come from Contract and CommonExtensionBase.
	 */
	public EClass getComponentService() {
		return componentServiceEClass;
	}

	public EClass getComponentType() {
		return componentTypeEClass;
	}

	/**
	 * Position 0: at most one contained Implementation, outside the group map.
	 */
	public EReference getComponentType_Implementation() {
		return (EReference) componentTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: group:3 map for service, reference and property children.
	 */
	public EAttribute getComponentType_Group() {
		return (EAttribute) componentTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: ComponentService children derived from the group map.
	 */
	public EReference getComponentType_Services() {
		return (EReference) componentTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: reference children typed ComponentTypeReference, not ComponentReference as in
	 * Component.
	 */
	public EReference getComponentType_References() {
		return (EReference) componentTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: Property children from property elements, derived from the group map.
	 */
	public EReference getComponentType_Properties() {
		return (EReference) componentTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: at most one extensions child, stored directly.
	 */
	public EReference getComponentType_Extensions() {
		return (EReference) componentTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * No own features: it inherits those of ComponentReference, Contract and CommonExtensionBase.
	 */
	public EClass getComponentTypeReference() {
		return componentTypeReferenceEClass;
	}

	public EClass getComposite() {
		return compositeEClass;
	}

	/**
	 * Position 0: contained Include list from include elements. It lies outside the group map and
	 * comes ahead of it in the feature list.
	 */
	public EReference getComposite_Includes() {
		return (EReference) compositeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: group:3 map for requires, policySetAttachment, service, property, component,
	 * reference and wire children.
	 */
	public EAttribute getComposite_Group() {
		return (EAttribute) compositeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: requires children derived from the group map.
	 */
	public EReference getComposite_RequiresGroups() {
		return (EReference) compositeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: policySetAttachment children derived from the group map.
	 */
	public EReference getComposite_PolicySetAttachments() {
		return (EReference) compositeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: Service children from service elements, derived from the group map.
	 */
	public EReference getComposite_Services() {
		return (EReference) compositeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: Property children from property elements.
	 */
	public EReference getComposite_Properties() {
		return (EReference) compositeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: Component children from component elements.
	 */
	public EReference getComposite_Components() {
		return (EReference) compositeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: Reference children from reference elements.
	 */
	public EReference getComposite_References() {
		return (EReference) compositeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8: Wire children from wire elements, the last member of the group map.
	 */
	public EReference getComposite_Wires() {
		return (EReference) compositeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Position 9: element wildcard for children in other namespaces. It is annotated :11 because
	 * it is the twelfth feature once CommonExtensionBase's two are counted, and it is not part of
	 * the group map.
	 */
	public EAttribute getComposite_Any() {
		return (EAttribute) compositeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Position 10: unsettable Boolean autowire with no default.
	 */
	public EAttribute getComposite_Autowire() {
		return (EAttribute) compositeEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Position 11: local, an unsettable Boolean with declared default false.
	 */
	public EAttribute getComposite_Local() {
		return (EAttribute) compositeEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Position 12: string name attribute.
	 */
	public EAttribute getComposite_Name() {
		return (EAttribute) compositeEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Position 13: policySets QName list.
	 */
	public EAttribute getComposite_PolicySetQNames() {
		return (EAttribute) compositeEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Position 14: requires QName list.
	 */
	public EAttribute getComposite_RequireQNames() {
		return (EAttribute) compositeEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Position 15: targetNamespace, held as a plain string rather than a URI type.
	 */
	public EAttribute getComposite_TargetNamespace() {
		return (EAttribute) compositeEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Abstract. Service, Reference, ComponentService and ComponentReference get it as supertype,
	 * so its nine features sit between CommonExtensionBase's two and their own.
	 */
	public EClass getContract() {
		return contractEClass;
	}

	/**
	 * Position 0: at most one contained Interface from the interface element. Interface is
	 * abstract.
	 */
	public EReference getContract_Interface() {
		return (EReference) contractEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: contained Binding list from binding elements, stored directly with no group map,
	 * unlike Callback's bindings.
	 */
	public EReference getContract_Bindings() {
		return (EReference) contractEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: at most one contained Callback from the callback element.
	 */
	public EReference getContract_Callback() {
		return (EReference) contractEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: requires children, stored directly.
	 */
	public EReference getContract_RequiresGroups() {
		return (EReference) contractEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: policySetAttachment children, stored directly.
	 */
	public EReference getContract_PolicySetAttachments() {
		return (EReference) contractEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: at most one contained ExtensionsType.
	 */
	public EReference getContract_Extensions() {
		return (EReference) contractEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: string name attribute, shared by every Contract subclass.
	 */
	public EAttribute getContract_Name() {
		return (EAttribute) contractEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: policySets QName list.
	 */
	public EAttribute getContract_PolicySetQNames() {
		return (EAttribute) contractEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8: requires QName list.
	 */
	public EAttribute getContract_RequireQNames() {
		return (EAttribute) contractEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Its XML type name is ContributionType, not the class name, so XML lookups must use the
	 * annotated name.
	 */
	public EClass getContribution() {
		return contributionEClass;
	}

	/**
	 * Position 0: Deployable children from deployable elements.
	 */
	public EReference getContribution_Deployables() {
		return (EReference) contributionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: Import children. Import is abstract, so entries are of classes extending it.
	 */
	public EReference getContribution_Imports() {
		return (EReference) contributionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: Export children. Export is abstract as well.
	 */
	public EReference getContribution_Exports() {
		return (EReference) contributionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: at most one extensions child.
	 */
	public EReference getContribution_Extensions() {
		return (EReference) contributionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * XML type name is tDefinitions.
	 */
	public EClass getDefinitions() {
		return definitionsEClass;
	}

	/**
	 * Position 0: group:2 map holding intent, policySet, bindingType, implementationType,
	 * externalAttachment and foreign children in document order.
	 */
	public EAttribute getDefinitions_Group() {
		return (EAttribute) definitionsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: Intent children derived from the group map.
	 */
	public EReference getDefinitions_Intents() {
		return (EReference) definitionsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: PolicySet children derived from the group map.
	 */
	public EReference getDefinitions_PolicySets() {
		return (EReference) definitionsEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: BindingType children from bindingType elements.
	 */
	public EReference getDefinitions_BindingTypes() {
		return (EReference) definitionsEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: ImplementationType children from implementationType elements.
	 */
	public EReference getDefinitions_ImplementationTypes() {
		return (EReference) definitionsEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: ExternalAttachmentType children from externalAttachment elements.
	 */
	public EReference getDefinitions_ExternalAttachments() {
		return (EReference) definitionsEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: element wildcard annotated as a member of group:2, so foreign children
	 * interleave with the named ones.
	 */
	public EAttribute getDefinitions_Any() {
		return (EAttribute) definitionsEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: targetNamespace string attribute.
	 */
	public EAttribute getDefinitions_TargetNamespace() {
		return (EAttribute) definitionsEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * XML type name is DeployableType.
	 */
	public EClass getDeployable() {
		return deployableEClass;
	}

	/**
	 * Position 0: element wildcard, annotated :2 because it follows the two inherited features.
	 */
	public EAttribute getDeployable_Any() {
		return (EAttribute) deployableEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: single QName from the composite attribute.
	 */
	public EAttribute getDeployable_CompositeQName() {
		return (EAttribute) deployableEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDocumentation() {
		return documentationEClass;
	}

	/**
	 * Position 0: the mixed map that keeps text and child elements in order. The class is
	 * annotated with kind mixed.
	 */
	public EAttribute getDocumentation_Mixed() {
		return (EAttribute) documentationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: wildcard for child elements from any namespace (##any), not only other ones.
	 */
	public EAttribute getDocumentation_Any() {
		return (EAttribute) documentationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: the lang attribute in the XML namespace, so it reads xml:lang rather than a lang
	 * attribute of the SCA namespace.
	 */
	public EAttribute getDocumentation_Lang() {
		return (EAttribute) documentationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Stands for the document itself: its class annotation has an empty name and kind mixed, and
	 * each reference names a top-level element a document may hold.
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Position 0: mixed content around the top-level element.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: xmlns prefix declarations as string-to-string map entries, contained and
	 * transient.
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: xsi:schemaLocation pairs as string-to-string map entries.
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: top-level binding element. It is one of seven document-root references marked
	 * unchangeable, and those seven are the ones whose type is abstract: Binding, Export,
	 * Implementation, Import, Interface, OperationSelector and WireFormat.
	 */
	public EReference getDocumentRoot_Binding() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: top-level bindingType element, changeable like every document-root reference to
	 * a concrete class.
	 */
	public EReference getDocumentRoot_BindingType() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: top-level callback element. The global callback attribute is the separate
	 * callback1 feature.
	 */
	public EReference getDocumentRoot_Callback() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: top-level componentType element.
	 */
	public EReference getDocumentRoot_ComponentType() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: top-level composite element.
	 */
	public EReference getDocumentRoot_Composite() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8: top-level contribution element.
	 */
	public EReference getDocumentRoot_Contribution() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Position 9: top-level definitions element.
	 */
	public EReference getDocumentRoot_Definitions() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Position 10: top-level documentation element.
	 */
	public EReference getDocumentRoot_Documentation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Position 11: feature exportBase maps the export element. It is unchangeable, typed by the
	 * abstract Export.
	 */
	public EReference getDocumentRoot_ExportBase() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Position 12: top-level extensions element.
	 */
	public EReference getDocumentRoot_Extensions() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Position 13: top-level externalAttachment element.
	 */
	public EReference getDocumentRoot_ExternalAttachment() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Position 14: implementation element, unchangeable, with the abstract Implementation type.
	 */
	public EReference getDocumentRoot_Implementation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Position 15: top-level implementationType element.
	 */
	public EReference getDocumentRoot_ImplementationType() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Position 16: feature importBase maps the import element; unchangeable.
	 */
	public EReference getDocumentRoot_ImportBase() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Position 17: top-level include element.
	 */
	public EReference getDocumentRoot_Include() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Position 18: top-level intent element.
	 */
	public EReference getDocumentRoot_Intent() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Position 19: interface element, unchangeable.
	 */
	public EReference getDocumentRoot_Interface() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Position 20: operationSelector element, unchangeable.
	 */
	public EReference getDocumentRoot_OperationSelector() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Position 21: top-level policySet element.
	 */
	public EReference getDocumentRoot_PolicySet() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Position 22: top-level policySetAttachment element.
	 */
	public EReference getDocumentRoot_PolicySetAttachment() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * Position 23: feature requiresGroups maps the requires element.
	 */
	public EReference getDocumentRoot_RequiresGroups() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * Position 24: top-level value element typed ValueType.
	 */
	public EReference getDocumentRoot_Value() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(24);
	}

	/**
	 * Position 25: wireFormat element, unchangeable.
	 */
	public EReference getDocumentRoot_WireFormat() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * Position 26: global callback attribute as a string. The name callback is already taken by
	 * the element feature at position 5.
	 */
	public EAttribute getDocumentRoot_Callback1() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(26);
	}

	/**
	 * Position 27, the last: global requires attribute as a QName list.
	 */
	public EAttribute getDocumentRoot_RequireQNames() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(27);
	}

	public EClass getExport() {
		return exportEClass;
	}

	/**
	 * Position 0: element wildcard :2. Export itself is abstract.
	 */
	public EAttribute getExport_Any() {
		return (EAttribute) exportEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * XML type name is Extensions. It does not extend CommonExtensionBase.
	 */
	public EClass getExtensionsType() {
		return extensionsTypeEClass;
	}

	/**
	 * Position 0: the only feature, an ##other element wildcard annotated :0 since no inherited
	 * feature precedes it.
	 */
	public EAttribute getExtensionsType_Any() {
		return (EAttribute) extensionsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * XML type name is ExternalAttachment. It has no supertype.
	 */
	public EClass getExternalAttachmentType() {
		return externalAttachmentTypeEClass;
	}

	/**
	 * Position 0: group:0 map, whose only member is the element wildcard.
	 */
	public EAttribute getExternalAttachmentType_Group() {
		return (EAttribute) externalAttachmentTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: ##other element wildcard inside group:0.
	 */
	public EAttribute getExternalAttachmentType_Any() {
		return (EAttribute) externalAttachmentTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: attachTo kept as a raw string, not parsed.
	 */
	public EAttribute getExternalAttachmentType_AttachTo() {
		return (EAttribute) externalAttachmentTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: intents attribute as a QName list.
	 */
	public EAttribute getExternalAttachmentType_IntentsQNames() {
		return (EAttribute) externalAttachmentTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: policySets attribute as a QName list.
	 */
	public EAttribute getExternalAttachmentType_PolicySetsQNames() {
		return (EAttribute) externalAttachmentTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: attribute wildcard, annotated :5 as the sixth feature.
	 */
	public EAttribute getExternalAttachmentType_AnyAttribute() {
		return (EAttribute) externalAttachmentTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Abstract. Component and ComponentType each contain at most one instance of some class
	 * extending it.
	 */
	public EClass getImplementation() {
		return implementationEClass;
	}

	/**
	 * Position 0: group:2 map for requires and policySetAttachment children.
	 */
	public EAttribute getImplementation_Group() {
		return (EAttribute) implementationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: requires children derived from the group map.
	 */
	public EReference getImplementation_RequiresGroups() {
		return (EReference) implementationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: policySetAttachment children. This feature is many-valued (upper bound -1) and
	 * derived from the group map.
	 */
	public EReference getImplementation_PolicySetAttachment() {
		return (EReference) implementationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: policySets QName list.
	 */
	public EAttribute getImplementation_PolicySetQNames() {
		return (EAttribute) implementationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: requires QName list.
	 */
	public EAttribute getImplementation_RequireQNames() {
		return (EAttribute) implementationEClass.getEStructuralFeatures().get(4);
	}

	public EClass getImplementationType() {
		return implementationTypeEClass;
	}

	/**
	 * Position 0: element wildcard :2.
	 */
	public EAttribute getImplementationType_Any() {
		return (EAttribute) implementationTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: alwaysProvides attribute as a QName list.
	 */
	public EAttribute getImplementationType_AlwaysProvideQNames() {
		return (EAttribute) implementationTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: mayProvide attribute as a QName list.
	 */
	public EAttribute getImplementationType_MayProvideQNames() {
		return (EAttribute) implementationTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: single QName from the type attribute.
	 */
	public EAttribute getImplementationType_Type() {
		return (EAttribute) implementationTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getImport() {
		return importEClass;
	}

	/**
	 * Position 0: element wildcard :2. Import is abstract.
	 */
	public EAttribute getImport_Any() {
		return (EAttribute) importEClass.getEStructuralFeatures().get(0);
	}

	public EClass getInclude() {
		return includeEClass;
	}

	/**
	 * Position 0, the only own feature: a QName from the name attribute.
	 */
	public EAttribute getInclude_Name() {
		return (EAttribute) includeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Has no supertype, so it has no documentation feature, and its anyAttribute is declared on
	 * the class itself.
	 */
	public EClass getIntent() {
		return intentEClass;
	}

	/**
	 * Position 0: description, an attribute feature mapped to a description child element rather
	 * than an XML attribute.
	 */
	public EAttribute getIntent_Description() {
		return (EAttribute) intentEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: contained IntentQualifier list from qualifier elements, stored directly.
	 */
	public EReference getIntent_Qualifier() {
		return (EReference) intentEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: element wildcard :2.
	 */
	public EAttribute getIntent_Any() {
		return (EAttribute) intentEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: the constrains attribute as a QName list.
	 */
	public EAttribute getIntent_ContrainsQNames() {
		return (EAttribute) intentEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: the excludes attribute as a QName list.
	 */
	public EAttribute getIntent_ExcludesQNames() {
		return (EAttribute) intentEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: intentType as an InteractionOrImplementation literal, unsettable with no
	 * default.
	 */
	public EAttribute getIntent_IntentType() {
		return (EAttribute) intentEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: mutuallyExclusive, an unsettable Boolean with default false.
	 */
	public EAttribute getIntent_MutuallyExclusive() {
		return (EAttribute) intentEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: name as a plain string, not a QName.
	 */
	public EAttribute getIntent_Name() {
		return (EAttribute) intentEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8: requires attribute as a QName list.
	 */
	public EAttribute getIntent_RequiresQNames() {
		return (EAttribute) intentEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Position 9: attribute wildcard :9, the last feature.
	 */
	public EAttribute getIntent_AnyAttribute() {
		return (EAttribute) intentEClass.getEStructuralFeatures().get(9);
	}

	public EClass getIntentMap() {
		return intentMapEClass;
	}

	/**
	 * Position 0: group:0 map holding qualifier children and foreign elements.
	 */
	public EAttribute getIntentMap_Group() {
		return (EAttribute) intentMapEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: Qualifier children derived from the group map.
	 */
	public EReference getIntentMap_Qualifiers() {
		return (EReference) intentMapEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: element wildcard inside group:0.
	 */
	public EAttribute getIntentMap_Any() {
		return (EAttribute) intentMapEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: single QName from the provides attribute.
	 */
	public EAttribute getIntentMap_Provides() {
		return (EAttribute) intentMapEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: attribute wildcard :4.
	 */
	public EAttribute getIntentMap_AnyAttribute() {
		return (EAttribute) intentMapEClass.getEStructuralFeatures().get(4);
	}

	public EClass getIntentQualifier() {
		return intentQualifierEClass;
	}

	/**
	 * Position 0: description read from a child element, as in Intent.
	 */
	public EAttribute getIntentQualifier_Description() {
		return (EAttribute) intentQualifierEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: element wildcard :1.
	 */
	public EAttribute getIntentQualifier_Any() {
		return (EAttribute) intentQualifierEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: default, an unsettable Boolean with default false.
	 */
	public EAttribute getIntentQualifier_Default() {
		return (EAttribute) intentQualifierEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: string name.
	 */
	public EAttribute getIntentQualifier_Name() {
		return (EAttribute) intentQualifierEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Abstract. A Contract holds at most one.
	 */
	public EClass getInterface() {
		return interfaceEClass;
	}

	/**
	 * Position 0: group:2 map for requires and policySetAttachment children.
	 */
	public EAttribute getInterface_Group() {
		return (EAttribute) interfaceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: requires children derived from group:2.
	 */
	public EReference getInterface_RequiresGroups() {
		return (EReference) interfaceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: policySetAttachment children derived from group:2.
	 */
	public EReference getInterface_PolicySetAttachments() {
		return (EReference) interfaceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: policySets QName list.
	 */
	public EAttribute getInterface_PolicySetQNames() {
		return (EAttribute) interfaceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: remotable, an unsettable Boolean with no default, so unset and false stay
	 * distinct.
	 */
	public EAttribute getInterface_Remotable() {
		return (EAttribute) interfaceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: requires QName list.
	 */
	public EAttribute getInterface_RequireQNames() {
		return (EAttribute) interfaceEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Abstract and annotated with kind empty: its elements have attributes but no content.
	 */
	public EClass getOperationSelector() {
		return operationSelectorEClass;
	}

	/**
	 * Position 0: attribute wildcard :0.
	 */
	public EAttribute getOperationSelector_AnyAttribute() {
		return (EAttribute) operationSelectorEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPolicySet() {
		return policySetEClass;
	}

	/**
	 * Position 0: group:0 map for policySetReference, intentMap and foreign children.
	 */
	public EAttribute getPolicySet_Group() {
		return (EAttribute) policySetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: PolicySetReference children from policySetReference elements.
	 */
	public EReference getPolicySet_PolicySetReferences() {
		return (EReference) policySetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: IntentMap children from intentMap elements.
	 */
	public EReference getPolicySet_IntentMaps() {
		return (EReference) policySetEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: element wildcard inside group:0.
	 */
	public EAttribute getPolicySet_Any() {
		return (EAttribute) policySetEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: appliesTo as a raw string.
	 */
	public EAttribute getPolicySet_AppliesTo() {
		return (EAttribute) policySetEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: attachTo as a raw string.
	 */
	public EAttribute getPolicySet_AttachTo() {
		return (EAttribute) policySetEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: string name.
	 */
	public EAttribute getPolicySet_Name() {
		return (EAttribute) policySetEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: provides attribute as a QName list, whereas IntentMap's provides is a single
	 * QName.
	 */
	public EAttribute getPolicySet_ProvidesQNames() {
		return (EAttribute) policySetEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8: attribute wildcard :8.
	 */
	public EAttribute getPolicySet_AnyAttribute() {
		return (EAttribute) policySetEClass.getEStructuralFeatures().get(8);
	}

	public EClass getPolicySetAttachment() {
		return policySetAttachmentEClass;
	}

	/**
	 * Position 0: group:0 map whose only member is the element wildcard.
	 */
	public EAttribute getPolicySetAttachment_Group() {
		return (EAttribute) policySetAttachmentEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: element wildcard inside group:0.
	 */
	public EAttribute getPolicySetAttachment_Any() {
		return (EAttribute) policySetAttachmentEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: QName from the name attribute. No reference to a PolicySet object is modeled.
	 */
	public EAttribute getPolicySetAttachment_Name() {
		return (EAttribute) policySetAttachmentEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: attribute wildcard :3.
	 */
	public EAttribute getPolicySetAttachment_AnyAttribute() {
		return (EAttribute) policySetAttachmentEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Annotated with kind empty, so its elements carry only the name and wildcard attributes.
	 */
	public EClass getPolicySetReference() {
		return policySetReferenceEClass;
	}

	/**
	 * Position 0: QName from the name attribute.
	 */
	public EAttribute getPolicySetReference_Name() {
		return (EAttribute) policySetReferenceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: attribute wildcard :1.
	 */
	public EAttribute getPolicySetReference_AnyAttribute() {
		return (EAttribute) policySetReferenceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Extends SCAPropertyBase and is annotated mixed, so text content goes into the inherited
	 * mixed map.
	 */
	public EClass getProperty() {
		return propertyEClass;
	}

	/**
	 * Position 0: mustSupply, an unsettable Boolean with default false.
	 */
	public EAttribute getProperty_MustSupply() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Extends SCAPropertyBase. Component's properties list holds these.
	 */
	public EClass getPropertyValue() {
		return propertyValueEClass;
	}

	/**
	 * Position 0: file attribute as a string.
	 */
	public EAttribute getPropertyValue_File() {
		return (EAttribute) propertyValueEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: source attribute as a string.
	 */
	public EAttribute getPropertyValue_Source() {
		return (EAttribute) propertyValueEClass.getEStructuralFeatures().get(1);
	}

	public EClass getQualifier() {
		return qualifierEClass;
	}

	/**
	 * Position 0: group:0 map.
	 */
	public EAttribute getQualifier_Group() {
		return (EAttribute) qualifierEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: element wildcard inside group:0.
	 */
	public EAttribute getQualifier_Any() {
		return (EAttribute) qualifierEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: string name.
	 */
	public EAttribute getQualifier_Name() {
		return (EAttribute) qualifierEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: attribute wildcard :3.
	 */
	public EAttribute getQualifier_AnyAttribute() {
		return (EAttribute) qualifierEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Extends Contract, not ComponentReference, so multiplicity, target and wiredByImpl are
	 * declared again here.
	 */
	public EClass getReference() {
		return referenceEClass;
	}

	/**
	 * Position 0: unsettable Multiplicity with no declared default.
	 */
	public EAttribute getReference_Multiplicity() {
		return (EAttribute) referenceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: promote attribute as a list of URI strings.
	 */
	public EAttribute getReference_PromoteURIs() {
		return (EAttribute) referenceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: target attribute as a list of URI strings.
	 */
	public EAttribute getReference_TargetURIs() {
		return (EAttribute) referenceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: unsettable Boolean wiredByImpl with no default.
	 */
	public EAttribute getReference_WiredByImpl() {
		return (EAttribute) referenceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: promotedReferences, a derived, unchangeable, transient list of
	 * ComponentReference objects with no XML annotation.
	 */
	public EReference getReference_PromotedReferences() {
		return (EReference) referenceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * XML type name is Requires.
	 */
	public EClass getRequiresGroup() {
		return requiresGroupEClass;
	}

	/**
	 * Position 0: group:0 map.
	 */
	public EAttribute getRequiresGroup_Group() {
		return (EAttribute) requiresGroupEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: element wildcard inside group:0.
	 */
	public EAttribute getRequiresGroup_Any() {
		return (EAttribute) requiresGroupEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: intents attribute as a QName list.
	 */
	public EAttribute getRequiresGroup_IntentsQNames() {
		return (EAttribute) requiresGroupEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: attribute wildcard :3.
	 */
	public EAttribute getRequiresGroup_AnyAttribute() {
		return (EAttribute) requiresGroupEClass.getEStructuralFeatures().get(3);
	}

	public EClass getSCAPropertyBase() {
		return sCAPropertyBaseEClass;
	}

	/**
	 * Position 0: mixed map keeping text and elements in order.
	 */
	public EAttribute getSCAPropertyBase_Mixed() {
		return (EAttribute) sCAPropertyBaseEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: wildcard for child elements of any namespace.
	 */
	public EAttribute getSCAPropertyBase_Any() {
		return (EAttribute) sCAPropertyBaseEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: QName from the element attribute.
	 */
	public EAttribute getSCAPropertyBase_Element() {
		return (EAttribute) sCAPropertyBaseEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: many, an unsettable Boolean with default false.
	 */
	public EAttribute getSCAPropertyBase_Many() {
		return (EAttribute) sCAPropertyBaseEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4: string name.
	 */
	public EAttribute getSCAPropertyBase_Name() {
		return (EAttribute) sCAPropertyBaseEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: QName from the type attribute.
	 */
	public EAttribute getSCAPropertyBase_Type() {
		return (EAttribute) sCAPropertyBaseEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6: value attribute typed anySimpleType from the XML type package.
	 */
	public EAttribute getSCAPropertyBase_Value() {
		return (EAttribute) sCAPropertyBaseEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: attribute wildcard :7.
	 */
	public EAttribute getSCAPropertyBase_AnyAttribute() {
		return (EAttribute) sCAPropertyBaseEClass.getEStructuralFeatures().get(7);
	}

	public EClass getService() {
		return serviceEClass;
	}

	/**
	 * Position 0: promote attribute as one string, where Reference's promote is a list.
	 */
	public EAttribute getService_PromoteURI() {
		return (EAttribute) serviceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: promotedService, a single derived and transient ComponentService with no XML
	 * annotation. Unlike Reference's promotedReferences it is declared changeable.
	 */
	public EReference getService_PromotedService() {
		return (EReference) serviceEClass.getEStructuralFeatures().get(1);
	}

	public EClass getValueType() {
		return valueTypeEClass;
	}

	/**
	 * Position 0: mixed map for text and elements.
	 */
	public EAttribute getValueType_Mixed() {
		return (EAttribute) valueTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: wildcard for child elements of any namespace.
	 */
	public EAttribute getValueType_Any() {
		return (EAttribute) valueTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: attribute wildcard :2.
	 */
	public EAttribute getValueType_AnyAttribute() {
		return (EAttribute) valueTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getWire() {
		return wireEClass;
	}

	/**
	 * Position 0: element wildcard :2, after the inherited features.
	 */
	public EAttribute getWire_Any() {
		return (EAttribute) wireEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: replace, an unsettable Boolean with default false.
	 */
	public EAttribute getWire_Replace() {
		return (EAttribute) wireEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: source as a raw string.
	 */
	public EAttribute getWire_Source() {
		return (EAttribute) wireEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3: target as a raw string, unlike the URI lists of the reference classes.
	 */
	public EAttribute getWire_Target() {
		return (EAttribute) wireEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Abstract and annotated with kind empty.
	 */
	public EClass getWireFormat() {
		return wireFormatEClass;
	}

	/**
	 * Position 0: attribute wildcard :0.
	 */
	public EAttribute getWireFormat_AnyAttribute() {
		return (EAttribute) wireFormatEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * CreateResource and OverrideOptions have no Java enum class; their values are EEnumLiteral
	 * objects built by addLiteral.
	 */
	public EEnum getCreateResource() {
		return createResourceEEnum;
	}

	/**
	 * Backed by the InteractionOrImplementation Java enum, whose constants are added as literals.
	 */
	public EEnum getInteractionOrImplementation() {
		return interactionOrImplementationEEnum;
	}

	public EEnum getMultiplicity() {
		return multiplicityEEnum;
	}

	public EEnum getOverrideOptions() {
		return overrideOptionsEEnum;
	}

	/**
	 * The Object data types name their enum as base type in the annotations.
	 */
	public EDataType getCreateResourceObject() {
		return createResourceObjectEDataType;
	}

	public EDataType getInteractionOrImplementationObject() {
		return interactionOrImplementationObjectEDataType;
	}

	/**
	 * All three list data types have java.util.List as instance class; ScaFactoryImpl tells them
	 * apart by classifier ID.
	 */
	public EDataType getListOfAnyURIs() {
		return listOfAnyURIsEDataType;
	}

	public EDataType getListOfNCNames() {
		return listOfNCNamesEDataType;
	}

	public EDataType getListOfQNames() {
		return listOfQNamesEDataType;
	}

	public EDataType getMultiplicityObject() {
		return multiplicityObjectEDataType;
	}

	public EDataType getOverrideOptionsObject() {
		return overrideOptionsObjectEDataType;
	}

	/**
	 * Casts the factory set on this package, normally the one handed to the constructor. The cast
	 * fails if another factory was set.
	 */
	public ScaFactory getScaFactory() {
		return (ScaFactory) getEFactoryInstance();
	}

	/**
	 * Makes createPackageContents run once; a second call returns at once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates each classifier with its ID and then its own features in the order the getters
	 * index. For example, Binding's features are created wireFormat first and uRI eighth, matching
	 * get(0) and get(7). Classes come first, then enums, then data types. Types, bounds and names
	 * are only set in the second pass.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		// Binding's references come before its attributes, so positions 0 to 3 are cast to
		// EReference and 4 to 7 to EAttribute. Swapping an attribute and a reference here breaks
		// those casts.
		bindingEClass = createEClass(BINDING);
		createEReference(bindingEClass, BINDING__WIRE_FORMAT);
		createEReference(bindingEClass, BINDING__OPERATION_SELECTOR);
		createEReference(bindingEClass, BINDING__REQUIRES_GROUPS);
		createEReference(bindingEClass, BINDING__POLICY_SET_ATTACHMENTS);
		createEAttribute(bindingEClass, BINDING__NAME);
		createEAttribute(bindingEClass, BINDING__POLICY_SET_QNAMES);
		createEAttribute(bindingEClass, BINDING__REQUIRE_QNAMES);
		createEAttribute(bindingEClass, BINDING__URI);
		// BindingType's four features are all attributes, starting with the any wildcard map.
		bindingTypeEClass = createEClass(BINDING_TYPE);
		createEAttribute(bindingTypeEClass, BINDING_TYPE__ANY);
		createEAttribute(bindingTypeEClass, BINDING_TYPE__ALWAYS_PROVIDES_QNAMES);
		createEAttribute(bindingTypeEClass, BINDING_TYPE__MAY_PROVIDE_QNAMES);
		createEAttribute(bindingTypeEClass, BINDING_TYPE__TYPE);
		// Callback's group map is created first, ahead of the references it groups.
		callbackEClass = createEClass(CALLBACK);
		createEAttribute(callbackEClass, CALLBACK__GROUP);
		createEReference(callbackEClass, CALLBACK__BINDINGS);
		createEReference(callbackEClass, CALLBACK__REQUIRES_GROUPS);
		createEReference(callbackEClass, CALLBACK__POLICY_SET_ATTACHMENTS);
		createEReference(callbackEClass, CALLBACK__EXTENSIONS);
		createEAttribute(callbackEClass, CALLBACK__POLICY_SET_QNAMES);
		createEAttribute(callbackEClass, CALLBACK__REQUIRE_QNAMES);
		// CommonExtensionBase gets only its two own features here. Subclasses inherit them once
		// supertypes are linked in the second pass.
		commonExtensionBaseEClass = createEClass(COMMON_EXTENSION_BASE);
		createEReference(commonExtensionBaseEClass, COMMON_EXTENSION_BASE__DOCUMENTATIONS);
		createEAttribute(commonExtensionBaseEClass, COMMON_EXTENSION_BASE__ANY_ATTRIBUTE);
		// In Component, implementation comes before group, and extensions after the grouped
		// references, which gives the positions the getters expect.
		componentEClass = createEClass(COMPONENT);
		createEReference(componentEClass, COMPONENT__IMPLEMENTATION);
		createEAttribute(componentEClass, COMPONENT__GROUP);
		createEReference(componentEClass, COMPONENT__SERVICES);
		createEReference(componentEClass, COMPONENT__REFERENCES);
		createEReference(componentEClass, COMPONENT__PROPERTIES);
		createEReference(componentEClass, COMPONENT__REQUIRES_GROUPS);
		createEReference(componentEClass, COMPONENT__POLICY_SET_ATTACHMENTS);
		createEReference(componentEClass, COMPONENT__EXTENSIONS);
		createEAttribute(componentEClass, COMPONENT__AUTOWIRE);
		createEAttribute(componentEClass, COMPONENT__NAME);
		createEAttribute(componentEClass, COMPONENT__POLICY_SET_QNAMES);
		createEAttribute(componentEClass, COMPONENT__REQUIRE_QNAMES);
		// ComponentReference's five attributes come before its one reference, targets, at position
		// 5.
		componentReferenceEClass = createEClass(COMPONENT_REFERENCE);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__AUTOWIRE);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__MULTIPLICITY);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__NON_OVERRIDABLE);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__TARGET_UR_IS);
		createEAttribute(componentReferenceEClass, COMPONENT_REFERENCE__WIRED_BY_IMPL);
		createEReference(componentReferenceEClass, COMPONENT_REFERENCE__TARGETS);
		// ComponentService and ComponentTypeReference get no features of their own.
		componentServiceEClass = createEClass(COMPONENT_SERVICE);
		// ComponentType repeats Component's layout for implementation, group, services, references
		// and properties, with no policy features.
		componentTypeEClass = createEClass(COMPONENT_TYPE);
		createEReference(componentTypeEClass, COMPONENT_TYPE__IMPLEMENTATION);
		createEAttribute(componentTypeEClass, COMPONENT_TYPE__GROUP);
		createEReference(componentTypeEClass, COMPONENT_TYPE__SERVICES);
		createEReference(componentTypeEClass, COMPONENT_TYPE__REFERENCES);
		createEReference(componentTypeEClass, COMPONENT_TYPE__PROPERTIES);
		createEReference(componentTypeEClass, COMPONENT_TYPE__EXTENSIONS);
		componentTypeReferenceEClass = createEClass(COMPONENT_TYPE_REFERENCE);
		// Composite has sixteen own features, positions 0 to 15.
		compositeEClass = createEClass(COMPOSITE);
		createEReference(compositeEClass, COMPOSITE__INCLUDES);
		createEAttribute(compositeEClass, COMPOSITE__GROUP);
		createEReference(compositeEClass, COMPOSITE__REQUIRES_GROUPS);
		createEReference(compositeEClass, COMPOSITE__POLICY_SET_ATTACHMENTS);
		createEReference(compositeEClass, COMPOSITE__SERVICES);
		createEReference(compositeEClass, COMPOSITE__PROPERTIES);
		createEReference(compositeEClass, COMPOSITE__COMPONENTS);
		createEReference(compositeEClass, COMPOSITE__REFERENCES);
		createEReference(compositeEClass, COMPOSITE__WIRES);
		createEAttribute(compositeEClass, COMPOSITE__ANY);
		createEAttribute(compositeEClass, COMPOSITE__AUTOWIRE);
		createEAttribute(compositeEClass, COMPOSITE__LOCAL);
		createEAttribute(compositeEClass, COMPOSITE__NAME);
		createEAttribute(compositeEClass, COMPOSITE__POLICY_SET_QNAMES);
		createEAttribute(compositeEClass, COMPOSITE__REQUIRE_QNAMES);
		createEAttribute(compositeEClass, COMPOSITE__TARGET_NAMESPACE);
		// Contract's six references come before its three attributes.
		contractEClass = createEClass(CONTRACT);
		createEReference(contractEClass, CONTRACT__INTERFACE);
		createEReference(contractEClass, CONTRACT__BINDINGS);
		createEReference(contractEClass, CONTRACT__CALLBACK);
		createEReference(contractEClass, CONTRACT__REQUIRES_GROUPS);
		createEReference(contractEClass, CONTRACT__POLICY_SET_ATTACHMENTS);
		createEReference(contractEClass, CONTRACT__EXTENSIONS);
		createEAttribute(contractEClass, CONTRACT__NAME);
		createEAttribute(contractEClass, CONTRACT__POLICY_SET_QNAMES);
		createEAttribute(contractEClass, CONTRACT__REQUIRE_QNAMES);
		// Contribution has four references and no attributes of its own.
		contributionEClass = createEClass(CONTRIBUTION);
		createEReference(contributionEClass, CONTRIBUTION__DEPLOYABLES);
		createEReference(contributionEClass, CONTRIBUTION__IMPORTS);
		createEReference(contributionEClass, CONTRIBUTION__EXPORTS);
		createEReference(contributionEClass, CONTRIBUTION__EXTENSIONS);
		// Definitions starts with its group map, then the five grouped reference lists, the
		// wildcard and targetNamespace.
		definitionsEClass = createEClass(DEFINITIONS);
		createEAttribute(definitionsEClass, DEFINITIONS__GROUP);
		createEReference(definitionsEClass, DEFINITIONS__INTENTS);
		createEReference(definitionsEClass, DEFINITIONS__POLICY_SETS);
		createEReference(definitionsEClass, DEFINITIONS__BINDING_TYPES);
		createEReference(definitionsEClass, DEFINITIONS__IMPLEMENTATION_TYPES);
		createEReference(definitionsEClass, DEFINITIONS__EXTERNAL_ATTACHMENTS);
		createEAttribute(definitionsEClass, DEFINITIONS__ANY);
		createEAttribute(definitionsEClass, DEFINITIONS__TARGET_NAMESPACE);
		deployableEClass = createEClass(DEPLOYABLE);
		createEAttribute(deployableEClass, DEPLOYABLE__ANY);
		createEAttribute(deployableEClass, DEPLOYABLE__COMPOSITE_QNAME);
		// Documentation starts with its mixed map, which must stay at position 0 for
		// getDocumentation_Mixed.
		documentationEClass = createEClass(DOCUMENTATION);
		createEAttribute(documentationEClass, DOCUMENTATION__MIXED);
		createEAttribute(documentationEClass, DOCUMENTATION__ANY);
		createEAttribute(documentationEClass, DOCUMENTATION__LANG);
		// DocumentRoot's mixed map, the two namespace maps and the top-level element references
		// must stay in this order: 28 features, positions 0 to 27.
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__BINDING);
		createEReference(documentRootEClass, DOCUMENT_ROOT__BINDING_TYPE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CALLBACK);
		createEReference(documentRootEClass, DOCUMENT_ROOT__COMPONENT_TYPE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__COMPOSITE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONTRIBUTION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DEFINITIONS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DOCUMENTATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__EXPORT_BASE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__EXTENSIONS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__EXTERNAL_ATTACHMENT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__IMPLEMENTATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__IMPLEMENTATION_TYPE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__IMPORT_BASE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__INCLUDE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__INTENT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__INTERFACE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__OPERATION_SELECTOR);
		createEReference(documentRootEClass, DOCUMENT_ROOT__POLICY_SET);
		createEReference(documentRootEClass, DOCUMENT_ROOT__POLICY_SET_ATTACHMENT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__REQUIRES_GROUPS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__VALUE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__WIRE_FORMAT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__CALLBACK1);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__REQUIRE_QNAMES);
		// Export, ExtensionsType and Import each have a single wildcard feature at position 0.
		exportEClass = createEClass(EXPORT);
		createEAttribute(exportEClass, EXPORT__ANY);
		extensionsTypeEClass = createEClass(EXTENSIONS_TYPE);
		createEAttribute(extensionsTypeEClass, EXTENSIONS_TYPE__ANY);
		// ExternalAttachmentType has only attributes: two feature maps, a string, two QName lists
		// and the attribute wildcard.
		externalAttachmentTypeEClass = createEClass(EXTERNAL_ATTACHMENT_TYPE);
		createEAttribute(externalAttachmentTypeEClass, EXTERNAL_ATTACHMENT_TYPE__GROUP);
		createEAttribute(externalAttachmentTypeEClass, EXTERNAL_ATTACHMENT_TYPE__ANY);
		createEAttribute(externalAttachmentTypeEClass, EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO);
		createEAttribute(externalAttachmentTypeEClass, EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES);
		createEAttribute(externalAttachmentTypeEClass, EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES);
		createEAttribute(externalAttachmentTypeEClass, EXTERNAL_ATTACHMENT_TYPE__ANY_ATTRIBUTE);
		// Implementation starts with its group map, then the two references that map groups.
		implementationEClass = createEClass(IMPLEMENTATION);
		createEAttribute(implementationEClass, IMPLEMENTATION__GROUP);
		createEReference(implementationEClass, IMPLEMENTATION__REQUIRES_GROUPS);
		createEReference(implementationEClass, IMPLEMENTATION__POLICY_SET_ATTACHMENT);
		createEAttribute(implementationEClass, IMPLEMENTATION__POLICY_SET_QNAMES);
		createEAttribute(implementationEClass, IMPLEMENTATION__REQUIRE_QNAMES);
		implementationTypeEClass = createEClass(IMPLEMENTATION_TYPE);
		createEAttribute(implementationTypeEClass, IMPLEMENTATION_TYPE__ANY);
		createEAttribute(implementationTypeEClass, IMPLEMENTATION_TYPE__ALWAYS_PROVIDE_QNAMES);
		createEAttribute(implementationTypeEClass, IMPLEMENTATION_TYPE__MAY_PROVIDE_QNAMES);
		createEAttribute(implementationTypeEClass, IMPLEMENTATION_TYPE__TYPE);
		importEClass = createEClass(IMPORT);
		createEAttribute(importEClass, IMPORT__ANY);
		includeEClass = createEClass(INCLUDE);
		createEAttribute(includeEClass, INCLUDE__NAME);
		// Intent has one reference, qualifier, at position 1 between attributes, so its getters
		// cast position 1 to EReference and the rest to EAttribute.
		intentEClass = createEClass(INTENT);
		createEAttribute(intentEClass, INTENT__DESCRIPTION);
		createEReference(intentEClass, INTENT__QUALIFIER);
		createEAttribute(intentEClass, INTENT__ANY);
		createEAttribute(intentEClass, INTENT__CONTRAINS_QNAMES);
		createEAttribute(intentEClass, INTENT__EXCLUDES_QNAMES);
		createEAttribute(intentEClass, INTENT__INTENT_TYPE);
		createEAttribute(intentEClass, INTENT__MUTUALLY_EXCLUSIVE);
		createEAttribute(intentEClass, INTENT__NAME);
		createEAttribute(intentEClass, INTENT__REQUIRES_QNAMES);
		createEAttribute(intentEClass, INTENT__ANY_ATTRIBUTE);
		intentMapEClass = createEClass(INTENT_MAP);
		createEAttribute(intentMapEClass, INTENT_MAP__GROUP);
		createEReference(intentMapEClass, INTENT_MAP__QUALIFIERS);
		createEAttribute(intentMapEClass, INTENT_MAP__ANY);
		createEAttribute(intentMapEClass, INTENT_MAP__PROVIDES);
		createEAttribute(intentMapEClass, INTENT_MAP__ANY_ATTRIBUTE);
		intentQualifierEClass = createEClass(INTENT_QUALIFIER);
		createEAttribute(intentQualifierEClass, INTENT_QUALIFIER__DESCRIPTION);
		createEAttribute(intentQualifierEClass, INTENT_QUALIFIER__ANY);
		createEAttribute(intentQualifierEClass, INTENT_QUALIFIER__DEFAULT);
		createEAttribute(intentQualifierEClass, INTENT_QUALIFIER__NAME);
		// Interface's group map comes first, followed by its two grouped references and three
		// attributes.
		interfaceEClass = createEClass(INTERFACE);
		createEAttribute(interfaceEClass, INTERFACE__GROUP);
		createEReference(interfaceEClass, INTERFACE__REQUIRES_GROUPS);
		createEReference(interfaceEClass, INTERFACE__POLICY_SET_ATTACHMENTS);
		createEAttribute(interfaceEClass, INTERFACE__POLICY_SET_QNAMES);
		createEAttribute(interfaceEClass, INTERFACE__REMOTABLE);
		createEAttribute(interfaceEClass, INTERFACE__REQUIRE_QNAMES);
		operationSelectorEClass = createEClass(OPERATION_SELECTOR);
		createEAttribute(operationSelectorEClass, OPERATION_SELECTOR__ANY_ATTRIBUTE);
		// PolicySet has two references at positions 1 and 2 inside a run of attributes.
		policySetEClass = createEClass(POLICY_SET);
		createEAttribute(policySetEClass, POLICY_SET__GROUP);
		createEReference(policySetEClass, POLICY_SET__POLICY_SET_REFERENCES);
		createEReference(policySetEClass, POLICY_SET__INTENT_MAPS);
		createEAttribute(policySetEClass, POLICY_SET__ANY);
		createEAttribute(policySetEClass, POLICY_SET__APPLIES_TO);
		createEAttribute(policySetEClass, POLICY_SET__ATTACH_TO);
		createEAttribute(policySetEClass, POLICY_SET__NAME);
		createEAttribute(policySetEClass, POLICY_SET__PROVIDES_QNAMES);
		createEAttribute(policySetEClass, POLICY_SET__ANY_ATTRIBUTE);
		policySetAttachmentEClass = createEClass(POLICY_SET_ATTACHMENT);
		createEAttribute(policySetAttachmentEClass, POLICY_SET_ATTACHMENT__GROUP);
		createEAttribute(policySetAttachmentEClass, POLICY_SET_ATTACHMENT__ANY);
		createEAttribute(policySetAttachmentEClass, POLICY_SET_ATTACHMENT__NAME);
		createEAttribute(policySetAttachmentEClass, POLICY_SET_ATTACHMENT__ANY_ATTRIBUTE);
		policySetReferenceEClass = createEClass(POLICY_SET_REFERENCE);
		createEAttribute(policySetReferenceEClass, POLICY_SET_REFERENCE__NAME);
		createEAttribute(policySetReferenceEClass, POLICY_SET_REFERENCE__ANY_ATTRIBUTE);
		// Property has one own feature and PropertyValue two; the rest come from SCAPropertyBase.
		propertyEClass = createEClass(PROPERTY);
		createEAttribute(propertyEClass, PROPERTY__MUST_SUPPLY);
		propertyValueEClass = createEClass(PROPERTY_VALUE);
		createEAttribute(propertyValueEClass, PROPERTY_VALUE__FILE);
		createEAttribute(propertyValueEClass, PROPERTY_VALUE__SOURCE);
		qualifierEClass = createEClass(QUALIFIER);
		createEAttribute(qualifierEClass, QUALIFIER__GROUP);
		createEAttribute(qualifierEClass, QUALIFIER__ANY);
		createEAttribute(qualifierEClass, QUALIFIER__NAME);
		createEAttribute(qualifierEClass, QUALIFIER__ANY_ATTRIBUTE);
		// Reference's four attributes come before promotedReferences at position 4.
		referenceEClass = createEClass(REFERENCE);
		createEAttribute(referenceEClass, REFERENCE__MULTIPLICITY);
		createEAttribute(referenceEClass, REFERENCE__PROMOTE_UR_IS);
		createEAttribute(referenceEClass, REFERENCE__TARGET_UR_IS);
		createEAttribute(referenceEClass, REFERENCE__WIRED_BY_IMPL);
		createEReference(referenceEClass, REFERENCE__PROMOTED_REFERENCES);
		requiresGroupEClass = createEClass(REQUIRES_GROUP);
		createEAttribute(requiresGroupEClass, REQUIRES_GROUP__GROUP);
		createEAttribute(requiresGroupEClass, REQUIRES_GROUP__ANY);
		createEAttribute(requiresGroupEClass, REQUIRES_GROUP__INTENTS_QNAMES);
		createEAttribute(requiresGroupEClass, REQUIRES_GROUP__ANY_ATTRIBUTE);
		sCAPropertyBaseEClass = createEClass(SCA_PROPERTY_BASE);
		createEAttribute(sCAPropertyBaseEClass, SCA_PROPERTY_BASE__MIXED);
		createEAttribute(sCAPropertyBaseEClass, SCA_PROPERTY_BASE__ANY);
		createEAttribute(sCAPropertyBaseEClass, SCA_PROPERTY_BASE__ELEMENT);
		createEAttribute(sCAPropertyBaseEClass, SCA_PROPERTY_BASE__MANY);
		createEAttribute(sCAPropertyBaseEClass, SCA_PROPERTY_BASE__NAME);
		createEAttribute(sCAPropertyBaseEClass, SCA_PROPERTY_BASE__TYPE);
		createEAttribute(sCAPropertyBaseEClass, SCA_PROPERTY_BASE__VALUE);
		createEAttribute(sCAPropertyBaseEClass, SCA_PROPERTY_BASE__ANY_ATTRIBUTE);
		// Service has an attribute then a reference, so its getters cast position 0 to EAttribute
		// and 1 to EReference.
		serviceEClass = createEClass(SERVICE);
		createEAttribute(serviceEClass, SERVICE__PROMOTE_URI);
		createEReference(serviceEClass, SERVICE__PROMOTED_SERVICE);
		valueTypeEClass = createEClass(VALUE_TYPE);
		createEAttribute(valueTypeEClass, VALUE_TYPE__MIXED);
		createEAttribute(valueTypeEClass, VALUE_TYPE__ANY);
		createEAttribute(valueTypeEClass, VALUE_TYPE__ANY_ATTRIBUTE);
		wireEClass = createEClass(WIRE);
		createEAttribute(wireEClass, WIRE__ANY);
		createEAttribute(wireEClass, WIRE__REPLACE);
		createEAttribute(wireEClass, WIRE__SOURCE);
		createEAttribute(wireEClass, WIRE__TARGET);
		wireFormatEClass = createEClass(WIRE_FORMAT);
		createEAttribute(wireFormatEClass, WIRE_FORMAT__ANY_ATTRIBUTE);
		// Enums follow the classes, and the Object and list data types come last.
		createResourceEEnum = createEEnum(CREATE_RESOURCE);
		interactionOrImplementationEEnum = createEEnum(INTERACTION_OR_IMPLEMENTATION);
		multiplicityEEnum = createEEnum(MULTIPLICITY);
		overrideOptionsEEnum = createEEnum(OVERRIDE_OPTIONS);
		createResourceObjectEDataType = createEDataType(CREATE_RESOURCE_OBJECT);
		interactionOrImplementationObjectEDataType = createEDataType(INTERACTION_OR_IMPLEMENTATION_OBJECT);
		listOfAnyURIsEDataType = createEDataType(LIST_OF_ANY_UR_IS);
		listOfNCNamesEDataType = createEDataType(LIST_OF_NC_NAMES);
		listOfQNamesEDataType = createEDataType(LIST_OF_QNAMES);
		multiplicityObjectEDataType = createEDataType(MULTIPLICITY_OBJECT);
		overrideOptionsObjectEDataType = createEDataType(OVERRIDE_OPTIONS_OBJECT);
	}

	/**
	 * Makes initializePackageContents run once; a second call returns at once.
	 */
	private boolean isInitialized = false;

	/**
	 * Second pass: names the package, links supertypes, gives each class and feature its Java
	 * class, name, type, bounds and flags, adds enum literals and data types, and ends with the
	 * XML annotations. It needs createPackageContents to have run first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// Supplies the string, boolean, QName and anySimpleType types used below. The package must
		// already be in the registry, which init arranges by touching its instance first.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Most classes extend CommonExtensionBase. Service, Reference, ComponentService and
		// ComponentReference extend Contract; ComponentTypeReference extends ComponentReference;
		// Property and PropertyValue extend SCAPropertyBase. Seventeen classes get no supertype,
		// CommonExtensionBase itself among them.
		bindingEClass.getESuperTypes().add(this.getCommonExtensionBase());
		bindingTypeEClass.getESuperTypes().add(this.getCommonExtensionBase());
		callbackEClass.getESuperTypes().add(this.getCommonExtensionBase());
		componentEClass.getESuperTypes().add(this.getCommonExtensionBase());
		componentReferenceEClass.getESuperTypes().add(this.getContract());
		componentServiceEClass.getESuperTypes().add(this.getContract());
		componentTypeEClass.getESuperTypes().add(this.getCommonExtensionBase());
		// ComponentTypeReference inherits through ComponentReference, Contract and
		// CommonExtensionBase, three levels of inherited features.
		componentTypeReferenceEClass.getESuperTypes().add(this.getComponentReference());
		compositeEClass.getESuperTypes().add(this.getCommonExtensionBase());
		contractEClass.getESuperTypes().add(this.getCommonExtensionBase());
		contributionEClass.getESuperTypes().add(this.getCommonExtensionBase());
		definitionsEClass.getESuperTypes().add(this.getCommonExtensionBase());
		deployableEClass.getESuperTypes().add(this.getCommonExtensionBase());
		exportEClass.getESuperTypes().add(this.getCommonExtensionBase());
		implementationEClass.getESuperTypes().add(this.getCommonExtensionBase());
		implementationTypeEClass.getESuperTypes().add(this.getCommonExtensionBase());
		importEClass.getESuperTypes().add(this.getCommonExtensionBase());
		includeEClass.getESuperTypes().add(this.getCommonExtensionBase());
		interfaceEClass.getESuperTypes().add(this.getCommonExtensionBase());
		// Property and PropertyValue take SCAPropertyBase's mixed content model.
		propertyEClass.getESuperTypes().add(this.getSCAPropertyBase());
		propertyValueEClass.getESuperTypes().add(this.getSCAPropertyBase());
		referenceEClass.getESuperTypes().add(this.getContract());
		serviceEClass.getESuperTypes().add(this.getContract());
		wireEClass.getESuperTypes().add(this.getCommonExtensionBase());

		// initEClass takes the instance class, the class name, then whether the class is abstract.
		// Binding is one of eight abstract classes, with Contract, Export, Implementation, Import,
		// Interface, OperationSelector and WireFormat, and those eight are exactly the ones
		// without a case in ScaFactoryImpl.create.
		initEClass(bindingEClass, Binding.class, "Binding", true, false, true);
		// initEReference flags after the container class are, in order: transient, volatile,
		// changeable, containment, resolve proxies, unsettable, unique, derived, ordered. Here
		// false, false, true, true, false, false, true, false, true make wireFormat a stored,
		// changeable containment of at most one (bounds 0 and 1).
		initEReference(getBinding_WireFormat(), this.getWireFormat(), null, "wireFormat", null, 0, 1, Binding.class, false, false, true, true, false, false, true, false, true);
		initEReference(getBinding_OperationSelector(), this.getOperationSelector(), null, "operationSelector", null, 0, 1, Binding.class, false, false, true, true, false, false, true, false, true);
		// An upper bound of -1 means unbounded, so a binding may hold any number of requires
		// children.
		initEReference(getBinding_RequiresGroups(), this.getRequiresGroup(), null, "requiresGroups", null, 0, -1, Binding.class, false, false, true, true, false, false, true, false, true);
		initEReference(getBinding_PolicySetAttachments(), this.getPolicySetAttachment(), null, "policySetAttachments", null, 0, -1, Binding.class, false, false, true, true, false, false, true, false, true);
		// initEAttribute flags after the container class are, in order: transient, volatile,
		// changeable, unsettable, ID, unique, derived, ordered. So name is a stored, changeable,
		// single string with no default.
		initEAttribute(getBinding_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Binding.class, false, false, true, false, false, true, false, true);
		// The QName list attribute is single-valued (bounds 0..1): the whole List is one value
		// converted by ScaFactoryImpl, not a many-valued feature.
		initEAttribute(getBinding_PolicySetQNames(), this.getListOfQNames(), "policySetQNames", null, 0, 1, Binding.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBinding_RequireQNames(), this.getListOfQNames(), "requireQNames", null, 0, 1, Binding.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBinding_URI(), theXMLTypePackage.getString(), "uRI", null, 0, 1, Binding.class, false, false, true, false, false, true, false, true);
		// BindingType is concrete (abstract flag false), so the factory can create it.
		initEClass(bindingTypeEClass, BindingType.class, "BindingType", false, false, true);
		// Feature-map attributes are typed EFeatureMapEntry with bounds 0..-1 and unique set
		// false, so equal entries may appear more than once.
		initEAttribute(getBindingType_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, BindingType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getBindingType_AlwaysProvidesQNames(), this.getListOfQNames(), "alwaysProvidesQNames", null, 0, 1, BindingType.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBindingType_MayProvideQNames(), this.getListOfQNames(), "mayProvideQNames", null, 0, 1, BindingType.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBindingType_Type(), theXMLTypePackage.getQName(), "type", null, 0, 1, BindingType.class, false, false, true, false, false, true, false, true);
		initEClass(callbackEClass, Callback.class, "Callback", false, false, true);
		initEAttribute(getCallback_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, Callback.class, false, false, true, false, false, false, false, true);
		// Grouped references: the flags true, true, true, true, false, false, true, true, false
		// make bindings transient, volatile, derived and unordered, so their content lives only in
		// the group map initialized just above.
		initEReference(getCallback_Bindings(), this.getBinding(), null, "bindings", null, 0, -1, Callback.class, true, true, true, true, false, false, true, true, false);
		initEReference(getCallback_RequiresGroups(), this.getRequiresGroup(), null, "requiresGroups", null, 0, -1, Callback.class, true, true, true, true, false, false, true, true, false);
		initEReference(getCallback_PolicySetAttachments(), this.getPolicySetAttachment(), null, "policySetAttachments", null, 0, -1, Callback.class, true, true, true, true, false, false, true, true, false);
		initEReference(getCallback_Extensions(), this.getExtensionsType(), null, "extensions", null, 0, -1, Callback.class, true, true, true, true, false, false, true, true, false);
		initEAttribute(getCallback_PolicySetQNames(), this.getListOfQNames(), "policySetQNames", null, 0, 1, Callback.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCallback_RequireQNames(), this.getListOfQNames(), "requireQNames", null, 0, 1, Callback.class, false, false, true, false, false, true, false, true);
		// CommonExtensionBase is concrete, so ScaFactoryImpl can create a bare instance of it.
		initEClass(commonExtensionBaseEClass, CommonExtensionBase.class, "CommonExtensionBase", false, false, true);
		initEReference(getCommonExtensionBase_Documentations(), this.getDocumentation(), null, "documentations", null, 0, -1, CommonExtensionBase.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getCommonExtensionBase_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, CommonExtensionBase.class, false, false, true, false, false, false, false, true);
		initEClass(componentEClass, Component.class, "Component", false, false, true);
		// implementation is a stored containment of one, typed by the abstract Implementation
		// class.
		initEReference(getComponent_Implementation(), this.getImplementation(), null, "implementation", null, 0, 1, Component.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getComponent_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, Component.class, false, false, true, false, false, false, false, true);
		initEReference(getComponent_Services(), this.getComponentService(), null, "services", null, 0, -1, Component.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComponent_References(), this.getComponentReference(), null, "references", null, 0, -1, Component.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComponent_Properties(), this.getPropertyValue(), null, "properties", null, 0, -1, Component.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComponent_RequiresGroups(), this.getRequiresGroup(), null, "requiresGroups", null, 0, -1, Component.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComponent_PolicySetAttachments(), this.getPolicySetAttachment(), null, "policySetAttachments", null, 0, -1, Component.class, true, true, true, true, false, false, true, true, false);
		// Component holds at most one extensions child, stored directly, while Callback allows
		// many.
		initEReference(getComponent_Extensions(), this.getExtensionsType(), null, "extensions", null, 0, 1, Component.class, false, false, true, true, false, false, true, false, true);
		// In this package only Boolean and enum attributes, such as autowire here, are unsettable.
		// That keeps an absent attribute distinct from one set to false.
		initEAttribute(getComponent_Autowire(), theXMLTypePackage.getBoolean(), "autowire", null, 0, 1, Component.class, false, false, true, true, false, true, false, true);
		initEAttribute(getComponent_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Component.class, false, false, true, false, false, true, false, true);
		initEAttribute(getComponent_PolicySetQNames(), this.getListOfQNames(), "policySetQNames", null, 0, 1, Component.class, false, false, true, false, false, true, false, true);
		initEAttribute(getComponent_RequireQNames(), this.getListOfQNames(), "requireQNames", null, 0, 1, Component.class, false, false, true, false, false, true, false, true);
		initEClass(componentReferenceEClass, ComponentReference.class, "ComponentReference", false, false, true);
		initEAttribute(getComponentReference_Autowire(), theXMLTypePackage.getBoolean(), "autowire", null, 0, 1, ComponentReference.class, false, false, true, true, false, true, false, true);
		// The default is given as the text 1..1 for the Multiplicity enum.
		initEAttribute(getComponentReference_Multiplicity(), this.getMultiplicity(), "multiplicity", "1..1", 0, 1, ComponentReference.class, false, false, true, true, false, true, false, true);
		// nonOverridable's default is the text false for the XML boolean type.
		initEAttribute(getComponentReference_NonOverridable(), theXMLTypePackage.getBoolean(), "nonOverridable", "false", 0, 1, ComponentReference.class, false, false, true, true, false, true, false, true);
		initEAttribute(getComponentReference_TargetURIs(), this.getListOfAnyURIs(), "targetURIs", null, 0, 1, ComponentReference.class, false, false, true, false, false, true, false, true);
		initEAttribute(getComponentReference_WiredByImpl(), theXMLTypePackage.getBoolean(), "wiredByImpl", "false", 0, 1, ComponentReference.class, false, false, true, true, false, true, false, true);
		// targets is transient, volatile, unchangeable, non-containment and derived: it names
		// ComponentService objects without owning them.
		initEReference(getComponentReference_Targets(), this.getComponentService(), null, "targets", null, 0, -1, ComponentReference.class, true, true, false, false, false, false, true, true, false);
		initEClass(componentServiceEClass, ComponentService.class, "ComponentService", false, false, true);
		initEClass(componentTypeEClass, ComponentType.class, "ComponentType", false, false, true);
		initEReference(getComponentType_Implementation(), this.getImplementation(), null, "implementation", null, 0, 1, ComponentType.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getComponentType_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, ComponentType.class, false, false, true, false, false, false, false, true);
		initEReference(getComponentType_Services(), this.getComponentService(), null, "services", null, 0, -1, ComponentType.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComponentType_References(), this.getComponentTypeReference(), null, "references", null, 0, -1, ComponentType.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComponentType_Properties(), this.getProperty(), null, "properties", null, 0, -1, ComponentType.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComponentType_Extensions(), this.getExtensionsType(), null, "extensions", null, 0, 1, ComponentType.class, false, false, true, true, false, false, true, false, true);
		initEClass(componentTypeReferenceEClass, ComponentTypeReference.class, "ComponentTypeReference", false, false, true);
		initEClass(compositeEClass, Composite.class, "Composite", false, false, true);
		// includes is stored directly and lies outside the group map initialized next.
		initEReference(getComposite_Includes(), this.getInclude(), null, "includes", null, 0, -1, Composite.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getComposite_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, Composite.class, false, false, true, false, false, false, false, true);
		initEReference(getComposite_RequiresGroups(), this.getRequiresGroup(), null, "requiresGroups", null, 0, -1, Composite.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComposite_PolicySetAttachments(), this.getPolicySetAttachment(), null, "policySetAttachments", null, 0, -1, Composite.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComposite_Services(), this.getService(), null, "services", null, 0, -1, Composite.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComposite_Properties(), this.getProperty(), null, "properties", null, 0, -1, Composite.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComposite_Components(), this.getComponent(), null, "components", null, 0, -1, Composite.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComposite_References(), this.getReference(), null, "references", null, 0, -1, Composite.class, true, true, true, true, false, false, true, true, false);
		initEReference(getComposite_Wires(), this.getWire(), null, "wires", null, 0, -1, Composite.class, true, true, true, true, false, false, true, true, false);
		initEAttribute(getComposite_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Composite.class, false, false, true, false, false, false, false, true);
		initEAttribute(getComposite_Autowire(), theXMLTypePackage.getBoolean(), "autowire", null, 0, 1, Composite.class, false, false, true, true, false, true, false, true);
		// local declares default false, while Composite's autowire declares none.
		initEAttribute(getComposite_Local(), theXMLTypePackage.getBoolean(), "local", "false", 0, 1, Composite.class, false, false, true, true, false, true, false, true);
		initEAttribute(getComposite_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Composite.class, false, false, true, false, false, true, false, true);
		initEAttribute(getComposite_PolicySetQNames(), this.getListOfQNames(), "policySetQNames", null, 0, 1, Composite.class, false, false, true, false, false, true, false, true);
		initEAttribute(getComposite_RequireQNames(), this.getListOfQNames(), "requireQNames", null, 0, 1, Composite.class, false, false, true, false, false, true, false, true);
		initEAttribute(getComposite_TargetNamespace(), theXMLTypePackage.getString(), "targetNamespace", null, 0, 1, Composite.class, false, false, true, false, false, true, false, true);
		// Contract is abstract, and none of its references belongs to a group.
		initEClass(contractEClass, Contract.class, "Contract", true, false, true);
		initEReference(getContract_Interface(), this.getInterface(), null, "interface", null, 0, 1, Contract.class, false, false, true, true, false, false, true, false, true);
		initEReference(getContract_Bindings(), this.getBinding(), null, "bindings", null, 0, -1, Contract.class, false, false, true, true, false, false, true, false, true);
		initEReference(getContract_Callback(), this.getCallback(), null, "callback", null, 0, 1, Contract.class, false, false, true, true, false, false, true, false, true);
		initEReference(getContract_RequiresGroups(), this.getRequiresGroup(), null, "requiresGroups", null, 0, -1, Contract.class, false, false, true, true, false, false, true, false, true);
		initEReference(getContract_PolicySetAttachments(), this.getPolicySetAttachment(), null, "policySetAttachments", null, 0, -1, Contract.class, false, false, true, true, false, false, true, false, true);
		initEReference(getContract_Extensions(), this.getExtensionsType(), null, "extensions", null, 0, 1, Contract.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getContract_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Contract.class, false, false, true, false, false, true, false, true);
		initEAttribute(getContract_PolicySetQNames(), this.getListOfQNames(), "policySetQNames", null, 0, 1, Contract.class, false, false, true, false, false, true, false, true);
		initEAttribute(getContract_RequireQNames(), this.getListOfQNames(), "requireQNames", null, 0, 1, Contract.class, false, false, true, false, false, true, false, true);
		initEClass(contributionEClass, Contribution.class, "Contribution", false, false, true);
		initEReference(getContribution_Deployables(), this.getDeployable(), null, "deployables", null, 0, -1, Contribution.class, false, false, true, true, false, false, true, false, true);
		initEReference(getContribution_Imports(), this.getImport(), null, "imports", null, 0, -1, Contribution.class, false, false, true, true, false, false, true, false, true);
		initEReference(getContribution_Exports(), this.getExport(), null, "exports", null, 0, -1, Contribution.class, false, false, true, true, false, false, true, false, true);
		initEReference(getContribution_Extensions(), this.getExtensionsType(), null, "extensions", null, 0, 1, Contribution.class, false, false, true, true, false, false, true, false, true);
		initEClass(definitionsEClass, Definitions.class, "Definitions", false, false, true);
		initEAttribute(getDefinitions_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, Definitions.class, false, false, true, false, false, false, false, true);
		initEReference(getDefinitions_Intents(), this.getIntent(), null, "intents", null, 0, -1, Definitions.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDefinitions_PolicySets(), this.getPolicySet(), null, "policySets", null, 0, -1, Definitions.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDefinitions_BindingTypes(), this.getBindingType(), null, "bindingTypes", null, 0, -1, Definitions.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDefinitions_ImplementationTypes(), this.getImplementationType(), null, "implementationTypes", null, 0, -1, Definitions.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDefinitions_ExternalAttachments(), this.getExternalAttachmentType(), null, "externalAttachments", null, 0, -1, Definitions.class, true, true, true, true, false, false, true, true, false);
		initEAttribute(getDefinitions_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Definitions.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDefinitions_TargetNamespace(), theXMLTypePackage.getString(), "targetNamespace", null, 0, 1, Definitions.class, false, false, true, false, false, true, false, true);
		initEClass(deployableEClass, Deployable.class, "Deployable", false, false, true);
		initEAttribute(getDeployable_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Deployable.class, false, false, true, false, false, false, false, true);
		// compositeQName is a single QName, not a list.
		initEAttribute(getDeployable_CompositeQName(), theXMLTypePackage.getQName(), "compositeQName", null, 0, 1, Deployable.class, false, false, true, false, false, true, false, true);
		initEClass(documentationEClass, Documentation.class, "Documentation", false, false, true);
		initEAttribute(getDocumentation_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, Documentation.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDocumentation_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Documentation.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDocumentation_Lang(), theXMLTypePackage.getString(), "lang", null, 0, 1, Documentation.class, false, false, true, false, false, true, false, true);
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, DocumentRoot.class, false, false, true, false, false, false, false, true);
		// The prefix map is transient, so it is not saved as an ordinary feature, yet it is
		// neither volatile nor derived, so it is held in the object itself.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, DocumentRoot.class, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, DocumentRoot.class, true, false, true, true, false, false, true, false, true);
		// Document-root references use upper bound -2, EMF's unspecified multiplicity, and are
		// transient, volatile and derived. binding is unchangeable, as are the other six whose
		// type is abstract.
		initEReference(getDocumentRoot_Binding(), this.getBinding(), null, "binding", null, 0, -2, DocumentRoot.class, true, true, false, true, false, false, true, true, false);
		initEReference(getDocumentRoot_BindingType(), this.getBindingType(), null, "bindingType", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Callback(), this.getCallback(), null, "callback", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_ComponentType(), this.getComponentType(), null, "componentType", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Composite(), this.getComposite(), null, "composite", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Contribution(), this.getContribution(), null, "contribution", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Definitions(), this.getDefinitions(), null, "definitions", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Documentation(), this.getDocumentation(), null, "documentation", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_ExportBase(), this.getExport(), null, "exportBase", null, 0, -2, DocumentRoot.class, true, true, false, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Extensions(), this.getExtensionsType(), null, "extensions", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_ExternalAttachment(), this.getExternalAttachmentType(), null, "externalAttachment", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Implementation(), this.getImplementation(), null, "implementation", null, 0, -2, DocumentRoot.class, true, true, false, true, false, false, true, true, false);
		initEReference(getDocumentRoot_ImplementationType(), this.getImplementationType(), null, "implementationType", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_ImportBase(), this.getImport(), null, "importBase", null, 0, -2, DocumentRoot.class, true, true, false, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Include(), this.getInclude(), null, "include", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Intent(), this.getIntent(), null, "intent", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Interface(), this.getInterface(), null, "interface", null, 0, -2, DocumentRoot.class, true, true, false, true, false, false, true, true, false);
		initEReference(getDocumentRoot_OperationSelector(), this.getOperationSelector(), null, "operationSelector", null, 0, -2, DocumentRoot.class, true, true, false, true, false, false, true, true, false);
		initEReference(getDocumentRoot_PolicySet(), this.getPolicySet(), null, "policySet", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_PolicySetAttachment(), this.getPolicySetAttachment(), null, "policySetAttachment", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_RequiresGroups(), this.getRequiresGroup(), null, "requiresGroups", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_Value(), this.getValueType(), null, "value", null, 0, -2, DocumentRoot.class, true, true, true, true, false, false, true, true, false);
		initEReference(getDocumentRoot_WireFormat(), this.getWireFormat(), null, "wireFormat", null, 0, -2, DocumentRoot.class, true, true, false, true, false, false, true, true, false);
		// Apart from the mixed map, callback1 and requireQNames are the only document-root
		// attributes.
		initEAttribute(getDocumentRoot_Callback1(), theXMLTypePackage.getString(), "callback1", null, 0, 1, DocumentRoot.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDocumentRoot_RequireQNames(), this.getListOfQNames(), "requireQNames", null, 0, 1, DocumentRoot.class, false, false, true, false, false, true, false, true);
		initEClass(exportEClass, Export.class, "Export", true, false, true);
		initEAttribute(getExport_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Export.class, false, false, true, false, false, false, false, true);
		initEClass(extensionsTypeEClass, ExtensionsType.class, "ExtensionsType", false, false, true);
		initEAttribute(getExtensionsType_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, ExtensionsType.class, false, false, true, false, false, false, false, true);
		initEClass(externalAttachmentTypeEClass, ExternalAttachmentType.class, "ExternalAttachmentType", false, false, true);
		initEAttribute(getExternalAttachmentType_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, ExternalAttachmentType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getExternalAttachmentType_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, ExternalAttachmentType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getExternalAttachmentType_AttachTo(), theXMLTypePackage.getString(), "attachTo", null, 0, 1, ExternalAttachmentType.class, false, false, true, false, false, true, false, true);
		initEAttribute(getExternalAttachmentType_IntentsQNames(), this.getListOfQNames(), "intentsQNames", null, 0, 1, ExternalAttachmentType.class, false, false, true, false, false, true, false, true);
		initEAttribute(getExternalAttachmentType_PolicySetsQNames(), this.getListOfQNames(), "policySetsQNames", null, 0, 1, ExternalAttachmentType.class, false, false, true, false, false, true, false, true);
		initEAttribute(getExternalAttachmentType_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, ExternalAttachmentType.class, false, false, true, false, false, false, false, true);
		// Implementation is abstract. Its policySetAttachment list is many-valued and derived from
		// the group, like requiresGroups.
		initEClass(implementationEClass, Implementation.class, "Implementation", true, false, true);
		initEAttribute(getImplementation_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, Implementation.class, false, false, true, false, false, false, false, true);
		initEReference(getImplementation_RequiresGroups(), this.getRequiresGroup(), null, "requiresGroups", null, 0, -1, Implementation.class, true, true, true, true, false, false, true, true, false);
		initEReference(getImplementation_PolicySetAttachment(), this.getPolicySetAttachment(), null, "policySetAttachment", null, 0, -1, Implementation.class, true, true, true, true, false, false, true, true, false);
		initEAttribute(getImplementation_PolicySetQNames(), this.getListOfQNames(), "policySetQNames", null, 0, 1, Implementation.class, false, false, true, false, false, true, false, true);
		initEAttribute(getImplementation_RequireQNames(), this.getListOfQNames(), "requireQNames", null, 0, 1, Implementation.class, false, false, true, false, false, true, false, true);
		initEClass(implementationTypeEClass, ImplementationType.class, "ImplementationType", false, false, true);
		initEAttribute(getImplementationType_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, ImplementationType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getImplementationType_AlwaysProvideQNames(), this.getListOfQNames(), "alwaysProvideQNames", null, 0, 1, ImplementationType.class, false, false, true, false, false, true, false, true);
		initEAttribute(getImplementationType_MayProvideQNames(), this.getListOfQNames(), "mayProvideQNames", null, 0, 1, ImplementationType.class, false, false, true, false, false, true, false, true);
		initEAttribute(getImplementationType_Type(), theXMLTypePackage.getQName(), "type", null, 0, 1, ImplementationType.class, false, false, true, false, false, true, false, true);
		initEClass(importEClass, Import.class, "Import", true, false, true);
		initEAttribute(getImport_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Import.class, false, false, true, false, false, false, false, true);
		initEClass(includeEClass, Include.class, "Include", false, false, true);
		initEAttribute(getInclude_Name(), theXMLTypePackage.getQName(), "name", null, 0, 1, Include.class, false, false, true, false, false, true, false, true);
		initEClass(intentEClass, Intent.class, "Intent", false, false, true);
		initEAttribute(getIntent_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, Intent.class, false, false, true, false, false, true, false, true);
		// Intent has no group map, so qualifier is stored directly.
		initEReference(getIntent_Qualifier(), this.getIntentQualifier(), null, "qualifier", null, 0, -1, Intent.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getIntent_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Intent.class, false, false, true, false, false, false, false, true);
		initEAttribute(getIntent_ContrainsQNames(), this.getListOfQNames(), "contrainsQNames", null, 0, 1, Intent.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIntent_ExcludesQNames(), this.getListOfQNames(), "excludesQNames", null, 0, 1, Intent.class, false, false, true, false, false, true, false, true);
		// intentType takes its type from the InteractionOrImplementation EEnum, unsettable with no
		// default.
		initEAttribute(getIntent_IntentType(), this.getInteractionOrImplementation(), "intentType", null, 0, 1, Intent.class, false, false, true, true, false, true, false, true);
		initEAttribute(getIntent_MutuallyExclusive(), theXMLTypePackage.getBoolean(), "mutuallyExclusive", "false", 0, 1, Intent.class, false, false, true, true, false, true, false, true);
		initEAttribute(getIntent_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Intent.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIntent_RequiresQNames(), this.getListOfQNames(), "requiresQNames", null, 0, 1, Intent.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIntent_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, Intent.class, false, false, true, false, false, false, false, true);
		initEClass(intentMapEClass, IntentMap.class, "IntentMap", false, false, true);
		initEAttribute(getIntentMap_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, IntentMap.class, false, false, true, false, false, false, false, true);
		initEReference(getIntentMap_Qualifiers(), this.getQualifier(), null, "qualifiers", null, 0, -1, IntentMap.class, true, true, true, true, false, false, true, true, false);
		initEAttribute(getIntentMap_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, IntentMap.class, false, false, true, false, false, false, false, true);
		// provides here is a single QName, while PolicySet's provides is a QName list.
		initEAttribute(getIntentMap_Provides(), theXMLTypePackage.getQName(), "provides", null, 0, 1, IntentMap.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIntentMap_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, IntentMap.class, false, false, true, false, false, false, false, true);
		initEClass(intentQualifierEClass, IntentQualifier.class, "IntentQualifier", false, false, true);
		initEAttribute(getIntentQualifier_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, IntentQualifier.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIntentQualifier_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, IntentQualifier.class, false, false, true, false, false, false, false, true);
		initEAttribute(getIntentQualifier_Default(), theXMLTypePackage.getBoolean(), "default", "false", 0, 1, IntentQualifier.class, false, false, true, true, false, true, false, true);
		initEAttribute(getIntentQualifier_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, IntentQualifier.class, false, false, true, false, false, true, false, true);
		initEClass(interfaceEClass, Interface.class, "Interface", true, false, true);
		initEAttribute(getInterface_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, Interface.class, false, false, true, false, false, false, false, true);
		initEReference(getInterface_RequiresGroups(), this.getRequiresGroup(), null, "requiresGroups", null, 0, -1, Interface.class, true, true, true, true, false, false, true, true, false);
		initEReference(getInterface_PolicySetAttachments(), this.getPolicySetAttachment(), null, "policySetAttachments", null, 0, -1, Interface.class, true, true, true, true, false, false, true, true, false);
		initEAttribute(getInterface_PolicySetQNames(), this.getListOfQNames(), "policySetQNames", null, 0, 1, Interface.class, false, false, true, false, false, true, false, true);
		initEAttribute(getInterface_Remotable(), theXMLTypePackage.getBoolean(), "remotable", null, 0, 1, Interface.class, false, false, true, true, false, true, false, true);
		initEAttribute(getInterface_RequireQNames(), this.getListOfQNames(), "requireQNames", null, 0, 1, Interface.class, false, false, true, false, false, true, false, true);
		initEClass(operationSelectorEClass, OperationSelector.class, "OperationSelector", true, false, true);
		initEAttribute(getOperationSelector_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, OperationSelector.class, false, false, true, false, false, false, false, true);
		initEClass(policySetEClass, PolicySet.class, "PolicySet", false, false, true);
		initEAttribute(getPolicySet_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, PolicySet.class, false, false, true, false, false, false, false, true);
		initEReference(getPolicySet_PolicySetReferences(), this.getPolicySetReference(), null, "policySetReferences", null, 0, -1, PolicySet.class, true, true, true, true, false, false, true, true, false);
		initEReference(getPolicySet_IntentMaps(), this.getIntentMap(), null, "intentMaps", null, 0, -1, PolicySet.class, true, true, true, true, false, false, true, true, false);
		initEAttribute(getPolicySet_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, PolicySet.class, false, false, true, false, false, false, false, true);
		initEAttribute(getPolicySet_AppliesTo(), theXMLTypePackage.getString(), "appliesTo", null, 0, 1, PolicySet.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPolicySet_AttachTo(), theXMLTypePackage.getString(), "attachTo", null, 0, 1, PolicySet.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPolicySet_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, PolicySet.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPolicySet_ProvidesQNames(), this.getListOfQNames(), "providesQNames", null, 0, 1, PolicySet.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPolicySet_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, PolicySet.class, false, false, true, false, false, false, false, true);
		initEClass(policySetAttachmentEClass, PolicySetAttachment.class, "PolicySetAttachment", false, false, true);
		initEAttribute(getPolicySetAttachment_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, PolicySetAttachment.class, false, false, true, false, false, false, false, true);
		initEAttribute(getPolicySetAttachment_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, PolicySetAttachment.class, false, false, true, false, false, false, false, true);
		// PolicySetAttachment names its policy set by QName only. The class has no reference to a
		// PolicySet object.
		initEAttribute(getPolicySetAttachment_Name(), theXMLTypePackage.getQName(), "name", null, 0, 1, PolicySetAttachment.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPolicySetAttachment_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, PolicySetAttachment.class, false, false, true, false, false, false, false, true);
		initEClass(policySetReferenceEClass, PolicySetReference.class, "PolicySetReference", false, false, true);
		initEAttribute(getPolicySetReference_Name(), theXMLTypePackage.getQName(), "name", null, 0, 1, PolicySetReference.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPolicySetReference_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, PolicySetReference.class, false, false, true, false, false, false, false, true);
		initEClass(propertyEClass, Property.class, "Property", false, false, true);
		initEAttribute(getProperty_MustSupply(), theXMLTypePackage.getBoolean(), "mustSupply", "false", 0, 1, Property.class, false, false, true, true, false, true, false, true);
		initEClass(propertyValueEClass, PropertyValue.class, "PropertyValue", false, false, true);
		initEAttribute(getPropertyValue_File(), theXMLTypePackage.getString(), "file", null, 0, 1, PropertyValue.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPropertyValue_Source(), theXMLTypePackage.getString(), "source", null, 0, 1, PropertyValue.class, false, false, true, false, false, true, false, true);
		initEClass(qualifierEClass, Qualifier.class, "Qualifier", false, false, true);
		initEAttribute(getQualifier_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, Qualifier.class, false, false, true, false, false, false, false, true);
		initEAttribute(getQualifier_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Qualifier.class, false, false, true, false, false, false, false, true);
		initEAttribute(getQualifier_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Qualifier.class, false, false, true, false, false, true, false, true);
		initEAttribute(getQualifier_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, Qualifier.class, false, false, true, false, false, false, false, true);
		initEClass(referenceEClass, Reference.class, "Reference", false, false, true);
		// Reference's multiplicity has no default, unlike ComponentReference's 1..1.
		initEAttribute(getReference_Multiplicity(), this.getMultiplicity(), "multiplicity", null, 0, 1, Reference.class, false, false, true, true, false, true, false, true);
		initEAttribute(getReference_PromoteURIs(), this.getListOfAnyURIs(), "promoteURIs", null, 0, 1, Reference.class, false, false, true, false, false, true, false, true);
		initEAttribute(getReference_TargetURIs(), this.getListOfAnyURIs(), "targetURIs", null, 0, 1, Reference.class, false, false, true, false, false, true, false, true);
		initEAttribute(getReference_WiredByImpl(), theXMLTypePackage.getBoolean(), "wiredByImpl", null, 0, 1, Reference.class, false, false, true, true, false, true, false, true);
		// promotedReferences has the same flags as ComponentReference's targets: derived,
		// transient, unchangeable and non-containment.
		initEReference(getReference_PromotedReferences(), this.getComponentReference(), null, "promotedReferences", null, 0, -1, Reference.class, true, true, false, false, false, false, true, true, false);
		initEClass(requiresGroupEClass, RequiresGroup.class, "RequiresGroup", false, false, true);
		initEAttribute(getRequiresGroup_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, RequiresGroup.class, false, false, true, false, false, false, false, true);
		initEAttribute(getRequiresGroup_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, RequiresGroup.class, false, false, true, false, false, false, false, true);
		initEAttribute(getRequiresGroup_IntentsQNames(), this.getListOfQNames(), "intentsQNames", null, 0, 1, RequiresGroup.class, false, false, true, false, false, true, false, true);
		initEAttribute(getRequiresGroup_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, RequiresGroup.class, false, false, true, false, false, false, false, true);
		initEClass(sCAPropertyBaseEClass, SCAPropertyBase.class, "SCAPropertyBase", false, false, true);
		initEAttribute(getSCAPropertyBase_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, SCAPropertyBase.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSCAPropertyBase_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, SCAPropertyBase.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSCAPropertyBase_Element(), theXMLTypePackage.getQName(), "element", null, 0, 1, SCAPropertyBase.class, false, false, true, false, false, true, false, true);
		// many declares default false.
		initEAttribute(getSCAPropertyBase_Many(), theXMLTypePackage.getBoolean(), "many", "false", 0, 1, SCAPropertyBase.class, false, false, true, true, false, true, false, true);
		initEAttribute(getSCAPropertyBase_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, SCAPropertyBase.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSCAPropertyBase_Type(), theXMLTypePackage.getQName(), "type", null, 0, 1, SCAPropertyBase.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSCAPropertyBase_Value(), theXMLTypePackage.getAnySimpleType(), "value", null, 0, 1, SCAPropertyBase.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSCAPropertyBase_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, SCAPropertyBase.class, false, false, true, false, false, false, false, true);
		initEClass(serviceEClass, Service.class, "Service", false, false, true);
		initEAttribute(getService_PromoteURI(), theXMLTypePackage.getString(), "promoteURI", null, 0, 1, Service.class, false, false, true, false, false, true, false, true);
		// promotedService is a single non-containment reference, derived and transient like
		// promotedReferences but changeable.
		initEReference(getService_PromotedService(), this.getComponentService(), null, "promotedService", null, 0, 1, Service.class, true, true, true, false, false, false, true, true, false);
		initEClass(valueTypeEClass, ValueType.class, "ValueType", false, false, true);
		initEAttribute(getValueType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, ValueType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getValueType_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, ValueType.class, false, false, true, false, false, false, false, true);
		initEAttribute(getValueType_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, ValueType.class, false, false, true, false, false, false, false, true);
		initEClass(wireEClass, Wire.class, "Wire", false, false, true);
		initEAttribute(getWire_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Wire.class, false, false, true, false, false, false, false, true);
		initEAttribute(getWire_Replace(), theXMLTypePackage.getBoolean(), "replace", "false", 0, 1, Wire.class, false, false, true, true, false, true, false, true);
		initEAttribute(getWire_Source(), theXMLTypePackage.getString(), "source", null, 0, 1, Wire.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWire_Target(), theXMLTypePackage.getString(), "target", null, 0, 1, Wire.class, false, false, true, false, false, true, false, true);
		initEClass(wireFormatEClass, WireFormat.class, "WireFormat", true, false, true);
		initEAttribute(getWireFormat_AnyAttribute(), ecorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, WireFormat.class, false, false, true, false, false, false, false, true);

		// CreateResource has no Java enum (instance class null), so its three literals are built
		// by addLiteral with values 0, 1, 2 and the XML texts always, never and ifNotExist.
		initEEnum(createResourceEEnum, null, "CreateResource");
		addLiteral(createResourceEEnum, "ALWAYS", 0, "always");
		addLiteral(createResourceEEnum, "NEVER", 1, "never");
		addLiteral(createResourceEEnum, "IF_NOT_EXIST", 2, "ifNotExist");
		// InteractionOrImplementation and Multiplicity reuse their Java enum constants as
		// literals, in the order added here.
		initEEnum(interactionOrImplementationEEnum, InteractionOrImplementation.class, "InteractionOrImplementation");
		addEEnumLiteral(interactionOrImplementationEEnum, InteractionOrImplementation.INTERACTION);
		addEEnumLiteral(interactionOrImplementationEEnum, InteractionOrImplementation.IMPLEMENTATION);
		initEEnum(multiplicityEEnum, Multiplicity.class, "Multiplicity");
		addEEnumLiteral(multiplicityEEnum, Multiplicity.ZERO_ONE);
		addEEnumLiteral(multiplicityEEnum, Multiplicity.ONE_ONE);
		addEEnumLiteral(multiplicityEEnum, Multiplicity.ZERO_N);
		addEEnumLiteral(multiplicityEEnum, Multiplicity.ONE_N);
		// OverrideOptions is also built only from addLiteral: NO, MAY and MUST with values 0 to 2
		// and texts no, may and must.
		initEEnum(overrideOptionsEEnum, null, "OverrideOptions");
		addLiteral(overrideOptionsEEnum, "NO", 0, "no");
		addLiteral(overrideOptionsEEnum, "MAY", 1, "may");
		addLiteral(overrideOptionsEEnum, "MUST", 2, "must");
		// The last two initEDataType flags mark each type serializable, so its values are written
		// as attribute text. The two with a null instance class are the Object forms of the enums
		// that have no Java class.
		initEDataType(createResourceObjectEDataType, null, "CreateResourceObject", true, true);
		initEDataType(interactionOrImplementationObjectEDataType, InteractionOrImplementation.class, "InteractionOrImplementationObject", true, true);
		// All three list types share java.util.List as instance class; only the classifier ID
		// tells ScaFactoryImpl which conversion applies.
		initEDataType(listOfAnyURIsEDataType, List.class, "ListOfAnyURIs", true, true);
		initEDataType(listOfNCNamesEDataType, List.class, "ListOfNCNames", true, true);
		initEDataType(listOfQNamesEDataType, List.class, "ListOfQNames", true, true);
		initEDataType(multiplicityObjectEDataType, Multiplicity.class, "MultiplicityObject", true, true);
		initEDataType(overrideOptionsObjectEDataType, null, "OverrideOptionsObject", true, true);

		// Places the package in a resource whose URI is the namespace URI, then adds the XML
		// annotations, which need every feature to exist.
		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Builds a literal for an enum with no Java class: name is the Java-style name, value the int,
	 * literal the XML text. Literals keep the order of the calls, so IF_NOT_EXIST, with value 2,
	 * is also the third literal.
	 */
	private static void addLiteral(EEnum owner, String name, int value, String literal) {
		EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
		l.setName(name);
		l.setValue(value);
		l.setLiteral(literal);
		owner.getELiterals().add(l);
	}

	/**
	 * Annotates classes, features, enums and data types for EMF's ExtendedMetaData, which XML
	 * loading and saving read to map names. kind element or attribute picks the XML node, name
	 * gives its local name, ##targetNamespace puts it in the package's namespace, and group ties a
	 * child to the feature map that keeps its order.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses this source key, the one ExtendedMetaData looks up; under
		// any other key the annotations would not be found.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// Class annotations give the XML type name and content kind: elementOnly for child
		// elements only, mixed for text with elements, and empty for attributes only.
		addAnnotation(bindingEClass, source, new String[] { "name", "Binding", "kind", "elementOnly" });
		addAnnotation(getBinding_WireFormat(), source, new String[] { "kind", "element", "name", "wireFormat", "namespace", "##targetNamespace" });
		addAnnotation(getBinding_OperationSelector(), source, new String[] { "kind", "element", "name", "operationSelector", "namespace", "##targetNamespace" });
		addAnnotation(getBinding_RequiresGroups(), source, new String[] { "kind", "element", "name", "requires", "namespace", "##targetNamespace" });
		addAnnotation(getBinding_PolicySetAttachments(), source, new String[] { "kind", "element", "name", "policySetAttachment", "namespace", "##targetNamespace" });
		addAnnotation(getBinding_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getBinding_PolicySetQNames(), source, new String[] { "kind", "attribute", "name", "policySets" });
		addAnnotation(getBinding_RequireQNames(), source, new String[] { "kind", "attribute", "name", "requires" });
		addAnnotation(getBinding_URI(), source, new String[] { "kind", "attribute", "name", "uri" });
		addAnnotation(bindingTypeEClass, source, new String[] { "name", "BindingType", "kind", "elementOnly" });
		// Wildcard names other than :mixed are a colon plus the feature's index among all
		// features, inherited ones included. BindingType's any follows CommonExtensionBase's
		// documentations and anyAttribute, hence :2.
		addAnnotation(getBindingType_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":2", "processing", "lax" });
		addAnnotation(getBindingType_AlwaysProvidesQNames(), source, new String[] { "kind", "attribute", "name", "alwaysProvides" });
		addAnnotation(getBindingType_MayProvideQNames(), source, new String[] { "kind", "attribute", "name", "mayProvide" });
		addAnnotation(getBindingType_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(callbackEClass, source, new String[] { "name", "Callback", "kind", "elementOnly" });
		// Group names follow the same numbering with a group: prefix. Callback's group is its
		// third feature overall, so it is group:2, and members point to it as #group:2.
		addAnnotation(getCallback_Group(), source, new String[] { "kind", "group", "name", "group:2" });
		addAnnotation(getCallback_Bindings(), source, new String[] { "kind", "element", "name", "binding", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getCallback_RequiresGroups(), source, new String[] { "kind", "element", "name", "requires", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getCallback_PolicySetAttachments(), source, new String[] { "kind", "element", "name", "policySetAttachment", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getCallback_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getCallback_PolicySetQNames(), source, new String[] { "kind", "attribute", "name", "policySets" });
		addAnnotation(getCallback_RequireQNames(), source, new String[] { "kind", "attribute", "name", "requires" });
		addAnnotation(commonExtensionBaseEClass, source, new String[] { "name", "CommonExtensionBase", "kind", "elementOnly" });
		addAnnotation(getCommonExtensionBase_Documentations(), source, new String[] { "kind", "element", "name", "documentation", "namespace", "##targetNamespace" });
		addAnnotation(getCommonExtensionBase_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":1", "processing", "lax" });
		addAnnotation(componentEClass, source, new String[] { "name", "Component", "kind", "elementOnly" });
		addAnnotation(getComponent_Implementation(), source, new String[] { "kind", "element", "name", "implementation", "namespace", "##targetNamespace" });
		// Component's group is group:3 because implementation comes between it and the two
		// inherited features.
		addAnnotation(getComponent_Group(), source, new String[] { "kind", "group", "name", "group:3" });
		addAnnotation(getComponent_Services(), source, new String[] { "kind", "element", "name", "service", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComponent_References(), source, new String[] { "kind", "element", "name", "reference", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComponent_Properties(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComponent_RequiresGroups(), source, new String[] { "kind", "element", "name", "requires", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComponent_PolicySetAttachments(), source, new String[] { "kind", "element", "name", "policySetAttachment", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComponent_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "##targetNamespace" });
		addAnnotation(getComponent_Autowire(), source, new String[] { "kind", "attribute", "name", "autowire" });
		addAnnotation(getComponent_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getComponent_PolicySetQNames(), source, new String[] { "kind", "attribute", "name", "policySets" });
		addAnnotation(getComponent_RequireQNames(), source, new String[] { "kind", "attribute", "name", "requires" });
		addAnnotation(componentReferenceEClass, source, new String[] { "name", "ComponentReference", "kind", "elementOnly" });
		addAnnotation(getComponentReference_Autowire(), source, new String[] { "kind", "attribute", "name", "autowire" });
		addAnnotation(getComponentReference_Multiplicity(), source, new String[] { "kind", "attribute", "name", "multiplicity" });
		addAnnotation(getComponentReference_NonOverridable(), source, new String[] { "kind", "attribute", "name", "nonOverridable" });
		// targetURIs reads the target attribute; XML lookups must use the annotated name, not the
		// feature name.
		addAnnotation(getComponentReference_TargetURIs(), source, new String[] { "kind", "attribute", "name", "target" });
		addAnnotation(getComponentReference_WiredByImpl(), source, new String[] { "kind", "attribute", "name", "wiredByImpl" });
		addAnnotation(componentServiceEClass, source, new String[] { "name", "ComponentService", "kind", "elementOnly" });
		addAnnotation(componentTypeEClass, source, new String[] { "name", "ComponentType", "kind", "elementOnly" });
		addAnnotation(getComponentType_Implementation(), source, new String[] { "kind", "element", "name", "implementation", "namespace", "##targetNamespace" });
		addAnnotation(getComponentType_Group(), source, new String[] { "kind", "group", "name", "group:3" });
		addAnnotation(getComponentType_Services(), source, new String[] { "kind", "element", "name", "service", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComponentType_References(), source, new String[] { "kind", "element", "name", "reference", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComponentType_Properties(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComponentType_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "##targetNamespace" });
		addAnnotation(componentTypeReferenceEClass, source, new String[] { "name", "ComponentTypeReference", "kind", "elementOnly" });
		addAnnotation(compositeEClass, source, new String[] { "name", "Composite", "kind", "elementOnly" });
		addAnnotation(getComposite_Includes(), source, new String[] { "kind", "element", "name", "include", "namespace", "##targetNamespace" });
		addAnnotation(getComposite_Group(), source, new String[] { "kind", "group", "name", "group:3" });
		addAnnotation(getComposite_RequiresGroups(), source, new String[] { "kind", "element", "name", "requires", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComposite_PolicySetAttachments(), source, new String[] { "kind", "element", "name", "policySetAttachment", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComposite_Services(), source, new String[] { "kind", "element", "name", "service", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComposite_Properties(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComposite_Components(), source, new String[] { "kind", "element", "name", "component", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComposite_References(), source, new String[] { "kind", "element", "name", "reference", "namespace", "##targetNamespace", "group", "#group:3" });
		addAnnotation(getComposite_Wires(), source, new String[] { "kind", "element", "name", "wire", "namespace", "##targetNamespace", "group", "#group:3" });
		// Composite's wildcard has no group key, so foreign elements are kept apart from the
		// group:3 order. :11 is its overall index.
		addAnnotation(getComposite_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":11", "processing", "lax" });
		addAnnotation(getComposite_Autowire(), source, new String[] { "kind", "attribute", "name", "autowire" });
		addAnnotation(getComposite_Local(), source, new String[] { "kind", "attribute", "name", "local" });
		addAnnotation(getComposite_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getComposite_PolicySetQNames(), source, new String[] { "kind", "attribute", "name", "policySets" });
		addAnnotation(getComposite_RequireQNames(), source, new String[] { "kind", "attribute", "name", "requires" });
		addAnnotation(getComposite_TargetNamespace(), source, new String[] { "kind", "attribute", "name", "targetNamespace" });
		addAnnotation(contractEClass, source, new String[] { "name", "Contract", "kind", "elementOnly" });
		addAnnotation(getContract_Interface(), source, new String[] { "kind", "element", "name", "interface", "namespace", "##targetNamespace" });
		addAnnotation(getContract_Bindings(), source, new String[] { "kind", "element", "name", "binding", "namespace", "##targetNamespace" });
		addAnnotation(getContract_Callback(), source, new String[] { "kind", "element", "name", "callback", "namespace", "##targetNamespace" });
		addAnnotation(getContract_RequiresGroups(), source, new String[] { "kind", "element", "name", "requires", "namespace", "##targetNamespace" });
		addAnnotation(getContract_PolicySetAttachments(), source, new String[] { "kind", "element", "name", "policySetAttachment", "namespace", "##targetNamespace" });
		addAnnotation(getContract_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "##targetNamespace" });
		addAnnotation(getContract_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getContract_PolicySetQNames(), source, new String[] { "kind", "attribute", "name", "policySets" });
		addAnnotation(getContract_RequireQNames(), source, new String[] { "kind", "attribute", "name", "requires" });
		// Contribution's XML type is ContributionType. Definitions, Deployable, ExtensionsType,
		// ExternalAttachmentType, OperationSelector and WireFormat also carry XML type names that
		// differ from their class names.
		addAnnotation(contributionEClass, source, new String[] { "name", "ContributionType", "kind", "elementOnly" });
		addAnnotation(getContribution_Deployables(), source, new String[] { "kind", "element", "name", "deployable", "namespace", "##targetNamespace" });
		addAnnotation(getContribution_Imports(), source, new String[] { "kind", "element", "name", "import", "namespace", "##targetNamespace" });
		addAnnotation(getContribution_Exports(), source, new String[] { "kind", "element", "name", "export", "namespace", "##targetNamespace" });
		addAnnotation(getContribution_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "##targetNamespace" });
		addAnnotation(definitionsEClass, source, new String[] { "name", "tDefinitions", "kind", "elementOnly" });
		addAnnotation(getDefinitions_Group(), source, new String[] { "kind", "group", "name", "group:2" });
		addAnnotation(getDefinitions_Intents(), source, new String[] { "kind", "element", "name", "intent", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getDefinitions_PolicySets(), source, new String[] { "kind", "element", "name", "policySet", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getDefinitions_BindingTypes(), source, new String[] { "kind", "element", "name", "bindingType", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getDefinitions_ImplementationTypes(), source, new String[] { "kind", "element", "name", "implementationType", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getDefinitions_ExternalAttachments(), source, new String[] { "kind", "element", "name", "externalAttachment", "namespace", "##targetNamespace", "group", "#group:2" });
		// This wildcard joins group:2, so foreign elements inside definitions keep their place
		// relative to intents and policy sets.
		addAnnotation(getDefinitions_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":8", "processing", "lax", "group", "#group:2" });
		addAnnotation(getDefinitions_TargetNamespace(), source, new String[] { "kind", "attribute", "name", "targetNamespace" });
		addAnnotation(deployableEClass, source, new String[] { "name", "DeployableType", "kind", "elementOnly" });
		addAnnotation(getDeployable_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":2", "processing", "lax" });
		addAnnotation(getDeployable_CompositeQName(), source, new String[] { "kind", "attribute", "name", "composite" });
		addAnnotation(documentationEClass, source, new String[] { "name", "Documentation", "kind", "mixed" });
		addAnnotation(getDocumentation_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentation_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##any", "name", ":1", "processing", "lax" });
		// lang carries the XML namespace explicitly instead of ##targetNamespace.
		addAnnotation(getDocumentation_Lang(), source, new String[] { "kind", "attribute", "name", "lang", "namespace", "http://www.w3.org/XML/1998/namespace" });
		// An empty name with kind mixed marks the document root, whose element features are the
		// document's possible top-level elements.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		// The names xmlns:prefix and xsi:schemaLocation mark these maps as the holders of
		// namespace declarations and schema locations.
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		addAnnotation(getDocumentRoot_Binding(), source, new String[] { "kind", "element", "name", "binding", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_BindingType(), source, new String[] { "kind", "element", "name", "bindingType", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Callback(), source, new String[] { "kind", "element", "name", "callback", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ComponentType(), source, new String[] { "kind", "element", "name", "componentType", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Composite(), source, new String[] { "kind", "element", "name", "composite", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Contribution(), source, new String[] { "kind", "element", "name", "contribution", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Definitions(), source, new String[] { "kind", "element", "name", "definitions", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Documentation(), source, new String[] { "kind", "element", "name", "documentation", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ExportBase(), source, new String[] { "kind", "element", "name", "export", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ExternalAttachment(), source, new String[] { "kind", "element", "name", "externalAttachment", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Implementation(), source, new String[] { "kind", "element", "name", "implementation", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ImplementationType(), source, new String[] { "kind", "element", "name", "implementationType", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ImportBase(), source, new String[] { "kind", "element", "name", "import", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Include(), source, new String[] { "kind", "element", "name", "include", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Intent(), source, new String[] { "kind", "element", "name", "intent", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Interface(), source, new String[] { "kind", "element", "name", "interface", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_OperationSelector(), source, new String[] { "kind", "element", "name", "operationSelector", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PolicySet(), source, new String[] { "kind", "element", "name", "policySet", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PolicySetAttachment(), source, new String[] { "kind", "element", "name", "policySetAttachment", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_RequiresGroups(), source, new String[] { "kind", "element", "name", "requires", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Value(), source, new String[] { "kind", "element", "name", "value", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_WireFormat(), source, new String[] { "kind", "element", "name", "wireFormat", "namespace", "##targetNamespace" });
		// callback1 and the callback element share the XML name callback; kind attribute versus
		// element tells them apart.
		addAnnotation(getDocumentRoot_Callback1(), source, new String[] { "kind", "attribute", "name", "callback" });
		addAnnotation(getDocumentRoot_RequireQNames(), source, new String[] { "kind", "attribute", "name", "requires" });
		addAnnotation(exportEClass, source, new String[] { "name", "Export", "kind", "elementOnly" });
		addAnnotation(getExport_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":2", "processing", "lax" });
		addAnnotation(extensionsTypeEClass, source, new String[] { "name", "Extensions", "kind", "elementOnly" });
		addAnnotation(getExtensionsType_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":0", "processing", "lax" });
		addAnnotation(externalAttachmentTypeEClass, source, new String[] { "name", "ExternalAttachment", "kind", "elementOnly" });
		addAnnotation(getExternalAttachmentType_Group(), source, new String[] { "kind", "group", "name", "group:0" });
		addAnnotation(getExternalAttachmentType_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":1", "processing", "lax", "group", "#group:0" });
		addAnnotation(getExternalAttachmentType_AttachTo(), source, new String[] { "kind", "attribute", "name", "attachTo" });
		addAnnotation(getExternalAttachmentType_IntentsQNames(), source, new String[] { "kind", "attribute", "name", "intents" });
		addAnnotation(getExternalAttachmentType_PolicySetsQNames(), source, new String[] { "kind", "attribute", "name", "policySets" });
		addAnnotation(getExternalAttachmentType_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":5", "processing", "lax" });
		addAnnotation(implementationEClass, source, new String[] { "name", "Implementation", "kind", "elementOnly" });
		addAnnotation(getImplementation_Group(), source, new String[] { "kind", "group", "name", "group:2" });
		addAnnotation(getImplementation_RequiresGroups(), source, new String[] { "kind", "element", "name", "requires", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getImplementation_PolicySetAttachment(), source, new String[] { "kind", "element", "name", "policySetAttachment", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getImplementation_PolicySetQNames(), source, new String[] { "kind", "attribute", "name", "policySets" });
		addAnnotation(getImplementation_RequireQNames(), source, new String[] { "kind", "attribute", "name", "requires" });
		addAnnotation(implementationTypeEClass, source, new String[] { "name", "ImplementationType", "kind", "elementOnly" });
		addAnnotation(getImplementationType_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":2", "processing", "lax" });
		addAnnotation(getImplementationType_AlwaysProvideQNames(), source, new String[] { "kind", "attribute", "name", "alwaysProvides" });
		addAnnotation(getImplementationType_MayProvideQNames(), source, new String[] { "kind", "attribute", "name", "mayProvide" });
		addAnnotation(getImplementationType_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(importEClass, source, new String[] { "name", "Import", "kind", "elementOnly" });
		addAnnotation(getImport_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":2", "processing", "lax" });
		addAnnotation(includeEClass, source, new String[] { "name", "Include", "kind", "elementOnly" });
		addAnnotation(getInclude_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(intentEClass, source, new String[] { "name", "Intent", "kind", "elementOnly" });
		// description is annotated kind element even though it is an attribute feature, so it is
		// read from a child element's text.
		addAnnotation(getIntent_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
		addAnnotation(getIntent_Qualifier(), source, new String[] { "kind", "element", "name", "qualifier", "namespace", "##targetNamespace" });
		addAnnotation(getIntent_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":2", "processing", "lax" });
		addAnnotation(getIntent_ContrainsQNames(), source, new String[] { "kind", "attribute", "name", "constrains" });
		addAnnotation(getIntent_ExcludesQNames(), source, new String[] { "kind", "attribute", "name", "excludes" });
		addAnnotation(getIntent_IntentType(), source, new String[] { "kind", "attribute", "name", "intentType" });
		addAnnotation(getIntent_MutuallyExclusive(), source, new String[] { "kind", "attribute", "name", "mutuallyExclusive" });
		addAnnotation(getIntent_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getIntent_RequiresQNames(), source, new String[] { "kind", "attribute", "name", "requires" });
		addAnnotation(getIntent_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":9", "processing", "lax" });
		addAnnotation(intentMapEClass, source, new String[] { "name", "IntentMap", "kind", "elementOnly" });
		addAnnotation(getIntentMap_Group(), source, new String[] { "kind", "group", "name", "group:0" });
		addAnnotation(getIntentMap_Qualifiers(), source, new String[] { "kind", "element", "name", "qualifier", "namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(getIntentMap_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":2", "processing", "lax", "group", "#group:0" });
		addAnnotation(getIntentMap_Provides(), source, new String[] { "kind", "attribute", "name", "provides" });
		addAnnotation(getIntentMap_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":4", "processing", "lax" });
		addAnnotation(intentQualifierEClass, source, new String[] { "name", "IntentQualifier", "kind", "elementOnly" });
		addAnnotation(getIntentQualifier_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
		addAnnotation(getIntentQualifier_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":1", "processing", "lax" });
		addAnnotation(getIntentQualifier_Default(), source, new String[] { "kind", "attribute", "name", "default" });
		addAnnotation(getIntentQualifier_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(interfaceEClass, source, new String[] { "name", "Interface", "kind", "elementOnly" });
		addAnnotation(getInterface_Group(), source, new String[] { "kind", "group", "name", "group:2" });
		addAnnotation(getInterface_RequiresGroups(), source, new String[] { "kind", "element", "name", "requires", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getInterface_PolicySetAttachments(), source, new String[] { "kind", "element", "name", "policySetAttachment", "namespace", "##targetNamespace", "group", "#group:2" });
		addAnnotation(getInterface_PolicySetQNames(), source, new String[] { "kind", "attribute", "name", "policySets" });
		addAnnotation(getInterface_Remotable(), source, new String[] { "kind", "attribute", "name", "remotable" });
		addAnnotation(getInterface_RequireQNames(), source, new String[] { "kind", "attribute", "name", "requires" });
		// OperationSelector elements carry attributes but no content.
		addAnnotation(operationSelectorEClass, source, new String[] { "name", "OperationSelectorType", "kind", "empty" });
		addAnnotation(getOperationSelector_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":0", "processing", "lax" });
		addAnnotation(policySetEClass, source, new String[] { "name", "PolicySet", "kind", "elementOnly" });
		addAnnotation(getPolicySet_Group(), source, new String[] { "kind", "group", "name", "group:0" });
		addAnnotation(getPolicySet_PolicySetReferences(), source, new String[] { "kind", "element", "name", "policySetReference", "namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(getPolicySet_IntentMaps(), source, new String[] { "kind", "element", "name", "intentMap", "namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(getPolicySet_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":3", "processing", "lax", "group", "#group:0" });
		addAnnotation(getPolicySet_AppliesTo(), source, new String[] { "kind", "attribute", "name", "appliesTo" });
		addAnnotation(getPolicySet_AttachTo(), source, new String[] { "kind", "attribute", "name", "attachTo" });
		addAnnotation(getPolicySet_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getPolicySet_ProvidesQNames(), source, new String[] { "kind", "attribute", "name", "provides" });
		addAnnotation(getPolicySet_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":8", "processing", "lax" });
		addAnnotation(policySetAttachmentEClass, source, new String[] { "name", "PolicySetAttachment", "kind", "elementOnly" });
		addAnnotation(getPolicySetAttachment_Group(), source, new String[] { "kind", "group", "name", "group:0" });
		addAnnotation(getPolicySetAttachment_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":1", "processing", "lax", "group", "#group:0" });
		addAnnotation(getPolicySetAttachment_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getPolicySetAttachment_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":3", "processing", "lax" });
		addAnnotation(policySetReferenceEClass, source, new String[] { "name", "PolicySetReference", "kind", "empty" });
		addAnnotation(getPolicySetReference_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getPolicySetReference_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":1", "processing", "lax" });
		addAnnotation(propertyEClass, source, new String[] { "name", "Property", "kind", "mixed" });
		addAnnotation(getProperty_MustSupply(), source, new String[] { "kind", "attribute", "name", "mustSupply" });
		addAnnotation(propertyValueEClass, source, new String[] { "name", "PropertyValue", "kind", "mixed" });
		addAnnotation(getPropertyValue_File(), source, new String[] { "kind", "attribute", "name", "file" });
		addAnnotation(getPropertyValue_Source(), source, new String[] { "kind", "attribute", "name", "source" });
		addAnnotation(qualifierEClass, source, new String[] { "name", "Qualifier", "kind", "elementOnly" });
		addAnnotation(getQualifier_Group(), source, new String[] { "kind", "group", "name", "group:0" });
		addAnnotation(getQualifier_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":1", "processing", "lax", "group", "#group:0" });
		addAnnotation(getQualifier_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getQualifier_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":3", "processing", "lax" });
		addAnnotation(referenceEClass, source, new String[] { "name", "Reference", "kind", "elementOnly" });
		addAnnotation(getReference_Multiplicity(), source, new String[] { "kind", "attribute", "name", "multiplicity" });
		// promoteURIs reads the promote attribute. Service's promoteURI reads an attribute of the
		// same name as one string.
		addAnnotation(getReference_PromoteURIs(), source, new String[] { "kind", "attribute", "name", "promote" });
		addAnnotation(getReference_TargetURIs(), source, new String[] { "kind", "attribute", "name", "target" });
		addAnnotation(getReference_WiredByImpl(), source, new String[] { "kind", "attribute", "name", "wiredByImpl" });
		addAnnotation(requiresGroupEClass, source, new String[] { "name", "Requires", "kind", "elementOnly" });
		addAnnotation(getRequiresGroup_Group(), source, new String[] { "kind", "group", "name", "group:0" });
		addAnnotation(getRequiresGroup_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":1", "processing", "lax", "group", "#group:0" });
		addAnnotation(getRequiresGroup_IntentsQNames(), source, new String[] { "kind", "attribute", "name", "intents" });
		addAnnotation(getRequiresGroup_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":3", "processing", "lax" });
		addAnnotation(sCAPropertyBaseEClass, source, new String[] { "name", "SCAPropertyBase", "kind", "mixed" });
		addAnnotation(getSCAPropertyBase_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getSCAPropertyBase_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##any", "name", ":1", "processing", "lax" });
		addAnnotation(getSCAPropertyBase_Element(), source, new String[] { "kind", "attribute", "name", "element" });
		addAnnotation(getSCAPropertyBase_Many(), source, new String[] { "kind", "attribute", "name", "many" });
		addAnnotation(getSCAPropertyBase_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getSCAPropertyBase_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(getSCAPropertyBase_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(getSCAPropertyBase_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":7", "processing", "lax" });
		addAnnotation(serviceEClass, source, new String[] { "name", "Service", "kind", "elementOnly" });
		addAnnotation(getService_PromoteURI(), source, new String[] { "kind", "attribute", "name", "promote" });
		addAnnotation(valueTypeEClass, source, new String[] { "name", "ValueType", "kind", "mixed" });
		addAnnotation(getValueType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getValueType_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##any", "name", ":1", "processing", "lax" });
		addAnnotation(getValueType_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":2", "processing", "lax" });
		addAnnotation(wireEClass, source, new String[] { "name", "Wire", "kind", "elementOnly" });
		addAnnotation(getWire_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":2", "processing", "lax" });
		addAnnotation(getWire_Replace(), source, new String[] { "kind", "attribute", "name", "replace" });
		addAnnotation(getWire_Source(), source, new String[] { "kind", "attribute", "name", "source" });
		addAnnotation(getWire_Target(), source, new String[] { "kind", "attribute", "name", "target" });
		addAnnotation(wireFormatEClass, source, new String[] { "name", "WireFormatType", "kind", "empty" });
		addAnnotation(getWireFormat_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":0", "processing", "lax" });
		addAnnotation(createResourceEEnum, source, new String[] { "name", "CreateResource" });
		addAnnotation(interactionOrImplementationEEnum, source, new String[] { "name", "InteractionOrImplementation" });
		addAnnotation(multiplicityEEnum, source, new String[] { "name", "Multiplicity" });
		addAnnotation(overrideOptionsEEnum, source, new String[] { "name", "OverrideOptions" });
		// The Object data types name their base enum, and their XML names add :Object to it.
		addAnnotation(createResourceObjectEDataType, source, new String[] { "name", "CreateResource:Object", "baseType", "CreateResource" });
		addAnnotation(interactionOrImplementationObjectEDataType, source, new String[] { "name", "InteractionOrImplementation:Object", "baseType", "InteractionOrImplementation" });
		// The list data types name their item type in the XML type package; splitting and joining
		// are done in ScaFactoryImpl.
		addAnnotation(listOfAnyURIsEDataType, source, new String[] { "name", "listOfAnyURIs", "itemType", "http://www.eclipse.org/emf/2003/XMLType#anyURI" });
		addAnnotation(listOfNCNamesEDataType, source, new String[] { "name", "listOfNCNames", "itemType", "http://www.eclipse.org/emf/2003/XMLType#NCName" });
		addAnnotation(listOfQNamesEDataType, source, new String[] { "name", "listOfQNames", "itemType", "http://www.eclipse.org/emf/2003/XMLType#QName" });
		addAnnotation(multiplicityObjectEDataType, source, new String[] { "name", "Multiplicity:Object", "baseType", "Multiplicity" });
		addAnnotation(overrideOptionsObjectEDataType, source, new String[] { "name", "OverrideOptions:Object", "baseType", "OverrideOptions" });
	}
}
