// Stand-in for Host On-Demand's bean trace registry (com.ibm.eNetwork.beans.HOD.trace.BeanTrace): the
// trace listeners registered for every bean (none unless added).
package com.ibm.eNetwork.beans.HOD.trace;

import java.util.Vector;

public class BeanTrace {
	private static final Vector LISTENERS = new Vector();

	public static Vector getTraceListeners() { return LISTENERS; }
}
