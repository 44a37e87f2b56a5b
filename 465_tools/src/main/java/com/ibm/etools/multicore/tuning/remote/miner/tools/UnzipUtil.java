package com.ibm.etools.multicore.tuning.remote.miner.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Simple utility class for Unzip-ing the resources contained within a zip's archive.
 * <p>
 * This class will handle multiple embedded directories, i.e. it processes directories embedded
 * within the zip archive itself. All resources are saved 'as is'.
 * <p>
 * To use:
 * <p>
 * 
 * <pre>
 * public static void main(String[] args) throws IOException {
 * 	File cfs = new File(&quot;c:\\archive.zip&quot;);
 * 	File dstDir = new File(&quot;c:\\test&quot;);
 * 	if (UnzipUtil.unzipFile(cfs, dstDir) != UnzipUtil.STATUS_OK) {
 * 		System.out.println(&quot;BOOM!&quot;);
 * 		System.exit(1);
 * 	}
 * }
 * </pre>
 */
public class UnzipUtil {

	/** Buffer size used for all of the byte stream operations. */
	public static final int BUFFER_SIZE = 4096;
	/** Status code indicating success. */
	public static final int STATUS_OK = 0;
	/** Status code indicating bad arguments. */
	public static final int STATUS_BAD_ARGS = 1;
	/** Status code indicating bad directory. */
	public static final int STATUS_BAD_DIR = 2;
	/** Status code indicating bad ZIP file. */
	public static final int STATUS_BAD_ZIP = 3;
	/** Status code indicating bad ZIP entry. */
	public static final int STATUS_BAD_ENTRY = 4;

	public static void main(String[] args) throws IOException {
		System.exit(unzipTool(args));
	}

	/** Implementation helper for the command-line tool main().
	 *
	 * @param args
	 *            the path of the zip file to be unpacked, optionally followed by the directory to which the files
	 *            should be unpacked (the current directory if none is specified).
	 *
	 * @return the status code
	 *
	 * @exception IOException
	 *                if an I/O error occurs.
	 */
	public static int unzipTool(String[] args) throws IOException {
		File inFile = null;
		File dstDir = null;
		int ec = STATUS_OK;
		// Exactly one or two arguments are accepted: the zip path and an optional destination
		// directory.
		if (args.length < 1 || args.length > 2) {
			ec = STATUS_BAD_ARGS;
		} else {
			inFile = new File(args[0]);
			// Is it a file?
			if (!inFile.isFile()) {
				ec = STATUS_BAD_ZIP;
			} else {
				// Did they give a directory argument?
				dstDir = new File(args.length > 1 ? args[1] : ".");
				// Does the locate directory exist.
				if (dstDir.exists()) {
					// Is it a directory?
					if (!dstDir.isDirectory()) {
						// Status codes are set, not returned, so the unzipFile call below runs
						// only while the status is still OK.
						ec = STATUS_BAD_DIR;
					}
				} else {
					// Create the directory; failure is not checked here.
					dstDir.mkdirs();
				}
			}
		}
		// Expand all of the files within the given ZIP.
		if (ec == STATUS_OK) ec = unzipFile(inFile, dstDir);
		// The result becomes the process exit code in main(), so 0 means success and 1 to 4
		// identify the failure.
		return ec;
	}

