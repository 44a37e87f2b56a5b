/*
 * Builds the WST translator tree that maps a portlet.xml document, from the root portlet-app
 * element down, onto features of the JSRPortletPackage model. getChildren supplies the root's
 * children, and each one comes from a static factory that nests further factories down to leaf
 * translators. Element names come from StandardPortlet10Constants, and id is mapped as a DOM
 * attribute. Most single-text elements go through createParentAndTextAttributeTranslator, which
 * pairs a wrapper object with the feature that holds its text. A single INSTANCE is created when
 * the class initialises, and it depends on the package field being set first.
 */
package com.ibm.etools.portal.model.app10.translators;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;
import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * This class describes the portlet.xml file
 */
public class PortletAppTranslator extends RootTranslator implements StandardPortlet10Constants{

	/**
	 * Binds the root element named by PORTLET_APP to the PortletAppType class of the model
	 * package.
	 */
	protected PortletAppTranslator() {
		super(PORTLET_APP, PORTLETAPP_PKG.getPortletAppType());
	}

	/**
	 * Ignores target and version and builds new child translators on every call, so no translator
	 * object is shared between calls; only the model package is shared. id and version are DOM
	 * attributes of portlet-app, and the other entries are child elements.
	 */
	public Translator[] getChildren(Object target, int version) {
		return new Translator[]{
			new Translator(ID, PORTLETAPP_PKG.getPortletAppType_Id(), DOM_ATTRIBUTE),
			new Translator(VERSION, PORTLETAPP_PKG.getPortletAppType_Version(), DOM_ATTRIBUTE),
			createPortletTranslator(),
			createCustomPortletModeTranslator(),
			createCustomWindowStateTranslator(),
			createUserAttributeTranslator(),
			createSecurityConstraintTranslator()
		};
	}
	
	/**
	 * This field must stay declared before INSTANCE. Static fields initialise in textual order,
	 * and the constructor reads this field, so swapping the two lines would make the constructor
	 * dereference null and throw a NullPointerException.
	 */
	private static JSRPortletPackage PORTLETAPP_PKG = JSRPortletPackage.eINSTANCE;
	public static PortletAppTranslator INSTANCE = new PortletAppTranslator();
	
