/*
 * Describes, as a tree of translators, how the elements and attributes of a portlet 2.0 deployment
 * descriptor map onto the objects and features of the JSRPortlet20 EMF model, so the XML can be
 * read into the model and written back. The shared INSTANCE is the root for the portlet-app
 * element, and its getChildren returns translators for the top-level elements. Each public static
 * create method builds one subtree and calls smaller builders for the nested elements. Element and
 * attribute names come from StandardPortlet20Constants. Nothing is cached: every call builds new
 * translator objects, and the only shared state is the package handle and INSTANCE.
 */
package com.ibm.etools.portal.model.app20.translators;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jst.j2ee.common.CommonPackage;
import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;
import org.eclipse.wst.common.internal.emf.resource.RootTranslator;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * This class defines which xml dom structure maps to which EMF objects for portlet 2.0 applications.
 */
public class PortletApp20Translator extends RootTranslator implements StandardPortlet20Constants {

    /**
     * Package handle that every builder uses to look up model types and features. It must be
     * declared before INSTANCE, because static fields are set in textual order and the INSTANCE
     * constructor reads this field. If the two were swapped, getPortletAppType would be called on
     * null and class initialisation would fail with a NullPointerException.
     */
    private static JSRPortlet20Package PORTLETAPP_PKG = JSRPortlet20Package.eINSTANCE;

    /**
     * The constructor is protected, so other code uses this shared root rather than creating its
     * own.
     */
    public static PortletApp20Translator INSTANCE = new PortletApp20Translator();

    protected PortletApp20Translator() {
        // Binds the root element name portlet-app to the portlet-app type, so an object of that
        // type is the top of the mapped model.
        super(PORTLET_APP, PORTLETAPP_PKG.getPortletAppType());
    }

