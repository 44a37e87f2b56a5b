// Stand-in for Host On-Demand's ECL presentation space event (com.ibm.eNetwork.ECL.event.ECLPSEvent):
// the presentation space, the kind of change and the changed 1-based position range (whole space by default).
package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLPS;

public class ECLPSEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final int type;
	private int start = 1;
	private int end;

	public ECLPSEvent(ECLPS ps, int type) {
		super(ps);
		this.type = type;
		end = ps == null ? 0 : ps.GetSize();
	}

	public ECLPS getPS() { return (ECLPS) getSource(); }
	public int GetStart() { return start; }
	public int GetEnd() { return end; }
	public void SetStart(int start) { this.start = start; }
	public void SetEnd(int end) { this.end = end; }
}
