package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.HostFileTransferOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.RemoteSyntaxCheckOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.SyslibOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.TSOCommandOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.ExtensionCheck;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.HostFileTransferData;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.SandBoxManager;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.SyslibResolver;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.integration.ui.sclm.exceptionhandlers.FileOperationExceptionHandler;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;
import com.ibm.ftt.ui.resources.core.exceptionhandlers.ExceptionHandlingOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handles the remote syntax check command for one SCLM member: it uploads the checked-out
 * dependencies to the host, runs the check there, and then deletes the temporary data sets.
 */
public class RemoteSyntaxCheckAction extends AbstractHandler implements
		IzServicesConstants {

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private SCLMFileDescriptor selectedMember;

	private String projectName;

	private String projDef;

	private boolean removalCompleted;

	/**
	 * The location is set on each execute from the selected member's project, and noLogon() relies
	 * on it.
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);

	/***
	 * execute - Launched when the action is executed from the menu.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		
		// Only the first element of the selection is used, and the cast assumes it is an
		// SclmMember; a project is then looked up for it.
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
			SclmMember member = (SclmMember) selection.getFirstElement();
        SclmProject project = SclmResourceManager.getProjectFor(member);
        delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));
		
		// If not connected to a location, exit
		if (delegate.noLogon())
			return null;

		selectedMember = new SCLMFileDescriptor(member);

		if (!ExtensionCheck.isUsableExtension(selectedMember, SCLMTeamPlugin.getActiveWorkbenchShell(),
				NLS.getString("RemoteSyntaxCheckAction.Error"))) //$NON-NLS-1$
			return null;

		// Load member data

		projectName = selectedMember.getProjectName();
		projDef = selectedMember.getProjDef();

		// If we have a location
		if (delegate.getLocation() != null && SCLMCoreActions.isNonEmptyString(delegate.getLocation().toString())) {
			// Get the file extension language
        // Make sure to use the extension for the corresponding REMOTE file and not the 
        // extension for the files in the sandbox.
			ILanguageManager langManager = LanguageManagerFactory.getSingleton();
			// The language comes from the remote edit file and not the sandbox copy, since the two
			// can have different extensions.
			String language = langManager.getExtensionLanguage(ResourceOperations.findRemoteEditFile(member));
			boolean cobolResource = false;
			boolean pliResource = false;

			// Using the language manager language groups
			if (langManager.matches(language, ILanguageActionCorrellatorConstants.CobolLanguageGroup))
				cobolResource = true;
			else if (langManager.matches(language, ILanguageActionCorrellatorConstants.PliLanguageGroup))
				pliResource = true;

			// A null result means no dependencies were cached, and the code below falls back to
			// scanning the checked-out files.
			Vector<String> knownDependencies = SCLMCacheManager.getSavedDependencies(selectedMember, cobolResource,
					pliResource, new NullProgressMonitor());
			IRemoteSyslibObject syslibObject = SyslibResolver.getRemoteSyslib(selectedMember);

			// If we didn't get any syslibs from the cache
			if (syslibObject.getRemoteSyslib().length == 0) // haven't retrieved syslibs for this member
			{
				// Get the syslibs from the SCLM host
				syslibObject = fetchSyslibsFromSCLM(syslibObject);

			}

			if (knownDependencies == null)
				knownDependencies = SandBoxManager.getDependeciesFromCheckedOutFiles(selectedMember, delegate.getLocation());
				
			// Narrows the dependency list to the entries that have checked-out copies for this
			// project and definition.
			knownDependencies = SandBoxManager.getCheckedOutDependencies(knownDependencies, delegate.getLocation(), projectName, projDef);

            /* Populate the information needed for the host file transfer operation */
            ArrayList datasetList = new ArrayList();
            ArrayList<IFile> localFiles = new ArrayList<IFile>();
            // Each entry has the form DATASET(MEMBER). The data set name and the local file are
            // added together so that both lists stay index-aligned for the transfer.
            for (String realDataSetWithMember: knownDependencies) {
				IFile file = getCheckedOutFile(delegate.getLocation(), projectName, projDef, realDataSetWithMember);
				if (file != null && file.exists()) {
					datasetList.add(realDataSetWithMember);
				    localFiles.add(file);
			}
			}

			// Do the host file transfer work and carry out the syntax check action
			HostFileTransferData xferdata = new HostFileTransferData(datasetList, delegate.getLocation(), project, false);
			xferdata.setLocalFileCopies(localFiles.toArray(new IFile[localFiles.size()]));
			
			// Create an upload operation using the above parameters

			HostFileTransferOperation uploadOperation;
			// With bidi enabled, the member is also passed so the transfer can use its settings.
			if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) //$NON-NLS-1$
				uploadOperation = new HostFileTransferOperation(xferdata, member); 
			else
				uploadOperation = new HostFileTransferOperation(xferdata);
			
			// and run the operation.
			if (!SCLMUIAction.executeOperation(uploadOperation, false, false)) {
				MessageDialog.openError(SCLMCoreActions.getShell(), NLS.getString("RemoteSyntaxCheckAction.Error"), //$NON-NLS-1$                                        
						NLS.getString("RemoteSyntaxCheckAction.UploadError")); //$NON-NLS-1$
				// The syntax check never starts when the upload fails, so no temporary data sets
				// from it are removed here.
				return null;
			}
		
			// Once the upload has completed, it is possible to launch the Syntax Check operation.  If errors
			// are encountered during the upload, then this operation will not be called.
			Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources = uploadOperation.getZDSResources();
			RemoteSyntaxCheckOperation operation = new RemoteSyntaxCheckOperation(delegate.getLocation(),
					selectedMember, tempDatasetResources);
			try {
				// The flag always ends up false before the check runs, so the removal below starts
				// from a not-yet-removed state.
				removalCompleted = true;
				removalCompleted = false;
				if (SCLMUIAction.executeOperation(operation, false, false)) {
					removalCompleted = false;
					// Runs after a successful check. The finally block calls this again, and the
					// removalCompleted flag makes that second call a no-op.
					removeSandboxDatasets(operation);
				} else
					MessageDialog.openInformation(SCLMTeamPlugin.getActiveWorkbenchShell(), NLS.getString("RemoteSyntaxCheckAction.Error"), //$NON-NLS-1$
							NLS.getString("RemoteSyntaxCheckAction.SyntaxCheckFailed")); //$NON-NLS-1$
			} finally {
				// If something didn't run, we have already removed the datasets
				removeSandboxDatasets(operation);
			}

			delegate.putEndTraceMessage(); // end trace message
		}
		
		
		// On a connected path this is the second end trace message, because one was already issued
		// inside the block above.
		delegate.putEndTraceMessage(); // end trace message
		return null;
	}

	/***
	 * fetchSyslibsFromSCLM - Query the SCLM Host for the syslibs
	 * 
	 * @param syslibObject
	 *            - The IRemoteSyslibObject that will hold the result of this
	 *            retrieval.
	 * @return - The syslib object read back from the cache after saving, or
	 *         null if the retrieval failed.
	 */
	private IRemoteSyslibObject fetchSyslibsFromSCLM(IRemoteSyslibObject syslibObject) {
		// Create a syslib operation
		SyslibOperation operation = new SyslibOperation(delegate.getLocation(), selectedMember);

		// and run the operation.
		if (!SCLMUIAction.executeOperation(operation, false, false)) {
			MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(), NLS
					.getString("RemoteSyntaxCheckAction.Error"), NLS.getString("RemoteSyntaxCheckAction.SyslibRetrievalError") //$NON-NLS-1$ //$NON-NLS-2$
					+ selectedMember.getMemberName());
			return null;
		}

		// Save the syslibs to the syntax checking cache.
		SyslibResolver.saveRemoteSyslib(selectedMember, operation.getSyslibs());

		// Get the RemoteSyslibObject from the cache just saved.
		syslibObject = SyslibResolver.getRemoteSyslib(selectedMember);
		return syslibObject;
	}

	/**
	 * Maps a DATASET(MEMBER) string to the checked-out local file, or null. For example, with SCLM
	 * name A.B.C, project P and definition D, the folder is CheckedOut/P/D/B/C. Input with no "("
	 * makes substring throw.
	 */
	private static IFile getCheckedOutFile(ISCLMLocation location, String projectName, String projDef, String realDataSetWithMember) {
		String tmpFileName;
		String realDataSetName = realDataSetWithMember.substring(0, realDataSetWithMember.indexOf("(")); //$NON-NLS-1$
		String memberName = realDataSetWithMember.substring(realDataSetWithMember.indexOf("(") + 1); //$NON-NLS-1$
		memberName = memberName.substring(0, memberName.indexOf(")")); //$NON-NLS-1$
		tmpFileName = new StringBuilder("CheckedOut/").append(projectName).append('/').append(projDef).append('/').toString(); //$NON-NLS-1$
		String sclmDSN = DSNameResolver.getSCLMName(location, projectName, projDef, realDataSetName);

		if (SCLMCoreActions.isEmptyString(sclmDSN))
			return null;

		// The first qualifier of the SCLM name is dropped and the remaining qualifiers become
		// nested folders.
		tmpFileName += sclmDSN.substring(1 + sclmDSN.indexOf(".")).replace('.', '/'); //$NON-NLS-1$
		IFolder tmpFolder = SCLMTeamPlugin.getConfigProject().getFolder(tmpFileName);

		try {
			if (!tmpFolder.exists()) {
			return null;
		}

			// Let's see if we have a checked out file with the given name
			// (it should have the member name, regardless of type)
			IResource[] files = tmpFolder.members();
			for (IResource f : files) {
				if (!(f instanceof IFile))
					continue;
				// Only the text before the first dot is compared, so the extension is ignored and
				// any file type matches the member name.
				String fn = f.getName().split("\\.")[0]; // remove extension, if any //$NON-NLS-1$
				if (fn.equals(memberName))
					return (IFile) f;
			}
		} catch (CoreException e) {
			// A failure listing the folder is only printed, and the method returns null as if no
			// file were found.
			e.printStackTrace();
		}
		return null;
	}

	

	/***
	 * removeSandboxDatasets - remove all the sandbox datasets
	 * 
	 * @param operation
	 *            - the syntax check operation holding the temporary datasets
	 */
	private void removeSandboxDatasets(RemoteSyntaxCheckOperation operation) {
		// A cancelled operation has already cleaned up after itself, so nothing is deleted here.
		if (operation.isOperationCancelled()) // if we were cancelled
			removalCompleted = true; // means we cleaned up already
		Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources = operation.getTempDatasetResources();
		ArrayList<String> tsoCommand = new ArrayList<String>();
		int cmdCount = 0;
		if (tempDatasetResources != null && !removalCompleted) {
			for (String pdsname : tempDatasetResources.keySet()) {
				final IZOSPartitionedDataSet pds = tempDatasetResources.get(pdsname);
				ExceptionHandlingOperation op; // to run the delete op
				op = new ExceptionHandlingOperation() {
					@Override
					public void doRun(IProgressMonitor monitor) throws Throwable {
						// The delete runs with force, and an exception handler approved for
						// YES_TO_ALL means no confirmation prompts appear.
						IPhysicalResource resource = pds;
						resource.delete(true, null);
					}
				};
				// tell the exception handler we're OK with deletion
				op.setProperty("com.ibm.ftt.integration.ui.sclm.operationapproval", //$NON-NLS-1$
						FileOperationExceptionHandler.OperationApprovalEnumeration.YES_TO_ALL);
				boolean err = false;
				try {
					op.run(null);
				} catch (InvocationTargetException e) {
					err = true;
				} catch (InterruptedException e) {
					err = true;
				}
				// Fall back to a TSO DELETE for datasets that could not be removed directly
				if (err) {
					// Data sets that fail the direct delete are collected into a single TSO DELETE
					// batch. The quotes make each name fully qualified.
					tsoCommand.add("DELETE '" + pds.getResourceIdentifier().getDataSetName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
					cmdCount++;
				}
			}
			if (cmdCount > 0) {
				TSOCommandOperation deleteOperation = new TSOCommandOperation(delegate.getLocation(), "TSOCMD", tsoCommand //$NON-NLS-1$
						.toArray(new String[tsoCommand.size()]));
				deleteOperation.setTitle(NLS.getString("RemoteSyntaxCheckAction.DeletingWorkDataSets")); //$NON-NLS-1$
				SCLMUIAction.executeOperation(deleteOperation, false, false);
			}
			// Set even when the TSO delete fails, so a later call never retries.
			removalCompleted = true;
		}
	}

}
