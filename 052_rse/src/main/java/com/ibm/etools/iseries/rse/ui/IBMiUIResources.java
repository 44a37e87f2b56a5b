package com.ibm.etools.iseries.rse.ui;

import org.eclipse.osgi.util.NLS;

// Message and label string fields that hold resource text for the iSeries RSE UI.
public class IBMiUIResources extends NLS {
	/**
	 * NLS fills these fields by reflection, matching each field name exactly to a key in the
	 * message bundle. That is why the fields stay public, static, non-final Strings. Renaming a
	 * field without renaming its key, or the reverse, leaves that field without its text. Lookup
	 * is by name only, so the order and grouping of declarations do not affect which text a field
	 * receives. Until the bundle has been loaded into this class, every field reads as null, the
	 * Java default for a static String.
	 */
	public static String RESID_PP_GROUPBOX_SERVICE_LABEL;
	public static String RESID_PP_PROPERTY_LICENSEDPGM_LABEL;	
	public static String RESID_PP_PROPERTY_PTF_LABEL;
	public static String RESID_PP_PROPERTY_APAR_LABEL;
	public static String RESID_PP_PROPERTY_OBJECTLEVEL_LABEL;

    public static String RESID_PP_PROPERTY_OWNER_LABEL;
    public static String RESID_PP_PROPERTY_OBJECTAUDITINGVALUE_LABEL;
    public static String RESID_PP_PROPERTY_PRIMARYGROUP_LABEL;
    
	public static String RESID_PP_GROUPBOX_CREATION_LABEL;	
	public static String RESID_PP_PROPERTY_CREATED_LABEL;
	public static String RESID_PP_PROPERTY_CREATORPROFILE_LABEL;	
	public static String RESID_PP_PROPERTY_CREATORSYSTEM_LABEL;
	public static String RESID_PP_PROPERTY_SYSTEMLEVEL_LABEL;
	public static String RESID_PP_PROPERTY_DOMAIN_LABEL;


	public static String RESID_PP_GROUPBOX_USAGE_LABEL;	
	public static String RESID_PP_PROPERTY_MODIFIED_LABEL;	
	
	public static String RESID_PP_PROPERTY_USAGEINFOUPDATED_LABEL;
	public static String RESID_PP_PROPERTY_LASTUSEDDATE_LABEL;
	public static String RESID_PP_PROPERTY_DAYSUSEDCOUNT_LABEL;	
	public static String RESID_PP_PROPERTY_RESETDATE_LABEL;	
	public static String RESID_PP_PROPERTY_ALLOWCHANGEBYPGM_LABEL;	
	public static String RESID_PP_PROPERTY_CHANGEDBYPGM_LABEL;
	public static String RESID_PP_PROPERTY_USERCHANGED_LABEL;
	
	
	public static String RESID_PP_GROUPBOX_STORAGE_LABEL;	
	public static String RESID_PP_PROPERTY_SIZE_LABEL;
	public static String RESID_PP_PROPERTY_SAVESIZE_LABEL;	
	public static String RESID_PP_PROPERTY_STORAGE_LABEL;	
	public static String RESID_PP_PROPERTY_COMPRESSIONSTATUS_LABEL;	
	public static String RESID_PP_PROPERTY_AUXSTORAGEPOOL_LABEL;	
	public static String RESID_PP_PROPERTY_OBJECTOVERFLOWEDASP_LABEL;	

	public static String RESID_PP_GROUPBOX_SAVERESTORE_LABEL;	
	public static String RESID_PP_PROPERTY_SAVEDDATE_LABEL;	
	public static String RESID_PP_PROPERTY_SAVEACTIVEDATE_LABEL;	
	public static String RESID_PP_PROPERTY_RESTOREDDATE_LABEL;	
	public static String RESID_PP_PROPERTY_SAVECMD_LABEL;	
	public static String RESID_PP_PROPERTY_SAVEDEVICE_LABEL;	
	public static String RESID_PP_PROPERTY_SAVESEQNBR_LABEL;	
	public static String RESID_PP_PROPERTY_SAVEVOLUMEID_LABEL;	
	public static String RESID_PP_PROPERTY_SAVELABEL_LABEL;	
	public static String RESID_PP_PROPERTY_SAVEFILENAME_LABEL;	
	public static String RESID_PP_PROPERTY_SAVELIBRARY_LABEL;	

