package com.ibm.etools.webtools.dojo.ui.internal;

import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Reads the version of a Dojo source (a Dojo root or its dojo.js; a file system path, a workspace
 * path or an http(s) location) in the background. Written for the build (in no part): the version
 * is taken from dojo/package.json ("version") and, for Dojo before 1.7, from the kernel's
 * "major: …, minor: …, patch: …" in dojo.js or dojo/_base/kernel.js. The result is a
 * DojoRootVersion whose version is null when none was found; a read failure is the job result's
 * exception.
 */
public class FetchDojoVersionJob extends Job {

	private static final Pattern PACKAGE_VERSION = Pattern.compile("\"version\"\\s*:\\s*\"([^\"]+)\""); //$NON-NLS-1$
	private static final Pattern KERNEL_VERSION = Pattern.compile("major\\s*:\\s*(\\d+)\\s*,\\s*minor\\s*:\\s*(\\d+)\\s*,\\s*patch\\s*:\\s*(\\d+)"); //$NON-NLS-1$

	private static FetchDojoVersionJob instance;

	private String dojoSource;
	private DojoRootVersion dojoRootVersion = new DojoRootVersion();

	private FetchDojoVersionJob() {
		super("Dojo version"); //$NON-NLS-1$
	}

	public static synchronized FetchDojoVersionJob getDefault() {
		if (instance == null) {
			instance = new FetchDojoVersionJob();
		}
		return instance;
	}

	public synchronized void setDojoSource(String source) {
		this.dojoSource = source;
	}

	public synchronized DojoRootVersion getDojoRootVersion() {
		return dojoRootVersion;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		String source;
		synchronized (this) {
			source = dojoSource;
		}
		DojoRootVersion result = new DojoRootVersion();
		result.setDojoRoot(source);
		IStatus status = Status.OK_STATUS;
		try {
			result.setVersion(readVersion(source.trim()));
		} catch (IOException e) {
			status = new Status(IStatus.WARNING, DojoUiPlugin.PLUGIN_ID, e.getMessage(), e);
		}
		synchronized (this) {
			dojoRootVersion = result;
		}
		return status;
	}

	private static DojoVersion readVersion(String source) throws IOException {
		String dojoFolder = source.endsWith(".js") ? source.substring(0, Math.max(source.lastIndexOf('/'), 0)) : source + "/dojo"; //$NON-NLS-1$ //$NON-NLS-2$
		String packageJson = read(source, dojoFolder + "/package.json"); //$NON-NLS-1$
		Matcher m = packageJson == null ? null : PACKAGE_VERSION.matcher(packageJson);
		if (m != null && m.find()) {
			return new DojoVersion(m.group(1));
		}
		for (String kernel : new String[] { source.endsWith(".js") ? source : dojoFolder + "/dojo.js", dojoFolder + "/_base/kernel.js" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String text = read(source, kernel);
			m = text == null ? null : KERNEL_VERSION.matcher(text);
			if (m != null && m.find()) {
				return new DojoVersion(m.group(1) + '.' + m.group(2) + '.' + m.group(3));
			}
		}
		return null;
	}

	/** The text of a file of the source, or null when it does not exist. */
	private static String read(String source, String location) throws IOException {
		InputStream in;
		String lower = source.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://")) { //$NON-NLS-1$ //$NON-NLS-2$
			try {
				in = new URL(location).openStream();
			} catch (java.io.FileNotFoundException e) {
				return null;
			}
		} else {
			File file = new File(location);
			if (!file.isFile()) {
				IResource member = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(location));
				if (member == null || member.getLocation() == null || !member.getLocation().toFile().isFile()) {
					return null;
				}
				file = member.getLocation().toFile();
			}
			in = new FileInputStream(file);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8"); //$NON-NLS-1$
		} finally {
			in.close();
		}
	}
}
