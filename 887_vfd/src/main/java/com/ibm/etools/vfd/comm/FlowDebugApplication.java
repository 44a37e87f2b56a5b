// Written for the flow debugger (no part holds it): the members its callers use.
package com.ibm.etools.vfd.comm;

import com.ibm.etools.logging.tracing.control.Application;

/** The flow debugger as an Agent Controller client application. */
public class FlowDebugApplication implements Application {
	public String getName() {
		return "Flow Debugger";
	}
}
