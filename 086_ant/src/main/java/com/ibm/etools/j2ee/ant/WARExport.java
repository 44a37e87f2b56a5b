/*
 * Exports a dynamic web project from the workspace to a WAR file as an Ant task. execute validates
 * the attributes and resolves the project into myProject. It checks that the project exists and is
 * a web project, refreshes it if asked, and refuses an existing target file unless overwrite is
 * set. It then fills a web export data model with the project name, destination, and source and
 * overwrite flags, and runs the model's default operation. Errors from each step are reported
 * through handleError.
 */
package com.ibm.etools.j2ee.ant;

import com.ibm.etools.ant.extras.MonitorHelper;
import com.ibm.etools.ant.extras.common.ResourceHandler;
import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class WARExport extends FailOnErrorTask {

	private String warFilePath;

	/**
	 * Path form of warFilePath, set in execute and used to test whether the target file already
	 * exists.
	 */
	private IPath myWARFilePath;

	/**
	 * Workspace project resolved in execute; isWebProject reads it, so it must be assigned before
	 * that call.
	 */
	private IProject myProject;

	private String warProjectName;

	private boolean exportSource;

	private boolean overwrite;

	/**
	 * When set, the project is refreshed from disk to full depth before the export.
	 */
	private boolean refresh;

	@Override
	public void execute() throws BuildException {

		IDynamicPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.j2ee.ant/perf/import/warExport", this); //$NON-NLS-1$
		pm.startRun();

		super.execute();

		MonitorHelper provider = new MonitorHelper(this);
		IProgressMonitor monitor = provider.createProgressGroup();
		try {
			validateAttributes();

			try {

				monitor.beginTask(ResourceHandler.getString("Common.exportingProject", warProjectName), 0); //$NON-NLS-1$

				// getProject returns a handle even for a name with no project, so existence is
				// checked separately below.
				myProject = ResourcesPlugin.getWorkspace().getRoot().getProject(warProjectName);
				myWARFilePath = new Path(warFilePath);

				if (!myProject.exists()) {
					handleError(ResourceHandler.getString("WARExport.missingProject", warProjectName));
				}

				if (!isWebProject()) {
					handleError(ResourceHandler.getString("WARExport.notAWebProject", warProjectName));
				}
				if (refresh) {
					monitor.beginTask(ResourceHandler.getString("Common.refreshingProject", warProjectName), 0); //$NON-NLS-1$
					// refreshLocal can throw CoreException, which the first catch reports using
					// its status.
					myProject.refreshLocal(IResource.DEPTH_INFINITE, monitor);
				}

				File f = myWARFilePath.toFile();
				// Besides this check, the overwrite flag is also passed to the model as
				// OVERWRITE_EXISTING.
				if (f.exists() && !overwrite) {
					handleError(ResourceHandler.getString("WARExport.fileExists", warFilePath)); //$NON-NLS-1$
				}

				IDataModel model = DataModelFactory.createDataModel(new WebComponentExportDataModelProvider());
				model.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", warProjectName);
				model.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", warFilePath);
				model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", exportSource);
				model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", overwrite);
				IDataModelOperation export = model.getDefaultOperation();
				export.execute(monitor, null);
				log(ResourceHandler.getString("WARExport.finished", warFilePath)); //$NON-NLS-1$
			} catch (CoreException e) {
				e.printStackTrace();
				Throwable t = e.getCause();
				if (t != null) {
					t.printStackTrace();
				}
				handleError(ResourceHandler.getString("WARExport.coreException", e.getStatus().toString()), e); //$NON-NLS-1$
			} catch (ExecutionException e) {
				e.printStackTrace();
				Throwable t = e.getCause();
				if (t != null) {
					t.printStackTrace();
				}
				handleError(ResourceHandler.getString("WARExport.executionException", e.getMessage()), e); //$NON-NLS-1$
			} catch (Exception e) {
				// Any other exception, including runtime ones, is reported with its message under
				// the same key as ExecutionException.
				handleError(ResourceHandler.getString("WARExport.executionException", e.getMessage()), e); //$NON-NLS-1$
			}
		} finally {
			monitor.done();
			provider.dispose();
			pm.endRun();
		}
	}

	/**
	 * True only when the project utilities classify myProject as a dynamic web project.
	 */
	private boolean isWebProject() {
		boolean returnCode = false;
		if (JavaEEProjectUtilities.isDynamicWebProject(myProject)) {
			returnCode = true;
		}
		return returnCode;
	}

	/**
	 * Ant maps the warexportfile attribute to this setter, because it derives attribute names from
	 * setter names without regard to case.
	 */
	public void setWarExportfile(String filePath) {
		warFilePath = filePath;
	}

	public void setWarProjectName(String projectName) {
		warProjectName = projectName;
	}

	public void setExportSource(boolean exportSrc) {
		exportSource = exportSrc;
	}

	public void setOverwrite(boolean over) {
		overwrite = over;
	}

	public void setRefresh(boolean ref) {
		refresh = ref;
	}

	/**
	 * Checks that the project name and export file are set and that the
	 * export file ends with .war.
	 * 
	 * @exception BuildException
	 *                if an error occurs
	 */
	protected void validateAttributes() throws BuildException {
		if (warProjectName == null) {
			handleError(ResourceHandler.getString("WARExport.missingProjectName")); //$NON-NLS-1$
		}
		if (warFilePath == null) {
			handleError(ResourceHandler.getString("WARExport.missingExportFile")); //$NON-NLS-1$
		}

		// The last four characters are compared with .war ignoring case, so app.WAR passes. A path
		// shorter than four characters gives a negative offset, for which regionMatches returns
		// false, so it is reported as invalid.
		if (!warFilePath.regionMatches(true, warFilePath.length() - 4, ".war", 0, 4)) { //$NON-NLS-1$
			handleError(ResourceHandler.getString("WARExport.invalidExportFile")); //$NON-NLS-1$
		}

	}
}