	public static String RESID_PP_PROPERTY_NAME_LABEL;	
	public static String RESID_PP_PROPERTY_LIBRARY_LABEL;	
	public static String RESID_PP_PROPERTY_TYPE_LABEL;	
	public static String RESID_PP_PROPERTY_ATTRIBUTE_LABEL;	
	public static String RESID_PP_PROPERTY_SUBTYPE_LABEL;	
	public static String RESID_PP_PROPERTY_TEXT_LABEL;	
	public static String RESID_PP_PROPERTY_CCSID_LABEL;	
	public static String RESID_PP_PROPERTY_RECLENGTH_LABEL;	
	public static String RESID_PP_PROPERTY_ISDBCS_LABEL;	
	public static String RESID_PP_PROPERTY_LANGID_LABEL;	
	public static String RESID_PP_PROPERTY_ENCODING_LABEL;	

	
	/**
	 * The key must match the field name character for character, as written here, e.g.
	 * SHOWEXTENSTION. Correcting the name on only one side breaks the match.
	 */
	public static String RESID_PREF_FILES_SHOWEXTENSTION; 
	public static String RESID_PREF_FILES_SHOWEXTENSTION_TOOLTIP; 

	public static String RESID_PREF_FILES_SHOWEXPORTEDPROCSONLY; 
	public static String RESID_PREF_FILES_SHOWEXPORTEDPROCSONLY_TOOLTIP; 

	public static String RESID_PREF_FILES_STRIP_LABEL; 
	public static String RESID_PREF_FILES_STRIP_TOOLTIP; 
	public static String RESID_PREF_FILES_STRIP_DIALOG_TOOLTIP; 

	public static String RESID_PREF_FILES_JPN; 

	/**
	 * Each preference option has a label field and a _TOOLTIP field. Both need their own key in
	 * the bundle.
	 */
	public static String RESID_PREF_USE_FAULT_TOLERANT_MODE_SOSI; 
	public static String RESID_PREF_USE_FAULT_TOLERANT_MODE_SOSI_TOOLTIP; 

	public static String RESID_PREF_FILES_CONVERTTOYEN_FOR_CCSID; 

	public static String RESID_PREF_FILES_CONVERTTOYEN; 
	public static String RESID_PREF_FILES_CONVERTTOYEN_TOOLTIP; 

	public static String RESID_PREF_FILES_CONVERTTOYEN_CCSID; 

	public static String RESID_PREF_FILES_CONVERTTOYEN_CCSID_ADD_LABEL; 
	public static String RESID_PREF_FILES_CONVERTTOYEN_CCSID_ADD_TOOLTIP; 

	public static String RESID_PREF_FILES_CONVERTTOYEN_CCSID_EDIT_LABEL; 
	public static String RESID_PREF_FILES_CONVERTTOYEN_CCSID_EDIT_TOOLTIP; 

	public static String RESID_PREF_FILES_CONVERTTOYEN_CCSID_REMOVE_LABEL; 
	public static String RESID_PREF_FILES_CONVERTTOYEN_CCSID_REMOVE_TOOLTIP; 

	public static String RESID_PREF_FILES_CONVERTTOYEN_DIALOG_CCSID_LABEL; 
	public static String RESID_PREF_FILES_CONVERTTOYEN_DIALOG_CCSID_TOOLTIP; 

	/**
	 * SAVE stands alone, and DIRECTSAVE and 2PHASESAVE each have a label and a tooltip. Both
	 * tooltips are declared after both labels, which is harmless because matching is by name.
	 */
	public static String RESID_PREF_FILES_SAVE; 

	public static String RESID_PREF_FILES_DIRECTSAVE; 
	
	public static String RESID_PREF_FILES_2PHASESAVE; 

	public static String RESID_PREF_FILES_DIRECTSAVE_TOOLTIP; 
	public static String RESID_PREF_FILES_2PHASESAVE_TOOLTIP; 

