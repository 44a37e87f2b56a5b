/*
 * Holds help context identifiers, each made by appending a suffix to the symbolic name of the
 * running plugin's bundle. Because the values come from FlowDebugPlugin.getDefault() when the
 * interface is initialized, reading any of them requires the plugin to be available.
 */
package com.ibm.etools.mft.vfd.flow;

/**
 * Interface that defines the help context id's for the flow debugger's actions, views and dialogs.
 * Each id is the plugin id followed by a suffix.
 * 
 */
public interface IContextIDs {
	
	/**
	 * Breakpoint action ids share one prefix, with suffix numbers rising in steps of 5 through the
	 * add/remove, global/local and data-context variants.
	 */
	public static final String ADD_GLOBAL_BREAKPOINT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0000"; //$NON-NLS-1$
	public static final String REMOVE_GLOBAL_BREAKPOINT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0005"; //$NON-NLS-1$
	public static final String ADD_LOCAL_BREAKPOINT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0010"; //$NON-NLS-1$
	public static final String REMOVE_LOCAL_BREAKPOINT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0015"; //$NON-NLS-1$
	
	public static final String ADD_GLOBAL_BREAKPOINT_ON_DATA_CONTEXT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0020"; //$NON-NLS-1$
	public static final String REMOVE_GLOBAL_BREAKPOINT_ON_DATA_CONTEXT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0025"; //$NON-NLS-1$
	public static final String ADD_LOCAL_BREAKPOINT_ON_DATA_CONTEXT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0030"; //$NON-NLS-1$
	public static final String REMOVE_LOCAL_BREAKPOINT_ON_DATA_CONTEXT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0035"; //$NON-NLS-1$

	/**
	 * The before and after variants continue the same numbering, global first, then local.
	 */
	public static final String ADD_GLOBAL_BREAKPOINTS_BEFORE_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0040"; //$NON-NLS-1$
	public static final String ADD_GLOBAL_BREAKPOINTS_AFTER_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0045"; //$NON-NLS-1$

	public static final String ADD_LOCAL_BREAKPOINTS_BEFORE_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0050"; //$NON-NLS-1$
	public static final String ADD_LOCAL_BREAKPOINTS_AFTER_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0055"; //$NON-NLS-1$

	/**
	 * The map inspector and data inspection actions continue the same action sequence.
	 */
	public static final String ADD_INSPECTOR_ON_MAP_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0060"; //$NON-NLS-1$
	public static final String REMOVE_INSPECTOR_ON_MAP_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0065"; //$NON-NLS-1$

	public static final String INSPECT_DATA_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0070"; //$NON-NLS-1$
	
	/**
	 * The variable view uses its own suffix family, separate from the variable actions that
	 * follow.
	 */
	public static final String VARIABLE_VIEW = FlowDebugPlugin.getDefault().getPluginId() + ".varv0000";
	
	public static final String SHOW_TYPES_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".vara0000"; //$NON-NLS-1$

	public static final String CHANGE_VARIBALE_VALUE_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".vara0005"; //$NON-NLS-1$

	/**
	 * The breakpoint properties dialog and its enabled and restriction parts share one prefix,
	 * stepping by 5.
	 */
	public static final String BREAKPOINT_PROPERTIES_DIALOG = FlowDebugPlugin.getDefault().getPluginId() +".bkpd0000"; //$NON-NLS-1$
	public static final String BREAKPOINT_PROPERTIES_ENABLED = FlowDebugPlugin.getDefault().getPluginId() +".bkpd0005"; //$NON-NLS-1$
	public static final String BREAKPOINT_PROPERTIES_RESTRICTION = FlowDebugPlugin.getDefault().getPluginId() +".bkpd0010"; //$NON-NLS-1$

}
