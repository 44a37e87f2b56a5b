/*
 * Builds the help-system context keys for the debugger's views, wizards, actions and dialogs as
 * interface constants. Each key except the last is the debug plug-in's bundle symbolic name
 * followed by a dot and a fixed suffix. Because those keys call into the running plug-in, they are
 * computed once, when the interface is first initialized, and stay fixed after that. That first
 * use must come after the plug-in has been constructed and before it is stopped.
 */
package com.ibm.etools.mft.debug.plugin;

/**
 * The keys used to identify contexts in the help system
 *
 */
public interface IContextIDs
{
    static final public String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$ 
            + "(c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$ 
            + "US Government Users Restricted Rights - " //$NON-NLS-1$ 
            + "Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ 
            + "Schedule Contract with IBM Corp."; //$NON-NLS-1$
            
    /**
     * The value comes from MBDebugPlugin.getDefault().getPluginId(), which reads the bundle
     * symbolic name through the static plug-in instance. If that instance is null when the
     * interface initializes, this initializer fails, and so does every later access to any of the
     * key fields. For a bundle named B, this key is "B.brkv0000".
     */
    public static final String BREAKPOINT_VIEW = MBDebugPlugin.getDefault()
		.getPluginId() + ".brkv0000"; //$NON-NLS-1$

	/**
	 * The suffixes use a four-letter group prefix and a four-digit number, so related keys, such
	 * as a page and its controls, sort together under one group.
	 */
	public static final String FLOW_DIRECTOR_VIEW = MBDebugPlugin.getDefault()
		.getPluginId() + ".fldv0000"; //$NON-NLS-1$

	public static final String PREFERENCE_VIEW = MBDebugPlugin.getDefault()
			.getPluginId() + ".prfp0000"; //$NON-NLS-1$

	/**
	 * Within a group the numbers step by 10 here, leaving room to insert keys between existing
	 * ones without renumbering.
	 */
	public static final String PREFERENCE_VIEW_CONTENT = MBDebugPlugin.getDefault()
			.getPluginId() + ".prfp0010"; //$NON-NLS-1$

	public static final String PREFERENCE_VIEW_ENABLE_JAVA_SOURCE_DEBUG = 
			MBDebugPlugin.getDefault().getPluginId() + ".prfp0030"; //$NON-NLS-1$

	public static final String PREFERENCE_VIEW_ENABLE_ESQL_SOURCE_DEBUG = 
			MBDebugPlugin.getDefault().getPluginId() + ".prfp0040"; //$NON-NLS-1$

	public static final String SELECT_WIZARD = MBDebugPlugin.getDefault()
		.getPluginId() + ".selw0000"; //$NON-NLS-1$

	public static final String SELECT_WIZARD_LIST = MBDebugPlugin.getDefault()
		.getPluginId() + ".selw0010"; //$NON-NLS-1$

	public static final String ATTACH_WIZARD = MBDebugPlugin.getDefault()
		.getPluginId() + ".atcw0000"; //$NON-NLS-1$

	public static final String ATTACH_WIZARD_HOST_DATA_PAGE = MBDebugPlugin
		.getDefault().getPluginId() + ".atcw0010"; //$NON-NLS-1$

	public static final String ATTACH_WIZARD_HOST_DATA_PAGE_LIST = MBDebugPlugin
		.getDefault().getPluginId() + ".atcw0020"; //$NON-NLS-1$

	public static final String ATTACH_WIZARD_HOST_DATA_PAGE_TEXT = MBDebugPlugin
		.getDefault().getPluginId() + ".atcw0030"; //$NON-NLS-1$

	public static final String ATTACH_WIZARD_HOST_DATA_PAGE_REMOVE = MBDebugPlugin
		.getDefault().getPluginId() + ".atcw0040"; //$NON-NLS-1$

	public static final String ATTACH_WIZARD_HOST_DATA_PAGE_ADD = MBDebugPlugin
		.getDefault().getPluginId() + ".atcw0050"; //$NON-NLS-1$

