package com.ibm.etools.webtools.dojo.generation.core.internal.customclass.model;

import com.ibm.etools.webtools.dojo.core.DojoSettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Look-ups about the Dojo a project uses, for the classes generated against it.
 */
public class CustomClassModelUtil {

	private static final String PLUGIN_ID = "com.ibm.etools.webtools.dojo.generation.core"; //$NON-NLS-1$

	/** The sources, below the Dojo root, that declare Dojo's version (newer ones first). */
	static final String[] VERSION_SOURCES = { "dojo/_base/kernel.js", "dojo/_base/_loader/bootstrap.js" }; //$NON-NLS-1$ //$NON-NLS-2$

	/** "major: 1, minor: 6, patch: 0" with an optional flag: "1.6.0" and the flag. */
	static final Pattern VERSION = Pattern.compile(
			"major\\s*:\\s*(\\d+)\\s*,\\s*minor\\s*:\\s*(\\d+)\\s*,\\s*patch\\s*:\\s*(\\d+)(?:\\s*,\\s*flag\\s*:\\s*[\"']([^\"']*)[\"'])?"); //$NON-NLS-1$

	/** The project of a workspace path ("/project/..."). */
	public static IProject getProjectFromPath(String pathString) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(new Path(pathString).segment(0));
	}

	/** The workspace folder of the project's Dojo; null for none or a Dojo served from a URL. */
	public static IPath getDojoRootFolder(IProject project) {
		try {
			Object root = DojoSettings.getDojoRoot(project);
			return root instanceof IPath ? (IPath) root : null;
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/**
	 * The version of the project's Dojo: the one its settings record, else the one its sources
	 * declare ("1.6.0"); a CoreException when neither says.
	 */
	public static String getDojoVersionString(IProject project) throws MalformedURLException, CoreException {
		String version = DojoSettings.getProjectDojoSetting(project, DojoSettings.DOJO_VERSION);
		if (version != null && version.trim().length() > 0) {
			return version.trim();
		}
		IPath root = getDojoRootFolder(project);
		if (root != null) {
			for (String source : VERSION_SOURCES) {
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(root.append(source));
				if (file.exists()) {
					version = parseVersion(read(file));
					if (version != null) {
						return version;
					}
				}
			}
		}
		throw new CoreException(errorStatus("No Dojo version known for project " + project.getName())); //$NON-NLS-1$
	}

	/** The version a Dojo source declares ("1.6.0", the flag appended), or null. */
	public static String parseVersion(String script) {
		Matcher m = VERSION.matcher(script);
		if (!m.find()) {
			return null;
		}
		return m.group(1) + "." + m.group(2) + "." + m.group(3) + (m.group(4) == null ? "" : m.group(4)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static String read(IFile file) throws CoreException {
		StringBuilder text = new StringBuilder();
		try {
			InputStream in = file.getContents();
			Reader reader = new InputStreamReader(in, file.getCharset());
			try {
				char[] buf = new char[4096];
				for (int n; (n = reader.read(buf)) > 0;) {
					text.append(buf, 0, n);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
		return text.toString();
	}

	public static IStatus errorStatus(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}
}
