/*
 * Holds the user-interface strings for the wizard pages, selection dialogs, data model checks and
 * next-step help, as public static String fields. NLS fills them when the class loads. It matches
 * each field name to a key in the bundle named below. Callers such as the binding attribute read
 * the fields directly, so each field name acts as the lookup key and must keep matching its
 * properties entry.
 */
package com.ibm.etools.portlet.pagedataview.bp.nls;

import org.eclipse.osgi.util.NLS;

/**
 * UI resources
 *
 */
public final class WBITasksUI extends NLS 
{
    /**
     * Base name of the properties bundle that supplies every field below. A field with no matching
     * key in that bundle gets no text of its own from it.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portlet.pagedataview.bp.nls.wbitasks_ui";//$NON-NLS-1$

    //-------------------------------------------------------------------------
    //--- DataModel
    //-------------------------------------------------------------------------
    public static String DataModel_invalidSchemaFilePath;
    /**
     * Checks run by the data model take their error texts from these fields. The texts are grouped
     * by the class named in the banner above.
     */
    public static String DataModel_noTargetMessages;
    public static String DataModel_invalidMessageReference;
    //-------------------------------------------------------------------------
    //--- FilteredFileAndJarEntrySelectionDialog
    //-------------------------------------------------------------------------
    public static String FilteredFileAndJarEntrySelectionDialog_0;
    /**
     * Both a numbered key and a named key are used for this dialog. They are separate properties
     * entries.
     */
    public static String FilteredFileAndJarEntrySelectionDialog_title;
    //-------------------------------------------------------------------------
    //--- InsertWBITaskMessageAction
    //-------------------------------------------------------------------------
	public static String InsertWBITaskMessageAction_actionText;
    //-------------------------------------------------------------------------
    //--- SchemaFilePage
    //-------------------------------------------------------------------------
    public static String SchemaFilePage_pageTitle;
    /**
     * The schema file page reads its title, prompt, browse button, file dialog texts and the two
     * radio choice labels from this group.
     */
    public static String SchemaFilePage_pageMessage;
    public static String SchemaFilePage_actionLabel;
    public static String SchemaFilePage_labelText;
    public static String SchemaFilePage_browse;
    public static String SchemaFilePage_fileDialogTitle;
    public static String SchemaFilePage_fileDialogMessage;
	public static String SchemaFilePage_choice_InitProcess;
	public static String SchemaFilePage_choice_processTask;
	public static String SchemaFilePage_fileSelectionErrorMsg;
    //-------------------------------------------------------------------------
    //--- SelectionPage
    //-------------------------------------------------------------------------
    public static String SelectionPage_pageTitle;
    /**
     * Texts for the page that lists port types and message details.
     */
    public static String SelectionPage_pageMessage;
    public static String SelectionPage_portTypes;
    public static String SelectionPage_messageDetails;
    //-------------------------------------------------------------------------
    //--- Wizard
    //-------------------------------------------------------------------------
    public static String Wizard_windowTitle;
    /**
     * Returned as the type description for every node handled by the binding attribute, whatever
     * the node's kind.
     */
    public static String BindingAttribute_Description;

    /**
     * Fields declared as "static public" are initialized the same way as the "public static" ones.
     * NLS only needs them to be public, static, non-final String fields.
     */
    static public String Portlet_Group;
    static public String Portlet_Name;
    /**
     * Group, user id and password prompts. They are paired with the missing-value messages
     * declared just after them.
     */
    static public String WPS_GRP;
    static public String WPS_UID;
    static public String WPS_PWD;
    static public String DataModel_noPortlet;
    static public String DataModel_noUid;
    static public String DataModel_noPwd;
	/**
	 * Names with a leading underscore are still plain bundle keys. The underscore must also appear
	 * in the properties file.
	 */
	static public String _UI_Next_Steps;
	static public String _UI_Next_Steps_Explain;
	/**
	 * Numbered "Explain" keys hold separate paragraphs of the same help text, each looked up on
	 * its own.
	 */
	static public String _HTML_Enable_Steps_Target;
	static public String _HTML_Enable_Steps_Target_Explain;
	static public String _HTML_Enable_Steps_Target_Explain1;
	static public String _HTML_Enable_Steps_Target_Explain2;
	static public String _HTML_Enable_Steps_Target_Explain3;      	
    

    
    /**
     * Error text reported when the data model provider cannot use the WSDL.
     */
    static public String DataModelProvider_wsdlError;
    
    static {
        // Binds the bundle to this class's fields, once, on class load.
        NLS.initializeMessages(BUNDLE_NAME, WBITasksUI.class);
    }

    /**
      * Only contains static fields
      */  
   private WBITasksUI(){
        // not instantiable
    }
}
