package com.ibm.etools.patterns.generation.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Utility class for loading file data and writing out file data.
 *  
 */
public final class FileHandler {
	/**
	 * Copyright
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * This class has only static methods so just the one private constructor to
	 * keep people from accidentally creating an instance.
	 */
	private FileHandler() {
		//empty default constructor
	}

	/**
	 * Method readFile.
	 * 
	 * @param filePath
	 * @return String[]
	 * @throws StopTemplateDisasterException
	 */
	public static String[] readFile(final String filePath)
			throws StopTemplateDisasterException {
		assert (filePath != null);
		// The charset does not depend on the path: every file is read as UTF-8.
		final Charset charset = determineCharset(filePath);
		return readFile(filePath, charset);
	}

	/**
	 * Method readFile.
	 * 
	 * @param filePath
	 * @param charset
	 * @return String[]
	 * @throws StopTemplateDisasterException
	 */
	public static String[] readFile(final String filePath, Charset charset)
			throws StopTemplateDisasterException {

		final File inFile = new File(filePath);
		final long inFileSize = inFile.length();
		// The cast truncates sizes above Integer.MAX_VALUE; a missing file has length 0 and fails
		// on open below rather than here.
		final byte[] bytes = new byte[(int) inFileSize];
		final String charsetName = charset.name();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filePath);
			// A single read call may return fewer bytes than requested; any unread tail stays as
			// zero bytes and decodes as NUL characters.
			fis.read(bytes, 0, (int) inFileSize);
			String file = new String(bytes, charsetName);
			// Close happens only on the success path; an exception from read or decoding skips it.
			if (fis != null)
				fis.close();
			// Normalises CRLF to LF before splitting so lines carry no trailing CR; a lone CR is
			// left inside the line.
			String content = file.replace("\r\n", "\n");
			// String.split drops trailing empty strings, so blank lines at the end of the file are
			// lost and an empty file yields one empty line.
			return content.split("\n");
		} catch (IOException ioe) {
			System.err.println("Unable to read from file: " + filePath);
			ioe.printStackTrace();
			throw new StopTemplateDisasterException(ioe);
		}
	}

	/**
	 * writeFile.
	 * 
	 * @param filePath
	 * @param lines
	 * @throws StopTemplateDisasterException
	 */
	public static void writeFile(final String filePath, final String[] lines)
			throws StopTemplateDisasterException {
		assert (filePath != null);
		final Charset charset = determineCharset(filePath);
		writeFile(filePath, lines, charset);
	}

	/**
	 * Method writeFile.
	 * 
	 * @param filePath
	 * @param lines
	 * @param charset
	 * @throws StopTemplateDisasterException
	 */
	public static void writeFile(final String filePath, final String[] lines,
			Charset charset) throws StopTemplateDisasterException {
		try {
			// ensure directories are created
			final File outputFile = new File(filePath);
			File parentDir = outputFile.getParentFile();
			// A failed mkdirs is only reported; opening the stream below then throws and that path
			// is rethrown.
			if (null != parentDir && !parentDir.isDirectory()
					&& !parentDir.mkdirs())
				System.err
						.println("Could not create directories ["
								+ parentDir.getAbsolutePath() + "]");

			// Got here, so create the file
			FileOutputStream fos = null;
			fos = new FileOutputStream(filePath);
			OutputStreamWriter osw = new OutputStreamWriter(fos, charset);
			BufferedWriter bw = new BufferedWriter(osw);
			// Every line, including the last, gets an LF terminator, so reading back and writing
			// again adds a final newline that was not there.
			for (int i = 0; i < lines.length; i++) {
				bw.write(lines[i]);
				bw.write('\n');
			}
			// Closing the buffered writer flushes it and closes the file stream; an exception
			// while writing skips this close.
			bw.close();
		} catch (IOException ioe) {
			System.err.println("Unable to write to file: " + filePath);
			ioe.printStackTrace();
			throw new StopTemplateDisasterException(ioe);
		}
	}

	// 
	// Determine file charset
	//
	/**
	 * @param filePath
	 * @return a Charset object
	 */
	public static Charset determineCharset(String filePath) {
		// currently hard coded to UTF-8
		return Charset.forName("UTF-8"); //$NON-NLS-1$
	}

	//
	// Failsafe close routines, catch's IOExcepton on failure and doesn't throw
	//
	/**
	 * @param in
	 */
	public static void closeQuietly(InputStream in) {
		try {
			if (in != null) {
				in.close();
				in = null;
			}
		} catch (IOException ioe) {
			// ignore file close errors
		}
	}

	/**
	 * @param out
	 */
	public static void closeQuietly(OutputStream out) {
		try {
			if (out != null) {
				out.close();
				// Only the local parameter is cleared; the caller's reference is unchanged.
				out = null;
			}
		} catch (IOException ioe) {
			// ignore file close errors
		}
	}

	/**
	 * @param out
	 */
	public static void closeQuietly(Writer out) {
		try {
			if (out != null) {
				out.close();
				out = null;
			}
		} catch (IOException ioe) {
			// ignore file close errors
		}
	}

	/**
	 * @param in
	 */
	public static void closeQuietly(Reader in) {
		try {
			if (in != null) {
				in.close();
				in = null;
			}
		} catch (IOException ioe) {
			// ignore file close errors
		}
	}
}
