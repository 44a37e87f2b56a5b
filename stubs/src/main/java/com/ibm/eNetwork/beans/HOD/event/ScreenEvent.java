// Stand-in for Host On-Demand's screen event (com.ibm.eNetwork.beans.HOD.event.ScreenEvent): a box
// selected (0, with its rows/columns as insets), unselected (1) or a URL selected (2).
package com.ibm.eNetwork.beans.HOD.event;

public class ScreenEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final int type;
	private Object data;
	private int unselectedFor;

	public ScreenEvent(Object source, int type) { super(source); this.type = type; }
	public ScreenEvent(Object source, int type, Object data) { this(source, type); this.data = data; }

	public int getType() { return type; }
	public Object getData() { return data; }
	public void setUnselectedFor(int reason) { unselectedFor = reason; }
}
