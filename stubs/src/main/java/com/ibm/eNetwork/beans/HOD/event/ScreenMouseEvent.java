// Stand-in for Host On-Demand's screen mouse event (com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent).
package com.ibm.eNetwork.beans.HOD.event;

public class ScreenMouseEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	public ScreenMouseEvent(Object source) { super(source); }
}
