/*
 * Names of the extension point, its element and its attributes, plus the two accepted values of
 * the when attribute, used to read XMLAccess extension contributions from configuration elements.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

public abstract class XmlAccessExtensionConstants {
    public final static String XMLACCESS_EXTENSION_ID         = "com.ibm.etools.portal.server.tools.common.XmlAccessConfig";
    public final static String XMLACCESS_EXTENSION            = "xmlaccessExtension";
    public final static String XMLACCESS_EXTENSION_ORDINAL    = "ordinal";
    public final static String XMLACCESS_EXTENSION_CLASS      = "class";
    public final static String XMLACCESS_EXTENSION_WHEN       = "when";
    /**
     * A descriptor whose when value is neither of these two is logged and creates no extension
     * class.
     */
    public final static String XMLACCESS_EXTENSION_WHEN_RESET = "postReset";
    public final static String XMLACCESS_EXTENSION_WHEN_SET   = "postSet";
    public final static String XMLACCESS_EXTENSION_NAME       = "name";
    public final static String XMLACCESS_EXTENSION_LOGGING    = "verboseLog";
}
