/*
 * Builds an export folder for one cloud application in a fixed order: it loads the application
 * model, writes component archives from the selected projects, writes the model file, and then
 * zips the archives together with the model. The results are kept in fields that the getters
 * expose after execute returns. Undo or cleanUp deletes the whole folder.
 */
package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Exports a cloud application for the appliance: each associated component project becomes an
 * archive, the application model is copied with the archive locations written into it, and all of
 * it is zipped, under the plug-in's state location in a folder named after the application.
 */
public class CloudAppExportOperation extends AbstractIWDOperation {

	/**
	 * Appended to the application name to form the zip's file name: an application named Shop
	 * gives Shop.zip inside the content root.
	 */
	static final String ZIP_EXT = ".zip"; //$NON-NLS-1$

	private IPath appJSONPath;
	private IResource[] resources;
	/**
	 * Passed to the artifact export in execute, so setExportSource must be called before execute
	 * for it to take effect.
	 */
	private boolean exportSource = false;

	private ApplicationModel appModel = null;
	/** Component id to its type, in the order of the archives in archivePaths. */
	private Map<String, String> componentInfo = new LinkedHashMap<String, String>();
	/** The component archives, relative to the content root. */
	private List<IPath> archivePaths = new ArrayList<IPath>();
	/**
	 * Set by execute; while it is null, cleanUp returns without deleting anything.
	 */
	private IPath contentRootPath = null;
	private IPath exportedJSONPath = null;
	private IPath zipFilePath = null;
	private boolean appJSONModified = false;

	public CloudAppExportOperation(IPath appPath, IResource[] resourcesArray) {
		super(Messages.CLOUD_APP_EXPORT_TASK);
		appJSONPath = appPath;
		// A null array is turned into an empty one, so execute finds no projects instead of
		// failing on the loop.
		resources = resourcesArray == null ? new IResource[0] : resourcesArray;
	}

	public void setExportSource(boolean includeSource) {
		exportSource = includeSource;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for " + appJSONPath); //$NON-NLS-1$
		}
		if (monitor != null) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			monitor.subTask(Messages.CLOUD_APP_EXPORT_TASK);
		}
		// The getters hand out these same list and map objects, so a caller holding them sees them
		// emptied and refilled when execute runs again.
		archivePaths.clear();
		componentInfo.clear();

		appModel = ApplicationModelUtil.getApplicationModelForApplicationFile(appJSONPath);
		if (appModel == null) {
			throw new ExecutionException(Messages.CLOUD_APP_EXPORT_FAILED);
		}
		IFile appFile = ResourcesPlugin.getWorkspace().getRoot().getFile(appJSONPath);
		// Applications with the same name share this folder, and an existing folder is reused
		// without being emptied first.
		contentRootPath = Activator.getDefault().getStateLocation().append(appModel.getApplicationName());
		File root = contentRootPath.toFile();
		if (!root.isDirectory() && !root.mkdirs()) {
			throw new ExecutionException(Messages.CLOUD_APP_EXPORT_FAILED);
		}

		// Only projects are passed to the export; any other resource type in the array is dropped.
		List<IResource> projects = new ArrayList<IResource>();
		for (IResource resource : resources) {
			if (resource instanceof IProject) {
				projects.add(resource);
			}
		}
		try {
			String[][] rows = ApplicationModelUtil.getIWDApplicationModelComponentArtifactInfo(appModel, projects);
			List<IPath> archives = IWDCoreUtil.exportIWDComponentArtifacts(rows, contentRootPath, projects, exportSource, monitor);
			// The archive count must equal the number of rows with a non-null id: rows with ids A,
			// null and B expect two archives, and any other count fails before results are stored.
			int exportedRows = 0;
			for (String[] row : rows) {
				if (row[0] != null) {
					exportedRows++;
				}
			}
			if (archives.size() != exportedRows) {
				throw new ExecutionException(Messages.CLOUD_APP_EXPORT_FAILED);
			}
			// The map keeps row order; a repeated id keeps one entry with the later type, so the
			// map can then hold fewer entries than archivePaths.
			for (String[] row : rows) {
				if (row[0] != null) {
					componentInfo.put(row[0], row[1]);
				}
			}
			archivePaths.addAll(archives);

			// Cancel is checked only here, after the archives are written, and cleanUp removes
			// them from disk.
			if (monitor != null && monitor.isCanceled()) {
				cleanUp();
				return Status.CANCEL_STATUS;
			}

			List<IPath> model = IWDCoreUtil.exportIWDApplicationModelFile(contentRootPath, appFile, projects);
			if (model.isEmpty()) {
				throw new ExecutionException(Messages.CLOUD_APP_EXPORT_FAILED);
			}
			// The first path returned is taken as the exported model; the whole list is still
			// zipped below.
			exportedJSONPath = contentRootPath.append(model.get(0));
			String original = IWDCoreUtil.readFileAsString(appFile.getLocation().toFile());
			String exported = IWDCoreUtil.readFileAsString(exportedJSONPath.toFile());
			// A workspace file that cannot be read as text also counts as modified.
			appJSONModified = original == null || !original.equals(exported);

			// Archives go into the zip before the model files, all as paths relative to the
			// content root.
			List<IPath> zipEntries = new ArrayList<IPath>(archivePaths);
			zipEntries.addAll(model);
			zipFilePath = contentRootPath.append(appModel.getApplicationName() + ZIP_EXT);
			IWDCoreUtil.exportZipFile(zipFilePath, contentRootPath, zipEntries);
		} catch (ExecutionException e) {
			throw e;
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.CLOUD_APP_EXPORT_FAILED, e), e);
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for " + appJSONPath); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The folder is deleted but the path fields keep their values, so the getters still return
		// paths that no longer exist.
		cleanUp();
		return Status.OK_STATUS;
	}

	/** Removes everything the export wrote. */
	public void cleanUp() {
		if (contentRootPath == null) {
			return;
		}
		try {
			IWDCoreUtil.deleteAll(contentRootPath.toFile());
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
		}
	}

	public ApplicationModel getApplicationModel() {
		return appModel;
	}

	public Map<String, String> getComponentInfo() {
		return componentInfo;
	}

	public List<IPath> getArchivePaths() {
		return archivePaths;
	}

	public IPath getContentRootPath() {
		return contentRootPath;
	}

	public IPath getExportedJSONPath() {
		return exportedJSONPath;
	}

	/** The zip, or null when no export has run. */
	public File getZipFile() {
		return zipFilePath == null ? null : zipFilePath.toFile();
	}

	/** Whether the exported model differs from the workspace file (archive locations were set). */
	public boolean isAppJSONModified() {
		return appJSONModified;
	}
}
