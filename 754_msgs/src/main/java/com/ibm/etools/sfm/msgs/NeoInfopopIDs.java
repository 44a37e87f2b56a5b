/*
 * Collects string constants in an interface with no methods, each naming a help context for one
 * part of the tooling UI: perspectives, views, editors with their pages, outline and property
 * sections, wizards, wizard pages and dialogs. Every field is implicitly public, static and final,
 * and each value is a compile-time constant. Java therefore inlines the value into any class that
 * uses it, so changing a value here needs those classes recompiled or they keep the old string.
 * The type holds no mutable state and needs no call order. Most ID values follow one shape: a
 * dotted prefix, a four-letter group and a four-digit number.
 */
package com.ibm.etools.sfm.msgs;

/**
 * Context help (infopop) IDs for the Neo tooling.
 */
public interface NeoInfopopIDs {

    /**
     * Joins six literals with + into one notice string; because every operand is a literal, the
     * whole expression is still a compile-time constant. Each //$NON-NLS-1$ marker tells Eclipse
     * string-externalization checks that the literal on its line is not meant for translation.
     */
    public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "AIMCSFM00 5724T07 " + //$NON-NLS-1$
            "(C) Copyright IBM Corp. 2005, 2008 " + //$NON-NLS-1$
            "All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


    /**
     * The neov group numbers from 0001 upward here: 0001 for the perspective, 0002 for the view
     * and 0003 for preferences.
     */
    public static final String NEO_PERSPECTIVE = "com.ibm.etools.sfm.neov0001";//$NON-NLS-1$
    public static final String NEO_VIEW = "com.ibm.etools.sfm.neov0002";//$NON-NLS-1$
    public static final String NEO_PREFERENCES = "com.ibm.etools.sfm.neov0003";//$NON-NLS-1$

    /**
     * Message-definition editor pages and message-set screens share the msgv group, 0001 to 0006,
     * and the two physical-format entries take 0005 and 0006.
     */
    public static final String NEO_MSGDEFEDITOR_OVR = "com.ibm.etools.sfm.msgv0001";//$NON-NLS-1$
    public static final String NEO_MSGDEFEDITOR_PROPERTIES = "com.ibm.etools.sfm.msgv0002";//$NON-NLS-1$
    public static final String NEO_MSGDEFEDITOR_GRAPH = "com.ibm.etools.sfm.msgv0003";//$NON-NLS-1$
    public static final String NEO_MESSAGESETS = "com.ibm.etools.sfm.msgv0004";//$NON-NLS-1$
    public static final String NEO_MESSAGESETS_PHYSICAL_XML1 = "com.ibm.etools.sfm.msgv0005";//$NON-NLS-1$
    public static final String NEO_MESSAGESETS_PHYSICAL_IBMTERMINAL = "com.ibm.etools.sfm.msgv0006";//$NON-NLS-1$

    /**
     * Project and host wizard pages use the neow group, which starts at 0000 rather than 0001 and
     * runs to 0007.
     */
    public static final String NEO_WIZARDS_PROJECT_NAME = "com.ibm.etools.sfm.neow0000";//$NON-NLS-1$
    public static final String NEO_WIZARDS_PROJECT_CONNECTIONS = "com.ibm.etools.sfm.neow0001";//$NON-NLS-1$
    public static final String NEO_WIZARDS_PROJECT_HOSTSET = "com.ibm.etools.sfm.neow0002";//$NON-NLS-1$
    public static final String NEO_WIZARDS_HOST_NAME = "com.ibm.etools.sfm.neow0003";//$NON-NLS-1$
    public static final String NEO_WIZARDS_HOST_CONFIGURATION = "com.ibm.etools.sfm.neow0004";//$NON-NLS-1$
    public static final String NEO_WIZARDS_HOST_ADVANCEDSETTINGS = "com.ibm.etools.sfm.neow0005";//$NON-NLS-1$
    public static final String NEO_WIZARDS_HOST_SECURITY = "com.ibm.etools.sfm.neow0006";//$NON-NLS-1$
    public static final String NEO_WIZARDS_HOST_ADVANCEDCONNECTION = "com.ibm.etools.sfm.neow0007";//$NON-NLS-1$
    /**
     * These four wizard pages borrow the flwe group used by the flow editor below, taking 0008,
     * 0009, 0011 and 0012. Before choosing a new flwe number, check every flwe value in the
     * interface, not just this block.
     */
    public static final String NEO_WIZARDS_SEQFLOW_FILE_PAGE = "com.ibm.etools.sfm.flwe0008"; //$NON-NLS-1$
    public static final String NEO_WIZARDS_SEQFLOW_BUILD_PAGE = "com.ibm.etools.sfm.flwe0009"; //$NON-NLS-1$
    public static final String NEO_WIZARDS_SEQFLOW_ASSOC_OP_PAGE = "com.ibm.etools.sfm.flwe0011"; //$NON-NLS-1$
    public static final String NEO_WIZARDS_SEQFLOW_SELECT_VAR_PAGE = "com.ibm.etools.sfm.flwe0012"; //$NON-NLS-1$

