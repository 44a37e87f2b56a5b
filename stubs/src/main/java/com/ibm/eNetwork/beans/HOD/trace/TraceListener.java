// Stand-in for Host On-Demand's trace listener (com.ibm.eNetwork.beans.HOD.trace.TraceListener).
package com.ibm.eNetwork.beans.HOD.trace;

public interface TraceListener extends java.util.EventListener {
	void traceEvent(TraceEvent event);
}
