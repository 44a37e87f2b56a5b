/*
 * Makes a pattern archive available as extracted files: run ensures the target folder exists,
 * downloads an http archive to a temporary file or takes the text as a local path, then extracts
 * every entry there. Progress has two units, fetch and extract. I/O failures are logged as ERROR
 * and rethrown as InvocationTargetException; cancellation surfaces as InterruptedException.
 */
package com.ibm.etools.mft.pattern.community.install.operations;

import com.ibm.etools.mft.pattern.community.Messages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;

/**
 * Fetches a pattern archive (a local file, or an http URL that is downloaded first) and extracts
 * it into a target folder, where it forms the p2 repository the pattern's features are installed
 * from. Each step is written to the caller's log as "LEVEL:message" lines.
 */
public class DownloadAndUnzipOperation implements IRunnableWithProgress {

	private final String archive;
	private final String targetDir;
	/**
	 * Receives the LEVEL:message lines; it may be null, which turns logging off.
	 */
	private final ByteArrayOutputStream log;

	public DownloadAndUnzipOperation(String archive, String targetDir, ByteArrayOutputStream log) {
		this.archive = archive;
		this.targetDir = targetDir;
		this.log = log;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		SubMonitor progress = SubMonitor.convert(monitor, 2);
		File target = new File(targetDir);
		try {
			// mkdirs is tried only when the path is not already a directory, and its failure
			// becomes an IOException with the localized message.
			if (!target.isDirectory() && !target.mkdirs())
				throw new IOException(NLS.bind(Messages.InvalidTargetDir_Msg, targetDir));
			File zip;
			// Only the http scheme prefix, in any letter case, triggers a download.
			if (archive.toUpperCase().startsWith("HTTP://")) { //$NON-NLS-1$
				write("INFO", NLS.bind(Messages.DownloadingArchive_Msg, archive)); //$NON-NLS-1$
				String path = new URL(archive).getPath();
				// The temp file's suffix is the URL's last path segment, e.g. /files/sample.zip
				// gives a name ending in sample.zip.
				zip = File.createTempFile("pattern", path.substring(path.lastIndexOf('/') + 1)); //$NON-NLS-1$
				zip.deleteOnExit();
				InputStream in = new URL(archive).openStream();
				copy(in, new FileOutputStream(zip), progress.newChild(1));
			} else {
				zip = new File(archive);
				// Nothing is downloaded, so the fetch unit is counted at once.
				progress.worked(1);
			}
			write("INFO", NLS.bind(Messages.ExtractingArchive_Msg, zip.getPath())); //$NON-NLS-1$
			extract(zip, target, progress.newChild(1));
		} catch (IOException e) {
			write("ERROR", e.getMessage()); //$NON-NLS-1$
			throw new InvocationTargetException(e, e.getMessage());
		} finally {
			if (monitor != null)
				monitor.done();
		}
	}

	/**
	 * Resets the remaining work to one unit per zip entry and checks for cancellation after each
	 * entry.
	 */
	private void extract(File file, File target, SubMonitor monitor) throws IOException, InterruptedException {
		ZipFile zip = new ZipFile(file);
		try {
			monitor.setWorkRemaining(zip.size());
			// The trailing separator makes the prefix test below match only paths inside the
			// folder, not a sibling such as target2.
			String base = target.getCanonicalPath() + File.separator;
			for (Enumeration entries = zip.entries(); entries.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				File out = new File(target, entry.getName()).getCanonicalFile();
				// an entry may only land inside the target folder
				if (!out.getPath().startsWith(base))
					throw new ZipException("Entry is outside of the target directory: " + entry.getName()); //$NON-NLS-1$
				write("INFO", entry.getName()); //$NON-NLS-1$
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					out.getParentFile().mkdirs();
					copy(zip.getInputStream(entry), new FileOutputStream(out), null);
				}
				if (monitor.isCanceled())
					throw new InterruptedException(Messages.ExportPatternPluginWizardPage_UserCancelled);
				monitor.worked(1);
			}
		} finally {
			zip.close();
		}
	}

	/**
	 * Copies until read returns -1, and closes both streams and ends the monitor even when a read
	 * or write fails.
	 */
	private static void copy(InputStream in, OutputStream out, IProgressMonitor monitor) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) >= 0;)
				out.write(buffer, 0, n);
		} finally {
			in.close();
			out.close();
			if (monitor != null)
				monitor.done();
		}
	}

	private void write(String level, String message) {
		if (log == null)
			return;
		// Encoded with the platform default charset and ended with CRLF.
		byte[] line = (level + ":" + message + "\r\n").getBytes(); //$NON-NLS-1$ //$NON-NLS-2$
		log.write(line, 0, line.length);
	}
}
