// Stand-in for Host On-Demand's presentation space event (com.ibm.eNetwork.beans.HOD.event.PSEvent):
// the presentation space that changed and the ECL event with the changed range.
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

public class PSEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final ECLPSEvent eclEvent;

	public PSEvent(Object source, ECLPSEvent eclEvent) {
		super(source);
		this.eclEvent = eclEvent;
	}

	public ECLPS getPS() { return eclEvent.getPS(); }
	public int getStart() { return eclEvent.GetStart(); }
	public int getEnd() { return eclEvent.GetEnd(); }
	public boolean getCursorVisible() { return true; }
}
