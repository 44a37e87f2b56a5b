package com.ibm.etools.multicore.tuning.tools.utils;

import com.ibm.etools.multicore.tuning.model.Activator;
import com.ibm.etools.multicore.tuning.tools.IToolFile;
import com.ibm.etools.multicore.tuning.tools.ScriptUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.osgi.framework.Bundle;

/**
 * Collect various utility methods for file-related tasks
 */
public class FileUtils {

	// Default encoding to apply when writing to a file
	public static final String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$

	// Used for stream copying
	public static final int BUFFER_SIZE = 4096;

	/**
	 * Write the given line plus newline to an output file
	 * 
	 * @param file The file to write to
	 * @param line The String to write (a newline is appended)
	 * @param encoding The encoding to apply (applies default encoding if null or empty is provided)
	 * @param monitor The optional progress monitor
	 * @throws IOException When a file is not found or line not written successfully
	 */
	public static void writeLineToFile(IToolFile file, String line, String encoding, IProgressMonitor monitor) throws IOException {
		// The monitor is split into 100 units; the stream is given 10, the writer setup another
		// 10, and the rest is reset once a line is to be written.
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		if (encoding == null || encoding.isEmpty())
			encoding = DEFAULT_ENCODING;

		OutputStream os = null;
		OutputStreamWriter osr = null;

		try {
			// Obtain an output stream for the file
			os = file.getOutputStream(progress.newChild(10));
			
			// Note: The given encoding may not be supported on this system,
			// so fall back to the default encoding if creating the writer fails.
			try {
				// The same os is reused by the fallback below, so a failed first writer must not
				// have touched the stream.
				osr = new OutputStreamWriter(new BufferedOutputStream(os), encoding);
			}
			catch (UnsupportedEncodingException e) {
				// Specified encoding is not supported -- try the default
				Activator.logError("Unsupported output encoding <" + encoding //$NON-NLS-1$
						+ ">, falling back to default: " + DEFAULT_ENCODING, e); //$NON-NLS-1$
				encoding = DEFAULT_ENCODING;
				osr = new OutputStreamWriter(new BufferedOutputStream(os), encoding);
			}

			progress.worked(10);

			// Write the line
			if (line != null) {
				// Rescaling to 1000 makes the single unit reported after the write a small share,
				// so the bar does not jump to the end before the flush and close.
				progress.setWorkRemaining(1000); // guess at how long it takes to write the line
				osr.write(line);
				osr.write('\n');
				progress.worked(1);
			}

			if (osr != null)
				osr.flush();
		}
		finally {
			// Closing the writer also closes os; os is still closed afterwards to cover the case
			// where no writer was ever created.
			if (osr != null) {
				osr.close();
				osr = null;
			}
			if (os != null) {
				os.close();
				os = null;
			}
		}
	}
	
	/**
	 * Write the given line plus newline to an output stream
	 * 
	 * @param os The output stream to write to
	 * @param line The String to write (a newline is appended)
	 * @param encoding The encoding to apply
	 * @param monitor The optional progress monitor
	 * @throws IOException When a file is not found or line not written successfully
	 */
	public static void writeLineToOutputStream(OutputStream os, String line, String encoding,
			IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);


		OutputStreamWriter osr = null;
		// See #writeLineToFile for an explanation of this
		try {
			// Unlike writeLineToFile, a null or empty encoding is passed through unchanged, so the
			// caller must supply a valid name or reach the fallback.
			osr = new OutputStreamWriter(new BufferedOutputStream(os), encoding);
		}
		catch (UnsupportedEncodingException e) {
			Activator.logError("Unsupported output encoding <" + encoding //$NON-NLS-1$
					+ ">, falling back to default: " + DEFAULT_ENCODING, e); //$NON-NLS-1$
			encoding = DEFAULT_ENCODING;
			osr = new OutputStreamWriter(new BufferedOutputStream(os), encoding);
		}

		progress.worked(10);

		// Write the line
		if (line != null) {
			osr.write(line);
			osr.write('\n');
		}

