/*
 * Runs a local syntax check on the SCLM member selected in the workbench. execute resolves the
 * member's SCLM location and logon, finds or downloads the cached copy of the member, and clears
 * old problem markers. It then asks the user, through a dependencies dialog, whether to refresh
 * dependencies before checking. If the user goes on, a workspace operation runs doExecute in a
 * forked, cancelable progress dialog, which checks the extension, builds compile options and
 * passes them to the syntax checker. doExecute reads the memberDescriptor field that execute sets,
 * so execute must run first.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck.SCLMLocalSyntaxChecker;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.ExtensionCheck;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.OptionsUtil;
import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.services.syntaxcheck.ILocalCompileOptions;
import com.ibm.ftt.ui.projects.actions.ProjectsActionsResources;
import com.ibm.ftt.ui.projects.actions.syntaxcheck.wizards.CheckDependenciesMessageDialog;
import com.ibm.tpf.connectionmgr.actions.RemoteActionHelper;
import com.ibm.tpf.connectionmgr.errorlist.zOSErrorListConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.handlers.HandlerUtil;

public class LocalSyntaxCheckAction extends AbstractHandler implements zOSErrorListConstants {
	public static final String copyright =
	    "Licensed Materials - Property of IBM 5724-T07" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2009 All Rights Reserved." //$NON-NLS-1$
		+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected Shell shell;
	protected IWorkbenchPart targetPart;
	protected SCLMFileDescriptor memberDescriptor;

	protected IOSImage system;
	protected ILanguageManager languageManager = LanguageManagerFactory.getSingleton();
	protected CheckDependenciesMessageDialog checkDependenciesMessageDialog = null;
	/**
	 * Holds the dependencies dialog's return code; it is a field because the syncExec runnable, an
	 * anonymous class, cannot assign a local variable; execute reads 0 as continue and 1 as
	 * cancel.
	 */
	protected int status = IDialogConstants.CANCEL_ID;
	protected boolean shouldRefreshDependencies = false;

	/**
	 * Supplies the trace message, the SCLM location and the logon check used at the start of
	 * execute.
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);

	/**
	 * True for null, empty or whitespace-only text; for example "  " trims to length 0 and gives
	 * true.
	 */
	public static final boolean isEmptyString(String s) {
		return !isNonEmptyString(s);
	}

	public static final boolean isNonEmptyString(String s) {
		return (s != null && s.trim().length() > 0);
	}

	/**
	 * Returns null on every path; the early returns end the command for no logon, a missing member
	 * file, a failed refresh, cancel, or any other way of closing the dialog.
	 */
	@SuppressWarnings("unchecked")
	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
		// Only the first selected element is used, and it is cast to SclmMember.
		SclmMember member = (SclmMember) selection.getFirstElement();
		SclmProject project = SclmResourceManager.getProjectFor(member);
		delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));
		// Stops before anything is downloaded when noLogon returns true.
		if (delegate.noLogon()) return null;
		RefreshDependenciesAction refreshAction = new RefreshDependenciesAction();
		memberDescriptor = SCLMCacheManager.getDescriptor(member);
		
		// A null or nonexistent result is logged with severity 4 and ends the command.
		IFile selectedFile = SCLMCacheManager.findOrDownloadMember(memberDescriptor, false, new NullProgressMonitor());
		if (selectedFile == null || !selectedFile.exists()) {
			SCLMTeamPlugin.log(4, "LocalSyntaxCheckAction", NLS.getFormattedString("LocalSyntaxCheckAction.FileNotFound", member.getShortName())); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		// The comparison is by reference, so the descriptor is repointed whenever it holds a
		// different file object than the one just found.
		if (memberDescriptor.getCachedFile() != selectedFile) memberDescriptor.setCachedFile(selectedFile);
		
		// Old results are cleared first: zOS problem markers under the Local folder, then every
		// problem marker in the config project and its subtree; a CoreException there is ignored
		// so the check still goes ahead.
		RemoteActionHelper.removeMarkersForFolder("Local", "", "com.ibm.tpf.connectionmgr.zOSProblemMarker"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			SCLMTeamPlugin.getConfigProject().deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
		} catch (CoreException e) {
			// ignored
		}
		
		ILanguageManager langManager = LanguageManagerFactory.getSingleton();
		// The language picks which dependency timestamp is read; COBOL is tested first, so at most
		// one of the two flags is set.
		String language = langManager.getExtensionLanguage((IFile) selectedFile);
		boolean cobolResource = false;
		boolean pliResource = false;
		if ( langManager.matches(language,ILanguageActionCorrellatorConstants.CobolLanguageGroup) )
			cobolResource = true;
		else
			if ( langManager.matches(language,ILanguageActionCorrellatorConstants.PliLanguageGroup) )
				pliResource = true;
		
		String lastRefreshTimeStamp = null;
		Vector<String> knownDependencies = null;
		knownDependencies = SCLMCacheManager.getSavedDependencies(memberDescriptor, true, false, new NullProgressMonitor());
		lastRefreshTimeStamp = SCLMCacheManager.getLastRefreshTimestamp(selectedFile, cobolResource, pliResource);
		// With no saved dependencies the dialog gets message2 and false; otherwise it gets
		// message1 and true, the timestamp when it is not blank, and the dependency list as detail
		// text.
		if (knownDependencies == null || knownDependencies.isEmpty()) {
			checkDependenciesMessageDialog =
				new CheckDependenciesMessageDialog(
					shell,
					ProjectsActionsResources.CheckDependenciesMessageDialog_message2, 0, false);			
		} else {
			checkDependenciesMessageDialog =
				new CheckDependenciesMessageDialog(
					shell,
					ProjectsActionsResources.CheckDependenciesMessageDialog_message1, 0, true);
			if (isNonEmptyString(lastRefreshTimeStamp)) {
				checkDependenciesMessageDialog.setLastRefreshTimeStamp((String.valueOf(lastRefreshTimeStamp)));
			}
			checkDependenciesMessageDialog.setDetailsTextMessage(knownDependencies.toString());
		}

		// syncExec blocks until the runnable has run on the UI thread, so status is set before it
		// is tested below.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				status = checkDependenciesMessageDialog.open();
			}
		});
		
		int dialogChoice = 0;
		// Status 0 means continue: selection 1 refreshes dependencies first, and any other
		// selection goes straight to the check.
		if (status == 0) {
			dialogChoice = checkDependenciesMessageDialog.getSelection();
			if (dialogChoice == 1) { // 1 = refresh dependencies first
				refreshAction.doExecute(member);
				// A failed refresh is logged and ends the command without any check.
				if (!refreshAction.isRefreshSuccessful()) {
					SCLMTeamPlugin.log(4, NLS.getString("LocalSyntaxCheckAction.SyntaxCheckFailed"), ProjectsActionsResources.RefreshDependenciesSyntaxError_syntaxProblemMessage, true); //$NON-NLS-1$
					return null;
				}
			}
		} else if (status == 1) { // Cancel
			return null;					
		} else {
			// dialog was closed in some other way
			SCLMTeamPlugin.log(4, NLS.getString("LocalSyntaxCheckAction.SyntaxCheckFailed"), ProjectsActionsResources.RefreshDependenciesSyntaxError_syntaxProblemMessage, true); //$NON-NLS-1$
			return null;
		}

		// Wraps doExecute so the progress dialog can run it as a workspace operation.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				doExecute(monitor);
			}
		};
		ProgressMonitorDialog progressDialog = SCLMTeamPlugin.getOrCreateProgressDialog(SCLMCoreActions.getShell());
		try {
			// The progress dialog and its shell are registered as the connections' runnable
			// context before run; fork true runs doExecute off the UI thread.
			Shell shell = progressDialog.getShell();
			SCLMTeamPlugin.getConnections().setRunnableContext(shell, progressDialog);
			progressDialog.run(true /* fork */, true /* cancelable */, op);
		} catch (InvocationTargetException e) {
			// Failures from doExecute arrive wrapped in InvocationTargetException and are logged;
			// cancellation, arriving as InterruptedException, is dropped.
			SCLMTeamPlugin.log(4, "LocalSyntaxCheckAction", e, true); ; //$NON-NLS-1$
		} catch (InterruptedException e) {			
		} finally {
			try {
				// done is called on the monitor whatever happened, and any exception it throws is
				// swallowed.
				progressDialog.getProgressMonitor().done();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Reports 6 work units, 2 before building options, 2 after, and 2 after the check;
	 * cancellation is tested twice and raised as InterruptedException.
	 */
	protected void doExecute(IProgressMonitor monitor) throws InterruptedException {
		monitor.beginTask(NLS.getString("LocalSyntaxPreferences.OperationTitle"), 6);	//$NON-NLS-1$
		// An unusable extension ends the task without error; ExtensionCheck gets the shell and the
		// error title.
		if (!ExtensionCheck.isUsableExtension(memberDescriptor, shell, NLS.getString("LocalSyntaxCheckAction.Error"))) { //$NON-NLS-1$
			monitor.done();
			return;
		}
		if (monitor.isCanceled())
			throw new InterruptedException();
		
		try {
			monitor.worked(2);
			ILocalCompileOptions options = OptionsUtil.populateLocalCompileOptions(memberDescriptor);		
			monitor.worked(2);
			
			if (monitor.isCanceled())
				throw new InterruptedException();

			SCLMLocalSyntaxChecker syntaxChecker = new SCLMLocalSyntaxChecker(memberDescriptor);				
			// The resolver id is passed with the options and monitor as the checker's last
			// argument.
			syntaxChecker.invokeSyntaxCheckOperation(memberDescriptor, options, monitor,"com.ibm.etools.team.sclm.bwb.sclmzservices.markers.SCLMLocalResolver");			
			monitor.worked(2);
		} finally {
			// Runs in finally, so extensions are renamed after success, cancellation or failure
			// alike.
			SCLMCacheManager.renameToKnownExtensions();
			monitor.done();
		}
	}
}
