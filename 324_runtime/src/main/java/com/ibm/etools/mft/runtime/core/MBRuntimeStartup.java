package com.ibm.etools.mft.runtime.core;

import com.ibm.etools.mft.runtime.core.util.DefaultMBServerHelper;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.wtp.server.core.model.IStartup;

/**
 * See the WTP API for more information about IStartup.
 */
public class MBRuntimeStartup implements IStartup, IMBRuntimeConstants {

	/**
	 * Runs with no fixed thread, so the startup work must not rely on the UI thread.
	 */
	public MBRuntimeStartup() {
		super();
	}

	/**
	 * Called directly after startup with no guarantee as to which thread
	 * the method will be called on. Creates the internal default server
	 * when the default runtime is to be used.
	 */

	 public void startup() {
	 	// Builds the built-in default server only when the plugin reports the default runtime is
	 	// in use; the values match the single broker and group GetAvailableBrokersCMPOperation
	 	// returns in that case.
	 	if (createInternalDefaultServer()) {
			DefaultMBServerHelper helper = new DefaultMBServerHelper();
			helper.setHost("localhost");
			helper.setQueueManager("WBIMB");
			helper.setListenerPort("1414");
			helper.setBroker("BROKER");
			helper.setExecutionGroup("default");
			helper.defaultMBServer(null, null, "mb.v602.server", null, "mb.v602");
		}
	 	
	 }

	private boolean createInternalDefaultServer() {
		return MBRuntimePlugin.handleDefaultRuntime();
	}

}
