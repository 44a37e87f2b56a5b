/*
 * Packs an application project into a nested .appzip archive inside a BAR. canAddToBarFile accepts
 * only an application's .project file. addToBarFile then reuses or creates the archive, rejects
 * shared-library references when source compilation is requested, and feeds the model's
 * deployables and the project's files to an ApplicationAddOperation. It then saves the archive to
 * the output stream and writes the user and service logs. The isEmpty field carries the outcome of
 * addToBarFile to postAddToBarFile, so the two must run in that order on the same instance.
 */
package com.ibm.etools.mft.bar.compiler.library;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.BARCompilerPlugin;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.internal.model.BrokerApplicationLibraryIOFile;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.ResourceFromPlugin;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import java.io.ByteArrayOutputStream;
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

public class ApplicationsCompiler extends AbstractBarGeneratorDelegate implements IBarGeneratorDelegate, BARConstants {

	/**
	 * Set by addToBarFile when the project has no files to add and read by postAddToBarFile, which
	 * turns it into a CANCEL status; it is reset at the start of each addToBarFile call.
	 */
	boolean isEmpty = false;
	
	public String getDisplayName() {
		return BARCompilerMessages.LibraryCompiler_BAR_Display_name_applications;
	}

	public String getBARFolderName() {
		return null;
	}

	public String getCompilerName() {
		return "com.ibm.etools.mft.bar.compiler.library.ApplicationsCompiler"; //$NON-NLS-1$
	}

	public IStatus isValidResource(IResource file) {
		/**
		 * This delegate only knows how to add application project files to the bar file
		 */
		if (ApplicationLibraryHelper.isApplicationProject(file.getProject())) {
			// Any file of an application project is judged by the validity of its whole project;
			// files elsewhere get CANCEL_STATUS.
			return BrokerArchiveUtil.isValidResource(file.getProject());
		}
		return Status.CANCEL_STATUS;
	}

	/**
	 * Plug-in resources write nothing to the output here.
	 */
	public void addToBarFile(ResourceFromPlugin input, OutputStream out) {}
	
	public IStatus postAddToBarFile(IResource file) {
		if (isEmpty) {
			// An empty application is reported as CANCEL naming the project, instead of going
			// through the inherited post-add handling.
			return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", NLS.bind(BARMessages.EmptyApplicationAdd_failure, file.getProject().getName())); //$NON-NLS-1$
		} else {
			return super.postAddToBarFile(file);
		}
	}

