/*
 * Shared constants for the flow composition plugin: the plugin id, layer ids, terminal-kind flags
 * and image locations. Every image constant appends a path under icons/full to IMAGE_BASE_URL,
 * which is "platform:/plugin/" plus PLUGIN_ID and a slash, so a change to PLUGIN_ID moves every
 * image URL with it. All the fields are compile-time constant expressions, so Java inlines their
 * values into the classes that use them, and those classes must be recompiled after any value here
 * changes.
 */
package com.ibm.etools.fcb.plugin;

/**
 * This interface holds constants used by the flow composition plugin.
 */
public interface IFCBConstants {
	
	/**
	 * The id of the plugin
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.mft.fcb"; //$NON-NLS-1$
	
	/**
	 * The following are layer IDs. 
	 */
	public static final String TERMINALLABEL_LAYER = "fcb.layer.TerminalLabel"; //$NON-NLS-1$
	/**
	 * Layer ids are plain string keys sharing the "fcb.layer." prefix; a new layer needs a string
	 * distinct from both existing ones.
	 */
	public static final String SCALABLEFEEDBACK_LAYER = "fcb.layer.ScalableFeedback"; //$NON-NLS-1$
	
	/**
	 * Terminal kinds
	 */
	public static final int FCB_INTERMINAL = 0x00000001;
	/**
	 * The two terminal kinds are separate single bits, 1 and 2, so they can be combined into a
	 * mask: 0x3 holds both, and ANDing a mask with either constant tests for that kind.
	 */
	public static final int FCB_OUTTERMINAL = 0x00000002;

	/**
	 * Icons
	 */
	public static final String IMAGE_BASE_URL = "platform:/plugin/" + PLUGIN_ID + "/"; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The four port images differ only by file suffix: none for left to right, then _R2L, _B2T and
	 * _T2B. For example, IMAGE_TERMINAL_PORT_L2R resolves to
	 * platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminalPort.gif.
	 */
	public static final String IMAGE_TERMINAL_PORT_L2R = IMAGE_BASE_URL + "icons/full/ports/terminalPort.gif"; //$NON-NLS-1$
	public static final String IMAGE_TERMINAL_PORT_R2L = IMAGE_BASE_URL + "icons/full/ports/terminalPort_R2L.gif"; //$NON-NLS-1$
	public static final String IMAGE_TERMINAL_PORT_B2T = IMAGE_BASE_URL + "icons/full/ports/terminalPort_B2T.gif"; //$NON-NLS-1$
	public static final String IMAGE_TERMINAL_PORT_T2B = IMAGE_BASE_URL + "icons/full/ports/terminalPort_T2B.gif"; //$NON-NLS-1$
	/**
	 * The port bar images follow the same four-suffix pattern as the terminal port images above,
	 * on the base name terminalPortBar.
	 */
	public static final String IMAGE_PORT_BAR_L2R = IMAGE_BASE_URL + "icons/full/ports/terminalPortBar.gif"; //$NON-NLS-1$
	public static final String IMAGE_PORT_BAR_R2L = IMAGE_BASE_URL + "icons/full/ports/terminalPortBar_R2L.gif"; //$NON-NLS-1$
	public static final String IMAGE_PORT_BAR_B2T = IMAGE_BASE_URL + "icons/full/ports/terminalPortBar_B2T.gif"; //$NON-NLS-1$
	public static final String IMAGE_PORT_BAR_T2B = IMAGE_BASE_URL + "icons/full/ports/terminalPortBar_T2B.gif"; //$NON-NLS-1$
	/**
	 * The outline images come from three different folders: ports, elcl16 and obj16.
	 */
	public static final String IMAGE_TERMINAL_OUTLINE = IMAGE_BASE_URL + "icons/full/ports/terminal_outline.gif"; //$NON-NLS-1$
	public static final String IMAGE_CONNECTION_OUTLINE = IMAGE_BASE_URL + "icons/full/elcl16/controlConnection.gif"; //$NON-NLS-1$
	public static final String IMAGE_COMPOSITION_OUTLINE = IMAGE_BASE_URL + "icons/full/obj16/msgflow_obj.gif"; //$NON-NLS-1$
	/**
	 * The error and warning overlays are the only images taken from the ovr16 folder.
	 */
	public static final String IMAGE_ERROR_OVERLAY = IMAGE_BASE_URL + "icons/full/ovr16/error_co.gif"; //$NON-NLS-1$
	public static final String IMAGE_WARNING_OVERLAY = IMAGE_BASE_URL + "icons/full/ovr16/warning_co.gif"; //$NON-NLS-1$
	
