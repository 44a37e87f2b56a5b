/*
 * Connects the IBM i launcher to the DAP layer. It reports the "IBMiDebug" type, hands each launch
 * request to a new IBMiDAPLauncher, and answers attach requests with null.
 */
package com.ibm.etools.iseries.daas.internal.dap;

import com.ibm.debug.pdt.daas.internal.application.IDAASDebugTarget;
import com.ibm.debug.pdt.daas.internal.dap.IDAPLaunchExtension;
import com.ibm.debug.pdt.daas.internal.dap.requests.DAPAttachRequest;
import com.ibm.debug.pdt.daas.internal.dap.requests.DAPLaunchRequest;

public class IBMiDAPLaunchExtension implements IDAPLaunchExtension, IIBMiDAPConstants {

	
	@Override
	public String getType() {
		return DEBUGGER_TYPE;
	}

	@Override
	public IDAASDebugTarget launch(DAPLaunchRequest request) {
		// A fresh launcher per request keeps its latch, target and suspend flag separate from
		// other launches.
		IBMiDAPLauncher launcher = new IBMiDAPLauncher(request);
		return launcher.launch();
	}

	@Override
	public IDAASDebugTarget attach(DAPAttachRequest request) {
		return null;
	}

}
