package com.ibm.etools.jsf.client.pagedata;

import com.ibm.etools.jsf.client.ODCToolsPlugin;
import com.ibm.etools.jsf.client.nls.ResourceHandler;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows error dialogs for page-data failures, using fixed error codes.
 */
public class ODCPDErrHandler {

	/**
	 * Each code is an index into err_msgs. Keep the codes and the array in the same order, and the
	 * codes contiguous from 0.
	 */
	static public final int ERR_CODE_IO_ERROR			= 0;
	static public final int ERR_CODE_WSID_NULL			= 1;
	static public final int ERR_CODE_NO_PORT			= 2;
	static public final int ERR_CODE_INVALID_URL		= 3;
	static public final int ERR_CODE_NO_DATA_CHILDREN	= 4;
	static public final int ERR_CODE_NOT_ROOT_DATA		= 5;
	
	/**
	 * The messages are looked up once, when the class loads.
	 */
	static private final String [] err_msgs = {ResourceHandler.getString("_UI_ODC_TOOLS_PDERRHANDLER_I/OERROR_1"),ResourceHandler.getString("_UI_ODC_TOOLS_PDERRHANDLER_WEBSERVICE_ID_IS_EMPTY_2"),ResourceHandler.getString("_UI_ODC_TOOLS_PDERRHANDLER_SELECT_WEBSERVICE_OPERATIONS_3"),ResourceHandler.getString("_UI_ODC_TOOLS_PDERRHANDLER_INVALID_URI_4"),ResourceHandler.getString("_UI_ODC_TOOLS_PAGEDATA_DROPACTION_DATA_SHOULD_HAVE_CHILDREN._3"),ResourceHandler.getString("_UI_ODC_TOOLS_PAGEDATA_DROPACTION_DATA_SHOULD_BE_A_ROOT_DATA_NODE._4")}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	
/**
 * Lets caller simply provide the relevant error code
 * @param shell the parent shell 
 * @param title the error dialog title
 * @param errCode  error message code
 * @param t an underlying exception that is the cause of the error
 */ public static void showError(Shell shell, String title,int errCode, Throwable t) {
			IStatus status = new Status(
				IStatus.ERROR,
				ODCToolsPlugin.getPluginID(),
				errCode,
				ODCPDErrHandler.err_msgs[errCode],
				t);
			// A null message tells ErrorDialog to show the status message instead.
			ErrorDialog.openError(shell, title, null, status);
		}
				
}
