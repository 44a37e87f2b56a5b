/*
 * Written for this build: the ESQL object code plug-in's workbench start-up (extension
 * org.eclipse.ui.startup): it adds the workspace listener that keeps the object code tables in
 * step with closed, deleted and auto-built projects (pre-close, pre-delete, pre-auto-build events).
 */
package com.ibm.etools.mft.builder.esqlobj;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.IStartup;

public class Startup implements IStartup {

	private static EsqlObjectWorkspaceListener fListener;

	/** The listener, added to the workspace on first use. */
	public static synchronized EsqlObjectWorkspaceListener getListener() {
		if (fListener == null) {
			fListener = new EsqlObjectWorkspaceListener();
			ResourcesPlugin.getWorkspace().addResourceChangeListener(fListener,
					IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.PRE_AUTO_BUILD);
		}
		return fListener;
	}

	public void earlyStartup() {
		getListener();
	}
}