	public static String RESID_PREF_FILES_EXPAND_ON_CREATION_LABEL; 
	public static String RESID_PREF_FILES_EXPAND_ON_CREATION_TOOLTIP; 


	public static String RESID_ACTION_ADDLIBLE_LABEL;	
	public static String RESID_ACTION_ADDLIBLE_TOOLTIP;	
	
	public static String RESID_ACTION_CHGCURLIB_LABEL;	
	public static String RESID_ACTION_CHGCURLIB_TOOLTIP;	
	
	public static String RESID_ACTION_RMVLIBLE_LABEL;	
	public static String RESID_ACTION_RMVLIBLE_TOOLTIP;	

	public static String RESID_ACTION_MOVEUPLIBLE_LABEL;	
	public static String RESID_ACTION_MOVEUPLIBLE_TOOLTIP;	

	public static String RESID_ACTION_MOVEDOWNLIBLE_LABEL;	
	public static String RESID_ACTION_MOVEDOWNLIBLE_TOOLTIP;	
	
	public static String RESID_ACTION_MOVELIBLE_LABEL;	
	public static String RESID_ACTION_MOVELIBLE_TOOLTIP;	
	
	public static String RESID_ACTION_ADDTOLIBL_LABEL;	
	public static String RESID_ACTION_ADDTOLIBL_TOOLTIP;	
	
	public static String RESID_ACTION_EXPANDTO_ALLFILES_LABEL;	
	public static String RESID_ACTION_EXPANDTO_ALLFILES_TOOLTIP;	
	public static String RESID_ACTION_EXPANDTO_SRCFILES_LABEL;		
	public static String RESID_ACTION_EXPANDTO_SRCFILES_TOOLTIP;	
	public static String RESID_ACTION_EXPANDTO_DTAFILES_LABEL;		
	public static String RESID_ACTION_EXPANDTO_DTAFILES_TOOLTIP;	
	public static String RESID_ACTION_EXPANDTO_DVCFILES_LABEL;		
	public static String RESID_ACTION_EXPANDTO_DVCFILES_TOOLTIP;	
	public static String RESID_ACTION_EXPANDTO_MSGFILES_LABEL;		
	public static String RESID_ACTION_EXPANDTO_MSGFILES_TOOLTIP;	
	public static String RESID_ACTION_EXPANDTO_SAVFILES_LABEL;		
	public static String RESID_ACTION_EXPANDTO_SAVFILES_TOOLTIP;	
	public static String RESID_ACTION_EXPANDTO_DDMFILES_LABEL;		
	public static String RESID_ACTION_EXPANDTO_DDMFILES_TOOLTIP;	

	public static String RESID_ACTION_EXPANDTO_DTAQUEUES_LABEL;		
	public static String RESID_ACTION_EXPANDTO_DTAQUEUES_TOOLTIP;	

	public static String RESID_ACTION_EXPANDTO_DTAAREAS_LABEL;		
	public static String RESID_ACTION_EXPANDTO_DTAAREAS_TOOLTIP;	

	public static String RESID_ACTION_EXPANDTO_PGMS_LABEL;		
	public static String RESID_ACTION_EXPANDTO_PGMS_TOOLTIP;	

	public static String RESID_ACTION_EXPANDTO_MODULES_LABEL;		
	public static String RESID_ACTION_EXPANDTO_MODULES_TOOLTIP;	

	public static String RESID_ACTION_EXPANDTO_BNDDIRS_LABEL;		
	public static String RESID_ACTION_EXPANDTO_BNDDIRS_TOOLTIP;	

	
	public static String RESID_PROMPT_LIB_LABEL;	
	public static String RESID_PROMPT_LIB_TOOLTIP;	
	public static String RESID_PROMPT_LIB_SIMPLE_LABEL; 
	public static String RESID_PROMPT_LIB_SIMPLE_TOOLTIP;	
	public static String RESID_PROMPT_LIB_BROWSEBUTTON_LABEL;	
	public static String RESID_PROMPT_LIB_BROWSEBUTTON_TOOLTIP;	

