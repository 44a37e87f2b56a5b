/*
 * Stand-in for Eclipse CDT's IErrorParser (CDT is not in the build): a parser of build output lines.
 */
package org.eclipse.cdt.core;

public interface IErrorParser {
	/** Looks at one line of build output; true when it consumed the line. */
	boolean processLine(String line, ErrorParserManager manager);
}
