// Stand-in for Host On-Demand's host graphics event (com.ibm.eNetwork.ECL.event.ECLPSGraphicsEvent).
package com.ibm.eNetwork.ECL.event;

public class ECLPSGraphicsEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	public ECLPSGraphicsEvent(Object source) { super(source); }
}
