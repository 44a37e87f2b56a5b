/*
 * Empties the local SCLM cache held in the config project once the user confirms. execute asks on
 * the UI thread and refreshes the project. Then, holding a workspace scheduling rule, it clears
 * the "Downloaded" and "BuildOutput" folders through the recursive clearFolder. clearFolder
 * deletes files that no active editor holds, and then any folders left empty. It sets the shared
 * fileRemains flag when an open file must stay. execute folds those flags into partialClear and
 * reports an error, partial success or success in a dialog.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.sclmzservices.markers.RemoteResolver;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ClearCacheAction extends AbstractHandler implements
		IzServicesConstants {

	public ClearCacheAction() {
	}

	/**
	 * copyright info
	 */
	public static final String copyright = "Licensed Materials - Property of IBM "
		+ "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	/**
	 * Set by clearFolder when a file is kept because an editor has it open; reset before each
	 * folder is cleared and read after it, so runs must not overlap.
	 */
	private boolean fileRemains = false;


	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
	
	public Object execute(ExecutionEvent event) throws ExecutionException {
				delegate.putBeginTraceMessage();
				IProject cache = SCLMTeamPlugin.getConfigProject();
				// A missing or deleted config project means there is no cache, so the action
				// returns without asking.
				if (cache==null || !cache.exists())
					return null;

				// An array lets the anonymous Runnable store the answer; syncExec blocks until the
				// dialog closes, so resp[0] is read only after the user replied.
				final boolean[] resp = new boolean[] {true}; // default enabled, but run syncronously anyway.
				
				Display.getDefault().syncExec(new Runnable() {
		
					public void run() {
						resp[0] = MessageDialog.openQuestion(SCLMTeamPlugin.getActiveWorkbenchShell(), NLS.getString("ClearCacheAction.ClearCacheTitle"),NLS.getString("ClearCacheAction.Confirmation"));
					}
				});
				
				if (!resp[0]) return null;

				boolean err = false; // error during the clean up?  Cannot trust clean if this happens.
				boolean partialClear = false; // folks haven't exited editors or job isn't terminated yet.
				
				try {
					NullProgressMonitor npm = new NullProgressMonitor();
					// Refreshing first lets members() in clearFolder see files created on disk
					// outside the workspace.
					cache.refreshLocal(IResource.DEPTH_INFINITE, npm);
					
					// partialClear starts from the flag left by the previous execute on this
					// handler instance.
					partialClear = fileRemains;
					IFolder tempFilesFolder = cache.getFolder("Downloaded");
					
					IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
					// The rule is built for the Downloaded folder; beginRule waits for conflicting
					// jobs, and the finally block always ends the rule, even when a delete throws.
					ISchedulingRule rule = ruleFactory.createRule(tempFilesFolder);
					try {
						Job.getJobManager().beginRule(rule, npm);
						
						if (tempFilesFolder.exists()) {
							fileRemains = false;
							clearFolder(tempFilesFolder,npm);
							// The folder itself goes only when no file was kept; clearFolder may
							// already have deleted it when it became empty, hence the exists()
							// check.
							if (tempFilesFolder!=null && tempFilesFolder.exists() && !fileRemains)
								tempFilesFolder.delete(true, false, npm);
							// OR-ing accumulates across folders: with Downloaded fully cleared and
							// one open file in BuildOutput, partialClear ends true and
							// PartialSuccess is shown.
							partialClear |= fileRemains;
						}
						tempFilesFolder = cache.getFolder("BuildOutput");
						if (tempFilesFolder.exists()) {
							fileRemains = false;				
							clearFolder(tempFilesFolder,npm);
							if (tempFilesFolder!=null && tempFilesFolder.exists() && !fileRemains)
								tempFilesFolder.delete(true, false, npm);
							partialClear |= fileRemains;
						}
					} finally {
						Job.getJobManager().endRule(rule);					
					}
				} catch (CoreException e) {
					// A CoreException from the refresh, the rule or any delete stops the remaining
					// clearing and selects the error dialog, which includes the cache location.
					e.printStackTrace();
					err = true;
				}

				
				if (err)
					MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(), NLS.getString("ClearCacheAction.ClearCacheTitle"),
						NLS.getFormattedString("ClearCacheAction.Error", new String[] {"Downloaded", "CheckedOut", cache.getLocation().toString()}));
				else
					MessageDialog.openInformation(SCLMTeamPlugin.getActiveWorkbenchShell(), NLS.getString("ClearCacheAction.ClearCacheTitle"),
							NLS.getString(partialClear ? "ClearCacheAction.PartialSuccess" : "ClearCacheAction.Success"));
				
				
				return null;
			}

	/**
	 * Clears the specified resource recursively. Files are removed unless
	 * they are open in an active editor; folders are deleted once empty.
	 * If any files remain, the fileRemains flag is set to true.
	 * 
	 * @param res - the file to remove, or the folder whose contents are cleared
	 * @param monitor
	 */
	private void clearFolder(IResource res, IProgressMonitor monitor) throws CoreException{
		
		// Children are cleared first, so a folder whose contents were all removed is then empty
		// and deleted; a folder holding a kept file stays.
		if (res instanceof IFolder) {
			IResource[] kids = ((IFolder)res).members();
			for (IResource kid : kids) {
				clearFolder(kid, monitor);
			}
			
			// Folder is empty. delete it.				
			if (((IFolder)res).members().length == 0)
				res.delete(true, monitor);
			return;
		}
		
		
		// Resources that are neither folder nor file are left untouched.
		if (res instanceof IFile) {
			if (RemoteResolver.findActiveEditorForFile((IFile)res)==null) {
				// try to clear out read-only flag
				ResourceAttributes ra = res.getResourceAttributes();
				ra.setReadOnly(false);
				res.setResourceAttributes(ra);
				res.delete(true, monitor);
			} else
				fileRemains = true;
		}
		
	}
	
}
