package com.ibm.etools.references.web;

/**
 * The constants in this class are intended for use externally in accessing links and references which support
 * page interaction. Some of the attribute names are specific to one or many reference types.
 */
public class WebRefConstants {
    /**
     * The URL scheme used for file parameters
     */
    public static final String FILE_SCHEME = "file"; //$NON-NLS-1$

    /**
     * The URL prefix used for file URLs
     */
    public static final String FILE_URL_PREFIX = FILE_SCHEME + "://"; //$NON-NLS-1$

    /**
     * Param used by WST ABS references to persist the workspace-absolute path of the file being referenced. Use this
     * along with the reference type {@link #REFTYPE_WST_ABS} to view the location of files referencing resources in the
     * workbench.
     */
    public static final String PARAM_ABS_RESOURCEPATH = "web.ref.abs.path.id"; //$NON-NLS-1$

    /**
     * Param used by WST ABS references to persist the url fragment part of a website or workspace file url.
     */
    public static final String PARAM_URL_FRAGMENT = "web.url.fragment.id"; //$NON-NLS-1$

    /**
     * Param used by HTML references to persist the base href URL of the resource being referenced.
     */
    public static final String PARAM_BASE_HREF = "param.base.href"; //$NON-NLS-1$

    /**
     * Param used by HTML references to persist the absolute codebase URL for an applet reference
     */
    public static final String PARAM_CODEBASE = "param.codebase"; //$NON-NLS-1$

    /**
     * Param used by all links: the context root of the server that the file URL was formed from. Example: "/mycontext"
     */
    public static final String PARAM_CONTEXTROOT = "param.context.root"; //$NON-NLS-1$

    /**
     * The type-id for WST Web Reference links which represent common links between web resources.
     */
    public static final String TYPE_WST_WEB_LINK = "web.commonlink"; //$NON-NLS-1$

    /**
     * The deprecated type ID for WST Web references that represent links from web resources to deployed web pages such
     * as HTML, JSP, and XHTML files. Use {@link #TYPE_WST_WEB_PAGE} instead.
     */
    @Deprecated
    public static final String TPYE_WST_WEB_PAGE = "web.node.webpage"; //$NON-NLS-1$

    /**
     * The type ID for WST Web references that represent links from web resources to deployed web pages such as HTML,
     * JSP, and XHTML files.
     */
    public static final String TYPE_WST_WEB_PAGE = "web.node.webpage"; //$NON-NLS-1$

    /**
     * The type ID for WST Web references that represent links to deployed CSS files.
     */
    public static final String TYPE_WST_CSS_FILE = "web.node.css"; //$NON-NLS-1$

    /**
     * The reference type ID for WST Web references whose values represent workspace-absolute paths to files targeted by
     * the reference. This is useful for viewing the location of web resources in the workbench. See
     * {@link #PARAM_ABS_RESOURCEPATH}
     */
    public static final String REFTYPE_WST_ABS = "web.reference.workspacePath"; //$NON-NLS-1$

    /**
     * The trigger point id for WST web triggerpoints which indicate that a facet has changed
     */
    public final static String TRIGGER_POINT_FACETCHANGE = "web.trigger.FacetChanges"; //$NON-NLS-1$

    /**
     * The type id for WST web references which represent references from web resources to deployed web resources. The
     * link location does not include the context root and the endpoint does not include the web app root.
     */
    @Deprecated
    public static final String TYPE_WST_WEB_LINK_DOC_ROOT_ONLY = "web.docrootonly.link"; //$NON-NLS-1$

    /**
     * The type id for WST web references which represent references from web resources to deployed web resources. Link
     * locations include the context route but endpoints do not include the webapproot.
     */
    public static final String TYPE_WST_WEB_LINK_SERVER_ROOT_ONLY = "web.serverrootonly.link"; //$NON-NLS-1$

    /**
     * The type id for WST web references which represent references from web resources to deployed web resources. Link
     * locations do not include context route or the webapproot.
     */
    public static final String TYPE_WST_WEB_LINK_WEB_APP_RELATIVE_ONLY = "web.webapprelative.link"; //$NON-NLS-1$

    /**
     * The type id for WST web references which represent references from web resources to deployed web resources. Link
     * locations do not include context route but endpoints include the webapproot.
     */
    public static final String TYPE_WST_WEB_LINK_FULL_WEB_APP_RELATIVE_ONLY = "web.fullwebapprelative.link"; //$NON-NLS-1$

    /**
     * The type id for WST web references which represent references from java to deployed web resources. Link locations
     * do not include context route but endpoints include the webapproot.
     */
    public static final String TYPE_WST_WEB_LINK_FULL_WEB_APP_WEB_XML_RELATIVE_ONLY = "javaee.web.fullwebappwebxmlrelative.link"; //$NON-NLS-1$

    /**
     * The type id for WST web references which represent references from web resources to deployed web resources. Link
     * locations do not include context route or the webapproot. Endpoints include some part of other non-web modules
     * (for example resource adapters deployed inside EARs)
     */
    public static final String TYPE_WST_WEB_LINK_NO_CONTEXT_ROOT = "web.nocontextroot"; //$NON-NLS-1$

    /**
     * The type id for WST web references which represent references to java .class resources
     */
    public static final String TYPE_WST_WEB_LINK_CLASS_RESOURCE = "web.classresource.link"; //$NON-NLS-1$

    /**
     * The type id for a reference that is of a separated path which results in a dynamic file path and not a one to one
     * mapping with a file resource
     */
    public static final String TYPE_WST_WEB_SEPARATED_RESOURCES = "web.separatedresources.link"; //$NON-NLS-1$

    /**
     * The type id for WST web references which represent references to HTML <base> tags
     */
    public static final String TYPE_WST_BASE_HREF_LINK = "web.basehref.link"; //$NON-NLS-1$

    /**
     * The type id for WST/Java references which represent references to CSS files
     */
    public static final String TYPE_WST_CSS_LINK = "wst.css.link"; //$NON-NLS-1$

    /**
     * The type id for WST/Java references which represent references to CSS classes
     */
    public static final String TYPE_WST_CSS_CLASS_LINK = "wst.css.class.link"; //$NON-NLS-1$

    /**
     * This tag specifies the URI for a CSS file
     */
    public static final String CSS_URI = "css.uri"; //$NON-NLS-1$

}