    public static final String NEO_COBOL_IMPORTRECORDDESC = "com.ibm.etools.sfm.cblw0001";//$NON-NLS-1$

	// Message Definition Wizard
	public static final String NEO_CREATEMESSAGESET = "com.ibm.etools.sfm.neov0001";//$NON-NLS-1$

	/**
	 * The msgw group runs from 0002 to 0008 across the message-set and message-definition wizard
	 * pages.
	 */
	public static final String NEO_CREATEMESSAGESET_PHYSICALFORMAT = "com.ibm.etools.sfm.msgw0002";//$NON-NLS-1$

	public static final String NEO_MSGDEF_CREATE = "com.ibm.etools.sfm.msgw0003";//$NON-NLS-1$

	public static final String NEO_MSGDEF_CREATE_XMLSCHEMA = "com.ibm.etools.sfm.msgw0004";//$NON-NLS-1$

	public static final String NEO_MSGDEF_CREATE_XMLDTD = "com.ibm.etools.sfm.msgw0005";//$NON-NLS-1$

	public static final String NEO_MSGDEF_CREATE_CHEADER = "com.ibm.etools.sfm.msgw0006";//$NON-NLS-1$

	public static final String NEO_MSGDEF_CREATE_COBOL = "com.ibm.etools.sfm.msgw0007";//$NON-NLS-1$

	public static final String NEO_MSGDEF_CREATE_WSDL = "com.ibm.etools.sfm.msgw0008";//$NON-NLS-1$

	/**
	 * Screen-editor parts use scre 0001 to 0007 in file order.
	 */
	public static final String NEO_SCREENED_SCREEN_EDITOR = "com.ibm.etools.sfm.scre0001";//$NON-NLS-1$
	public static final String NEO_SCREENED_SCREEN_PROPERTIES = "com.ibm.etools.sfm.scre0002";//$NON-NLS-1$
	public static final String NEO_SCREENED_RECOG_EDITOR = "com.ibm.etools.sfm.scre0003";//$NON-NLS-1$
	public static final String NEO_SCREENED_RECOG_PROPERTIES = "com.ibm.etools.sfm.scre0004";//$NON-NLS-1$
	/**
	 * This constant uses the reco group instead of scre, though it sits among the screen-editor
	 * entries.
	 */
	public static final String NEW_SCREENED_RECOG_PREFERENCES = "com.ibm.etools.sfm.reco0001";//$NON-NLS-1$
	public static final String NEO_SCREENED_SOURCE_EDITOR = "com.ibm.etools.sfm.scre0005";//$NON-NLS-1$
	public static final String NEO_SCREENED_STRUCTURE_OUTLINE = "com.ibm.etools.sfm.scre0006";//$NON-NLS-1$
	public static final String NEO_SCREENED_DESCRIPTIONS_OUTLINE = "com.ibm.etools.sfm.scre0007";//$NON-NLS-1$

