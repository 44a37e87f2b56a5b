package com.ibm.etools.aries.internal.core.datatransfer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jee.archive.IArchive;

/**
 * What the OSGi import and export commands share: the version qualifier of an export, whether an
 * import's project may be made, and the copying of bundle content between jars and projects.
 */
public class DataTransferUtils {

	public static final String PLUGIN_ID = "com.ibm.etools.osgi.rad.ext.ant"; //$NON-NLS-1$

	/** Where an application archive holds its application manifest. */
	public static final IPath APP_MANIFEST_PATH = new Path("META-INF/APPLICATION.MF"); //$NON-NLS-1$

	private static final String QUALIFIER = "qualifier"; //$NON-NLS-1$

	private DataTransferUtils() {
	}

	/**
	 * The qualifier that replaces "qualifier" in the versions of an export. When the export file
	 * (fileName, ending in extension) is named with a timestamp of the same form already, as in
	 * "app_1.0.0.201301151200.eba" (base name "app_1.0.0.201301151200"), that one is kept, so that
	 * the file and the versions inside agree; otherwise it is the timestamp of now.
	 */
	public static String reconcileTimestamp(String baseName, String extension, String fileName, String timestamp) {
		if (baseName != null && fileName != null && extension != null && fileName.endsWith(extension)) {
			int start = Math.max(baseName.lastIndexOf('.'), baseName.lastIndexOf('_')) + 1;
			String tail = baseName.substring(start);
			if (tail.length() == timestamp.length() && isDigits(tail)) {
				return tail;
			}
		}
		return timestamp;
	}

	private static boolean isDigits(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isDigit(text.charAt(i))) {
				return false;
			}
		}
		return text.length() > 0;
	}

	/**
	 * @return whether an import cannot make the project: it is in the workspace, or a folder of its
	 *         name stands in the workspace's location already
	 */
	public static boolean checkExists(IProject project) {
		if (project.exists()) {
			return true;
		}
		IPath root = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		return root != null && new File(root.toFile(), project.getName()).exists();
	}

	/**
	 * "1.0.0.qualifier" with qualifier "201301151200" gives "1.0.0.201301151200"; other versions
	 * are kept.
	 */
	public static String replaceQualifier(String version, String qualifier) {
		if (version != null && version.trim().endsWith(QUALIFIER) && qualifier != null) {
			String v = version.trim();
			return v.substring(0, v.length() - QUALIFIER.length()) + qualifier;
		}
		return version;
	}

	/**
	 * Creates a project (and opens it) for an import.
	 */
	public static void createProject(IProject project, IProgressMonitor monitor) throws CoreException {
		if (checkExists(project)) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "The project " + project.getName() //$NON-NLS-1$
					+ " already exists in the workspace.")); //$NON-NLS-1$
		}
		project.create(monitor);
		project.open(monitor);
	}

	/**
	 * Writes each entry of a bundle jar into a folder of the workspace, making the folders it needs.
	 */
	public static void extractJar(InputStream jar, IContainer into, IProgressMonitor monitor) throws IOException, CoreException {
		ZipInputStream zip = new ZipInputStream(jar);
		ZipEntry entry;
		while ((entry = zip.getNextEntry()) != null) {
			IPath path = new Path(entry.getName());
			if (entry.isDirectory()) {
				makeFolders(into, path, monitor);
			} else {
				if (path.segmentCount() > 1) {
					makeFolders(into, path.removeLastSegments(1), monitor);
				}
				writeFile(into.getFile(path), readAll(zip), monitor);
			}
		}
	}

	public static void makeFolders(IContainer into, IPath path, IProgressMonitor monitor) throws CoreException {
		IContainer container = into;
		for (int i = 0; i < path.segmentCount(); i++) {
			IFolder folder = container.getFolder(new Path(path.segment(i)));
			if (!folder.exists()) {
				folder.create(true, true, monitor);
			}
			container = folder;
		}
	}

	public static void writeFile(IFile file, byte[] content, IProgressMonitor monitor) throws CoreException {
		if (file.exists()) {
			file.setContents(new ByteArrayInputStream(content), true, false, monitor);
		} else {
			file.create(new ByteArrayInputStream(content), true, monitor);
		}
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Writes a bundle as a jar: its manifest, with "qualifier" in Bundle-Version replaced, then
	 * every file under the bundle's root folder but the project's own settings (.project,
	 * .classpath, .settings) and, unless the source is asked for, the .java files.
	 */
	public static void writeBundleJar(IContainer root, Manifest manifest, String qualifier, boolean exportSource,
			OutputStream out) throws IOException, CoreException {
		Manifest copy = new Manifest(manifest);
		Attributes attributes = copy.getMainAttributes();
		attributes.putValue("Bundle-Version", replaceQualifier(attributes.getValue("Bundle-Version"), qualifier)); //$NON-NLS-1$ //$NON-NLS-2$
		JarOutputStream jar = new JarOutputStream(out, copy);
		addMembers(jar, root, "", exportSource); //$NON-NLS-1$
		jar.finish();
	}

	private static void addMembers(JarOutputStream jar, IContainer container, String prefix, boolean exportSource)
			throws IOException, CoreException {
		IResource[] members = container.members();
		for (int i = 0; i < members.length; i++) {
			IResource member = members[i];
			String name = member.getName();
			if (prefix.length() == 0 && (name.equals(".project") || name.equals(".classpath") || name.equals(".settings"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				continue;
			}
			String entryName = prefix + name;
			if (member instanceof IContainer) {
				addMembers(jar, (IContainer) member, entryName + "/", exportSource); //$NON-NLS-1$
			} else if (!entryName.equals("META-INF/MANIFEST.MF") && (exportSource || !name.endsWith(".java"))) { //$NON-NLS-1$ //$NON-NLS-2$
				jar.putNextEntry(new JarEntry(entryName));
				InputStream in = ((IFile) member).getContents(true);
				try {
					jar.write(readAll(in));
				} finally {
					in.close();
				}
				jar.closeEntry();
			}
		}
	}

	/**
	 * The name an application archive gives itself in its application manifest: Application-Name,
	 * else Application-SymbolicName; null when it has no manifest or names itself in neither.
	 */
	public static String retrieveApplicationName(IArchive archive) {
		if (!archive.containsArchiveResource(APP_MANIFEST_PATH)) {
			return null;
		}
		try {
			InputStream in = archive.getArchiveResource(APP_MANIFEST_PATH).getInputStream();
			try {
				Attributes attributes = new Manifest(in).getMainAttributes();
				String name = attributes.getValue("Application-Name"); //$NON-NLS-1$
				if (name == null || name.trim().length() == 0) {
					name = attributes.getValue("Application-SymbolicName"); //$NON-NLS-1$
				}
				return name == null ? null : name.trim();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
