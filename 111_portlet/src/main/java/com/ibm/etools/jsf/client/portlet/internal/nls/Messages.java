/*
 * Gives the portlet tools their localized text through public static String fields. NLS fills each
 * field from the bundle entry of the same name.
 */
package com.ibm.etools.jsf.client.portlet.internal.nls;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {

	  private static final String BUNDLE_NAME = "com.ibm.etools.jsf.client.portlet.internal.nls.messages";//$NON-NLS-1$

	  public static String _UI_ODC_TOOLS_ODCWebRegionCodeGenContrib_Error_2;
	  public static String _UI_ODC_TOOLS_ODCWebRegionCodeGenContrib_Error_adding_feature_3;
	  public static String _UI_ODC_TOOLS_ODCWebRegionCodeGenContrib_Error_4;
	  public static String _UI_ODC_TOOLS_ODCWebRegionCodeGenContrib_Error_adding_feature_5;
	  public static String _UI_ODC_TOOLS_ODCWebRegionCodeGenContrib_Error_6;
	  public static String _UI_ODC_TOOLS_ODCWebRegionCodeGenContrib_Error_updating_Web_Properties_7;
	  public static String _UI_ODC_TOOLS_ODCPortletFeatureConstants_Add_Faces_Client_Framework_for_Portlet_Project_1;
	  public static String _UI_ODC_TOOLS_ODCPortletFeatureConstants_Add_Faces_Client_Framework_runtime_for_Portlet_Project__2;

	  static {
	    // Runs once when the class loads, so the fields are filled before any caller reads them.
	    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	  }

	  /**
	   * Not instantiatable
	   */
	  private Messages() {
	  }
	  
	
	}