	public static String RESID_PROMPT_OBJ_LABEL;	
	public static String RESID_PROMPT_OBJ_TOOLTIP;	
	public static String RESID_PROMPT_OBJ_SIMPLE_LABEL; 
	public static String RESID_PROMPT_OBJ_SIMPLE_TOOLTIP;	

	public static String RESID_PROMPT_OBJ_BROWSEBUTTON_LABEL;	
	public static String RESID_PROMPT_OBJ_BROWSEBUTTON_TOOLTIP;	

	public static String RESID_PROMPT_PGM_LABEL;	
	public static String RESID_PROMPT_PGM_TOOLTIP;	
	public static String RESID_PROMPT_PGM_SIMPLE_LABEL; 
	public static String RESID_PROMPT_PGM_SIMPLE_TOOLTIP;	
	public static String RESID_PROMPT_PGM_BROWSEBUTTON_LABEL;	
	public static String RESID_PROMPT_PGM_BROWSEBUTTON_TOOLTIP;	

	public static String RESID_PROMPT_SRVPGM_LABEL;	
	public static String RESID_PROMPT_SRVPGM_TOOLTIP;	
	public static String RESID_PROMPT_SRVPGM_SIMPLE_LABEL; 
	public static String RESID_PROMPT_SRVPGM_SIMPLE_TOOLTIP;	
	public static String RESID_PROMPT_SRVPGM_BROWSEBUTTON_LABEL;	
	public static String RESID_PROMPT_SRVPGM_BROWSEBUTTON_TOOLTIP;	

	public static String RESID_PROMPT_PGMSRVPGM_LABEL;	
	public static String RESID_PROMPT_PGMSRVPGM_TOOLTIP;	
	public static String RESID_PROMPT_PGMSRVPGM_SIMPLE_LABEL; 
	public static String RESID_PROMPT_PGMSRVPGM_SIMPLE_TOOLTIP;	
	public static String RESID_PROMPT_PGMSRVPGM_BROWSEBUTTON_LABEL;	
	public static String RESID_PROMPT_PGMSRVPGM_BROWSEBUTTON_TOOLTIP;	

	/**
	 * The GROUP_POSITION entries give one label and tooltip per position choice: start, end,
	 * after, before and replace. Adding a choice needs both a field pair here and a key pair in
	 * the bundle.
	 */
	public static String RESID_ADDLIBLE_TITLE;		
	public static String RESID_ADDLIBLE_ADDLIBRARY_LABEL;	
	public static String RESID_ADDLIBLE_ADDLIBRARY_TOOLTIP;	
	public static String RESID_ADDLIBLE_REFLIBRARY_PROMPT_LABEL; 
	public static String RESID_ADDLIBLE_REFLIBRARY_PROMPT_TOOLTIP;	
	
	public static String RESID_ADDLIBLE_GROUP_POSITION_LABEL; 
	public static String RESID_ADDLIBLE_GROUP_POSITION_TOOLTIP;	
	public static String RESID_ADDLIBLE_GROUP_POSITION_START_LABEL; 
	public static String RESID_ADDLIBLE_GROUP_POSITION_START_TOOLTIP;	
	public static String RESID_ADDLIBLE_GROUP_POSITION_END_LABEL; 
	public static String RESID_ADDLIBLE_GROUP_POSITION_END_TOOLTIP;	
	public static String RESID_ADDLIBLE_GROUP_POSITION_AFTER_LABEL; 
	public static String RESID_ADDLIBLE_GROUP_POSITION_AFTER_TOOLTIP;	
	public static String RESID_ADDLIBLE_GROUP_POSITION_BEFORE_LABEL; 
	public static String RESID_ADDLIBLE_GROUP_POSITION_BEFORE_TOOLTIP;	
	public static String RESID_ADDLIBLE_GROUP_POSITION_REPLACE_LABEL; 
	public static String RESID_ADDLIBLE_GROUP_POSITION_REPLACE_TOOLTIP;	
	
	public static String RESID_CHGCURLIB_TITLE;		
	public static String RESID_CHGCURLIB_LIBRARY_LABEL;	
	public static String RESID_CHGCURLIB_LIBRARY_TOOLTIP;
	public static String RESID_CHGCURLIB_EXISTING;
		
