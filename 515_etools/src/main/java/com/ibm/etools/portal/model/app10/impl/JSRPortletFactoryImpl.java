/*
 * Creates the model objects of this package: create maps an EClass to a new instance through its
 * classifier ID, and one method per type builds the matching implementation class with its
 * constructor. Both routes give fresh, unattached objects, which get a container only when they
 * are added to a containment feature such as InitParamTypeImpl's description list. Constructors
 * such as InitParamTypeImpl's and PortletAppImpl's are protected, so code outside the package
 * obtains instances through this factory. The two package accessors reach the package metadata
 * either through the factory's own EPackage or through the static singleton.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.ExpirationCacheType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletApp;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletCollectionType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.RoleLinkType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app10.WindowStateType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class JSRPortletFactoryImpl extends EFactoryImpl implements
		JSRPortletFactory {
	/**
	 * Dispatches on the classifier ID the package assigns to the class. The case numbers must stay
	 * in step with those IDs: 5 yields an InitParamTypeImpl and 29 a PortletAppImpl, so
	 * renumbering the package's classifiers without changing these cases would build the wrong
	 * type.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0:
			return createDescriptionType();
		case 1:
			return createPortletNameType();
		case 2:
			return createDisplayNameType();
		case 3:
			return createNameType();
		case 4:
			return createValueType();
		case 5:
			return createInitParamType();
		case 6:
			return createExpirationCacheType();
		case 7:
			return createMimeTypeType();
		case 8:
			return createPortletModeType();
		case 9:
			return createSupportsType();
		case 10:
			return createSupportedLocaleType();
		case 11:
			return createResourceBundleType();
		case 12:
			return createTitleType();
		case 13:
			return createShortTitleType();
		case 14:
			return createKeywordsType();
		case 15:
			return createPortletInfoType();
		case 16:
			return createPreferenceType();
		case 17:
			return createPortletPreferencesType();
		case 18:
			return createRoleLinkType();
		case 19:
			return createSecurityRoleRefType();
		case 20:
			return createPortletType();
		case 21:
			return createCustomPortletModeType();
		case 22:
			return createWindowStateType();
		case 23:
			return createCustomWindowStateType();
		case 24:
			return createUserAttributeType();
		case 25:
			return createPortletCollectionType();
		case 26:
			return createUserDataConstraintType();
		case 27:
			return createSecurityConstraintType();
		case 28:
			return createPortletAppType();
		// Cases 28 and 29 are distinct: 28 builds the plain PortletAppTypeImpl, 29 its
		// PortletAppImpl subclass, and each reports a different EClass.
		case 29:
			return createPortletApp();
		// Any ID outside 0 to 29 ends in IllegalArgumentException whose message names the class;
		// no object is created.
		default:
			throw new IllegalArgumentException(
					"The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method returns a new instance on every call, never a shared one, and sets no
	 * fields; for example, InitParamTypeImpl's id starts null and its description list is built
	 * only on first access.
	 */
	public DescriptionType createDescriptionType() {
		DescriptionTypeImpl descriptionType = new DescriptionTypeImpl();
		return descriptionType;
	}

	public PortletNameType createPortletNameType() {
		PortletNameTypeImpl portletNameType = new PortletNameTypeImpl();
		return portletNameType;
	}

	public DisplayNameType createDisplayNameType() {
		DisplayNameTypeImpl displayNameType = new DisplayNameTypeImpl();
		return displayNameType;
	}

	public NameType createNameType() {
		NameTypeImpl nameType = new NameTypeImpl();
		return nameType;
	}

	public ValueType createValueType() {
		ValueTypeImpl valueType = new ValueTypeImpl();
		return valueType;
	}

	/**
	 * The result has no name, value, description or id until the caller sets them.
	 */
	public InitParamType createInitParamType() {
		InitParamTypeImpl initParamType = new InitParamTypeImpl();
		return initParamType;
	}

	public ExpirationCacheType createExpirationCacheType() {
		ExpirationCacheTypeImpl expirationCacheType = new ExpirationCacheTypeImpl();
		return expirationCacheType;
	}

	public MimeTypeType createMimeTypeType() {
		MimeTypeTypeImpl mimeTypeType = new MimeTypeTypeImpl();
		return mimeTypeType;
	}

	public PortletModeType createPortletModeType() {
		PortletModeTypeImpl portletModeType = new PortletModeTypeImpl();
		return portletModeType;
	}

	public SupportsType createSupportsType() {
		SupportsTypeImpl supportsType = new SupportsTypeImpl();
		return supportsType;
	}

	public SupportedLocaleType createSupportedLocaleType() {
		SupportedLocaleTypeImpl supportedLocaleType = new SupportedLocaleTypeImpl();
		return supportedLocaleType;
	}

	public ResourceBundleType createResourceBundleType() {
		ResourceBundleTypeImpl resourceBundleType = new ResourceBundleTypeImpl();
		return resourceBundleType;
	}

	public TitleType createTitleType() {
		TitleTypeImpl titleType = new TitleTypeImpl();
		return titleType;
	}

	public ShortTitleType createShortTitleType() {
		ShortTitleTypeImpl shortTitleType = new ShortTitleTypeImpl();
		return shortTitleType;
	}

	public KeywordsType createKeywordsType() {
		KeywordsTypeImpl keywordsType = new KeywordsTypeImpl();
		return keywordsType;
	}

	public PortletInfoType createPortletInfoType() {
		PortletInfoTypeImpl portletInfoType = new PortletInfoTypeImpl();
		return portletInfoType;
	}

	public PreferenceType createPreferenceType() {
		PreferenceTypeImpl preferenceType = new PreferenceTypeImpl();
		return preferenceType;
	}

	public PortletPreferencesType createPortletPreferencesType() {
		PortletPreferencesTypeImpl portletPreferencesType = new PortletPreferencesTypeImpl();
		return portletPreferencesType;
	}

	public RoleLinkType createRoleLinkType() {
		RoleLinkTypeImpl roleLinkType = new RoleLinkTypeImpl();
		return roleLinkType;
	}

	public SecurityRoleRefType createSecurityRoleRefType() {
		SecurityRoleRefTypeImpl securityRoleRefType = new SecurityRoleRefTypeImpl();
		return securityRoleRefType;
	}

	public PortletType createPortletType() {
		PortletTypeImpl portletType = new PortletTypeImpl();
		return portletType;
	}

	public CustomPortletModeType createCustomPortletModeType() {
		CustomPortletModeTypeImpl customPortletModeType = new CustomPortletModeTypeImpl();
		return customPortletModeType;
	}

	public WindowStateType createWindowStateType() {
		WindowStateTypeImpl windowStateType = new WindowStateTypeImpl();
		return windowStateType;
	}

	public CustomWindowStateType createCustomWindowStateType() {
		CustomWindowStateTypeImpl customWindowStateType = new CustomWindowStateTypeImpl();
		return customWindowStateType;
	}

	public UserAttributeType createUserAttributeType() {
		UserAttributeTypeImpl userAttributeType = new UserAttributeTypeImpl();
		return userAttributeType;
	}

	public PortletCollectionType createPortletCollectionType() {
		PortletCollectionTypeImpl portletCollectionType = new PortletCollectionTypeImpl();
		return portletCollectionType;
	}

	public UserDataConstraintType createUserDataConstraintType() {
		UserDataConstraintTypeImpl userDataConstraintType = new UserDataConstraintTypeImpl();
		return userDataConstraintType;
	}

	public SecurityConstraintType createSecurityConstraintType() {
		SecurityConstraintTypeImpl securityConstraintType = new SecurityConstraintTypeImpl();
		return securityConstraintType;
	}

	public PortletAppType createPortletAppType() {
		PortletAppTypeImpl portletAppType = new PortletAppTypeImpl();
		return portletAppType;
	}

	/**
	 * PortletAppImpl inherits PortletAppTypeImpl's fields, but its eStaticClass reports the
	 * PortletApp class, so the objects from this method and from createPortletAppType have
	 * different EClasses.
	 */
	public PortletApp createPortletApp() {
		PortletAppImpl portletApp = new PortletAppImpl();
		return portletApp;
	}

	/**
	 * Returns the package this factory instance is attached to, cast to the generated interface;
	 * the cast fails with ClassCastException if that package is of any other kind.
	 */
	public JSRPortletPackage getJSRPortletPackage() {
		return (JSRPortletPackage) getEPackage();
	}

	/**
	 * Static route to the package metadata through the singleton eINSTANCE, usable without a
	 * factory instance.
	 */
	public static JSRPortletPackage getPackage() {
		return JSRPortletPackage.eINSTANCE;
	}

} //JSRPortletFactoryImpl
