// Stand-in for org.eclipse.jst.common.internal.modulecore.util.ManifestUtilities of Eclipse Web Tools 3.x
// (org.eclipse.jst.common.frameworks), which no registry serves: Maven Central has 2.0 only.
// Reads and writes workspace MANIFEST.MF files.
package org.eclipse.jst.common.internal.modulecore.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.jar.Attributes;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public final class ManifestUtilities {

	private ManifestUtilities() {
	}

	/** The manifest of the file; an empty manifest when the file is missing or unreadable. */
	public static ArchiveManifest getManifest(IFile manifestFile) {
		ArchiveManifest manifest = new ArchiveManifest();
		if (manifestFile == null || !manifestFile.exists())
			return manifest;
		try {
			InputStream in = manifestFile.getContents(true);
			try {
				manifest.read(in);
			} finally {
				in.close();
			}
		} catch (CoreException e) {
			// unreadable: empty manifest
		} catch (IOException e) {
			// unreadable: empty manifest
		}
		return manifest;
	}

	/** Writes the class path entries into the manifest file, replacing (merge false) or adding to its Class-Path. */
	public static void updateManifestClasspath(IFile manifestFile, List<String> classpath, boolean merge, IProgressMonitor monitor)
			throws CoreException, IOException {
		ArchiveManifest manifest = getManifest(manifestFile);
		if (manifest.getMainAttributes().getValue(Attributes.Name.MANIFEST_VERSION) == null)
			manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
		StringBuilder cp = new StringBuilder();
		if (merge) {
			for (String entry : manifest.getClassPathTokenized()) {
				if (!classpath.contains(entry))
					cp.append(entry).append(' ');
			}
		}
		for (String entry : classpath)
			cp.append(entry).append(' ');
		if (cp.length() == 0)
			manifest.getMainAttributes().remove(Attributes.Name.CLASS_PATH);
		else
			manifest.setClassPath(cp.toString().trim());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		manifest.write(out);
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		if (manifestFile.exists())
			manifestFile.setContents(in, true, true, monitor);
		else
			manifestFile.create(in, true, monitor);
	}
}