	/**
	 * Dialog-editor parts take dlge 0001 to 0008. Constants further down continue the same group
	 * with 0009, 0010 and 0011, so the group is not kept in one place.
	 */
	public static final String NEO_DIALOGED_NEXTSCREEN_EDITOR = "com.ibm.etools.sfm.dlge0001";//$NON-NLS-1$
	public static final String NEO_DIALOGED_NEXTSCREEN_OUTLINE = "com.ibm.etools.sfm.dlge0002";//$NON-NLS-1$
	public static final String NEO_DIALOGED_NEXTSCREEN_PROPERTIES = "com.ibm.etools.sfm.dlge0003";//$NON-NLS-1$
	public static final String NEO_DIALOGED_ACTIONS_EDITOR = "com.ibm.etools.sfm.dlge0004";//$NON-NLS-1$
	public static final String NEO_DIALOGED_ACTIONS_OUTLINE = "com.ibm.etools.sfm.dlge0005";//$NON-NLS-1$
	public static final String NEO_DIALOGED_ACTIONS_PROPERTIES = "com.ibm.etools.sfm.dlge0006";//$NON-NLS-1$
	public static final String NEO_DIALOGED_SOURCE_EDITOR = "com.ibm.etools.sfm.dlge0007";//$NON-NLS-1$
	public static final String NEO_DIALOGED_SOURCE_OUTLINE = "com.ibm.etools.sfm.dlge0008";//$NON-NLS-1$

	/**
	 * Flow-editor parts use flwe 0001 to 0007, while higher flwe numbers appear with the wizard
	 * pages above and the flow dialogs further down.
	 */
	public static final String NEO_FLOWED_CANVAS = "com.ibm.etools.sfm.flwe0001";//$NON-NLS-1$
	public static final String NEO_FLOWED_PALETTE = "com.ibm.etools.sfm.flwe0002";//$NON-NLS-1$
	public static final String NEO_FLOWED_OUTLINE = "com.ibm.etools.sfm.flwe0003";//$NON-NLS-1$
	public static final String NEO_FLOWED_ADDSUBFLOW = "com.ibm.etools.sfm.flwe0004";//$NON-NLS-1$
	public static final String NEO_FLOWED_ADDOPERATION = "com.ibm.etools.sfm.flwe0005";//$NON-NLS-1$
	public static final String NEO_FLOWED_SELECTOPERATION = "com.ibm.etools.sfm.flwe0006";//$NON-NLS-1$
	public static final String NEO_FLOWED_PROMOTEPROP = "com.ibm.etools.sfm.flwe0007";//$NON-NLS-1$

	// Generator Wizard
	public static final String NEO_WIZARDS_DEPLOY_FILE = "com.ibm.etools.sfm.gene0001";//$NON-NLS-1$
	/**
	 * Generator wizard pages and the generation properties editor share gene 0001 to 0007 in file
	 * order.
	 */
	public static final String NEO_WIZARDS_DEPLOY_RUNTIME = "com.ibm.etools.sfm.gene0002";//$NON-NLS-1$
	public static final String NEO_WIZARDS_GENERATE_RUNTIME_CODE = "com.ibm.etools.sfm.gene0003";//$NON-NLS-1$
	public static final String NEO_WIZARDS_GENERTE_RUNTIME_CODE_2 = "com.ibm.etools.sfm.gene0004";//$NON-NLS-1$
	public static final String NEO_WIZARDS_GENERTE_RUNTIME_CODE_3 = "com.ibm.etools.sfm.gene0005";//$NON-NLS-1$
	public static final String NEO_GENERATION_PROPS_EDITOR = "com.ibm.etools.sfm.gene0006";//$NON-NLS-1$
	public static final String NEO_WIZARDS_GENERATE_RUNTIME_CODE_ERR_MSGS = "com.ibm.etools.sfm.gene0007";//$NON-NLS-1$

