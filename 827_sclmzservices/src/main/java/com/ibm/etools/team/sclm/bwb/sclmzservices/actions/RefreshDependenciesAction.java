/*
 * Handles a command that refreshes the dependency list of a selected SCLM member. It resolves the
 * member's connection and syslibs, uploads locally checked-out copies of known dependencies to
 * host work data sets, and runs a refresh operation against them. It then downloads the reported
 * dependency files and deletes the temporary data sets. Finally it shows the dependencies in a
 * dialog, marking those that are locked. The fields carry the selected member and a removal flag
 * between doExecute and its helpers, so the helpers assume doExecute has already set them.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.HostFileTransferOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.RefreshDependenciesOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.SyslibOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.TSOCommandOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.pages.ShowDepedencyPage;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.ExtensionCheck;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.HostFileTransferData;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.SyslibResolver;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.ftt.integration.ui.sclm.exceptionhandlers.FileOperationExceptionHandler;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class RefreshDependenciesAction extends AbstractHandler implements	IzServicesConstants {
	
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Set at the start of doExecute and read by every private helper, so the helpers are only
	 * valid after that assignment.
	 */
	private SCLMFileDescriptor selectedMember;

	private String projectName;

	private String projDef;

	/**
	 * Guards removeSandboxDatasets against a second pass: once true, further calls skip deletion,
	 * so the call in the finally block does nothing after a successful removal.
	 */
	private boolean removalCompleted;
	/**
	 * Becomes true only after the dependency files have been transferred and the work data sets
	 * removed; callers read it through isRefreshSuccessful.
	 */
	private boolean refreshSuccessful = false;
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
	
	/**
	 * Takes the first element of the current structured selection as the member.
	 * getCurrentSelectionChecked throws ExecutionException when there is no selection, and a
	 * non-member element fails the cast.
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException 
	{
		delegate.putBeginTraceMessage();
		IStructuredSelection selection = ((IStructuredSelection)HandlerUtil.getCurrentSelectionChecked(event));
		SclmMember member = (SclmMember)selection.getFirstElement();
		return doExecute(member);
	}
	
	/**
	 * Returns null on every path; the outcome is reported through dialogs, the log and the
	 * refreshSuccessful flag.
	 */
	public Object doExecute(SclmMember member) 
	{
		SclmProject project = SclmResourceManager.getProjectFor(member);

		//determine location
		delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));
		// Stops here when no logon is available for the project's location, before any member data
		// is captured.
		if (delegate.noLogon())
			return null;

		// Save information about selected member
		this.selectedMember = new SCLMFileDescriptor(member);
		if(!ExtensionCheck.isUsableExtension(selectedMember, SCLMTeamPlugin.getActiveWorkbenchShell(), NLS.getString("RefreshDependenciesAction.RefreshDependenciesError"))) //$NON-NLS-1$
			return null;

		projectName = selectedMember.getProjectName();
		projDef = selectedMember.getProjDef();

		// Everything below needs a non-empty location string, which also serves as the key of the
		// failed-syslib memento.
		if (delegate.getLocation()!=null && SCLMCoreActions.isNonEmptyString(delegate.getLocation().toString())) 
		{
			GetCopybookAction.SyslibMemento m = new GetCopybookAction.SyslibMemento(
				delegate.getLocation().toString(), projectName, projDef,
				member.getType().getName(), member.getShortName());
	
			//if this member's syslib location was recorded as failed, clear it
			if(GetCopybookAction.isFailedLocation(m))
				GetCopybookAction.removeFailedLocation(m);

			Vector<String> knownDependencies = null;
			
			//find the cached syslibs, fetch them from SCLM if none are cached
			IRemoteSyslibObject syslibObject = SyslibResolver.getRemoteSyslib(selectedMember);
			// An empty cached syslib list triggers a fetch from SCLM; a failed fetch yields null
			// and ends the action.
			if(syslibObject.getRemoteSyslib().length == 0)
				syslibObject = fetchSyslibsFromSCLM(syslibObject);
			if(syslibObject == null)
				return null;
	
			//take the known dependencies from the checked-out files (may not exist)
			if(knownDependencies == null)
				knownDependencies = getDependeciesFromCheckedOutFiles();

			//upload the known dependencies
			ArrayList datasetList = new ArrayList();
			ArrayList<IFile> localFiles = new ArrayList();
			// Each entry has the form DATASET(MEMBER). A local copy is looked up for each one, and
			// null is added when none is found, so localFiles stays index-aligned with
			// datasetList.
			for(String realDataSetWithMember:knownDependencies)
			{
				datasetList.add(realDataSetWithMember);
				localFiles.add(getCheckedOutFile(delegate.getLocation(),projectName, projDef, realDataSetWithMember));
			}
			
			HostFileTransferData xferdata = new HostFileTransferData(datasetList,delegate.getLocation(),project,false);
			xferdata.setLocalFileCopies(localFiles.toArray(new IFile[localFiles.size()]));
			HostFileTransferOperation uploadOperation;
			// With bidi support enabled, the member is also handed to the transfer operation.
			if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) //$NON-NLS-1$
			{
				uploadOperation = new HostFileTransferOperation(xferdata, member);
			}
			else
			{
				uploadOperation = new HostFileTransferOperation(xferdata);
			}
			if (!SCLMUIAction.executeOperation(uploadOperation, false, false))
			{
				MessageDialog.openError(SCLMCoreActions.getShell(), NLS.getString("RefreshDependenciesAction.Error"), //$NON-NLS-1$
						NLS.getString("RefreshDependenciesAction.UploadError")); //$NON-NLS-1$
				return null;
			}
			// The work data sets created by the upload are given to the refresh operation to run
			// against.
			Hashtable<String,IZOSPartitionedDataSet> tempDatasetResources = uploadOperation.getZDSResources();
			
			RefreshDependenciesOperation operation = new RefreshDependenciesOperation(delegate.getLocation(), selectedMember,tempDatasetResources);
			
			try
			{
				removalCompleted = true;
				// Reset to false so that removeSandboxDatasets will actually delete the work data
				// sets created for this run.
				removalCompleted = false;
				if (SCLMUIAction.executeOperation(operation, false, false)) 
				{
					String s = ""; //$NON-NLS-1$
					Vector<String> dependencies = operation.getDependencies();
					for (int i = 0; i < dependencies.size(); i++) 
					{
						s = s + (String) dependencies.get(i) + "\n"; //$NON-NLS-1$
					}

					// Builds the display name, e.g. project P, group DEV, type COBOL, member PGM1
					// gives P.DEV.COBOL(PGM1).
					String sclmname = projectName + "." + selectedMember.getGroupName() + "." + selectedMember.getTypeName() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ "(" + selectedMember.getMemberName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$

					// Transfer files (overwriting what is there)
					transferFiles(operation.getFilesToDownload());
					removalCompleted = false;
					// Removal runs before the dialog opens. It leaves removalCompleted true, so
					// the finally block's call is skipped.
					removeSandboxDatasets(operation);
					
					setRefreshSuccessful(true);
		
					// The page gets the full dependency list plus the subset reported as locked in
					// the cache.
					ShowDepedencyPage page = new ShowDepedencyPage(sclmname, dependencies,findLockedFiles(dependencies));
					SCLMDialog dialog = new SCLMDialog(SCLMCoreActions.getShell(), page);
					dialog.open();
					
					return null;
				}
			}
			catch(Exception e)
			{
				SCLMTeamPlugin.log(IStatus.ERROR, e.toString(),e);
			}
			finally
			{
				// Runs on success, failure and exception alike, so work data sets are cleaned up
				// even when the refresh fails or is cancelled.
				removeSandboxDatasets(operation);
			}
			delegate.putEndTraceMessage();
		}
		
		delegate.putEndTraceMessage();
		return null;
		
	}

	/**
	 * Walks CheckedOut/project/projdef/group/type/ in the config project and turns each file into
	 * a REALDSN(MEMBER) string. Folder levels must match the member's project and project
	 * definition, and any group and type are accepted. A CoreException stops the walk and returns
	 * what was gathered so far.
	 */
	private Vector getDependeciesFromCheckedOutFiles() {
		IFolder checkoutFolder = SCLMTeamPlugin.getConfigProject().getFolder("CheckedOut"); //$NON-NLS-1$
		
		Vector<String> checkouts = new Vector<String>();
		String projectName = selectedMember.getProjectName();
		String projectDefName = selectedMember.getProjDef();

		try {
			for(IResource project:checkoutFolder.members())
			{
				if(project instanceof IFolder)
				{
					if(project.getName().equals(projectName))
					{
						for(IResource projdef:((IFolder)project).members())
						{
							if(projdef instanceof IFolder)
							{
								if(projdef.getName().equals(projectDefName))
								{
									for(IResource group:((IFolder)projdef).members())
									{
										if(group instanceof IFolder)
										{
											for(IResource type:((IFolder)group).members())
											{
												if(type instanceof IFolder)
												{
													for(IResource member:((IFolder)type).members())
													{
														//search for all members of the group/type
														if(member instanceof IFile)
														{
															String realname = DSNameResolver.getRealDSName(delegate.getLocation(), project.getName(), projdef.getName(), group.getName(), type.getName());
															String membername = member.getName();
															// Keeps the name before the first dot, e.g. PGM1.cbl
															// gives PGM1. Names that come out empty or longer
															// than eight characters are skipped, so
															// LONGNAME9.cbl is not added.
															int p = membername.indexOf('.'); 
															if(p > -1)
																membername = membername.substring(0, p);
															if(membername.length() > 0  && membername.length() <= 8) {
																realname += "("+membername+")";  //$NON-NLS-1$//$NON-NLS-2$
																checkouts.add(realname);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return checkouts;
		
	}

	/**
	 * Runs a SyslibOperation on the host. On failure it shows an error and returns null; on
	 * success it saves the syslibs and re-reads them through the resolver, so the caller gets the
	 * cached form. The argument itself is not used.
	 */
	private IRemoteSyslibObject fetchSyslibsFromSCLM(IRemoteSyslibObject syslibObject) {
		SyslibOperation operation = new SyslibOperation(delegate.getLocation(), selectedMember);
		if (!SCLMUIAction.executeOperation(operation, false, false))
		{
			MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(), NLS.getString("RefreshDependenciesAction.Error"), NLS.getString("RefreshDependenciesAction.SyslibRetrieveError", selectedMember.getMemberName())); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		else
		{
			SyslibResolver.saveRemoteSyslib(selectedMember, operation.getSyslibs());
			return SyslibResolver.getRemoteSyslib(selectedMember);
		}
	}

	/**
	 * Returns the dependencies that SCLMCacheManager reports as locked, in their original order.
	 */
	private Vector<String> findLockedFiles(Vector<String> dependencies)
	{
		Vector<String>  v = new Vector<String>();
		String projectName = selectedMember.getProjectName();
		String projDef = selectedMember.getProjDef();
		ISCLMLocation location = selectedMember.getLocation();

		for(String ds:dependencies)
		{
			if(SCLMCacheManager.isLocked(location, projectName, projDef, ds))
				v.add(ds);
		}
		return v;
	}
	
	
	/**
	 * Parses DATASET(MEMBER): for A.B.C(PGM1), realDataSetName is A.B.C and memberName is PGM1.
	 * Without a "(" the substring call throws.
	 */
	private static IFile getCheckedOutFile(ISCLMLocation location,String projectName,String projDef,String realDataSetWithMember) 
	{
		String realDataSetName = realDataSetWithMember.substring(0,realDataSetWithMember.indexOf("("));
		String memberName = realDataSetWithMember.substring(realDataSetWithMember.indexOf("(")+1);
		memberName = memberName.substring(0,memberName.indexOf(")"));
		String tmpFileName = "CheckedOut/" + projectName + '/' + projDef + '/';
		String sclmDSN = DSNameResolver.getSCLMName(location,projectName, projDef,realDataSetName);
		if(!SCLMCoreActions.isEmptyString(sclmDSN))
		{
			// drop the first qualifier, the remaining qualifiers become folders
			tmpFileName = tmpFileName + sclmDSN.substring(1 + sclmDSN.indexOf(".")).replace('.', '/');
			IFolder tmpFolder = SCLMTeamPlugin.getConfigProject().getFolder(tmpFileName);

			try {
				if (tmpFolder.exists()) {
					for(IResource f:tmpFolder.members())
					{
						if(f instanceof IFile) {
							// Compares only the part before the first dot, so PGM1.cbl matches
							// PGM1. The first matching file wins.
							String fn = f.getName().split("\\.")[0];
							if(fn.equals(memberName))
								return (IFile) f;
						}
					}
					// Returns null when the folder exists but has no matching file. A missing
					// folder or an empty SCLM name also ends in null.
					return null;
				}
			} catch (CoreException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	
	/**
	 * Downloads the listed data set members, overwriting local copies, with the member's
	 * development group and project settings.
	 */
	private void transferFiles(Vector<String> dependencies) {
		
		ArrayList<String> datasets = new ArrayList<String>(dependencies);
		HostFileTransferData fileXferData;

		fileXferData = new HostFileTransferData(datasets, selectedMember,true);

		fileXferData.setDevGroup(selectedMember.getDevGroup());
		fileXferData.setProject(selectedMember.getProjectName());
		fileXferData.setProjDef(selectedMember.getProjDef());
		fileXferData.setProjectInformation(SclmResourceManager.getProjectFor(selectedMember.getTreeMember()));
		
		HostFileTransferOperation operation = new HostFileTransferOperation(fileXferData);

		if (!SCLMUIAction.executeOperation(operation, false, false))
		{
			Shell shell = SCLMTeamPlugin.getActiveWorkbenchShell();
			// A failed transfer only shows the operation's message; the workspace refresh below
			// still runs.
			MessageDialog.openError(shell, NLS.getString("RefreshDependenciesAction.Error"), operation.getMessage().toString()); //$NON-NLS-1$
 
		}
		
		// now refresh the checkedout workspace
		try
		{
			// Refreshes the whole config project so the workspace sees the downloaded files; a
			// CoreException here is ignored.
			SCLMTeamPlugin.getConfigProject().refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			
		}
	}
	

	private void removeSandboxDatasets(RefreshDependenciesOperation operation)
	{
		// A cancelled operation marks removal as done, so no deletion is attempted.
		if(operation.isOperationCancelled())
			removalCompleted = true;
		
		Hashtable<String,IZOSPartitionedDataSet> tempDatasetResources = operation.getTempDatasetResources();
		ArrayList<String> tsoCommand = new ArrayList<String>();
		int cmdCount = 0;
		if(tempDatasetResources != null && !removalCompleted)
		{
			for(String pdsname:tempDatasetResources.keySet())
			{
				final IZOSPartitionedDataSet pds = tempDatasetResources.get(pdsname);
				// Each data set is deleted through an ExceptionHandlingOperation, with approval
				// preset to yes-to-all so no prompt is shown.
				ExceptionHandlingOperation op = new ExceptionHandlingOperation(){
					public void doRun(IProgressMonitor monitor) throws Throwable {
						pds.delete(true, null);
					}};
				op.setProperty(
					"com.ibm.ftt.integration.ui.sclm.operationapproval", //$NON-NLS-1$
					FileOperationExceptionHandler.OperationApprovalEnumeration.YES_TO_ALL);
				boolean err = false;
				try {
					op.run(null); } 
				catch (InvocationTargetException e) {
					err = true;
				} catch (InterruptedException e) {
					err = true;
				}
				// Data sets that failed to delete are collected as TSO DELETE commands and sent
				// together in one TSOCommandOperation below.
				if(err)
				{
					// fall back to deleting the data set with a TSO command
					tsoCommand.add("DELETE '"+pds.getResourceIdentifier().getDataSetName()+"'");
					cmdCount++;
				}
			}
			if(cmdCount > 0)
			{
				TSOCommandOperation deleteOperation = new TSOCommandOperation(delegate.getLocation(),"TSOCMD",tsoCommand.toArray(new String[tsoCommand.size()]));
				deleteOperation.setTitle(NLS.getString("RemoteSyntaxCheckAction.DeletingWorkDataSets")); //$NON-NLS-1$
				SCLMUIAction.executeOperation(deleteOperation, false, false);
			}
			// Set after the attempt whether or not each delete succeeded, so later calls do not
			// repeat it.
			removalCompleted = true;
		}
		
	}
	
    /**
     * Returns true only when the stored transport mechanism setting equals 1.
     */
    public static boolean usingRse()
    {
        boolean bUsingRse = false;
        if (1 == SCLMTeamPlugin.getSCLMData().getInt("transport mechanism")) //$NON-NLS-1$
        {
            bUsingRse = true;
        }
        
        return bUsingRse;
    }

	public boolean isRefreshSuccessful() {
		return refreshSuccessful;
	}

	public void setRefreshSuccessful(boolean refreshSuccessful) {
		this.refreshSuccessful = refreshSuccessful;
	}
}