	public void addToBarFile(IResource file, OutputStream out,
			OutputStream reportLog, OutputStream userLog, OutputStream errorLog, 
			Set dependencies, Set sources, IProgressMonitor monitor, Properties properties) 
			throws Exception {
		
		BARTrace.debug(this.getClass(), "addToBarFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Reset so that an empty result from an earlier call on this instance does not carry over.
		isEmpty = false;
		
		BrokerApplicationLibraryIOFile barFile = createAppLibFile(file);
		ApplicationLibraryHelper.
					getSourceForApplicationLibrary(sources, file.getProject());
		
		// This check runs before the try block, so a shared-library violation throws without the
		// finally block generating any logs.
		checkSharedLibConstraints(file, properties);
		
		monitor = ProgressUtil.getMonitorFor(monitor);
				
		String barEntryName = file.getFullPath().toString();

		// create a report log writer
		BARCompilerLog logger = new BARCompilerLog(file);
		logger.start();
		
		Status compilerLastToCompleteErrorStatus = null;
		ApplicationAddOperation op = null;
		
		try{  
			op = new ApplicationAddOperation(barFile, null);
			op.setContainer(file.getProject());
			// The entry is put into the caller's own Properties object, so it remains there after
			// this call.
			properties.put("EDITOR_PROPERTY", "EDITOR_PROPERTY"); //$NON-NLS-1$ //$NON-NLS-2$
			op.setProperties(properties);
			// The operation starts from the deployables already in the archive's model, except
			// those whose deployed flag is set to false.
			op.getDeployables().addAll(getDeployablesForBuild(barFile));

			List applicationProjectFiles = ApplicationLibraryHelper.getChildrenFilesForApplicationExcludingAppIFile(file.getProject());
			//When source compilation is requested, esql files are not copied from the application project.
			List esqlFiles = new ArrayList();
			if(properties.containsKey("COMPILE_SOURCE")){ //$NON-NLS-1$
				Iterator iterAppProjectFiles = applicationProjectFiles.iterator();
				while(iterAppProjectFiles.hasNext()){
					Object f = iterAppProjectFiles.next();
					if(BAMessageFlowUtil.isESQLFile(f.toString()))
						esqlFiles.add(f);
				}
			}
			// Without COMPILE_SOURCE the ESQL list is empty and this removes nothing.
			applicationProjectFiles.removeAll(esqlFiles);
			op.getDeployableFiles().addAll(applicationProjectFiles); 					

			boolean successful = true;
			// With nothing to add, the archive is neither executed nor saved and no success report
			// is printed; postAddToBarFile then returns CANCEL for the project.
			if( applicationProjectFiles.isEmpty() ) {
				barFile = null;
				isEmpty = true;
				successful = false;
			} else {
				op.runExecute(monitor);
				// These root flags are set after execution and before save, so the saved archive
				// carries them.
				barFile.getBrokerArchiveDeployModel().getDeployRoot().setIncludeESQL(properties.
						containsKey("COMPILE_SOURCE")); //$NON-NLS-1$
				/*
				 * Save the property in DeployableRoot to obtain it in EmbeddedWASJ2EE scenario.
				 */
				barFile.getBrokerArchiveDeployModel().getDeployRoot().setOverrideConfigurableProperties(properties.containsKey("OVERRIDE_BROKER_XML")); //$NON-NLS-1$

				barFile.save(out);
			}
			
			List results = op.getResults();
			// Results are scanned only when the first entry is non-null. The first ERROR status is
			// logged and thrown, CANCEL statuses are logged as info and scanning continues, and
			// other severities are ignored.
			if (results != null && !results.isEmpty() && results.get(0) != null) {
				for (Iterator i = results.iterator(); i.hasNext();) {
					compilerLastToCompleteErrorStatus = (Status) i.next();
					if (compilerLastToCompleteErrorStatus.matches(IStatus.ERROR)) {
						final String errMsg = BARMessages.BrokerArchiveFile_failure;
						BARCompilerPlugin.getLogger().throwing(this.getClass().getName(), "addToBarFile", compilerLastToCompleteErrorStatus.getException()); //$NON-NLS-1$

						// create user log
						logger.updateUserLog(Status.ERROR, compilerLastToCompleteErrorStatus.getMessage());

						// create service log
						String tempLog = NLS.bind(errMsg, new String[] {barEntryName}) + "\n";
						logger.updateServiceLog(compilerLastToCompleteErrorStatus.getCode(),tempLog);
						logger.updateServiceLog(Status.ERROR,compilerLastToCompleteErrorStatus.getMessage());
						
						throw new Exception(compilerLastToCompleteErrorStatus.getMessage()); 
					} else if(compilerLastToCompleteErrorStatus.matches(IStatus.CANCEL)){
						logger.updateUserLog(Status.INFO, compilerLastToCompleteErrorStatus.getMessage());
						
						logger.updateServiceLog(Status.INFO,compilerLastToCompleteErrorStatus.getMessage());
					}
				}
			} 

			// print a sucess report to the log
			if (successful)
				printSuccessfullReport(barFile, logger);
		} catch (Throwable e) {
			// Every failure, including the ERROR thrown above, is rethrown with the last status
			// read from the results; that status is null when the failure came before that loop.
			throw new BrokerArchiveException(compilerLastToCompleteErrorStatus); 
		} finally {
			// generate report
			logger.generateLogs(userLog, errorLog);
			BARCompilerPlugin.getLogger().exiting(this.getClass().getName(), "addToBarFile"); //$NON-NLS-1$
		}
	}
	
	/**
	 * When source compilation is requested, an application must not reference a shared library project.
	 */
	protected void checkSharedLibConstraints(IResource file, Properties properties) throws BrokerArchiveException{
		// Only the presence of the key matters, since any non-null value enables the check.
		if(properties.get("COMPILE_SOURCE") == null) return; //$NON-NLS-1$
		Iterator refIter = WorkspaceHelper.getAllReferencedProjects(file.getProject()).iterator();
		while ( refIter.hasNext() ) {
			IProject project = (IProject) refIter.next();
			// The first referenced shared library found stops the check with an error naming that
			// library and the application.
			if( WorkspaceHelper.isSharedLibraryProject( project )) {
				throw new BrokerArchiveException(StatusUtil.createErrorStatus(
						NLS.bind(BARCompilerMessages.ApplicationCompiler_errorInlineResources, 
													project.getName(), file.getProject().getName()), null));
			}
		}
	}
	/**
	 * Prints a sucess status to the report log
	 * @param barFile The bar file
	 * @param logger The report log
	 */
	protected void printSuccessfullReport(BrokerApplicationLibraryIOFile barFile, BARCompilerLog logger) {
		// success
		String successMessage = NLS.bind(BARMessages.ApplicationAdded_success, barFile.getBARFileName()) + "\n";
		successMessage = successMessage + BARMessages.ApplicationAdded_contents + "\n";
		// Only deployable entries are listed, each indented four spaces. Multi-line compile
		// statuses are re-indented by replacing every newline with a newline plus four spaces. An
		// entry without a Deployable gets a generic success line followed by a line holding only
		// spaces.
		Iterator iter = barFile.getModel().values().iterator();
		while(iter.hasNext()){
			BrokerArchiveEntry entry = (BrokerArchiveEntry)iter.next();
			if(entry instanceof BrokerArchiveDeployableEntry){
				if(((BrokerArchiveDeployableEntry)entry).getDeployable() != null)
					successMessage += "    " + ((BrokerArchiveDeployableEntry)entry).getDeployable().getDeployableStatus("DEPLOYABLE_LAST_COMPILE_STATUS").getMessage().replace("\n", "\n    ") + "\n";//$NON-NLS-1$  //$NON-NLS-2$
				else
					successMessage += "    " + NLS.bind(BARMessages.BrokerArchiveFile_success, ((BrokerArchiveDeployableEntry)entry).getName()) + "\n" + "    " + "\n";
			}
		}
		// The user log gets the full report, while the service log gets only an OK marker after
		// the elapsed time.
		logger.updateUserLog(Status.OK, successMessage);
		logger.addElapsedTime();
		logger.updateServiceLog(Status.OK, null);
	}

	protected BrokerApplicationLibraryIOFile createAppLibFile(IResource file) {
		BrokerApplicationLibraryIOFile barFile = null;
		// An existing entry under the unversioned name project.appzip is reused together with its
		// archive, so earlier model content is kept; otherwise a new empty archive is created.
		if (deployableEntryies.containsKey(file.getProject().getName() + ".appzip")) { //$NON-NLS-1$
			barFile = 
				((BrokerArchiveAppLibDeployableEntry) deployableEntryies.get(file.getProject().getName() + ".appzip")).getAppArchiveFile(); //$NON-NLS-1$
		} else {
			barFile = 
				new BrokerApplicationLibraryIOFile(file.getProject().getName() +
						".appzip"); //$NON-NLS-1$
		}
		return barFile;
	}
	
	public List getDeployablesForBuild(BrokerApplicationLibraryIOFile barFile){
		List list = new ArrayList();
		for (Iterator iterOne = barFile.getBrokerArchiveDeployModel().getDeployRoot().getDeployables().getDeployable().iterator(); iterOne.hasNext();) {
			Deployable deployable = (Deployable) iterOne.next();
			//To check whether to compile only deployed deployables
			if(deployable.isSetDeployed() && (!deployable.isSetDeployed() || !deployable.isDeployed())){
				continue;
			}					
			list.add(deployable);
		}
		return list;
	}

	public IStatus canAddToBarFile(IResource file) {

		BARTrace.debug(this.getClass(), "canAddToBarFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Only the .project file of a project can be accepted, and then only for application
		// projects.
		if (file instanceof IFile &&
			file.getName().equals(".project")) { //$NON-NLS-1$
			IProject project = ((IFile) file).getProject();
			if (ApplicationLibraryHelper.isApplicationProject(project)) {
				Object[] enableArgs = {project.getName()};
				String enable = new String();
				enable = NLS.bind(BARCompilerMessages.LibraryCompiler_BAR_canAddApplication_success, enableArgs);
				// The status code passed is Status.OK in all three results, so only the severity
				// tells acceptance from refusal.
				return new Status(Status.OK, "com.ibm.etools.mft.bar.compiler", Status.OK, enable, null); //$NON-NLS-1$
			} else {
				Object[] args = {project.getName()};
				String disable = NLS.bind(BARCompilerMessages.LibraryCompiler_BAR_canAddProject_error, args);
				return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", Status.OK, disable, null);      //$NON-NLS-1$
			}
		}
		Object[] args = {file.getName()};
		String disable = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error, args);
		return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", Status.OK, disable, null);      //$NON-NLS-1$
	}
	
	public String getAddedBarEntryName(IResource file, Properties versionProperty) {
		String localName = file.getProject().getName();
		
		// For example, project App1 with versionNumber 2 gives App1_2.appzip, while a null
		// Properties or an empty or absent version gives App1.appzip. This versioned name differs
		// from the unversioned key that createAppLibFile looks up.
		if (versionProperty != null) {
			String version = versionProperty.getProperty("versionNumber"); //$NON-NLS-1$
			if (version != null && !version.equals("")) { //$NON-NLS-1$
				localName += '_' + version;
			}
		}
		localName += ".appzip"; //$NON-NLS-1$
		return localName;
	}
	
	private void writeToLog(String msg, ByteArrayOutputStream out){
		
		// A null message writes nothing; bytes are encoded with the platform default charset, and
		// write errors are ignored.
		if(msg == null)
			msg = ""; //$NON-NLS-1$

		try {
			out.write(msg.getBytes());
		}
		catch (Exception e) {
		}
	}
}
