package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.internal.actions.ConnectionOperation;
import com.ibm.etools.sdo.jdbc.ui.internal.data.ConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.wizards.JDBCConnectionWizard;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection;

import java.io.File;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

/**
 * This class is responsible for providing an interface to be used by outside classes.
 */
public class ConnectionsUIUtil {

	/* This function will call JDBCConnectionWizard only when an existing
	 * connection is modified.
	 * This call will allow the user to modify an existing connection.
	 * 
	 * @param project The project owning the connection.
	 * @param shell used to popup the modified the JDBCConnectionWizard.
	 * @param origData The original connection data.
	*/
	public static void updateConnection(IProject project, Shell shell, IConnectionData origData){
		// Works on a clone so that a cancelled wizard leaves origData unchanged.
		ConnectionData clonedConnectionData = (ConnectionData)origData.clone();
		String classLocation = clonedConnectionData.getClassLocation();
		StringTokenizer tokenzier = new StringTokenizer(classLocation,";");
		// If any entry in the semicolon-separated driver class path is missing, the whole class
		// location is cleared so the wizard asks for it again.
		while (tokenzier.hasMoreTokens()) {
			File file = new File(tokenzier.nextToken());
			if (!file.exists()) {
				clonedConnectionData.setClassLocation(null);
				break;
			}
		}
		JDBCConnectionWizard wizard = new JDBCConnectionWizard(clonedConnectionData,project);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		int rc = Window.CANCEL;
		rc = dialog.open();
		if(rc == dialog.OK){
			IConnectionData wizData = wizard.getConnectionData();
			if (wizData == null) {
				return;
			}
			ConnectionInfo newConnectionInfo = wizData.getRDBConnection();
			if (newConnectionInfo == null) {
				return;
			}
			MessageBox prompt = new MessageBox(shell, SWT.YES|SWT.NO|SWT.CANCEL);
			prompt.setMessage(ResourceHandler.ConnectionUpdate_prompt_message);
			prompt.setText(ResourceHandler.ConnectionUpdate_prompt_title);
			
			Connection connectionToUse=null;
			
			int rc2 = prompt.open();
			switch (rc2) {
				// NO reuses the original connection object; YES takes the object the wizard built.
				// Either way it keeps the original id, so editConnection replaces that entry.
				case (SWT.NO) :		// we want to modify the existing connection
					connectionToUse = origData.getConnectionObject();
					break;
				case (SWT.YES) : 	// we want to create a new connection
					connectionToUse = wizData.getConnectionObject();
					break;
				case (SWT.CANCEL) :	// we do not want to update anything !
					return;
				// Any other return leaves connectionToUse null, and the setId call below then
				// throws NullPointerException.
				default :
					break;
			}
			
			ConnectionsHelper.setDevConnectionName(connectionToUse, newConnectionInfo.getName());
			connectionToUse.setId(origData.getConnectionId());
			RuntimeConnection c = connectionToUse.getRuntime();
			
			if ( c instanceof DatasourceConnection)
			{			
				//  first access the id
				//	then lookup a 'resource-ref' with name == id
				//	if one is found - set on resource-ref on DataSourceConnection 
	
				String id = origData.getConnectionId();
				String currentResourceRefName = origData.getResourceRefName();
				boolean refSet = false;
				
				// When the id differs from the current reference name, a web app resource-ref
				// whose name equals the id is preferred. Otherwise the existing reference name is
				// kept.
				if ( (id != null) && (currentResourceRefName != null) && !id.equals(currentResourceRefName))
				{
				ResourceRef[] resourceRefs = WebAppUtil.getResourceRefs(project);
					for (int i = 0; (i < resourceRefs.length) && !refSet; i++)
					{
						String resRefName = resourceRefs[i].getName();
						if (resRefName.equals(id))
						{
							((DatasourceConnection)c).setResourceReferenceName(resRefName);
							refSet = true;
						}
					}
				}
				if (!refSet)
				{				
					((DatasourceConnection)c).setResourceReferenceName(origData.getResourceRefName());
				}
			}
		
			// The wait cursor is always reset in finally, even when the save throws.
			shell.setCursor(new org.eclipse.swt.graphics.Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));
			try {
				ConnectionsHelper.editConnection(project, connectionToUse, shell);
			}
			catch(Throwable e){
				e.printStackTrace();
			}
			finally {
				shell.setCursor(new org.eclipse.swt.graphics.Cursor(shell.getDisplay(), SWT.CURSOR_ARROW));			
			}
			return;	
		}
		return;
	}

	/**
	 * Create a new connection with a shell that just creates a temporary
	 * shell
	 * @param project
	 * @return
	 */
	public static IConnectionData createNewConnection(IProject project){
		// Each call creates a new Shell as the parent for the wizard dialog.
		return createNewConnection(project,new Shell());
	}
	
	/**
	 * Use this method to display the JDBCConnectionWizard to
	 * create a new connection and add it to the project.
	 *
	 * @param project The project the connection is added to.
	 * @param shell The shell used to popup the JDBCConnectionWizard.
	 * @return The new connection being created or nothing of the user cancels
	 * the wizard.
	 */
	public static IConnectionData createNewConnection(IProject project, Shell shell){
		IConnectionData ret = null;
		JDBCConnectionWizard wizard = new JDBCConnectionWizard(project); 
		WizardDialog dialog = new WizardDialog(shell, wizard);
		int rc = Window.CANCEL;
		rc = dialog.open();
		if(rc == dialog.OK){
			shell.setCursor(new org.eclipse.swt.graphics.Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));
			try {
				IConnectionData data = wizard.getConnectionData();
				if (data != null) {
					ConnectionOperation op = new ConnectionOperation(project,data.getConnectionObject(), shell);
					// add the connection to the project
					op.setOperationCode(0);
					op.run(new NullProgressMonitor());
					ret = data;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			finally {
				shell.setCursor(new org.eclipse.swt.graphics.Cursor(shell.getDisplay(), SWT.CURSOR_ARROW));					
			}	    
		}
		return ret;
	}


	/**
	 * Let the user pick a connection with a temporary shell and
	 * add it to the project
	 * @param project
	 * @return
	 */
	public static IConnectionData editConnection(IProject project){
		return editNewConnection(project,new Shell());
	}

	
	/**
	 * The passed shell only gets the wait cursor; the dialog is opened without it.
	 */
	public static IConnectionData editNewConnection(IProject project, Shell shell){
		IConnectionData ret = null;
		ConnectedServerWithNewDialog dialog = new ConnectedServerWithNewDialog(project); 
		int rc = Window.CANCEL;
		try {
			rc = dialog.open();
		}	
		catch (RuntimeException e) {
			e.printStackTrace();
		}
		
		if(rc == dialog.OK){
			shell.setCursor(new org.eclipse.swt.graphics.Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));
		try {
			IConnectionData[] selectedServers = dialog.getSelectedServers();
			
			// Only the first selected server is added; an empty selection throws, and the catch
			// below absorbs it.
			ConnectionOperation op = new ConnectionOperation(project,selectedServers[0].getConnectionObject(), shell);
			// add the connection to the project
			op.setOperationCode(0);
			
			op.run(new NullProgressMonitor());
			ret = selectedServers[0];

		} catch (Throwable e) {
			e.printStackTrace();
		}
		finally {
			shell.setCursor(new org.eclipse.swt.graphics.Cursor(shell.getDisplay(), SWT.CURSOR_ARROW));								
		}
	    }
		return ret;
	}
}