	/**
	 * The operations wizard and editor take oper 0001 and 0002.
	 */
	public static final String NEO_WIZARDS_NEW_OPERATIONS_FILE = "com.ibm.etools.sfm.oper0001";//$NON-NLS-1$
	public static final String NEO_OPERATIONS_EDITOR = "com.ibm.etools.sfm.oper0002";//$NON-NLS-1$

	/**
	 * These four values sit under a different dotted prefix from most others, ending in editors
	 * followed by a trme number. Code that assumes the common prefix does not fit them.
	 */
	public static final String NEO_HOST_TERMINAL_PAGE = "com.ibm.etools.terminal.editors.trme0001";//$NON-NLS-1$
	public static final String NEO_HOST_PROPERTY_PAGE = "com.ibm.etools.terminal.editors.trme0002";//$NON-NLS-1$
	public static final String NEO_HOST_SOURCE_PAGE = "com.ibm.etools.terminal.editors.trme0003";//$NON-NLS-1$
	public static final String NEO_FLOW_RECORD_WIZ = "com.ibm.etools.terminal.editors.trme0004";//$NON-NLS-1$


	/**
	 * Takes dlge0010, continuing the dialog-editor group from above.
	 */
	public static final String NEO_FLOW_SCREENNOTFOUND_DLG = "com.ibm.etools.sfm.dlge0010";//$NON-NLS-1$

	//MIGRATION
	public static final String SFM_MIGRATION_DIALOG = "com.ibm.etools.sfm.migr0001";//$NON-NLS-1$
	
	/**
	 * The two rename dialogs share the rena group, 0001 and 0002.
	 */
	public static final String SFM_RENAME_REFACTOR_DIALOG = "com.ibm.etools.sfm.rena0001";//$NON-NLS-1$
	public static final String SFM_RENAME_OBJECT_DIALOG = "com.ibm.etools.sfm.rena0002";//$NON-NLS-1$


	public static final String SFM_IMPORT_OBWS_WIZARD = "com.ibm.etools.sfm.impt0001";//$NON-NLS-1$ //INFOPOP FOR IMPORT WIZARD
	
	/**
	 * The import wizards appear as impt0001, impt0003 and impt0002 in file order, so their numbers
	 * do not follow line order.
	 */
	public static final String SFM_IMPORT_WEB_SERVICE_WIZARD = "com.ibm.etools.sfm.impt0003";//$NON-NLS-1$ 
	
	public static final String SFM_IMPORT_PLI_WIZARD = "com.ibm.etools.sfm.impt0002";//$NON-NLS-1$

    /**
     * flwe 0013 to 0015 continue the flow group for this wizard and the two expression entries
     * below it.
     */
    public static final String SFM_FLOW_ADD_SCROP_WIZARD = "com.ibm.etools.sfm.flwe0013";//$NON-NLS-1$
    
    public static final String SFM_FLOW_ADD_COND_EXPR = "com.ibm.etools.sfm.flwe0014";//$NON-NLS-1$
    public static final String SFM_FLOW_EDIT_EXPR_DIALOG = "com.ibm.etools.sfm.flwe0015";//$NON-NLS-1$
    
    /**
     * dlge0009 here and dlge0011 two lines down complete the dialog group together with dlge0010
     * above.
     */
    public static final String SFM_RECORD_SELECT_VAR_DIALOG = "com.ibm.etools.sfm.dlge0009";//$NON-NLS-1$
    
    public static final String SFM_MULTI_INSERT_EXTRACT_DIALOG = "com.ibm.etools.sfm.dlge0011";//$NON-NLS-1$
    
    /**
     * The three BMS import pages use their own prefix ending in wizards, with bmsw 0001 to 0003.
     */
    public static final String SFM_BMS_IMPORT_FILE_PAGE = "com.ibm.etools.bms.wizards.bmsw0001";//$NON-NLS-1$
    public static final String SFM_BMS_IMPORT_OPT_PAGE  = "com.ibm.etools.bms.wizards.bmsw0002";//$NON-NLS-1$
    public static final String SFM_BMS_IMPORT_OVERWRITE_PAGE = "com.ibm.etools.bms.wizards.bmsw0003";//$NON-NLS-1$
    
