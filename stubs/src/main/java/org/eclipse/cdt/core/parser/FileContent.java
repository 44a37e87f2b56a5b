/*
 * Stand-in for Eclipse CDT's FileContent (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.parser;

public class FileContent {
	private final String fileName;
	private final char[] source;

	private FileContent(String fileName, char[] source) {
		this.fileName = fileName;
		this.source = source;
	}

	public static FileContent create(String fileName, char[] source) {
		return new FileContent(fileName, source);
	}

	public String getFileLocation() {
		return fileName;
	}

	public char[] getSource() {
		return source;
	}
}
