package com.ibm.etools.aries.internal.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The OSGi bundle projects of the workspace, and the conversion of a plain project into one.
 */
public class AriesUtils {

	private AriesUtils() {
	}

	/**
	 * @return the open workspace projects whose bundle manifest names a Bundle-SymbolicName
	 */
	public static List<IProject> getOSGIBundles() {
		List<IProject> bundles = new ArrayList<IProject>();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (ManifestUtils.getSymbolicName(ManifestUtils.getManifest(projects[i]), "Bundle-SymbolicName") != null) { //$NON-NLS-1$
				bundles.add(projects[i]);
			}
		}
		return bundles;
	}

	/**
	 * Makes a project an OSGi bundle: gives it a META-INF/MANIFEST.MF whose symbolic name is the
	 * project's name (characters a symbolic name cannot hold become '_'), version
	 * 1.0.0.qualifier. A project that is a bundle already is left as it is.
	 * 
	 * @throws IllegalArgumentException when the project does not exist or is closed
	 * @throws IllegalStateException when the manifest cannot be written
	 */
	public static void convertProject(IProject project, IProgressMonitor monitor) {
		if (project == null || !project.isAccessible()) {
			throw new IllegalArgumentException("The project " + (project == null ? null : project.getName()) //$NON-NLS-1$
					+ " does not exist in the workspace or is closed."); //$NON-NLS-1$
		}
		if (ManifestUtils.getManifest(project) != null) {
			return;
		}
		Manifest manifest = new Manifest();
		Attributes attributes = manifest.getMainAttributes();
		attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
		attributes.putValue("Bundle-ManifestVersion", "2"); //$NON-NLS-1$ //$NON-NLS-2$
		attributes.putValue("Bundle-Name", project.getName()); //$NON-NLS-1$
		attributes.putValue("Bundle-SymbolicName", toSymbolicName(project.getName())); //$NON-NLS-1$
		attributes.putValue("Bundle-Version", "1.0.0.qualifier"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			manifest.write(bytes);
			IFolder metaInf = project.getFolder("META-INF"); //$NON-NLS-1$
			if (!metaInf.exists()) {
				metaInf.create(true, true, monitor);
			}
			IFile file = metaInf.getFile("MANIFEST.MF"); //$NON-NLS-1$
			file.create(new ByteArrayInputStream(bytes.toByteArray()), true, monitor);
		} catch (CoreException e) {
			throw new IllegalStateException(e.getMessage(), e);
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * A symbolic name is made of letters, digits, '_', '-' and '.': "My Bundle" gives "My_Bundle".
	 */
	public static String toSymbolicName(String name) {
		StringBuffer buffer = new StringBuffer(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			buffer.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' ? c : '_');
		}
		return buffer.toString();
	}
}
