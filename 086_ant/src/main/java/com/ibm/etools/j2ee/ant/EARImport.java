/*
 * Imports an enterprise application archive into the workspace as an Ant task. execute turns the
 * earFile path into a File and checks it, then fills an import data model with the file name and
 * the optional project name and target runtime, and runs the import operation. The shared flag
 * switches the run to the binary EAR provider and its default operation, and makes withUtilityJars
 * only log a message instead of selecting jars. In the normal path with withUtilityJars set, the
 * model's utility list is the archive's utility jars and web libraries minus the client jars of
 * its EJB modules, as computed by filterEJBClientJars.
 */
package com.ibm.etools.j2ee.ant;

import com.ibm.etools.ant.extras.MonitorHelper;
import com.ibm.etools.ant.extras.common.ResourceHandler;
import com.ibm.etools.j2ee.internal.binary.BinaryEARComponentImportDataModelProvider;
import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentImportDataModelProvider;
import org.eclipse.jst.j2ee.internal.archive.ArchiveWrapper;
import org.eclipse.jst.j2ee.internal.archive.operations.EARComponentImportOperation;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class EARImport extends FailOnErrorTask {

	/**
	 * Path given by the earFile attribute; it also fills the progress and result messages.
	 */
	private String earFile;

	private String earProjectName;

	private String targetRuntime;

	private boolean withUtilityJars = false;

	private boolean shared = false;

	/**
	 * File built from earFile at the start of execute; validateAttributes reads it, so it must be
	 * set before that call.
	 */
	private File ear;

	/**
	 * Reports through handleError a missing earFile attribute, or a path that does not exist or
	 * names a directory rather than a file.
	 */
	protected void validateAttributes() throws BuildException {
		if (earFile == null) {
			handleError(ResourceHandler.getString("EARImport.missingEarFileParam"));
		}
		if (!ear.exists() || !ear.isFile()) {
			handleError(ResourceHandler.getString("EARImport.missingEarFile", earFile));
		}
	}

	@Override
	public void execute() throws BuildException {

		IDynamicPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.j2ee.ant/perf/import/earImport", this); //$NON-NLS-1$
		pm.startRun();

		super.execute();

		MonitorHelper provider = new MonitorHelper(this);
		IProgressMonitor monitor = provider.createProgressGroup();

		try {
			monitor.beginTask(ResourceHandler.getString("Common.importingFile", earFile), 0); //$NON-NLS-1$

			// This must run before validateAttributes, which checks ear rather than earFile.
			if (earFile != null)
				ear = new File(earFile);

			validateAttributes();

			// create the datamodel for import of ear project
			IDataModel model = null;

			// Shared mode uses the binary EAR provider; the same flag later picks which operation
			// runs and stops the utility jar selection.
			if (isShared()) {
				model = DataModelFactory.createDataModel(new BinaryEARComponentImportDataModelProvider());
			} else {
				model = DataModelFactory.createDataModel(new EARComponentImportDataModelProvider());
			}

			if (earProjectName != null) {
				model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", earProjectName);
			}

			model.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", earFile);

			// Set the target runtime
			if (targetRuntime != null) {
				// The runtime is looked up by name in the facet runtime manager, and the result is
				// stored in the model as returned.
				IRuntime runtime = RuntimeManager.getRuntime(targetRuntime);
				model.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", runtime);
			}

			// Import the Jars from the ear
			if (isWithUtilityJars()) {

				if (isShared()) {
					// In shared mode no utility list is set on the model; only this message key is
					// logged.
					log("EARImport.sharedUtilities"); //$NON-NLS-1$
				} else {
					// The wrapper is read back from the model after FILE_NAME has been set on it,
					// and the utility list is set only when it reports an EAR file.
					ArchiveWrapper archiveWrapper = (ArchiveWrapper) model.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER");

					if (archiveWrapper.isEarFile()) {
						List<ArchiveWrapper> earUtilsAndWebLibs = archiveWrapper.getEARUtilitiesAndWebLibs();

						List<ArchiveWrapper> filteredProjects = null;
						// A null or empty list becomes an empty list, so the model gets an empty
						// list rather than null and the filter is skipped.
						if (earUtilsAndWebLibs == null || earUtilsAndWebLibs.size() == 0) {
							filteredProjects = Collections.emptyList();
						} else {
							filteredProjects = filterEJBClientJars(earUtilsAndWebLibs, archiveWrapper);
						}
						model.setProperty("IEnterpriseApplicationImportDataModelProperties.UTILITY_LIST", filteredProjects);
					}
				}
			}

			// run the operation
			IDataModelOperation earImport = null;
			if (isShared()) {
				// Shared mode runs the default operation that the binary provider supplies;
				// otherwise an EARComponentImportOperation is built directly on the model.
				earImport = model.getDefaultOperation();
			} else {
				earImport = new EARComponentImportOperation(model);
			}
			try {
				earImport.execute(monitor, null);
			} catch (ExecutionException e) {
				// The exception and its cause are both printed before the failure is reported with
				// the exception's message.
				e.printStackTrace();
				Throwable t = e.getCause();
				if (t != null) {
					t.printStackTrace();
				}
				handleError(ResourceHandler.getString("EARImport.executionException", e.getMessage()), e); //$NON-NLS-1$
			}

			log(ResourceHandler.getString("EARImport.finished", earFile)); //$NON-NLS-1$

		} finally {
			// Cleanup runs whether the import returns or throws. It disposes the progress group,
			// finishes the monitor and ends the performance run.
			provider.dispose();
			monitor.done();
			pm.endRun();
		}
	}

	/**
	 * Removes the EJB client jars of the EAR's EJB modules from the list of
	 * utility jars and web libraries.
	 * 
	 * @param earUtilsAndWebLibs -
	 *            earUtils and webLibs returned from ArchiveWrapper
	 * @param earArchive
	 * @return a copy of the list without the EJB client jars
	 */
	private List<ArchiveWrapper> filterEJBClientJars(List<ArchiveWrapper> earUtilsAndWebLibs, ArchiveWrapper earArchive) {
		// The input is copied so the caller's list is not changed. For example, with utilities [a,
		// b, c] and one EJB module whose client jar equals b, the result is [a, c].
		List<ArchiveWrapper> utilities = new ArrayList<ArchiveWrapper>(earUtilsAndWebLibs.size());
		for (Iterator<ArchiveWrapper> earUtilIterator = earUtilsAndWebLibs.iterator(); earUtilIterator.hasNext();) {
			utilities.add((ArchiveWrapper) earUtilIterator.next());
		}
		List<ArchiveWrapper> ejbClientJars = new ArrayList<ArchiveWrapper>();
		// Client jars are gathered only from modules that report as EJB jars and have a client
		// archive wrapper.
		for (Iterator<ArchiveWrapper> earModulesIterator = earArchive.getEarModules().iterator(); earModulesIterator.hasNext();) {
			ArchiveWrapper temp = (ArchiveWrapper) earModulesIterator.next();
			if (temp.isEJBJarFile()) {
				ArchiveWrapper clientArch = earArchive.getEJBClientArchiveWrapper(temp);
				if (clientArch != null) {
					ejbClientJars.add(clientArch);
				}
			}
		}

		List<ArchiveWrapper> toRemove = new ArrayList<ArchiveWrapper>();
		for (Iterator<ArchiveWrapper> ejbClientIterator = ejbClientJars.iterator(); ejbClientIterator.hasNext();) {
			ArchiveWrapper ejbClient = (ArchiveWrapper) ejbClientIterator.next();
			// Matching uses equals and stops at the first hit, so each client jar adds at most one
			// entry to toRemove.
			for (int i = 0; i < utilities.size(); i++) {
				ArchiveWrapper util = (ArchiveWrapper) utilities.get(i);
				if (ejbClient.equals(util)) {
					toRemove.add(util);
					break;
				}
			}
		}
		// removeAll drops every element equal to an entry in toRemove, so a client jar listed
		// twice in utilities is removed both times.
		utilities.removeAll(toRemove);
		return utilities;
	}

	public String getEarFile() {
		return earFile;
	}

	public void setEarFile(String value) {
		earFile = value;
	}

	public String getEarProjectName() {
		return earProjectName;
	}

	public void setEarProjectName(String value) {
		earProjectName = value;
	}

	public String getTargetRuntime() {
		return targetRuntime;
	}

	public void setTargetRuntime(String value) {
		targetRuntime = value;
	}

	public boolean isWithUtilityJars() {
		return withUtilityJars;
	}

	/**
	 * Ant maps the withutilityjars attribute to this setter and converts values such as true, yes
	 * or on to true.
	 */
	public void setWithUtilityJars(boolean value) {
		withUtilityJars = value;
	}

	public void setShared(boolean value) {
		shared = value;
	}

	public boolean isShared() {
		return shared;
	}

} // EARImport
