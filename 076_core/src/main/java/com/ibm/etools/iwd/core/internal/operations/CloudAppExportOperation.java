package com.ibm.etools.iwd.core.internal.operations;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.servercom.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A class which extends <code>AbstractIWDOperation</code> to facilitate the
 * exporting of application files from the workspace into a zip file.
 */
public class CloudAppExportOperation extends AbstractIWDOperation {

	/**
	 * The extension to be used on the archive that is created
	 */
	static final String ZIP_EXT = ".zip"; //$NON-NLS-1$

	/**
	 * Name of a directory constant; nothing in this class reads it, so changing it affects only
	 * other users of the constant.
	 */
	static final String ARTIFACTS_DIR = "artifacts"; //$NON-NLS-1$

	IPath appJSONPath;

	IResource[] resources;

	/**
	 * Paths of every file to put in the zip, relative to the content root; the project archives
	 * come first and the JSON copy is added last.
	 */
	List<IPath> archivePaths = new ArrayList<IPath>();

	/**
	 * Maps each exported project to its archive path so associated components in the JSON can be
	 * pointed at it; a project listed twice keeps only its latest archive.
	 */
	Map<IResource, IPath> archiveMap = new HashMap<IResource, IPath>();

	IPath zipFilePath = null;

	IPath exportedJSONPath = null;

	/**
	 * Set only once the model has loaded; until then it is null, so cleanUp() before a successful
	 * export throws and only logs a trace.
	 */
	private IPath contentRootPath = null;

	/**
	 * Starts empty and becomes the application name from the model, which names both the content
	 * root folder and the zip file.
	 */
	String appName = ""; //$NON-NLS-1$

	/**
	 * Constructor for the CloudAppExportOperation class
	 * 
	 * @param appPath
	 *            workspace path of the application JSON file
	 * @param resourcesArray
	 *            array of resources to export with the application
	 */
	public CloudAppExportOperation(IPath appPath, IResource[] resourcesArray) {
		super(Messages.CLOUD_APP_EXPORT_TASK);
		appJSONPath = appPath;
		resources = resourcesArray;
	}

	/**
	 * Builds the zip file containing the application model and the exported
	 * project archives.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" started for ").append(appJSONPath).toString()); //$NON-NLS-1$
		}
		if (monitor != null) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			// 2500 units are claimed, but this operation reports only 500 of them.
			monitor.beginTask(Messages.CLOUD_APP_EXPORT_TASK, 2500);
			monitor.subTask(Messages.CLOUD_APP_EXPORT_TASK);
		}

		/**
		 * Exports each associated project as well as the application JSON
		 */
		if (!getAndExportAssociatedProjects(monitor, appJSONPath, resources)) {
			throw new ExecutionException(Messages.CLOUD_APP_EXPORT_FAILED);
		}

