package com.ibm.etools.mft.flow.idlUtilities;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.dnd.idl.IDLDragAndDropOntoMessageFlowPlugin;
import com.ibm.etools.mft.flow.dnd.idl.IDLDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.dnd.idl.operations.UpdateMessageFlowProjectReferencesOperation;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;

/**
 * Validates an IDL file dropped onto or chosen for a message flow, remembering the project that
 * holds it and the loaded CORBA model so later calls can reuse them.
 */
public class IDLFileValidator {
	
	public static final String IDL_FOLDER_PATH = "IDL";
	protected IProject projectContainingTheIDL;
	protected String idlErrorMessage;
	protected boolean dragAndDrop;
	protected CORBAModelHelper corbaModelHelper = null;

	public IDLFileValidator(boolean isDragAndDrop) {
		dragAndDrop = isDragAndDrop;
	}


	public CORBAModelHelper getCorbaModelHelper() {
		return corbaModelHelper;
	}

	public String getIDLFileErrorMessage() {
		return idlErrorMessage;
	}
	
	/**
	 * Returns true only when every check passes. The checks run in order and each one is skipped
	 * once an earlier one failed, so idlErrorMessage always holds the first failure. The dialog
	 * appears only when showErrorMessage is true, and an error is logged only when an exception
	 * caused it.
	 */
	public boolean validateIDLFile(IFile idlFile, boolean showErrorMessage) {
		boolean success = true;
		// Cleared on every call so a message left from an earlier validation is not shown or
		// returned for this file.
		idlErrorMessage=null;
		Exception cause = null;
		String idlFileName = null;
		String title = IDLDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_IDL_file_title;
		try {
			idlFileName = idlFile.getFullPath().toString();
			// first make sure that the project containing the IDL file is a message set project or
			// library/application project
			projectContainingTheIDL = idlFile.getProject();
			boolean isMessageSetProject = WorkspaceHelper.isMessageSetProject(projectContainingTheIDL);
			boolean isLibOrAppProject = WorkspaceHelper.isLibraryProject(projectContainingTheIDL) || WorkspaceHelper.isApplicationProject(projectContainingTheIDL);
			if (!isMessageSetProject && !isLibOrAppProject) {
				success = false;
				idlErrorMessage = IDLDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_IDL_file_not_from_appropriate_project;
			}
			
			// in a message set project the IDL file must be under the IDL folder
			if (success && isMessageSetProject && !isImportedIDLFile(idlFile)) {
				success = false;
				idlErrorMessage = IDLDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_IDL_file_not_from_CORBA_IDLs_folder;
			}
			
			// the message set project must support the DataObject domain in order for an IDL drop to make sense
			if (success && isMessageSetProject) {
				// Only the first message set folder of the project is checked for the DataObject
				// domain.
				IFolder messageSetFolder = MessageSetUtils.getFirstMessageSetFolder(projectContainingTheIDL);
				MRMessageSetHelper messageSetHelper = new MRMessageSetHelper(messageSetFolder);
				if ( !messageSetHelper.hasSupportedMessageDomain("DataObject"))  {
					success=false;
					idlErrorMessage = IDLDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_IDL_file_message_set_missing_DataObject_domain;
				}
			}
			
			// Set only when loading fails, so the interface check below never runs against a
			// corbaModelHelper that is null or left from an earlier file.
			boolean stopProcessing=false;
			
			
			if (success) {
				// attempt to load the IDL file to make sure it is valid
				try
				{
					CORBAResourceHelper idlHelper = CORBAResourceHelper.getInstance();
					// The file is loaded from its file system location rather than its workspace
					// path.
					IDLResourceImpl resource = idlHelper.loadIDLFile(new Path(idlFile.getLocation().toOSString()));
					// if the idl file failed to load for any reason the exception thrown is logged
					if (resource == null) {
						// an error should have occured
						cause = (Exception) idlHelper.getException();
						if (cause != null)
						{
							idlErrorMessage = NLS.bind(IDLDragAndDropOntoMessageFlowPluginMessages.Error_loading_IDL_file2, idlFileName, cause.getLocalizedMessage());
						}
						else
						{
							idlErrorMessage = NLS.bind(IDLDragAndDropOntoMessageFlowPluginMessages.Error_loading_IDL_file1, idlFileName);
						}
						stopProcessing = true;
						success = false;
					}
					else {
						// Kept in the field so callers can read the parsed model through
						// getCorbaModelHelper after a successful validation.
						corbaModelHelper = new CORBAModelHelper((IDLResourceImpl) resource);
						success = true;
					}
				}
				catch (Exception e2)
				{
					cause = e2;
					idlErrorMessage = NLS.bind(IDLDragAndDropOntoMessageFlowPluginMessages.Error_loading_IDL_file2, idlFileName, e2.getLocalizedMessage());
					stopProcessing=true;
					success=false;
				}


				// are there one or more interfaces having one or more operations
				if (stopProcessing==false)
				{
					// A file that parses but has no interface with at least one operation gives
					// nothing to drop, so it is rejected.
					List interfaceList = corbaModelHelper.getAllInterfacesWhoHaveAtLeastOneOperation();
					if (interfaceList == null || interfaceList.size() == 0)
					{
						success = false;
						idlErrorMessage = IDLDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_IDL_file_lacking_at_least_one_interface_with_one_operation;
					}
				}
			}
		}
		catch (Exception e)
		{
			success = false;
			cause = e;
			idlErrorMessage= NLS.bind(IDLDragAndDropOntoMessageFlowPluginMessages.Error_loading_IDL_file2, idlFileName, e.getLocalizedMessage());
		}
		// Failures found by checks alone, with no exception behind them, are not logged; only the
		// dialog reports them.
		if (cause!=null) {
			// log a wrapper around the cause exception with the user friendly message and it's cause attached
			Status logMessage = new Status(
					Status.ERROR,
					"com.ibm.etools.mft.flow.dnd.idl",
					4,
					idlErrorMessage,
					cause);

			IDLDragAndDropOntoMessageFlowPlugin.getDefault().getLog().log(logMessage);
		}
		if (idlErrorMessage != null && !success && showErrorMessage)
			MessageDialog.openError(FCBUtils.getWorkBenchWindowShell(), title, idlErrorMessage);
		return success;
	}
	
	
	/**
	 * True when the first folder under the project is "IDL". For example "/MyProj/IDL/a.idl" drops
	 * "MyProj" and yields "IDL", while "/MyProj/a.idl" yields "a.idl" and is rejected.
	 */
	private boolean isImportedIDLFile(IFile idlFile)
	{
		boolean result = false;
		if (idlFile!=null)
		{
			String firstSegment = idlFile.getFullPath().removeFirstSegments(1).segment(0);
			if (IDLFileValidator.IDL_FOLDER_PATH.equals(firstSegment))
			{
				result = true;
			}
		}
		return result;
	}


