package com.ibm.etools.mft.pattern.support;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File access used while patterns are generated and edited: whole files read and written as text
 * in the patterns' file encoding.
 */
public final class FileHandler {

	/** The patterns' file encoding (as Patterns.FILE_ENCODING). */
	public static final String FILE_ENCODING = "UTF-8"; //$NON-NLS-1$

	private static final Pattern XML_ENCODING = Pattern.compile("^<\\?xml[^>]*encoding=[\"']([A-Za-z0-9._-]+)[\"']"); //$NON-NLS-1$

	private FileHandler() {
	}

	/**
	 * The lines of the file, read in the patterns' file encoding.
	 */
	public static String[] readFile(final String fileName) throws StopTemplateDisasterException {
		try {
			List<String> lines = Files.readAllLines(new File(fileName).toPath(), Charset.forName(FILE_ENCODING));
			return lines.toArray(new String[lines.size()]);
		} catch (IOException e) {
			throw new StopTemplateDisasterException("Unable to read file [" + fileName + "]", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Replaces the file's content with the lines, each ended by the platform line separator.
	 */
	public static void writeFile(final String fileName, final String[] lines) throws StopTemplateDisasterException {
		try {
			Files.write(new File(fileName).toPath(), Arrays.asList(lines), Charset.forName(FILE_ENCODING));
		} catch (IOException e) {
			throw new StopTemplateDisasterException("Unable to write file [" + fileName + "]", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * The whole file as text in the given charset.
	 */
	public static String readFileContents(final String fileName, final String charset) throws IOException {
		byte[] bytes = Files.readAllBytes(new File(fileName).toPath());
		return new String(bytes, Charset.forName(charset));
	}

	/**
	 * The charset of the file: UTF-16 or UTF-8 from a byte order mark, else the encoding its XML
	 * declaration names, else FILE_ENCODING (UTF-8).
	 */
	public static String determineCharset(final String fileName) throws IOException {
		byte[] bytes = Files.readAllBytes(new File(fileName).toPath());
		if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
			return "UTF-16BE"; //$NON-NLS-1$
		}
		if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
			return "UTF-16LE"; //$NON-NLS-1$
		}
		if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
			return FILE_ENCODING;
		}
		String head = new String(bytes, 0, Math.min(bytes.length, 200), StandardCharsets.ISO_8859_1);
		Matcher matcher = XML_ENCODING.matcher(head);
		if (matcher.find() && Charset.isSupported(matcher.group(1))) {
			return matcher.group(1);
		}
		return FILE_ENCODING;
	}

	/**
	 * Closes the stream, if any, ignoring a failure to close.
	 */
	public static void closeQuietly(final Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}
}
