// Stand-in for Host On-Demand's operator information area event (com.ibm.eNetwork.beans.HOD.event.OIAEvent):
// which OIA indicators changed (a bit mask), their new state bits and any text that goes with them.
package com.ibm.eNetwork.beans.HOD.event;

public class OIAEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final long changedMask;
	private final long newState;
	private final String data;

	public OIAEvent(Object source, long changedMask, long newState, String data) {
		super(source);
		this.changedMask = changedMask;
		this.newState = newState;
		this.data = data;
	}

	public long getChangedMask() { return changedMask; }
	public long getNewState() { return newState; }
	public String getData() { return data; }
}
