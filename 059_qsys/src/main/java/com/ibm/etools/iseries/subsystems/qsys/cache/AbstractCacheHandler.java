package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * This class is the parent of the specific cache managers. It provides low level logic for reading and writing cache
 * files.
 */
public class AbstractCacheHandler {

	public static String copyright = "© Copyright Sample Corp 2008."; //$NON-NLS-1$

	private String cacheRootDirectory;
	private String listingDetails = "listingDetails.cache";
	private String hostname;
	private String handlerName;

	/**
	 * Constructor.
	 * <p>
	 * @param hostname Host system 
	 */
	protected AbstractCacheHandler(String hostname, String handlerName) {
		this.hostname = hostname;
		this.handlerName = handlerName;
		// The root is location/hostname/handlerName, so each host and handler gets its own
		// subdirectory under the preference location.
		StringBuilder builder = new StringBuilder();
		builder.append(QSYSSubSystemPlugin.getDefault().getPreferenceStore()
				.getString("CachePage.location"));
		builder.append(File.separatorChar);
		builder.append(hostname);
		builder.append(File.separatorChar);
		builder.append(handlerName);
		cacheRootDirectory = builder.toString();
	}

	/**
	 * Sets a new location when the base directory has changed.
	 * <p>
	 * @param location New location of the cache directory.
	 */
	public void setCacheLocation(String location) {
		// Must build the path the same way as the constructor so files land in the same per-host,
		// per-handler layout.
		StringBuilder builder = new StringBuilder();
		builder.append(location);
		builder.append(File.separatorChar);
		builder.append(hostname);
		builder.append(File.separatorChar);
		builder.append(handlerName);
		cacheRootDirectory = builder.toString();
	}

	/**
	 * Returns the current root directory.
	 * <p>
	 * @return Cache root directory.
	 */
	public String getCacheRootDirectory() {
		return cacheRootDirectory;
	}

	/**
	 * Returns the name to use for the file that lists details of the objects.
	 * <p>
	 * @return Name of list file.
	 */
	protected String getListingDetailsFileName() {
		return listingDetails;
	}

	/**
	 * Returns a BufferedWriter for the filename, creating directories if necessary.
	 * <p>
	 * @param filename File name to open a writer for.
	 * @return BufferedWriter for the requested file.
	 * @throws UnsupportedEncodingException UTF8 encoding is not supported.
	 * @throws FileNotFoundException The file could not be opened for writing.
	 */
	protected BufferedWriter getWriter(String filename) throws UnsupportedEncodingException, FileNotFoundException {
		File file = new File(filename);
		// A bare file name has no parent, so getParentFile returns null and the exists check would
		// throw.
		File parent = file.getParentFile();
		if (!parent.exists()) {
			// The mkdirs result is ignored; if it fails, the FileOutputStream below throws
			// FileNotFoundException instead.
			parent.mkdirs();
		}

		// Opening truncates any existing file. Readers must use the same "UTF8" encoding.
		return new BufferedWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(filename)), "UTF8"));
	}

	/**
	 * Returns a BufferedReader for the filename, or null if the file does not exist.
	 * <p>
	 * @param filename File name to open a reader for.
	 * @return BufferedReader to use to read the file.
	 */
	protected BufferedReader getReader(String filename) {
		// Do existence test first, so we do not log an expected exception.
		File file = new File(filename);
		if (!file.exists()) {
			return null;
		}

		// Any failure to open an existing file is treated as corruption: the file is moved aside
		// so the next read starts without it.
		try {
			return new BufferedReader(new InputStreamReader(new BufferedInputStream(new FileInputStream(filename)), "UTF8"));
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("Error reading cache file " + filename, e);
			backupAndDeleteCacheFile(filename);
			return null;
		}
	}

	/**
	 * Renames the cache file as a backup for problem diagnostics.
	 * <p>
	 * @param filename File to backup and delete.
	 */
	protected void backupAndDeleteCacheFile(String filename) {
		try {
			File cacheFile = new File(filename);
			if (!cacheFile.exists()) {
				// Nothing to back up if the file does not exist.
				return;
			}

			// Only one backup per file is kept; an older ".corrupt" copy is removed so the rename
			// does not fail because the target exists.
			File corrupted = new File(filename + ".corrupt");
			if (corrupted.exists()) {
				corrupted.delete();
			}

			// The rename result is not checked; if it fails the original stays in place and no
			// error is logged.
			cacheFile.renameTo(corrupted);
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("Error backing up corrupted cache " + filename, e);
		}
	}

	/**
	 * Read a specific number of lines and throw them away.
	 * <p>
	 * @param numberOfLinesToSkip Number of lines to read and discard.
	 * @param in Input stream.
	 * @throws IOException Problem reading the stream.
	 */
	protected void skipNumberOfLines(int numberOfLinesToSkip, BufferedReader in) throws IOException {
		for (int i = 0; i < numberOfLinesToSkip; i++) {
			// Past end of stream readLine returns null, so extra skips do nothing rather than
			// fail.
			in.readLine();
		}
	}

	/**
	 * Read a specific number of lines and add them to a list.
	 * <p>
	 * @param numberOfLinesToAdd Number of lines to read and add to the list.
	 * @param in Input stream.
	 * @param output List to add data.
	 * @throws IOException Problem reading the stream.
	 */
	protected void addToOutputXNumberOfLines(int numberOfLinesToAdd, BufferedReader in, List<String> output)
			throws IOException {
		for (int i = 0; i < numberOfLinesToAdd; i++) {
			// Past end of stream this adds null entries, so the list always grows by exactly
			// numberOfLinesToAdd.
			output.add(in.readLine());
		}
	}

	/**
	 * Takes a list of strings and writes a file.
	 * <p>
	 * @param filename File name.
	 * @param output Data to write to the file.
	 */
	protected void writeFile(String filename, List<String> output) {
		// An empty list deletes the file instead of writing an empty one, so a missing file and an
		// empty cache read the same way.
		if (output.size() == 0) {
			// Remove a file that has zero lines.
			File file = new File(filename);
			if (file.exists()) {
				file.delete();
			}
			return;
		}

		BufferedWriter out = null;
		try {
			out = getWriter(filename);

			for (int i = 0; i < output.size(); i++) {
				String line = output.get(i);
				// A null entry is written as an empty line, keeping line positions fixed for
				// readers that skip by count.
				if (line != null) {
					out.write(line);
				}
				out.newLine();
			}
		} catch (IOException e) {
			// Write errors are only logged; a partly written file may remain.
			QSYSSubSystemPlugin.logError("Error writing cache file " + filename, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// Ignore. We are cleaning up.
				}
			}
		}
	}

	/**
	 * Check if caching is disabled.
	 * <p>
	 * @return <i>true</i> if caching is disabled.
	 */
	protected boolean isCachingDisabled() {
		return QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("CachePage.disableCache");
	}

	/**
	 * Check if the cache has exceeded its established limit.
	 */
	protected void checkCacheSize() {
		CacheFileSystemHelpers.assertCacheSize();
	}
}
