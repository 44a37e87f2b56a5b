/*
 * Holds the localized strings for the push wizard, the syntax check job and the z/OS USS and MVS
 * push, pull and modification-stamp tasks as public static fields. The static initializer passes
 * BUNDLE_NAME and this class to NLS.initializeMessages, which fills each field from the bundle
 * entry whose key equals the field's name, so the strings are set once the class is loaded.
 */
package com.ibm.etools.pushable.zide.internal;

import org.eclipse.osgi.util.NLS;

public class PushableZideNLS extends NLS {
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved";
    /**
     * Base name of the properties bundle read at class load; it must match the bundle's package
     * and file name, or the fields are not filled from it.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.pushable.zide.internal.messages";

    // autoPush dialog text
    public static String autoPush_dlgToggle;

    /**
     * The field names are the lookup keys, so renaming a field here needs the matching key renamed
     * in the bundle too.
     */
    public static String MANAGED_SYNC_PAGE_DESP;
    
    public static String MANAGED_SYNC_PAGE_TITLE;


    public static String syntaxCheck_jobName;

    public static String syntaxCheck_propertiesError;

    public static String syntaxCheck_serviceError;

    public static String syntaxCheck_syncMessage;

    public static String syntaxCheck_syncTitle;
    
    
    public static String USS_ERROR_CONNECT;
    
    public static String MVS_ERROR_CONNECT;

    public static String Push_Wizard_Description;
	public static String Push_Wizard_Page_Push_Title;
	public static String Push_Wizard_Title;
    public static String Push_Wizard_Create_PG_Title;
    public static String Push_Wizard_Create_PG_Default;
    public static String Push_Wizard_Create_PG_Based_On;
    public static String Push_Wizard_Use_Existing_Remote_PG_Based_On_Project_Name;
    public static String Push_Wizard_Use_Existing_Remote_PG_Based_On_Current_PG;
    
    public static String USS_ERROR_DNE;
    public static String USS_ERROR_PULL;
    public static String USS_ERROR_PUSH;
    public static String USS_task_modstamp_title;
    public static String USS_task_pull_title;
    public static String USS_task_push_title;
    public static String MVS_task_push_title;
    public static String MVS_ERROR_DNE;
    public static String MVS_ERROR_PUSH;
    public static String MVS_ERROR_PUSH_WRITE;
    public static String MVS_task_pull_title;
    public static String MVS_ERROR_PULL;
    public static String MVS_ERROR_PULL_READ;
    
    public static String MVS_task_modstamp_title;
    public static String MVS_ERROR_MODSTAMP;
    static {
        // initialize resource bundles
        initializeMessages(BUNDLE_NAME, PushableZideNLS.class);
    }

}
