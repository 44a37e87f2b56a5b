/*
 * Shared constants for the feature: namespace URIs used when registering and removing taglib
 * references, task and subtask labels for progress reporting, names and relative paths of the JSTL
 * jars, a cancel message and the taglib plugin's id. The labels are localized strings, and every
 * non-literal value is computed once when the class initializes.
 */
package com.ibm.etools.webtools.wdotags.feature;

import com.ibm.etools.webtools.customtag.lib.TaglibFeaturePlugin;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

public class WDOFeatureConstants{
	//Namespace URIs used for the taglibs
	public static final String WDO_URI = "http://www.ibm.com/websphere/wdo/core"; //$NON-NLS-1$
	public static final String SDO_URI = "http://www.ibm.com/websphere/sdo/core"; //$NON-NLS-1$
	public static final String USE_MANAGED_BEAN_URI = "http://www.ibm.com/websphere/wdo/faces"; //$NON-NLS-1$
	/**
	 * Looked up through ResourceHandler at class load, so a locale change later is not reflected
	 * in these labels.
	 */
	public static final String MAIN_TASK_LABEL = ResourceHandler.getString("WDOFeatureConstants.Import_WDO_relational_runtime_3"); //$NON-NLS-1$
	public static final String IMPORT_JSTL_SUBTASK = ResourceHandler.getString("WDOFeatureConstants.import_JSTL_standard.jar_4"); //$NON-NLS-1$
	public static final String IMPORT_EMF_SUBTASK = ResourceHandler.getString("WDOFeatureConstants.import_EMF_runtime.jars_5"); //$NON-NLS-1$
	public static final String IMPORT_WDO_SUBTASK = ResourceHandler.getString("WDOFeatureConstants.import_WDO_runtime.jars_6"); //$NON-NLS-1$
	public static final String REGISTER_TAGLIB_SUBTASK = ResourceHandler.getString("WDOFeatureConstants.register_taglib_7"); //$NON-NLS-1$
	public static final String JSTL_JAR_NAME = "jstl.jar"; //$NON-NLS-1$
	public static final String STANDARD_JAR_NAME = "standard.jar"; //$NON-NLS-1$
	/**
	 * Paths to the jars, kept apart from the plain jar names above.
	 */
	public static final String STANDARD_JAR_REMOTE_PATH = "jars/standard/standard.jar"; //$NON-NLS-1$
	public static final String JSTL_JAR_REMOTE_PATH = "jars/standard/jstl.jar"; //$NON-NLS-1$
	/**
	 * Read from TaglibFeaturePlugin at class initialization rather than written as a literal.
	 */
	public static final String JSTL_PLUGIN_ID = TaglibFeaturePlugin.getPluginID();
	public static final String CANCEL_PRESSED = ResourceHandler.getString("WDOFeatureConstants.Cancel_Pressed_26");
}
