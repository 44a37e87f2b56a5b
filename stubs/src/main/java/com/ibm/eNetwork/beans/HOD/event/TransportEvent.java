// Stand-in for Host On-Demand's transport event (com.ibm.eNetwork.beans.HOD.event.TransportEvent).
package com.ibm.eNetwork.beans.HOD.event;

public class TransportEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	public TransportEvent(Object source) { super(source); }
}