	public static final String ATTACH_WIZARD_AGENT_PAGE = MBDebugPlugin
		.getDefault().getPluginId() + ".atcw0060"; //$NON-NLS-1$

	public static final String ATTACH_WIZARD_AGENT_PAGE_LIST = MBDebugPlugin
		.getDefault().getPluginId() + ".atcw0070"; //$NON-NLS-1$

	public static final String ATTACH_WIZARD_AGENT_PAGE_REFRESH = MBDebugPlugin
		.getDefault().getPluginId() + ".atcw0080"; //$NON-NLS-1$

	public static final String ATTACH_ACTION = MBDebugPlugin.getDefault()
		.getPluginId() + ".atca0000"; //$NON-NLS-1$

	/**
	 * The action keys in this group share one prefix and step by 5, from 0000 up to 0045 for
	 * SEND_MESSAGE_ACTION.
	 */
	public static final String DETACH_ENGINE_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".flda0000"; //$NON-NLS-1$

	public static final String QUERY_ENGINE_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".flda0005"; //$NON-NLS-1$

	public static final String RESUME_ACTION = MBDebugPlugin.getDefault()
		.getPluginId() + ".flda0010"; //$NON-NLS-1$

	public static final String RUN_TO_COMPLETION_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".flda0015"; //$NON-NLS-1$

	public static final String STEP_INTO_ACTION = MBDebugPlugin.getDefault()
		.getPluginId() + ".flda0020"; //$NON-NLS-1$

	public static final String STEP_OVER_ACTION = MBDebugPlugin.getDefault()
		.getPluginId() + ".flda0025"; //$NON-NLS-1$

	public static final String STEP_OUT_ACTION = MBDebugPlugin.getDefault()
		.getPluginId() + ".flda0030"; //$NON-NLS-1$

	public static final String STEP_INTO_SPECIAL_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".flda0035"; //$NON-NLS-1$

	public static final String STEP_OVER_SPECIAL_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".flda0040"; //$NON-NLS-1$

	public static final String SEND_MESSAGE_ACTION = MBDebugPlugin.getDefault()
		.getPluginId() + ".flda0045"; //$NON-NLS-1$

	public static final String REMOVE_BREAKPOINT_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".brka0000"; //$NON-NLS-1$

	public static final String REMOVE_ALL_BREAKPOINTS_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".brka0005"; //$NON-NLS-1$

	public static final String DISABLE_BREAKPOINT_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".brka0010"; //$NON-NLS-1$

	public static final String ENABLE_BREAKPOINT_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".brka0015"; //$NON-NLS-1$

	public static final String BREAKPOINT_PROPERTIES_ACTION = MBDebugPlugin
		.getDefault().getPluginId() + ".brka0020"; //$NON-NLS-1$

	/**
	 * The dialog keys use their own prefix, separate from the breakpoint action keys above, even
	 * though both concern breakpoints.
	 */
	public static final String BREAKPOINT_PROPERTIES_DIALOG = MBDebugPlugin
		.getDefault().getPluginId() + ".bkpd0000"; //$NON-NLS-1$

	public static final String BREAKPOINT_PROPERTIES_ENABLED = MBDebugPlugin
		.getDefault().getPluginId() + ".bkpd0005"; //$NON-NLS-1$

	public static final String BREAKPOINT_PROPERTIES_RESTRICTION = MBDebugPlugin
		.getDefault().getPluginId() + ".bkpd0010"; //$NON-NLS-1$

	/**
	 * Unlike the keys above, this is a plain literal with no plug-in id prefix, so it is a
	 * compile-time constant. Reading it is inlined and does not trigger the plug-in lookup that
	 * the other fields need.
	 */
	public static final String IMG_WIZARD_FLOW_SELECT = "IMG_WIZARD_FLOW_SELECT"; //$NON-NLS-1$
}
