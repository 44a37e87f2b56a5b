/*
 * Stand-in for Eclipse CDT's IScanner (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.parser;

public interface IScanner {
	/** The text to parse. */
	char[] getSource();

	/** The stand-in reads the whole text anyway, inactive branches included. */
	default void setProcessInactiveCode(boolean process) {
	}
}
