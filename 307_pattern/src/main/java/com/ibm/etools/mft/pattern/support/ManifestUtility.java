package com.ibm.etools.mft.pattern.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.BundleException;

/**
 * Reads the OSGi manifest (META-INF/MANIFEST.MF) of a plug-in project in the workspace.
 */
public final class ManifestUtility {

	public static final String MANIFEST_PATH = "META-INF/MANIFEST.MF"; //$NON-NLS-1$

	private ManifestUtility() {
	}

	/**
	 * The text of the project's manifest, or null when the project has none.
	 */
	public static String getManifest(final IProject project) throws CoreException, IOException {
		IFile file = project.getFile(MANIFEST_PATH);
		if (!file.exists()) {
			return null;
		}
		InputStream in = file.getContents(true);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString(file.getCharset());
		} finally {
			FileHandler.closeQuietly(in);
		}
	}

	/**
	 * The value of the main-section header in the manifest text, without its attributes and
	 * directives (so "a.b;singleton:=true" gives "a.b"); null when the header is absent.
	 */
	public static String getHeader(final String manifest, final String headerName) throws IOException, BundleException {
		String text = manifest.endsWith("\n") ? manifest : manifest + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
		Manifest parsed = new Manifest(new java.io.ByteArrayInputStream(text.getBytes("UTF-8"))); //$NON-NLS-1$
		String value = parsed.getMainAttributes().getValue(headerName);
		if (value == null) {
			return null;
		}
		ManifestElement[] elements = ManifestElement.parseHeader(headerName, value);
		return elements == null || elements.length == 0 ? null : elements[0].getValue();
	}
}
