package com.ibm.etools.portal.internal.utils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Written for the build (in no part): what the static layout page reads of a layout archive. */
public class FileUtil {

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
