// The Agent Controller client (com.ibm.etools.logging.tracing.common), written for the flow debugger
// (it sends and reads these commands).
package com.ibm.etools.logging.tracing.common;

import java.net.InetAddress;

/** Receives the data an agent streams while it is monitored. */
public interface DataProcessor {
	void incommingData(byte[] buffer, int length, InetAddress peer);
	void incommingData(char[] buffer, int length, InetAddress peer);
	void invalidDataType(byte[] data, int length, InetAddress peer);
	void waitingForData();
}
