/*
 * Stand-in for Eclipse CDT's GPPScannerExtensionConfiguration (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.parser.cpp;

public class GPPScannerExtensionConfiguration implements org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration {
	private static final GPPScannerExtensionConfiguration INSTANCE = new GPPScannerExtensionConfiguration();

	public static GPPScannerExtensionConfiguration getInstance() {
		return INSTANCE;
	}
}
