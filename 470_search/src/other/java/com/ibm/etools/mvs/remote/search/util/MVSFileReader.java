/*
 * Reads a data set member through JRIO record streams into one string, then blanks out lines built
 * from "??" sequences. getBufferFromMemberContents first rewrites the path with
 * getActualMemberPath. It then reads one record at a time, adding a line break after any record
 * that lacks one, and passes the text to cleanBuffer. It returns null if anything throws.
 */
package com.ibm.etools.mvs.remote.search.util;

import com.ibm.recordio.FileInputRecordStream;
import com.ibm.recordio.IFileInputRecordStream;
import com.ibm.recordio.IRecordFile;
import com.ibm.recordio.RecordFile;

public class MVSFileReader {

	/**
	 * Used as a regular expression by cleanBuffer's split. Falls back to "\n" if reading the
	 * property throws.
	 */
	public static String LINE_SEPARATOR;

	static {
		try {
			LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$
		} catch (Exception e) {
			LINE_SEPARATOR = "\n"; //$NON-NLS-1$
		}
	}

	public static String getActualMemberPath(String path) {
		// e.g. HLQ.DATA.CNTL(dir/sub/member.ext) becomes HLQ.DATA.CNTL(member)
		int braceIndex = path.indexOf('(');
		int endbraceIndex = path.indexOf(')');
		// braceIndex > 0 requires a non-empty data set name before '('. A path without parentheses
		// comes back unchanged.
		if (braceIndex > 0 && braceIndex < endbraceIndex) { // path names a data set member
			String dataset = path.substring(0, braceIndex);
			String name = path.substring(braceIndex + 1, endbraceIndex);
			int sepIndex = name.lastIndexOf('/');
			if (sepIndex > 0) {
				String dirPart = name.substring(0, sepIndex); // path
				dirPart = dirPart.replace('/', '.');
				String namePart = name.substring(sepIndex + 1);
				name = namePart;
			}
			int dotIndex = name.lastIndexOf('.');
			// The path is rebuilt only when the member name has an extension. "HLQ.X(member)" has
			// no dot, so it is returned as given.
			if (dotIndex > 0) {
				name = name.substring(0, dotIndex);

				StringBuffer newName = new StringBuffer(dataset);
				newName.append('(');
				newName.append(name);
				newName.append(')');
				System.out.println("converted " + path + " to " + newName.toString()); //$NON-NLS-1$ //$NON-NLS-2$
				return newName.toString();
			}
		}
		return path;
	}

	public static String getBufferFromMemberContents(String path) {
		path = getActualMemberPath(path);
		System.out.println("reading " + path); //$NON-NLS-1$
		try {
			IRecordFile recordFile = RecordFile.getInstanceOf(path);
			IFileInputRecordStream firs = null;
			FileInputRecordStream stream;
			if (recordFile.exists()) {
				stream = new FileInputRecordStream(recordFile);
			} else {
				stream = new FileInputRecordStream(path);
			}

			if (stream != null) {
				int recordLength = recordFile.getRecordLength();
				final StringBuffer buf = new StringBuffer();
				int bytesRead = 0;
				boolean done = false;
				// The buffer is sized to the record length, so each read returns at most one
				// record.
				byte[] buffer = new byte[recordLength];
				while (!done) {
					try {
						bytesRead = ((IFileInputRecordStream) stream).read(buffer);
						if (bytesRead != -1) {
							if (bytesRead > 0) {
								String bufStr = new String(buffer, 0, bytesRead);
								buf.append(bufStr);
								// Adds a break after each record that has no trailing CR or LF, so
								// records become separate lines for cleanBuffer.
								if (!(bufStr.endsWith("\n") || bufStr.endsWith("\r"))) {//$NON-NLS-1$//$NON-NLS-2$
									buf.append("\n\r");//$NON-NLS-1$
								}
							} else {
								done = true;
							}
						} else {
							done = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				((IFileInputRecordStream) stream).close();
				String cleanBuf = cleanBuffer(buf.toString());
				return cleanBuf;
			}
			System.out.println(path + " not found (according to JRIO IRecordFile)"); //$NON-NLS-1$

		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Replaces each flagged line with the same number of spaces, so line count and character
	 * offsets stay aligned with the source. A line is flagged if it contains "??" and, once
	 * trimmed, starts with "??" or ends with "??/". A line ending in "??/" also blanks the next
	 * line whatever it holds, and this can chain. For example, "??= x" becomes five spaces. Every
	 * kept line gets LINE_SEPARATOR appended, and split drops trailing empty lines.
	 */
	public static String cleanBuffer(String buffer) {
		StringBuffer cleanBuffer = new StringBuffer();
		String[] lines = buffer.split(LINE_SEPARATOR);
		String s = null;
		boolean skipNextLine = false;
		for (int i = 0; i < lines.length; i++) {
			s = lines[i];
			if (s != null) {
				if (skipNextLine || (s.indexOf("??") != -1 && (s.trim().startsWith("??") || s.trim().endsWith("??/")))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					if (s.trim().endsWith("??/")) { //$NON-NLS-1$
						skipNextLine = true;
					} else {
						skipNextLine = false;
					}
					int noChars = s.length();
					for (int n = 0; n < noChars; n++) {
						cleanBuffer.append(' ');
					}
					cleanBuffer.append(LINE_SEPARATOR);
				} else {
					cleanBuffer.append(s + LINE_SEPARATOR);
				}
			}
		}
		return cleanBuffer.toString();
	}
}
