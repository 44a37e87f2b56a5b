/*
 * Builds a zip at the export path from the project's archive manifest and the jars of the selected
 * bundle projects. A caller sets it up through the constructor and the two setters, then calls
 * run. Subclasses change only which manifest file is read and which header holds the version,
 * through getManifestPath and getVersionHeader. The manifest entry is written first, then one
 * entry per selected bundle in array order, each jar built fully in memory before it is added. An
 * IOException reaches the caller as a CoreException carrying the plugin's status.
 */
package com.ibm.etools.aries.internal.core.datatransfer.commands;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.aries.internal.core.datatransfer.BundleProject;
import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.utils.ManifestUtils;

/**
 * Exports an application project as an enterprise bundle archive: its META-INF/APPLICATION.MF
 * ("qualifier" in Application-Version replaced) and, for each chosen bundle project, its jar named
 * symbolicName_version.jar.
 */
public class ApplicationExportCommand {

	protected final IProject project;
	protected final IPath exportPath;
	protected final String qualifier;
	protected boolean exportSource;
	/**
	 * Starts empty, so run writes only the manifest when setBundles is never called.
	 */
	protected Object[] bundles = new Object[0];

	public ApplicationExportCommand(IProject project, IPath exportPath, String qualifier) {
		this.project = project;
		this.exportPath = exportPath;
		this.qualifier = qualifier;
	}

	public void setExportSource(boolean exportSource) {
		this.exportSource = exportSource;
	}

	/** The BundleProjects to put in the archive. */
	public void setBundles(Object[] bundles) {
		// Null becomes an empty array so run needs no null check. Each element is cast to
		// BundleProject in run, so any other type fails there with a ClassCastException.
		this.bundles = bundles == null ? new Object[0] : bundles;
	}

	/** Where the archive's manifest stands, in the project and in the archive. */
	protected String getManifestPath() {
		return "META-INF/APPLICATION.MF"; //$NON-NLS-1$
	}

	/** The manifest header holding the archive's version. */
	protected String getVersionHeader() {
		return "Application-Version"; //$NON-NLS-1$
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		// Checked before anything touches the file system, so a project without the manifest
		// leaves no folders or empty archive behind.
		IFile manifestFile = project.getFile(getManifestPath());
		if (!manifestFile.exists()) {
			throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID,
					"The project " + project.getName() + " has no " + getManifestPath() + ".")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		File file = exportPath.toFile();
		// A bare file name has no parent, hence the null check; mkdirs creates every missing
		// folder above the file.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			Manifest manifest;
			InputStream in = manifestFile.getContents(true);
			try {
				manifest = new Manifest(in);
			} finally {
				in.close();
			}
			Attributes attributes = manifest.getMainAttributes();
			// Only an existing version header is rewritten, and only in the in-memory copy; the
			// project's manifest file stays as it is, and a manifest without the header is written
			// unchanged.
			String version = attributes.getValue(getVersionHeader());
			if (version != null) {
				attributes.putValue(getVersionHeader(), DataTransferUtils.replaceQualifier(version, qualifier));
			}
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
			try {
				// The entry name is the same relative path the manifest has in the project.
				zip.putNextEntry(new ZipEntry(getManifestPath()));
				manifest.write(zip);
				zip.closeEntry();
				for (int i = 0; i < bundles.length; i++) {
					BundleProject bundle = (BundleProject) bundles[i];
					// Unselected bundles are skipped, so an array with none selected gives an
					// archive holding only the manifest.
					if (!bundle.isSelected()) {
						continue;
					}
					addBundle(zip, bundle.getProject());
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID, e.getMessage(), e));
		}
	}

	/**
	 * Builds one bundle jar and adds it as a top-level entry. A symbolic name "com.example.a" with
	 * a replaced version "1.0.0.v1" gives the entry "com.example.a_1.0.0.v1.jar".
	 */
	private void addBundle(ZipOutputStream zip, IProject bundleProject) throws IOException, CoreException {
		Manifest bundleManifest = ManifestUtils.getManifest(bundleProject);
		if (bundleManifest == null) {
			throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID,
					"The project " + bundleProject.getName() + " has no bundle manifest (META-INF/MANIFEST.MF).")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String name = ManifestUtils.getSymbolicName(bundleManifest, "Bundle-SymbolicName"); //$NON-NLS-1$
		String version = DataTransferUtils.replaceQualifier(bundleManifest.getMainAttributes().getValue("Bundle-Version"), qualifier); //$NON-NLS-1$
		// The whole jar is held in memory before it is copied into the entry, so memory use grows
		// with the size of the bundle.
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		DataTransferUtils.writeBundleJar(ManifestUtils.getBundleRoot(bundleProject), bundleManifest, qualifier, exportSource, jar);
		zip.putNextEntry(new ZipEntry(name + "_" + version + ".jar")); //$NON-NLS-1$ //$NON-NLS-2$
		zip.write(jar.toByteArray());
		zip.closeEntry();
	}
}
