/*
 * Builds and exposes the Ecore metamodel for portlet deployment descriptors in the portlet-app 1.0
 * XML namespace: thirty EClasses, each with its ordered attributes and containment references. The
 * static init() hands out the package instance, first calling createPackageContents() to make bare
 * classes and features in a fixed order, then initializePackageContents() to give them names,
 * types, multiplicities and a super type. Every feature getter reads its feature from the owning
 * class by list position, so those positions must match the creation order exactly. Last,
 * createXSD2EcoreAnnotations() attaches key/value annotations that tie each class and feature to
 * its schema type, element or attribute name and, for some classes, element order.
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Package singleton for the portlet-app model. The EClass fields stay null until
 * createPackageContents() runs, and each getter returns whatever the fields and feature lists hold
 * at call time, so callers should take the package from init() rather than from a half-built
 * instance.
 */
public class JSRPortletPackageImpl extends EPackageImpl implements
		JSRPortletPackage {
	/**
	 * Class ID 0, with string attributes value at 0 and lang at 1. It is the element type of the
	 * description lists in seven other classes, from InitParamType to UserDataConstraintType.
	 */
	private EClass descriptionTypeEClass = null;

	/**
	 * Class ID 1, with one string attribute value. Used once as PortletType's required single
	 * portletName and once as PortletCollectionType's list of one or more names.
	 */
	private EClass portletNameTypeEClass = null;

	/**
	 * Class ID 2, with value at 0 and lang at 1. Both PortletType and SecurityConstraintType hold
	 * it as an unbounded displayName list.
	 */
	private EClass displayNameTypeEClass = null;

	/**
	 * Class ID 3, with one string attribute value. InitParamType, PreferenceType and
	 * UserAttributeType each hold it as a required single name.
	 */
	private EClass nameTypeEClass = null;

	/**
	 * Class ID 4, with one string attribute value. InitParamType requires exactly one, while
	 * PreferenceType allows zero or more.
	 */
	private EClass valueTypeEClass = null;

	/**
	 * Class ID 5. Layout: references description (0), name (1) and value (2), then attribute id
	 * (3).
	 */
	private EClass initParamTypeEClass = null;

	/**
	 * Class ID 6, with a single int attribute value that is marked unsettable.
	 */
	private EClass expirationCacheTypeEClass = null;

	/**
	 * Class ID 7, with one string attribute value. SupportsType holds exactly one of these.
	 */
	private EClass mimeTypeTypeEClass = null;

	/**
	 * Class ID 8, with one string attribute value. SupportsType holds a list of these and
	 * CustomPortletModeType exactly one.
	 */
	private EClass portletModeTypeEClass = null;

	/**
	 * Class ID 9. Layout: references mimeType (0) and portletMode (1), then attribute id (2).
	 */
	private EClass supportsTypeEClass = null;

	/**
	 * Class ID 10, with one string attribute value. PortletType holds an unbounded list of these.
	 */
	private EClass supportedLocaleTypeEClass = null;

	/**
	 * Class ID 11, with one string attribute value. PortletType holds at most one.
	 */
	private EClass resourceBundleTypeEClass = null;

	/**
	 * Class ID 12, with one string attribute value. PortletInfoType requires exactly one.
	 */
	private EClass titleTypeEClass = null;

	/**
	 * Class ID 13, with one string attribute value. PortletInfoType holds at most one.
	 */
	private EClass shortTitleTypeEClass = null;

	/**
	 * Class ID 14, with one string attribute value. PortletInfoType holds at most one.
	 */
	private EClass keywordsTypeEClass = null;

	/**
	 * Class ID 15. Layout: references title (0), shortTitle (1) and keywords (2), then attribute
	 * id (3).
	 */
	private EClass portletInfoTypeEClass = null;

	/**
	 * Class ID 16. Layout: references name (0) and value (1), then string attributes readOnly (2)
	 * and id (3).
	 */
	private EClass preferenceTypeEClass = null;

	/**
	 * Class ID 17. Layout: reference preference (0), then attributes preferencesValidator (1) and
	 * id (2).
	 */
	private EClass portletPreferencesTypeEClass = null;

	/**
	 * Class ID 18, with one string attribute value. SecurityRoleRefType holds at most one.
	 */
	private EClass roleLinkTypeEClass = null;

	/**
	 * Class ID 19. Layout: references description (0) and roleLink (1), then attributes roleName
	 * (2) and id (3).
	 */
	private EClass securityRoleRefTypeEClass = null;

	/**
	 * Class ID 20, the largest class. Layout: twelve containment references at positions 0 to 11,
	 * then attributes portletClass (12) and id (13).
	 */
	private EClass portletTypeEClass = null;

	/**
	 * Class ID 21. Layout: references description (0) and portletMode (1), then attribute id (2).
	 */
	private EClass customPortletModeTypeEClass = null;

	/**
	 * Class ID 22, with one string attribute value. CustomWindowStateType requires exactly one.
	 */
	private EClass windowStateTypeEClass = null;

	/**
	 * Class ID 23. Layout: references description (0) and windowState (1), then attribute id (2).
	 */
	private EClass customWindowStateTypeEClass = null;

	/**
	 * Class ID 24. Layout: references description (0) and name (1), then attribute id (2).
	 */
	private EClass userAttributeTypeEClass = null;

	/**
	 * Class ID 25, whose only feature is the portletName reference at position 0.
	 */
	private EClass portletCollectionTypeEClass = null;

	/**
	 * Class ID 26. Layout: reference description (0), then attributes transportGuarantee (1) and
	 * id (2).
	 */
	private EClass userDataConstraintTypeEClass = null;

	/**
	 * Class ID 27. Layout: references displayName (0), portletCollection (1) and
	 * userDataConstraint (2), then attribute id (3).
	 */
	private EClass securityConstraintTypeEClass = null;

	/**
	 * Class ID 28. Layout: five list references portlet, customPortletMode, customWindowState,
	 * userAttribute and securityConstraint at 0 to 4, then attributes id (5) and version (6).
	 */
	private EClass portletAppTypeEClass = null;

	/**
	 * Class ID 29. It gets no features of its own; it takes all seven of PortletAppType's features
	 * through the super type that initializePackageContents() adds.
	 */
	private EClass portletAppEClass = null;

	/**
	 * Private, so instances come only from init(). It hands EPackageImpl the namespace URI and the
	 * factory singleton, which getJSRPortletFactory() later casts back.
	 */
	private JSRPortletPackageImpl() {
		super("http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd",
				JSRPortletFactory.eINSTANCE);
	}

	/**
	 * Static, so the flag is shared by the whole class. Once it is true, init() stops building and
	 * only looks the package up in the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the package registered under the namespace URI, or else builds one. A first call
	 * creates and initializes the contents and returns that object. Any later call relies on the
	 * registry holding the package under that URI.
	 */
	public static JSRPortletPackage init() {
		// Fast path for every call after the first: no building, just a registry lookup and cast.
		if (isInited) {
			return (JSRPortletPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd");
		}
		// Reuses whatever EPackage the registry already holds for the URI. A null or non-package
		// entry fails the instanceof test, so a fresh instance is made instead.
		JSRPortletPackageImpl theJSRPortletPackage = (JSRPortletPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd") instanceof EPackage ? EPackage.Registry.INSTANCE
				.getEPackage("http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd")
				: new JSRPortletPackageImpl());
		// The flag is set before the contents are built. A nested call to init() made during the
		// two steps below therefore takes the registry path instead of starting a second build.
		isInited = true;
		// Creation must come first: initializePackageContents() reads the EClass fields and
		// indexes the feature lists, and both are empty or null until this runs.
		theJSRPortletPackage.createPackageContents();
		theJSRPortletPackage.initializePackageContents();
		return theJSRPortletPackage;
	}

	/**
	 * Returns null before createPackageContents() has run; the same holds for every EClass getter
	 * in this class.
	 */
	public EClass getDescriptionType() {
		return descriptionTypeEClass;
	}

	/**
	 * Position 0 matches the first createEAttribute call for this class. Every feature getter
	 * reads by position in the same way, so moving or inserting a create call shifts the indices
	 * and breaks the casts or returns the wrong feature.
	 */
	public EAttribute getDescriptionType_Value() {
		return (EAttribute) descriptionTypeEClass.getEStructuralFeatures().get(
				0);
	}

	/**
	 * Position 1, because lang was created right after value.
	 */
	public EAttribute getDescriptionType_Lang() {
		return (EAttribute) descriptionTypeEClass.getEStructuralFeatures().get(
				1);
	}

	public EClass getPortletNameType() {
		return portletNameTypeEClass;
	}

	public EAttribute getPortletNameType_Value() {
		return (EAttribute) portletNameTypeEClass.getEStructuralFeatures().get(
				0);
	}

	public EClass getDisplayNameType() {
		return displayNameTypeEClass;
	}

	public EAttribute getDisplayNameType_Value() {
		return (EAttribute) displayNameTypeEClass.getEStructuralFeatures().get(
				0);
	}

	public EAttribute getDisplayNameType_Lang() {
		return (EAttribute) displayNameTypeEClass.getEStructuralFeatures().get(
				1);
	}

	public EClass getNameType() {
		return nameTypeEClass;
	}

	public EAttribute getNameType_Value() {
		return (EAttribute) nameTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getValueType() {
		return valueTypeEClass;
	}

	public EAttribute getValueType_Value() {
		return (EAttribute) valueTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getInitParamType() {
		return initParamTypeEClass;
	}

	/**
	 * Index 3, not 0: the three references were created before the id attribute, so positions
	 * follow creation order, not feature kind. The same reference-then-attribute layout explains
	 * the id indices of the other classes.
	 */
	public EAttribute getInitParamType_Id() {
		return (EAttribute) initParamTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 0, the first feature created for InitParamType; the cast to EReference holds only
	 * because a reference was created at that slot.
	 */
	public EReference getInitParamType_Description() {
		return (EReference) initParamTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getInitParamType_Name() {
		return (EReference) initParamTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getInitParamType_Value() {
		return (EReference) initParamTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getExpirationCacheType() {
		return expirationCacheTypeEClass;
	}

	public EAttribute getExpirationCacheType_Value() {
		return (EAttribute) expirationCacheTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getMimeTypeType() {
		return mimeTypeTypeEClass;
	}

	public EAttribute getMimeTypeType_Value() {
		return (EAttribute) mimeTypeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPortletModeType() {
		return portletModeTypeEClass;
	}

	public EAttribute getPortletModeType_Value() {
		return (EAttribute) portletModeTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getSupportsType() {
		return supportsTypeEClass;
	}

	public EAttribute getSupportsType_Id() {
		// Position 2, after the mimeType (0) and portletMode (1) references.
		return (EAttribute) supportsTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getSupportsType_MimeType() {
		return (EReference) supportsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSupportsType_PortletMode() {
		return (EReference) supportsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSupportedLocaleType() {
		return supportedLocaleTypeEClass;
	}

	public EAttribute getSupportedLocaleType_Value() {
		return (EAttribute) supportedLocaleTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getResourceBundleType() {
		return resourceBundleTypeEClass;
	}

	public EAttribute getResourceBundleType_Value() {
		return (EAttribute) resourceBundleTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getTitleType() {
		return titleTypeEClass;
	}

	public EAttribute getTitleType_Value() {
		return (EAttribute) titleTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getShortTitleType() {
		return shortTitleTypeEClass;
	}

	public EAttribute getShortTitleType_Value() {
		return (EAttribute) shortTitleTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getKeywordsType() {
		return keywordsTypeEClass;
	}

	public EAttribute getKeywordsType_Value() {
		return (EAttribute) keywordsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPortletInfoType() {
		return portletInfoTypeEClass;
	}

	/**
	 * Position 3, after the title, shortTitle and keywords references.
	 */
	public EAttribute getPortletInfoType_Id() {
		return (EAttribute) portletInfoTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	public EReference getPortletInfoType_Title() {
		return (EReference) portletInfoTypeEClass.getEStructuralFeatures().get(
				0);
	}

	public EReference getPortletInfoType_ShortTitle() {
		return (EReference) portletInfoTypeEClass.getEStructuralFeatures().get(
				1);
	}

	public EReference getPortletInfoType_Keywords() {
		return (EReference) portletInfoTypeEClass.getEStructuralFeatures().get(
				2);
	}

	public EClass getPreferenceType() {
		return preferenceTypeEClass;
	}

	/**
	 * Position 2: readOnly is an attribute created after the name and value references, though the
	 * XML element order lists it third as well.
	 */
	public EAttribute getPreferenceType_ReadOnly() {
		return (EAttribute) preferenceTypeEClass.getEStructuralFeatures().get(
				2);
	}

	public EAttribute getPreferenceType_Id() {
		return (EAttribute) preferenceTypeEClass.getEStructuralFeatures().get(
				3);
	}

	public EReference getPreferenceType_Name() {
		return (EReference) preferenceTypeEClass.getEStructuralFeatures().get(
				0);
	}

	public EReference getPreferenceType_Value() {
		return (EReference) preferenceTypeEClass.getEStructuralFeatures().get(
				1);
	}

	public EClass getPortletPreferencesType() {
		return portletPreferencesTypeEClass;
	}

	/**
	 * Position 1, between the preference reference (0) and the id attribute (2).
	 */
	public EAttribute getPortletPreferencesType_PreferencesValidator() {
		return (EAttribute) portletPreferencesTypeEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getPortletPreferencesType_Id() {
		return (EAttribute) portletPreferencesTypeEClass
				.getEStructuralFeatures().get(2);
	}

	public EReference getPortletPreferencesType_Preference() {
		return (EReference) portletPreferencesTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getRoleLinkType() {
		return roleLinkTypeEClass;
	}

	public EAttribute getRoleLinkType_Value() {
		return (EAttribute) roleLinkTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getSecurityRoleRefType() {
		return securityRoleRefTypeEClass;
	}

	/**
	 * Position 2, while roleLink sits at 1. The annotation's feature order puts roleName before
	 * roleLink in the XML, so list position and element order differ here.
	 */
	public EAttribute getSecurityRoleRefType_RoleName() {
		return (EAttribute) securityRoleRefTypeEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getSecurityRoleRefType_Id() {
		return (EAttribute) securityRoleRefTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	public EReference getSecurityRoleRefType_Description() {
		return (EReference) securityRoleRefTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getSecurityRoleRefType_RoleLink() {
		return (EReference) securityRoleRefTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getPortletType() {
		return portletTypeEClass;
	}

	/**
	 * Position 12: the attribute comes after all twelve references of PortletType, even though its
	 * XML element comes fourth in the annotated feature order.
	 */
	public EAttribute getPortletType_PortletClass() {
		return (EAttribute) portletTypeEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Position 13, the last feature of PortletType.
	 */
	public EAttribute getPortletType_Id() {
		return (EAttribute) portletTypeEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Positions 0 to 11 of PortletType are all containment references; the getters below follow
	 * that range one by one.
	 */
	public EReference getPortletType_Description() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPortletType_PortletName() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getPortletType_DisplayName() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getPortletType_InitParam() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getPortletType_ExpirationCache() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getPortletType_Supports() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getPortletType_SupportedLocale() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(6);
	}

	public EReference getPortletType_ResourceBundle() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(7);
	}

	public EReference getPortletType_PortletInfo() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(8);
	}

	public EReference getPortletType_PortletInfo1() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(9);
	}

	public EReference getPortletType_PortletPreferences() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(10);
	}

	public EReference getPortletType_SecurityRoleRef() {
		return (EReference) portletTypeEClass.getEStructuralFeatures().get(11);
	}

	public EClass getCustomPortletModeType() {
		return customPortletModeTypeEClass;
	}

	public EAttribute getCustomPortletModeType_Id() {
		// Position 2, after the description (0) and portletMode (1) references.
		return (EAttribute) customPortletModeTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getCustomPortletModeType_Description() {
		return (EReference) customPortletModeTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getCustomPortletModeType_PortletMode() {
		return (EReference) customPortletModeTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getWindowStateType() {
		return windowStateTypeEClass;
	}

	public EAttribute getWindowStateType_Value() {
		return (EAttribute) windowStateTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getCustomWindowStateType() {
		return customWindowStateTypeEClass;
	}

	public EAttribute getCustomWindowStateType_Id() {
		// Position 2, after the description (0) and windowState (1) references.
		return (EAttribute) customWindowStateTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getCustomWindowStateType_Description() {
		return (EReference) customWindowStateTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getCustomWindowStateType_WindowState() {
		return (EReference) customWindowStateTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getUserAttributeType() {
		return userAttributeTypeEClass;
	}

	public EAttribute getUserAttributeType_Id() {
		// Position 2, after the description (0) and name (1) references.
		return (EAttribute) userAttributeTypeEClass.getEStructuralFeatures().get(
				2);
	}

	public EReference getUserAttributeType_Description() {
		return (EReference) userAttributeTypeEClass.getEStructuralFeatures().get(
				0);
	}

	public EReference getUserAttributeType_Name() {
		return (EReference) userAttributeTypeEClass.getEStructuralFeatures().get(
				1);
	}

	public EClass getPortletCollectionType() {
		return portletCollectionTypeEClass;
	}

	/**
	 * Position 0, the class's only feature.
	 */
	public EReference getPortletCollectionType_PortletName() {
		return (EReference) portletCollectionTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getUserDataConstraintType() {
		return userDataConstraintTypeEClass;
	}

	public EAttribute getUserDataConstraintType_TransportGuarantee() {
		// Position 1, between the description reference (0) and the id attribute (2).
		return (EAttribute) userDataConstraintTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getUserDataConstraintType_Id() {
		return (EAttribute) userDataConstraintTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getUserDataConstraintType_Description() {
		return (EReference) userDataConstraintTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getSecurityConstraintType() {
		return securityConstraintTypeEClass;
	}

	public EAttribute getSecurityConstraintType_Id() {
		// Position 3, after the three references of SecurityConstraintType.
		return (EAttribute) securityConstraintTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	public EReference getSecurityConstraintType_DisplayName() {
		return (EReference) securityConstraintTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getSecurityConstraintType_PortletCollection() {
		return (EReference) securityConstraintTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getSecurityConstraintType_UserDataConstraint() {
		return (EReference) securityConstraintTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getPortletAppType() {
		return portletAppTypeEClass;
	}

	public EAttribute getPortletAppType_Id() {
		// Position 5, after the five list references of PortletAppType; version follows at 6.
		return (EAttribute) portletAppTypeEClass.getEStructuralFeatures().get(
				5);
	}

	public EAttribute getPortletAppType_Version() {
		return (EAttribute) portletAppTypeEClass.getEStructuralFeatures().get(
				6);
	}

	public EReference getPortletAppType_Portlet() {
		return (EReference) portletAppTypeEClass.getEStructuralFeatures().get(
				0);
	}

	public EReference getPortletAppType_CustomPortletMode() {
		return (EReference) portletAppTypeEClass.getEStructuralFeatures().get(
				1);
	}

	public EReference getPortletAppType_CustomWindowState() {
		return (EReference) portletAppTypeEClass.getEStructuralFeatures().get(
				2);
	}

	public EReference getPortletAppType_UserAttribute() {
		return (EReference) portletAppTypeEClass.getEStructuralFeatures().get(
				3);
	}

	public EReference getPortletAppType_SecurityConstraint() {
		return (EReference) portletAppTypeEClass.getEStructuralFeatures().get(
				4);
	}

	/**
	 * The returned class has no features of its own. Its features come from PortletAppType once
	 * initializePackageContents() has added that super type.
	 */
	public EClass getPortletApp() {
		return portletAppEClass;
	}

	/**
	 * Casts the factory passed to the constructor back to the model's factory interface.
	 */
	public JSRPortletFactory getJSRPortletFactory() {
		return (JSRPortletFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard, so the contents are built at most once per package object.
	 */
	private boolean isCreated = false;

	/**
	 * Builds bare classes and features: each createEClass(id) gives a classifier ID, and each
	 * createEAttribute or createEReference appends a feature with the given feature ID to its
	 * owner. Names, types and bounds are filled in later by initializePackageContents(). Feature
	 * getters depend on this call order.
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		// Set before building, so a repeated call returns at once without adding duplicate classes
		// or features.
		isCreated = true;
		// Classifier IDs run from 0 to 29 in the order the classes are created here.
		descriptionTypeEClass = createEClass(0);
		createEAttribute(descriptionTypeEClass, 0);
		createEAttribute(descriptionTypeEClass, 1);
		portletNameTypeEClass = createEClass(1);
		createEAttribute(portletNameTypeEClass, 0);
		displayNameTypeEClass = createEClass(2);
		createEAttribute(displayNameTypeEClass, 0);
		createEAttribute(displayNameTypeEClass, 1);
		nameTypeEClass = createEClass(3);
		createEAttribute(nameTypeEClass, 0);
		valueTypeEClass = createEClass(4);
		createEAttribute(valueTypeEClass, 0);
		initParamTypeEClass = createEClass(5);
		// The three references come before the id attribute, which gives the index 3 used by
		// getInitParamType_Id().
		createEReference(initParamTypeEClass, 0);
		createEReference(initParamTypeEClass, 1);
		createEReference(initParamTypeEClass, 2);
		createEAttribute(initParamTypeEClass, 3);
		expirationCacheTypeEClass = createEClass(6);
		createEAttribute(expirationCacheTypeEClass, 0);
		mimeTypeTypeEClass = createEClass(7);
		createEAttribute(mimeTypeTypeEClass, 0);
		portletModeTypeEClass = createEClass(8);
		createEAttribute(portletModeTypeEClass, 0);
		supportsTypeEClass = createEClass(9);
		createEReference(supportsTypeEClass, 0);
		createEReference(supportsTypeEClass, 1);
		createEAttribute(supportsTypeEClass, 2);
		supportedLocaleTypeEClass = createEClass(10);
		createEAttribute(supportedLocaleTypeEClass, 0);
		resourceBundleTypeEClass = createEClass(11);
		createEAttribute(resourceBundleTypeEClass, 0);
		titleTypeEClass = createEClass(12);
		createEAttribute(titleTypeEClass, 0);
		shortTitleTypeEClass = createEClass(13);
		createEAttribute(shortTitleTypeEClass, 0);
		keywordsTypeEClass = createEClass(14);
		createEAttribute(keywordsTypeEClass, 0);
		portletInfoTypeEClass = createEClass(15);
		createEReference(portletInfoTypeEClass, 0);
		createEReference(portletInfoTypeEClass, 1);
		createEReference(portletInfoTypeEClass, 2);
		createEAttribute(portletInfoTypeEClass, 3);
		preferenceTypeEClass = createEClass(16);
		createEReference(preferenceTypeEClass, 0);
		createEReference(preferenceTypeEClass, 1);
		createEAttribute(preferenceTypeEClass, 2);
		createEAttribute(preferenceTypeEClass, 3);
		portletPreferencesTypeEClass = createEClass(17);
		createEReference(portletPreferencesTypeEClass, 0);
		createEAttribute(portletPreferencesTypeEClass, 1);
		createEAttribute(portletPreferencesTypeEClass, 2);
		roleLinkTypeEClass = createEClass(18);
		createEAttribute(roleLinkTypeEClass, 0);
		securityRoleRefTypeEClass = createEClass(19);
		createEReference(securityRoleRefTypeEClass, 0);
		createEReference(securityRoleRefTypeEClass, 1);
		createEAttribute(securityRoleRefTypeEClass, 2);
		createEAttribute(securityRoleRefTypeEClass, 3);
		portletTypeEClass = createEClass(20);
		// Twelve references at 0 to 11 and then two attributes at 12 and 13; the PortletType
		// getters hard-code these positions.
		createEReference(portletTypeEClass, 0);
		createEReference(portletTypeEClass, 1);
		createEReference(portletTypeEClass, 2);
		createEReference(portletTypeEClass, 3);
		createEReference(portletTypeEClass, 4);
		createEReference(portletTypeEClass, 5);
		createEReference(portletTypeEClass, 6);
		createEReference(portletTypeEClass, 7);
		createEReference(portletTypeEClass, 8);
		createEReference(portletTypeEClass, 9);
		createEReference(portletTypeEClass, 10);
		createEReference(portletTypeEClass, 11);
		createEAttribute(portletTypeEClass, 12);
		createEAttribute(portletTypeEClass, 13);
		customPortletModeTypeEClass = createEClass(21);
		createEReference(customPortletModeTypeEClass, 0);
		createEReference(customPortletModeTypeEClass, 1);
		createEAttribute(customPortletModeTypeEClass, 2);
		windowStateTypeEClass = createEClass(22);
		createEAttribute(windowStateTypeEClass, 0);
		customWindowStateTypeEClass = createEClass(23);
		createEReference(customWindowStateTypeEClass, 0);
		createEReference(customWindowStateTypeEClass, 1);
		createEAttribute(customWindowStateTypeEClass, 2);
		userAttributeTypeEClass = createEClass(24);
		createEReference(userAttributeTypeEClass, 0);
		createEReference(userAttributeTypeEClass, 1);
		createEAttribute(userAttributeTypeEClass, 2);
		portletCollectionTypeEClass = createEClass(25);
		createEReference(portletCollectionTypeEClass, 0);
		userDataConstraintTypeEClass = createEClass(26);
		createEReference(userDataConstraintTypeEClass, 0);
		createEAttribute(userDataConstraintTypeEClass, 1);
		createEAttribute(userDataConstraintTypeEClass, 2);
		securityConstraintTypeEClass = createEClass(27);
		createEReference(securityConstraintTypeEClass, 0);
		createEReference(securityConstraintTypeEClass, 1);
		createEReference(securityConstraintTypeEClass, 2);
		createEAttribute(securityConstraintTypeEClass, 3);
		portletAppTypeEClass = createEClass(28);
		createEReference(portletAppTypeEClass, 0);
		createEReference(portletAppTypeEClass, 1);
		createEReference(portletAppTypeEClass, 2);
		createEReference(portletAppTypeEClass, 3);
		createEReference(portletAppTypeEClass, 4);
		createEAttribute(portletAppTypeEClass, 5);
		createEAttribute(portletAppTypeEClass, 6);
		// Created with no features: PortletApp takes its content from the PortletAppType super
		// type.
		portletAppEClass = createEClass(29);
	}

	/**
	 * Per-instance guard, so the initialization runs at most once per package object.
	 */
	private boolean isInitialized = false;

	/**
	 * Gives each class its instance interface and name, and each feature its name, type and
	 * bounds. The super type and feature getters assume createPackageContents() has already run;
	 * otherwise they hit null fields. It ends by attaching the package to a resource and adding
	 * its schema mapping annotations.
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		// Set before the work, so a second call returns at once without adding a second super type
		// or a second set of annotations.
		isInitialized = true;
		// Sets the package's name, prefix and namespace URI; the URI is the same one passed to the
		// constructor and used for registry lookups in init().
		setName("app10");
		setNsPrefix("com.sun.java.xml.ns.portlet.portlet.app10");
		setNsURI("http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd");
		// Makes PortletApp a subtype of PortletAppType. PortletApp objects therefore carry the
		// same seven features at the same positions.
		portletAppEClass.getESuperTypes().add(this.getPortletAppType());
		// Arguments after the name are isAbstract and isInterface. Both are false for all thirty
		// classes, so each one can be instantiated through the factory.
		initEClass(descriptionTypeEClass, DescriptionType.class,
				"DescriptionType", false, false);
		// Boolean flags in order: transient, volatile, changeable, unsettable, ID, unique,
		// derived. Bounds 0..1 make this an optional single string that callers can change.
		initEAttribute(getDescriptionType_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, false, false, true, false, false, true,
				false);
		initEAttribute(getDescriptionType_Lang(), ecorePackage.getEString(),
				"lang", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(portletNameTypeEClass, PortletNameType.class,
				"PortletNameType", false, false);
		initEAttribute(getPortletNameType_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(displayNameTypeEClass, DisplayNameType.class,
				"DisplayNameType", false, false);
		initEAttribute(getDisplayNameType_Value(), ecorePackage
				.getEString(), "value", null, 0, 1, false, false, true, false,
				false, true, false);
		initEAttribute(getDisplayNameType_Lang(), ecorePackage.getEString(),
				"lang", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(nameTypeEClass, NameType.class, "NameType", false, false);
		initEAttribute(getNameType_Value(), ecorePackage.getEString(), "value",
				null, 0, 1, false, false, true, false, false, true, false);
		initEClass(valueTypeEClass, ValueType.class, "ValueType", false, false);
		initEAttribute(getValueType_Value(), ecorePackage.getEString(), "value",
				null, 0, 1, false, false, true, false, false, true, false);
		initEClass(initParamTypeEClass, InitParamType.class, "InitParamType",
				false, false);
		// Bounds 0..-1 mean zero or more. The flags in order are transient, volatile, changeable,
		// containment, resolveProxies, unsettable, unique and derived. Containment is true, so
		// each DescriptionType belongs to one parent and is serialized inside it.
		initEReference(getInitParamType_Description(), this
				.getDescriptionType(), null, "description", null, 0, -1, false,
				false, true, true, false, false, true, false);
		// Bounds 1..1 make name required and single. An init-param with no name falls short of the
		// lower bound when validated.
		initEReference(getInitParamType_Name(), this.getNameType(), null,
				"name", null, 1, 1, false, false, true, true, false, false,
				true, false);
		initEReference(getInitParamType_Value(), this.getValueType(), null,
				"value", null, 1, 1, false, false, true, true, false, false,
				true, false);
		initEAttribute(getInitParamType_Id(), ecorePackage.getEString(), "id",
				null, 0, 1, false, false, true, false, false, true, false);
		initEClass(expirationCacheTypeEClass, ExpirationCacheType.class,
				"ExpirationCacheType", false, false);
		// The only int attribute, and the only one with unsettable set (fourth flag). This lets an
		// expiration value that was never set be told apart from a stored 0, which is also the int
		// default.
		initEAttribute(getExpirationCacheType_Value(), ecorePackage.getEInt(),
				"value", null, 0, 1, false, false, true, true, false, true,
				false);
		initEClass(mimeTypeTypeEClass, MimeTypeType.class, "MimeTypeType",
				false, false);
		initEAttribute(getMimeTypeType_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(portletModeTypeEClass, PortletModeType.class,
				"PortletModeType", false, false);
		initEAttribute(getPortletModeType_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(supportsTypeEClass, SupportsType.class, "SupportsType",
				false, false);
		// Exactly one mimeType is required, while the portletMode list below may be empty.
		initEReference(getSupportsType_MimeType(), this.getMimeTypeType(),
				null, "mimeType", null, 1, 1, false, false, true, true, false,
				false, true, false);
		initEReference(getSupportsType_PortletMode(), this.getPortletModeType(),
				null, "portletMode", null, 0, -1, false, false, true, true,
				false, false, true, false);
		initEAttribute(getSupportsType_Id(), ecorePackage.getEString(), "id",
				null, 0, 1, false, false, true, false, false, true, false);
		initEClass(supportedLocaleTypeEClass, SupportedLocaleType.class,
				"SupportedLocaleType", false, false);
		initEAttribute(getSupportedLocaleType_Value(), ecorePackage
				.getEString(), "value", null, 0, 1, false, false, true, false,
				false, true, false);
		initEClass(resourceBundleTypeEClass, ResourceBundleType.class,
				"ResourceBundleType", false, false);
		initEAttribute(getResourceBundleType_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(titleTypeEClass, TitleType.class, "TitleType", false, false);
		initEAttribute(getTitleType_Value(), ecorePackage.getEString(), "value",
				null, 0, 1, false, false, true, false, false, true, false);
		initEClass(shortTitleTypeEClass, ShortTitleType.class, "ShortTitleType",
				false, false);
		initEAttribute(getShortTitleType_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(keywordsTypeEClass, KeywordsType.class, "KeywordsType",
				false, false);
		initEAttribute(getKeywordsType_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(portletInfoTypeEClass, PortletInfoType.class,
				"PortletInfoType", false, false);
		initEReference(getPortletInfoType_Title(), this.getTitleType(), null,
				"title", null, 1, 1, false, false, true, true, false, false,
				true, false);
		initEReference(getPortletInfoType_ShortTitle(), this.getShortTitleType(),
				null, "shortTitle", null, 0, 1, false, false, true, true, false,
				false, true, false);
		initEReference(getPortletInfoType_Keywords(), this.getKeywordsType(),
				null, "keywords", null, 0, 1, false, false, true, true, false,
				false, true, false);
		initEAttribute(getPortletInfoType_Id(), ecorePackage.getEString(), "id",
				null, 0, 1, false, false, true, false, false, true, false);
		initEClass(preferenceTypeEClass, PreferenceType.class, "PreferenceType",
				false, false);
		initEReference(getPreferenceType_Name(), this.getNameType(), null,
				"name", null, 1, 1, false, false, true, true, false, false,
				true, false);
		initEReference(getPreferenceType_Value(), this.getValueType(), null,
				"value", null, 0, -1, false, false, true, true, false, false,
				true, false);
		// readOnly is typed as a plain string, like all the other attributes except the expiration
		// value.
		initEAttribute(getPreferenceType_ReadOnly(), ecorePackage.getEString(),
				"readOnly", null, 0, 1, false, false, true, false, false, true,
				false);
		initEAttribute(getPreferenceType_Id(), ecorePackage.getEString(), "id",
				null, 0, 1, false, false, true, false, false, true, false);
		initEClass(portletPreferencesTypeEClass, PortletPreferencesType.class,
				"PortletPreferencesType", false, false);
		initEReference(getPortletPreferencesType_Preference(), this
				.getPreferenceType(), null, "preference", null, 0, -1, false,
				false, true, true, false, false, true, false);
		initEAttribute(getPortletPreferencesType_PreferencesValidator(),
				ecorePackage.getEString(), "preferencesValidator", null, 0, 1,
				false, false, true, false, false, true, false);
		initEAttribute(getPortletPreferencesType_Id(), ecorePackage
				.getEString(), "id", null, 0, 1, false, false, true, false,
				false, true, false);
		initEClass(roleLinkTypeEClass, RoleLinkType.class, "RoleLinkType",
				false, false);
		initEAttribute(getRoleLinkType_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(securityRoleRefTypeEClass, SecurityRoleRefType.class,
				"SecurityRoleRefType", false, false);
		initEReference(getSecurityRoleRefType_Description(), this
				.getDescriptionType(), null, "description", null, 0, -1, false,
				false, true, true, false, false, true, false);
		initEReference(getSecurityRoleRefType_RoleLink(), this.getRoleLinkType(),
				null, "roleLink", null, 0, 1, false, false, true, true, false,
				false, true, false);
		// Lower bound 1: roleName is one of the few required attributes, together with
		// portletClass, transportGuarantee and version.
		initEAttribute(getSecurityRoleRefType_RoleName(), ecorePackage
				.getEString(), "roleName", null, 1, 1, false, false, true, false,
				false, true, false);
		initEAttribute(getSecurityRoleRefType_Id(), ecorePackage.getEString(),
				"id", null, 0, 1, false, false, true, false, false, true, false);
		initEClass(portletTypeEClass, PortletType.class, "PortletType", false,
				false);
		initEReference(getPortletType_Description(), this.getDescriptionType(),
				null, "description", null, 0, -1, false, false, true, true,
				false, false, true, false);
		initEReference(getPortletType_PortletName(), this.getPortletNameType(),
				null, "portletName", null, 1, 1, false, false, true, true,
				false, false, true, false);
		initEReference(getPortletType_DisplayName(), this.getDisplayNameType(),
				null, "displayName", null, 0, -1, false, false, true, true,
				false, false, true, false);
		initEReference(getPortletType_InitParam(), this.getInitParamType(),
				null, "initParam", null, 0, -1, false, false, true, true,
				false, false, true, false);
		initEReference(getPortletType_ExpirationCache(), this
				.getExpirationCacheType(), null, "expirationCache", null, 0, 1,
				false, false, true, true, false, false, true, false);
		// Bounds 1..-1: a portlet needs at least one supports entry, so an empty list falls below
		// the lower bound.
		initEReference(getPortletType_Supports(), this.getSupportsType(), null,
				"supports", null, 1, -1, false, false, true, true, false, false,
				true, false);
		initEReference(getPortletType_SupportedLocale(), this
				.getSupportedLocaleType(), null, "supportedLocale", null, 0, -1,
				false, false, true, true, false, false, true, false);
		initEReference(getPortletType_ResourceBundle(),
				this.getResourceBundleType(), null, "resourceBundle", null, 0, 1,
				false, false, true, true, false, false, true, false);
		initEReference(getPortletType_PortletInfo(), this.getPortletInfoType(),
				null, "portletInfo", null, 0, 1, false, false, true, true, false,
				false, true, false);
		initEReference(getPortletType_PortletInfo1(), this.getPortletInfoType(),
				null, "portletInfo1", null, 0, 1, false, false, true, true, false,
				false, true, false);
		initEReference(getPortletType_PortletPreferences(), this
				.getPortletPreferencesType(), null, "portletPreferences", null,
				0, 1, false, false, true, true, false, false, true, false);
		initEReference(getPortletType_SecurityRoleRef(), this
				.getSecurityRoleRefType(), null, "securityRoleRef", null, 0, -1,
				false, false, true, true, false, false, true, false);
		// Required single string naming the portlet class.
		initEAttribute(getPortletType_PortletClass(), ecorePackage.getEString(),
				"portletClass", null, 1, 1, false, false, true, false, false,
				true, false);
		initEAttribute(getPortletType_Id(), ecorePackage.getEString(), "id",
				null, 0, 1, false, false, true, false, false, true, false);
		initEClass(customPortletModeTypeEClass, CustomPortletModeType.class,
				"CustomPortletModeType", false, false);
		initEReference(getCustomPortletModeType_Description(), this
				.getDescriptionType(), null, "description", null, 0, -1, false,
				false, true, true, false, false, true, false);
		initEReference(getCustomPortletModeType_PortletMode(), this
				.getPortletModeType(), null, "portletMode", null, 1, 1, false,
				false, true, true, false, false, true, false);
		initEAttribute(getCustomPortletModeType_Id(), ecorePackage.getEString(),
				"id", null, 0, 1, false, false, true, false, false, true, false);
		initEClass(windowStateTypeEClass, WindowStateType.class, "WindowStateType",
				false, false);
		initEAttribute(getWindowStateType_Value(), ecorePackage.getEString(),
				"value", null, 0, 1, false, false, true, false, false, true,
				false);
		initEClass(customWindowStateTypeEClass, CustomWindowStateType.class,
				"CustomWindowStateType", false, false);
		initEReference(getCustomWindowStateType_Description(), this
				.getDescriptionType(), null, "description", null, 0, -1, false,
				false, true, true, false, false, true, false);
		initEReference(getCustomWindowStateType_WindowState(), this
				.getWindowStateType(), null, "windowState", null, 1, 1, false,
				false, true, true, false, false, true, false);
		initEAttribute(getCustomWindowStateType_Id(), ecorePackage.getEString(),
				"id", null, 0, 1, false, false, true, false, false, true, false);
		initEClass(userAttributeTypeEClass, UserAttributeType.class,
				"UserAttributeType", false, false);
		initEReference(getUserAttributeType_Description(), this
				.getDescriptionType(), null, "description", null, 0, -1, false,
				false, true, true, false, false, true, false);
		initEReference(getUserAttributeType_Name(), this.getNameType(), null,
				"name", null, 1, 1, false, false, true, true, false, false,
				true, false);
		initEAttribute(getUserAttributeType_Id(), ecorePackage.getEString(), "id",
				null, 0, 1, false, false, true, false, false, true, false);
		initEClass(portletCollectionTypeEClass, PortletCollectionType.class,
				"PortletCollectionType", false, false);
		// Bounds 1..-1: a portlet collection must list at least one portlet name.
		initEReference(getPortletCollectionType_PortletName(), this
				.getPortletNameType(), null, "portletName", null, 1, -1, false,
				false, true, true, false, false, true, false);
		initEClass(userDataConstraintTypeEClass, UserDataConstraintType.class,
				"UserDataConstraintType", false, false);
		initEReference(getUserDataConstraintType_Description(), this
				.getDescriptionType(), null, "description", null, 0, -1, false,
				false, true, true, false, false, true, false);
		initEAttribute(getUserDataConstraintType_TransportGuarantee(),
				ecorePackage.getEString(), "transportGuarantee", null, 1, 1,
				false, false, true, false, false, true, false);
		initEAttribute(getUserDataConstraintType_Id(), ecorePackage
				.getEString(), "id", null, 0, 1, false, false, true, false,
				false, true, false);
		initEClass(securityConstraintTypeEClass, SecurityConstraintType.class,
				"SecurityConstraintType", false, false);
		initEReference(getSecurityConstraintType_DisplayName(), this
				.getDisplayNameType(), null, "displayName", null, 0, -1, false,
				false, true, true, false, false, true, false);
		// Both portletCollection and userDataConstraint are required singles (1..1) for every
		// security constraint.
		initEReference(getSecurityConstraintType_PortletCollection(), this
				.getPortletCollectionType(), null, "portletCollection", null,
				1, 1, false, false, true, true, false, false, true, false);
		initEReference(getSecurityConstraintType_UserDataConstraint(), this
				.getUserDataConstraintType(), null, "userDataConstraint", null,
				1, 1, false, false, true, true, false, false, true, false);
		initEAttribute(getSecurityConstraintType_Id(), ecorePackage
				.getEString(), "id", null, 0, 1, false, false, true, false,
				false, true, false);
		initEClass(portletAppTypeEClass, PortletAppType.class, "PortletAppType",
				false, false);
		initEReference(getPortletAppType_Portlet(), this.getPortletType(),
				null, "portlet", null, 0, -1, false, false, true, true, false,
				false, true, false);
		initEReference(getPortletAppType_CustomPortletMode(), this
				.getCustomPortletModeType(), null, "customPortletMode", null,
				0, -1, false, false, true, true, false, false, true, false);
		initEReference(getPortletAppType_CustomWindowState(), this
				.getCustomWindowStateType(), null, "customWindowState", null,
				0, -1, false, false, true, true, false, false, true, false);
		initEReference(getPortletAppType_UserAttribute(),
				this.getUserAttributeType(), null, "userAttribute", null, 0, -1,
				false, false, true, true, false, false, true, false);
		initEReference(getPortletAppType_SecurityConstraint(), this
				.getSecurityConstraintType(), null, "securityConstraint", null,
				0, -1, false, false, true, true, false, false, true, false);
		initEAttribute(getPortletAppType_Id(), ecorePackage.getEString(), "id",
				null, 0, 1, false, false, true, false, false, true, false);
		// Required attribute, while the id attribute above it is optional (0..1).
		initEAttribute(getPortletAppType_Version(), ecorePackage.getEString(),
				"version", null, 1, 1, false, false, true, false, false, true,
				false);
		// Last class to be initialized. After it, the package is placed in a resource under the
		// namespace URI, and the XSD2Ecore annotations are added.
		initEClass(portletAppEClass, PortletApp.class, "PortletApp", false,
				false);
		// Create resource
		createResource("http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd");
		// Create annotations
		// http:///org/eclipse/emf/mapping/xsd2ecore/XSD2Ecore
		createXSD2EcoreAnnotations();
	}

	/**
	 * Initializes the annotations for
	 * <b>http:///org/eclipse/emf/mapping/xsd2ecore/XSD2Ecore</b>.
	 */
	protected void createXSD2EcoreAnnotations() {
		// Annotation source key; every addAnnotation call below files its details under this one
		// source.
		String source = "http:///org/eclipse/emf/mapping/xsd2ecore/XSD2Ecore";
		// Each String array holds alternating keys and values. Here the pairs are
		// representation=schema and the target namespace, and they are set on the package itself.
		addAnnotation(
				this,
				source,
				new String[] { "representation", "schema", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		// Maps the class to the schema type descriptionType; "type" marks it as a complex type,
		// not an element.
		addAnnotation(
				descriptionTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"descriptionType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		// simple-content maps value to the element's text body rather than to a child element or
		// an attribute.
		addAnnotation(getDescriptionType_Value(), source, new String[] {
				"representation", "simple-content" });
		// lang maps to an XML attribute in the W3C XML namespace, that is xml:lang, not an
		// unqualified attribute.
		addAnnotation(
				getDescriptionType_Lang(),
				source,
				new String[] { "representation", "attribute", "name", "lang",
						"targetNamespace", "http://www.w3.org/XML/1998/namespace" });
		addAnnotation(
				portletNameTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"portlet-nameType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getPortletNameType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				displayNameTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"display-nameType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getDisplayNameType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				getDisplayNameType_Lang(),
				source,
				new String[] { "representation", "attribute", "name", "lang",
						"targetNamespace", "http://www.w3.org/XML/1998/namespace" });
		addAnnotation(
				nameTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"nameType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getNameType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				valueTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"valueType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getValueType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				initParamTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"init-paramType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		// Element-representation references map to child elements of the given name in the portlet
		// namespace; the later feature-level entries follow the same pattern.
		addAnnotation(
				getInitParamType_Description(),
				source,
				new String[] { "representation", "element", "name",
						"description", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getInitParamType_Name(),
				source,
				new String[] { "representation", "element", "name", "name",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getInitParamType_Value(),
				source,
				new String[] { "representation", "element", "name", "value",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		// A null target namespace makes id an unqualified attribute; every id attribute in the
		// model is mapped this way.
		addAnnotation(
				getInitParamType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		// XML names use hyphens, such as expiration-cacheType, while the Ecore names are camel
		// case. These annotations bridge the two.
		addAnnotation(
				expirationCacheTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"expiration-cacheType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getExpirationCacheType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				mimeTypeTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"mime-typeType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getMimeTypeType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				portletModeTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"portlet-modeType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getPortletModeType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				supportsTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"supportsType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getSupportsType_MimeType(),
				source,
				new String[] { "representation", "element", "name",
						"mime-type", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getSupportsType_PortletMode(),
				source,
				new String[] { "representation", "element", "name",
						"portlet-mode", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getSupportsType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		addAnnotation(
				supportedLocaleTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"supported-localeType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getSupportedLocaleType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				resourceBundleTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"resource-bundleType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getResourceBundleType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				titleTypeEClass,
				source,
				new String[] { "representation", "type", "name", "titleType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getTitleType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				shortTitleTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"short-titleType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getShortTitleType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				keywordsTypeEClass,
				source,
				new String[] { "representation", "type", "name", "keywordsType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getKeywordsType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				portletInfoTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"portlet-infoType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletInfoType_Title(),
				source,
				new String[] { "representation", "element", "name", "title",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletInfoType_ShortTitle(),
				source,
				new String[] { "representation", "element", "name",
						"short-title", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletInfoType_Keywords(),
				source,
				new String[] { "representation", "element", "name", "keywords",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletInfoType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		// The feature-order key gives the element order for the class's XML content. Here it is
		// name, value, readOnly, which matches positions 0, 1 and 2.
		addAnnotation(
				preferenceTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"preferenceType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd",
						"feature-order", "name value readOnly" });
		addAnnotation(
				getPreferenceType_Name(),
				source,
				new String[] { "representation", "element", "name", "name",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPreferenceType_Value(),
				source,
				new String[] { "representation", "element", "name", "value",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		// readOnly is an attribute in Ecore but maps to a child element named read-only, not to an
		// XML attribute.
		addAnnotation(
				getPreferenceType_ReadOnly(),
				source,
				new String[] { "representation", "element", "name", "read-only",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPreferenceType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		// The feature order here, preference then preferencesValidator, matches list positions 0
		// and 1; id is left out because it is an attribute.
		addAnnotation(
				portletPreferencesTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"portlet-preferencesType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd",
						"feature-order", "preference preferencesValidator" });
		addAnnotation(
				getPortletPreferencesType_Preference(),
				source,
				new String[] { "representation", "element", "name",
						"preference", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletPreferencesType_PreferencesValidator(),
				source,
				new String[] { "representation", "element", "name",
						"preferences-validator", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletPreferencesType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		addAnnotation(
				roleLinkTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"role-linkType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getRoleLinkType_Value(), source, new String[] {
				"representation", "simple-content" });
		// The feature order is description, roleName, roleLink, but in the list roleLink sits at 1
		// and roleName at 2. The XML order therefore differs from the Ecore order.
		addAnnotation(
				securityRoleRefTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"security-role-refType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd",
						"feature-order", "description roleName roleLink" });
		addAnnotation(
				getSecurityRoleRefType_Description(),
				source,
				new String[] { "representation", "element", "name",
						"description", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getSecurityRoleRefType_RoleLink(),
				source,
				new String[] { "representation", "element", "name",
						"role-link", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		// roleName is an Ecore attribute mapped to the child element role-name.
		addAnnotation(
				getSecurityRoleRefType_RoleName(),
				source,
				new String[] { "representation", "element", "name",
						"role-name", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getSecurityRoleRefType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		// In the feature order, portletClass comes fourth, right after displayName, though it sits
		// at list position 12. Attribute id is left out, since only elements are ordered.
		addAnnotation(
				portletTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"portletType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd",
						"feature-order", "description portletName displayName portletClass initParam expirationCache supports supportedLocale resourceBundle portletInfo portletInfo1 portletPreferences securityRoleRef" });
		addAnnotation(
				getPortletType_Description(),
				source,
				new String[] { "representation", "element", "name",
						"description", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_PortletName(),
				source,
				new String[] { "representation", "element", "name",
						"portlet-name", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_DisplayName(),
				source,
				new String[] { "representation", "element", "name",
						"display-name", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_InitParam(),
				source,
				new String[] { "representation", "element", "name",
						"init-param", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_ExpirationCache(),
				source,
				new String[] { "representation", "element", "name",
						"expiration-cache", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_Supports(),
				source,
				new String[] { "representation", "element", "name",
						"supports", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_SupportedLocale(),
				source,
				new String[] { "representation", "element", "name",
						"supported-locale", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_ResourceBundle(),
				source,
				new String[] { "representation", "element", "name",
						"resource-bundle", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_PortletInfo(),
				source,
				new String[] { "representation", "element", "name",
						"portlet-info", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_PortletInfo1(),
				source,
				new String[] { "representation", "element", "name",
						"portlet-info", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_PortletPreferences(),
				source,
				new String[] { "representation", "element", "name",
						"portlet-preferences", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_SecurityRoleRef(),
				source,
				new String[] { "representation", "element", "name",
						"security-role-ref", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		// portletClass is an Ecore attribute but a child element named portlet-class, so its place
		// in the XML comes from the feature-order entry above.
		addAnnotation(
				getPortletType_PortletClass(),
				source,
				new String[] { "representation", "element", "name",
						"portlet-class", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		addAnnotation(
				customPortletModeTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"custom-portlet-modeType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getCustomPortletModeType_Description(),
				source,
				new String[] { "representation", "element", "name",
						"description", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getCustomPortletModeType_PortletMode(),
				source,
				new String[] { "representation", "element", "name",
						"portlet-mode", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getCustomPortletModeType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		addAnnotation(
				windowStateTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"window-stateType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(getWindowStateType_Value(), source, new String[] {
				"representation", "simple-content" });
		addAnnotation(
				customWindowStateTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"custom-window-stateType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getCustomWindowStateType_Description(),
				source,
				new String[] { "representation", "element", "name",
						"description", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getCustomWindowStateType_WindowState(),
				source,
				new String[] { "representation", "element", "name",
						"window-state", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getCustomWindowStateType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		addAnnotation(
				userAttributeTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"user-attributeType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getUserAttributeType_Description(),
				source,
				new String[] { "representation", "element", "name",
						"description", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getUserAttributeType_Name(),
				source,
				new String[] { "representation", "element", "name", "name",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getUserAttributeType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		addAnnotation(
				portletCollectionTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"portlet-collectionType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletCollectionType_PortletName(),
				source,
				new String[] { "representation", "element", "name",
						"portlet-name", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		// The feature order is description then transportGuarantee, matching positions 0 and 1.
		addAnnotation(
				userDataConstraintTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"user-data-constraintType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd",
						"feature-order", "description transportGuarantee" });
		addAnnotation(
				getUserDataConstraintType_Description(),
				source,
				new String[] { "representation", "element", "name",
						"description", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		// transportGuarantee is a required string attribute in Ecore, written as the child element
		// transport-guarantee.
		addAnnotation(
				getUserDataConstraintType_TransportGuarantee(),
				source,
				new String[] { "representation", "element", "name",
						"transport-guarantee", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getUserDataConstraintType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		addAnnotation(
				securityConstraintTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"security-constraintType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getSecurityConstraintType_DisplayName(),
				source,
				new String[] { "representation", "element", "name",
						"display-name", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getSecurityConstraintType_PortletCollection(),
				source,
				new String[] { "representation", "element", "name",
						"portlet-collection", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getSecurityConstraintType_UserDataConstraint(),
				source,
				new String[] { "representation", "element", "name",
						"user-data-constraint", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getSecurityConstraintType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		addAnnotation(
				portletAppTypeEClass,
				source,
				new String[] {
						"representation",
						"type",
						"name",
						"portlet-appType",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletAppType_Portlet(),
				source,
				new String[] { "representation", "element", "name", "portlet",
						"targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletAppType_CustomPortletMode(),
				source,
				new String[] { "representation", "element", "name",
						"custom-portlet-mode", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletAppType_CustomWindowState(),
				source,
				new String[] { "representation", "element", "name",
						"custom-window-state", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletAppType_UserAttribute(),
				source,
				new String[] { "representation", "element", "name",
						"user-attribute", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletAppType_SecurityConstraint(),
				source,
				new String[] { "representation", "element", "name",
						"security-constraint", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
		addAnnotation(
				getPortletAppType_Id(),
				source,
				new String[] { "representation", "attribute", "name", "id",
						"targetNamespace", null });
		// version maps to an unqualified XML attribute, like id, rather than to a child element.
		addAnnotation(
				getPortletAppType_Version(),
				source,
				new String[] { "representation", "attribute", "name", "version",
						"targetNamespace", null });
		// Unlike the other classes, PortletApp is annotated as an element, not a type: the
		// portlet-app element, whose content comes from the PortletAppType super type.
		addAnnotation(
				portletAppEClass,
				source,
				new String[] { "representation", "element", "name",
						"portlet-app", "targetNamespace",
						"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd" });
	}

}
