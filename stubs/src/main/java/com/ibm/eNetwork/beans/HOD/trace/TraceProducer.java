// Stand-in for Host On-Demand's trace producer (com.ibm.eNetwork.beans.HOD.trace.TraceProducer): what a
// traced component tells about itself.
package com.ibm.eNetwork.beans.HOD.trace;

public interface TraceProducer {
	String getComponent();
	String getFunction();
	int getTraceLevel();
}
