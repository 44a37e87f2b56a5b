/*
 * Implements the Eclipse early-startup hook with an empty callback.
 */
package com.ibm.etools.mft.map.msgmap;

import org.eclipse.ui.IStartup;

public class EarlyStartUp implements IStartup {
	public void earlyStartup() {
	}

}
