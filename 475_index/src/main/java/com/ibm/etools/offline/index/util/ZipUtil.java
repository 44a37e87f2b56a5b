/*
 * Packs a set of files into a single zip archive and extracts an archive into a folder, using
 * java.util.zip streams. zipFiles removes any existing archive, writes one entry per input file
 * through addFileToZip, and reports I/O failure as false rather than throwing. The isClean
 * overload deletes the inputs only after a successful zip, while unzip throws on failure instead.
 */
package com.ibm.etools.offline.index.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	private static int BUFFER_SIZE = 1024;

	public static boolean zipFiles(String[] plainFiles, Map<String, String> fileNames, String zipFile, boolean isClean) {
		boolean result = zipFiles(plainFiles, fileNames, zipFile);
		if (result) {
			if (isClean) {
				// Sources are deleted only when the archive was written; a failed zip leaves them
				// in place.
				for (String plainFile : plainFiles) {
					File toDelete = new File(plainFile);
					toDelete.delete();
				}
			}
		}
		return result;
	}

	public static boolean zipFiles(String[] plainFiles, Map<String, String> fileNames, String zipFile) {
		File file = new File(zipFile);
		file.delete();

		FileOutputStream fout = null;
		ZipOutputStream zout = null;
		try {
			fout = new FileOutputStream(zipFile);
			zout = new ZipOutputStream(fout);

			for (String plainFile : plainFiles) {
				String name = null;
				// Prepare user provided file names
				if (fileNames != null) {
					// fileNames maps each source path to the entry name to use. A null map or a
					// missing key leaves name null, which makes addFileToZip fall back to the
					// file's base name.
					name = fileNames.get(plainFile);
				}

				// Add to zip output
				addFileToZip(plainFile, name, zout);
			}
			zout.flush();
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			if (zout != null) {
				try {
					// Closing the ZipOutputStream writes the archive's central directory and also
					// closes the underlying FileOutputStream.
					zout.close();
				} catch (IOException e) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean addFileToZip(String filePath, String name, ZipOutputStream zout) {
		File file = new File(filePath);
		// A path that does not exist adds no entry and returns false.
		if (file.exists()) {
			FileInputStream inputStream = null;
			try {
				// Write buffer
				byte[] buf = new byte[BUFFER_SIZE];

				// Open input stream
				inputStream = new FileInputStream(file);

				// Write name will be used in the zip file. If it's not
				// specified, just use the file name.
				ZipEntry zipEntry;
				if (name != null && name.length() > 0) {
					zipEntry = new ZipEntry(name);
				} else {
					zipEntry = new ZipEntry(file.getName());
				}

				zout.putNextEntry(zipEntry);
				int len;
				// Keep writing to zip utility
				while ((len = inputStream.read(buf)) > 0) {
					zout.write(buf, 0, len);
				}
				inputStream.close();
			} catch (FileNotFoundException e) {
				return false;
			} catch (IOException e) {
				return false;
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	public static boolean unzip(File zipFile, File outputFolder) throws Exception {
		if (!zipFile.exists()) {
			return false;
		}

		// File.delete removes only an empty folder, so existing content stays, and mkdir then runs
		// only when the folder is absent. mkdir does not create missing parents.
		outputFolder.delete();
		if (!outputFolder.exists()) {
			outputFolder.mkdir();
		}
		ZipInputStream zipIn = null;
		BufferedOutputStream out = null;

		try {
			zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
			ZipEntry entry;
			while ((entry = zipIn.getNextEntry()) != null) {
				// Write buffer
				byte[] data = new byte[BUFFER_SIZE];
				String outputPath = outputFolder.getPath() + "/" + entry.getName();
				// Reject entries that would be written outside the output folder
				if (!new File(outputPath).getCanonicalPath().startsWith(outputFolder.getCanonicalPath() + File.separator)) {
					throw new IOException("Invalid zip entry: " + entry.getName());
				}
				out = new BufferedOutputStream(new FileOutputStream(outputPath), BUFFER_SIZE);
				int count;
				// Keep writing to a file
				while ((count = zipIn.read(data, 0, BUFFER_SIZE)) != -1) {
					out.write(data, 0, count);
				}
				out.flush();
				// Each entry's stream is closed before the next is opened; the finally block
				// closes the last one again.
				out.close();
			}
			return true;
		} finally {
			if (zipIn != null) {
				zipIn.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}
}
