/*
 * Handles the remote syntax check command for the first selected SCLM member. After the logon and
 * extension checks it decides whether the member is COBOL or PL/I and gathers its saved
 * dependencies, scanning the CheckedOut folder when none are saved. It narrows them to checked out
 * ones and uploads the local copies that exist. The temporary host data sets from the upload are
 * passed to a RemoteSyntaxCheckJob, which is scheduled in the background. SYSLIBs are fetched from
 * SCLM and saved when none are stored, and selectedMember is set in execute before
 * fetchSyslibsFromSCLM reads it.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.bg;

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
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.SyslibOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.ExtensionCheck;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.HostFileTransferData;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.SandBoxManager;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.SyslibResolver;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;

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
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class BackgroundRemoteSyntaxCheckAction
extends AbstractHandler
implements IzServicesConstants {

	public static final String copyright = "Licensed Materials - Property of Acme Systems " //$NON-NLS-1$
			+ "5724-T07(C) Copyright Acme Systems Ltd. 2009 " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Systems Ltd."; //$NON-NLS-1$

	/**
	 * The required delegate for SCLM resources.
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
	/**
	 * Replaced on each execute call and read by fetchSyslibsFromSCLM.
	 */
	private SCLMFileDescriptor selectedMember;

	/**
	 * Constructor for BackgroundRemoteSyntaxCheckAction.
	 */
	public BackgroundRemoteSyntaxCheckAction() {
		// Do nothing
	}

	/**
	 * Uploads the locally checked out dependencies of the first selected
	 * member and schedules a remote syntax check job for it.
	 * 
	 * @param event
	 * @return always null
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelectionChecked(event);

		// The cast assumes the first selected element is an SclmMember; any other selected
		// elements are ignored.
		SclmMember member = (SclmMember) ss.getFirstElement();
		SclmProject project = SclmResourceManager.getProjectFor(member);
		// The delegate needs the location resolved from the member's project before noLogon can
		// check the connection.
		delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin()
				.getSCLMLocation(project.getLocation()));
		if (delegate.noLogon()) {
			return null;
		}

		selectedMember = new SCLMFileDescriptor(member);

		// An unusable extension ends the command before anything is uploaded or scheduled.
		if (!ExtensionCheck.isUsableExtension(
				selectedMember,
				SCLMTeamPlugin.getActiveWorkbenchShell(),
				NLS.getString("RemoteSyntaxCheckAction.Error"))) { //$NON-NLS-1$
			return null;
		}

		// The upload and job run only for a non-empty location; otherwise execute just ends the
		// trace.
		if (this.delegate.getLocation() != null && (SCLMCoreActions.isNonEmptyString(this.delegate.getLocation().toString()))) {
			
			ILanguageManager langManager = LanguageManagerFactory
					.getSingleton();

			// The language comes from the extension of the member's remote edit file; PL/I is
			// tested only when COBOL does not match, so at most one flag is true.
			String language = langManager.getExtensionLanguage(ResourceOperations.findRemoteEditFile(member));

			boolean cobolResource = false;
			boolean pliResource = false;

			if (langManager.matches(language,
					ILanguageActionCorrellatorConstants.CobolLanguageGroup)) {
				cobolResource = true;
			} else {
				if (langManager
						.matches(
								language,
								ILanguageActionCorrellatorConstants.PliLanguageGroup)) {
					pliResource = true;
				}
			}

			// Populate list of datasets to be uploaded
			Vector<String> knownDependencies = SCLMCacheManager
					.getSavedDependencies(this.selectedMember, cobolResource,
							pliResource, new NullProgressMonitor());

			//Get SYSLIBS (real names) for the member
			IRemoteSyslibObject syslibObject = SyslibResolver
					.getRemoteSyslib(this.selectedMember);

			// If Syslibs have not yet been fetched, fetch for current member
			if (syslibObject.getRemoteSyslib().length == 0) {
				// An empty SYSLIB array means none are stored yet, so they are fetched and saved
				// before the job runs.
				syslibObject = fetchSyslibsFromSCLM(syslibObject);
			}

			// If null, check if this needs to be scanning CheckedOut folder
			if (knownDependencies == null) {
				// A null list means no dependencies were saved for the member; SandBoxManager's
				// scan of the CheckedOut folder supplies them instead.
				knownDependencies = SandBoxManager
						.getDependeciesFromCheckedOutFiles(
								this.selectedMember, this.delegate.getLocation());
			}

			// Narrow the dependencies to the checked out ones
			knownDependencies = SandBoxManager.getCheckedOutDependencies(
					knownDependencies, this.delegate.getLocation(),
					this.selectedMember.getProjectName(), this.selectedMember
							.getProjDef());

			// datasetList and localFiles stay index-aligned; a dependency is kept only when its
			// local file is found and exists.
			ArrayList datasetList = new ArrayList();
			ArrayList<IFile> localFiles = new ArrayList<IFile>();

			for (String realDataSetWithMember : knownDependencies) {
				IFile file = getCheckedOutFile(this.delegate.getLocation(),
						this.selectedMember.getProjectName(),
						this.selectedMember.getProjDef(),
						realDataSetWithMember);
				if (file != null && file.exists()) {
					datasetList.add(realDataSetWithMember);
					localFiles.add(file);
				}
			}
			HostFileTransferData xferdata = new HostFileTransferData(
					datasetList, this.delegate.getLocation(), project, false);
			xferdata.setLocalFileCopies(localFiles
					.toArray(new IFile[localFiles.size()]));
			HostFileTransferOperation uploadOperation = null;

			// With bidi enabled the member is also given to the operation, through the other
			// constructor.
			if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
				uploadOperation = new HostFileTransferOperation(xferdata,
						member);
			}
			else {
				uploadOperation = new HostFileTransferOperation(xferdata);
			}

			// A failed upload shows an error dialog and returns before any job is scheduled.
			if (!SCLMUIAction.executeOperation(uploadOperation, false, false)) {
				MessageDialog.openError(SCLMCoreActions.getShell(),
						NLS.getString("RemoteSyntaxCheckAction.Error"), //$NON-NLS-1$
						NLS.getString("RemoteSyntaxCheckAction.UploadError")); //$NON-NLS-1$
				return null;
			}

			// These temporary host data sets let the job see the uploaded local copies.
			Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources = uploadOperation.getZDSResources();
			RemoteSyntaxCheckJob job = new RemoteSyntaxCheckJob(NLS.getString("com.ibm." + //$NON-NLS-1$
										"etools.team.sclm.bwb.sclmzservices.operations." + //$NON-NLS-1$
										"RemoteSyntaxCheckOperation.name"), member, tempDatasetResources); //$NON-NLS-1$
			
			job.schedule();
		}
		// Early returns above skip this end trace.
		delegate.putEndTraceMessage();
		return null;
	}

	/**
	 * Fetches the SYSLIBs of the selected member from SCLM and saves them.
	 * 
	 * @param syslibObject
	 * @return the saved SYSLIB object, or null if the fetch failed
	 */
	private IRemoteSyslibObject fetchSyslibsFromSCLM(
			IRemoteSyslibObject syslibObject) {
		// On success the SYSLIBs are saved and read back, so the result is the stored object; a
		// failed query shows a dialog with the member name and yields null.
		SyslibOperation operation = new SyslibOperation(
				delegate.getLocation(), this.selectedMember);

		if (!SCLMUIAction.executeOperation(operation, false, false)) {
			MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(),
					NLS.getString("RemoteSyntaxCheckAction.Error"), //$NON-NLS-1$
					NLS.getString("RemoteSyntaxCheckAction.SyslibRetrievalError") //$NON-NLS-1$ 
					+ this.selectedMember.getMemberName());
			return null;
		}

		SyslibResolver.saveRemoteSyslib(this.selectedMember, operation.getSyslibs());
		syslibObject = SyslibResolver.getRemoteSyslib(this.selectedMember);
		return syslibObject;
	}

	private static IFile getCheckedOutFile(ISCLMLocation location, String projectName,
			String projDef, String realDataSetWithMember) {
		// Expects DSN(MEMBER); without parentheses indexOf returns -1 and substring throws.
		String realDataSetName = realDataSetWithMember.substring(0,
				realDataSetWithMember.indexOf("("));

		String memberName = realDataSetWithMember.substring(realDataSetWithMember.indexOf("(")+1);
		memberName = memberName.substring(0, memberName.indexOf(")"));
		
		// The SCLM name minus its first qualifier becomes the folder path, so PROJ.DEV1.COBOL maps
		// to CheckedOut/project/projdef/DEV1/COBOL.
		String tmpFileName = "CheckedOut/" + projectName + '/'
								+ projDef + '/';
		String sclmDSN = DSNameResolver.getSCLMName(location,
								projectName, projDef, realDataSetName);
		
		if (!SCLMCoreActions.isEmptyString(sclmDSN)) {
			// drop the first qualifier, the remaining qualifiers form the folder path
			int locofSep = sclmDSN.indexOf(".");
			tmpFileName += sclmDSN.substring(locofSep + 1).replace('.',
								'/');
		} else {
			return null;
		}

		IFolder tmpFolder = SCLMTeamPlugin.getConfigProject().getFolder(
								tmpFileName);
		try {
			
			if (tmpFolder.exists()) {
				IResource[] files = tmpFolder.members();
				for (IResource f : files) {
					if (f instanceof IFile) {
						// Only the part before the first dot is compared, so PROG1.cbl matches
						// PROG1; a CoreException or no match yields null.
						String baseName = f.getName().split("\\.")[0]; 
						if (baseName.equals(memberName)) {
							return (IFile) f;
						}
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}

}
