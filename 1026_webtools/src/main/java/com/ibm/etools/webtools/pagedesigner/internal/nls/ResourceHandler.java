/*
 * Supplies localized strings for page designer labels: when the class loads, NLS fills each public
 * static String field from the message bundle, matching bundle keys to field names.
 */
package com.ibm.etools.webtools.pagedesigner.internal.nls;

import org.eclipse.osgi.util.NLS;

public final class ResourceHandler extends NLS
{

    /**
     * Base name of the properties bundle, resolved through the class loader of this class.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.webtools.pagedesigner.internal.nls.WebToolsPageDesigner"; //$NON-NLS-1$

    private ResourceHandler()
    {
        // Do not instantiate
    }

    public static String PickTemplateDialog_Template_DataTable;

    public static String PickTemplateDialog_Template_Column;

    public static String PickTemplateDialog_Template_PanelGrid;

    public static String PickTemplateDialog_Template_PanelTabbedPane;

    public static String PickTemplateDialog_Template_PanelTab;

    public static String PickTemplateDialog_Template_InputText;

    public static String NO_ATTR;

    public static String UI_Cfg;

    /**
     * Must run before any field is read; otherwise the fields stay null.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
    }
}
