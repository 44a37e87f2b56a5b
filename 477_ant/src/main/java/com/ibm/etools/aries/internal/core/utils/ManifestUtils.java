package com.ibm.etools.aries.internal.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Finds and reads the manifest of an OSGi bundle project: META-INF/MANIFEST.MF at the project's
 * root, or in one of its top-level folders (the bundle content folder an import made, by default
 * BundleContent).
 */
public class ManifestUtils {

	public static final String MANIFEST_PATH = "META-INF/MANIFEST.MF"; //$NON-NLS-1$

	public static final String DEFAULT_CONTENT_PATH = "BundleContent"; //$NON-NLS-1$

	private ManifestUtils() {
	}

	/**
	 * @return the folder that holds the bundle's META-INF/MANIFEST.MF, or null when the project is
	 *         not open or has no bundle manifest
	 */
	public static IContainer getBundleRoot(IProject project) {
		if (project == null || !project.isAccessible()) {
			return null;
		}
		if (project.getFile(MANIFEST_PATH).exists()) {
			return project;
		}
		IFolder content = project.getFolder(DEFAULT_CONTENT_PATH);
		if (content.getFile(new Path(MANIFEST_PATH)).exists()) {
			return content;
		}
		try {
			IResource[] members = project.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFolder && ((IFolder) members[i]).getFile(new Path(MANIFEST_PATH)).exists()) {
					return (IFolder) members[i];
				}
			}
		} catch (CoreException e) {
			// an unreadable project has no bundle root
		}
		return null;
	}

	/**
	 * @return the bundle manifest of the project, or null when it has none or it cannot be read
	 */
	public static Manifest getManifest(IProject project) {
		IContainer root = getBundleRoot(project);
		if (root == null) {
			return null;
		}
		InputStream in = null;
		try {
			in = root.getFile(new Path(MANIFEST_PATH)).getContents(true);
			return new Manifest(in);
		} catch (CoreException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing was written
				}
			}
		}
	}

	/**
	 * @return the symbolic name a manifest header gives, without its directives
	 *         ("a.b;singleton:=true" gives "a.b"), or null when the header is missing
	 */
	public static String getSymbolicName(Manifest manifest, String header) {
		if (manifest == null) {
			return null;
		}
		Attributes attributes = manifest.getMainAttributes();
		String value = attributes.getValue(header);
		if (value == null) {
			return null;
		}
		int semicolon = value.indexOf(';');
		return (semicolon < 0 ? value : value.substring(0, semicolon)).trim();
	}
}
