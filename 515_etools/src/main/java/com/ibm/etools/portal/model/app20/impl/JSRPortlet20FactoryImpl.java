/*
 * Creates the model objects and converts the data-type values of a portlet application descriptor
 * model built on EMF. The static init method takes the factory registered for this model's
 * namespace in the EMF package registry, or builds a new one if there is none. The generic create,
 * createFromString and convertToString methods switch on the classifier ID of the requested EClass
 * or EDataType and pass each one to a dedicated method. Enumeration types are parsed with their
 * own get lookup and reject unknown text. String-like types pass, sometimes through several
 * wrapper methods, to the XML Schema string or NMTOKEN conversions of XMLTypeFactory.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.CacheScopeType;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.ExpirationCacheType;
import com.ibm.etools.portal.model.app20.FilterMappingType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.KeywordsType;
import com.ibm.etools.portal.model.app20.ListenerType;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortalManagedType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletCollectionType;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portal.model.app20.ReadOnlyType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.RoleLinkType;
import com.ibm.etools.portal.model.app20.SecurityConstraintType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.ShortTitleType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.TitleType;
import com.ibm.etools.portal.model.app20.TransportGuaranteeType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.UserDataConstraintType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.WindowStateType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Extends EFactoryImpl so that EMF's reflective creation, loading and saving reach the three
 * overridden switch methods below; the case numbers in those switches have to match the classifier
 * IDs that the package assigns, or the wrong object or conversion will be used.
 */
public class JSRPortlet20FactoryImpl extends EFactoryImpl implements JSRPortlet20Factory {

