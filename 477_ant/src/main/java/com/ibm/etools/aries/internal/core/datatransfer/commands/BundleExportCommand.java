/*
 * Writes one bundle project to a jar file at the export path. run first checks that both the
 * bundle root and the manifest are found, then creates any missing parent folders. It then streams
 * the jar straight to the file through DataTransferUtils.writeBundleJar. setExportSource has an
 * effect only when it is called before run.
 */
package com.ibm.etools.aries.internal.core.datatransfer.commands;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.utils.ManifestUtils;

/**
 * Exports a bundle project as a jar (see DataTransferUtils.writeBundleJar), "qualifier" in its
 * version replaced by the export's qualifier.
 */
public class BundleExportCommand {

	private final IProject project;
	private final IPath exportPath;
	private final String qualifier;
	/**
	 * False unless setExportSource is called.
	 */
	private boolean exportSource;

	public BundleExportCommand(IProject project, IPath exportPath, String qualifier) {
		this.project = project;
		this.exportPath = exportPath;
		this.qualifier = qualifier;
	}

	public void setExportSource(boolean exportSource) {
		this.exportSource = exportSource;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		IContainer root = ManifestUtils.getBundleRoot(project);
		Manifest manifest = ManifestUtils.getManifest(project);
		// Either one missing is reported with the same missing-manifest message, and nothing is
		// created on disk.
		if (root == null || manifest == null) {
			throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID,
					"The project " + project.getName() + " has no bundle manifest (META-INF/MANIFEST.MF).")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		File file = exportPath.toFile();
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			// The jar is not buffered: it goes straight to the file. The stream is closed in the
			// finally even when writing fails, and an IOException becomes a CoreException.
			OutputStream out = new FileOutputStream(file);
			try {
				DataTransferUtils.writeBundleJar(root, manifest, qualifier, exportSource, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID, e.getMessage(), e));
		}
	}
}