	/**
	 * Un-Zip's the resources contained within a zip's archive.
	 *
	 * @param inFile
	 *            the zip file.
	 * @param dstDir
	 *            the extraction directory.
	 * @return Integer of result codes for determining whether any exception was encountered during the processing of
	 *         the file.
	 * @throws IOException
	 */
	public static int unzipFile(File inFile, File dstDir) throws IOException {
		// Check and see if the source object is a file.
		if (!inFile.isFile()) {
			return STATUS_BAD_ZIP;
		}

		// Did we get a good output directory path?
		if (dstDir.exists()) {
			// Was it a file instead of a directory?
			if (!dstDir.isDirectory()) return STATUS_BAD_DIR;
		} else {
			dstDir.mkdirs();
		}

		// 1. Create the ZIP file
		ZipFile zipFile = new ZipFile(inFile.getAbsoluteFile());

		// 2. Build an enumeration for each of the contained entries.
		Enumeration<? extends ZipEntry> enumZipEntries = zipFile.entries();

		// 3. Obligatory initialization
		ZipEntry zippedEntry = null;
		InputStream is = null;
		OutputStream os = null;
		File file = null;
		File newDir = null;

		try {
			while (enumZipEntries.hasMoreElements()) {
				// 4. Get the next available entry.
				zippedEntry = enumZipEntries.nextElement();

				// 5. Get the zip-entry name.
				String nameStr = zippedEntry.getName();

				// 6. Build the file inside the extraction directory.
				file = new File(dstDir, nameStr);

				// Reject entries that would resolve outside the extraction directory.
				if (!isInside(dstDir, file)) {
					// Extraction stops at the first escaping entry; files already written by
					// earlier entries stay on disk.
					return STATUS_BAD_ENTRY;
				}

				// 7. Handle the case that this zip-entry is a directory.
				if (zippedEntry.isDirectory()) {
					// An existing directory is accepted, so duplicate or pre-existing directory
					// entries do not fail.
					if (!file.isDirectory() && !file.mkdirs()) {
						return STATUS_BAD_ENTRY;
					}
				} else {
					// 9. No it's not a directory. If there is the case that it's embedded in a
					// directory name, create it.
					newDir = file.getParentFile();

					// 10. Check to see if the directory exists.
					if ((newDir != null) && !newDir.exists()) {
						// 11. Well, create it... but several levels of directory hierarchies may need to be
						// created too.
						if (!newDir.mkdirs()) {
							// mkdirs() returns false if any part already exists as a file, which
							// ends extraction with a bad-entry status.
							return STATUS_BAD_ENTRY;
						}
					}

					// 12. Get the starts of the input/output streams.
					try {
						is = zipFile.getInputStream(zippedEntry);
						// An existing file at this path is overwritten without warning.
						os = new FileOutputStream(file);

						// 13. Copy the file.
						copyStream(is, os);

						// 14. Close the streams...
						is.close();
						is = null;
						// Each stream is set to null once closed so the finally block does not
						// close it a second time.
						os.close();
						os = null;
					} finally {
						// Reached only when the copy or an earlier close threw; close errors are
						// swallowed so the original exception propagates.
						if (is != null) {
							try {
								is.close();
								is = null;
							} catch (IOException e) {
								// blow this off because we probably didn't succeed anyway
							}
						}
						if (os != null) {
							try {
								os.close();
								os = null;
							} catch (IOException e) {
								// blow this off because we probably didn't succeed anyway
							}
						}
					}
				}
			}

			// Done!
			return STATUS_OK;
		} finally {
			// The archive is closed on every return, including the early bad-entry returns inside
			// the loop.
			if (zipFile != null) {
				zipFile.close();
				zipFile = null;
			}
		}
	}

	/** Tells whether the file resolves to the directory itself or to a location below it. */
	private static boolean isInside(File dir, File file) throws IOException {
		// Canonical paths resolve ".." segments and symbolic links, so an entry named "../x" is
		// compared by where it really lands.
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The trailing separator keeps a sibling like "/out2/a" from matching the directory
		// "/out"; a root directory already ends in one.
		String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
		return filePath.equals(dirPath) || filePath.startsWith(prefix);
	}

	/** Method to copy all available bytes from an input stream to an output stream.
	 *
	 * @param inputStream
	 *            the input stream object.
	 * @param outputStream
	 *            the output stream object.
	 * @throws IOException
	 */
	private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
		byte[] bs = new byte[BUFFER_SIZE];
		// read() may return fewer bytes than requested, so only n bytes are written each pass; a
		// zero-length entry writes nothing.
		int n = inputStream.read(bs, 0, bs.length);
		while (n != -1) {
			outputStream.write(bs, 0, n);
			n = inputStream.read(bs, 0, bs.length);
		}
	}
}
