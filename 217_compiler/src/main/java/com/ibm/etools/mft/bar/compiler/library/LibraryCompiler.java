/*
 * Builds a library project into a ".libzip" entry of a broker archive. canAddToBarFile accepts
 * only the .project file of a library project that is not shared. addToBarFile then gets the
 * archive file from createAppLibFile, records the .project files of referenced libraries as
 * dependencies, runs an ApplicationAddOperation over the project's files and saves the result to
 * the BAR stream. The inherited isEmpty flag is written by addToBarFile and read by
 * postAddToBarFile, so the post step must follow the add for the same resource. The operation's
 * status goes to a per-resource compiler log, which is written out whatever the outcome.
 */
package com.ibm.etools.mft.bar.compiler.library;

import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerPlugin;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.internal.model.BrokerApplicationLibraryIOFile;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class LibraryCompiler extends ApplicationsCompiler {
	
	@Override
	public String getDisplayName() {
		return BARCompilerMessages.LibraryCompiler_BAR_Display_name_libraries;
	}

	@Override
	public String getBARFolderName() {
		return null;
	}

	@Override
	public String getCompilerName() {
		return "com.ibm.etools.mft.bar.compiler.library.LibraryCompiler"; //$NON-NLS-1$
	}

	@Override
	public IStatus isValidResource(IResource aResource) {
		// A resource outside a library project gets CANCEL_STATUS; inside one, validity is judged
		// on the whole project, not on the single resource.
		if (ApplicationLibraryHelper.isLibraryProject(aResource.getProject()))
			return BrokerArchiveUtil.isValidResource(aResource.getProject());
		return Status.CANCEL_STATUS;
	}
	
	@Override
	protected BrokerApplicationLibraryIOFile createAppLibFile(IResource aResourceToAdd) {
		// If the inherited deployableEntryies map already holds an entry for this project, that
		// entry's archive file is returned instead of a new one; for example, project Lib1 is
		// looked up under the key "Lib1.libzip".
		if(deployableEntryies.containsKey(aResourceToAdd.getProject().getName() + ".libzip")){	//$NON-NLS-1$
			return ((BrokerArchiveAppLibDeployableEntry)deployableEntryies.get(aResourceToAdd.getProject().getName() + ".libzip")).getAppArchiveFile(); //$NON-NLS-1$
		}else
			return new BrokerApplicationLibraryIOFile(aResourceToAdd.getProject().getName()+
							".libzip"); //$NON-NLS-1$
	}


	@Override
	public IStatus postAddToBarFile(IResource aResourceToAdd){
		// addToBarFile sets isEmpty when no deployable files remain, so the add is reported as
		// CANCEL naming the project, and the superclass post step is skipped.
		if (isEmpty) {
			return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
					NLS.bind(BARMessages.EmptyLibraryAdd_failure, aResourceToAdd
													.getProject().getName()));
		}

		return super.postAddToBarFile(aResourceToAdd);
	}

	@Override
	public IStatus canAddToBarFile(IResource aResourceToAdd) {
		BARTrace.debug(this.getClass(), "canAddToBarFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Only a .project file stands for the project; any other resource is refused with the
		// generic can-add error.
		if (aResourceToAdd instanceof IFile
					&& aResourceToAdd.getName().equals(".project")) { //$NON-NLS-1$
			IProject project = aResourceToAdd.getProject();
			
			// Shared libraries are refused here and are handled by SharedLibraryCompiler; in every
			// branch the severity carries the outcome, while the status code stays IStatus.OK.
			if (ApplicationLibraryHelper.isLibraryProject(project)
						&& !ApplicationLibraryHelper.isSharedLibraryProject(project)) {
				Object[] msgParams = new Object[] { project.getName() };
				String msg = new String();
				msg = NLS.bind(
							BARCompilerMessages.LibraryCompiler_BAR_canAddLibrary_success,
							msgParams);
				return new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
							IStatus.OK, msg, null);
			} else {
				Object[] msgParams = new Object[] { project.getName() };
				String msg = NLS.bind(
							BARCompilerMessages.LibraryCompiler_BAR_canAddProject_error,
							msgParams);
				return new Status(IStatus.CANCEL,
							"com.ibm.etools.mft.bar.compiler", IStatus.OK, msg, null); //$NON-NLS-1$
			}
		} else {
			Object[] msgParams = new Object[] { aResourceToAdd.getName() };
			String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error,
						msgParams);
			return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
						IStatus.OK, msg, null);
		}
	}
	
	@Override
	public String getAddedBarEntryName(IResource aResourceToAdd, Properties aProperties) {
		// Must match the key used by createAppLibFile, so that later adds for the same project
		// find the existing entry.
		return aResourceToAdd.getProject().getName()+".libzip"; //$NON-NLS-1$
	}
	
	@Override
	protected void printSuccessfullReport(BrokerApplicationLibraryIOFile aAppLibFile, BARCompilerLog aBARCompilerLog) {
		// The report is a header line, a contents line, then one indented block per deployable
		// entry; entries of other types are skipped.
		String lResultMsg = NLS.bind(BARMessages.LibraryAdded_success, aAppLibFile.getBARFileName())+"\n";	 //$NON-NLS-1$
		lResultMsg += BARMessages.LibraryAdded_contents+"\n"; //$NON-NLS-1$
		for (Iterator it = aAppLibFile.getModel().values().iterator(); it.hasNext();) {
			BrokerArchiveEntry entryInModel = (BrokerArchiveEntry)it.next();
			if(entryInModel instanceof BrokerArchiveDeployableEntry){
				if(((BrokerArchiveDeployableEntry)entryInModel).getDeployable()!=null){
					// Embedded newlines in the last compile status are replaced by a newline plus
					// four spaces, so multi-line messages stay indented under the header.
					lResultMsg +="    "+((BrokerArchiveDeployableEntry)entryInModel).getDeployable().getDeployableStatus("DEPLOYABLE_LAST_COMPILE_STATUS").getMessage().replace("\n", "\n    ")+"\n";	 //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
				}else{
					lResultMsg +="    "+NLS.bind(BARMessages.BrokerArchiveFile_success, ((BrokerArchiveDeployableEntry)entryInModel).getName())+"\n    \n"; //$NON-NLS-2$
				}
				
			}
		}
		aBARCompilerLog.updateUserLog(IStatus.OK, lResultMsg);
		aBARCompilerLog.addElapsedTime();
		aBARCompilerLog.updateServiceLog(IStatus.OK, null);
	}
	
	@Override
	public void addToBarFile(IResource aResourceToAdd, OutputStream aBAROutputStream, OutputStream aABAROutputStream, OutputStream aUserLogOutputStream, OutputStream aLogOutputStream, Set aDependenciesList, Set aSourceDependencies, IProgressMonitor aProgressMonitor, Properties aModeProperties) throws Exception {
		BARTrace.debug(this.getClass(),"addToBarFile", "");		
		// Reset before each add so an earlier empty library does not make postAddToBarFile cancel
		// this one.
		isEmpty = false;
		
		BrokerApplicationLibraryIOFile lBrokerApplicationLibraryIOFile = createAppLibFile(aResourceToAdd);
		
		ApplicationLibraryHelper.getSourceForApplicationLibrary(aSourceDependencies, aResourceToAdd.getProject());
		// Runs before the try block, so an exception from an override such as
		// SharedLibraryCompiler's propagates unwrapped, and no compiler log is generated for it.
		addDependencies(aResourceToAdd, aDependenciesList,aModeProperties);

		IProgressMonitor multiSubMonitor = ProgressUtil.getMonitorFor(aProgressMonitor);

		String libProjectName = aResourceToAdd.getFullPath().toString();
		BARCompilerLog lBARCompilerLog = new BARCompilerLog(aResourceToAdd);
		lBARCompilerLog.start();
		Status lExecutionStatus = null;
		try {
			boolean producedLib = false;
			ApplicationAddOperation lOperation = new ApplicationAddOperation(lBrokerApplicationLibraryIOFile, null);
			lOperation.setContainer(aResourceToAdd.getProject());
			// This marker entry is added to the caller's Properties object and remains there after
			// the call.
			aModeProperties.put("EDITOR_PROPERTY", "EDITOR_PROPERTY"); //$NON-NLS-1$ //$NON-NLS-2$
			lOperation.setProperties(aModeProperties);
			// With one argument, this call resolves to the inherited getDeployablesForBuild, not
			// to the two-argument overload in this class.
			lOperation.getDeployables().addAll(getDeployablesForBuild(lBrokerApplicationLibraryIOFile));
			List lDeployableFiles = ApplicationLibraryHelper.getChildrenFilesForLibraryExcludingLibraryIFile(aResourceToAdd.getProject(), null, null);
			// When sources are compiled, ESQL files are not added as deployable files
			List lESQLFilesToBeFiltered = new ArrayList();
			// In COMPILE_SOURCE mode, ESQL files are dropped; a project holding only a.esql then
			// ends up with an empty list and is treated as an empty library.
			if(aModeProperties.containsKey("COMPILE_SOURCE")){ //$NON-NLS-1$
				for (Object obj : lDeployableFiles) {
					if(BAMessageFlowUtil.isESQLFile(obj.toString()))
						lESQLFilesToBeFiltered.add(obj);
				}
			}
			lDeployableFiles.removeAll(lESQLFilesToBeFiltered);
			if(lDeployableFiles.isEmpty()){
				// With the file nulled and producedLib left false, nothing is saved and no success
				// report is printed.
				lBrokerApplicationLibraryIOFile = null;
				isEmpty=true;
			}else{
				lOperation.getDeployableFiles().addAll(lDeployableFiles);
				lOperation.runExecute(multiSubMonitor);
				// Both flags are set after runExecute and before save, so they are part of the
				// saved deploy descriptor.
				lBrokerApplicationLibraryIOFile.getBrokerArchiveDeployModel().getDeployRoot().setIncludeESQL(aModeProperties.containsKey("COMPILE_SOURCE")); //$NON-NLS-1$
				lBrokerApplicationLibraryIOFile.getBrokerArchiveDeployModel().getDeployRoot().setOverrideConfigurableProperties(aModeProperties.containsKey("OVERRIDE_BROKER_XML")); //$NON-NLS-1$
				lBrokerApplicationLibraryIOFile.save(aBAROutputStream);
				producedLib = true;
			}
			// Only the first result status is examined. An ERROR is logged and thrown, and the
			// catch below turns it into a BrokerArchiveException carrying that status. A CANCEL is
			// only logged as INFO, and the build continues.
			List lOpResult = lOperation.getResults();
			if (lOpResult != null && lOpResult.size() > 0) {
				lExecutionStatus = (Status)lOpResult.get(0);
				if (lExecutionStatus.matches(IStatus.ERROR)) {
					int returnCode = 0;
					BARCompilerPlugin.getLogger().throwing(this.getClass().getName(), "addToBarFile", lExecutionStatus.getException()); //$NON-NLS-1$
					
					lBARCompilerLog.updateUserLog(IStatus.ERROR, lExecutionStatus.getMessage());
					String msg = NLS.bind(BARMessages.BrokerArchiveFile_failure, new String[]{libProjectName}) + "\n"; //$NON-NLS-1$
					lBARCompilerLog.updateServiceLog(lExecutionStatus.getCode(), msg); 						
					lBARCompilerLog.updateServiceLog(IStatus.ERROR, lExecutionStatus.getMessage());
					
					throw new Exception(lExecutionStatus.getMessage());

				} else if (lExecutionStatus.matches(IStatus.CANCEL)) {
					lBARCompilerLog.updateUserLog(IStatus.INFO, lExecutionStatus.getMessage());
					lBARCompilerLog.updateServiceLog(IStatus.INFO, lExecutionStatus.getMessage());
				}
			}	
			if(producedLib)
				printSuccessfullReport(lBrokerApplicationLibraryIOFile, lBARCompilerLog);
		}catch(Throwable ex){
			throw new BrokerArchiveException(lExecutionStatus);				
		} finally {
			// Logs are written on success and on failure alike.
			lBARCompilerLog.generateLogs(aUserLogOutputStream, aLogOutputStream);
			BARCompilerPlugin.getLogger().exiting(this.getClass().getName(), "addToBarFile"); //$NON-NLS-1$
		}		
	}
	
	protected void addDependencies(IResource aResourceToAdd, Set aDependenciesList, Properties aModeProperties) throws BrokerArchiveException {
		// Each referenced library is recorded by its .project file, the same form of resource that
		// canAddToBarFile accepts.
		List libsReferenced = ApplicationLibraryHelper.getAllLibrariesReferencedByThisLibrary(aResourceToAdd.getProject(), true, null);
		
		for (int i=0; i<libsReferenced.size(); i++) {
			IProject lib = (IProject)libsReferenced.get(i);
				aDependenciesList.add(lib.getFile(".project")); //$NON-NLS-1$
			
		}
		
	}
	
	/**
	 * Keeps a deployable unless its deployed flag is set and false; a deployable with no flag set
	 * counts as deployed.
	 */
	public List getDeployablesForBuild(BrokerApplicationLibraryIOFile lBrokerApplicationLibraryIOFile, IResource aResourceToAdd) {
		List result = new ArrayList();
		for (Iterator iter = lBrokerApplicationLibraryIOFile.getBrokerArchiveDeployModel().getDeployRoot().getDeployables().getDeployable().iterator(); iter.hasNext();) {
			Deployable deployable = (Deployable)iter.next();
			if(!deployable.isSetDeployed() || (deployable.isSetDeployed() && deployable.isDeployed())){
				result.add(deployable);
			}
		}
		return result;
	}
	/**
	 * Removes .project files of non-library projects from the given list in place and returns that
	 * same list; a null or empty list is returned unchanged.
	 */
	public List filterFiles(List generatedBARFiles) {
		List lFilteredProjectFiles = new ArrayList();
		if (generatedBARFiles != null && generatedBARFiles.size() > 0) {
			for(Object proj : generatedBARFiles){
				if(proj instanceof IFile && ((IFile)proj).getName().equals(".project") && !ApplicationLibraryHelper.isLibraryProject(((IFile)proj).getProject())){ //$NON-NLS-1$
					lFilteredProjectFiles.add(((IFile)proj));
				}
			}
		}
		if(!lFilteredProjectFiles.isEmpty()){
			generatedBARFiles.removeAll(lFilteredProjectFiles);
		}
		return generatedBARFiles;
	}
}
