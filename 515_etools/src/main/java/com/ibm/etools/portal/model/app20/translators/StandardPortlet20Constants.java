/*
 * Holds the element and attribute names of the portlet 2.0 descriptor that PortletApp20Translator
 * uses as DOM names. The translator implements this interface, so it can use the names without
 * qualifying them. A name here must match the descriptor exactly, or the matching elements will
 * not be mapped to or from the model.
 */
package com.ibm.etools.portal.model.app20.translators;

public interface StandardPortlet20Constants {
    /**
     * Root element name, bound to the portlet-app type in the root translator's constructor.
     */
    public static final String PORTLET_APP = "portlet-app";

    public static final String VERSION = "version";
    /**
     * Top-level and portlet-level element names; each is the name of a parent element that a
     * GenericTranslator maps to a containment feature.
     */
    public static final String PORTLET = "portlet";
    public static final String CONTAINER_RUNTIME_OPTION = "container-runtime-option";
    public static final String CUSTOM_PORTLET_MODE = "custom-portlet-mode";
    public static final String CUSTOM_WINDOW_STATE = "custom-window-state";
    public static final String USER_ATTRIBUTE = "user-attribute";
    public static final String SECURITY_CONSTRAINT = "security-constraint";
    public static final String RESOURCE_BUNDLE = "resource-bundle";
    public static final String FILTER = "filter";
    public static final String FILTER_MAPPING = "filter-mapping";
    public static final String DEFAULT_NAMESPACE = "default-namespace";
    public static final String EVENT_DEFINITION = "event-definition";
    public static final String PUBLIC_RENDER_PARAMETER = "public-render-parameter";
    public static final String PORTLET_CLASS = "portlet-class";
    public static final String INIT_PARAM = "init-param";
    public static final String EXPIRATION_CACHE = "expiration-cache";
    public static final String CACHE_SCOPE = "cache-scope";
    public static final String SUPPORTS = "supports";
    public static final String SUPPORTED_LOCALE = "supported-locale";
    public static final String PORTLET_INFO = "portlet-info";
    public static final String PORTLET_PREFERENCES = "portlet-preferences";
    public static final String SECURITY_ROLE_REF = "security-role-ref";
    public static final String SUPPORTED_PROCESSING_EVENT = "supported-processing-event";
    public static final String SUPPORTED_PUBLISHING_EVENT = "supported-publishing-event";
    public static final String SUPPORTED_PUBLIC_RENDER_PARAMETER = "supported-public-render-parameter";

    /**
     * Child element names shared by several parents, such as name and value under preference,
     * init-param and container-runtime-option.
     */
    public static final String QNAME = "qname";
    public static final String DISPLAY_NAME = "display-name";
    public final static String DECORATION_NAME = "decoration-name";
    public static final String PORTLET_NAME = "portlet-name";
    public static final String NAME = "name";
    public static final String IDENTIFIER = "identifier";
    public static final String VALUE = "value";
    public static final String MIME_TYPE = "mime-type";
    public static final String PORTLET_MODE = "portlet-mode";
    public static final String WINDOW_STATE = "window-state";
    public static final String TITLE = "title";
    public static final String SHORT_TITLE = "short-title";
    public static final String KEYWORDS = "keywords";
    public static final String PREFERENCE = "preference";
    public static final String PREFERENCES_VALIDATOR = "preferences-validator";
    public static final String ROLE_NAME = "role-name";
    public static final String ROLE_LINK = "role-link";
    public static final String PORTLET_COLLECTION = "portlet-collection";
    public static final String USER_DATA_CONSTRAINT = "user-data-constraint";
    public static final String LISTENER = "listener";

    /**
     * Filter and listener element names; all four are mapped from plain element text.
     */
    public static final String FILTER_NAME = "filter-name";
    public static final String FILTER_CLASS = "filter-class";
    public static final String LIFECYCLE = "lifecycle";
    public static final String LISTENER_CLASS = "listener-class";

    /**
     * Used only under event-definition and public-render-parameter, with alias mapped as a QName.
     */
    public static final String VALUETYPE = "value-type";
    public static final String ALIAS = "alias";

    /**
     * Mapped as a DOM attribute, not as a child element, on most elements of this mapping.
     */
    public static final String ID = "id";
    public static final String DESCRIPTION = "description";

    public static final String TRANSPORT_GUARANTEE = "transport-guarantee";
    public static final String PORTAL_MANAGED = "portal-managed";

    /**
     * Child of preference; its text goes straight into the read-only feature.
     */
    public static final String READ_ONLY = "read-only";

    public static final String XMLNS = "xmlns"; //$NON-NLS-1$
    /**
     * Qualified attribute name for the language on description, display-name and decoration-name.
     */
    public static final String XMLLANG = "xml:lang"; //$NON-NLS-1$
}
