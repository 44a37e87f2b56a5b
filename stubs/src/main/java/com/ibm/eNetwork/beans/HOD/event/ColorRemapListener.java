// Stand-in for Host On-Demand's color remap listener (com.ibm.eNetwork.beans.HOD.event.ColorRemapListener).
package com.ibm.eNetwork.beans.HOD.event;

public interface ColorRemapListener extends java.util.EventListener {
	void remapColor(ColorRemapEvent event);
}
