package com.ibm.etools.sqlj.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the lines of a Java file the SQLJ translator generated back to the lines of its .sqlj
 * file, from the translator's line markers: a comment "/*@lineinfo:N^C*&#47;" says the Java line it
 * is on comes from .sqlj line N (column C); "user-code" and "generated-code" markers say whether
 * the following lines are copied from the .sqlj file line by line or generated for one SQLJ
 * clause (they then all map to the clause's line); "filename=Name" names the .sqlj file.
 * Lines before any marker map to line 1.
 */
public class SourceMapper {
	private static final String MARKER = "/*@lineinfo:"; //$NON-NLS-1$
	private int[] srcLines = new int[0];
	private String sourceName;
	private int startLine = 1;

	public SourceMapper(String javaFileLocation) {
		List lines = new ArrayList();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(javaFileLocation));
			try {
				int current = 1;
				boolean userCode = true;
				boolean previousUserCode = false;
				String line;
				while ((line = reader.readLine()) != null) {
					if (previousUserCode)
						current++;
					int index = line.indexOf(MARKER);
					while (index != -1) {
						int end = line.indexOf("*/", index); //$NON-NLS-1$
						if (end == -1)
							break;
						String info = line.substring(index + MARKER.length(), end);
						if (info.equals("user-code")) //$NON-NLS-1$
							userCode = true;
						else if (info.equals("generated-code")) //$NON-NLS-1$
							userCode = false;
						else if (info.startsWith("filename=")) //$NON-NLS-1$
							sourceName = info.substring("filename=".length()) + ".sqlj"; //$NON-NLS-1$ //$NON-NLS-2$
						else if (info.indexOf('^') > 0) {
							try {
								current = Integer.parseInt(info.substring(0, info.indexOf('^')));
							} catch (NumberFormatException e) {
								// not a line marker
							}
						}
						index = line.indexOf(MARKER, end);
					}
					lines.add(new Integer(current));
					previousUserCode = userCode;
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// an unreadable file maps every line to line 1
		}
		srcLines = new int[lines.size()];
		for (int i = 0; i < srcLines.length; i++)
			srcLines[i] = ((Integer) lines.get(i)).intValue();
	}

	/**
	 * Maps a line (the column is not used) of the Java file; startLine then gives the .sqlj line
	 * it comes from.
	 */
	public void tgtLineToSrc(int line, int column) {
		startLine = line >= 1 && line <= srcLines.length ? srcLines[line - 1] : 1;
	}

	public int startLine() {
		return startLine;
	}

	/** The .sqlj file's name from the translator's filename marker, or null when there was none. */
	public String getSourceName() {
		return sourceName;
	}
}