	/**
	 * Creates the default factory implementation.
	 */
	public static JSRPortlet20Factory init() {
		try {
			// Looks up the factory in the global package registry by namespace URI; a factory of
			// another type registered there would fail this cast with an exception, which is
			// caught below.
			JSRPortlet20Factory theJSRPortlet20Factory = (JSRPortlet20Factory) EPackage.Registry.INSTANCE.getEFactory("http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd");
			// A null result means no factory is registered for the namespace yet, so control falls
			// through to building a new one.
			if (theJSRPortlet20Factory != null) {
				return theJSRPortlet20Factory;
			}
		}
		catch (Exception exception) {
			// A failure during lookup is logged and not rethrown, so init still returns a usable
			// factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when lookup returned null or threw; the new instance is returned but is not
		// added to the registry here.
		return new JSRPortlet20FactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public JSRPortlet20FactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Classes use classifier IDs 0 to 37 and each case returns a new instance, so a class
		// whose ID is 23 yields a new PortletTypeImpl; any ID that has no case reaches the default
		// branch.
		switch (eClass.getClassifierID()) {
			case 0: return createCacheScopeType();
			case 1: return createContainerRuntimeOptionType();
			case 2: return createCustomPortletModeType();
			case 3: return createCustomWindowStateType();
			case 4: return createDescriptionType();
			case 5: return createDisplayNameType();
			case 7: return createEventDefinitionReferenceType();
			case 8: return createEventDefinitionType();
			case 9: return createExpirationCacheType();
			case 10: return createFilterMappingType();
			case 11: return createFilterType();
			case 12: return createInitParamType();
			case 13: return createKeywordsType();
			case 14: return createListenerType();
			case 15: return createMimeTypeType();
			case 16: return createNameType();
			case 17: return createPortletAppType();
			case 18: return createPortletCollectionType();
			case 19: return createPortletInfoType();
			case 20: return createPortletModeType();
			case 21: return createPortletNameType();
			case 22: return createPortletPreferencesType();
			case 23: return createPortletType();
			case 24: return createPreferenceType();
			case 25: return createPublicRenderParameterType();
			case 26: return createResourceBundleType();
			case 27: return createRoleLinkType();
			case 28: return createSecurityConstraintType();
			case 29: return createSecurityRoleRefType();
			case 30: return createShortTitleType();
			case 31: return createSupportedLocaleType();
			case 32: return createSupportsType();
			case 33: return createTitleType();
			case 34: return createUserAttributeType();
			case 35: return createUserDataConstraintType();
			case 36: return createValueType();
			case 37: return createWindowStateType();
			default:
				// Rejects classifiers that this factory cannot build, including data-type IDs
				// passed in as a class, and names the class in the message.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		// Data types use IDs 38 to 49, separate from the class IDs; for example ID 40 parses the
		// text as a transport-guarantee enumerator and ID 48 as a plain XML Schema string.
		switch (eDataType.getClassifierID()) {
			case 38:
				return createPortalManagedTypeFromString(eDataType, initialValue);
			case 39:
				return createReadOnlyTypeFromString(eDataType, initialValue);
			case 40:
				return createTransportGuaranteeTypeFromString(eDataType, initialValue);
			case 41:
				return createFilterNameTypeFromString(eDataType, initialValue);
			case 42:
				return createFullyQualifiedClassTypeFromString(eDataType, initialValue);
			case 43:
				return createPortalManagedTypeObjectFromString(eDataType, initialValue);
			case 44:
				return createPortletClassTypeFromString(eDataType, initialValue);
			case 45:
				return createPreferencesValidatorTypeFromString(eDataType, initialValue);
			case 46:
				return createReadOnlyTypeObjectFromString(eDataType, initialValue);
			case 47:
				return createRoleNameTypeFromString(eDataType, initialValue);
			case 48:
				return createStringFromString(eDataType, initialValue);
			case 49:
				return createTransportGuaranteeTypeObjectFromString(eDataType, initialValue);
			default:
				// An ID with no matching case, such as a class ID, ends here, and the data type's
				// name goes into the message.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Uses the same ID-to-type mapping as createFromString; both switches have to change
		// together so that a value written out as text is read back as the same type.
		switch (eDataType.getClassifierID()) {
			case 38:
				return convertPortalManagedTypeToString(eDataType, instanceValue);
			case 39:
				return convertReadOnlyTypeToString(eDataType, instanceValue);
			case 40:
				return convertTransportGuaranteeTypeToString(eDataType, instanceValue);
			case 41:
				return convertFilterNameTypeToString(eDataType, instanceValue);
			case 42:
				return convertFullyQualifiedClassTypeToString(eDataType, instanceValue);
			case 43:
				return convertPortalManagedTypeObjectToString(eDataType, instanceValue);
			case 44:
				return convertPortletClassTypeToString(eDataType, instanceValue);
			case 45:
				return convertPreferencesValidatorTypeToString(eDataType, instanceValue);
			case 46:
				return convertReadOnlyTypeObjectToString(eDataType, instanceValue);
			case 47:
				return convertRoleNameTypeToString(eDataType, instanceValue);
			case 48:
				return convertStringToString(eDataType, instanceValue);
			case 49:
				return convertTransportGuaranteeTypeObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public CacheScopeType createCacheScopeType() {
		// Each create method of this group returns a new, unattached implementation object and
		// sets no features itself; the caller has to add it to a container or resource.
		CacheScopeTypeImpl cacheScopeType = new CacheScopeTypeImpl();
		return cacheScopeType;
	}

	@Override
	public ContainerRuntimeOptionType createContainerRuntimeOptionType() {
		ContainerRuntimeOptionTypeImpl containerRuntimeOptionType = new ContainerRuntimeOptionTypeImpl();
		return containerRuntimeOptionType;
	}

	@Override
	public CustomPortletModeType createCustomPortletModeType() {
		CustomPortletModeTypeImpl customPortletModeType = new CustomPortletModeTypeImpl();
		return customPortletModeType;
	}

	@Override
	public CustomWindowStateType createCustomWindowStateType() {
		CustomWindowStateTypeImpl customWindowStateType = new CustomWindowStateTypeImpl();
		return customWindowStateType;
	}

	@Override
	public DescriptionType createDescriptionType() {
		DescriptionTypeImpl descriptionType = new DescriptionTypeImpl();
		return descriptionType;
	}

	@Override
	public DisplayNameType createDisplayNameType() {
		DisplayNameTypeImpl displayNameType = new DisplayNameTypeImpl();
		return displayNameType;
	}

	@Override
	public EventDefinitionReferenceType createEventDefinitionReferenceType() {
		EventDefinitionReferenceTypeImpl eventDefinitionReferenceType = new EventDefinitionReferenceTypeImpl();
		return eventDefinitionReferenceType;
	}

	@Override
	public EventDefinitionType createEventDefinitionType() {
		EventDefinitionTypeImpl eventDefinitionType = new EventDefinitionTypeImpl();
		return eventDefinitionType;
	}

	@Override
	public ExpirationCacheType createExpirationCacheType() {
		ExpirationCacheTypeImpl expirationCacheType = new ExpirationCacheTypeImpl();
		return expirationCacheType;
	}

	@Override
	public FilterMappingType createFilterMappingType() {
		FilterMappingTypeImpl filterMappingType = new FilterMappingTypeImpl();
		return filterMappingType;
	}

	@Override
	public FilterType createFilterType() {
		FilterTypeImpl filterType = new FilterTypeImpl();
		return filterType;
	}

	@Override
	public InitParamType createInitParamType() {
		InitParamTypeImpl initParamType = new InitParamTypeImpl();
		return initParamType;
	}

	@Override
	public KeywordsType createKeywordsType() {
		KeywordsTypeImpl keywordsType = new KeywordsTypeImpl();
		return keywordsType;
	}

	@Override
	public ListenerType createListenerType() {
		ListenerTypeImpl listenerType = new ListenerTypeImpl();
		return listenerType;
	}

	@Override
	public MimeTypeType createMimeTypeType() {
		MimeTypeTypeImpl mimeTypeType = new MimeTypeTypeImpl();
		return mimeTypeType;
	}

	@Override
	public NameType createNameType() {
		NameTypeImpl nameType = new NameTypeImpl();
		return nameType;
	}

	@Override
	public PortletAppType createPortletAppType() {
		PortletAppTypeImpl portletAppType = new PortletAppTypeImpl();
		return portletAppType;
	}

	@Override
	public PortletCollectionType createPortletCollectionType() {
		PortletCollectionTypeImpl portletCollectionType = new PortletCollectionTypeImpl();
		return portletCollectionType;
	}

	@Override
	public PortletInfoType createPortletInfoType() {
		PortletInfoTypeImpl portletInfoType = new PortletInfoTypeImpl();
		return portletInfoType;
	}

	@Override
	public PortletModeType createPortletModeType() {
		PortletModeTypeImpl portletModeType = new PortletModeTypeImpl();
		return portletModeType;
	}

	@Override
	public PortletNameType createPortletNameType() {
		PortletNameTypeImpl portletNameType = new PortletNameTypeImpl();
		return portletNameType;
	}

	@Override
	public PortletPreferencesType createPortletPreferencesType() {
		PortletPreferencesTypeImpl portletPreferencesType = new PortletPreferencesTypeImpl();
		return portletPreferencesType;
	}

	@Override
	public PortletType createPortletType() {
		PortletTypeImpl portletType = new PortletTypeImpl();
		return portletType;
	}

	@Override
	public PreferenceType createPreferenceType() {
		PreferenceTypeImpl preferenceType = new PreferenceTypeImpl();
		return preferenceType;
	}

	@Override
	public PublicRenderParameterType createPublicRenderParameterType() {
		PublicRenderParameterTypeImpl publicRenderParameterType = new PublicRenderParameterTypeImpl();
		return publicRenderParameterType;
	}

	@Override
	public ResourceBundleType createResourceBundleType() {
		ResourceBundleTypeImpl resourceBundleType = new ResourceBundleTypeImpl();
		return resourceBundleType;
	}

	@Override
	public RoleLinkType createRoleLinkType() {
		RoleLinkTypeImpl roleLinkType = new RoleLinkTypeImpl();
		return roleLinkType;
	}

	@Override
	public SecurityConstraintType createSecurityConstraintType() {
		SecurityConstraintTypeImpl securityConstraintType = new SecurityConstraintTypeImpl();
		return securityConstraintType;
	}

	@Override
	public SecurityRoleRefType createSecurityRoleRefType() {
		SecurityRoleRefTypeImpl securityRoleRefType = new SecurityRoleRefTypeImpl();
		return securityRoleRefType;
	}

	@Override
	public ShortTitleType createShortTitleType() {
		ShortTitleTypeImpl shortTitleType = new ShortTitleTypeImpl();
		return shortTitleType;
	}

	@Override
	public SupportedLocaleType createSupportedLocaleType() {
		SupportedLocaleTypeImpl supportedLocaleType = new SupportedLocaleTypeImpl();
		return supportedLocaleType;
	}

	@Override
	public SupportsType createSupportsType() {
		SupportsTypeImpl supportsType = new SupportsTypeImpl();
		return supportsType;
	}

	@Override
	public TitleType createTitleType() {
		TitleTypeImpl titleType = new TitleTypeImpl();
		return titleType;
	}

	@Override
	public UserAttributeType createUserAttributeType() {
		UserAttributeTypeImpl userAttributeType = new UserAttributeTypeImpl();
		return userAttributeType;
	}

	@Override
	public UserDataConstraintType createUserDataConstraintType() {
		UserDataConstraintTypeImpl userDataConstraintType = new UserDataConstraintTypeImpl();
		return userDataConstraintType;
	}

	@Override
	public ValueType createValueType() {
		ValueTypeImpl valueType = new ValueTypeImpl();
		return valueType;
	}

	@Override
	public WindowStateType createWindowStateType() {
		// Last of the class creators, reached through classifier ID 37 in create.
		WindowStateTypeImpl windowStateType = new WindowStateTypeImpl();
		return windowStateType;
	}

	public PortalManagedType createPortalManagedTypeFromString(EDataType eDataType, String initialValue) {
		// get returns null when no enumerator matches the text; that null becomes an
		// IllegalArgumentException naming both the rejected value and the data type, so
		// unrecognized text is reported and is not stored silently as null.
		PortalManagedType result = PortalManagedType.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertPortalManagedTypeToString(EDataType eDataType, Object instanceValue) {
		// Null stays null; any other value is written out with its own toString and is not checked
		// against the data type.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ReadOnlyType createReadOnlyTypeFromString(EDataType eDataType, String initialValue) {
		// Same pattern as the portal-managed parser: look up by text, then throw with the data
		// type's name if nothing matches.
		ReadOnlyType result = ReadOnlyType.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertReadOnlyTypeToString(EDataType eDataType, Object instanceValue) {
		// Null-preserving toString, like the other enumeration converters.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public TransportGuaranteeType createTransportGuaranteeTypeFromString(EDataType eDataType, String initialValue) {
		// Transport-guarantee text that matches no enumerator throws here, both for the plain
		// enumeration and for its Object variant, which calls this method.
		TransportGuaranteeType result = TransportGuaranteeType.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertTransportGuaranteeTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public String createFilterNameTypeFromString(EDataType eDataType, String initialValue) {
		// The passed data type is ignored and this package's STRING type is used instead, so
		// filter names are plain strings with no extra checks.
		return createStringFromString(JSRPortlet20Package.Literals.STRING, initialValue);
	}

	public String convertFilterNameTypeToString(EDataType eDataType, Object instanceValue) {
		// Writes through the same plain-string conversion that parsing uses.
		return convertStringToString(JSRPortlet20Package.Literals.STRING, instanceValue);
	}

	public String createFullyQualifiedClassTypeFromString(EDataType eDataType, String initialValue) {
		// Fully qualified class names are also plain strings; the portlet-class and
		// preferences-validator types below rely on this method.
		return createStringFromString(JSRPortlet20Package.Literals.STRING, initialValue);
	}

	public String convertFullyQualifiedClassTypeToString(EDataType eDataType, Object instanceValue) {
		return convertStringToString(JSRPortlet20Package.Literals.STRING, instanceValue);
	}

	public PortalManagedType createPortalManagedTypeObjectFromString(EDataType eDataType, String initialValue) {
		// Object variants call the enumeration parser with the enumeration's own data type, so an
		// error message names the enumeration type, not the Object type that was actually
		// requested.
		return createPortalManagedTypeFromString(JSRPortlet20Package.Literals.PORTAL_MANAGED_TYPE, initialValue);
	}

	public String convertPortalManagedTypeObjectToString(EDataType eDataType, Object instanceValue) {
		// Same wrapping for output: the Object variant converts like the plain enumeration.
		return convertPortalManagedTypeToString(JSRPortlet20Package.Literals.PORTAL_MANAGED_TYPE, instanceValue);
	}

	public String createPortletClassTypeFromString(EDataType eDataType, String initialValue) {
		// A two-step chain: portlet class, then fully qualified class, then this package's string
		// type, and finally the XML Schema string conversion.
		return createFullyQualifiedClassTypeFromString(JSRPortlet20Package.Literals.FULLY_QUALIFIED_CLASS_TYPE, initialValue);
	}

	public String convertPortletClassTypeToString(EDataType eDataType, Object instanceValue) {
		// Output follows the same chain as parsing, down to the XML Schema string conversion.
		return convertFullyQualifiedClassTypeToString(JSRPortlet20Package.Literals.FULLY_QUALIFIED_CLASS_TYPE, instanceValue);
	}

	public String createPreferencesValidatorTypeFromString(EDataType eDataType, String initialValue) {
		// Preferences-validator values take the same chain as portlet-class values, so both accept
		// any string.
		return createFullyQualifiedClassTypeFromString(JSRPortlet20Package.Literals.FULLY_QUALIFIED_CLASS_TYPE, initialValue);
	}

	public String convertPreferencesValidatorTypeToString(EDataType eDataType, Object instanceValue) {
		// Converts back through the fully qualified class step, in the same way as the
		// portlet-class converter.
		return convertFullyQualifiedClassTypeToString(JSRPortlet20Package.Literals.FULLY_QUALIFIED_CLASS_TYPE, instanceValue);
	}

	public ReadOnlyType createReadOnlyTypeObjectFromString(EDataType eDataType, String initialValue) {
		// Passes the read-only enumeration type to the parser, so unknown text is reported under
		// that type's name.
		return createReadOnlyTypeFromString(JSRPortlet20Package.Literals.READ_ONLY_TYPE, initialValue);
	}

	public String convertReadOnlyTypeObjectToString(EDataType eDataType, Object instanceValue) {
		// Null-preserving output through the read-only enumeration converter.
		return convertReadOnlyTypeToString(JSRPortlet20Package.Literals.READ_ONLY_TYPE, instanceValue);
	}

	public String createRoleNameTypeFromString(EDataType eDataType, String initialValue) {
		// Role names are parsed as XML Schema NMTOKEN values by the XML type factory; its result
		// is typed Object and is cast back to String.
		return (String) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.NMTOKEN, initialValue);
	}

	public String convertRoleNameTypeToString(EDataType eDataType, Object instanceValue) {
		// Writes role names out through the same NMTOKEN conversion, so what is saved is read back
		// as the same type.
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.NMTOKEN, instanceValue);
	}

	public String createStringFromString(EDataType eDataType, String initialValue) {
		// The base of every string-like type in this factory; the eDataType argument is ignored
		// and the XML Schema string type is always used.
		return (String) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertStringToString(EDataType eDataType, Object instanceValue) {
		// Counterpart of the string parser; every string-like converter in this factory ends here.
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	public TransportGuaranteeType createTransportGuaranteeTypeObjectFromString(EDataType eDataType, String initialValue) {
		// Object variant for transport guarantees; bad text throws in the enumeration parser, and
		// the message names that type.
		return createTransportGuaranteeTypeFromString(JSRPortlet20Package.Literals.TRANSPORT_GUARANTEE_TYPE, initialValue);
	}

	public String convertTransportGuaranteeTypeObjectToString(EDataType eDataType, Object instanceValue) {
		// Output passes to the enumeration converter, so null stays null here too.
		return convertTransportGuaranteeTypeToString(JSRPortlet20Package.Literals.TRANSPORT_GUARANTEE_TYPE, instanceValue);
	}

	@Override
	public JSRPortlet20Package getJSRPortlet20Package() {
		// Returns the package this factory instance is set on, cast to the model's package
		// interface.
		return (JSRPortlet20Package) getEPackage();
	}

	public static JSRPortlet20Package getPackage() {
		// Static access to the package singleton, usable without any factory instance.
		return JSRPortlet20Package.eINSTANCE;
	}

} // JSRPortlet20FactoryImpl
