/*
 * Stand-in for Eclipse CDT's GCCParserExtensionConfiguration (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.parser.c;

public class GCCParserExtensionConfiguration implements ICParserExtensionConfiguration {
	private static final GCCParserExtensionConfiguration INSTANCE = new GCCParserExtensionConfiguration();

	public static GCCParserExtensionConfiguration getInstance() {
		return INSTANCE;
	}
}