    /**
     * Ignores both target and versionID, so every descriptor version gets the same mapping, and it
     * builds a new array on every call. The id and version come first as DOM attributes, followed
     * by the child elements in descriptor order; add new entries at their place in that order.
     */
    @Override
    public Translator[] getChildren(Object target, int versionID) {
        // The resource-bundle and container-runtime-option builders are shared with the portlet
        // element and are given the app-level feature here. default-namespace is a plain
        // Translator, so its text goes straight into a feature with no wrapper object.
        return new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getPortletAppType_Id(), DOM_ATTRIBUTE),
            new Translator(VERSION, PORTLETAPP_PKG.getPortletAppType_Version(), DOM_ATTRIBUTE),
            createPortletTranslator(),
            createCustomPortletModeTranslator(),
            createCustomWindowStateTranslator(),
            createUserAttributeTranslator(),
            createSecurityConstraintTranslator(),
            createResourceBundleTranslator(PORTLETAPP_PKG.getPortletAppType_ResourceBundle()),
            createFilterTranslator(),
            createFilterMappingTranslator(),
            new Translator(DEFAULT_NAMESPACE, PORTLETAPP_PKG.getPortletAppType_DefaultNamespace()),
            createEventTranslator(),
            createPublicRenderParameterTranslator(),
            createContainerRuntimeOptionTranslator(PORTLETAPP_PKG.getPortletAppType_ContainerRuntimeOption()),
            createURLListenerTranslator()
        };
    }
    /**
     * Builds the portlet element, the largest subtree: one portlet object for each portlet
     * element, filed under the app's portlet feature, with an id attribute and one delegated
     * builder per nested element.
     */
    public static Translator createPortletTranslator() {
        GenericTranslator result = new GenericTranslator(PORTLET, PORTLETAPP_PKG.getPortletAppType_Portlet());
        // Several of these builders are also used under other parents and take the portlet-type
        // feature as an argument. The same child element shape therefore lands in different
        // features, depending on where it appears.
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getPortletType_Id(),DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getPortletType_Description()),
            createPortletNameTranslator(PORTLETAPP_PKG.getPortletType_PortletName()),
            createDisplayNameTranslator(PORTLETAPP_PKG.getPortletType_DisplayName()),
            new Translator(PORTLET_CLASS, PORTLETAPP_PKG.getPortletType_PortletClass()),
            createInitParamTranslator(PORTLETAPP_PKG.getPortletType_InitParam()),
            createExpirationCacheTranslator(),
            createCacheScopeTranslator(),
            createSupportsTranslator(),
            createSupportedLocaleTranslator(),
            createResourceBundleTranslator(PORTLETAPP_PKG.getPortletType_ResourceBundle()),
            createPortletInfoTranslator(),
            createPortletPreferncesTranslator(),
            createSecurityRoleRefTranslator(),
            createSupportedProcessingEventTranslator(),
            createSupportedPublishingEventTranslator(),
            createSupportedPublicRenderParameterTranslator(),
            createContainerRuntimeOptionTranslator(PORTLETAPP_PKG.getPortletType_ContainerRuntimeOption())
        });
        return result;
    }

    public static Translator createCacheScopeTranslator() {
        // The cache-scope text is stored in the value feature of a wrapper object, not as a string
        // on the portlet itself. Expiration-cache, mime-type, supported-locale, title,
        // short-title, keywords and role-link use the same parent-and-text shape.
        return createParentAndTextAttributeTranslator(CACHE_SCOPE, PORTLETAPP_PKG.getPortletType_CacheScope(), PORTLETAPP_PKG.getCacheScopeType_Value());
    }

    /**
     * Processing and publishing event references use one reference type and differ only in the
     * element name and the portlet feature they fill. A reference can carry a qname, which is
     * parsed through the QName builder, and a plain name text.
     */
    public static Translator createSupportedProcessingEventTranslator(){
        GenericTranslator result = new GenericTranslator(SUPPORTED_PROCESSING_EVENT, PORTLETAPP_PKG.getPortletType_SupportedProcessingEvent());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getEventDefinitionReferenceType_Id(), DOM_ATTRIBUTE),
            createQNameTranslator(QNAME, PORTLETAPP_PKG.getEventDefinitionReferenceType_Qname()),
            new Translator(NAME, PORTLETAPP_PKG.getEventDefinitionReferenceType_Name())
        });
        return result;
    }

    /**
     * Builds the same children as the processing-event builder, so a change to the reference
     * mapping normally belongs in both.
     */
    public static Translator createSupportedPublishingEventTranslator(){
        GenericTranslator result = new GenericTranslator(SUPPORTED_PUBLISHING_EVENT, PORTLETAPP_PKG.getPortletType_SupportedPublishingEvent());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getEventDefinitionReferenceType_Id(), DOM_ATTRIBUTE),
            createQNameTranslator(QNAME, PORTLETAPP_PKG.getEventDefinitionReferenceType_Qname()),
            new Translator(NAME, PORTLETAPP_PKG.getEventDefinitionReferenceType_Name())
        });
        return result;
    }

    /**
     * Unlike the event references, this element has no id attribute and no qname parsing: its text
     * maps directly to the portlet feature.
     */
    public static Translator createSupportedPublicRenderParameterTranslator(){
        return new Translator(SUPPORTED_PUBLIC_RENDER_PARAMETER, PORTLETAPP_PKG.getPortletType_SupportedPublicRenderParameter());
    }
    /**
     * Declares an app-level public render parameter. The identifier and name are plain text, while
     * qname and alias are both QName objects built by createQNameTranslator.
     */
    public static Translator createPublicRenderParameterTranslator(){
        GenericTranslator result = new GenericTranslator(PUBLIC_RENDER_PARAMETER, PORTLETAPP_PKG.getPortletAppType_PublicRenderParameter());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getPublicRenderParameterType_Id(), DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getPublicRenderParameterType_Description()),
            new Translator(IDENTIFIER, PORTLETAPP_PKG.getPublicRenderParameterType_Identifier()),
            createQNameTranslator(QNAME, PORTLETAPP_PKG.getPublicRenderParameterType_Qname()),
            new Translator(NAME, PORTLETAPP_PKG.getPublicRenderParameterType_Name()),
            createQNameTranslator(ALIAS, PORTLETAPP_PKG.getPublicRenderParameterType_Alias())
        });
        return result;
    }
    /**
     * Uses the same qname and name pairing as the event references, adds alias QNames and a
     * value-type string, and carries a description with xml:lang.
     */
    public static Translator createEventTranslator(){
        GenericTranslator result = new GenericTranslator(EVENT_DEFINITION, PORTLETAPP_PKG.getPortletAppType_EventDefinition());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getEventDefinitionType_Id(), DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getEventDefinitionType_Description()),
            createQNameTranslator(QNAME, PORTLETAPP_PKG.getEventDefinitionType_Qname()),
            new Translator(NAME, PORTLETAPP_PKG.getEventDefinitionType_Name()),
            createQNameTranslator(ALIAS, PORTLETAPP_PKG.getEventDefinitionType_Alias()),
            new Translator(VALUETYPE, PORTLETAPP_PKG.getEventDefinitionType_ValueType())
        });
        return result;
    }

    /**
     * Maps the element named domName into feature as a QName object. The element's text, through
     * the $TEXT_ATTRIBUTE_VALUE child, goes into that object's combined-qname feature from the
     * common J2EE package. It is used for qname and alias under event and render-parameter
     * elements.
     */
    public static Translator createQNameTranslator (String domName, EStructuralFeature feature) {
        GenericTranslator result = new GenericTranslator(domName, feature);
        result.setChildren(new Translator[]{
            new Translator ("$TEXT_ATTRIBUTE_VALUE", CommonPackage.eINSTANCE.getQName_CombinedQName())
        });
        return result;
    }
    public static Translator createExpirationCacheTranslator() {
        // The expiration-cache value is stored as text in a wrapper's value feature, and the model
        // type alone decides any number conversion.
        return createParentAndTextAttributeTranslator(EXPIRATION_CACHE, PORTLETAPP_PKG.getPortletType_ExpirationCache(), PORTLETAPP_PKG.getExpirationCacheType_Value());
    }

    public static Translator createSupportsTranslator() {
        // The supports element groups mime-type, portlet-mode and window-state. Each is a
        // text-only wrapper built by a shared builder, with the supports-type feature passed in
        // for the mode and the state.
        GenericTranslator result = new GenericTranslator(SUPPORTS, PORTLETAPP_PKG.getPortletType_Supports());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getSupportsType_Id(), DOM_ATTRIBUTE),
            createMimeTypeTranslator(),
            createPortletModeTranslator(PORTLETAPP_PKG.getSupportsType_PortletMode()),
            createWindowStateTranslator(PORTLETAPP_PKG.getSupportsType_WindowState())
        });
        return result;
    }

    public static Translator createMimeTypeTranslator() {
        return createParentAndTextAttributeTranslator(MIME_TYPE, PORTLETAPP_PKG.getSupportsType_MimeType(), PORTLETAPP_PKG.getMimeTypeType_Value());
    }

    public static Translator createSupportedLocaleTranslator() {
        return createParentAndTextAttributeTranslator (SUPPORTED_LOCALE, PORTLETAPP_PKG.getPortletType_SupportedLocale(), PORTLETAPP_PKG.getSupportedLocaleType_Value());
    }

    public static Translator createPortletInfoTranslator() {
        // portlet-info keeps its id as an attribute and groups the title, short-title and keywords
        // elements. Each of these is a wrapper whose value feature holds the element text.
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
        return createParentAndTextAttributeTranslator(SHORT_TITLE, PORTLETAPP_PKG.getPortletInfoType_ShortTitle(),PORTLETAPP_PKG.getShortTitleType_Value());
    }

    public static Translator createKeywordsTranslator() {
        return createParentAndTextAttributeTranslator(KEYWORDS, PORTLETAPP_PKG.getPortletInfoType_Keywords(),PORTLETAPP_PKG.getKeywordsType_Value());
    }

    public static Translator createPortletPreferncesTranslator() {
        // Maps portlet-preferences. Each preference element goes through
        // createPreferenceTranslator, and preferences-validator is plain text.
        GenericTranslator result = new GenericTranslator(PORTLET_PREFERENCES, PORTLETAPP_PKG.getPortletType_PortletPreferences());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getPortletPreferencesType_Id(), DOM_ATTRIBUTE),
            createPreferenceTranslator(),
            new Translator(PREFERENCES_VALIDATOR, PORTLETAPP_PKG.getPortletPreferencesType_PreferencesValidator())
        });
        return result;
    }

    public static Translator createPreferenceTranslator() {
        // Each preference reuses the shared name and value wrappers, given the preference-type
        // features. read-only is taken directly from the element text.
        GenericTranslator result = new GenericTranslator(PREFERENCE, PORTLETAPP_PKG.getPortletPreferencesType_Preference());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getPreferenceType_Id(),DOM_ATTRIBUTE),
            createNameTranslator(PORTLETAPP_PKG.getPreferenceType_Name()),
            createValueTranslator(PORTLETAPP_PKG.getPreferenceType_Value()),
            new Translator(READ_ONLY, PORTLETAPP_PKG.getPreferenceType_ReadOnly()),
        });
        return result;
    }

    public static Translator createSecurityRoleRefTranslator() {
        // role-name maps straight to a string feature, while role-link is stored in a wrapper
        // object through createRoleLinkTranslator.
        GenericTranslator result = new GenericTranslator(SECURITY_ROLE_REF, PORTLETAPP_PKG.getPortletType_SecurityRoleRef());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getSecurityRoleRefType_Id(),DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getSecurityRoleRefType_Description()),
            new Translator(ROLE_NAME, PORTLETAPP_PKG.getSecurityRoleRefType_RoleName()),
            createRoleLinkTranslator()
        });
        return result;
    }

    public static Translator createRoleLinkTranslator() {
        return createParentAndTextAttributeTranslator (ROLE_LINK, PORTLETAPP_PKG.getSecurityRoleRefType_RoleLink(), PORTLETAPP_PKG.getRoleLinkType_Value());
    }

    public static Translator createCustomPortletModeTranslator() {
        // A custom portlet mode reuses the portlet-mode and decoration-name builders with its own
        // features. portal-managed is taken from plain element text.
        GenericTranslator result = new GenericTranslator(CUSTOM_PORTLET_MODE, PORTLETAPP_PKG.getPortletAppType_CustomPortletMode());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getCustomPortletModeType_Id(),DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getCustomPortletModeType_Description()),
            createPortletModeTranslator(PORTLETAPP_PKG.getCustomPortletModeType_PortletMode()),
            new Translator(PORTAL_MANAGED, PORTLETAPP_PKG.getCustomPortletModeType_PortalManaged()),
            createDecorationNameTranslator(PORTLETAPP_PKG.getCustomPortletModeType_DecorationName())
        });
        return result;
    }

    public static Translator createCustomWindowStateTranslator() {
        // A custom window state holds an id, a description and a window-state wrapper, which is
        // built by the same builder used under supports.
        GenericTranslator result = new GenericTranslator(CUSTOM_WINDOW_STATE, PORTLETAPP_PKG.getPortletAppType_CustomWindowState());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getCustomWindowStateType_Id(),DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getCustomWindowStateType_Description()),
            createWindowStateTranslator(PORTLETAPP_PKG.getCustomWindowStateType_WindowState())
        });
        return result;
    }

    public static Translator createUserAttributeTranslator() {
        // A user attribute holds a description and a name wrapper, and its id is a DOM attribute.
        GenericTranslator result = new GenericTranslator(USER_ATTRIBUTE, PORTLETAPP_PKG.getPortletAppType_UserAttribute());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getUserAttributeType_Id(),DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getUserAttributeType_Description()),
            createNameTranslator(PORTLETAPP_PKG.getUserAttributeType_Name())
        });
        return result;
    }

    public static Translator createSecurityConstraintTranslator() {
        // Nests two builders defined below: portlet-collection, which holds portlet-name wrappers,
        // and user-data-constraint, which holds the transport guarantee.
        GenericTranslator result = new GenericTranslator(SECURITY_CONSTRAINT, PORTLETAPP_PKG.getPortletAppType_SecurityConstraint());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getSecurityConstraintType_Id(),DOM_ATTRIBUTE),
            createDisplayNameTranslator(PORTLETAPP_PKG.getSecurityConstraintType_DisplayName()),
            createPortletCollectionTranslator(),
            createUserDataConstraintTranslator()
        });
        return result;
    }

    public static Translator createFilterTranslator() {
        // filter-name, filter-class and lifecycle are plain text. Description, display-name and
        // init-param reuse the builders used under portlet, here given the filter-type features.
        GenericTranslator result = new GenericTranslator(FILTER, PORTLETAPP_PKG.getPortletAppType_Filter());
        result.setChildren(new Translator[] {
            createDescriptionTranslator(PORTLETAPP_PKG.getFilterType_Description()),
            createDisplayNameTranslator(PORTLETAPP_PKG.getFilterType_DisplayName()),
            new Translator(FILTER_NAME, PORTLETAPP_PKG.getFilterType_FilterName()),
            new Translator(FILTER_CLASS, PORTLETAPP_PKG.getFilterType_FilterClass()),
            new Translator(LIFECYCLE, PORTLETAPP_PKG.getFilterType_Lifecycle()),
            createInitParamTranslator(PORTLETAPP_PKG.getFilterType_InitParam())
        });
        return result;
    }
    public static Translator createURLListenerTranslator() {
        // A listener holds an id attribute, a description, a display-name and the listener class
        // as plain text.
        GenericTranslator result = new GenericTranslator(LISTENER, PORTLETAPP_PKG.getPortletAppType_Listener());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getListenerType_Id(),DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getListenerType_Description()),
            createDisplayNameTranslator(PORTLETAPP_PKG.getListenerType_DisplayName()),
            new Translator(LISTENER_CLASS, PORTLETAPP_PKG.getListenerType_ListenerClass())
        });
        return result;
    }

    public static Translator createFilterMappingTranslator() {
        // Links a filter-name to portlet-name elements. The portlet-name wrapper here is the same
        // shape used under portlet and portlet-collection.
        GenericTranslator result = new GenericTranslator(FILTER_MAPPING, PORTLETAPP_PKG.getPortletAppType_FilterMapping());
        result.setChildren(new Translator[] {
            new Translator(FILTER_NAME, PORTLETAPP_PKG.getFilterMappingType_FilterName()),
            createPortletNameTranslator(PORTLETAPP_PKG.getFilterMappingType_PortletName())
        });
        return result;
    }

    public static Translator createPortletCollectionTranslator() {
        // The only child is portlet-name, so the collection is a list of portlet-name wrappers
        // under the security-constraint feature.
        GenericTranslator result = new GenericTranslator(PORTLET_COLLECTION, PORTLETAPP_PKG.getSecurityConstraintType_PortletCollection());
        result.setChildren(new Translator[] {
            createPortletNameTranslator(PORTLETAPP_PKG.getPortletCollectionType_PortletName())
        });
        return result;
    }

    public static Translator createUserDataConstraintTranslator() {
        // The transport guarantee is taken from plain element text, beside an id attribute and a
        // description.
        GenericTranslator result = new GenericTranslator(USER_DATA_CONSTRAINT, PORTLETAPP_PKG.getSecurityConstraintType_UserDataConstraint());
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getUserDataConstraintType_Id(),DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getUserDataConstraintType_Description()),
            new Translator(TRANSPORT_GUARANTEE, PORTLETAPP_PKG.getUserDataConstraintType_TransportGuarantee())
        });
        return result;
    }

    public static Translator createWindowStateTranslator(EStructuralFeature aFeature) {
        // The caller passes the containing feature, so supports and custom-window-state both reuse
        // this wrapper.
        return createParentAndTextAttributeTranslator (WINDOW_STATE, aFeature, PORTLETAPP_PKG.getWindowStateType_Value());
    }

    public static Translator createContainerRuntimeOptionTranslator(EStructuralFeature aFeature) {
        // Called at both app and portlet level with their own features. The name and value
        // children are the same container-runtime-option type features in either case.
        GenericTranslator result = new GenericTranslator(CONTAINER_RUNTIME_OPTION, aFeature);
        result.setChildren(new Translator[] {
            createNameTranslator(PORTLETAPP_PKG.getContainerRuntimeOptionType_Name()),
            createValueTranslator(PORTLETAPP_PKG.getContainerRuntimeOptionType_Value()),
        });
        return result;
    }

    public static Translator createInitParamTranslator(EStructuralFeature eFeature) {
        // Used by both portlet and filter. Only the containing feature differs, and the id,
        // description, name and value children are the same init-param type features.
        GenericTranslator result = new GenericTranslator(INIT_PARAM, eFeature);
        result.setChildren(new Translator[] {
            new Translator(ID, PORTLETAPP_PKG.getInitParamType_Id(),DOM_ATTRIBUTE),
            createDescriptionTranslator(PORTLETAPP_PKG.getInitParamType_Description()),
            createNameTranslator(PORTLETAPP_PKG.getInitParamType_Name()),
            createValueTranslator(PORTLETAPP_PKG.getInitParamType_Value())
        });
        return result;
    }

    public static Translator createResourceBundleTranslator(EStructuralFeature aFeature) {
        // Shared by the app and portlet levels; the text goes into the resource-bundle wrapper's
        // value feature.
        return createParentAndTextAttributeTranslator(RESOURCE_BUNDLE, aFeature, PORTLETAPP_PKG.getResourceBundleType_Value());
    }

    public static Translator createPortletNameTranslator(EStructuralFeature aFeature) {
        // Shared by portlet, filter-mapping and portlet-collection; only the containing feature
        // differs.
        return createParentAndTextAttributeTranslator(PORTLET_NAME, aFeature, PORTLETAPP_PKG.getPortletNameType_Value());
    }

    public static Translator createDisplayNameTranslator(EStructuralFeature aFeature) {
        // Unlike the text-only wrappers, display-name keeps two values: the xml:lang attribute and
        // the element text, mapped onto the display-name type's lang and value features.
        GenericTranslator result = new GenericTranslator(DISPLAY_NAME,aFeature,8);
        result.setChildren(new Translator[] {
            new Translator(XMLLANG, PORTLETAPP_PKG.getDisplayNameType_Lang(),DOM_ATTRIBUTE),
            new Translator("$TEXT_ATTRIBUTE_VALUE", PORTLETAPP_PKG.getDisplayNameType_Value())
        });
        return result;
    }

    public static Translator createDecorationNameTranslator(EStructuralFeature aFeature) {
        // Uses the same xml:lang and text shape as the display-name builder, with decoration-name
        // as the parent element.
        GenericTranslator result = new GenericTranslator(DECORATION_NAME,aFeature,8);
        result.setChildren(new Translator[] {
            new Translator(XMLLANG, PORTLETAPP_PKG.getDisplayNameType_Lang(),DOM_ATTRIBUTE),
            new Translator("$TEXT_ATTRIBUTE_VALUE", PORTLETAPP_PKG.getDisplayNameType_Value())
        });
        return result;
    }
    public static Translator createNameTranslator(EStructuralFeature aFeature) {
        // Name wrapper used by preference, init-param, container-runtime-option and
        // user-attribute.
        return createParentAndTextAttributeTranslator(NAME, aFeature, PORTLETAPP_PKG.getNameType_Value());
    }
    public static Translator createValueTranslator(EStructuralFeature aFeature) {
        // Value wrapper used by preference, init-param and container-runtime-option.
        return createParentAndTextAttributeTranslator(VALUE, aFeature, PORTLETAPP_PKG.getValueType_Value());
    }
    public static Translator createDescriptionTranslator (EStructuralFeature aFeature) {
        // Like display-name, description carries an xml:lang attribute and text, and is shared by
        // every element in this mapping that has a description.
        GenericTranslator result = new GenericTranslator(DESCRIPTION, aFeature, 8);
        result.setChildren(new Translator[] {
            new Translator(XMLLANG, PORTLETAPP_PKG.getDescriptionType_Lang(),DOM_ATTRIBUTE),
            new Translator("$TEXT_ATTRIBUTE_VALUE", PORTLETAPP_PKG.getDescriptionType_Value())
        });
        return result;
    }

    public static Translator createPortletModeTranslator (EStructuralFeature aFeature) {
        // Used by supports and custom-portlet-mode, each of which passes its own feature.
        return createParentAndTextAttributeTranslator(PORTLET_MODE, aFeature, PORTLETAPP_PKG.getPortletModeType_Value());
    }

}
