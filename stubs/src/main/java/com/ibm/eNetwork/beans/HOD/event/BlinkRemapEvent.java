// Stand-in for Host On-Demand's blink remap event (com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent).
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;

public class BlinkRemapEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final BlinkRemapModel data;

	public BlinkRemapEvent(Object source, BlinkRemapModel data) { super(source); this.data = data; }

	public BlinkRemapModel getBlinkRemapData() { return data; }
}