		if (monitor != null) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			// Progress is reported only after the whole export, so a cancel during the export
			// itself is handled by the checks inside it.
			monitor.worked(500);
		}

		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" finished for ").append(appJSONPath).toString()); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	/**
	 * Builds the zip file containing the application model and the exported
	 * project archives.
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" started for ").append(appJSONPath).toString()); //$NON-NLS-1$
		}

		if (monitor != null) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			monitor.beginTask(Messages.CLOUD_APP_EXPORT_TASK, 2500);
			monitor.subTask(Messages.CLOUD_APP_EXPORT_TASK);
		}

		/**
		 * Exports each associated project as well as the application JSON
		 */
		if (!getAndExportAssociatedProjects(monitor, appJSONPath, resources)) {
			throw new ExecutionException(Messages.CLOUD_APP_EXPORT_FAILED);
		}

		if (monitor != null) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			monitor.worked(500);
		}

		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" finished for ").append(appJSONPath).toString()); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	/**
	 * Undo the work of the method <code>execute()</code>. In this case, it
	 * involves deleting the local exported copy of the application from the
	 * plug-in state location
	 */
	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Deletes the whole content root, including the zip and the project archives, and reports
		// OK even when the delete fails.
		cleanUp();
		return Status.OK_STATUS;
	}

	/**
	 * This method creates the archive for the application's JSON file and the
	 * archive for each associated project resource. Returns true if export was
	 * successful.
	 * 
	 * @param monitor
	 * @param jsonPath
	 *            path in the workspace to the JSON file
	 * @param resourcesArray
	 *            array of resources associated with the JSON file
	 * @return true if the export of all the files was successful
	 */
	private boolean getAndExportAssociatedProjects(IProgressMonitor monitor,
			IPath jsonPath, IResource[] resourcesArray)
			throws ExecutionException {
		// Stays false unless every step through writing the zip finishes; any Throwable, including
		// the ExecutionExceptions thrown below, is caught, logged and turned into false.
		boolean isSuccess = false;
		try {
			IPath pluginMetaDir = Activator.getDefault().getStateLocation();
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
					.getRoot();
			IPath absoluteJSONPath = workspaceRoot.getFile(jsonPath)
					.getLocation();
			ApplicationModel jsonModel = ApplicationModelUtil
					.getApplicationModelForApplicationFile(jsonPath);
			if (jsonModel == null) {
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMethod(
							4,
							this.getClass().getName(),
							"getAndExportAssociatedProjects()", //$NON-NLS-1$
							"CloudAppExportOperation failed because the path to the JSON copy was null."); //$NON-NLS-1$
				}
				throw new ExecutionException(Messages.CLOUD_APP_EXPORT_FAILED);
			}
			appName = jsonModel.getApplicationName();
			// The content root is the plug-in state location plus the application name, for
			// example state/MyApp, with the zip at state/MyApp/MyApp.zip.
			contentRootPath = pluginMetaDir.append(new StringBuilder().append(
					'/').append(appName).toString());
			File zipDir = contentRootPath.toFile();
			// The result of mkdirs is not checked; a failure shows up later when the copy or
			// export fails.
			if (!zipDir.isDirectory()) {
				zipDir.mkdirs();
			}
			IPath jsonCopy = contentRootPath
					.append("/appmodel.json"); //$NON-NLS-1$
			// The original JSON is never changed: archive locations are written into this copy
			// only.
			IWDCoreUtil.copyFile(absoluteJSONPath, jsonCopy);
			exportedJSONPath = jsonCopy;

			// Create the archive for each project resource
			for (IResource resource : resourcesArray) {
				// Only projects get archives; files, folders and null entries in the array are
				// skipped.
				if (resource != null && resource instanceof IProject) {
					try {
						IPath archivePath = IWDCoreUtil
								.exportProjectArchive(contentRootPath,
										(IProject) resource);
						archivePaths.add(archivePath);
						archiveMap.put(resource, archivePath);
					} catch (Exception e) {
						CoreLogger.getDefault().logException(e);
						// This exception is caught by the outer handler, so the caller sees false
						// rather than this message.
						throw new ExecutionException(
								IWDCoreUtil
										.getErrorInformation(
												Messages.CLOUD_APP_EXPORT_FAILED,
												e), e);
					}
				}
			}

			// On cancel the whole content root is removed and false is returned, which execute
			// turns into an ExecutionException, not a cancel status.
			if (monitor != null && monitor.isCanceled()) {
				cleanUp();
				return false;
			}

			// Point each associated component at its exported archive in the
			// JSON
			List<String> associatedComponents = jsonModel
					.getAssociatedComponents();
			for (String component : associatedComponents) {
				IResource resource = jsonModel
						.getAssociationForComponent(component);
				IPath location = archiveMap.get(resource);
				// Components whose associated resource was not exported keep their existing
				// archive location in the JSON.
				if (location != null) {
					jsonModel.setIWDArchiveLocation(component,
							archiveMap.get(resource));
				}
			}

			if (monitor != null && monitor.isCanceled()) {
				cleanUp();
				return false;
			}

			// write the changed JSON file back out to the copy
			jsonModel.serializeApplicationModelToExternalFile(jsonCopy);

			// The zip file is created in the content root
			zipFilePath = contentRootPath.append(appName + ZIP_EXT);

			// Add the JSON copy, relative to the content root
			archivePaths.add(jsonCopy.makeRelativeTo(contentRootPath));

			if (monitor != null && monitor.isCanceled()) {
				cleanUp();
				return false;
			}
			// Writes the zip file
			IWDCoreUtil.exportZipFile(zipFilePath, contentRootPath, archivePaths);

			isSuccess = true;
		} catch (Throwable t) {
			CoreLogger.getDefault().logException(t);
		}
		return isSuccess;
	}

	/**
	 * 
	 * @return The file in the plug-in metadata directory where the zipped file
	 *         has been exported to, or null if none was created
	 */
	public File getZipFile() {
		return zipFilePath == null ? null : zipFilePath.toFile();
	}

	public List<IPath> getArchivePaths() {
		List<IPath> list = new ArrayList<IPath>(archiveMap.values());
		return list;
	}

	public IPath getExportedJSONPath() {
		return exportedJSONPath;
	}

	public IPath getContentRootPath() {
		return contentRootPath;
	}

	public String getAppName() {
		return appName;
	}

	public void cleanUp() {
		try {
			File zipDir = contentRootPath.toFile();
			if (zipDir.isDirectory()) {
				IWDCoreUtil.deleteAll(zipDir);
			}
		} catch (Throwable e) {
			CoreTracer.getDefault().traceMessage(4,
					"Exported files may not have been cleaned up successfully"); //$NON-NLS-1$
		}
	}
}
