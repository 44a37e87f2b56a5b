// Stand-in for Web Tools' JSP core plug-in (org.eclipse.jst.jsp.core), which no registry serves: the
// plug-in whose bundle names the preference node of the JSP validation settings. In a running
// framework its bundle is the stubs bundle; outside one it has none.
package org.eclipse.jst.jsp.core.internal;

import org.eclipse.core.runtime.Plugin;

public class JSPCorePlugin extends Plugin {

	private static final JSPCorePlugin INSTANCE = new JSPCorePlugin();

	public static JSPCorePlugin getDefault() {
		return INSTANCE;
	}
}