    public static final String NEO_ADD_MESSAGE_ELEMENT_DIALOG = "com.ibm.etools.sfm.msgd0001";//$NON-NLS-1$
    
    /**
     * The fmap group starts here at 0001 and runs without gaps to 0020 at the end of the file,
     * covering mapping dialogs, property sections and editor parts. This first entry keeps the
     * NEO_ name prefix, while the rest of the group uses SFM_.
     */
    public static final String NEO_SELECT_MAPPING_MESSAGES_DIALOG = "com.ibm.etools.sfm.fmap0001";//$NON-NLS-1$	
    
    public static final String SFM_MAPPING_MESSAGE_SELECTION_DIALOG = "com.ibm.etools.sfm.fmap0002";//$NON-NLS-1$
    public static final String SFM_MAPPING_EDIT_CASE_DIALOG = "com.ibm.etools.sfm.fmap0003";//$NON-NLS-1$
    
    /**
     * Mapping property sections take fmap 0004 to 0011, and the clear section at the end of the
     * file takes 0020.
     */
    public static final String SFM_MAPPING_CASE_SECTION = "com.ibm.etools.sfm.fmap0004";//$NON-NLS-1$
    public static final String SFM_MAPPING_CONDITION_SECTION = "com.ibm.etools.sfm.fmap0005";//$NON-NLS-1$
    public static final String SFM_MAPPING_CUSTOM_SECTION = "com.ibm.etools.sfm.fmap0006";//$NON-NLS-1$
    public static final String SFM_MAPPING_OVERLAY_SECTION = "com.ibm.etools.sfm.fmap0007";//$NON-NLS-1$
    public static final String SFM_MAPPING_REORDER_SECTION = "com.ibm.etools.sfm.fmap0008";//$NON-NLS-1$
    public static final String SFM_MAPPING_SUBSTRING_SECTION = "com.ibm.etools.sfm.fmap0009";//$NON-NLS-1$
    public static final String SFM_MAPPING_TYPE_SECTION = "com.ibm.etools.sfm.fmap0010";//$NON-NLS-1$
    public static final String SFM_MAPPING_CARDINALITY_SECTION = "com.ibm.etools.sfm.fmap0011";//$NON-NLS-1$
    
    /**
     * The mapping editor itself takes fmap0012, between the property sections and its own panes.
     */
    public static final String SFM_MAPPING_EDITOR = "com.ibm.etools.sfm.fmap0012";//$NON-NLS-1$
    
    /**
     * fmap 0013 to 0019 cover the mapping editor's source, target, mapping, routine, designator
     * and root parts in file order.
     */
    public static final String SFM_MAPPING_EDITOR_SOURCE = "com.ibm.etools.sfm.fmap0013";//$NON-NLS-1$
    public static final String SFM_MAPPING_EDITOR_TARGET = "com.ibm.etools.sfm.fmap0014";//$NON-NLS-1$   
    public static final String SFM_MAPPING_EDITOR_MAPPING = "com.ibm.etools.sfm.fmap0015";//$NON-NLS-1$
    public static final String SFM_MAPPING_EDITOR_MAPPING_ROUTINE = "com.ibm.etools.sfm.fmap0016";//$NON-NLS-1$
    public static final String SFM_MAPPING_EDITOR_DESIGNATOR_SOURCE = "com.ibm.etools.sfm.fmap0017"; //$NON-NLS-1$
    public static final String SFM_MAPPING_EDITOR_DESIGNATOR_TARGET = "com.ibm.etools.sfm.fmap0018"; //$NON-NLS-1$
    public static final String SFM_MAPPING_EDITOR_ROOT = "com.ibm.etools.sfm.fmap0019"; //$NON-NLS-1$
    
    /**
     * This is the highest fmap number in the file, so the next mapping constant would take
     * fmap0021 to avoid clashing with an existing ID.
     */
    public static final String SFM_MAPPING_CLEAR_SECTION = "com.ibm.etools.sfm.fmap0020";//$NON-NLS-1$
}
