package com.ibm.etools.wdz.uml.transform.ui.util;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * ContextHelp does all of the logic for assigning platform context help ID's
 * to Widgets. It does not take care of the help XML, that is done in by the
 * plugin.
 * 
 */
public class ContextHelp {

	// lazy load this, since when running outside of platform then this is not
	// available
	private static IWorkbenchHelpSystem helpSystem = null;
	/**
	 * Every context ID is prefixed with this plug-in ID and a dot, e.g. "zapg_table_name" becomes
	 * "com.ibm.etools.wdz.uml.transform.cshelp.zapg_table_name".
	 */
	private static final String infoPopPlugin = "com.ibm.etools.wdz.uml.transform.cshelp"; //$NON-NLS-1$

	// Project Page
	public static final String project_name = "zapg_project_name"; //$NON-NLS-1
	/**
	 * These IDs must match the context ids in the help XML; renaming one here breaks that
	 * control's help unless the XML changes too.
	 */
	public static final String project_location = "zapg_project_location"; //$NON-NLS-1
	public static final String project_codepage = "zapg_project_codepage"; //$NON-NLS-1

	// Table Page
	public static final String table_name = "zapg_table_name"; //$NON-NLS-1
	public static final String table_schema = "zapg_table_schema"; //$NON-NLS-1
	public static final String table_crud_appname = "zapg_crud_name"; //$NON-NLS-1
	public static final String table_list_appname = "zapg_list_application"; //$NON-NLS-1

	// Column Page
	public static final String column_name = "zapg_column_name"; //$NON-NLS-1
	public static final String column_sqltype = "zapg_column_sql"; //$NON-NLS-1
	public static final String column_length = "zapg_column_length"; //$NON-NLS-1
	public static final String column_iskey = "zapg_column_primary"; //$NON-NLS-1
	public static final String column_issearch = "zapg_column_searchable"; //$NON-NLS-1
	public static final String column_isnull = "zapg_column_nullable"; //$NON-NLS-1

	// Model Page
	public static final String model_codepage = "zapg_model_codepage"; //$NON-NLS-1
	public static final String model_autodeploy = "zapg_model_remotedeploy"; //$NON-NLS-1
	public static final String model_manifestfile = "zapg_model_deploymanifest"; //$NON-NLS-1
	public static final String model_jobcard = "zapg_model_jobcard"; //$NON-NLS-1

	// CICS Deployment
	public static final String cics_trans = "zapg_cicsdeploy_transactionname"; //$NON-NLS-1
	public static final String cics_user = "zapg_cicsdeploy_user"; //$NON-NLS-1
	public static final String cics_group = "zapg_cicsdeploy_group"; //$NON-NLS-1"
	public static final String cics_db2bind = "zapg_cicsdeploy_db2bind"; //$NON-NLS-1"
	public static final String cics_pipeline = "zapg_cicsdeploy_pipeline"; //$NON-NLS-1"
	public static final String cics_uri = "zapg_cicsdeploy_uri"; //$NON-NLS-1"

	// MVS Deployment
	public static final String mvs_target = "zapg_mvsdeploy_target"; //$NON-NLS-1"
	public static final String mvs_cobolpds = "zapg_mvsdeploy_cobolpds"; //$NON-NLS-1"
	public static final String mvs_jclpds = "zapg_mvsdeploy_jclpds"; //$NON-NLS-1"
	public static final String mvs_copypds = "zapg_mvsdeploy_jclcopylib"; //$NON-NLS-1"
	public static final String mvs_objpds = "zapg_mvsdeploy_jclobjdsn"; //$NON-NLS-1"
	public static final String mvs_loadpds = "zapg_mvsdeploy_jclloaddsn"; //$NON-NLS-1"
	public static final String mvs_dbrmpds = "zapg_mvsdeploy_jcldbrmdsn"; //$NON-NLS-1"
	public static final String mvs_browse = "zapg_mvsdeploy_mvsbrowse"; //$NON-NLS-1"

	// USS Deployment
	public static final String uss_browse = "zapg_ussdeploy_browse"; //$NON-NLS-1"
	public static final String uss_target = "zapg_ussdeploy_target"; //$NON-NLS-1"
	public static final String uss_wsbind = "zapg_ussdeploy_wsbind"; //$NON-NLS-1"
	public static final String uss_wsdl = "zapg_ussdeploy_wsdl"; //$NON-NLS-1"

	/**
	 * setHelp is really just a wrapper around the help system setHelp method.
	 * This method catches exceptions raised while obtaining the workbench help
	 * system, and then does nothing. That way this project can be operated
	 * from outside Eclipse. The arguments are the same as the system setHelp()
	 * method, except that the infopop-prefix is removed...
	 * 
	 * for example: if your context is called zapg_name, then it should be
	 * accessable from the workbench where the XML is written:
	 * <context id="zapg_name">
	 * 
	 * @param control
	 * @param contextID
	 */
	public static void setHelp(Control control, String contextID) {
		// Looking up the workbench fails when running outside Eclipse; the exception is swallowed
		// so controls still build without help.
		try {
			// The help system is cached after the first successful lookup; a failed lookup leaves
			// it null so later calls retry.
			if (helpSystem == null) {
				helpSystem = PlatformUI.getWorkbench().getHelpSystem();
			}

		} catch (Exception e) {
			// do nothing if not running on platform
		}

		// if system was initialized, then lets try to assign help
		if (null != helpSystem) {
			// Only reached when a help system exists; otherwise assigning help is silently
			// skipped.
			helpSystem.setHelp(control, infoPopPlugin + "." + contextID); //$NON-NLS-1$
		}
	}
}
