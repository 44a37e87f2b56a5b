// Stand-in for Host On-Demand's host graphics listener (com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener).
package com.ibm.eNetwork.ECL.event;

public interface ECLPSGraphicsListener extends java.util.EventListener {
	void graphicsUpdated(ECLPSGraphicsEvent event);
}
