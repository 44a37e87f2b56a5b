/*
 * Gathers the string constants for the client framework feature: two feature ids, a label and
 * description, two runtime plugin ids and a taglib jar name.
 */
package com.ibm.etools.jsf.client.webproject.features;

import com.ibm.etools.jsf.client.nls.ResourceHandler;

public interface ODCFeatureConstants {
	public static final String ODC_FEATURE_ID = "feature.odc.base";

	public static final String ODC_PORTLET_FEATURE_ID = "feature.odc.portlet";

	/**
	 * The label and the description are looked up through ResourceHandler once, when the interface
	 * is initialized, and not again on each read.
	 */
	public static final String ODC_FEATURE_LABEL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCFeatureConstants.Add_Faces_Client_Framework_1"); //$NON-NLS-1$

	public static final String ODC_FEATURE_DESCRIPTION = ResourceHandler.getString("_UI_ODC_TOOLS_ODCFeatureConstants.NOTE__This_tag_library_contains_beta_components_and_should_NOT_be_used_for_applications_which_are_intended_for_production_deployment._Add_Faces_Client_Framework_runtime._2"); //$NON-NLS-1$

	public static final String ODC_IBMC_PLUGIN_ID = "com.ibm.etools.jsf.runtime.ibmc"; //$NON-NLS-1$

	public static final String RTE_PLUGIN_ID = "com.ibm.etools.jsf.runtime.rte"; //$NON-NLS-1$

	public static final String ODC_JSF_TAGLIB_JAR_NAME = "odc-jsf.jar"; //$NON-NLS-1$

}
