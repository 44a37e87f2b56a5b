package com.ibm.etools.webtools.debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Equips the workspace's own Firefox profile with the browser extensions the debugger talks to
 * (Firebug and the Eclipse link), and tells listeners when it did, so that other plug-ins can add
 * theirs.
 */
public class FirefoxExtensionInstaller {

	/** Told after the extensions were installed into the workspace profile. */
	public interface FirefoxExtensionInstallListener {
		public void extensionsInstalled();
	}

	/**
	 * An extension's dotted version ("1.2.3b1"), compared part by part: numbers numerically, then a
	 * pre-release text before none ("1.3b1" before "1.3"); any version is newer than none (null).
	 */
	public static class VersionInfo implements Comparable<VersionInfo> {
		private final String[] parts;
		private final String version;

		public VersionInfo(String version) {
			this.version = version.trim();
			this.parts = this.version.split("\\."); //$NON-NLS-1$
		}

		/** Missing parts count as 0: "1.2" equals "1.2.0". */
		public int compareTo(VersionInfo other) {
			if (other == null) {
				return 1;
			}
			for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
				String a = i < parts.length ? parts[i] : "0"; //$NON-NLS-1$
				String b = i < other.parts.length ? other.parts[i] : "0"; //$NON-NLS-1$
				int c = compareNumbers(lead(a), lead(b));
				if (c == 0) {
					c = compareTails(a.substring(lead(a).length()), b.substring(lead(b).length()));
				}
				if (c != 0) {
					return c;
				}
			}
			return 0;
		}

		/** A part's text after its number marks a pre-release: "3b1" comes before "3". */
		private static int compareTails(String a, String b) {
			if (a.isEmpty() || b.isEmpty()) {
				return b.length() - a.length();
			}
			return a.compareTo(b);
		}

		private static String lead(String part) {
			int i = 0;
			while (i < part.length() && Character.isDigit(part.charAt(i))) {
				i++;
			}
			return part.substring(0, i);
		}

		private static int compareNumbers(String a, String b) {
			a = a.replaceFirst("^0+(?=.)", ""); //$NON-NLS-1$ //$NON-NLS-2$
			b = b.replaceFirst("^0+(?=.)", ""); //$NON-NLS-1$ //$NON-NLS-2$
			if (a.length() != b.length()) {
				return a.length() - b.length();
			}
			return a.compareTo(b);
		}

