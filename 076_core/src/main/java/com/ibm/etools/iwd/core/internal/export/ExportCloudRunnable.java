package com.ibm.etools.iwd.core.internal.export;

import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Exports a cloud application as the export wizard chose it: the application model (with the
 * archive locations of its components written into it), its metadata and layout files and the
 * archives of the component projects, into a directory or into one zip file. An existing file is
 * only replaced when overwriting was chosen or the overwrite handler says so.
 */
public class ExportCloudRunnable implements IWorkspaceRunnable {

	private List<IResource> resources_ = new ArrayList<IResource>();
	private boolean exportToDirectory_;
	private IPath destDir_;
	private boolean exportSource_;
	private IPath exportZipFilePath_;
	private boolean overwrite_;
	private OverwriteMessageHandler handler_;
	private boolean wroteResource_;

	public void setResources(List<IResource> resources) {
		resources_ = resources == null ? new ArrayList<IResource>() : resources;
	}

	public void setExportToDirectory(boolean exportToDirectory) {
		exportToDirectory_ = exportToDirectory;
	}

	public void setDestDir(IPath destDir) {
		destDir_ = destDir;
	}

	public void setExportSource(boolean exportSource) {
		exportSource_ = exportSource;
	}

	public void setExportZipFilePath(IPath exportZipFilePath) {
		exportZipFilePath_ = exportZipFilePath;
	}

	public void setOverwrite(boolean overwrite) {
		overwrite_ = overwrite;
	}

	public void setOverwriteMessageHandler(OverwriteMessageHandler handler) {
		handler_ = handler;
	}

	/** Whether the export wrote anything. */
	public boolean wroteResource() {
		return wroteResource_;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		IPath root;
		if (exportToDirectory_) {
			if (destDir_ == null) {
				return;
			}
			root = destDir_;
		} else {
			if (exportZipFilePath_ == null) {
				return; // no archive chosen, or the user kept the existing one
			}
			root = new Path(System.getProperty("java.io.tmpdir")).append("iwdexport" + System.nanoTime()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		root.toFile().mkdirs();
		List<IPath> written = new ArrayList<IPath>();
		List<IResource> projects = new ArrayList<IResource>();
		for (IResource resource : resources_) {
			if (resource instanceof IProject) {
				projects.add(resource);
			}
		}
		for (IResource resource : resources_) {
			if (monitor != null && monitor.isCanceled()) {
				break;
			}
			if (!(resource instanceof IFile) || !mayWrite(IWDCoreUtil.getExportDestination(root, null, resource))) {
				continue;
			}
			IFile file = (IFile) resource;
			if (ApplicationModelUtil.isAppModelFile(file)) {
				written.addAll(IWDCoreUtil.exportIWDApplicationModelFile(root, file, projects));
				written.addAll(IWDCoreUtil.exportIWDComponentArtifacts(
						ApplicationModelUtil.getIWDApplicationModelComponentArtifactInfo(
								ApplicationModelUtil.getApplicationModelForApplicationFile(file.getFullPath()), projects),
						root, projects, exportSource_, monitor));
			} else if (ApplicationModelUtil.isMetadataFile(file) || ApplicationModelUtil.isLayoutFile(file)) {
				written.addAll(IWDCoreUtil.exportIWDFile(root, file));
			}
		}
		if (!exportToDirectory_ && !written.isEmpty()) {
			IWDCoreUtil.exportZipFile(exportZipFilePath_, root, written);
			try {
				IWDCoreUtil.deleteAll(root.toFile());
			} catch (java.io.IOException e) {
				// the temporary folder stays
			}
		}
		wroteResource_ = !written.isEmpty();
	}

	/** An existing destination is replaced when overwriting was chosen or the handler agrees. */
	private boolean mayWrite(IPath destination) {
		if (destination == null) {
			return false;
		}
		File file = destination.toFile();
		if (!file.exists() || overwrite_ || !exportToDirectory_) {
			return true;
		}
		if (handler_ == null) {
			return false;
		}
		handler_.setExistingResource(file.getPath());
		int answer = handler_.shouldOverwrite();
		if (answer == OverwriteMessageHandler.YES_TO_ALL) {
			overwrite_ = true;
		}
		return answer != OverwriteMessageHandler.NO;
	}
}