	/**
	 * The MOVELIBLE position choices are only after and before. The start, end and replace texts
	 * exist only under the RESID_ADDLIBLE_ prefix.
	 */
	public static String RESID_MOVELIBLE_TITLE;		
	public static String RESID_MOVELIBLE_LIBRARY_PROMPT_LABEL; 
	public static String RESID_MOVELIBLE_LIBRARY_PROMPT_TOOLTIP;	
	public static String RESID_MOVELIBLE_REFLIBRARY_PROMPT_LABEL; 
	public static String RESID_MOVELIBLE_REFLIBRARY_PROMPT_TOOLTIP;	
	public static String RESID_MOVELIBLE_GROUP_POSITION_LABEL; 
	public static String RESID_MOVELIBLE_GROUP_POSITION_TOOLTIP;	
	public static String RESID_MOVELIBLE_POSITION_AFTER_LABEL; 
	public static String RESID_MOVELIBLE_POSITION_AFTER_TOOLTIP;	
	public static String RESID_MOVELIBLE_POSITION_BEFORE_LABEL; 
	public static String RESID_MOVELIBLE_POSITION_BEFORE_TOOLTIP;	
	

	public static String RESID_NEWLIBRARYFILTER_TITLE;	
	public static String RESID_NEWLIBRARYFILTER_PAGE1_TITLE;	
	public static String RESID_NEWLIBRARYFILTER_PAGE1_DESCRIPTION;	

	/**
	 * Names without the RESID_ prefix are resolved the same way. The prefix is part of the key
	 * itself and is not added during lookup.
	 */
	public static String ACTION_NEW_FILTER_LIB_LABEL;	
	public static String ACTION_NEW_FILTER_LIB_TOOLTIP;	

	public static String RESID_NEWLIBLISTFILTER_TITLE;	
	/**
	 * VERBAGE is part of the key as spelled. The same spelling appears again in
	 * RESID_NEWOBJECTFILTER_PAGE1_VERBAGE.
	 */
	public static String RESID_NEWLIBLISTFILTER_PAGE1_VERBAGE;	
	public static String RESID_NEWLIBLISTFILTER_PAGE1_TITLE;	
	public static String RESID_NEWLIBLISTFILTER_PAGE1_DESCRIPTION;	
	

	public static String RESID_UPDATELIBRARYFILTER_TITLE;	



	public static String ACTION_NEW_FILTER_LIBL_LABEL;	
	public static String ACTION_NEW_FILTER_LIBL_TOOLTIP;	


	public static String RESID_UPDATEOBJECTFILTER_TITLE;

	public static String ACTION_NEW_FILTER_OBJ_LABEL;	
	public static String ACTION_NEW_FILTER_OBJ_TOOLTIP;	

	public static String RESID_NEWOBJECTFILTER_PAGE1_VERBAGE;	
	public static String RESID_NEWOBJECTFILTER_PAGE1_TITLE;	
	public static String RESID_NEWOBJECTFILTER_PAGE1_DESCRIPTION;	

	public static String RESID_WORKWITH_LIBRARIES_TITLE;
	public static String RESID_WORKWITH_OBJECTS_TITLE;
	public static String RESID_WORKWITH_MEMBERS_TITLE;

	public static String ACTION_NEW_FILTER_MBR_LABEL;	
	public static String ACTION_NEW_FILTER_MBR_TOOLTIP;

	public static String RESID_NEWMEMBERFILTER_TITLE;	
	public static String RESID_NEWMEMBERFILTER_PAGE1_TITLE;	
	public static String RESID_NEWMEMBERFILTER_PAGE1_DESCRIPTION;	
	public static String RESID_UPDATEMEMBERFILTER_TITLE;	
	
	
	public static String RESID_ACTION_SELECT_LIB_LABEL;	
	public static String RESID_ACTION_SELECT_LIB_TOOLTIP;	
	
	public static String RESID_ACTION_SELECT_OBJ_LABEL;	
	public static String RESID_ACTION_SELECT_OBJ_TOOLTIP;	

	public static String RESID_ACTION_SELECT_FILE_LABEL;	
	public static String RESID_ACTION_SELECT_FILE_TOOLTIP;	