	/**
	 * Must run after a successful validateIDLFile, because projectContainingTheIDL is set there.
	 * It uses the flow file of the active flow editor.
	 */
	public void updateFlowReferencesWithIDL() {
		IFile flowFile;
		IProject messageFlowProject;
		flowFile = FCBUtils.getActiveFCBGraphicalEditorPart().getFlowFile();
		messageFlowProject = null;
		if (flowFile != null)
			messageFlowProject = flowFile.getProject();

		// add the project containing the IDL to the message flow project references,
		// but don't add a reference if there already is one in place
		if (!WorkspaceHelper.hasReference(projectContainingTheIDL, messageFlowProject)) {
			IDLFileValidator.updateMessageFlowProjectReferencesIfRequired(messageFlowProject, projectContainingTheIDL);
		}
	}

	/**
	 * Does nothing unless both projects are non-null. A failure is logged and also shown to the
	 * user rather than thrown.
	 */
	public static void updateMessageFlowProjectReferencesIfRequired(
			IProject messageFlowProject, IProject projectContainingIDLJavaClass) {
		if (messageFlowProject != null && projectContainingIDLJavaClass !=null) {
			try
			{
				UpdateMessageFlowProjectReferencesOperation operation = new UpdateMessageFlowProjectReferencesOperation(messageFlowProject, projectContainingIDLJavaClass);
				operation.run(new NullProgressMonitor());
			}
			catch (Exception e)
			{
				String title = IDLDragAndDropOntoMessageFlowPluginMessages.Error_adding_messagesetproject_to_messageflowproject_references_title;
				String details = NLS.bind(IDLDragAndDropOntoMessageFlowPluginMessages.Error_adding_messagesetproject_to_messageflowproject_references_message, projectContainingIDLJavaClass.getName(), messageFlowProject.getName() );

				// log a wrapper around the cause exception with the user friendly message and it's cause attached
				Status logMessage = new Status(
						Status.ERROR,
						"com.ibm.etools.mft.flow.dnd.idl",
						4,
						details,
						e);

				IDLDragAndDropOntoMessageFlowPlugin.getDefault().getLog().log(logMessage);
				IDLDragAndDropOntoMessageFlowPlugin.showDialog(true, title, details);
			}
		}

	}
}
