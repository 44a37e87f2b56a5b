/*
 * Stand-in for the maker's server tooling UI plug-in class (com.ibm.ws.ast.st.common.ui.internal.
 * WebSphereServerCommonUIPlugin), as the server editor sections call it: its messages. The tools' message
 * file is not available, so a message is its key.
 */
package com.ibm.ws.ast.st.common.ui.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WebSphereServerCommonUIPlugin extends AbstractUIPlugin {

	public static String getResourceStr(String key) {
		return key;
	}
}
