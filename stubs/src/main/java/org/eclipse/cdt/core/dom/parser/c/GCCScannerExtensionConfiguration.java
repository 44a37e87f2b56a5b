/*
 * Stand-in for Eclipse CDT's GCCScannerExtensionConfiguration (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.parser.c;

public class GCCScannerExtensionConfiguration implements org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration {
	private static final GCCScannerExtensionConfiguration INSTANCE = new GCCScannerExtensionConfiguration();

	public static GCCScannerExtensionConfiguration getInstance() {
		return INSTANCE;
	}
}