	/**
	 * This is the only image taken from the obj32 folder.
	 */
	public static final String IMAGE_TEMPLATE_NODE = IMAGE_BASE_URL + "icons/full/obj32/template.gif"; //$NON-NLS-1$

	
	/**
	 * Actions
	 */
	public static final String IMAGE_SHOW_DISTRIBUTE_BOX_ACTION_DISABLED = IMAGE_BASE_URL + "icons/full/dlcl16/distributebox_obj.gif"; //$NON-NLS-1$
	/**
	 * Each action has a pair of images with the same file name, the disabled one under dlcl16 and
	 * the enabled one under elcl16. A new action pair must keep that file name identical in both
	 * folders.
	 */
	public static final String IMAGE_SHOW_DISTRIBUTE_BOX_ACTION_ENABLED  = IMAGE_BASE_URL + "icons/full/elcl16/distributebox_obj.gif";  //$NON-NLS-1$
	public static final String IMAGE_DISTRIBUTE_H_ACTION_DISABLED        = IMAGE_BASE_URL + "icons/full/dlcl16/spacehorizontal_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_DISTRIBUTE_H_ACTION_ENABLED         = IMAGE_BASE_URL + "icons/full/elcl16/spacehorizontal_obj.gif";  //$NON-NLS-1$
	public static final String IMAGE_DISTRIBUTE_V_ACTION_DISABLED        = IMAGE_BASE_URL + "icons/full/dlcl16/spacevertical_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_DISTRIBUTE_V_ACTION_ENABLED         = IMAGE_BASE_URL + "icons/full/elcl16/spacevertical_obj.gif"; //$NON-NLS-1$         
	public static final String IMAGE_SHOW_GRID_ACTION_DISABLED           = IMAGE_BASE_URL + "icons/full/dlcl16/grid_obj.gif";  //$NON-NLS-1$
	public static final String IMAGE_SHOW_GRID_ACTION_ENABLED            = IMAGE_BASE_URL + "icons/full/elcl16/grid_obj.gif";  //$NON-NLS-1$          	
	public static final String IMAGE_SNAP_TO_GRID_ACTION_DISABLED       = IMAGE_BASE_URL + "icons/full/dlcl16/gridsnap_obj.gif";  //$NON-NLS-1$
	public static final String IMAGE_SNAP_TO_GRID_ACTION_ENABLED        = IMAGE_BASE_URL + "icons/full/elcl16/gridsnap_obj.gif";  //$NON-NLS-1$    
	public static final String IMAGE_GRID_PROPERTIES_ACTION_DISABLED    = IMAGE_BASE_URL + "icons/full/dlcl16/gridproperty_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_GRID_PROPERTIES_ACTION_ENABLED     = IMAGE_BASE_URL + "icons/full/elcl16/gridproperty_obj.gif"; //$NON-NLS-1$	
	public static final String IMAGE_USE_MANHATTAN_ACTION_DISABLED      = IMAGE_BASE_URL + "icons/full/dlcl16/use_manhattan.gif"; //$NON-NLS-1$
	public static final String IMAGE_USE_MANHATTAN_ACTION_ENABLED       = IMAGE_BASE_URL + "icons/full/elcl16/use_manhattan.gif"; //$NON-NLS-1$
	public static final String IMAGE_SHOW_OVERVIEW_ACTION_DISABLED      = IMAGE_BASE_URL + "icons/full/dlcl16/show_overview.gif"; //$NON-NLS-1$
	public static final String IMAGE_SHOW_OVERVIEW_ACTION_ENABLED       = IMAGE_BASE_URL + "icons/full/elcl16/show_overview.gif";  //$NON-NLS-1$
	public static final String IMAGE_SORT_ACTION_DISABLED               = IMAGE_BASE_URL + "icons/full/dlcl16/alphab_sort_co.gif"; //$NON-NLS-1$
	public static final String IMAGE_SORT_ACTION_ENABLED                = IMAGE_BASE_URL + "icons/full/elcl16/alphab_sort_co.gif"; //$NON-NLS-1$
	
