package com.ibm.etools.mft.debug.common.cda.java;

import org.eclipse.ui.IStartup;

/**
 * Starts the evaluation context manager once the workbench runs, when the plug-in itself started
 * before the workbench had a display.
 */
public class CommonDebugStartup implements IStartup {

	public void earlyStartup() {
		CommonEvaluationContextManager.startup();
	}
}
