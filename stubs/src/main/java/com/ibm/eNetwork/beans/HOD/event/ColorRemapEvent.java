// Stand-in for Host On-Demand's color remap event (com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent).
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.ColorRemapData;

public class ColorRemapEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final ColorRemapData data;

	public ColorRemapEvent(Object source, ColorRemapData data) { super(source); this.data = data; }

	public ColorRemapData getColorRemapData() { return data; }
}
