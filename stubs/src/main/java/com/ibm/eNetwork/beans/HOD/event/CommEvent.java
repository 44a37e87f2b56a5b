// Stand-in for Host On-Demand's communication event (com.ibm.eNetwork.beans.HOD.event.CommEvent):
// carries the session's new communication status.
package com.ibm.eNetwork.beans.HOD.event;

public class CommEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final int status;

	public CommEvent(Object source, int status) {
		super(source);
		this.status = status;
	}

	public int getCommStatus() { return status; }
}