		public String toString() {
			return version;
		}
	}

	private static FirefoxExtensionInstaller instance;

	public static synchronized FirefoxExtensionInstaller getInstance() {
		if (instance == null) {
			instance = new FirefoxExtensionInstaller();
		}
		return instance;
	}

	private final List<FirefoxExtensionInstallListener> listeners = new CopyOnWriteArrayList<FirefoxExtensionInstallListener>();
	private Boolean internalProfile;
	private boolean installedFirebug;
	private boolean installedFireclipse;

	public void addInstallListener(FirefoxExtensionInstallListener listener) {
		listeners.add(listener);
	}

	public void removeInstallListener(FirefoxExtensionInstallListener listener) {
		listeners.remove(listener);
	}

	/** The workspace's Firefox profile, in the plug-in's state location. */
	public IPath getInternalProfilePath() {
		return FireclipsePlugin.getDefault().getStateLocation().append("Firefox/Profiles/webtools/"); //$NON-NLS-1$
	}

	/** Whether the browser is launched on the workspace profile; null while no launch said. */
	public Boolean isInternalProfile() {
		return internalProfile;
	}

	public void setInternalProfile(boolean internal) {
		internalProfile = Boolean.valueOf(internal);
	}

	/** Whether the workspace profile holds Firebug; null when its extensions can't be listed. */
	public Boolean isFirebugInstalled() {
		return hasExtension(getInternalProfilePath(), "firebug@"); //$NON-NLS-1$
	}

	/** Whether the workspace profile holds the Eclipse link extension; null as for Firebug. */
	public Boolean isFireclipseInstalled() {
		return hasExtension(getInternalProfilePath(), "fireclipse@"); //$NON-NLS-1$
	}

	static Boolean hasExtension(IPath profile, String idPrefix) {
		String[] names = profile.append("extensions").toFile().list(); //$NON-NLS-1$
		if (names == null) {
			return null;
		}
		for (String name : names) {
			if (name.startsWith(idPrefix)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	/** Whether the last installExtensions put Firebug in. */
	public boolean didInstallFirebug() {
		return installedFirebug;
	}

	/** Whether the last installExtensions put the Eclipse link extension in. */
	public boolean didInstallFireclipse() {
		return installedFireclipse;
	}

	/**
	 * Installs the extensions the plug-in carries that the workspace profile lacks, then tells the
	 * listeners.
	 */
	public void installExtensions(IProgressMonitor monitor) {
		boolean hadFirebug = Boolean.TRUE.equals(isFirebugInstalled());
		boolean hadFireclipse = Boolean.TRUE.equals(isFireclipseInstalled());
		String failed = FireclipsePlugin.getDefault().findWhereFirebugInstallFailed(monitor);
		if (failed != null) {
			FireclipsePlugin.logErrorMessage(failed, null);
		}
		installedFirebug = !hadFirebug && Boolean.TRUE.equals(isFirebugInstalled());
		installedFireclipse = !hadFireclipse && Boolean.TRUE.equals(isFireclipseInstalled());
		for (FirefoxExtensionInstallListener listener : listeners) {
			listener.extensionsInstalled();
		}
	}

	/**
	 * Whether the browser can be launched: always for a profile of the user's, for the workspace
	 * profile once both extensions are in (else the user is told what failed).
	 */
	public boolean checkInstallation(IProgressMonitor monitor) {
		if (!Boolean.TRUE.equals(internalProfile)) {
			return true;
		}
		String failed = FireclipsePlugin.getDefault().findWhereFirebugInstallFailed(monitor);
		if (failed == null) {
			return true;
		}
		FireclipseLogger.showError(failed);
		return false;
	}

	private static final Pattern VERSION = Pattern.compile("em:version\\s*(?:=\\s*\"([^\"]*)\"|>\\s*([^<\\s]*)\\s*<)"); //$NON-NLS-1$

	/**
	 * The version of an extension installed (unpacked) in a profile, from its install.rdf; null
	 * when it is not installed or names no version.
	 */
	public VersionInfo findInstalledVersion(IPath profilePath, String extensionId) {
		File rdf = profilePath.append("extensions").append(extensionId).append("install.rdf").toFile(); //$NON-NLS-1$ //$NON-NLS-2$
		if (!rdf.isFile()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(rdf);
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			try {
				copy(in, text);
			} finally {
				in.close();
			}
			Matcher m = VERSION.matcher(text.toString("UTF-8")); //$NON-NLS-1$
			if (m.find()) {
				return new VersionInfo(m.group(1) != null ? m.group(1) : m.group(2));
			}
		} catch (IOException e) {
			FireclipsePlugin.logTraceMessage("Cannot read " + rdf, e); //$NON-NLS-1$
		}
		return null;
	}

	/** Unpacks an extension (.xpi) into the workspace profile under its id. */
	public void installFirefoxExtension(String extensionId, InputStream xpi, IProgressMonitor monitor) throws IOException {
		installFirefoxExtension(getInternalProfilePath(), extensionId, xpi, monitor);
	}

	/** Unpacks an extension (.xpi) into the profile's extensions folder under its id. */
	public void installFirefoxExtension(IPath profilePath, String extensionId, InputStream xpi, IProgressMonitor monitor) throws IOException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		File target = profilePath.append("extensions").append(extensionId).toFile(); //$NON-NLS-1$
		if (!target.isDirectory() && !target.mkdirs()) {
			throw new IOException("Cannot create " + target); //$NON-NLS-1$
		}
		String root = target.getCanonicalPath() + File.separator;
		ZipInputStream zip = new ZipInputStream(xpi);
		try {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				File out = new File(target, entry.getName());
				if (!out.getCanonicalPath().startsWith(root)) {
					throw new IOException("Entry outside the extension: " + entry.getName()); //$NON-NLS-1$
				}
				monitor.subTask(entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				try {
					copy(zip, os);
				} finally {
					os.close();
				}
			}
		} finally {
			zip.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
	}
}
