package com.ibm.etools.aries.internal.core.datatransfer.commands;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.datatransfer.EBAArchive;

/**
 * Imports an application (or composite bundle) archive: the chosen bundles (all of the archive's
 * when none is chosen) become projects named by their symbolic names, their content in the content
 * folder, and the archive's own project gets the archive manifest (META-INF/APPLICATION.MF or
 * META-INF/COMPOSITEBUNDLE.MF). An archive without one gets an application manifest naming the
 * imported bundles.
 */
public class ApplicationImportCommand extends ImportCommand {

	private final IProject project;
	private final EBAArchive archive;
	private final Object[] bundles;
	private boolean allowDisabledBundles;

	public ApplicationImportCommand(IProject project, EBAArchive archive, Object[] bundles) {
		this.project = project;
		this.archive = archive;
		this.bundles = bundles;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		List<EBAArchive.BundleArchive> chosen = new ArrayList<EBAArchive.BundleArchive>();
		if (bundles == null || bundles.length == 0) {
			chosen.addAll(archive.getBundles());
		} else {
			for (int i = 0; i < bundles.length; i++) {
				chosen.add((EBAArchive.BundleArchive) bundles[i]);
			}
		}
		if (!allowDisabledBundles) {
			for (Iterator<EBAArchive.BundleArchive> i = chosen.iterator(); i.hasNext();) {
				if (i.next().isDisabled()) {
					i.remove();
				}
			}
		}
		for (EBAArchive.BundleArchive bundle : chosen) {
			IProject destination = getDestination(bundle);
			if (DataTransferUtils.checkExists(destination)) {
				throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID,
						"The project " + destination.getName() + " already exists in the workspace.")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		try {
			DataTransferUtils.createProject(project, monitor);
			writeArchiveManifest(chosen, monitor);
			target(project, monitor);
			for (EBAArchive.BundleArchive bundle : chosen) {
				if (bundle.isCompositeBundle()) {
					CompositeBundleImportCommand composite = newCompositeBundleImportCommand(getDestination(bundle), archive,
							new Object[] { bundle });
					composite.setContentPath(contentPath);
					composite.setTargetRuntime(targetRuntime);
					composite.importBundle(bundle, monitor);
				} else {
					importBundle(bundle, monitor);
				}
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID, e.getMessage(), e));
		}
	}

	/** The bundle becomes its destination project, its content in the content folder. */
	protected void importBundle(EBAArchive.BundleArchive bundle, IProgressMonitor monitor) throws IOException, CoreException {
		IProject bundleProject = getDestination(bundle);
		DataTransferUtils.createProject(bundleProject, monitor);
		IPath content = new Path(contentPath);
		DataTransferUtils.makeFolders(bundleProject, content, monitor);
		InputStream in = bundle.getResource().getInputStream();
		try {
			DataTransferUtils.extractJar(in, bundleProject.getFolder(content), monitor);
		} finally {
			in.close();
		}
		target(bundleProject, monitor);
	}

	/** Disabled bundles (left out of the archive manifest's content) are imported too. */
	public void setAllowDisabledBundles(boolean allow) {
		this.allowDisabledBundles = allow;
	}

	/** The project the bundle is imported into; by default the one named by its symbolic name. */
	protected IProject getDestination(EBAArchive.BundleArchive bundle) {
		return getDestinationProject(bundle);
	}

	/** The project named by the bundle's symbolic name. */
	public static IProject getDestinationProject(EBAArchive.BundleArchive bundle) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(bundle.getName());
	}

	/** The command that imports a composite bundle of this archive. */
	protected CompositeBundleImportCommand newCompositeBundleImportCommand(IProject destination, EBAArchive ebaArchive,
			Object[] bundles) {
		return new CompositeBundleImportCommand(destination, ebaArchive, bundles);
	}

	private void writeArchiveManifest(List<EBAArchive.BundleArchive> chosen, IProgressMonitor monitor)
			throws IOException, CoreException {
		Manifest manifest = archive.getManifest();
		String path = archive.getManifestPath();
		if (manifest == null) {
			manifest = new Manifest();
			Attributes attributes = manifest.getMainAttributes();
			attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
			attributes.putValue("Application-ManifestVersion", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			attributes.putValue("Application-Name", project.getName()); //$NON-NLS-1$
			attributes.putValue("Application-SymbolicName", project.getName()); //$NON-NLS-1$
			attributes.putValue("Application-Version", "1.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
			StringBuffer content = new StringBuffer();
			for (EBAArchive.BundleArchive bundle : chosen) {
				if (content.length() > 0) {
					content.append(',');
				}
				content.append(bundle.getName()).append(";version=\"[").append(bundle.getVersion()) //$NON-NLS-1$
						.append(',').append(bundle.getVersion()).append("]\""); //$NON-NLS-1$
			}
			attributes.putValue("Application-Content", content.toString()); //$NON-NLS-1$
			path = EBAArchive.APPLICATION_MANIFEST;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		manifest.write(bytes);
		IPath manifestPath = new Path(path);
		DataTransferUtils.makeFolders(project, manifestPath.removeLastSegments(1), monitor);
		DataTransferUtils.writeFile(project.getFile(manifestPath), bytes.toByteArray(), monitor);
	}
}
