/*
 * NLS message holder. When the class is first initialized, the static block calls
 * NLS.initializeMessages, which fills each public static String field from the bundle entry with
 * the same key. ITDSPluginConstants copies these fields, so the field names must keep matching the
 * keys in the messages bundle.
 */
package com.ibm.etools.msg.importer.tds;

import org.eclipse.osgi.util.NLS;

public final class TDSPluginMessages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.tds.messages"; //$NON-NLS-1$

    public static String TDS_Report_Info_GlobalComplexType;

    public static String TDS_Report_Info_LocalComplexType;

    public static String TDS_Report_Info_GlobalGroup;

    public static String TDS_Report_Info_LocalGroup;

    public static String TDS_Report_Info_GlobalElement;

    public static String TDS_Report_Info_TDS;

    public static String TDS_Report_Info_LocalSimpleType;
    
    public static String TDS_Report_Info_Message;

    public static String TDS_Report_Info_LocalElement;

    public static String TDS_Report_Info_ElementRef;

    public static String TDS_Report_Info_GroupRef;

    public static String TDS_Report_Info_MessageRef;
    
    public static String TDS_Report_Info_MXSDFile;

    public static String TDS_Report_Info_RenameFile;

    /**
     * Private so that the class serves only as a holder of static fields.
     */
    private TDSPluginMessages() {
        // Do not instantiate
    }

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, TDSPluginMessages.class);
    }
}
