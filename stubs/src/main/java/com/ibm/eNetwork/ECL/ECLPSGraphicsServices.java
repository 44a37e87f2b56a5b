// Stand-in for Host On-Demand's host graphics services (com.ibm.eNetwork.ECL.ECLPSGraphicsServices):
// listeners for host graphics and its color table; no host sends graphics here.
package com.ibm.eNetwork.ECL;

import java.util.Vector;

import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;

public class ECLPSGraphicsServices {
	private final Vector listeners = new Vector();
	private Object[] colors;

	public void addGraphicsListener(ECLPSGraphicsListener l) { listeners.addElement(l); }
	public void removeGraphicsListener(ECLPSGraphicsListener l) { listeners.removeElement(l); }
	public void setGraphicColor(Object[] colors, boolean background) { this.colors = colors; }
}
