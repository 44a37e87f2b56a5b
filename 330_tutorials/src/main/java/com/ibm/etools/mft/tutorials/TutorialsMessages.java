/*
 * Holds localized UI strings. The static initializer asks NLS to fill each public static String
 * field from the messages bundle, using the entry whose key equals the field name. Adding a
 * message therefore needs both a new field and a matching key in the bundle. removeColon is a
 * small text helper kept beside the messages.
 */
package com.ibm.etools.mft.tutorials;

import org.eclipse.osgi.util.NLS;

public final class TutorialsMessages extends NLS
{

   private static final String BUNDLE_NAME = "com.ibm.etools.mft.tutorials.messages"; //$NON-NLS-1$

   public static String Tutorial_tutorial_not_selected;

   public static String Tutorial_gallery_view_name;
   
   public static String Tutorial_steps_open_not_selected_msg;
   public static String Tutorial_steps_open_warning;
   
   public static String Tutorial_Undeploy_error_node_not_running_msg;
   public static String Tutorial_undeploy_error_eg_not_running_msg; 
   public static String Tutorial_undeploy_error_no_nodes_msg;
   public static String Tutorial_undeploy_error_no_eg_msg;
   public static String Tutorial_undeploy_error_title;
   
   public static String Tutorial_deleting_existing_projects_task;
   public static String Tutorial_import_pi_task;
   public static String Tutorial_pi_download_task;
 
   public static String TutorialManager_LaunchPreferencePageLink;
   
   
   // Tutorial
   public static String Tutorial_name;
      
   // Deploy error   
   public static String Tutorial_deploy_error_title;
   
   public static String Tutorial_deploy_error_no_nodes_msg;   
   public static String Tutorial_deploy_error_node_not_running_msg;
   public static String Tutorial_deploy_error_eg_not_running_msg;
   public static String Tutorial_deploy_error_no_eg_msg;  
   public static String Tutorial_default_desc;
   public static String Tutorial_details_open_warning;
   public static String Tutorial_details_open_not_selected_msg;   
   public static String Tutorial_file_open_error_path_msg;
   public static String Tutorial_file_open_error_title;
   
   public static String Tutorial_manager_error_message;
   public static String Tutorial_browser_error_msg;
   public static String Tutorial_steps_error_message;
   
   public static String Tutorial_manager_browser_error_message;
   
   public static String BrowserSupport_Title;
   public static String BrowserSupport_OpendefaultSystemBrowserError;
   
   public static String Tutorial_file_warning_msg;
   
   /**
    * Runs once when the class loads. Fields with no matching key receive a placeholder text from
    * NLS rather than staying null.
    */
   static
   {
	   NLS.initializeMessages(BUNDLE_NAME, TutorialsMessages.class);   
   }   
   
   /**
    * Replaces each ':' and '*' with a space instead of deleting it, so the length stays the same;
    * "Name:*" becomes "Name  ". A null text throws NullPointerException.
    */
   public static String removeColon(String text)
   {
	   text = text.replace(':', ' ');
	   return text.replace('*', ' ');
   }
}
