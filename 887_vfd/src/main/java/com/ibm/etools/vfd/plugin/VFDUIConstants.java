/*
 * Plugin and action-set identifiers plus the string keys under which VFDPluginImages registers
 * icons: declareImages pairs each key with an icon path, and callers pass the same key to getImage
 * or getImageDescriptor to fetch it back. A key is only a lookup name, so changing a value here
 * changes which registry entry every user of that constant reaches.
 */
package com.ibm.etools.vfd.plugin;

public interface VFDUIConstants {

	public static final String	copyright = VFDPluginImages.copyright;
	
	//Plugin ID
	public static final String	PLUGIN_ID = "com.ibm.etools.vfd";
	
	//Global Action Set
	public static final String	VFD_ACTION_SET = PLUGIN_ID + ".ui.VFDActionSet";
		
	//Image keys
	public static final String IMG_CTL_ATTACH = "IMG_LCL_ATTACH";
	public static final String IMG_DTL_ATTACH = "IMG_LCL_ATTACH";
	public static final String IMG_ETL_ATTACH = "IMG_LCL_ATTACH";
	
	//Tool Images
	public static final String IMG_LCL_RUN_TO_COMPLETION = "IMG_LCL_RUN_TO_COMPLETION";
	/**
	 * Distinct values for the local, disabled and enabled run-to-completion keys let declareImages
	 * store the elcl16 and dlcl16 icons as separate registry entries.
	 */
	public static final String IMG_DLCL_RUN_TO_COMPLETION = "IMG_DLCL_RUN_TO_COMPLETION";
	public static final String IMG_ELCL_RUN_TO_COMPLETION = "IMG_ELCL_RUN_TO_COMPLETION";

	//Object Images
	public static final String IMG_OBJS_BREAKPOINT_ENABLED = "IMG_OBJS_BREAKPOINT_ENABLED";
	public static final String IMG_OBJS_BREAKPOINT_DISABLED = "IMG_OBJS_BREAKPOINT_DISABLED";
	public static final String IMG_OBJS_BREAKPOINT_ACTIVE = "IMG_OBJS_BREAKPOINT_ACTIVE";
	public static final String IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO = "IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO";
	public static final String IMG_OBJS_WATCHPOINT = "IMG_OBJS_WATCHPOINT";
	public static final String IMG_OBJS_WATCHPOINT_AVAILABLE = "IMG_OBJS_WATCHPOINT_AVAILABLE";
	public static final String IMG_OBJS_WATCHPOINT_SELECTED = "IMG_OBJS_WATCHPOINT_SELECTED";
	public static final String IMG_OBJS_NODE_STEP_INTO_ACTIVE = "IMG_OBJS_NODE_STEP_INTO_ACTIVE";
	public static final String IMG_OBJS_NODE_STEP_INTO = "IMG_OBJS_NODE_STEP_INTO";
	public static final String IMG_OBJS_NODE_STEP_OVER = "IMG_OBJS_NODE_STEP_OVER";
	/**
	 * The _GLOBAL keys are paired with the global_obj.gif breakpoint icons, kept apart from the
	 * plain breakpoint keys above.
	 */
	public static final String IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL = "IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL";
	public static final String IMG_OBJS_BREAKPOINT_DISABLED_GLOBAL = "IMG_OBJS_BREAKPOINT_DISABLED_GLOBAL";
	public static final String IMG_OBJS_BREAKPOINT_ACTIVE_GLOBAL = "IMG_OBJS_BREAKPOINT_ACTIVE_GLOBAL";
	public static final String IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO_GLOBAL = "IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO_GLOBAL";
	public static final String IMG_OBJS_INSPECTOR_ENABLED_GLOBAL = "IMG_OBJS_INSPECTOR_ENABLED_GLOBAL";
	public static final String IMG_OBJS_INSPECTOR_DISABLED_GLOBAL = "IMG_OBJS_INSPECTOR_DISABLED_GLOBAL";
	public static final String IMG_OBJS_INSPECTOR_ACTIVE_GLOBAL = "IMG_OBJS_INSPECTOR_ACTIVE_GLOBAL";
	public static final String IMG_OBJS_INSPECTOR_ACTIVE_STEP_INTO_GLOBAL = "IMG_OBJS_INSPECTOR_ACTIVE_STEP_INTO_GLOBAL";
	public static final String IMG_OBJS_FLOW_ENGINE = "IMG_OBJS_FLOW_ENGINE";
	
	//Java debug editor overlap images
	public static final String IMG_OVR_BREAKPOINT_INSTALLED = "IMG_OVR_BREAKPOINT_INSTALLED";
	/**
	 * Paired in declareImages with the ovr16 folder's installed_ovr_disabled.gif icon.
	 */
	public static final String IMG_OVR_BREAKPOINT_DISABLED_INSTALLED = "IMG_OVR_BREAKPOINT_DISABLED_INSTALLED";
	
	//Icon for the java debug tab
	public static final String IMG_OBJS_JAVA_DEBUG_TAB = "IMG_OBJS_JAVA_DEBUG_TAB";
}