	/**
	 * Maps each portlet element onto the app's portlet feature. Its children call most of the
	 * other factories, so this builds the largest subtree.
	 */
	public static Translator createPortletTranslator() {
		GenericTranslator result = new GenericTranslator(PORTLET, PORTLETAPP_PKG.getPortletAppType_Portlet());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getPortletType_Id(), DOM_ATTRIBUTE),
			createDescriptionTranslator(PORTLETAPP_PKG.getPortletType_Description()),
			createPortletNameTranslator(PORTLETAPP_PKG.getPortletType_PortletName()),
			createDisplayNameTranslator(PORTLETAPP_PKG.getPortletType_DisplayName()),
			new Translator(PORTLET_CLASS, PORTLETAPP_PKG.getPortletType_PortletClass()),
			createInitParamTranslator(),
			createExpirationCacheTranslator(),
			createSupportsTranslator(),
			createSupportedLocaleTranslator(),
			createResourceBundleTranslator(),
			createPortletInfoTranslator(),
			createPortletPreferncesTranslator(),
			createSecurityRoleRefTranslator()
		});
		return result;
	}

	/**
	 * Reuses the shared description, name and value factories with init-param's own features, so
	 * the same element shapes map onto different model types.
	 */
	public static Translator createInitParamTranslator() {
		GenericTranslator result = new GenericTranslator(INIT_PARAM, PORTLETAPP_PKG.getPortletType_InitParam());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getInitParamType_Id(), DOM_ATTRIBUTE),
			createDescriptionTranslator(PORTLETAPP_PKG.getInitParamType_Description()),
			createNameTranslator(PORTLETAPP_PKG.getInitParamType_Name()),
			createValueTranslator(PORTLETAPP_PKG.getInitParamType_Value())
		});		
		return result;
	}

	/**
	 * In the model, expiration-cache is a wrapper object. The helper takes the element name, the
	 * feature that holds the wrapper, and the wrapper type's value feature, which receives the
	 * element text.
	 */
	public static Translator createExpirationCacheTranslator() {
		return createParentAndTextAttributeTranslator(EXPIRATION_CACHE, PORTLETAPP_PKG.getPortletType_ExpirationCache(), PORTLETAPP_PKG.getExpirationCacheType_Value());
	}

	/**
	 * Calls createPortletModeTranslator, which custom-portlet-mode also uses, and passes it
	 * SupportsType's feature.
	 */
	public static Translator createSupportsTranslator() {
		GenericTranslator result = new GenericTranslator(SUPPORTS, PORTLETAPP_PKG.getPortletType_Supports());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getSupportsType_Id(), DOM_ATTRIBUTE),
			createMimeTypeTranslator(),
			createPortletModeTranslator(PORTLETAPP_PKG.getSupportsType_PortletMode())
		});		
		return result;
	}

	public static Translator createMimeTypeTranslator() {
		return createParentAndTextAttributeTranslator(MIME_TYPE, PORTLETAPP_PKG.getSupportsType_MimeType(), PORTLETAPP_PKG.getMimeTypeType_Value());
	}

	public static Translator createSupportedLocaleTranslator() {
		return createParentAndTextAttributeTranslator(SUPPORTED_LOCALE, PORTLETAPP_PKG.getPortletType_SupportedLocale(), PORTLETAPP_PKG.getSupportedLocaleType_Value());
	}

	public static Translator createResourceBundleTranslator() {
		return createParentAndTextAttributeTranslator(RESOURCE_BUNDLE, PORTLETAPP_PKG.getPortletType_ResourceBundle(), PORTLETAPP_PKG.getResourceBundleType_Value());
	}

	/**
	 * title, short-title and keywords each get their own wrapper type with its own value feature,
	 * built by the three factories below.
	 */
	public static Translator createPortletInfoTranslator() {
		GenericTranslator result = new GenericTranslator(PORTLET_INFO, PORTLETAPP_PKG.getPortletType_PortletInfo());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getPortletInfoType_Id(), DOM_ATTRIBUTE),
			createTitleTranslator(),
			createShortTitleTranslator(),
			createKeywordsTranslator()
		});		
		return result;
	}

	public static Translator createTitleTranslator() {
		return createParentAndTextAttributeTranslator(TITLE, PORTLETAPP_PKG.getPortletInfoType_Title(), PORTLETAPP_PKG.getTitleType_Value());
	}

	public static Translator createShortTitleTranslator() {
		return createParentAndTextAttributeTranslator(SHORT_TITLE, PORTLETAPP_PKG.getPortletInfoType_ShortTitle(), PORTLETAPP_PKG.getShortTitleType_Value());
	}

	public static Translator createKeywordsTranslator() {
		return createParentAndTextAttributeTranslator(KEYWORDS, PORTLETAPP_PKG.getPortletInfoType_Keywords(), PORTLETAPP_PKG.getKeywordsType_Value());
	}

	/**
	 * preferences-validator uses a plain Translator, as do portlet-class, role-name, read-only and
	 * transport-guarantee elsewhere. A plain Translator maps the element's text straight onto the
	 * feature, with no wrapper object in between.
	 */
	public static Translator createPortletPreferncesTranslator() {
		GenericTranslator result = new GenericTranslator(PORTLET_PREFERENCES, PORTLETAPP_PKG.getPortletType_PortletPreferences());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getPortletPreferencesType_Id(), DOM_ATTRIBUTE),
			createPreferenceTranslator(),
			new Translator(PREFERENCES_VALIDATOR, PORTLETAPP_PKG.getPortletPreferencesType_PreferencesValidator())
		});				
		return result;
	}

	/**
	 * name and value use the shared factories with PreferenceType features, while read-only is a
	 * plain feature on PreferenceType.
	 */
	public static Translator createPreferenceTranslator() {
		GenericTranslator result = new GenericTranslator(PREFERENCE, PORTLETAPP_PKG.getPortletPreferencesType_Preference());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getPreferenceType_Id(), DOM_ATTRIBUTE),
			createNameTranslator(PORTLETAPP_PKG.getPreferenceType_Name()),
			createValueTranslator(PORTLETAPP_PKG.getPreferenceType_Value()),
			new Translator(READ_ONLY, PORTLETAPP_PKG.getPreferenceType_ReadOnly())
		});				
		return result;
	}

	/**
	 * role-name is a plain feature, while role-link goes through a wrapper type built by
	 * createRoleLinkTranslator.
	 */
	public static Translator createSecurityRoleRefTranslator() {
		GenericTranslator result = new GenericTranslator(SECURITY_ROLE_REF, PORTLETAPP_PKG.getPortletType_SecurityRoleRef());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getSecurityRoleRefType_Id(), DOM_ATTRIBUTE),
			createDescriptionTranslator(PORTLETAPP_PKG.getSecurityRoleRefType_Description()),
			new Translator(ROLE_NAME, PORTLETAPP_PKG.getSecurityRoleRefType_RoleName()),
			createRoleLinkTranslator()
		});				
		return result;
	}

	public static Translator createRoleLinkTranslator() {
		return createParentAndTextAttributeTranslator(ROLE_LINK, PORTLETAPP_PKG.getSecurityRoleRefType_RoleLink(), PORTLETAPP_PKG.getRoleLinkType_Value());
	}

	/**
	 * custom-portlet-mode reuses the description and portlet-mode factories with its own features.
	 */
	public static Translator createCustomPortletModeTranslator() {				
		GenericTranslator result = new GenericTranslator(CUSTOM_PORTLET_MODE, PORTLETAPP_PKG.getPortletAppType_CustomPortletMode());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getCustomPortletModeType_Id(), DOM_ATTRIBUTE),
			createDescriptionTranslator(PORTLETAPP_PKG.getCustomPortletModeType_Description()),
			createPortletModeTranslator(PORTLETAPP_PKG.getCustomPortletModeType_PortletMode())
		});				
		return result;
	}

	public static Translator createCustomWindowStateTranslator() {				
		GenericTranslator result = new GenericTranslator(CUSTOM_WINDOW_STATE, PORTLETAPP_PKG.getPortletAppType_CustomWindowState());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getCustomWindowStateType_Id(), DOM_ATTRIBUTE),
			createDescriptionTranslator(PORTLETAPP_PKG.getCustomWindowStateType_Description()),
			createWindowStateTranslator()
		});				
		return result;
	}

	/**
	 * Takes no feature parameter because custom-window-state is its only caller, which differs
	 * from createPortletModeTranslator.
	 */
	public static Translator createWindowStateTranslator() {
		return createParentAndTextAttributeTranslator(WINDOW_STATE, PORTLETAPP_PKG.getCustomWindowStateType_WindowState(), PORTLETAPP_PKG.getWindowStateType_Value());
	}

	public static Translator createUserAttributeTranslator() {				
		GenericTranslator result = new GenericTranslator(USER_ATTRIBUTE, PORTLETAPP_PKG.getPortletAppType_UserAttribute());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getUserAttributeType_Id(), DOM_ATTRIBUTE),
			createDescriptionTranslator(PORTLETAPP_PKG.getUserAttributeType_Description()),
			createNameTranslator(PORTLETAPP_PKG.getUserAttributeType_Name())
		});				
		return result;
	}

	public static Translator createSecurityConstraintTranslator() {				
		GenericTranslator result = new GenericTranslator(SECURITY_CONSTRAINT, PORTLETAPP_PKG.getPortletAppType_SecurityConstraint());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getSecurityConstraintType_Id(), DOM_ATTRIBUTE),
			createDisplayNameTranslator(PORTLETAPP_PKG.getSecurityConstraintType_DisplayName()),
			createPortletCollectionTranslator(),
			createUserDataConstraintTranslator()
		});				
		return result;
	}

	/**
	 * portlet-collection maps no id attribute, only its portlet-name elements, using the same
	 * factory as portlet but with the collection's feature.
	 */
	public static Translator createPortletCollectionTranslator() {				
		GenericTranslator result = new GenericTranslator(PORTLET_COLLECTION, PORTLETAPP_PKG.getSecurityConstraintType_PortletCollection());
		result.setChildren(new Translator[] {
			createPortletNameTranslator(PORTLETAPP_PKG.getPortletCollectionType_PortletName())
		});				
		return result;
	}

	public static Translator createUserDataConstraintTranslator() {				
		GenericTranslator result = new GenericTranslator(USER_DATA_CONSTRAINT, PORTLETAPP_PKG.getSecurityConstraintType_UserDataConstraint());
		result.setChildren(new Translator[] {
			new Translator(ID, PORTLETAPP_PKG.getUserDataConstraintType_Id(), DOM_ATTRIBUTE),
			createDescriptionTranslator(PORTLETAPP_PKG.getUserDataConstraintType_Description()),
			new Translator(TRANSPORT_GUARANTEE, PORTLETAPP_PKG.getUserDataConstraintType_TransportGuarantee())
		});				
		return result;
	}

	/**
	 * The caller chooses the feature that holds the wrapper, while the text always goes to
	 * PortletNameType's value; portlet and portlet-collection both use it.
	 */
	public static Translator createPortletNameTranslator(EStructuralFeature aFeature) {
		return createParentAndTextAttributeTranslator(PORTLET_NAME, aFeature, PORTLETAPP_PKG.getPortletNameType_Value());
	}

	/**
	 * Built by hand rather than with the helper because display-name also carries an xml:lang DOM
	 * attribute beside its text, which TEXT_ATTRIBUTE_VALUE maps; it passes END_TAG_NO_INDENT as
	 * the style. Used by portlet and security-constraint.
	 */
	public static Translator createDisplayNameTranslator(EStructuralFeature aFeature) {
		GenericTranslator result = new GenericTranslator(DISPLAY_NAME, aFeature, END_TAG_NO_INDENT);
		result.setChildren(new Translator[] {
			new Translator(XMLLANG, PORTLETAPP_PKG.getDisplayNameType_Lang(),DOM_ATTRIBUTE),
			new Translator(TEXT_ATTRIBUTE_VALUE, PORTLETAPP_PKG.getDisplayNameType_Value())
		});				
		return result;
	}

	/**
	 * Shared by the init-param, preference and user-attribute name elements.
	 */
	public static Translator createNameTranslator(EStructuralFeature aFeature) {
		return createParentAndTextAttributeTranslator(NAME, aFeature, PORTLETAPP_PKG.getNameType_Value());
	}

	/**
	 * Shared by the init-param and preference value elements.
	 */
	public static Translator createValueTranslator(EStructuralFeature aFeature) {
		return createParentAndTextAttributeTranslator(VALUE, aFeature, PORTLETAPP_PKG.getValueType_Value());
	}

	/**
	 * Same shape as createDisplayNameTranslator, mapping xml:lang plus text but with
	 * DescriptionType features. Every element here that has a description calls it.
	 */
	public static Translator createDescriptionTranslator(EStructuralFeature aFeature) {
		GenericTranslator result = new GenericTranslator(DESCRIPTION, aFeature, END_TAG_NO_INDENT);
		result.setChildren(new Translator[] {
			new Translator(XMLLANG, PORTLETAPP_PKG.getDescriptionType_Lang(),DOM_ATTRIBUTE),
			new Translator(TEXT_ATTRIBUTE_VALUE, PORTLETAPP_PKG.getDescriptionType_Value())
		});				
		return result;
	}

	/**
	 * Shared by supports and custom-portlet-mode, each passing its own containing feature.
	 */
	public static Translator createPortletModeTranslator(EStructuralFeature aFeature) {
		return createParentAndTextAttributeTranslator(PORTLET_MODE, aFeature, PORTLETAPP_PKG.getPortletModeType_Value());
	}
}
