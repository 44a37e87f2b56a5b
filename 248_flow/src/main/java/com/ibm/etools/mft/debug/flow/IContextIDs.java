/*
 * Defines string identifiers. Each is built when the interface is initialized, by appending a
 * fixed dotted suffix to the ID returned by FlowDebugPlugin.getDefault().getPluginId(). For a
 * plugin ID of p, ADD_GLOBAL_BREAKPOINT_ACTION becomes p.flea0000. The constants fall into four
 * suffix families: breakpoint and inspector actions, the variable view, the variable view's
 * actions, and the breakpoint properties dialog. The values are computed rather than literal, so
 * the plugin singleton must be available when any of these fields is first read.
 */
package com.ibm.etools.mft.debug.flow;

public interface IContextIDs {

	/**
	 * Within each suffix family the numbers rise in steps of five. A new constant needs an unused
	 * suffix, because a repeated one would give the same string as an existing ID.
	 */
	public static final String ADD_GLOBAL_BREAKPOINT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0000"; //$NON-NLS-1$
	public static final String REMOVE_GLOBAL_BREAKPOINT_ACTION = FlowDebugPlugin.getDefault().getPluginId()
			+ ".flea0005"; //$NON-NLS-1$
	public static final String ADD_LOCAL_BREAKPOINT_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0010"; //$NON-NLS-1$
	public static final String REMOVE_LOCAL_BREAKPOINT_ACTION = FlowDebugPlugin.getDefault().getPluginId()
			+ ".flea0015"; //$NON-NLS-1$

	public static final String ADD_GLOBAL_BREAKPOINT_ON_DATA_CONTEXT_ACTION = FlowDebugPlugin.getDefault()
			.getPluginId()
			+ ".flea0020"; //$NON-NLS-1$
	public static final String REMOVE_GLOBAL_BREAKPOINT_ON_DATA_CONTEXT_ACTION = FlowDebugPlugin.getDefault()
			.getPluginId()
			+ ".flea0025"; //$NON-NLS-1$
	public static final String ADD_LOCAL_BREAKPOINT_ON_DATA_CONTEXT_ACTION = FlowDebugPlugin.getDefault()
			.getPluginId()
			+ ".flea0030"; //$NON-NLS-1$
	public static final String REMOVE_LOCAL_BREAKPOINT_ON_DATA_CONTEXT_ACTION = FlowDebugPlugin.getDefault()
			.getPluginId()
			+ ".flea0035"; //$NON-NLS-1$

	public static final String ADD_GLOBAL_BREAKPOINTS_BEFORE_ACTION = FlowDebugPlugin.getDefault().getPluginId()
			+ ".flea0040"; //$NON-NLS-1$
	public static final String ADD_GLOBAL_BREAKPOINTS_AFTER_ACTION = FlowDebugPlugin.getDefault().getPluginId()
			+ ".flea0045"; //$NON-NLS-1$
	public static final String ADD_LOCAL_BREAKPOINTS_BEFORE_ACTION = FlowDebugPlugin.getDefault().getPluginId()
			+ ".flea0050"; //$NON-NLS-1$
	public static final String ADD_LOCAL_BREAKPOINTS_AFTER_ACTION = FlowDebugPlugin.getDefault().getPluginId()
			+ ".flea0055"; //$NON-NLS-1$

	public static final String ADD_INSPECTOR_ON_MAP_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0060"; //$NON-NLS-1$
	public static final String REMOVE_INSPECTOR_ON_MAP_ACTION = FlowDebugPlugin.getDefault().getPluginId()
			+ ".flea0065"; //$NON-NLS-1$

	public static final String INSPECT_DATA_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".flea0070"; //$NON-NLS-1$

	/**
	 * The variable view and its actions use suffix families separate from the breakpoint actions
	 * above, so their numbering starts again at 0000.
	 */
	public static final String VARIABLE_VIEW = FlowDebugPlugin.getDefault().getPluginId() + ".varv0000"; //$NON-NLS-1$

	public static final String SHOW_TYPES_ACTION = FlowDebugPlugin.getDefault().getPluginId() + ".vara0000"; //$NON-NLS-1$
	public static final String CHANGE_VARIBALE_VALUE_ACTION = FlowDebugPlugin.getDefault().getPluginId()
			+ ".vara0005"; //$NON-NLS-1$

	public static final String BREAKPOINT_PROPERTIES_DIALOG = FlowDebugPlugin.getDefault().getPluginId()
			+ ".bkpd0000"; //$NON-NLS-1$
	public static final String BREAKPOINT_PROPERTIES_ENABLED = FlowDebugPlugin.getDefault().getPluginId()
			+ ".bkpd0005"; //$NON-NLS-1$
	public static final String BREAKPOINT_PROPERTIES_RESTRICTION = FlowDebugPlugin.getDefault().getPluginId()
			+ ".bkpd0010"; //$NON-NLS-1$

}
