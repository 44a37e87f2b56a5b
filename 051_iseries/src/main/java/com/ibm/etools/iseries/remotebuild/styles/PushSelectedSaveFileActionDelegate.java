package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.core.ISeriesSystemPlugin;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectRSEUtil;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * This class contains the implementation behind an action
 * that pushes the selected local resources to the host,
 * uploading save files directly.
 */

public class PushSelectedSaveFileActionDelegate extends PushSelectedDelegate {

	/**
	 * Constructor for the class.
	 */
	public PushSelectedSaveFileActionDelegate() {
		super();
	}

	/**
	 * Uploads the selected save files directly when the selection
	 * holds only local save files; otherwise delegates to the
	 * standard push of the selection.
	 */
	public RBStatus performAction()
	{
		
		RBStatus stat = RBStatus.OK;
		
		IStructuredSelection selection = getSelection();
		// Mixed or non-SAVF selections go through the normal push; only an all-local-SAVF
		// selection is uploaded directly.
		if (!ISeriesNativeObjectUtil.hasAllLocalSavfSelection(selection)) {
			return super.performAction();
		}

		Iterator iter = selection.iterator(); 
		AbstractISeriesNativeObject obj;

		// Uploads stop at the first non-OK status, so later save files are left alone after a
		// failure or cancel.
		while (iter.hasNext() && stat.isOK()) 
		{
			obj = (AbstractISeriesNativeObject)iter.next();
			stat = uploadSaveFile(obj);
		}
		
		return stat;
	}

	private RBStatus uploadSaveFile(AbstractISeriesNativeObject object) {

		IFile selectedFile = object.getBaseIFile();
		IPath filePath = selectedFile.getProjectRelativePath();
		// The host save file name is the project-relative path minus its extension, so a root file
		// SAVF1.savf becomes SAVF1.
		String saveFileName = filePath.removeFileExtension().toOSString();
		
		//	get the project for the save file
		AbstractISeriesProject modelProject = object.getISeriesProject();

		//	get the associated connection
		ISeriesConnection conn = ISeriesProjectRSEUtil.getAssociatedConnection(modelProject);
			
		//	determine shell for dialogs
		Shell shell = this.getShell();
		
		//	If there is no valid connection, show the cancel msg
		if(conn == null) {
			showOperationCancelledDialog(shell);
			setCanceled(true);
			// Code 8 is the same status createSaveFile returns for a cancel.
			return new RBStatus(8);
		}
		
		IISeriesPropertiesModel properties = modelProject.getPropertiesModel();
		String libraryName = properties.getProperty("com.ibm.etools.iseries.perspective.associated-library-name");
		
		RBStatus status = createSaveFile(saveFileName,libraryName,conn,shell);
		
		if (status.isOK())
		{
			String selectedFilePathName = selectedFile.getLocation().makeAbsolute().toOSString();
			// The upload only runs after the host file was created or cleared; its own outcome is
			// not checked, so OK is returned regardless.
			conn.getISeriesFileSubSystem().uploadSaveFile(shell,selectedFilePathName,libraryName,saveFileName);			
			return RBStatus.OK;
		}
		
		return status;
	}
	
	/**
	 * Creates the save file on the host, or clears it after
	 * confirmation if it already exists.
	 */
	protected RBStatus createSaveFile(String fileName,String libraryName,
			ISeriesConnection connection,Shell shell)
	{
		RBStatus cancel = new RBStatus(8);
		try {		
			//Verify if save file exists here
			ISeriesObject savfObj = connection.getISeriesObject(shell,libraryName,fileName,"*FILE");
			// The shared "(LIB/FILE)" argument, for example "(MYLIB/MYSAVF)", is prefixed with
			// either CLRSAVF or CRTSAVF below.
			String command = new StringBuffer("(").append(libraryName).append("/").append(fileName).append(")").toString();
			if (savfObj != null){
				String savfAttribute = savfObj.getAttribute();
				boolean replace = false;
				// An existing object that is a save file may be cleared after the user agrees; any
				// other object type with that name stops the operation.
				if (savfAttribute.equalsIgnoreCase("savf")){ 			
					SystemMessage msg = ISeriesSystemPlugin.getPluginMessage("EVFF1101");
					msg.makeSubstitution(fileName,libraryName);
					SystemMessageDialog dialog = new SystemMessageDialog(shell, msg); 
					replace = dialog.openQuestion();					
					if (!replace){
						showOperationCancelledDialog(shell);
						return cancel;
					}
					command =  new StringBuffer("CLRSAVF FILE").append(command).toString();											
				}else{ 
					SystemMessage msg = ISeriesSystemPlugin.getPluginMessage("EVFF1102");
					msg.makeSubstitution(fileName,libraryName);									
					SystemMessageDialog.displayErrorMessage(shell, msg); 
					return cancel;
				}
			}else{
				 command =  new StringBuffer("CRTSAVF FILE").append(command).toString();
			}
			//create the save file			
			connection.runCommand(shell,command);
			
		}
		catch (Exception e) {
			e.printStackTrace();
			return cancel;
		}
		return RBStatus.OK;		
	}
	
	private void showOperationCancelledDialog(Shell shell) {
		SystemMessage msg = SystemPlugin.getPluginMessage("RSEG1067"); //$NON-NLS-1$
		SystemMessageDialog.displayErrorMessage(shell, msg); 
	}
}