	public static String RESID_ACTION_SELECT_MBR_LABEL;	
	public static String RESID_ACTION_SELECT_MBR_TOOLTIP;	

	public static String RESID_ACTION_SELECT_MSG_LABEL;	
	public static String RESID_ACTION_SELECT_MSG_TOOLTIP;	

	public static String RESID_ACTION_SELECT_FLD_LABEL;	
	public static String RESID_ACTION_SELECT_FLD_TOOLTIP;	

	public static String RESID_ACTION_SELECT_PROCEDURE_LABEL;	
	public static String RESID_ACTION_SELECT_PROCEDURE_TOOLTIP;	

	/**
	 * The DIALOG_SELECT_ and ACTION_SELECT_ fields are separate keys for the dialog and for the
	 * action. Changing the text of one leaves the other as it was.
	 */
	public static String DIALOG_SELECT_OBJTYPE_TITLE;	
	public static String DIALOG_SELECT_OBJTYPE_HEADER;	
	
	public static String ACTION_SELECT_OBJTYPE_LABEL;	
	public static String ACTION_SELECT_OBJTYPE_TOOLTIP;	

	public static String DIALOG_SELECT_OBJATTR_TITLE;	
	public static String DIALOG_SELECT_OBJATTR_HEADER;	
	
	public static String ACTION_SELECT_OBJATTR_LABEL;	
	public static String ACTION_SELECT_OBJATTR_TOOLTIP;	
	
	public static String RESID_OBJFILTER_TYPE_LABEL;	
	public static String RESID_OBJFILTER_TYPE_TOOLTIP;	

	public static String RESID_OBJFILTER_TYPEBROWSE_BUTTON_LABEL;	
	public static String RESID_OBJFILTER_TYPEBROWSE_BUTTON_TOOLTIP;	

	/**
	 * The tooltip paired with this label is RESID_OBJFILTER_ATTRBROWSE_BUTTON_TOOLTIP, declared
	 * after the MORETYPES pair. Keep the two names in step if either is renamed.
	 */
	public static String RESID_OBJFILTER_ATTRBROWSE_BUTTON_LABEL;	

	public static String RESID_OBJFILTER_MORETYPES_BUTTON_LABEL; 
	public static String RESID_OBJFILTER_MORETYPES_BUTTON_TOOLTIP;	
	
	public static String RESID_OBJFILTER_ATTRBROWSE_BUTTON_TOOLTIP;	

	public static String RESID_OBJFILTER_TYPES_LABEL;	
	public static String RESID_OBJFILTER_TYPES_TOOLTIP;	

	public static String RESID_OBJFILTER_ONLYTYPE_LABEL;	
	public static String RESID_OBJFILTER_ONLYTYPE_TOOLTIP;	

	public static String RESID_OBJFILTER_ATTR_LABEL;	
	public static String RESID_OBJFILTER_ATTR_TOOLTIP;	
	public static String RESID_OBJFILTER_ONLYATTR_LABEL;	
	public static String RESID_OBJFILTER_ONLYATTR_TOOLTIP;	


	/**
	 * The object and member variants of the UDT texts are distinct keys, with _OBJECT/_MEMBER for
	 * the lists and _OBJ/_MBR for the type combos. Each must exist in the bundle on its own.
	 */
	public static String RESID_UDT_TYPES_LIST_OBJECT_LABEL;	
	public static String RESID_UDT_TYPES_LIST_OBJECT_TOOLTIP;
			
	public static String RESID_UDT_TYPES_LIST_MEMBER_LABEL;	
	public static String RESID_UDT_TYPES_LIST_MEMBER_TOOLTIP;	

	public static String RESID_UDT_TYPES_COMBO_TYPE_OBJ_LABEL;	
	public static String RESID_UDT_TYPES_COMBO_TYPE_OBJ_TOOLTIP;
	
	public static String RESID_UDT_TYPES_COMBO_TYPE_MBR_LABEL;	
	public static String RESID_UDT_TYPES_COMBO_TYPE_MBR_TOOLTIP;
	
	public static String RESID_UDT_TYPES_COMBO_ATTR_LABEL;	

}
