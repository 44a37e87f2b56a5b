/*
 * Holds the translatable user-interface text for these tools as public static String fields, which
 * Eclipse's NLS class fills in from a properties bundle. When the class is first initialized, its
 * static block hands the class and BUNDLE_NAME to NLS.initializeMessages. That call finds the
 * properties file for the current locale and gives each field the value of the key spelled exactly
 * like the field's name. Other code reads the fields directly; there are no getters and no
 * instances. Values are loaded once per class loader and nothing here reloads them if the locale
 * changes later.
 */
package com.ibm.etools.webfacing.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Declared final, with a private constructor, so it acts only as a holder of static fields; it
 * extends NLS so the inherited static helpers are in reach.
 */
public final class WebFacingView
	extends NLS
{
	/**
	 * The name has no package path, so NLS looks for WebFacingView.properties and its locale
	 * variants, such as WebFacingView_de.properties, at the root of this class's class loader
	 * rather than beside the class in the messages package. Being private and final, this field is
	 * never itself overwritten by NLS.
	 */
	private static final String BUNDLE_NAME = "WebFacingView"; //$NON-NLS-1$
	/**
	 * NLS skips fields that are final, so this constant keeps its own text and is never replaced
	 * from the bundle. Because it is built with new String it is not a compile-time constant:
	 * other classes read it at run time instead of inlining it, and that first read also triggers
	 * this class's initialization and the bundle load.
	 */
	public static final String COPYRIGHT = new String(
				  "(C) Copyright Example Vendor 2000-2008 all rights reserved");

	/**
	 * NLS assigns each public static non-final String here by reflection, using the field's exact
	 * name as the key. Renaming a field without renaming its key in every locale file leaves the
	 * field holding NLS's missing-message placeholder instead of the text.
	 */
	public static String com_ibm_etools_webfacing_ui_WebFacingProjectExplorer_opento;
	public static String com_ibm_etools_webfacing_ui_WebFacingProjectExplorer_openwith;

	/**
	 * Declaration order and the blank-line groups mean nothing to NLS, which matches by name only;
	 * the groups just keep keys that share a prefix together.
	 */
	public static String com_ibm_etools_webfacing_ui_actions_AddAction_add_title;
	public static String com_ibm_etools_webfacing_ui_actions_AddAction_add_desc;
	public static String com_ibm_etools_webfacing_ui_actions_AddAction_add_cl;
	public static String com_ibm_etools_webfacing_ui_actions_AddAction_add_dspf;

	public static String com_ibm_etools_webfacing_ui_actions_ModifyAction_modify_title;
	public static String com_ibm_etools_webfacing_ui_actions_ModifyAction_modify_desc;
	public static String com_ibm_etools_webfacing_ui_actions_ModifyAction_modify_cl;

	public static String com_ibm_etools_webfacing_ui_actions_ChangeStyleAction_chg_title;
	public static String com_ibm_etools_webfacing_ui_actions_ChangeStyleAction_chg_desc;
	public static String com_ibm_etools_webfacing_ui_actions_ChangeStyleAction_chg_dialog;

	public static String com_ibm_etools_webfacing_ui_actions_ConvertAction_conv_title;
	public static String com_ibm_etools_webfacing_ui_actions_ConvertAction_conv_desc;

	public static String com_ibm_etools_webfacing_ui_actions_LicenseSettingsAction;
	/**
	 * ConvertTo12 and ConvertTo13 each pair a title key with a tooltip key; a further variant
	 * would need both fields added here and both keys added to the bundle.
	 */
	public static String com_ibm_etools_webfacing_ui_actions_ConvertTo12_title;
	public static String com_ibm_etools_webfacing_ui_actions_ConvertTo12_tooltip;
	public static String com_ibm_etools_webfacing_ui_actions_ConvertTo13_title;
	public static String com_ibm_etools_webfacing_ui_actions_ConvertTo13_tooltip;

	public static String com_ibm_etools_webfacing_ui_actions_DeleteLogic_del_task;

	/**
	 * The q1, q2 and q3 fields are three unrelated keys to NLS; each needs its own entry in every
	 * locale file.
	 */
	public static String com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_title;
	public static String com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_desc;
	public static String com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_q1;
	public static String com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_q2;
	public static String com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_q3;

	public static String com_ibm_etools_webfacing_ui_actions_OpenDSUAction_dsu_err1;

	public static String com_ibm_etools_webfacing_ui_actions_OpenResourceAction_openr_title;
	public static String com_ibm_etools_webfacing_ui_actions_OpenResourceAction_openr_desc;

	public static String com_ibm_etools_webfacing_ui_actions_OpenWithMenu_openw_title1;
	public static String com_ibm_etools_webfacing_ui_actions_OpenWithMenu_openw_title2;

	public static String com_ibm_etools_webfacing_ui_actions_PropertiesAction_prop_title;
	public static String com_ibm_etools_webfacing_ui_actions_PropertiesAction_prop_desc;
	public static String com_ibm_etools_webfacing_ui_actions_PropertiesAction_prop_err1;
	public static String com_ibm_etools_webfacing_ui_actions_PropertiesAction_prop_dialog;

	public static String com_ibm_etools_webfacing_ui_actions_StyleMenu_style_title;

	public static String com_ibm_etools_webfacing_ui_actions_StyleRefreshAction_styler_title;
	public static String com_ibm_etools_webfacing_ui_actions_StyleRefreshAction_styler_desc;

	public static String com_ibm_etools_webfacing_ui_actions_StyleSelectAction_styles_title;
	public static String com_ibm_etools_webfacing_ui_actions_StyleSelectAction_styles_desc;
	public static String com_ibm_etools_webfacing_ui_actions_StyleSelectAction_style_dialog;

	public static String com_ibm_etools_webfacing_ui_actions_ViewLogAction_log_title;
	public static String com_ibm_etools_webfacing_ui_actions_ViewLogAction_log_desc;

	public static String com_ibm_etools_webfacing_ui_actions_NewAction;
	public static String com_ibm_etools_webfacing_ui_actions_Project;

	/**
	 * prop0 through prop10 are eleven independent keys, not an array. NLS offers no indexed
	 * lookup, so code that needs one of them must name the field itself, and adding prop11 means
	 * both a new field and a new key.
	 */
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop0;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop1;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop2;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop3;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop4;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop5;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop6;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop7;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop8;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop9;
	public static String com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop10;

	public static String com_ibm_etools_webfacing_definition_WebFacingXMLParser_xml1;

	public static String com_ibm_etools_webfacing_core_CLFolder_name;
	public static String com_ibm_etools_webfacing_core_UIMHelpFolder_name;
	public static String com_ibm_etools_webfacing_core_StyleFolder_name;

	public static String com_ibm_etools_webfacing_core_WFProgressMonitorDialog_wfprog1;
	public static String com_ibm_etools_webfacing_core_WFProgressMonitorDialog_wfprog2;

	public static String com_ibm_etools_webfacing_core_WebFacingIndexFile_index1;
	public static String com_ibm_etools_webfacing_core_WebFacingIndexFile_index2;

	/**
	 * process1 to process18 run without gaps, with processParsing, createfolders and updateprop
	 * placed among them; their position here does not affect loading.
	 */
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process1;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process2;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_processParsing;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process3;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process4;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process5;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process6;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process7;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process8;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process9;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process10;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process11;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process12;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process13;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process14;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process15;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process16;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process17;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_process18;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_createfolders;
	public static String com_ibm_etools_webfacing_core_WebFacingProcessControl_updateprop;

	/**
	 * Sixteen keys, Props0 to Props15. The trailing whitespace after these declarations is ignored
	 * by the compiler and does not change the key names.
	 */
	public static String WebFacing_Project_Props0;	         
	public static String WebFacing_Project_Props1;	         
	public static String WebFacing_Project_Props2;	         
	public static String WebFacing_Project_Props3;	         
	public static String WebFacing_Project_Props4;	         
	public static String WebFacing_Project_Props5;	         
	public static String WebFacing_Project_Props6;	         
	public static String WebFacing_Project_Props7;	         
	public static String WebFacing_Project_Props8;	         
	public static String WebFacing_Project_Props9;	         
	public static String WebFacing_Project_Props10;          
	public static String WebFacing_Project_Props11;          
	public static String WebFacing_Project_Props12;          
	public static String WebFacing_Project_Props13;          
	public static String WebFacing_Project_Props14;          
	public static String WebFacing_Project_Props15;          
	public static String WebFacing_Action1;
	/**
	 * NLS looks up this key with exactly this spelling, so the properties file must spell it the
	 * same way; renaming the field alone leaves it with placeholder text.
	 */
	public static String WebFacing_Actoin2;
	public static String WebFacing_Action3;
	public static String WebFacing_Action4;
	public static String WebFacing_Action5;
	public static String WebFacing_edit_info1;
	public static String WebFacing_edit_info2;
	public static String WebFacing_Style_dialogs1;
	public static String WebFacing_Style_dialogs2;
	public static String WebFacing_Style_dialogs3;
	public static String WebFacing_Style_dialogs4;
	public static String WebFacing_Style_dialogs5;
	public static String WebFacing_Style_dialogs6;

	/**
	 * NLS stores each value as read from the properties file and substitutes no arguments; any
	 * placeholders in these texts stay in the string until whoever reads the field formats it.
	 */
	public static String WebFacing_StyleView_copyas;
	public static String WebFacing_StyleView_copyof;
	public static String WebFacing_StyleView_saving;
	public static String WebFacing_StyleView_error_dirname;
	public static String WebFacing_StyleView_error_ibmname;
	public static String WebFacing_StyleView_error_invalidname;
	public static String WebFacing_StyleView_error_notdir;
	public static String WebFacing_StyleView_delete;
	public static String WebFacing_StyleView_deletestyle;	
	public static String WebFacing_StyleView_deleting;
	public static String WebFacing_StyleView_rename;
	public static String WebFacing_StyleView_renameto;
	public static String WebFacing_StyleView_newname;
	public static String WebFacing_StyleView_renaming;
	public static String WebFacing_StyleView_enternew;
	
	public static String WebFacing_StyleView_export;
	public static String WebFacing_StyleView_exportto;
	public static String WebFacing_StyleView_exporting;
	public static String WebFacing_StyleView_direxists;
	public static String WebFacing_StyleView_selectdest;
	public static String WebFacing_StyleView_selectdir;
	public static String WebFacing_StyleView_directory;

	public static String WebFacing_StyleView_import;
	public static String WebFacing_StyleView_importfrom;
	public static String WebFacing_StyleView_importing;
	public static String WebFacing_StyleView_import_selectsrcdir;
	public static String WebFacing_StyleView_import_specifystyle;
	public static String WebFacing_StyleView_error_badformat;
	
	public static String WebFacing_StyleView_refresh;


	public static String WebFacing_StatCollector_collectstat;

	public static String WebFacing_ui_core_error_j2ee;

	public static String com_ibm_etools_webfacing_ui_properties_MappingProperty_prop1;

	public static String WebFacing_Select_Folder;
	public static String WebFacing_Browse;
	public static String WebFacing_Calculate;

	public static String WebFacing_Project_Exists_Error;
	public static String WebFacing_Project_Selected_Error;
	
	/**
	 * The same rule applies here: if this value carries a count placeholder, NLS leaves it
	 * unfilled, and formatting it is the reader's job.
	 */
	public static String WebFacing_Num_Projects_Found;
	public static String WebFacing_Searching;
	public static String WebFacing_Search_Location;
	
	public static String WebFacing_Migration_Title;	
	public static String WebFacing_Migration_Subtitle;	
	public static String WebFacing_Migration_Description;	

	public static String WebFacing_J2EERequired_Title;	
	public static String WebFacing_J2EERequired_Description;	
	
	public static String WebFacing_Invalid_Title;	
	public static String WebFacing_Invalid_Message;

	public static String WebFacing_Migration_Wizard1;	
	public static String WebFacing_Migration_Wizard_Interop;	
	public static String WebFacing_Migration_Wizard2;	

	public static String WebFacing_Migration_Complete_Title;	
	public static String WebFacing_Migration_Complete_Description;	
	
	public static String WebFacing_Properties_Required;	
	public static String WebFacing_Properties_Uptodate;	
	public static String WebFacing_Properties_HATSEnabled;	
	public static String WebFacing_Properties_Web;	
	public static String WebFacing_Properties_Other;	
	
	public static String com_ibm_etools_webfacing_ui_actions_LinkWithMenu_style_title;
	public static String com_ibm_etools_webfacing_ui_actions_LinkWithMenu_action;
	
	public static String Screen_Designer_Technical_Preview_only;
	public static String Screen_Designer;
	public static String Migration_Information;

	public static String com_ibm_etools_webfacing_ui_actions_WelcomeAction_log_title;
	public static String com_ibm_etools_webfacing_ui_actions_WelcomeAction_log_desc;	
	
	/**
	 * To add a message, declare a public static non-final String here and add a key of the same
	 * name to WebFacingView.properties. Locale files that lack the key fall back to the less
	 * specific file, because NLS only sets fields that are still unset as it moves from the most
	 * specific variant to the base.
	 */
	public static String com_ibm_etools_webfacing_ui_actions_MigrateAction_migrate_title;

	// do not instantiate
	private WebFacingView()
	{
	}

	/**
	 * Runs once, when the JVM initializes the class, which happens on the first read of any
	 * non-constant static field. The JVM's initialization lock makes concurrent first readers wait
	 * until loading finishes. A missing key or file does not throw; the affected fields get NLS's
	 * generated missing-message text rather than null.
	 */
	static
	{
		// load message values from bundle file
		NLS.initializeMessages(BUNDLE_NAME, WebFacingView.class);
	}
}
