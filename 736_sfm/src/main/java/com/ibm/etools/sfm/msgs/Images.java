/*
 * Defines icon file locations as string constants and gathers most of them into imagelist, the
 * array the plugin walks when it first fills its image registry. Each entry serves both as the
 * registry key and as a path that MsgsPlugin.createImageDescriptor resolves against the bundle's
 * root entry URL. Lookups through MsgsPlugin.getImage must therefore pass exactly the same string.
 * A path that fails to resolve yields JFace's missing-image descriptor instead of an exception,
 * and a key absent from the registry falls back to the workbench's shared images.
 */
package com.ibm.etools.sfm.msgs;

/************************************************
 * Note:
 * The path name starts with 'icons/' instead of /icons/
 ***********************************************/
public class Images {
		
	public static final String copyright = Copyright.COPYRIGHT;
	
	//Used by the plugin to initialize images
	public static String[] imagelist = {
		Images.IMG_EDITOR_HEADER		
		, Images.IMG_ARROW_DOWN
		, Images.IMG_ARROW_LEFT
		, Images.IMG_ARROW_RIGHT
		, Images.IMG_ARROW_UP
		, Images.IMG_EDITOR_HEADER
		, Images.IMG_INTF_PROJ
		, Images.IMG_MACPLAY16
		, Images.IMG_SCREEN16
		, Images.IMG_TERM_AssignBMS
		, Images.IMG_TERM_Capture
		, Images.IMG_TERM_Connect
		, Images.IMG_TERM_DisConnect
		, Images.IMG_TERM_Extract
		, Images.IMG_TERM_LoadFlow
		, Images.IMG_TERM_LoadScrOp
		, Images.IMG_TERM_MacPlay
		, Images.IMG_TERM_MacPlayStop
		, Images.IMG_TERM_MacRec
		, Images.IMG_TERM_MacRecStop
		, Images.IMG_TERM_MacSave
		, Images.IMG_TERM_SaveFlow
		, Images.IMG_TERM_SaveScrOp
		, Images.IMG_TERM_Prompt
		, Images.IMG_TERM_Properties
		, Images.IMG_TERM_Reload
		, Images.IMG_TERM_RecFlowStart
		, Images.IMG_TERM_RecFlowStop
		, Images.IMG_TERM_RecScrOpStart
		, Images.IMG_TERM_RecScrOpStop
		, Images.IMG_TERM_PlayScrOp
		, Images.IMG_TERM_PlayFlow
		, Images.IMG_TERM_ToggleEditor
		, Images.IMG_SEQFLOW_VIEW    
		, Images.IMG_SFM_PROJ
		, Images.IMG_TERM_PROJ
		, Images.IMG_NONTERM_PROJ
		, Images.IMG_GENPROP_FILE
		, Images.IMG_SCREEN_FILE
		, Images.IMG_MSG_FILE
		, Images.IMG_OP_FILE
		, Images.IMG_SCROP_FILE
		, Images.IMG_HOST_FILE
		, Images.IMG_NODE_OP
		, Images.IMG_NODE_SCROP
		, Images.IMG_WIZ_MSG
		, Images.IMG_WIZ_OPS
		, Images.IMG_WIZ_SCROPS
		, Images.IMG_WIZ_SFM
		, Images.IMG_WIZ_FLOW
		, Images.IMG_WIZ_GENPROPS
		, Images.IMG_WIZ_HOST
		, Images.IMG_WIZ_GENERATE
	};
	
	
	/**
	 * The array above reads these constants before their declarations. This works because each is
	 * a static final String with a literal value, which the compiler inlines; if one of them were
	 * made non-constant, imagelist would hold a null in its place.
	 */
	public static final String IMG_EDITOR_HEADER = "icons/editorHeader.gif";
	/**
	 * Arrow icons; their order in imagelist does not matter, because registry entries are keyed by
	 * path string, not by position.
	 */
	public static final String IMG_ARROW_UP = "icons/heup.gif";
	public static final String IMG_ARROW_DOWN = "icons/hedown.gif";
	public static final String IMG_ARROW_LEFT = "icons/heleft.gif";
	public static final String IMG_ARROW_RIGHT = "icons/heright.gif";
	public static final String IMG_SCREEN16 = "icons/screen16.gif";
	public static final String IMG_MACPLAY16 = "icons/macplay16.gif";
	public static final String IMG_SEQFLOW_VIEW = "icons/sequenceflow_view.gif";
	/**
	 * Terminal action icons; several constant names and file names differ (for example,
	 * IMG_TERM_Reload points at macmgr16.gif), so find usages by constant rather than by file
	 * name.
	 */
	public static final String IMG_TERM_Connect = "icons/sess16.gif";
	public static final String IMG_TERM_DisConnect = "icons/term16.gif";
 	public static final String IMG_TERM_Capture = "icons/capturescreen.gif";
 	public static final String IMG_TERM_AssignBMS ="icons/assignbms.gif";
	public static final String IMG_TERM_Properties = "icons/filex16.gif";
 	public static final String IMG_TERM_Reload = "icons/macmgr16.gif";
 	public static final String IMG_TERM_MacRecStop = "icons/macStop16.gif";
    public static final String IMG_TERM_RecFlowStart = "icons/recordflow.gif";
    public static final String IMG_TERM_RecFlowStop = "icons/stopflow.gif";
    public static final String IMG_TERM_RecScrOpStart = "icons/startrecordscrop.gif";
    public static final String IMG_TERM_RecScrOpStop = "icons/stoprecordscrop.gif";
	public static final String IMG_TERM_MacRec = "icons/macRec16.gif";
	/**
	 * Differs from IMG_MACPLAY16 only in letter case; registry keys compare case-sensitively, so
	 * these are two distinct keys.
	 */
	public static final String IMG_TERM_MacPlay = "icons/macPlay16.gif";
	public static final String IMG_TERM_PlayScrOp = "icons/playscreenop.gif";
 	public static final String IMG_TERM_PlayFlow = "icons/playflow.gif";
 	public static final String IMG_TERM_MacPlayStop = "icons/macPause16.gif";
 	public static final String IMG_TERM_LoadScrOp = "icons/loadscreenop.gif";
 	public static final String IMG_TERM_LoadFlow = "icons/loadflow.gif";
 	public static final String IMG_TERM_MacSave = "icons/save.gif";
 	public static final String IMG_TERM_SaveFlow = "icons/saveflow.gif";
 	public static final String IMG_TERM_SaveScrOp = "icons/savescreenops.gif";
 	public static final String IMG_TERM_Prompt = "icons/insert.gif";
	public static final String IMG_TERM_Extract = "icons/extract.gif";
	public static final String IMG_TERM_ToggleEditor = "icons/green-ball16.gif";
	 	