	/**
	 * Debugger icons
	 */	
	public static final String IMAGE_DBG_LOCALBREAKPOINT_DIS			      = IMAGE_BASE_URL + "icons/full/obj16/dbrkpnt_obj.gif"; //$NON-NLS-1$
	/**
	 * The local breakpoint images share the name brkpnt_obj with the prefixes d, e, ep and eps for
	 * the disabled, enabled, active and step states.
	 */
	public static final String IMAGE_DBG_LOCALBREAKPOINT_EN						  = IMAGE_BASE_URL + "icons/full/obj16/ebrkpnt_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_DBG_LOCALBREAKPOINT_ACTIVE         = IMAGE_BASE_URL + "icons/full/obj16/epbrkpnt_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_DBG_LOCALBREAKPOINT_STEP           = IMAGE_BASE_URL + "icons/full/obj16/epsbrkpnt_obj.gif"; //$NON-NLS-1$
	
	/**
	 * The global breakpoint images repeat the local set, with "global" inserted before _obj in
	 * each file name.
	 */
	public static final String IMAGE_DBG_GLOBALBREAKPOINT_DIS			      = IMAGE_BASE_URL + "icons/full/obj16/dbrkpntglobal_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_DBG_GLOBALBREAKPOINT_EN						  = IMAGE_BASE_URL + "icons/full/obj16/ebrkpntglobal_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_DBG_GLOBALBREAKPOINT_ACTIVE         = IMAGE_BASE_URL + "icons/full/obj16/epbrkpntglobal_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_DBG_GLOBALBREAKPOINT_STEP           = IMAGE_BASE_URL + "icons/full/obj16/epsbrkpntglobal_obj.gif"; //$NON-NLS-1$
	
	/**
	 * Step and exception images sit in obj16 alongside the breakpoint images.
	 */
	public static final String IMAGE_DBG_STEPINTO					               = IMAGE_BASE_URL + "icons/full/obj16/stepintosp_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_DBG_STEPOVER								      = IMAGE_BASE_URL + "icons/full/obj16/stepoversp_obj.gif"; //$NON-NLS-1$
	public static final String IMAGE_DBG_EXCEPTION								      = IMAGE_BASE_URL + "icons/full/obj16/exception_obj.gif"; //$NON-NLS-1$
	
	/**
	 * Properties
	 */
	public static final String REGISTRY_KEY = "My Favorite Palette Entries";
	
    
    /**
     * The info and error icons also come from obj16. They differ from the error and warning
     * overlays, which come from ovr16.
     */
    public static final String IMAGE_ICON_INFO   = IMAGE_BASE_URL + "icons/full/obj16/info_obj.gif"; //$NON-NLS-1$
    public static final String IMAGE_ICON_ERROR   = IMAGE_BASE_URL + "icons/full/obj16/error_obj.gif"; //$NON-NLS-1$
    
    /**
     * The close button uses one image normally and a separate _hov image for hover, both in
     * elcl16.
     */
    public static final String IMAGE_ICON_MINI_CLOSE   = IMAGE_BASE_URL + "icons/full/elcl16/close.gif"; //$NON-NLS-1$
    public static final String IMAGE_ICON_MINI_CLOSE_HOVER   = IMAGE_BASE_URL + "icons/full/elcl16/close_hov.gif"; //$NON-NLS-1$

    
    /**
	 * Copyright notice. 
	 */
	static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor"; //$NON-NLS-1$
}
