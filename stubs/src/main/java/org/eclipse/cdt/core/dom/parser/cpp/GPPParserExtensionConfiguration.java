/*
 * Stand-in for Eclipse CDT's GPPParserExtensionConfiguration (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.parser.cpp;

public class GPPParserExtensionConfiguration implements ICPPParserExtensionConfiguration {
	private static final GPPParserExtensionConfiguration INSTANCE = new GPPParserExtensionConfiguration();

	public static GPPParserExtensionConfiguration getInstance() {
		return INSTANCE;
	}
}
