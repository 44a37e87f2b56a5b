/*
 * Builds instances of the SCA model classes and converts attribute text to typed values and back
 * for EMF's XML loading and saving. create dispatches on the classifier ID set by ScaPackageImpl,
 * with one case for each class that package does not mark abstract. createFromString and
 * convertToString handle the package's own enum, object and list data types and pass every other
 * type to EFactoryImpl. Every list type is split by splitItems, which decides what separates one
 * item from the next.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.*;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Creates the model's objects, and reads and writes the values of its data types: the
 * multiplicity and intent type enumerations, and the white-space separated lists of URIs, names
 * and qualified names used by attributes such as requires, policySets and target.
 */
public class ScaFactoryImpl extends EFactoryImpl implements ScaFactory {

	/** The factory registered for the namespace, or a new one when none is registered. */
	public static ScaFactory init() {
		try {
			// The cast and the registry lookup sit inside the try, so a registered factory of
			// another type (ClassCastException) or a failing lookup is logged and handled like an
			// empty registry: a fresh ScaFactoryImpl is returned.
			ScaFactory theScaFactory = (ScaFactory) EPackage.Registry.INSTANCE.getEFactory(ScaPackage.eNS_URI);
			if (theScaFactory != null) {
				return theScaFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ScaFactoryImpl();
	}

	public ScaFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// One case per concrete class. Binding, Contract, Export, Implementation, Import,
		// Interface, OperationSelector and WireFormat are initialized as abstract in
		// ScaPackageImpl and have no case, so asking for them, or for any EClass whose ID matches
		// no case, reaches the default and throws IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case ScaPackage.BINDING_TYPE: return createBindingType();
			case ScaPackage.CALLBACK: return createCallback();
			case ScaPackage.COMMON_EXTENSION_BASE: return createCommonExtensionBase();
			case ScaPackage.COMPONENT: return createComponent();
			case ScaPackage.COMPONENT_REFERENCE: return createComponentReference();
			case ScaPackage.COMPONENT_SERVICE: return createComponentService();
			case ScaPackage.COMPONENT_TYPE: return createComponentType();
			case ScaPackage.COMPONENT_TYPE_REFERENCE: return createComponentTypeReference();
			case ScaPackage.COMPOSITE: return createComposite();
			case ScaPackage.CONTRIBUTION: return createContribution();
			case ScaPackage.DEFINITIONS: return createDefinitions();
			case ScaPackage.DEPLOYABLE: return createDeployable();
			case ScaPackage.DOCUMENTATION: return createDocumentation();
			case ScaPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case ScaPackage.EXTENSIONS_TYPE: return createExtensionsType();
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE: return createExternalAttachmentType();
			case ScaPackage.IMPLEMENTATION_TYPE: return createImplementationType();
			case ScaPackage.INCLUDE: return createInclude();
			case ScaPackage.INTENT: return createIntent();
			case ScaPackage.INTENT_MAP: return createIntentMap();
			case ScaPackage.INTENT_QUALIFIER: return createIntentQualifier();
			case ScaPackage.POLICY_SET: return createPolicySet();
			case ScaPackage.POLICY_SET_ATTACHMENT: return createPolicySetAttachment();
			case ScaPackage.POLICY_SET_REFERENCE: return createPolicySetReference();
			case ScaPackage.PROPERTY: return createProperty();
			case ScaPackage.PROPERTY_VALUE: return createPropertyValue();
			case ScaPackage.QUALIFIER: return createQualifier();
			case ScaPackage.REFERENCE: return createReference();
			case ScaPackage.REQUIRES_GROUP: return createRequiresGroup();
			case ScaPackage.SCA_PROPERTY_BASE: return createSCAPropertyBase();
			case ScaPackage.SERVICE: return createService();
			case ScaPackage.VALUE_TYPE: return createValueType();
			case ScaPackage.WIRE: return createWire();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Enum types map text to a literal through the enum's get lookup and are then checked by
		// createEnum. List types become new ArrayLists. A data type with no case here goes to
		// EFactoryImpl unchanged.
		switch (eDataType.getClassifierID()) {
			// The enum and its Object form share one parse. A null input stays null, while text
			// that matches no literal throws in createEnum.
			case ScaPackage.MULTIPLICITY:
			case ScaPackage.MULTIPLICITY_OBJECT:
				return createEnum(Multiplicity.get(initialValue), eDataType, initialValue);
			case ScaPackage.INTERACTION_OR_IMPLEMENTATION:
			case ScaPackage.INTERACTION_OR_IMPLEMENTATION_OBJECT:
				return createEnum(InteractionOrImplementation.get(initialValue), eDataType, initialValue);
			// CreateResource has no case of its own, so this recursive call lands in the default
			// branch, where EFactoryImpl matches the text against the literals ScaPackageImpl adds
			// with addLiteral. OverrideOptions works the same way below.
			case ScaPackage.CREATE_RESOURCE_OBJECT:
				return createFromString(ScaPackage.Literals.CREATE_RESOURCE, initialValue);
			case ScaPackage.OVERRIDE_OPTIONS_OBJECT:
				return createFromString(ScaPackage.Literals.OVERRIDE_OPTIONS, initialValue);
			case ScaPackage.LIST_OF_QNAMES:
				return createListOfQNamesFromString(eDataType, initialValue);
			// Both list types keep their items as the plain split strings. No per-item anyURI or
			// NCName check is made.
			case ScaPackage.LIST_OF_ANY_UR_IS:
			case ScaPackage.LIST_OF_NC_NAMES:
				return createListOfStrings(initialValue);
			default:
				return super.createFromString(eDataType, initialValue);
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Only the Object and list types need handling of their own here. The enum types fall to
		// the default, which answers null for a null value before EFactoryImpl is asked.
		switch (eDataType.getClassifierID()) {
			case ScaPackage.CREATE_RESOURCE_OBJECT:
				return convertToString(ScaPackage.Literals.CREATE_RESOURCE, instanceValue);
			case ScaPackage.OVERRIDE_OPTIONS_OBJECT:
				return convertToString(ScaPackage.Literals.OVERRIDE_OPTIONS, instanceValue);
			case ScaPackage.LIST_OF_QNAMES:
				return convertListOfQNamesToString(eDataType, instanceValue);
			case ScaPackage.LIST_OF_ANY_UR_IS:
			case ScaPackage.LIST_OF_NC_NAMES:
				return convertList(instanceValue);
			default:
				return instanceValue == null ? null : super.convertToString(eDataType, instanceValue);
		}
	}

	/**
	 * Generic, so each enum keeps its own class; result is whatever the enum's lookup returned. A
	 * null input passes through as null. Non-null text for which the lookup answered null throws
	 * IllegalArgumentException naming the data type.
	 */
	private static <T> T createEnum(T result, EDataType eDataType, String initialValue) {
		if (result == null && initialValue != null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	/**
	 * Reads a white-space separated attribute such as requires or policySets. Null gives null,
	 * blank text gives an empty list, and "a:x  b:y" gives two QNames, each built by the XML type
	 * factory's QName conversion.
	 */
	public List<QName> createListOfQNamesFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null) return null;
		List<QName> result = new ArrayList<QName>();
		for (String item : splitItems(initialValue)) {
			result.add((QName) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.QNAME, item));
		}
		return result;
	}

	/**
	 * Null gives null and an empty list gives "". Otherwise each item is written by the XML type
	 * factory's QName conversion with one space after it. The value must be a List, or the cast
	 * throws ClassCastException.
	 */
	public String convertListOfQNamesToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null) return null;
		List<?> list = (List<?>) instanceValue;
		if (list.isEmpty()) return "";
		StringBuilder result = new StringBuilder();
		for (Object item : list) {
			result.append(XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.QNAME, item)).append(' ');
		}
		// Drops the space written after the last item, so two QNames come out as "p:a p:b". The
		// early return for an empty list keeps this from calling substring(0, -1).
		return result.substring(0, result.length() - 1);
	}

	/**
	 * Same splitting as the QName list, but items stay as the text given. Null gives null and "  "
	 * gives an empty list.
	 */
	private static List<String> createListOfStrings(String initialValue) {
		if (initialValue == null) return null;
		List<String> result = new ArrayList<String>();
		for (String item : splitItems(initialValue)) {
			result.add(item);
		}
		return result;
	}

	/**
	 * Writes a separator before every item but the first, so an empty list gives "" and ["a", "b"]
	 * gives "a b". Each item is written through StringBuilder.append, that is, through its
	 * toString.
	 */
	private static String convertList(Object instanceValue) {
		if (instanceValue == null) return null;
		StringBuilder result = new StringBuilder();
		for (Object item : (List<?>) instanceValue) {
			if (result.length() > 0) result.append(' ');
			result.append(item);
		}
		return result.toString();
	}

	/**
	 * Trimming comes first because splitting " a b" directly yields a leading empty item. The
	 * empty check is needed because "".split returns one empty string, not zero items. Runs of
	 * space, tab, newline, carriage return or form feed count as a single separator, so "a \t\n b"
	 * gives ["a", "b"].
	 */
	private static String[] splitItems(String value) {
		String trimmed = value.trim();
		return trimmed.length() == 0 ? new String[0] : trimmed.split("[ \\t\\n\\r\\f]+");
	}

	/**
	 * Each create method returns a new instance of its implementation class, not yet attached to
	 * any container or resource. create reaches them through the classifier switch, and callers
	 * may also call them directly.
	 */
	public BindingType createBindingType() {
		return new BindingTypeImpl();
	}

	public Callback createCallback() {
		return new CallbackImpl();
	}

	public CommonExtensionBase createCommonExtensionBase() {
		return new CommonExtensionBaseImpl();
	}

	public Component createComponent() {
		return new ComponentImpl();
	}

	public ComponentReference createComponentReference() {
		return new ComponentReferenceImpl();
	}

	public ComponentService createComponentService() {
		return new ComponentServiceImpl();
	}

	public ComponentType createComponentType() {
		return new ComponentTypeImpl();
	}

	public ComponentTypeReference createComponentTypeReference() {
		return new ComponentTypeReferenceImpl();
	}

	public Composite createComposite() {
		return new CompositeImpl();
	}

	public Contribution createContribution() {
		return new ContributionImpl();
	}

	public Definitions createDefinitions() {
		return new DefinitionsImpl();
	}

	public Deployable createDeployable() {
		return new DeployableImpl();
	}

	public Documentation createDocumentation() {
		return new DocumentationImpl();
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public ExtensionsType createExtensionsType() {
		return new ExtensionsTypeImpl();
	}

	public ExternalAttachmentType createExternalAttachmentType() {
		return new ExternalAttachmentTypeImpl();
	}

	public ImplementationType createImplementationType() {
		return new ImplementationTypeImpl();
	}

	public Include createInclude() {
		return new IncludeImpl();
	}

	public Intent createIntent() {
		return new IntentImpl();
	}

	public IntentMap createIntentMap() {
		return new IntentMapImpl();
	}

	public IntentQualifier createIntentQualifier() {
		return new IntentQualifierImpl();
	}

	public PolicySet createPolicySet() {
		return new PolicySetImpl();
	}

	public PolicySetAttachment createPolicySetAttachment() {
		return new PolicySetAttachmentImpl();
	}

	public PolicySetReference createPolicySetReference() {
		return new PolicySetReferenceImpl();
	}

	public Property createProperty() {
		return new PropertyImpl();
	}

	public PropertyValue createPropertyValue() {
		return new PropertyValueImpl();
	}

	public Qualifier createQualifier() {
		return new QualifierImpl();
	}

	public Reference createReference() {
		return new ReferenceImpl();
	}

	public RequiresGroup createRequiresGroup() {
		return new RequiresGroupImpl();
	}

	public SCAPropertyBase createSCAPropertyBase() {
		return new SCAPropertyBaseImpl();
	}

	public Service createService() {
		return new ServiceImpl();
	}

	public ValueType createValueType() {
		return new ValueTypeImpl();
	}

	public Wire createWire() {
		return new WireImpl();
	}

	/**
	 * Casts the package this factory is linked to through EFactoryImpl. The cast fails if that
	 * package is not an ScaPackage.
	 */
	public ScaPackage getScaPackage() {
		return (ScaPackage) getEPackage();
	}
}