		progress.worked(90);
		// The writer is flushed but never closed, because closing it would close the caller's
		// stream.
		if (osr != null)
			osr.flush();
	}
	
	/**
	 * Write the given PID to an output stream
	 * 
	 * @param os The output stream to write to
	 * @param pid The PID to write
	 * @param encoding The encoding to apply
	 * @param monitor The optional progress monitor
	 * @throws IOException When a file is not found or line not written successfully
	 */
	public static void writePidToOutputStream(OutputStream os, long pid, String encoding, IProgressMonitor monitor) throws IOException {
		// The PID is written as its decimal form followed by a newline.
		writeLineToOutputStream(os, new Long(pid).toString(), encoding, monitor);
	}

	/**
	 * Create or replace a File containing given environment variables.
	 * The file is placed within the parent folder of the given file
	 * @param file The IToolFile to write to
	 * @param envVars The Map containing environment variables to add to the file
	 * @param monitor The optional progress monitor
	 * @return The File that was created
	 * @throws IOException
	 */
	public static IToolFile writeEnvVarsToFile(IToolFile file, Map<String, String> envVars,
			IProgressMonitor monitor) throws IOException {
		return writeEnvVarsToFile(file.getParent(), file.getName(), envVars, monitor);
	}
	
	/**
	 * Create or replace a File containing given environment variables.
	 * An IToolFile that points to the file that gets created is returned
	 * @param dir The IToolFile that represents the directory to store env vars in
	 * @param fileName The name of the exported environment script file in dir
	 * @param envVars The Map containing environment variables to add to the file
	 * @param monitor The optional progress monitor
	 * @return The File that was created
	 * @throws IOException
	 */
	public static IToolFile writeEnvVarsToFile(IToolFile dir, String fileName, Map<String, String> envVars,
			IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// The directory's own default encoding is used, falling back to the class default when
		// none is known.
		String encoding = dir.getDefaultSystemEncoding(DEFAULT_ENCODING);
		dir.mkdirs();

		IToolFile file = dir.getChild(fileName);
		
		// If this throws, nothing has been opened yet, so there is nothing to close.
		OutputStream fileOS = file.getOutputStream(progress.newChild(10)); //possible IOException
		OutputStreamWriter fileOSR = null;

		// See #writeLineToFile for explanation of this
		try {
			fileOSR = new OutputStreamWriter(new BufferedOutputStream(fileOS), encoding);
		}
		catch (UnsupportedEncodingException e) {
			Activator.logError("Unsupported output encoding <" + encoding //$NON-NLS-1$
					+ "> for file <" + file.getAbsolutePath() //$NON-NLS-1$
					+ ">, falling back to default: " + DEFAULT_ENCODING, e); //$NON-NLS-1$
			encoding = DEFAULT_ENCODING; // fall back to default
			fileOSR = new OutputStreamWriter(new BufferedOutputStream(fileOS), encoding);
		}

		progress.worked(10);
		// One unit per entry, including skipped ones that report no work, so the bar may not reach
		// the end.
		progress.setWorkRemaining(envVars.size());

		try {
			// Write each environment variable as an export statement
			StringBuilder buf = new StringBuilder();
			for (Map.Entry<String, String> entry : envVars.entrySet()) {
				// A cancel stops writing but still flushes and returns the partly written file.
				if (progress.isCanceled())
					break;

				// Skip entries with a null key or value
				if (entry.getValue() == null || entry.getKey() == null)
					continue;

				// The builder is reused across entries and cleared before each export statement.
				buf.setLength(0);
				ScriptUtils.export(buf, entry.getKey(), entry.getValue());
				fileOSR.write(buf.toString());
				fileOSR.write('\n');

				progress.worked(1);
			}

			// Flush the written content to the file
			fileOSR.flush();
			return file;
		}
		finally {
			if (fileOSR != null) {
				fileOSR.close(); // closes fileOS
				fileOSR = null;
			}
		}
	}

	/**
	 * Write the given environment variables to a stream.
	 * Each variable is written as an export statement with one per line
	 * 
	 * @param writer The writer to write to
	 * @param envVars The Map containing environment variables to add to the output stream
	 * @param monitor The optional progress monitor
	 * @throws IOException
	 */
	public static void writeEnvVarsToWriter(OutputStreamWriter writer,
			Map<String, String> envVars, IProgressMonitor monitor)
			throws IOException {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// The remaining work is one unit per map entry; an empty map writes nothing and only
		// flushes.
		progress.setWorkRemaining(envVars.size());

		// Write each environment variable as an export statement
		StringBuilder buf = new StringBuilder();
		for (Map.Entry<String, String> entry : envVars.entrySet()) {
			if (progress.isCanceled())
				break;

			// Skip entries with a null key or value
			if (entry.getValue() == null || entry.getKey() == null)
				continue;

			buf.setLength(0);
			ScriptUtils.export(buf, entry.getKey(), entry.getValue());
			writer.write(buf.toString());
			writer.write('\n');

			progress.worked(1);
		}

		// Flush the written content; the writer is left open
		writer.flush();
	}

	/**
	 * Create a new temp directory.
	 * 
	 * @param prefix The prefix of the directory name
	 * @return The temp directory
	 */
	public static File createTempDir(String prefix) {
		if (prefix == null)
			prefix = ""; //$NON-NLS-1$

		File file = null;
		File dir = null;
		// The random suffix, together with the current time, makes names from concurrent callers
		// unlikely to collide.
		Random rng = new Random();

		// Try a number of times -- this handles concurrency issues, such as
		// multiple threads concurrently creating files with the same name
		int attempts = 10;
		while (attempts-- > 0) {
			// Try to create a new temp directory
			try {
				// The throwaway temp file is only used to find the system temp folder; it is
				// deleted at once.
				file = File.createTempFile(System.currentTimeMillis() + "" //$NON-NLS-1$
						+ rng.nextInt(Integer.MAX_VALUE), null);
				if (file != null)
					file.delete(); // delete the temp file managed by createTempFile()
				dir = new File(file.getParent(), prefix + System.currentTimeMillis()
						+ "" + rng.nextInt(Integer.MAX_VALUE)); //$NON-NLS-1$
				// Setting attempts to 0 ends the loop on the first directory that was created and
				// is a directory.
				if (dir != null && dir.mkdirs() && dir.isDirectory()) {
					attempts = 0; // success
					// The directory is removed on JVM exit only if it is empty by then.
					dir.deleteOnExit();
				}

			} catch (IOException e) {
				if (file != null) {
					file.delete();
				}
				if (dir != null) {
					dir.delete();
				}
			}
		}

		// After 10 failed attempts this may return a path that does not exist or is null, so
		// callers should check it.
		return dir;
	}

	/**
	 * Copy an input stream to an output stream. Both streams are wrapped in
	 * buffered streams; the output is flushed but neither stream is closed.
	 * 
	 * @param inputStream
	 * @param outputStream
	 * @param monitor
	 * @throws IOException
	 */
	public static void copyStream(InputStream inputStream, OutputStream outputStream,
			IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		InputStream inBuf = new BufferedInputStream(inputStream);
		OutputStream outBuf = new BufferedOutputStream(outputStream);

		// Copy from the input stream to the output stream
		int count;
		byte[] buffer = new byte[BUFFER_SIZE];
		// The loop stops at end of input or on cancel; a cancelled copy leaves the output partly
		// written and flushed.
		for (count = inBuf.read(buffer, 0, buffer.length); count != -1 && !progress.isCanceled(); count = inBuf
				.read(buffer, 0, buffer.length)) {
			// The total size is unknown, so the remaining work is reset to 100 on every chunk and
			// each chunk takes 1% of what is left.
			progress.setWorkRemaining(100);
			outBuf.write(buffer, 0, count);

			// Note: This is an "infinite" loop
			progress.worked(1);
		}

		// The buffered wrapper is flushed so no bytes stay behind when the caller closes the
		// underlying stream.
		outBuf.flush();
	}

	/**
	 * Copy the contents of one file to another file.
	 * 
	 * @param inputFile The file to copy from
	 * @param outputFile The file to copy to
	 * @param monitor
	 * @throws IOException
	 */
	public static void copyFile(File inputFile, File outputFile,
			IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// Open appropriate streams
		InputStream is = null;
		OutputStream os = null;
		try {
			// Start copying
			is = new FileInputStream(inputFile);
			os = new FileOutputStream(outputFile);
			// Only 80 of the 100 units are handed to the copy.
			copyStream(is, os, progress.newChild(80));
		}
		finally {
			if (is != null)
				is.close();
			if (os != null)
				os.close();
		}
	}

	/**
	 * Get the extension of the file with the given file name
	 * 
	 * @param fileName
	 * @return The file extension
	 */
	public static String getFileExtension(String fileName) {
		// The result includes the dot, for example "a.tar.gz" gives ".gz"; a name with no dot
		// gives null, and a null name throws.
		String extension = null;

		// Get the index of where the file extension begins
		int extensionStartIndex = fileName.lastIndexOf('.');

		// If there is an extension, get it
		if (extensionStartIndex != -1)
			extension = fileName.substring(extensionStartIndex);

		return extension;
	}

	/**
	 * Get the paths to the files in the given plugin directory
	 * 
	 * @param bundle The plugin containing the directory
	 * @param dirPathName The pathname of the directory within the plugin
	 * @return The set of URLs corresponding to the files inside the plugin directory
	 * @throws IOException
	 */
	public static Set<URL> getPluginDirFiles(Bundle bundle, String dirPathName) throws IOException {
		Set<URL> fileURLs = new HashSet<URL>();

		// Only direct children matching "*" are listed, with no recursion; an absent directory
		// yields an empty set.
		Enumeration<URL> urls = bundle.findEntries(dirPathName, "*", false); //$NON-NLS-1$
		if (urls == null)
			return fileURLs;

		while (urls.hasMoreElements()) {
			// toFileURL may extract the entry to a local cache so the URL points to a real file.
			URL fileURL = FileLocator.toFileURL(urls.nextElement()); // converts the file URL provided by the bundle into a real file URL
			if (fileURL != null)
				fileURLs.add(fileURL);
		}

		return fileURLs;
	}

	/**
	 * Get the path to the file in the given plugin file
	 * 
	 * @param bundle The plugin containing the file
	 * @param fileName The pathname of the file within the plugin
	 * @return The URL corresponding to the file inside the plugin, or null if the file is not found
	 * @throws IOException
	 */
	public static URL getPluginFileURL(Bundle bundle, String fileName) throws IOException {
		URL url = bundle.getEntry(fileName);
		// A missing entry gives null rather than an exception.
		return (url == null) ? null : FileLocator.toFileURL(url);
	}

	/**
	 * Read the lines from a file
	 * 
	 * @param file The file to read
	 * @param monitor A monitor that can be used to abort the read operation
	 * @return The lines in the file
	 * @throws IOException
	 */
	public static List<String> readLinesFromFile(IToolFile file, IProgressMonitor monitor)
			throws IOException {

		SubMonitor progress = SubMonitor.convert(monitor, 100);

		List<String> lines = new LinkedList<String>();
		InputStream is = null;
		BufferedReader reader = null;

		// Read in the file until EOF or the operation is aborted
		// (progress.canceled will be true if operation aborted)
		String line = null;
		try {
			is = file.getInputStream(progress.newChild(10));
			// The reader uses the platform default charset, not the file's encoding.
			reader = new BufferedReader(new InputStreamReader(is));
			// A cancel returns the lines read so far rather than throwing.
			for (line = reader.readLine(); line != null && !progress.isCanceled(); line = reader
					.readLine()) {
				lines.add(line);
			}
		}
		finally {
			if (reader != null)
				reader.close(); // closes is
			// Closing is again after the reader is harmless and covers a failure while creating
			// the reader.
			if (is != null)
				is.close();
		}

		return lines;
	}
}
