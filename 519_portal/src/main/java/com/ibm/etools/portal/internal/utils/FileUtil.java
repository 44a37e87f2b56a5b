package com.ibm.etools.portal.internal.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.portal.PortalPlugin;

/** File helpers of the static page folders (in no part; only the members callers use). */
public class FileUtil {

	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
	}

	/** Copies the URL's content to the file system path. */
	public static void copyFile(URL src, IPath dest) throws CoreException {
		File f = dest.toFile();
		f.getParentFile().mkdirs();
		try (InputStream in = src.openStream(); OutputStream out = new FileOutputStream(f)) {
			copyStream(in, out);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, PortalPlugin.PLUGIN_ID, e.getMessage(), e));
		}
	}

	/** Extracts every entry of the archive under the folder's location. */
	public static void extractFiles(ZipFile zip, IFolder folder) throws CoreException {
		File root = folder.getLocation().toFile();
		try {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				File f = new File(root, entry.getName());
				if (!f.getCanonicalPath().startsWith(root.getCanonicalPath())) {
					continue;
				}
				if (entry.isDirectory()) {
					f.mkdirs();
					continue;
				}
				f.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(f)) {
					copyStream(in, out);
				}
			}
		} catch (IOException ex) {
			throw new CoreException(new Status(IStatus.ERROR, PortalPlugin.PLUGIN_ID, ex.getMessage(), ex));
		}
	}

	public static void deleteFolder(IFolder folder) throws CoreException {
		if (folder != null && folder.exists()) {
			folder.delete(true, null);
		}
	}

	/** The uncompressed size of the archive's files (entries of unknown size count 0). */
	public static long calculateZipFileSize(ZipFile zipFile) {
		long size = 0;
		for (Enumeration e = zipFile.entries(); e.hasMoreElements();) {
			long entrySize = ((ZipEntry) e.nextElement()).getSize();
			if (entrySize > 0)
				size += entrySize;
		}
		return size;
	}

	/** The names of the archive's files in archive order, folders left out. */
	public static List<String> getFilesInZip(ZipFile zipFile) {
		List<String> files = new ArrayList<String>();
		for (Enumeration e = zipFile.entries(); e.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) e.nextElement();
			if (!entry.isDirectory())
				files.add(entry.getName());
		}
		return files;
	}
}