	/**
	 * Project-type icons, all four of them registered through imagelist.
	 */
	public static final String IMG_SFM_PROJ = "icons/sfm_flowproject.gif";
	public static final String IMG_INTF_PROJ = "icons/sfm_interfaceproject.gif";
	public static final String IMG_TERM_PROJ = "icons/sfm_terminalproject.gif";
	public static final String IMG_NONTERM_PROJ = "icons/sfm_nonterminalproject.gif";
	
	/**
	 * Only constants listed in imagelist get registry entries; these two folder icons are not
	 * listed, so getImage for them goes straight to the workbench shared-image lookup.
	 */
	public static final String IMG_FLDR_MAPPING = "icons/mapping_folder.gif";
	public static final String IMG_FLDR_GEN = "icons/generation_folder.gif";
	
	/**
	 * File-type icons, each of the six registered through imagelist.
	 */
	public static final String IMG_GENPROP_FILE = "icons/generation_properties.gif";
	public static final String IMG_OP_FILE = "icons/opfile.gif";
	public static final String IMG_SCROP_FILE = "icons/scropfile.gif";
	public static final String IMG_MSG_FILE = "icons/message.gif";
	public static final String IMG_SCREEN_FILE = "icons/screenmessage.gif";
	public static final String IMG_HOST_FILE = "icons/hostconnectionfile.gif";
	
	/**
	 * Node icons, both registered through imagelist.
	 */
	public static final String IMG_NODE_OP = "icons/operationnode.gif";
	public static final String IMG_NODE_SCROP = "icons/screenopnode2.gif";
	
	/**
	 * Wizard icons; every one of these eight is listed in imagelist.
	 */
	public static final String IMG_WIZ_OPS = "icons/new_op_wiz.gif";
	public static final String IMG_WIZ_SFM = "icons/newsfmproject.gif";
	public static final String IMG_WIZ_MSG = "icons/newmsgfile_wiz.gif";
	public static final String IMG_WIZ_SCROPS = "icons/newscreenoperationsfile_wiz.gif";
	public static final String IMG_WIZ_FLOW = "icons/newsequenceflow_wiz.gif";
	public static final String IMG_WIZ_GENPROPS = "icons/newgeneration_properties.gif";
	public static final String IMG_WIZ_HOST = "icons/newhostconnectionfile.gif";
	public static final String IMG_WIZ_GENERATE = "icons/generateruntimecode.gif";
		
	
}
