/*
 * Declares the message strings for this plug-in's errors and dialog titles. Eclipse NLS fills each
 * public static String field from the properties bundle whose key matches the field's name.
 */
package com.ibm.etools.portlet.pagedataview.bp.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Message resources
 * 
 */
public final class WBITasksMsg extends NLS {
    /**
     * Base name of the properties bundle that NLS resolves on the class path. Renaming a field
     * below also means renaming its key in that bundle.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portlet.pagedataview.bp.nls.wbitasks_msg";//$NON-NLS-1$
    public static String EISMediatorBeanPageDataNode_E_deletePDN;
    public static String EISMediatorBeanPageDataNode_E_dialogTitle;
    public static String EISMediatorBeanPageDataNode_E_createPDN;
	public static String InsertAction_error_title;
	public static String InsertAction_error_msg;

    static {
        // Runs once when the class loads, so every field holds its text before any caller reads
        // it.
        NLS.initializeMessages(BUNDLE_NAME, WBITasksMsg.class);
    }

    /**
      * Only contains static fields
      */  
   private WBITasksMsg(){
        // not instantiable
    }
}
