// Stand-in for Host On-Demand's blink remap listener (com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface BlinkRemapListener extends java.util.EventListener {
	void remapBlink(BlinkRemapEvent event);
}
